/*
 * Confirms a purchase of either a mall product or a won auction item: loads the user's addresses,
 * picks the default one, fetches postage for mall items, creates an order, then pays by wallet,
 * Alipay or WeChat and opens the success screen. The "from" extra picks the mode, and most steps
 * check it again against ProductDetailActivity or AuctionBuyDetailActivity, with productData or
 * auctionData holding the item. Each server call has its own presenter whose result arrives in
 * this activity or in one of the inner view classes. isToNext blocks the confirm button until an
 * address is set and, for mall items, postage has arrived.
 */
package com.pelvano.fans.ui.mine.mall;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.baseproject.utils.Profile;
import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.AddressListBean;
import com.pelvano.fans.bean.AlipayInfoBean;
import com.pelvano.fans.bean.BuyAuctionDetailBean;
import com.pelvano.fans.bean.CreateOrderBean;
import com.pelvano.fans.bean.MallProductBean;
import com.pelvano.fans.bean.PayWechatBean;
import com.pelvano.fans.bean.PostAgeBean;
import com.pelvano.fans.bean.ProductBalancePayResultBean;
import com.pelvano.fans.callback.PayCallBack;
import com.pelvano.fans.mvp.presenter.AddressListPresenter;
import com.pelvano.fans.mvp.presenter.AliPayInfoPresenter;
import com.pelvano.fans.mvp.presenter.CreateOrderPresenter;
import com.pelvano.fans.mvp.presenter.PostAgePresenter;
import com.pelvano.fans.mvp.presenter.ProductBalancePayPresenter;
import com.pelvano.fans.mvp.presenter.WeixinPayInfoPresenter;
import com.pelvano.fans.ui.AliPayActivity;
import com.pelvano.fans.ui.UniversalDialogActivity;
import com.pelvano.fans.ui.login.ThirdBindRegisterActivity;
import com.pelvano.fans.ui.mine.addrss.AddressAddOrEditActivity;
import com.pelvano.fans.ui.mine.addrss.AddressListActivity;
import com.pelvano.fans.ui.mine.auction.AuctionBuyDetailActivity;
import com.pelvano.fans.ui.mine.wallet.MyWalletActivity;
import com.pelvano.fans.utils.PayTypeStringUtil;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.utils.WeChatPayUtil;
import com.pelvano.fans.widget.AppToast;
import com.pelvano.fans.widget.radiobutton.PayRadioGroup;
import com.pelvano.fans.widget.radiobutton.PayRadioPurified;

import java.util.ArrayList;
import java.util.List;

//确认购买（赢定的、和商城购买的）
public class ConfirmBuyCommonActivity extends BaseGeneralActivity implements UniversalView<List<AddressListBean.DataBean.AddressesBean>>, PayCallBack.PaySuccessCallBack{

    @Bind(R.id.layout_title)
    TextView layoutTitle;//标题
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;//标题栏左边
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;//标题栏右边
    @Bind(R.id.rl_address_confrm_buy_address)
    RelativeLayout rlAdress;//地址列表
    @Bind(R.id.rl_hasaddress_confirm_buy_address)
    RelativeLayout rlHasaddress;//已有地址时的layout
    @Bind(R.id.tv_receiver_name_confirm_buy_address)
    TextView tvReceiverName;//收件人姓名
    @Bind(R.id.tv_receiver_address_confirm_buy_address)
    TextView tvReceiverAddress;//收件人地址
    @Bind(R.id.tv_receiver_phone_confirm_buy_address)
    TextView tvReceiverPhone;//收件人电话
    @Bind(R.id.rl_noaddress_confirm_buy_address)
    RelativeLayout rlNoaddress;//没有地址时的提示
    @Bind(R.id.iv_product_pic_confirm_buy)
    ImageView ivProductPic;//商品图片
    @Bind(R.id.tv_product_name_confirm_buy)
    TextView tvProductName;//商品名称
    @Bind(R.id.tv_product_price_confirm_buy)
    TextView tvProductprice;//价格
    @Bind(R.id.rl_postage_confirm_buy)
    RelativeLayout rlPostage;//邮费
    @Bind(R.id.tv_postage_confirm_buy)
    TextView tvPostage;//邮费
    @Bind(R.id.rl_paytype_confirm_buy)
    RelativeLayout rlPayType;//支付方式
    @Bind(R.id.rg_paytype_confirm_buy)
    PayRadioGroup rgPayType;//支付选项
    @Bind(R.id.tv_content_actionbar_bottom)
    TextView tvPayMoney;//支付价格
    @Bind(R.id.btn_opration_actionbar_bottom)
    Button btnConfirmBuy;//确认购买按钮
    @Bind(R.id.vg_beizhu)
    ViewGroup vgBeizhu;//备注
    @Bind(R.id.edt_beizhu)
    EditText edtBeizhu;//备注

