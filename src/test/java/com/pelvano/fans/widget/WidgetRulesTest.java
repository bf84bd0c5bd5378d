/*
 * Lays out the custom widgets and a pull-to-refresh list in a Robolectric activity and drives them
 * with clicks, hand-made touch events and main-looper idling. It then checks scroll positions,
 * checked states and listener calls. A fresh activity is built before each test. show() makes a
 * view the content and idles the looper so layout and posted work run first, and touch() and
 * pull() dispatch single-pointer events straight to a view.
 */
package com.pelvano.fans.widget;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.pelvano.fans.R;
import com.pelvano.fans.widget.flowlayout.FlowLayout;
import com.pelvano.fans.widget.flowlayout.TagAdapter;
import com.pelvano.fans.widget.flowlayout.TagFlowLayout;
import com.pelvano.fans.widget.radiobutton.PayRadioGroup;
import com.pelvano.fans.widget.radiobutton.PayRadioPurified;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The widget rules that the birthday, pay, search, auction-type and list screens rest on, laid out in an activity. */
@RunWith(RobolectricTestRunner.class)
public class WidgetRulesTest {
    private Activity activity;

    @Before
    public void host() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private <V extends View> V show(V view) {
        activity.setContentView(view);
        // Runs the main-looper tasks already due, including layout and anything the view posted,
        // before the test reads sizes or scroll.
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Each call sends one stand-alone event, so a view gets an UP without a DOWN unless the
        // caller sent one.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** A selection scrolls its row to the middle; a released wheel stops on the nearest row and reports it (padded index). */
    @Test
    public void wheelStopsOnTheNearestRow() {
        WheelViewCircle wheel = new WheelViewCircle(activity, null);
        final List<String> picked = new ArrayList<>();
        wheel.setOnWheelViewListener(new WheelViewCircle.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                picked.add(selectedIndex + ":" + item);
            }
        });
        wheel.setOffset(1);
        wheel.setItems(Arrays.asList("1990", "1991", "1992", "1993", "1994"));
        // Offset 1 pads the list with blank rows. Selecting index 2 scrolls two rows down without
        // calling the listener, as picked later holds a single entry.
        wheel.setSeletion(2);
        show(wheel);
        int row = wheel.itemHeight;
        assertEquals(2 * row, wheel.getScrollY());
        assertEquals("1992", wheel.getSeletedItem());

