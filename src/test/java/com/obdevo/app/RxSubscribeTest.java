/*
 * Checks how RxSubscribe routes API results into its two hooks, using Probe to record whether
 * _onNext ran, the data it got and any error message. The assertions read the probe straight after
 * subscribe. The four cases cover a success with data, a success without data, a server refusal
 * and a connection that cannot be made.
 */
package com.obdevo.app;

import com.obdevo.app.bean.SysInfoBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RxSubscribeTest extends AppTest {

    /**
     * Records the callbacks instead of acting on them; next tells a null payload apart from no
     * call at all.
     */
    static class Probe<T> extends RxSubscribe<T> {
        boolean next;
        T data;
        String error;

        @Override
        protected void _onNext(T data) {
            next = true;
            this.data = data;
        }

        @Override
        protected void _onError(String message) {
            error = message;
        }
    }

    @Test
    public void successWithDataGoesToOnNext() {
        Probe<SysInfoBean> p = new Probe<>();
        APP.apiService.sysInfo().subscribe(p);
        assertTrue(p.next);
        assertTrue(p.data.getPrivacyUrl().startsWith(APP.baseUrl));
    }

    @Test
    public void successWithoutDataStillGoesToOnNext() {
        login("lisi", "abc123");
        // Uses the first message's id so that setReaded acts on a message that exists.
        int id = data(APP.apiService.getNewsList(APP.token(), 1, 9999)).get(0).getId();
        Probe<Object> p = new Probe<>();
        APP.apiService.setReaded(APP.token(), Collections.singletonMap("msgId", id)).subscribe(p);
        assertTrue(p.next);
        assertNull(p.data);
        assertNull(p.error);
    }

    @Test
    public void refusalGoesToOnErrorWithTheServersMessage() {
        Probe<com.obdevo.app.bean.LoginBean> p = new Probe<>();
        APP.apiService.getStudent("no-such-token").subscribe(p);
        assertEquals(false, p.next);
        assertNotNull(p.error);
        assertTrue(p.error.contains("登录"));
    }

    @Test
    public void transportFailureGoesToOnError() throws Exception {
        String url = System.getProperty("obdevo.baseUrl");
        int dead;
        // Binds a free port and closes it at once, so the address points at a port with nothing
        // listening.
        try (ServerSocket s = new ServerSocket(0)) {
            dead = s.getLocalPort();
        }
        System.setProperty("obdevo.baseUrl", "http://127.0.0.1:" + dead + "/");
        try {
            ((APP) RuntimeEnvironment.getApplication()).onCreate();
            Probe<SysInfoBean> p = new Probe<>();
            APP.apiService.sysInfo().subscribe(p);
            assertEquals(false, p.next);
            assertEquals("网络连接失败，请稍后重试", p.error);
        } finally {
            System.setProperty("obdevo.baseUrl", url);
        }
    }
}
