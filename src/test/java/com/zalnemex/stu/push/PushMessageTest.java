/*
 * Feeds Getui push messages to MyIntentService the way the SDK hands them over, then checks what
 * the service does with them. A code that has a screen gets a notification keyed by its record id.
 * That notification's pending intent opens home and then the screen; the push also raises one
 * unread counter in the "Push" preferences and sends one "push_msg" broadcast. Codes without a
 * screen post nothing. Opening the screen or tapping the home tile clears the counter, and an
 * announcement push makes the home page reload. A client id from Getui is stored and registered
 * with the backend for the logged-in user. Handling is asynchronous, so each check polls until the
 * last expected broadcast or notification appears.
 */
package com.zalnemex.stu.push;

import static com.zalnemex.stu.Screens.fragmentView;
import static com.zalnemex.stu.Screens.row;
import static com.zalnemex.stu.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.igexin.sdk.message.GTTransmitMessage;
import com.zalnemex.express.ui.receive.ReceiveExpressDetailActivity;
import com.zalnemex.stu.AppTestBase;
import com.zalnemex.stu.R;
import com.zalnemex.stu.model.UserManager;
import com.zalnemex.stu.module.order.orderdetail.view.OrderDetailActivity;
import com.zalnemex.stu.module.order.orderlist.myrate.view.MyRateActivity;
import com.zalnemex.stu.push.service.MyIntentService;
import com.zalnemex.stu.ui.activities.AnnounceActivity;
import com.zalnemex.stu.ui.activities.AnnounceDetailActivity;
import com.zalnemex.stu.ui.activities.HomeActivity;
import com.zalnemex.stu.ui.activities.RepairFinishDetailActivity;
import com.zalnemex.stu.ui.activities.RepairLookCmtActivity;
import com.zalnemex.stu.ui.activities.RepairUnfinishDetailActivity;
import com.zalnemex.stu.ui.activities.SuperviseDetailActivity;
import com.zalnemex.stu.ui.fragments.HomeFragmentNew;
import com.zalnemex.stu.utils.SP;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** Getui pushes handed to MyIntentService: notifications, unread counters, home reload, client id. */
public class PushMessageTest extends AppTestBase {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Created on the first delivery and then reused, so all messages in a test go to one service
     * instance.
     */
    private ServiceController<MyIntentService> service;

