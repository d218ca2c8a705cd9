/*
 * Checks the start screen's three paths. On a first run it shows the privacy page, where agreeing
 * opens sign-in and declining closes the app. On later starts, a stored session the server does
 * not accept sends the user to sign-in. A start that cannot reach the server says why. The state
 * is kept in APP.shared under isOne, isLogin and token.
 */
package com.obdevo.app.ui.activity;

import android.webkit.WebView;

import com.obdevo.app.APP;
import com.obdevo.app.AppTest;
import com.obdevo.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartAtyTest extends AppTest {

    @Test
    public void firstStartShowsThePrivacyPageAndAgreeingOpensLogin() {
        StartAty start = Robolectric.buildActivity(StartAty.class).setup().get();
        settle();
        // The privacy page is loaded from the server's base URL, not from a bundled file.
        assertEquals(APP.baseUrl + "html/privacy.html", shadowOf((WebView) start.findViewById(R.id.web_html)).getLastLoadedUrl());

        start.findViewById(R.id.btn_yes).performClick();
        // The default passed is true, so reading false proves that agreeing wrote the flag.
        assertFalse(APP.shared.getBoolean("isOne", true));
        assertEquals(LoginAty.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void decliningClosesTheAppAndThePrivacyPageShowsAgainNextTime() {
        StartAty start = Robolectric.buildActivity(StartAty.class).setup().get();
        settle();
        start.findViewById(R.id.btn_no).performClick();
        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
        // Still reading the default true means declining wrote no false, so the next start shows
        // the privacy page again.
        assertTrue(APP.shared.getBoolean("isOne", true));
    }

    /** A later start without a session the server accepts: no sign-in, no token, a refused token. */
    @Test
    public void laterStartsWithoutAValidSessionGoToSignIn() {
        // Each pair is isLogin and token: not signed in with any token, signed in with an empty
        // token, and signed in with a token the server refuses.
        String[][] cases = {{"false", "x"}, {"true", ""}, {"true", "refused"}};
        for (String[] c : cases) {
            // commit writes at once, so the activity built on the next line reads these values.
            APP.shared.edit().putBoolean("isOne", false).putBoolean("isLogin", Boolean.parseBoolean(c[0])).putString("token", c[1]).commit();
            StartAty start = Robolectric.buildActivity(StartAty.class).setup().get();
            settle();
            assertEquals(LoginAty.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        }
        // showedToast looks at every toast shown so far, so this passes if any of the three starts
        // showed the expiry message.
        assertTrue(ShadowToast.showedToast("登录信息已过期，请重新登录"));
    }

    /** Without the system info (here the server cannot be reached) the start says why. */
    @Test
    public void aStartThatCannotReachTheServerSaysWhy() {
        String url = System.getProperty("obdevo.baseUrl");
        System.setProperty("obdevo.baseUrl", "http://127.0.0.1:1/");
        try {
            ((APP) RuntimeEnvironment.getApplication()).onCreate();
            Robolectric.buildActivity(StartAty.class).setup();
            settle();
            assertTrue(ShadowToast.showedToast("网络连接失败，请稍后重试"));
        } finally {
            // The finally block restores the address for later tests even when the assertion
            // fails.
            System.setProperty("obdevo.baseUrl", url);
        }
    }
}
