/*
 * Drives the wallet and address-book screens under Robolectric through the AppTest helpers
 * (signIn, launch, next, waitUntil). Each test taps views the way a user would, then checks the
 * text shown, the toasts and the activities started. The private helpers unwrap the
 * pull-to-refresh list and add its header count to every position, so tests index data rows from
 * 0. click idles the main looper after each tap, so posted UI work lands before the next read.
 * WeChatPayUtil's api and IWXAPI's pay error code are static and outlive a test, so the WeChat
 * tests reset the first and put the second back in finally.
 */
package com.pelvano.fans.ui.mine.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.pelvano.fans.AppTest;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.AddressListBean;
import com.pelvano.fans.fragment.WalletMoneyFragment;
import com.pelvano.fans.fragment.WalletTicketFragment;
import com.pelvano.fans.ui.AliPayActivity;
import com.pelvano.fans.ui.UniversalDialogActivity;
import com.pelvano.fans.ui.mine.addrss.AddressAddOrEditActivity;
import com.pelvano.fans.ui.mine.addrss.AddressChoiceActivity;
import com.pelvano.fans.ui.mine.addrss.AddressListActivity;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.utils.WeChatPayUtil;
import com.pelvano.fans.widget.WheelViewLine;
import com.pelvano.fans.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.IWXAPI;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet (tickets, balance, records, recharge, withdraw) and the address book. */
public class WalletAddressJobsTest extends AppTest {

    /**
     * Waits until the adapter holds at least one row beyond its headers, so callers never get a
     * list that has only headers or no adapter yet.
     */
    private ListView list(Activity screen) throws Exception {
        final ListView list = ((PullToRefreshListView) screen.findViewById(R.id.pull_refresh_listview)).getRefreshableView();
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        return list;
    }

