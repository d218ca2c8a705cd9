/*
 * Shows a question bank's study record: totals and percentages at the top, and one row per test
 * paper below. onCreate reads id, courseId, openAi and the title from the intent. It then builds
 * an adapter over studyRecordList and starts the request. The response fills the header views and
 * refills that same list before notifying the adapter. The error-bank button opens
 * DoQuestionActivity to practise the wrong answers.
 */
package com.obdevo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garraro.Jutils.RecyclerView.BaseReHolder;
import com.garraro.Jutils.RecyclerView.SingleReAdpt;
import com.obdevo.app.APP;
import com.obdevo.app.R;
import com.obdevo.app.RxSubscribe;
import com.obdevo.app.bean.TestlibraryStudyRecord;
import com.obdevo.app.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TestlibraryStudyRecordActivity extends BaseActivity {

    @Bind(R.id.recycler)
    RecyclerView studyRecord;
    @Bind(R.id.tvTextSectionType)
    TextView tvTextSectionType;
    @Bind(R.id.tvTextTotalCnt)
    TextView tvTextTotalCnt;
    @Bind(R.id.tvTextStudyCnt)
    TextView tvTextStudyCnt;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.tv3)
    TextView tv3;
    @Bind(R.id.tv2)
    TextView tv2;
    @Bind(R.id.question_errorBank)
    Button question_errorBank;

    /**
     * Both are read from intent extras in onCreate and default to 0 when the extra is missing.
     * They are sent to the API and forwarded to DoQuestionActivity.
     */
    Long id;
    Integer courseId;
    List<TestlibraryStudyRecord.TestpaperListBean> studyRecordList = new ArrayList<>();
    SingleReAdpt<TestlibraryStudyRecord.TestpaperListBean> studyRecordAdpt;

    @Override
    protected void init() {}

    /**
     * Defaults to 0 when absent and is passed on to DoQuestionActivity unchanged.
     */
    int openAi = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_testlibrary_study_record);
        ButterKnife.bind(this);
        id = getIntent().getLongExtra("id",0);
        courseId = getIntent().getIntExtra("courseId",0);
        openAi = getIntent().getIntExtra("openAi",0);
        setTitle(getIntent().getStringExtra("name"));
        // The adapter is given the studyRecordList object itself, so the later clear and addAll
        // show up once notifyDataSetChanged is called.
        studyRecordAdpt = new SingleReAdpt<TestlibraryStudyRecord.TestpaperListBean>(this,R.layout.recycler_practise_record,studyRecordList) {
            @Override
            protected void BindData(BaseReHolder holder, int position, TestlibraryStudyRecord.TestpaperListBean data) {
                Float finishPercent = data.getFinishPercent();
                holder.getTextView(R.id.item_tv_title).setText(data.getTestPaperName());//标题
                holder.getTextView(R.id.tvPerchent).setText("完成率:"+finishPercent+"%");
                ProgressBar progress = holder.getView(R.id.tvWCL);
                // Only the bar is capped at 100; the text above still shows the raw value. For
                // example, 120.5 fills the bar completely while showing "120.5%", and 45.7 becomes
                // progress 45, because intValue truncates.
                Float barFinishPercent = finishPercent > 100 ? 100: finishPercent;
                progress.setProgress(new Double(barFinishPercent).intValue());
                holder.getTextView(R.id.tvWCNumber).setText(data.getFinishNum()+"/"+data.getQuestionCount()+"题");//已完成的题数/总题数

                Float rightPercent = data.getRightPercent();
                holder.getTextView(R.id.tvPerchentSuccess).setText("正确率:"+rightPercent+"%");
                progress = holder.getView(R.id.tvZQL);
                Float barRightPercent = rightPercent > 100 ? 100 : rightPercent;
                progress.setProgress(new Double(barRightPercent).intValue());
                // The correct rate compares right answers with answered questions, not with all
                // questions. For example, 8 right out of 10 answered in a 20-question paper shows
                // "8/10".
                holder.getTextView(R.id.tvZQNumber).setText(data.getRightNum()+"/"+data.getFinishNum()+"题");//正确数/作答数
            }
        };
        studyRecord.setLayoutManager(new LinearLayoutManager(this));
        studyRecord.setAdapter(studyRecordAdpt);
        // Both handlers are empty, so tapping or long-pressing a row does nothing.
        studyRecordAdpt.setOnItemClickListener(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        initTestlibraryStudyRecord();
    }

    @Override
    protected void onResult(int requestCode, Intent data) {
    }

    @OnClick({R.id.question_errorBank })
    public void OnClick(View view) {

        switch (view.getId()) {
            case R.id.question_errorBank:
                Intent intent = new Intent(this, DoQuestionActivity.class);
                intent.putExtra("errorTestId",id.intValue());//试题库id
                intent.putExtra("courseId",courseId.intValue());
                intent.putExtra("ExType",-1);//-1：做错题 -2：做全部题 否则为试卷
                intent.putExtra("openAi",openAi);
                startActivity(intent);
                break;
        }
    }

    //加载试题库学习记录
    void initTestlibraryStudyRecord() {
        // The query takes the token, course and bank id. Results are handled on the main thread so
        // the views can be set directly.
        APP.apiService.getTestlibraryStudyRecord(APP.token(),courseId,id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<TestlibraryStudyRecord>() {
                    @Override
                    protected void _onNext(TestlibraryStudyRecord bean) {
                        int finishNum = bean.getFinishNum();
                        Float finishPercent = bean.getFinishPercent();
                        int questionCount = bean.getQuestionCount();
                        tvTextSectionType.setText(finishNum+"");//已做题目
                        tvTextTotalCnt.setText(finishPercent+"%");//完成率
                        tvTextStudyCnt.setText(questionCount+"");//总题数

                        int rightNum = bean.getRightNum();
                        Float rightPercent = bean.getRightPercent();
                        // Wrong answers are derived from answered minus right. For example, 30
                        // answered with 24 right gives 6.
                        int wrongNum = bean.getFinishNum() - bean.getRightNum();
                        tv1.setText(rightNum+"");
                        tv3.setText(rightPercent+"%");
                        tv2.setText(wrongNum+"");

                        // Clearing before adding makes a repeated load replace the rows instead of
                        // appending to them.
                        studyRecordList.clear();
                        studyRecordList.addAll(bean.getTestpaperList());
                        studyRecordAdpt.notifyDataSetChanged();
                    }

                    // Errors are ignored: the header keeps its layout text and the list stays
                    // empty.
                    @Override
                    protected void _onError(String message) {}
                });
    }
}
