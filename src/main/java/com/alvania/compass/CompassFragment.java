/*
 * Shows a compass page that turns an arrow to the device heading and shows the current locality
 * with its longitude and latitude. getLayoutId, initViews, loadData and setListeners supply the
 * layout, bind the views, fetch the accelerometer and magnetometer and wire up the location flow.
 * onResume registers the sensors and onPause releases them. Each reading refreshes one of two
 * shared value arrays, from which the azimuth is derived and passed to rotateArrow, which keeps
 * currentDegree as the start of the next turn. The location is fetched after a change on the
 * location live data, or again on return from the settings screen opened with request code 101.
 */
package com.alvania.compass;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Address;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import location.LocationHelper;
import ad.report.JsonUtils;
import app.ads9.Throttle;
import app.map2.MapAuthManager;
import app.resource.PermissionHelper;
import com.zalsaria.keqived.himir.LocationInfo;
import com.welmevex.home.BaseFragment;

import navigate.gnskchdt.gaonengdrive.R;

import cipher.StringDecoder;

public class CompassFragment extends BaseFragment implements SensorEventListener {
    private TextView longitudeText;
    private TextView latitudeText;
    private TextView localityText;
    private Sensor accelerometer;
    private Sensor magnetometer;
    private ImageView arrowImage;
    private ImageView locatingIcon;
    private ImageView compassImage;
    private TextView degreeText;
    private TextView locatingTipText;
    private Animation blinkAnimation;
    private SensorManager sensorManager;
    /**
     * Latest accelerometer and magnetometer readings; each event overwrites only its own array, so
     * every rotation matrix combines the newest sample of both sensors.
     */
    private final float[] accelerometerValues = new float[3];
    private final float[] geomagneticValues = new float[3];
    /**
     * Angle the arrow was last turned to, in whole degrees; it is the start angle of the next
     * RotateAnimation and lets unchanged readings be skipped.
     */
    private int currentDegree = 0;

