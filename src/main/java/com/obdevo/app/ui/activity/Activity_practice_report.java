package com.obdevo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obdevo.app.R;
import com.obdevo.app.bean.TestPaperBean;
import com.obdevo.app.ui.BaseActivity;
import com.obdevo.app.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Report of a handed-in paper (ListUtils.questionsList, set by DoQuestionActivity). A question is
 * answered when its checkABCD is not empty, and right when that equals its rightAnswer.
 * "重新做题" returns no data, so DoQuestionActivity reopens the paper at its first question;
 * "查看错题" returns exerciseType -1, its wrong-question mode.
 */
public class Activity_practice_report extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_practice_report);
        init();
    }

    @Override
    protected void init() {
        setTitle("练习报告");
        final List<TestPaperBean.QuestionTypeListBean.QuestionBean> list =
                ListUtils.questionsList != null ? ListUtils.questionsList : new ArrayList<>();
        int done = 0, right = 0;
        for (TestPaperBean.QuestionTypeListBean.QuestionBean q : list) {
            if (q.getCheckABCD() != null && !q.getCheckABCD().isEmpty()) {
                done++;
                if (q.getCheckABCD().equals(q.getRightAnswer())) right++;
            }
        }
        ((TextView) findViewById(R.id.tv_report)).setText("共 " + list.size() + " 题\n已答 " + done
                + " 题\n答对 " + right + " 题\n答错 " + (done - right) + " 题");
        findViewById(R.id.btn_redo).setOnClickListener(v -> {
            setResult(ResultOK);
            finish();
        });
        findViewById(R.id.btn_error).setOnClickListener(v -> {
            setResult(ResultOK, new Intent().putExtra("exerciseType", -1));
            finish();
        });
    }
}
