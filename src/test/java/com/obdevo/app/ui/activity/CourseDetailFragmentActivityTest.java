package com.obdevo.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;

import com.obdevo.app.APP;
import com.obdevo.app.R;
import com.obdevo.app.bean.CourseBean;
import com.obdevo.app.ui.CourseTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CourseDetailFragmentActivityTest extends CourseTest {

    /** Job: open a course; its tabs from the four lists, the first non-empty one shown, and its description. */
    @Test
    public void openingACourseShowsItsNonEmptyTabsFromTheFirstAndItsDescription() {
        login("zhangsan", "123456");
        CourseDetailFragmentActivity a = open(2);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Course 2 has no live course: that tab is hidden and the courseware tab comes first.
        assertEquals(View.GONE, a.findViewById(R.id.rb1).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.lrb1).getVisibility());
        assertTrue(((RadioButton) a.findViewById(R.id.rb2)).isChecked());
        assertEquals(View.VISIBLE, a.findViewById(R.id.select_courseware).getVisibility());
        assertTrue(texts(a).containsAll(Arrays.asList("课件", "题库", "学习记录", "经济法基础精讲", "1.1 法律基础", "视频", "10分钟")));
        assertFalse(texts(a).contains("经济法基础题库"));

        tab(a, R.id.rb3);
        assertTrue(texts(a).contains("经济法基础题库"));
        assertFalse(texts(a).contains("经济法基础精讲"));

        a.findViewById(R.id.course_details).performClick();
        CourseDetailActivity d = next(a, CourseDetailActivity.class);
        assertTrue(texts(d).containsAll(Arrays.asList("经济法基础", "课时数：36课时", "2024-01-01", "2030-12-31")));
        assertEquals(APP.baseUrl + "html/course2.html", shadowOf((WebView) d.findViewById(R.id.course_detail_webview)).getLastLoadedUrl());
    }

    /** Refused lists (course 1 is not wangwu's) are told, and the screen still loads, on its study record tab. */
    @Test
    public void refusedListsAreToldAndTheScreenStillLoads() {
        login("zhangsan", "123456");
        CourseBean course = open(1).course;
        login("wangwu", "wang888");
        CourseDetailFragmentActivity a = Robolectric.buildActivity(CourseDetailFragmentActivity.class,
                new Intent(APP.APPcontext, CourseDetailFragmentActivity.class).putExtra("bean", course)).setup().get();
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("您没有开通该课程", ShadowToast.getTextOfLatestToast());
        assertTrue(((RadioButton) a.findViewById(R.id.rb4)).isChecked());
    }

    /** Only the empty list's tab is hidden: course 3 has no test library, and its live tab comes first. */
    @Test
    public void anEmptyListHidesOnlyItsTab() {
        login("zhangsan", "123456");
        CourseDetailFragmentActivity a = open(3);
        assertEquals(View.GONE, a.findViewById(R.id.rb3).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.lrb3).getVisibility());
        for (int id : new int[]{R.id.rb1, R.id.rb2, R.id.rb4, R.id.video_download})
            assertEquals(View.VISIBLE, a.findViewById(id).getVisibility());
        assertTrue(((RadioButton) a.findViewById(R.id.rb1)).isChecked());
        assertTrue(texts(a).contains("经济师直播精讲"));
    }

    /** Job: the last study names the section last opened in the course, and a tap opens it as its tab did. */
    @Test
    public void lastStudyNamesTheLastSectionAndOpensItAsItsTab() {
        login("zhangsan", "123456");
        CourseDetailFragmentActivity a = open(1);
        assertEquals("无", a.last_study.getText().toString());
        tab(a, R.id.rb2);
        tapRow(a.getWindow().getDecorView(), "1.1 会计概念与职能");
        Intent tab = shadowOf(a).getNextStartedActivity();

        CourseDetailFragmentActivity b = open(1);
        assertEquals("1.1 会计概念与职能", b.last_study.getText().toString());
        b.last_study.performClick();
        Intent again = shadowOf(b).getNextStartedActivity();
        assertEquals(TXMediaPlayerActivity.class.getName(), again.getComponent().getClassName());
        for (String key : tab.getExtras().keySet())
            assertEquals(key, tab.getExtras().get(key), again.getExtras().get(key));
        assertEquals(tab.getExtras().size(), again.getExtras().size());
    }

    /** A paper as last study opens the question screen with what its tab gives; with none saved, a tap does nothing. */
    @Test
    public void lastStudyOfAPaperOpensItAsTheTestTabAndNoneDoesNothing() {
        login("zhangsan", "123456");
        CourseDetailFragmentActivity a = open(1);
        a.last_study.performClick();
        assertNull(shadowOf(a).getNextStartedActivity());
        tab(a, R.id.rb3);
        tapRow(a.getWindow().getDecorView(), "模拟试卷一");
        Intent tab = shadowOf(a).getNextStartedActivity();

        CourseDetailFragmentActivity b = open(1);
        assertEquals("模拟试卷一", b.last_study.getText().toString());
        b.last_study.performClick();
        Intent again = shadowOf(b).getNextStartedActivity();
        assertEquals(DoQuestionActivity.class.getName(), again.getComponent().getClassName());
        for (String key : tab.getExtras().keySet())
            assertEquals(key, tab.getExtras().get(key), again.getExtras().get(key));
    }
}
