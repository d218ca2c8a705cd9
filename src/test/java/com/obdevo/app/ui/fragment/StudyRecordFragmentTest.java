/*
 * One Robolectric test of the study-record tab of course 1. It checks the rows and their percents,
 * then opens each row's record screen. The courseware and question-bank figures are fetched from
 * APP.apiService first, so only the live-course figures are fixed literals in the checks.
 */
package com.obdevo.app.ui.fragment;

import android.view.View;

import com.obdevo.app.APP;
import com.obdevo.app.R;
import com.obdevo.app.bean.CourseStudyRecord;
import com.obdevo.app.bean.CoursewareStudyRecord;
import com.obdevo.app.bean.TestlibraryStudyRecord;
import com.obdevo.app.ui.CourseTest;
import com.obdevo.app.ui.activity.CourseDetailFragmentActivity;
import com.obdevo.app.ui.activity.CoursewareStudyRecordActivity;
import com.obdevo.app.ui.activity.LiveCourseStudyRecordActivity;
import com.obdevo.app.ui.activity.TestlibraryStudyRecordActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class StudyRecordFragmentTest extends CourseTest {

    /** Job: the study-record tab's rows with their percents, each opening its record with the stand-in's figures. */
    @Test
    public void eachRecordRowOpensItsRecordWithWhatWasStudied() {
        login("zhangsan", "123456");
        // All three records are fetched before the screen is opened, so they hold the figures the
        // screens should show.
        List<CourseStudyRecord> rows = data(APP.apiService.getCourseStudyRecord(APP.token(), 1));
        CoursewareStudyRecord courseware = data(APP.apiService.getCoursewareStudyRecord(APP.token(), 1, 1L));
        TestlibraryStudyRecord tests = data(APP.apiService.getTestlibraryStudyRecord(APP.token(), 1, 1L));
        CourseDetailFragmentActivity a = open(1);
        tab(a, R.id.rb4);
        View tab = a.findViewById(R.id.recycler);
        // An exact, ordered match. Each row gives a type label, a name and a percent. The live
        // percent is fixed, while the second and third percents come from rows at indices 1 and 2,
        // so the API's order is expected to be live, courseware, question bank.
        assertEquals(Arrays.asList("直播", "初级会计实务直播班", "27.1%", "课件", "初级会计实务精讲", rows.get(1).getPercent() + "%",
                "题库", "初级会计实务题库", rows.get(2).getPercent() + "%"), texts(tab));

        tapRow(tab, "初级会计实务直播班");
        LiveCourseStudyRecordActivity live = next(a, LiveCourseStudyRecordActivity.class);
        // containsAll ignores order and extra text, so only the presence of these values is
        // checked.
        assertTrue(texts(live).containsAll(Arrays.asList("初级会计实务直播班", "2", "33.3", "6", "2.2", "27.1", "8.0",
                "第一讲 会计概述", "已学习94.4%", "85/90分钟", "第三讲 会计科目与账户", "已学习0.0%", "0/90分钟")));

        // The rows are tapped on the tab of a, and each next looks for a newly started screen of
        // the expected class.
        tapRow(tab, "初级会计实务精讲");
        CoursewareStudyRecordActivity cw = next(a, CoursewareStudyRecordActivity.class);
        CoursewareStudyRecord.ChapterListBean.SectionListBean first = courseware.getChapterList().get(0).getSectionList().get(0);
        assertTrue(texts(cw).containsAll(Arrays.asList("初级会计实务精讲", courseware.getVideoStudyPercent() + "%", "第一章 总论",
                "1.1 会计概念与职能", "视频已学" + first.getPercent() + "%", first.getStudyLen() + "/12分钟", "1.3 本章讲义", "文档已学100%", "已读")));

        tapRow(tab, "初级会计实务题库");
        TestlibraryStudyRecordActivity test = next(a, TestlibraryStudyRecordActivity.class);
        // Default 0, so a missing extra fails as well as a wrong one.
        assertEquals(1, test.getIntent().getIntExtra("openAi", 0));
        TestlibraryStudyRecord.TestpaperListBean paper = tests.getTestpaperList().get(0);
        assertTrue(texts(test).containsAll(Arrays.asList("初级会计实务题库", tests.getFinishPercent() + "%", "第一章 总论 章节练习",
                "完成率:" + paper.getFinishPercent() + "%", paper.getFinishNum() + "/" + paper.getQuestionCount() + "题",
                "正确率:" + paper.getRightPercent() + "%", paper.getRightNum() + "/" + paper.getFinishNum() + "题")));
    }
}
