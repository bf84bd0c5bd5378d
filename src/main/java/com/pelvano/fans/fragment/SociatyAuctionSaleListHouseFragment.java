/*
 * Shows a paged list of society house items that can be exchanged for contribution points, and
 * sends the exchange request for a chosen item. initEvent builds the list, the adapter and the
 * presenters, then requests page 1. The fragment's showData and showError take the responses and
 * switch between the list, the empty view and the no-network view. Each list request goes through
 * netDataReceive, which also posts SociatyHouseEvent. setSearchText swaps between search results
 * and a saved copy of the unfiltered rows, a CreateAuctionEvent removes the matching row, and a
 * successful exchange reloads page 1; all of these rely on the objects initEvent creates.
 */
package com.pelvano.fans.fragment;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.quick.CommonAdapter;
import com.pelvano.fans.adapter.quick.ViewHolder;
import com.pelvano.fans.bean.star.SociatyAuctionSaleListBean;
import com.pelvano.fans.eventbus.CreateAuctionEvent;
import com.pelvano.fans.eventbus.SociatyHouseEvent;
import com.pelvano.fans.mvp.presenter.AuctionSaleSearchPresenter;
import com.pelvano.fans.mvp.presenter.star.SociatyAuctionSaleListPresenter;
import com.pelvano.fans.mvp.presenter.star.SociatyHouseToChangePresenter;
import com.pelvano.fans.ui.base.BaseEmptyListFragment;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.utils.message.SociatyUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SociatyAuctionSaleListHouseFragment extends BaseEmptyListFragment implements UniversalView<SociatyAuctionSaleListBean.DataBean>, AdapterView.OnItemClickListener {
    @Bind(R.id.ptrlv_fragment_auction_list)
    PullToRefreshListView ptrlvAuction;
    @Bind(R.id.empty_item_notice)
    View emptyItemNotice;

    private CommonAdapter<SociatyAuctionSaleListBean.DataBean.LoftsEntity> saleAdapter;
    private List<SociatyAuctionSaleListBean.DataBean.LoftsEntity> saleList;
    /**
     * Copy of saleList taken when a search starts; clearing the search text restores these rows
     * without a new request.
     */
    private List<SociatyAuctionSaleListBean.DataBean.LoftsEntity> auctions;
    /**
     * Page number of the last non-empty list response; it is reset to 1 on pull-down, on a search
     * and after an exchange.
     */
    private int page;
    private SociatyAuctionSaleListPresenter presenter;
    private AuctionSaleSearchPresenter searchPresenter;
    private String tag;
    private Context context;
    /**
     * 0 means no type filter: netDataReceive then sends an empty string instead of the number.
     */
    private int productType;
    /**
     * Sent with every list request, so once setSearchText sets it, it also filters pull-down,
     * pull-up and post-exchange reloads.
     */
    private String searchStr;
    private int searchPage;
    /**
     * True while a non-empty search text is active; it keeps later keystrokes from overwriting the
     * unfiltered snapshot in auctions with search results.
     */
    private boolean isSearch = false;
    private TextView tvSearch;
    private boolean isBag = false;
    private SociatyHouseToChangePresenter sociatyHouseToChangePresenter;
    String TAG = "SociatyAuctionSaleListhouseFragment";

    /**
     * objects must hold the Context at index 0, an Integer product type at index 1 and a Boolean
     * at index 3; a short array throws ArrayIndexOutOfBoundsException, a wrong type throws
     * ClassCastException, and a null primitive throws NullPointerException on unboxing. The values
     * go into fields, not into the arguments bundle.
     */
    public static SociatyAuctionSaleListHouseFragment newInstance(String content, Object... objects) {
        SociatyAuctionSaleListHouseFragment fragment = new SociatyAuctionSaleListHouseFragment();
        fragment.tag = content;
        fragment.context = (Context) objects[0];
        fragment.productType = (int) objects[1];
        fragment.isBag = (boolean) objects[3];
        return fragment;
    }

    @Override
    public View getSuccessfulView() {
        return UIUtils.inflate(R.layout.fragment_auction_list);
    }

    @Override
    public View getEmptyView() {
        // Returns the bound notice, so this is null until the view binder has run.
        return emptyItemNotice;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // show(6) runs in the loadOver callback, after RxJavaUtil's delay, not at once.
        RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
            @Override
            public void loadOver() {
                show(6);
            }
        });
        // Paired with the unregister in onDestroy; without it the bus would keep delivering
        // CreateAuctionEvent to a destroyed fragment.
        EventBus.getDefault().register(this);
        hideEmptyView();
        page = 1;
        // BOTH enables pull-down at the top and pull-up at the bottom of the list.
        ptrlvAuction.setMode(PullToRefreshBase.Mode.BOTH);
        ptrlvAuction.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down restarts at page 1, whose response in showData clears saleList before
                // adding rows.
                page = 1;
                netDataReceive(page);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page counter moves forward only when the response brings rows. Only a page-1
                // response clears the list.
                netDataReceive(page + 1);
            }
        });
        ptrlvAuction.getRefreshableView().setSelector(R.color.transparent);
        ptrlvAuction.getRefreshableView().setDivider(null);
        ptrlvAuction.getRefreshableView().setDividerHeight(0);
        // Both lists must exist before the adapter is built and before setSearchText copies
        // between them.
        auctions=new ArrayList<>();
        saleList = new ArrayList<>();
        // Each row shows the item picture, its name, and its devote_count followed by the exchange
        // text; for example, devote_count 50 gives "50点贡献值兑换".
        saleAdapter = new CommonAdapter<SociatyAuctionSaleListBean.DataBean.LoftsEntity>(context, saleList, R.layout.sociaty_auction_list_item) {
            @Override
            public void convert(ViewHolder holder, final SociatyAuctionSaleListBean.DataBean.LoftsEntity bagsEntity) {
                ImageLoaderBean bean = new ImageLoaderBean.Builder().build();
                ImageLoaderPresenter.getInstance(mContext).load(bagsEntity.getPic(), (ImageView) holder.getView(R.id.sociaty_auctitem_head), bean);
                holder.setText(R.id.sociaty_auctitem_name, bagsEntity.getName());
                holder.setText(R.id.sociaty_auctitem_tips, bagsEntity.getDevote_count()+"点贡献值兑换");
                // A new listener is set each time a row is bound, capturing that row's entity so
                // the exchange request carries its id as a string.
                holder.getView(R.id.sociaty_auctitem_change).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The result arrives in SociatyChangeRequest, which reloads page 1 on
                        // success.
                        sociatyHouseToChangePresenter.receiveData(1,UserUtil.getUid(), SociatyUtil.getInstance().getCsociatyid(getActivity()),bagsEntity.getId()+"");
                    }
                });
            }
        };
        ptrlvAuction.setAdapter(saleAdapter);
        ptrlvAuction.setOnItemClickListener(this);
        // Passing this sends list responses to the fragment's own showData and showError.
        presenter = new SociatyAuctionSaleListPresenter(this);
        sociatyHouseToChangePresenter =new SociatyHouseToChangePresenter(new SociatyChangeRequest());
        // Its showData differs from the fragment's mainly in that it never stores the page number.
        searchPresenter = new AuctionSaleSearchPresenter(new UniversalView<SociatyAuctionSaleListBean.DataBean>() {
            @Override
            public void showData(int page, SociatyAuctionSaleListBean.DataBean data) {
                if (ptrlvAuction != null) {
                    ptrlvAuction.onRefreshComplete();
                }
                if (data.getBags() == null || data.getBags().size() == 0) {
                    if (page == 1) {
                        setEmptyResId(R.drawable.empty_address);
                        setEmptyTxt("");
                        showEmptyView();
                        saleList.clear();
                        saleAdapter.notifyDataSetChanged();
                    }
                } else {
                    ptrlvAuction.setVisibility(View.VISIBLE);
                    hideEmptyView();
                    if (page == 1) {
                        saleList.clear();
                    }
                    if (data != null) {
                        saleList.addAll(data.getBags());
                        saleAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void showError(String error) {
                netRequestError(error, false);
                if (StringUtils.isNotEmpty(error) && error.equals(UIUtils.getString(R.string.noNet))) {
                    showNetErrorView();
                    ptrlvAuction.setVisibility(View.GONE);
                }
                if (ptrlvAuction != null) {
                    ptrlvAuction.onRefreshComplete();
                }
            }
        });
        // The first load happens only after the adapter and every presenter exist, so a fast
        // response finds them ready.
        netDataReceive(page);
    }

    /**
     * Posts SociatyHouseEvent before every list request: the first load, pull-down, pull-up,
     * search and reload. The type filter is "" when productType is 0 and its digits otherwise (3
     * gives "3"). searchStr is null until a search is set, and "10" is passed as the last
     * argument.
     */
    private void netDataReceive(int page) {
        EventBus.getDefault().post(new SociatyHouseEvent());
        presenter.receiveData(page,UserUtil.getUid(), SociatyUtil.getInstance().getCsociatyid(getActivity()),""+(productType==0?"":productType),searchStr,"10");

    }

    /**
     * An empty page 1 shows the empty view and clears the rows, while an empty later page only
     * ends the refresh and leaves the rows as they are. A non-empty page 1 replaces the rows and
     * any later page appends; for example, 10 rows from page 1 followed by 10 from page 2 give 20
     * rows.
     */
    @Override
    public void showData(int page, SociatyAuctionSaleListBean.DataBean data) {

        if (ptrlvAuction != null) {
            // Ending the refresh first stops the spinner whatever the response holds.
            ptrlvAuction.onRefreshComplete();
        }
        if (data.getBags() == null || data.getBags().size() == 0) {
            if (page == 1) {
                setEmptyResId(R.drawable.empty_address);
                setEmptyTxt("");
                showEmptyView();
                saleList.clear();
                saleAdapter.notifyDataSetChanged();
            }
        } else {
            if (ptrlvAuction != null) {
                ptrlvAuction.setVisibility(View.VISIBLE);
            }

            hideEmptyView();

            if (page == 1) {
                saleList.clear();
            }

            if (data.getBags() != null && data.getBags().size() > 0) {
                this.page = page;
            }
            saleList.addAll(data.getBags());
            saleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Hands the error to the base class, and only the no-network message switches to the
     * network-error view and hides the list. page is left unchanged, so a failed pull-up asks for
     * the same page + 1 next time.
     */
    @Override
    public void showError(String error) {
        netRequestError(error, false);
        if (StringUtils.isNotEmpty(error) && error.equals(UIUtils.getString(R.string.noNet))) {
            showNetErrorView();
            if (ptrlvAuction != null) {
                ptrlvAuction.setVisibility(View.GONE);
            }
        }
        if (ptrlvAuction != null) {
            ptrlvAuction.onRefreshComplete();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Subscribe
    public void onMainThread(CreateAuctionEvent event) {
        int removeId = -1;
        int index = 0;
        for (SociatyAuctionSaleListBean.DataBean.LoftsEntity aution : saleList) {
            if (aution.getId() == event.getId()) {
                removeId = index;
                break;
            }
            index++;
        }
        if (removeId >= 0) {
            // removeId is an int, so this removes by index rather than by element.
            saleList.remove(removeId);
        }
        saleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * A non-empty text snapshots saleList into auctions once per search session, clears the rows
     * and requests page 1 with the new filter; for example, typing "a" then "ab" takes the
     * snapshot only before "a". An empty text restores the snapshot if it has rows, without any
     * request, and otherwise reloads page 1. searchStr is stored in both cases, so later requests
     * use it.
     */
    public void setSearchText(String searchText) {
        searchStr=searchText;
        hideEmptyView();
        if (com.pelvano.fans.utils.StringUtils.isNotEmpty(searchText)) {
            if (!isSearch) {
                auctions.clear();
                auctions.addAll(saleList);
            }
            isSearch = true;
            saleList.clear();
            saleAdapter.notifyDataSetChanged();
            searchPage = 1;
            page = 1;
            netDataReceive(searchPage);
        } else {
            isSearch = false;
            saleList.clear();
            saleAdapter.notifyDataSetChanged();
            if (auctions != null && auctions.size() > 0) {
                saleList.addAll(auctions);
                saleAdapter.notifyDataSetChanged();
            } else {
                page = 1;
                netDataReceive(page);
            }
        }
    }
    /**
     * Takes the exchange result. On success it shows a toast, posts SociatyHouseEvent and reloads
     * page 1, and netDataReceive posts that event again; on failure it shows the error text as a
     * toast.
     */
    class SociatyChangeRequest implements UniversalView<String> {

        @Override
        public void showData(int page, String data) {
            MyLog.e(TAG,"sociatycreaterequest data===="+data);
            Toast.makeText(getActivity(),"兑换成功",Toast.LENGTH_LONG).show();
            EventBus.getDefault().post(new SociatyHouseEvent());
            // Sets the outer fragment's page, so a later pull-up counts on from the reloaded first
            // page.
            SociatyAuctionSaleListHouseFragment.this.page = 1;
            netDataReceive(1);
        }

        @Override
        public void showError(String error) {
            MyLog.e(TAG,"sociatycreaterequest error===="+error);
            Toast.makeText(getActivity(),error,Toast.LENGTH_SHORT).show();
        }
    }
}
