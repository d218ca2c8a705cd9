/*
 * Exercises the question screen reached from course 1's papers and its wrong-answer book: moving
 * between questions, choosing options, revealing answers, handing in and resuming. Three records
 * must agree: the on-screen verdict, an APP.shared entry per question holding the chosen letters
 * and a flag, and the wrong-question rows in dq.sql that feed the book. Failed loads are produced
 * by replacing the session token.
 */
package com.obdevo.app.ui.activity;

import android.app.Activity;
import android.view.View;

import com.obdevo.app.APP;
import com.obdevo.app.R;
import com.obdevo.app.model.QuestionBankModel;
import com.obdevo.app.sqilte.MySqlite;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class DoQuestionActivityTest extends PaperTest {

    @Test
    public void takeAPaperMovesAroundAndResumesWhereLeft() {
        CourseDetailFragmentActivity cd = open(1);
        ActivityController<DoQuestionActivity> c = paper(cd, "第一章 总论 章节练习");
        DoQuestionActivity dq = c.get();
        assertTrue(texts(dq).containsAll(Arrays.asList("练习模式", "交卷", "单选题", "1/6", "1.下列各项中，属于会计基本职能的是（ ）。", "A", "核算与监督", "D", "计划与控制", "AI解题")));
        assertEquals(View.INVISIBLE, dq.findViewById(R.id.tv_last).getVisibility());

        tap(dq, 0);
        click(dq, "查看答案");
        assertEquals("答对了，正确答案为 A", text(dq, R.id.tv_answer_type));
        assertEquals("会计的基本职能是会计核算和会计监督；预测、决策、评价、分析等属于拓展职能。", text(dq, R.id.tv_answer_msg));
        click(dq, "下一题");
        click(dq, "下一题");
        assertEquals("3/6", text(dq, R.id.tv_size));
        assertEquals("多选题", text(dq, R.id.tv_type));
        click(dq, "上一题");
        assertEquals("2/6", text(dq, R.id.tv_size));

        dq.findViewById(R.id.img_showAll).performClick();
        Activity dir = start(dq, Activity_Examdirectory.class).get();
        click(dir, "6");
        result(dir, dq);
        assertEquals("6/6", text(dq, R.id.tv_size));
        assertEquals("简答题", text(dq, R.id.tv_type));
        assertEquals(View.GONE, dq.findViewById(R.id.rv_oneCheck).getVisibility());
        assertEquals(View.INVISIBLE, dq.findViewById(R.id.tv_next).getVisibility());

        // Destroying the screen keeps its position, so reopening the same paper from the course
        // screen resumes at 6/6 instead of question 1.
        c.pause().stop().destroy();
        result(dq, cd);
        assertTrue(texts(cd).contains("1/6"));
        assertEquals("6/6", text(paper(cd, "第一章 总论 章节练习").get(), R.id.tv_size));
    }

    @Test
    public void handInCountsThenRedoesOrGoesOverTheWrongOnes() {
        CourseDetailFragmentActivity cd = open(1);
        DoQuestionActivity dq = paper(cd, "第一章 总论 章节练习").get();
        tap(dq, 0);
        click(dq, "下一题");
        tap(dq, 3);
        // Two answers are given before handing in: A on question 1 (right), then D on question 2
        // (wrong, B expected). The report counts 6 questions, 2 answered, 1 right and 1 wrong, and
        // the screen behind it shows question 2's verdict.
        click(dq, "交卷");
        Activity report = start(dq, Activity_practice_report.class).get();
        assertEquals("共 6 题\n已答 2 题\n答对 1 题\n答错 1 题", text(report, R.id.tv_report));
        assertEquals("答错了，正确答案为 B", text(dq, R.id.tv_answer_type));

        click(report, "重新做题");
        result(report, dq);
        assertEquals("1/6", text(dq, R.id.tv_size));
        assertEquals("答对了，正确答案为 A", text(dq, R.id.tv_answer_type));

        click(dq, "交卷");
        report = start(dq, Activity_practice_report.class).get();
        click(report, "查看错题");
        result(report, dq);
        assertEquals("1/1", text(dq, R.id.tv_size));
        assertEquals("1.会计主体假设界定了会计核算的（ ）。", text(dq, R.id.tv_title));

        dq = paper(cd, "模拟试卷一").get();
        click(dq, "交卷");
        report = start(dq, Activity_practice_report.class).get();
        click(report, "查看错题");
        result(report, dq);
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("该试卷没有发现错题记录哦。"));
        click(ShadowDialog.getLatestDialog(), "确认");
        assertTrue(dq.isFinishing());
    }

    /** The wrong-answer book of library 1, opened from the course's study-record tab. */
    static ActivityController<DoQuestionActivity> book(CourseDetailFragmentActivity cd) {
        // Reaching the book takes the study-record tab, the library row, the record screen and its
        // error-bank button, in that order.
        tab(cd, R.id.rb4);
        tapRow(cd.getWindow().getDecorView(), "初级会计实务题库");
        Activity record = start(cd, TestlibraryStudyRecordActivity.class).get();
        record.findViewById(R.id.question_errorBank).performClick();
        return start(record, DoQuestionActivity.class);
    }

    @Test
    public void theBookKeepsWrongAnswersUntilAnsweredRight() {
        CourseDetailFragmentActivity cd = open(1);
        ActivityController<DoQuestionActivity> c = paper(cd, "第一章 总论 章节练习");
        // Both first questions are answered wrong (D for A, then A for B), so the book built from
        // them opens at 1 of 2.
        tap(c.get(), 3);
        click(c.get(), "下一题");
        tap(c.get(), 0);
        c.pause().stop().destroy();

        c = book(cd);
        DoQuestionActivity dq = c.get();
        assertEquals("1/2", text(dq, R.id.tv_size));
        assertEquals("1.下列各项中，属于会计基本职能的是（ ）。", text(dq, R.id.tv_title));
        tap(dq, 0);
        click(dq, "查看答案");
        assertEquals("答对了，正确答案为 A", text(dq, R.id.tv_answer_type));
        c.pause().stop().destroy();

        dq = book(cd).get();
        assertEquals("1/1", text(dq, R.id.tv_size));
        assertEquals("1.会计主体假设界定了会计核算的（ ）。", text(dq, R.id.tv_title));
    }

    @Test
    public void answerRules() {
        DoQuestionActivity dq = paper(open(1), "第一章 总论 章节练习").get();
        tap(dq, 0);
        tap(dq, 2);
        // A single choice keeps only the latest tap: A then C stores C, flagged false while its
        // answer is hidden. The key joins 1002 with the question id 1101.
        assertEquals("C-false", APP.shared.getString("1002-1101", ""));
        click(dq, "查看答案");
        // After 查看答案, a further tap on B does not replace the stored C: only the flag turns true,
        // and the verdict still judges C against A.
        tap(dq, 1);
        assertEquals("C-true", APP.shared.getString("1002-1101", ""));
        assertEquals("答错了，正确答案为 A", text(dq, R.id.tv_answer_type));

        click(dq, "下一题");
        click(dq, "下一题");
        tap(dq, 2);
        tap(dq, 0);
        tap(dq, 1);
        // Multiple choice accumulates taps and stores them in letter order: C, A, B gives ABC,
        // which the verdict accepts.
        assertEquals("ABC-false", APP.shared.getString("1002-1103", ""));
        click(dq, "查看答案");
        assertEquals("答对了，正确答案为 ABC", text(dq, R.id.tv_answer_type));
        click(dq, "下一题");
        // A second tap on an option clears it: A, B, D, B leaves AD, so the verdict rejects it
        // against ABD.
        tap(dq, 0);
        tap(dq, 1);
        tap(dq, 3);
        tap(dq, 1);
        click(dq, "查看答案");
        assertEquals("答错了，正确答案为 ABD", text(dq, R.id.tv_answer_type));
        click(dq, "下一题");
        tap(dq, 0);
        tap(dq, 1);
        assertEquals("AB-false", APP.shared.getString("1002-1105", ""));
        assertFalse(dq.findViewById(R.id.tv_answer_type).isShown()); // its answer is not shown yet
        click(dq, "下一题"); // a short-answer question: its analysis with no verdict
        click(dq, "查看答案");
        assertEquals("会计基本假设是会计确认、计量和报告的前提，包括会计主体、持续经营、会计分期和货币计量四项。", text(dq, R.id.tv_answer_msg));
        assertTrue(dq.findViewById(R.id.tv_answer_msg).isShown());
        assertFalse(dq.findViewById(R.id.tv_answer_type).isShown());
    }

    @Test
    public void wrongAnswersAreStoredAndMarkedCorrected() {
        DoQuestionActivity dq = paper(open(1), "第一章 总论 章节练习").get();
        tap(dq, 3);
        // A wrong tap, D on 1101, writes a wrong-question row at once, carrying test 11, the
        // chosen D and the right A.
        QuestionBankModel q = MySqlite.getQuestion(dq.sql, "1002", "1", null, "1101");
        assertEquals("11 D A", q.getTestId() + " " + q.getCheckABCD() + " " + q.getRightAnswer());
        tap(dq, 0);
        assertNull(MySqlite.getQuestion(dq.sql, "1002", "1", null, "1101"));
        click(dq, "下一题");
        tap(dq, 1);
        click(dq, "下一题");
        tap(dq, 0);
        assertEquals("1103", MySqlite.getQuestion(dq.sql, "1002", "1", null, "1103").getQuestionId());
        tap(dq, 1);
        tap(dq, 2);
        // Completing ABC on 1103 moves that row as well. No rows remain under "1", and two rows
        // (1101 and 1103) sit under "-1". Question 1102 was answered B, its right answer, so it
        // never got a row.
        assertEquals(0, MySqlite.getAllQuestion(dq.sql, "1002", "1", "11").size());
        assertEquals(2, MySqlite.getAllQuestion(dq.sql, "1002", "-1", "11").size());
    }

    @Test
    public void anEmptyBookSaysSoAndFailedLoadsCloseTheirDialog() {
        CourseDetailFragmentActivity cd = open(1);
        DoQuestionActivity dq = book(cd).get();
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("真棒呢！错题库里面已经没有题目了哦。"));
        click(ShadowDialog.getLatestDialog(), "确认");
        assertTrue(dq.isFinishing());

        // With a token the server rejects, the paper's load fails: its dialog is closed and the
        // session toast shown. Having no questions, 下一题 leaves the counter empty.
        APP.token = "expired";
        dq = paper(cd, "第一章 总论 章节练习").get();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        click(dq, "下一题");
        assertEquals("", text(dq, R.id.tv_size));
        ShadowToast.reset();
        // The toast record was cleared just above, so the book's own failed load must raise the
        // same toast again.
        dq = book(cd).get();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }
}
