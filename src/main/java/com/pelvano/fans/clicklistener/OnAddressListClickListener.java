/*
 * Handles clicks on one row of the address list. The status view asks the server to make the row's
 * address the default. The edit button opens the edit screen filled in from the address. The
 * delete button opens a confirmation dialog that is started for a result. Network calls go through
 * two presenters, and both report back to this object as their view. On success, the listener
 * registered in OnAddressAddCallBack is called. Each row gets its own instance bound to its own
 * address and position.
 */
package com.pelvano.fans.clicklistener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.NetUtils.NetCheckUtil;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.AddressListBean;
import com.pelvano.fans.callback.OnAddressAddCallBack;
import com.pelvano.fans.mvp.presenter.AddressDelPresenter;
import com.pelvano.fans.mvp.presenter.AddressSetDefaultPresenter;
import com.pelvano.fans.ui.UniversalDialogActivity;
import com.pelvano.fans.ui.mine.addrss.AddressAddOrEditActivity;
import com.pelvano.fans.utils.UserUtil;

public class OnAddressListClickListener implements View.OnClickListener, UniversalView<Boolean> {

    /**
     * Request code used to start the delete-confirmation dialog. The starting activity's result
     * callback receives this same value.
     */
    public static final int CODE_DEL_ADDRESS = 241;

    private int pos = -1;
    private AddressListBean.DataBean.AddressesBean address;
    private Context context;
    private AddressSetDefaultPresenter setDefaultPresenter;
    private AddressDelPresenter delPresenter;

    public OnAddressListClickListener(Context c, int pos, AddressListBean.DataBean.AddressesBean address) {
        this.pos = pos;
        this.address = address;
        context = c;
        // Both presenters use this object as their view, so replies from either one land in the
        // same showData or showError. Those methods cannot tell which request finished.
        setDefaultPresenter = new AddressSetDefaultPresenter(this);
        delPresenter = new AddressDelPresenter(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_status:
                // An address that is already the default sends no request.
                if (!address.isIs_default()) {
                    netDataReceiveSetDefault("" + address.getId());
                }
                break;
            case R.id.tv_edit:
                if (address == null || context == null)
                    return;
                Intent editIntent = new Intent(context, AddressAddOrEditActivity.class);
                editIntent.putExtra("isAdd", false);
                editIntent.putExtra("isDefault", address.isIs_default());
                editIntent.putExtra("id", ""+address.getId());
                editIntent.putExtra("name", address.getName());
                editIntent.putExtra("tel", address.getMobile());
                editIntent.putExtra("detail", address.getDetail());
                try {
                    String shengshiqu;
                    // The shengshiqu extra is the full address cut just before the detail text.
                    // For example, full "AB Road 5" with detail "Road 5" gives index 3 and prefix
                    // "AB ". If the index is -1 (detail not found) or 0 (detail at the start), the
                    // whole full address is passed.
                    int index = address.getFull_address().indexOf(address.getDetail());
                    if (index > 0) {
                        shengshiqu = address.getFull_address().substring(0, index);
                    } else {
                        shengshiqu = address.getFull_address();
                    }
                    editIntent.putExtra("shengshiqu", shengshiqu);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                editIntent.putExtra("idSheng", address.getProvince_id());
                editIntent.putExtra("idShi", address.getCity_id());
                editIntent.putExtra("idQu", address.getDistrict_id());
                context.startActivity(editIntent);
                break;
            case R.id.tv_del:
                if (context == null)
                    return;
                Intent in = new Intent(context, UniversalDialogActivity.class);
                in.putExtra("title", "删除地址");
                in.putExtra("content", "确定删除该地址？");
                in.putExtra("okbuttonlist", new String[]{"确认", "取消"});
                Bundle bundle2 = new Bundle();
                // The address id goes into the "others" bundle of the dialog intent.
                bundle2.putString("id", "" + address.getId());
                in.putExtra("others", bundle2);
                // The no-animation start-for-result method exists only on BaseGeneralActivity.
                // With any other context, no dialog is shown.
                if (context instanceof BaseGeneralActivity) {
                    ((BaseGeneralActivity) context).startActivityForResultNoAnim(in, CODE_DEL_ADDRESS);
                }
                break;
            default:
                break;
        }
    }

    private void netDataReceiveDel(String id) {
        if (context != null) {
            if (!NetCheckUtil.isNetworkConnected(context)) {
                Toast.makeText(context, "暂无网络", Toast.LENGTH_SHORT).show();
            } else {
                delPresenter.receiveData(1, UserUtil.getUid(), id);
            }
        }
    }

    private void netDataReceiveSetDefault(String id) {
        if (context != null) {
            // When offline, the user sees a toast and no request is sent.
            if (!NetCheckUtil.isNetworkConnected(context)) {
                Toast.makeText(context, "暂无网络", Toast.LENGTH_SHORT).show();
            } else {
                setDefaultPresenter.receiveData(1, UserUtil.getUid(), id);
            }
        }
    }

    @Override
    public void showData(int page, Boolean data) {
        // The Boolean result is ignored. Every success is reported to the registered listener as
        // success with position -1.
        if (OnAddressAddCallBack.getOnAddressAddCallBack() != null) {
            OnAddressAddCallBack.getOnAddressAddCallBack().onAddressAdd(true, -1);
        }
    }

    @Override
    public void showError(String error) {
        UIUtils.showToastSafe(error);
    }
}
