/*
 * Confirms a shop-mall purchase. It shows the products passed in the launching intent, loads the
 * user's default shipping address and asks the server for postage to that address. It then either
 * creates the order or reuses an order number it was given, and opens the pay-type screen. Three
 * presenters report back through UniversalView callbacks: the activity receives address lists,
 * PostAgeView receives postage and CreateOrderView receives the created order. The fields address,
 * postage and isToNext are shared between them, and submit proceeds only after a postage reply has
 * set isToNext. A countdown timer keeps subTime in step with the remaining payment time of an
 * unpaid order.
 */
package com.pelvano.fans.ui.shop_mall;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_utils.CountDownTimer;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.AddressListBean;
import com.pelvano.fans.bean.ShopMallCreateOrderBean;
import com.pelvano.fans.bean.shop_mall.ShopMallTransferBean;
import com.pelvano.fans.mvp.presenter.AddressListPresenter;
import com.pelvano.fans.mvp.presenter.ShopMallCreateOrderPresenter;
import com.pelvano.fans.mvp.presenter.ShopMallPostAgePresenter;
import com.pelvano.fans.ui.UniversalDialogActivity;
import com.pelvano.fans.ui.base.BaseMsgActivity;
import com.pelvano.fans.ui.login.ThirdBindRegisterActivity;
import com.pelvano.fans.ui.mine.addrss.AddressAddOrEditActivity;
import com.pelvano.fans.ui.mine.addrss.AddressListActivity;
import com.pelvano.fans.ui.mine.wallet.MyWalletActivity;
import com.pelvano.fans.utils.MoneyUtil;
import com.pelvano.fans.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城订单确认:选择地址，获取邮费，创建订单
 */
