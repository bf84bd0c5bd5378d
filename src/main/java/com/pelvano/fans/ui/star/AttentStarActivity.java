/*
 * Shows the stars a user follows as a one-row grid above a letter-indexed list of all stars, and
 * lets the user follow, unfollow or open a star. On start, two requests fill mAllStarsData and
 * mFollowData through request views. A merge callback then turns the all-stars map into per-letter
 * groups for the list and side bar, and refreshes the grid. Follow and unfollow results post
 * messages 1 and 2 to one Handler, which updates the grid, while the list adapter reaches the same
 * Handler with codes 0 and 3. In first-follow mode the title bar turns into a completion button
 * that saves the profile and opens the main screen.
 */
package com.pelvano.fans.ui.star;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_bean.BaseBean;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.star.ContactAdapter;
import com.pelvano.fans.adapter.star.MyFollowAdapter;
import com.pelvano.fans.adapter.star.UserRecommendDelListener;
import com.pelvano.fans.bean.star.FollowedStarsBean;
import com.pelvano.fans.bean.star.SelectStarsModel;
import com.pelvano.fans.bean.star.Star;
import com.pelvano.fans.bean.star.StarLibraryModel;
import com.pelvano.fans.bean.userbean.UserLoginResultBean;
import com.pelvano.fans.eventbus.FollowedStarEvent;
import com.pelvano.fans.eventbus.StarHomeEvent;
import com.pelvano.fans.mvp.presenter.login_presenter.UserBindLoginPresenter;
import com.pelvano.fans.mvp.presenter.star.AttentAllStarsPresenter;
import com.pelvano.fans.mvp.presenter.star.AttentGetFollowedStarsPresenter;
import com.pelvano.fans.mvp.presenter.star.FollowStarPresenter;
import com.pelvano.fans.mvp.presenter.star.UnFollowStarPresenter;
import com.pelvano.fans.ui.MainActivity;
import com.pelvano.fans.ui.NotLoginActivity;
import com.pelvano.fans.ui.UniversalDialogActivity;
import com.pelvano.fans.ui.login.FirstLoginActivity;
import com.pelvano.fans.utils.ScreenUtil;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.widget.SideBar;

import java.util.ArrayList;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;

/**
 * Implements the side bar's letter listener so that choosing a letter scrolls mListView to that
 * letter's group.
 */
public class AttentStarActivity extends BaseGeneralActivity implements SideBar.OnTouchingLetterChangedListener {
    @Override
    public void initView() {
        setContentView(R.layout.activity_attent_star);
    }

    @Bind(R.id.layout_title)
    TextView mTitleTV;

    @Bind(R.id.layout_title_left)
    ImageView mTitleLeftIV;

    @Bind(R.id.layout_title_right)
    TextView mTitleRightTV;

    @Bind(R.id.gridview)
    GridView mFollowedGV;

    @Bind(R.id.school_friend_member)
    ListView mListView;

    @Bind(R.id.school_friend_sidrbar)
    SideBar mSideBar;

    @Bind(R.id.school_friend_dialog)
    TextView mDialog;

    @Bind(R.id.select_stars_lines)
    LinearLayout selectStarsLines;

    @Bind(R.id.view_root_title)
    RelativeLayout viewRootTitle;

    /**
     * Grid item width and spacing in dp. updateGridviewWidth sizes the grid as their sum times the
     * number of followed stars.
     */
    private static final int ITEMSPCACE = 15;
    private static final int ITEMWIDTH = 70;
    /**
     * Used only as the initial column count in initEvent; updateGridviewWidth replaces it with the
     * real count.
     */
    private static final int PAGENUM4USERRECOMMEND = 500;

    /**
     * Page and page size are sent as strings with the followed-stars request; one request of up to
     * 500 entries is made, and no later page is fetched here.
     */
    private String mPage = "1";
    private String mPerPage = "500";

    private String mStarId;//明星id
    /**
     * Set just before finishing toward a star's page, so that onDestroy does not post
     * FollowedStarEvent.
     */
    private boolean isJumpStarZone;//跳转到明星空间
    /**
     * True when the activity was started with intent_jump_from set. It switches the title bar to
     * the completion flow and makes leaving clear the stored user data.
     */
    private boolean isFirstFollowStar;

