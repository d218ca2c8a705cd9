/*
 * Tests the face-check screen that follows a password sign-in. Permissions are granted on the
 * application shadow before a fresh chooser is built and its face button tapped. With camera and
 * storage granted and a valid token, the tap starts the main screen and saves the sign-in. A
 * missing permission or a token the server refuses shows a toast instead. The camera permission is
 * reported before storage.
 */
package com.obdevo.app.ui.activity;

import android.Manifest;
import android.content.Intent;

import com.obdevo.app.APP;
import com.obdevo.app.AppTest;
import com.obdevo.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class Login2ActivityTest extends AppTest {

    static void grant(String... permissions) {
        // Grants on the application's shadow, so any screen built afterwards finds the permissions
        // already given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    static void grantCameraAndStorage() {
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Taps the face button on a fresh chooser, as after the user has answered the system's permission dialog. */
    static String tapFace() {
        // A new chooser for each tap keeps an earlier tap's state from carrying over.
        Login2Activity chooser = Robolectric.buildActivity(Login2Activity.class).setup().get();
        chooser.findViewById(R.id.face_validate).performClick();
        settle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void theFaceCheckSignsIn() {
        login("zhangsan", "123456");
        grantCameraAndStorage();
        Login2Activity chooser = Robolectric.buildActivity(Login2Activity.class).setup().get();
        chooser.findViewById(R.id.face_validate).performClick();
        settle();
        Intent main = shadowOf(chooser).getNextStartedActivity();
        assertEquals(MainFragmentActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(chooser.isFinishing());
        assertTrue(APP.shared.getBoolean("isLogin", false));
        // The saved token must be the one now in APP.
        assertEquals(APP.token, APP.shared.getString("token", null));
    }

    /** A denied permission and a refused call each show their message, and the student is not signed in. */
    @Test
    public void deniedPermissionsAndRefusedCallsAreTold() {
        login("zhangsan", "123456");
        // With nothing granted, the camera message comes first.
        assertEquals("请前往设置里面开启摄像头权限", tapFace());
        grant(Manifest.permission.CAMERA);
        // With the camera granted, the storage message follows.
        assertEquals("请前往设置里面开启存储卡读写权限", tapFace());
        grantCameraAndStorage();
        // A token the server refuses, with every permission granted, gets the expired-sign-in
        // message and saves no sign-in.
        APP.token = "refused";
        assertEquals("登录已失效，请重新登录", tapFace());
        assertFalse(APP.shared.getBoolean("isLogin", false));
    }
}