        // This sits two thirds of a row past 1992, so the nearest row is 1993, at 3 rows.
        wheel.scrollTo(0, 3 * row - row / 3);
        touch(wheel, MotionEvent.ACTION_UP, 10, 10);
        // Two seconds of looper time let the wheel's posted work and its scrolling finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(3 * row, wheel.getScrollY());
        // The listener gets 1993's index in the padded list (3 + offset 1 = 4), while
        // getSeletedIndex gives its index in the given items.
        assertEquals("[4:1993]", picked.toString());
        assertEquals(3, wheel.getSeletedIndex());
    }

    /** Pay options: one checked at a time, a second tap keeps it; the listener gets the group and the tag is the pay type. */
    @Test
    public void payOptionsCheckOneAtATime() {
        // The real confirm_buy layout supplies the group. Children 1 and 2 are the two options
        // used, and child 0 is left alone.
        View root = show(LayoutInflater.from(activity).inflate(R.layout.confirm_buy, null));
        final PayRadioGroup group = (PayRadioGroup) root.findViewById(R.id.rg_paytype_confirm_buy);
        final List<String> types = new ArrayList<>();
        group.setOnCheckedChangeListener(new PayRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(PayRadioGroup g, int checkedId) {
                assertSame(group, g);
                types.add(((PayRadioPurified) g.findViewById(checkedId)).getTextDesc());
            }
        });
        PayRadioPurified alipay = (PayRadioPurified) group.getChildAt(1);
        PayRadioPurified weixin = (PayRadioPurified) group.getChildAt(2);
        alipay.performClick();
        weixin.performClick();
        // The repeat tap on the checked option fires no listener call, so only the getTextDesc
        // values 1 and 2 are recorded, and checking weixin unchecks alipay.
        weixin.performClick();
        assertEquals("[1, 2]", types.toString());
        assertFalse(alipay.isChecked());
        assertTrue(weixin.isChecked());
        assertEquals(weixin.getId(), group.getCheckedRadioButtonId());
    }

    /** The clear icon shows only with focus and text; a tap on it clears, a tap elsewhere does not. */
    @Test
    public void clearIconClearsTheText() {
        ClearEditText search = show(new ClearEditText(activity, null));
        search.setText("海报");
        // Text alone shows no icon; focus brings it as the right compound drawable, at index 2.
        assertNull(search.getCompoundDrawables()[2]);
        search.requestFocus();
        assertNotNull(search.getCompoundDrawables()[2]);
        // Only an UP is sent. x = 10 is far from the icon while width - 2 lies on it, and the
        // emptied text hides the icon again.
        touch(search, MotionEvent.ACTION_UP, 10, 5);
        assertEquals("海报", search.getText().toString());
        touch(search, MotionEvent.ACTION_UP, search.getWidth() - 2, 5);
        assertEquals("", search.getText().toString());
        assertNull(search.getCompoundDrawables()[2]);
    }

    /**
     * Type tags with one selectable, redrawn after each selection and tab change as the auction
     * and guild screens do: every tap selects its tag, also the one selected before a redraw.
     */
    @Test
    public void eachTagTapSelectsItsTag() {
        final TagFlowLayout tags = show(new TagFlowLayout(activity, null));
        final TagAdapter<String> adapter = new TagAdapter<String>(new String[]{"全部", "海报", "签名", "周边"}) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = new TextView(activity);
                tv.setText(s);
                return tv;
            }
        };
        final List<Set<Integer>> picked = new ArrayList<>();
        tags.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // picked keeps the set objects themselves, so "[[1], [2], [2]]" also needs each
                // callback to get a set that is not changed afterwards.
                picked.add(selectPosSet);
                adapter.notifyDataChanged();
            }
        });
        tags.setMaxSelectCount(1);
        tags.setAdapter(adapter);
        tags.getChildAt(1).performClick();
        tags.getChildAt(2).performClick();
        adapter.notifyDataChanged();
        // After two redraws, the tap on the already selected tag still reports {2}, not an empty
        // set, so here a tap does not clear the single selection.
        tags.getChildAt(2).performClick();
        assertEquals("[[1], [2], [2]]", picked.toString());
    }

    /** Row 0 of the list is the refresh header; a pull past the header's height refreshes, a short one springs back. */
    @Test
    public void pullPastTheHeaderRefreshes() {
        PullToRefreshListView ptr = show(new PullToRefreshListView(activity, null));
        ptr.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        ptr.setMode(PullToRefreshBase.Mode.BOTH);
        final List<String> calls = new ArrayList<>();
        ptr.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                calls.add("down");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                calls.add("up");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = ptr.getRefreshableView();
        // The list holds a header at position 0, so the first item sits at 1 and row 0 is not
        // enabled.
        assertEquals("a", list.getItemAtPosition(1));
        assertFalse(list.getAdapter().isEnabled(0));

        // A 40 px pull (100 to 140, counting pull's extra step) is too short: the view springs
        // back to 0 and nothing is called.
        pull(ptr, 100, 130);
        assertEquals(0, ptr.getScrollY());
        pull(ptr, 100, 400);
        // The second long pull, made while refreshing, adds no second "down", as calls shows at
        // the end.
        pull(ptr, 100, 400);
        assertTrue(ptr.isRefreshing());
        ptr.onRefreshComplete();
        // onRefreshComplete must put the scroll back to 0 at once, with no looper idle in between.
        assertEquals(0, ptr.getScrollY());
        pull(ptr, 400, 100);
        assertEquals("[down, up]", calls.toString());
    }

    private static void pull(View v, float fromY, float toY) {
        touch(v, MotionEvent.ACTION_DOWN, 50, fromY);
        touch(v, MotionEvent.ACTION_MOVE, 50, toY);
        // signum gives +1 for a downward pull and -1 for an upward one, so the last MOVE and the
        // UP land 10 px further on: 100→400 ends at 410, and 400→100 ends at 90.
        touch(v, MotionEvent.ACTION_MOVE, 50, toY + Math.signum(toY - fromY) * 10);
        touch(v, MotionEvent.ACTION_UP, 50, toY + Math.signum(toY - fromY) * 10);
    }
}