    private ContactAdapter mAdapter;//数据适配器
    private MyFollowAdapter mFollowAdapter;
    private SelectStarsModel mAllStarsData;//所有数据
    /**
     * Letter groups built from the all-stars map, shared with ContactAdapter and the side bar, and
     * searched by star id whenever a follow state changes.
     */
    private ArrayList<StarLibraryModel> mAllData = new ArrayList();
    /**
     * Followed stars in grid order. The same list object is handed to both adapters, so changes
     * here appear after notifyDataSetChanged.
     */
    private ArrayList<FollowedStarsBean.DataBean.StarsBean> mFollowData = new ArrayList<>();

    private String mUserId;
    private String mAvatar;
    private String mNickName;
    private String mSex;
    private String mBirthday;

    /**
     * When mConnectId is set, completing the flow first runs a bind login with mUserName and mPwd
     * instead of going straight to the main screen.
     */
    private String mConnectId;
    private String mUserName;
    private String mPwd;

    private Star focusStar;//点击的明星
    /**
     * OPERATE_STARS and CLICK_STAR_NAME are message codes, while RESULT_FOCUS and
     * RESULT_CANNEL_FOCUS are arg1 values for OPERATE_STARS. The handler treats RESULT_FOCUS as a
     * request to unfollow and RESULT_CANNEL_FOCUS as a request to follow.
     */
    public static final int OPERATE_STARS = 0;//点击明星区域
    public static final int CLICK_STAR_NAME = 3;//点击明星名字
    public static final int RESULT_FOCUS = 1;//关注
    public static final int RESULT_CANNEL_FOCUS = 2;//取消关注

