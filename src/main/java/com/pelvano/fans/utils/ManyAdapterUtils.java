/*
 * Maps each feed item's kind string and image count to an integer view type, and builds the table
 * of ItemManager objects keyed by those view types. getMessageItemType gives the key an adapter
 * row uses; initMessageManagerArray puts one manager under each of the fourteen integer constants.
 * Text layouts use 1 to 9, picture layouts 21 to 29 (20 plus the image count), then 31 video, 41
 * vote, 51 advertise and 61 question.
 */
package com.pelvano.fans.utils;

import android.util.SparseArray;

import com.pelvano.fans.utils.itemmanager.ItemManager;
import com.pelvano.fans.utils.itemmanager.OfficialAdvertiseItemManager;
import com.pelvano.fans.utils.itemmanager.OfficialNineItemManager;
import com.pelvano.fans.utils.itemmanager.OfficialOneItemManager;
import com.pelvano.fans.utils.itemmanager.OfficialPictureItemManager;
import com.pelvano.fans.utils.itemmanager.OfficialPictureNineItemManager;
import com.pelvano.fans.utils.itemmanager.OfficialPictureSixItemManager;
import com.pelvano.fans.utils.itemmanager.OfficialPictureThreeItemManager;
import com.pelvano.fans.utils.itemmanager.OfficialPictureTwoItemManager;
import com.pelvano.fans.utils.itemmanager.OfficialTwoItemManager;
import com.pelvano.fans.utils.itemmanager.OfficialVideotemManager;
import com.pelvano.fans.utils.itemmanager.OfficialVoteItemManager;
import com.pelvano.fans.utils.itemmanager.QingbaojuItemManager;

public class ManyAdapterUtils {


    public static final int OFFICIAL_KINDS_ONE = 1;
    public static final int OFFICIAL_KINDS_TWO = 2;
    public static final int OFFICIAL_KINDS_THREE = 3;
    public static final int OFFICIAL_KINDS_SIX = 6;
    public static final int OFFICIAL_KINDS_NINE = 9;
    public static final int OFFICIAL_KINDS_PIC = 21;//图片0或1张
    public static final int OFFICIAL_KINDS_PIC_TWO = 22;//图片2张
    public static final int OFFICIAL_KINDS_PIC_TRHEE = 23;//图片3张
    public static final int OFFICIAL_KINDS_PIC_SIX = 26;//图片6张
    public static final int OFFICIAL_KINDS_PIC_NINE = 29;//图片9张及其他张数
    public static final int OFFICIAL_KINDS_VIDEO = 31;//视频
    public static final int OFFICIAL_KINDS_VOTE = 41;//投票
    public static final int OFFICIAL_KINDS_ADVERTISE = 51;//广告
    public static final int OFFICIAL_KINDS_QUESTION = 61;//问答

    /**
     * Kind strings compared against an item's kinds: article, picture, video and vote need an
     * exact match, advertise and question only a prefix.
     */
    public static final String OFFICIAL_KINDS_TYPE_ARTICLE="Official::Article";
    public static final String OFFICIAL_KINDS_TYPE_ADVERTISE="Official::Advertise";//广告
    public static final String OFFICIAL_KINDS_TYPE_PICTURE="Official::Image";
    public static final String OFFICIAL_KINDS_TYPE_QUESTION="Qa::Question";
    public static final String OFFICIAL_KINDS_TYPE_VIDEO="Official::Video";
    public static final String OFFICIAL_KINDS_TYPE_VOTE="Official::Vote";

