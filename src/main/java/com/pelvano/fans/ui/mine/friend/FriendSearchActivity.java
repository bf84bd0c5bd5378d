/*
 * Searches users by a typed keyword, lists the matches page by page, and opens a user's zone on
 * tap. A text watcher keeps keyword trimmed and enables the search button only when the keyword is
 * non-empty. The search button, pull-down and pull-up all call FriendSearchPresenter with the uid,
 * keyword, page and page size. The presenter reports to the inner SearchKeywordRequest, which
 * fills mData and toggles the empty view, and page is shared by the request paths and the error
 * handler.
 */
package com.pelvano.fans.ui.mine.friend;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.SoftKeyBoardUtil;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.friend.FriendSearchAdapter;
import com.pelvano.fans.bean.friend.FriendSearchListBean;
import com.pelvano.fans.mvp.presenter.friend.FriendSearchPresenter;
import com.pelvano.fans.ui.UserZoneActivity;
import com.pelvano.fans.ui.base.BaseEmptyListActivity;
import com.pelvano.fans.utils.UserUtil;

import java.util.ArrayList;

/**
 * 说明：搜索好友界面
 */
public class FriendSearchActivity extends BaseEmptyListActivity {


    @Bind(R.id.pull_refresh_listview)
    PullToRefreshListView pullRefreshListview;
    @Bind(R.id.empty_item_notice)
    View emptyItemNotice;
    @Bind(R.id.layout_title_right)
    TextView rightTt;
    @Bind(R.id.layout_title_left)
    ImageView leftIv;
    @Bind(R.id.title_edittext)
    EditText titleSearchEt;

    /**
     * Starts empty, matching the search button being made unclickable in init.
     */
    private String keyword = "";
    private int page = 1;
    /**
     * Page size sent with every request as a string, here "10".
     */
    private int perPage = 10;

    private FriendSearchAdapter mAdapter;
    private ArrayList<FriendSearchListBean.DataBean.UsersBean> mData = new ArrayList<>();
    private ListView mListView;

    private FriendSearchPresenter presenter;

    @Override
    public void initView() {
        setContentView(R.layout.activity_friend_search);
    }

    @Override
    public void init() {
        editwatcher();
        rightTt.setClickable(false);
        // The activity itself is not the presenter's view; the inner class receives its results.
        presenter = new FriendSearchPresenter(new SearchKeywordRequest());

        hideEmptyView();
        mListView = pullRefreshListview.getRefreshableView();
        initListView();
        setEmptyResId(R.drawable.empty_address);
        setEmptyTxt("");
    }

    private void initListView() {
        pullRefreshListview.setMode(PullToRefreshBase.Mode.BOTH);
        pullRefreshListview.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                page = 1;
                presenter.receiveData(page, UserUtil.getUid(), keyword, "" + page, "" + perPage);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-up advances page before asking, and showError steps it back if the request
                // fails. Example: with page 2 loaded, pull-up asks for 3; on error, page returns
                // to 2.
                page++;
                presenter.receiveData(page, UserUtil.getUid(), keyword, "" + page, "" + perPage);
            }
        });

        mAdapter = new FriendSearchAdapter(this, mData);
        // The adapter gets the keyword now, and again in showData when rows arrive.
        mAdapter.setKeyword(keyword);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //根据ID跳转到个人空间
                Intent intent = new Intent(FriendSearchActivity.this, UserZoneActivity.class);
                // List positions are offset by one from mData, so position 1 is mData index 0; the
                // id goes out as a string.
                intent.putExtra("intent_user_id", "" + mData.get(position - 1).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public View getEmptyView() {
        return emptyItemNotice;
    }

    @OnClick({R.id.layout_title_left, R.id.layout_title_right})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.layout_title_left:
                finishAndAnimation();
                break;
            case R.id.layout_title_right:

                // With an empty keyword nothing is requested, but the keyboard is still closed.
                if (!TextUtils.isEmpty(keyword)) {
                    page = 1;
                    // Old rows are cleared at once, before the new first page comes back.
                    mData.clear();
                    mAdapter.notifyDataSetChanged();
                    presenter.receiveData(page, UserUtil.getUid(), keyword, "" + page, "" + perPage);
                }
                //关闭键盘
                SoftKeyBoardUtil.hideTheKeyBorad(titleSearchEt);

                break;
            default:
                break;
        }
    }

    // 標題檢測
    private void editwatcher() {
        titleSearchEt.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }


            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void afterTextChanged(Editable s) {

                // The keyword is read from the field rather than from s, and trimmed, so spaces
                // alone count as empty.
                keyword = titleSearchEt.getText().toString().trim();

                // The grey background and an unclickable button mark an empty search; any text
                // gives the coloured, clickable one.
                if (TextUtils.isEmpty(keyword)){
                    rightTt.setBackground(getResources().getDrawable(R.drawable.style_all_backgroud_e6e6e6));
                    rightTt.setClickable(false);
                }else {
                    rightTt.setBackground(getResources().getDrawable(R.drawable.style_text_backgroud_fd636b));
                    rightTt.setClickable(true);
                }

            }
        });
    }

    /**
     * 请求数据
     */
    class SearchKeywordRequest implements UniversalView<FriendSearchListBean.DataBean> {

        @Override
        public void showData(int page, FriendSearchListBean.DataBean data) {

            if (data != null) {

                // The first page replaces the list; later pages append to it.
                if (page == 1) {
                    mData.clear();
                }
                mData.addAll(data.getUsers());

                // The empty view follows the whole list, not only this page: an empty later page
                // keeps the old rows showing.
                if (mData.size() > 0) {
                    hideEmptyView();
                    mAdapter.setKeyword(keyword);
                    mAdapter.notifyDataSetChanged();
                } else {
                    mAdapter.notifyDataSetChanged();
                    showEmptyView();
                }

            } else {
                // A null result on a later page leaves the rows and the page counter unchanged.
                if (page == 1){
                    showEmptyView();
                }
            }
            // Stops the refresh indicator in every branch, so a new pull can start.
            pullRefreshListview.onRefreshComplete();
        }

        @Override
        public void showError(String error) {
            // Errors are only logged, not shown; rows already loaded stay in the list. A failed
            // later page is asked for again on the next pull-up.
            if (page > 1) {
                page--;
            }
            pullRefreshListview.onRefreshComplete();
            MyLog.d("" + error);
        }

    }

}
