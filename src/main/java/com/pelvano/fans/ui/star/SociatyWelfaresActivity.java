/*
 * Shows a two-column grid of welfare items for the user's current society, loaded 20 at a time
 * through a presenter that gets this activity as its view and answers through showData or
 * showError. initView sets the layout, init sets the title and configures the grid and its
 * adapter, and initEvent creates the presenter, which netDataReceive needs, then requests page 1.
 * Pull-down reloads from page 1, and pull-up requests whatever page the counter holds. showData
 * advances that counter after each non-empty result. Tapping an item opens its detail screen, and
 * the tips text opens a dialog.
 */
package com.pelvano.fans.ui.star;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanravio.library.pulltorefresh.GridViewWithHeaderAndFooter;
import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshGridView;
import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.quick.CommonAdapter;
import com.pelvano.fans.adapter.quick.ViewHolder;
import com.pelvano.fans.bean.star.SociatyWelfaresBean;
import com.pelvano.fans.mvp.presenter.star.SociatyWelfaresListPresenter;
import com.pelvano.fans.ui.UniversalDialogActivity;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.utils.message.SociatyUtil;

import java.util.ArrayList;
import java.util.List;

public class SociatyWelfaresActivity extends BaseGeneralActivity implements UniversalView<SociatyWelfaresBean.DataBean>, AdapterView.OnItemClickListener {
    @Bind(R.id.sociaty_welfares_list)
    PullToRefreshGridView ptrgvMall;
    @Bind(R.id.rong_singlechat_name)
    TextView rong_singlechat_name;
    @Bind(R.id.sociaty_welfares_tips)
    TextView sociaty_welfares_tips;
    @Bind(R.id.sociaty_welfares_empty)
    RelativeLayout sociaty_welfares_empty;
    String TAG = SociatyWelfaresActivity.class.getSimpleName();
    SociatyWelfaresListPresenter sociatyWelfaresListPresenter;
    /**
     * Next page number to request. initEvent sets it to 1, pull-down resets it to 1, and showData
     * raises it by one after each non-empty page.
     */
    int page = 0;
    /**
     * Items currently shown in the grid, given to the adapter. Item clicks index into it by
     * position, so it has to stay in step with what the grid displays.
     */
    List<SociatyWelfaresBean.DataBean.WelfaresBean> wlist = new ArrayList<>();
    Context context;
    private CommonAdapter<SociatyWelfaresBean.DataBean.WelfaresBean> adapter;

