/*
 * Wraps one private SharedPreferences file behind static put and get helpers. init must run before
 * any other call, because getShared reads the static context and fails while it is still null. put
 * picks the typed setter from the value's runtime class and commits at once, and each getter falls
 * back to a fixed default when the key is absent.
 */
package com.obdevo.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedUtils {
    private static String sharedName = "app";

    private static Context context;
    public static void init(Context appContext, String name){
        sharedName = name;
        context = appContext;
    }
    public static SharedPreferences getShared(){
        return context.getSharedPreferences(sharedName,Context.MODE_PRIVATE);
    }

    /**
     * A value of any other type, such as a Double, or a null value matches no branch, so nothing
     * is written. Each branch opens its own editor, and commit blocks until the write finishes.
     */
    public static void put(String key, Object value){
        if (value instanceof String) {
            getShared().edit().putString(key, (String)value).commit();
        }else if (value instanceof Boolean){
            getShared().edit().putBoolean(key, (Boolean)value).commit();
        }else if (value instanceof Integer){
            getShared().edit().putInt(key, (Integer)value).commit();
        }else if (value instanceof Long){
            getShared().edit().putLong(key, (Long)value).commit();
        }else if (value instanceof Float){
            getShared().edit().putFloat(key, (Float)value).commit();
        }
    }

    /**
     * An absent key yields an empty string. Reading a key that was stored with a different type
     * throws a ClassCastException from SharedPreferences.
     */
    public static String getString(String key){
        return getShared().getString(key,"");
    }

    public static Boolean getBoolean(String key){
        return getShared().getBoolean(key,false);
    }

    /**
     * The -999 default means a stored -999 cannot be told apart from a missing key. getLong and
     * getFloat share the same sentinel.
     */
    public static Integer getInteger(String key){
        return getShared().getInt(key,-999);
    }

    public static Long getLong(String key){
        return getShared().getLong(key,-999);
    }

    public static Float getFloat(String key){
        return getShared().getFloat(key,-999f);
    }
}
