/*
 * Forwards messages to the Logger library at error, warning, info, debug or JSON level, but only
 * while APP.isDebug is true. The flag is read on every call, so changing it at run time turns
 * logging on or off at once.
 */
package com.obdevo.app.utils;

import com.orhanobut.logger.Logger;
import com.obdevo.app.APP;

public class L {
    public static void e(String message) {
        if (APP.isDebug) {
            Logger.e(message);
        }
    }

    public static void w(String message) {
        if (APP.isDebug) {
            Logger.w(message);
        }

    }
    public static void i(String message) {
        if (APP.isDebug) {
            Logger.i(message);
        }

    }
    public static void d(String message) {
        if (APP.isDebug) {
            Logger.d(message);
        }

    }
    public static void Json(String message) {
        if (APP.isDebug) {
            Logger.json(message);
        }
    }

}
