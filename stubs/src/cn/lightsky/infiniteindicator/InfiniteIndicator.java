/*
 * Shows each Page's res in an ImageView page of a full-size ViewPager, through the ImageLoader if
 * set, and draws a dot per page at the bottom centre, the current one opaque. The adapter reads
 * the pages field live; addPages swaps in a copy and, as every item reports POSITION_NONE, all
 * pages are rebuilt; page changes invalidate to move the dot.
 */
package cn.lightsky.infiniteindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import cn.lightsky.infiniteindicator.loader.ImageLoader;
import cn.lightsky.infiniteindicator.page.Page;

/**
 * Plain stand-in for InfiniteIndicator (not served as a jar): a pager showing one image per page
 * through the given loader, with a dot per page at the bottom centre, the current one opaque.
 */
public class InfiniteIndicator extends FrameLayout {
    public enum IndicatorPosition {
        Center_Bottom
    }

    private final ViewPager pager;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<Page> pages = new ArrayList<>();
    private ImageLoader imageLoader;

    public InfiniteIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getItemPosition(Object object) {
                return POSITION_NONE;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                final Page page = pages.get(position);
                ImageView image = new ImageView(getContext());
                if (imageLoader != null) {
                    imageLoader.load(getContext(), image, page.res);
                }
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (page.onPageClickListener != null) {
                            page.onPageClickListener.onPageClick(position, page);
                        }
                    }
                });
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
    }

    public void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
        loader.initLoader(getContext());
    }

    /** Replaces the pages shown. */
    public void addPages(List<Page> pages) {
        this.pages = new ArrayList<>(pages);
        pager.getAdapter().notifyDataSetChanged();
        invalidate();
    }

    /** Only the bottom centre is known here, where the dots are drawn. */
    public void setPosition(IndicatorPosition position) {
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        float radius = 3 * getResources().getDisplayMetrics().density;
        float x = getWidth() / 2f - (pages.size() - 1) * 2 * radius;
        for (int i = 0; i < pages.size(); i++) {
            dotPaint.setColor(i == pager.getCurrentItem() ? 0xFFFFFFFF : 0x80FFFFFF);
            canvas.drawCircle(x + i * 4 * radius, getHeight() - 4 * radius, radius, dotPaint);
        }
    }
}
