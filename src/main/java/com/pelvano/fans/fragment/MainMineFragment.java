/*
 * Shows the signed-in user's profile page and sends its buttons to other screens. Each load asks
 * UserInfoPresenter for the current uid's data; showData caches the returned bean, copies balance,
 * VIP flag and mobile into UserUtil and fills the views, while showError ends the refresh and
 * picks a page state. Loads start from initEvent, onResume, pull-to-refresh, becoming visible, and
 * a QiandaoEvent from EventBus. The check-in button goes through a second presenter whose success
 * callback posts that event, so a successful check-in reloads the profile. onClick depends on the
 * cached bean, which stays null until the first successful load.
 */
package com.pelvano.fans.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshScrollView;
import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_mvp.view.UniversalView;
import com.eltera.lib_base.base_ui.BaseMainFragment;
import com.eltera.lib_base.base_widght.BounderImageView;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.OtherUtils.StringUtils;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.UserInfoBean;
import com.pelvano.fans.eventbus.QiandaoEvent;
import com.pelvano.fans.mvp.presenter.HomePageTaskDakaPresenter;
import com.pelvano.fans.mvp.presenter.UserInfoPresenter;
import com.pelvano.fans.ui.DailyTaskActivity;
import com.pelvano.fans.ui.UniversalDialogActivity;
import com.pelvano.fans.ui.UserDongtaiActivity;
import com.pelvano.fans.ui.mine.FriendListActivity;
import com.pelvano.fans.ui.mine.SettingActivity;
import com.pelvano.fans.ui.mine.auction.AuctionMainPageActivity;
import com.pelvano.fans.ui.mine.mall.MallActivity;
import com.pelvano.fans.ui.mine.qingbaoju.QingbaojuListActivity;
import com.pelvano.fans.ui.mine.user.UserInfoEditActivity;
import com.pelvano.fans.ui.mine.user.UserLevelActivity;
import com.pelvano.fans.ui.mine.wallet.MyWalletActivity;
import com.pelvano.fans.ui.shop_mall.MyOrderActivity;
import com.pelvano.fans.utils.SexUtil;
import com.pelvano.fans.utils.UserUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Implementing UniversalView for UserInfoBean.DataBean lets the fragment itself receive the
 * profile presenter's results through showData and showError.
 */
