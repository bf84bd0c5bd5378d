/*
 * Renders the home page task list and keeps it ordered. A task whose id matches
 * homepage_task_id_dianfanbao shows a plain title with either a countdown or a take-goods status.
 * Every other task shows its title followed by a styled (number1/number2) counter and a finished
 * or unfinished status. The overridden notifyDataSetChanged sorts the list in place before the
 * view refreshes, so callers only need to change the list and notify.
 */
package com.pelvano.fans.adapter;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltera.lib_base.base_ui.BaseActivity;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseMyAdapter;
import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;
import com.vdolrm.lrmutils.UIUtils.UIUtils;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.HomePageTaskBean;
import com.pelvano.fans.clicklistener.OnHomePageTaskClickListener;
import com.pelvano.fans.utils.MillisecondToLengthUtilsPatch;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HomePageTaskAdapter extends BaseMyAdapter<HomePageTaskBean> {

    private BaseActivity context;
    TextView tvName;
    TextView tvContent;
    View view_status_goto_take_goods;
    View view_status_unfinish;
    View view_status_finished;
    View view_status_countdown;
    View view_colorbar;
    TextView tv_countdown_time;
    private List<HomePageTaskBean> list;


    public HomePageTaskAdapter(BaseActivity ctx, List<HomePageTaskBean> lists, ListView lv) {
        super(ctx, lists, R.layout.item_homepage_task);
        this.context = ctx;
        list = lists;
    }

    private void assignViews(BaseViewHolder vh) {
        tvName = (TextView) vh.getView(R.id.tv_name);
        tvContent = (TextView) vh.getView(R.id.tv_content);
        view_status_goto_take_goods = vh.getView(R.id.view_status_goto_take_goods);
        view_status_unfinish = vh.getView(R.id.view_status_unfinish);
        view_status_finished = vh.getView(R.id.view_status_finished);
        view_status_countdown = vh.getView(R.id.view_status_countdown);
        view_colorbar = vh.getView(R.id.view_colorbar);
        tv_countdown_time = (TextView) vh.getView(R.id.tv_countdown_time);
    }

    @Override
    public void convert(BaseViewHolder vh, HomePageTaskBean item, final int position) {
        assignViews(vh);
        tvContent.setText(item.getContent());
        // The id is compared against a string resource, so which task takes this branch is set by
        // resources, not by code.
        if (item.getId().equals(UIUtils.getString(R.string.homepage_task_id_dianfanbao))) {
            tvName.setText(item.getTitle());
            view_status_finished.setVisibility(View.INVISIBLE);
            view_status_unfinish.setVisibility(View.INVISIBLE);
            if (item.isFinishStatus()) {
                view_status_goto_take_goods.setVisibility(View.VISIBLE);
                view_status_countdown.setVisibility(View.INVISIBLE);
            } else {
                view_status_goto_take_goods.setVisibility(View.INVISIBLE);
                view_status_countdown.setVisibility(View.VISIBLE);
                try {
                    // Multiplying by 1000L makes the product long arithmetic, so 3,000,000 becomes
                    // 3,000,000,000 without int overflow. If formatting throws a RuntimeException,
                    // it is logged and the view keeps its earlier text.
                    tv_countdown_time.setText(MillisecondToLengthUtilsPatch.getStrTime(item.getCountDownTime() * 1000L));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Two spaces separate the title from the counter. For example, title "Share" with 2
            // and 5 gives "Share  (2/5)": the first span covers indices 0 to 5 (the title) and the
            // second covers 5 to 12.
            String str_name = item.getTitle() + "  " + "(" + item.getNumber1() + "/" + item.getNumber2() + ")";
            SpannableString styledText = new SpannableString(str_name);
            if (item.isFinishStatus()) {
                styledText.setSpan(new TextAppearanceSpan(context, R.style.homepage_task_text_style1_tint), 0, item.getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                styledText.setSpan(new TextAppearanceSpan(context, R.style.homepage_task_text_style2), item.getTitle().length(), str_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                styledText.setSpan(new TextAppearanceSpan(context, R.style.homepage_task_text_style1), 0, item.getTitle().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                styledText.setSpan(new TextAppearanceSpan(context, R.style.homepage_task_text_style2), item.getTitle().length(), str_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            tvName.setText(styledText, TextView.BufferType.SPANNABLE);
            view_status_countdown.setVisibility(View.INVISIBLE);
            view_status_goto_take_goods.setVisibility(View.INVISIBLE);
            // The login task never shows a finished or unfinished indicator, whatever its status.
            if (item.getId().equals(UIUtils.getString(R.string.homepage_task_id_login))) {
                view_status_finished.setVisibility(View.INVISIBLE);
                view_status_unfinish.setVisibility(View.INVISIBLE);
            } else {
                if (item.isFinishStatus()) {
                    view_status_finished.setVisibility(View.VISIBLE);
                    view_status_unfinish.setVisibility(View.INVISIBLE);
                } else {
                    view_status_finished.setVisibility(View.INVISIBLE);
                    view_status_unfinish.setVisibility(View.VISIBLE);
                }
            }
        }
        if (item.isFinishStatus()) {
            view_colorbar.setBackgroundColor(UIUtils.getColor(R.color.line_color));
        } else {
            view_colorbar.setBackgroundColor(UIUtils.getColor(R.color.main_color));
        }

        // Only the unfinished and take-goods views get the listener here, which carries the row
        // position, the item and this adapter.
        OnHomePageTaskClickListener listener = new OnHomePageTaskClickListener(context, position, item, this);
        view_status_unfinish.setOnClickListener(listener);
        view_status_goto_take_goods.setOnClickListener(listener);
    }

    /**
     * The base refresh runs once before sorting and once after it, so the final redraw reflects
     * the reordered list.
     */
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        sortList();
        super.notifyDataSetChanged();
    }

    /**
     * 修改显示位置
     */
    private void sortList() {
        // The comparator ranks an unfinished task ahead of a finished one and reports every other
        // pair as equal. Collections.sort is stable, so pairs reported equal keep their relative
        // order.
        Collections.sort(list, new Comparator<HomePageTaskBean>() {
            @Override
            public int compare(HomePageTaskBean homePageTaskBean, HomePageTaskBean t1) {
                if (t1.isFinishStatus() && !homePageTaskBean.isFinishStatus()) {
                    return -1;
                } else {
                    return 0;
                }
            }
        });
        // The dianfanbao task is then forced to index 0 by a swap, which moves the former first
        // task into its old slot: [A, B, D] becomes [D, B, A]. The size check keeps get(0) from
        // failing on an empty list. The loop stops at the first match and leaves the sorted order
        // as it is when there is no match.
        if (list.size() > 0 && !list.get(0).getId().equals(UIUtils.getString(R.string.homepage_task_id_dianfanbao))) {
            for (HomePageTaskBean b : list) {
                if (b.getId().equals(UIUtils.getString(R.string.homepage_task_id_dianfanbao))) {
                    Collections.swap(list, 0, list.indexOf(b));
                    return;
                }
            }

        }
    }

}
