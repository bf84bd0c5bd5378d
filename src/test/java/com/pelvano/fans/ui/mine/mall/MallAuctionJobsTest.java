/*
 * Robolectric tests that drive the auction, points-mall and order screens through their real
 * views. Each test launches a screen, clicks views, takes the screen that click started with
 * next(...), and polls with waitUntil until rows or texts loaded from the server appear. The
 * shared helpers unwrap pull-to-refresh lists, read row views straight from the adapter, and click
 * rows with header rows counted. fromMine supplies the signed-in user with a bound phone, and the
 * @After method puts back the unpaid status and the empty phone. Tests that change server data
 * (cancel, sell, buy, confirm receipt) relaunch a screen afterwards to check that the change was
 * kept.
 */
package com.pelvano.fans.ui.mine.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.lanravio.library.pulltorefresh.PullToRefreshBase;
import com.pelvano.fans.AppTest;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.UserInfoBean;
import com.pelvano.fans.fragment.WalletTicketFragment;
import com.pelvano.fans.ui.AliPayActivity;
import com.pelvano.fans.ui.MainActivity;
import com.pelvano.fans.ui.UniversalDialogActivity;
import com.pelvano.fans.ui.mine.auction.AuctionBuyDetailActivity;
import com.pelvano.fans.ui.mine.auction.AuctionBuySearchActivity;
import com.pelvano.fans.ui.mine.auction.AuctionListActivity;
import com.pelvano.fans.ui.mine.auction.AuctionMainPageActivity;
import com.pelvano.fans.ui.mine.auction.AuctionSaleDetailActivity;
import com.pelvano.fans.ui.mine.auction.AuctionSaleSearchActivity;
import com.pelvano.fans.ui.mine.auction.CheckOtherSellerActivity;
import com.pelvano.fans.ui.mine.order.OrderDetailActivity;
import com.pelvano.fans.ui.mine.order.OrderListActivity;
import com.pelvano.fans.ui.mine.wallet.MyWalletActivity;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.utils.WeChatPayUtil;
import com.pelvano.fans.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.openapi.IWXAPI;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Auction (buy, sell, cancel), points mall (browse, buy and pay), mall orders. */
public class MallAuctionJobsTest extends AppTest {

    /**
     * Runs after every test. buyByAlipayPaidOrNot switches PayTask to "9000" to get a paid run,
     * and this puts back "6001", under which an Alipay payment ends with "支付失败". Clearing the
     * mobile means a test that needs a bound phone must call fromMine itself.
     */
    @After
    public void unpaidAndNoPhone() {
        PayTask.setResultStatus("6001");
        UserUtil.getInstance().setMobile(app(), "");
    }

    /** Signed in with a bound phone, as paying needs; the mine tab passes its loaded user. */
    private Intent fromMine() {
        signIn("1", true, true);
        // A bound phone is needed, because without one ConfirmBuyCommonActivity shows the binding
        // dialog instead of paying (see noAddressOrNoPhoneMakesNoOrder).
        UserUtil.getInstance().setMobile(app(), "13800000000");
        // The values set on this bean are the ones read back later: the hall's "余额：¥128.5" and the
        // mall header's "300". The 128.5 balance is also why a ¥209.0 total is refused and ¥88.0
        // is paid.
        UserInfoBean.DataBean user = new UserInfoBean.DataBean();
        user.setName("小星星");
        user.setRmb("128.5");
        user.setGold_family(300);
        return new Intent().putExtra("userData", user);
    }

    /**
     * The id names a PullToRefreshBase wrapper, and its refreshable view is cast to AbsListView.
     * The cast covers both ListView lists and GridView product grids, so the same helpers serve
     * both.
     */
    private static AbsListView list(View root, int id) {
        return (AbsListView) ((PullToRefreshBase<?>) root.findViewById(id)).getRefreshableView();
    }

    private static AbsListView list(Activity a, int id) {
        return list(a.getWindow().getDecorView(), id);
    }

