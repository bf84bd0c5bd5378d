/*
 * Hosts the app's bottom-tab screen: a paged view of LayerFragment tabs driven by an indicator, a
 * release button that fans out an arc menu of actions, a first-run hint overlay and social
 * sharing. The indicator selects pages, and tapping the tab already shown asks its fragment to
 * refresh. onClick is shared by the release button and every arc item; it starts the chosen
 * activity, then toggles the menu, and the button's selected state tracks whether the menu is
 * open. The hint overlay steps through stages each time clickHint is called, starting from
 * onResume on first run. Share content is registered on the shared social service before the share
 * panel opens, and sign-in results are routed back to its handlers in onActivityResult.
 */
package com.pelvano.fans.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baseproject.utils.logger.Logger;
import com.lanravio.library.view.indicator.FixedIndicatorView;
import com.lanravio.library.view.indicator.Indicator;
import com.lanravio.library.view.indicator.IndicatorViewPager;
import com.lanravio.library.view.viewpager.SViewPager;
import com.ogaclejapan.arclayout.ArcLayout;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.sso.UMSsoHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.pelvano.fans.AppContext;
import com.pelvano.fans.R;
import com.pelvano.fans.fragment.LayerFragment;
import com.pelvano.fans.model.vo.Message;
import com.pelvano.fans.utils.AnimatorUtils;

import java.util.ArrayList;
import java.util.List;

public class TabMainActivity extends BaseFragmentActivity implements View.OnClickListener {
    private static String TAG = TabMainActivity.class.getSimpleName();
    private SViewPager mViewPager;
    private IndicatorViewPager indicatorViewPager;
    private View menuLayout;
    private Button releaseButton;
    private ArcLayout arcLayout;
    private MyAdapter adapter;
    private static final int SHOW_RELEASE_HINT = 0;
    private static final int SHOW_RELEASE_BLOG_HINT = 1;
    /**
     * Hint stages are consecutive values from 0 to 4 held in mHint; showHint moves the overlay to
     * the stage named by the current value.
     */
    private static final int SHOW_RELEASE_VS_HINT = 2;
    private static final int SHOW_CHAT_ROOM_HINT = 3;
    private static final int HIDE_ALL_HINT = 4;
    Toast toast = null;

    /**
     * Taken from the application singleton when the activity is built, so share content and
     * sign-in handlers live on a service shared across the app.
     */
    private UMSocialService mController = AppContext.getInstance().getUMSocialService();

    private View mNewHint;

