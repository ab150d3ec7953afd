/*
 * Submits an order, cancels it directly through the test backend, then opens its detail screen and
 * follows the more-state tap to the trace screen. The trace must list the submission and then the
 * cancellation. The time stamp beside each entry is cut out before comparing, so the check does
 * not depend on the clock.
 */
package com.zalnemex.stu.module.order.orderlist.state;

import static com.zalnemex.stu.module.order.index.ui.activity.OrderIndexActivityTest.login;
import static com.zalnemex.stu.module.order.orderlist.main.view.OrderListActivityTest.submitted;
import static com.zalnemex.stu.module.order.submitorder.activity.SubmitOrderActivityTest.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalnemex.stu.AppTestBase;
import com.zalnemex.stu.R;
import com.zalnemex.stu.Screens;
import com.zalnemex.stu.module.order.orderdetail.view.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class OrderStateActivityTest extends AppTestBase {

    @Test public void showsTraceOfOrderFromDetail() throws Exception {
        login();
        int id = submitted("[{\"goods_id\":2101,\"count\":1}]");
        java.util.Map<String, String> cancel = new java.util.HashMap<>();
        cancel.put("sid", com.zalnemex.stu.model.UserManager.getInstance().getUserInfo().session.sid);
        cancel.put("order_id", String.valueOf(id));
        // Cancelling through the backend rather than through the UI gives the trace a second,
        // known entry.
        backend.call("/corbie/pelican/uapp/order/info/cancel", cancel);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("ORDER_ID", id)).setup().get();
        // The order number appears only once the detail reply has been shown, so the tap below
        // reaches a filled screen.
        waitFor("detail", () -> ((TextView) detail.findViewById(R.id.order_num)).getText().length() > 0);
        tap(detail, R.id.more_state);
        Intent open = shadowOf(detail).getNextStartedActivity();
        OrderStateActivity a = Robolectric.buildActivity(OrderStateActivity.class, open).setup().get();
        RecyclerView trace = (RecyclerView) a.findViewById(R.id.my_recycleView);
        waitFor("trace", () -> trace.getAdapter() != null && trace.getAdapter().getItemCount() > 0);
        // The regex removes each ", dd-dd dd:dd" stamp, e.g. "[订单已提交，等待支付, 06-19 12:30, 订单已取消,
        // 06-19 12:31]" becomes the expected text.
        assertEquals("[订单已提交，等待支付, 订单已取消]", Screens.texts(trace).toString().replaceAll(", \\d\\d-\\d\\d \\d\\d:\\d\\d", ""));
    }
}
