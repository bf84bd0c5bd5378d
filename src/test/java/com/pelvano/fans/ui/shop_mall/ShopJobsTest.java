/*
 * Drives the shop screens under Robolectric: the home tab, search, product detail, size sheet,
 * cart, order confirm, pay choice, order list and delivery tracking. Each test checks text, toasts
 * and the activity the next step starts. Lists are unwrapped from PullToRefreshListView and
 * indexed past their headers, and click idles the main looper after each tap. pickSize and
 * orderShirts build the common path the buying tests start from: detail, then size sheet, then
 * confirm, then pay screen. Tests that set PayTask's result status or clear WeChatPayUtil's api
 * put them back or reset them, because that static state outlives a test.
 */
package com.pelvano.fans.ui.shop_mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.lanravio.library.pulltorefresh.PullToRefreshListView;
import com.pelvano.fans.AppTest;
import com.pelvano.fans.R;
import com.pelvano.fans.bean.shop_mall.ShopMyCartBean;
import com.pelvano.fans.bean.shop_mall.ShopMyOrderListBean;
import com.pelvano.fans.fragment.MainMsgFragment;
import com.pelvano.fans.ui.AliPayActivity;
import com.pelvano.fans.ui.MainActivity;
import com.pelvano.fans.ui.ShopMallPaySucActivity;
import com.pelvano.fans.ui.UniversalDialogActivity;
import com.pelvano.fans.utils.UserUtil;
import com.pelvano.fans.utils.WeChatPayUtil;
import com.pelvano.fans.widget.labelreplace.TagShopMallCategoryListView;
import com.pelvano.fans.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Shop home, search, product detail and cart, confirm and pay, orders and delivery. */
public class ShopJobsTest extends AppTest {

    private ListView list(View root) throws Exception {
        // Most shop lists share this id; search results use their own.
        return list(root, R.id.pull_refresh_listview);
    }

    private ListView list(View root, int id) throws Exception {
        final ListView list = ((PullToRefreshListView) root.findViewById(id)).getRefreshableView();
        // Waits for at least one data row past the headers before returning.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        return list;
    }

    private View row(ListView list, int position) {
        // Offsets the data position by the header count and has the adapter build a view without
        // reuse.
        return list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
    }

