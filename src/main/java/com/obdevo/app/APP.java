/*
 * Keeps the process-wide state in static fields, most of them filled in onCreate: the preferences,
 * the local database, the server address and its derived HTML, picture and update URLs, one OkHttp
 * client and the Retrofit ApiService built on it. A lifecycle callback tracks the live activities
 * so exitAPP can finish them all. A main-thread Handler lets the toast helpers run from any
 * thread. The helpers that use these fields work only after onCreate has run.
 */
package com.obdevo.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.google.gson.GsonBuilder;
import com.obdevo.app.bean.CourseTypeBean;
import com.obdevo.app.bean.LoginBean;
import com.obdevo.app.bean.SysInfoBean;
import com.obdevo.app.ui.bean.VipInfoResult;
import com.obdevo.app.utils.SharedUtils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import org.litepal.LitePal;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: app-wide state and helpers, all static. The server's address is the string
 * resource base_url, or the system property "obdevo.baseUrl" where it is set.
 */
public class APP extends Application {
    public static Context APPcontext;
    public static SharedPreferences shared;
    public static ApiService apiService;
    public static String baseUrl;
    /**
     * Session token read by token() and written to preferences by setLoginOk; the ApiService calls
     * send it as their "token" header.
     */
    public static String token;
    public static LoginBean loginBean;
    public static CourseTypeBean courseType;
    public static SysInfoBean sysInfoBean;
    public static VipInfoResult vipInfoResult;
    public static boolean isOpen;
    public static boolean isDebug;
    public static String htmlUrl;
    public static String picUrl;
    public static String APPupdataUrl;
    public static String versionName;
    public static String projectID = "";
    public static String isLookAnswer = "0";
    public static int dataBaseVersionCode = 1;
    public static int windowWidth, windowHeight;
    private static OkHttpClient client;
    private static Handler mainHandler;
    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        APPcontext = this;
        // Bound to the main looper, so what mLongToast posts runs on the UI thread whichever
        // thread calls it.
        mainHandler = new Handler(Looper.getMainLooper());
        shared = getSharedPreferences("app", MODE_PRIVATE);
        SharedUtils.init(this, "app");
        LitePal.initialize(this);
        // Taken from the manifest's debuggable flag, so the logger prints only in debug builds.
        isDebug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        if (isDebug) Logger.addLogAdapter(new AndroidLogAdapter());
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            versionName = "";
        }
        // Retrofit rejects a base URL that does not end in "/", and the derived URLs are appended
        // straight to it: a base of X/ gives X/html/ and X/files/app.apk.
        baseUrl = System.getProperty("obdevo.baseUrl", getString(R.string.base_url));
        htmlUrl = baseUrl + "html/";
        picUrl = baseUrl;
        APPupdataUrl = baseUrl + "files/app.apk";
        client = new OkHttpClient();
        // Must come after baseUrl is set. Gson parses dates as year-month-day
        // hours:minutes:seconds, and the RxJava adapter makes each ApiService method return an
        // Observable.
        apiService = new Retrofit.Builder().baseUrl(baseUrl).client(client)
                .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build().create(ApiService.class);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) { activities.add(activity); }
            public void onActivityDestroyed(Activity activity) { activities.remove(activity); }
            public void onActivityStarted(Activity activity) { }
            public void onActivityResumed(Activity activity) { }
            public void onActivityPaused(Activity activity) { }
            public void onActivityStopped(Activity activity) { }
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
        });
    }

    public static String token() {
        return token;
    }

    /** Keeps the verified session, so that the next start goes straight in. */
    public static void setLoginOk() {
        // commit writes synchronously, so the flag and the current token are stored when this
        // returns.
        shared.edit().putBoolean("isLogin", true).putString("token", token).commit();
    }

    public static void exitAPP() {
        // Loops over a copy, because onActivityDestroyed removes entries from the list itself.
        for (Activity activity : new ArrayList<>(activities)) activity.finish();
    }

    public static void mToast(String msg) {
        mLongToast(msg, Toast.LENGTH_SHORT);
    }

    /** Shows a toast from any thread; a duration over 2 s is a long toast. */
    public static void mLongToast(String msg, int duration) {
        // Toast.LENGTH_LONG is 1 and LENGTH_SHORT is 0, so milliseconds work too: 3000 gives a
        // long toast, while 1500 or LENGTH_SHORT gives a short one.
        mainHandler.post(() -> Toast.makeText(APPcontext, msg,
                duration > 2000 || duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show());
    }

    /** Scales to width by height; a null height keeps the aspect ratio. */
    public static Bitmap zoomBitmap(Bitmap bitmap, int width, Integer height, boolean filter) {
        // Integer arithmetic, multiplied before dividing: an 800x600 bitmap at width 400 gives 600
        // * 400 / 800 = 300.
        int scaledHeight = height != null ? height : bitmap.getHeight() * width / bitmap.getWidth();
        return Bitmap.createScaledBitmap(bitmap, width, scaledHeight, filter);
    }

    public static Bitmap rotaingImageView(int angle, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Rotates with filtering; createBitmap sizes the result to the rotated bounds, so 90 or
        // 270 degrees swap width and height.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** The preview size whose ratio is closest to w:h. */
    public static Camera.Size getOptimalPreviewSize(List<Camera.Size> sizes, int w, int h) {
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            // Only the aspect ratio counts, not the size. Ties keep the earlier size, and an empty
            // list returns null. For 1920x1080 (1.78), 1280x720 (1.78) beats 640x480 (1.33).
            if (best == null || Math.abs((double) size.width / size.height - (double) w / h) < Math.abs((double) best.width / best.height - (double) w / h))
                best = size;
        }
        return best;
    }

    /**
     * Uploads the file to the object store under remoteDir + fileName on a background thread, then
     * sends the handler what=0 with the file's URL in obj, or what=-1.
     */
    public static void COS(Handler handler, Context context, String localPath, String remoteDir, String fileName) {
        new Thread(() -> {
            // Starts as the failure message, what=-1, and turns into success only on a 2xx reply,
            // with the body text as obj. On any other reply obj stays null; on an exception it
            // holds the exception's message.
            Message msg = Message.obtain(handler, -1);
            Request request = new Request.Builder().url(baseUrl + "cos/" + remoteDir + fileName)
                    .put(RequestBody.create(MediaType.parse("application/octet-stream"), new File(localPath))).build();
            try (Response response = client.newCall(request).execute()) {
                if (response.isSuccessful()) {
                    msg.what = 0;
                    msg.obj = response.body().string();
                }
            } catch (Exception e) {
                msg.obj = e.getMessage();
            }
            handler.sendMessage(msg);
        }).start();
    }
}
