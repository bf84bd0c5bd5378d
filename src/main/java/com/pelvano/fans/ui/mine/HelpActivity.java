/*
 * Builds a help screen as an expandable list. Group titles come from ArrayUtil.helpArrayTitle, and
 * each group's items come from ArrayUtil.hellpArrayItems as title/content pairs. init gives the
 * adapter the two empty lists and wires the listeners; initEvent then fills the same lists in
 * place and notifies the adapter. Expanding a group collapses all the others, so at most one stays
 * open. The pinned header is inflated once from the group layout, and updatePinnedHeader refreshes
 * its text and arrow for the first visible group.
 */
package com.pelvano.fans.ui.mine;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.eltera.lib_base.base_ui.BaseGeneralActivity;
import com.vdolrm.lrmutils.LogUtils.MyLog;
import com.vdolrm.lrmutils.Widght.vdoPinnedHeaderExpandableListView;
import com.pelvano.fans.R;
import com.pelvano.fans.adapter.HoverExpandableLVAdapter;
import com.pelvano.fans.bean.HelpSubItemBean;
import com.pelvano.fans.utils.ArrayUtil;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseGeneralActivity implements ExpandableListView.OnGroupClickListener, vdoPinnedHeaderExpandableListView.OnHeaderUpdateListener {
    @Bind(R.id.layout_title)
    TextView layoutTitle;
    @Bind(R.id.layout_title_left)
    ImageView layoutTitleLeft;
    @Bind(R.id.layout_title_right)
    ImageView layoutTitleRight;
    @Bind(R.id.expandableListView)
    vdoPinnedHeaderExpandableListView expandableListView;

    private HoverExpandableLVAdapter adapter;

    /**
     * Both lists go to the adapter by reference; list_child entry i holds the items of group i.
     */
    private List<String> list_group = new ArrayList<>();
    private List<List<HelpSubItemBean>> list_child = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_help);
    }

    @Override
    public void init() {
        layoutTitle.setText("帮助");
        layoutTitleLeft.setVisibility(View.VISIBLE);
        layoutTitleRight.setVisibility(View.INVISIBLE);

        // Passing null removes the list's built-in expand indicator.
        expandableListView.setGroupIndicator(null);
        adapter = new HoverExpandableLVAdapter(this, list_group, list_child);
        expandableListView.setAdapter(adapter);

        expandableListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // Every other group is collapsed: with groups 0 to 3 and group 1 open, expanding
                // group 2 collapses 0, 1 and 3.
                int group_count = expandableListView.getExpandableListAdapter().getGroupCount();
                for (int i = 0; i < group_count; i++) {
                    if (groupPosition != i) {
                        expandableListView.collapseGroup(i);
                    }
                }
            }
        });

        expandableListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
            }
        });
        expandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                        int childPosition, long id) {
                MyLog.d("groupPosition=" + groupPosition + ",childPosition=" + childPosition);
                // Returning false leaves the click unconsumed, so the list's default handling
                // still runs.
                return false;
            }
        });

        expandableListView.setOnHeaderUpdateListener(this);
        expandableListView.setOnGroupClickListener(this, true);
    }

    @Override
    public void initEvent() {
        initData();
    }

    private void initData() {
        // Clearing first means a second call rebuilds the lists rather than adding duplicates.
        list_group.clear();
        list_child.clear();

        for (int i = 0; i < ArrayUtil.helpArrayTitle.length; i++) {
            list_group.add(ArrayUtil.helpArrayTitle[i]);
        }

        for (int i = 0; i < ArrayUtil.hellpArrayItems.length; i++) {
            List<HelpSubItemBean> list = new ArrayList<>();
            for (int j = 0; j < ArrayUtil.hellpArrayItems[i].length; j++) {
                // Each item must hold at least two strings, title first and content second, or the
                // index reads below throw.
                String[] subString = ArrayUtil.hellpArrayItems[i][j];
                HelpSubItemBean bean = new HelpSubItemBean();

                bean.setTitle(subString[0]);
                bean.setContent(subString[1]);

                list.add(bean);
            }

            list_child.add(list);
        }

        adapter.notifyDataSetChanged();
    }

    // Header kept pinned at the top of the list; its content follows the first visible group.
    @Override
    public View getPinnedHeader() {
        MyLog.d("getPinnedHeader");
        // The header is inflated without a parent, so the layout root's own params are not
        // applied; they are set explicitly below.
        View headerView = LayoutInflater.from(this).inflate(R.layout.layout_hoverexpandablelv_group, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return headerView;
    }

    @Override
    public void updatePinnedHeader(View headerView, int firstVisibleGroupPos) {
        MyLog.d("updatePinnedHeader firstVisibleGroupPos=" + firstVisibleGroupPos);
        // A position that is negative or past the last group leaves the header unchanged.
        if (firstVisibleGroupPos < 0 || firstVisibleGroupPos >= adapter.getGroupCount()) {
            return;
        }
        String firstVisibleGroup = adapter.getGroup(firstVisibleGroupPos);
        TextView textView = (TextView) headerView.findViewById(R.id.group);
        textView.setText(firstVisibleGroup);

        ImageView imv_jiantou = (ImageView) headerView.findViewById(R.id.imv_jiantou);
        // The arrow points down while the first visible group is expanded and up while it is
        // collapsed.
        if (expandableListView.isGroupExpanded(firstVisibleGroupPos)) {
            imv_jiantou.setImageResource(R.drawable.vdo_jiantou_down);
        } else {
            imv_jiantou.setImageResource(R.drawable.vdo_jiantou_up);
        }
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        MyLog.d("lrm", "click groupPos=" + groupPosition + ",id=" + id);
        // Returning false lets the list expand or collapse the group itself, which in turn
        // triggers the collapse-others listener.
        return false;
    }

    @OnClick(R.id.layout_title_left)
    public void onClick() {
        // Closes the screen through the base class's finishAndAnimation.
        finishAndAnimation();
    }
}