    /**
     * Created on the activity's thread. FollowStarRequest and UnFollowStarRequest post codes 1 and
     * 2. Codes 0 and 3 are not sent from this class and can only arrive through the handler passed
     * to ContactAdapter.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case OPERATE_STARS:
                    Star star = (Star) msg.obj;
                    if (star != null) {
                        focusStar = star;
                        ArrayList<String> id = new ArrayList();
                        ArrayList<String> name = new ArrayList();
                        id.add(star.id);
                        name.add(star.name);
                        ArrayList<String> idAll = new ArrayList();
                        // idAll mirrors mFollowData order, so its indexOf gives the follow-list
                        // position of this star. That position is later returned as the page
                        // argument of UnFollowStarRequest.showData, and case 2 removes by star id.
                        // If the star is absent, indexOf gives -1, and showData then does nothing.
                        for (int i = 0; i < mFollowData.size(); i++) {
                            FollowedStarsBean.DataBean.StarsBean data = mFollowData.get(i);
                            idAll.add(data.getId() + "");
                        }

                        for (int i = 0; i < mFollowData.size(); i++) {
                            FollowedStarsBean.DataBean.StarsBean data = mFollowData.get(i);
                            if ((data.getId() + "").equals(star.id)) {
                                id.remove(star.id);
                            } else {
                                id.add(data.getId() + "");
                                name.add(data.getName());
                            }
                        }

                        if (msg.arg1 == RESULT_FOCUS) {//取消关注
                            // At least one followed star must remain: with a follow list of one or
                            // none, the unfollow is refused with a toast.
                            if (mFollowData.size() > 1) {
                                UnFollowStarPresenter presenter = new UnFollowStarPresenter(new UnFollowStarRequest());
                                presenter.receiveData(idAll.indexOf(star.id), mUserId, star.id);
                            } else {
                                UIUtils.showToastSafe(getResources().getString(R.string.you_must_follow_a_star));
                            }
                        } else if (msg.arg1 == RESULT_CANNEL_FOCUS) {//关注
                            // On success, FollowStarRequest posts this star back as message 1.
                            FollowStarPresenter presenter = new FollowStarPresenter(new FollowStarRequest(star));
                            // The 1 passed as page is the value that FollowStarRequest.showData
                            // checks against -1 before posting.
                            presenter.receiveData(1, mUserId, star.id);
                        }
                    }
                    break;
                case 1:
                    // Builds a grid entry from the followed Star. star.id must be decimal text,
                    // because Integer.parseInt throws otherwise. follower_count fills both
                    // like_num and follower_count.
                    Star followdata = (Star) msg.obj;
                    FollowedStarsBean.DataBean.StarsBean starsBean = new FollowedStarsBean.DataBean.StarsBean();
                    starsBean.setName(followdata.name);
                    starsBean.setId(Integer.parseInt(followdata.id));
                    starsBean.setGender(followdata.gender);
                    starsBean.setAvatar(followdata.avatar);
                    starsBean.setLike_num(followdata.follower_count);
                    starsBean.setFirst_letter(followdata.first_letter);
                    starsBean.setTribe_id(followdata.tribe_id);
                    starsBean.setTribe_name(followdata.tribe_name);
                    starsBean.setFollower_count(followdata.follower_count);
                    // The newest follow goes to the front of the grid. Width and title state are
                    // then recomputed because both depend on the list size, and in first-follow
                    // mode this enables the completion button.
                    mFollowData.add(0, starsBean);
                    mFollowAdapter.notifyDataSetChanged();
                    updateGridviewWidth();
                    setTitleVisibileStatus();

                    if (mFollowData.size() > 0) {
                        UserUtil.getInstance().setHasFollowStar(AttentStarActivity.this, true);
                    } else {
                        UserUtil.getInstance().setHasFollowStar(AttentStarActivity.this, false);
                    }

                    break;
                case 2:
                    // obj is the unfollowed star id, as passed through UnFollowStarRequest;
                    // arg1 is the position used only when no id is given.
                    String removeId = (String) msg.obj;
                    int removeIndex = msg.arg1;
                    // A non-empty id takes precedence over arg1 and the position is searched
                    // afresh. If the star is no longer listed, removeIndex stays -1 and nothing is
                    // removed.
                    if (StringUtils.isNotEmpty(removeId)) {
                        removeIndex = -1;
                        for (int i = 0; i < mFollowData.size(); i++) {
                            if ((mFollowData.get(i).getId() + "").equals(removeId)) {
                                removeIndex = i;
                                break;
                            }
                        }
                    }
                    // The bounds check keeps a stale position from throwing, for example position
                    // 3 on a list of 3.
                    if (removeIndex > -1 && removeIndex < mFollowData.size()) {
                        mFollowData.remove(removeIndex);
                    }
                    mFollowAdapter.notifyDataSetChanged();
                    if (mFollowData.size() > 0) {
                        UserUtil.getInstance().setHasFollowStar(AttentStarActivity.this, true);
                    } else {
                        UserUtil.getInstance().setHasFollowStar(AttentStarActivity.this, false);
                    }

                    // setTitleVisibileStatus leaves the title bar unchanged when the list is
                    // empty, so the completion button is greyed and disabled here instead.
                    if (mFollowData.size() == 0) {
                        mTitleRightTV.setTextColor(getResources().getColor(R.color.text_color_cccccc));
                        mTitleRightTV.setClickable(false);
                    }

                    updateGridviewWidth();
                    setTitleVisibileStatus();

                    break;
                case CLICK_STAR_NAME:
                    // Posts the star's id for its page and sets isJumpStarZone before finishing,
                    // so onDestroy skips FollowedStarEvent.
                    String starid = (String) msg.obj;
                    EventBus.getDefault().post(new StarHomeEvent(starid));
                    isJumpStarZone = true;
                    finishAndAnimation();
                    break;
            }
        }
    };

    /**
     * Handles the confirmation dialog that delUserRecommend starts with request code 300. A result
     * of 200 from the tv_ok1 button unfollows the star using the id, uid and index packed in the
     * others bundle. The tv_ok2 button leaves the follow unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 300 && resultCode == 200) {
            if (data.getIntExtra("button_id", 0) == R.id.tv_ok1) {
                Bundle bundleExtra = data.getBundleExtra("others");
                if (bundleExtra != null) {
                    String id = bundleExtra.getString("id", "");
                    String uid = bundleExtra.getString("uid", "");
                    int index = bundleExtra.getInt("index", -1);

                    // All three values must be present; with the -1 and empty defaults above, a
                    // partial bundle does nothing.
                    if (index > -1 && StringUtils.isNotEmpty(id) && StringUtils.isNotEmpty(uid)) {
                        UnFollowStarPresenter presenter = new UnFollowStarPresenter(new UnFollowStarRequest());
                        presenter.receiveData(index, uid, id);
                    }
                }

            } else if (data.getIntExtra("button_id", 0) == R.id.tv_ok2) {

            }
        }
    }

    /**
     * Reads the star, user and login extras; if getIntent is null, all of them stay null. In
     * first-follow mode the completion button starts visible but grey and unclickable until a star
     * is followed, and the back arrow is hidden.
     */
    @Override
    public void init() {
        if (getIntent() != null) {
            mStarId = getIntent().getStringExtra("intent_star_id");
            isFirstFollowStar = getIntent().getBooleanExtra("intent_jump_from", false);
            mUserId = getIntent().getStringExtra("intent_user_id");
            mNickName = getIntent().getStringExtra("intent_user_nickname");
            mAvatar = getIntent().getStringExtra("intent_user_avatar");
            mSex = getIntent().getStringExtra("intent_user_gender");
            mBirthday = getIntent().getStringExtra("intent_user_birthday");
            mConnectId = getIntent().getStringExtra("intent_connect_id");
            mUserName = getIntent().getStringExtra("intent_username");
            mPwd = getIntent().getStringExtra("intent_password");

            if (isFirstFollowStar) {//如果是关注明星过来界面
                mTitleRightTV.setVisibility(View.VISIBLE);
                mTitleRightTV.setTextColor(getResources().getColor(R.color.text_color_cccccc));
                mTitleRightTV.setClickable(false);
                mTitleRightTV.setText(getResources().getString(R.string.complete));

                mTitleLeftIV.setVisibility(View.INVISIBLE);
                mTitleLeftIV.setClickable(false);
            }
        }
    }

