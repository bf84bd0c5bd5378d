/*
 * Shows the values of one property as cells, each a quarter of the width left after fixed margins
 * and gaps. Values whose index is named by a rule for this adapter's category position are shown
 * disabled, and the others as checked or not. Taps are not handled here: each cell forwards its
 * position, along with the category position, attr and the whole value list, to the
 * SubClickListener.
 */
package com.pelvano.fans.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvano.fans.R;
import com.pelvano.fans.bean.CustomizingInfoBean;
import com.pelvano.fans.bean.CustomizingRuleBean;
import com.pelvano.fans.callback.SubClickListener;
import com.pelvano.fans.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class ShopMallCategorySubAdapter extends BaseAdapter {

    private List<CustomizingInfoBean.DataBean.PropertiesBean.ValueBean> list;
    private Context context;

    /**
     * Index of this property among its siblings; setWhoCannotClick matches rules against it.
     */
    private int positionInCategory = -1;

    private SubClickListener subClickListener;
    private String attr;

    public ShopMallCategorySubAdapter(Context context,
                                      int positionInCategory,
                                      List<CustomizingInfoBean.DataBean.PropertiesBean.ValueBean> list,
                                      String attr,
                                      SubClickListener listener) {
        this.list = list;
        this.context = context;
        this.positionInCategory = positionInCategory;
        this.attr = attr;
        subClickListener = listener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CustomizingInfoBean.DataBean.PropertiesBean.ValueBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_customizing_now_new_sub, null);
            // Screen width minus two 12dp margins and three 24dp gaps. If dip2px maps 12 to 36 and
            // 24 to 72, a 1080 px screen gives 1080 - 72 - 216 = 792, so each cell is 198 px wide.
            int width = ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 12) * 2 - ScreenUtil.dip2px(context, 24) * 3;
            // AbsListView.LayoutParams matches the list-type parent this view is placed in.
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(width / 4, ViewGroup.LayoutParams.WRAP_CONTENT);
            convertView.setLayoutParams(lp);

            viewHolder.tv_subname = (TextView) convertView.findViewById(R.id.tv_subname);
            viewHolder.view_root = convertView.findViewById(R.id.view_root);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CustomizingInfoBean.DataBean.PropertiesBean.ValueBean item = getItem(position);
        viewHolder.tv_subname.setText(item.getName());
        // canbeCheck is recomputed from listInRule on every bind, overwriting whatever the bean
        // held; the int position is boxed, so contains compares by value.
        if (listInRule.contains(position)) {
            item.setCanbeCheck(false);
        } else {
            item.setCanbeCheck(true);
        }
        // Disabled values get the notfocus look whether or not they are checked; enabled ones show
        // pressed when checked and normal otherwise.
        if (item.isCanbeCheck()) {
            if (item.isChecked()) {
                viewHolder.tv_subname.setTextColor(Color.parseColor("#fc4e57"));
                viewHolder.view_root.setBackgroundResource(R.drawable.bg_category_customizing_info_pressed);
            } else {
                viewHolder.tv_subname.setTextColor(Color.parseColor("#cccccc"));
                viewHolder.view_root.setBackgroundResource(R.drawable.bg_category_customizing_info_normal);
            }
        } else {
            viewHolder.tv_subname.setTextColor(Color.parseColor("#e6e6e6"));
            viewHolder.view_root.setBackgroundResource(R.drawable.bg_category_customizing_info_notfocus);
        }
        // A fresh listener on every bind carries the position now shown, since a reused view may
        // have shown another position before.
        viewHolder.view_root.setOnClickListener(new OnMyClickListener(position));

        return convertView;
    }

    private List<Integer> listInRule = new ArrayList<>();

    /**
     * Null or empty input changes nothing and does not refresh. Otherwise every value is unchecked
     * and listInRule is rebuilt from the rules whose father position equals positionInCategory;
     * e.g. with positionInCategory 1 and rules (father 1, son 2) and (father 0, son 3), only index
     * 2 is disabled.
     */
    public void setWhoCannotClick(List<CustomizingRuleBean> listControler) {
        //重置cannotcheck
        if (listControler != null && listControler.size() > 0) {
            for (CustomizingInfoBean.DataBean.PropertiesBean.ValueBean bean : list) {
                bean.setChecked(false);
            }

            listInRule.clear();
            for (CustomizingRuleBean bean : listControler) {
                if (bean.getPositionControllerFather() == positionInCategory) {
                    listInRule.add(bean.getPositionControllerSon());
                    Log.e("lrm", "listInRule add" + bean.getPositionControllerSon());
                }
            }
            notifyDataSetChanged();
        }
    }

    private static class ViewHolder {
        TextView tv_subname;
        View view_root;
    }

    class OnMyClickListener implements View.OnClickListener {
        private int position;

        public OnMyClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Log.d("lrm", "viewRoot click ");
            if (subClickListener != null) {
                // The whole list is passed along, so the receiver sees every value of this
                // property, not just the tapped one.
                subClickListener.SubItemClick(positionInCategory, this.position, attr, list);
            }
        }
    }
}