    /**
     * These request codes are matched in onActivityResult to tell which launched screen is
     * returning.
     */
    public static final int ADD_ADDRESS_REQUESTCODE=3001;//添加地址
    public static final int CHOOSE_ADDRESS_REQUESTCODE=3002;//选择地址
    public static final int BIND_MAINACCOUNT_REQUESTCODE= 3010;//绑定主账号
    public static final int CODE_CHONGZHI = 7301;//余额不足充值
    /**
     * The three pay constants must match the integers parsed from each pay radio's text
     * description in the checked-change listeners.
     */
    private static final int PAY_WALLET = 0;// 余额支付
    private static final int PAY_ALIPAY = 1;//支付宝支付
    private static final int PAY_WEIXIN = 2;//微信支付
    private static final int SDK_PAY_FLAG = 1;
    /**
     * page stays 1 throughout and is passed to every presenter call.
     */
    private int page;//页码

    /**
     * Sent as a string with each create-order request; nothing in this class changes it from
     * false.
     */
    private boolean isSetDefaultAddress=false;//是否新增的设置为默认地址
    /**
     * Reset to false before each postage request, and set to true by showAddress for auctions or
     * by PostAgeView for mall items.
     */
    private boolean isToNext=false;//是否可以进行下一步
    /**
     * Defaults to 0, which equals PAY_WALLET, so the wallet is used until a radio selection
     * changes it.
     */
    private int currentPayType;//当前支付方式
    /**
     * Sent with the postage request and the mall order request; it is not changed in this class.
     */
    private int quantity=1;//购买数量，赢得的则是1，商城则要传来修改

    private AddressListPresenter presenter;
    private PostAgePresenter postAgePresenter;
    private CreateOrderPresenter createOrderPresenter;
    private AliPayInfoPresenter aliPayInfoPresenter;
    private WeixinPayInfoPresenter weixinPresenter;
    private ProductBalancePayPresenter balancePayPresenter;

    private String from;//判断是从哪个界面跳转过来
    private MallProductBean.DataBean productData;//商城的数据bean
    private BuyAuctionDetailBean.DataBean auctionData;//赢定的数据Bean
    private AddressListBean.DataBean.AddressesBean address;//当前地址
    /**
     * Stays 0 until PostAgeView fills it. Only mall orders send it; auction orders omit it.
     */
    private double postage;//邮费

    /**
     * Holds the order returned by the create-order call; its order number is what each payment
     * presenter receives.
     */
    private CreateOrderBean.DataBean orderInfo;//创建后的订单信息，需要此订单进行下一步操作
    private String aliPayInfo;

    private List<AddressListBean.DataBean.AddressesBean> addressList;


    @Override
    public void initView() {
        setContentView(R.layout.confirm_buy);
    }

