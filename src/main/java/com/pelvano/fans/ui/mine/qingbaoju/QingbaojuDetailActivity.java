/*
 * Shows one question's detail: `initEvent` reads `question_id` and has `questionPresenter` load
 * it, and `showData` then fills the header, share fields, focus state and countdown before
 * rebuilding the two pager fragments with the question's status. Taps go through `onClick` to
 * profile screens, the share dialog, the ask screen, or the focus/unfocus presenters, whose inner
 * view classes flip `isFocused` on success. A `CountDownTimer` drives the countdown text through
 * the listener callbacks, and reaching zero reloads the question one second later. EventBus stays
 * registered from `initEvent` to `onDestroy`. A confirmed deletion returned in `onActivityResult`
 * goes to `delPresenter`, and on success an event is posted carrying `delId`.
 */
package com.pelvano.fans.ui.mine.qingbaoju;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_mvp.presenter.UniversalPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.eltera.lib_base.base_utils.CountDownTimer;
import com.eltera.lib_base.base_utils.OpenSourceUtils.RxJavaUtil;
import com.eltera.lib_base.base_widght.NoScrollViewPager;
import com.eltera.lib_base.base_widght.sticky.OnStickyTitleClickListener;
import com.eltera.lib_base.base_widght.sticky.SimpleViewPagerIndicatorLeft;
import com.vdolrm.lrmutils.Adapter.PageAdapter.BaseFragmentStatePagerAdapter;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.QingbaojuDetailQuestionBean;
import com.pelvano.fans.bean.QingbaojuUserBean;
import com.pelvano.fans.clicklistener.OnQingbaojuDetailListClickListener;
import com.pelvano.fans.eventbus.QingbaojuDetailAddQuestionEvent;
import com.pelvano.fans.eventbus.QingbaojuDetailDelQuestionEvent;
import com.pelvano.fans.eventbus.QingbaojuDetailRefreshEvent;
import com.pelvano.fans.fragment.QingbaojuDetailFragment;
import com.pelvano.fans.mvp.QingbaojuNotifyView;
import com.pelvano.fans.mvp.model.QingbaojuStarNotifyModel;
import com.pelvano.fans.mvp.presenter.QingbaojuDetailAskDelPresenter;
import com.pelvano.fans.mvp.presenter.QingbaojuDetailQuestionPresenter;
import com.pelvano.fans.mvp.presenter.QingbaojuFocusPresenter;
import com.pelvano.fans.mvp.presenter.QingbaojuUnFocusPresenter;
import com.pelvano.fans.ui.UserDongtaiActivity;
import com.pelvano.fans.ui.UserZoneActivity;
import com.pelvano.fans.ui.mine.ShareDialogActivity;
import com.pelvano.fans.utils.MillisecondToLengthUtilsPatch;
import com.pelvano.fans.utils.ScreenUtil;
import com.pelvano.fans.utils.StringUtils;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.widget.CollapsibleTextView;
import com.pelvano.fans.widget.StickyNavLayoutFans;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 卿报局-问题详情
 */

public class QingbaojuDetailActivity extends BaseGeneralActivity implements UniversalView<QingbaojuDetailQuestionBean.DataBean>, CountDownTimer.OnCountDownListenerSupplement {

    @Bind(R.id.imv_header_pic)
    ImageView imvHeaderPic;
    @Bind(R.id.tv_header_question)
    TextView tvHeaderQuestion;
    @Bind(R.id.tv_header_vip)
    TextView tvHeaderVip;
    @Bind(R.id.tv_header_master)
    TextView tvHeaderMaster;
    @Bind(R.id.tv_header_time)
    TextView tvHeaderTime;
    @Bind(R.id.tv_header_countdown)
    TextView tvHeaderCountdown;
    @Bind(R.id.tv_header_ask)
    TextView tvHeaderAsk;
    @Bind(R.id.vg_collapsible)
    CollapsibleTextView vgCollapsible;
    @Bind(R.id.tv_header_focus)
    TextView tvHeaderFocus;
    @Bind(R.id.view_header)
    LinearLayout viewHeader;
    @Bind(R.id.id_stickynavlayout_topview)
    RelativeLayout idStickynavlayoutTopview;
    @Bind(R.id.id_stickynavlayout_indicator)
    SimpleViewPagerIndicatorLeft mIndicator;
    @Bind(R.id.id_stickynavlayout_viewpager)
    NoScrollViewPager mViewPager;
    @Bind(R.id.stickynavlayout)
    StickyNavLayoutFans stickynavlayout;

