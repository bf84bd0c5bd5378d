/*
 * Flow layout that shows one inflated text label per ShopMallPubCategoryBean and reports clicks on
 * them. setTags rebuilds everything: it drops the old views and their listeners, then copies each
 * bean into mTags and inflates its label through inflateTagView, so mTags and list_tv stay aligned
 * by index. Each label carries its bean as its view tag, and onClick reads it back to pass both to
 * the registered OnTagClickListener. notifyDataSetChanged rewrites label text from mTags in place
 * and depends on that index alignment.
 */
package com.pelvano.fans.widget.labelreplace;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.ShopMallPubCategoryBean;
import com.pelvano.fans.widget.flowlayout.FlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 标签
 */
public class TagShopMallCategoryListView extends FlowLayout implements View.OnClickListener {

    private       OnTagClickListener                   mOnTagClickListener;
    /**
     * Bean at index i belongs to the TextView at index i of list_tv.
     */
    private final List<ShopMallPubCategoryBean> mTags = new ArrayList<>();//存放tag对象引用
    private final List<TextView> list_tv = new ArrayList<>();//存放tag视图引用

    public TagShopMallCategoryListView(Context paramContext) {
        super(paramContext);
        init();
    }

    public TagShopMallCategoryListView(Context paramContext, AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
        init();
    }

    public TagShopMallCategoryListView(Context paramContext, AttributeSet paramAttributeSet,
            int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
        init();
    }

    private void init() {
    }

    public void onClick(View paramView) {
        MyLog.d("设置颜色", "点击");
        if ((paramView instanceof TextView)) {
            // Reads back the bean attached in inflateTagView.
            ShopMallPubCategoryBean localTag = (ShopMallPubCategoryBean) paramView.getTag();
            // Without a registered listener a click is only logged.
            if (mOnTagClickListener != null) {
                mOnTagClickListener.onTagClick((TextView) paramView, localTag);
            }
        }
    }

    /**
     * Returns the live internal list, so changes made through it show up only after
     * notifyDataSetChanged.
     */
    public List<ShopMallPubCategoryBean> getTags() {
        return mTags;
    }

    public List<TextView> getTextViews() {
        return list_tv;
    }

    public void setOnTagClickListener(OnTagClickListener paramOnTagClickListener) {
        mOnTagClickListener = paramOnTagClickListener;
    }

    /**
     * 设置tag
     *
     * @param tags 要设置的tag
     */
    public void setTags(List<ShopMallPubCategoryBean> tags) {
        removeAllViews();
        // Detaches the old labels from this layout's click handling before their references are
        // dropped.
        for (TextView textView : list_tv) {
            textView.setOnClickListener(null);
        }
        mTags.clear();
        list_tv.clear();
        // An empty list leaves the layout with no labels.
        for (int i = 0; i < tags.size(); i++) {
            mTags.add(tags.get(i));
            inflateTagView(tags.get(i));
        }
    }

    private void inflateTagView(ShopMallPubCategoryBean t) {

        TextView tagview;
        // Inflated with no parent, so the root's layout_ attributes are ignored and addView
        // applies this layout's defaults.
        View localTagView1 = LayoutInflater.from(getContext())
                .inflate(R.layout.item_customizing_now_new_sub_tag, null);
        // The clickable label is the child with id tagview, not the inflated root; that child is
        // what list_tv stores.
        tagview = (TextView) localTagView1.findViewById(R.id.tagview);

        //添加名字
        tagview.setText(t.getName());

        //添加tag引用
        tagview.setTag(t);
        tagview.setOnClickListener(this);


        addView(localTagView1);
        list_tv.add(tagview);
    }

    public void notifyDataSetChanged() {
        // Refreshes only when both lists are non-empty and equal in size; e.g. with 3 labels and a
        // 4th bean added through getTags(), nothing is updated.
        if (list_tv.size() > 0 && mTags.size() > 0 && list_tv.size() == mTags.size()) {
            for (TextView textView : list_tv) {
                // indexOf finds each view's position so it gets the bean at the same index.
                textView.setText(mTags.get(list_tv.indexOf(textView)).getName());
            }
        }

    }

    /**
     * Receives the clicked label together with the bean it displays.
     */
    public interface OnTagClickListener {

        void onTagClick(TextView paramTextView, ShopMallPubCategoryBean paramTag);
    }
}
