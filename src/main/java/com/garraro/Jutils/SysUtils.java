/*
 * Sets the status-bar colour of an activity's window; setStatusBarColor needs API 21 or later.
 */
package com.garraro.Jutils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/** System-bar helpers. */
public class SysUtils {

    /** Paints the activity's status bar with color. */
    public static void setSTATUScolor(Activity activity, int color) {
        Window window = activity.getWindow();
        // A translucent status bar ignores the colour, and without DRAWS_SYSTEM_BAR_BACKGROUNDS
        // the window does not paint it.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }
}