    @Bind(R.id.qingbaoju_tabbar_back)
    ImageView imvBottomBack;
    @Bind(R.id.qingbaoju_tabbar_share)
    ImageView imvBottomShare;
    @Bind(R.id.qingbaoju_tabbar_comment)
    ImageView imvBottomComment;
    @Bind(R.id.qingbaoju_tabbar_like)
    ImageView imvBottomLike;
    @Bind(R.id.qingbaoju_name)
    TextView tvBottomTitle;


    /**
     * Tab order must match `initFragment`: index 0 gets the "newest" fragment, index 1 the one
     * with an empty sort argument.
     */
    private String[] mTitles = {"最新", "最热"};

    /**
     * Equals 2 here. It is used as the offscreen page limit so both tabs stay alive.
     */
    private final int NUM_MAINFRAGMENT = mTitles.length; // 总共页数

    private FragmentStatePagerAdapter fragmentPagerAdapter;
    private List<Fragment> list_fragment = new ArrayList<>();

    private QingbaojuDetailQuestionPresenter questionPresenter;

    /**
     * 0 means no id was passed; `netData` and the focus taps send nothing unless it is above 0.
     */
    private int question_id = 0;//问题id

    /**
     * Both stay empty until `showData` fills them; the vip/master taps do nothing while empty.
     */
    private String vipUid = "";
    private String masterUid = "";

    /**
     * Empty hides the share icon in `showData` and makes the share tap a no-op.
     */
    private String shareUrl = "";//问题的分享链接
    private boolean isFocused = false;//是否关注
    private boolean isAsked = false;//是否提问

    /**
     * At most one timer is kept: `showData` stops any old one before starting another, and
     * `onDestroy` stops it.
     */
    private CountDownTimer countDownTimer;
    private QingbaojuFocusPresenter focusPresenter;
    private QingbaojuUnFocusPresenter unFocusPresenter;
    private QingbaojuDetailAskDelPresenter delPresenter;
    private UniversalPresenter notifyPresenter;


    @Override
    public void initView() {
        setContentView(R.layout.activity_qingbaoju_detail);
    }

    /**
     * Needs the views already bound. It only wires the indicator and pager; no adapter exists
     * until `initFragment` runs after data arrives.
     */
    @Override
    public void init() {
        tvBottomTitle.setText("");
        initViewpager();
    }

    @Override
    public void initEvent() {
        EventBus.getDefault().register(this);
        // A missing extra yields 0, so no request is sent and the screen keeps its empty layout.
        question_id = getIntent().getIntExtra("question_id", 0);
        netData();
        focusPresenter = new QingbaojuFocusPresenter(new FocusView());
        unFocusPresenter = new QingbaojuUnFocusPresenter(new UnFocusView());
        delPresenter = new QingbaojuDetailAskDelPresenter(new DelView());
        // Used only in `showData`, and only when the viewer is the question's vip user.
        notifyPresenter = new UniversalPresenter(new QingbaojuNotifyView(), QingbaojuStarNotifyModel.class);
    }

    /**
     * Creates the presenter once and reuses it, so the reload after the countdown ends goes
     * through the same instance. It asks for page 1 with the current uid and the id as a string,
     * e.g. 42 becomes "42".
     */
    private void netData() {
        if (questionPresenter == null) {
            questionPresenter = new QingbaojuDetailQuestionPresenter(this);
        }
        if (question_id > 0) {
            questionPresenter.receiveData(1, UserUtil.getUid(), question_id + "");
        }
    }

