/*
 * Edge checks shared by the list and grid containers. A missing or empty adapter counts as being
 * at both edges, so an empty list can still be pulled either way.
 */
package com.lanravio.library.pulltorefresh.internal;

import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;

/**
 * 判断列表是否已滚到顶部或底部
 */
public class Utils {

    public static boolean isAtStart(AbsListView list) {
        Adapter adapter = list.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        // Any first visible position above 0 means rows are hidden above.
        if (list.getFirstVisiblePosition() > 0) {
            return false;
        }
        View first = list.getChildAt(0);
        // The first row must also sit at or below the top padding; e.g. a top of -5 means it is
        // partly scrolled off.
        return first == null || first.getTop() >= list.getListPaddingTop();
    }

    public static boolean isAtEnd(AbsListView list) {
        Adapter adapter = list.getAdapter();
        if (adapter == null || adapter.isEmpty()) {
            return true;
        }
        // The last row must be on screen and its bottom must not pass below the bottom padding.
        if (list.getLastVisiblePosition() < list.getCount() - 1) {
            return false;
        }
        View last = list.getChildAt(list.getChildCount() - 1);
        return last == null || last.getBottom() <= list.getHeight() - list.getListPaddingBottom();
    }
}