    /**
     * Counts data rows only: an adapter count of 3 with one header gives 2.
     */
    private static int size(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    /**
     * Asks the adapter for the view of a data row, skipping headers; passing null as convertView
     * makes the adapter bind a view of its own rather than reuse one of the list's.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }

    /**
     * The cast means only lists backed by address beans may be passed here; any other item type
     * throws ClassCastException.
     */
    private static AddressListBean.DataBean.AddressesBean address(ListView list, int position) {
        return (AddressListBean.DataBean.AddressesBean) list.getAdapter().getItem(position + list.getHeaderViewsCount());
    }

    /** Taps a view; ButterKnife drops a second tap until the main looper has run. */
    private static void click(View v) {
        v.performClick();
        // Idling also runs whatever the tap posted, so views read right after the click already
        // show its effect.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * setText goes straight to the field with no key events, but Android still calls any
     * TextWatcher on it.
     */
    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Turns a wheel of the region picker to a row and lets it go, as a finger would. */
    private static void turn(WheelViewLine wheel, int row) {
        // Each wheel row is taken as 40 dp tall, and 40 times density is truncated to an int
        // before the multiply: at density 2, row 2 scrolls to 2 × 80 = 160 px.
        wheel.scrollTo(0, row * (int) (40 * wheel.getResources().getDisplayMetrics().density));
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point and time end the gesture, so the wheel handles a
        // release while it sits at the scrolled row.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    /** The wallet page that the given fragment class shows. */
    private View page(MyWalletActivity wallet, Class<?> type) {
        // Returns the first attached fragment of the type, whose view may still be null. When
        // there is none it throws AssertionError naming the class, rather than failing later on
        // null.
        for (Fragment f : wallet.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The wallet as the mine tab opens it. */
    private MyWalletActivity wallet() {
        signIn("1", true, true);
        UserUtil.getInstance().setMobile(app(), "13800000000");
        // These extras are the numbers later assertions build on: 300 tickets, a balance of
        // "128.5" passed as a string, and 20.0 already being withdrawn.
        return launch(MyWalletActivity.class, new Intent().putExtra("ticket", 300).putExtra("money", "128.5").putExtra("tixian", 20.0));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void ticketsBoughtWithBalanceShowInTheWalletAndItsRecords() throws Exception {
        MyWalletActivity wallet = wallet();
        View tickets = page(wallet, WalletTicketFragment.class);
        GridView offers = (GridView) tickets.findViewById(R.id.gridview);
        // Waits for the three offers to load before reading the amount label.
        waitUntil(() -> offers.getAdapter().getCount() == 3);
        assertEquals("支付金额：6元", text(tickets, R.id.tv_number_willpay));
        // Selects the second offer through the item-click path, using a freshly built view for it.
        offers.performItemClick(offers.getAdapter().getView(1, null, offers), 1, 1);
        click(tickets.findViewById(R.id.btn_ok));
        // The count goes from the launch's 300 to 600, and the balance shown falls from 128.5 to
        // 98.5, so this purchase took 30 from the balance.
        waitUntil(() -> "600".equals(text(tickets, R.id.tv_number)));
        assertEquals("可用余额:98.5", text(tickets, R.id.tv_paytype_yue));
        // The title's right button opens the records for the current tab; the ticket tab sends
        // type "juan".
        click(wallet.findViewById(R.id.layout_title_right));
        WalletRecordInfoActivity records = next(WalletRecordInfoActivity.class);
        assertEquals("juan", records.getIntent().getStringExtra("type"));
        ListView list = list(records);
        assertEquals("购买米粒", ((TextView) row(list, 0).findViewById(R.id.tv_info)).getText().toString());
        assertEquals("+300", ((TextView) row(list, 0).findViewById(R.id.tv_money)).getText().toString());
        assertEquals(3, size(list));
    }

    @Test
    public void balanceRechargesThroughAlipayAndWithdrawsAfterACode() throws Exception {
        MyWalletActivity wallet = wallet();
        click(wallet.findViewById(R.id.tv_tab_money));
        View money = page(wallet, WalletMoneyFragment.class);
        // The balance comes from the launch extra "128.5".
        waitUntil(() -> "128.5".equals(text(money, R.id.tv_number)));
        assertEquals("20.0元正在提现", text(money, R.id.wallet_yueinfo_money_getting));
        // With the amount field empty, OK only shows a toast and starts nothing.
        click(money.findViewById(R.id.btn_ok));
        assertEquals("请输入要充值的金额", ShadowToast.getTextOfLatestToast());
        ((EditText) money.findViewById(R.id.edt_money)).setText("50");
        click(money.findViewById(R.id.btn_ok));
        // The whole order string handed to AliPayActivity is compared, not just part of it.
        assertEquals("app_id=2018000000000000&biz_content=recharge&method=alipay.trade.app.pay&sign=demo",
                next(AliPayActivity.class).getIntent().getStringExtra("order"));

        click(money.findViewById(R.id.tv_tixian));
        WalletTixianActivity out = next(WalletTixianActivity.class);
        assertEquals("128.5元", text(out, R.id.tv_money_allow));
        type(out, R.id.edt_cardnumber, "6222000000000000");
        type(out, R.id.edt_bank, "工商银行");
        type(out, R.id.edt_name, "小星星");
        type(out, R.id.edt_money_get, "60");
        type(out, R.id.edt_phonenumber, "13800000000");
        type(out, R.id.edt_vercode, "123456");
        click(out.findViewById(R.id.btn_ok));
        // A typed code is refused until one has been requested from this screen.
        assertEquals("请先获取验证码", ShadowToast.getTextOfLatestToast());
        click(out.findViewById(R.id.btn_vercode));
        // The code button's text ends in "s" once its countdown runs, which shows the request went
        // out.
        waitUntil(() -> text(out, R.id.btn_vercode).endsWith("s"));
        click(out.findViewById(R.id.btn_ok));
        UniversalDialogActivity done = next(UniversalDialogActivity.class);
        assertEquals("申请成功", done.getIntent().getStringExtra("title"));
        done.findViewById(R.id.tv_ok1).performClick();
        // Robolectric does not pass a finished activity's result back to its caller, so
        // receiveResult hands the dialog's result to the withdraw screen, which then finishes.
        shadowOf(out).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        assertTrue(out.isFinishing());
        // 128.5 − 60 leaves 68.5, and the pending amount grows from 20.0 + 60 to 80.0.
        waitUntil(() -> "68.5".equals(text(money, R.id.tv_number)));
        assertEquals("80.0元正在提现", text(money, R.id.wallet_yueinfo_money_getting));
    }

    /** Pays by WeChat on a wallet page; the stand-in's answer reaches the app's WXPayEntryActivity. */
    private void payByWechat(View page) throws Exception {
        // The WeChat row must be chosen before OK, or the page pays by its default method.
        click(page.findViewById(R.id.view_pay_wechat));
        ShadowToast.reset(); // the answer's own toast, not an earlier page's
        ReflectionHelpers.setStaticField(WeChatPayUtil.class, "api", null); // WeChatPayUtil keeps its first screen's IWXAPI, an earlier test's
        click(page.findViewById(R.id.btn_ok));
        // Waiting for WXPayEntryActivity means its result toast has shown by the time callers read
        // it.
        next(WXPayEntryActivity.class);
    }

    @Test
    public void wechatCancelledOnEitherPageLeavesItsButtonUsable() throws Exception {
        MyWalletActivity wallet = wallet();
        View tickets = page(wallet, WalletTicketFragment.class);
        waitUntil(() -> ((GridView) tickets.findViewById(R.id.gridview)).getAdapter().getCount() == 3);
        payByWechat(tickets);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // After a failed payment OK must be enabled again so the user can retry; both pages are
        // checked.
        assertTrue(tickets.findViewById(R.id.btn_ok).isEnabled());
        click(wallet.findViewById(R.id.tv_tab_money));
        View money = page(wallet, WalletMoneyFragment.class);
        ((EditText) money.findViewById(R.id.edt_money)).setText("50");
        payByWechat(money);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(money.findViewById(R.id.btn_ok).isEnabled());
    }

    @Test
    public void wechatPaidRechargeReachesTheBalancePageNotTheTicketPage() throws Exception {
        MyWalletActivity wallet = wallet();
        click(wallet.findViewById(R.id.tv_tab_money));
        View money = page(wallet, WalletMoneyFragment.class);
        ((EditText) money.findViewById(R.id.edt_money)).setText("50");
        // Error code 0 makes this payment succeed. finally puts back -2, the code under which the
        // other WeChat tests expect a failure.
        IWXAPI.setPayErrCode(0);
        try {
            payByWechat(money);
        } finally {
            IWXAPI.setPayErrCode(-2);
        }
        assertEquals("充值成功", ShadowToast.getTextOfLatestToast());
        // The success belongs to the balance page only; the ticket page's purchase toast must not
        // have shown at all.
        assertTrue(!ShadowToast.showedToast("购买成功"));
    }

    @Test
    public void withdrawKeepsToTheBalanceTheMinimumAndTheNumberTheCodeWentTo() throws Exception {
        signIn("1", true, true);
        // Launched directly with "yue" as a double 128.5, not through the wallet.
        WalletTixianActivity out = launch(WalletTixianActivity.class, new Intent().putExtra("yue", 128.5));
        type(out, R.id.edt_cardnumber, "6222000000000000");
        type(out, R.id.edt_bank, "工商银行");
        type(out, R.id.edt_name, "小星星");
        type(out, R.id.edt_phonenumber, "13800000000");
        type(out, R.id.edt_vercode, "123456");
        // The code is requested first, so each refusal below comes from the amount or phone
        // checks.
        click(out.findViewById(R.id.btn_vercode));
        waitUntil(() -> text(out, R.id.btn_vercode).endsWith("s"));
        // 128.6 is above the 128.5 balance.
        type(out, R.id.edt_money_get, "128.6");
        click(out.findViewById(R.id.btn_ok));
        assertEquals("提现金额需小于当前余额", ShadowToast.getTextOfLatestToast());
        // 49.99 is below the 50 minimum.
        type(out, R.id.edt_money_get, "49.99");
        click(out.findViewById(R.id.btn_ok));
        assertEquals("提现金额要大于50元才可以提现哦", ShadowToast.getTextOfLatestToast());
        type(out, R.id.edt_money_get, "50");
        // 50 passes both amount checks, so the refusal that follows comes from the phone differing
        // from the one the code was sent to.
        type(out, R.id.edt_phonenumber, "13900000000");
        click(out.findViewById(R.id.btn_ok));
        assertEquals("请填写您获取验证码时的手机号", ShadowToast.getTextOfLatestToast());
        // No screen was started, so none of the three attempts got past the checks.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void addressFormRefusesAMissingNameAndAShortNumber() throws Exception {
        signIn("1", true, true);
        AddressAddOrEditActivity add = launch(AddressAddOrEditActivity.class, new Intent().putExtra("isAdd", true).putExtra("isDefault", true));
        type(add, R.id.edt_tel, "13900000000");
        // The title's right button saves; with the name empty, the name check fires before the
        // phone is looked at.
        click(add.findViewById(R.id.layout_title_right));
        assertEquals("收货人不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.edt_name, "林夏");
        // A six-digit number is refused as malformed.
        type(add, R.id.edt_tel, "123456");
        click(add.findViewById(R.id.layout_title_right));
        assertEquals("联系电话格式不正确", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addressBookAddsEditsSetsDefaultAndDeletes() throws Exception {
        signIn("1", true, true);
        AddressListActivity book = launch(AddressListActivity.class, new Intent());
        ListView list = list(book);
        // The book starts with one seeded address.
        assertEquals(1, size(list));
        click(book.findViewById(R.id.tv_add));
        AddressAddOrEditActivity add = next(AddressAddOrEditActivity.class);
        type(add, R.id.edt_name, "林夏");
        type(add, R.id.edt_tel, "13900000000");
        type(add, R.id.edt_detail, "天河路2号");
        click(add.findViewById(R.id.layout_title_right));
        // A save with name, phone and detail filled is still refused until a region is picked.
        assertEquals("请先选择所在地区", ShadowToast.getTextOfLatestToast());
        click(add.findViewById(R.id.view_diqu));
        AddressChoiceActivity picker = next(AddressChoiceActivity.class);
        WheelViewLine provinces = (WheelViewLine) picker.findViewById(R.id.wheelview_sheng);
        WheelViewLine districts = (WheelViewLine) picker.findViewById(R.id.wheelview_qu);
        // Waits for the district wheel to show its first value, so the wheels are loaded before
        // one is turned.
        waitUntil(() -> "朝阳区".equals(districts.getSeletedItem()));
        // Turning the province wheel to row 2 changes the districts under it, so the test waits
        // for the new district.
        turn(provinces, 2);
        waitUntil(() -> "天河区".equals(districts.getSeletedItem()));
        click(picker.findViewById(R.id.tv_ok));
        // The region label joins province, city and district with no separator.
        assertEquals("广东省广州市天河区", text(add, R.id.tv_diqu));
        click(add.findViewById(R.id.layout_title_right));
        waitUntil(() -> size(list) == 2);
        // The new address is listed first, ahead of the seeded one.
        assertEquals("林夏", address(list, 0).getName());
        assertEquals("广东省广州市天河区天河路2号", ((TextView) row(list, 0).findViewById(R.id.tv_address)).getText().toString());

        row(list, 0).findViewById(R.id.tv_edit).performClick();
        AddressAddOrEditActivity edit = next(AddressAddOrEditActivity.class);
        // The edit screen opens with the row's region already filled in.
        assertEquals("广东省广州市天河区", text(edit, R.id.tv_diqu));
        type(edit, R.id.edt_name, "林夏夏");
        click(edit.findViewById(R.id.layout_title_right));
        waitUntil(() -> "林夏夏".equals(address(list, 0).getName()));

        row(list, 0).findViewById(R.id.view_status).performClick();
        // Tapping row 0's status control moves the default to it and takes it from row 1.
        waitUntil(() -> address(list, 0).isIs_default() && !address(list, 1).isIs_default());

        // Deletes the seeded address, now at row 1; the confirm dialog's result has to be passed
        // back by hand as in the withdraw test.
        row(list, 1).findViewById(R.id.tv_del).performClick();
        UniversalDialogActivity dialog = next(UniversalDialogActivity.class);
        dialog.findViewById(R.id.tv_ok1).performClick();
        shadowOf(book).receiveResult(dialog.getIntent(), shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        waitUntil(() -> size(list) == 1);
        assertEquals("林夏夏", address(list, 0).getName());
        // The address left is the edited one, and it keeps its default flag.
        assertTrue(address(list, 0).isIs_default());
    }
}
