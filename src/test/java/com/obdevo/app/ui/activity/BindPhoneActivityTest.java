/*
 * Drives SMS sign-in from start to end. After the password login, the chooser's phone-validation
 * button opens BindPhoneActivity, which shows the bound number masked. Its send button texts a
 * code to that number, and the test captures it from the outgoing SMS. A wrong code gets a toast,
 * no navigation and no saved login; the right one opens the main screen and stores the login flag
 * and token.
 */
package com.obdevo.app.ui.activity;

import android.content.Intent;
import android.widget.TextView;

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

public class BindPhoneActivityTest extends AppTest {

    @Test
    public void theCodeSentToTheBoundPhoneSignsIn() {
        login("zhangsan", "123456");
        Login2Activity chooser = Robolectric.buildActivity(Login2Activity.class).setup().get();
        chooser.findViewById(R.id.phone_validate).performClick();
        BindPhoneActivity sms = LoginAtyTest.follow(chooser, BindPhoneActivity.class);
        assertEquals("已绑定的手机号:138****8000", ((TextView) sms.findViewById(R.id.phoneNum)).getText().toString());

        // Captures the code texted to 13800138000 while the lambda clicks send, so the test can
        // type what the phone would receive.
        String sent = UnBindPhoneActivityTest.sms("13800138000", () -> {
            sms.findViewById(R.id.sendCode).performClick();
            settle();
        });
        assertNull(sms.random.getRandCode()); // the code reaches the phone alone
        TextView code = sms.findViewById(R.id.codeNum);
        // Appending 0 gives a code that cannot match the sent one, whatever its digits are.
        code.setText(sent + "0");
        sms.findViewById(R.id.bind).performClick();
        settle();
        assertEquals("验证码不正确", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(sms).getNextStartedActivity());
        assertFalse(APP.shared.getBoolean("isLogin", false));

        // The code as the SMS brings it.
        code.setText(sent);
        sms.findViewById(R.id.bind).performClick();
        settle();
        assertEquals("验证成功", ShadowToast.getTextOfLatestToast());
        Intent main = shadowOf(sms).getNextStartedActivity();
        assertEquals(MainFragmentActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(APP.shared.getBoolean("isLogin", false));
        assertEquals(APP.token, APP.shared.getString("token", null));
    }
}