    @Override
    public void init() {
        // The amount due starts empty; for mall items it is filled only once postage arrives.
        if(tvPayMoney != null)
        tvPayMoney.setText("");

        // If "from" matches neither known screen, no item is read, the remark row keeps its layout
        // default, and the later per-mode branches all skip.
        from=getIntent().getStringExtra("from");
        if (ProductDetailActivity.class.getName().equals(from)){//商城的物品，需要显示备注
            productData= (MallProductBean.DataBean) getIntent().getSerializableExtra("productData");

            if(vgBeizhu != null)
                vgBeizhu.setVisibility(View.VISIBLE);
        }else if (AuctionBuyDetailActivity.class.getName().equals(from)){
            auctionData= (BuyAuctionDetailBean.DataBean) getIntent().getSerializableExtra("auctionData");
            if(vgBeizhu != null)
                vgBeizhu.setVisibility(View.GONE);
        }

        layoutTitle.setText(getString(R.string.title_confirm_buy));
        layoutTitleLeft.setVisibility(View.VISIBLE);
        layoutTitleRight.setVisibility(View.GONE);
        btnConfirmBuy.setText(getString(R.string.confirmpay));

        //加载图片、赋值等
        if (ProductDetailActivity.class.getName().equals(from)&&productData!=null) {
            ImageLoaderBean bean = new ImageLoaderBean.Builder().build();
            ImageLoaderPresenter.getInstance(Profile.mContext).load(productData.getPic(), ivProductPic,bean);
            tvProductName.setText(productData.getName());

            // The price line is formatted from the product's pay type and fee fields, so it can
            // show a non-cash price rather than plain currency.
            tvProductprice.setText(PayTypeStringUtil.getPriceString(this,productData.getPay_type(),productData.getOriginal_fee(),productData.getGold_family(),productData.getFans_product_name()));
            
            // For other pay types the pay-type row stays as laid out until PostAgeView finds
            // non-zero postage and shows it.
            if ("混合支付".equals(productData.getPay_type())||"人民币支付".equals(productData.getPay_type())){
                rlPayType.setVisibility(View.VISIBLE);
            }

            // On each change the listener finds the checked child, updates the selected image on
            // every PayRadioPurified child, then stores that child's text description as the pay
            // type.
            rgPayType.setOnCheckedChangeListener(new PayRadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(PayRadioGroup group, int checkedId) {
                    int radioButtonId = group.getCheckedRadioButtonId();
                    PayRadioPurified rl = (PayRadioPurified) findViewById(radioButtonId);

                    for(int i =0; i < group.getChildCount(); i++){
                        if(group.getChildAt(i) instanceof  PayRadioPurified){
                            ((PayRadioPurified)group.getChildAt(i)).setChangeImg(checkedId);
                        }
                    }

                    // The description must parse as 0, 1 or 2 to select wallet, Alipay or WeChat
                    // in CreateOrderView.
                    currentPayType=Integer.parseInt(rl.getTextDesc());
                }
            });
        }else if (AuctionBuyDetailActivity.class.getName().equals(from)&&auctionData!=null){
            ImageLoaderBean bean = new ImageLoaderBean.Builder().build();
            ImageLoaderPresenter.getInstance(Profile.mContext).load(auctionData.getPic(), ivProductPic,bean);
            tvProductName.setText(auctionData.getName());
            // Auction items have no postage step, so the item price is also written as the amount
            // due on the next line.
            tvProductprice.setText(getString(R.string.numofrmb,auctionData.getOriginal_fee()));

            tvPayMoney.setText(getString(R.string.numofrmb,auctionData.getOriginal_fee()));

            // Auctions always show pay-type selection, since they go to the payment switch
            // whenever an order comes back.
            rlPayType.setVisibility(View.VISIBLE);

            rgPayType.setOnCheckedChangeListener(new PayRadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(PayRadioGroup group, int checkedId) {
                    int radioButtonId = group.getCheckedRadioButtonId();
                    PayRadioPurified rl = (PayRadioPurified) findViewById(radioButtonId);

                    for(int i =0; i < group.getChildCount(); i++){
                        if(group.getChildAt(i) instanceof  PayRadioPurified){
                            ((PayRadioPurified)group.getChildAt(i)).setChangeImg(checkedId);
                        }
                    }

                    currentPayType=Integer.parseInt(rl.getTextDesc());
                }
            });
        }

        addressList=new ArrayList<>();
        page=1;
    }

    @Override
    public void initEvent() {
        //支付成功的回调
        PayCallBack.setPaySuccessCallBack(this);
        //获取地址列表的P层
        presenter=new AddressListPresenter(this);
        //获取邮费的P层
        postAgePresenter=new PostAgePresenter(new PostAgeView());
        //创建订单的P层
        createOrderPresenter=new CreateOrderPresenter(new CreateOrderView());
        //阿里支付的P层
        aliPayInfoPresenter=new AliPayInfoPresenter(new AlipayInfoView());
        //微信支付的P层
        weixinPresenter=new WeixinPayInfoPresenter(new WeixinPayInfoView());
        //余额支付的P层
        balancePayPresenter = new ProductBalancePayPresenter(new BalancePayView());

        page=1;
        //存在是否绑定主账号的判断
        if (TextUtils.isEmpty(UserUtil.getInstance().getMobile(this))) {
            Intent in1 = new Intent(this, UniversalDialogActivity.class);
            in1.putExtra("title", "提示");//标题可有可无
            in1.putExtra("content", "为了您的账号安全，在进行消费时必须绑定手机/邮箱账号。");
            in1.putExtra("okbuttonlist", new String[]{"确认"});
            startActivityForResult(in1, 33278);
        } else {
            netDataReceive(page);
        }
    }

    /**
     * 获取地址列表
     * @param page
     */
    private void netDataReceive(int page) {
        // Results come back to this activity's own showData and showError, since the address
        // presenter was built with this as its view.
        presenter.receiveData(page, UserUtil.getUid());
    }

    @OnClick({R.id.btn_opration_actionbar_bottom,R.id.layout_title_left,R.id.rl_address_confrm_buy_address})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.rl_address_confrm_buy_address:
                // With no address, the add screen opens with isAdd and isDefault set; otherwise
                // the chooser receives the current address and a "from" of this class.
                if (address==null){
                    Intent addAddressIntent=new Intent();
                    addAddressIntent.setClass(this,AddressAddOrEditActivity.class);
                    addAddressIntent.putExtra("isAdd",true);
                    addAddressIntent.putExtra("isDefault",true);
                    startActivityForResult(addAddressIntent,ADD_ADDRESS_REQUESTCODE);
                }else{
                    Intent chooseAddressIntent=new Intent();
                    chooseAddressIntent.setClass(this,AddressListActivity.class);
                    chooseAddressIntent.putExtra("from",ConfirmBuyCommonActivity.class.getName());
                    chooseAddressIntent.putExtra("choosedAddress",address);
                    startActivityForResult(chooseAddressIntent,CHOOSE_ADDRESS_REQUESTCODE);
                }
                break;
            case R.id.btn_opration_actionbar_bottom:
                // Mall orders send quantity, postage and the trimmed remark; auction orders send
                // only the item and the address fields.
                if (isToNext) {
                    if (ProductDetailActivity.class.getName().equals(from)) {
                        createOrderPresenter.receiveData(page, "https://api.shop.example/v4/order.json?", UserUtil.getUid(), String.valueOf(productData.getId()), address.getName(), address.getMobile(), address.getFull_address(), String.valueOf(address.getId()), String.valueOf(isSetDefaultAddress), String.valueOf(quantity), String.valueOf(postage), getBeizhu());
                    } else if (AuctionBuyDetailActivity.class.getName().equals(from)) {
                        createOrderPresenter.receiveData(page, "https://api.shop.example/v4/auction_order.json?", UserUtil.getUid(), String.valueOf(auctionData.getId()), address.getName(), address.getMobile(), address.getFull_address(), String.valueOf(address.getId()), String.valueOf(isSetDefaultAddress));
                    }
                } else {
                    // isToNext is false here either because there is no address or because a mall
                    // item still lacks postage.
                    if (address == null) {//还未设置地址时
                        AppToast.toast(this, getString(R.string.has_no_address_hint), 0);
                    } else {
                        // Auction items with an address already have isToNext true, so only mall
                        // items can reach this toast.
                        if (ProductDetailActivity.class.getName().equals(from)) {
                            //已经选择了地址但还没拿到邮费时
                            AppToast.toast(this, getString(R.string.get_postage_fail), 0);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Takes the first address flagged as default. If none is flagged, or the list is empty,
     * address keeps its earlier value. For example, with three addresses where the second is
     * default, the second is shown. With none default on first load, the no-address hint appears.
     */
    @Override
    public void showData(int page, List<AddressListBean.DataBean.AddressesBean> data) {

        for (AddressListBean.DataBean.AddressesBean address:data){
            if (address.isIs_default()){
                this.address=address;
                break;
            }
        }

        showAddress();
    }

    /**
     * 显示地址
     */
    private void showAddress() {
        // Besides filling the receiver fields, this is where each mode sets isToNext, so every
        // change of address passes through here.
        if (address!=null){//是否设置了地址

            //显示地址
            rlNoaddress.setVisibility(View.GONE);
            rlHasaddress.setVisibility(View.VISIBLE);

            tvReceiverName.setText(address.getName());
            tvReceiverAddress.setText(address.getFull_address());
            tvReceiverPhone.setText(address.getMobile());

            if (ProductDetailActivity.class.getName().equals(from)){
                // Cleared before requesting postage so a tap during the request cannot create an
                // order with stale or zero postage.
                isToNext = false;
                //获取邮费
                postAgePresenter.receiveData(page, UserUtil.getUid(), String.valueOf(productData.getId()), address.getProvince_name(), String.valueOf(quantity));
            } else if (AuctionBuyDetailActivity.class.getName().equals(from)) {
                //设置已经设置好地址，可以进行下一步了
                isToNext = true;
            }

        }else{//如果没有地址则在页面显示提示
            isToNext=false;
            rlHasaddress.setVisibility(View.GONE);
            rlNoaddress.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A failed address load is shown as no address, but isToNext is left as it was.
     */
    @Override
    public void showError(String error) {
        netRequestError(error, false);
        rlHasaddress.setVisibility(View.GONE);
        rlNoaddress.setVisibility(View.VISIBLE);
    }

    /**
     * 支付宝支付成功的回调
     */
    @Override
    public void alipaySuccess() {
        paySuccess();
    }

    /**
     * 微信支付成功的回调
     */
    @Override
    public void wechatSuccess() {
        paySuccess();
    }

    //P层回来的信息展示
    class BalancePayView implements UniversalView<ProductBalancePayResultBean.DataBean>{

        @Override
        public void showData(int page, ProductBalancePayResultBean.DataBean data) {
            UIUtils.showToastSafe(data.getMessage() != null ? data.getMessage() : "");

            paySuccess();
        }

        @Override
        public void showError(String error) {
            netRequestError(error, false);
        }
    }

    /**
     * The returned message is the order string handed to AliPayActivity; success comes back later
     * through alipaySuccess.
     */
    class AlipayInfoView implements UniversalView<AlipayInfoBean.DataBean> {

        @Override
        public void showData(int page, AlipayInfoBean.DataBean data) {

            // The finishing check stops a late response from launching the payment screen after
            // this screen is closing.
            if (isFinishing())
                return;

            if (data == null)
                return;

            aliPayInfo= data.getMessage();
            aliPay(aliPayInfo);

        }

        @Override
        public void showError(String error) {
            netRequestError(error, false);
        }
    }

    /**
     * Starts the WeChat payment with the prepay id and nonce; completion comes back through
     * wechatSuccess.
     */
    class WeixinPayInfoView implements UniversalView<PayWechatBean> {
        @Override
        public void showData(int page, PayWechatBean data) {

            if (isFinishing())
                return;

            if (data == null)
                return;

            WeChatPayUtil.pay(ConfirmBuyCommonActivity.this, data.getPrepayid(), data.getNoncestr());
        }

        @Override
        public void showError(String error) {
            netRequestError(error, false);
        }
    }

    class PostAgeView implements UniversalView<PostAgeBean.DataBean>{
        @Override
        public void showData(int page, PostAgeBean.DataBean data) {

            if (isFinishing())
                return;

            if (data==null)
                return;

            System.out.println("postage:" + data.getPostage_price());
            // For example, a postage of 0 keeps the postage row hidden and the pay-type visibility
            // unchanged, so only the amount-due text is filled.
            postage=data.getPostage_price();

            if (postage!=0){//是否免邮
                rlPostage.setVisibility(View.VISIBLE);
                tvPostage.setText(getString(R.string.numofrmb,postage));
                //只要需要邮费就含支持混合支付
                if ("米粒支付".equals(productData.getPay_type())){
                    productData.setPay_type("混合支付");
                }else if ("碎片支付".equals(productData.getPay_type())){//碎片支付，需要支付的金额为邮费
                    // For 碎片支付 the fee field is cleared, so the total below is the postage alone.
                    productData.setOriginal_fee(0);
                }
                rlPayType.setVisibility(View.VISIBLE);
            }

            //显示真正需要支付的金额（含邮费）
            tvPayMoney.setText(PayTypeStringUtil.getPriceString(ConfirmBuyCommonActivity.this, productData.getPay_type(), productData.getOriginal_fee() + postage, productData.getGold_family(), productData.getFans_product_name(), true));
            //设置已经设置好地址，可以进行下一步了
            isToNext = true;
        }

        @Override
        public void showError(String error) {
            netRequestError(error, false);
        }
    }

    class CreateOrderView implements UniversalView<CreateOrderBean.DataBean>{
        @Override
        public void showData(int page, CreateOrderBean.DataBean data) {

            if (isFinishing())
                return;

            if (data==null)
                return;

            orderInfo=data;

            final String orderNo = orderInfo.getOrder_no();

            // Because && binds tighter than ||, this reads as either a mall order with status
            // "created" whose pay type is not "米粒支付", or any auction order.
            if (ProductDetailActivity.class.getName().equals(from)&& "created".equals(orderInfo.getStatus())
                    &&!"米粒支付".equals(productData.getPay_type())|| AuctionBuyDetailActivity.class.getName().equals(from)){//商城的order状态“created”并且不为米粒支付  赢定
                //order状态为created的时候可以支付
                switch (currentPayType) {
                    case PAY_ALIPAY://支付宝支付
                        String urlAli = null;
                        if (ProductDetailActivity.class.getName().equals(from)) {//商城
                            urlAli = "https://api.shop.example/v4/product_alipay.json?";
                        } else if (AuctionBuyDetailActivity.class.getName().equals(from)) {//赢定的
                            urlAli = "https://api.shop.example/v4/auction_alipay.json?";
                        }
                        aliPayInfoPresenter.receiveData(ConfirmBuyCommonActivity.this.page, urlAli, UserUtil.getUid(), orderNo);
                        break;
                    case PAY_WEIXIN://微信支付
                        String urlWeixin = null;
                        if (ProductDetailActivity.class.getName().equals(from)) {//商城
                            urlWeixin = "https://api.shop.example/v4/product_wechat.json?";
                        } else if (AuctionBuyDetailActivity.class.getName().equals(from)) {//赢定的
                            urlWeixin = "https://api.shop.example/v4/auction_wechat.json?";
                        }
                        weixinPresenter.receiveData(ConfirmBuyCommonActivity.this.page, urlWeixin, UserUtil.getUid(), orderNo);
                        break;
                    case PAY_WALLET://钱包支付
                        // The balance-pay call marks mall orders with "1" and auction orders with
                        // "2".
                        String productType = null;
                        if (ProductDetailActivity.class.getName().equals(from)) {//商城
                            productType = "1";
                        } else if (AuctionBuyDetailActivity.class.getName().equals(from)) {//赢定的
                            productType = "2";

                        }

                        balancePayPresenter.receiveData(ConfirmBuyCommonActivity.this.page, UserUtil.getUid(), productType, orderNo);
                        break;
                }
            }else if(ProductDetailActivity.class.getName().equals(from)&&("paid".equals(orderInfo.getStatus())||"received".equals(orderInfo.getStatus()))){//商城，米粒支付的时候
                //支付成功
                paySuccess();
            }else{
                UIUtils.showToastSafe("未知错误");
            }
        }

        @Override
        public void showError(String error) {

            // Errors mentioning "充值" or "不足" open a dialog offering "去充值" or "取消" under
            // CODE_CHONGZHI. Other non-empty errors go to the common handler, and an empty error
            // shows nothing.
            if(StringUtils.isNotEmpty(error)&&(error.contains("充值")||error.contains("不足"))){
                //余额不足，弹框提示去充值
                Intent in = new Intent(ConfirmBuyCommonActivity.this, UniversalDialogActivity.class);
                in.putExtra("title", "支付失败");
                in.putExtra("content", error);
                in.putExtra("okbuttonlist", new String[]{"去充值", "取消"});

                startActivityForResultNoAnim(in, CODE_CHONGZHI);
            }else if(StringUtils.isNotEmpty(error)){
                netRequestError(error,false);
            }

        }
    }

    /**
     * 阿里支付
     * @param aliPayInfo
     */
    private void aliPay(String aliPayInfo) {
        // The payment itself runs in AliPayActivity; this screen stays open until the success
        // callback calls paySuccess.
        Intent intent = new Intent(this, AliPayActivity.class);
        intent.putExtra("order", aliPayInfo);
        startActivity(intent);
    }

    private void payFailOrCancel() {
        //此处支付失败或取消不再做了
    }

    private void payWaitResult() {
        //此处支付等待结果不做
    }

    /**
     * Every successful path ends here: wallet results, "paid" or "received" mall orders, and both
     * external payment callbacks.
     */
    private void paySuccess() {
        System.out.println("支付成功哦");
        Intent intent = new Intent();
        String title = null;
        String content = null;
        String shareUrl = null;
        String imageUrl = null;
        // If neither mode matches, all four extras stay null and the success screen still opens.
        if (ProductDetailActivity.class.getName().equals(from) && productData != null) {
            title = productData.getName();
            content = productData.getName();
            shareUrl = productData.getShare_url();
            imageUrl = productData.getPic();

        } else if (AuctionBuyDetailActivity.class.getName().equals(from) && auctionData != null) {
            title = auctionData.getName();
            content = auctionData.getName();
            shareUrl = auctionData.getShare_url();
            imageUrl = auctionData.getPic();
        }
        intent.setClass(this, BuySuccessActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);
        intent.putExtra("shareUrl", shareUrl);
        intent.putExtra("imageUrl", imageUrl);
        startActivity(intent);
        // Finishing means back navigation from the success screen does not return to this confirm
        // screen.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is reloaded for any result code, so a newly added default address replaces the
        // current one or the no-address hint.
        if (requestCode==ADD_ADDRESS_REQUESTCODE){
            netDataReceive(page);
        }
        if (requestCode==CHOOSE_ADDRESS_REQUESTCODE){
            // Without returned data the current address is kept. A chosen address goes through
            // showAddress, so mall postage is fetched again for the new province.
            if (data!=null) {
                address = (AddressListBean.DataBean.AddressesBean) data.getSerializableExtra("newAddress");
                showAddress();
            }
        }

        // Only tv_ok1 on the 33278 dialog opens the binding screen. Any other result leaves the
        // addresses unloaded.
        if(resultCode == 200 && requestCode == 33278) {
            if (data.getIntExtra("button_id",0) == R.id.tv_ok1) {
                Intent intent = new Intent(this, ThirdBindRegisterActivity.class);   //启动绑定手机页面
                startActivityForResult(intent, BIND_MAINACCOUNT_REQUESTCODE);
            }
        }

        // Checked against every request code, so any screen returning 3110 reloads the address
        // list.
        if (resultCode==3110){
            netDataReceive(page);
        }

        //余额不足充值
        if (resultCode == 200 && requestCode == CODE_CHONGZHI)
        {
            // Confirming the recharge dialog only opens the wallet; the order is not retried when
            // the user returns.
            if (data.getIntExtra("button_id", 0) == R.id.tv_ok1)
            {
                //跳转到充值界面
                Intent in_wallet = new Intent(this, MyWalletActivity.class);
                startActivity(in_wallet);
            }
        }
    }

    /**
     * 获取备注
     */
    private String getBeizhu(){
        //控件为空时返回空字符串
        return edtBeizhu == null ? "" : edtBeizhu.getText().toString().trim();
    }
}
