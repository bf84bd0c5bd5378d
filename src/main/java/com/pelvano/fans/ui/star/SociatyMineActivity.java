/*
 * Shows the user's joined fan group as a header, with a pull-to-refresh list of groups below it
 * that is loaded one page at a time from a presenter. initEvent and the pull gestures set the page
 * counter mPage and call netDataReceive, which asks SociatyMinePresenter for that page. The
 * presenter is built with this activity as its UniversalView, and showData and showError are the
 * callbacks for the outcome. showData fills the header, saves the joined group in SociatyUtil and
 * replaces or extends the adapter's list, while showError rolls the page back.
 */
package com.pelvano.fans.ui.star;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.star.SociaMineAdapter;
import com.pelvano.fans.bean.star.SociatyMineBean;
import com.pelvano.fans.mvp.presenter.star.SociatyMinePresenter;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.utils.message.SociatyUtil;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的后援会
 */
public class SociatyMineActivity extends BaseGeneralActivity implements UniversalView<SociatyMineBean.DataBean> {
    String TAG = SociatyMineActivity.class.getSimpleName();

    @Bind(R.id.rong_singlechat_back)
    TextView rong_singlechat_back;
    @Bind(R.id.rong_singlechat_name)
    TextView rong_singlechat_name;
    @Bind(R.id.rong_singlechat_right)
    TextView rong_singlechat_right;
    @Bind(R.id.item_sociatyrecomm_head)
    ImageView item_sociatyrecomm_head;
    @Bind(R.id.item_sociatyrecomm_nickname)
    TextView item_sociatyrecomm_nickname;
    @Bind(R.id.item_sociatyrecomm_hot)
    TextView item_sociatyrecomm_hot;
    @Bind(R.id.item_sociatyrecomm_member)
    TextView item_sociatyrecomm_member;
    @Bind(R.id.item_sociatyrecomm_app)
    TextView item_sociatyrecomm_app;
    @Bind(R.id.sociaty_mine_nojoin)
    TextView sociaty_mine_nojoin;
    @Bind(R.id.sociaty_mine_joingroup)
    LinearLayout sociaty_mine_joingroup;
    @Bind(R.id.sociaty_mine_mysociarlay)
    RelativeLayout sociaty_mine_mysociarlay;
    @Bind(R.id.sociaty_mine_recommend)
    PullToRefreshListView sociaty_mine_recommend;
    @Bind(R.id.sociaty_mine_empty_item_notice)
    View emptyItemNotice;

    /**
     * star_id is read once from SociatyUtil in init. showData may later store a different star id
     * there, but this field keeps the first value for requests and for the create screen.
     */
    Context context;
    String star_id;
    /**
     * recomend_id and recomend_name are set only by showData when a joined group is returned;
     * until then they are null, and the group chat click passes them on as they are.
     */
    String recomend_id;
    String recomend_name;
    String recomend_hot;
    String recomend_member;
    private ListView mListView;
    private SociaMineAdapter mAapter;
    private List<SociatyMineBean.DataBean.GroupBean> mData;

    SociatyMinePresenter sociatyMinePresenter;
    /**
     * Page most recently requested: 1 for the first load and after a pull-down, raised by pull-up
     * and lowered again by showError.
     */
    int mPage = 0;
    /**
     * Starts from the "isadd" intent extra and is then overwritten by each showData according to
     * whether a joined group came back.
     */
    boolean isHaveSociaty = false;

