/*
 * Drives the AI answer flow from a chapter-practice paper of course 1. ask clicks the AI button in
 * DoQuestionActivity and builds the screen that click started; its answer and follow-up texts are
 * then read by view id. The tests cover asking a follow-up, the switches that hide the AI entry or
 * the follow-up area, and failed calls that are shown as toasts.
 */
package com.obdevo.app.ui.activity;

import android.app.Activity;
import android.view.View;

import com.obdevo.app.APP;
import com.obdevo.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AiAnswerActivityTest extends PaperTest {

    static final String PAPER = "第一章 总论 章节练习";

    /** Asks the AI about the shown question and opens the answer screen. */
    static Activity ask(DoQuestionActivity dq) {
        click(dq, "AI解题");
        settle();
        return start(dq, AiAnswerActivity.class).get();
    }

    @Test
    public void askTheAiThenAskMore() {
        Activity ai = ask(paper(open(1), PAPER).get());
        assertTrue(text(ai, R.id.tv_ai_answer).contains("正确答案\n\nA"));
        assertEquals(View.GONE, ai.findViewById(R.id.al_ai_answer2).getVisibility());
        click(ai, "继续追问");
        settle();
        assertTrue(text(ai, R.id.tv_ai_answer_next).startsWith("逐项分析\n\nA 核算与监督：正确，应选。"));
        assertEquals(View.GONE, ai.findViewById(R.id.ll_answer).getVisibility());
    }

    @Test
    public void theAiIsOfferedOnlyWhereSwitchedOn() {
        CourseDetailFragmentActivity cd = open(1);
        // The global switch is checked first; with it on, the openAi flag of the first library
        // entry decides, and aiAskMore only hides the follow-up area on the answer screen.
        APP.sysInfoBean.setUseAi(false);
        assertEquals(View.GONE, paper(cd, PAPER).get().findViewById(R.id.tv_ask_ai).getVisibility());
        APP.sysInfoBean.setUseAi(true);
        cd.testLibraryBeanList.get(0).setOpenAi(0);
        assertEquals(View.GONE, paper(cd, PAPER).get().findViewById(R.id.tv_ask_ai).getVisibility());
        cd.testLibraryBeanList.get(0).setOpenAi(1);
        APP.sysInfoBean.setAiAskMore(false);
        assertEquals(View.GONE, ask(paper(cd, PAPER).get()).findViewById(R.id.ll_answer).getVisibility());
    }

    @Test
    public void aFailedCallShowsItsMessageNotAnAnswer() {
        DoQuestionActivity dq = paper(open(1), PAPER).get();
        Activity ai = ask(dq);
        // With an expired token the server refuses the call, so the follow-up area stays hidden
        // and the refusal message is toasted.
        APP.token = "expired";
        click(ai, "继续追问");
        settle();
        assertEquals(View.GONE, ai.findViewById(R.id.al_ai_answer2).getVisibility());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        click(dq, "AI解题");
        settle();
        // The refused second ask starts no screen; the count of two is one toast for each failed
        // call.
        assertNull(shadowOf(dq).getNextStartedActivity());
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
