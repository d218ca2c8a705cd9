package com.obdevo.app;

import com.obdevo.app.bean.CaptchaBean;
import com.obdevo.app.bean.LoginBean;
import com.obdevo.app.bean.req.LoginReq;
import com.obdevo.server.StubServer;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Runs the app under Robolectric against one stand-in server, started on a free port for the whole run. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() {
        if (System.getProperty("obdevo.baseUrl") == null)
            System.setProperty("obdevo.baseUrl", StubServer.start(0, null).baseUrl());
    }

    /** The first emitted value of a call, taken synchronously. */
    static <T> T data(rx.Observable<com.obdevo.app.ui.bean.RxResult<T>> call) {
        return call.toBlocking().first().getData();
    }

    /** Signs in through the captcha and login calls, as the sign-in screen does, and keeps the token. */
    static LoginBean login(String name, String password) {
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
