/*
 * Shows address rows through the BaseMyAdapter base class, which supplies the item_addresslist row
 * and a BaseViewHolder for each bind. convert fills in the name, phone, address and default icon,
 * then attaches one OnAddressListClickListener to the status area, edit and delete views.
 */
package com.pelvano.fans.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.AddressListBean;
import com.pelvano.fans.clicklistener.OnAddressListClickListener;

import java.util.List;

/**
 * 地址列表适配器（标准写法）
 */

public class AddressListStandardAdapter extends BaseMyAdapter<AddressListBean.DataBean.AddressesBean>{
    private Context context;

    public AddressListStandardAdapter(Context ctx, List<AddressListBean.DataBean.AddressesBean> lists) {
        super(ctx, lists, R.layout.item_addresslist);
        this.context = ctx;
    }

    /**
     * These are the row views from the last assignViews call and are shared by all rows. They are
     * only valid inside the convert call that just set them.
     */
    TextView tvName;
    TextView tvTel;
    TextView tvAddress;
    TextView tvEdit;
    TextView tvDel;
    ImageView imvStatus;
    View view_status;
    private void assignViews(BaseViewHolder vh) {
        tvName = (TextView) vh.getView(R.id.tv_name);
        tvTel = (TextView) vh.getView(R.id.tv_tel);
        tvAddress = (TextView) vh.getView(R.id.tv_address);
        tvEdit = (TextView) vh.getView(R.id.tv_edit);
        tvDel = (TextView) vh.getView(R.id.tv_del);
        imvStatus = (ImageView) vh.getView(R.id.imv_status);
        view_status = vh.getView(R.id.view_status);
    }

    @Override
    public void convert(BaseViewHolder vh, AddressListBean.DataBean.AddressesBean item, int position) {
        // The child views are looked up again on every bind, before any text is set.
        assignViews(vh);
        tvName.setText(item.getName());
        tvTel.setText(item.getMobile());
        tvAddress.setText(item.getFull_address());
        if(item.isIs_default()) {
            imvStatus.setImageResource(R.drawable.addresslist_checked);
        } else {
            imvStatus.setImageResource(R.drawable.addresslist_unchecked);
        }
        // One listener per bind carries this row's position and item to all three clickable views.
        OnAddressListClickListener listener = new OnAddressListClickListener(context, position, item);
        view_status.setOnClickListener(listener);
        tvEdit.setOnClickListener(listener);
        tvDel.setOnClickListener(listener);
    }
}
