/*
 * Tests the face-photo screen against a device-like camera shadow: DeviceCamera refuses to open
 * without the CAMERA permission and returns a real JPEG on each shot. takePhoto grants
 * permissions, creates the DCIM folder, fires the surface callbacks by hand and presses 拍照 with a
 * successful focus. The uploaded photo becomes the student's face URL. From face validation the
 * flow then signs in; from personal details it only closes. restoreFace clears the URL afterwards,
 * because server state outlives a test.
 */
package com.obdevo.app.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.obdevo.app.APP;
import com.obdevo.app.AppTest;
import com.obdevo.app.R;
import com.obdevo.app.bean.req.UpdateStudentReq;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadow.api.Shadow.extract;

/**
 * Native graphics lets Bitmap.compress produce real JPEG bytes, and the Config puts DeviceCamera
 * in place of Robolectric's camera for every test in this class.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = GetHeadPicActivityTest.DeviceCamera.class)
public class GetHeadPicActivityTest extends AppTest {

    /**
     * Robolectric's camera, but as a device's: it does not open without the camera permission, and
     * the picture it takes is a real 480x640 JPEG, after which the preview has stopped.
     */
    @Implements(Camera.class)
    public static class DeviceCamera extends ShadowCamera {
        @RealObject
        Camera real;

        @Implementation
        protected static Camera open(int cameraId) {
            // Throwing as a refusing camera service would is what leaves pic.camera null in the
            // no-permission test.
            if (RuntimeEnvironment.getApplication().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                throw new RuntimeException("Fail to connect to camera service");
            return ShadowCamera.open(cameraId);
        }

        @Implementation
        protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
            // The preview is stopped before the callback, so a later isPreviewing of true means
            // the screen restarted it.
            stopPreview();
            // The frame is a flat-coloured portrait, 480 wide and 640 high, compressed at quality
            // 90. Only the JPEG callback is called; the shutter and raw callbacks are ignored.
            Bitmap frame = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.rgb(200, 170, 150));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            jpeg.onPictureTaken(out.toByteArray(), real);
        }
    }

    /** Opens the screen with the surface made and the camera focused on tapping 拍照. */
    static GetHeadPicActivity takePhoto(Intent intent) {
        Login2ActivityTest.grantCameraAndStorage();
        // The photo is saved under DCIM, so the folder must exist before the shot; the upload test
        // deletes it to make saving fail.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).mkdirs();
        GetHeadPicActivity pic = Robolectric.buildActivity(GetHeadPicActivity.class, intent).setup().get();
        // The fake surface holder's callbacks are called by hand, so the screen gets the surface
        // events it opens its camera on.
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) extract(pic.findViewById(R.id.sv_takephoto))).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceCreated(holder);
        tapAndFocus(pic);
        return pic;
    }

    static void tapAndFocus(GetHeadPicActivity pic) {
        // Reporting success for the autofocus that the tap started, then settling, completes the
        // photo and its upload before any assert runs.
        pic.findViewById(R.id.camera_btn_ok).performClick();
        ((ShadowCamera) extract(pic.camera)).invokeAutoFocusCallback(true, pic.camera);
        settle();
    }

    @Test
    public void withoutAFacePhotoTheTakenPhotoIsRecordedAndSignsIn() {
        login("wangwu", "wang888");
        Login2ActivityTest.grantCameraAndStorage();
        Login2Activity chooser = Robolectric.buildActivity(Login2Activity.class).setup().get();
        chooser.findViewById(R.id.face_validate).performClick();
        settle();
        // wangwu has no face photo, so face validation opens the camera screen.
        Intent next = shadowOf(chooser).getNextStartedActivity();
        assertEquals(GetHeadPicActivity.class.getName(), next.getComponent().getClassName());
        GetHeadPicActivity pic = takePhoto(next);

        assertEquals("采集成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainFragmentActivity.class.getName(), shadowOf(pic).getNextStartedActivity().getComponent().getClassName());
        assertTrue(APP.shared.getBoolean("isLogin", false));
        // The recorded face URL points into the server's cos/userface/ store; restoreFace then
        // clears it so wangwu has no face photo again.
        String faceUrl = data(APP.apiService.getStudent(APP.token())).getStudent().getFaceUrl();
        assertTrue(faceUrl, faceUrl.startsWith(APP.baseUrl + "cos/userface/"));
        restoreFace();
    }

    /** Personal details' 头像 row asks for the permissions and opens the camera with goMain=false; the photo is recorded and it goes back. */
    @Test
    public void fromPersonalDetailsTheRowOpensTheCameraAndGoesBack() {
        login("lisi", "abc123"); // no icon
        PersonalDetailsAty details = Robolectric.buildActivity(PersonalDetailsAty.class).setup().get();
        settle();
        details.findViewById(R.id.getHeadPic).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(details).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        shadowOf(details).getNextStartedActivity(); // the system's permission dialog
        // Empty permission and result arrays, as an interrupted dialog delivers them, must start
        // nothing.
        details.onRequestPermissionsResult(asked.requestCode, new String[0], new int[0]); // the dialog is interrupted
        settle();
        assertNull(shadowOf(details).getNextStartedActivity());
        Login2ActivityTest.grantCameraAndStorage();
        // A result array of zeros is all PERMISSION_GRANTED, so this time the camera screen opens.
        details.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
        settle();
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(GetHeadPicActivity.class.getName(), next.getComponent().getClassName());

        GetHeadPicActivity pic = takePhoto(next);
        assertEquals("采集成功", ShadowToast.getTextOfLatestToast());
        // Opened from personal details, the screen closes after the upload instead of starting the
        // main screen.
        assertTrue(pic.isFinishing());
        assertNull(shadowOf(pic).getNextStartedActivity());
        String faceUrl = data(APP.apiService.getStudent(APP.token())).getStudent().getFaceUrl();
        assertTrue(faceUrl, faceUrl.startsWith(APP.baseUrl + "cos/userface/"));
        restoreFace();
    }

    @Test
    public void aFailedUploadIsShownAndRetryBringsTheCameraBack() {
        login("lisi", "abc123");
        APP.baseUrl = "http://127.0.0.1:1/"; // the object store cannot be reached
        // A null intent opens the screen with no extras, and the unreachable base URL makes the
        // upload fail.
        GetHeadPicActivity pic = takePhoto(null);
        assertEquals("人脸采集失败", ((TextView) pic.findViewById(R.id.tv_phone_ing)).getText().toString());
        // Retry brings back the shutter button and the preview surface.
        pic.findViewById(R.id.camera_btn_backcall2).performClick();
        assertTrue(pic.findViewById(R.id.camera_btn_ok).isShown());
        assertTrue(pic.findViewById(R.id.sv_takephoto).isShown());

        // A photo that cannot be saved (no DCIM folder) is told the same way, and the preview goes on.
        assertTrue(new File(pic.path).delete() && new File(pic.path).getParentFile().delete());
        settle();
        // Retaking with the folder gone shows the retry button again. The preview, which the shot
        // stopped, is running again.
        tapAndFocus(pic);
        assertTrue(pic.findViewById(R.id.camera_btn_backcall2).isShown());
        assertTrue(((ShadowCamera) extract(pic.camera)).isPreviewing());
    }

    /** Opened without the camera permission, the screen stays: its surface comes and goes, and 拍照 tells the failure. */
    @Test
    public void withoutTheCameraTheScreenStaysAndTellsTheFailure() {
        // No permission is granted here, so DeviceCamera.open throws; the surface being created
        // and then destroyed must leave no camera behind.
        GetHeadPicActivity pic = Robolectric.buildActivity(GetHeadPicActivity.class).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) extract(pic.findViewById(R.id.sv_takephoto))).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceCreated(holder);
        for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceDestroyed(holder);
        assertNull(pic.camera);

        // Granting the permission afterwards is not enough for 拍照, which still reports failure and
        // shows the retry button.
        Login2ActivityTest.grantCameraAndStorage();
        pic.findViewById(R.id.camera_btn_ok).performClick();
        settle();
        assertEquals("人脸采集失败", ((TextView) pic.findViewById(R.id.tv_phone_ing)).getText().toString());
        assertTrue(pic.findViewById(R.id.camera_btn_backcall2).isShown());
    }

    /** Takes the face photo off again: the server lives for the whole run. */
    static void restoreFace() {
        // Sends an empty face URL for the current login.
        UpdateStudentReq req = new UpdateStudentReq();
        req.setFaceUrl("");
        data(APP.apiService.updateStudent(APP.token(), req));
    }
}
