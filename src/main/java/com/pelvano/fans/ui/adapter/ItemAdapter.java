/*
 * Lists items in one of two modes chosen at construction: owned items show how many are held, shop
 * items show their price and a selection mark. The caller's list is stored as given, and the
 * selected index is only drawn when getView runs, so changing it needs a redraw to show.
 */
package com.pelvano.fans.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baseproject.volley.toolbox.NetworkImageView;
import com.pelvano.fans.R;
import com.pelvano.fans.model.vo.ItemData;

import java.util.ArrayList;

/**
* Item Adapter
*/
public class ItemAdapter extends BaseAdapter {

    private static final String TAG = ItemAdapter.class.getSimpleName();
    /**
     * Mode strings compared in getView; any mode other than MY_ITEM_TYPE is drawn as a shop list.
     */
    public static final String SHOP_ITEM_TYPE = "shop_item";
    public static final String MY_ITEM_TYPE = "my_item";

    private Context mContext;
    private String mItemType;
    private ArrayList<ItemData> mItemList = new ArrayList<ItemData>();
    /**
     * -1 matches no position, so no shop row is marked until an index is set.
     */
    private int mSelectedIndex = -1;

    public ItemAdapter(Context context, ArrayList<ItemData> list, String itemType) {
        mContext = context;
        mItemList = list;
        mItemType = itemType;
    }

    /**
     * Only stores the index; rows update after the list is redrawn, for example through
     * notifyDataSetChanged.
     */
    public void setSelectedIndex(int index) {
        mSelectedIndex = index;
    }

    @Override
    public int getCount() {
        return mItemList.size();
    }

    @Override
    public Object getItem(int position) {
        return mItemList.get(position);
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);

        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.personal_tools_item, parent, false);
        }

        ItemData itemData = (ItemData)this.getItem(position);
        NetworkImageView itemImage = (NetworkImageView) convertView.findViewById(R.id.item_picture);
        TextView itemName = (TextView) convertView.findViewById(R.id.item_name);
        TextView itemInformation = (TextView) convertView.findViewById(R.id.item_infomation);
        ImageView selectedflag = (ImageView) convertView.findViewById(R.id.selected_flag);

        itemImage.setImageUrl(itemData.picture);
        itemName.setText(itemData.name);

        // mItemType must be non-null; in this mode the selection flag's visibility is not changed.
        if (mItemType.contentEquals(ItemAdapter.MY_ITEM_TYPE)) {
            // Shows the count from the item's pivot, so pivot must be set for owned items.
            itemInformation.setText("拥有" + itemData.pivot.count + "个");
        } else {
            // Only the row whose position equals the stored index shows the flag; every other row
            // hides it.
            if (position == mSelectedIndex) {
                selectedflag.setVisibility(View.VISIBLE);
            } else {
                selectedflag.setVisibility(View.GONE);
            }

            itemInformation.setText(itemData.price + "金币");
        }

        return convertView;
    }
}