    /**
     * Starts both loads, creates the follow-grid adapter and hooks up the side bar. The list
     * adapter is created later, inside the merge callback.
     */
    @Override
    public void initEvent() {
        // This column count is a placeholder until updateGridviewWidth sets it to the number of
        // followed stars.
        mFollowedGV.setNumColumns(PAGENUM4USERRECOMMEND);
        mTitleTV.setText(getResources().getString(R.string.follow));

        // Each observable runs a presenter with the subscriber that RxJavaUtil hands in. Their
        // results land in mAllStarsData and mFollowData through the request views, and the merge
        // callback below reads both fields.
        Observable observable1 = RxJavaUtil.getObservable(new RxJavaUtil.GetObservableCallBack() {
            @Override
            public void callBack(Subscriber<? super Object> subscriber) {
                MyLog.e("时间------开始请求:" + com.pelvano.fans.utils.StringUtils.getCurrentTime());
                AttentAllStarsPresenter mPresenter = new AttentAllStarsPresenter(new GetAllStarsRequest());
                mPresenter.receiveData(1, subscriber, mUserId);
            }
        }, false);
        Observable observable2 = RxJavaUtil.getObservable(new RxJavaUtil.GetObservableCallBack() {
            @Override
            public void callBack(Subscriber<? super Object> subscriber) {
                AttentGetFollowedStarsPresenter mPresenter = new AttentGetFollowedStarsPresenter(new GetAllFollowedStarsRequest());
                // GetAllFollowedStarsRequest appends this page to mFollowData.
                mPresenter.receiveData(1, subscriber, mUserId, mPage, mPerPage);
            }
        }, false);

        RxJavaUtil.mergeAsk(new RxJavaUtil.MergeCallBack() {
            @Override
            public void mergeCallBack() {
                // Stops when the activity is finishing or its views are unbound, since mSideBar is
                // null after unbind.
                if (isFinishing() || mSideBar == null) return;
                MyLog.e("时间------开始整合数据:" + com.pelvano.fans.utils.StringUtils.getCurrentTime());
                // Without all-stars data the list is left untouched, but the follow grid below is
                // still refreshed.
                if (mAllStarsData != null && mAllStarsData.getData() != null) {
                    Map<String, ArrayList<Star>> data = mAllStarsData.getData().getFuture();
                    if (data != null) {
                        // Creates one StarLibraryModel per letter key, in the map's iteration
                        // order, and appends it to whatever mAllData already holds.
                        for (Map.Entry<String, ArrayList<Star>> pair : data.entrySet()) {
                            StarLibraryModel model = new StarLibraryModel();
                            model.setFirst_letter(pair.getKey());
                            model.setStars(pair.getValue());
                            mAllData.add(model);
                        }
                    }

                    MyLog.e("时间------整合数据完成:" + com.pelvano.fans.utils.StringUtils.getCurrentTime());

                    if (data != null) {
                        // The display width in pixels is passed to ContactAdapter, together with
                        // the handler and the shared mFollowData.
                        int mWidth = getWindowManager().getDefaultDisplay().getWidth();
                        if (mAdapter == null) {
                            mAdapter = new ContactAdapter(mListView, mAllData, mWidth, handler, AttentStarActivity.this, mFollowData, mUserId);
                            mListView.setAdapter(mAdapter);
                        } else {
                            mAdapter.setData(mAllData);
                        }
                        // The side bar receives the same groups as the list.
                        mSideBar.setDate(mAllData);
                        MyLog.e("时间------绑定UI完成:" + com.pelvano.fans.utils.StringUtils.getCurrentTime());
                    }
                }
                // mFollowAdapter is assigned further down in initEvent, so this callback depends
                // on running after that assignment.
                mFollowAdapter.notifyDataSetChanged();
                updateGridviewWidth();
            }

            @Override
            public void mergeError() {
            }
        }, new Observable[]{observable1, observable2});

        // Sets the flag only if mFollowData already has entries at this point; the list is filled
        // by GetAllFollowedStarsRequest.
        if (mFollowData.size() > 0) {
            UserUtil.getInstance().setHasFollowStar(AttentStarActivity.this, true);
        }

        // The grid adapter calls back with a grid position: delUserRecommend unfollows that star
        // and focusUserRecommend opens it.
        mFollowAdapter = new MyFollowAdapter(this, mFollowData, isFirstFollowStar, new UserRecommendDelListener() {
            @Override
            public void delUserRecommend(int position) {//取消关注
                if (mFollowData.size() > 1) {
                    FollowedStarsBean.DataBean.StarsBean dataRemove = mFollowData.get(position);

                    boolean flag = false;
                    // Finds the star in the letter groups by id. A followed star missing from
                    // mAllData is not unfollowed from here.
                    for (int i = 0; i < mAllData.size(); i++) {
                        for (int j = 0; j < mAllData.get(i).getStars().size(); j++) {
                            if ((dataRemove.getId() + "").equals(mAllData.get(i).getStars().get(j).id)) {
                                if (mFollowData.size() > 1) {
                                    // When the check on these two lines holds, a confirmation
                                    // dialog opens instead, carrying the id, uid and grid
                                    // position. onActivityResult performs the unfollow if the user
                                    // confirms.
                                    if ("http://i.fanapp.example".equals("http://app.fanapp.example") && dataRemove.getId() == 587 || //独有功能取消关注二层页弹框
                                            "http://i.fanapp.example".equals("http://i.fanapp.example") && dataRemove.getId() == 0) {
                                        Intent in = new Intent(AttentStarActivity.this, UniversalDialogActivity.class);
                                        in.putExtra("title", "提示");
                                        in.putExtra("content", "确定要取消关注星团官方吗？会错过很多福利的哟~");
                                        in.putExtra("okbuttonlist", new String[]{"残忍取关", "后悔了"});
                                        Bundle bundle = new Bundle();
                                        bundle.putString("id", dataRemove.getId() + "");
                                        bundle.putString("uid", mUserId);
                                        bundle.putInt("index", position);
                                        in.putExtra("others", bundle);
                                        startActivityForResultNoAnim(in, 300);
                                    } else {
                                        // The list entry is marked unfollowed at once.
                                        // UnFollowStarRequest later removes the grid entry by id
                                        // through message 2.
                                        mAllData.get(i).getStars().get(j).has_followed = false;
                                        flag = true;
                                        UnFollowStarPresenter presenter = new UnFollowStarPresenter(new UnFollowStarRequest());
                                        presenter.receiveData(position, mUserId, dataRemove.getId() + "");
                                    }
                                } else {
                                    UIUtils.showToastSafe(getResources().getString(R.string.you_must_follow_a_star));
                                }
                                // This break leaves only the inner loop. The outer loop stops only
                                // through flag, and the dialog path does not set flag.
                                break;
                            }
                        }

                        if (flag) {
                            break;
                        }
                    }
                    // Pushes the changed follow flags to the list; mAdapter exists only after the
                    // merge callback has run.
                    mAdapter.setData(mAllData);
                } else {
                    UIUtils.showToastSafe(getResources().getString(R.string.you_must_follow_a_star));
                }
            }

            @Override
            public void focusUserRecommend(int position) {
                // In first-follow mode a tap on a followed star does nothing. Otherwise it opens
                // the star's page the same way as CLICK_STAR_NAME.
                if (!isFirstFollowStar) {
                    EventBus.getDefault().post(new StarHomeEvent(mFollowData.get(position).getId() + ""));
                    isJumpStarZone = true;
                    finishAndAnimation();
                }
            }
        });

        mFollowedGV.setAdapter(mFollowAdapter);

        // The side bar gets mDialog, and this activity is registered to receive its letter
        // changes.
        mSideBar.setTextView(mDialog);
        mSideBar.setOnTouchingLetterChangedListener(this);
    }

