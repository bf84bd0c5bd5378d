/*
 * Shows a pull-to-refresh list of auction items that can be paged, searched and single-selected.
 * initEvent wires the list, the adapter and two presenters, then loads page 1. Normal results
 * arrive in showData and search results in an anonymous view; both append to saleList, which the
 * adapter reads directly. setSearchText switches modes and keeps the normal list in auctions so it
 * can be put back without refetching. Tapping a row records the selection, the adapter passes the
 * selected id to SociatyUtil when it redraws that row, and a CreateAuctionEvent removes an item by
 * id.
 */
package com.pelvano.fans.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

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
import com.pelvano.fans.bean.AuctionSaleListBean;
import com.pelvano.fans.eventbus.CreateAuctionEvent;
import com.pelvano.fans.mvp.presenter.AuctionSaleListPresenter;
import com.pelvano.fans.mvp.presenter.AuctionSaleSearchPresenter;
import com.pelvano.fans.ui.base.BaseEmptyListFragment;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.utils.message.SociatyUtil;
import com.pelvano.fans.widget.roundimageview.SquareRoundedImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SociatyAuctionSaleListFragment extends BaseEmptyListFragment  implements UniversalView<AuctionSaleListBean.DataBean>,AdapterView.OnItemClickListener{
    @Bind(R.id.ptrlv_fragment_auction_list)
    PullToRefreshListView ptrlvAuction;
    @Bind(R.id.empty_item_notice)
    View emptyItemNotice;

    private List<AuctionSaleListBean.DataBean.BagsEntity> auctions;
    private MyAdapter myAdapter;
    private List<AuctionSaleListBean.DataBean.BagsEntity> saleList;
    private AuctionSaleListPresenter presenter;
    private int page;
    private AuctionSaleSearchPresenter searchPresenter;
    private int searchPage;
    private TextView tvSearch;
    private String searchStr;
    private boolean isSearch = false;//是否是搜搜状态
    private int productType;
    private String tag;
    private Context context;//传递过来的Activity，用于加载图片
    private boolean isBag=false;

    /**
     * The casts expect objects[0] to be a Context, objects[1] an int product type and objects[3] a
     * boolean, so callers must pass at least four values of those types or the indexing or casts
     * throw.
     */
    public static SociatyAuctionSaleListFragment newInstance(String content, Object... objects) {
        SociatyAuctionSaleListFragment fragment = new SociatyAuctionSaleListFragment();
        fragment.tag = content;
        fragment.context = (Context) objects[0];
        fragment.productType = (int) objects[1];
        fragment.isBag=(boolean)objects[3];
        return fragment;
    }

    @Override
    public View getSuccessfulView() {
        return UIUtils.inflate(R.layout.fragment_auction_list);
    }

    @Override
    public View getEmptyView() {
        return emptyItemNotice;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // show(6) runs from the delayLoad callback rather than immediately.
        RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
            @Override
            public void loadOver() {
                SociatyAuctionSaleListFragment.this.show(6);
            }
        });
        // Registration here is paired with the unregister in onDestroy, so events are only
        // delivered while the fragment exists.
        EventBus.getDefault().register(this);
        hideEmptyView();

        // page names the next page to request: each non-empty normal response increments it, so
        // after pages 1 and 2 load, a pull-up asks for page 3.
        page = 1;

        //设置模式
        ptrlvAuction.setMode(PullToRefreshBase.Mode.BOTH);
        ptrlvAuction.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>(){

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Only the counter of the active mode is reset, so the other mode's paging
                // position is kept.
                if (isSearch) {
                    searchPage = 1;
                    netDataReceiveSearch(searchPage);
                } else {
                    page = 1;
                    netDataReceive(page);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up reuses the counter as the last successful response left it; if that page
                // came back empty the counter was not advanced, so the same page is requested
                // again.
                if (isSearch) {
                    netDataReceiveSearch(searchPage);
                } else {
                    netDataReceive(page);
                }
            }
        });

        /** listview去掉分割线**/
        ptrlvAuction.getRefreshableView().setSelector(R.color.transparent);
        ptrlvAuction.getRefreshableView().setDivider(null);
        ptrlvAuction.getRefreshableView().setDividerHeight(0);

        // saleList is handed to the adapter by reference, so later code changes it in place
        // instead of replacing it; auctions holds the normal list while a search is shown.
        auctions = new ArrayList<>();
        saleList = new ArrayList<>();
        myAdapter = new MyAdapter(getActivity(), saleList);
        ptrlvAuction.setAdapter(myAdapter);

        ptrlvAuction.setOnItemClickListener(this);

        presenter = new AuctionSaleListPresenter(this);

        // Search results go through their own view so that they advance searchPage rather than
        // page.
        searchPresenter = new AuctionSaleSearchPresenter(new UniversalView<AuctionSaleListBean.DataBean>() {
            @Override
            public void showData(int page, AuctionSaleListBean.DataBean data) {
                if (ptrlvAuction != null) {
                    ptrlvAuction.onRefreshComplete();
                }

                if (data.getBags() != null && data.getBags().size() != 0) {
                    ptrlvAuction.setVisibility(View.VISIBLE);
                    hideEmptyView();

                    // A first-page response replaces the rows, and later pages are appended after
                    // them.
                    if (page == 1) {
                        saleList.clear();
                    }

                    searchPage++;
                    if (data != null) {
                        saleList.addAll(data.getBags());
                        myAdapter.notifyDataSetChanged();
                    }

                } else {
                    // An empty first page clears the list and shows the empty view, while an empty
                    // later page leaves the existing rows in place.
                    if (page == 1) {
                        setEmptyResId(R.drawable.empty_address);
                        setEmptyTxt("");
                        showEmptyView();

                        saleList.clear();
                        myAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void showError(String error) {
                netRequestError(error, false);
                //无网络的状态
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
        });

        // The first load always uses the normal list with page 1.
        netDataReceive(page);

    }

    private void netDataReceiveSearch(int page){
        // When productType is 0 the overload without a type argument is used, so no type filter is
        // sent.
        if (productType != 0) {
            searchPresenter.receiveData(page, UserUtil.getUid(), searchStr, String.valueOf(productType));
        } else {
            searchPresenter.receiveData(page, UserUtil.getUid(), searchStr);
        }
    }
    private void netDataReceive(int page){
        if (productType != 0) {
            presenter.receiveData(page , UserUtil.getUid(), String.valueOf(productType));
        } else {
            presenter.receiveData(page , UserUtil.getUid());
        }
    }

    /**
     * Handles normal list responses, keeping the same rules as the search callback but advancing
     * page instead of searchPage.
     */
    public void showData(int page, AuctionSaleListBean.DataBean data) {
        if (ptrlvAuction != null) {
            ptrlvAuction.onRefreshComplete();
        }

        if (data.getBags() != null && data.getBags().size() != 0) {
            ptrlvAuction.setVisibility(View.VISIBLE);
            hideEmptyView();

            if (page == 1) {
                saleList.clear();
            }

            if (data.getBags() != null && data.getBags().size() > 0) {
                this.page ++;
            }

            saleList.addAll(data.getBags());
            myAdapter.notifyDataSetChanged();
        } else {
            if (page == 1) {
                setEmptyResId(R.drawable.empty_address);
                setEmptyTxt("");
                showEmptyView();

                saleList.clear();
                myAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Only an error whose text equals the noNet string hides the list and shows the network error
     * view; any other error is passed to netRequestError alone. onRefreshComplete runs in both
     * cases so the pull indicator stops.
     */
    public void showError(String error) {
        netRequestError(error, false);
        //无网络的状态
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

    //当前选中的位置
    int temp=-1;
    /**
     * brandsList is the same list object as saleList, so getCount and getView see every change
     * once notifyDataSetChanged is called.
     */
    public class MyAdapter extends BaseAdapter {
        Context context;
        LayoutInflater mInflater;
        List<AuctionSaleListBean.DataBean.BagsEntity> brandsList;

        public MyAdapter(Context context, List<AuctionSaleListBean.DataBean.BagsEntity> mList) {
            this.context = context;
            brandsList = mList;
            mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return brandsList.size();
        }

        /**
         * Returns the position rather than the entity; click handling reads saleList itself.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // New row views get a ViewHolder stored as the tag, and recycled views reuse it to
            // skip the findViewById lookups.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.sociaty_house_choisebag, parent, false);
                viewHolder = new ViewHolder();
                viewHolder.sociaty_house_choise_name = (TextView) convertView.findViewById(R.id.sociaty_house_choise_name);
                viewHolder.select = (RadioButton) convertView.findViewById(R.id.sociaty_house_choise_rb);
                viewHolder.sociaty_house_choise_tips_sqimg = (SquareRoundedImageView) convertView.findViewById(R.id.sociaty_house_choise_sqimg);
                viewHolder.sociaty_house_choise_tips = (TextView) convertView.findViewById(R.id.sociaty_house_choise_tips);
                viewHolder.sociaty_house_choise_type=(TextView) convertView.findViewById(R.id.sociaty_house_choise_type);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            /** 设置内容 */
            final AuctionSaleListBean.DataBean.BagsEntity bagsEntity=brandsList.get(position);
            viewHolder.sociaty_house_choise_name.setText(bagsEntity.getName());
            viewHolder.sociaty_house_choise_tips.setText(bagsEntity.getDevote_count()+"贡献值兑换");
            viewHolder.sociaty_house_choise_type.setText("("+bagsEntity.getProduct_type()+")");
            imageSoso(bagsEntity.getPic(), viewHolder.sociaty_house_choise_tips_sqimg);
            // A row is checked only when both the index and the id match the last tap, so a
            // different item that later moves into that index stays unchecked. The SociatyUtil
            // call repeats on every redraw of the selected row, not just once per tap.
            if (temp == position && selectedEntiy != null && bagsEntity.getId() == selectedEntiy.getId()){
                viewHolder.select.setChecked(true);
                MyLog.e(TAG,"selected id="+selectedEntiy.getId());
                SociatyUtil.getInstance().setCsociatyHouseFragment(getActivity(),selectedEntiy.getId()+"");
            }
            else{
                viewHolder.select.setChecked(false);
            }
            return convertView;
        }

        public class ViewHolder {
            TextView sociaty_house_choise_name;
            RadioButton select;
            SquareRoundedImageView sociaty_house_choise_tips_sqimg;
            TextView sociaty_house_choise_tips;
            TextView sociaty_house_choise_type;
        }
    }
    AuctionSaleListBean.DataBean.BagsEntity selectedEntiy;
    String TAG="SociatyAuctionSaleListFragment";


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is one higher than the saleList index here, so position 1 maps to
        // saleList.get(0).
        AuctionSaleListBean.DataBean.BagsEntity sale = saleList.get(position - 1);
        MyLog.e(TAG,"sale.id="+sale.getId()+",pos="+position);
        // notifyDataSetChanged only requests a redraw on a later layout pass, so selectedEntiy is
        // already set when getView compares ids.
        temp = position - 1;
        myAdapter.notifyDataSetChanged();
        selectedEntiy=sale;
    }

    private void imageSoso(final String url, final SquareRoundedImageView img){
        // Loading is skipped for an empty url, for the literal text "null", and for a missing
        // image view.
        if (!StringUtils.isEmpty(url) && !url.equals("null") && img != null) {

            ImageLoaderBean bean = new ImageLoaderBean.Builder()
                    .isCircle(false)
                    .build();
            ImageLoaderPresenter.getInstance(context).load(url, img, bean);
        }
    }


    @Subscribe
    public void onMainThread(CreateAuctionEvent event) {
        int removeId = -1;
        int i = 0;
        for (AuctionSaleListBean.DataBean.BagsEntity aution : saleList) {
            if (aution.getId() == event.getId()) {
                removeId = i;
                break;
            }
            i++;
        }

        if (removeId >= 0) {
            saleList.remove(removeId);
            myAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void setSearchText(String searchStr) {
        this.searchStr = searchStr;

        hideEmptyView();

        // Non-empty text starts a fresh search from page 1, and empty or null text leaves search
        // mode.
        if (com.pelvano.fans.utils.StringUtils.isNotEmpty(searchStr)) {
            // The normal list is saved only when entering search mode, so repeated searches do not
            // overwrite it with search results.
            if (!isSearch) {
                auctions.clear();
                auctions.addAll(saleList);
            }

            isSearch = true;
            saleList.clear();
            myAdapter.notifyDataSetChanged();

            searchPage = 1;
            netDataReceiveSearch(searchPage);

        } else {
            // Leaving search restores the saved list without a request; page is not reset in that
            // case, so the next pull-up continues from where normal paging stopped. If nothing was
            // saved, page 1 is fetched again.
            isSearch = false;

            saleList.clear();
            myAdapter.notifyDataSetChanged();
            if (auctions != null && auctions.size() > 0) {
                saleList.addAll(auctions);
                myAdapter.notifyDataSetChanged();
            } else {
                page = 1;
                netDataReceive(page);
            }

        }
    }
}