    /** Taps a view; ButterKnife drops a second tap until the main looper has run. */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void shopHomeShowsProductsAndOpensTopicsAndDetail() throws Exception {
        signIn("1", true, true);
        MainActivity main = launch(MainActivity.class, new Intent());
        click(main.findViewById(R.id.main_tab_shop));
        View shop = null;
        // Keeps the last MainMsgFragment found; if there is none, shop stays null and list() fails
        // on it.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainMsgFragment) {
                shop = f.getView();
            }
        }
        ListView products = list(shop);
        // The home list holds one product once the headers are left out.
        assertEquals(1, products.getAdapter().getCount() - products.getHeaderViewsCount());
        View first = row(products, 0);
        assertEquals("应援T恤", text(first, R.id.item_select_topic_left_title));
        assertEquals("¥39.00", text(first, R.id.item_select_topic_right_price));
        assertEquals("应援T恤", text(shop, R.id.title_edittext));
        click(shop.findViewById(R.id.select_topic_headerview_iv));
        SelectedTopicsActivity topics = next(SelectedTopicsActivity.class);
        // Screens with no root view held in the test use their window's decor view as the root to
        // search.
        ListView special = list(topics.getWindow().getDecorView());
        assertEquals("限定徽章套装", text(row(special, 0), R.id.item_select_topic_left_title));
        // Tapping the right half of the first topic row opens the detail for product "4".
        row(special, 0).findViewById(R.id.item_select_topic_right).performClick();
        ShopMallDetailActivity detail = next(ShopMallDetailActivity.class);
        assertEquals("4", detail.getIntent().getStringExtra("intent_product_id"));
        waitUntil(() -> "签名海报".equals(text(detail, R.id.tv_name)));
        ((ViewPager) detail.findViewById(R.id.id_stickynavlayout_viewpager)).setCurrentItem(1);
        waitUntil(() -> {
            for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
                if (f instanceof ShopMallDetailParamFragment && f.getView() != null) {
                    return "铜版纸".equals(text(f.getView(), R.id.tv_message1));
                }
            }
            return false;
        });
    }

    @Test
    public void searchFindsProductsByTitleOrByTheDefaultWord() throws Exception {
        signIn("1", true, true);
        ShopMallSearchActivity search = launch(ShopMallSearchActivity.class, new Intent());
        EditText box = (EditText) search.findViewById(R.id.et_shop_search);
        // The hint is filled in asynchronously with the default search word, so the test waits for
        // it.
        waitUntil(() -> "应援T恤".equals(String.valueOf(box.getHint())));
        box.setText("徽章");
        click(search.findViewById(R.id.tv_shop_search));
        ListView found = list(search.getWindow().getDecorView(), R.id.ptrlv_shop_search);
        assertEquals(1, found.getAdapter().getCount() - found.getHeaderViewsCount());
        assertEquals("限定徽章套装", text(row(found, 0), R.id.item_shop_mall_search_content));
        // The position passed to performItemClick counts the headers, the same offset row() used.
        found.performItemClick(row(found, 0), found.getHeaderViewsCount(), 0);
        assertEquals("3", next(ShopMallDetailActivity.class).getIntent().getStringExtra("intent_product_id"));
        // An empty search falls back to the default word, so the first result becomes that
        // product.
        box.setText("");
        click(search.findViewById(R.id.tv_shop_search));
        waitUntil(() -> "应援T恤".equals(text(row(found, 0), R.id.item_shop_mall_search_content)));
        box.setText("没有的东西");
        click(search.findViewById(R.id.tv_shop_search));
        // Polled, since the search answers asynchronously and only then shows the no-match toast.
        waitUntil(() -> "没有找到相关商品".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Picks the size on the category sheet that the detail screen opens with the given button. */
    private ShopMallCategoryActivity pickSize(String productId, int button, String size) throws Exception {
        ShopMallDetailActivity detail = launch(ShopMallDetailActivity.class, new Intent().putExtra("intent_product_id", productId));
        // A stock label containing 100 shows the product has loaded before the button is used.
        waitUntil(() -> text(detail, R.id.tv_kucun).contains("100"));
        // The button decides the flow: the cart button adds to the cart, tv_buy goes on to
        // confirm.
        click(detail.findViewById(button));
        ShopMallCategoryActivity sheet = next(ShopMallCategoryActivity.class);
        ListView props = (ListView) sheet.findViewById(R.id.listview);
        // Only the first property row is searched for the size.
        View prop = props.getAdapter().getView(0, null, props);
        for (TextView tag : ((TagShopMallCategoryListView) prop.findViewById(R.id.tagview)).getTextViews()) {
            // Taps every tag whose text matches; if none matches, no size gets selected.
            if (size.equals(tag.getText().toString())) {
                click(tag);
            }
        }
        return sheet;
    }

    @Test
    public void detailAddsTheChosenSizeToTheCart() throws Exception {
        signIn("1", true, true);
        ShopMallCategoryActivity sheet = pickSize("1", R.id.tv_shopping_cart, "L");
        // Size L has its own stock of 50, unlike the product's 100.
        assertEquals("库存：50", text(sheet, R.id.tv_kucun));
        // Raises the count to 2 before adding.
        click(sheet.findViewById(R.id.tv_add));
        click(sheet.findViewById(R.id.tv_ok));
        // The sheet finishes after a successful add, and only then does the toast appear.
        waitUntil(sheet::isFinishing);
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        ShopMallCategoryActivity other = pickSize("1", R.id.tv_shopping_cart, "M");
        click(other.findViewById(R.id.tv_ok));
        waitUntil(other::isFinishing);
        ShopCartActivity cart = launch(ShopCartActivity.class, new Intent());
        ListView lines = list(cart.getWindow().getDecorView());
        // The L line sits at row 1 with count 2.
        assertEquals("L", text(row(lines, 1), R.id.item_pro_info_tag));
        assertEquals("x2", text(row(lines, 1), R.id.item_pro_info_num));
        // The title's right button switches the cart into edit mode, where goto_next deletes the
        // selected lines.
        click(cart.findViewById(R.id.layout_title_right_set));
        tap((CheckBox) row(lines, 0).findViewById(R.id.item_shop_cart_select));
        click(cart.findViewById(R.id.shop_cart_goto_next));
        // Two lines remain after row 0 is deleted.
        waitUntil(() -> lines.getAdapter().getCount() - lines.getHeaderViewsCount() == 2);
        // Nothing is selected any more, so the total is 0.00.
        assertEquals("¥0.00", text(cart, R.id.shop_cart_total_price));
        // 完成 saves the counts the rows show; the lines below the deleted one have moved up a row
        click(cart.findViewById(R.id.layout_title_right_set));
        // A fresh cart screen reloads the lines, proving the counts were saved.
        ListView saved = list(launch(ShopCartActivity.class, new Intent()).getWindow().getDecorView());
        assertEquals("x2", text(row(saved, 0), R.id.item_pro_info_num));
    }

    /** The cart line of the stand-in's seeded glow sticks (39.00, stock 30). */
    private View glowSticks(ListView lines) {
        for (int i = 0; i < lines.getAdapter().getCount() - lines.getHeaderViewsCount(); i++) {
            // The line is found by cart id 101, not by position, because earlier adds change the
            // row order.
            if (((ShopMyCartBean.DataBean.CartsBean) lines.getAdapter().getItem(i + lines.getHeaderViewsCount())).getId() == 101) {
                return row(lines, i);
            }
        }
        throw new AssertionError("no glow sticks in the cart");
    }

    private static void tap(CompoundButton box) {
        // Pressed stays set while performClick runs, so the box's listeners see it pressed, as in
        // a real touch.
        box.setPressed(true);
        box.performClick();
        box.setPressed(false);
    }

    @Test
    public void cartTotalsSelectedLinesSavesCountsAndDeletes() throws Exception {
        signIn("1", true, true);
        ShopCartActivity cart = launch(ShopCartActivity.class, new Intent());
        ListView lines = list(cart.getWindow().getDecorView());
        tap((CheckBox) glowSticks(lines).findViewById(R.id.item_shop_cart_select));
        // Selecting the one line at 39.00 makes the total ¥39.00.
        assertEquals("¥39.00", text(cart, R.id.shop_cart_total_price));
        click(cart.findViewById(R.id.layout_title_right_set));
        // Adding one in edit mode makes 2 × 39.00 = 78.00 while the line stays selected.
        click(glowSticks(lines).findViewById(R.id.tv_add));
        assertEquals("¥78.00", text(cart, R.id.shop_cart_total_price));
        // Leaving edit mode saves the count; the relaunched cart must show x2.
        click(cart.findViewById(R.id.layout_title_right_set));
        ShopCartActivity again = launch(ShopCartActivity.class, new Intent());
        ListView saved = list(again.getWindow().getDecorView());
        waitUntil(() -> "x2".equals(text(glowSticks(saved), R.id.item_pro_info_num)));
        click(again.findViewById(R.id.layout_title_right_set));
        // Select-all in edit mode followed by goto_next deletes every line.
        tap((CheckBox) again.findViewById(R.id.shop_cart_select_all));
        click(again.findViewById(R.id.shop_cart_goto_next));
        waitUntil(() -> again.findViewById(R.id.empty_item_notice).getVisibility() == View.VISIBLE);
        // A fresh launch also shows the empty notice, so the deletes were saved as well.
        ShopCartActivity emptied = launch(ShopCartActivity.class, new Intent());
        waitUntil(() -> emptied.findViewById(R.id.empty_item_notice).getVisibility() == View.VISIBLE);
    }

    /** Buys M shirts at once: the confirm screen takes the default address and postage, then orders. */
    private ShopMallPayTypeActivity orderShirts(int count) throws Exception {
        signIn("1", true, true);
        UserUtil.getInstance().setMobile(app(), "13800000000");
        ShopMallCategoryActivity sheet = pickSize("1", R.id.tv_buy, "M");
        // The sheet starts at a count of 1, so count − 1 taps raise it to count.
        for (int i = 1; i < count; i++) {
            click(sheet.findViewById(R.id.tv_add));
        }
        click(sheet.findViewById(R.id.tv_ok));
        ShopMallConfirmOrdersActivity confirm = next(ShopMallConfirmOrdersActivity.class);
        // Postage of 8.0 shows once the confirm screen has loaded.
        waitUntil(() -> "¥8.0".equals(text(confirm, R.id.tv_postage_confirm_buy)));
        assertEquals("小星星", text(confirm, R.id.harvest_address_name));
        // 89 per shirt plus 8 postage: 1 shirt gives "97.0" and 2 give "186.0".
        String total = (89 * count + 8) + ".0";
        assertEquals(total, text(confirm, R.id.tv_content_actionbar_bottom));
        click(confirm.findViewById(R.id.btn_opration_actionbar_bottom));
        ShopMallPayTypeActivity pay = next(ShopMallPayTypeActivity.class);
        assertEquals(total, text(pay, R.id.tv_content_actionbar_bottom));
        // The pay screen loads the 128.5 balance before callers use it.
        waitUntil(() -> text(pay, R.id.tv_paytype_yue).equals("可用余额:128.5"));
        return pay;
    }

    @Test
    public void buyNowOrdersAndPaysByBalance() throws Exception {
        ShopMallPayTypeActivity pay = orderShirts(1);
        String orderNo = pay.getIntent().getStringExtra("order_no");
        // The 128.5 balance covers 97.0, so paying goes straight to the order list.
        click(pay.findViewById(R.id.btn_opration_actionbar_bottom));
        MyOrderActivity orders = next(MyOrderActivity.class);
        ListView list = list(orders.getWindow().getDecorView());
        View paid = row(list, 0);
        assertEquals("交易进行中", text(paid, R.id.item_my_order_status_tv));
        assertEquals("合计:  ¥97.0", text(paid, R.id.item_my_order_total_price_tv));
        // The top order in the list is the one just paid.
        assertEquals(orderNo, ((ShopMyOrderListBean.DataBean.TotalOrdersBean) list.getAdapter().getItem(list.getHeaderViewsCount())).getOrder_no());
    }

    @Test
    public void alipayShowsTheResultOnlyWhenPaid() throws Exception {
        ShopMallPayTypeActivity pay = orderShirts(1);
        click(pay.findViewById(R.id.view_pay_zhifubao));
        click(pay.findViewById(R.id.btn_opration_actionbar_bottom));
        next(AliPayActivity.class);
        // With the default result status the payment fails and a retry dialog opens.
        assertEquals("支付失败，请重新支付", next(UniversalDialogActivity.class).getIntent().getStringExtra("content"));
        // "9000" makes the payment report success; finally puts back "6001", the status the first
        // attempt failed with.
        PayTask.setResultStatus("9000");
        try {
            click(pay.findViewById(R.id.btn_opration_actionbar_bottom));
            next(AliPayActivity.class);
            ShopMallPaySucActivity done = next(ShopMallPaySucActivity.class);
            // The success screen gets the same order number as the pay screen.
            assertEquals(pay.getIntent().getStringExtra("order_no"), done.getIntent().getStringExtra("order_no"));
            // the Alipay stand-in pays nothing, so the server still finds the order unpaid
            waitUntil(() -> "订单尚未支付".equals(text(done, R.id.tv_pay_suc_msg)));
        } finally {
            PayTask.setResultStatus("6001");
        }
    }

    @Test
    public void wechatCancelledAsksToPayAgainWithTheButtonUsable() throws Exception {
        ShopMallPayTypeActivity pay = orderShirts(1);
        click(pay.findViewById(R.id.view_pay_wechat));
        // Cleared so WeChatPayUtil builds its api for this screen.
        ReflectionHelpers.setStaticField(WeChatPayUtil.class, "api", null); // WeChatPayUtil keeps its first screen's IWXAPI, an earlier test's
        click(pay.findViewById(R.id.btn_opration_actionbar_bottom));
        next(WXPayEntryActivity.class);
        assertEquals("支付失败，请重新支付", next(UniversalDialogActivity.class).getIntent().getStringExtra("content"));
        // The pay button must be enabled again after the cancellation.
        assertTrue(pay.findViewById(R.id.btn_opration_actionbar_bottom).isEnabled());
    }

    @Test
    public void shippedOrderShowsDetailAndDeliveryAndConfirmsReceipt() throws Exception {
        signIn("1", true, true);
        MyOrderActivity orders = launch(MyOrderActivity.class, new Intent());
        ListView list = list(orders.getWindow().getDecorView());
        View shipped = row(list, 0);
        assertEquals("已发货", text(shipped, R.id.item_my_order_status_tv));
        assertEquals("共1件商品", text(shipped, R.id.item_my_order_total_tv));
        // Tapping the order's info area opens its detail.
        shipped.findViewById(R.id.item_my_order_info_layout).performClick();
        MyOrderDetailActivity detail = next(MyOrderDetailActivity.class);
        assertEquals("¥39.0", text(detail, R.id.my_order_detail_product_total));
        assertEquals("SO0001", text(detail, R.id.my_order_detail_order_num));
        click(detail.findViewById(R.id.my_order_detail_chakanwuliu));
        ViewLogisticsActivity delivery = next(ViewLogisticsActivity.class);
        assertEquals("快递公司：顺丰速运", text(delivery, R.id.tv_logistics_source));
        ListView steps = (ListView) delivery.findViewById(R.id.lv_logistics);
        // The delivery list shows two steps once loaded.
        waitUntil(() -> steps.getAdapter().getCount() == 2);
        // The right-hand button on the order row confirms receipt, and the row then reads as
        // complete.
        shipped.findViewById(R.id.item_my_order_ope_right_tv).performClick();
        waitUntil(() -> "交易成功".equals(text(row(list, 0), R.id.item_my_order_status_tv)));
        MyOrderActivity again = launch(MyOrderActivity.class, new Intent());
        // A fresh order list shows the same status, so the change was saved.
        waitUntil(() -> "交易成功".equals(text(row(list(again.getWindow().getDecorView()), 0), R.id.item_my_order_status_tv)));
    }

    @Test
    public void payingMoreThanTheBalanceIsRefused() throws Exception {
        // 2 shirts cost 2 × 89 + 8 = 186.0, more than the 128.5 balance.
        ShopMallPayTypeActivity pay = orderShirts(2);
        click(pay.findViewById(R.id.btn_opration_actionbar_bottom));
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.findViewById(R.id.btn_opration_actionbar_bottom).isEnabled());
        // No screen started, so the refused payment went nowhere.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void confirmWithoutABoundPhoneAsksToBindAndHasNoAddress() throws Exception {
        signIn("1", true, true);
        // An empty mobile means no phone is bound.
        UserUtil.getInstance().setMobile(app(), "");
        click(pickSize("1", R.id.tv_buy, "M").findViewById(R.id.tv_ok));
        ShopMallConfirmOrdersActivity confirm = next(ShopMallConfirmOrdersActivity.class);
        // The confirm screen opens a dialog asking the user to bind a phone.
        assertTrue(next(UniversalDialogActivity.class).getIntent().getStringExtra("content").contains("绑定手机"));
        click(confirm.findViewById(R.id.btn_opration_actionbar_bottom));
        // With no phone bound no address was loaded, so ordering is refused.
        assertEquals("请先添加收货地址", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settlingTheCartOrdersTheSelectedLinesAndTakesThemOut() throws Exception {
        signIn("1", true, true);
        UserUtil.getInstance().setMobile(app(), "13800000000");
        ShopCartActivity cart = launch(ShopCartActivity.class, new Intent());
        tap((CheckBox) glowSticks(list(cart.getWindow().getDecorView())).findViewById(R.id.item_shop_cart_select));
        click(cart.findViewById(R.id.shop_cart_goto_next));
        ShopMallConfirmOrdersActivity confirm = next(ShopMallConfirmOrdersActivity.class);
        // One glow-stick line at 39 plus 8 postage gives 47.0.
        waitUntil(() -> "47.0".equals(text(confirm, R.id.tv_content_actionbar_bottom)));
        assertEquals("演唱会荧光棒", text(confirm, R.id.item_my_order_name_tv));
        click(confirm.findViewById(R.id.btn_opration_actionbar_bottom));
        next(ShopMallPayTypeActivity.class);
        // Once ordered, the settled lines leave the cart, which reloads empty.
        ShopCartActivity emptied = launch(ShopCartActivity.class, new Intent());
        waitUntil(() -> emptied.findViewById(R.id.empty_item_notice).getVisibility() == View.VISIBLE);
    }

    @Test
    public void unpaidOrdersArePaidLaterOnlyWithinTwentyMinutes() throws Exception {
        // A new unpaid order is created first, so it is listed at the top.
        String orderNo = orderShirts(1).getIntent().getStringExtra("order_no");
        MyOrderActivity orders = launch(MyOrderActivity.class, new Intent());
        ListView list = list(orders.getWindow().getDecorView());
        // Row 2 is an older unpaid order; trying to pay it is refused, and its status changes to
        // cancelled.
        View expired = row(list, 2);
        assertEquals("待付款", text(expired, R.id.item_my_order_status_tv));
        expired.findViewById(R.id.item_my_order_ope_right_tv).performClick();
        assertEquals("该订单已失效", ShadowToast.getTextOfLatestToast());
        assertEquals("交易取消", text(row(list, 2), R.id.item_my_order_status_tv));
        // The new order at row 0 still opens the confirm screen with its own order number.
        row(list, 0).findViewById(R.id.item_my_order_ope_right_tv).performClick();
        ShopMallConfirmOrdersActivity confirm = next(ShopMallConfirmOrdersActivity.class);
        assertEquals(orderNo, confirm.getIntent().getStringExtra("intent_order_num"));
        assertTrue(confirm.getIntent().getLongExtra("subTime", 0) > 1100);
        waitUntil(() -> "¥8.0".equals(text(confirm, R.id.tv_postage_confirm_buy)));
        click(confirm.findViewById(R.id.btn_opration_actionbar_bottom));
        assertEquals(orderNo, next(ShopMallPayTypeActivity.class).getIntent().getStringExtra("order_no"));
        // Paying again makes no new order: the list still has three, counted with the first list's
        // header count.
        assertEquals(3, list(launch(MyOrderActivity.class, new Intent()).getWindow().getDecorView()).getAdapter().getCount()
                - list.getHeaderViewsCount());
    }

    private static String text(Activity a, int id) {
        // Reads from the activity's decor view, so it works for screens of any layout.
        return text(a.getWindow().getDecorView(), id);
    }
}
