/*
 * Checks the dish detail screen as it is reached from shop 21's menu: tapping a goods row starts
 * the detail activity, which this test builds from that same intent. It then checks the nutrition
 * data shown, adds the dish to the Realm cart and follows the checkout button to the order screen
 * with the shop's id.
 */
package com.zalnemex.stu.module.order.dishes.detail;

import static com.zalnemex.stu.module.order.dishes.DishesListActivityTest.openMenu;
import static com.zalnemex.stu.module.order.index.ui.activity.OrderIndexActivityTest.login;
import static com.zalnemex.stu.module.order.submitorder.activity.SubmitOrderActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalnemex.stu.AppTestBase;
import com.zalnemex.stu.R;
import com.zalnemex.stu.Screens;
import com.zalnemex.stu.module.order.dishes.DishesListActivity;
import com.zalnemex.stu.module.order.dishes.dao.GoodsDaoNew;
import com.zalnemex.stu.module.order.dishes.goods.DishesGoodsFragment;

import com.zalnemex.stu.module.order.submitorder.activity.SubmitOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import io.realm.Realm;

public class DishesDetailActivityTest extends AppTestBase {

    @Test public void showsDishAndAddsItToCart() throws Exception {
        login();
        Realm realm = Realm.getDefaultInstance();
        // Earlier tests may have left shop 21 in the Realm cart; clearing it makes the sum below
        // exactly one.
        GoodsDaoNew.deleteGoodsBySeller(realm, 21);
        DishesListActivity menu = openMenu(21);
        RecyclerView goods = (RecyclerView) Screens.fragmentView(menu, DishesGoodsFragment.class).findViewById(R.id.mHeadersListView);
        // Row 1 is the first dish under the header; tapping its product area opens the detail
        // screen instead of stepping the count.
        Screens.row(goods, 1).findViewById(R.id.ll_product_holder).performClick();
        Intent open = shadowOf(menu).getNextStartedActivity();
        // Building the activity from the recorded intent passes on whatever extras the menu put in
        // it.
        DishesDetailActivity a = Robolectric.buildActivity(DishesDetailActivity.class, open).setup().get();
        // The nutrition rows arrive after the basic dish data, so the wait is on 520千卡.
        waitFor("detail", () -> Screens.texts(a.getWindow().getDecorView()).contains("520千卡"));
        java.util.List<String> shown = Screens.texts(a.getWindow().getDecorView());
        assertEquals("[牛肉面, ¥15.00, 加入购物车, 手工拉面，清汤牛骨, 营养成分, 含量, 热量, 520千卡, 蛋白质, 24克, 购物车是空的, ¥15.00起送]",
                shown.subList(shown.indexOf("牛肉面"), shown.size()).toString()); // after the phone's fake status bar
        tap(a, R.id.dishes_add_to_cart);
        // The button writes the dish to Realm at once, so the sum over `incart_count` is checked
        // synchronously.
        assertEquals(1, GoodsDaoNew.queryGoodsBySeller(realm, 21).sum("incart_count").intValue());
        // 15.00 for the dish plus 1.00 for its box gives 16.00; the bar updates later, so this is
        // waited for.
        waitFor("cart bar", () -> "共¥16.00".equals(((TextView) a.findViewById(R.id.tv_detail_total_amount)).getText().toString()));
        tap(a, R.id.tv_detail_ok);
        Intent order = shadowOf(a).getNextStartedActivity();
        assertEquals(SubmitOrderActivity.class.getName(), order.getComponent().getClassName());
        // The order screen gets the shop by a plain int id, not the seller object the menu
        // received.
        assertEquals(21, order.getIntExtra("seller_id", 0));
        realm.close();
    }
}
