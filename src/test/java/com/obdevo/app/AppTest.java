package com.obdevo.app;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdevo.app.bean.CaptchaBean;
import com.obdevo.app.bean.LoginBean;
import com.obdevo.app.bean.req.LoginReq;
import com.obdevo.server.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against one stand-in server, started on a free port for the whole run. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() {
        if (System.getProperty("obdevo.baseUrl") == null)
            System.setProperty("obdevo.baseUrl", StubServer.start(0, null).baseUrl());
    }

    /** Lets the click debouncer's posted re-enable run, so the next test's clicks get through. */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper while the app's background calls come back (about a second). */
    protected static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown TextViews under the view, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    protected static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    protected static List<String> texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    /** The first emitted value of a call, taken synchronously. */
    protected static <T> T data(rx.Observable<com.obdevo.app.ui.bean.RxResult<T>> call) {
        return call.toBlocking().first().getData();
    }

    /** Signs in through the captcha and login calls, as the sign-in screen does, and keeps the token. */
    protected static LoginBean login(String name, String password) {
        CaptchaBean c = data(APP.apiService.captcha());
        LoginReq req = new LoginReq();
        req.setUuid(c.getUuid());
        req.setImageRandCode(c.getRandCode());
        req.setLoginName(name);
        req.setPassword(password);
        APP.loginBean = data(APP.apiService.login(req));
        APP.token = APP.loginBean.getToken();
        return APP.loginBean;
    }
}
