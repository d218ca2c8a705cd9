/*
 * Drives the password sign-in through Robolectric. The first test starts at StartAty, follows its
 * start to LoginAty, and signs in. It then clears the in-memory sign-in and starts StartAty again,
 * which has to go straight to the main screen from what was saved. signIn fills the three fields
 * and taps 登录. When code is null it types the captcha's own code, so it returns whatever screen
 * the tap started, or null. The refusal cases reuse one login screen, each checking the latest
 * toast.
 */
package com.obdevo.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.obdevo.app.APP;
import com.obdevo.app.AppTest;
import com.obdevo.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginAtyTest extends AppTest {

    /** Types the details as a user reads them (the code from the captcha shown) and taps 登录. */
    static Intent signIn(LoginAty login, String name, String password, String code) {
        ((EditText) login.findViewById(R.id.loginName)).setText(name);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        ((EditText) login.findViewById(R.id.code)).setText(code == null ? login.captchaBean.getRandCode() : code);
        // A null code typed the captcha's own code, so only the name and password decide the
        // outcome.
        login.findViewById(R.id.login).performClick();
        settle();
        // A refused sign-in starts nothing, so this returns null.
        return shadowOf(login).getNextStartedActivity();
    }

    /** Builds the screen the activity started last, after checking it is that screen. */
    static <T extends Activity> T follow(Activity from, Class<T> to) {
        // The intent is removed as it is read, so the check and the build both use the same start.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(to, next).setup().get();
    }

    @Test
    public void signingInOpensTheMainScreenAndTheNextStartGoesStraightThere() {
        StartAty start = Robolectric.buildActivity(StartAty.class).setup().get();
        settle();
        // btn_yes on the start screen is what leads to the login screen.
        start.findViewById(R.id.btn_yes).performClick();
        LoginAty login = follow(start, LoginAty.class);
        settle();

        Intent main = signIn(login, "lisi", "abc123", null);
        assertEquals(MainFragmentActivity.class.getName(), main.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK means back from the main screen does not return to the login
        // screen.
        assertTrue((main.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(login.isFinishing());

        // Only the in-memory sign-in is dropped. The next StartAty must rebuild APP.loginBean from
        // what was saved and go to the main screen.
        APP.loginBean = null;
        APP.token = null;
        StartAty next = Robolectric.buildActivity(StartAty.class).setup().get();
        settle();
        assertEquals(MainFragmentActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
        assertEquals("lisi", APP.loginBean.getStudent().getLoginName());
    }

    /** Empty fields are told, refusals show the server's message; a second verification is not yet a sign-in. */
    @Test
    public void refusalsAreToldAndASecondVerificationComesFirst() {
        LoginAty login = Robolectric.buildActivity(LoginAty.class).setup().get();
        settle();
        // Each row holds a name, a password, a code and the expected toast. A null code means the
        // correct captcha, and "0000" a wrong one.
        String[][] cases = {{"", "123456", null, "请输入用户名"}, {"zhangsan", "", null, "请输入密码"},
                {"zhangsan", "123456", "", "请输入验证码"}, {"zhangsan", "123456", "0000", "验证码错误"},
                {"zhangsan", "654321", null, "用户名或密码错误"}};
        for (String[] c : cases) {
            assertNull(signIn(login, c[0], c[1], c[2]));
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }

        // zhangsan's correct details lead to the face check (Login2Activity), and isLogin stays
        // unsaved until that check passes.
        Intent next = signIn(login, "zhangsan", "123456", null);
        assertEquals(Login2Activity.class.getName(), next.getComponent().getClassName());
        assertFalse(APP.shared.getBoolean("isLogin", false));
    }
}
