/*
 * Binds the ask screen's views to the activity's fields by resource id and sends clicks on the
 * left title icon, the right title text and the picture button to the activity's single onClick
 * method. unbind clears the same fields. Each description string names the field, and the method
 * where there is one, so a lookup failure reports which binding broke.
 */
package com.pelvano.fans.ui.mine.qingbaoju;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.pelvano.fans.R;
import com.pelvano.fans.widget.MyGridView;

public class QingbaojuDetailAskActivity$$ViewBinder<T extends QingbaojuDetailAskActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each view goes through findRequiredView, which fails when the id is absent from source. It
     * then goes through castView to the field's declared type, so the layout views must really be
     * the TextView, ImageView, EditText, MyGridView and LinearLayout types the activity fields
     * declare.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.layout_title, "field 'mTitleTV'");
        target.mTitleTV = finder.castView(view, R.id.layout_title, "field 'mTitleTV'");
        // The three clickable views each get a DebouncingOnClickListener, which suppresses rapid
        // repeat clicks. A fast double tap on submit therefore reaches onClick once rather than
        // starting two uploads.
        view = finder.findRequiredView(source, R.id.layout_title_left, "field 'mleLeftTV' and method 'onClick'");
        target.mleLeftTV = finder.castView(view, R.id.layout_title_left, "field 'mleLeftTV'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.layout_title_right, "field 'mRight' and method 'onClick'");
        target.mRight = finder.castView(view, R.id.layout_title_right, "field 'mRight'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.comment_topic_content, "field 'mContentET'");
        target.mContentET = finder.castView(view, R.id.comment_topic_content, "field 'mContentET'");
        view = finder.findRequiredView(source, R.id.release_select_pic, "field 'mSelectPicIV' and method 'onClick'");
        target.mSelectPicIV = finder.castView(view, R.id.release_select_pic, "field 'mSelectPicIV'");
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.release_topic_gd, "field 'mTopicPicGD'");
        target.mTopicPicGD = finder.castView(view, R.id.release_topic_gd, "field 'mTopicPicGD'");
        view = finder.findRequiredView(source, R.id.vg_pic, "field 'vg_pic'");
        target.vg_pic = finder.castView(view, R.id.vg_pic, "field 'vg_pic'");
    }

    /**
     * Nulls all seven fields set in bind. The click listeners stay attached to the views
     * themselves.
     */
    @Override
    public void unbind(T target) {
        target.mTitleTV = null;
        target.mleLeftTV = null;
        target.mRight = null;
        target.mContentET = null;
        target.mSelectPicIV = null;
        target.mTopicPicGD = null;
        target.vg_pic = null;
    }
}
