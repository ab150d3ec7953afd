/*
 * Shows a delivery point from the launching intent as a marker and tracks the user's own position
 * with a rotating arrow marker. Location permission is checked through the dispatcher. Once it is
 * granted, setupMyLocation registers this activity as the map's location source, and activate
 * starts a location client. Its fixes arrive in onLocationChanged, which moves the marker and
 * recentres the camera unless the map was touched in the last five seconds. The orientation sensor
 * turns the marker, and onPause tears down both the location client and the sensor through
 * deactivate.
 */
package com.zalnemex.express.ui;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.zalnemex.express.entity.Logis;
import com.zalnemex.stu.R;
import com.zalnemex.stu.ui.BaseActivity;
import com.zalnemex.stu.ui.BaseFragmentActivity;

public class MultyLocationActivity extends BaseActivity implements SensorEventListener, View.OnClickListener, AMapLocationListener, AMap.OnMapTouchListener, LocationSource {
    private MapView mapView;
    private AMap aMap;
    private SensorManager sensorManager;
    private Sensor sensor;
    /**
     * The user's arrow marker. It stays null until setupMyLocation, which only runs once
     * permission is granted, so sensor updates check for it.
     */
    private Marker userMarker;
    /**
     * Last heading applied to the marker, in degrees within -180..180. It is used to ignore
     * changes below 5 degrees.
     */
    private float lastAngle;
    private LocationSource.OnLocationChangedListener locationChangedListener;
    private AMapLocationClient locationClient;
    private AMapLocationClientOption locationOption;
    /**
     * Wall-clock time of the last applied heading, compared against sensorIntervalMs to drop
     * sensor events that arrive within 100 ms.
     */
    private long lastSensorTime = 0;
    private final int sensorIntervalMs = 100;
    private long lastTouchTime;
    private float minZoom;
    private float maxZoom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multy_location);
        new BaseFragmentActivity.ActionBarBuilder().setTitle(R.string.exp_location).setBackVisibility(0).build();
        mapView = (MapView) findViewById(R.id.map);
        mapView.onCreate(savedInstanceState);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        aMap = mapView.getMap();
        // Either calls startLocationWithPermission now or requests permission, continuing in
        // onRequestPermissionsResult.
        MultyLocationActivityPermissionsDispatcher.requestLocationWithCheck(this);
        showLogisInfo();
    }

    public void showLogisInfo() {
        // The delivery point is optional; without the logisinfo extra nothing is shown. Its
        // coordinates are strings parsed as doubles, so a malformed value throws a
        // NumberFormatException here.
        Logis logis = (Logis) getIntent().getSerializableExtra("logisinfo");
        if (logis != null) {
            TextView tvName = (TextView) findViewById(R.id.tv_name);
            TextView tvAddreess = (TextView) findViewById(R.id.tv_address);
            tvName.setText(logis.getName());
            tvAddreess.setText(logis.getAddress());
            double lat = Double.parseDouble(logis.getLatitude());
            double lon = Double.parseDouble(logis.getLongitude());
            LatLng latlng = new LatLng(lat, lon);
            aMap.addMarker(new MarkerOptions().setFlat(true).draggable(true).position(latlng).icon(BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.coordinate))));
        }

    }


    private void setupMyLocation() {
        userMarker = aMap.addMarker(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap
                .userlocation))).anchor(0.5f, 0.5f).setFlat(true));
        // The built-in location layer is made invisible with transparent colours and a transparent
        // icon, so only userMarker shows the position.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(getResources().getColor(R.color.transparent));
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.transparent));
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.transparent));
        UiSettings uiSettings = aMap.getUiSettings();
        aMap.setMyLocationStyle(myLocationStyle);
        // Registering this activity as the source makes the map call activate and deactivate.
        aMap.setLocationSource(this);
        aMap.getUiSettings().setCompassEnabled(true);
        uiSettings.setMyLocationButtonEnabled(false);

        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        // 设置定位的类型为跟随模式
        aMap.setMyLocationType(2);
        uiSettings.setZoomControlsEnabled(false);
        maxZoom = aMap.getMaxZoomLevel();
        minZoom = aMap.getMinZoomLevel();
        aMap.setOnMapTouchListener(this);//设置地图是否被触摸的监听器
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
        // Only the sensor is re-registered here; the location client stopped in onPause is
        // restarted only through activate.
        registerSensor();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
        // Calls the location-source teardown directly, which stops location updates and the sensor
        // while the screen is not visible.
        deactivate();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }


    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (locationChangedListener != null && amapLocation != null) {
            double lat = amapLocation.getLatitude();
            double lon = amapLocation.getLongitude();
            // A fix is dropped when its latitude or longitude truncates to 0, meaning it lies
            // within one degree of zero. For example, a latitude of 0.6 gives 0 and the fix is
            // skipped.
            if ((int) lat == 0 || (int) lon == 0) {
                return;
            }

            userMarker.setPosition(new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude()));

            // Five billion nanoseconds is 5 s since the last touch.
            if (System.nanoTime() - lastTouchTime > 5000000000l) {//防止在用户的定位跳变 和触摸碰撞
                CameraUpdate update;
                float zoom = aMap.getCameraPosition().zoom;
                // Keeps the user's zoom only inside 15..18: a zoom of 16 stays, while 12 or 19
                // becomes 18.
                if (zoom > 18 || zoom < 15) {
                    zoom = 18;
                }
                update = CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon), zoom);
                aMap.animateCamera(update);
            }
        }
    }

    @Override
    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        locationChangedListener = onLocationChangedListener;
        // The null check on locationOption makes repeated calls reuse the running client.
        // deactivate resets it to null, so the next call builds a new client.
        if (locationOption == null) {
            locationClient = new AMapLocationClient(
                    getApplicationContext());
            locationClient.setLocationListener(this);
            locationOption = new AMapLocationClientOption();
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationOption.setNeedAddress(true);
            locationOption.setOnceLocation(false);
            locationOption.setWifiActiveScan(true);
            locationOption.setMockEnable(false);
            locationOption.setInterval(2000);
            locationClient.setLocationOption(locationOption);
            locationClient.startLocation();
        }
    }

    @Override
    public void deactivate() {
        locationChangedListener = null;
        // Both fields are cleared even if the client was never built, and the sensor is
        // unregistered every time.
        if (locationOption != null && locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationOption = null;
        locationClient = null;
        unregisterSensor();
    }

    public void registerSensor() {
        // Sensor events come at the fastest rate; onSensorChanged throttles them to at most one
        // applied heading per 100 ms.
        sensorManager.registerListener(this,
                sensor, SensorManager.SENSOR_DELAY_FASTEST);

    }

    public void unregisterSensor() {
        sensorManager.unregisterListener(this,
                sensor);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events within 100 ms of the last applied heading are ignored.
        if (System.currentTimeMillis() - lastSensorTime < sensorIntervalMs) {
            return;
        }

        switch (event.sensor.getType()) {
            case Sensor.TYPE_ORIENTATION:
                float x = event.values[0];
                // Adds the screen rotation so the heading is relative to the displayed map, then
                // folds the result into -180..180. For example, a raw 350 with 90 rotation gives
                // 440 % 360 = 80, and a raw 300 with 0 rotation stays 300 and is folded to -60.
                x = (x + getDisplayRotation(this)) % 360;
                if (x > 180) {
                    x -= 360;
                } else if (x < -180) {
                    x += 360;
                }
                // Changes under 5 degrees are ignored and do not reset the throttle timer.
                if (Math.abs(lastAngle - x) < 5) {
                    return;
                }
                lastAngle = x;
                if (userMarker != null) {
                    userMarker.setRotateAngle(-lastAngle);
                }
                lastSensorTime = System.currentTimeMillis();
                break;
            default:
                break;
        }

    }

    /**
     * 获取屏幕旋转角度
     */
    public static int getDisplayRotation(Context mCtx) {

        // Maps the display rotation constant to degrees; 270 is returned as -90, and an unknown
        // value as 0.
        int rotation = ((WindowManager) mCtx

                .getSystemService(Context.WINDOW_SERVICE))

                .getDefaultDisplay().getRotation();

        switch (rotation) {

            case Surface.ROTATION_0:

                return 0;

            case Surface.ROTATION_90:

                return 90;

            case Surface.ROTATION_180:

                return 180;

            case Surface.ROTATION_270:

                return -90;

        }

        return 0;

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Called by the dispatcher once permission is held; the location layer and userMarker exist
     * only after this runs.
     */
    void startLocationWithPermission() {
        setupMyLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MultyLocationActivityPermissionsDispatcher.handleLocationPermissionResult(this, requestCode, grantResults);
    }

    void onLocationPermissionDenied() {
        showMsg("您取消了授权，定位功能将无法使用");
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        // Recorded on every touch to pause camera recentring for 5 s.
        lastTouchTime = System.nanoTime();
    }
}
