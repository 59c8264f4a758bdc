package com.zentario.mobile.view.nearby;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Follows the device heading (the orientation sensor's azimuth) between start and stop, for the
 * direction of the "my location" mark on the nearby maps.
 */
public class MyOrientationListener implements SensorEventListener {
    private final SensorManager mSensorManager;
    /** 当前方向, degrees from north */
    private float lastX;
    private OnOrientationListener mOnOrientationListener;

    public MyOrientationListener(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * 开始监听; nothing happens on a device without the sensor.
     */
    @SuppressWarnings("deprecation")
    public void start() {
        if (mSensorManager == null) {
            return;
        }
        Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if (sensor != null) {
            mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    /**
     * 停止监听
     */
    public void stop() {
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
            lastX = event.values[SensorManager.DATA_X];
            if (mOnOrientationListener != null) {
                mOnOrientationListener.onOrientationChanged(lastX);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void setOnOrientationListener(OnOrientationListener onOrientationListener) {
        mOnOrientationListener = onOrientationListener;
    }

    /**
     * Receives the new heading, degrees from north.
     */
    public interface OnOrientationListener {
        void onOrientationChanged(float x);
    }
}
