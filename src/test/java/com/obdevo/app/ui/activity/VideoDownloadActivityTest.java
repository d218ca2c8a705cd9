/*
 * Exercises the video download screen for course 1 as lisi. Rows are found by their text: status
 * reads a row's status label, tap hits its download area, and file gives the local path that
 * DownloadTask derives from a section's video URL. setUp clears the static binder and task map and
 * registers a DownloadService binder for bindService, so each test starts with no downloads.
 * waitFor pumps the main looper because downloads post their progress there. Section 2.1 (1201) is
 * checked through its stored status in APP.shared rather than through its row.
 */
package com.obdevo.app.ui.activity;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdevo.app.APP;
import com.obdevo.app.AppTest;
import com.obdevo.app.R;
import com.obdevo.app.bean.CourseBean;
import com.obdevo.app.utils.download.DownloadService;
import com.obdevo.app.utils.download.DownloadTask;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.function.Supplier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Course 1's videos (sections 1101, 1102, 1201; 200 KB each on the stand-in server), as lisi. */
public class VideoDownloadActivityTest extends AppTest {
    /**
     * WARNING is the toast that download-all must show on a mobile network and must not show on
     * Wi-Fi.
     */
    static final String S11 = "1.1 会计概念与职能", S12 = "1.2 会计基本假设", WARNING = "当前为移动网络，注意流量消耗";
    /**
     * 204800 bytes, the full size of each downloaded video.
     */
    static final int VIDEO = 200 * 1024;
    /**
     * Course 1 as returned by myCourses, passed to the screens as the "bean" extra.
     */
    CourseBean course;
    /**
     * The most recently opened screen, which row, status and tap read from.
     */
    VideoDownloadActivity a;

    @Before
    public void setUp() {
        login("lisi", "abc123");
        // Keeps the course whose id is 1; course stays null if lisi's list lacks it.
        for (CourseBean c : data(APP.apiService.myCourses(APP.token, new HashMap<>())))
            if (c.getId() == 1) course = c;
        // As in a fresh process: no binder or task from another test. The service binds as the OS would.
        VideoDownloadActivity.downloadBinder = null;
        // tasks is static, so tasks left by an earlier test would otherwise carry over.
        DownloadService.tasks.clear();
        Application app = RuntimeEnvironment.getApplication();
        // Maps the service's component name to the binder of a freshly created service, so the
        // screen's bindService connects to it.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                Robolectric.buildService(DownloadService.class).create().get().onBind(null));
        // Wi-Fi is the default, so no test sees the mobile warning unless it switches the network.
        network(ConnectivityManager.TYPE_WIFI);
    }

    static void network(int type) {
        // Makes the given type the connected active network that ConnectivityManager reports.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Opens the screen with the intent (null: as the course screen starts it). */
    ActivityController<VideoDownloadActivity> open(Intent intent) {
        // With no intent given, builds one with the bean extra, the same way the course screen
        // passes it.
        if (intent == null) intent = new Intent(RuntimeEnvironment.getApplication(), VideoDownloadActivity.class).putExtra("bean", course);
        ActivityController<VideoDownloadActivity> c = Robolectric.buildActivity(VideoDownloadActivity.class, intent).setup();
        a = c.get();
        settle();
        return c;
    }

    View row(String name) {
        RecyclerView rv = a.findViewById(R.id.rv_online_list);
        for (int i = 0; i < rv.getChildCount(); i++)
            if (texts(rv.getChildAt(i)).contains(name)) return rv.getChildAt(i);
        throw new AssertionError(name + " not shown");
    }

    String status(String name) {
        return ((TextView) row(name).findViewById(R.id.down_status)).getText().toString();
    }

    void tap(String name) {
        row(name).findViewById(R.id.down_layout).performClick();
    }

    static File file(int id) {
        // Uses the same id and URL derivation as DownloadTask, so the test looks at the file the
        // download writes.
        return DownloadTask.getFile(id, APP.baseUrl + "video/cw" + id + ".mp4");
    }

    /** Runs the main looper a message at a time (the downloads post theirs) until the value starts with prefix. */
    static String waitFor(Supplier<String> value, String prefix) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Up to 2000 rounds: each round runs one queued main-looper task, or sleeps 10 ms when the
        // looper is idle so background threads can post. String.valueOf turns a null preference
        // into "null" instead of throwing. The last value is returned even if the prefix never
        // appears.
        for (int i = 0; i < 2000 && !String.valueOf(value.get()).startsWith(prefix); i++)
            if (main.isIdle()) Thread.sleep(10); else main.runOneTask();
        return value.get();
    }

    /** Taps 全部删除 and confirms: the dialog closes, every section is 未下载 and its file is gone. */
    void deleteAll() {
        a.findViewById(R.id.delete_all).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The click helper returns whether a view with that text was found and clicked.
        assertTrue(MainFragmentActivityTest.click(d.getWindow().getDecorView(), "确认"));
        assertFalse(d.isShowing());
        settle();
        // Section 2.1 is read from its stored status rather than from its row.
        assertEquals(Arrays.asList("未下载", "未下载", "未下载"), Arrays.asList(status(S11), status(S12), APP.shared.getString("downloadVideo_1201", null)));
        assertFalse(file(1101).exists() || file(1102).exists() || file(1201).exists());
    }

