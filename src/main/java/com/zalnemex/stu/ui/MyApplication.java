/*
 * Application entry point that sets up process-wide services in onCreate. In order, these are the
 * Realm database, a main-thread Handler, the shared OkHttp client with persistent cookies, push
 * registration, Umeng analytics settings and AMap location options; UserManager is then asked to
 * ensure a login. Each third-party setup sits in its own try block, so a failure is logged and the
 * remaining steps still run. The static instance and handler are set inside onCreate and exposed
 * through getInstance and getMainHandler.
 */
package com.zalnemex.stu.ui;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.support.multidex.MultiDex;

import com.amap.api.location.AMapLocationClientOption;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.zalnemex.stu.BuildConfig;
import com.zalnemex.stu.model.UserManager;
import com.zalnemex.stu.push.service.MyIntentService;
import com.zalnemex.stu.push.service.MyPushService;
import com.zalnemex.stu.utils.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.cookie.CookieJarImpl;
import com.zhy.http.okhttp.cookie.store.PersistentCookieStore;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class MyApplication extends Application {

    /**
     * Created in onCreate on the main thread, so it posts to the main looper. It is null before
     * onCreate.
     */
    private static Handler mainHandler;
    private static MyApplication instance;
    public AMapLocationClientOption locationOption = null;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that anything later in onCreate can already reach the application through
        // getInstance.
        instance = this;
        initRealm(this);
        mainHandler = new Handler();
        //===== OkHttp =====
        try {
            CookieJarImpl cookieJar = new CookieJarImpl(new PersistentCookieStore(getApplicationContext()));
            // Connect timeout is 10 s and write timeout is 20 s. The read timeout comes from
            // BuildConfig.connectTimeout, also in milliseconds.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                    .readTimeout(BuildConfig.connectTimeout.intValue(), TimeUnit.MILLISECONDS)
                    .writeTimeout(20000, TimeUnit.MILLISECONDS)
                    .cookieJar(cookieJar);
            // With -Dcampus.api=http://host:port every request goes to that server, path kept.
            final HttpUrl api = HttpUrl.parse(System.getProperty("campus.api", ""));
            // A null parse result means no rewriting interceptor is added, and requests keep their
            // own URLs.
            if (api != null) {
                builder.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        // Only scheme, host and port are replaced, while path, query and headers
                        // are kept. A request for /orders?page=2 therefore goes to the same path
                        // on the configured server, and OkHttp supplies 80 or 443 when the
                        // property names no port.
                        return chain.proceed(request.newBuilder().url(request.url().newBuilder()
                                .scheme(api.scheme()).host(api.host()).port(api.port()).build()).build());
                    }
                });
            }
            OkHttpUtils.initClient(builder.build());
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        //===== PUSH =====
        try {
            // Registers MyPushService with the push SDK and MyIntentService as the receiver of
            // push intents, both through the application context.
            PushManager.getInstance().initialize(this.getApplicationContext(), MyPushService.class);
            PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), MyIntentService.class);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        //===== 友盟统计 ====
        try {
            // Automatic activity duration tracking is turned off. BaseActivity and BaseFragment
            // report their pages explicitly with onPageStart and onPageEnd.
            MobclickAgent.openActivityDurationTrack(false);
            MobclickAgent.enableEncrypt(true);
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        //===== 高德地图 =====
        try {
            initLocationOption();
        } catch (Exception e) {
            LogUtils.logException(e);
        }
        // Runs last, after the HTTP client has been installed.
        UserManager.getInstance().ensureLogin(this, null);
    }

    // 初始化定位参数配置
    private void initLocationOption() {
        // 初始化AMapLocationClientOption对象
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置返回的完整地址。此处是反地址描述。
        locationOption.setNeedAddress(true);
        //设置是否只定位一次,默认为false
        locationOption.setOnceLocation(false);
        //设置是否强制刷新WIFI，默认为强制刷新
        locationOption.setWifiActiveScan(true);
        //设置是否允许模拟位置,默认为false，不允许模拟位置
        locationOption.setMockEnable(false);
        //设置定位间隔,单位毫秒,默认为2000ms
        locationOption.setInterval(2000);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed in attachBaseContext, before onCreate, so classes in secondary dex files can
        // load during startup.
        MultiDex.install(this);
    }

    public static Handler getMainHandler() {
        return mainHandler;
    }

    public void initRealm(Context context) {
        Realm.init(this);
        // Schema version 1 with deleteRealmIfMigrationNeeded. If the stored data does not match
        // the current schema, the local database is deleted and recreated instead of migrated.
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder()
                .schemaVersion(1L)
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(realmConfiguration);
    }
}