    private void initViewpager() {
        mIndicator.setTitles(mTitles);
        // A title tap moves the pager with smooth scrolling, while page scrolls and selections
        // feed back into the indicator so both stay in sync.
        mIndicator.setListener(new OnStickyTitleClickListener() {
            @Override
            public void click(int position) {
                mViewPager.setCurrentItem(position, true);
            }
        });
        mIndicator.setRefreshClickListener(new SimpleViewPagerIndicatorLeft.OnRefreshClickListener() {
            @Override
            public void click() {
                // The refresh icon only posts an event; this class does not reload anything
                // itself.
                EventBus.getDefault().post(new QingbaojuDetailRefreshEvent());
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mIndicator.scroll(position, positionOffset);
            }

            @Override
            public void onPageSelected(int position) {
                mIndicator.onPageSelected(position);
            }
        });
    }

    /**
     * Runs on every `showData`, so the list is cleared and a fresh adapter is set each time. Both
     * fragments get the same id, status and uids and differ only in the first argument ("newest"
     * vs "").
     */
    private void initFragment(String status) {
        list_fragment.clear();
        list_fragment.add(QingbaojuDetailFragment.newInstance("newest", question_id + "", status, vipUid, masterUid));
        list_fragment.add(QingbaojuDetailFragment.newInstance("", question_id + "", status, vipUid, masterUid));
        fragmentPagerAdapter = new BaseFragmentStatePagerAdapter(getSupportFragmentManager(), null,
                list_fragment);
        mViewPager.setAdapter(fragmentPagerAdapter);
        mViewPager.setOffscreenPageLimit(NUM_MAINFRAGMENT);
    }

