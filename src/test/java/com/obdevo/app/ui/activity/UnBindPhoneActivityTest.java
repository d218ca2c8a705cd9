/*
 * Drives the phone-binding screen through three helpers. send types a number and taps send-code,
 * and bind types a code and taps bind. sms captures standard output while an action runs and
 * returns the digits printed after the mobile number. The tests bind a number for a student who
 * has none, who then lands signed in on the main screen. They change a number from personal
 * details, which returns there, and then put the old number back through the API. They also check
 * that a short number, a number already taken and wrong codes are each refused.
 */
package com.obdevo.app.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import com.obdevo.app.APP;
import com.obdevo.app.AppTest;
import com.obdevo.app.R;
import com.obdevo.app.bean.req.UpdateStudentReq;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Collections;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class UnBindPhoneActivityTest extends AppTest {

    /** Types the number and taps 发送验证码. */
    static void send(UnBindPhoneActivity bind, String mobile) {
        ((TextView) bind.findViewById(R.id.phoneNum)).setText(mobile);
        // settle lets the request and its toast finish before the caller checks.
        bind.findViewById(R.id.sendCode).performClick();
        settle();
    }

    /** The code in the SMS that the stand-in sends to the mobile while the action runs (it prints each one, standing for the phone). */
    static String sms(String mobile, Runnable action) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush makes each printed line reach the buffer before the action returns.
        System.setOut(new PrintStream(printed, true));
        try {
            action.run();
        } finally {
            // The finally block restores System.out even when the action throws, so later output
            // is not swallowed.
            System.setOut(out);
        }
        // \D* skips any words after the colon and (\d+) takes the first run of digits, so a line
        // such as "SMS to 13900139003: your code 123456" gives "123456". Only the first match for
        // this number is used.
        Matcher m = Pattern.compile("SMS to " + mobile + ": \\D*(\\d+)").matcher(printed.toString());
        // null means no SMS was printed for this number while the action ran.
        return m.find() ? m.group(1) : null;
    }

    /** Types the code and taps 绑定. */
    static void bind(UnBindPhoneActivity bind, String code) {
        ((TextView) bind.findViewById(R.id.codeNum)).setText(code);
        bind.findViewById(R.id.bind).performClick();
        settle();
    }

    @Test
    public void aStudentWithoutAPhoneBindsOneAndIsSignedIn() {
        login("wangwu", "wang888");
        Login2Activity chooser = Robolectric.buildActivity(Login2Activity.class).setup().get();
        chooser.findViewById(R.id.phone_validate).performClick();
        UnBindPhoneActivity bind = LoginAtyTest.follow(chooser, UnBindPhoneActivity.class);

        String code = sms("13900139003", () -> send(bind, "13900139003"));
        // The screen keeps no copy of the code, so the test can get it only from the printed
        // message.
        assertNull(bind.random.getRandCode()); // the code reaches the phone alone
        bind(bind, code);
        assertEquals("已成功绑定手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(MainFragmentActivity.class.getName(), shadowOf(bind).getNextStartedActivity().getComponent().getClassName());
        assertTrue(APP.shared.getBoolean("isLogin", false));
        // The server's student record now holds the new number, so the check does not rest on the
        // screen alone.
        assertEquals("13900139003", data(APP.apiService.getStudent(APP.token())).getStudent().getMobile());
    }

    /** From personal details (goMain=false) the new number is bound and the screen goes back there. */
    @Test
    public void changingThePhoneFromPersonalDetailsGoesBack() {
        login("zhangsan", "123456");
        ActivityController<PersonalDetailsAty> details = Robolectric.buildActivity(PersonalDetailsAty.class).setup();
        settle();
        details.get().findViewById(R.id.updateMobile).performClick();
        Intent intent = shadowOf(details.get()).getNextStartedActivity();
        // Pausing and stopping personal details lets the restart below run its lifecycle again and
        // reload the mobile number.
        details.pause().stop();
        UnBindPhoneActivity bind = Robolectric.buildActivity(UnBindPhoneActivity.class, intent).setup().get();
        // Opened from personal details, the screen shows the text for a user who already has a
        // number.
        assertEquals("你已经绑定了手机号码，\n如需修改，请按以下提示操作", ((TextView) bind.findViewById(R.id.tv)).getText().toString());

        bind(bind, sms("13900139001", () -> send(bind, "13900139001")));
        assertTrue(bind.isFinishing());
        // Here the screen finishes without starting another one, unlike the first-bind path, which
        // starts the main screen.
        assertNull(shadowOf(bind).getNextStartedActivity());
        details.restart().resume();
        settle();
        assertEquals("13900139001", ((TextView) details.get().findViewById(R.id.mobile)).getText().toString());

        // The seeded number 13800138000 is bound back through the API;
        // refusedNumbersAndCodesAreTold expects another student to hold it.
        UpdateStudentReq back = new UpdateStudentReq();
        // sms captures the code that this API call itself sends.
        back.setRandCode(sms("13800138000", () -> data(APP.apiService.sendMobileRandom(APP.token(), Collections.singletonMap("mobile", "13800138000")))));
        back.setMobile("13800138000");
        data(APP.apiService.updateStudent(APP.token(), back));
    }

    /** A number that is not 11 digits, or one another student has, gets no code; no code or a wrong one, no binding. */
    @Test
    public void refusedNumbersAndCodesAreTold() {
        login("lisi", "abc123");
        UnBindPhoneActivity bind = Robolectric.buildActivity(UnBindPhoneActivity.class).setup().get();
        // Ten digits is refused before any code is sent.
        send(bind, "1390013900");
        assertEquals("请正确输入手机号", ShadowToast.getTextOfLatestToast());
        send(bind, "13800138000");
        assertEquals("该手机号已被其他学员绑定", ShadowToast.getTextOfLatestToast());
        // No code has been sent for this number yet, so any code is refused.
        bind(bind, "123456");
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        String code = sms("13900139002", () -> send(bind, "13900139002"));
        // reset drops the earlier toast with the same text, so the next assertion can only pass on
        // this bind's toast.
        ShadowToast.reset();
        // Appending a digit makes a code that is sure to differ from the one sent.
        bind(bind, code + "0");
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        // After the refused binds, lisi still has no mobile number on the server.
        assertNull(data(APP.apiService.getStudent(APP.token())).getStudent().getMobile());
    }
}
