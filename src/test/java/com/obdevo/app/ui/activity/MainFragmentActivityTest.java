/*
 * Tests the main screen's tabs, back-key dialog, update offer, notice pop-up and course-type
 * choice. main() builds and settles a fresh screen after each test has set the static state it
 * reads: the signed-in student, APP.sysInfoBean and MainFragmentActivity.isShowMsg. The click, row
 * and longPress helpers search the shown views by text and are reused by PersonalScreensTest.
 * COURSE alternates each type with its one course, and assertStudyShows relies on that order.
 */
package com.obdevo.app.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdevo.app.APP;
import com.obdevo.app.AppTest;
import com.obdevo.app.R;
import com.obdevo.app.bean.NewsBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** zhaoliu (seed) is only these and PersonalScreensTest's student: two course types, appHint 1, unread news. */
public class MainFragmentActivityTest extends AppTest {
    /** zhaoliu's types, each followed by its one course. */
    static final List<String> COURSE = Arrays.asList("会计职称", "初级会计实务", "经济师", "中级经济师·经济基础知识");

    /**
     * settle lets the screen's first calls return before a test reads its views.
     */
    static ActivityController<MainFragmentActivity> main() {
        ActivityController<MainFragmentActivity> c = Robolectric.buildActivity(MainFragmentActivity.class).setup();
        settle();
        return c;
    }