    @Override
    public void init() {
        context = this;
        rong_singlechat_name.setText("福利");
        initGridView();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_sociaty_welfares);
    }

    @Override
    public void initEvent() {
        sociatyWelfaresListPresenter = new SociatyWelfaresListPresenter(this);
        page = 1;
        netDataReceive(page);
    }

    /**
     * Handles both the back button and the tips text, telling them apart by view id. The tips text
     * opens a dialog activity, passing a title and a single confirm-button label as extras.
     */
    @OnClick({R.id.rong_singlechat_back, R.id.sociaty_welfares_tips})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rong_singlechat_back:
                finishAndAnimation();
                break;
            case R.id.sociaty_welfares_tips:
                Intent in = new Intent(this, UniversalDialogActivity.class);
                in.putExtra("title", "获取更多福利，请联系饭米粒客服");
                in.putExtra("okbuttonlist", new String[]{"确认"});
                startActivityNoAnim(in);
                break;
        }
    }

    private void initGridView() {

        // BOTH enables the pull-down and pull-up gestures, which map to the two callbacks below.
        ptrgvMall.setMode(PullToRefreshBase.Mode.BOTH);
        ptrgvMall.getRefreshableView().setNumColumns(2);
        ptrgvMall.getRefreshableView().setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        ptrgvMall.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<GridViewWithHeaderAndFooter>() {

            /**
             * 下拉刷新
             */
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
                page = 1;
                netDataReceive(page);
            }

            /**
             * 上拉刷新
             */
            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<GridViewWithHeaderAndFooter> refreshView) {
                // Uses the current counter. After page 1 returns items the counter is 2, so this
                // asks for page 2. If the last page came back empty, the counter was not advanced
                // and the same page is requested again.
                netDataReceive(page);
            }
        });
        // Each cell loads the item's picture, shows its name, and shows the remaining count with a
        // unit chosen by product type. For example, a surplus of 3 with type ticket gives "3个票务".
        // Any other type sets no price text.
        adapter = new CommonAdapter<SociatyWelfaresBean.DataBean.WelfaresBean>(this, wlist, R.layout.activity_mall_product_list_item) {
            @Override
            public void convert(ViewHolder holder, SociatyWelfaresBean.DataBean.WelfaresBean welfaresBean) {
                ImageLoaderBean bean = new ImageLoaderBean.Builder().build();
                ImageLoaderPresenter.getInstance(mContext).load(welfaresBean.getPic(), (ImageView) holder.getView(R.id.iv_product_activity_mall_product_list_item), bean);
                holder.setText(R.id.tv_name_activity_mall_product_list_item, welfaresBean.getName());
                if (welfaresBean.getProduct_type().equals("ticket")) {
                    holder.setText(R.id.tv_price_activity_mall_product_list_item, welfaresBean.getSurplus_num() + "个票务");
                } else if (welfaresBean.getProduct_type().equals("zhoubian")) {
                    holder.setText(R.id.tv_price_activity_mall_product_list_item, welfaresBean.getSurplus_num() + "个周边");
                } else if (welfaresBean.getProduct_type().equals("daoju")) {
                    holder.setText(R.id.tv_price_activity_mall_product_list_item, welfaresBean.getSurplus_num() + "个道具");
                } else if (welfaresBean.getProduct_type().equals("kaquan")) {
                    holder.setText(R.id.tv_price_activity_mall_product_list_item, welfaresBean.getSurplus_num() + "个卡券");
                }
            }
        };
        ptrgvMall.setAdapter(adapter);
        ptrgvMall.setOnItemClickListener(this);
    }

    private void netDataReceive(int page) {
        // Requests the given page for the current user id and the current society id, with a page
        // size of "20".
        sociatyWelfaresListPresenter.receiveData(page, UserUtil.getUid(), SociatyUtil.getInstance().getCsociatyid(context), "20");
    }

    @Override
    public void showData(int page, SociatyWelfaresBean.DataBean dataBean) {
        // Skips every update once the activity is finishing, so a late response does not touch a
        // closing screen.
        if (!isFinishing()) {
            if (ptrgvMall != null) {
                // Stops the refresh indicator, whichever gesture started the request.
                ptrgvMall.onRefreshComplete();
            }
            // Page 1 replaces the list, so a pull-down drops every item loaded so far. Later pages
            // append to it.
            if (page == 1) {
                wlist.clear();
            }
            // Only a non-empty result advances the counter and adds items. A null or empty welfare
            // list leaves both unchanged.
            if (dataBean.getWelfares() != null && dataBean.getWelfares().size() > 0) {
                this.page++;
                wlist.addAll(dataBean.getWelfares());
            }
            adapter.notifyDataSetChanged();
            // The empty view is decided from the whole list, so an empty later page keeps the
            // earlier items showing.
            if (wlist == null || wlist.size() == 0) {
                sociaty_welfares_empty.setVisibility(View.VISIBLE);
            } else {
                sociaty_welfares_empty.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showError(String msg) {
        // Hands the message to the base class, then stops the refresh indicator so the user can
        // pull again, and also shows the message in a long toast.
        netRequestError(msg, false);
        if (ptrgvMall != null) {
            ptrgvMall.onRefreshComplete();
        }
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        Intent intent = new Intent();
        intent.setClass(this, SociatyWelfDetailActivity.class);
        // The position indexes wlist directly. The detail screen gets the item's id, the fixed
        // type "product" and its remaining count.
        intent.putExtra("id", wlist.get(position).getId());
        intent.putExtra("type", "product");
        intent.putExtra("surplus_num", wlist.get(position).getSurplus_num());
        startActivity(intent);
    }
}
