/*
 * Drives the shop menu screen end to end against the test backend for shop 21: it opens the menu
 * with a seller row from the backend's data, steps goods up and down, and reads the cart bar, the
 * cart panel and the evaluation tab. Cart contents live in Realm and outlast an activity, so
 * `emptyCart` clears shop 21's rows before each test, and `inCart` reads counts back from the same
 * store. The static helpers `seller`, `openMenu`, `step` and `tapText` are also called by other
 * screens' tests, so their behaviour is shared.
 */
package com.zalnemex.stu.module.order.dishes;

import static com.zalnemex.stu.module.order.index.ui.activity.OrderIndexActivityTest.login;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zalnemex.stu.AppTestBase;
import com.zalnemex.stu.R;
import com.zalnemex.stu.Screens;
import com.zalnemex.stu.bean.order.index.ShopItemBean;
import com.zalnemex.stu.module.order.dishes.dao.GoodsDaoNew;
import com.zalnemex.stu.module.order.dishes.goods.DishesGoodsFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import io.realm.Realm;

import com.zalnemex.stu.module.order.dishes.goods.bean.GoodsInfo;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class DishesListActivityTest extends AppTestBase {

    /** The shop as the shop list hands it on (ShopItemBean from the backend's seller row). */
    public static ShopItemBean seller(int id) {
        // Walks the backend's `sellers` array and has Gson build the bean from the first row whose
        // id matches, so the menu gets the same fields the shop list would hand on; an unknown id
        // fails the test at once rather than opening an empty menu.
        for (com.google.gson.JsonElement e : backend.db().getAsJsonArray("sellers")) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return new Gson().fromJson(e, ShopItemBean.class);
        }
        throw new AssertionError("no seller " + id);
    }

    /** Opens the shop's menu as a tap on its row does and waits for the goods. */
    public static DishesListActivity openMenu(int sellerId) throws Exception {
        // The `seller_status` extra is set to true, so the menu opens as an open shop.
        DishesListActivity a = Robolectric.buildActivity(DishesListActivity.class,
                new Intent().putExtra("seller_info", seller(sellerId)).putExtra("seller_status", true)).setup().get();
        // Position 0 is the category header, so more than one item means at least one goods row
        // has arrived from the backend.
        waitFor("goods", () -> goods(a).getAdapter().getItemCount() > 1);
        return a;
    }

    static RecyclerView goods(DishesListActivity a) {
        // The goods list sits inside `DishesGoodsFragment`, so the lookup goes through that
        // fragment's view rather than the activity's own views.
        return (RecyclerView) Screens.fragmentView(a, DishesGoodsFragment.class).findViewById(R.id.mHeadersListView);
    }

    /** Taps + (or -) on the goods row at this position of the shown category (0 is its header). */
    public static void step(DishesListActivity a, int position, boolean plus) {
        // `position` counts rows as the adapter does, header included; for example, with the shown
        // list, 1 is 牛肉面 and 2 is 鸡蛋面.
        Screens.row(goods(a), position).findViewById(plus ? R.id.iv_plus : R.id.iv_less).performClick();
    }

    static String text(DishesListActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Realm keeps the cart between tests, so without this step a dish added in one test would
     * already be counted in the next and throw off the totals.
     */
    @Before public void emptyCart() {
        Realm realm = Realm.getDefaultInstance();
        GoodsDaoNew.deleteGoodsBySeller(realm, 21);
        realm.close();
    }

    /** Taps the shown view with this text under root (a dialog's button, a popup's row). */
    public static void tapText(View root, String text) {
        // Button extends TextView, so dialog buttons match here; hidden views are skipped so that
        // a matching label in a collapsed part of the layout is not clicked.
        if (root.isShown() && root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
            return;
        }
        // The search goes on after a match in a child, so every shown view with this text under
        // root is clicked, not just the first.
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) tapText(((android.view.ViewGroup) root).getChildAt(i), text);
        }
    }

    static int inCart(int goodsId) {
        Realm realm = Realm.getDefaultInstance();
        int count = 0;
        // If the dish has no cart row the count stays 0; with more than one row for the same id,
        // the last row read wins.
        for (GoodsInfo g : GoodsDaoNew.queryGoodsBySeller(realm, 21)) if (g.getId() == goodsId) count = g.getIncart_count();
        realm.close();
        return count;
    }

    @Test public void menuStepsCountAgainstStockAndMinimumFee() throws Exception {
        login();
        DishesListActivity a = openMenu(21);
        // The list is read in row order: the category header, then each dish's name, description
        // if any, and price.
        assertEquals("[面食, 牛肉面, 手工拉面，清汤牛骨, ¥15.00, 鸡蛋面, ¥8.00]", Screens.texts(goods(a)).toString());
        assertEquals("¥15.00起送", text(a, R.id.tv_cart_min_fee));

        // After 8.00 + 1.00 the total is 9.00 and the minimum of 15.00 is 6.00 away, so the
        // checkout button stays hidden.
        step(a, 2, true); // 鸡蛋面 ¥8.00, one box of ¥1.00
        assertEquals("共¥9.00", text(a, R.id.tv_cart_total_amount));
        assertEquals("还差¥6.00起送", text(a, R.id.tv_cart_min_fee));
        assertEquals(View.GONE, a.findViewById(R.id.tv_ok).getVisibility());
        step(a, 2, true);
        // The third tap is refused with the stock toast, and the cart stays at 2: 2 × 9.00 =
        // 18.00, which passes the 15.00 minimum, so the delivery fee line and the checkout button
        // appear.
        step(a, 2, true); // only 2 in stock
        assertEquals(a.getString(R.string.beyond_stock), ShadowToast.getTextOfLatestToast());
        assertEquals(2, inCart(2102));
        assertEquals("共¥18.00", text(a, R.id.tv_cart_total_amount));
        assertEquals("另需配送费¥2.00", text(a, R.id.tv_cart_delivery_fee));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_ok).getVisibility());

        // Two taps on minus take the count from 2 back to 0, and the bar falls back to its
        // empty-cart text.
        step(a, 2, false);
        step(a, 2, false);
        assertEquals(0, inCart(2102));
        assertEquals("购物车是空的", text(a, R.id.tv_cart_total_amount));
        assertEquals(View.GONE, a.findViewById(R.id.tv_ok).getVisibility());
    }

    @Test public void cartShowsRowsAndClears() throws Exception {
        login();
        DishesListActivity a = openMenu(21);
        step(a, 1, true);
        step(a, 2, true);
        a.findViewById(R.id.iv_shopping_cart).performClick();
        // Opening the cart panel is posted to the main looper, so the looper is idled before the
        // fragment's view is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View cart = Screens.fragmentView(a, ShoppingCartFragment.class);
        assertEquals("[购物车, 清空, 牛肉面, ¥15.00, 1, 鸡蛋面, ¥8.00, 1, ￥2.00]", Screens.texts(cart).toString());
        cart.findViewById(R.id.rl_clear_shopping_cart).performClick();
        // Clearing asks for confirmation first; the cart is emptied only once 确定 is tapped in that
        // dialog.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(0, inCart(2101) + inCart(2102));
        assertEquals("购物车是空的", text(a, R.id.tv_cart_total_amount));
        // Comparing against the first test's list shows that the rows have redrawn without counts
        // once the cart was cleared.
        assertEquals("[面食, 牛肉面, 手工拉面，清汤牛骨, ¥15.00, 鸡蛋面, ¥8.00]", Screens.texts(goods(a)).toString()); // steppers back at 0
    }

    @Test public void evaluationTabShowsScoresAndComments() throws Exception {
        login();
        com.google.gson.JsonArray comments = backend.db().getAsJsonArray("comments");
        // `deepCopy` keeps the seeded comment unchanged; only the copy gets the low scores, so the
        // shop ends up with one good and one bad rating.
        com.google.gson.JsonObject low = comments.get(0).getAsJsonObject().deepCopy(); // a second rating, 2 stars
        low.addProperty("integrate_score", 20);
        low.addProperty("delivery_score", 30);
        comments.add(low);
        DishesListActivity a = openMenu(21);
        ((android.support.design.widget.TabLayout) a.findViewById(R.id.tablayout)).getTabAt(1).select();
        View evaluation = Screens.fragmentView(a, com.zalnemex.stu.module.order.dishes.evaluate.DishesEvaluateFragment.class);
        // The sublist below needs at least 14 texts, so the wait stops only once the comment row
        // has rendered as well as the score header.
        waitFor("comments", () -> Screens.texts(evaluation).size() >= 14);
        assertEquals(View.GONE, a.findViewById(R.id.rl_shopping_cart).getVisibility());
        // The cart bar belongs to ordering, so it is hidden while the evaluation tab is selected.
        assertEquals("[3.2, 4.0, 全部(2), 好评(1), 中评(0), 差评(1), 商品质量2人评价, 13800000002, 配送5星, 汤很鲜，送得快, 牛肉面, "
                + "2017-06-19 12:30:00, 店家回复：谢谢惠顾, 2017-06-19 13:00:00]", Screens.texts(evaluation).subList(0, 14).toString()); // (45 + 20) / 2, delivery (50 + 30) / 2
        // The backend data is shared by later tests, so the added comment is taken out again.
        comments.remove(low);
    }
}
