package com.pelvano.fans.ui.base;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;

/**
 * 列表activity：子类用getEmptyView给出占位view，这里在其中显示空数据或网络错误的图片和文字
 */
public abstract class BaseEmptyListActivity extends BaseGeneralActivity {
    private int emptyResId;
    private String emptyTxt = "";
    /**
     * 占位view是ViewGroup时，加在其中显示图片和文字的TextView
     */
    private TextView noticeView;

    /**
     * 空数据时显示的view，可为null
     */
    public abstract View getEmptyView();

    @Override
    public void initEvent() {
    }

    public void setEmptyResId(int resId) {
        emptyResId = resId;
    }

    public void setEmptyTxt(String txt) {
        emptyTxt = txt;
    }

    public void showEmptyView() {
        showNotice(emptyResId, emptyTxt);
    }

    public void showNetErrorView() {
        showNotice(R.drawable.vdo_neterror, UIUtils.getString(R.string.noNet));
    }

    public void hideEmptyView() {
        View view = getEmptyView();
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    private void showNotice(int resId, String txt) {
        noticeView = showNotice(getEmptyView(), noticeView, resId, txt);
    }

    /**
     * 在占位view中显示图片和文字，图片在文字上方；占位view是ViewGroup时在其中加一个TextView，返回它
     */
    static TextView showNotice(View view, TextView noticeView, int resId, String txt) {
        if (view == null) {
            return noticeView;
        }
        TextView tv;
        if (view instanceof TextView) {
            tv = (TextView) view;
        } else {
            if (noticeView == null) {
                noticeView = new TextView(view.getContext());
                noticeView.setGravity(Gravity.CENTER);
                ((ViewGroup) view).addView(noticeView);
            }
            tv = noticeView;
        }
        tv.setText(txt);
        tv.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
        view.setVisibility(View.VISIBLE);
        return noticeView;
    }
}
