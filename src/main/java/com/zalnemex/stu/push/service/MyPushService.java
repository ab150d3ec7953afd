/*
 * An otherwise empty Android service that the push SDK runs in: starting it does nothing more and
 * binding is refused.
 */
package com.zalnemex.stu.push.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 个推推送服务的宿主（PushManager.initialize 传入，在 AndroidManifest 中声明）。
 * 推送连接由个推 SDK 维持，收到的消息交给 {@link MyIntentService}
 */
public class MyPushService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