    /**
     * Current hint stage; it starts at SHOW_RELEASE_HINT, which showHint has no case for, so the
     * first call leaves the overlay as the layout defines it.
     */
    private int mHint = 0;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_tabmain);

        // 添加QQ支持
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(this, "YOUR_QQ_APP_ID",
                "YOUR_QQ_APP_KEY");
        qqSsoHandler.addToSocialSDK();

        // 添加QZone支持
        QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(this, "YOUR_QQ_APP_ID",
                "YOUR_QQ_APP_KEY");
        qZoneSsoHandler.addToSocialSDK();

        // 实例化 ViewPager
        mViewPager = (SViewPager) findViewById(R.id.tabmain_viewPager);
        FixedIndicatorView indicator = (FixedIndicatorView) findViewById(R.id.tabmain_indicator);
        indicator.setSplitMethod(2);
        indicatorViewPager = new IndicatorViewPager(indicator, mViewPager);
        adapter = new MyAdapter(getSupportFragmentManager());
        indicatorViewPager.setAdapter(adapter);
        indicator.setOnItemSelectListener(new Indicator.OnItemSelectedListener() {
            @Override
            public void onItemSelected(View selectItemView, int select, int preSelect) {
                // Read before setCurrentItem so the comparison below can tell a tap on the tab
                // already shown from a switch to another tab.
                int preSelectTab = mViewPager.getCurrentItem();

                if (mViewPager instanceof SViewPager)
                    mViewPager.setCurrentItem(select, mViewPager.isCanScroll());
                else
                    mViewPager.setCurrentItem(select, true);

                if (select == preSelectTab) {
                    // 再次点击当前标签时刷新
                    LayerFragment fragment = (LayerFragment) adapter.getCurrentFragment();

                    if (select == 0) {
                        // 刷新动态
                        fragment.RefreshMessageFragment();
                    } else if (select == 1) {
                        // 刷新专题
                        fragment.RefreshSpecialFragment();
                    }
                }
            }
        });

        // Pages are changed only through the indicator, not by swiping; the offscreen limit of 4
        // keeps the other pages alive while one of the four tabs is shown.
        mViewPager.setCanScroll(false);
        mViewPager.setOffscreenPageLimit(4);

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);
        String version = "width:" + metric.widthPixels + "px height: "
                + metric.heightPixels + "px " + metric.density + " "
                + metric.densityDpi;
        Logger.d(TAG, "version: " + version);

        releaseButton = (Button) findViewById(R.id.release_button);
        menuLayout = findViewById(R.id.menu_layout);
        arcLayout = (ArcLayout) findViewById(R.id.arc_layout);

        // Every arc item shares this activity's onClick, which tells them apart by view id.
        for (int i = 0, size = arcLayout.getChildCount(); i < size; i++) {
            arcLayout.getChildAt(i).setOnClickListener(this);
        }

        releaseButton.setOnClickListener(this);

        mNewHint = findViewById(R.id.newer_hint);
    }

    @Override
    public void onBackPressed() {
        FragmentManager fm = adapter.getCurrentFragment().getChildFragmentManager();

        // Pops inner screens while more than one entry is stacked, so the tab's bottom entry
        // stays; only then does back leave the activity and stop the super-item fetch.
        if (fm.getBackStackEntryCount() > 1) {
            fm.popBackStack();
        } else {
            super.onBackPressed();
            AppContext.getInstance().stopFetchSuperItem();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.d(TAG, "onResume...");

        // The first-run flag is cleared as soon as the overlay is shown, so later resumes hide it.
        if (AppContext.getInstance().isFirst()) {
            mNewHint.setVisibility(View.VISIBLE);
            AppContext.getInstance().setFirst(false);
            showHint();
        } else {
            mNewHint.setVisibility(View.GONE);
        }

        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.d(TAG, "onPause...");
        MobclickAgent.onPause(this);
    }

    /**
     * 选择分享平台
     */
    public void showShareSelectPopupWindow(Message message) {
        Logger.d(TAG, "open share popup window");
        Logger.d(TAG, "Message.title = " + message.title);
        Logger.d(TAG, "Message.content = " + message.content);
        Logger.d(TAG, "Message.share_url = " + message.share_url);

        // One bitmap is decoded and wrapped in a new image for each of the four share targets;
        // each target gets the message title as both text and title and the message link as
        // target.
        Bitmap share_bmp = BitmapFactory.decodeResource(this.getResources(), R.drawable.share_image);

        // 微信分享
        WeiXinShareContent weixinContent = new WeiXinShareContent();
        weixinContent.setShareContent(message.title);
        weixinContent.setTitle(message.title);
        weixinContent.setShareImage(new UMImage(this, share_bmp));
        weixinContent.setTargetUrl(message.share_url);
        mController.setShareMedia(weixinContent);

        // 朋友圈分享
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareContent(message.title);
        circleMedia.setTitle(message.title);
        circleMedia.setShareImage(new UMImage(this, share_bmp));
        circleMedia.setTargetUrl(message.share_url);
        mController.setShareMedia(circleMedia);

        // qq分享
        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.setShareContent(message.title);
        qqShareContent.setTitle(message.title);
        qqShareContent.setShareImage(new UMImage(this, share_bmp));
        qqShareContent.setTargetUrl(message.share_url);
        mController.setShareMedia(qqShareContent);

        // qzone分享
        QZoneShareContent qzone = new QZoneShareContent();
        qzone.setShareContent(message.title);
        qzone.setTargetUrl(message.share_url);
        qzone.setTitle(message.title);
        qzone.setShareImage(new UMImage(this, share_bmp));
        mController.setShareMedia(qzone);

        // Opens the share panel after all four contents are registered, so every target offered
        // there already has content.
        mController.openShare(this, false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            super.onActivityResult(requestCode, resultCode, data);
            // Looks up the sign-in handler registered for this request code and hands it the
            // result; exceptions are caught and printed so a failed callback does not end the
            // activity.
            UMSsoHandler ssoHandler = mController.getConfig()
                    .getSsoHandler(requestCode);
            if (ssoHandler != null) {
                ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            }

            Logger.d(TAG, "onActivityResult...");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean flag;
        int itemId = item.getItemId();
        // The action-bar home button closes this screen; every other item goes to the default
        // handling.
        if (itemId == android.R.id.home) {
            this.finish();
            flag = true;
        } else {
            flag = super.onOptionsItemSelected(item);
        }
        return flag;
    }

    private class MyAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {
        private String[] tabNames;
        private int[] tabIcons;
        private LayoutInflater inflater;

        public MyAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
            tabNames = getResources().getStringArray(R.array.bottom_tab_array);
            // Icons are matched to tabs by index, so getViewForTab needs no more tab names than
            // icons.
            tabIcons = new int[]{R.drawable.tabbar_feed_button, R.drawable.tabbar_special_button,
                    R.drawable.tabbar_toplist_button, R.drawable.tabbar_personal_button};
            inflater = LayoutInflater.from(getApplicationContext());
        }

        @Override
        public int getCount() {
            return tabNames.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {

            // A recycled view is reused as is; the third tab (position 2) gets its own layout, and
            // both layouts need a RelativeLayout root holding textview and imageView.
            if (convertView == null) {

                if (position == 2) {
                    // 排行榜
                    convertView = inflater.inflate(R.layout.tab_main_bottom_toplist_layout, container, false);
                } else {
                    convertView = inflater.inflate(R.layout.tab_main_bottom_bar_layout, container, false);
                }
            }

            RelativeLayout layout = (RelativeLayout) convertView;
            TextView textView = (TextView) layout.findViewById(R.id.textview);
            textView.setText(tabNames[position]);
            ImageView imageView = (ImageView) layout.findViewById(R.id.imageView);
            imageView.setImageResource(tabIcons[position]);

            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Each page is a new LayerFragment told its tab name and position through arguments.
            Fragment mainFragment = new LayerFragment();
            Bundle bundle = new Bundle();
            bundle.putString("intent_tabName", tabNames[position]);
            bundle.putInt("intent_tabPosition", position);
            mainFragment.setArguments(bundle);
            return mainFragment;
        }
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.release_message_button:
                intent = new Intent(this, ReleaseMessageActivity.class);
                break;
            case R.id.release_vs_button:
                intent = new Intent(this, ReleaseVSActivity.class);
                break;
            default:
                break;
        }

        // The release button and any unknown id start nothing; every click still toggles the menu,
        // so choosing an item also closes it.
        if (intent != null) {
            startActivity(intent);
        }
        onReleaseButtonClick(releaseButton);
    }

    /**
     * The tab indicator and the release button wrapper are hidden and shown together.
     */
    public void hideTabBar() {
        View tabbar = findViewById(R.id.tabmain_indicator);
        View button = findViewById(R.id.button_wrapper);

        tabbar.setVisibility(View.GONE);
        button.setVisibility(View.GONE);
    }

    public void showTabBar() {
        View tabbar = findViewById(R.id.tabmain_indicator);
        View button = findViewById(R.id.button_wrapper);

        tabbar.setVisibility(View.VISIBLE);
        button.setVisibility(View.VISIBLE);
    }

    /**
     * Chooses from the state before the flip: a selected button means the menu is open, so it
     * hides, then the flag is inverted to match.
     */
    private void onReleaseButtonClick(View fab) {
        if (fab.isSelected()) {
            hideMenu();
        } else {
            showMenu();
        }
        fab.setSelected(!fab.isSelected());
    }

    private void showMenu() {
        // Made visible before animating so the items can be seen moving out; hideMenu makes it
        // invisible only when its animation ends.
        menuLayout.setVisibility(View.VISIBLE);
        List<Animator> animList = new ArrayList<>();
        for (int i = 0, len = arcLayout.getChildCount(); i < len; i++) {
            animList.add(createShowItemAnimator(arcLayout.getChildAt(i)));
        }
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(400);
        animSet.setInterpolator(new OvershootInterpolator());
        animSet.playTogether(animList);
        animSet.start();
    }

    private void hideMenu() {
        List<Animator> animList = new ArrayList<>();
        for (int i = arcLayout.getChildCount() - 1; i >= 0; i--) {
            animList.add(createHideItemAnimator(arcLayout.getChildAt(i)));
        }
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(400);
        animSet.setInterpolator(new AnticipateInterpolator());
        animSet.playTogether(animList);
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                menuLayout.setVisibility(View.INVISIBLE);
            }
        });
        animSet.start();

    }

    private Animator createShowItemAnimator(View item) {
        // 获取按键的屏幕位置，数组单位不是dip
        int[] location = new int[2];
        releaseButton.getLocationOnScreen(location);
        Logger.d(TAG, "x = " + location[0] + " y = " + location[1]);
        // Start offset from the item's laid-out position to the button's screen position; with the
        // button at x=500 and the item at x=300, dx is 200, so the item starts 200 pixels right
        // and slides to 0 while turning twice (720 degrees).
        float dx = location[0] - item.getX();
        float dy = location[1] - item.getY();

        // Setting the start values before the animator runs keeps the item from flashing at its
        // laid-out place for a frame.
        item.setRotation(0f);
        item.setTranslationX(dx);
        item.setTranslationY(dy);

        Animator anim = ObjectAnimator.ofPropertyValuesHolder(item,
                AnimatorUtils.rotation(0f, 720f),
                AnimatorUtils.translationX(dx, 0f),
                AnimatorUtils.translationY(dy, 0f)
        );

        return anim;
    }

    private Animator createHideItemAnimator(final View item) {
        int[] location = new int[2];
        releaseButton.getLocationOnScreen(location);
        // The reverse of the show animation: the item slides from its place back to the button
        // while turning back from 720 to 0 degrees.
        float dx = location[0] - item.getX();
        float dy = location[1] - item.getY();

        Animator anim = ObjectAnimator.ofPropertyValuesHolder(item,
                AnimatorUtils.rotation(720f, 0f),
                AnimatorUtils.translationX(0f, dx),
                AnimatorUtils.translationY(0f, dy)
        );

        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Clearing the offset once hidden means getX reports the laid-out position again,
                // which the next show animation needs to compute its start.
                item.setTranslationX(0);
                item.setTranslationY(0);
            }
        });

        return anim;
    }


    /**
     * Each hint tap moves to the next stage; after HIDE_ALL_HINT no case matches, so further taps
     * change nothing.
     */
    public void clickHint(View v) {
        mHint++;
        showHint();
    }

    private void showHint() {
        Button release_button = (Button) findViewById(R.id.release_button_hint);
        ImageView message_hint = (ImageView) findViewById(R.id.release_message_hint);
        ArcLayout arc_layout_hint = (ArcLayout) findViewById(R.id.arc_layout_hint);
        ImageView blog_hint = (ImageView) findViewById(R.id.release_blog_hint);
        ImageView vs_hint = (ImageView) findViewById(R.id.release_vs_hint);
        ImageView vs_sample_hint = (ImageView) findViewById(R.id.vs_sample_image_hint);
        ImageView chat_room_hint = (ImageView) findViewById(R.id.chat_room_hint);

        switch (mHint) {
            // Stage 1 swaps the release-button hint for the arc and its first item hint, stage 2
            // moves on to the VS item, stage 3 replaces the arc with the VS sample and chat-room
            // hints, and stage 4 hides the whole overlay.
            case SHOW_RELEASE_BLOG_HINT:
                release_button.setVisibility(View.GONE);
                message_hint.setVisibility(View.GONE);
                arc_layout_hint.setVisibility(View.VISIBLE);
                blog_hint.setVisibility(View.VISIBLE);
                break;
            case SHOW_RELEASE_VS_HINT:
                blog_hint.setVisibility(View.GONE);
                vs_hint.setVisibility(View.VISIBLE);
                break;
            case SHOW_CHAT_ROOM_HINT:
                arc_layout_hint.setVisibility(View.GONE);
                vs_hint.setVisibility(View.GONE);
                vs_sample_hint.setVisibility(View.VISIBLE);
                chat_room_hint.setVisibility(View.VISIBLE);
                break;
            case HIDE_ALL_HINT:
                vs_sample_hint.setVisibility(View.GONE);
                chat_room_hint.setVisibility(View.GONE);
                mNewHint.setVisibility(View.GONE);
                break;
        }
    }
}
