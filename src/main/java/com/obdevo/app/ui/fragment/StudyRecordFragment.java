/*
 * Lists the study records of one course inside a CourseDetailFragmentActivity; each row shows a
 * progress bar, a type icon and label, and the sub-course name. The records, the course and the
 * test libraries are not loaded here: onCreateView takes the host activity's own objects, so the
 * rows show whatever the activity has put in its list, and reloadData rebuilds the adapter over
 * that list. Tapping a row opens the live, courseware or test library record screen that matches
 * its type, passing the sub-course id, the course id and the name.
 */
package com.obdevo.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garraro.Jbase.BaseFragment;
import com.garraro.Jutils.RecyclerView.BaseReHolder;
import com.garraro.Jutils.RecyclerView.SingleReAdpt;
import com.obdevo.app.R;
import com.obdevo.app.bean.CourseBean;
import com.obdevo.app.bean.CourseStudyRecord;
import com.obdevo.app.bean.TestLibraryBean;
import com.obdevo.app.ui.activity.CourseDetailFragmentActivity;
import com.obdevo.app.ui.activity.CoursewareStudyRecordActivity;
import com.obdevo.app.ui.activity.LiveCourseStudyRecordActivity;
import com.obdevo.app.ui.activity.TestlibraryStudyRecordActivity;

import java.util.ArrayList;
import java.util.List;

public class StudyRecordFragment extends BaseFragment {

    @Bind(R.id.recycler)
    RecyclerView studyRecord;
    SingleReAdpt<CourseStudyRecord> studyRecordAdpt;
    /**
     * Starts empty, but onCreateView replaces it with the host activity's list, so both share one
     * list object.
     */
    public List<CourseStudyRecord> studyRecordList = new ArrayList<>();
    public CourseBean course;
    /**
     * Also taken from the host activity; it is only read to find the openAi value of a tapped test
     * library record.
     */
    List<TestLibraryBean> testLibraryBeanList = new ArrayList<>();


    @Override
    protected void onCreat() {
        setContentView(R.layout.fragment_study_record);
    }

    @Override
    protected void onResult(int requestCode, Intent data) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Builds a new adapter over the shared list, so the activity can change its list and then call
     * this to show the change.
     */
    public void reloadData() {
        init();
    }

    @Override
    protected void init() {
        // The adapter is built over the list field as it is when init runs; after onCreateView
        // that is the activity's list.
        studyRecordAdpt = new SingleReAdpt<CourseStudyRecord>(getActivity(), R.layout.recycler_study_reocrd, studyRecordList) {

            @Override
            protected void BindData(BaseReHolder holder, int position, CourseStudyRecord record) {
                // The bar is capped at 100 and truncated to an int: 42.7 gives 42, and 130.5 gives
                // 100. The label below shows the raw value, so it reads 130.5%.
                Double percent = record.getPercent();
                ((ProgressBar) holder.getView(R.id.tvJDBFB)).setProgress(new Double(percent > 100 ? 100 : percent).intValue());
                // Types 1, 2 and 3 each set an icon and a label. Any other type leaves both as the
                // reused row view last had them.
                if (record.getType() == 1) {
                    holder.getImageView(R.id.item_iv_type).setImageResource(R.drawable.live_record);
                    holder.getTV(R.id.item_tv_type).setText("直播");
                } else if (record.getType() == 2) {
                    holder.getImageView(R.id.item_iv_type).setImageResource(R.drawable.courseware_record);
                    holder.getTV(R.id.item_tv_type).setText("课件");
                } else if (record.getType() == 3) {
                    holder.getImageView(R.id.item_iv_type).setImageResource(R.drawable.testlibrary_record);
                    holder.getTV(R.id.item_tv_type).setText("题库");
                }
                holder.getTV(R.id.item_tv_title).setText(record.getSubCourseName());
                holder.getTV(R.id.tvTotalTime).setText(percent+ "%");
            }
        };
        studyRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        studyRecord.setAdapter(studyRecordAdpt);

        studyRecordAdpt.setOnItemClickListener(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row's type chooses which record screen opens. Any type other than 1, 2 or 3
                // does nothing.
                CourseStudyRecord record = studyRecordList.get(position);
                if (record.getType() == 1) {
                    Intent intent = new Intent(getContext(), LiveCourseStudyRecordActivity.class);
                    intent.putExtra("id", record.getSubCourseId());
                    // course comes from the host activity in onCreateView, so it must be set there
                    // before a row is tapped.
                    intent.putExtra("courseId", course.getId());
                    intent.putExtra("name", record.getSubCourseName());
                    startActivity(intent);
                } else if (record.getType() == 2) {
                    Intent intent = new Intent(getContext(), CoursewareStudyRecordActivity.class);
                    intent.putExtra("id", record.getSubCourseId());
                    intent.putExtra("courseId", course.getId());
                    intent.putExtra("name", record.getSubCourseName());
                    startActivity(intent);
                } else if (record.getType() == 3) {
                    // Stays 0 when no test library has the record's sub-course id. The loop does
                    // not stop at a match, so the last match wins.
                    int openAi = 0;
                    for (TestLibraryBean bean : testLibraryBeanList) {
                        if (record.getSubCourseId() == bean.getId()) {
                            openAi = bean.getOpenAi();
                        }
                    }
                    Intent intent = new Intent(getContext(), TestlibraryStudyRecordActivity.class);
                    intent.putExtra("id", record.getSubCourseId());
                    intent.putExtra("courseId", course.getId());
                    intent.putExtra("name", record.getSubCourseName());
                    intent.putExtra("openAi", openAi);
                    startActivity(intent);
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        // Refreshes the rows from whatever the shared list holds when init runs.
        studyRecordAdpt.notifyDataSetChanged();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        // The cast requires the host to be a CourseDetailFragmentActivity; any other host fails
        // here with a ClassCastException.
        studyRecordList = ((CourseDetailFragmentActivity) getActivity()).studyRecordList;
        course = ((CourseDetailFragmentActivity) getActivity()).course;
        testLibraryBeanList = ((CourseDetailFragmentActivity) getActivity()).testLibraryBeanList;
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
