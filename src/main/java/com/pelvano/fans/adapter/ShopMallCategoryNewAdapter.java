/*
 * Adapter over a list of product property beans: it reports their count, returns the bean at a
 * position and uses the position as the id, while getView hands back the view it receives without
 * inflating or binding anything.
 */
package com.pelvano.fans.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvano.fans.bean.ShopMallDetailBean;
import com.pelvano.fans.callback.GetPriceListener;
import com.pelvano.fans.widget.labelreplace.TagShopMallCategoryListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopMallCategoryNewAdapter extends BaseAdapter {

    private List<ShopMallDetailBean.DataBean.PropertiesBean> list;
    private Context context;
    private GetPriceListener listener;

    //label flow
    private Map<Integer, TagShopMallCategoryListView> mapTagListView = new HashMap<>();

    public ShopMallCategoryNewAdapter(Context context,
                                 List<ShopMallDetailBean.DataBean.PropertiesBean> list,
                                 GetPriceListener getPriceListener) {
        // The caller's list is kept by reference, so later changes to it show in getCount and
        // getItem; a null list makes getCount throw.
        this.list = list;
        this.context = context;
        listener = getPriceListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ShopMallDetailBean.DataBean.PropertiesBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when it moves.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        return convertView;
    }

    private static class ViewHolder {
        TextView tvName;
        TagShopMallCategoryListView tagListView;
    }
}
