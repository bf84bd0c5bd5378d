/*
 * Shows one supporters' club welfare item and offers automatic or manual issuing of it. init reads
 * the item id and remaining count from the intent, caches the count in SociatyUtil and sets up
 * pull-to-refresh. initEvent creates ProductDetailPresenter and loads page 1, and each pull-down
 * repeats that load. The activity receives the detail in showData, which fills the image, the name
 * and the rich-text description. Auto issuing goes through SociatyWelfAutoPresenter, whose results
 * arrive in the inner SociatyWelfAutoRequest, while manual issuing hands the id and count to
 * SocatyWelfaresHandActivity.
 */
package com.pelvano.fans.ui.star;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.baseproject.utils.Profile;
import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshScrollView;
import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.MallProductBean;
import com.pelvano.fans.mvp.presenter.ProductDetailPresenter;
import com.pelvano.fans.mvp.presenter.star.SociatyWelfAutoPresenter;
import com.pelvano.fans.ui.mine.mall.ConfirmBuyCommonActivity;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.utils.message.SociatyUtil;
import com.zzhoujay.richtext.RichText;

/**
 * 后援会福利详情
 */
public class SociatyWelfDetailActivity extends BaseGeneralActivity implements UniversalView<MallProductBean.DataBean> {

    @Bind(R.id.ptrsv_activity_mall_product_list)
    PullToRefreshScrollView ptrsvProduct;
    @Bind(R.id.iv_picture_activity_commondity_detail)
    ImageView ivPic;
    @Bind(R.id.tv_commondity_name_activity_commondity_detail)
    TextView tvProductName;
    @Bind(R.id.tv_description_activity_commondity_detail)
    TextView tvDescription;
    /**
     * Only the initial load and pull-down assign it, both to 1, so it is 1 in every request sent
     * from this code.
     */
    private int page;
    @Bind(R.id.rong_singlechat_back)
    TextView rong_singlechat_back;
    @Bind(R.id.rong_singlechat_name)
    TextView rong_singlechat_name;
    /**
     * A missing "id" extra leaves it 0, which is then sent as "0" to both presenters and passed as
     * the welf_id extra.
     */
    private int productId;
    private ProductDetailPresenter presenter;
    /**
     * Latest detail from showData; stays null until the first successful load.
     */
    private MallProductBean.DataBean productData;
    @Bind(R.id.sociaty_welfdetail_hand)
    TextView sociaty_welfdetail_hand;
    @Bind(R.id.sociaty_welfdetail_auto)
    TextView sociaty_welfdetail_auto;
    Context context;
    private int surplus_num;
    SociatyWelfAutoPresenter sociatyWelfAutoPresenter;
    String TAG = "SociatyWelfDetailsActivity";

    @Override
    public void initView() {
        setContentView(R.layout.activity_sociaty_welf_detail);
    }

    @Override
    public void init() {
        productId = getIntent().getIntExtra("id", 0);
        surplus_num = getIntent().getIntExtra("surplus_num", 0);
        // Fixed header text; the loaded name goes to tvProductName, not here.
        rong_singlechat_name.setText("商品标题");
        context = this;
        // Stores the remaining count, 0 if the extra is absent, in the shared SociatyUtil store
        // before any request is sent.
        SociatyUtil.getInstance().setCsociatyProNum(context, surplus_num);
        sociatyWelfAutoPresenter = new SociatyWelfAutoPresenter(new SociatyWelfAutoRequest());
        initPtrScrollView();
    }