    /**
     * A ListView with header or footer views wraps its adapter in HeaderViewListAdapter.
     * Unwrapping it makes index 0 the first data row and not a header.
     */
    private static ListAdapter rows(AbsListView list) {
        ListAdapter a = list.getAdapter();
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    /** The text of view id in each row, once the list has rows. */
    private List<String> texts(AbsListView list, int id) throws Exception {
        // Lists fill asynchronously, so this blocks until at least one row exists and never
        // returns an empty list. Callers that may face an empty list check the row count first, as
        // cancelOwnAuction does.
        waitUntil(() -> list.getAdapter() != null && rows(list).getCount() > 0);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows(list).getCount(); i++) {
            texts.add(text(rows(list).getView(i, null, list), id));
        }
        return texts;
    }

    /**
     * Passing a null convertView makes the adapter inflate a fresh row on each call. The row
     * therefore shows current data, and clicks on its children go to the listeners the adapter
     * bound in getView.
     */
    private static View row(AbsListView list, int i) {
        return rows(list).getView(i, null, list);
    }

    private static void clickRow(AbsListView list, int i) {
        // ListView item positions count header rows, so data row i is clicked at position i +
        // headers. For example, with one header, row 0 is clicked at position 1. A GridView has no
        // headers, so it uses 0.
        int headers = list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0;
        list.performItemClick(row(list, i), i + headers, i);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** Shows the tab of kind i (its page loads once shown) and returns the page's view. */
    private static View page(AuctionListActivity a, int i) {
        // The returned view is non-null only if getItem(i) returns the fragment instance the pager
        // has attached and laid out after setCurrentItem.
        ViewPager pager = (ViewPager) a.findViewById(R.id.vp_activity_auction_list);
        pager.setCurrentItem(i);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    private void waitForText(Activity a, int id, String expected) throws Exception {
        // Used for detail screens whose fields fill in only after the screen has opened.
        waitUntil(() -> expected.equals(text(a, id)));
    }

    /** The auction hall lists others' items by type; an item's detail leads to its other sellers and is bought. */
    @Test
    public void buyAtAuctionListsDetailAndOtherSellers() throws Exception {
        AuctionMainPageActivity main = launch(AuctionMainPageActivity.class, fromMine());
        // The bottom bar's left button opens the hall of others' items.
        main.findViewById(R.id.btn_left_actionbar_bottom2).performClick();
        AuctionListActivity hall = next(AuctionListActivity.class);
        assertEquals("余额：¥128.5", text(hall, R.id.tv_content_actionbar_bottom));
        // Tab 0 shows every type (3 items), while tab 1 shows only its own kind (one item).
        AbsListView all = list(page(hall, 0), R.id.ptrlv_fragment_auction_list);
        assertEquals(3, texts(all, R.id.tv_productname_fragment_auction_list_item).size());
        assertEquals("[演唱会内场票]", texts(list(page(hall, 1), R.id.ptrlv_fragment_auction_list), R.id.tv_productname_fragment_auction_list_item).toString());
        row(all, 0).findViewById(R.id.rl_all_fragment_auction_list_item).performClick();
        AuctionBuyDetailActivity detail = next(AuctionBuyDetailActivity.class);
        // The row's click passes the item id, 64, to the detail screen.
        assertEquals(64, detail.getIntent().getIntExtra("id", 0));
        waitForText(detail, R.id.tv_productname_activity_auctionsale_detail, "林夏签名专辑");
        assertEquals("夏天的风", text(detail, R.id.tv_username_activity_auctionsale_detail));
        detail.findViewById(R.id.tv_checkotherseller_activity_auctionsale_detail).performClick();
        CheckOtherSellerActivity others = next(CheckOtherSellerActivity.class);
        // only the same item's other sellers
        assertEquals("[追光者]", texts(list(others, R.id.ptrlv_acitvity_check_otherseller), R.id.tv_username_fragment_auction_list_item).toString());
        detail.findViewById(R.id.btn_opration_actionbar_bottom).performClick();
        ConfirmBuyCommonActivity confirm = next(ConfirmBuyCommonActivity.class);
        // The confirm screen's bottom bar shows the total, ¥88.0.
        assertEquals("¥88.0", text(confirm, R.id.tv_content_actionbar_bottom));
        waitForText(confirm, R.id.tv_receiver_name_confirm_buy_address, "小星星");
        // Way 0 pays from the balance, and 88.0 fits in the 128.5 set by fromMine, so the buy goes
        // through to BuySuccessActivity.
        pay(confirm, 0);
        assertEquals("林夏签名专辑", next(BuySuccessActivity.class).getIntent().getStringExtra("title"));
    }

    /** Searches twice on a search screen of the auction; returns the result names of each. */
    private List<String> searchTwice(Activity search, String first, String second) throws Exception {
        EditText box = (EditText) search.findViewById(R.id.et_titlebar_search);
        // Searching with an empty box shows a toast and does not search.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        AbsListView results = list(search, R.id.ptrlv_acitvity_search_auction);
        List<String> found = new ArrayList<>();
        for (String word : new String[]{first, second}) {
            box.setText(word);
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            // The test waits until the joined result names differ from every earlier search's
            // names. Without this wait, the second search could record the first search's stale
            // rows. If two searches gave the same names, this would keep waiting.
            waitUntil(() -> !found.contains(String.join(",", texts(results, R.id.tv_productname_fragment_auction_list_item))));
            found.add(String.join(",", texts(results, R.id.tv_productname_fragment_auction_list_item)));
        }
        return found;
    }

    /** Each search, among others' items or in my bag, shows its own results. */
    @Test
    public void auctionSearchesShowEachSearchsResults() throws Exception {
        signIn("1", true, true);
        // The buy search looks among others' items and the sale search looks in my bag, so each is
        // fed words found only in its own set.
        assertEquals("[林夏签名专辑, 演唱会内场票]", searchTwice(launch(AuctionBuySearchActivity.class, new Intent()), "专辑", "内场").toString());
        assertEquals("[解锁卡, 见面会门票]", searchTwice(launch(AuctionSaleSearchActivity.class, new Intent()), "解锁", "门票").toString());
    }

    /** Cancelling one's own auction, confirmed in the dialog, takes it off the list and the server. */
    @Test
    public void cancelOwnAuction() throws Exception {
        AuctionMainPageActivity main = launch(AuctionMainPageActivity.class, fromMine());
        AbsListView mine = list(main, R.id.ptrlv_acitvity_auction_mainpage);
        List<String> before = texts(mine, R.id.tv_title_auction_mainpage_list_item);
        // The row is found by its title and not by its position, because earlier tests may have
        // changed the list's order or length.
        int at = before.indexOf("见面会门票");
        row(mine, at).findViewById(R.id.tv_cancel_auction_mainpage_list_item).performClick();
        UniversalDialogActivity dialog = next(UniversalDialogActivity.class);
        dialog.findViewById(R.id.tv_ok2).performClick();
        // The dialog's result is handed to the main screen by hand. The row count only drops after
        // that, so the cancel is done by main acting on this result.
        shadowOf(main).receiveResult(dialog.getIntent(), shadowOf(dialog).getResultCode(), shadowOf(dialog).getResultIntent());
        waitUntil(() -> rows(mine).getCount() == before.size() - 1);
        AuctionMainPageActivity again = launch(AuctionMainPageActivity.class, fromMine());
        AbsListView reloaded = list(again, R.id.ptrlv_acitvity_auction_mainpage);
        // The test waits for either rows or the empty notice, because texts() would wait forever
        // on a list that ends up empty.
        waitUntil(() -> rows(reloaded).getCount() > 0 || again.findViewById(R.id.empty_item_notice).getVisibility() == View.VISIBLE);
        // The || short-circuits, so texts() runs only when rows exist.
        assertTrue(rows(reloaded).getCount() == 0 || !texts(reloaded, R.id.tv_title_auction_mainpage_list_item).contains("见面会门票"));
    }

    /** An item of my bag put up for sale shows among my auctions and leaves the bag. */
    @Test
    public void sellFromMyBag() throws Exception {
        AuctionMainPageActivity main = launch(AuctionMainPageActivity.class, fromMine());
        // The right bottom button opens the same AuctionListActivity in bag mode, where the
        // balance bar is hidden.
        main.findViewById(R.id.btn_right_actionbar_bottom2).performClick();
        AuctionListActivity bag = next(AuctionListActivity.class);
        assertEquals(View.GONE, bag.findViewById(R.id.rl_actionbar_bottom).getVisibility());
        // Tab 4 of the bag holds only the 解锁卡 item.
        assertEquals("[解锁卡]", texts(list(page(bag, 4), R.id.ptrlv_fragment_auction_list), R.id.tv_productname_fragment_auction_list_item).toString());
        AbsListView all = list(page(bag, 0), R.id.ptrlv_fragment_auction_list);
        String item = texts(all, R.id.tv_productname_fragment_auction_list_item).get(0);
        clickRow(all, 0);
        AuctionSaleDetailActivity sale = next(AuctionSaleDetailActivity.class);
        sale.findViewById(R.id.tv_auction_sale_ok).performClick();
        // Confirming without a price only shows a toast, and the sale screen stays open.
        assertEquals("请输入出售价格", ShadowToast.getTextOfLatestToast());
        ((EditText) sale.findViewById(R.id.et_auction_sale_price)).setText("66");
        sale.findViewById(R.id.tv_auction_sale_ok).performClick();
        waitUntil(sale::isFinishing);
        // The bag's list instance, all, is re-read after the sale and no longer shows the item.
        // The item then appears among my auctions on the main screen, and a relaunch with the
        // bag's intent checks that it is also gone on the server.
        assertTrue(!texts(all, R.id.tv_productname_fragment_auction_list_item).contains(item));
        AbsListView mine = list(main, R.id.ptrlv_acitvity_auction_mainpage);
        waitUntil(() -> texts(mine, R.id.tv_title_auction_mainpage_list_item).contains(item));
        AuctionListActivity again = launch(AuctionListActivity.class, bag.getIntent());
        assertTrue(!texts(list(page(again, 0), R.id.ptrlv_fragment_auction_list), R.id.tv_productname_fragment_auction_list_item).contains(item));
    }

    /** Pulls up twice at the end of the one-page list: each pull asks for page 2, the one after the page shown. */
    private static int pageAfterTwoPullUps(Activity screen) {
        // The pull-up listener is called directly through its private field instead of scrolling
        // the grid. The screen's private page counter is then read back.
        PullToRefreshBase grid = (PullToRefreshBase) screen.findViewById(R.id.ptrgv_activity_mall_product_list);
        for (int i = 0; i < 2; i++) {
            ReflectionHelpers.<PullToRefreshBase.OnRefreshListener2>getField(grid, "mOnRefreshListener2").onPullUpToRefresh(grid);
        }
        // After two pulls on a one-page list the counter is 2, not 3: each pull asks for the page
        // after the one shown, and a pull that returns nothing does not move the counter on.
        return ReflectionHelpers.getField(screen, "page");
    }

    /** The mall shows its four kinds; one kind lists only its products, which open their detail. */
    @Test
    public void browseMallByKind() throws Exception {
        MallActivity mall = launch(MallActivity.class, fromMine());
        // "300" is the gold_family value from fromMine's bean.
        assertEquals("300", text(mall, R.id.tv_ricenum_mall_mainpage_head));
        AbsListView kinds = list(mall, R.id.ptrlv_acitvity_mall);
        assertEquals("[票务, 周边, 卡券, 道具]", texts(kinds, R.id.tv_title_mall_mainpage_item).toString());
        assertEquals("见面会门票", text(row(kinds, 0), R.id.tv_name_leftproduct_mall_maipage_item));
        // Each kind's row shows its first products and a "check all" link. That link opens
        // MallListActivity for that kind only.
        row(kinds, 0).findViewById(R.id.tv_checkall_mall_mainpage_item).performClick();
        MallListActivity tickets = next(MallListActivity.class);
        AbsListView grid = list(tickets, R.id.ptrgv_activity_mall_product_list);
        assertEquals("[见面会门票]", texts(grid, R.id.tv_name_activity_mall_product_list_item).toString());
        assertEquals("¥199.0", text(row(grid, 0), R.id.tv_price_activity_mall_product_list_item));
        assertEquals(2, pageAfterTwoPullUps(tickets));
        clickRow(grid, 0);
        ProductDetailActivity detail = next(ProductDetailActivity.class);
        waitForText(detail, R.id.tv_commondity_name_activity_commondity_detail, "见面会门票");
        assertEquals("库存：20", text(detail, R.id.tv_kucun));
    }

    /** A first-recharge account's purchase in the wallet opens the first-recharge rewards; they list their products, free, and open their detail. */
    @Test
    public void firstRechargeRewards() throws Exception {
        signIn("16", true, true);
        // User 16 is the first-recharge account. The extras give the wallet its ticket, money and
        // tixian values at zero.
        MyWalletActivity wallet = launch(MyWalletActivity.class, new Intent().putExtra("ticket", 0).putExtra("money", "0").putExtra("tixian", 0.0));
        // The tickets page is found as the WalletTicketFragment among the wallet's fragments, and
        // its grid holds 3 options.
        View tickets = wallet.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof WalletTicketFragment).findFirst().get().getView();
        waitUntil(() -> ((AbsListView) tickets.findViewById(R.id.gridview)).getAdapter().getCount() == 3);
        tickets.findViewById(R.id.view_pay_wechat).performClick();
        // Runs the work that the WeChat choice posted to the main looper before the pay button is
        // clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ReflectionHelpers.setStaticField(WeChatPayUtil.class, "api", null); // WeChatPayUtil keeps its first screen's IWXAPI, an earlier test's
        // Error code 0 makes this payment succeed. The finally block puts back -2, the cancel
        // answer buyByWechatCancelled relies on, even if the pay step throws.
        IWXAPI.setPayErrCode(0);
        try {
            tickets.findViewById(R.id.btn_ok).performClick();
            next(WXPayEntryActivity.class);
        } finally {
            IWXAPI.setPayErrCode(-2);
        }
        // A successful first-recharge payment opens MallListFirstRechargeActivity, whose rewards
        // are priced "0元".
        MallListFirstRechargeActivity rewards = next(MallListFirstRechargeActivity.class);
        AbsListView grid = list(rewards, R.id.ptrgv_activity_mall_product_list);
        assertEquals("[首充礼包]", texts(grid, R.id.tv_name_activity_mall_product_list_item).toString());
        assertEquals("0元", text(row(grid, 0), R.id.tv_price_activity_mall_product_list_item));
        assertEquals(2, pageAfterTwoPullUps(rewards));
        clickRow(grid, 0);
        ProductDetailActivity detail = next(ProductDetailActivity.class);
        waitForText(detail, R.id.tv_commondity_name_activity_commondity_detail, "首充礼包");
    }

    /** Opens a mall product's detail and confirms buying it: the default address and postage are shown. */
    private ConfirmBuyCommonActivity confirm(int productId) throws Exception {
        // fromMine is called only to sign in and bind a phone, and its intent is dropped. The
        // product detail is opened with type "product".
        fromMine();
        ProductDetailActivity detail = launch(ProductDetailActivity.class, new Intent().putExtra("id", productId).putExtra("type", "product"));
        // The buy button becomes enabled only once the detail has loaded.
        waitUntil(() -> detail.findViewById(R.id.btn_opration_actionbar_bottom).isEnabled());
        detail.findViewById(R.id.btn_opration_actionbar_bottom).performClick();
        ConfirmBuyCommonActivity confirm = next(ConfirmBuyCommonActivity.class);
        // An empty total means the order info has not yet arrived, so the assertions below wait
        // for it.
        waitUntil(() -> !text(confirm, R.id.tv_content_actionbar_bottom).isEmpty());
        assertEquals("小星星", text(confirm, R.id.tv_receiver_name_confirm_buy_address));
        assertEquals("¥10.0", text(confirm, R.id.tv_postage_confirm_buy));
        return confirm;
    }

    /**
     * way is the index of the radio child: 0 pays from the balance, 1 opens AliPayActivity and 2
     * opens WXPayEntryActivity, as the tests below use them.
     */
    private void pay(ConfirmBuyCommonActivity confirm, int way) {
        ((RadioGroup) confirm.findViewById(R.id.rg_paytype_confirm_buy)).getChildAt(way).performClick();
        confirm.findViewById(R.id.btn_opration_actionbar_bottom).performClick();
    }

    /** A product bought from the balance, postage included, shows among the orders; one dearer than the balance is refused. */
    @Test
    public void buyByBalanceThenSeeTheOrder() throws Exception {
        ConfirmBuyCommonActivity dear = confirm(91);
        // ¥209.0 is more than the 128.5 balance, so balance payment is refused with "余额不足" and no
        // order is made.
        assertEquals("¥209.0", text(dear, R.id.tv_content_actionbar_bottom));
        pay(dear, 0);
        waitUntil(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        ConfirmBuyCommonActivity confirm = confirm(92);
        pay(confirm, 0);
        BuySuccessActivity done = next(BuySuccessActivity.class);
        assertEquals("陈星河应援手幅", done.getIntent().getStringExtra("title"));
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        OrderListActivity orders = launch(OrderListActivity.class, new Intent());
        AbsListView list = list(orders, R.id.pull_refresh_listview);
        // The order list puts the newest order first, so the order just paid is row 0.
        assertEquals("陈星河应援手幅", texts(list, R.id.tv_name).get(0));
        clickRow(list, 0);
        OrderDetailActivity order = next(OrderDetailActivity.class);
        assertEquals("收货人：小星星", text(order, R.id.tv_person));
        assertEquals("收货地址：北京市北京市朝阳区星光路1号", text(order, R.id.tv_address));
    }

    /** Alipay opens with the server's order string; paid it ends on the success screen, else it stays. */
    @Test
    public void buyByAlipayPaidOrNot() throws Exception {
        ConfirmBuyCommonActivity confirm = confirm(92);
        pay(confirm, 1);
        AliPayActivity alipay = next(AliPayActivity.class);
        // The Alipay screen receives the order string the server built, which begins "app_id=".
        assertTrue(alipay.getIntent().getStringExtra("order").startsWith("app_id="));
        // Under the status put back by @After, the Alipay screen finishes with a failure toast and
        // the confirm screen stays open for another try.
        waitUntil(alipay::isFinishing);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(!confirm.isFinishing());

        // With this status, clicking buy again on the same confirm screen ends on
        // BuySuccessActivity. @After puts the status back after the test.
        PayTask.setResultStatus("9000");
        confirm.findViewById(R.id.btn_opration_actionbar_bottom).performClick();
        next(AliPayActivity.class);
        next(BuySuccessActivity.class);
    }

    /** WeChat's cancelled answer reaches the app's WXPayEntryActivity; the confirm screen stays, its button usable. */
    @Test
    public void buyByWechatCancelled() throws Exception {
        ConfirmBuyCommonActivity confirm = confirm(92);
        ReflectionHelpers.setStaticField(WeChatPayUtil.class, "api", null); // WeChatPayUtil keeps its first screen's IWXAPI, an earlier test's
        // The error code is the -2 left by firstRechargeRewards' finally block, so WeChat answers
        // with a cancel.
        pay(confirm, 2);
        next(WXPayEntryActivity.class);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(!confirm.isFinishing() && confirm.findViewById(R.id.btn_opration_actionbar_bottom).isEnabled());
    }

    /** Paying with fragments asks for the postage once, besides the fragments; an order in 米粒 takes them. */
    @Test
    public void fragmentsPayOnlyThePostage() throws Exception {
        ConfirmBuyCommonActivity confirm = confirm(96);
        // Product 96 is paid in 5 poster fragments, and only the ¥10.0 postage is added in money.
        assertEquals("海报碎片x5+¥10.0", text(confirm, R.id.tv_content_actionbar_bottom));
        pay(confirm(93), 0);
        next(BuySuccessActivity.class);
        MainActivity main = launch(MainActivity.class, new Intent());
        main.findViewById(R.id.main_tab_homepage).performClick();
        // The homepage tab reloads and shows 250 米粒 once the 米粒 order for product 93 has been
        // taken.
        waitUntil(() -> "米粒：250".equals(text(main, R.id.tv_mili)));
    }

    /** Without an address, or without a bound phone, no order is made. */
    @Test
    public void noAddressOrNoPhoneMakesNoOrder() throws Exception {
        fromMine();
        // User 2 has no default address, so the confirm screen shows its no-address panel.
        signIn("2", true, true);
        ProductDetailActivity detail = launch(ProductDetailActivity.class, new Intent().putExtra("id", 91));
        waitUntil(() -> detail.findViewById(R.id.btn_opration_actionbar_bottom).isEnabled());
        detail.findViewById(R.id.btn_opration_actionbar_bottom).performClick();
        ConfirmBuyCommonActivity confirm = next(ConfirmBuyCommonActivity.class);
        waitUntil(() -> confirm.findViewById(R.id.rl_noaddress_confirm_buy_address).getVisibility() == View.VISIBLE);
        confirm.findViewById(R.id.btn_opration_actionbar_bottom).performClick();
        // This toast uses a custom view, so its text is read from tv_toast and not with
        // getTextOfLatestToast.
        assertEquals(app().getString(R.string.has_no_address_hint), text(ShadowToast.getLatestToast().getView(), R.id.tv_toast));

        // The same confirm intent is relaunched without a bound phone, which now opens the binding
        // dialog.
        UserUtil.getInstance().setMobile(app(), "");
        launch(ConfirmBuyCommonActivity.class, confirm.getIntent());
        assertEquals("为了您的账号安全，在进行消费时必须绑定手机/邮箱账号。", next(UniversalDialogActivity.class).getIntent().getStringExtra("content"));
    }

    /** Confirming receipt of a sent order shows it received. */
    @Test
    public void confirmReceipt() throws Exception {
        signIn("1", true, true);
        OrderListActivity orders = launch(OrderListActivity.class, new Intent());
        AbsListView list = list(orders, R.id.pull_refresh_listview);
        // lastIndexOf picks the bottom-most order with this name. The list is newest first, so
        // newer orders of the same product bought in other tests are skipped.
        int at = texts(list, R.id.tv_name).lastIndexOf("陈星河应援手幅");
        View sent = row(list, at);
        assertEquals("确认收货", text(sent, R.id.tv_status));
        sent.findViewById(R.id.tv_status).performClick();
        waitUntil(() -> "已确认收货".equals(ShadowToast.getTextOfLatestToast()));
        // The row's status changes in place in the same list, with no reload.
        assertEquals("the confirmed order cannot be confirmed again", "已收货", texts(list, R.id.tv_status).get(at));
        OrderListActivity again = launch(OrderListActivity.class, new Intent());
        AbsListView reloaded = list(again, R.id.pull_refresh_listview);
        // A fresh OrderListActivity shows the same status at the same index, so the receipt was
        // kept by the server.
        assertEquals("已收货", texts(reloaded, R.id.tv_status).get(at));
        clickRow(reloaded, at);
        OrderDetailActivity order = next(OrderDetailActivity.class);
        assertEquals("订单编号：FT0001", text(order, R.id.tv_order_number));
        // The finish time is shown only for a received order.
        assertEquals(View.VISIBLE, order.findViewById(R.id.tv_finish_at).getVisibility());
    }
}
