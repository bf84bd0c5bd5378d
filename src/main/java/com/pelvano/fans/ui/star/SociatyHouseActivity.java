/*
 * Runs the society warehouse screen: a five-page pager of auction list fragments under a tab
 * strip, a category tag panel kept in step with the tabs, a search box, and a contribution value
 * label. init and onResume build the pager and tag panel and attach the search watcher. Either a
 * tag pick or a tab pick updates currentSelctedType and redraws the tags, and a tag pick also
 * moves the tab. Search text goes to the fragment at the pager's current item. initEvent registers
 * with EventBus and requests task and role data; the role reply saves role and contribution
 * through SociatyUtil and refreshes the label, and each SociatyHouseEvent repeats that request.
 */
package com.pelvano.fans.ui.star;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.TabFragmentPagerAdapter;
import com.pelvano.fans.bean.UserInfoBean;
import com.pelvano.fans.bean.star.SociatyGetRoleBean;
import com.pelvano.fans.bean.star.SociatyHouseBean;
import com.pelvano.fans.eventbus.SociatyHouseEvent;
import com.pelvano.fans.fragment.SociatyAuctionSaleListHouseFragment;
import com.pelvano.fans.mvp.presenter.star.SociatyGetRolePresenter;
import com.pelvano.fans.mvp.presenter.star.SociatyHousePresenter;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.utils.message.SociatyUtil;
import com.pelvano.fans.widget.ClearEditText;
import com.pelvano.fans.widget.flowlayout.FlowLayout;
import com.pelvano.fans.widget.flowlayout.TagAdapter;
import com.pelvano.fans.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SociatyHouseActivity extends BaseGeneralActivity implements TextWatcher {

    String TAG = "SociatyHouseActivity";
    @Bind(R.id.rong_singlechat_back)
    TextView rong_singlechat_back;
    @Bind(R.id.rong_singlechat_name)
    TextView rong_singlechat_name;
    @Bind(R.id.sociaty_actionbar_house_value)
    TextView sociaty_actionbar_house_value;
    @Bind(R.id.sociaty_search_titilebar_indicator)
    ClearEditText cetSearch;
    @Bind(R.id.sociaty_house_list)
    TagFlowLayout tflAuctionType;
    @Bind(R.id.sociaty_house_rl)
    RelativeLayout rlAuctionType;
    @Bind(R.id.sociaty_house_vplist)
    ViewPager vpAuction;
    @Bind(R.id.sociaty_titlebar_indicator)
    SlidingTabLayout tlAuction;
    @Bind(R.id.sociaty_opration_titlebar_indicator)
    ImageView ivTypes;
    /**
     * Page number sent with each task request; initEvent sets it to 1 and onResume reuses whatever
     * it holds.
     */
    int page = 1;
    /**
     * Mode value passed into each fragment when it is created; while it keeps its initial 0 it
     * equals TYPE_BUY.
     */
    private int type = 0;

    /**
     * tab + viewPager
     */
    private List<Fragment> fragmentList;
    private TabFragmentPagerAdapter adapter;
    Context context;
    SociatyHousePresenter sociatyHousePresenter;

    public final static int TYPE_BUY = 0;
    public final static int TYPE_SALE = 1;

    public final static String ALL = "全部";
    public final static String TICKETS = "票务";

    @Deprecated
    public static final String TICKET = "门票";
    @Deprecated
    public static final String FRAGMENT = "碎片";
    @Deprecated
    public static final String UNLOCKCARD = "解锁卡";
    @Deprecated
    public static final String SIGNCARD = "补签卡";
    public static final String CARD = "卡券";
    public static final String PROP = "道具";
    @Deprecated
    public static final String CDKEY = "兑换码";
    public static final String CIRCUM = "周边";
    @Deprecated
    public static final String FUNDING = "应援";
    @Deprecated
    public static final String OTHER = "其它";


    /**
     * The order of titles is also the order of pages, tabs and tags: index 1 is TICKETS on the
     * pager, the tab strip and the tag panel alike. This is what lets a tag pick call
     * setCurrentTab with the same index, and a tab pick look up mTitles[position].
     */
    private final String[] mTitles = {ALL, TICKETS, CIRCUM, CARD, PROP};

    // 是否使用背包项目参数
    private boolean isBag = false;

    @Bind(R.id.sociaty_actionbar_house_save)
    Button sociaty_actionbar_house_save;

    SociatyGetRolePresenter sociatyGetRolePresenter;

    @Override
    public void init() {
        context = this;
        initViewPager();
        // currentSelctedType must be set before initTagFlowLayout, because the tag adapter
        // compares each title against it to choose the highlighted style.
        currentSelctedType = ALL;
        initTagFlowLayout();
        cetSearch.addTextChangedListener(this);
    }

    /**
     * Title of the chosen category, compared by equals in the tag adapter; the tag listener and
     * the tab listener both write it, so both views show the same choice.
     */
    private String currentSelctedType;

    private TagAdapter<String> tagAdapter;

    private void initTagFlowLayout() {
        tflAuctionType.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // With setMaxSelectCount(1), the set holds at most one position, so the loop just
                // takes it. An empty set (a deselected tag) leaves index null and the category
                // unchanged, but the tags still redraw and the panel still closes. Example:
                // tapping the third tag gives {2}, so the category becomes CIRCUM and tab 2 is
                // shown.
                Integer index = null;
                for (Integer tmp : selectPosSet) {
                    index = tmp;
                }
                if (index != null) {
                    currentSelctedType = mTitles[index];
                    tlAuction.setCurrentTab(index);
                }
                // notifyDataChanged makes the adapter rebuild every tag view, which reapplies the
                // highlight for the new currentSelctedType.
                tagAdapter.notifyDataChanged();
                showTypes(false);
            }
        });
        tflAuctionType.setMaxSelectCount(1);
        tagAdapter = new TagAdapter<String>(mTitles) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {

                TextView tvItem = (TextView) LayoutInflater.from(SociatyHouseActivity.this).inflate(R.layout.activity_auction_list_type_item, tflAuctionType, false);
                // The chosen tag gets the main-colour background with white text, and every other
                // tag a white background with grey text. Views are inflated anew on each redraw,
                // so no styling carries over from an earlier selection.
                if (mTitles[position].equals(currentSelctedType)) {
                    tvItem.setBackgroundResource(R.drawable.radius_big_maincolor_common);
                    tvItem.setTextColor(getResources().getColor(R.color.white));
                } else {
                    tvItem.setBackgroundResource(R.drawable.radius_big_white_common);
                    tvItem.setTextColor(getResources().getColor(R.color.text_color_aaaaaa));
                }
                tvItem.setText(mTitles[position]);
                return tvItem;
            }
        };
        tflAuctionType.setAdapter(tagAdapter);

    }

    /**
     * With isShow true, the category panel opens with its in-animation and an up arrow; with
     * false, it hides with the out-animation and a down arrow.
     */
    private void showTypes(boolean isShow) {
        if (isShow) {
            rlAuctionType.setVisibility(View.VISIBLE);
            rlAuctionType.startAnimation(AnimationUtils.loadAnimation(this, R.anim.auction_list_type_in));
            ivTypes.setImageResource(R.drawable.arrow_top);
        } else {
            rlAuctionType.setVisibility(View.GONE);
            rlAuctionType.startAnimation(AnimationUtils.loadAnimation(this, R.anim.auction_list_type_out));
            ivTypes.setImageResource(R.drawable.arrow_bottom);
        }
    }

    private void initViewPager() {

        // 依次为全部/票务/周边/卡券/道具。onResume再次调用时沿用这些fragment：新的适配器按tag取回的
        // 正是它们，搜索也才能交给显示中的那一页
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
            fragmentList.add(SociatyAuctionSaleListHouseFragment.newInstance(SociatyAuctionSaleListHouseFragment.class.getSimpleName(), this, 0, type, isBag));
            fragmentList.add(SociatyAuctionSaleListHouseFragment.newInstance(SociatyAuctionSaleListHouseFragment.class.getSimpleName(), this, 1, type, isBag));
            fragmentList.add(SociatyAuctionSaleListHouseFragment.newInstance(SociatyAuctionSaleListHouseFragment.class.getSimpleName(), this, 2, type, isBag));
            fragmentList.add(SociatyAuctionSaleListHouseFragment.newInstance(SociatyAuctionSaleListHouseFragment.class.getSimpleName(), this, 3, type, isBag));
            fragmentList.add(SociatyAuctionSaleListHouseFragment.newInstance(SociatyAuctionSaleListHouseFragment.class.getSimpleName(), this, 4, type, isBag));
        }
        // A limit of 7 exceeds the five pages, so the pager keeps every fragment alive instead of
        // destroying off-screen ones.
        vpAuction.setOffscreenPageLimit(7);
        vpAuction.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), fragmentList, mTitles));
        tlAuction.setViewPager(vpAuction);
        tlAuction.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // A tab pick mirrors a tag pick: the category follows the tab and the tags redraw.
                // The current search text is then passed to the fragment at the pager's current
                // item, so a switched page filters by the same words.
                currentSelctedType = mTitles[position];
                tagAdapter.notifyDataChanged();
                ((SociatyAuctionSaleListHouseFragment) fragmentList.get(vpAuction.getCurrentItem())).setSearchText(searchStr);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Last text read from the search box; it is null until the first edit, and that null is what a
     * tab switch passes on before any typing.
     */
    private String searchStr;

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Reads the whole text from the box rather than the Editable argument and hands it only to
        // the fragment at the pager's current item; other pages get it when their tab is selected.
        searchStr = cetSearch.getText().toString();
        ((SociatyAuctionSaleListHouseFragment) fragmentList.get(vpAuction.getCurrentItem())).setSearchText(searchStr);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_sociaty_house);
        rong_singlechat_name.setText("仓库");
    }

    private UserInfoBean.DataBean userInfoBean;

    @Override
    public void initEvent() {
        EventBus.getDefault().register(this);
        context = this;
        page = 1;

        // The label first shows the contribution value already stored in SociatyUtil; the role
        // request below replaces it with a fresh value when it succeeds.
        sociaty_actionbar_house_value.setText("" + SociatyUtil.getInstance().getCsociatyDevo(this));

        sociatyHousePresenter = new SociatyHousePresenter(new SociatyTaskRequest());
        sociatyHousePresenter.receiveData(page, UserUtil.getUid(), SociatyUtil.getInstance().getCsociatyid(this), "30");

        // Created lazily and then reused, because onMainThread depends on the same presenter.
        if (sociatyGetRolePresenter == null)
            sociatyGetRolePresenter = new SociatyGetRolePresenter(new SociatyRoleRequest());
        sociatyGetRolePresenter.receiveData(1, UserUtil.getUid(), SociatyUtil.getInstance().getCsociatyid(SociatyHouseActivity.this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume sets a new page adapter (over the same fragments) and a new tag adapter and
        // resets the category to ALL, so a selected tab is not kept across pause and resume.
        context = this;
        initViewPager();
        currentSelctedType = ALL;
        initTagFlowLayout();
        cetSearch.addTextChangedListener(this);
        // The null check keeps onResume working whether or not initEvent has already created the
        // presenter, and the task request is sent again on every resume.
        if (sociatyHousePresenter == null)
            sociatyHousePresenter = new SociatyHousePresenter(new SociatyTaskRequest());
        sociatyHousePresenter.receiveData(page, UserUtil.getUid(), SociatyUtil.getInstance().getCsociatyid(this), "30");
    }

    class SociatyTaskRequest implements UniversalView<SociatyHouseBean.DataBean> {

        @Override
        public void showData(int page, SociatyHouseBean.DataBean data) {
            // The task reply is only logged, with its task count or 0 when tasks is null, and is
            // ignored once the activity is finishing.
            if (!isFinishing()) {
                MyLog.e(TAG, "data.isnull =" + (data.getTasks() == null) + ",data.size=" + (data.getTasks() == null ? 0 : data.getTasks().size()));

            }
        }

        @Override
        public void showError(String error) {
            netRequestError(error, false);
        }
    }

    /**
     * Each SociatyHouseEvent repeats the role request so the contribution label is refreshed;
     * events arrive only between register in initEvent and unregister in onDestroy.
     */
    @Subscribe
    public void onMainThread(SociatyHouseEvent event) {
        MyLog.e(TAG, "event=更新贡献值 ");
        if (sociatyGetRolePresenter == null)
            sociatyGetRolePresenter = new SociatyGetRolePresenter(new SociatyRoleRequest());
        sociatyGetRolePresenter.receiveData(1, UserUtil.getUid(), SociatyUtil.getInstance().getCsociatyid(SociatyHouseActivity.this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.rong_singlechat_back, R.id.rong_singlechat_name, R.id.sociaty_actionbar_house_save})
    public void onClick(View view) {
        // Back finishes with the base class's transition and the save button opens
        // SociatyBagActivity. A click on the name view matches no case and does nothing.
        switch (view.getId()) {
            case R.id.rong_singlechat_back:
                finishAndAnimation();
                break;
            case R.id.sociaty_actionbar_house_save:
                Intent bagIntent = new Intent(this, SociatyBagActivity.class);
                bagIntent.putExtra("type", SociatyBagActivity.TYPE_SALE);
                bagIntent.putExtra("isBag", true);
                startActivity(bagIntent);
                break;
        }
    }


    class SociatyRoleRequest implements UniversalView<SociatyGetRoleBean.DataBean> {

        @Override
        public void showData(int page, SociatyGetRoleBean.DataBean data) {
            // A null reply logs null and changes nothing. Otherwise, role and contribution are
            // stored through SociatyUtil before the label is set from that store, so the label
            // matches the saved value.
            MyLog.e(TAG, "sociatycreaterequest data====" + (data == null ? null : data.getGroup_user().getRole()));
            if (data != null) {
                SociatyUtil.getInstance().setCsrole(SociatyHouseActivity.this, data.getGroup_user().getRole());
                SociatyUtil.getInstance().setCsociatyDevo(SociatyHouseActivity.this, data.getGroup_user().getDevote_count());
                sociaty_actionbar_house_value.setText("" + SociatyUtil.getInstance().getCsociatyDevo(SociatyHouseActivity.this));
            }
        }

        @Override
        public void showError(String error) {
            MyLog.e(TAG, "sociatycreaterequest error====" + error);
            // Role errors appear as a short toast with the error text, while task errors go to
            // netRequestError.
            Toast.makeText(SociatyHouseActivity.this, error, Toast.LENGTH_SHORT).show();
        }
    }
}
