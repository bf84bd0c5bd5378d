/*
 * Shows a swipeable full-screen gallery of image URLs passed in the starting intent, opened at a
 * given index, with a "current/total" title. The adapter field inflates each page and loads its
 * URL into a PhotoView scaled to the screen width. It also records that view by position in
 * mImageViewMap. The page-change listener keeps mDownloadPosition on the visible page, and both
 * download buttons use it: the ordinary one saves the shown PhotoView's pixels, while the
 * high-speed one saves by the image URL. Tapping a photo closes the screen.
 */
package com.pelvano.fans.ui.star;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanravio.library.view.indicator.Indicator;
import com.lanravio.library.view.indicator.IndicatorViewPager;
import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.umeng.analytics.MobclickAgent;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.utils.SavaPictureUtils;
import com.pelvano.fans.widget.HackyViewPager;

import java.util.HashMap;
import java.util.Map;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageActivity extends FragmentActivity implements View.OnClickListener {
    private static final String TAG = ImageActivity.class.getSimpleName();
    /**
     * Intent extra key read in onCreate. When it is false, the high-speed button is made
     * unclickable and shows its clicked drawable.
     */
    public static final String HAS_HD_IMAGE = "has_hd_image"; // 是否有高清图
    private ImageView mOrdinaryDownloadIV, mHighSpeedDownloadIV;
    /**
     * Index of the page currently shown. It starts at the intent's position, follows page changes,
     * and is read by both download actions.
     */
    private int mDownloadPosition;
    /**
     * Maps each page index to the PhotoView last inflated for it; a page inflated again overwrites
     * its entry. The ordinary download uses it to find the visible image.
     */
    private Map<Integer, ImageView> mImageViewMap = new HashMap<Integer, ImageView>();
    private IndicatorViewPager mIndicatorViewPager;
    private LayoutInflater inflate;

    /**
     * Image URLs in page order; its length is the page count and the total in the title.
     */
    private String[] imageArray;
    private int position;

    private HackyViewPager pager;
    private Indicator indicator;

    private Activity mActivity;
    private TextView mTitle;

    private boolean hasHDImage = false; // 是否有高清下载
    private boolean isSpecial = false;  //是否专辑

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        pager = (HackyViewPager) findViewById(R.id.pager);
        indicator = (Indicator) findViewById(R.id.indicator);

        // The caller must supply "intent_images_array" or the list "images". "position" defaults
        // to 0 and must be an index into that array.
        imageArray = this.getIntent().getStringArrayExtra("intent_images_array");
        // Falls back to the ArrayList extra and converts it, so the rest of the class only works
        // with the array.
        if (imageArray == null) imageArray = this.getIntent().getStringArrayListExtra("images").toArray(new String[0]);
        position = this.getIntent().getIntExtra("position", 0);
        mDownloadPosition = position;
        hasHDImage = this.getIntent().getBooleanExtra(HAS_HD_IMAGE, false);
        isSpecial = this.getIntent().getBooleanExtra("special", false);
        mIndicatorViewPager = new IndicatorViewPager(indicator, pager);
        inflate = LayoutInflater.from(getApplicationContext());
        // adapter is a field initializer, so it already exists here even though it is declared
        // further down.
        mIndicatorViewPager.setAdapter(adapter);
        mIndicatorViewPager.setCurrentItem(position, false);
        mActivity = this;
        mTitle = (TextView) findViewById(R.id.imageactivity_title);
        mOrdinaryDownloadIV = (ImageView) findViewById(R.id.ordinary_download);
        mHighSpeedDownloadIV = (ImageView) findViewById(R.id.high_speed_download);
        mOrdinaryDownloadIV.setOnClickListener(this);
        mHighSpeedDownloadIV.setOnClickListener(this);
        if(!hasHDImage){
            mHighSpeedDownloadIV.setClickable(false);
            mHighSpeedDownloadIV.setImageResource(R.drawable.high_speed_download_clicked);
        }

        // Integer addition runs before string joining. With position 2 and five images, this gives
        // 3 + "/" + 5, shown as "3/5".
        mTitle.setText(position + 1 + "/" + imageArray.length);

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the download target and the title on the page the user swiped to.
                mDownloadPosition = position;
                mTitle.setText(position + 1 + "/" + imageArray.length);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Any tap on a photo closes the gallery.
     */
    private PhotoViewAttacher.OnPhotoTapListener mOnPhotoTapListener = new PhotoViewAttacher.OnPhotoTapListener() {

        @Override
        public void onPhotoTap(View view, float x, float y) {
            finish();
        }
    };

    private IndicatorViewPager.IndicatorPagerAdapter adapter = new IndicatorViewPager.IndicatorViewPagerAdapter() {

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.tab_indicator, container, false);
            }

            return convertView;
        }

        @Override
        public View getViewForPage(int position, View convertView, ViewGroup container) {
            // Pages are always inflated fresh, ignoring convertView, and each new PhotoView
            // replaces the map entry for its position.
            convertView = inflate.inflate(R.layout.image_fragment, container, false);
            PhotoView image = (PhotoView) convertView.findViewById(R.id.image);
            mImageViewMap.put(position, image);
            image.setOnPhotoTapListener(mOnPhotoTapListener);
            UIUtils.getScreenHeight(mActivity);
            int width = UIUtils.getScreenWidth(mActivity);
            // Requests the image resized to the screen width, with 0 passed as the height.
            ImageLoaderBean imageLoaderBean = new ImageLoaderBean.Builder()
                    .resizeH(0)
                    .resizeW(width)
                    .build();
            ImageLoaderPresenter.getInstance(mActivity).load(imageArray[position], image, imageLoaderBean);
            return convertView;
        }

        @Override
        public int getCount() {
            return imageArray.length;
        }
    };

    /**
     * Both downloads log an analytics event whose name depends on the special extra read in
     * onCreate.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ordinary_download:  //下载普通图片
                if (isSpecial) {
                    MobclickAgent.onEvent(this, "chosen_images_item_lowdown");
                } else {
                    MobclickAgent.onEvent(this, "index_images_item_lowdown");
                }
                if (mImageViewMap != null) {
                    // Only a page whose view has been inflated can be saved. If the map has no
                    // view for the current index, nothing happens.
                    ImageView image = mImageViewMap.get(mDownloadPosition);
                    if (image != null) {
                        // The drawing cache is copied to an immutable RGB_565 bitmap before
                        // destroyDrawingCache, so the saved bitmap does not depend on the cache
                        // that is about to be released.
                        image.buildDrawingCache(true);
                        Bitmap bitmap = image.getDrawingCache(true).copy(Bitmap.Config.RGB_565, false);
                        image.destroyDrawingCache();
                        SavaPictureUtils.saveImageToGallery(mActivity, bitmap);
                    }
                }
                break;
            case R.id.high_speed_download: //下载高清图片
                if (hasHDImage) {
                    if (isSpecial) {
                        MobclickAgent.onEvent(this, "chosen_images_item_Hdown");
                    } else {
                        MobclickAgent.onEvent(this, "index_images_item_hdow");
                    }
                    String fineName = SavaPictureUtils.getFileName(imageArray[mDownloadPosition]);
                    String filePath = SavaPictureUtils.getFilePath(imageArray[mDownloadPosition]);
                    String tempFineName = filePath + "hd_" + fineName;

                    // The HD path saves from the image URL rather than from the displayed view.
                    SavaPictureUtils.saveImageToGallery(mActivity, imageArray[mDownloadPosition]);
                } else {
                    Toast.makeText(this, "暂时不支持高清下载", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Umeng calls are paired in onResume and onPause, so the analytics session opens and
        // closes with the screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
