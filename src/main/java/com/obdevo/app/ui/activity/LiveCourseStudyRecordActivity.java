/*
 * Shows one live course's study record, with totals at the top and a list of sections below.
 * onCreate binds the views, reads id, courseId and name from the launching Intent, builds the
 * adapter over studyRecordList, and then calls initLiveCourseStudyRecord. That method fetches the
 * record on a new thread and handles the result on the main thread. There the summary TextViews
 * are filled, and the shared list is refilled in place before the adapter is told to redraw. The
 * adapter must exist before the fetch starts, because the callback notifies it.
 */
package com.obdevo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garraro.Jutils.RecyclerView.BaseReHolder;
import com.garraro.Jutils.RecyclerView.SingleReAdpt;
import com.obdevo.app.APP;
import com.obdevo.app.R;
import com.obdevo.app.RxSubscribe;
import com.obdevo.app.bean.LiveCourseStudyRecord;
import com.obdevo.app.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveCourseStudyRecordActivity extends BaseActivity {

    @Bind(R.id.recycler)
    RecyclerView studyRecord;

    @Bind(R.id.tvStudyCnt)
    TextView tvStudyCnt;

    @Bind(R.id.tvPrecent)
    TextView tvPrecent;

    @Bind(R.id.tvTotalCnt)
    TextView tvTotalCnt;

    @Bind(R.id.tvStudyHours)
    TextView tvStudyHours;

    @Bind(R.id.tvWCL)
    TextView tvWCL;

    @Bind(R.id.tvTotalCHours)
    TextView tvTotalCHours;



    /**
     * Read from the "id" extra, defaulting to 0 when absent, and sent with courseId in the record
     * request.
     */
    Long id;

    Integer courseId;

    SingleReAdpt<LiveCourseStudyRecord.SectionListBean> studyRecordAdpt;
    /**
     * The adapter keeps this same list instance, so new data must be copied into it rather than
     * assigned as a new list.
     */
    List<LiveCourseStudyRecord.SectionListBean> studyRecordList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_course_study_record);
        ButterKnife.bind(this);
        // Missing extras fall back to 0 for both ids.
        id = getIntent().getLongExtra("id", 0);
        courseId = getIntent().getIntExtra("courseId", 0);
        setTitle(getIntent().getStringExtra("name"));

        studyRecordAdpt = new SingleReAdpt<LiveCourseStudyRecord.SectionListBean>(this, R.layout.recycler_practise_online_reocrd, studyRecordList) {



            @Override
            protected void BindData(BaseReHolder holder, int position, LiveCourseStudyRecord.SectionListBean model) {

                Float percent = model.getPercent();
                // After capping, the percent is truncated toward zero, so 99.7 sets progress 99
                // and 120.5 sets 100.
                ProgressBar progressBar=holder.getView(R.id.tvJDBFB);
                // progress is capped at 100
                progressBar.setProgress(new Double(percent > 100 ? 100 : percent).intValue());
                holder.getTV(R.id.item_tv_title).setText(model.getSectionName());
                // The label shows the uncapped value, so 120.5 reads "已学习120.5%" even though the
                // bar is set to 100.
                holder.getTV(R.id.tvStudyBFB).setText("已学习" + percent + "%");
                // Shows studied length over total section length, for example 12 and 45 give
                // "12/45分钟".
                holder.getTV(R.id.tvTotalTime).setText(model.getStudyLen()+"/"+model.getSectionLen()+"分钟");

                // isLive chooses the yes or no drawable for the row's type icon.
                if (model.isLive()) {
                    holder.getImageView(R.id.imgType).setImageResource(R.drawable.yes);
                } else {
                    holder.getImageView(R.id.imgType).setImageResource(R.drawable.no);

                }

            }
        };
        studyRecord.setLayoutManager(new LinearLayoutManager(this));
        studyRecord.setAdapter(studyRecordAdpt);
        // Both callbacks are empty, so rows react to neither a tap nor a long press.
        studyRecordAdpt.setOnItemClickListener(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // Called last, once the adapter is attached, because the response handler notifies it.
        initLiveCourseStudyRecord();
    }


    void initLiveCourseStudyRecord() {
        // The token, courseId and id go into the request; subscribeOn runs it on a new thread, and
        // observeOn delivers results to the main thread, where views may be changed.
        APP.apiService.getLiveCourseStudyRecord(APP.token(), courseId, id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<LiveCourseStudyRecord>() {
                    @Override
                    protected void _onNext(LiveCourseStudyRecord bean) {
                        final int liveTimes = bean.getLiveTimes();
                        final Float livePercent = bean.getLivePercent();
                        final int sectionCount = bean.getSectionCount();

                        // The empty-string concatenation turns each number into text.
                        tvStudyCnt.setText(""+liveTimes);
                        tvPrecent.setText(""+livePercent);
                        tvTotalCnt.setText(""+sectionCount);

                        Float studyHours = bean.getStudyHours(); //学习时长
                        Float studyPercent = bean.getStudyPercent();
                        Float sectionHours = bean.getSectionHours(); //总时长

                        tvStudyHours.setText(""+studyHours);
                        tvWCL.setText(""+studyPercent);
                        tvTotalCHours.setText(""+sectionHours);
                        // Clearing before addAll replaces the rows, so a repeated fetch does not
                        // duplicate them.
                        studyRecordList.clear();
                        studyRecordList.addAll(bean.getSectionList());
                        studyRecordAdpt.notifyDataSetChanged();

                    }

                    @Override
                    protected void _onError(String message) {
                        // On error only a toast appears, and the views keep whatever they showed
                        // before.
                        APP.mToast(message);
                    }
                });
    }


    /**
     * Empty, because all setup is done in onCreate.
     */
    @Override
    protected void init() {

    }

    /**
     * Empty, so nothing is done here with returned results.
     */
    @Override
    protected void onResult(int requestCode, Intent data) {

    }
}
