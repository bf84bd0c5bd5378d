/*
 * Lists items with picture, name, price and an effect line that reads as a restore or a cost
 * depending on the effect's sign. The list from the constructor is stored as given and each
 * getView call refills one recycled or new row.
 */
package com.pelvano.fans.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.baseproject.volley.toolbox.NetworkImageView;
import com.pelvano.fans.R;
import com.pelvano.fans.model.vo.ItemData;

import java.util.ArrayList;

/**
* Item Intro Adapter
*/
public class ItemIntroAdapter extends BaseAdapter {

    private static final String TAG = ItemIntroAdapter.class.getSimpleName();

    private Context mContext;
    private ArrayList<ItemData> mItemList = new ArrayList<ItemData>();
    public ItemIntroAdapter(Context context, ArrayList<ItemData> list) {
        mContext = context;
        mItemList = list;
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
            // Inflating with the parent but not attaching lets the row keep its layout parameters
            // from XML.
            convertView = layoutInflater.inflate(R.layout.item_intro_item, parent, false);
        }

        ItemData itemData = (ItemData)this.getItem(position);
        NetworkImageView itemImage = (NetworkImageView) convertView.findViewById(R.id.item_image);
        itemImage.setImageUrl(itemData.picture);

        TextView itemNameView = (TextView) convertView.findViewById(R.id.item_name);
        itemNameView.setText(itemData.name);

        TextView itemPriceView = (TextView) convertView.findViewById(R.id.item_price);
        itemPriceView.setText("消耗金币: " + itemData.price);

        TextView itemEffectView = (TextView) convertView.findViewById(R.id.item_effect);
        // Positive effects are shown as restored amounts; zero and negative ones as costs with the
        // sign flipped, so effect 30 shows the restore 30, effect -20 shows the cost 20, and 0
        // shows cost 0.
        if (itemData.effect > 0) {
            itemEffectView.setText("恢复血量: " + itemData.effect);
        } else {
            itemEffectView.setText("消耗血量: " + -itemData.effect);
        }

        return convertView;
    }
}
