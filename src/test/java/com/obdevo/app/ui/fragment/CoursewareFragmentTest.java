/*
 * Robolectric tests of the course screen's courseware tab. They cover how a web section opens, how
 * a courseware's chapters fold, how a section without a URL is refused, and how a video resumes.
 * Each test logs in and reads its starting figures from APP.apiService before it touches the UI.
 * It then drives the screens and checks the courseware record against those figures plus what the
 * test did. So the expectations are relative and hold whatever the record held at the start.
 */
package com.obdevo.app.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.VideoView;

import com.obdevo.app.APP;
import com.obdevo.app.R;
import com.obdevo.app.bean.CoursewareStudyRecord;
import com.obdevo.app.ui.CourseTest;
import com.obdevo.app.ui.activity.CourseDetailFragmentActivity;
import com.obdevo.app.ui.activity.CoursewareStudyRecordActivity;
import com.obdevo.app.ui.activity.DetailsFragmentAty;
import com.obdevo.app.ui.activity.TXMediaPlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static android.os.Looper.getMainLooper;

public class CoursewareFragmentTest extends CourseTest {

    /** lisi's record of courseware 3 (course 3), which only these tests change. */
    private static CoursewareStudyRecord record() {
        // Called once per test, before anything is opened, so the figure it gives is the baseline
        // that the later UI check adds to.
        return data(APP.apiService.getCoursewareStudyRecord(APP.token(), 3, 3L));
    }

    /** The courseware record screen, opened from the course's study-record tab. */
    private static CoursewareStudyRecordActivity recordScreen(CourseDetailFragmentActivity a) {
        tab(a, R.id.rb4);
        // The row is found by the courseware's title. This picks which courseware's record screen
        // opens, and next must then find that screen's class among what a started.
        tapRow(a.getWindow().getDecorView(), "经济基础知识精讲");
        return next(a, CoursewareStudyRecordActivity.class);
    }

    /** Job: a web or document section opens its page and is recorded, so the courseware record shows it read. */
    @Test
    public void aWebSectionOpensItsPageAndTheRecordShowsItRead() {
        login("lisi", "abc123");
        // Baseline of read documents. The record is later expected to show exactly one more, so
        // for 4 it must show 5; a second record for the one tap would fail.
        int read = record().getDocStudyCount();
        CourseDetailFragmentActivity a = open(3);
        tab(a, R.id.rb2);
        tapRow(a.getWindow().getDecorView(), "1.2 本章讲义");
        // last_study is checked right after the tap. It must already carry the section's title
        // before the page opened by the tap is looked at.
        assertEquals("1.2 本章讲义", a.last_study.getText().toString());
        DetailsFragmentAty page = next(a, DetailsFragmentAty.class);
        assertTrue(texts(page).contains("1.2 本章讲义"));
        // The expected URL is built from APP.baseUrl, so it follows whatever base the app is set
        // to.
        assertEquals(APP.baseUrl + "html/cw3102.html", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());

        CoursewareStudyRecordActivity r = recordScreen(a);
        assertEquals(String.valueOf(read + 1), ((TextView) r.findViewById(R.id.tvTextStudyCnt)).getText().toString());
        // Fixed at 100.0% rather than derived, because this section is expected to complete the
        // document share whatever the count was.
        assertEquals("100.0%", ((TextView) r.findViewById(R.id.tvTextPrecent)).getText().toString());
    }

    /** A tap on a courseware's title folds its chapters and sections away, and a second tap brings them back. */
    @Test
    public void aCoursewareTitleFoldsAndUnfoldsItsChapters() {
        login("zhangsan", "123456");
        CourseDetailFragmentActivity a = open(1);
        tab(a, R.id.rb2);
        // Texts are read from fram_course_details only, not the whole window, so the assertions
        // concern just that container.
        View list = a.findViewById(R.id.fram_course_details);
        tapRow(list, "初级会计实务精讲");
        settle();
        assertFalse(texts(list).contains("第一章 总论"));
        assertFalse(texts(list).contains("1.1 会计概念与职能"));
        tapRow(list, "初级会计实务精讲");
        settle();
        // Checks sections of both the first and the second chapter, so an unfold that restored
        // only part of the courseware would fail.
        assertTrue(texts(list).containsAll(Arrays.asList("第一章 总论", "1.1 会计概念与职能", "第二章 资产", "2.2 存货讲义")));
    }

    /** A section without a URL shows the code's message and opens nothing. */
    @Test
    public void aSectionWithoutAUrlIsToldAndOpensNothing() {
        login("zhangsan", "123456");
        CourseDetailFragmentActivity a = open(1);
        tab(a, R.id.rb2);
        tapRow(a.getWindow().getDecorView(), "2.2 存货讲义");
        settle();
        assertEquals("课件筹备中，请耐心等候！", ShadowToast.getTextOfLatestToast());
        // No next activity and no change to last_study. The refused tap starts nothing and is not
        // taken as the latest study.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertEquals("无", a.last_study.getText().toString());
    }

    /** Job: a video plays, resumes where it was left, and its watched time shows in the courseware record. */
    @Test
    public void aVideoResumesWhereItWasLeftAndItsTimeIsRecorded() {
        login("lisi", "abc123");
        // Minutes already studied in the first section of the first chapter. The final check adds
        // exactly five to it for the five minutes played.
        int studied = record().getChapterList().get(0).getSectionList().get(0).getStudyLen();
        CourseDetailFragmentActivity a = open(3);
        tab(a, R.id.rb2);
        tapRow(a.getWindow().getDecorView(), "1.1 基本经济制度");
        Intent play = shadowOf(a).getNextStartedActivity();
        // A first play starts at progress 0. 1200 divided by 60 gives the 20 that the record's
        // minute total ends with.
        assertEquals(0, play.getIntExtra("video_progress", -1));
        assertEquals(1200, play.getIntExtra("timeLength", 0));
        assertTrue(play.getBooleanExtra("hasQuality", false));

        // Watch five minutes, from 1:30 on, and leave.
        ActivityController<TXMediaPlayerActivity> player = Robolectric.buildActivity(TXMediaPlayerActivity.class, play).setup();
        assertEquals(APP.baseUrl + "video/cw3101.mp4", shadowOf((VideoView) player.get().findViewById(R.id.video_view)).getVideoPath());
        ((VideoView) player.get().findViewById(R.id.video_view)).seekTo(90000);
        shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(5));
        player.pause().stop().destroy();
        settle();

        tapRow(a.getWindow().getDecorView(), "1.1 基本经济制度");
        // Expects exactly the seek target, 90000, so the resume point is the position the player
        // held when it was left.
        assertEquals(90000, shadowOf(a).getNextStartedActivity().getIntExtra("video_progress", -1));

        CoursewareStudyRecordActivity r = recordScreen(a);
        assertTrue(texts(r).contains((studied + 5) + "/20分钟"));
    }
}