    /**
     * Each call returns fresh manager instances. Keys 1, 6 and 9 each get their own
     * OfficialNineItemManager; key 2 gets OfficialOneItemManager and key 3 OfficialTwoItemManager.
     */
    public static final SparseArray<ItemManager> initMessageManagerArray() {
        SparseArray<ItemManager> managers = new SparseArray<ItemManager>();
        // 为不同的ItemType提供相应的数据处理器
        managers.put(OFFICIAL_KINDS_ONE, new OfficialNineItemManager());
        managers.put(OFFICIAL_KINDS_TWO, new OfficialOneItemManager());
        managers.put(OFFICIAL_KINDS_THREE, new OfficialTwoItemManager());
        managers.put(OFFICIAL_KINDS_SIX, new OfficialNineItemManager());
        managers.put(OFFICIAL_KINDS_NINE, new OfficialNineItemManager());
        managers.put(OFFICIAL_KINDS_PIC, new OfficialPictureItemManager());
        managers.put(OFFICIAL_KINDS_PIC_TWO, new OfficialPictureTwoItemManager());
        managers.put(OFFICIAL_KINDS_PIC_TRHEE, new OfficialPictureThreeItemManager());
        managers.put(OFFICIAL_KINDS_PIC_SIX, new OfficialPictureSixItemManager());
        managers.put(OFFICIAL_KINDS_PIC_NINE, new OfficialPictureNineItemManager());
        managers.put(OFFICIAL_KINDS_VIDEO, new OfficialVideotemManager());
        managers.put(OFFICIAL_KINDS_VOTE, new OfficialVoteItemManager());
        managers.put(OFFICIAL_KINDS_ADVERTISE, new OfficialAdvertiseItemManager());
        managers.put(OFFICIAL_KINDS_QUESTION, new QingbaojuItemManager());
        return managers;
    }


    /**
     * kinds must be non-null; a null value throws NullPointerException on the first equals call.
     * Unknown kinds fall back to OFFICIAL_KINDS_ONE.
     */
    public static final int getMessageItemType(String kinds, int imagesize) {
        int num = OFFICIAL_KINDS_ONE;
        if (kinds.equals(OFFICIAL_KINDS_TYPE_ARTICLE)) {// 文章
            // Every image count maps to OFFICIAL_KINDS_ONE, so articles always use layout 1 and
            // keys 2, 3, 6 and 9 are never returned by this method.
            switch (imagesize) {
                case 0:
                    num = OFFICIAL_KINDS_ONE;
                    break;
                case 1:
                    num = OFFICIAL_KINDS_ONE;
                    break;
                case 2:
                    num = OFFICIAL_KINDS_ONE;
                    break;
                case 3:
                    num = OFFICIAL_KINDS_ONE;
                    break;
                case 6:
                    num = OFFICIAL_KINDS_ONE;
                    break;
                case 9:
                    num = OFFICIAL_KINDS_ONE;
                    break;

                default:
                    num = OFFICIAL_KINDS_ONE;
                    break;
            }
        }else if (kinds.equals(OFFICIAL_KINDS_TYPE_VIDEO)) {// 视频
            // Video and vote ignore imagesize.
            num = OFFICIAL_KINDS_VIDEO;
        } else if (kinds.equals(OFFICIAL_KINDS_TYPE_VOTE)) {// 投票
            num = OFFICIAL_KINDS_VOTE;
        }else if (kinds.equals(OFFICIAL_KINDS_TYPE_PICTURE)) {// 图片
            // Only counts 2, 3 and 6 get their own layout; 0 and 1 share 21, and 9 or any other
            // count, e.g. 4, 5 or 12, uses 29.
            switch (imagesize) {
                case 0:
                    num = OFFICIAL_KINDS_PIC;
                    break;
                case 1:
                    num = OFFICIAL_KINDS_PIC;
                    break;
                case 2:
                    num = OFFICIAL_KINDS_PIC_TWO;
                    break;
                case 3:
                    num = OFFICIAL_KINDS_PIC_TRHEE;
                    break;
                case 6:
                    num = OFFICIAL_KINDS_PIC_SIX;
                    break;
                case 9:
                    num = OFFICIAL_KINDS_PIC_NINE;
                    break;

                default:
                    num = OFFICIAL_KINDS_PIC_NINE;
                    break;
            }
        }else if (kinds.startsWith(OFFICIAL_KINDS_TYPE_ADVERTISE)) {// 广告
            num = OFFICIAL_KINDS_ADVERTISE;
        }else if (kinds.startsWith(OFFICIAL_KINDS_TYPE_QUESTION)) {// 问答
            num = OFFICIAL_KINDS_QUESTION;
        }


        return num;
    }

}
