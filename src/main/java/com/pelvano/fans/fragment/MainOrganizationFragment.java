/*
 * Shows a star's home page inside a pull-to-refresh scroll view: a header with the star's
 * background picture, name and fan count, small avatars of the star's visitors, a list of topic
 * posts and a list of groups. Loading starts in initEvent, which asks for the user's followed
 * stars. GetFollowedStarsRequest then picks the star id, and mergeRequest asks for the star home
 * data and the first topic page together and draws both in one callback. Responses land in the
 * inner UniversalView classes, which write shared fields such as mStarHomeData, mTopicData, mData
 * and mStarId that the click handlers, the popup and later requests read. A choice in the
 * selection popup, or a StarHomeEvent while the view exists, resets mPage to 1, clears the drawn
 * topics and runs mergeRequest again; SociatyUtil carries the current star id to the group
 * request.
 */
package com.pelvano.fans.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshScrollView;
import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseMainFragment;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.eltera.lib_base.base_widght.BounderImageView;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.star.SociaMainAdapter;
import com.pelvano.fans.bean.star.FollowedStarsBean;
import com.pelvano.fans.bean.star.SociatyMineBean;
import com.pelvano.fans.bean.star.StarHomeBean;
import com.pelvano.fans.bean.star.StarHomeTopicBean;
import com.pelvano.fans.eventbus.FollowedStarEvent;
import com.pelvano.fans.eventbus.ReleaseTopicSuccessEvent;
import com.pelvano.fans.eventbus.StarHomeEvent;
import com.pelvano.fans.mvp.presenter.star.AttentGetFollowedStarsPresenter;
import com.pelvano.fans.mvp.presenter.star.SociatyMainPresenter;
import com.pelvano.fans.mvp.presenter.star.StarHomePresenter;
import com.pelvano.fans.mvp.presenter.star.StarHomeTopListPresenter;
import com.pelvano.fans.ui.UserDongtaiActivity;
import com.pelvano.fans.ui.UserZoneActivity;
import com.pelvano.fans.ui.shop_mall.MessageActivity;
import com.pelvano.fans.ui.star.AttentStarActivity;
import com.pelvano.fans.ui.star.SociatyMineActivity;
import com.pelvano.fans.ui.star.SociatyMineOperationActivity;
import com.pelvano.fans.ui.star.StarReleaseTopicActivity;
import com.pelvano.fans.ui.star.StarTopicDetailActivity;
import com.pelvano.fans.utils.ScreenUtil;
import com.pelvano.fans.utils.StringUtils;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.utils.message.SociatyUtil;
import com.pelvano.fans.widget.MyListView;
import com.pelvano.fans.widget.StarHomeSelectPopupWindow;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.Observable;
import rx.Subscriber;

public class MainOrganizationFragment extends BaseMsgFragment {

    @Bind(R.id.official_detail_pulltorefresh_sc)
    PullToRefreshScrollView mPullToRefreshSC;
    //标题
    @Bind(R.id.star_home_message)
    ImageView rightIV;
    /**
     * Header avatars of the current star's visitors. mergeRequest's callback fills mFollowStar1
     * and mFollowStar2, GetFollowedStarsRequest sets the overlap margins of the second and third,
     * and tapping any of the three builds the selection popup in onClick.
     */
    @Bind(R.id.star_home_iv1)
    BounderImageView mFollowStar1;
    @Bind(R.id.star_home_iv2)
    BounderImageView mFollowStar2;
    @Bind(R.id.star_home_iv3)
    BounderImageView mFollowStar3;

    //top view
    @Bind(R.id.star_home_avatar)
    ImageView mAvatar;
    @Bind(R.id.star_home_fans_num_tv)
    TextView mNumTV;
    @Bind(R.id.star_home_name_tv)
    TextView mNameTV;
    /**
     * Holds one inflated row per drawn topic; it is emptied on each star switch and on a page 1
     * response.
     */
    @Bind(R.id.comments_container)
    LinearLayout mCommentsContainer;
    @Bind(R.id.star_home_daohanglan)//导航栏
            LinearLayout mDohanglanLayout;
    @Bind(R.id.messgae_suspense_frame)
    LinearLayout mSuspenseFrameLayout;

    /**
     * Shown instead of topics when the first page comes back empty.
     */
    @Bind(R.id.star_home_null_tiezi)
    ImageView mNullIV;

    /**
     * Slot images of the star selection popup; onClick looks them up again in each newly built
     * StarHomeSelectPopupWindow, so they refer to the most recently built popup.
     */
    private BounderImageView selectIv1;
    private BounderImageView selectIv2;
    private BounderImageView selectIv3;
    private BounderImageView selectIv4;
    private BounderImageView selectIv5;
    private BounderImageView selectIv6;
    private BounderImageView selectIv7;
    private BounderImageView selectIv8;

    /**
     * Name labels under the popup slots, set from the visitor list in onClick and hidden together
     * with their slot images.
     */
    private TextView selectName1;
    private TextView selectName2;
    private TextView selectName3;
    private TextView selectName4;
    private TextView selectName5;
    private TextView selectName6;
    private TextView selectName7;
    private TextView selectName8;

    /**
     * The popup's two rows; only selectLayout2 is ever hidden, when there are three visitors or
     * fewer.
     */
    private View selectLayout1;
    private View selectLayout2;

    /**
     * The popup most recently built by onClick; setSelectImgStatus and startAttentStarActivity
     * dismiss it.
     */
    private StarHomeSelectPopupWindow window;

    private int upHeight;

    /**
     * Last non-null star home response, written by GetStarHomeDataRequest.showData and read by the
     * popup and by mergeRequest's callback. A later null response leaves the previous star's data
     * here.
     */
    private StarHomeBean mStarHomeData;
    private StarHomePresenter mPresenterHome;

    /**
     * Star being shown; it is set from the followed list, from a popup choice or from a
     * StarHomeEvent, and it is sent with every topic and home request.
     */
    private String mStarId;
    private String mUserId;
    /**
     * Topic page number: it is 1 after a pull-down or a star change, goes up by one on each
     * pull-up and goes back down when a later page fails.
     */
    private int mPage = 1;
    /**
     * The followed-star request asks for page "1" with up to 500 entries, so the whole followed
     * list comes in one page.
     */
    private String mPageFollow = "1";
    /**
     * Topics per page, sent with every topic request.
     */
    private int mPerPage = 10;
    private String mPerPageFollow = "500";
    private static final int PAGENUM4USERRECOMMEND = 500;
    private StarHomeTopListPresenter mPresenter;
    /**
     * Followed stars from the last response that had a star list; it is cleared and refilled in
     * place.
     */
    private ArrayList<FollowedStarsBean.DataBean.StarsBean> mFollowData = new ArrayList<>();
    /**
     * Topics behind the drawn rows. Responses for page 0 and page 1 replace it, later pages append
     * to it, and mergeRequest's callback draws from it.
     */
    private ArrayList<StarHomeTopicBean.DataBean.TopicsBean> mTopicData = new ArrayList<>();
    /**
     * Star id taken from a StarHomeEvent or FollowedStarEvent; GetFollowedStarsRequest prefers it
     * over the first followed star when that star is in the followed list.
     */
    private String mStarIdFromStarsLib = "";

