/*
 * Tests the screens reached from the 我的 tab. fromMyTab builds the main screen, switches to 我的 and
 * taps a row, returning the intent the row started. Tests that change wangwu on the server, such
 * as the password and appHint, restore the old values in a finally block, so later tests see the
 * seed again. One test swaps RxJava's new-thread scheduler for a TestScheduler to hold the
 * screen's calls until after it is destroyed. It resets the hooks afterwards.
 */
package com.obdevo.app.ui.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.obdevo.app.APP;
import com.obdevo.app.AppTest;
import com.obdevo.app.R;
import com.obdevo.app.bean.CaptchaBean;
import com.obdevo.app.bean.NewsBean;
import com.obdevo.app.bean.req.LoginReq;
import com.obdevo.app.bean.req.UpdateStudentReq;
import com.obdevo.app.utils.SharedUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import rx.plugins.RxJavaHooks;
import rx.schedulers.TestScheduler;

import static com.obdevo.app.ui.activity.MainFragmentActivityTest.click;
import static com.obdevo.app.ui.activity.MainFragmentActivityTest.main;
import static com.obdevo.app.ui.activity.MainFragmentActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens of the tab 我的. zhaoliu is only these and MainFragmentActivityTest's student; the
 * changes to wangwu are undone at the end of each test.
 */
public class PersonalScreensTest extends AppTest {

