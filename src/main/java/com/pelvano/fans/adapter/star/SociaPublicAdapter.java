/*
 * Shows group announcements as plain padded TextViews, one per poster, built in code with no
 * layout file. A recycled view is reused as it is and only its text is changed.
 */
package com.pelvano.fans.adapter.star;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.bean.star.SociatyPublicBean;

import java.util.List;

/**
 * 后援会公告列表，每行是一条公告的内容
 */
public class SociaPublicAdapter extends BaseAdapter {
    private Context context;
    private List<SociatyPublicBean.DataBean.PosterBean> list;

    public SociaPublicAdapter(Context context, List<SociatyPublicBean.DataBean.PosterBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list must not be null; size is called on it directly.
        return list.size();
    }

    @Override
    public SociatyPublicBean.DataBean.PosterBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The only views this adapter hands out are TextViews, so a recycled convertView can be
        // cast directly.
        TextView tvContent = (TextView) convertView;
        if (tvContent == null) {
            tvContent = new TextView(context);
            // 12dp turned into pixels; padding is set only on creation, since a recycled view
            // keeps it.
            int padding = UIUtils.dip2px(12);
            tvContent.setPadding(padding, padding, padding, padding);
        }
        // Only the text changes on reuse, so the content of a recycled row is fully replaced here.
        tvContent.setText(getItem(position).getContent());
        return tvContent;
    }
}
