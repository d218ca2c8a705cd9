/*
 * Turns rotation angles posted as messages into requested screen orientations, snapping only when
 * the angle lies within 10 degrees of a quarter turn. The two static flags can block landscape or
 * portrait switches for every handler at once.
 */
package com.obdevo.app.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Handler;
import android.os.Message;

/**
 * Changes the requested orientation of the activity from the rotation
 * angle passed in arg1 of message 888.
 */
public class ChangeOrientationHandler extends Handler {


    /**
     * Static, so one change applies to all handlers.
     */
    public static boolean canHeng = true; // 是否允许切换成横屏
    public static boolean canShu = true; // 是否允许切换成竖屏

    private Activity activity;

    public ChangeOrientationHandler(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 888) {
            // Minus one carries no angle and is ignored; angles outside the four windows, such as
            // 45, leave the orientation as it is.
            if (msg.arg1 != -1) {
                // About 90 degrees gives reverse landscape and about 270 normal landscape; arg1 85
                // gives reverse landscape.
                if (msg.arg1 > 80 && msg.arg1 < 100) {
                    if (canHeng) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    }
                } else if (msg.arg1 > 170 && msg.arg1 < 190) {
                    if (canShu) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    }
                } else if (msg.arg1 > 260 && msg.arg1 < 280) {
                    if (canHeng) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                } else if (msg.arg1 > 350 || msg.arg1 < 10) {
                    if (canShu) {
                        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                }
            }
        }
        super.handleMessage(msg);
    }
}
