/*
 * Puts a backpack item up for auction. initEvent reads the item from the "data" extra, shows its
 * picture, name and use time, and creates the presenter. onClick checks the price, works out a
 * start time and an end time from the chosen number of days, and sends them with the item id. The
 * OK button stays disabled while the request runs; an error enables it again, and a success posts
 * two events and closes the screen.
 */
package com.pelvano.fans.ui.mine.auction;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_mvp.presenter.UniversalPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.AuctionSaleListBean;
import com.pelvano.fans.bean.CreateAuctionBean;
import com.pelvano.fans.eventbus.CreateAuctionEvent;
import com.pelvano.fans.eventbus.FinishBagDetailEvent;
import com.pelvano.fans.mvp.model.CreateAuctionModel;
import com.pelvano.fans.utils.UserUtil;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 出售背包物品"data"：填写价格、选择拍卖天数后上架拍卖，从现在开始
 */
public class AuctionSaleDetailActivity extends BaseGeneralActivity implements View.OnClickListener, UniversalView<CreateAuctionBean.DataBean> {

    private AuctionSaleListBean.DataBean.BagsEntity data;
    private EditText etPrice;
    private RadioGroup rgDays;
    private View btnOk;
    private UniversalPresenter presenter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_auction_sale_detail);
    }

    @Override
    public void init() {
        etPrice = (EditText) findViewById(R.id.et_auction_sale_price);
        rgDays = (RadioGroup) findViewById(R.id.rg_auction_sale_days);
        btnOk = findViewById(R.id.tv_auction_sale_ok);
        btnOk.setOnClickListener(this);
        findViewById(R.id.layout_title_left).setOnClickListener(this);
    }

    @Override
    public void initEvent() {
        // The intent must carry "data": the lines below read it without a null check, and onClick
        // and showData use it again.
        data = (AuctionSaleListBean.DataBean.BagsEntity) getIntent().getSerializableExtra("data");
        ImageLoaderPresenter.getInstance(this).load(data.getPic(), (ImageView) findViewById(R.id.iv_auction_sale_pic), new ImageLoaderBean.Builder().build());
        ((TextView) findViewById(R.id.tv_auction_sale_name)).setText(data.getName());
        ((TextView) findViewById(R.id.tv_auction_sale_usetime)).setText(getString(R.string.use_time, data.getEnd_at()));
        presenter = new UniversalPresenter(this, CreateAuctionModel.class);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_title_left) {
            finishAndAnimation();
            return;
        }
        // The trimmed text is what gets sent, not the parsed number; parsing only checks it.
        String price = etPrice.getText().toString().trim();
        double fee = 0;
        try {
            fee = Double.parseDouble(price);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // Text that does not parse leaves fee at 0, so "abc", an empty box and "0" are all
        // rejected by this one check.
        if (fee <= 0) {
            UIUtils.showToastSafe("请输入出售价格");
            return;
        }
        int checked = rgDays.getCheckedRadioButtonId();
        // Any other state, including no checked button (-1), means one day.
        int days = checked == R.id.rb_auction_sale_day7 ? 7 : checked == R.id.rb_auction_sale_day3 ? 3 : 1;
        long now = System.currentTimeMillis();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // Disabling the button blocks a second submission while the first request is still
        // pending.
        btnOk.setEnabled(false);
        presenter.receiveData(1, UserUtil.getUid(), String.valueOf(data.getId()), price,
                format.format(new Date(now)), format.format(new Date(now + days * 24L * 3600 * 1000)));
    }

    @Override
    public void showData(int page, CreateAuctionBean.DataBean result) {
        UIUtils.showToastSafe("上架成功");
        EventBus.getDefault().post(new CreateAuctionEvent(data.getId()));
        EventBus.getDefault().post(new FinishBagDetailEvent());
        finishAndAnimation();
    }

    @Override
    public void showError(String error) {
        btnOk.setEnabled(true);
        netRequestError(error, false);
    }
}