    /**
     * Uses the bound views, so setContentView from initView and the view binding must have run
     * first.
     */
    @Override
    public void init() {
        context = this;
        isHaveSociaty = getIntent().getBooleanExtra("isadd", false);
        rong_singlechat_name.setText("后援会");
        star_id = SociatyUtil.getInstance().getCstarid(context);

        emptyItemNotice.setVisibility(View.GONE);
        mListView = sociaty_mine_recommend.getRefreshableView();
        mData = new ArrayList<>();
        mAapter = new SociaMineAdapter(context, mData, isHaveSociaty);
        mListView.setAdapter(mAapter);
        // initListView creates a new mData and adapter and sets them on mListView, so the pair
        // made just above is replaced. The adapter copies the boolean isHaveSociaty when it is
        // built, so later updates from showData do not reach it.
        initListView();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_sociaty_mine);
    }

    @Override
    public void initEvent() {
        mPage = 1;
        item_sociatyrecomm_app.setVisibility(View.GONE);
        netDataReceive(mPage);
    }

    private void netDataReceive(int mPage) {
        if (sociatyMinePresenter == null) {
            sociatyMinePresenter = new SociatyMinePresenter(this);
        }
        // Parameters in order: user id, star id, page number as text and the constant "7". The
        // page argument shadows the field, so the value passed in is what gets sent.
        String[] params = new String[]{UserUtil.getInstance().getUserId(context), star_id, mPage + "", "7"};
        sociatyMinePresenter.receiveData(mPage, params);
    }

    /**
     * 初始化ListView：设置刷新模式、监听和适配器
     */
    private void initListView() {
        //下拉刷新、上拉加载都开启
        sociaty_mine_recommend.setMode(PullToRefreshBase.Mode.BOTH);
        //指定事件监听
        sociaty_mine_recommend.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pulling down restarts at page 1, so showData clears mData before adding the
                // results.
                mPage = 1;
                netDataReceive(mPage);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The field is advanced before the request goes out. showError steps it back
                // when the request fails.
                mPage++;
                netDataReceive(mPage);
            }
        });
        //初始化
        mData = new ArrayList<>();
        mAapter = new SociaMineAdapter(context, mData, isHaveSociaty);
        mListView.setAdapter(mAapter);
    }

    @Override
    public void showData(int page, SociatyMineBean.DataBean dataBean) {
        // Results can arrive after the activity has started finishing, so they are dropped in that
        // case; a null result is dropped too, without calling onRefreshComplete.
        if (isFinishing()) {
            return;
        }
        if (dataBean == null) {
            return;
        }
        if (sociaty_mine_recommend != null) {
            sociaty_mine_recommend.onRefreshComplete();
        }
        //头部：我的后援会
        if (dataBean.getJoin_group() != null) {
            isHaveSociaty = true;
            rong_singlechat_right.setVisibility(View.GONE);
            sociaty_mine_joingroup.setVisibility(View.VISIBLE);
            sociaty_mine_nojoin.setVisibility(View.GONE);
            SociatyMineBean.DataBean.GroupBean groupBean = dataBean.getJoin_group();
            MyLog.e(TAG, "showData =" + groupBean.getName());
            recomend_id = String.valueOf(groupBean.getId());
            recomend_name = String.valueOf(groupBean.getName());
            item_sociatyrecomm_nickname.setText(recomend_name);
            imageSoso(groupBean.getPic());
            item_sociatyrecomm_hot.setText(groupBean.getHot_count() + "");
            item_sociatyrecomm_member.setText(groupBean.getUser_count() + "");
            SociatyUtil.getInstance().setCstarhead(context, groupBean.getPic());
            SociatyUtil.getInstance().setCstarhot(context, groupBean.getHot_count() + "");
            SociatyUtil.getInstance().setCstarmember(context, groupBean.getUser_count() + "");
            SociatyUtil.getInstance().setCstarnlev(context, groupBean.getLevel());
            SociatyUtil.getInstance().setCstarname(context, groupBean.getName());
            SociatyUtil.getInstance().setCsociatyid(context, recomend_id);
            SociatyUtil.getInstance().setCsociatyIsCheck(context, groupBean.is_check());
            SociatyUtil.getInstance().setCstarid(context, groupBean.getStar_id());
            item_sociatyrecomm_app.setVisibility(View.GONE);
        } else {
            isHaveSociaty = false;
            rong_singlechat_right.setVisibility(View.VISIBLE);
            rong_singlechat_right.setTextSize(16f);
            rong_singlechat_right.setTextColor(getResources().getColor(R.color.start_progress_fd636b));
            rong_singlechat_right.setText("创建后援会");
            sociaty_mine_joingroup.setVisibility(View.GONE);
            sociaty_mine_nojoin.setVisibility(View.VISIBLE);
        }

        if (dataBean.getGroups() == null) {//中间部分：列表展示
            return;
        }
        if (dataBean.getGroups() == null || dataBean.getGroups().size() == 0) {//无数据
            // An empty first page hides the list and shows the notice. An empty later page changes
            // nothing, so if a pull-up to page 3 returns no groups, mPage stays 3 and the next
            // pull-up asks for page 4.
            if (page == 1) {
                sociaty_mine_recommend.setVisibility(View.GONE);
                emptyItemNotice.setVisibility(View.VISIBLE);
            }
            return;
        }
        sociaty_mine_recommend.setVisibility(View.VISIBLE);
        emptyItemNotice.setVisibility(View.GONE);
        // Page 1 replaces the contents; other pages append, so the groups of page 2 follow those
        // of page 1.
        if (page == 1) {
            mData.clear();
        }
        mData.addAll(dataBean.getGroups());
        mAapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String error) {
        MyLog.e(TAG, "showError error=" + error);
        // Example: with page 2 loaded, a pull-up sets mPage to 3; if that request fails it goes
        // back to 2, so the next pull-up asks for 3 again. A failed load on page 1 leaves it at 1.
        if (mPage > 1) {
            mPage--;
        }
        if (sociaty_mine_recommend != null) {
            sociaty_mine_recommend.onRefreshComplete();
        }
    }

    /**
     * Reached through the ViewBinder's listeners for the three clickable header views, which are
     * told apart by id.
     */
    @OnClick({R.id.rong_singlechat_back, R.id.rong_singlechat_right, R.id.sociaty_mine_mysociarlay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rong_singlechat_back:
                finishAndAnimation();
                break;
            case R.id.rong_singlechat_right: //创建后援会
                Intent intentscreate = new Intent(this, SociatyCreateActivity.class);
                intentscreate.putExtra("starid", star_id);//明星id
                intentscreate.putExtra("starname", star_id);//明星id
                startActivity(intentscreate);
                break;
            case R.id.sociaty_mine_mysociarlay: //去后援会聊天
                // If RongIM.getInstance() returns null, no chat opens and only a log line is
                // written.
                if (RongIM.getInstance() != null) {
                    RongIM.getInstance().startGroupChat(context, recomend_id, recomend_name);
                } else {
                    Log.e(TAG, "OnClick: error ============= RongIM == null");
                }
                break;
        }
    }

    private void imageSoso(String headstr) {
        // Skips empty values and the literal text "null"; otherwise loads the picture into the
        // header image without circular cropping.
        if (!StringUtils.isEmpty(headstr) && !headstr.equals("null")) {
            if (item_sociatyrecomm_head != null) {
                ImageLoaderBean loaderBean = new ImageLoaderBean.Builder().isCircle(false).build();
                ImageLoaderPresenter.getInstance(context).load(headstr, item_sociatyrecomm_head, loaderBean);
            }
        }
    }
}