    /** The compass page; the type (the tab's flag) is kept in the arguments. */
    public static CompassFragment newInstance(int type) {
        CompassFragment fragment = new CompassFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Makes the locating icon blink by fading alpha from 1.0 to 0.3 and back every 500 ms without
     * end; the animation is built once and reused, and any running one is cleared first so a
     * restart begins at full opacity.
     */
    private void startLocatingAnimation() {
        locatingIcon.clearAnimation();
        if (blinkAnimation == null) {
            blinkAnimation = new AlphaAnimation(1.0f, 0.3f);
            blinkAnimation.setInterpolator(new LinearInterpolator());
            blinkAnimation.setRepeatMode(Animation.REVERSE);
            blinkAnimation.setRepeatCount(Animation.INFINITE);
            blinkAnimation.setDuration(500);
        }
        locatingIcon.startAnimation(blinkAnimation);
    }

    // Integer part, then the first two and the next two decimal digits as separate units
    private String formatCoordinate(double coordinate) {
        // A coordinate of exactly zero gets a fixed text instead of digits.
        if (coordinate == 0) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        String longitude = String.valueOf(coordinate);
        String[] split1 = longitude.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringBuilder sb = new StringBuilder(split1[0]);
        sb.append("");
        String twoPart = split1[1];
        // With a fraction part "4074" the result is the integer part, then "40'", then "74" and a
        // closing suffix; "45" or "453" gives "45'" and a suffix, dropping any third digit; a
        // single digit gives only a fixed suffix.
        if (TextUtils.isEmpty(twoPart) || twoPart.length() < 2) {
            sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            if (twoPart.length() < 4) {
                sb.append(twoPart.substring(0, 2));
                sb.append("'");
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                sb.append(twoPart.substring(0, 2));
                sb.append("'");
                sb.append(twoPart.substring(2, 4));
                sb.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        return sb.toString();
    }

    /**
     * A null address means no location: the tip is shown, the locality is hidden and both
     * coordinate texts are reset.
     */
    private void showAddress(Address address) {
        if (address == null) {
            locatingTipText.setVisibility(View.VISIBLE);
            localityText.setVisibility(View.GONE);
            longitudeText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            latitudeText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        locatingTipText.setVisibility(View.GONE);
        localityText.setVisibility(View.VISIBLE);
        // 当前经纬度
        double longitude = address.getLongitude();
        double latitude = address.getLatitude();
        if (longitude == 0 && latitude == 0) {
            longitudeText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
            latitudeText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        String locality = address.getLocality();
        // Coordinates are formatted only when a locality is known; without one only the locality
        // text changes.
        if (TextUtils.isEmpty(locality)) {
            localityText.setText(StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            localityText.setText(locality);
            longitudeText.setText(formatCoordinate(longitude));
            latitudeText.setText(formatCoordinate(latitude));
        }
    }

    private void requestLocationPermission() {
        PermissionHelper.requestPhonePermission(getActivity(), (permissions, grantResults) -> {
            // Only the first entry of grantResults is checked; any result other than denied goes
            // on to the location permission request.
            if (grantResults[0] != PackageManager.PERMISSION_DENIED) {
                MapAuthManager.getInstance().getPermissionChecker().request();
            }
        });
    }

    /**
     * Splits the circle into sectors: within 15 degrees of 0, 90, 180 or 270 (bounds inclusive)
     * the label is empty, and each diagonal sector in between gets its own label. For example 15
     * falls in the first branch, 45 in the second, and 300 reaches the final return, which covers
     * 285 to 345.
     */
    private String directionName(float degree) {
        if (degree <= 15 || degree >= 345) {
            return "";
        } else if (15 < degree && degree < 75) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (75 <= degree && degree <= 105) {
            return "";
        } else if (105 < degree && degree < 165) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (165 <= degree && degree <= 195) {
            return "";
        } else if (195 < degree && degree < 255) {
            return StringDecoder.decode(new byte[]{}, new byte[]{});
        } else if (255 <= degree && degree <= 285) {
            return "";
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{});
    }

    private void rotateArrow(int degree) {
        // Turns the arrow about its centre from the previous angle to the new one.
        Animation rotateAnimation = new RotateAnimation(currentDegree, degree, Animation.RELATIVE_TO_SELF,
                0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // currentDegree is updated before the animation starts, so the next call begins where this
        // one ends.
        currentDegree = degree;
        rotateAnimation.setDuration(200);
        // fillAfter keeps the arrow at the end angle once the 200 ms animation finishes.
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        arrowImage.startAnimation(rotateAnimation);
        degreeText.setText(JsonUtils.formatText(
                StringDecoder.decode(new byte[]{}, new byte[]{}), directionName((float) degree), degree));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_compass;
    }

    @Override
    public void initViews() {
        locatingTipText = (TextView) findViewById(R.id.tv_locating_tip);
        locatingIcon = (ImageView) findViewById(R.id.iv_locating);
        // This view id comes from a different R class than the other views.
        localityText = (TextView) findViewById(com.baidu.navisdk.embed.R.id.tv_position);
        degreeText = (TextView) findViewById(R.id.tv_degree);
        arrowImage = (ImageView) findViewById(R.id.iv_arrow);
        compassImage = (ImageView) findViewById(R.id.iv_compass);
        longitudeText = (TextView) findViewById(R.id.tv_longitude);
        latitudeText = (TextView) findViewById(R.id.tv_latitude);
    }

    private void updateLocation(boolean isClick) {
        // Only a click with location services off opens the settings screen; code 101 lets
        // onActivityResult retry.
        if (isClick && !LocationHelper.isLocationEnabled(getActivity())) {
            LocationHelper.openLocationSettings(getActivity(),
                    101);
        } else {
            startLocatingAnimation();
            // 得到当前地址位置
            Address address = LocationHelper.getCurrentAddress(getActivity());
            // 停止闪烁
            locatingIcon.clearAnimation();
            // 显示地址位置
            showAddress(address);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The retry passes false, so it never reopens the settings screen.
        if (requestCode == 101 && LocationHelper.isLocationEnabled(getActivity())) {
            //再次尝试获取地址
            updateLocation(false);
        }
    }

    @Override
    public void loadData() {
        sensorManager = (SensorManager) getActivity().
                getSystemService(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Either sensor may be null on a device without it; onResume checks both before
        // registering.
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        magnetometer = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    @Override
    public void setListeners() {
        MapAuthManager.getInstance().getLocationLiveData().observe(this, new Observer<LocationInfo>() {
            @Override
            public void onChanged(LocationInfo locationInfo) {
                // The observer removes itself on its first change, so the location is updated once
                // per setListeners call, as a click so that disabled location services lead to
                // settings.
                MapAuthManager.getInstance().getLocationLiveData().removeObserver(this);
                updateLocation(true);
            }
        });
        //点击获取地址
        Throttle.setClickThrottle(findViewById(R.id.btn_locate), () -> requestLocationPermission());
        // With permission already granted the location check is requested at once; otherwise the
        // no-location state is shown.
        boolean isHaspping = LocationHelper.hasLocationPermission(getActivity());
        if (isHaspping) {
            // 请求定位权限
            MapAuthManager.getInstance().getPermissionChecker().request();
        } else {
            showAddress(null);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Holds the activity's lock while the shared arrays are written and read.
        synchronized (getActivity()) {
            if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
                System.arraycopy(sensorEvent.values, 0, accelerometerValues, 0, 3);
            } else if (sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
                System.arraycopy(sensorEvent.values, 0, geomagneticValues, 0, 3);
            }
            float[] rotationMatrix = new float[9];
            // Fails until both sensors have supplied usable readings; the event is then skipped.
            boolean success = SensorManager.getRotationMatrix(rotationMatrix, null, accelerometerValues,
                    geomagneticValues);
            if (success) {
                float[] orientation = new float[3];
                SensorManager.getOrientation(rotationMatrix, orientation);
                // getOrientation gives the azimuth in radians between -π and π, so this is -180 to
                // 180 degrees.
                float degree = (float) Math.toDegrees(orientation[0]);
                // Azimuth normalized to [0, 360] and rounded
                int roundDegree = (int) ((degree + 360.0f) % 360.0f + 0.5f);
                // A reading that rounds to the current angle starts no new animation.
                if (currentDegree == roundDegree) {
                    return;
                }
                rotateArrow(roundDegree);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both sensors report at normal delay to this listener; a missing one is simply skipped.
        if (sensorManager != null) {
            if (accelerometer != null) {
                sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
            }
            if (magnetometer != null) {
                sensorManager.registerListener(this, magnetometer, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (sensorManager != null) {
            // Unregisters every sensor for this listener, so no readings arrive while paused.
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropped references are safe for onResume, which checks sensorManager for null.
        accelerometer = null;
        magnetometer = null;
        sensorManager = null;
    }

}