    @Test
    public void downloadsFromTheCourseScreenPauseResumeOneAtATimeSurviveAReopenAndDelete() throws Exception {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), CourseDetailFragmentActivity.class).putExtra("bean", course);
        CourseDetailFragmentActivity cd = Robolectric.buildActivity(CourseDetailFragmentActivity.class, in).setup().get();
        settle();
        cd.findViewById(R.id.video_download).performClick();
        Intent next = shadowOf(cd).getNextStartedActivity();
        ActivityController<VideoDownloadActivity> c = open(next);
        // The first eight texts are the course title, the chapter, then each section's name,
        // duration and status.
        assertEquals(Arrays.asList("初级会计实务精讲", "第一章 总论", S11, "12分钟", "未下载", S12, "8分钟", "未下载"),
                texts(a.findViewById(R.id.rv_online_list)).subList(0, 8));

        // A tap starts, a tap while it runs pauses with the bytes saved so far.
        tap(S11);
        waitFor(() -> status(S11), "正在下载(");
        tap(S11);
        settle();
        String paused = status(S11);
        assertTrue(paused, paused.startsWith("已暂停("));
        // A paused download keeps a partial file, larger than zero and smaller than the full
        // video.
        assertTrue(file(1101).length() > 0 && file(1101).length() < VIDEO);
        // The screen is destroyed and built again, so the paused label must come from stored
        // state.
        c.pause().stop().destroy();
        c = open(next);
        assertEquals(paused, status(S11));

        // On a mobile network download-all warns, then runs 1.1 (resumed), 1.2 and 2.1 one after another.
        network(ConnectivityManager.TYPE_MOBILE);
        a.findViewById(R.id.download_all).performClick();
        // Downloads run one at a time, so 1.2 showing progress means 1.1 has already finished.
        waitFor(() -> status(S12), "正在下载(");
        assertTrue(ShadowToast.showedToast(WARNING));
        assertEquals("已下载", status(S11));
        // Section 2.1 is queued, and no file exists for it yet.
        assertEquals("等待下载", APP.shared.getString("downloadVideo_1201", null));
        assertFalse(file(1201).exists());

        // Reopened meanwhile, the rows follow the downloads to the end, and a finished row plays.
        c.pause().stop().destroy();
        c = open(next);
        // Waits on the stored status because the reopened screen must follow the downloads to the
        // end.
        waitFor(() -> APP.shared.getString("downloadVideo_1201", null), "已下载");
        assertEquals("已下载", status(S12));
        // The finished file has the full video size.
        assertEquals(VIDEO, file(1201).length());
        row(S12).performClick();
        // Tapping a finished row starts the player.
        assertEquals(TXMediaPlayerActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        deleteAll();
    }

    @Test
    public void aReopenAfterTheAppWasClosedShowsStoredStatesAndResumesFromTheSavedBytes() throws Exception {
        // As the app was left closed mid-download: a quarter of 1.1 saved (marked by zeros), 1.2 queued.
        APP.shared.edit().putString("downloadVideo_1101", "正在下载").putInt("下载进度_1101", 25)
                .putString("downloadVideo_1102", "等待下载").commit();
        file(1101).getParentFile().mkdirs();
        // A quarter of the video, 51200 zero bytes, stands for the bytes saved before the app
        // closed.
        Files.write(file(1101).toPath(), new byte[VIDEO / 4]);
        open(null);
        // A stored 正在下载 with no running task shows as paused at its stored 25%, and 1.2's queued
        // state shows as not downloaded.
        assertEquals("已暂停(25%)", status(S11));
        assertEquals("未下载", status(S12));

        tap(S11);
        String first = waitFor(() -> status(S11), "正在下载(");
        // Stripping non-digits turns a label such as 正在下载(40%) into 40; at least 25 shows the
        // download resumed and did not start over.
        assertTrue(first, Integer.parseInt(first.replaceAll("\\D", "")) >= 25);
        waitFor(() -> status(S11), "已下载");
        byte[] saved = Files.readAllBytes(file(1101).toPath());
        assertEquals(VIDEO, saved.length);
        // The first quarter is still all zeros, so the download appended after the saved bytes and
        // did not rewrite them.
        assertArrayEquals(new byte[VIDEO / 4], Arrays.copyOf(saved, VIDEO / 4));
    }

    @Test
    public void deleteAllCancelsTheRunningAndQueuedDownloadsAndRemovesTheirFiles() throws Exception {
        open(null);
        a.findViewById(R.id.download_all).performClick();
        waitFor(() -> status(S11), "正在下载(");
        // A second download-all while 1.2 and 2.1 wait must not add tasks for them again.
        a.findViewById(R.id.download_all).performClick(); // again while 1.2 and 2.1 wait: no second task for them
        // idle runs the main-looper tasks already queued without waiting for the downloads.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowToast.showedToast(WARNING)); // on Wi-Fi
        deleteAll();
    }

    @Test
    public void aDownloadedSectionPlaysFromTheSavedFileAndOneNotDownloadedDoesNot() throws Exception {
        open(null);
        row(S11).performClick();
        settle();
        assertNull(shadowOf(a).getNextStartedActivity());
        // An undownloaded row starts nothing and toasts instead.
        assertEquals("未下载！", ShadowToast.getTextOfLatestToast());

        tap(S11);
        waitFor(() -> status(S11), "已下载");
        // A long press on a finished row starts nothing.
        MainFragmentActivityTest.longPress(row(S11));
        assertNull(shadowOf(a).getNextStartedActivity());
        row(S11).performClick();
        TXMediaPlayerActivity player = Robolectric.buildActivity(TXMediaPlayerActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // The player is given the local file's absolute path, not a URL.
        assertEquals(file(1101).getAbsolutePath(), shadowOf((VideoView) player.findViewById(R.id.video_view)).getVideoPath());
    }
}
