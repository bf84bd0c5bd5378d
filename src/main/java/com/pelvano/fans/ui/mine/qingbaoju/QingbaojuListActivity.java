/*
 * Shows a paged, pull-to-refresh list of questions for one user id, opens a detail screen for a
 * tapped row and offers a share dialog when the server returns a share URL. Requests go through
 * QingbaojuListPresenter, created in initEvent. Results come back to the inner
 * QingbaojuListRequest, whose showData merges, sorts and marks the items before handing the shared
 * mData list to MicroInterviewAdapter, and whose showError steps the page back. mPage is the state
 * shared by the refresh listeners, the EventBus subscriber and the error path: pull-down and any
 * QingbaojuListlistEvent reset it to 1, and pull-up raises it.
 */
package com.pelvano.fans.ui.mine.qingbaoju;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.qingbaoju.MicroInterviewAdapter;
import com.pelvano.fans.bean.qingbaoju.QingbaojuListBean;
import com.pelvano.fans.eventbus.QingbaojuListlistEvent;
import com.pelvano.fans.mvp.presenter.qingbaoju.QingbaojuListPresenter;
import com.pelvano.fans.ui.base.BaseEmptyListActivity;
import com.pelvano.fans.ui.mine.ShareDialogActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 微面试列表
 */
public class QingbaojuListActivity extends BaseEmptyListActivity {

