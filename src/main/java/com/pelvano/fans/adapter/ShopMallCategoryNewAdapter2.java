/*
 * Lists product property groups, each a name with a tag row of values, and keeps the values'
 * selection status in step with a set of combination rules. A tap on a value runs clickItem, which
 * rewrites the status of values across all groups, tracks selected values in list_hasChecked,
 * refreshes the list and tells the price listener. Rules come from setMatchRuleList and only shape
 * the results of clicks made after they are set. getView reads each value's status through
 * showStatus to pick its text color and background, so what is shown follows the status held in
 * the beans.
 */
package com.pelvano.fans.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.ShopMallDetailBean;
import com.pelvano.fans.bean.ShopMallPubCategoryBean;
import com.pelvano.fans.callback.GetPriceListener;
import com.pelvano.fans.widget.labelreplace.TagShopMallCategoryListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopMallCategoryNewAdapter2 extends BaseAdapter {

    private List<ShopMallDetailBean.DataBean.PropertiesBean> list;
    private Context context;
    private GetPriceListener listener;

    //label flow
    private Map<Integer, TagShopMallCategoryListView> mapTagListView = new HashMap<>();

    public ShopMallCategoryNewAdapter2(Context context,
                                      List<ShopMallDetailBean.DataBean.PropertiesBean> list,
                                      GetPriceListener getPriceListener) {
        this.list = list;
        this.context = context;
        listener = getPriceListener;

        // Each new adapter starts with no selected values.
        list_hasChecked.clear();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ShopMallDetailBean.DataBean.PropertiesBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // First use of this row view: inflate the layout and cache its holder in the view's tag.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_customizing_now_new_info, null);
            viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            viewHolder.tagListView = (TagShopMallCategoryListView) convertView.findViewById(R.id.tagview);

            convertView.setTag(viewHolder);

            // The tag view is stored under the position the row was first created for; a reused
            // view is not re-keyed.
            mapTagListView.put(position, viewHolder.tagListView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ShopMallDetailBean.DataBean.PropertiesBean item = getItem(position);
        viewHolder.tvName.setText(item.getName());
        // Tags and the click listener are reset on every bind, so the captured position and item
        // match the bean now shown.
        viewHolder.tagListView.setTags(item.getValues());
        viewHolder.tagListView
                .setOnTagClickListener(new TagShopMallCategoryListView.OnTagClickListener() {

                    //点击，作用于同一组，有非选择状态
                    @Override
                    public void onTagClick(TextView tagView, final ShopMallPubCategoryBean subItem) {
                        clickItem(position, item, subItem);
                    }
                });
        viewHolder.tagListView.notifyDataSetChanged();

        // Each tag TextView is styled from the tag at the same index in getTags.
        for (TextView tv : viewHolder.tagListView.getTextViews()) {
            showStatus(viewHolder.tagListView.getTags().get(viewHolder.tagListView.getTextViews().indexOf(tv)), tv);
        }

        return convertView;
    }

    // item对应的规则
    private List<ShopMallDetailBean.DataBean.RuleBean> list_rule = new ArrayList<>();
    // 当前item对应的已经选中的属性
    private List<ShopMallPubCategoryBean> list_hasChecked = new ArrayList<>();

    /**
     * Applies one tap. Example with groups Color {red, blue} and Size {S, M} and rules [red, S]
     * and [blue, M]: tapping red disables every unchecked value and checks red; the rule [red, S]
     * then holds every selected value, so S goes back to noCheck, while blue and M stay disabled.
     * Tapping red again disables the Color group and empties list_hasChecked, and the reset pass
     * makes every value noCheck.
     */
    private void clickItem(int position, ShopMallDetailBean.DataBean.PropertiesBean item, ShopMallPubCategoryBean subItem) {

        //判断不可被点击，直接返回
        if (subItem.getPubSTATUS() == ShopMallPubCategoryBean.PubSTATUS.cannotbeCheck) {
            // Disabled values ignore taps.
            return;
        }

        //未选中的全部设为不可选
        for (ShopMallDetailBean.DataBean.PropertiesBean propertiesBean: list) {
            // Every value not already checked becomes cannotbeCheck; the steps below re-enable
            // only what the current selection and the rules allow.
            for (ShopMallPubCategoryBean pubCategoryBean : propertiesBean.getValues()) {
                if (pubCategoryBean.getPubSTATUS() != ShopMallPubCategoryBean.PubSTATUS.checked) {
                    pubCategoryBean.setPubSTATUS(ShopMallPubCategoryBean.PubSTATUS.cannotbeCheck);
                } else {
                    MyLog.d("设置颜色", "有已选的！A " + pubCategoryBean);
                }
            }
        }
        //修改自己的状态
        if (subItem.getPubSTATUS() == ShopMallPubCategoryBean.PubSTATUS.checked) {
            // Deselecting: the whole group turns disabled and the value leaves list_hasChecked.
            for (ShopMallPubCategoryBean value: item.getValues()) {
                value.setPubSTATUS(ShopMallPubCategoryBean.PubSTATUS.cannotbeCheck);
            }
            //list_hasChecked移除自己
            if (list_hasChecked.contains(subItem))
                list_hasChecked.remove(subItem);
        } else {
            // Selecting: all of the group's values leave list_hasChecked, keeping at most one
            // selection per group. After the pass above, only the group's earlier selection is not
            // disabled, so it alone goes back to noCheck.
            for (ShopMallPubCategoryBean value: item.getValues()) {
                list_hasChecked.remove(value);
                // 排除cannotCheck的bean
                if (value.getPubSTATUS() != ShopMallPubCategoryBean.PubSTATUS.cannotbeCheck)
                    value.setPubSTATUS(ShopMallPubCategoryBean.PubSTATUS.noCheck);
            }
            subItem.setPubSTATUS(ShopMallPubCategoryBean.PubSTATUS.checked);
            //list_hasChecked添加自己
            if (!list_hasChecked.contains(subItem))
                list_hasChecked.add(subItem);
        }

        //刷新规则,没有选择状态啊
        if (list_hasChecked.size() == 0) {
            // With no selection left, every value in every group is selectable again.
            for (ShopMallDetailBean.DataBean.PropertiesBean propertiesBean: list) {
                for (ShopMallPubCategoryBean pubCategoryBean : propertiesBean.getValues()) {
                    pubCategoryBean.setPubSTATUS(ShopMallPubCategoryBean.PubSTATUS.noCheck);
                }
            }
        } else {
            for (ShopMallPubCategoryBean b : list_hasChecked) {
                String value = b.getValue();
                //查询相关的控制规则，如果找到关联的规则，先在容器内所有都设为无点击，
                for (ShopMallDetailBean.DataBean.RuleBean ruleBean : list_rule) {
                    // i ends as the index of the last content bean whose value matches b, and is
                    // set only when the rule's content holds every selected bean by equals.
                    int i = -1;
                    for (ShopMallPubCategoryBean contentBean : ruleBean.getContent()) {
                        if (value.equals(contentBean.getValue())) {
                            if (list_hasChecked.size() == 0 ||
                                    ruleBean.getContent().containsAll(list_hasChecked)) {
                                i = ruleBean.getContent().indexOf(contentBean);
                            }
                        }
                    }
                    if (i > -1) {
                        // Every other bean of a matched rule is re-enabled wherever an equal bean
                        // appears in any group, unless it is already checked.
                        for (ShopMallPubCategoryBean contentBean : ruleBean.getContent()) {
                            if (ruleBean.getContent().indexOf(contentBean) != i) {
                                for (ShopMallDetailBean.DataBean.PropertiesBean itemInList : list) {
                                    for (ShopMallPubCategoryBean ccc : itemInList.getValues()) {
                                        if (ccc.equals(contentBean)) {
                                            MyLog.d("设置颜色", "equal");
                                            if (ccc.getPubSTATUS() != ShopMallPubCategoryBean.PubSTATUS.checked) {
                                                ccc.setPubSTATUS(ShopMallPubCategoryBean.PubSTATUS.noCheck);
                                            } else {
                                                MyLog.d("设置颜色", "有已选的！B " + ccc);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        //全部刷新啊
        notifyDataSetChanged();
        // The price is requested only after the statuses and the view are refreshed; with no
        // listener there is no callback.
        if (listener != null) {
            listener.getPrice4ItemClick();
        }
    }

    /**
     * True when each selected bean equals some bean in listContent, and also true when nothing is
     * selected.
     */
    private boolean containsAll(List<ShopMallPubCategoryBean> listContent) {
        for (ShopMallPubCategoryBean e : list_hasChecked) {
            if (!contains(listContent, e)) {
                return false;
            }
        }
        return true;
    }

    private boolean contains(List<ShopMallPubCategoryBean> listContent, ShopMallPubCategoryBean bean) {
        for (ShopMallPubCategoryBean b : listContent) {
            if (bean.equals(b))
                return true;
        }
        return false;
    }

    /**
     * Null or empty input keeps the previous rules, but the list is refreshed either way.
     */
    public void setMatchRuleList(List<ShopMallDetailBean.DataBean.RuleBean> list) {
        if (list != null && list.size() > 0) {
            list_rule.clear();
            // Rules are copied into the adapter's own list, so later changes to the caller's list
            // do not alter them; the rule beans themselves are shared.
            list_rule.addAll(list);
        }

        notifyDataSetChanged();
    }

    /**
     * Maps status to look: checked uses the pressed background, noCheck the normal one and
     * cannotbeCheck the notfocus one; it also asks the whole list to refresh.
     */
    private void showStatus(ShopMallPubCategoryBean item, TextView tagWelfareView) {
        MyLog.d("设置颜色", "点击执行了" + tagWelfareView);
        if (item.getPubSTATUS() != ShopMallPubCategoryBean.PubSTATUS.cannotbeCheck) {
            if (item.getPubSTATUS() == ShopMallPubCategoryBean.PubSTATUS.checked) {
                MyLog.d("设置颜色", "设置成红色");
                tagWelfareView.setTextColor(Color.parseColor("#fc4e57"));
                tagWelfareView.setBackgroundResource(R.drawable.bg_category_customizing_info_pressed);
            } else {
                MyLog.d("设置颜色", "设置成灰色");
                tagWelfareView.setTextColor(Color.parseColor("#999999"));
                tagWelfareView.setBackgroundResource(R.drawable.bg_category_customizing_info_normal);
            }
        } else {
            MyLog.d("设置颜色", "设置成不可选色");
            tagWelfareView.setTextColor(Color.parseColor("#e6e6e6"));
            tagWelfareView.setBackgroundResource(R.drawable.bg_category_customizing_info_notfocus);
        }
        notifyDataSetChanged();
    }

    private static class ViewHolder {
        TextView tvName;
        TagShopMallCategoryListView tagListView;
    }
}
