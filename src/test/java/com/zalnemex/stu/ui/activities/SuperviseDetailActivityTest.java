/*
 * Tests cover the topic detail screen. Row 0 of its list is the topic head, and replies follow
 * from row 1 in floor order. Sending a reply trims the input, appends a new floor and raises the
 * reply count both on the head and in the backend, and deleting one's own reply reverses this. The
 * screen can also be opened from a push by "ORDER_ID", which removes the "supervise" badge from
 * the "Push" preferences. A missing id finishes the screen, and an unknown id shows the reload
 * view. The last test seeds 25 replies, pages through two of them and sends one more, then
 * restores the database in finally.
 */
package com.zalnemex.stu.ui.activities;

import static com.zalnemex.stu.Screens.row;
import static com.zalnemex.stu.Screens.rows;
import static com.zalnemex.stu.Screens.texts;
import static com.zalnemex.stu.ui.activities.LoginActivityTest.click;
import static com.zalnemex.stu.ui.activities.LoginActivityTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zalnemex.stu.AppTestBase;
import com.zalnemex.stu.R;
import com.zalnemex.stu.Screens;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

/** A supervise topic with its replies: reply, delete one's own reply. */
public class SuperviseDetailActivityTest extends AppTestBase {

    /**
     * Builds the same extras the tabs send: the topic id, and "tag" true when the user wrote the
     * topic.
     */
    private static SuperviseDetailActivity open(int topicId, boolean mine) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), SuperviseDetailActivity.class)
                .putExtra("topicId", topicId).putExtra("tag", mine);
        return Robolectric.buildActivity(SuperviseDetailActivity.class, i).setup().get();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Returns the live backend record, so counts read after an action reflect the server's state.
     */
    private static JsonObject voice(int id) {
        for (com.google.gson.JsonElement v : backend.db().getAsJsonArray("voices")) {
            if (v.getAsJsonObject().get("id").getAsInt() == id) return v.getAsJsonObject();
        }
        return null;
    }

    @Test public void showsTopicAndRepliesSendsAndDeletesOwnReply() throws Exception {
        LoginActivityTest.loginAs("13800000001", "123456");
        SuperviseDetailActivity a = open(52, false);
        RecyclerView list = (RecyclerView) a.findViewById(R.id.rv_list);
        // rows counts replies only. With row 0 as the head, the four replies sit at rows 1 to 4.
        waitFor("replies", () -> rows(list) == 4);
        View head = row(list, 0);
        assertTrue(text(head, R.id.tv_title).endsWith("食堂饭菜价格偏高"));
        assertEquals("小吴", text(head, R.id.tv_username));
        assertEquals("二食堂-餐饮-价格", text(head, R.id.tv_service_project));
        assertEquals("121", text(head, R.id.tv_read)); // this visit counted
        assertEquals("4", text(head, R.id.tv_comment));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tv_comment_delete).getVisibility()); // the user's own
        assertEquals(View.GONE, row(list, 2).findViewById(R.id.tv_comment_delete).getVisibility());
        assertEquals("官方", text(row(list, 4), R.id.tv_comment_role));
        assertFalse(a.findViewById(R.id.actionbar_right_icon_iv).isShown()); // not the author: no delete

        // Input of spaces only is refused locally with a toast, and no reply is sent.
        type(a, R.id.et_input, "   ");
        click(a, R.id.btn_send);
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        // The surrounding spaces are dropped from the stored reply. It becomes floor 5, the fifth
        // reply.
        type(a, R.id.et_input, "  我也觉得贵 ");
        click(a, R.id.btn_send);
        waitFor("reply listed", () -> rows(list) == 5);
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // A successful send clears the input box.
        assertEquals("", text(a.getWindow().getDecorView(), R.id.et_input));
        assertEquals("5", text(row(list, 0), R.id.tv_comment));
        assertEquals("我也觉得贵", text(row(list, 5), R.id.tv_comment_content));
        assertEquals("5楼", text(row(list, 5), R.id.tv_comment_floor));
        assertEquals(5, voice(52).get("reply_count").getAsInt());

        // Only the user's own reply has a visible delete link. The confirm dialog's positive
        // button performs the deletion.
        row(list, 5).findViewById(R.id.tv_comment_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive_btn).performClick();
        waitFor("reply gone", () -> rows(list) == 4);
        assertEquals(4, voice(52).get("reply_count").getAsInt());
        assertEquals("4", text(row(list, 0), R.id.tv_comment));
    }

    @Test public void pushOpensTopicAndClearsBadgeMissingTopicsAndLoggedOutReplyRefused() throws Exception {
        android.content.SharedPreferences push = RuntimeEnvironment.getApplication().getSharedPreferences("Push", 0);
        // A badge count of 2 under "supervise" is set before the push opens the topic.
        push.edit().putInt("supervise", 2).commit();
        SuperviseDetailActivity pushed = Robolectric.buildActivity(SuperviseDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SuperviseDetailActivity.class)
                        .putExtra("is_push", true).putExtra("ORDER_ID", 50)).setup().get();
        // Topic 50 starts with one reply, and after the load the badge key is removed entirely
        // rather than set to zero.
        waitFor("pushed topic", () -> rows((RecyclerView) pushed.findViewById(R.id.rv_list)) == 1);
        assertFalse(push.contains("supervise"));

        // With no extras at all, the toast and the finish happen during setup, so no wait is
        // needed.
        SuperviseDetailActivity none = Robolectric.buildActivity(SuperviseDetailActivity.class).setup().get();
        assertEquals("没有该帖子详情", ShadowToast.getTextOfLatestToast());
        assertTrue(none.isFinishing());
        // No topic 999 exists in the seed, so the load fails into the view with the reload text.
        SuperviseDetailActivity gone = open(999, false);
        waitFor("error view", () -> texts(gone.findViewById(R.id.alv_load)).contains("重新加载"));

        LoginActivityTest.loginAs("13800000001", "123456");
        SuperviseDetailActivity a = open(49, false);
        waitFor("replies", () -> rows((RecyclerView) a.findViewById(R.id.rv_list)) == 1);
        // The session ends after the list has loaded, so only the send is refused. The typed text
        // stays and the backend count remains 1.
        backend.endSessions();
        type(a, R.id.et_input, "周日也开吗");
        click(a, R.id.btn_send);
        waitFor("refusal", () -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertEquals("周日也开吗", text(a.getWindow().getDecorView(), R.id.et_input));
        assertEquals(1, voice(49).get("reply_count").getAsInt());
    }

    @Test public void replyAfterPageTwoListsEachReplyOnce() throws Exception {
        // The voices are copied for restoring, because the reply counts change. The replies array
        // is edited in place, and its own copy is kept for the restore.
        JsonArray voices = backend.db().getAsJsonArray("voices").deepCopy();
        JsonArray replies = backend.db().getAsJsonArray("voice_replies");
        JsonArray seed = replies.deepCopy();
        JsonObject first = null;
        // The loop keeps the last reply of topic 50 in the seed as the template for the copies.
        for (com.google.gson.JsonElement r : replies) {
            if (r.getAsJsonObject().get("voice_id").getAsInt() == 50) first = r.getAsJsonObject();
        }
        for (int layer = 2; layer <= 25; layer++) { // topic 50 with 25 replies
            // The copies get ids 102 to 125 and floors 2 to 25, after the seeded first floor.
            JsonObject r = first.deepCopy();
            r.addProperty("id", 100 + layer);
            r.addProperty("layer_no", layer);
            replies.add(r);
        }
        try {
            LoginActivityTest.loginAs("13800000001", "123456");
            SuperviseDetailActivity a = open(50, false);
            RecyclerView list = (RecyclerView) a.findViewById(R.id.rv_list);
            // Ten replies fit on a page, so two pages show 20 of the 25.
            waitFor("page 1", () -> rows(list) == 10);
            Screens.flingToEnd(list);
            waitFor("page 2", () -> rows(list) == 20);

            type(a, R.id.et_input, "谢谢");
            click(a, R.id.btn_send);
            waitFor("reply sent", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
            // All pending responses are drained so that any reload triggered by the send has
            // finished before the floors are read.
            waitForReplies();
            Set<String> floors = new HashSet<>();
            // Each floor text must occur only once across rows 1 to rows(list). A second listing
            // of a floor fails the test.
            for (int i = 1; i <= rows(list); i++) {
                String floor = text(row(list, i), R.id.tv_comment_floor);
                assertTrue(floor + " listed twice", floors.add(floor));
            }
        } finally {
            // JsonObject.add replaces a member that has the same name, which puts both seed arrays
            // back for later tests.
            backend.db().add("voice_replies", seed);
            backend.db().add("voices", voices);
        }
    }
}
