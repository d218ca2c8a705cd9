/*
 * Builds a numbered answer-card grid with one cell per question in the shared
 * ListUtils.questionsList. A cell is blue with white text when its checkABCD is non-empty,
 * otherwise white with black text. Tapping a cell returns that question's zero-based index as
 * "showNum" with ResultOK and closes the screen.
 */
package com.obdevo.app.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obdevo.app.R;
import com.obdevo.app.bean.TestPaperBean;
import com.obdevo.app.ui.BaseActivity;
import com.obdevo.app.utils.ListUtils;

import java.util.List;

/**
 * Question directory: the numbers of ListUtils.questionsList, answered ones in blue. A tap returns
 * the index as "showNum" to DoQuestionActivity.
 */
public class Activity_Examdirectory extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examdirectory);
        init();
    }

    /**
     * Runs from onCreate after setContentView, because findViewById needs the inflated layout.
     */
    @Override
    protected void init() {
        setTitle("答题卡");
        GridLayout grid = findViewById(R.id.grid_num);
        List<TestPaperBean.QuestionTypeListBean.QuestionBean> list = ListUtils.questionsList;
        for (int i = 0; i < list.size(); i++) {
            // The lambda needs a final copy, since the loop variable changes.
            final int index = i;
            boolean done = list.get(i).getCheckABCD() != null && !list.get(i).getCheckABCD().isEmpty();
            TextView tv = new TextView(this);
            // Labels are one-based; index 0 shows "1".
            tv.setText(String.valueOf(i + 1));
            tv.setGravity(Gravity.CENTER);
            tv.setBackgroundResource(done ? R.drawable.shape_round_blue : R.drawable.shape_round_white);
            tv.setTextColor(done ? Color.WHITE : Color.BLACK);
            tv.setOnClickListener(v -> {
                // The extra is the zero-based index, so tapping cell "3" returns 2.
                setResult(ResultOK, new Intent().putExtra("showNum", index));
                finish();
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.setMargins(12, 12, 12, 12);
            grid.addView(tv, params);
        }
    }
}
