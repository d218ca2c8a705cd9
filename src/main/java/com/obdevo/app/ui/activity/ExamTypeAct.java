/*
 * Lets the user pick a course type from APP.courseType's list. Types in the diffCourseType
 * preference set show a notice mark. A click records the choice as the last course type on both
 * APP.loginBean and APP.courseType, then closes the screen. Picking a marked type also moves it
 * from diffCourseType into the courseType preference set. onCreate binds the views before init,
 * which needs them.
 */
package com.obdevo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garraro.Jutils.RecyclerView.BaseReHolder;
import com.garraro.Jutils.RecyclerView.SingleReAdpt;
import com.garraro.Jview.JtitleView;
import com.obdevo.app.APP;
import com.obdevo.app.R;
import com.obdevo.app.ui.BaseActivity;

import java.util.HashSet;
import java.util.Set;

public class ExamTypeAct extends BaseActivity {

    @Bind(R.id.title)
    JtitleView title;
    @Bind(R.id.recycler)
    RecyclerView recycler;
    /**
     * The adapter's rows and the click handler both read APP.courseType's list, so a position maps
     * to the same type in each.
     */
    private SingleReAdpt<String> singleReAdpt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_type);
        ButterKnife.bind(this);
        init();
    }

    @Override
    protected void init() {
        setTitle("课程分类");
        // The header's back action just closes the screen without changing the last course type.
        setOnBackListener(new com.garraro.Jbase.BaseActivity.OnBackListener() {
            @Override
            public void onBackLister() {
                finish();
            }
        });
        // Each time the screen opens, courseType is reset to the login course types. diffCourseType,
        // the new types the main screen found, is kept, so their rows show the notice mark.
        APP.shared.edit().putStringSet("courseType", new HashSet<String>(APP.loginBean.getCourseTypes())).commit();
        // newTypes is shared by the row binder and the click handler, so removing a type on click
        // also drops its mark if the row is bound again.
        final Set<String> newTypes = APP.shared.getStringSet("diffCourseType", new HashSet<String>());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        // Rows come from APP.courseType, and a click takes its type from the same list.
        singleReAdpt = new SingleReAdpt<String>(this, R.layout.item_exam_layout, APP.courseType.getCourseTypes()) {
            @Override
            protected void BindData(BaseReHolder holder, int position, String data) {
                holder.getTextView(R.id.tvExamName).setText(data);
                // Visibility is set in both branches because rows are recycled; without the else,
                // a reused row could keep a stale mark.
                if (newTypes.contains(data)) {
                    holder.getImageView(R.id.imgNotice).setVisibility(View.VISIBLE);
                } else {
                    holder.getImageView(R.id.imgNotice).setVisibility(View.GONE);
                }
            }
        };
        recycler.setAdapter(singleReAdpt);
        singleReAdpt.setOnItemClickListener(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                String picked = APP.courseType.getCourseTypes().get(pos);
                // Only a newly found type touches preferences; any other pick just sets the last
                // course type.
                if (newTypes.contains(picked)) {
                    newTypes.remove(picked);
                    // commit writes synchronously, so the stored sets are updated before finish
                    // closes the screen.
                    APP.shared.edit().putStringSet("diffCourseType", newTypes).commit();
                    Set<String> existTypes = APP.shared.getStringSet("courseType", new HashSet<String>());
                    existTypes.add(picked);
                    APP.shared.edit().putStringSet("courseType", existTypes).commit();
                }
                // Both holders are updated so each one reports the same last course type.
                APP.loginBean.setLastCourseType(picked);
                APP.courseType.setLastCourseType(picked);
                finish();
            }

            @Override
            public void onItemLongClick(View v, int pos) {

            }
        });

    }

    /**
     * No activity results are handled here.
     */
    @Override
    protected void onResult(int requestCode, Intent data) {

    }
}
