/*
 * Lets the user choose which stars to follow, starting from the stars already followed. The full
 * star list is fetched and the ids with has_followed are copied into focusedList. The stars are
 * shown six per page in an indicator view pager, and each tap toggles one id in focusedList and
 * flips the completion button between its two labels. The completion button sends focusedList
 * through NetworkRequest.focusStars and finishes. When KEY_FROM names AppStart, it also opens
 * TabMainActivity first.
 */
package com.pelvano.fans.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baseproject.network.HttpRequestManager;
import com.baseproject.network.IHttpRequest;
import com.baseproject.utils.Profile;
import com.baseproject.utils.logger.Logger;
import com.baseproject.volley.VolleyError;
import com.baseproject.volley.toolbox.ImageLoader;
import com.lanravio.library.view.indicator.Indicator;
import com.lanravio.library.view.indicator.IndicatorViewPager;
import com.umeng.analytics.MobclickAgent;
import com.pelvano.fans.AppContext;
import com.pelvano.fans.AppStart;
import com.pelvano.fans.R;
import com.pelvano.fans.model.networking.NetworkRequest;
import com.pelvano.fans.model.vo.Star;
import com.pelvano.fans.model.vo.StarsListResult;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择关注的明星（如果从启动页打开，完成后进入主页）
 */
public class ChooseFansStarActivity extends Activity {

    private static String TAG = ChooseFansStarActivity.class.getSimpleName();

    private LayoutInflater inflate;
    private IndicatorViewPager indicatorViewPager;
    private StarIndicatorPagerAdapter adapter;
    /**
     * The same instance is handed to the adapter, which pages it.
     */
    private ArrayList<Star> starList = new ArrayList<Star>();
    /**
     * Holds the ids of the chosen stars and decides the selection marks, so marks survive page
     * recycling because buildPagerItem reads it each time.
     */
    private ArrayList<String> focusedList = new ArrayList<String>();

