package com.pelvano.fans.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.quick.CommonAdapter;
import com.pelvano.fans.adapter.quick.ViewHolder;
import com.pelvano.fans.bean.AuctionSaleListBean;
import com.pelvano.fans.eventbus.CreateAuctionEvent;
import com.pelvano.fans.mvp.presenter.AuctionSaleListPresenter;
import com.pelvano.fans.mvp.presenter.AuctionSaleSearchPresenter;
import com.pelvano.fans.ui.bag.BagDetailActivity;
import com.pelvano.fans.ui.base.BaseEmptyListFragment;
import com.pelvano.fans.ui.mine.auction.AuctionSaleDetailActivity;
import com.pelvano.fans.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的背包中可出售的物品，按类型分页，有搜索文本时显示搜索结果。点击进入出售详情（从背包进入时为背包物品详情）
 */
public class AuctionSaleListFragment extends BaseEmptyListFragment implements UniversalView<AuctionSaleListBean.DataBean>, AdapterView.OnItemClickListener {

    private PullToRefreshListView ptrlvAuction;
    private View emptyItemNotice;

    private Context context;
    /**
     * 0为全部，其他值随请求发送
     */
    private int productType;
    private boolean isBag;
    private AuctionSaleListPresenter presenter;
    private AuctionSaleSearchPresenter searchPresenter;
    private int page;
    private int searchPage;
    private String searchStr;
    private boolean isSearch = false;
    private CommonAdapter<AuctionSaleListBean.DataBean.BagsEntity> saleAdapter;
    private List<AuctionSaleListBean.DataBean.BagsEntity> saleList;
    //保存非搜索状态下的列表
    private List<AuctionSaleListBean.DataBean.BagsEntity> bags;

    /**
     * objects: [0] Context，[1] 物品类型，[2] 列表类型（未用），[3] 是否从背包进入
     */
    public static AuctionSaleListFragment newInstance(String content, Object... objects) {
        AuctionSaleListFragment fragment = new AuctionSaleListFragment();
        fragment.mContent = content;
        fragment.context = (Context) objects[0];
        fragment.productType = (int) objects[1];
        fragment.isBag = (boolean) objects[3];
        return fragment;
    }

    @Override
    public View getSuccessfulView() {
        View view = UIUtils.inflate(R.layout.fragment_auction_list);
        ptrlvAuction = (PullToRefreshListView) view.findViewById(R.id.ptrlv_fragment_auction_list);
        emptyItemNotice = view.findViewById(R.id.empty_item_notice);
        return view;
    }

    @Override
    public View getEmptyView() {
        return emptyItemNotice;
    }

