/*
 * Takes a single AMap location fix and looks up places through Android's Geocoder. startLocate
 * builds a fresh client per call, applies the app-wide option when one is set, and shuts the
 * client down on its first callback. searchNearby and startSearch both go through geocode, which
 * runs the blocking Geocoder call on a MyTask background task, maps each Address to a LocalBean
 * and posts the list to the main thread. A null keyword chooses the reverse lookup and the
 * onSearchResult callback. The singleton holds only the application context.
 */
package com.zalnemex.stu.utils;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.zalnemex.stu.bean.LocalBean;
import com.zalnemex.stu.presenter.MyTask;
import com.zalnemex.stu.ui.MyApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 定位（高德，参数取 MyApplication.locationOption）与地址搜索（系统 Geocoder），回调在主线程
 */
public class LocationUtils {
    /**
     * Created lazily under the class lock in getInstance; later contexts passed to getInstance are
     * ignored.
     */
    private static LocationUtils instance;
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 定位结果；失败时各参数为空串
     */
    public interface MLocateListener {
        void onLocated(String province, String latitude, String longitude, String address);
    }

    public interface SearchInterface {
        /**
         * 坐标附近的地点，name 为最近的一个
         */
        void onSearchResult(String name, ArrayList<LocalBean> localBeans);

        /**
         * 关键字搜索到的地点
         */
        void onSearchResults(ArrayList<LocalBean> localBeans);
    }

    private LocationUtils(Context context) {
        // Holding the application context rather than the one passed in lets the static instance
        // outlive any Activity without keeping it alive.
        this.context = context.getApplicationContext();
    }

    public static synchronized LocationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new LocationUtils(context);
        }
        return instance;
    }

    /**
     * 定位一次
     */
    public void startLocate(final MLocateListener listener) {
        // A new client per call, so overlapping calls each get their own fix and listener.
        final AMapLocationClient client = new AMapLocationClient(context);
        if (MyApplication.getInstance() != null && MyApplication.getInstance().locationOption != null) {
            client.setLocationOption(MyApplication.getInstance().locationOption);
        }
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // Stopping and destroying the client on the first callback turns the client into a
                // one-shot request.
                client.stopLocation();
                client.onDestroy();
                // Error code 0 means success; anything else, or a null location, is reported as
                // four empty strings, so callers must test for empty values, not null.
                if (location != null && location.getErrorCode() == 0) {
                    listener.onLocated(location.getProvince(), String.valueOf(location.getLatitude()),
                            String.valueOf(location.getLongitude()), location.getAddress());
                } else {
                    LogUtils.logError(location == null ? "location null" : location.getErrorInfo());
                    listener.onLocated("", "", "", "");
                }
            }
        });
        client.startLocation();
    }

    /**
     * 坐标附近的地点
     */
    public void searchNearby(Activity activity, double latitude, double longitude, SearchInterface callback) {
        geocode(null, latitude, longitude, callback);
    }

    /**
     * 按关键字搜索地点
     */
    public void startSearch(Activity activity, String keyword, SearchInterface callback) {
        // The coordinates are unused here because keyword is not null; a null keyword would
        // instead run a reverse lookup at 0,0 and call onSearchResult.
        geocode(keyword, 0, 0, callback);
    }

    /**
     * keyword 为 null 时按坐标反查，否则按关键字查；结果在主线程交给 callback
     */
    private void geocode(final String keyword, final double latitude, final double longitude, final SearchInterface callback) {
        MyTask.executeTask(true, new Runnable() {
            @Override
            public void run() {
                List<Address> addresses = null;
                try {
                    Geocoder geocoder = new Geocoder(context, Locale.CHINA);
                    // Both lookups ask for at most 10 results in the Chinese locale; an exception,
                    // such as an IOException with no geocoding backend or network, is logged and
                    // leaves addresses null, which becomes an empty list.
                    addresses = keyword == null ? geocoder.getFromLocation(latitude, longitude, 10)
                            : geocoder.getFromLocationName(keyword, 10);
                } catch (Exception e) {
                    LogUtils.logException(e);
                }
                final ArrayList<LocalBean> beans = toLocalBeans(addresses);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (keyword == null) {
                            // The nearest name is the first bean's name, or an empty string when
                            // nothing was found.
                            callback.onSearchResult(beans.isEmpty() ? "" : beans.get(0).getLocalName(), beans);
                        } else {
                            callback.onSearchResults(beans);
                        }
                    }
                });
            }
        });
    }

    private static ArrayList<LocalBean> toLocalBeans(List<Address> addresses) {
        ArrayList<LocalBean> beans = new ArrayList<>();
        if (addresses != null) {
            for (Address a : addresses) {
                // Falls back to the first address line when the feature name is empty; note
                // LocalBean takes longitude before latitude.
                String name = !TextUtils.isEmpty(a.getFeatureName()) ? a.getFeatureName() : a.getAddressLine(0);
                LocalBean bean = new LocalBean(name, String.valueOf(a.getLongitude()), String.valueOf(a.getLatitude()));
                bean.setDetailedAddress(a.getAddressLine(0));
                beans.add(bean);
            }
        }
        return beans;
    }
}
