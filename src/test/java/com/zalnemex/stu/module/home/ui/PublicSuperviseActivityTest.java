/*
 * Checks the voice section's "more" list of public voices against the backend. The list loads 10
 * voices a page: a fling loads the next page and a pull reloads page 1. A row opens the voice's
 * detail, and the action-bar "+" opens the create screen. Added voices are appended to the live
 * backend list.
 */
package com.zalnemex.stu.module.home.ui;

import static com.zalnemex.stu.Screens.flingToEnd;
import static com.zalnemex.stu.Screens.pull;
import static com.zalnemex.stu.Screens.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalnemex.stu.AppTestBase;
import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.activities.SuperviseCreateActivity;
import com.zalnemex.stu.ui.activities.SuperviseDetailActivity;
import com.zalnemex.stu.ui.views.recycler.LoadingFooter;
import com.zalnemex.stu.ui.views.recycler.RecyclerViewStateUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The voice section's "more": public voices, paged, with refresh; a row opens it, "+" creates one. */
public class PublicSuperviseActivityTest extends AppTestBase {

    @Test public void pagesRefreshesOpensVoicesAndCreates() throws Exception {
        JsonArray voices = backend.db().getAsJsonArray("voices");
        // The ids run from 48 down to 41, which gives 8 copies. With the 4 voices already there,
        // that makes 12: a page of 10 and a page of 2.
        for (int id = 48; id >= 41; id--) { // 12 voices in all
            JsonObject v = voices.get(3).getAsJsonObject().deepCopy();
            v.addProperty("id", id);
            v.addProperty("title", "意见 " + id);
            voices.add(v);
        }
        final PublicSuperviseActivity activity = Robolectric.buildActivity(PublicSuperviseActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_public_list);
        waitFor("first page", () -> rows(list) == 10);

        flingToEnd(list);
        waitFor("second page", () -> rows(list) == 12);
        // The 2-row second page is short, so the footer is already TheEnd when its rows arrive.
        assertEquals(LoadingFooter.State.TheEnd, RecyclerViewStateUtils.getFooterViewState(list));

        pull(activity.findViewById(R.id.srl_list));
        waitFor("page 1 again", () -> rows(list) == 10);

        list.scrollToPosition(0);
        waitFor("row laid out", () -> list.findViewHolderForAdapterPosition(1) != null);
        // The click goes to the ll_root view inside the row, not to the row's item view.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.ll_root).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SuperviseDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Row 1 is expected to be the voice with topicId 51.
        assertEquals(51, detail.getIntExtra("topicId", -1));
        // The default of true means that this check passes only if the detail intent carries a
        // "tag" extra set to false.
        assertFalse(detail.getBooleanExtra("tag", true));

        activity.findViewById(R.id.actionbar_right_icon_iv).performClick();
        assertEquals(SuperviseCreateActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