    @OnClick({R.id.layout_title_left, R.id.layout_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_title_right:
                // Any open FirstLoginActivity is finished first, whichever path follows.
                if (FirstLoginActivity.instance != null) {
                    FirstLoginActivity.instance.finishAndAnimation();
                }
                // Without a connect id, the profile extras are saved directly and MainActivity is
                // started. With one, saving waits for a successful bind login in
                // BindLoginRequest.showData. Empty extras are skipped, so the stored values for
                // those fields are not touched.
                if (TextUtils.isEmpty(mConnectId)) {
                    UserUtil.getInstance().setHasFollowStar(AttentStarActivity.this, true);
                    if (!TextUtils.isEmpty(mUserId))
                        UserUtil.getInstance().setUserId(AttentStarActivity.this,
                                mUserId);
                    if (!TextUtils.isEmpty(mAvatar))
                        UserUtil.getInstance().setUserAvatar(AttentStarActivity.this,
                                mAvatar);
                    if (!TextUtils.isEmpty(mNickName))
                        UserUtil.getInstance().setUserName(AttentStarActivity.this,
                                mNickName);
                    if (!TextUtils.isEmpty(mBirthday))
                        UserUtil.getInstance().setUserBirthday(AttentStarActivity.this,
                                mBirthday);
                    if (!TextUtils.isEmpty(mSex))
                        UserUtil.getInstance().setUserGender(
                                AttentStarActivity.this, mSex);

                    Intent intent = new Intent(AttentStarActivity.this, MainActivity.class);
                    startActivity(intent);
                    finishAndAnimation();
                } else {
                    new UserBindLoginPresenter(new BindLoginRequest())
                            .receiveData(1, mUserName, mPwd, mConnectId);
                }

                break;
            case R.id.layout_title_left:
                // Leaving the first-follow flow clears the stored user data through
                // setSharePreNull, as onBackPressed also does.
                if (isFirstFollowStar) {
                    UserUtil.getInstance().setSharePreNull(AttentStarActivity.this);
                }

                finishAndAnimation();

                break;
        }
    }

