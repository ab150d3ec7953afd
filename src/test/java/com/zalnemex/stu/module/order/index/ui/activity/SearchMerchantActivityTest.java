/*
 * Tests merchant search: the search screen is opened from the shop list's filter, a keyword is
 * typed and sent with Enter, and results, the empty state, the saved search history and the
 * loading dialog after a failed request are checked. `search` reproduces the focus, text and key
 * steps a user takes, in the order the screen relies on.
 */
package com.zalnemex.stu.module.order.index.ui.activity;

import static com.zalnemex.stu.module.order.index.ui.activity.OrderIndexActivityTest.login;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;

import com.zalnemex.stu.AppTestBase;
import com.zalnemex.stu.R;
import com.zalnemex.stu.Screens;
import com.zalnemex.stu.bean.order.index.ShopItemBean;
import com.zalnemex.stu.module.order.dishes.DishesListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SearchMerchantActivityTest extends AppTestBase {

    static void search(SearchMerchantActivity a, String keyword) {
        EditText input = (EditText) a.findViewById(R.id.et_filter);
        // Focus is given to the field and recorded as the activity's current focus before typing,
        // as the comment says a user does by tapping it first.
        input.requestFocusFromTouch(); // the user taps the field before typing
        shadowOf(a).setCurrentFocus(input);
        input.setText(keyword);
        // Only a key-down Enter is sent; that event is what starts the search here.
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }

    @Test public void searchesShopsByNameAndKeepsHistory() throws Exception {
        login();
        OrderIndexActivity index = start(OrderIndexActivity.class);
        index.findViewById(R.id.tv_filter).performClick();
        Intent open = shadowOf(index).getNextStartedActivity();
        SearchMerchantActivity a = Robolectric.buildActivity(SearchMerchantActivity.class, open).setup().get();
        search(a, "面");
        RecyclerView results = (RecyclerView) a.findViewById(R.id.search_merchant_recycleView);
        // Of the two seeded shops, only one name contains 面, so exactly one result is expected.
        waitFor("results", () -> results.getAdapter().getItemCount() == 1);
        // The decor view's texts begin with the typed keyword in the search field, followed by the
        // result row.
        assertEquals("[面, 一品面馆, ¥15.00起送, 配送费¥2.00]", Screens.texts(a.getWindow().getDecorView()).toString());
        Screens.row(results, 0).findViewById(R.id.ll_merchant_view_holder).performClick();
        Intent menu = shadowOf(a).getNextStartedActivity();
        assertEquals(DishesListActivity.class.getName(), menu.getComponent().getClassName());
        assertEquals(21, ((ShopItemBean) menu.getParcelableExtra("seller_info")).id);
        // A keyword matching no shop name should lead to the 无结果 text instead of rows.
        search(a, "火锅");
        waitFor("no result", () -> Screens.texts(a.getWindow().getDecorView()).contains("无结果"));
        // History is read straight from the `Passport` preferences in private mode, under the key
        // `search_history`; both keywords must be there after the two searches.
        String history = org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("Passport", 0).getString("search_history", "");
        // The stored history is the assertion message, so a failure shows what was saved.
        assertEquals(history, true, history.contains("面") && history.contains("火锅"));
    }

    @Test public void failedSearchEndsTheSpinnerAndLetsTheUserSearchAgain() throws Exception {
        login();
        OrderIndexActivity index = start(OrderIndexActivity.class);
        index.findViewById(R.id.tv_filter).performClick();
        Intent open = shadowOf(index).getNextStartedActivity();
        // Replies the shop list is still waiting for are let through first, so that stopping the
        // backend fails only the search.
        waitForReplies();
        backend.stop(); // nothing answers: the search fails
        try {
            SearchMerchantActivity a = Robolectric.buildActivity(SearchMerchantActivity.class, open).setup().get();
            search(a, "面");
            // The dialog is shown as soon as the search is sent and must be dismissed once the
            // request fails; repeating this proves a failed search does not stop the next one.
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            waitFor("failure", () -> !ShadowDialog.getLatestDialog().isShowing());
            search(a, "面"); // sent again
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            waitFor("second failure", () -> !ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // `backend.start()` returns the new server's address, which is written to the
            // `campus.api` property the app reads, so later tests get fresh seed data.
            System.setProperty("campus.api", backend.start()); // a new server, seeded afresh, for later tests
        }
    }
}
