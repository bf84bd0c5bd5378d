/*
 * Shows category tabs backed by pages of SociatyAuctionSaleListFragment, with a matching tag panel
 * and a search box, and a confirm button that sends the stored choice to a presenter. init reads
 * the intent extras, creates the presenter, builds the pager, sets the starting category, builds
 * the tag panel and then hooks up the search box. Both the tab strip and the tag panel write
 * currentSelctedType and redraw the tags, so the two stay on the same category. Search text goes
 * to whichever page is current, both after each edit and on each tab change. When the presenter
 * reports success, ToBagRequest clears the stored choice and closes the screen.
 */
package com.pelvano.fans.ui.star;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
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
import com.vdolrm.lrmutils.OtherUtils.SoftKeyBoardUtil;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.TabFragmentPagerAdapter;
import com.pelvano.fans.fragment.SociatyAuctionSaleListFragment;
import com.pelvano.fans.mvp.presenter.star.SociatyToBagPresenter;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.utils.message.SociatyUtil;
import com.pelvano.fans.widget.ClearEditText;
import com.pelvano.fans.widget.flowlayout.FlowLayout;
import com.pelvano.fans.widget.flowlayout.TagAdapter;
import com.pelvano.fans.widget.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class SociatyBagActivity extends BaseGeneralActivity implements TextWatcher{
    private Context context;

    @Bind(R.id.iv_back_titlebar_indicator)
    ImageView ivBack;

    @Bind(R.id.tl_titlebar_indicator)
    SlidingTabLayout tlAuction;
    @Bind(R.id.iv_opration_titlebar_indicator)
    ImageView ivTypes;
    @Bind(R.id.vp_activity_auction_list)
    ViewPager vpAuction;
    @Bind(R.id.tfl_type_activity_auction_list)
    TagFlowLayout tflAuctionType;
    @Bind(R.id.rl_type_activity_auction_list)
    RelativeLayout rlAuctionType;
    @Bind(R.id.cet_search_titilebar_indicator)
    ClearEditText cetSearch;

    /**
     * Holds one page per entry in mTitles, in the same order, and is filled only for TYPE_SALE.
     * The pager adapter, the tab listener and the text watcher all look pages up here by the
     * pager's current item.
     */
    private List<Fragment> fragmentList;
    public static final String ALL = "全部";
    @Deprecated
    public static final String TICKET = "门票";
    @Deprecated
    public static final String FRAGMENT = "碎片";
    @Deprecated
    public static final String FUNDING = "应援";
    @Deprecated
    public static final String CDKEY = "兑换码";
    public static final String TICKETS = "票务";
    public static final String CIRCUM = "周边";
    public static final String CARD = "卡券";
    public static final String PROP = "道具";
    @Deprecated
    public static final String OTHER = "其它";
    @Deprecated
    public static final String SIGNCARD = "补签卡";
    @Deprecated
    public static final String UNLOCKCARD = "解锁卡";
    /**
     * The tab strip and the tag panel both use this array, so a tab position and a tag index are
     * the same number; for example, 2 is CIRCUM in both. None of the deprecated constants above
     * appear in it.
     */
    private final String[]mTitles = {
            ALL, TICKETS, CIRCUM, CARD,PROP
    };
    /**
     * Holds the title of the selected category. The tag adapter compares each label against it to
     * choose the highlighted style, so it has to be set before the tags are first drawn.
     */
    private String currentSelctedType;
    private String searchStr;
    /**
     * init overwrites this from the "isBag" extra, which defaults to false there. The initial
     * value true is therefore never passed to the fragments.
     */
    private boolean isBag=true;
    private TabFragmentPagerAdapter adapter;
    private int type;
    public static final int TYPE_BUY =0;
    public static final int TYPE_SALE =1;//拍卖
    SociatyToBagPresenter sociatyToBagPresenter;
    @Bind(R.id.sociaty_bag_sure)
    Button sociaty_bag_sure;
    private String TAG="SociatyBagActivity";


    @Override
    public void initView() {
        setContentView(R.layout.activity_sociaty_bag);
    }

    @Override
    public void init() {
        context=this;
        // Both extras have to be read before initViewPager, because every page is built with type
        // and isBag.
        isBag=getIntent().getBooleanExtra("isBag",false);
        type=getIntent().getIntExtra("type",TYPE_BUY);
        sociatyToBagPresenter=new SociatyToBagPresenter(new ToBagRequest());
        // The tab listener installed here calls tagAdapter, which is only assigned later in
        // initTagFlowLayout. It therefore depends on tab events arriving after init finishes.
        initViewPager();
        currentSelctedType=ALL;
        initTagFlowLayout();
        cetSearch.addTextChangedListener(this);
    }
    private TagAdapter<String >tagAdapter;
    private void initTagFlowLayout() {
        tflAuctionType.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // The loop keeps the last index it sees. With setMaxSelectCount(1) the set holds
                // at most one index.
                Integer index = null;
                for (Integer tmp : selectPosSet) {
                    index = tmp;
                }
                // When a tag is deselected the set is empty and index stays null. The category and
                // tab are then left unchanged, but the tags are still redrawn and the panel still
                // closes.
                if (index != null) {
                    currentSelctedType = mTitles[index];
                    // This keeps the tab strip on the tag's category. For example, tapping the tag
                    // at index 1 selects TICKETS and moves to tab 1.
                    tlAuction.setCurrentTab(index);
                }
                tagAdapter.notifyDataChanged();
                showTypes(false);
            }
        });
        tflAuctionType.setMaxSelectCount(1);
        tagAdapter=new TagAdapter<String>(mTitles){
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tvItem = (TextView) LayoutInflater.from(SociatyBagActivity.this).inflate(R.layout.activity_auction_list_type_item,
                        tflAuctionType, false);
                // Only the label equal to currentSelctedType gets the main-colour background and
                // white text. Every other label is drawn white with grey text.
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

    private void initViewPager() {
        fragmentList = new ArrayList<>();
        // For any type other than TYPE_SALE the list stays empty, so the pager has no pages even
        // though five titles are passed. Each fragment receives its position 0 to 4, matching its
        // index in mTitles.
        if (type==TYPE_SALE){
            fragmentList.add(SociatyAuctionSaleListFragment.newInstance("SociatyAuctionSaleListFragment", this, 0,type,isBag));
            fragmentList.add(SociatyAuctionSaleListFragment.newInstance("SociatyAuctionSaleListFragment", this, 1,type,isBag));
            fragmentList.add(SociatyAuctionSaleListFragment.newInstance("SociatyAuctionSaleListFragment", this, 2,type,isBag));
            fragmentList.add(SociatyAuctionSaleListFragment.newInstance("SociatyAuctionSaleListFragment", this, 3,type,isBag));
            fragmentList.add(SociatyAuctionSaleListFragment.newInstance("SociatyAuctionSaleListFragment", this, 4,type,isBag));
        }
        // A limit of 7 is more than the five pages, so every page stays alive next to the current
        // one.
        vpAuction.setOffscreenPageLimit(7);
        vpAuction.setAdapter( new TabFragmentPagerAdapter(getSupportFragmentManager(),fragmentList,mTitles));
        tlAuction.setViewPager(vpAuction);
        tlAuction.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // searchStr is still null if nothing has been typed, and the newly current page
                // receives that null.
                currentSelctedType = mTitles[position];
                tagAdapter.notifyDataChanged();
                ((SociatyAuctionSaleListFragment) fragmentList.get(vpAuction.getCurrentItem())).setSearchText(searchStr);
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    public void initEvent() {

    }

    @OnClick({R.id.iv_back_titlebar_indicator, R.id.iv_opration_titlebar_indicator, R.id.rl_type_activity_auction_list,R.id.sociaty_bag_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_titlebar_indicator:
                finishAndAnimation();
                break;
            case R.id.iv_opration_titlebar_indicator:
                // The panel's visibility decides which way the types icon toggles it.
                if (rlAuctionType.getVisibility()== View.VISIBLE) {
                    showTypes(false);
                } else {
                    showTypes(true);
                }
                break;
            case R.id.rl_type_activity_auction_list:
                showTypes(false);
                break;
            case R.id.sociaty_bag_sure:
                MyLog.e(TAG,"sure====");
                // If the stored choice is null or empty, a toast is shown and nothing is sent.
                // Otherwise the presenter gets page 1, the user id, the stored sociaty id and the
                // stored choice, and its answer comes back through ToBagRequest.
                if (TextUtils.isEmpty(SociatyUtil.getInstance().getCsociatyHouseFragment(this))){
                    Toast.makeText(this,"请选择要放入仓库的物品",Toast.LENGTH_LONG).show();
                    break;
                }
                sociatyToBagPresenter.receiveData(1,
                        UserUtil.getUid()
                        ,SociatyUtil.getInstance().getCsociatyid(this),SociatyUtil.getInstance().getCsociatyHouseFragment(this));
                break;
        }
    }

    /**
     * Setting visibility before starting the animation lets the types-icon branch read the new
     * state at once. The arrow icon is switched to match.
     */
    private void showTypes(boolean isShow) {
        if (isShow) {
            rlAuctionType.setVisibility(View.VISIBLE);
            rlAuctionType.startAnimation(AnimationUtils.loadAnimation(SociatyBagActivity.this, R.anim.auction_list_type_in));
            ivTypes.setImageResource(R.drawable.arrow_top);
        } else {
            rlAuctionType.setVisibility(View.GONE);
            rlAuctionType.startAnimation(AnimationUtils.loadAnimation(SociatyBagActivity.this, R.anim.auction_list_type_out));
            ivTypes.setImageResource(R.drawable.arrow_bottom);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The whole text is read from the field, not from the Editable argument, and only the
        // current page is updated. Other pages get the text when their tab is selected.
        searchStr = cetSearch.getText().toString();
        ((SociatyAuctionSaleListFragment) fragmentList.get(vpAuction.getCurrentItem())).setSearchText(searchStr);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The keyboard is hidden for the search box after the base teardown has run.
        SoftKeyBoardUtil.hideTheKeyBorad(cetSearch);
    }
    /**
     * Receives the presenter's result for the confirm request; both callbacks show a toast.
     */
    class ToBagRequest implements UniversalView<String> {
        @Override
        public void showData(int page, String data) {
            MyLog.e(TAG, "sociatycreaterequest data====" + data);
            // Clearing the stored choice means the confirm guard applies again the next time this
            // screen opens.
            SociatyUtil.getInstance().setCsociatyHouseFragment(SociatyBagActivity.this,"");
            Toast.makeText(context,"已存放到仓库",Toast.LENGTH_LONG).show();
            finishAndAnimation();
        }

        @Override
        public void showError(String error) {
            MyLog.e(TAG, "sociatycreaterequest error====" + error);
            // On error the stored choice is kept and the screen stays open, so confirm can be
            // pressed again.
            Toast.makeText(context,error,Toast.LENGTH_SHORT).show();
        }
    }
}
