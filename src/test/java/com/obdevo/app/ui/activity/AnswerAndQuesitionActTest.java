/*
 * Drives AnswerAndQuesitionAct against the running server and checks the outcome through the API:
 * mine lists the signed-in user's questions and ask posts one directly. Pictures go through the
 * gallery result: picked writes a PNG into the cache dir and returns its file URI, and fetch
 * downloads what was uploaded so its size can be checked. GraphicsMode NATIVE makes Bitmap encode
 * and decode real pixels, which the width check needs.
 */
package com.obdevo.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdevo.app.APP;
import com.obdevo.app.AppTest;
import com.obdevo.app.R;
import com.obdevo.app.bean.CourseBean;
import com.obdevo.app.bean.MyAnswerBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Asking questions (MyRequestionFragment in AnswerAndQuesitionAct) and the list of one's own questions. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnswerAndQuesitionActTest extends AppTest {

    /** A 1440x960 picture in the cache dir, as the gallery hands it back, on a device with its DCIM folder. */
    static Intent picked(Activity activity) throws IOException {
        // Makes the public DCIM folder exist, so the first test can list it afterwards and expect
        // no files left there.
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).mkdirs();
        File f = new File(activity.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A losslessly encoded 1440x960 bitmap; the upload is expected to be 720 wide, half of
            // this.
            Bitmap.createBitmap(1440, 960, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return new Intent().setData(Uri.fromFile(f));
    }

    static byte[] fetch(String url) throws IOException {
        // Downloads the whole body synchronously with a new client.
        return new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().bytes();
    }

    private static List<MyAnswerBean> mine() {
        return data(APP.apiService.myAnswer(APP.token()));
    }

    @Test
    public void askTextAndPictureQuestionsAboutACourse() throws IOException {
        login("lisi", "abc123");
        CourseBean course = data(APP.apiService.myCourses(APP.token(), new HashMap<>())).get(0);
        CourseDetailFragmentActivity detail = Robolectric.buildActivity(CourseDetailFragmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CourseDetailFragmentActivity.class).putExtra("bean", course)).setup().get();
        settle();
        detail.findViewById(R.id.sendQuestion).performClick();
        // The question screen is the activity the sendQuestion click started, which is how the
        // course name reaches its label.
        AnswerAndQuesitionAct ask = Robolectric.buildActivity(AnswerAndQuesitionAct.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        settle();
        assertTrue(texts(ask).contains("关联课程：" + course.getCourseName()));

        // Counted before any attempt, so the blank question can be shown to add nothing.
        int before = mine().size();
        ((EditText) ask.findViewById(R.id.edSerch)).setText("   ");
        assertEquals(View.GONE, ask.findViewById(R.id.tvSearch).getVisibility());
        ask.findViewById(R.id.tvSearch).performClick();
        settle();
        assertEquals("提问内容不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals(before, mine().size());

        ((EditText) ask.findViewById(R.id.edSerch)).setText("什么是会计分期？");
        ask.findViewById(R.id.tvSearch).performClick();
        settle();
        assertEquals("提问成功！", ShadowToast.getTextOfLatestToast());
        MyAnswerBean text = mine().get(0);
        assertEquals("什么是会计分期？", text.getMsg());
        assertEquals(course.getId(), text.getCourseId());
        assertEquals(course.getCourseName(), text.getCourseName());
        assertEquals("什么是会计分期？", ((TextView) ask.findViewById(R.id.tvContest)).getText().toString());
        // After a successful send the linked-course label is gone, so the picture question below
        // is not tied to the course.
        assertTrue(texts(ask).stream().noneMatch(t -> t.startsWith("关联课程")));

        // Granted at install.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.FOREGROUND_SERVICE);
        ask.findViewById(R.id.sendImg).performClick();
        // The permissions are already granted, so the click starts the gallery pick without asking
        // first.
        ShadowActivity.IntentForResult pick = shadowOf(ask).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadowOf(ask).receiveResult(pick.intent, Activity.RESULT_OK, picked(ask));
        // Settled twice to give the picture upload and the question call that follows it time to
        // come back.
        settle();
        settle();
        MyAnswerBean picture = mine().get(0);
        assertEquals(before + 2, mine().size());
        // The picture question is stored under the cos/answer/ path and has course id 0, since the
        // text question cleared the link.
        assertTrue(picture.getImgUrl().startsWith(APP.baseUrl + "cos/answer/"));
        assertEquals(0, picture.getCourseId());
        byte[] uploaded = fetch(picture.getImgUrl());
        // 720 wide shows the 1440-wide picture was halved before upload.
        assertEquals(720, BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length).getWidth());
        // No copy of the picture is left in DCIM.
        assertEquals(0, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).list().length);
    }

    @Test
    public void myQuestionsNewestFirstWithRefreshAndLoadMore() {
        login("wangwu", "wang888");
        // Posted in this order, so newest-first puts the second one at the top.
        for (String msg : new String[]{"先问的问题", "后问的问题"}) ask(msg);
        AnswerAndQuesitionAct ask = Robolectric.buildActivity(AnswerAndQuesitionAct.class).setup().get();
        settle();
        RecyclerView list = ask.findViewById(R.id.recyclerMyQuestion);
        // The first page already holds every question of this user.
        assertEquals(mine().size(), list.getAdapter().getItemCount());
        assertTrue(texts(list.getChildAt(0)).contains("后问的问题"));
        assertTrue(texts(list.getChildAt(1)).contains("先问的问题"));

        ask("刷新前新问的");
        SmartRefreshLayout refresh = ask.findViewById(R.id.smartRefresh);
        // autoRefresh and autoLoadmore are expected to return true each time, which needs the
        // previous refresh or load more to have finished.
        assertTrue(refresh.autoRefresh());
        settle();
        assertTrue(texts(list.getChildAt(0)).contains("刷新前新问的"));
        assertTrue(refresh.autoLoadmore());
        settle();
        // After load more the list still matches the server's count, so the extra page added no
        // duplicates.
        assertEquals(mine().size(), list.getAdapter().getItemCount());
        assertTrue(refresh.autoRefresh());
        settle();

        // The top row is the newest question after the refresh, and it is that one that gets
        // passed on.
        list.getChildAt(0).performClick();
        Intent open = shadowOf(ask).getNextStartedActivity();
        assertEquals(RequestionAct.class.getName(), open.getComponent().getClassName());
        assertEquals(mine().get(0).getId(), ((MyAnswerBean) open.getBundleExtra("bundle").getSerializable("dataBean")).getId());

        // A failed fetch is told and ends its refresh or load more, so the next one can start.
        APP.token = "expired";
        assertTrue(refresh.autoRefresh());
        settle();
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(refresh.autoLoadmore());
        settle();
        // A third true shows that the failed load more also ended.
        assertTrue(refresh.autoRefresh());
    }

    /**
     * Posts a question with no course straight through the API, without the screen.
     */
    private static void ask(String msg) {
        Map<String, String> body = new HashMap<>();
        body.put("msg", msg);
        data(APP.apiService.createAnswer(APP.token(), body));
    }

    @Test
    public void aPictureWaitsForEveryPermissionAndAFailedUploadIsTold() throws IOException {
        login("lisi", "abc123");
        AnswerAndQuesitionAct ask = Robolectric.buildActivity(AnswerAndQuesitionAct.class).setup().get();
        settle();
        // Without granted permissions the click asks for them with request code 1 instead of
        // opening the gallery.
        ask.findViewById(R.id.sendImg).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(ask).getLastRequestedPermission();
        assertEquals(1, request.requestCode);
        shadowOf(ask).clearNextStartedActivities();
        // One denial in the result is enough to hold the pick back.
        ask.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertNull(shadowOf(ask).getNextStartedActivityForResult());
        ask.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult pick = shadowOf(ask).getNextStartedActivityForResult();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.intent.getData());

        // The object store cannot be reached.
        APP.baseUrl = "http://127.0.0.1:1/";
        // Counted before the result arrives, so the failed upload can be shown to create no
        // question.
        int before = mine().size();
        shadowOf(ask).receiveResult(pick.intent, Activity.RESULT_OK, picked(ask));
        settle();
        assertEquals("发送失败", ShadowToast.getTextOfLatestToast());
        assertEquals(before, mine().size());
    }
}
