package com.zalnemex.stu.module.home.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalnemex.stu.AppTestBase;
import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.activities.RepairActivity;
import com.zalnemex.stu.ui.activities.RepairFinishDetailActivity;
import com.zalnemex.stu.ui.activities.RepairUnfinishDetailActivity;
import com.zalnemex.stu.ui.views.recycler.HeaderAndFooterRecyclerViewAdapter;
import com.zalnemex.stu.ui.views.recycler.LoadingFooter;
import com.zalnemex.stu.ui.views.recycler.RecyclerViewStateUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The repair section's "more": campus repair orders, paged, with refresh; rows open details. */
public class MoreRepairActivityTest extends AppTestBase {

    /** Rows of the list (without the footer). */
    static int rows(RecyclerView list) {
        return ((HeaderAndFooterRecyclerViewAdapter) list.getAdapter()).getInnerAdapter().getItemCount();
    }

    /** Drags the list up with a finger, slowly (no fling), until it shows its end. */
    static void scrollToEnd(RecyclerView list) throws Exception {
        float x = list.getWidth() / 2f;
        float bottom = list.getHeight() - 5;
        for (int drag = 0; drag < 20 && list.canScrollVertically(1); drag++) {
            long t = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bottom, 0));
            for (int step = 1; step <= 20; step++) {
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 50, MotionEvent.ACTION_MOVE, x, bottom - step * bottom / 25, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 2000, MotionEvent.ACTION_UP, x, bottom - 20 * bottom / 25, 0));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static void pull(View refreshView) {
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) refreshView;
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
    }

    @Test public void pagesRefreshesOpensRowsAndAddsRepairs() throws Exception {
        JsonArray orders = backend.db().getAsJsonArray("repair_orders");
        for (int id = 27; id >= 19; id--) { // 13 orders in all
            JsonObject o = orders.get(3).getAsJsonObject().deepCopy();
            o.addProperty("id", id);
            o.addProperty("desc", "报修 " + id);
            orders.add(o);
        }
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MoreRepairActivity.class).putExtra("APP_NAME", "网络报修");
        final MoreRepairActivity activity = Robolectric.buildActivity(MoreRepairActivity.class, start).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_public_list);
        waitFor("first page", () -> rows(list) == 10);

        scrollToEnd(list);
        waitFor("second page", () -> rows(list) == 13);
        assertEquals(LoadingFooter.State.TheEnd, RecyclerViewStateUtils.getFooterViewState(list));

        pull(activity.findViewById(R.id.srl_list));
        waitFor("page 1 again", () -> rows(list) == 10);

        list.scrollToPosition(0);
        tapRow(list, 0); // order 31: waiting
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(RepairUnfinishDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(31, detail.getIntExtra("repair_id", -1));
        tapRow(list, 2); // order 29: done
        detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(RepairFinishDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(29, detail.getIntExtra("repair_id", -1));

        activity.findViewById(R.id.actionbar_right_icon_iv).performClick();
        assertEquals(RepairActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    static void tapRow(RecyclerView list, int position) throws Exception {
        waitFor("row " + position + " laid out", () -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