    @Override
    public void initEvent() {
        super.initEvent();
        RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
            @Override
            public void loadOver() {
                show(6);
            }
        });
        EventBus.getDefault().register(this);
        hideEmptyView();
        page = 1;
        searchPage = 1;
        ptrlvAuction.setMode(PullToRefreshBase.Mode.BOTH);
        ptrlvAuction.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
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
                if (isSearch) {
                    netDataReceiveSearch(searchPage);
                } else {
                    netDataReceive(page);
                }
            }
        });
        ptrlvAuction.getRefreshableView().setSelector(R.color.transparent);
        ptrlvAuction.getRefreshableView().setDivider(null);
        ptrlvAuction.getRefreshableView().setDividerHeight(0);

        bags = new ArrayList<>();
        saleList = new ArrayList<>();
        saleAdapter = new CommonAdapter<AuctionSaleListBean.DataBean.BagsEntity>(context, saleList, R.layout.fragment_auction_list_item) {
            @Override
            public void convert(ViewHolder holder, AuctionSaleListBean.DataBean.BagsEntity bagsEntity) {
                // 与出售搜索页相同：不显示卖家和价格，显示有效期
                holder.getView(R.id.rl_userinfo_fragment_auction_list_item).setVisibility(View.GONE);
                holder.getView(R.id.tv_price_fragment_auction_list_item).setVisibility(View.GONE);
                holder.getView(R.id.v_divider2_fragment_auction_list_item).setVisibility(View.GONE);
                holder.getView(R.id.tv_usetime_fragment_auction_list_item).setVisibility(View.VISIBLE);
                ImageLoaderBean bean = new ImageLoaderBean.Builder().build();
                ImageLoaderPresenter.getInstance(mContext).load(bagsEntity.getPic(), (ImageView) holder.getView(R.id.iv_pic_fragment_auction_list_item), bean);
                holder.setText(R.id.tv_productname_fragment_auction_list_item, bagsEntity.getName());
                holder.setText(R.id.tv_usetime_fragment_auction_list_item, mContext.getString(R.string.use_time, bagsEntity.getEnd_at()));
                holder.getView(R.id.v_divider_fragment_auction_list_item).setVisibility(
                        holder.getPosition() == saleList.size() - 1 ? View.GONE : View.VISIBLE);
            }
        };
        ptrlvAuction.setAdapter(saleAdapter);
        ptrlvAuction.setOnItemClickListener(this);

        presenter = new AuctionSaleListPresenter(this);
        searchPresenter = new AuctionSaleSearchPresenter(new UniversalView<AuctionSaleListBean.DataBean>() {
            @Override
            public void showData(int page, AuctionSaleListBean.DataBean data) {
                if (showList(page, data)) {
                    searchPage = page + 1;
                }
            }

            @Override
            public void showError(String error) {
                AuctionSaleListFragment.this.showError(error);
            }
        });
        netDataReceive(page);
    }

    private void netDataReceiveSearch(int page) {
        if (productType != 0) {
            searchPresenter.receiveData(page, UserUtil.getUid(), searchStr, String.valueOf(productType));
        } else {
            searchPresenter.receiveData(page, UserUtil.getUid(), searchStr);
        }
    }

    private void netDataReceive(int page) {
        if (productType != 0) {
            presenter.receiveData(page, UserUtil.getUid(), String.valueOf(productType));
        } else {
            presenter.receiveData(page, UserUtil.getUid());
        }
    }

    @Override
    public void showData(int page, AuctionSaleListBean.DataBean data) {
        if (showList(page, data)) {
            this.page = page + 1;
        }
    }

    /**
     * 第1页替换列表，之后的页追加；第1页为空时显示空数据。返回这一页是否有数据
     */
    private boolean showList(int page, AuctionSaleListBean.DataBean data) {
        if (ptrlvAuction == null) return false;
        ptrlvAuction.onRefreshComplete();
        if (data.getBags() != null && data.getBags().size() != 0) {
            ptrlvAuction.setVisibility(View.VISIBLE);
            hideEmptyView();
            if (page == 1) {
                saleList.clear();
            }
            saleList.addAll(data.getBags());
            saleAdapter.notifyDataSetChanged();
            return true;
        }
        if (page == 1) {
            setEmptyResId(R.drawable.empty_address);
            setEmptyTxt("");
            showEmptyView();
            saleList.clear();
            saleAdapter.notifyDataSetChanged();
        }
        return false;
    }

    @Override
    public void showError(String error) {
        netRequestError(error, false);
        if (ptrlvAuction == null) return;
        if (StringUtils.isNotEmpty(error) && error.equals(UIUtils.getString(R.string.noNet))) {
            showNetErrorView();
            ptrlvAuction.setVisibility(View.GONE);
        }
        ptrlvAuction.onRefreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        if (item instanceof AuctionSaleListBean.DataBean.BagsEntity) {
            Intent intent = new Intent(getActivity(), isBag ? BagDetailActivity.class : AuctionSaleDetailActivity.class);
            intent.putExtra("data", (AuctionSaleListBean.DataBean.BagsEntity) item);
            startActivity(intent);
        }
    }

    /**
     * 物品已上架拍卖，从列表中去掉
     */
    @Subscribe
    public void onMainThread(CreateAuctionEvent event) {
        removeBag(saleList, event.getId());
        removeBag(bags, event.getId());
        saleAdapter.notifyDataSetChanged();
    }

    private void removeBag(List<AuctionSaleListBean.DataBean.BagsEntity> list, int id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == id) {
                list.remove(i);
                return;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 根据搜索文本切换到搜索结果，文本为空时恢复原列表
     */
    public void setSearchText(String searchStr) {
        this.searchStr = searchStr;
        if (saleList == null) return;
        hideEmptyView();
        if (StringUtils.isNotEmpty(searchStr)) {
            if (!isSearch) {
                bags.clear();
                bags.addAll(saleList);
            }
            isSearch = true;
            saleList.clear();
            saleAdapter.notifyDataSetChanged();
            searchPage = 1;
            netDataReceiveSearch(searchPage);
        } else {
            isSearch = false;
            saleList.clear();
            if (bags.size() > 0) {
                saleList.addAll(bags);
                saleAdapter.notifyDataSetChanged();
            } else {
                page = 1;
                netDataReceive(page);
            }
        }
    }
}
