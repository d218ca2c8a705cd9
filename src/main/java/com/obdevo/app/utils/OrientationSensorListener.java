package com.obdevo.app.utils;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Handler;

/**
 * Turns accelerometer readings into a rotation angle and sends it to the handler as message 888
 * (arg1 = degrees 0..359, -1 when the device lies flat), as ChangeOrientationHandler reads it.
 * 0 is upright, 90 has the left side at the top, 180 is upside down, 270 has the right side at
 * the top.
 */
public class OrientationSensorListener implements SensorEventListener {
    private Handler handler;

    public OrientationSensorListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = -event.values[0], y = -event.values[1], z = -event.values[2];
        int angle = -1;
        // Undetermined when gravity lies mostly along z (the screen faces up or down).
        if ((x * x + y * y) * 4 >= z * z) {
            angle = 90 - Math.round((float) Math.toDegrees(Math.atan2(-y, x)));
            angle = (angle % 360 + 360) % 360;
        }
        handler.obtainMessage(888, angle, 0).sendToTarget();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
