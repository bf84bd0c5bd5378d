/*
 * Backs an ExpandableListView with a list of groups and a parallel list of child lists, where
 * child.get(i) holds the children of group.get(i). Counts tolerate missing data, while item
 * getters expect valid positions. Each view comes from BaseViewHolder.get with the group or child
 * layout and is bound by the subclass's convertParent or convertChild.
 */
package com.eltera.lib_base.base_ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.vdolrm.lrmutils.Adapter.LVAdapter.BaseViewHolder;

import java.util.List;

/**
 * ExpandableListView的通用适配器：分组数据K、子项数据V，子类在convertParent/convertChild中绑定
 */
public abstract class BaseExpandableAdapterForList<K, V> extends BaseExpandableListAdapter {
    private final Context context;
    private final List<K> group;
    /**
     * The lists are kept by reference, not copied, so changes made to them by the caller appear
     * once the adapter is told its data changed.
     */
    private final List<List<V>> child;
    private final int childLayoutId;
    private final int groupLayoutId;

    public BaseExpandableAdapterForList(Context context, List<K> group, List<List<V>> child, int childLayoutId, int groupLayoutId) {
        this.context = context;
        this.group = group;
        this.child = child;
        this.childLayoutId = childLayoutId;
        this.groupLayoutId = groupLayoutId;
    }

    @Override
    public int getGroupCount() {
        // A null group list counts as zero groups.
        return group == null ? 0 : group.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null outer list, a list shorter than the groups, or a null inner list all give 0: with
        // 3 groups and 2 child lists, group 2 has no children.
        if (child == null || groupPosition >= child.size() || child.get(groupPosition) == null) {
            return 0;
        }
        return child.get(groupPosition).size();
    }

    @Override
    public K getGroup(int groupPosition) {
        // Not guarded; the list calls it only with positions below getGroupCount.
        return group.get(groupPosition);
    }

    @Override
    public V getChild(int groupPosition, int childPosition) {
        return child.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions inside their group, so ids repeat across groups.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // Ids are positions that shift when the lists change, so they are not stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The holder's view is what the list shows, after convertParent has bound this group into
        // it.
        BaseViewHolder holder = BaseViewHolder.get(context, convertView, parent, groupLayoutId);
        convertParent(holder, getGroup(groupPosition), groupPosition, isExpanded);
        return holder.getConvertView();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        BaseViewHolder holder = BaseViewHolder.get(context, convertView, parent, childLayoutId);
        convertChild(holder, getChild(groupPosition, childPosition), groupPosition, childPosition);
        return holder.getConvertView();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // True for every child, so the list delivers clicks on children.
        return true;
    }

    /**
     * The subclass fills the child layout's views from item.
     */
    public abstract void convertChild(BaseViewHolder holder, V item, int groupPosition, int childPosition);

    public abstract void convertParent(BaseViewHolder holder, K item, int groupPosition, boolean isExpanded);
}
