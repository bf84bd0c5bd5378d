/*
 * Decides where the app goes next from the stored user state, and optionally opens one content
 * detail screen described by a type string and an id. A user with no stored user id goes to the
 * not-logged-in screen. A user whose profile is incomplete goes to first login. A user who follows
 * no star goes to the star-follow screen. Anyone else gets MainActivity, plus a detail screen when
 * both type and id are given. Every branch except the early guard ends by finishing the calling
 * activity, so it is left out of the back stack.
 */
package com.pelvano.fans.utils;

import android.content.Intent;
import android.text.TextUtils;

import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.pelvano.fans.ui.MainActivity;
import com.pelvano.fans.ui.NotLoginActivity;
import com.pelvano.fans.ui.login.FirstLoginActivity;
import com.pelvano.fans.ui.mine.mall.ProductDetailActivity;
import com.pelvano.fans.ui.mine.qingbaoju.QingbaojuDetailActivity;
import com.pelvano.fans.ui.official_detail.OfficialArticleDetailActivity;
import com.pelvano.fans.ui.official_detail.OfficialPicDetailActivity;
import com.pelvano.fans.ui.official_detail.OfficialVideoDetailActivity;
import com.pelvano.fans.ui.official_detail.OfficialVoteDetailActivity;
import com.pelvano.fans.ui.shop_mall.ShopMallDetailActivity;
import com.pelvano.fans.ui.star.AttentStarActivity;

public class CheckJumpUtil {
    /**
     * The caller must be a live activity; type and id may be null or empty, and then only the main
     * screen opens.
     */
    public static void jump(BaseGeneralActivity activity, String type, String id){
        // Nothing can be started from a missing or finishing activity, so the call is ignored
        // quietly.
        if (activity==null||activity.isFinishing()){
            return;
        }
        String token = UserUtil.getInstance().getUserId(activity);
        // The value is the user id, not a token. TextUtils.isEmpty treats both null and "" as
        // logged out.
        if (TextUtils.isEmpty(token)) {
            //未登录
            Intent intent = new Intent(activity, NotLoginActivity.class);
            activity.startActivity(intent);
            activity.finishNoAnimation();
        } else {
            String avatar = UserUtil.getInstance().getUserAvatar(activity);
            String gender = UserUtil.getInstance().getUserGender(activity);
            String birthday = UserUtil.getInstance().getUserBirthday(activity);
            String name = UserUtil.getInstance().getUserName(activity);
            // All four profile fields must be non-empty; if any one is missing the user goes to
            // FirstLoginActivity instead.
            if (!TextUtils.isEmpty(avatar) && !TextUtils.isEmpty(gender) && !TextUtils.isEmpty(birthday) && !TextUtils.isEmpty(name)) {
                //已经完善信息
                if (!UserUtil.getInstance().isHasFollowStar(activity)) {
                    Intent intent = new Intent(activity, AttentStarActivity.class);
                    intent.putExtra("intent_user_id", UserUtil.getInstance().getUserId(activity));
                    intent.putExtra("intent_jump_from", true);
                    activity.startActivity(intent);
                    activity.finishNoAnimation();
                } else {
                    //已选明星

                    Intent intent = new Intent(activity, MainActivity.class);
                    // MainActivity is started before the detail screen, so the detail screen sits
                    // on top and Back from it lands on MainActivity.
                    activity.startActivity(intent);
                    if (!TextUtils.isEmpty(type)&& !TextUtils.isEmpty(id)){
                        // "product" must match exactly. id must be a decimal integer, or
                        // Integer.parseInt throws NumberFormatException.
                        if (type.equals("product")){
                            Intent intentPro = new Intent();
                            intentPro.setClass(activity, ProductDetailActivity.class);
                            intentPro.putExtra("id",  Integer.parseInt(id));
                            intentPro.putExtra("type", "product");
                            activity.startActivity(intentPro);
                        }else {
                            Intent intent_h5 = new Intent();
                            // These checks use contains, so the first matching substring wins. A
                            // type holding both "Official::Video" and "Official::Vote" opens the
                            // video screen.
                            if (type.contains("Official::Video")) {//H5视频详情
                                intent_h5.setClass(activity, OfficialVideoDetailActivity.class);
                            }else if (type.contains("Official::Article")) {//H5文章详情
                                intent_h5.setClass(activity, OfficialArticleDetailActivity.class);
                            }else if (type.contains("Official::Vote")) {//投票
                                intent_h5.setClass(activity, OfficialVoteDetailActivity.class);
                            }else if (type.contains("Official::Image")) {//图片
                                intent_h5.setClass(activity, OfficialPicDetailActivity.class);
                            }else if (type.contains("Qa::Question")) {//问答详情
                                intent_h5.setClass(activity, QingbaojuDetailActivity.class);
                                intent_h5.putExtra("question_id", Integer.parseInt(id));
                            } else if (type.equals("shop_product")) {
                                intent_h5.setClass(activity, ShopMallDetailActivity.class);
                                intent_h5.putExtra("intent_product_id", id);
                            } else {
                                // Any unrecognised type opens a second MainActivity on top of the
                                // first.
                                intent_h5.setClass(activity, MainActivity.class);
                            }
                            // This runs for every branch here, including shop_product and the
                            // fallback, so all of them need a numeric id. For example, type
                            // "Qa::Question" with id "42" gives both question_id and
                            // intent_feedable_id the value 42.
                            intent_h5.putExtra("intent_feedable_id",  Integer.parseInt(id));
                            intent_h5.putExtra("intent_user_id", UserUtil.getInstance().getUserId(activity));
                            intent_h5.putExtra("intent_editable", true);
                            activity.startActivity(intent_h5);
                        }

                    }
                    // This runs whether or not a detail screen was opened.
                    activity.finishNoAnimation();
                }
            } else {
                Intent intent = new Intent(activity, FirstLoginActivity.class);
                intent.putExtra("intent_user_id", UserUtil.getInstance().getUserId(activity));
                activity.startActivity(intent);
                activity.finishNoAnimation();
            }
        }
    }
}
