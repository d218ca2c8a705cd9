/*
 * Drives the live-class screens through Robolectric. A signed-in student opens a course's detail
 * screen with openCourse, then taps a row on its live tab with tapLive. The test then builds the
 * TestVideoAty from the intent that tap recorded, so the two helpers must run in that order.
 * idleFor moves the main looper's clock forward so the class timer, the replay seek bar and
 * delayed tasks run. rotate sends a new orientation to the same controller. Every test reads the
 * static APP state that login and the sysInfo call fill in.
 */
package com.obdevo.app.ui.activity;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gensee.entity.ChatMsg;
import com.gensee.player.OnChatListener;
import com.gensee.player.Player;
import com.obdevo.app.APP;
import com.obdevo.app.AppTest;
import com.obdevo.app.R;
import com.obdevo.app.bean.CourseBean;
import com.obdevo.app.bean.LiveCourseBean.LivecourseSectionListBean;
import com.obdevo.app.ui.fragment.Online_ListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.function.Consumer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Live classes and their replays: the live tab, TestVideoAty and the live SDK stand-in. */
@Config(qualifiers = "w360dp-h1600dp")
public class LiveClassTest extends AppTest {

    /** lisi opens course id from his course list, as the study tab does. */
    static CourseDetailFragmentActivity openCourse(int id) {
        // Signs in before the calls below, which pass APP.token.
        login("lisi", "abc123");
        // Stored on APP so the screens can read it, and so the join test can add 1002 to its
        // webcast value when it checks the user id.
        APP.sysInfoBean = data(APP.apiService.sysInfo());
        // get() throws NoSuchElementException when id is not among the student's courses, so a
        // wrong id fails the test here rather than later.
        CourseBean course = data(APP.apiService.myCourses(APP.token, new HashMap<>())).stream()
                .filter(c -> c.getId() == id).findFirst().get();
        // setup() runs create, start and resume, so the course tabs exist once this returns.
        CourseDetailFragmentActivity detail = Robolectric.buildActivity(CourseDetailFragmentActivity.class,
                new Intent().putExtra("bean", course)).setup().get();
        // Lets the detail screen's calls return before the live tab's rows are read.
        settle();
        return detail;
    }

    /** Taps the live tab's row showing name and returns the screen it starts, built and settled. */
    static ActivityController<TestVideoAty> tapLive(CourseDetailFragmentActivity detail, String name) {
        RecyclerView rows = detail.findViewById(R.id.rv_online_list);
        // A RecyclerView's children are only the rows laid out, so the wanted row must fit on the
        // tall screen set by @Config. Every row whose texts contain name is clicked, not just the
        // first.
        for (int i = 0; i < rows.getChildCount(); i++)
            if (texts(rows.getChildAt(i)).contains(name)) rows.getChildAt(i).performClick();
        // getNextStartedActivity also removes the intent it returns, so a later call in the same
        // test sees only what was started after this tap.
        ActivityController<TestVideoAty> c = Robolectric.buildActivity(TestVideoAty.class, shadowOf(detail).getNextStartedActivity()).setup();
        settle();
        return c;
    }

    /**
     * Runs every task posted to the main looper that falls due within ms of the advanced clock.
     * For example, 1500 moves the chronometer from 00:00 to 00:01.
     */
    static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Only the orientation part of the qualifiers changes with "+land" or "+port".
     * configurationChange delivers the new configuration to the screen the controller already
     * holds.
     */
    static void rotate(ActivityController<TestVideoAty> c, String qualifier) {
        RuntimeEnvironment.setQualifiers(qualifier);
        c.configurationChange();
    }