public class ShopMallConfirmOrdersActivity extends BaseMsgActivity implements UniversalView<List<AddressListBean.DataBean.AddressesBean>>, CountDownTimer.OnCountDownListenerSupplement {

    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)//返回
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;//右侧按钮

    //有地址-------------------------
    @Bind(R.id.rl_hasaddress_confirm_buy_address)//有地址时显示
    ViewGroup rlHasaddress;
    @Bind(R.id.harvest_address_name)
    TextView tvReceiverName;
    @Bind(R.id.harvest_address_info)
    TextView tvReceiverAddress;
    @Bind(R.id.harvest_address_phone)
    TextView tvReceiverPhone;
    //没有地址--------------------------
    @Bind(R.id.rl_noaddress_confirm_buy_address)//没有地址时显示
    RelativeLayout rlNoaddress;

    @Bind(R.id.tv_postage_confirm_buy)
    TextView tvPostage;//邮费

    //红色操作区域-----------------
    @Bind(R.id.tv_content_actionbar_bottom)
    TextView tvPayMoney;//总金额
    @Bind(R.id.btn_opration_actionbar_bottom)
    TextView btnConfirmBuy;

    //备注
    @Bind(R.id.vg_beizhu)
    ViewGroup vgBeizhu;
    @Bind(R.id.edt_beizhu)
    EditText edtBeizhu;

    //顶部收获地址的右侧标志
    @Bind(R.id.harvest_address_right)
    View view_topaddress_right;

    @Bind(R.id.vg_products)
    LinearLayout vgProducts;

    //--------
    public static final int ADD_ADDRESS_REQUESTCODE = 3001;//添加地址请求码
    /**
     * onActivityResult matches these request codes. An ADD_ADDRESS result reloads the address
     * list, and a CHOOSE_ADDRESS result replaces the address with the returned extra.
     * BIND_MAINACCOUNT is the code the account-binding screen is started with.
     */
    public static final int CHOOSE_ADDRESS_REQUESTCODE = 3002;//选择地址请求码
    public static final int BIND_MAINACCOUNT_REQUESTCODE = 3010;//绑定主账号

    /**
     * Request code for the insufficient-balance dialog. A result of 200 whose button_id is the
     * first button opens the wallet.
     */
    public static final int CODE_CHONGZHI=7301;

    /**
     * Products being bought. initEvent replaces this list with the intent's product_list extra, or
     * with an empty list if that extra is absent. The list drives the product rows, the total and
     * the price_id/quantity JSON.
     */
    private List<ShopMallTransferBean> listTransfer = new ArrayList<>();
    /**
     * The currently chosen shipping address. While it is null, the address row opens the
     * add-address screen instead of the address list.
     */
    private AddressListBean.DataBean.AddressesBean address;
    private AddressListPresenter presenter;
    private ShopMallPostAgePresenter postAgePresenter;
    private ShopMallCreateOrderPresenter createOrderPresenter;

    private int page = 1;
    /**
     * Postage from the last successful postage reply. getAllPrices adds it once to the product
     * sum.
     */
    private double postage = 0.00;//默认邮费
    /**
     * Only a postage reply sets this to true. It becomes false whenever an address is shown, is
     * missing, or its postage fails, so submit cannot create an order with stale postage.
     */
    private boolean isToNext = false;

    /**
     * Purchase mode read from the intent. A value of 1 is sent to order creation as the string
     * "true"; any other value is sent as "false".
     */
    private int status = 0;//购物方式

    /**
     * Order number taken from the intent. When it is non-empty, submit skips order creation and
     * goes straight to payment with this number.
     */
    private String order_no = "";//订单号
    /**
     * Remaining payment time for an unpaid order. updateCountDownTime keeps it current, and it is
     * forwarded to the pay screen.
     */
    private long subTime=0;//剩余时间
    private CountDownTimer countDownTimer;

    @Override
    public void initView() {
        setContentView(R.layout.activity_shopmall_confirmorders);

    }

    @Override
    public void init() {
        edtBeizhu.clearFocus();//开始不聚焦
        view_topaddress_right.setVisibility(View.VISIBLE);
        // Shows 0 as a placeholder total. initEvent and every postage reply overwrite it with the
        // real amount.
        if (tvPayMoney != null)
            tvPayMoney.setText("" + 0);
        if (vgBeizhu != null) {
            vgBeizhu.setVisibility(View.VISIBLE);
        }
        layoutTitle.setText("确认订单");

        layoutTitleLeft.setVisibility(View.VISIBLE);
        layoutTitleRight.setVisibility(View.GONE);
        btnConfirmBuy.setText("提交订单");

    }

    /*获取消息按钮*/
    @Override
    public ImageView getMsgImageView() {
        // Uses the right title button as the message icon; init sets that button to GONE.
        return layoutTitleRight;
    }

    @Override
    public void initEvent() {
        super.initEvent(); //这里会处理消息
        Intent getIntent = getIntent();
        // Reads the purchase mode, any existing order number, the remaining time and the product
        // list from the launching intent. A missing product list becomes empty, so the later loops
        // and totals simply work on zero items.
        status = getIntent.getIntExtra("status", 0);
        order_no=getIntent.getStringExtra("intent_order_num");
        subTime=getIntent.getLongExtra("subTime",0);
        listTransfer = (List<ShopMallTransferBean>) getIntent.getSerializableExtra("product_list");
        if (listTransfer == null)
            listTransfer = new ArrayList<>();

        //1，初始化布局
        tvPayMoney.setText(getAllPrices() + "");
        // Removes the old rows before inflating one row per product, so running initEvent again
        // does not duplicate them.
        vgProducts.removeAllViews();
        for (int i = 0; i < listTransfer.size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_item_product_info, null);
            View view_bg = view.findViewById(R.id.item_my_order_info_bg);
            ImageView picIV = (ImageView) view.findViewById(R.id.item_my_order_pic_tv);
            TextView nameTV = (TextView) view.findViewById(R.id.item_my_order_name_tv);
            TextView tagTV = (TextView) view.findViewById(R.id.item_my_order_tag_tv);
            TextView priceTV = (TextView) view.findViewById(R.id.item_my_order_price_tv);
            TextView numTV = (TextView) view.findViewById(R.id.item_my_order_num_tv);
            final View view_bottom_line = view.findViewById(R.id.view_bottom_line);

            view_bg.setBackgroundColor(Color.parseColor("#ffffff"));
            // The last row hides its divider line, and every other row shows it.
            if (i == listTransfer.size() - 1)
                view_bottom_line.setVisibility(View.GONE);
            else
                view_bottom_line.setVisibility(View.VISIBLE);

            ShopMallTransferBean shopMallTransferBean = listTransfer.get(i);
            // A null product entry still gets a row; it is just left unfilled.
            ImageLoaderBean bean = new ImageLoaderBean.Builder().build();
            if (shopMallTransferBean != null) {
                ImageLoaderPresenter.getInstance(this).load(shopMallTransferBean.getPic(), picIV, bean);
                nameTV.setText(shopMallTransferBean.getName());
                tagTV.setText(shopMallTransferBean.getCategorys());
                numTV.setText("x" + shopMallTransferBean.getNum());
                priceTV.setText("¥" + shopMallTransferBean.getOriginal_fee());
            }
            vgProducts.addView(view);
        }

        presenter = new AddressListPresenter(this);
        postAgePresenter = new ShopMallPostAgePresenter(new PostAgeView());
        createOrderPresenter = new ShopMallCreateOrderPresenter(new CreateOrderView());

        // Without a bound mobile number the address load is not started. Instead a prompt opens
        // with request code 33278, which onActivityResult handles.
        String mobile = UserUtil.getInstance().getMobile(this);
        if (TextUtils.isEmpty(mobile)) {
            Intent in = new Intent(this, UniversalDialogActivity.class);
            in.putExtra("title", "提示");
            in.putExtra("content", "为了您的账号安全，在进行消费时必须绑定手机/邮箱账号。");
            in.putExtra("okbuttonlist", new String[]{"确认"});
            startActivityForResult(in, 33278);
        } else {
            netDataReceive(page);
        }

        //未付款订单的剩余时间倒计时
        try {
            // Any earlier timer is stopped before a new one is created, so only one timer reports
            // ticks. When no time remains, subTime is set to 0.
            if (subTime>0){
                if (countDownTimer!=null){
                    countDownTimer.stop();
                    countDownTimer=null;
                }
                countDownTimer=new CountDownTimer(subTime,1,this);
                countDownTimer.start();
                // Sets subTime right away so it is correct before the first tick arrives.
                updateCountDownTime(subTime,false);
            }else{
                if (countDownTimer!=null){
                    countDownTimer.stop();
                    countDownTimer=null;
                }
                updateCountDownTime(0,true);
            }

        }catch (RuntimeException e){
            e.printStackTrace();
        }
    }

    /**
     * 获取服务器数据
     */
    private void netDataReceive(int page) {
        // The reply arrives at this activity's showData or showError.
        presenter.receiveData(page, UserUtil.getUid());
    }

    @OnClick({R.id.layout_title_left, R.id.rl_address_confrm_buy_address, R.id.btn_opration_actionbar_bottom})
    public void onClick(View view) {
        // Back closes the screen. The address row opens add-address when no address is chosen, and
        // otherwise opens the address list with the current choice. Submit proceeds only after
        // postage has loaded.
        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.rl_address_confrm_buy_address:
                if (address == null) {
                    Intent addAddressIntent = new Intent();
                    addAddressIntent.setClass(ShopMallConfirmOrdersActivity.this, AddressAddOrEditActivity.class);
                    addAddressIntent.putExtra("isAdd", true);
                    addAddressIntent.putExtra("isDefault", true);
                    startActivityForResult(addAddressIntent, ADD_ADDRESS_REQUESTCODE);
                } else {
                    Intent chooseAddressIntent = new Intent();
                    chooseAddressIntent.setClass(ShopMallConfirmOrdersActivity.this, AddressListActivity.class);
                    chooseAddressIntent.putExtra("from", ShopMallConfirmOrdersActivity.class
                            .getName());
                    chooseAddressIntent.putExtra("choosedAddress", address);
                    startActivityForResult(chooseAddressIntent, CHOOSE_ADDRESS_REQUESTCODE);

                }
                break;
            case R.id.btn_opration_actionbar_bottom:
                if (isToNext) {
                    if (address != null) {

                        // An existing order number skips order creation and opens payment with the
                        // current total and the remaining time.
                        if (StringUtils.isNotEmpty(order_no)){
                            Intent in = new Intent(ShopMallConfirmOrdersActivity.this, ShopMallPayTypeActivity.class);
                            in.putExtra("order_no", order_no);
                            in.putExtra("price", getAllPrices());
                            in.putExtra("subTime",subTime);
                            startActivityBottomAnim(in);
                            return;
                        }

                        // Disables submit until CreateOrderView reports success or an error; both
                        // paths re-enable it. This stops repeated taps from sending several create
                        // requests.
                        thePayButtonEnabled(false);
                        //创建订单
                        createOrderPresenter.receiveData(page,
                                UserUtil.getUid(),
                                address.getProvince_name(),
                                address.getId() + "",
                                postage + "",
                                getBeizhu(),
                                getPriceIdsAndPostAges(), status == 1 ? "true" : "false");
                    } else {
                        UIUtils.showToastSafe(getString(R.string.has_no_address_hint));
                    }
                } else {
                    // When postage has not loaded, the toast explains why: either there is no
                    // address or postage could not be fetched.
                    if (address == null) {
                        UIUtils.showToastSafe(getString(R.string.has_no_address_hint));
                    } else {
                        UIUtils.showToastSafe(getString(R.string.get_postage_fail));
                    }
                }
                break;
        }
    }

    @Override
    public void showData(int page, List<AddressListBean.DataBean.AddressesBean> data) {

        // Takes the first address flagged as default. If no address is flagged, address keeps its
        // previous value, which may be null.
        for (AddressListBean.DataBean.AddressesBean addressesBean : data) {
            if (addressesBean.isIs_default()) {
                address = addressesBean;
                break;
            }
        }
        showAddress();
    }

    private void showAddress() {
        if (address != null) {
            rlNoaddress.setVisibility(View.GONE);
            rlHasaddress.setVisibility(View.VISIBLE);
            tvReceiverName.setText(address.getName());
            tvReceiverAddress.setText(address.getFull_address());
            tvReceiverPhone.setText(address.getMobile());
            //获取邮费
            isToNext = false;
            // Postage is fetched for the province together with the product price ids and
            // quantities. Submit stays blocked until PostAgeView receives the reply.
            postAgePresenter.receiveData(page, UserUtil.getUid(), address.getProvince_name(), getPriceIdsAndPostAges());
        } else {
            isToNext = false;
            rlHasaddress.setVisibility(View.GONE);
            rlNoaddress.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void showError(String error) {
        // A failed address load switches the screen to the no-address row.
        netRequestError(error, false);
        rlHasaddress.setVisibility(View.GONE);
        rlNoaddress.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from add-address reloads the list whatever the result code, so a newly added
        // default address is picked up.
        if (requestCode == ADD_ADDRESS_REQUESTCODE) {
            netDataReceive(page);
        }
        // The list screen returns the chosen address in newAddress, and showAddress then fetches
        // postage for it.
        if (requestCode == CHOOSE_ADDRESS_REQUESTCODE && data != null) {
            address = (AddressListBean.DataBean.AddressesBean) data
                    .getSerializableExtra("newAddress");
            showAddress();
        }

        // 33278 is the bind-account prompt started in initEvent. Choosing its first button opens
        // the account-binding screen.
        if (resultCode == 200
                && requestCode == 33278) {
            int which = data.getIntExtra("button_id", 0);
            if (which == R.id.tv_ok1) {
                Intent intent = new Intent(ShopMallConfirmOrdersActivity.this, ThirdBindRegisterActivity.class);
                startActivityForResult(intent, BIND_MAINACCOUNT_REQUESTCODE);
            }
        }
        // A result code of 3110 from any request reloads the address list.
        if (resultCode == 3110) {
            netDataReceive(page);
        }
        // Choosing the first button in the insufficient-balance dialog opens the wallet.
        if (resultCode== 200
                && requestCode==CODE_CHONGZHI&& data.getIntExtra("button_id", 0) == R.id.tv_ok1) {
            Intent in_wallet = new Intent(ShopMallConfirmOrdersActivity.this, MyWalletActivity.class);
            startActivity(in_wallet);
        }
    }

    /**
     * 备注
     */
    private String getBeizhu() {
        // Returns the trimmed remark text, or an empty string if the field is not bound.
        return edtBeizhu == null ? "" : edtBeizhu.getText().toString().trim();
    }

    /**
     * 获取商品价格id和数量的JSON数组
     */
    private String getPriceIdsAndPostAges() {
        // Builds a JSON array with one object per product, shaped like [{"price_id":…,
        // "quantity":…}, …]. A product whose values throw while being added is skipped, and any
        // other runtime failure returns an empty string.
        try {
            String product_pri_postages = "";
            if (listTransfer == null)
                product_pri_postages = "";
            else {
                JSONArray array = new JSONArray();
                for (ShopMallTransferBean bean : listTransfer) {
                    JSONObject object = new JSONObject();
                    try {
                        object.put("price_id", bean.getPrice_id());
                        object.put("quantity", bean.getNum());
                        array.put(object);
                    } catch (JSONException | RuntimeException e) {
                        e.printStackTrace();
                    }
                }
                product_pri_postages = array.toString();
            }
            return product_pri_postages;
        } catch (RuntimeException e) {
            e.printStackTrace();
            try {
                return "";
            } catch (RuntimeException e1) {
                e1.printStackTrace();
                return "";
            }
        }
    }

    /**
     * 计算总价
     */
    private double getAllPrices() {
        // Adds price times quantity for each product with MoneyUtil, then adds postage once. For
        // example, 9.9 x 2 plus 5 x 1 with postage 6 gives 30.8. A null list yields the postage
        // alone.
        double allPrice = 0;
        if (listTransfer == null)
            allPrice = postage;
        else {

            for (ShopMallTransferBean bean : listTransfer) {
                allPrice = MoneyUtil.add(allPrice, MoneyUtil.mul(bean.getOriginal_fee(), bean.getNum()));
            }
            allPrice = MoneyUtil.add(allPrice, postage);
        }
        return allPrice;
    }

    /**
     * Receives the postage reply for the address that showAddress last requested.
     */
    class PostAgeView implements UniversalView<Double> {

        @Override
        public void showData(int page, Double fee) {
            // Ignores replies that arrive while the screen is closing.
            if (isFinishing()) {
                return;
            }

            postage = fee;
            // Zero postage shows the free-shipping text. Otherwise the postrmb string resource is
            // formatted with the amount.
            if (postage == 0) {
                tvPostage.setText("包邮");
            } else
                tvPostage.setText(getString(R.string.postrmb, postage));
            // Recomputes the total with the new postage before unblocking submit.
            tvPayMoney.setText("" + getAllPrices());

            isToNext = true;
        }

        @Override
        public void showError(String error) {
            netRequestError(error, false);
            // A failed postage request keeps submit blocked, and the user gets the postage-failure
            // toast.
            isToNext = false;
        }
    }

    class CreateOrderView implements UniversalView<ShopMallCreateOrderBean.DataBean> {

        @Override
        public void showData(int page, ShopMallCreateOrderBean.DataBean data) {
            // Re-enables submit before the closing check, so the button is restored on every
            // reply.
            thePayButtonEnabled(true);
            if (isFinishing()) {
                return;
            }

            if (data != null) {
                // Payment opens only when the reply carries a non-empty order number.
                if (StringUtils.isNotEmpty(data.getOrder_no())) {
                    Intent in = new Intent(ShopMallConfirmOrdersActivity.this, ShopMallPayTypeActivity.class);
                    in.putExtra("order_no", data.getOrder_no());
                    in.putExtra("price", getAllPrices());
                    startActivityBottomAnim(in);
                }
            }

        }

        @Override
        public void showError(String error) {
            thePayButtonEnabled(true);
            if (StringUtils.isNotEmpty(error)) {
                // Errors that mention recharging or an insufficient balance open a two-button
                // dialog under CODE_CHONGZHI. All other errors go to the generic error display.
                if(error.contains("充值")||error.contains("不足")){
                    Intent in=new Intent(ShopMallConfirmOrdersActivity.this,UniversalDialogActivity.class);
                    in.putExtra("title","支付失败");
                    in.putExtra("content",error);
                    in.putExtra("okbuttonlist",new String[]{"去充值","取消"});
                    startActivityForResultNoAnim(in,CODE_CHONGZHI);
                }else{
                    netRequestError(error,false);
                }

            }
        }
    }

    /**
     * 支付按钮可用不可用
     *
     * @param enable true为可点击，否则不可点击
     */
    private void thePayButtonEnabled(boolean enable) {
        // The null check covers the case where the button is not bound.
        if (btnConfirmBuy != null) {
            btnConfirmBuy.setEnabled(enable);
            btnConfirmBuy.setClickable(enable);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so it no longer calls back into the destroyed activity.
        if (countDownTimer!=null){
            countDownTimer.stop();
            countDownTimer=null;
        }
    }

    @Override
    public void onCountDownTick(long secondUntilFinished) {
        MyLog.d("正在倒计时，剩余时间:"+secondUntilFinished);
        // Each tick stores the remaining value in subTime.
        updateCountDownTime(secondUntilFinished,false);
    }

    @Override
    public void onCountDownFinish() {
        MyLog.d("倒计时结束");
        updateCountDownTime(0,true);
    }

    @Override
    public void onCountDownCancel() {
        MyLog.d("倒计时取消");
        // Cancelling also leaves subTime at 0, through the branch for a countdown that has not
        // finished.
        updateCountDownTime(0,false);
    }

    @Override
    public void onCountDownStart() {
        MyLog.d("倒计时开始");
    }

    /**
     * 更新倒计时
     * @param seconds 剩余时间
     * @param hasFinish 倒计时是否结束
     */
    private synchronized void updateCountDownTime(long seconds,boolean hasFinish){
        // A finished countdown forces subTime to 0 whatever value is passed; otherwise subTime
        // takes the given seconds.
        if(hasFinish){
            subTime=0;
        }else{
            subTime=seconds;
        }
    }
}
