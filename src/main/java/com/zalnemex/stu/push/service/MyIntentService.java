/*
 * Receives callbacks from the Getui push SDK and turns incoming messages into notifications.
 * onReceiveMessageData acknowledges each message, parses its payload as GetuiBean JSON, and maps
 * the range of the category code to a title and routing type for MyNotification. onReceiveClientId
 * hands the client id to the main handler. There it is saved, and UserManager.registerPushToken is
 * called if a user is logged in. Command results are only logged.
 */
package com.zalnemex.stu.push.service;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.zalnemex.stu.model.UserManager;
import com.zalnemex.stu.push.GetuiBean;
import com.zalnemex.stu.push.MyNotification;
import com.zalnemex.stu.ui.MyApplication;
import com.zalnemex.stu.utils.LogUtils;
import com.zalnemex.stu.utils.SP;

public class MyIntentService extends GTIntentService {

    public MyIntentService() {
        LogUtils.logDebug("MyIntentService");
    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        LogUtils.logDebug("onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // The acknowledgement uses action id 90001 and is sent before the payload is inspected, so
        // it goes out even when parsing later returns early.
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        LogUtils.logDebug("call sendFeedbackMessage = " + (result ? "success" : "failed"));

        LogUtils.logDebug("onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageid + "\npkg = " + pkg
                + "\ncid = " + cid);

        if (payload == null) {
            LogUtils.logError("receiver payload = null");
        } else {
            // new String(byte[]) decodes using the platform default charset.
            String data = new String(payload);
            LogUtils.logDebug("receiver payload = " + data);
            GetuiBean bean = new Gson().fromJson(data, GetuiBean.class);
            // A null bean or a missing nested payload ends handling without the closing log line.
            if (bean == null || bean.getPayload() == null)
                return;
            int code = bean.getPayload().getCategory();
            int recordId = bean.getPayload().getRecordId();
            // Empty or missing text falls back to a fixed default message.
            String text = TextUtils.isEmpty(bean.getPayload().getText()) ? "您有一条新的消息" : bean.getPayload().getText();
            LogUtils.logDebug("code==" + code);
            // Ranges are half-open and checked in order: code 11001 lies in [11000, 12000) and
            // becomes type 756. Codes in the gaps, such as 10100 to 10999, 12000 to 20099 or 20400
            // to 20599, and any code below 10000 post nothing and reach the end log.
            if (code >= 10000 && code < 10100) {
                new MyNotification(context, code, recordId, "应用升级", text, 258);
                return;
            } else if (code >= 11000 && code < 12000) {
                new MyNotification(context, code, recordId, "快件提醒", text, 756);
                return;
            } else if (code >= 20100 && code < 20200) {
                new MyNotification(context, code, recordId, "网络报修", text, 583);
                return;
            } else if (code >= 20200 && code < 20300) {
                new MyNotification(context, code, recordId, "服务监督", text, 549);
                return;
            } else if (code >= 20300 && code < 20400) {
                new MyNotification(context, code, recordId, "公告管理", text, 172);
                return;
            } else if (code >= 20600 && code < 20700) {
                new MyNotification(context, code, recordId, "外卖管理", text, 815);
                return;
            } else if (code >= 20700) {
                int addressId = bean.getPayload().getAddressId();
                new MyNotification(context, code, addressId, "创就业", text, 845);
            }
        }
        LogUtils.logDebug("-------------------结束------------------------");

    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        LogUtils.logError("onReceiveClientId -> " + "clientid = " + clientid);
        sendToHandler(clientid, 1);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        LogUtils.logDebug("onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMsg) {
        LogUtils.logDebug("onReceiveCommandResult -> " + cmdMsg);

        // Only two action values are unpacked, each by casting to its matching subclass; the line
        // above only logs the others.
        int action = cmdMsg.getAction();

        if (action == 10009) {
            logSetTagResult((SetTagCmdMessage) cmdMsg);
        } else if ((action == 10006)) {
            logFeedbackResult((FeedbackCmdMessage) cmdMsg);
        }
    }

    private void logSetTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();

        String text = "设置标签失败, 未知异常";
        // The code string must parse as an integer, or Integer.valueOf throws
        // NumberFormatException. Codes not listed keep the initial unknown-error text, the same
        // text as 20005.
        switch (Integer.valueOf(code)) {
            case 0:
                text = "设置标签成功";
                break;
            case 20001:
                text = "设置标签失败, tag数量过大, 最大不能超过200个";
                break;
            case 20002:
                text = "设置标签失败, 频率过快, 两次间隔应大于1s且一天只能成功调用一次";
                break;
            case 20003:
                text = "设置标签失败, 标签重复";
                break;
            case 20004:
                text = "设置标签失败, 服务未初始化成功";
                break;
            case 20005:
                text = "设置标签失败, 未知异常";
                break;
            case 20006:
                text = "设置标签失败, tag 为空";
                break;
            case 20008:
                text = "还未登陆成功";
                break;
            case 20009:
                text = "该应用已经在黑名单中,请联系售后支持!";
                break;
            case 20010:
                text = "已存 tag 超过限制";
                break;
            default:

                break;
        }
        LogUtils.logDebug("settag result sn = " + sn + ", code = " + code + ", text = " + text);
    }

    private void sendToHandler(final String cid, int what) {
        // 在主线程保存 client id，已登录时重新登记推送 token
        Message msg = Message.obtain(MyApplication.getMainHandler(), new Runnable() {
            @Override
            public void run() {
                SP.put(MyApplication.getInstance(), "Push", SP.PushXml.CLIENT_ID.key, cid);
                if (UserManager.getInstance().isLoggedIn()) {
                    UserManager.getInstance().registerPushToken(MyApplication.getInstance());
                }
            }
        });
        // what and obj travel with the message, but because it was obtained with a Runnable, the
        // Handler runs that callback instead of handleMessage.
        msg.what = what;
        msg.obj = cid;
        msg.sendToTarget();
    }

    /**
     * Only logs the fields of the feedback result; nothing is stored or acted on.
     */
    private void logFeedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();

        LogUtils.logDebug("onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid + "\nresult = " + result
                + "\ncid = " + cid + "\ntimestamp = " + timestamp);
    }
}