    private void initPtrScrollView() {
        ptrsvProduct.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Pull-down restarts at page 1 and re-requests the same item; pull-up is empty, so
                // the detail is only ever loaded as a single page.
                page = 1;
                netDataReceive(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {

            }
        });
    }

    @Override
    public void initEvent() {
        // netDataReceive dereferences presenter, so it has to exist before the first load, which
        // follows directly.
        presenter = new ProductDetailPresenter(this);
        page = 1;
        netDataReceive(page);
    }

    private void netDataReceive(int page) {
        // The id goes out as its decimal string, for example 42 becomes "42".
        presenter.receiveData(page, UserUtil.getUid(), String.valueOf(productId));
    }

    @OnClick({R.id.rong_singlechat_back, R.id.sociaty_welfdetail_auto, R.id.sociaty_welfdetail_hand})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rong_singlechat_back:
                finishAndAnimation();
                break;
            case R.id.sociaty_welfdetail_auto:
                // Sends page 1, the user id, the cached club id and the item id as text;
                // SociatyWelfAutoRequest only toasts and logs the result, so this screen stays
                // open and the counts are not changed.
                sociatyWelfAutoPresenter.receiveData(1, UserUtil.getUid(), SociatyUtil.getInstance().getCsociatyid(context), "" + productId);
                break;
            case R.id.sociaty_welfdetail_hand:
                // Passes the count read from the intent in init, not a value refreshed since.
                Intent whIntent = new Intent(this, SocatyWelfaresHandActivity.class);
                whIntent.putExtra("welf_id", productId);
                whIntent.putExtra("surplus_num", surplus_num);
                startActivity(whIntent);
                break;
            default:
                break;
        }

    }

    private void buy() {
        if (productData != null) {
            Intent intent = new Intent();
            intent.setClass(this, ConfirmBuyCommonActivity.class);
            intent.putExtra("productData", productData);
            intent.putExtra("from", SociatyWelfDetailActivity.class.getName());
            startActivity(intent);
        }
    }

    @Override
    public void showData(int page, MallProductBean.DataBean data) {
        // A response that arrives once the activity is finishing is ignored, so the views of a
        // closing screen are not filled.
        if (!isFinishing()) {
            if (ptrsvProduct != null) {
                // Ends the refresh indicator for both the first load and pull-down reloads.
                ptrsvProduct.onRefreshComplete();
            }
            productData = data;
            ImageLoaderBean bean = new ImageLoaderBean.Builder().build();
            // The image loads with default builder options, through the loader obtained with the
            // app-wide context.
            ImageLoaderPresenter.getInstance(Profile.mContext).load(data.getPic(), ivPic, bean);
            tvProductName.setText(data.getName());
            // The description is rendered as rich text, with tappable images, rather than set as
            // plain text.
            fubenwen(data.getDirection(), tvDescription);
        }
    }

    @Override
    public void showError(String error) {
        // The refresh indicator is stopped on errors too, so the user can pull again to retry.
        netRequestError(error, false);
        if (ptrsvProduct != null) {
            ptrsvProduct.onRefreshComplete();
        }
    }

    private void fubenwen(String content, TextView tv) {
        // RichText is bound to this activity, which lets onDestroy clear everything it loaded
        // under that key. Tapping an image opens ImageActivity with every image URL in the text,
        // the HD flag and the tapped index, for example position 2 for the third image.
        RichText
                .from(content)
                .bind(this)
                .clickable(true)
                .autoFix(true)
                .imageClick((imageUrls, position) -> {
                    Intent intent = new Intent(context, ImageActivity.class);
                    // 保存的是当前页面所有图片的url集合
                    intent.putExtra("intent_images_array", imageUrls.toArray(new String[imageUrls.size()]));
                    // 是否是高清原图
                    intent.putExtra("has_hd_image", true);
                    //当前点击的图片索引位置
                    intent.putExtra("position", position);
                    startActivity(intent);
                })
                .into(tv);
    }

    @Override
    protected void onDestroy() {
        // Clears what RichText holds for this activity before the base class tears it down; it
        // must be the same object that was passed to bind.
        RichText.clear(this);
        super.onDestroy();
    }

    class SociatyWelfAutoRequest implements UniversalView<String> {

        @Override
        public void showData(int page, String data) {

            // Success only shows a toast and logs the raw response.
            Toast.makeText(SociatyWelfDetailActivity.this, "发放成功", Toast.LENGTH_LONG).show();

            MyLog.e(TAG, "sociatycreaterequest data====" + data);
        }

        @Override
        public void showError(String error) {
            MyLog.e(TAG, "sociatycreaterequest error====" + error);
            Toast.makeText(SociatyWelfDetailActivity.this, error, Toast.LENGTH_SHORT).show();

        }
    }
}
