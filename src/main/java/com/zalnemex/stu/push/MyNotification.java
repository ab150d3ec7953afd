/*
 * Builds and posts a system notification for an incoming push, choosing what a tap opens from a
 * routing type and a push code. The constructor first prepares the builder and the
 * NotificationManager in initBuilder, then dispatches on type. One type opens the home screen; the
 * others go through showOrderNotification. That method adds one to the count read through SP for
 * the matched code, builds a two-activity stack with the home screen under the target screen,
 * posts the notification, and broadcasts the code through the application instance. A type or code
 * with no matching branch posts nothing.
 */
package com.zalnemex.stu.push;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v7.app.NotificationCompat;

import com.zalnemex.express.ui.receive.ReceiveExpressDetailActivity;
import com.zalnemex.stu.R;
import com.zalnemex.stu.module.order.orderdetail.view.OrderDetailActivity;
import com.zalnemex.stu.module.order.orderlist.myrate.view.MyRateActivity;
import com.zalnemex.stu.ui.MyApplication;
import com.zalnemex.stu.ui.activities.AnnounceDetailActivity;
import com.zalnemex.stu.ui.activities.HomeActivity;
import com.zalnemex.stu.ui.activities.RepairFinishDetailActivity;
import com.zalnemex.stu.ui.activities.RepairLookCmtActivity;
import com.zalnemex.stu.ui.activities.RepairUnfinishDetailActivity;
import com.zalnemex.stu.ui.activities.SuperviseDetailActivity;
import com.zalnemex.stu.utils.SP;

public class MyNotification {

    /**
     * Both fields are set by initBuilder before any notify call, so notify relies on the
     * constructor having run it first.
     */
    private NotificationManager manager;
    private NotificationCompat.Builder builder;

    public MyNotification(Context context, int code, int recordId, String title, String text, int type) {
        initBuilder(context, title, text);
        switch (type) {
            case 258:
                showHomeNotification(context);
                break;
            case 756:
            case 583:
            case 815:
            case 845:
            case 549:
            case 172:
                showOrderNotification(context, code, type, recordId);
                break;
        }
    }