    /**
     * s must be non-empty, because its first character is used. Without an adapter, position stays
     * 0 and the list jumps to the top. When the adapter reports -1 for a letter with no section,
     * the list moves only for "#", which goes to the last row.
     */
    @Override
    public void onTouchingLetterChanged(String s) {
        int position = 0;
        if (mAdapter != null) {
            position = mAdapter.getPositionForSection(s.charAt(0));
        }

        if (position != -1) {
            mListView.setSelection(position);
        } else {
            if (s.contains("#")) {
                mListView.setSelection(mListView.getCount() - 1);
            }
        }
    }

    /**
     * Each followed star reserves ITEMWIDTH + ITEMSPCACE = 85 dp, and the column count equals the
     * star count, so the grid is one row. For example, with 3 stars and dip2px(85) at 170 px, the
     * grid is 3 × 170 = 510 px wide. An empty list hides the grid.
     */
    private void updateGridviewWidth() {
        if (mFollowedGV != null) {
            int num = mFollowData.size();
            if (num > 0) {
                mFollowedGV.setVisibility(View.VISIBLE);
                mFollowedGV.setNumColumns(num);
                int gridviewWidth = num * (ScreenUtil.dip2px(AttentStarActivity.this, (ITEMWIDTH + ITEMSPCACE)));
                // LinearLayout params assume the grid's direct parent is a LinearLayout; the
                // height fills the parent.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
                mFollowedGV.setLayoutParams(params);
            } else {
                mFollowedGV.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Acts only on a non-empty list. First-follow mode enables the red completion button and keeps
     * the back arrow hidden. Normal mode shows the back arrow and hides the right button. An empty
     * list leaves the title bar as it was.
     */
    private void setTitleVisibileStatus() {
        if (isFirstFollowStar && mFollowData != null && mFollowData.size() > 0) {
            mTitleLeftIV.setVisibility(View.INVISIBLE);
            mTitleLeftIV.setClickable(false);
            mTitleRightTV.setVisibility(View.VISIBLE);
            mTitleRightTV.setTextColor(getResources().getColor(R.color.start_progress_fd636b));
            mTitleRightTV.setClickable(true);
        } else if (!isFirstFollowStar && mFollowData != null && mFollowData.size() > 0) {
            mTitleLeftIV.setVisibility(View.VISIBLE);
            mTitleLeftIV.setClickable(true);
            mTitleRightTV.setVisibility(View.INVISIBLE);
            mTitleRightTV.setTextColor(getResources().getColor(R.color.text_color_cccccc));
            mTitleRightTV.setClickable(false);
        }
    }

    /**
     * After the default back handling, closes any open NotLoginActivity and FirstLoginActivity. In
     * first-follow mode it also clears the stored user data.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (NotLoginActivity.instance != null) {
            NotLoginActivity.instance.finishAndAnimation();
        }

        if (FirstLoginActivity.instance != null) {
            FirstLoginActivity.instance.finishAndAnimation();
        }

        if (isFirstFollowStar) {
            UserUtil.getInstance().setSharePreNull(AttentStarActivity.this);
        }
    }

    /**
     * Issues another all-stars request for mUserId without a subscriber, whose result only sets
     * mAllStarsData. It then posts FollowedStarEvent with the starting star id, except when
     * leaving toward a star's page, which has already posted StarHomeEvent.
     */
    @Override
    protected void onDestroy() {
        AttentAllStarsPresenter mPresenter = new AttentAllStarsPresenter(new GetAllStarsRequest());
        mPresenter.receiveData(1, mUserId);

        if (!isJumpStarZone) {
            EventBus.getDefault().post(new FollowedStarEvent(mStarId));
        }

        super.onDestroy();
    }

    //获取明星勾选和关注列表
    class GetAllStarsRequest implements UniversalView<SelectStarsModel> {

        /**
         * Only stores the result; the merge callback in initEvent builds the list from it. On
         * error mAllStarsData stays null and the list is not built.
         */
        @Override
        public void showData(int page, SelectStarsModel data) {
            mAllStarsData = data;
            MyLog.e("时间------请求json完成:" + com.pelvano.fans.utils.StringUtils.getCurrentTime());
        }

        @Override
        public void showError(String error) {

        }
    }

    //请求关注的明星
    class GetAllFollowedStarsRequest implements UniversalView<FollowedStarsBean> {

        /**
         * Appends rather than replaces, so entries from an earlier call stay in the list. A null
         * data block or star list adds nothing.
         */
        @Override
        public void showData(int page, FollowedStarsBean data) {
            if (data.getData() != null) {
                if (data.getData().getStars() != null) {
                    mFollowData.addAll(data.getData().getStars());
                }
            }
        }

        @Override
        public void showError(String error) {

        }
    }

    //取消关注本地明星
    class UnFollowStarRequest implements UniversalView<String> {

        /**
         * page is the follow-list position passed to UnFollowStarPresenter, and -1 stops
         * everything here. The break leaves only the current group, so every letter group is
         * searched and each match is marked unfollowed before the list refreshes.
         */
        @Override
        public void showData(int page, String start_id) {
            if (page > -1) {
                if (StringUtils.isNotEmpty(start_id)) {
                    for (StarLibraryModel bean : mAllData) {
                        for (Star star : bean.getStars()) {
                            if (star.id.equals(start_id)) {
                                star.has_followed = false;
                                break;
                            }
                        }
                    }

                    mAdapter.notifyDataSetChanged();
                }

                // The grid removal is queued to the handler as message 2, carrying both the
                // position and the id, rather than done here.
                Message message = handler.obtainMessage();
                message.what = 2;
                message.arg1 = page;
                message.obj = start_id;
                handler.sendMessage(message);
            }
        }

        @Override
        public void showError(String error) {

        }
    }

    //关注本地明星
    class FollowStarRequest implements UniversalView<BaseBean> {
        /**
         * The star to add to the grid once the follow request succeeds.
         */
        private final Star mStar;

        FollowStarRequest(Star star) {
            mStar = star;
        }

        @Override
        public void showData(int page, BaseBean data) {
            // Only a successful status posts the star as message 1; a failed status or an error
            // leaves the grid unchanged.
            if (page > -1 && data.isStatus()) {
                Message message = handler.obtainMessage();
                message.what = 1;
                message.obj = mStar;
                handler.sendMessage(message);
            }
        }

        @Override
        public void showError(String error) {

        }
    }

    /**
     * Completes the flow after a bind login. A non-null user saves the same non-empty profile
     * extras as onClick, then starts MainActivity with the returned user id. A null user does
     * nothing, and an error shows its message or a fixed fallback text.
     */
    class BindLoginRequest implements
            UniversalView<UserLoginResultBean.DataBean.UserBean> {
        @Override
        public void showData(int page, UserLoginResultBean.DataBean.UserBean data) {
            if (data != null) {
                UserUtil.getInstance().setHasFollowStar(AttentStarActivity.this, true);
                if (!TextUtils.isEmpty(mUserId))
                    UserUtil.getInstance().setUserId(AttentStarActivity.this,
                            mUserId);
                if (!TextUtils.isEmpty(mAvatar))
                    UserUtil.getInstance().setUserAvatar(AttentStarActivity.this,
                            mAvatar);
                if (!TextUtils.isEmpty(mNickName))
                    UserUtil.getInstance().setUserName(AttentStarActivity.this,
                            mNickName);
                if (!TextUtils.isEmpty(mBirthday))
                    UserUtil.getInstance().setUserBirthday(AttentStarActivity.this,
                            mBirthday);
                if (!TextUtils.isEmpty(mSex))
                    UserUtil.getInstance().setUserGender(
                            AttentStarActivity.this, mSex);

                Intent intent = new Intent(AttentStarActivity.this, MainActivity.class);
                intent.putExtra("intent_user_id", data.getId());
                startActivity(intent);
                finishAndAnimation();
            }
        }

        @Override
        public void showError(String error) {
            if (TextUtils.isEmpty(error)) {
                Toast.makeText(AttentStarActivity.this, "绑定失败",
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(AttentStarActivity.this, error,
                        Toast.LENGTH_SHORT).show();
            }
        }
    }
}