    /** Clicks the shown text under v; true once clicked. */
    static boolean click(View v, String text) {
        // Searches depth first. performClick returns false when the view has no click listener, so
        // a matching text without one does not stop the search.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v.performClick();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /** The row of the screen's list that shows text. */
    static View row(Activity a, String text) {
        // Only rows laid out are children, so the wanted row must be on screen.
        ViewGroup list = (ViewGroup) a.findViewById(R.id.recycler);
        for (int i = 0; i < list.getChildCount(); i++)
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        throw new AssertionError("no row " + text);
    }

    /** Holds a finger on v for a second, then lifts it. */
    static void longPress(View v) {
        // Both events carry the same down time. The up event is stamped a second later, past the
        // long-press timeout.
        long down = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        LiveClassTest.idleFor(1000);
        v.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        // idle runs the tasks that are due now, including those the up event posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Dialog d, String text) {
        // Fails when no view under the dialog shows that text with a click listener.
        assertTrue(click(d.getWindow().getDecorView(), text));
        settle();
    }

    static String title(Activity main) {
        return ((TextView) main.findViewById(R.id.tv_title_city)).getText().toString();
    }

    /** The header shows type and the study list only that type's course. */
    static void assertStudyShows(MainFragmentActivity main, String type) {
        List<String> shown = texts(main);
        assertEquals(type, shown.get(0));
        // COURSE alternates type and course. For index i, i+1 is that type's course and (i+3)%4
        // the other type's course. With i = 0 the other is index 3, and with i = 2 it is index 5 %
        // 4 = 1.
        int i = COURSE.indexOf(type);
        assertTrue(shown.contains(COURSE.get(i + 1)));
        assertFalse(shown.contains(COURSE.get((i + 3) % 4)));
    }

    @Test
    public void tabsShowTheirTitleMyTabRefreshesTheStudentAndBackAsksFirst() {
        login("wangwu", "wang888");
        MainFragmentActivity main = main().get();
        assertEquals("学习", title(main));
        main.findViewById(R.id.rb_find).performClick();
        assertEquals("发现", title(main));
        // Keeps the old login object so the test can check that opening 我的 replaces it with a
        // freshly loaded one.
        Object before = APP.loginBean;
        main.findViewById(R.id.rb_personal).performClick();
        settle();
        assertEquals("我的", title(main));
        assertNotSame(before, APP.loginBean);
        assertTrue(texts(main).containsAll(Arrays.asList("王五", "wangwu", "个人信息", "通知", "设置", "系统设置")));

        // The back key shows a confirm dialog. Choosing 继续学习 closes it and keeps the screen.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask).containsAll(Arrays.asList("真的要离开吗?", "继续学习", "残忍退出")));
        click(ask, "继续学习");
        assertFalse(ask.isShowing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void anUpdateIsOfferedOnlyForANewerVersionAndNoticesOnlyWithAppHint1() {
        login("wangwu", "wang888");
        APP.sysInfoBean = data(APP.apiService.sysInfo());
        // The server's version equals the app's, so the first build offers no update.
        assertEquals(APP.versionName, APP.sysInfoBean.getSoftAndroidVersion());
        MainFragmentActivity.isShowMsg = true; // wangwu's appHint 2: no notices pop up either
        main();
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loading one

        // A different version on the server makes the second build offer the update.
        APP.sysInfoBean.setSoftAndroidVersion("1.1");
        MainFragmentActivity main = main().get();
        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(texts(update).containsAll(Arrays.asList("发现新版本", "是否立即前往下载更新")));
        click(update, "前往下载");
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The download button opens APP.APPupdataUrl with ACTION_VIEW.
        assertEquals(APP.APPupdataUrl, view.getDataString());
    }

    static List<String> unread() {
        List<String> out = new ArrayList<>();
        // Page 1 with a size of 9999 fetches all of the student's notices in one call.
        for (NewsBean n : data(APP.apiService.getNewsList(APP.token(), 1, 9999)))
            if (n.getRead() == 0) out.add(n.getMsgName());
        return out;
    }

    @Test
    public void unreadNoticesPopUpAndAnOpenedOneDoesNotComeBack() {
        login("zhaoliu", "zhao666");
        List<String> unread = unread();
        MainFragmentActivity.isShowMsg = true; // as at the app's start
        ActivityController<MainFragmentActivity> c = main();
        Dialog pop = ShadowDialog.getLatestDialog();
        int n = unread.size();
        // The pop-up's texts come in a fixed order, so index 2 is the notice name and index 4 the
        // "k/n" counter.
        assertEquals(Arrays.asList("通知公告", "关闭", unread.get(0), "上一条", "1/" + n, "下一条", "查看详情"), texts(pop));
        click(pop, "下一条");
        assertEquals(Arrays.asList(unread.get(1), "2/" + n), Arrays.asList(texts(pop).get(2), texts(pop).get(4)));
        click(pop, "上一条");
        assertEquals(unread.get(0), texts(pop).get(2));

        // Opening details marks the notice read on the server, so unread() no longer lists it.
        click(pop, "查看详情");
        assertFalse(pop.isShowing());
        Intent page = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(DetailsFragmentAty.class.getName(), page.getComponent().getClassName());
        assertEquals(unread.get(0), page.getStringExtra("name"));
        assertFalse(unread().contains(unread.get(0)));

        // Back from the page: the pop-up comes again, without the opened notice.
        c.pause().stop().restart().start().resume();
        settle();
        Dialog again = ShadowDialog.getLatestDialog();
        assertNotSame(pop, again);
        // The new pop-up starts at the second notice and counts n - 1 unread.
        assertEquals(Arrays.asList(unread.get(1), "1/" + (n - 1)), Arrays.asList(texts(again).get(2), texts(again).get(4)));
    }

    @Test
    public void aChosenCourseTypeGivesTheStudyTabItsCourses() {
        login("zhaoliu", "zhao666");
        MainFragmentActivity main = main().get();
        // Chooses whichever type is not current, so the choice changes what the study tab shows.
        String pick = COURSE.get(0).equals(APP.loginBean.getLastCourseType()) ? COURSE.get(2) : COURSE.get(0);
        main.findViewById(R.id.ll_title_Type).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        ExamTypeAct types = Robolectric.buildActivity(ExamTypeAct.class, intent).setup().get();
        assertEquals(Arrays.asList("课程分类", COURSE.get(0), COURSE.get(2)), texts(types));
        // A long press must not pick the row, so the chooser stays open until the plain click.
        longPress(row(types, pick));
        assertFalse(types.isFinishing());
        row(types, pick).performClick();
        assertTrue(types.isFinishing());
        // The result is handed back as RESULT_CANCELED with no data. The study tab still shows the
        // picked type, so the choice is carried by the saved state, not by the result.
        shadowOf(main).receiveResult(intent, Activity.RESULT_CANCELED, null);
        settle();
        assertStudyShows(main, pick);
    }

    @Test
    public void withNoLastCourseTypeTheDefaultIsListedAndARowPicksItsOwnType() {
        login("zhaoliu", "zhao666");
        APP.loginBean.setLastCourseType(null); // as at a first sign-in
        // A sign-in list older than the server's, in another order than the rows (which come from the server).
        APP.loginBean.setCourseTypes(Arrays.asList(COURSE.get(2), COURSE.get(0)));
        MainFragmentActivity main = main().get();
        // With no last type, the default from APP.courseType is copied onto the login data and its
        // course is listed.
        String type = APP.courseType.getLastCourseType();
        assertEquals(type, APP.loginBean.getLastCourseType());
        assertStudyShows(main, type);

        main.findViewById(R.id.ll_title_Type).performClick();
        ExamTypeAct types = Robolectric.buildActivity(ExamTypeAct.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // A row's click sets its own type on both the login data and APP.courseType, whatever
        // order the sign-in list had.
        row(types, COURSE.get(0)).performClick();
        assertEquals(COURSE.get(0), APP.loginBean.getLastCourseType());
        assertEquals(COURSE.get(0), APP.courseType.getLastCourseType());
    }

    /** Without login data (as when the system brings the screen back after ending the app) it still opens. */
    @Test
    public void withNoLoginDataTheScreenStillOpens() {
        APP.loginBean = null;
        MainFragmentActivity.isShowMsg = true;
        ActivityController<MainFragmentActivity> c = main();
        assertEquals("学习", title(c.get()));
        // A full pause-to-resume round trip must also survive the missing login data.
        c.pause().stop().restart().start().resume();
    }
}
