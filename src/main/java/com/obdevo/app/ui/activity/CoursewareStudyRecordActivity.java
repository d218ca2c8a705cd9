/*
 * Shows a learner's study progress for one courseware item. onCreate reads id, courseId and name
 * from the launching Intent, binds the views and calls initCoursewareStudyRecord. That method
 * fetches the record from APP.apiService on a new thread and handles the result on the main
 * thread. The result fills six summary text views for video hours and document counts, then copies
 * the chapter list into studyRecordList. setData flattens that list into LayoutWrapper rows, a
 * title row per chapter followed by its section rows, and hands them to a SuperAdapter on the
 * RecyclerView.
 */
package com.obdevo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garraro.Jutils.RecyclerView.DataHolder;
import com.garraro.Jutils.RecyclerView.LayoutWrapper;
import com.garraro.Jutils.RecyclerView.SingleReAdpt;
import com.garraro.Jutils.RecyclerView.SuperAdapter;
import com.obdevo.app.APP;
import com.obdevo.app.R;
import com.obdevo.app.RxSubscribe;
import com.obdevo.app.bean.CoursewareStudyRecord;
import com.obdevo.app.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CoursewareStudyRecordActivity extends BaseActivity {

    /**
     * Holds the RecyclerView bound from the recycler id; it is null until ButterKnife.bind runs in
     * onCreate.
     */
    @Bind(R.id.recycler)
    RecyclerView studyRecord;
    @Bind(R.id.tvVideoStudyCnt)
    TextView tvVideoStudyCnt;
    @Bind(R.id.tvVideoPrecent)
    TextView tvVideoPrecent;
    @Bind(R.id.tvVideototalCnt)
    TextView tvVideototalCnt;
    @Bind(R.id.tvTextStudyCnt)
    TextView tvTextStudyCnt;
    @Bind(R.id.tvTextPrecent)
    TextView tvTextPrecent;
    @Bind(R.id.tvTextTotalCnt)
    TextView tvTextTotalCnt;
    /**
     * courseId and id come from Intent extras, default to 0 when absent, and are sent together in
     * the record request.
     */
    Integer courseId;
    Long id;

    /**
     * Flat row list rebuilt by each setData call. sectionBinder indexes it by adapter position, so
     * it must be the same list the adapter was given.
     */
    List<LayoutWrapper> wrapperList;
    SingleReAdpt<CoursewareStudyRecord.ChapterListBean> studyRecordAdpt;
    /**
     * Chapters from the latest successful response; each response clears and refills it.
     */
    List<CoursewareStudyRecord.ChapterListBean> studyRecordList = new ArrayList<CoursewareStudyRecord.ChapterListBean>();

    /**
     * Left empty because all setup happens in onCreate.
     */
    @Override
    protected void init() {

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_courseware_study_record);
        // Must follow setContentView so the views exist, and must precede the request whose
        // callback writes into the bound fields.
        ButterKnife.bind(this);
        // The extra types must match what the caller stored; a long stored under courseId, or an
        // int under id, reads back as the default 0.
        id = getIntent().getLongExtra("id", 0);
        courseId = getIntent().getIntExtra("courseId", 0);
        setTitle(getIntent().getStringExtra("name"));
        initCoursewareStudyRecord();
    }

    void initCoursewareStudyRecord() {
        String token = APP.token();
        // The request runs on a new thread, and results are observed on the main thread because
        // _onNext updates views.
        APP.apiService.getCoursewareStudyRecord(token, courseId, id).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<CoursewareStudyRecord>() {
                    @Override
                    protected void _onNext(CoursewareStudyRecord record) {
                        // The Float values are shown through string concatenation, so 12.5 shows
                        // as "12.5", a percent of 40.0 shows as "40.0%", and a null value prints
                        // "null".
                        Float videoStudyHours = record.getVideoStudyHours();
                        Float videoStudyPercent = record.getVideoStudyPercent();
                        Float videoAllHours = record.getVideoAllHours();
                        tvVideoStudyCnt.setText("" + videoStudyHours);
                        tvVideoPrecent.setText("" + videoStudyPercent + "%");
                        tvVideototalCnt.setText("" + videoAllHours);

                        int docStudyCount = record.getDocStudyCount();
                        Float docStudyPercent = record.getDocStudyPercent();
                        int docAllCount = record.getDocAllCount();
                        tvTextStudyCnt.setText("" + docStudyCount);
                        tvTextPrecent.setText("" + docStudyPercent + "%");
                        tvTextTotalCnt.setText("" + docAllCount);

                        // Clearing before addAll makes a repeated response replace the chapters
                        // instead of appending to them.
                        studyRecordList.clear();
                        studyRecordList.addAll(record.getChapterList());
                        setData();
                    }

                    // Failures are ignored, so the summary views and the list keep whatever they
                    // last showed.
                    @Override
                    protected void _onError(String msg) {

                    }
                });
    }

    /**
     * Index 0 is the chapter title layout and index 1 is the section layout. The whole array goes
     * to SuperAdapter so it can inflate both row types.
     */
    int[] layoutIds = new int[]{R.layout.recycler_item_title_detail, R.layout.recycler_practise_online_reocrd};

    /**
     * Each call builds a new layout manager and adapter, replacing any previous ones, so a later
     * response redraws the whole list.
     */
    void setData() {
        wrapperList = new ArrayList<>();

        // For title rows the data is the chapter name string placed in the wrapper.
        DataHolder titleBinder = (context, holder, data, position) -> {
            TextView tv = (TextView) holder.getView(R.id.item_title);
            tv.setText((String) data);
        };
        DataHolder sectionBinder = (context, holder, data, position) -> {
            // The section comes from wrapperList at the adapter position rather than from the data
            // argument. The two agree only because the adapter holds wrapperList.
            CoursewareStudyRecord.ChapterListBean.SectionListBean section = (CoursewareStudyRecord.ChapterListBean.SectionListBean) wrapperList.get(position).getData();
            // For a video section the percentage is capped at 100 in both the text and the
            // progress bar, and the bar takes the capped value truncated to int: 130 gives 100,
            // and 45.7 gives a bar of 45. After either branch, the type word is prefixed to the
            // text the branch already set.
            if (section.getSectionType() == 0) {//视频显示学习进度，文档直接显示已读
                ((TextView) holder.getView(R.id.tvStudyBFB)).setText("已学" + (section.getPercent() > 100 ? 100 : section.getPercent()) + "%");
                ((TextView) holder.getView(R.id.tvTotalTime)).setText(section.getStudyLen() + "/" + section.getSectionLen() + "分钟");
                ((ProgressBar) holder.getView(R.id.tvJDBFB)).setProgress(new Double(section.getPercent() > 100 ? 100 : section.getPercent()).intValue());
            } else {
                ((TextView) holder.getView(R.id.tvStudyBFB)).setText("已学100%");
                ((TextView) holder.getView(R.id.tvTotalTime)).setText("已读");
                ((ProgressBar) holder.getView(R.id.tvJDBFB)).setProgress(100);
            }
            ((TextView) holder.getView(R.id.item_tv_title)).setText(section.getSectionName());
            ((TextView) holder.getView(R.id.tvTotalTime)).setGravity(Gravity.CENTER);
            ((TextView) holder.getView(R.id.tvStudyBFB)).setText((section.getSectionType() == 0 ? "视频" : "文档") + ((TextView) holder.getView(R.id.tvStudyBFB)).getText().toString());
            // The type icon is hidden on every section row.
            holder.getView(R.id.imgType).setVisibility(View.GONE);
        };
        // Chapters with no sections add no title row. A chapter with n sections adds n + 1 rows,
        // so chapters with 3 and 0 sections produce 4 rows.
        for (int i = 0; i < studyRecordList.size(); i++) {
            if (studyRecordList.get(i).getSectionList().size() > 0) {
                wrapperList.add(new LayoutWrapper(layoutIds[0], studyRecordList.get(i).getChapterName(), titleBinder));
                for (int j = 0; j < studyRecordList.get(i).getSectionList().size(); j++) {
                    wrapperList.add(new LayoutWrapper(layoutIds[1], studyRecordList.get(i).getSectionList().get(j), sectionBinder));
                }
            }
        }

        studyRecord.setLayoutManager(new LinearLayoutManager(this));
        SuperAdapter adapter = new SuperAdapter(this, layoutIds);
        adapter.setData(wrapperList);
        studyRecord.setAdapter(adapter);

    }


    /**
     * No activity results are handled here.
     */
    @Override
    protected void onResult(int requestCode, Intent data) {

    }
}
