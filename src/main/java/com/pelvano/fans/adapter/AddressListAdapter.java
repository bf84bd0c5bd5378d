/*
 * Binds a list of address beans to item_addresslist rows using convertView recycling and a
 * ViewHolder stored as the row's tag. getView fills in the name, phone and full address. It picks
 * the checked or unchecked icon from the bean's default flag and attaches one
 * OnAddressListClickListener to the status area, edit and delete views. The list is held by
 * reference, so changes to it appear after notifyDataSetChanged. sortList moves the first default
 * address to the top.
 */
package com.pelvano.fans.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvano.fans.R;
import com.pelvano.fans.bean.AddressListBean;
import com.pelvano.fans.clicklistener.OnAddressListClickListener;

import java.util.Collections;
import java.util.List;

/**
 * 地址列表适配器
 *
 */
@Deprecated
public class AddressListAdapter extends BaseAdapter {
    /**
     * Backing data, held as the caller's reference. getCount and getItem read it directly, so it
     * must not be null.
     */
    private List<AddressListBean.DataBean.AddressesBean> list;

    private Context context;

    public AddressListAdapter(Context context,
                              List<AddressListBean.DataBean.AddressesBean> list) {
        super();
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public AddressListBean.DataBean.AddressesBean getItem(int item) {
        return list.get(item);
    }

    @Override
    public long getItemId(int id) {
        // The row position itself serves as the item id.
        return id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder viewHolder;
        // Only a new row is inflated and has its children looked up. A recycled row brings its
        // ViewHolder back through the tag set below.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_addresslist, null);
            viewHolder.tvName = (TextView) convertView
                    .findViewById(R.id.tv_name);
            viewHolder.tvTel = (TextView) convertView.findViewById(R.id.tv_tel);
            viewHolder.tvAddress = (TextView) convertView.findViewById(R.id.tv_address);
            viewHolder.tvEdit = (TextView) convertView.findViewById(R.id.tv_edit);
            viewHolder.tvDel = (TextView) convertView
                    .findViewById(R.id.tv_del);
            viewHolder.imvStatus = (ImageView) convertView
                    .findViewById(R.id.imv_status);
            viewHolder.view_status = convertView
                    .findViewById(R.id.view_status);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        AddressListBean.DataBean.AddressesBean item = getItem(position);
        viewHolder.tvName.setText(item.getName());
        viewHolder.tvTel.setText(item.getMobile());
        viewHolder.tvAddress.setText(item.getFull_address());
        if(item.isIs_default()) {
            viewHolder.imvStatus.setImageResource(R.drawable.addresslist_checked);
        } else {
            viewHolder.imvStatus.setImageResource(R.drawable.addresslist_unchecked);
        }
        // A new listener on each bind captures this row's position and item, so a recycled row
        // does not keep the previous row's data. The one instance serves all three clickable
        // views.
        OnAddressListClickListener listener = new OnAddressListClickListener(context, position, item);
        viewHolder.view_status.setOnClickListener(listener);
        viewHolder.tvEdit.setOnClickListener(listener);
        viewHolder.tvDel.setOnClickListener(listener);
        return convertView;
    }

    /**
     * Swaps the first default address into slot 0. For example, [A, B, C*, D] becomes [C*, B, A,
     * D]. With no default the order is unchanged, but the list is still redrawn.
     */
    private void sortList() {
        int index = -1;
        for (AddressListBean.DataBean.AddressesBean b : list) {
            if(b.isIs_default()) {
                index = list.indexOf(b);
                break;
            }
        }
        if(index > -1) {
            Collections.swap(list, 0, index);
        }
        notifyDataSetChanged();
    }


    private static class ViewHolder {
        TextView tvName;
        TextView tvTel;
        TextView tvAddress;
        TextView tvEdit;
        TextView tvDel;
        ImageView imvStatus;
        View view_status;
    }
}