    @Bind(R.id.qingbaoju_list_pulltorefreshlv)
    PullToRefreshListView mPullToRefreshLV;
    @Bind(R.id.layout_title_left)
    ImageView mBack;
    @Bind(R.id.layout_title_right)
    ImageView mShare;
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.empty_item_notice)
    LinearLayout mEmptyViews;

    /**
     * The inner ListView of mPullToRefreshLV, taken in init; item clicks are set on it and the
     * adapter is attached to it.
     */
    private ListView mListView;
    private MicroInterviewAdapter mAdapter;
    /**
     * Starts at 1 and is both the page number and the int first argument of every receiveData
     * call; mPerPage is sent as the string "10".
     */
    private int mPage = 1;
    private int mPerPage = 10;
    private QingbaojuListPresenter mPresener;
    private String mUserId;
    private String mShareUrl;

    /**
     * The one list the adapter is built with and later given again through setData, so its order
     * is the order shown.
     */
    private ArrayList<QingbaojuListBean.DataBean.QuestionsBean> mData = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_qingbaoju_list);
    }

    @Override
    public void init() {
        layoutTitle.setText("饭谈");
        mBack.setVisibility(View.VISIBLE);
        mShare.setImageResource(R.drawable.down_share);
        mShare.setVisibility(View.INVISIBLE);

        // Paired with the unregister in onDestroy; without that, the default EventBus would keep
        // delivering events to a finished activity.
        EventBus.getDefault().register(this);

        if (getIntent() != null) {
            // mUserId stays null when there is no intent or no "intent_user_id" extra, and is sent
            // unchanged to the presenter.
            mUserId = getIntent().getStringExtra("intent_user_id");
        }

        mListView = mPullToRefreshLV.getRefreshableView();
        // BOTH enables both gestures: pull-down reloads page 1 and pull-up asks for the next page.
        mPullToRefreshLV.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshLV.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                mPage = 1;
                mPresener.receiveData(mPage, mUserId, mPage + "", mPerPage + "");
                // The refresh indicator is ended from the delayLoad callback, not from showData or
                // showError, so it closes whether or not the request has answered.
                RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
                    @Override
                    public void loadOver() {
                        mPullToRefreshLV.onRefreshComplete();
                    }
                });
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page is raised before the request and lowered again in showError if it fails.
                mPage++;
                mPresener.receiveData(mPage, mUserId, mPage + "", mPerPage + "");
                RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
                    @Override
                    public void loadOver() {
                        mPullToRefreshLV.onRefreshComplete();
                    }
                });
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(QingbaojuListActivity.this, QingbaojuDetailActivity.class);
                // The row position minus one is the index into mData, so position 1 opens the
                // first question.
                intent.putExtra("question_id", mData.get(position - 1).getId());
                startActivity(intent);
            }
        });

        // The empty view starts hidden; showError shows it, and a response with questions hides it
        // again.
        hideEmptyView();
        setEmptyResId(R.drawable.empty_address);
        setEmptyTxt("");
    }

    @Override
    public void initEvent() {
        // The refresh listeners and onMainThread all call mPresener, which exists only from here
        // on; the first request asks for page 1 with 10 items.
        mPresener = new QingbaojuListPresenter(new QingbaojuListRequest());
        mPresener.receiveData(mPage, mUserId, mPage + "", mPerPage + "");
    }

    @Override
    public View getEmptyView() {
        return mEmptyViews;
    }

    @OnClick({R.id.layout_title_left, R.id.layout_title_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_title_left: {
                finishAndAnimation();
            }
            break;
            case R.id.layout_title_right: {            //分享弹框
                // The share button stays invisible until a response carries a non-empty share URL,
                // and this check also ignores a click while mShareUrl is empty.
                if (!TextUtils.isEmpty(mShareUrl)) {
                    Intent in = new Intent(this, ShareDialogActivity.class);
                    in.putExtra("title", "饭谈");
                    in.putExtra("content", "饭谈");
                    in.putExtra("share_url", mShareUrl);
                    in.putExtra("imageUrl", "");
                    startActivityBottomAnim(in);
                }
            }
            break;
        }
    }

    /**
     * 收到刷新消息
     */
    @Subscribe
    public void onMainThread(QingbaojuListlistEvent event) {
        // Any refresh event restarts from page 1, the same as a pull-down.
        mPage = 1;
        mPresener.receiveData(mPage, mUserId, mPage + "", mPerPage + "");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    class QingbaojuListRequest implements UniversalView<QingbaojuListBean> {

        @Override
        public void showData(int flag, QingbaojuListBean result) {
            // A response without data or without questions changes nothing: the list, the share
            // button and the empty view keep their state.
            if (result.getData() != null && result.getData().getQuestions() != null) {
                hideEmptyView();
                // Flag 1 replaces the list; any other flag appends the new questions to the ones
                // already held.
                if (flag == 1) {
                    mData.clear();
                }
                mData.addAll(result.getData().getQuestions());
                mShareUrl = result.getData().getShare_url();
                if (TextUtils.isEmpty(mShareUrl)) {
                    mShare.setVisibility(View.INVISIBLE);
                } else {
                    mShare.setVisibility(View.VISIBLE);

                }
                try {
                    // Items with a positive count_down move before those with zero or less, and
                    // every other pair ties. Collections.sort is stable, so each group keeps its
                    // order: counts 0, 5, -1, 3 become 5, 3, 0, -1.
                    Collections.sort(mData, new Comparator<QingbaojuListBean.DataBean.QuestionsBean>() {
                        @Override
                        public int compare(QingbaojuListBean.DataBean.QuestionsBean b1, QingbaojuListBean.DataBean.QuestionsBean b2) {
                            if (b1.getCount_down() > 0 && b2.getCount_down() <= 0) return -1;
                            else if (b1.getCount_down() <= 0 && b2.getCount_down() > 0) return 1;
                            else return 0;
                        }
                    });
                } catch (RuntimeException e) {
                    // A RuntimeException from the sort is only printed; the items are still marked
                    // and shown.
                    e.printStackTrace();
                }

                boolean flag1 = false;
                // Sets the flag on the first item whose count_down is zero or less and then stops;
                // in the 5, 3, 0, -1 example that is the item with 0.
                for (int i = 0; i < mData.size(); i++) {
                    if (!flag1) {
                        if (mData.get(i).getCount_down() <= 0) {
                            mData.get(i).setFlag(true);
                            break;
                        }
                    }
                }

                // The adapter is built on the first response with questions; later responses pass
                // the same mData through setData.
                if (mAdapter == null) {
                    mAdapter = new MicroInterviewAdapter(QingbaojuListActivity.this, mData);
                    mListView.setAdapter(mAdapter);
                } else {
                    mAdapter.setData(mData);
                }
            }
        }

        @Override
        public void showError(String error) {
            // The current items are left in place and the empty view is shown.
            if (mPage > 1) {
                // Keeps mPage at 1 or more: a failed pull-up from page 2 to 3 returns it to 2,
                // while a failure on page 1 leaves it at 1.
                mPage--;
            }
            showEmptyView();
        }
    }
}