    private String callFrom;
    private View loadingView;
    private Button selectedButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_fans_star_layout);
        ViewPager viewPager = (ViewPager) findViewById(R.id.choose_viewPager);
        Indicator indicator = (Indicator) findViewById(R.id.choose_indicator);

        indicatorViewPager = new IndicatorViewPager(indicator, viewPager);

        inflate = LayoutInflater.from(getApplicationContext());
        // Compared later with AppStart's simple class name to decide whether to open the main
        // tabs.
        callFrom = getIntent().getStringExtra(KEY_FROM);
        Logger.e(TAG, "callFrom : " + callFrom);
        loadingView = findViewById(R.id.loading);

        NetworkRequest.getStars(new IHttpRequest.IHttpRequestCallBack<StarsListResult>() {
                    @Override
                    public void onSuccess(HttpRequestManager<StarsListResult> httpRequestManager) {
                        Logger.d(TAG, "getStars success, result : " + httpRequestManager.getDataString());
                        StarsListResult result = httpRequestManager.getDataObject();
                        // On failure or a non-success status, the loading view stays up and no
                        // adapter is set.
                        if (result != null && result.status.equals("success") && result.data != null) {
                            starList.addAll(result.data);
                            // Stars already followed start out selected, so confirming without
                            // changes re-sends them.
                            for (Star s : starList) {
                                if (s.has_followed) {
                                    focusedList.add(s.id);
                                }
                            }
                            // With no stars at all, the button offers "跳过". Otherwise it keeps its
                            // layout label until a tap changes it.
                            if (starList.size() == 0) {
                                ((Button) findViewById(R.id.complete_choose_button)).setText("跳过");
                            }
                            Logger.d(TAG, "star size :" + result.data.size());
                            adapter = new StarIndicatorPagerAdapter(starList);
                            indicatorViewPager.setAdapter(adapter);
                            // The loading view is hidden only after the adapter is attached.
                            hideLoading();
                        }

                    }

                    @Override
                    public void onFailed(String errorMEssage) {
                        Logger.d(TAG, "getStars failed : " + errorMEssage);
                    }
                }
        );


        selectedButton = (Button) findViewById(R.id.complete_choose_button);
        selectedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.e(TAG, "focus star : " + focusedList.toString());
                // Sent without a callback. The screen finishes whatever the outcome, and an empty
                // list is sent as is.
                NetworkRequest.focusStars(focusedList);
                // The null check covers launches without the KEY_FROM extra.
                if ((callFrom != null) && callFrom.equals(AppStart.class.getSimpleName())) {
                    Intent intent = new Intent(AppContext.getInstance(), TabMainActivity.class);
                    startActivity(intent);
                }
                finish();

            }
        });

    }

    private void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking; onResume and onPause must stay paired.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }



    private class StarIndicatorPagerAdapter extends IndicatorViewPager.IndicatorViewPagerAdapter {

        private ArrayList<Star> list = new ArrayList<Star>();
        /**
         * Stars per page; item_container in the page layout must have at least this many children.
         */
        private static final int ITEM_IN_VIEWPAGER_NUMBER = 6;

        public StarIndicatorPagerAdapter(ArrayList<Star> starList) {
            // Replaces the empty initial list with the activity's list, so later additions to it
            // are visible here.
            this.list = starList;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            // Tab views carry no per-position content, so a recycled view is returned unchanged.
            return (convertView == null) ? inflate.inflate(R.layout.tab_indicator, container, false) : convertView;

        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.choose_fans_star_pager_layout, container, false);
            }
            ViewGroup potionLayout = (ViewGroup) convertView;
            List<Star> subStarList = getStarListInPosition(position);

            buildPagerItem(potionLayout, subStarList, position);

            return convertView;

        }

        @Override
        public int getCount() {
            // Ceiling division: 13 stars give 2 + 1 = 3 pages, and 12 stars give exactly 2.
            int count = (list.size() / ITEM_IN_VIEWPAGER_NUMBER) + (list.size() % ITEM_IN_VIEWPAGER_NUMBER == 0 ? 0 : 1);
            return count;
        }

        /**
         * Returns null for an empty list; otherwise it returns a subList view backed by the shared
         * list.
         */
        public List<Star> getStarListInPosition(int position) {
            List<Star> subList = null;
            if (list == null || list.size() == 0) {
                subList = null;
            } else {
                // For page 2 with 13 stars, the end 18 is clipped to 13, giving subList(12, 13)
                // with one star.
                int endItemPosition = ((position + 1) * ITEM_IN_VIEWPAGER_NUMBER);
                if (list.size() < endItemPosition) {
                    endItemPosition = list.size();
                }
                subList = list.subList((position * ITEM_IN_VIEWPAGER_NUMBER), endItemPosition);
            }

            return subList;
        }

        /**
         * Maps a page and slot to the index in the full list, for example page 1, slot 2 gives 8.
         */
        public int getExactPosition(int positionInViewPager, int index) {
            return (positionInViewPager * ITEM_IN_VIEWPAGER_NUMBER) + index;
        }

        public void buildPagerItem(View convertView, List<Star> subStarList, int position) {

            // A page with no stars is left as it was, only logging the position.
            if (subStarList == null || subStarList.size() == 0) {
                Logger.e(TAG, "position : " + position + "subStarList is null!!!");
                return;
            }

            ViewGroup potionLayout = (ViewGroup) convertView;
            ViewGroup viewGroup = (ViewGroup) potionLayout.findViewById(R.id.item_container);

            // Hides slots from size-1 to the end, and the loop below re-shows the first size
            // slots. For 1 star, slots 0 to 5 are hidden and then slot 0 is shown again.
            for (int j = subStarList.size() - 1; j < viewGroup.getChildCount(); j++) {
                viewGroup.getChildAt(j).setVisibility(View.INVISIBLE);
            }

            for (int i = 0; i < subStarList.size(); i++) {
                final Star starInfo = subStarList.get(i);
                // Each child of item_container is cast to RelativeLayout and must contain
                // star_icon, star_name and select_star_button.
                RelativeLayout layout = (RelativeLayout) viewGroup.getChildAt(i);
                layout.setVisibility(View.VISIBLE);
                final ImageView starIcon = (ImageView) layout.findViewById(R.id.star_icon);

                // The image loads asynchronously and the listener writes into the ImageView
                // captured for this slot.
                Profile.getImageLoader().get(starInfo.avatar, new ImageLoader.ImageListener() {

                    @Override
                    public void onErrorResponse(VolleyError arg0) {
                        Logger.e(TAG, "getImage on error response");
                    }

                    @Override
                    public void onResponse(final ImageLoader.ImageContainer imageContainer, boolean arg1) {
                        // A response without a bitmap leaves the icon unchanged.
                        if (imageContainer != null && imageContainer.getBitmap() != null) {
                            starIcon.setImageBitmap(imageContainer.getBitmap());
                        }
                    }
                });

                TextView starName = (TextView) layout.findViewById(R.id.star_name);
                starName.setText(starInfo.name);

                final ImageView isFollowdImage = (ImageView) layout.findViewById(R.id.select_star_button);
                // Recycled slots get their mark reset from focusedList on every rebuild.
                isFollowdImage.setSelected(focusedList.contains(starInfo.id));

                layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ImageView isFollowed = (ImageView) v.findViewById(R.id.select_star_button);
                        // The view's selected state is flipped first, and focusedList is then
                        // synced to the new state.
                        isFollowed.setSelected(!isFollowed.isSelected());

                        if (isFollowed.isSelected()) {
                            // The contains check keeps an id from being added twice.
                            if (!focusedList.contains(starInfo.id)) {
                                Logger.d(TAG, "add focus star : " + starInfo.name + " id : " + starInfo.id);
                                focusedList.add(starInfo.id);
                                // Size 1 here means the list just went from empty to one pick, so
                                // the label changes once instead of on every add.
                                if (focusedList.size() == 1) {
                                    selectedButton.setText("选好了");
                                }
                            }
                        } else {
                            // remove(Object) removes the id by value, not by index.
                            focusedList.remove(starInfo.id);
                            if (focusedList.size() == 0) {
                                selectedButton.setText("跳过");
                            }
                        }
                    }
                });

            }

        }
    }

    /**
     * Launch extra naming the caller; only AppStart's simple class name triggers opening
     * TabMainActivity.
     */
    public static final String KEY_FROM = "key_from";
}
