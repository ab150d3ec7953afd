/*
 * Tests rating a received order: the rate screen is opened from the order list's button for an
 * order set to status 5, both star bars and per-dish reactions are filled in, and the comment the
 * backend stores is checked. `stars` and `submit` reproduce a finger on a star bar and a press of
 * the submit button, and each submit first lets queued UI work run.
 */
package com.zalnemex.stu.module.order.orderlist.addrate.view;

import static com.zalnemex.stu.module.order.index.ui.activity.OrderIndexActivityTest.login;
import static com.zalnemex.stu.module.order.orderlist.main.view.OrderListActivityTest.submitted;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zalnemex.stu.AppTestBase;
import com.zalnemex.stu.R;
import com.zalnemex.stu.Screens;
import com.zalnemex.stu.module.order.orderlist.main.view.OrderListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class AddRateActivityTest extends AppTestBase {

    /** Touches a star bar at this fraction of its width, as a finger does. */
    static void stars(View bar, float fraction) {
        // Laying the bar out at 500 × 100 gives it a real width, since a bar never attached to a
        // window would otherwise be zero wide and every touch would land at zero.
        bar.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 500, 100);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP at x = 500 × fraction, in the middle of the height, is the only event
        // sent; this test expects 0.99 (x = 495) to give 50 and 0.79 (x = 395) to give 40.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 500 * fraction, 50, 0));
    }

    static void submit(AddRateActivity a) {
        // Posted UI work runs first, so ratings just touched are in place before the button is
        // pressed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        a.findViewById(R.id.single_btn).performClick();
    }

    @Test public void ratesReceivedOrderFromList() throws Exception {
        login();
        int id = submitted("[{\"goods_id\":2101,\"count\":1},{\"goods_id\":2102,\"count\":1}]");
        // Status 5 with 待评价 makes the list row offer 立即评价 on its `sure` button.
        JsonObject order = backend.db().getAsJsonArray("orders").get(0).getAsJsonObject(); // delivered and received
        order.addProperty("status", 5);
        order.addProperty("status_desc", "待评价");
        OrderListActivity list = start(OrderListActivity.class);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.my_recycleView);
        waitFor("order", () -> Screens.rows(rows) == 1);
        Screens.row(rows, 0).findViewById(R.id.sure).performClick(); // 立即评价
        Intent rate = shadowOf(list).getNextStartedActivity();
        AddRateActivity a = Robolectric.buildActivity(AddRateActivity.class, rate).setup().get();

        submit(a);
        // Submitting with nothing filled in is refused with the delivery prompt; once delivery is
        // rated, the quality prompt follows.
        assertEquals(a.getString(R.string.delivery_tv), ShadowToast.getTextOfLatestToast());
        stars(a.findViewById(R.id.rating_rb_delivery), 0.99f);
        submit(a);
        assertEquals(a.getString(R.string.queality_tv), ShadowToast.getTextOfLatestToast());
        stars(a.findViewById(R.id.rating_rb_quality), 0.79f);
        RecyclerView dishes = (RecyclerView) a.findViewById(R.id.dish_recycleView);
        // Row 0 (牛肉面) is marked good and row 1 (鸡蛋面) bad, which the stored comment lists as
        // positive and negative names.
        Screens.row(dishes, 0).findViewById(R.id.good_reputation).performClick();
        Screens.row(dishes, 1).findViewById(R.id.negative_comment).performClick();
        ((EditText) a.findViewById(R.id.et_description)).setText("面很筋道");
        submit(a);
        waitFor("rated", () -> a.isFinishing());
        // Result code 745 is the value this screen is expected to finish with after a successful
        // rating.
        assertEquals(745, shadowOf(a).getResultCode());
        // Index 0 holds the seeded comment, so the new one is appended at 1.
        JsonObject comment = backend.db().getAsJsonArray("comments").get(1).getAsJsonObject();
        assertEquals("[50, 40, 牛肉面, 鸡蛋面, 面很筋道]", "[" + comment.get("delivery_score") + ", " + comment.get("quality_score") + ", "
                + comment.get("positive_names").getAsString() + ", " + comment.get("negative_names").getAsString() + ", "
                + comment.get("content").getAsString() + "]");
        assertEquals(1, order.get("is_cmnt").getAsInt());
        assertEquals(id, comment.get("order_id").getAsInt());
    }
}
