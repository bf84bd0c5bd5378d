/*
 * Shows a five-category auction list in buy or sale mode, chosen by the launching intent, with a
 * tab strip, a swipeable pager, a drop-down tag panel and a search box kept in sync. init reads
 * the intent extras, builds one list fragment per category in initViewPager, then sets up the tag
 * panel. Tabs, pager pages, tags and fragments share one index into mTitles, and
 * currentSelctedType records which title is highlighted. Choosing a tag moves the tab strip, and
 * choosing a tab re-highlights the tags and hands the current search text to that page's fragment.
 * Each edit in the search box passes the text to the visible page.
 */
package com.pelvano.fans.ui.mine.auction;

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

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.OtherUtils.SoftKeyBoardUtil;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.TabFragmentPagerAdapter;
import com.pelvano.fans.bean.UserInfoBean;
import com.pelvano.fans.fragment.AuctionBuyListFragment;
import com.pelvano.fans.fragment.AuctionSaleListFragment;
import com.pelvano.fans.widget.ClearEditText;
import com.pelvano.fans.widget.flowlayout.FlowLayout;
import com.pelvano.fans.widget.flowlayout.TagAdapter;
import com.pelvano.fans.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * description: 拍卖列表
 */
public class AuctionListActivity extends BaseGeneralActivity implements TextWatcher{

    /**
     * Category titles for tabs and tags; of these constants only ALL, TICKETS, CIRCUM, CARD and
     * PROP are placed in mTitles.
     */
    public static final String ALL = "全部";
    public static final String TICKETS = "门票";
    public static final String CIRCUM = "周边";
    public static final String CARD = "卡券";
    @Deprecated
    public static final String FUNDING = "应援";
    @Deprecated
    public static final String CDKEY = "兑换码";
    @Deprecated
    public static final String FRAGMENT = "碎片";
    public static final String PROP = "道具";
    @Deprecated
    public static final String UNLOCKCARD = "解锁卡";
    @Deprecated
    public static final String TICKET = "门票";
    @Deprecated
    public static final String SIGNCARD = "补签卡";
    @Deprecated
    public static final String OTHER = "其它";

    @Bind(R.id.iv_back_titlebar_indicator)
    ImageView ivBack;
    @Bind(R.id.tl_titlebar_indicator)
    SlidingTabLayout tlAuction;
    @Bind(R.id.iv_opration_titlebar_indicator)
    ImageView ivTypes;
    @Bind(R.id.rl_actionbar_bottom)
    RelativeLayout rlBottomBar;
    @Bind(R.id.tv_content_actionbar_bottom)
    TextView tvMoneyCount;
    @Bind(R.id.btn_opration_actionbar_bottom)
    Button btnRecharge;
    @Bind(R.id.vp_activity_auction_list)
    ViewPager vpAuction;
    @Bind(R.id.tfl_type_activity_auction_list)
    TagFlowLayout tflAuctionType;
    @Bind(R.id.rl_type_activity_auction_list)
    RelativeLayout rlAuctionType;
    @Bind(R.id.cet_search_titilebar_indicator)
    ClearEditText cetSearch;

    /**
     * Optional user data from the intent; only its rmb value is read, to fill the balance text in
     * buy mode.
     */
    private UserInfoBean.DataBean userInfoBean;

    public static final int TYPE_BUY = 0;
    public static final int TYPE_SALE = 1;
    /**
     * Decides which fragment class fills fragmentList, whether the bottom bar is shown, and which
     * cast the search code applies.
     */
    private int type;
    private TabFragmentPagerAdapter adapter;
    private List<Fragment> fragmentList;
    private String searchStr;
    /**
     * Position i of the tabs, the tags and fragmentList all refers to mTitles[i], so this order
     * fixes indices 0 to 4 for every part of the screen.
     */
    private final String[] mTitles = {
            ALL,
            TICKETS,
            CIRCUM,
            CARD,
            PROP
    };
    private TagAdapter<String> tagAdapter;
    /**
     * Title whose tag is drawn highlighted; getView compares each title against it with equals.
     */
    private String currentSelctedType;
    private boolean isBag = false;

