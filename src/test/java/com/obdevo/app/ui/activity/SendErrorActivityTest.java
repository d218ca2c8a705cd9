/*
 * Reports an error on question 1 of course 1's first-chapter practice paper. Submitting is refused
 * without an error type and with a blank description, then succeeds and closes the screen. The
 * report then shows among the user's questions, opened from the course screen, as text built from
 * the question number, its title, the error type and the description.
 */
package com.obdevo.app.ui.activity;

import android.app.Activity;
import android.widget.EditText;

import com.obdevo.app.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SendErrorActivityTest extends PaperTest {

    @Test
    public void reportAnErrorThatThenIsAmongMyQuestions() {
        CourseDetailFragmentActivity cd = open(1);
        DoQuestionActivity dq = paper(cd, "第一章 总论 章节练习").get();
        click(dq, "报错");
        Activity send = start(dq, SendErrorActivity.class).get();
        assertEquals("1.下列各项中，属于会计基本职能的是（ ）。", text(send, R.id.tv_title));
        click(send, "提交");
        assertEquals("请选择错误类型", ShadowToast.getTextOfLatestToast());
        click(send, "答案有误");
        ((EditText) send.findViewById(R.id.et_content)).setText("  ");
        click(send, "提交");
        assertEquals("请输入错误描述", ShadowToast.getTextOfLatestToast());
        // A description of spaces only counts as empty, and the screen stays open.
        assertFalse(send.isFinishing());

        ((EditText) send.findViewById(R.id.et_content)).setText("答案应为B");
        click(send, "提交");
        settle();
        assertEquals("提交成功，感谢您的反馈！", ShadowToast.getTextOfLatestToast());
        // A successful submit finishes the screen.
        assertTrue(send.isFinishing());

        cd.findViewById(R.id.sendQuestion).performClick();
        Activity mine = start(cd, AnswerAndQuesitionAct.class).get();
        // The stored question joins the question number, the title, the chosen type and the typed
        // description.
        String msg = "题目编号:1101，内容:“1.下列各项中，属于会计基本职能的是（ ）。”的试题存在错误，错误类型：答案有误；错误描述：答案应为B";
        assertTrue(texts(mine).toString(), texts(mine).contains(msg));
    }
}
