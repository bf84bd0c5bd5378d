package com.pelvano.fans.ui.base;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltera.lib_base.base_bean.ImageLoaderBean;
import com.eltera.lib_base.base_mvp.presenter.ImageLoaderPresenter;
import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.pelvano.fans.R;
import com.pelvano.fans.widget.HackyViewPager;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 全屏看图：extras urlsOrPaths（网络地址或本地路径）、pos；点击图片关闭
 */
public class PhotoViewActivity extends BaseGeneralActivity {
    private HackyViewPager pager;
    private TextView tvIndex;
    private ArrayList<String> urlsOrPaths;

    @Override
    public void initView() {
        setContentView(R.layout.activity_photo_view);
    }

    @Override
    public void init() {
        pager = (HackyViewPager) findViewById(R.id.photo_view_pager);
        tvIndex = (TextView) findViewById(R.id.photo_view_index);
    }

    @Override
    public void initEvent() {
        urlsOrPaths = getIntent().getStringArrayListExtra("urlsOrPaths");
        int pos = getIntent().getIntExtra("pos", 0);
        pager.setAdapter(new PhotoAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        pager.setCurrentItem(pos, false);
        showIndex(pos);
    }

    private void showIndex(int position) {
        tvIndex.setText((position + 1) + "/" + urlsOrPaths.size());
    }

    private class PhotoAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return urlsOrPaths.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView image = (PhotoView) LayoutInflater.from(container.getContext()).inflate(R.layout.image_fragment, container, false);
            image.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    finishAndAnimation();
                }
            });
            String urlOrPath = urlsOrPaths.get(position);
            ImageLoaderBean bean = new ImageLoaderBean.Builder()
                    .isLocialFile(!urlOrPath.startsWith("http"))
                    .build();
            ImageLoaderPresenter.getInstance(PhotoViewActivity.this).load(urlOrPath, image, bean);
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