    @Override
    public void initView() {
        setContentView(R.layout.activity_auction_list);
    }

    @Override
    public void init() {
        // Both extras have defaults, so an intent without them opens buy mode with isBag false;
        // userData may be absent, leaving userInfoBean null.
        isBag = getIntent().getBooleanExtra("isBag",false);
        type = getIntent().getIntExtra("type",TYPE_BUY);
        userInfoBean = (UserInfoBean.DataBean) getIntent().getSerializableExtra("userData");
        if(type == TYPE_BUY){
            rlBottomBar.setVisibility(View.VISIBLE);
            if(userInfoBean != null){
                // getRmb() must hold a numeric string, because Double.parseDouble throws on
                // non-numeric text or null before the label is set.
                tvMoneyCount.setText("余额：" + getString(R.string.numofrmb,Double.parseDouble(userInfoBean.getRmb())));
            }
        }else if(type == TYPE_SALE){
            rlBottomBar.setVisibility(View.GONE);

        }

        // initViewPager reads type and isBag, so it must follow the extras. currentSelctedType is
        // set before initTagFlowLayout so the first tags drawn highlight ALL. tagAdapter, which
        // onTabSelect calls, exists only once initTagFlowLayout has run.
        initViewPager();
        currentSelctedType = ALL;
        initTagFlowLayout();
        btnRecharge.setText(getString(R.string.recharge));
        cetSearch.addTextChangedListener(this);
    }