    /** Opens the main screen, chooses 我的 and taps the row; the screen the row starts. */
    static Intent fromMyTab(int row) {
        MainFragmentActivity main = main().get();
        main.findViewById(R.id.rb_personal).performClick();
        settle();
        main.findViewById(row).performClick();
        // The row's tap only records the start. The caller builds the screen from this intent.
        return shadowOf(main).getNextStartedActivity();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aNoticeOpensItsPageAndShowsAsReadAfter() {
        login("zhaoliu", "zhao666");
        NewsBean news = null;
        // Keeps the last unread notice in list order.
        for (NewsBean n : data(APP.apiService.getNewsList(APP.token(), 1, 9999)))
            if (n.getRead() == 0) news = n;
        ActivityController<Notice_Act> c = Robolectric.buildActivity(Notice_Act.class, fromMyTab(R.id.tv_notice)).setup();
        settle();
        Notice_Act notices = c.get();
        assertTrue(texts(notices).containsAll(Arrays.asList("通知", news.getMsgName(), news.getOneWord())));
        // Before it is opened, the notice's row shows 未读.
        assertTrue(texts(row(notices, news.getMsgName())).contains("未读"));
        row(notices, news.getMsgName()).performClick();
        settle();
        Intent page = shadowOf(notices).getNextStartedActivity();
        DetailsFragmentAty details = Robolectric.buildActivity(DetailsFragmentAty.class, page).setup().get();
        assertTrue(texts(details).contains(news.getMsgName()));
        // The details screen loads the notice's content URL into its WebView.
        assertEquals(news.getMsgContentUrl(), shadowOf((WebView) details.findViewById(R.id.webView)).getLastLoadedUrl());

        // Coming back to the list reloads it, and the opened notice now shows 已读.
        c.pause().stop().restart().start().resume();
        settle();
        assertTrue(texts(row(notices, news.getMsgName())).contains("已读"));
    }

    @Test
    public void aFailedNoticeListIsTold() {
        // The server refuses this token, so the list call fails and its toast shows.
        APP.token = "expired";
        Robolectric.buildActivity(Notice_Act.class).setup();
        settle();
        assertEquals("获取新闻数据失败！", toast());
    }

    @Test
    public void personalDetailsShowTheStudentAndLeadToPhoneAndPassword() {
        login("zhaoliu", "zhao666");
        PersonalDetailsAty details = Robolectric.buildActivity(PersonalDetailsAty.class, fromMyTab(R.id.tv_personalDetails)).setup().get();
        settle();
        assertTrue(texts(details).containsAll(Arrays.asList("个人信息", "赵六", "女", "明德教育", "北京财经学院", "会计学")));
        details.findViewById(R.id.updateMobile).performClick();
        Intent phone = shadowOf(details).getNextStartedActivity();
        assertEquals(UnBindPhoneActivity.class.getName(), phone.getComponent().getClassName());
        // The default of true makes a missing goMain extra fail the check.
        assertFalse(phone.getBooleanExtra("goMain", true));
        settle();
        details.findViewById(R.id.updatePassWord).performClick();
        assertEquals(ChangePasswordActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        // Left before the student comes (the calls wait until it is gone), the screen is not filled in after.
        TestScheduler calls = new TestScheduler();
        RxJavaHooks.setOnNewThreadScheduler(s -> calls);
        try {
            ActivityController<PersonalDetailsAty> left = Robolectric.buildActivity(PersonalDetailsAty.class).setup();
            left.pause().stop().destroy();
            calls.triggerActions();
            settle();
            assertFalse(texts(left.get()).contains("赵六"));
        } finally {
            // Resetting restores the normal schedulers for the tests that follow.
            RxJavaHooks.reset();
        }
    }

    static void type(ChangePasswordActivity a, String old, String pass, String again) {
        ((EditText) a.findViewById(R.id.oldpass)).setText(old);
        ((EditText) a.findViewById(R.id.newpass)).setText(pass);
        ((EditText) a.findViewById(R.id.newpass2)).setText(again);
        // The 保存 button is found by its text under the title bar. The assert fails if it is
        // missing or has no listener.
        assertTrue(click(a.findViewById(R.id.title), "保存"));
        settle();
    }

    /**
     * Builds the request body the password call takes, used below to put the old password back.
     */
    static Map<String, String> passwords(String old, String pass) {
        Map<String, String> map = new HashMap<>();
        map.put("oldPassword", old);
        map.put("newPassword", pass);
        return map;
    }

    @Test
    public void aChangedPasswordSignsInAndTheOldOneNoLonger() {
        login("wangwu", "wang888");
        PersonalDetailsAty details = Robolectric.buildActivity(PersonalDetailsAty.class).setup().get();
        details.findViewById(R.id.updatePassWord).performClick();
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        try {
            // Empty new passwords get the mismatch-or-empty message before the old one is checked.
            type(change, "wang888", "", "");
            assertEquals("新密码不一致且不能为空", toast());
            type(change, "wang000", "wang999", "wang999");
            assertEquals("原密码不正确", toast());
            // A wrong old password keeps the screen open.
            assertFalse(change.isFinishing());
            type(change, "wang888", "wang999", "wang999");
            assertEquals("修改成功", toast());
            assertTrue(change.isFinishing());

            login("wangwu", "wang999");
            // The captcha's own code goes in the request, so only the password decides the reply.
            CaptchaBean c = data(APP.apiService.captcha());
            LoginReq req = new LoginReq();
            req.setUuid(c.getUuid());
            req.setImageRandCode(c.getRandCode());
            req.setLoginName("wangwu");
            req.setPassword("wang888");
            // The old password is now refused with the wrong-credentials message.
            assertEquals("用户名或密码错误", APP.apiService.login(req).toBlocking().first().getMsg());
        } finally {
            // Puts wangwu's password back even when an assertion above failed.
            APP.apiService.updatePassword(APP.token(), passwords("wang999", "wang888")).toBlocking().first();
        }
    }

    static int appHint() {
        // Reads appHint as the server now stores it, not a value held by the screen.
        return data(APP.apiService.getStudent(APP.token())).getStudent().getAppHint();
    }

    static int icon(ImageView v) {
        // Gives the resource id the image's drawable was created from, so icons are compared by
        // resource.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theNoticeSwitchIsSavedOnTheStudentAndTheOtherKeepsItsState() {
        login("wangwu", "wang888");
        OnLineDesignAct settings = Robolectric.buildActivity(OnLineDesignAct.class, fromMyTab(R.id.tv_design)).setup().get();
        ImageView notices = (ImageView) settings.findViewById(R.id.shouYe);
        try {
            // Notices start switched off. On maps to appHint 1 and off to 2, as checked after each
            // tap.
            assertEquals(R.drawable.off_img, icon(notices));
            notices.performClick();
            settle();
            assertEquals("您已开启首页提醒", toast());
            assertEquals(1, appHint());
            notices.performClick();
            settle();
            assertEquals("您已关闭首页提醒", toast());
            assertEquals(2, appHint());
        } finally {
            UpdateStudentReq off = new UpdateStudentReq();
            // Restores appHint 2 even when a check above failed.
            off.setAppHint(2);
            APP.apiService.updateStudent(APP.token(), off).toBlocking().first();
        }

        // The small-window switch is checked only through its icon and the saved isOpen value, not
        // on the server.
        ImageView window = (ImageView) settings.findViewById(R.id.imgOpen);
        window.performClick();
        settle();
        assertEquals(R.drawable.open_img, icon(window));
        window.performClick();
        settle();
        assertEquals(R.drawable.off_img, icon(window));
        assertTrue(APP.isOpen);
        assertTrue(SharedUtils.getBoolean("isOpen"));
    }

    /** The report is kept by the log server (a folder under the files directory), or its failure is shown. */
    @Test
    public void theLogReportShowsItsResult() throws Exception {
        login("wangwu", "wang888");
        SystemAty system = Robolectric.buildActivity(SystemAty.class, fromMyTab(R.id.tv_system)).setup().get();
        assertTrue(texts(system).contains("系统设置"));
        // The reports folder lives under the app's files directory.
        File reports = new File(system.getFilesDir(), "gensee_reports");
        assertTrue(reports.createNewFile()); // a file where the folder should be: the report cannot be kept
        system.findViewById(R.id.btn_log).performClick();
        settle();
        // The toast text is used as the failure message, so a mismatch shows what was actually
        // said.
        assertTrue(toast(), toast().startsWith("提交失败：report not kept"));

        // Removing the plain file lets the folder be created and the report kept.
        assertTrue(reports.delete());
        system.findViewById(R.id.btn_log).performClick();
        settle();
        assertEquals("提交成功", toast());
        // Reads the first kept report as UTF-8 to check the fixed header lines and the time line
        // that follows them.
        String report = new String(Files.readAllBytes(reports.listFiles()[0].toPath()), StandardCharsets.UTF_8);
        assertTrue(report, report.startsWith("domain: training.example\nservice: WEBCAST\ndescription: 用户提交\ntime: "));
    }
}