public class MainMineFragment extends BaseMainFragment implements UniversalView<UserInfoBean.DataBean> {
    /**
     * These fields are filled by the generated binder; they are null before bind and again after
     * unbind.
     */
    @Bind(R.id.imv_avatar)
    BounderImageView imvAvatar;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.imv_sex)
    ImageView imvSex;
    @Bind(R.id.tv_level)
    TextView tvLevel;
    @Bind(R.id.tv_sign)
    TextView tvSign;
    @Bind(R.id.tv_sign_in)
    TextView tvSignIn;
    @Bind(R.id.tv_zone)
    TextView tvZone;
    @Bind(R.id.tv_friend)
    TextView tvFriend;
    @Bind(R.id.tv_wallet)
    TextView tvWallet;
    @Bind(R.id.tv_shop)
    TextView tvShop;
    @Bind(R.id.tv_sell)
    TextView tvSell;
    @Bind(R.id.tv_order)
    TextView tvOrder;
    @Bind(R.id.tv_setting)
    TextView tvSetting;
    @Bind(R.id.pulltorefreshscrollview)
    PullToRefreshScrollView pullToRefreshScrollView;
    @Bind(R.id.imv_vip)
    ImageView imvVip;
    @Bind(R.id.tv_micro_interview)
    TextView tv_micro_interview;

    /**
     * content goes both into mContent and into the arguments under "BaseFragment"; the arguments
     * survive when the system recreates the fragment, while the field does not.
     */
    public static BaseMainFragment newInstance(String content) {
        MainMineFragment fragment = new MainMineFragment();
        fragment.mContent = content;
        Bundle b = new Bundle();
        b.putString("BaseFragment", content);
        fragment.setArguments(b);
        MyLog.d("创建fragment " + content);
        return fragment;
    }


    /**
     * The inflated layout must contain every id the binder requires, or binding fails.
     */
    @Override
    public View getSuccessfulView() {
        return UIUtils.inflate(R.layout.fragment_main_mine);
    }

    /**
     * The isRegistered check avoids a second register call, which EventBus rejects with an
     * exception.
     */
    @Override
    public void initEvent() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initScrollViewToTop();
        // PULL_FROM_START enables only the pull-down gesture for refreshing.
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                netData();
            }
        });
        netData();
        // The check-in branch of onClick calls this presenter, so it has to exist before that
        // button is used.
        taskDakaPresenter = new HomePageTaskDakaPresenter(new MyQiandaoView());

    }

    /**
     * Both null checks are needed because setUserVisibleHint may call this before the views exist.
     * With scrollY still at its initial 0, this scrolls to the top.
     */
    private void initScrollViewToTop() {
        if (pullToRefreshScrollView != null && pullToRefreshScrollView.getRefreshableView() != null) {
            pullToRefreshScrollView.getRefreshableView().smoothScrollTo(0, scrollY);
        }
    }


    /**
     * This can be called before the view is created, when pullToRefreshScrollView is null, which
     * is why the outer guard exists. Hiding saves the scroll offset and showing restores it and
     * reloads; for example, leaving at 420 px and returning smoothly scrolls back to 420.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (pullToRefreshScrollView != null) {
            if (isVisibleToUser) {
                initScrollViewToTop();
                netData();
            } else {
                scrollY = pullToRefreshScrollView.getRefreshableView().getScrollY();
            }
        }
    }



    @Override
    public void onResume() {
        super.onResume();
        netData();
    }


    /**
     * Pairs with the register call in initEvent.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private UserInfoPresenter userInfoPresenter;

    /**
     * The presenter is created lazily and reused by every trigger, with this fragment as its view.
     * Each call requests page 1 for the current uid, and results come back through showData or
     * showError.
     */
    private void netData() {
        if (userInfoPresenter == null) {
            userInfoPresenter = new UserInfoPresenter(this);
        }
        userInfoPresenter.receiveData(1, UserUtil.getUid());
    }

    /**
     * Null until showData receives a non-null bean; onClick checks it before reading from it.
     */
    private UserInfoBean.DataBean userInfoBean;
    private HomePageTaskDakaPresenter taskDakaPresenter;

    @OnClick({R.id.imv_avatar, R.id.tv_level, R.id.tv_friend, R.id.tv_task, R.id.tv_wallet, R.id.tv_shop, R.id.tv_sell, R.id.tv_order, R.id.tv_setting, R.id.tv_zone, R.id.tv_sign_in,R.id.tv_micro_interview})
    public void onClick(View view) {
        Intent in_userinfo = null;
        switch (view.getId()) {
            case R.id.imv_avatar:
                in_userinfo = new Intent(getActivity(), UserInfoEditActivity.class);
                // With no data yet, every extra is an empty string, so the edit screen opens with
                // blank values.
                in_userinfo.putExtra("name", userInfoBean == null ? "" : userInfoBean.getName());
                in_userinfo.putExtra("avatar", userInfoBean == null ? "" : userInfoBean.getPic());
                in_userinfo.putExtra("sex", userInfoBean == null ? "" : userInfoBean.getGender());
                in_userinfo.putExtra("birthday", userInfoBean == null ? "" : userInfoBean.getBirthday());
                in_userinfo.putExtra("sign", userInfoBean == null ? "" : userInfoBean.getSignature());
                in_userinfo.putExtra("mobile", userInfoBean == null ? "" : userInfoBean.getMobile());
                startActivity(in_userinfo);
                break;
            case R.id.tv_level:
                in_userinfo = new Intent(getActivity(), UserLevelActivity.class);
                in_userinfo.putExtra("avatar", userInfoBean == null ? "" : userInfoBean.getPic());
                // Appending "" turns the level into a string, for example 3 becomes "3".
                in_userinfo.putExtra("level", userInfoBean == null ? "" : userInfoBean.getFamily_level() + "");
                startActivity(in_userinfo);
                break;
            case R.id.tv_task:
                in_userinfo = new Intent(getActivity(), DailyTaskActivity.class);
                startActivity(in_userinfo);
                break;
            // A request is sent only when the cached bean says the user has not checked in yet;
            // when they already have, the click does nothing.
            case R.id.tv_sign_in:
                if (userInfoBean != null) {
                    if (!userInfoBean.is_chock_in()) {
                        taskDakaPresenter.receiveData(1, UserUtil.getUid());
                    }
                } else {
                    UIUtils.showToastSafe("暂未获取到数据，请刷新后重试");
                }
                break;
            case R.id.tv_friend:
                in_userinfo = new Intent(getActivity(), FriendListActivity.class);
                startActivity(in_userinfo);
                break;
            // The wallet screen needs the balances, so without a loaded bean only a toast is
            // shown.
            case R.id.tv_wallet:
                if (userInfoBean != null) {
                    in_userinfo = new Intent(getActivity(), MyWalletActivity.class);
                    in_userinfo.putExtra("ticket", userInfoBean.getGold_family());
                    in_userinfo.putExtra("money", userInfoBean.getRmb());
                    in_userinfo.putExtra("tixian", userInfoBean.getFreeze_rmb());
                    startActivity(in_userinfo);
                } else {
                    UIUtils.showToastSafe("暂未获取到数据，请刷新后重试");
                }
                break;
            case R.id.tv_shop:
                Intent mallIntent = new Intent();
                mallIntent.setClass(getActivity(), MallActivity.class);
                // If no load has succeeded yet, the receiving screen gets null under userData.
                mallIntent.putExtra("userData", userInfoBean);
                startActivity(mallIntent);
                break;
            case R.id.tv_sell:
                Intent auctionIntent = new Intent();
                auctionIntent.setClass(getActivity(), AuctionMainPageActivity.class);
                auctionIntent.putExtra("userData", userInfoBean);
                startActivity(auctionIntent);
                break;
            case R.id.tv_order:
                in_userinfo = new Intent(getActivity(), MyOrderActivity.class);
                startActivity(in_userinfo);
                break;
            case R.id.tv_setting:
                in_userinfo = new Intent(getActivity(), SettingActivity.class);
                in_userinfo.putExtra("share_count", userInfoBean == null ? "" : userInfoBean.getShare_count());
                in_userinfo.putExtra("jiangli_gold", userInfoBean == null ? "" : userInfoBean.getShare_gold_family());
                in_userinfo.putExtra("jiangli_mili", userInfoBean == null ? "" : userInfoBean.getShare_family_rice());
                in_userinfo.putExtra("userData", userInfoBean);
                // True only when a mobile number is present; with no bean, "" yields false.
                in_userinfo.putExtra("intent_bind_line", !TextUtils.isEmpty(userInfoBean == null ? "" : userInfoBean.getMobile()));
                startActivity(in_userinfo);
                break;
            case R.id.tv_zone:
                in_userinfo = new Intent(getActivity(), UserDongtaiActivity.class);
                in_userinfo.putExtra("intent_user_id", UserUtil.getUid());
                startActivity(in_userinfo);
                break;
            case R.id.tv_micro_interview:
                Intent intentQingbaoju = new Intent(getActivity(), QingbaojuListActivity.class);
                intentQingbaoju.putExtra("intent_user_id",UserUtil.getUid());
                startActivity(intentQingbaoju);
                break;

        }
    }

    /**
     * show(6) runs for every result, even a null bean. The early return avoids touching UserUtil
     * and the views once the host activity is gone or finishing.
     */
    @Override
    public void showData(int page, UserInfoBean.DataBean bean) {
        show(6);
        if (bean != null) {
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            if (pullToRefreshScrollView != null) {
                // Ends the pull-to-refresh spinner that a pull gesture started.
                pullToRefreshScrollView.onRefreshComplete();
            }
            this.userInfoBean = bean;

            UserUtil.getInstance().setGold_family(getActivity(), userInfoBean.getGold_family());
            // rmb arrives as a string and is parsed here, for example "12.50" becomes 12.5.
            UserUtil.getInstance().setRmb(getActivity(), Double.parseDouble(userInfoBean.getRmb()));//余额
            UserUtil.getInstance().setIs_vip(getActivity(), userInfoBean.is_vip());//VIP
            UserUtil.getInstance().setFreeze_rmb(getActivity(), userInfoBean.getFreeze_rmb());//提现金额

            // Each view is null-checked because this callback may arrive after unbind has cleared
            // the fields.
            if (tvName != null) {
                tvName.setText(bean.getName());
            }
            if (tvSign != null) {
                tvSign.setText(bean.getSignature());
            }
            if (tvLevel != null) {
                tvLevel.setText("Lv." + bean.getFamily_level());
            }
            if (imvSex != null) {
                imvSex.setImageResource(SexUtil.en2ImageResource(bean.getGender()));
            }
            if (tvSignIn != null) {
                // The check-in state chooses both the background and the label, so the button
                // shows whether today's check-in is already done.
                if (bean.is_chock_in()) {
                    tvSignIn.setBackgroundResource(com.pelvano.fans.R.drawable.bg_round_solid_30white_stroke_white);
                    tvSignIn.setText("已签到");
                } else {
                    tvSignIn.setBackgroundResource(com.pelvano.fans.R.drawable.bg_round_solid_translate_stroke_white);
                    tvSignIn.setText("签到");
                }
            }
            if (imvVip != null) {
                if (bean.is_vip()) {
                    imvVip.setVisibility(View.VISIBLE);
                } else {
                    imvVip.setVisibility(View.GONE);
                }
            }

            imageSoso(bean.getPic());
            UserUtil.getInstance().setMobile(getActivity(), bean.getMobile());
        }
    }

    @Override
    public void showError(String error) {
        // A network-error or no-network message selects page state 5, and any other error selects
        // 6. The refresh is completed either way so the spinner stops.
        netRequestError(error, false);
        if (StringUtils.isNotEmpty(error) && (
                error.equals(UIUtils.getString(R.string.neterror)) ||
                        error.equals(UIUtils.getString(R.string.noNet)))) {
            show(5);
        } else {
            show(6);
        }
        if (pullToRefreshScrollView != null) {
            pullToRefreshScrollView.onRefreshComplete();
        }
    }

    /**
     * 加载圆形头像
     */
    private void imageSoso(String url) {
        // Skips empty urls, the literal text "null", and an unbound avatar view; the builder asks
        // the loader to crop the image to a circle.
        if (!StringUtils.isEmpty(url) && !url.equals("null") && imvAvatar != null) {
            ImageLoaderBean bean = new ImageLoaderBean.Builder().isCircle(true).build();
            ImageLoaderPresenter.getInstance(getActivity()).load(url, imvAvatar, bean);
        }
    }


    /**
     * 签到回调
     */
    @Subscribe
    public void onMainThread(QiandaoEvent event) {
        // @Subscribe uses the default thread mode, so this runs on the thread that posts the
        // event. It reloads the profile so the check-in button reflects the new state.
        netData();
    }

    /**
     * Saved when the fragment becomes hidden and restored when it becomes visible again; it starts
     * at 0.
     */
    private int scrollY = 0;

    /**
     * Receives the check-in presenter's results. On success it posts a QiandaoEvent, which this
     * registered fragment picks up in onMainThread to reload, and then opens a dialog screen
     * showing the server's message.
     */
    class MyQiandaoView implements UniversalView<String> {

        @Override
        public void showData(int page, String s) {
            EventBus.getDefault().post(new QiandaoEvent());
            Intent in_signin = new Intent(getActivity(), UniversalDialogActivity.class);
            in_signin.putExtra("title", "签到成功");
            in_signin.putExtra("content", s);
            // The extra carries a drawable resource id as an int, not an image.
            in_signin.putExtra("avatar", R.drawable.src_signin);
            // A single-element array, so the dialog offers one confirm button.
            in_signin.putExtra("okbuttonlist", new String[]{"确认"});
            startActivityNoAnim(in_signin);
        }

        @Override
        public void showError(String s) {
            // A failed check-in only shows the message; no reload is triggered.
            UIUtils.showToastSafe(s);
        }
    }
}