    @Test
    public void joinALiveSectionShowsTheRoomThePeopleAndTheTimer() {
        CourseDetailFragmentActivity detail = openCourse(1);
        TestVideoAty live = tapLive(detail, "第三讲 会计科目与账户").get();
        // The tap records the chosen section under the key last_1, for course 1.
        assertEquals("1_103", APP.shared.getString("last_1", null));

        // The latest dialog is the loading one. It has to be closed once the join succeeds.
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // "加载中..." closed by the join
        assertEquals("李四", live.player.getSelfInfo().getName());
        // The room's user id is the sysInfo webcast value plus 1002.
        assertEquals(APP.sysInfoBean.getWebcast() + 1002, live.player.getSelfInfo().getUserId());
        assertEquals(View.VISIBLE, live.findViewById(R.id.tv_people).getVisibility());
        assertEquals("1", ((TextView) live.findViewById(R.id.tv_people)).getText().toString());
        assertEquals(View.GONE, live.findViewById(R.id.seek_min).getVisibility());

        live.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE); // as the shown window gets it; Robolectric leaves it GONE
        live.findViewById(R.id.rela_top).performClick(); // shows the bar with the timer
        // The chronometer shows whole seconds, so 1500 ms reads as 00:01.
        idleFor(1500);
        assertEquals("00:01", ((Chronometer) live.findViewById(R.id.chronometer1)).getText().toString());
    }

    @Test
    public void aSectionWithoutStartTimeIsListedAndARefusedJoinShowsTheDialog() {
        CourseDetailFragmentActivity detail = openCourse(3);
        // texts gathers every shown string in the list. " 开始" keeps its leading space as the row
        // shows it.
        assertTrue(texts((View) detail.findViewById(R.id.rv_online_list)).containsAll(Arrays.asList("第三讲 价格理论", " 开始", "直播中")));
        TestVideoAty live = tapLive(detail, "第三讲 价格理论").get(); // the room has no password

        // A refused join leaves its dialog open and no self info on the player.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("无权加入"));
        assertNull(live.player.getSelfInfo());
        // Out of the room a message goes nowhere.
        ((EditText) live.findViewById(R.id.edit_message)).setText("有人吗");
        live.findViewById(R.id.tv_sendMsg).performClick();
        // The message list stays at zero rows because sending outside the room adds nothing.
        assertEquals(0, ((RecyclerView) live.findViewById(R.id.rv_message)).getAdapter().getItemCount());
    }

    @Test
    public void chatSendsListsRefusesEmptyAndMutedAndInsertsExpressions() throws Exception {
        TestVideoAty live = tapLive(openCourse(1), "第三讲 会计科目与账户").get();
        EditText input = live.findViewById(R.id.edit_message);
        RecyclerView msgs = live.findViewById(R.id.rv_message);

        // Input made only of spaces counts as empty and gets the empty-message toast.
        input.setText("  ");
        live.findViewById(R.id.tv_sendMsg).performClick();
        settle();
        assertEquals("不能发送空消息", ShadowToast.getTextOfLatestToast());

        // The input is cleared first so the expression tag starts the text.
        input.setText("");
        live.findViewById(R.id.img_open_icon).performClick();
        settle();
        RecyclerView icons = live.findViewById(R.id.rv_icon);
        assertEquals(View.VISIBLE, icons.getVisibility());
        assertEquals(6, icons.getAdapter().getItemCount());
        // The sixth icon inserts "[赞]". append then adds the words after it, giving "[赞]讲得好".
        icons.getChildAt(5).performClick();
        input.append("讲得好");
        assertEquals("[赞]讲得好", input.getText().toString());
        live.findViewById(R.id.tv_sendMsg).performClick();
        settle();
        // Each message row gives two texts: the sender with its colon, and the sender followed by
        // the content.
        assertEquals(Arrays.asList("李四：", "李四：[赞]讲得好"), texts(msgs));
        // A successful send empties the input.
        assertEquals("", input.getText().toString());

        // The player's listener is private. Reflection lets the test call onMute as the room
        // would.
        Field f = Player.class.getDeclaredField("chatListener"); // the room mutes this student
        f.setAccessible(true);
        ((OnChatListener) f.get(live.player)).onMute(true);
        input.setText("还能说话吗");
        live.findViewById(R.id.tv_sendMsg).performClick();
        settle();
        assertEquals("您被禁言，暂时无法发送消息", ShadowToast.getTextOfLatestToast());
        // The count is still 1: the muted send added no row.
        assertEquals(1, msgs.getAdapter().getItemCount());

        // A room message comes on the player's own thread; the list takes it on the main thread.
        OnChatListener room = (OnChatListener) f.get(live.player);
        ChatMsg said = new ChatMsg("大家好", "大家好", 0, "m1");
        said.setSender("王老师");
        // The callback runs on its own thread and join waits for it. The count stays 1 until
        // settle runs the update the callback posted to the main looper.
        Thread t = new Thread(() -> room.onChatWithPublic(said));
        t.start();
        t.join();
        assertEquals(1, msgs.getAdapter().getItemCount());
        settle();
        assertEquals(Arrays.asList("李四：", "李四：[赞]讲得好", "王老师：", "王老师：大家好"), texts(msgs));
    }

    /** The class timer's text, with the top bar shown as a tap shows it. */
    static String timer(TestVideoAty live) {
        // The timer is only shown while the top bar is up. The tap happens only when the bar is
        // hidden, because a tap while it is shown could hide it.
        if (!live.findViewById(R.id.chronometer1).isShown()) live.findViewById(R.id.rela_top).performClick();
        return ((Chronometer) live.findViewById(R.id.chronometer1)).getText().toString();
    }

    @Test
    public void turningAndEnlargingSwitchTheLayoutKeepTheTimerAndBackReturnsToTheSmallViewFirst() {
        ActivityController<TestVideoAty> c = tapLive(openCourse(1), "第三讲 会计科目与账户");
        TestVideoAty live = c.get();
        live.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        View chat = live.findViewById(R.id.rela_min), video = live.findViewById(R.id.Top_video);
        // In portrait the video area is 700 px high. Landscape changes that height and hides the
        // chat.
        assertEquals(700, video.getLayoutParams().height);

        // One second passes before each change. The timer reads 00:02 after the first rotation and
        // 00:03 after the enlarge, showing it keeps counting across configuration changes.
        idleFor(1000);
        rotate(c, "+land");
        assertEquals(View.GONE, chat.getVisibility());
        assertNotEquals(700, video.getLayoutParams().height);
        idleFor(1000);
        assertEquals("00:02", timer(live));
        rotate(c, "+port");
        assertEquals(View.VISIBLE, chat.getVisibility());
        assertEquals(700, video.getLayoutParams().height);

        // The enlarge button only requests landscape. Robolectric does not turn the screen for
        // that request, so the test rotates by hand afterwards.
        live.findViewById(R.id.tv_max).performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, live.getRequestedOrientation());
        idleFor(1000);
        assertEquals("00:03", timer(live));
        rotate(c, "+land");
        assertEquals(View.GONE, chat.getVisibility());

        // The first back press in the enlarged view returns to a portrait request instead of
        // finishing.
        live.onBackPressed();
        assertFalse(live.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, live.getRequestedOrientation());
        rotate(c, "+port");
        assertEquals(View.VISIBLE, chat.getVisibility());
        // Once the view is small again, back press finishes the screen with result code 999.
        live.onBackPressed();
        assertTrue(live.isFinishing());
        assertEquals(999, shadowOf(live).getResultCode());
        idleFor(5000); // the enlarge button's hold on portrait ends
    }

    @Test
    public void aReplayPlaysItsRecordingWithTheSeekBarAndKeepsTheSmallWindowSetting() {
        ActivityController<TestVideoAty> c = tapLive(openCourse(1), "第二讲 会计要素"); // 观看录播
        TestVideoAty replay = c.get();
        SeekBar seek = replay.findViewById(R.id.seek_min);
        assertEquals(View.VISIBLE, seek.getVisibility());
        assertEquals(View.GONE, replay.findViewById(R.id.rela_msgALL).getVisibility());
        assertNotNull(replay.vodPlayer);
        // The bar's maximum is the recording's length in milliseconds: 30 × 60 × 1000 = 1 800 000.
        assertEquals(30 * 60 * 1000, seek.getMax());

        idleFor(3000);
        // Progress follows playback in milliseconds: 3 seconds of idling gives 3000.
        assertEquals(3000, seek.getProgress());
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seek).getOnSeekBarChangeListener();
        // The start and stop tracking calls wrap setProgress the way a drag does. Playback jumps
        // to 600000 ms, and one more second gives 601000.
        drag.onStartTrackingTouch(seek);
        seek.setProgress(600000);
        drag.onStopTrackingTouch(seek);
        idleFor(1000);
        assertEquals(601000, seek.getProgress());

        // Reads the current small-window setting, which defaults to true, so the test can check
        // that one tap flips it.
        boolean small = APP.shared.getBoolean("显示小窗口", true);
        replay.findViewById(R.id.small_window).performClick();
        // Tearing the screen down must unregister its sensor listeners and save the flipped
        // setting together with the 显示小窗口_最大化 key.
        c.pause().stop().destroy();
        assertTrue(shadowOf((SensorManager) replay.getSystemService(Context.SENSOR_SERVICE)).getListeners().isEmpty());
        assertEquals(!small, APP.shared.getBoolean("显示小窗口", small));
        assertTrue(APP.shared.contains("显示小窗口_最大化"));
    }

    /** Without a URL: status 3 and 4 are refused, status 2 enters from 15 minutes before the start to 15 after its end. */
    @Test
    public void theLiveEntryWindowOfTheTabAndOfTheLastStudy() {
        CourseDetailFragmentActivity detail = openCourse(1);
        Online_ListFragment tab = null;
        for (Fragment f : detail.getFragmentManager().getFragments())
            if (f instanceof Online_ListFragment) tab = (Online_ListFragment) f;
        // This section runs for 60 minutes. With status 2, the cases below place its start 16 and
        // 14 minutes ahead, and 74 and 76 minutes back. A start 74 minutes back ended 14 minutes
        // ago, so it enters. A start 76 minutes back ended 16 minutes ago, so it is refused.
        LivecourseSectionListBean s = detail.liveCourseBeanList.get(0).getLivecourseSectionList().get(3); // 60 minutes
        SimpleDateFormat minute = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long now = System.currentTimeMillis();
        // {status, start in minutes from now, entered}
        int[][] cases = {{2, 16, 0}, {2, 14, 1}, {2, -74, 1}, {2, -76, 0}, {3, -10, 0}, {4, -10, 0}, {0, 10000, 1}};
        // Each case runs through the tab's next and then the detail screen's next, since both
        // decide entry on the same section.
        for (Consumer<LivecourseSectionListBean> next : Arrays.<Consumer<LivecourseSectionListBean>>asList(tab::next, detail::next)) {
            for (int[] k : cases) {
                s.setLiveStatus(k[0]);
                s.setStartTime(minute.format(new Date(now + k[1] * 60000L)));
                next.accept(s);
                // getNextStartedActivity removes what it returns, so each case sees only its own
                // start. The case array labels a failure.
                assertEquals(Arrays.toString(k), k[2] == 1, shadowOf(detail).getNextStartedActivity() != null);
            }
            // With status 2 but no start time, nothing is entered.
            s.setStartTime("");
            s.setLiveStatus(2);
            next.accept(s);
            assertNull(shadowOf(detail).getNextStartedActivity());
            s.setLiveSectionUrl(APP.baseUrl + "video/live104.mp4"); // a section with a URL always enters
            s.setLiveStatus(4);
            next.accept(s);
            assertNotNull(shadowOf(detail).getNextStartedActivity());
            // The URL is cleared so the second pass starts again without one.
            s.setLiveSectionUrl("");
        }
    }
}