    @OnClick({R.id.qingbaoju_tabbar_back, R.id.qingbaoju_tabbar_share, R.id.qingbaoju_tabbar_comment, R.id.qingbaoju_tabbar_like, R.id.tv_header_ask, R.id.tv_header_focus,R.id.tv_header_vip, R.id.tv_header_master})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_header_vip: {//Vip
                if (!TextUtils.isEmpty(vipUid)) {
                    // The current user opening their own name goes to `UserDongtaiActivity`;
                    // anyone else's goes to `UserZoneActivity`, both with the uid in
                    // "intent_user_id".
                    if (UserUtil.getUid().equals(vipUid)) {//跳转自己动态
                        Intent in = new Intent(this, UserDongtaiActivity.class);
                        in.putExtra("intent_user_id", vipUid);
                        startActivity(in);
                    } else {//跳转他人主页
                        Intent in = new Intent(this, UserZoneActivity.class);
                        in.putExtra("intent_user_id", vipUid);
                        startActivity(in);
                    }
                }
            }
            break;
            case R.id.tv_header_master: {//大牛
                if (!TextUtils.isEmpty(masterUid)) {
                    if (UserUtil.getUid().equals(masterUid)) {//跳转自己动态
                        Intent in = new Intent(this, UserDongtaiActivity.class);
                        in.putExtra("intent_user_id", masterUid);
                        startActivity(in);
                    } else {//跳转他人主页
                        Intent in = new Intent(this, UserZoneActivity.class);
                        in.putExtra("intent_user_id", masterUid);
                        startActivity(in);
                    }
                }
            }
            break;
            case R.id.qingbaoju_tabbar_back: {
                finishAndAnimation();
            }
            break;
            case R.id.qingbaoju_tabbar_share: {
                // Title, content and image come from the most recent `showData`; the dialog opens
                // only once a share link is known.
                if (!TextUtils.isEmpty(shareUrl)) {
                    Intent in = new Intent(this, ShareDialogActivity.class);
                    in.putExtra("title",shareTitle);
                    in.putExtra("content",shareContent);
                    in.putExtra("share_url", shareUrl);
                    in.putExtra("imageUrl",shareImageUrl);
                    startActivityBottomAnim(in);
                }
            }
            break;
            // The bottom comment icon and the header ask button open the same ask screen, with
            // flag 0 and an empty ask_id.
            case R.id.qingbaoju_tabbar_comment:
            case R.id.tv_header_ask: {
                Intent in_ask = new Intent(QingbaojuDetailActivity.this, QingbaojuDetailAskActivity.class);
                in_ask.putExtra("flag", 0);
                in_ask.putExtra("id", question_id + "");
                in_ask.putExtra("ask_id", "");
                in_ask.putExtra("vipUid", vipUid);
                in_ask.putExtra("masterUid", masterUid);
                startActivity(in_ask);
            }
            break;
            case R.id.qingbaoju_tabbar_like:
            case R.id.tv_header_focus: {
                // Picks unfocus or focus from the current `isFocused`. The flag changes only in
                // `FocusView`/`UnFocusView` on success, so taps made before a reply send the same
                // request again.
                if (question_id > 0) {
                    if (isFocused) {
                        unFocusPresenter.receiveData(1, UserUtil.getUid(), question_id + "");
                    } else {
                        focusPresenter.receiveData(1, UserUtil.getUid(), question_id + "");
                    }
                }
            }
            break;
            default: {

            }
        }
    }

    private String shareImageUrl = "";
    private String shareTitle = "";
    private String shareContent = "";
    @Override
    public void showData(int page, QingbaojuDetailQuestionBean.DataBean data) {
        if (isFinishing()) {
            return;
        }
        if (data == null || imvHeaderPic == null || data.getQuestion() == null) {
            return;
        }
        QingbaojuDetailQuestionBean.DataBean.QuestionBean questionBean = data.getQuestion();

        // The image is resized to the screen width and not fit to the view.
        ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder().isFit(false).resizeW(ScreenUtil.getScreenWidth(this)).build();
        ImageLoaderPresenter.getInstance(this).load(questionBean.getPic(), imvHeaderPic, imageLoaderBean);

        //分享图片
        shareImageUrl = questionBean.getPic();

        shareUrl = questionBean.getShare_url();//分享链接
        if (TextUtils.isEmpty(shareUrl)) {
            imvBottomShare.setVisibility(View.GONE);
        } else {
            imvBottomShare.setVisibility(View.VISIBLE);
        }
        QingbaojuUserBean userBean = questionBean.getUser();
        if (userBean != null) {
            // The vip uid is the user bean's id turned into a string. `masterUid` below comes from
            // `master_id`, not from the master bean.
            vipUid = userBean.getId() + "";
            tvHeaderVip.setText(userBean.getName());
        }

        masterUid = questionBean.getMaster_id();

        QingbaojuUserBean masterBean = questionBean.getMaster();
        if (masterBean != null) {
            tvHeaderMaster.setText(masterBean.getName());
        }

        tvHeaderQuestion.setText(questionBean.getTitle());

        //分享标题
        shareTitle = questionBean.getTitle();

        tvHeaderTime.setText(StringUtils.formatTtime(questionBean.getStart_at()));
        // This raw `end_at` text is replaced right after by `updateCountDownTime` in either
        // countdown branch, unless that call throws.
        tvHeaderCountdown.setText("结束倒计时:" + questionBean.getEnd_at());

        String stutas = questionBean.getStatusX();
        // The status must be non-null, because a Java string switch on null throws. "unstart" and
        // "effective" show the ask and comment entries; "expired" and any other value hide them.
        switch (stutas) {
            case "unstart": {//未开始
                tvHeaderAsk.setVisibility(View.VISIBLE);
                imvBottomComment.setVisibility(View.VISIBLE);
            }
            break;
            case "effective": {//进行中
                tvHeaderAsk.setVisibility(View.VISIBLE);
                imvBottomComment.setVisibility(View.VISIBLE);
            }
            break;
            case "expired": {//已结束
                tvHeaderAsk.setVisibility(View.GONE);
                imvBottomComment.setVisibility(View.GONE);
            }
            break;
            default: {
                tvHeaderAsk.setVisibility(View.GONE);
                imvBottomComment.setVisibility(View.GONE);
            }
            break;
        }
        isAsked = questionBean.is_ask();//是否提问
        isFocused = questionBean.is_followed();//是否关注
        // Focus controls appear only for unstart/effective. The header button becomes INVISIBLE
        // (it keeps its space), while the bottom like icon becomes GONE.
        if (questionBean.getStatusX().equals("unstart") || questionBean.getStatusX().equals("effective")) {//未开始or进行中
            tvHeaderFocus.setVisibility(View.VISIBLE);
            imvBottomLike.setVisibility(View.VISIBLE);
            updateFocusStatus();
        } else {
            tvHeaderFocus.setVisibility(View.INVISIBLE);
            imvBottomLike.setVisibility(View.GONE);
        }
        // The content collapses to 3 lines.
        vgCollapsible.setMaxLineCount(3);
        vgCollapsible.setChangeStateCallBack(new CollapsibleTextView.changeState() {
            @Override
            public void changeFlag(View v) {
                //展开/收起后滚回顶部
                // After expanding or collapsing, the sticky layout jumps back to the top.
                stickynavlayout.scrollTo(0, 0);
            }
        });
        vgCollapsible.setText(questionBean.getContent());

        //分享正文
        shareContent = questionBean.getContent();

        try {
            // The value is in seconds, since `updateCountDownTime` multiplies by 1000. If
            // positive, any old timer is replaced and the text is set immediately rather than
            // waiting for the first tick; e.g. 90 is shown from 90000 ms.
            long countDownNumber = questionBean.getCount_down();
            if (countDownNumber > 0) {
                if (countDownTimer != null) {
                    countDownTimer.stop();
                    countDownTimer = null;
                }
                countDownTimer = new CountDownTimer(countDownNumber, 1, this);
                countDownTimer.start();

                updateCountDownTime(countDownNumber, false, false);
            } else {
                if (countDownTimer != null) {
                    countDownTimer.stop();
                    countDownTimer = null;
                }
                // Passing false for `zeroFromCoutDown` shows "已结束" without scheduling a reload. A
                // question already at zero therefore does not reload in a loop.
                updateCountDownTime(0, true, false);//时间小于1
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // Fragments are built only now, because they need the status and the uids set above.
        initFragment(questionBean.getStatusX());

        try {
            // Sends the notify request with "1" only when the viewer is the vip user.
            if (vipUid.equals(UserUtil.getUid())) {
                notifyPresenter.receiveData(1, vipUid, "1");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showError(String error) {
        netRequestError(error, false);
    }

    @Override
    public void onCountDownTick(long secondUntilFinished) {
        // The tick value is seconds remaining and goes straight to the text update.
        MyLog.d("正在倒计时，剩余时间:" + secondUntilFinished);
        updateCountDownTime(secondUntilFinished, false, false);
    }

    //0 秒的时候，触发刷新页面操作
    @Override
    public void onCountDownFinish() {
        // The only path that passes `zeroFromCoutDown` true: the text shows "已结束" and the question
        // reloads after 1000 ms. If the server then returns `count_down` ≤ 0, `showData` takes the
        // non-reloading branch.
        MyLog.d("倒计时结束");
        updateCountDownTime(0, true, true);
    }

    @Override
    public void onCountDownCancel() {
        // Cancel is treated as not finished, so the text shows a zero-length countdown, not "已结束".
        MyLog.d("倒计时取消");
        updateCountDownTime(0, false, false);
    }

    @Override
    public void onCountDownStart() {
        MyLog.d("倒计时开始");
    }

    /**
     * The null check covers calls arriving after the views are unbound. The delayed reload calls
     * `netData`, which leads to `showData` again.
     */
    private synchronized void updateCountDownTime(long secondUntilFinished, boolean isFinished, boolean zeroFromCoutDown) {
        if (tvHeaderCountdown != null) {
            if (isFinished) {
                tvHeaderCountdown.setText("已结束");

                if (zeroFromCoutDown) {//秒为0时，刷新页面一次
                    RxJavaUtil.delayLoad(1000, new RxJavaUtil.RxCallBack() {
                        @Override
                        public void loadOver() {
                            netData();
                        }
                    });
                }
            } else {
                try {
                    // Seconds become milliseconds for the formatter, e.g. 3600 becomes 3600000. A
                    // formatting failure leaves the previous text in place.
                    tvHeaderCountdown.setText("结束倒计时：" + MillisecondToLengthUtilsPatch.getStrTimeFromDay(secondUntilFinished * 1000L));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering and stopping the timer here stops events and ticks from reaching this
        // activity after it is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.stop();
            countDownTimer = null;
        }
    }

    /**
     * Header text and the like icon's selected state both mirror `isFocused`; it is skipped if
     * either view is unbound.
     */
    private void updateFocusStatus() {
        if (tvHeaderFocus != null && imvBottomLike != null) {
            if (isFocused) {
                tvHeaderFocus.setText("取消关注");
            } else {
                tvHeaderFocus.setText("关注");
            }
            imvBottomLike.setSelected(isFocused);
        }
    }

    /**
     * Any success reply sets the flag to true whatever the Boolean value is; the `UnFocusView`
     * below does the same with false.
     */
    class FocusView implements UniversalView<Boolean> {

        @Override
        public void showData(int page, Boolean data) {
            isFocused = true;
            updateFocusStatus();
        }

        @Override
        public void showError(String error) {
            netRequestError(error, false);
        }
    }

    class UnFocusView implements UniversalView<Boolean> {

        @Override
        public void showData(int page, Boolean data) {
            isFocused = false;
            updateFocusStatus();
        }

        @Override
        public void showError(String error) {
            netRequestError(error, false);
        }
    }

    //事件传递（问题提问）
    @Subscribe
    public void onMainThread(QingbaojuDetailAddQuestionEvent event) {
        // Set when another screen reports a posted question through EventBus.
        isAsked = true;
    }

    //删除问题
    private String delId = "";
    /**
     * Acts only on result code 200 from the delete-confirm request, with the `tv_ok1` button and
     * an "others" bundle holding non-empty "id" and "questionId". The id is stored in `delId`
     * before the request so `DelView` can post it on success.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 200) {
            if (requestCode == OnQingbaojuDetailListClickListener.CODE_DEL_QUESTION) {
                int buttonId = data.getIntExtra("button_id", 0);
                if (buttonId == R.id.tv_ok1) {//点击确认
                    Bundle bundle = data.getBundleExtra("others");
                    if (bundle != null) {
                        String id = bundle.getString("id", "");
                        String questionId = bundle.getString("questionId", "");
                        if (com.vdolrm.lrmutils.OtherUtils.StringUtils.isNotEmpty(id)
                                && com.vdolrm.lrmutils.OtherUtils.StringUtils.isNotEmpty(questionId)) {
                            delId = id;
                            if (delPresenter != null) {
                                delPresenter.receiveData(1, UserUtil.getUid(), questionId + "", id + "");
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * On success, clears `isAsked` and posts the deleted id so subscribers can drop that entry.
     * Errors appear as a toast here, not through `netRequestError`.
     */
    class DelView implements UniversalView<Boolean> {

        @Override
        public void showData(int page, Boolean data) {
            isAsked = false;
            EventBus.getDefault().post(new QingbaojuDetailDelQuestionEvent(delId));
        }

        @Override
        public void showError(String error) {
            UIUtils.showToastSafe(error);
        }
    }
}