    private void initTagFlowLayout(){
        // When a tag is picked, sync the type, the tab strip and the highlight, then close the
        // panel.
        tflAuctionType.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // at most one tag can be selected; take the last entry
                Integer index = null;
                for (Integer s : selectPosSet) {
                    index = s;
                }
                // An empty set leaves currentSelctedType and the tab unchanged, but the tags are
                // still redrawn and the panel is closed.
                if(index != null){
                    // Example: tapping the third tag gives the set {2}, so currentSelctedType
                    // becomes mTitles[2] and tab 2 is selected.
                    currentSelctedType = mTitles[index];
                    tlAuction.setCurrentTab(index);
                }
                tagAdapter.notifyDataChanged();
                showTypes(false);
            }
        });
        // Caps selection at one tag, which is what lets the loop above treat the set as a single
        // index.
        tflAuctionType.setMaxSelectCount(1);
        tagAdapter = new TagAdapter<String>(mTitles) {

            @Override
            public View getView(FlowLayout parent, int position, String o) {
                // Each call inflates a new TextView and colours it by comparing its title with
                // currentSelctedType, so the highlight reflects that field at the time the views
                // are built.
                TextView tvItem = (TextView) LayoutInflater.from(AuctionListActivity.this).inflate(R.layout.activity_auction_list_type_item,tflAuctionType,false);
                if(mTitles[position].equals(currentSelctedType)){
                    tvItem.setBackgroundResource(R.drawable.radius_big_maincolor_common);
                    tvItem.setTextColor(getResources().getColor(R.color.white));
                }else{
                    tvItem.setBackgroundResource(R.drawable.radius_big_white_common);
                    tvItem.setTextColor(getResources().getColor(R.color.text_color_aaaaaa));
                }
                tvItem.setText(mTitles[position]);
                return tvItem;
            }

        };
        tflAuctionType.setAdapter(tagAdapter);

    }

    private void initViewPager(){
        fragmentList = new ArrayList<>();
        // Five fragments are created, one per mTitles entry, each given its index 0 to 4 and the
        // mode; sale fragments also receive isBag. If type matches neither constant, the list
        // stays empty.
        if(type == TYPE_SALE){
            fragmentList.add(AuctionSaleListFragment.newInstance("AuctionSaleListFragment",this,0,type,isBag));
            fragmentList.add(AuctionSaleListFragment.newInstance("AuctionSaleListFragment",this,1,type,isBag));
            fragmentList.add(AuctionSaleListFragment.newInstance("AuctionSaleListFragment",this,2,type,isBag));
            fragmentList.add(AuctionSaleListFragment.newInstance("AuctionSaleListFragment",this,3,type,isBag));
            fragmentList.add(AuctionSaleListFragment.newInstance("AuctionSaleListFragment",this,4,type,isBag));
        }else if(type == TYPE_BUY){
            fragmentList.add(AuctionBuyListFragment.newInstance("AuctionBuyListFragment",this,0,type));
            fragmentList.add(AuctionBuyListFragment.newInstance("AuctionBuyListFragment",this,1,type));
            fragmentList.add(AuctionBuyListFragment.newInstance("AuctionBuyListFragment",this,2,type));
            fragmentList.add(AuctionBuyListFragment.newInstance("AuctionBuyListFragment",this,3,type));
            fragmentList.add(AuctionBuyListFragment.newInstance("AuctionBuyListFragment",this,4,type));
        }


        // A limit of 7 exceeds the four neighbours any of the five pages can have, so ViewPager
        // retains all five pages instead of destroying off-screen ones.
        vpAuction.setOffscreenPageLimit(7);
        vpAuction.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(),fragmentList,mTitles));

        tlAuction.setViewPager(vpAuction);

        tlAuction.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                currentSelctedType = mTitles[position];
                tagAdapter.notifyDataChanged();
                // Reapplies the latest search text to the page now shown, so text typed while
                // another tab was visible also filters this one. The fragment is picked by the
                // pager's current item, and searchStr is still null before the first edit.
                if(type == TYPE_SALE){
                    ((AuctionSaleListFragment)fragmentList.get(vpAuction.getCurrentItem())).setSearchText(searchStr);
                }else if(type == TYPE_BUY){
                    ((AuctionBuyListFragment)fragmentList.get(vpAuction.getCurrentItem())).setSearchText(searchStr);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.iv_back_titlebar_indicator,
            R.id.iv_opration_titlebar_indicator,
            R.id.btn_opration_actionbar_bottom,
            R.id.rl_type_activity_auction_list})
    public void onClick(View view){
        // The arrow toggles the type panel according to its current visibility, while a tap on the
        // panel's own layout only closes it.
        switch (view.getId()){
            case R.id.iv_back_titlebar_indicator:
                finishAndAnimation();
                break;
            case R.id.iv_opration_titlebar_indicator:
                if(rlAuctionType.getVisibility() == View.VISIBLE){
                    showTypes(false);
                }else{
                    showTypes(true);
                }
                break;
            case R.id.btn_opration_actionbar_bottom:

                break;
            case R.id.rl_type_activity_auction_list:
                showTypes(false);
                break;
        }
    }

    /**
     * Shows or hides the tag panel with its in or out animation and flips the arrow icon to match;
     * the arrow, the panel background and tag selection all call it.
     */
    private void showTypes(boolean isShow){
        if(isShow){
            rlAuctionType.setVisibility(View.VISIBLE);
            rlAuctionType.startAnimation(AnimationUtils.loadAnimation(this,R.anim.auction_list_type_in));
            ivTypes.setImageResource(R.drawable.arrow_top);
        }else{
            rlAuctionType.setVisibility(View.GONE);
            rlAuctionType.startAnimation(AnimationUtils.loadAnimation(this,R.anim.auction_list_type_out));
            ivTypes.setImageResource(R.drawable.arrow_bottom);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the whole text from the field and stores it for onTabSelect. It is sent to the
        // visible page only; other pages receive it when their tab is selected.
        searchStr = cetSearch.getText().toString();
        // The cast matches the fragment class that initViewPager created for the same type.
        if(type == TYPE_SALE){
            ((AuctionSaleListFragment)fragmentList.get(vpAuction.getCurrentItem())).setSearchText(searchStr);
        }else if(type == TYPE_BUY){
            ((AuctionBuyListFragment)fragmentList.get(vpAuction.getCurrentItem())).setSearchText(searchStr);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the soft keyboard tied to the search field as the activity is destroyed.
        SoftKeyBoardUtil.hideTheKeyBorad(cetSearch);
    }
}
