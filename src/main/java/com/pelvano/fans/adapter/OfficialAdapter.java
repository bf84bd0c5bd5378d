/*
 * Adapts a list of official feed entries to a ListView by choosing an ItemManager for each row,
 * which builds and fills that row's view. getItemType turns an entry's feedable type and picture
 * count into a type key. getItemManager looks that key up in the map built by ManyAdapterUtils.
 * getView creates a new view only when the recycled one carries a manager of a different class.
 * The click listener and fragment from the constructor go to every initView call, and setData
 * swaps the list and redraws.
 */
package com.pelvano.fans.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.pelvano.fans.bean.OfficialTaskBean;
import com.pelvano.fans.utils.ManyAdapterUtils;
import com.pelvano.fans.utils.StringUtils;
import com.pelvano.fans.utils.itemmanager.ItemManager;
import com.pelvano.fans.utils.itemmanager.OfficialItemOnClickListener;

import java.util.ArrayList;

public class OfficialAdapter extends BaseAdapter {
    /**
     * Backing list. The constructor or setData can replace it with null, and getCount, getItem and
     * getItemType all handle that case.
     */
    private ArrayList<OfficialTaskBean.DataBean.FeedsBean> mMessageList = new ArrayList<>();
    private Context mContext;
    /**
     * Maps the type keys from ManyAdapterUtils.getMessageItemType to the ItemManager for that row
     * kind. The constructor replaces the empty instance created here.
     */
    private SparseArray<ItemManager> mItemManagerArray = new SparseArray<>();
    private OfficialItemOnClickListener onClicklistener;
    private Fragment mFragment;

    public OfficialAdapter(ArrayList<OfficialTaskBean.DataBean.FeedsBean> mMessageList, Context mContext,
                           OfficialItemOnClickListener onClicklistener, Fragment mFragment) {
        this.mMessageList = mMessageList;
        this.mContext = mContext;
        this.mItemManagerArray = ManyAdapterUtils.initMessageManagerArray();
        this.onClicklistener = onClicklistener;
        this.mFragment = mFragment;
    }

    /**
     * Keeps the passed list itself, not a copy, and then asks the attached view to redraw.
     */
    public void setData(ArrayList<OfficialTaskBean.DataBean.FeedsBean> mMessageList) {
        this.mMessageList = mMessageList;
        notifyDataSetChanged();
    }

    public int getCount() {
        return mMessageList == null ? 0 : mMessageList.size();
    }

    @Override
    public OfficialTaskBean.DataBean.FeedsBean getItem(int position) {
        return mMessageList == null ? null : mMessageList.get(position);
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Builds the row's type key from the feedable type and an image-count bucket. Example: an
     * 'Official::Image' entry with 7 pics falls in the 6 to 8 case, so imagesize is 6; with 12
     * pics the default case gives 9.
     */
    public int getItemType(int position) {
        if (mMessageList == null)
            return 1;
        String itemType = mMessageList.get(position).getFeedable_type();
        // A null type is passed on as an empty string, so getMessageItemType always receives a
        // non-null type.
        if (itemType == null) {
            itemType = "";
        }
        int imagesize = 0;

        OfficialTaskBean.DataBean.FeedsBean message = getItem(position);
        // Without a main pic, imagesize stays 0 whatever the type is.
        if (message != null && message.getPic() != null) {
            if (StringUtils.isNotEmpty(message.getFeedable_type())) {
                if (message.getFeedable_type().equals("Official::Image")) {
                    // An image entry whose pics list is null or empty counts as a single image.
                    if (message.getPics() == null || message.getPics().size() <= 0) {
                        imagesize = 1;
                    } else {
                        // Counts are folded into the buckets 1, 2, 3, 6 and 9, and anything above
                        // 9 counts as 9.
                        switch (message.getPics().size()) {
                            case 1:
                                imagesize = 1;
                                break;
                            case 2:
                                imagesize = 2;
                                break;
                            case 3:
                            case 4:
                            case 5:
                                imagesize = 3;
                                break;
                            case 6:
                            case 7:
                            case 8:
                                imagesize = 6;
                                break;
                            case 9:
                                imagesize = 9;
                                break;
                            default:
                                imagesize = 9;
                                break;
                        }
                    }
                } else {
                    imagesize = 1;
                }
            } else {
                imagesize = 1;
            }

        }

        return ManyAdapterUtils.getMessageItemType(itemType, imagesize);
    }

    public ItemManager getItemManager(int position) {
        // Returns null if the map is null or empty. Otherwise it looks up the manager for this
        // row's type key.
        return mItemManagerArray == null || mItemManagerArray.size() == 0 ? null : mItemManagerArray.get(getItemType(position));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OfficialTaskBean.DataBean.FeedsBean data = getItem(position);
        ItemManager itemManager = getItemManager(position);

        // A fresh view is tagged with its manager so that, when recycled, it can be compared with
        // the manager the new row needs.
        if (convertView == null) {
            convertView = itemManager.createView(mContext, parent, data);
            convertView.setTag(itemManager);
        } else {
            ItemManager tagItemManager = (ItemManager) convertView.getTag();
            // A recycled view made by a different manager class is replaced by a new one. An
            // untagged recycled view is reused as it is.
            if (tagItemManager != null && !(tagItemManager.getClass().equals(itemManager.getClass()))) {
                convertView = itemManager.createView(mContext, parent, data);
                convertView.setTag(itemManager);
            }
        }

        // Binding is skipped for null data, so the view keeps whatever it showed before.
        if (data != null) {
            itemManager.initView(position, data, convertView, onClicklistener,mContext,mFragment);
        }

        return convertView;
    }

}