    String TAG = "MainOrganizationFragmen";
    @Override
    public View getSuccessfulView() {
        return UIUtils.inflate(R.layout.fragment_main_organization);
    }

    /**
     * Stores content both in the inherited mContent field and in the arguments bundle under the
     * key "BaseFragment". The field is usable right away, and the bundle is restored with the
     * fragment's arguments when the framework recreates it.
     */
    public static BaseMainFragment newInstance(String content) {
        MainOrganizationFragment fragment = new MainOrganizationFragment();
        fragment.mContent = content;
        Bundle b = new Bundle();
        b.putString("BaseFragment", content);
        fragment.setArguments(b);
        MyLog.d("创建fragment " + content);
        return fragment;
    }

    /**
     * Hands the bound message icon to BaseMsgFragment; it is null before binding and after
     * onDestroyView.
     */
    @Override
    ImageView getMsgImageView() {
        return rightIV;
    }

    /**
     * Uses bound views throughout, so it must run after binding. It registers for events, wires
     * pull-to-refresh, starts the followed-star request that leads to the first mergeRequest, sets
     * up the group list and asks for groups of any star id already saved in SociatyUtil.
     */
    @Override
    public void initEvent() {
        super.initEvent();
        // The isRegistered check keeps a repeat call from registering twice, which EventBus
        // rejects with an exception; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // With an empty uid both pull handlers below do nothing but close the refresh indicator,
        // since each one checks it.
        mUserId = UserUtil.getUid();
        // BOTH turns on the pull-down handler, which reloads page 1, and the pull-up handler,
        // which loads the next page.
        mPullToRefreshSC.setMode(PullToRefreshBase.Mode.BOTH);
        mPullToRefreshSC.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (!TextUtils.isEmpty(mUserId)) {

                    // Restarts at page 1, with 1 as receiveData's first argument, matching the
                    // page==1 branch of GetStarHomeTopicRequest.showData that clears and redraws
                    // the topics.
                    mPage = 1;
                    if (mPresenter == null) {
                        mPresenter = new StarHomeTopListPresenter(new GetStarHomeTopicRequest());
                    }
                    // The presenter is created lazily here, but mergeRequest replaces it with a
                    // fresh one each time it runs.
                    mPresenter.receiveData(mPage, mUserId, mStarId, mPage + "", mPerPage + "");

                    // Pull-down also reloads the group list; pull-up does not.
                    getSociatyInfo();
                }
                // The refresh indicator closes as soon as the request is sent, not when its
                // response arrives.
                mPullToRefreshSC.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                if (!TextUtils.isEmpty(mUserId)) {
                    // Example: after a pull-down mPage is 1, so two pull-ups ask for pages 2 and 3
                    // with 10 topics each, matching the else branch of
                    // GetStarHomeTopicRequest.showData, which appends them.
                    mPage++;
                    if (mPresenter == null) {
                        mPresenter = new StarHomeTopListPresenter(new GetStarHomeTopicRequest());
                    }
                    mPresenter.receiveData(mPage, mUserId, mStarId, mPage + "", mPerPage + "");
                }
                mPullToRefreshSC.onRefreshComplete();
            }
        });

        // This local shadows the topic-list field of the same name, so that field is left
        // unchanged here.
        AttentGetFollowedStarsPresenter mPresenter = new AttentGetFollowedStarsPresenter(new GetFollowedStarsRequest());
        // Asks for the first page of up to 500 followed stars; GetFollowedStarsRequest then picks
        // mStarId and, when the list isn't empty, starts mergeRequest.
        mPresenter.receiveData(1, UserUtil.getUid(), mPageFollow, mPerPageFollow);
        mData = new ArrayList<>();
        // The adapter keeps this exact list object, so later updates must change mData in place
        // rather than assign a new list.
        mAapter = new SociaMainAdapter(getActivity(), mData, false);
        mSociatyListView.setAdapter(mAapter);

        //点击帮派的每一项，跳转到聊天页
        mSociatyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                try {
                    // The adapter shows this same list, so the tapped position indexes it
                    // directly; any exception thrown in this block is caught and the tap does
                    // nothing.
                    SociatyMineBean.DataBean.GroupBean tdata = mData.get(i);
                    if (null != tdata) {
                        // Only groups the user has joined open a chat; a tap on any other group is
                        // ignored.
                        if (tdata.is_join()) {
                            // The group's picture, hot count, member count, level, name, id, check
                            // flag and star id are saved in SociatyUtil before the chat opens, so
                            // code that reads SociatyUtil afterwards sees this group.
                            SociatyUtil.getInstance().setCstarhead(getActivity(), tdata.getPic());
                            SociatyUtil.getInstance().setCstarhot(getActivity(), tdata.getHot_count() + "");
                            SociatyUtil.getInstance().setCstarmember(getActivity(), tdata.getUser_count() + "");
                            SociatyUtil.getInstance().setCstarnlev(getActivity(), tdata.getLevel());
                            SociatyUtil.getInstance().setCstarname(getActivity(), tdata.getName());
                            SociatyUtil.getInstance().setCsociatyid(getActivity(), tdata.getId() + "");
                            SociatyUtil.getInstance().setCsociatyIsCheck(getActivity(), tdata.is_check());
                            SociatyUtil.getInstance().setCstarid(getActivity(), tdata.getStar_id());
                            // The RongIM group chat is keyed by the group id as a string and
                            // titled with the group name.
                            RongIM.getInstance().startGroupChat(getActivity(), tdata.getId() + "", tdata.getName());
                        }

                    }
                } catch (Exception e) {

                }

            }
        });
        // Loads groups for whatever star id SociatyUtil already holds; GetFollowedStarsRequest
        // asks again once it has saved the first followed star.
        getSociatyInfo();
    }

    /**
     * Adapter and list for the group rows; both are built in initEvent and refilled by
     * SociatyRequest.
     */
    private SociaMainAdapter mAapter;
    private List<SociatyMineBean.DataBean.GroupBean> mData;
    //获取帮派信息
    SociatyMainPresenter sociatyMainPresenter;

    @Override
    public void onResume() {
        super.onResume();
        //保证再次进来页面能够更新
        getSociatyInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
    @Bind(R.id.sociaty_main_all)
    TextView sociaty_main_all;
    @Bind(R.id.sociaty_main_nosoc)
    TextView sociaty_main_nosoc;
    //帮派列表
    @Bind(R.id.sociaty_main_listview)
    MyListView mSociatyListView;


    /**
     * One handler for the six views whose clicks the ViewBinder forwards, chosen by view id.
     */
    @OnClick({R.id.sociaty_main_all, R.id.star_home_do_topic_tv, R.id.star_home_iv1, R.id.star_home_iv2, R.id.star_home_iv3, R.id.star_home_message})
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.sociaty_main_all:
                //点击跳往帮派列表
                boolean isadd=false;
                // isadd reflects only the first group's is_join, is false when there are no
                // groups, and goes to the next screen as the "isadd" extra.
                if(null!=mData&&mData.size()>0){
                    isadd=mData.get(0).is_join();
                }
                // Nothing opens without a uid; two fixed uids get SociatyMineOperationActivity and
                // every other uid gets SociatyMineActivity.
                String uid = UserUtil.getUid();
                if(!TextUtils.isEmpty(uid)) {
                    if (uid.equals("9945") || uid.equals("965")) {
                        startActivity(new Intent(getActivity(), SociatyMineOperationActivity.class).putExtra("isadd",isadd));
                    } else {

                        startActivity(new Intent(getActivity(), SociatyMineActivity.class).putExtra("isadd",isadd));
                    }
                }
                break;
            case R.id.star_home_do_topic_tv://去发布
                // The release screen gets the current user and star ids; a
                // ReleaseTopicSuccessEvent, when posted, reloads page 1 through the handler below.
                Intent intent = new Intent(getActivity(), StarReleaseTopicActivity.class);
                intent.putExtra("intent_user_id", mUserId);
                intent.putExtra("intent_star_id", mStarId);
                startActivity(intent);
                break;
            case R.id.star_home_iv1:
            case R.id.star_home_iv2:
            case R.id.star_home_iv3:
                // A new screen-sized popup is built on every tap of a header avatar, and all of
                // its slot views are looked up again.
                int height = ScreenUtil.getScreenHeight(getContext());
                int width = ScreenUtil.getScreenWidth(getContext());
                window = new StarHomeSelectPopupWindow(getActivity(), width, height);
                selectIv1 = (BounderImageView) window.findviewbyid(R.id.star_home_select_iv1);
                selectName1 = (TextView) window.findviewbyid(R.id.star_home_select_name1);
                selectName2 = (TextView) window.findviewbyid(R.id.star_home_select_name2);
                selectName3 = (TextView) window.findviewbyid(R.id.star_home_select_name3);
                selectName4 = (TextView) window.findviewbyid(R.id.star_home_select_name4);
                selectName5 = (TextView) window.findviewbyid(R.id.star_home_select_name5);
                selectName6 = (TextView) window.findviewbyid(R.id.star_home_select_name6);
                selectName7 = (TextView) window.findviewbyid(R.id.star_home_select_name7);
                selectName8 = (TextView) window.findviewbyid(R.id.star_home_select_name8);
                // Slot k, from 1 to 7, selects visitor k−1 only when at least k visitors exist,
                // and otherwise opens AttentStarActivity. Example: with 3 visitors, tapping slot 2
                // selects visitor 1 and tapping slot 4 opens AttentStarActivity.
                selectIv1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mStarHomeData != null && mStarHomeData.getData() != null &&
                                mStarHomeData.getData().getVisitors() != null && mStarHomeData.getData().getVisitors().size() >= 1) {
                            setSelectImgStatus(selectList, 0, mStarHomeData.getData().getVisitors().get(0).getId() + "");
                        } else {
                            startAttentStarActivity(mUserId, mStarId);
                        }
                    }
                });
                selectIv2 = (BounderImageView) window.findviewbyid(R.id.star_home_select_iv2);
                selectIv2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mStarHomeData != null && mStarHomeData.getData() != null &&
                                mStarHomeData.getData().getVisitors() != null && mStarHomeData.getData().getVisitors().size() >= 2) {
                            setSelectImgStatus(selectList, 1, mStarHomeData.getData().getVisitors().get(1).getId() + "");
                        } else {
                            startAttentStarActivity(mUserId, mStarId);
                        }
                    }
                });
                selectIv3 = (BounderImageView) window.findviewbyid(R.id.star_home_select_iv3);
                selectIv3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mStarHomeData != null && mStarHomeData.getData() != null &&
                                mStarHomeData.getData().getVisitors() != null && mStarHomeData.getData().getVisitors().size() >= 3) {
                            setSelectImgStatus(selectList, 2, mStarHomeData.getData().getVisitors().get(2).getId() + "");
                        } else {
                            startAttentStarActivity(mUserId, mStarId);
                        }
                    }
                });
                selectIv4 = (BounderImageView) window.findviewbyid(R.id.star_home_select_iv4);
                selectIv4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mStarHomeData != null && mStarHomeData.getData() != null &&
                                mStarHomeData.getData().getVisitors() != null && mStarHomeData.getData().getVisitors().size() >= 4) {
                            setSelectImgStatus(selectList, 3, mStarHomeData.getData().getVisitors().get(3).getId() + "");
                        } else {
                            startAttentStarActivity(mUserId, mStarId);
                        }
                    }
                });
                selectIv5 = (BounderImageView) window.findviewbyid(R.id.star_home_select_iv5);
                selectIv5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mStarHomeData != null && mStarHomeData.getData() != null &&
                                mStarHomeData.getData().getVisitors() != null && mStarHomeData.getData().getVisitors().size() >= 5) {
                            setSelectImgStatus(selectList, 4, mStarHomeData.getData().getVisitors().get(4).getId() + "");
                        } else {
                            startAttentStarActivity(mUserId, mStarId);
                        }
                    }
                });
                selectIv6 = (BounderImageView) window.findviewbyid(R.id.star_home_select_iv6);
                selectIv6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mStarHomeData != null && mStarHomeData.getData() != null &&
                                mStarHomeData.getData().getVisitors() != null && mStarHomeData.getData().getVisitors().size() >= 6) {
                            setSelectImgStatus(selectList, 5, mStarHomeData.getData().getVisitors().get(5).getId() + "");
                        } else {
                            startAttentStarActivity(mUserId, mStarId);
                        }
                    }
                });
                selectIv7 = (BounderImageView) window.findviewbyid(R.id.star_home_select_iv7);
                selectIv7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mStarHomeData != null && mStarHomeData.getData() != null &&
                                mStarHomeData.getData().getVisitors() != null && mStarHomeData.getData().getVisitors().size() >= 7) {
                            setSelectImgStatus(selectList, 6, mStarHomeData.getData().getVisitors().get(6).getId() + "");
                        } else {
                            startAttentStarActivity(mUserId, mStarId);
                        }
                    }
                });
                // Slot 8 never selects a visitor; it always opens AttentStarActivity.
                selectIv8 = (BounderImageView) window.findviewbyid(R.id.star_home_select_iv8);
                selectIv8.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startAttentStarActivity(mUserId, mStarId);
                    }
                });
                selectLayout1 = window.findviewbyid(R.id.star_home_select_one);
                selectLayout2 = window.findviewbyid(R.id.star_home_select_two);

                // The rules below fill one slot per visitor, leave the next slot visible but
                // unfilled so it serves as the entry to AttentStarActivity, and hide the slots
                // after it. Example: 5 visitors fill slots 1–5, slot 6 stays visible, and slots 7
                // and 8 become INVISIBLE; with 0 to 3 visitors the whole second row is GONE.
                if (mStarHomeData == null || mStarHomeData.getData() == null ||
                        mStarHomeData.getData().getVisitors() == null || mStarHomeData.getData().getVisitors().size() == 0) {
                    selectIv2.setVisibility(View.INVISIBLE);
                    selectName2.setVisibility(View.INVISIBLE);
                    selectIv3.setVisibility(View.INVISIBLE);
                    selectName3.setVisibility(View.INVISIBLE);
                    selectIv4.setVisibility(View.INVISIBLE);
                    selectName4.setVisibility(View.INVISIBLE);
                    selectLayout2.setVisibility(View.GONE);
                }
                if (mStarHomeData != null && mStarHomeData.getData() != null &&
                        mStarHomeData.getData().getVisitors() != null && mStarHomeData.getData().getVisitors().size() == 1) {
                    setTitleAvatar(getContext(), selectIv1, mStarHomeData.getData().getVisitors().get(0));
                    selectName1.setText(mStarHomeData.getData().getVisitors().get(0).getName() + "");
                    selectIv3.setVisibility(View.INVISIBLE);
                    selectName3.setVisibility(View.INVISIBLE);
                    selectIv4.setVisibility(View.INVISIBLE);
                    selectName4.setVisibility(View.INVISIBLE);
                    selectLayout2.setVisibility(View.GONE);
                }
                if (mStarHomeData != null && mStarHomeData.getData() != null &&
                        mStarHomeData.getData().getVisitors() != null && mStarHomeData.getData().getVisitors().size() == 2) {
                    setTitleAvatar(getContext(), selectIv1, mStarHomeData.getData().getVisitors().get(0));
                    selectName1.setText(mStarHomeData.getData().getVisitors().get(0).getName() + "");
                    setTitleAvatar(getContext(), selectIv2, mStarHomeData.getData().getVisitors().get(1));
                    selectName2.setText(mStarHomeData.getData().getVisitors().get(1).getName() + "");
                    selectIv4.setVisibility(View.INVISIBLE);
                    selectName4.setVisibility(View.INVISIBLE);
                    selectLayout2.setVisibility(View.GONE);
                }
                if (mStarHomeData != null && mStarHomeData.getData() != null &&
                        mStarHomeData.getData().getVisitors() != null && mStarHomeData.getData().getVisitors().size() == 3) {
                    setTitleAvatar(getContext(), selectIv1, mStarHomeData.getData().getVisitors().get(0));
                    selectName1.setText(mStarHomeData.getData().getVisitors().get(0).getName() + "");
                    setTitleAvatar(getContext(), selectIv2, mStarHomeData.getData().getVisitors().get(1));
                    selectName2.setText(mStarHomeData.getData().getVisitors().get(1).getName() + "");
                    setTitleAvatar(getContext(), selectIv3, mStarHomeData.getData().getVisitors().get(2));
                    selectName3.setText(mStarHomeData.getData().getVisitors().get(2).getName() + "");
                    selectLayout2.setVisibility(View.GONE);
                }
                if (mStarHomeData != null && mStarHomeData.getData() != null &&
                        mStarHomeData.getData().getVisitors() != null && mStarHomeData.getData().getVisitors().size() == 4) {
                    setTitleAvatar(getContext(), selectIv1, mStarHomeData.getData().getVisitors().get(0));
                    selectName1.setText(mStarHomeData.getData().getVisitors().get(0).getName() + "");
                    setTitleAvatar(getContext(), selectIv2, mStarHomeData.getData().getVisitors().get(1));
                    selectName2.setText(mStarHomeData.getData().getVisitors().get(1).getName() + "");
                    setTitleAvatar(getContext(), selectIv3, mStarHomeData.getData().getVisitors().get(2));
                    selectName3.setText(mStarHomeData.getData().getVisitors().get(2).getName() + "");
                    setTitleAvatar(getContext(), selectIv4, mStarHomeData.getData().getVisitors().get(3));
                    selectName4.setText(mStarHomeData.getData().getVisitors().get(3).getName() + "");
                    selectIv6.setVisibility(View.INVISIBLE);
                    selectName6.setVisibility(View.INVISIBLE);
                    selectIv7.setVisibility(View.INVISIBLE);
                    selectName7.setVisibility(View.INVISIBLE);
                    selectIv8.setVisibility(View.INVISIBLE);
                    selectName8.setVisibility(View.INVISIBLE);
                }
                if (mStarHomeData != null && mStarHomeData.getData() != null &&
                        mStarHomeData.getData().getVisitors() != null && mStarHomeData.getData().getVisitors().size() == 5) {
                    setTitleAvatar(getContext(), selectIv1, mStarHomeData.getData().getVisitors().get(0));
                    selectName1.setText(mStarHomeData.getData().getVisitors().get(0).getName() + "");
                    setTitleAvatar(getContext(), selectIv2, mStarHomeData.getData().getVisitors().get(1));
                    selectName2.setText(mStarHomeData.getData().getVisitors().get(1).getName() + "");
                    setTitleAvatar(getContext(), selectIv3, mStarHomeData.getData().getVisitors().get(2));
                    selectName3.setText(mStarHomeData.getData().getVisitors().get(2).getName() + "");
                    setTitleAvatar(getContext(), selectIv4, mStarHomeData.getData().getVisitors().get(3));
                    selectName4.setText(mStarHomeData.getData().getVisitors().get(3).getName() + "");
                    setTitleAvatar(getContext(), selectIv5, mStarHomeData.getData().getVisitors().get(4));
                    selectName5.setText(mStarHomeData.getData().getVisitors().get(4).getName() + "");
                    selectIv7.setVisibility(View.INVISIBLE);
                    selectName7.setVisibility(View.INVISIBLE);
                    selectIv8.setVisibility(View.INVISIBLE);
                    selectName8.setVisibility(View.INVISIBLE);
                }
                if (mStarHomeData != null && mStarHomeData.getData() != null &&
                        mStarHomeData.getData().getVisitors() != null && mStarHomeData.getData().getVisitors().size() == 6) {
                    setTitleAvatar(getContext(), selectIv1, mStarHomeData.getData().getVisitors().get(0));
                    selectName1.setText(mStarHomeData.getData().getVisitors().get(0).getName() + "");
                    setTitleAvatar(getContext(), selectIv2, mStarHomeData.getData().getVisitors().get(1));
                    selectName2.setText(mStarHomeData.getData().getVisitors().get(1).getName() + "");
                    setTitleAvatar(getContext(), selectIv3, mStarHomeData.getData().getVisitors().get(2));
                    selectName3.setText(mStarHomeData.getData().getVisitors().get(2).getName() + "");
                    setTitleAvatar(getContext(), selectIv4, mStarHomeData.getData().getVisitors().get(3));
                    selectName4.setText(mStarHomeData.getData().getVisitors().get(3).getName() + "");
                    setTitleAvatar(getContext(), selectIv5, mStarHomeData.getData().getVisitors().get(4));
                    selectName5.setText(mStarHomeData.getData().getVisitors().get(4).getName() + "");
                    setTitleAvatar(getContext(), selectIv6, mStarHomeData.getData().getVisitors().get(5));
                    selectName6.setText(mStarHomeData.getData().getVisitors().get(5).getName() + "");
                    selectIv8.setVisibility(View.INVISIBLE);
                    selectName8.setVisibility(View.INVISIBLE);
                }
                if (mStarHomeData != null && mStarHomeData.getData() != null &&
                        mStarHomeData.getData().getVisitors() != null && mStarHomeData.getData().getVisitors().size() == 7) {
                    setTitleAvatar(getContext(), selectIv1, mStarHomeData.getData().getVisitors().get(0));
                    selectName1.setText(mStarHomeData.getData().getVisitors().get(0).getName() + "");
                    setTitleAvatar(getContext(), selectIv2, mStarHomeData.getData().getVisitors().get(1));
                    selectName2.setText(mStarHomeData.getData().getVisitors().get(1).getName() + "");
                    setTitleAvatar(getContext(), selectIv3, mStarHomeData.getData().getVisitors().get(2));
                    selectName3.setText(mStarHomeData.getData().getVisitors().get(2).getName() + "");
                    setTitleAvatar(getContext(), selectIv4, mStarHomeData.getData().getVisitors().get(3));
                    selectName4.setText(mStarHomeData.getData().getVisitors().get(3).getName() + "");
                    setTitleAvatar(getContext(), selectIv5, mStarHomeData.getData().getVisitors().get(4));
                    selectName5.setText(mStarHomeData.getData().getVisitors().get(4).getName() + "");
                    setTitleAvatar(getContext(), selectIv6, mStarHomeData.getData().getVisitors().get(5));
                    selectName6.setText(mStarHomeData.getData().getVisitors().get(5).getName() + "");
                    setTitleAvatar(getContext(), selectIv7, mStarHomeData.getData().getVisitors().get(6));
                    selectName7.setText(mStarHomeData.getData().getVisitors().get(6).getName() + "");
                }

                // The eight slot images are appended in slot order, so an index into selectList
                // matches a visitor index.
                selectList.add(selectIv1);
                selectList.add(selectIv2);
                selectList.add(selectIv3);
                selectList.add(selectIv4);
                selectList.add(selectIv5);
                selectList.add(selectIv6);
                selectList.add(selectIv7);
                selectList.add(selectIv8);

                // The visitor whose id equals the current star's id gets the highlight border;
                // visitors past the eighth have no slot and are passed over.
                if (mStarHomeData != null && mStarHomeData.getData() != null &&
                        mStarHomeData.getData().getVisitors() != null && mStarHomeData.getData().getStar() != null) {
                    for (int i = 0; i < mStarHomeData.getData().getVisitors().size(); i++) {
                        if (mStarHomeData.getData().getVisitors().get(i).getId() == mStarHomeData.getData().getStar().getId()) {
                            if (i == 0) {
                                selectIv1.setBounderColor(getResources().getColor(R.color.start_progress_fd636b));
                            } else if (i == 1) {
                                selectIv2.setBounderColor(getResources().getColor(R.color.start_progress_fd636b));
                            } else if (i == 2) {
                                selectIv3.setBounderColor(getResources().getColor(R.color.start_progress_fd636b));
                            } else if (i == 3) {
                                selectIv4.setBounderColor(getResources().getColor(R.color.start_progress_fd636b));
                            } else if (i == 4) {
                                selectIv5.setBounderColor(getResources().getColor(R.color.start_progress_fd636b));
                            } else if (i == 5) {
                                selectIv6.setBounderColor(getResources().getColor(R.color.start_progress_fd636b));
                            } else if (i == 6) {
                                selectIv7.setBounderColor(getResources().getColor(R.color.start_progress_fd636b));
                            } else if (i == 7) {
                                selectIv8.setBounderColor(getResources().getColor(R.color.start_progress_fd636b));
                            }
                        }
                    }
                }
                // The popup is anchored at the top centre of the window that holds
                // mPullToRefreshSC.
                window.showAtLocation(mPullToRefreshSC, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.star_home_message://消息
                // Guarded so that a tap while the activity is finishing doesn't start
                // MessageActivity.
                if (getActivity() != null && !getActivity().isFinishing()) {
                    startActivity(new Intent(getActivity(), MessageActivity.class));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Group requests use the star id stored in SociatyUtil, not mStarId, and are skipped while
     * none is stored; the presenter is made once and then reused.
     */
    private void getSociatyInfo() {
        if (sociatyMainPresenter == null) {
            sociatyMainPresenter = new SociatyMainPresenter(new SociatyRequest());
        }
        if (!TextUtils.isEmpty(SociatyUtil.getInstance().getCstarid(getActivity()))) {
            sociatyMainPresenter.receiveData(1, UserUtil.getUid(), SociatyUtil.getInstance().getCstarid(getActivity()));
        }
    }

    /**
     * Loads the visitor's avatar as a circle; a null visitor is passed an empty url string.
     */
    private void setTitleAvatar(Context context, ImageView iv, StarHomeBean.DataBean.VisitorsBean data) {
        ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder()
                .isCircle(true)
                .build();
        ImageLoaderPresenter.getInstance(context).load(data == null ? "" : data.getAvatar(), iv, imageLoaderBean);
    }

    /**
     * Adds one inflated item per topic to the comments container. Appending keeps the response
     * order; with isFirstPosition each item goes to index 0, so topics A, B, C end up as C, B, A
     * above any existing items. Both callers pass false.
     */
    private void initCommentLayout(ViewGroup container, ArrayList<StarHomeTopicBean.DataBean.TopicsBean> topic, boolean isFirstPosition) {

        // When container is mCommentsContainer itself, findViewById matches the container's own
        // id, so the items go straight into it.
        ViewGroup commentItemContainer = (ViewGroup) container.findViewById(R.id.comments_container);
        if (topic != null && topic.size() > 0) {
            for (int i = 0; i < topic.size(); i++) {
                View v = initCommentItem(commentItemContainer, topic.get(i), i);
                if (isFirstPosition) {
                    commentItemContainer.addView(v, 0);
                } else {
                    commentItemContainer.addView(v);
                }
            }
        }
    }

    /**
     * Inflates one topic row without attaching it, because the caller adds it. It fills the name,
     * relative time, reply count, title, avatar and up to four pictures, and routes avatar and row
     * taps to listener.
     */
    private ViewGroup initCommentItem(ViewGroup parent, final StarHomeTopicBean.DataBean.TopicsBean topicsBean, final int position) {
        ViewGroup container = (ViewGroup) LayoutInflater.from(getContext()).
                inflate(R.layout.item_star_home_list, parent, false);
        container.setVisibility(RelativeLayout.VISIBLE);
        TextView name = (TextView) container.findViewById(R.id.item_star_home_name);
        // A topic without a user keeps the layout's name text and gets an empty avatar url below.
        if (topicsBean.getUser() != null) {
            name.setText(topicsBean.getUser().getName() + "");
        }
        TextView time = (TextView) container.findViewById(R.id.item_star_home_time);
        time.setText(StringUtils.getStringWithHowMuchFewDaysFromNow(topicsBean.getCreated_at()));
        container.findViewById(R.id.item_star_home_reply_layout);
        View item = container.findViewById(R.id.item_star_home);
        TextView num = (TextView) container.findViewById(R.id.item_star_home_reply_num);
        num.setText(topicsBean.getComment_count() + "");
        TextView content = (TextView) container.findViewById(R.id.item_star_home_content_tv);
        content.setText(topicsBean.getTitle() + "");

        View picLayout = container.findViewById(R.id.item_star_home_pic_layout);
        ImageView iv1 = (ImageView) container.findViewById(R.id.item_star_home_iv1);
        ImageView iv2 = (ImageView) container.findViewById(R.id.item_star_home_iv2);
        ImageView iv3 = (ImageView) container.findViewById(R.id.item_star_home_iv3);
        ImageView iv4 = (ImageView) container.findViewById(R.id.item_star_home_iv4);

        ImageView avatar = (ImageView) container.findViewById(R.id.imv_avatar);

        // Four square thumbnails share the width left after fixed margins and gaps. Example: on a
        // 1080 px screen where the subtracted terms come to 90, 15, 90 and 45 px, each side is
        // (1080 − 240) / 4 = 210 px, with integer division.
        int width = (UIUtils.getScreenWidth(getActivity()) - UIUtils.dip2px(30) - UIUtils.dip2px(5) - UIUtils.dip2px(15) * 2 - UIUtils.dip2px(5) * 3) / 4;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, width);
        iv1.setLayoutParams(lp);
        iv2.setLayoutParams(lp);
        iv3.setLayoutParams(lp);
        iv4.setLayoutParams(lp);

        // The avatar is resized to 100 by 100 and drawn as a circle; the pictures below are
        // resized to the thumbnail width.
        ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder()
                .resizeH(100)
                .resizeW(100)
                .isFit(true)
                .isCircle(true)
                .build();
        String avatarUrl = "";
        if (topicsBean.getUser() != null) {
            avatarUrl = topicsBean.getUser().getAvatar();
        }
        ImageLoaderPresenter.getInstance(getContext()).load(avatarUrl, avatar, imageLoaderBean);

        ImageLoaderBean imageLoaderBean1 = new ImageLoaderBean.Builder()
                .resizeH(width)
                .resizeW(width)
                .isFit(true)
                .build();
        // pics holds one url or several joined by commas. An empty value hides the picture block,
        // a comma-separated value fills iv1 to iv4 in order with the first four urls and ignores
        // the rest, and a single url goes to iv1. Example: "a,b" loads a into iv1 and b into iv2.
        String pics = topicsBean.getPics();
        if (TextUtils.isEmpty(pics)) {
            picLayout.setVisibility(View.GONE);
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.GONE);
            iv3.setVisibility(View.GONE);
            iv4.setVisibility(View.GONE);
        } else if (pics.contains(",")) {
            String[] url = pics.split(",");
            for (int i = 0; i < url.length; i++) {
                if (i == 0) {
                    ImageLoaderPresenter.getInstance(getContext()).load(url[0], iv1, imageLoaderBean1);
                }
                if (i == 1) {
                    ImageLoaderPresenter.getInstance(getContext()).load(url[1], iv2, imageLoaderBean1);
                }
                if (i == 2) {
                    ImageLoaderPresenter.getInstance(getContext()).load(url[2], iv3, imageLoaderBean1);
                }
                if (i == 3) {
                    ImageLoaderPresenter.getInstance(getContext()).load(url[3], iv4, imageLoaderBean1);
                }
            }
        } else {
            ImageLoaderPresenter.getInstance(getContext()).load(pics, iv1, imageLoaderBean1);
        }

        // position is the index within the batch passed to initCommentLayout, not within
        // mTopicData, so it starts again at 0 for each later page.
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onAvatarClick(topicsBean, position);
            }
        });
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(topicsBean, position);
            }
        });
        return container;
    }

    /**
     * Moves the highlight to slot position and switches to that visitor's star. The id goes into
     * mStarId, paging restarts at 1, the popup closes, the drawn topics are removed and
     * mergeRequest reloads the header and the first topic page.
     */
    private void setSelectImgStatus(ArrayList<BounderImageView> imgs, int position, String starid) {
        // At most the first eight entries of imgs are walked.
        for (int i = 0; i < (imgs.size() > 8 ? 8 : imgs.size()); i++) {
            if (i != position) {
                imgs.get(i).setBounderColor(getResources().getColor(R.color.transparent));
            } else {
                imgs.get(i).setBounderColor(getResources().getColor(R.color.start_progress_fd636b));
                // These steps run only for the matching index, so one selection triggers a single
                // mergeRequest.
                mStarId = starid;
                mPage = 1;
                window.dismiss();
                mCommentsContainer.removeAllViews();
                //刷新当前界面的其他数据
                mergeRequest();
            }
        }
    }

    /**
     * Requests the star home data and topic page mPage together and draws the header and topics
     * once mergeAsk calls back.
     */
    private void mergeRequest() {
        Observable[] observables = new Observable[2];
        Observable observable1 = RxJavaUtil.getObservable(new RxJavaUtil.GetObservableCallBack() {
            @Override
            public void callBack(Subscriber<? super Object> subscriber) {
                // A new presenter is created on every call and replaces the one held in the field.
                mPresenterHome = new StarHomePresenter(new GetStarHomeDataRequest());
                mPresenterHome.receiveData(1, subscriber, mUserId, mStarId);
            }
        }, false);
        observables[0] = observable1;

        Observable observable2 = RxJavaUtil.getObservable(new RxJavaUtil.GetObservableCallBack() {
            @Override
            public void callBack(Subscriber<? super Object> subscriber) {
                mPresenter = new StarHomeTopListPresenter(new GetStarHomeTopicRequest());
                // 0 as the first argument matches the page==0 branch of
                // GetStarHomeTopicRequest.showData, which only stores the topics and leaves the
                // drawing to the callback below.
                mPresenter.receiveData(0, subscriber, mUserId, mStarId, mPage + "", mPerPage + "");
            }
        }, false);
        observables[1] = observable2;

        // mergeAsk gets both observables. The callback reads the fields the two request views
        // write, not any value passed to it, and mergeError does nothing.
        RxJavaUtil.mergeAsk(new RxJavaUtil.MergeCallBack() {
            @Override
            public void mergeCallBack() {
                // These checks stop any drawing when the activity is gone or finishing, when the
                // views have been unbound (mFollowStar1 is null after onDestroyView), or before
                // any home data has arrived.
                if (getActivity() != null && !getActivity().isFinishing() && mFollowStar1 != null
                        && mStarHomeData != null && mStarHomeData.getData() != null) {
                        /*当前明星的数据*/
                    if (mStarHomeData.getData().getVisitors().size() == 0) {
                        // With 0 visitors both avatars are hidden, with 1 it is shown in
                        // mFollowStar2 only, and with 2 or more mFollowStar1 and mFollowStar2 show
                        // the first two; mFollowStar3 isn't touched here.
                        mFollowStar1.setVisibility(View.GONE);
                        mFollowStar2.setVisibility(View.GONE);
                    }
                    if (mStarHomeData.getData().getVisitors().size() == 1) {
                        mFollowStar1.setVisibility(View.GONE);
                        mFollowStar2.setVisibility(View.VISIBLE);
                        setTitleAvatar(getContext(), mFollowStar2, mStarHomeData.getData().getVisitors().get(0));
                    }
                    if (mStarHomeData.getData().getVisitors().size() >= 2) {

                        mFollowStar1.setVisibility(View.VISIBLE);
                        mFollowStar2.setVisibility(View.VISIBLE);
                    /*前两个对应的订阅明星*/
                        setTitleAvatar(getContext(), mFollowStar1, mStarHomeData.getData().getVisitors().get(0));
                        setTitleAvatar(getContext(), mFollowStar2, mStarHomeData.getData().getVisitors().get(1));
                    }
                    if (mStarHomeData != null && mStarHomeData.getData() != null) {
                        if (mStarHomeData.getData().getStar() != null) {
                            //保存数据
                            SociatyUtil.getInstance().setCstarid(getActivity(), mStarHomeData.getData().getStar().getId() + "");
                            // The star from the home data overwrites the id and name that
                            // GetFollowedStarsRequest stored, and getSociatyInfo then reloads the
                            // groups for it.
                            SociatyUtil.getInstance().setCstar(getActivity(), mStarHomeData.getData().getStar().getName());
                            MyLog.e(TAG,"star id="+SociatyUtil.getInstance().getCstarid(getActivity())+",star_name="+mStarHomeData.getData().getStar().getName());
                            getSociatyInfo();
                            int width = ScreenUtil.getScreenWidth(getContext());
                            // The header image keeps a 750:504 shape at full screen width; for
                            // example a 1080 px wide screen gives 1080 × 504 / 750 = 725 px high
                            // after integer division.
                            int height = width * 504 / 750;
                            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
                            mAvatar.setLayoutParams(lp);
                            ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder()
                                    .resizeH(height)
                                    .resizeW(width)
                                    .isFit(true)
                                    .build();
                            String bgPic = mStarHomeData.getData().getStar().getBg_pic();
                            ImageLoaderPresenter.getInstance(getContext()).load(bgPic, mAvatar, imageLoaderBean);
                            mNameTV.setText(mStarHomeData.getData().getStar().getName() + "");
                            mNumTV.setText("粉丝:" + mStarHomeData.getData().getStar().getLike_num());
                        }
                        // Topics come from mTopicData, filled by the page 0 response, and are
                        // appended after whatever the container still holds; an empty list shows
                        // mNullIV instead.
                        if (mTopicData.size() > 0) {
                            mNullIV.setVisibility(View.GONE);
                            initCommentLayout(mCommentsContainer, mTopicData, false);
                        } else {
                            mNullIV.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void mergeError() {

            }
        }, observables);
    }

    /**
     * Closes any open popup before leaving, and passes the current user and star to
     * AttentStarActivity.
     */
    private void startAttentStarActivity(String userid, String starId) {
        if (window != null) {
            window.dismiss();
        }
        Intent intent = new Intent(getActivity(), AttentStarActivity.class);
        intent.putExtra("intent_user_id", userid);
        intent.putExtra("intent_star_id", starId);
        startActivity(intent);
    }

    @Subscribe
    public void onMainThread(StarHomeEvent event) {
        // A star switch restarts paging at 1.
        mStarId = event.getStarid();
        mPage = 1;
        if (mCommentsContainer == null) {
            // The reload once the view is made again picks this star.
            mStarIdFromStarsLib = mStarId;
            return;
        }
        mCommentsContainer.removeAllViews();
        mergeRequest();
    }

    @Subscribe
    public void onMainThread(ReleaseTopicSuccessEvent event) {
        //发布成功
        mPage = 1;
        // Reloads the first topic page for the current star; the page==1 branch of
        // GetStarHomeTopicRequest.showData then clears and redraws the topics.
        if (mPresenter == null) {
            mPresenter = new StarHomeTopListPresenter(new GetStarHomeTopicRequest());
        }
        mPresenter.receiveData(mPage, mUserId, mStarId, mPage + "", mPerPage + "");
    }

    /**
     * Handles taps that initCommentItem forwards from topic rows.
     */
    private TopicsItemOnClickListener listener = new TopicsItemOnClickListener() {
        @Override
        public void onAvatarClick(StarHomeTopicBean.DataBean.TopicsBean data, int position) {
            Intent intent ;
            if (data.getUser() == null) {
                return;
            }
            // A topic with a non-zero user_id whose user id equals mUserId opens
            // UserDongtaiActivity for the current star; any other author's topic opens
            // UserZoneActivity with that author's id.
            if (data.getUser_id() != 0 && ("" + data.getUser().getId()).equals(mUserId)) {
                intent = new Intent(getActivity(), UserDongtaiActivity.class);
                intent.putExtra("intent_star_id", mStarId);
                intent.putExtra("intent_user_id", mUserId);
            } else {
                intent = new Intent(getActivity(),UserZoneActivity.class);
                intent.putExtra("intent_user_id", "" + data.getUser().getId());
            }
            startActivity(intent);
        }

        @Override
        public void onItemClick(StarHomeTopicBean.DataBean.TopicsBean data, int position) {
            // The topic detail screen gets the topic id as a string, along with the current user
            // and star.
            Intent intent = new Intent(getActivity(), StarTopicDetailActivity.class);
            intent.putExtra("intent_user_id", mUserId);
            intent.putExtra("intent_topic_id", "" + data.getId());
            intent.putExtra("intent_star_id", mStarId);
            startActivity(intent);
        }
    };

    /**
     * Receives the star home data requested in mergeRequest.
     */
    class GetStarHomeDataRequest implements UniversalView<StarHomeBean> {

        @Override
        public void showData(int page, StarHomeBean data) {
            // A null response keeps the previous mStarHomeData.
            if (data != null) {
                mStarHomeData = data;
            }
        }

        @Override
        public void showError(String error) {
            // The error calls show(3) from RxJavaUtil.delayLoad's callback rather than at once.
            RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
                @Override
                public void loadOver() {
                    show(3);
                }
            });
        }
    }

    /**
     * Receives topic pages; the page argument decides how they are applied.
     */
    class GetStarHomeTopicRequest implements UniversalView<StarHomeTopicBean.DataBean> {

        @Override
        public void showData(int page, StarHomeTopicBean.DataBean data) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                // Page 0, the value mergeRequest passes, only stores the topics; mergeRequest's
                // callback draws them.
                if (page == 0) {
                    if (data != null) {
                        mTopicData = data.getTopics();
                    }
                } else if (page == 1) {
                    // Page 1 drops the drawn rows and mTopicData, then shows the new first page,
                    // or mNullIV when the page is empty.
                    mCommentsContainer.removeAllViews();
                    mTopicData.clear();
                    if (data != null) {
                        mTopicData = data.getTopics();
                    }
                    if (mTopicData.size() > 0) {
                        mNullIV.setVisibility(View.GONE);
                        if (data != null)
                            initCommentLayout(mCommentsContainer, data.getTopics(), false);
                    } else {
                        mNullIV.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Any other page appends to both mTopicData and the container.
                    if (data != null) {
                        mTopicData.addAll(data.getTopics());
                        initCommentLayout(mCommentsContainer, data.getTopics(), false);
                    }
                }
            }
        }

        @Override
        public void showError(String error) {
            // A failed later page is asked for again on the next pull-up.
            if (mPage > 1) {
                mPage--;
            }
            show(3);
        }
    }

    /**
     * Receives the followed stars and chooses the star to show.
     */
    class GetFollowedStarsRequest implements UniversalView<FollowedStarsBean> {

        @Override
        public void showData(int page, FollowedStarsBean data) {
            // Responses that arrive while the fragment has no activity or the activity is
            // finishing are dropped.
            if (getActivity() == null) {
                return;
            }
            if (getActivity().isFinishing()) {
                return;
            }
            // show(6) is called before the data is examined, so it also runs for an empty list.
            show(6);
            if (data.getData() != null) {
                if (data.getData().getStars() != null) {
                    mFollowData.clear();
                    mFollowData.addAll(data.getData().getStars());
                    boolean flag = false;
                    if (mFollowData.size() > 0) {
                        // The first followed star is stored in SociatyUtil and its groups are
                        // requested, even when mStarId is switched below to mStarIdFromStarsLib.
                        mStarId = mFollowData.get(0).getId() + "";
                        SociatyUtil.getInstance().setCstarid(getActivity(), mStarId);
                        SociatyUtil.getInstance().setCstar(getActivity(), mFollowData.get(0).getName());
                        MyLog.e(TAG,"starid="+mStarId+",name="+mFollowData.get(0).getName());
                        //再次请求信息
                        getSociatyInfo();
                        // mStarIdFromStarsLib wins only when it is one of the followed ids.
                        // Example: with followed ids 12 and 40, a value of "40" selects 40, and
                        // "7" keeps the first, 12.
                        if (!TextUtils.isEmpty(mStarIdFromStarsLib)) {
                            for (int i = 0; i < mFollowData.size(); i++) {
                                if (mStarIdFromStarsLib.equals(mFollowData.get(i).getId() + "")) {
                                    flag = true;
                                    break;
                                }
                            }
                        }
                        if (flag) {
                            mStarId = mStarIdFromStarsLib;
                        } else {
                            mStarId = mFollowData.get(0).getId() + "";
                        }
                        // mFollowStar2 gets a −15 dp left margin so it overlaps its neighbour,
                        // except with a single followed star, where it sits flush; all three
                        // margins apply to 36 dp squares.
                        if (mFollowData.size() == 1) {
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(UIUtils.dip2px(36), UIUtils.dip2px(36));
                            lp.leftMargin = UIUtils.dip2px(0);
                            mFollowStar2.setLayoutParams(lp);
                        } else {
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(UIUtils.dip2px(36), UIUtils.dip2px(36));
                            lp.leftMargin = UIUtils.dip2px(-15);
                            mFollowStar2.setLayoutParams(lp);
                        }
                        // mFollowStar3 overlaps by 15 dp whenever at least one star is followed.
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(UIUtils.dip2px(36), UIUtils.dip2px(36));
                        lp.leftMargin = UIUtils.dip2px(-15);
                        mFollowStar3.setLayoutParams(lp);
                        // Only a non-empty followed list leads to mergeRequest; with none, the
                        // only change is mFollowStar3's margin.
                        mergeRequest();
                    } else {
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(UIUtils.dip2px(36), UIUtils.dip2px(36));
                        lp.leftMargin = UIUtils.dip2px(0);
                        mFollowStar3.setLayoutParams(lp);
                    }

                }
            }
        }

        @Override
        public void showError(String error) {
            RxJavaUtil.delayLoad(new RxJavaUtil.RxCallBack() {
                @Override
                public void loadOver() {
                    show(3);
                }
            });
        }
    }


    /**
     * Takes the star id from the event and reloads the followed list; GetFollowedStarsRequest
     * shows that star if it is followed, and otherwise the first followed star.
     */
    @Subscribe
    public void onMainThread(FollowedStarEvent event) {
        if (event != null) {
            mStarIdFromStarsLib = event.getStarId();
        }
        mPage = 1;
        // Another local that shadows the topic-list field; a new followed-star presenter is made
        // on each event.
        AttentGetFollowedStarsPresenter mPresenter = new AttentGetFollowedStarsPresenter(new GetFollowedStarsRequest());
        mPresenter.receiveData(1, UserUtil.getUid(), mPageFollow, mPerPageFollow);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here, not in onDestroyView, lets events reach the fragment while its view
        // is gone; the StarHomeEvent handler checks mCommentsContainer for that case.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Popup slot images in slot order, appended each time onClick builds the popup and walked by
     * setSelectImgStatus.
     */
    private ArrayList<BounderImageView> selectList = new ArrayList<>();

    //*****************************   接口   *****************************************

    public interface TopicsItemOnClickListener {
        /**
         * Called with the tapped topic and its index in the batch that initCommentItem was built
         * from.
         */
        void onAvatarClick(StarHomeTopicBean.DataBean.TopicsBean data, int position);

        void onItemClick(StarHomeTopicBean.DataBean.TopicsBean data, int position);
    }

    //*****************************   接口   *****************************************
    class SociatyRequest implements UniversalView<SociatyMineBean.DataBean> {
        /**
         * Receives the groups for the star stored in SociatyUtil; only page 1 resets the list or
         * shows the empty text.
         */
        @Override
        public void showData(int page, SociatyMineBean.DataBean data) {
            MyLog.e(TAG,"sociatycreaterequest data===="+data);
            // Responses that arrive after the activity is gone or finishing are dropped.
            if (getActivity() == null) {
                return;
            }
            if (getActivity().isFinishing()) {
                return;
            }
            if (data != null) {
                if (data.getGroups() != null) {
                    // Inside the outer null check this only detects an empty groups list: on page
                    // 1 the list view is hidden and sociaty_main_nosoc is shown, and on other
                    // pages nothing changes.
                    if (null == data.getGroups() || (null != data.getGroups() && data.getGroups().size() == 0)) {
                        if (page == 1) {
                            mSociatyListView.setVisibility(View.GONE);
                            sociaty_main_nosoc.setVisibility(View.VISIBLE);
                        }
                    } else {
                        mSociatyListView.setVisibility(View.VISIBLE);
                        sociaty_main_nosoc.setVisibility(View.GONE);
                        if (page == 1) {
                            // mData is cleared in place rather than replaced, because the adapter
                            // holds this same list; a new list is created only when mData is still
                            // null.
                            if (mData == null) {
                                mData = new ArrayList<>();
                            }
                            mData.clear();
                        }
                        mData.addAll(data.getGroups());
                        // The adapter made in initEvent is reused, and a new one is created only
                        // if none exists.
                        if (mAapter == null) {
                            mAapter = new SociaMainAdapter(getActivity(), mData, false);
                            mSociatyListView.setAdapter(mAapter);
                        }
                        mAapter.notifyDataSetChanged();
                    }
                }
            }

        }

        @Override
        public void showError(String error) {
            MyLog.e(TAG,"sociatycreaterequest error===="+error);
            if (getActivity() != null) {
                // The error text is shown to the user as a short toast.
                Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