    @Test public void notificationOpensTheScreenForItsCode() throws Exception {
        Object[][] cases = { // code, record id, screen, unread counter
                {20301, 112, AnnounceDetailActivity.class, SP.PushXml.ANNOUNCE.key},
                {11000, 501, ReceiveExpressDetailActivity.class, SP.PushXml.EXPRESS.key},
                {11002, 502, ReceiveExpressDetailActivity.class, SP.PushXml.EXPRESS.key},
                {20100, 31, RepairUnfinishDetailActivity.class, SP.PushXml.REPAIR_UNFINISHED.key},
                {20101, 29, RepairFinishDetailActivity.class, SP.PushXml.REPAIR_FINISHED.key},
                {20102, 28, RepairLookCmtActivity.class, SP.PushXml.REPAIR_COMMENT.key},
                {20201, 52, SuperviseDetailActivity.class, SP.PushXml.SUPERVISE.key},
                {20602, 601, OrderDetailActivity.class, SP.PushXml.ORDER_DETAIL.key},
                {20604, 602, MyRateActivity.class, SP.PushXml.MY_RATE.key},
                {20700, 12, HomeActivity.class, "push_entrepreneurship12"}, // its record is the "aid"
        };
        for (Object[] c : cases) {
            int code = (Integer) c[0];
            int id = (Integer) c[1];
            // The counter and the broadcast count are read first, so each row checks its own
            // increase rather than an absolute value.
            int before = unread((String) c[3]);
            int sent = pushBroadcasts().size();
            // Code 20700 carries its record in "aid" with id 0. For example {20700, 12} sends id 0
            // and aid 12, yet its notification is still keyed 12.
            push(code, code == 20700 ? 0 : id, code == 20700 ? id : 0);
            waitFor("push " + code + " handled", () -> pushBroadcasts().size() > sent); // its last step
            // Notifications are keyed by the record id, so each case reads back its own
            // notification.
            Notification n = shadowOf(notifications()).getNotification(id);
            // The saved intents form a back stack: home at index 0 and the code's screen at index
            // 1.
            Intent[] stack = shadowOf(n.contentIntent).getSavedIntents();
            assertEquals(HomeActivity.class.getName(), stack[0].getComponent().getClassName());
            assertEquals(((Class<?>) c[2]).getName(), stack[1].getComponent().getClassName());
            // Every screen gets the record id in the same ORDER_ID extra, including screens that
            // are not about orders.
            assertEquals(id, stack[1].getIntExtra("ORDER_ID", -1));
            assertTrue(stack[1].getBooleanExtra("is_push", false));
            assertEquals(before + 1, unread((String) c[3]));
            // The broadcast at index sent is the first one after this push, and it carries the
            // code.
            assertEquals(code, pushBroadcasts().get(sent).getIntExtra("push_code", 0));
        }
        // The text is the payload's "t" field, which push builds as "消息" followed by the code.
        assertEquals("公告管理", shadowOf(notifications()).getNotification(112).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("消息20301", shadowOf(notifications()).getNotification(112).extras.getString(Notification.EXTRA_TEXT));

        push(10001, 0, 0); // an upgrade opens the home page, which offers it
        // Unlike the other notifications, the upgrade notification holds a single intent rather
        // than a back stack.
        Intent home = shadowOf(waitForNotification(25).contentIntent).getSavedIntent();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(258, home.getIntExtra("flag", 0));
    }

    @Test public void codesWithoutAScreenPostNothing() throws Exception {
        int broadcasts = pushBroadcasts().size();
        // Codes 11003, 20400 and 20605, and below them a message whose payload has no "b" object,
        // must all be handled without a notification or a broadcast.
        push(11003, 701, 0);
        push(20400, 702, 0);
        push(20605, 703, 0);
        deliver(new GTTransmitMessage("appid", "t", "m", "{\"mid\":8}".getBytes(StandardCharsets.UTF_8),
                app.getPackageName(), "cid"));
        push(20301, 111, 0); // handled after the ones above, its broadcast last
        waitFor("last push handled", () -> pushBroadcasts().size() > broadcasts);
        // Only the marker push's notification and broadcast exist, so none of the earlier messages
        // posted either one.
        assertEquals(1, shadowOf(notifications()).size());
        assertEquals(broadcasts + 1, pushBroadcasts().size());
    }

    @Test public void openingTheScreenClearsItsCounter() throws Exception {
        Object[][] cases = {
                {20301, 112, SP.PushXml.ANNOUNCE.key},
                {20201, 52, SP.PushXml.SUPERVISE.key},
                {20100, 31, SP.PushXml.REPAIR_UNFINISHED.key},
                {20101, 29, SP.PushXml.REPAIR_FINISHED.key},
                {20102, 28, SP.PushXml.REPAIR_COMMENT.key},
        };
        for (Object[] c : cases) {
            push((Integer) c[0], (Integer) c[1], 0);
            Intent[] stack = shadowOf(waitForNotification((Integer) c[1]).contentIntent).getSavedIntents();
            // One push raises the counter to 1; creating the target screen from the notification's
            // own intent must bring it back to 0.
            assertEquals(1, unread((String) c[2]));
            @SuppressWarnings("unchecked")
            Class<Activity> screen = (Class<Activity>) Class.forName(stack[1].getComponent().getClassName());
            Robolectric.buildActivity(screen, stack[1]).create();
            // The short class name is the failure message, naming the screen that did not clear
            // its counter.
            assertEquals(stack[1].getComponent().getShortClassName(), 0, unread((String) c[2]));
        }
    }

    @Test public void homeReloadsOnPushAndItsTileClearsTheCounter() throws Exception {
        backend.db().getAsJsonObject("upgrade").addProperty("version_code", 1); // no upgrade dialog
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View root = fragmentView(home, HomeFragmentNew.class);
        RecyclerView tiles = (RecyclerView) root.findViewById(R.id.gv_exit);
        View sections = root.findViewById(R.id.ll_list_root);
        // Home must have finished its first load before login, so the reload below can be detected
        // by the new title.
        waitFor("home page", () -> tiles.getAdapter() != null && texts(sections).contains("期末考试安排"));
        UserManager.getInstance().login(app, "13800000001", "123456", null);
        waitFor("login", () -> UserManager.getInstance().isLoggedIn());

        // A copy of the first notice with a new id and title replaces it, so only a reload can
        // show the new title.
        JsonObject notice = backend.db().getAsJsonArray("notices").get(0).getAsJsonObject().deepCopy();
        notice.addProperty("id", 113);
        notice.addProperty("title", "新学期选课通知");
        backend.db().getAsJsonArray("notices").set(0, notice);
        push(20301, 113, 0);
        waitFor("home reloaded", () -> texts(sections).contains("新学期选课通知"));
        // Tile 2 is the announcements tile; its badge shows the unread count of 1.
        waitFor("badge on the announcements tile", () -> badge(tiles, 2).getVisibility() == View.VISIBLE);
        assertEquals("1", badge(tiles, 2).getText().toString());

        row(tiles, 2).performClick();
        assertEquals(AnnounceActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, unread(SP.PushXml.ANNOUNCE.key));
        // The tile click clears the counter and hides the badge in the same pass, so no polling is
        // needed.
        assertEquals(View.GONE, badge(tiles, 2).getVisibility());
    }

    @Test public void clientIdFromGetuiIsStoredAndRegisteredForTheUser() throws Exception {
        // A plain string in the "message" extra is taken as a new client id rather than as a push.
        deliver("cid-getui-1"); // logged out: kept for later
        waitFor("client id stored", () -> "cid-getui-1".equals(SP.get(app, "Push", SP.PushXml.CLIENT_ID.key, (String) null)));

        UserManager.getInstance().login(app, "13800000001", "123456", null);
        waitFor("token registered at login", () -> backend.pushTokens(1).contains("cid-getui-1"));
        // The backend keeps tokens by client id, each with a platform and a package name.
        JsonObject token = backend.db().getAsJsonObject("push_tokens").getAsJsonObject("cid-getui-1");
        assertEquals("android", token.get("platform").getAsString());
        assertEquals(app.getPackageName(), token.get("pkg_name").getAsString());

        deliver("cid-getui-2"); // a new id while logged in is registered at once
        waitFor("new token registered", () -> backend.pushTokens(1).contains("cid-getui-2"));

        UserManager.getInstance().logout();
        waitFor("token cancelled on logout", () -> !backend.pushTokens(1).contains("cid-getui-2"));
    }

    /** Hands one message to MyIntentService as Getui does, in the extra "message"; it is handled on the service's thread. */
    private void deliver(Serializable message) {
        if (service == null) {
            service = Robolectric.buildService(MyIntentService.class).create();
        }
        // Every call uses flags 0 and start id 1 and runs onStartCommand with the new intent.
        service.withIntent(new Intent(app, MyIntentService.class).putExtra("message", message)).startCommand(0, 1);
    }

    private void push(int code, int id, int aid) {
        // For example, push(20301, 112, 0) sends
        // {"mid":7,"b":{"c":20301,"t":"消息20301","id":112,"aid":0}}. The task and message ids are
        // also built from the record id.
        String payload = "{\"mid\":7,\"b\":{\"c\":" + code + ",\"t\":\"消息" + code + "\",\"id\":" + id + ",\"aid\":" + aid + "}}";
        deliver(new GTTransmitMessage("appid", "task" + id, "msg" + id, payload.getBytes(StandardCharsets.UTF_8),
                app.getPackageName(), "cid"));
    }

    private Notification waitForNotification(int id) throws Exception {
        // Polls the shadow notification manager until something is posted under that id, then
        // returns it.
        waitFor("notification " + id, () -> shadowOf(notifications()).getNotification(id) != null);
        return shadowOf(notifications()).getNotification(id);
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private int unread(String key) {
        // Reads the int counter from the "Push" preferences file, with 0 when the key is absent.
        return SP.get(app, "Push", key, 0);
    }

    private List<Intent> pushBroadcasts() {
        List<Intent> out = new ArrayList<>();
        // Keeps only intents with the "push_msg" action, in the order they were sent, so indexes
        // match send order.
        for (Intent i : new ArrayList<>(shadowOf(app).getBroadcastIntents())) { // (the service's thread adds to it)
            if ("push_msg".equals(i.getAction())) {
                out.add(i);
            }
        }
        return out;
    }

    private static TextView badge(RecyclerView tiles, int position) {
        // Each tile row keeps a View array in its tag, and element 1 of that array is the badge
        // text.
        return (TextView) ((View[]) row(tiles, position).getTag())[1];
    }
}