    /**
     * Fixed request code 258 with FLAG_UPDATE_CURRENT means a later home notification reuses the
     * same PendingIntent and replaces its extras. The fixed notification id 25 likewise makes each
     * new one replace the last.
     */
    private void showHomeNotification(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, HomeActivity.class);
        intent.putExtra("is_push", true);
        intent.putExtra("flag", 258);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 258,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notify(pendingIntent, 25);
    }

    /**
     * navigate to the corresponding page according to the category of push
     */
    private void showOrderNotification(Context context, int code, int category, int recordId) {
        SP.KEY<Integer> key;
        int unreadCount;

        // The current time, truncated to int below, gives each call its own request code, so
        // earlier notifications keep their PendingIntent instead of having it overwritten by
        // FLAG_UPDATE_CURRENT.
        long requestCode = System.currentTimeMillis();
        // Slot 0 restarts the task with HomeActivity at its root. Slot 1 stays null until a branch
        // fills it, and a null slot later means nothing is posted.
        Intent[] intents = new Intent[]{
                Intent.makeRestartActivityTask(new ComponentName(context, HomeActivity.class)),
                null
        };

        // Each matched branch reads the current count for its key with SP.get and puts back that
        // count plus one before choosing the target activity.
        switch (category) {
            // Types 172 and 549 ignore code entirely, so every code routed here opens the same
            // activity.
            case 172:
                unreadCount = SP.get(context, "Push",
                        SP.PushXml.ANNOUNCE.key, SP.PushXml.ANNOUNCE.defaultValue);
                SP.put(context, "Push",
                        SP.PushXml.ANNOUNCE.key, unreadCount + 1);
                intents[1] = new Intent(context, AnnounceDetailActivity.class);
                break;
            case 549:
                unreadCount = SP.get(context, "Push",
                        SP.PushXml.SUPERVISE.key, SP.PushXml.SUPERVISE.defaultValue);
                SP.put(context, "Push",
                        SP.PushXml.SUPERVISE.key, unreadCount + 1);
                intents[1] = new Intent(context, SuperviseDetailActivity.class);
                break;
            case 583:
                switch (code) {
                    case 20100:
                        unreadCount = SP.get(context, "Push",
                                SP.PushXml.REPAIR_UNFINISHED.key, SP.PushXml.REPAIR_UNFINISHED.defaultValue);
                        SP.put(context, "Push",
                                SP.PushXml.REPAIR_UNFINISHED.key, unreadCount + 1);
                        intents[1] = new Intent(context, RepairUnfinishDetailActivity.class);
                        intents[1].setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        break;
                    case 20101:
                    case 20103:
                        unreadCount = SP.get(context, "Push",
                                SP.PushXml.REPAIR_FINISHED.key, SP.PushXml.REPAIR_FINISHED.defaultValue);
                        SP.put(context, "Push",
                                SP.PushXml.REPAIR_FINISHED.key, unreadCount + 1);
                        intents[1] = new Intent(context, RepairFinishDetailActivity.class);
                        break;
                    case 20102:
                        unreadCount = SP.get(context, "Push",
                                SP.PushXml.REPAIR_COMMENT.key, SP.PushXml.REPAIR_COMMENT.defaultValue);
                        SP.put(context, "Push",
                                SP.PushXml.REPAIR_COMMENT.key, unreadCount + 1);
                        intents[1] = new Intent(context, RepairLookCmtActivity.class);
                        break;
                }
                break;
            case 756:
                // For code 11001 only this inner switch matches. Control then falls into the next
                // two inner switches, which match none of 11000 to 11002, so intents[1] keeps the
                // express detail target.
                switch (code) {
                    case 11000:
                        unreadCount = SP.get(context, "Push",
                                SP.PushXml.EXPRESS.key, SP.PushXml.EXPRESS.defaultValue);
                        SP.put(context, "Push",
                                SP.PushXml.EXPRESS.key, unreadCount + 1);
                        intents[1] = new Intent(context, ReceiveExpressDetailActivity.class);
                        break;
                    case 11001:
                        unreadCount = SP.get(context, "Push",
                                SP.PushXml.EXPRESS.key, SP.PushXml.EXPRESS.defaultValue);
                        SP.put(context, "Push",
                                SP.PushXml.EXPRESS.key, unreadCount + 1);
                        intents[1] = new Intent(context, ReceiveExpressDetailActivity.class);
                        break;
                    case 11002:
                        unreadCount = SP.get(context, "Push",
                                SP.PushXml.EXPRESS.key, SP.PushXml.EXPRESS.defaultValue);
                        SP.put(context, "Push",
                                SP.PushXml.EXPRESS.key, unreadCount + 1);
                        intents[1] = new Intent(context, ReceiveExpressDetailActivity.class);
                        break;

                }
                // 不中断：继续匹配外卖与创就业的推送码
            case 815:
                // This switch is reached directly for type 815 or by fall-through from type 756.
                // Codes 20602 and 20603 share one target and one count.
                switch (code) {
                    case 20602:
                    case 20603:
                        unreadCount = SP.get(context, "Push",
                                SP.PushXml.ORDER_DETAIL.key, SP.PushXml.ORDER_DETAIL.defaultValue);
                        SP.put(context, "Push",
                                SP.PushXml.ORDER_DETAIL.key, unreadCount + 1);
                        intents[1] = new Intent(context, OrderDetailActivity.class);
                        break;
                    case 20604:
                        unreadCount = SP.get(context, "Push",
                                SP.PushXml.MY_RATE.key, SP.PushXml.MY_RATE.defaultValue);
                        SP.put(context, "Push",
                                SP.PushXml.MY_RATE.key, unreadCount + 1);
                        intents[1] = new Intent(context, MyRateActivity.class);
                        break;
                }
                // 不中断：继续匹配创就业的推送码
            case 845:
                // Only code 20700 is handled here. For example, code 20701 leaves intents[1] null,
                // and the method returns below. The key appends recordId, which the push service
                // sets to the address id for this type, so each id gets its own count.
                switch (code) {
                    case 20700:
                        key = new SP.KEY<>("push_entrepreneurship" + recordId, 0);
                        unreadCount = SP.get(context, "Push",
                                key.key, key.defaultValue);
                        SP.put(context, "Push",
                                key.key, unreadCount + 1);
                        intents[1] = new Intent(context, HomeActivity.class);
                        break;
                }
                break;
        }
        if (intents[1] == null) {
            return;
        }
        intents[1].setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // 先启动首页再启动目标页，返回时回到首页
        intents[1].putExtra("is_push", true);
        // Every target gets the id under the same ORDER_ID extra, whatever kind of record it is.
        intents[1].putExtra("ORDER_ID", recordId);
        PendingIntent pendingIntent = PendingIntent.getActivities(context, (int) requestCode,
                intents, PendingIntent.FLAG_UPDATE_CURRENT);
        // Using recordId as the notification id means a second push for the same record replaces
        // the earlier notification rather than adding another.
        notify(pendingIntent, recordId);
        // The broadcast is sent only when a target was found, so listeners hear only about pushes
        // that produced a notification.
        Intent intent = new Intent();
        intent.putExtra("push_code", code);
        intent.setAction("push_msg");
        MyApplication.getInstance().sendBroadcast(intent);
    }

    /**
     * Fills the shared builder with the title, the text and the current time, and auto-cancel
     * removes the notification when it is tapped. The content intent is left for notify to set on
     * each call.
     */
    private void initBuilder(Context context, String title, String text) {
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        builder = new NotificationCompat.Builder(context);
        builder.setContentTitle(title)
                .setContentText(text)
                .setWhen(System.currentTimeMillis())
                .setPriority(0)
                .setAutoCancel(true)
                .setOngoing(false)
                .setDefaults(2)
                .setSmallIcon(R.mipmap.icon_notification)//status bar icon
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R
                        .mipmap.ic_launcher));// large icon
    }

    /**
     * which is the notification id; posting again with the same id updates the existing
     * notification instead of adding another.
     */
    private void notify(PendingIntent pendingIntent, int which) {
        builder.setContentIntent(pendingIntent);
        manager.notify(which, builder.build());
    }

}
