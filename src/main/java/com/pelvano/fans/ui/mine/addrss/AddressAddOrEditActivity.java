/*
 * Lets the user fill in an address (name, phone, detail text and a picked region) and save it
 * either as a new entry or as an edit of an existing one. initEvent reads the mode and any
 * existing values from the launching Intent, fills the form, registers on the default EventBus and
 * creates both presenters. Region ids arrive through the ShengShiQuDataBean subscriber. Tapping
 * the save view runs checkImport, then hands the trimmed inputs, the region ids and the default
 * flag to the add or the edit presenter. Both presenters get this activity as their UniversalView,
 * whose showData closes the screen on success and whose showError reports failures.
 */
package com.pelvano.fans.ui.mine.addrss;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.AddressListBean;
import com.pelvano.fans.bean.ShengShiQuDataBean;
import com.pelvano.fans.callback.OnAddressAddCallBack;
import com.pelvano.fans.mvp.presenter.AddressAddPresenter;
import com.pelvano.fans.mvp.presenter.AddressEditPresenter;
import com.pelvano.fans.utils.UserUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AddressAddOrEditActivity extends BaseGeneralActivity implements UniversalView<Boolean> {

    /**
     * Set as the result in showData, so the launching screen can tell that a save succeeded.
     */
    public static final int ADD_ADDRESS_RSULTCODE=3101;

    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    TextView layoutTitleRight;

    @Bind(R.id.edt_name)
    EditText edt_name;
    @Bind(R.id.edt_tel)
    EditText edt_tel;
    @Bind(R.id.tv_diqu)
    TextView tv_diqu;
    @Bind(R.id.view_diqu)
    LinearLayout view_diqu;
    @Bind(R.id.edt_detail)
    EditText edt_detail;
    @Bind(R.id.imv_status)
    ImageView imv_status;
    @Bind(R.id.view_status)
    LinearLayout view_status;

    private boolean isAdd = true;
    private boolean isDefault = false;
    private String idAddress="";

    private String nameEdit;
    private String telEdit;
    private String detailEdit;
    private String shengshiquEdit;

    /**
     * Empty until a region arrives through the subscriber or, in edit mode, replaced by Intent
     * extras that may be null. checkImport rejects empty, null and "0" ids alike.
     */
    private String idSheng="";
    private String idShi="";
    private String idQu="";

    private AddressListBean.DataBean.AddressesBean choosedAddress;

    private AddressAddPresenter addressAddPresenter;
    private AddressEditPresenter addressEditPresenter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_address_add_or_edit);
    }

    @Override
    public void init() {
        layoutTitle.setText("添加地址");
        layoutTitleLeft.setVisibility(View.VISIBLE);
        layoutTitleRight.setVisibility(View.VISIBLE);
        layoutTitleRight.setText("保存");
    }

    @Override
    public void initEvent() {
        EventBus.getDefault().register(this);
        Intent intent=getIntent();
        isAdd=intent.getBooleanExtra("isAdd",true);
        isDefault=intent.getBooleanExtra("isDefault",false);
        // Read in both modes, but only netDataReceiveEdit sends it, so in add mode it is never
        // used.
        idAddress=intent.getStringExtra("id");

        if(!isAdd){
            nameEdit=intent.getStringExtra("name");
            telEdit=intent.getStringExtra("tel");
            detailEdit=intent.getStringExtra("detail");
            shengshiquEdit=intent.getStringExtra("shengshiqu");

            idSheng=intent.getStringExtra("idSheng");
            idShi=intent.getStringExtra("idShi");
            idQu=intent.getStringExtra("idQu");
        }

        if (isAdd) {//添加
            layoutTitle.setText("添加地址");
        } else {//编辑
            layoutTitle.setText("编辑地址");
        }
        if (isDefault) {
            imv_status.setImageResource(R.drawable.address_addoredit_on);
        } else {
            imv_status.setImageResource(R.drawable.address_addoredit_off);
        }
        // Together with the check below, the view_status row ends up visible only when isDefault
        // starts false, whatever the mode.
        if (isAdd || !isDefault) {
            view_status.setVisibility(View.VISIBLE);
        } else {
            view_status.setVisibility(View.GONE);
        }
        if(isDefault){
            view_status.setVisibility(View.GONE);
        }
        // In add mode these values are still null, which leaves the inputs empty.
        edt_name.setText(nameEdit);
        edt_tel.setText(telEdit);
        edt_detail.setText(detailEdit);
        tv_diqu.setText(shengshiquEdit);


        // Both are created whatever the mode; isAdd picks which one runs on save.
        addressAddPresenter=new AddressAddPresenter(this);
        addressEditPresenter=new AddressEditPresenter(this);

    }


    @OnClick({R.id.layout_title_left, R.id.layout_title_right, R.id.view_diqu, R.id.imv_status})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.layout_title_right:
                // Nothing is sent unless checkImport passes; it shows its own toast on failure.
                if(checkImport()) {
                    if(isAdd){
                        netDataReceiveAdd();
                    }else{
                        netDataReceiveEdit();
                    }
                }
                break;
            case R.id.view_diqu:
                Intent in_choice = new Intent(this, AddressChoiceActivity.class);
                startActivityBottomAnim(in_choice);
                break;
            // The icon is switched before the flag flips, so it shows the new value. The flag
            // itself is only sent on save.
            case R.id.imv_status:
                if (isDefault) {
                    imv_status.setImageResource(R.drawable.address_addoredit_off);
                } else {
                    imv_status.setImageResource(R.drawable.address_addoredit_on);
                }
                isDefault=!isDefault;
                break;
        }
    }

    private void netDataReceiveAdd(){
        // isDefault goes out as the string "true" or "false" through the concatenation.
        addressAddPresenter.receiveData(1, UserUtil.getUid(),getName(),getTel(),
                getDetail(), ""+isDefault,idSheng,idShi,idQu);
    }

    private void netDataReceiveEdit(){
        addressEditPresenter.receiveData(1, UserUtil.getUid(),getName(),getTel(),
                getDetail(), ""+isDefault,idSheng,idShi,idQu,idAddress);
    }

    private String getName(){
        return edt_name.getText().toString().trim();
    }

    private String getTel(){
        return edt_tel.getText().toString().trim();
    }

    private String getDetail(){
        return edt_detail.getText().toString().trim();
    }

    /**
     * 检测是否可以提交
     */
    private boolean checkImport() {
        // Checks run in order and stop at the first failure, so only one toast appears. result
        // stays false unless every check passes.
        boolean result = false;
        if (UserUtil.isNotLogin(this)) {
            Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show();
        }else if (TextUtils.isEmpty(getName())) {
            Toast.makeText(this, "收货人不能为空", Toast.LENGTH_SHORT).show();
        }else if(TextUtils.isEmpty(getTel())){
            Toast.makeText(this, "联系电话不能为空", Toast.LENGTH_SHORT).show();
        }else if(getTel().length()<7){
            Toast.makeText(this, "联系电话格式不正确", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(getDetail())) {
            Toast.makeText(this, "详细地址不能为空", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(idSheng)||TextUtils.isEmpty(idShi)||TextUtils.isEmpty(idQu)||idSheng.equals("0")||idShi.equals("0")||idQu.equals("0")) {
            Toast.makeText(this, "请先选择所在地区", Toast.LENGTH_SHORT).show();
        }else{
            result=true;
        }
        return result;
    }

    /**
     * No thread mode is given, so EventBus calls this on the posting thread. The label changes
     * only when getAllName is non-empty, but all three ids are replaced, even with empty or null
     * values.
     */
    @Subscribe
    public void onMainThread(ShengShiQuDataBean shengShiQuDataBean){
        if(shengShiQuDataBean!=null){
            String diqu=shengShiQuDataBean.getAllName();
            if(!TextUtils.isEmpty(diqu)){
                tv_diqu.setText(diqu);
            }
            idSheng=shengShiQuDataBean.getIdsSheng();
            idShi=shengShiQuDataBean.getIdShi();
            idQu=shengShiQuDataBean.getIdQu();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register in initEvent. Without it the bus would keep a reference to the
        // destroyed activity and keep delivering events to it.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showData(int i, Boolean data) {
        // Both arguments are ignored, so add and edit success look the same: the callback always
        // gets true and -1.
        if(OnAddressAddCallBack.getOnAddressAddCallBack()!=null){
            OnAddressAddCallBack.getOnAddressAddCallBack().onAddressAdd(true,-1);
        }
        setResult(ADD_ADDRESS_RSULTCODE);
        finishAndAnimation();
    }

    @Override
    public void showError(String s) {
        netRequestError(s,false);
    }
}
