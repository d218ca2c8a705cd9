/*
 * Shows a list of exams in a RecyclerView and opens a clicked exam's web page in
 * DetailsFragmentAty. onCreate binds the views, hides the directory button and calls init, which
 * shows the back button, sets the header text and builds the list through initRecycle. initRecycle
 * runs again on every onResume after the first, and when onResult sees request code 3. Each row
 * shows the exam name, the start date and a done or not-done state chosen from the exam's count.
 */
package com.obdevo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garraro.Jutils.RecyclerView.BaseReHolder;
import com.garraro.Jutils.RecyclerView.SingleReAdpt;
import com.obdevo.app.APP;
import com.obdevo.app.R;
import com.obdevo.app.ui.BaseActivity;
import com.obdevo.app.ui.bean.ExamListResult;
import com.zhy.autolayout.AutoLinearLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ExamListAct extends BaseActivity {

    @Bind(R.id.recycler)
    RecyclerView recycler;
    private SingleReAdpt examsAdpt;
    List<ExamListResult.BodyBean.ExamListBean> examsList;
    private int pageNo = 1;
    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tv_title_city)
    TextView tvTitleCity;
    @Bind(R.id.img_title_examType)
    ImageView imgTitleExamType;
    @Bind(R.id.tv_title_examType)
    TextView tvTitleExamType;
    @Bind(R.id.tv_title_examDir)
    TextView tvTitleExamDir;
    @Bind(R.id.ll_title_Type)
    AutoLinearLayout llTitleType;
    /**
     * onResume skips its first call, because init has just built the list. Every later resume
     * rebuilds it.
     */
    private int fromType = 0;//初始化0  再次进入才为1

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_layout);
        ButterKnife.bind(this);
        tvTitleExamDir.setVisibility(View.GONE);
        init();
    }

    @Override
    protected void init() {
        imgBack.setVisibility(View.VISIBLE);
        tvTitleCity.setText("问卷调查");
        initRecycle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (fromType == 0)
            fromType = 1;
        else
            initRecycle();//初始化
    }

    @Override
    protected void onResult(int requestCode, Intent data) {
        // Code 3 is the request code onViewClicked passes when it opens CityAty.
        if (requestCode == 3) {
            initRecycle();
        }
    }

    private void initRecycle() {
        // Each call creates a new list and adapter, discarding the previous ones along with their
        // rows.
        examsList = new ArrayList<>();
        examsAdpt = new SingleReAdpt<ExamListResult.BodyBean.ExamListBean>(this, R.layout.recycler_home_exams, examsList) {
            @Override
            protected void BindData(BaseReHolder holder, int position, ExamListResult.BodyBean.ExamListBean data) {
                // getStartDate is treated as epoch milliseconds and formatted as yyyy-MM-dd in the
                // device's default time zone; 0 gives 1970-01-01 in UTC.
                final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                TextView state = holder.getTextView(R.id.item_tv_state);
                holder.getTV(R.id.item_tv_title).setText(data.getExamName());
                Date date = new Date(data.getStartDate());
                holder.getTV(R.id.item_tv_time).setText("时间: " + format.format(date));
                // Reads the item from examsList by position instead of using data; this is the
                // same item because the adapter holds examsList. Any count above 0 marks the exam
                // as done.
                if (examsList.get(position).getCnt() > 0) {
                    state.setText("已完成");
                } else {
                    state.setText("未完成");
                }
            }
        };
        examsAdpt.setOnItemClickListener(new SingleReAdpt.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                ExamListResult.BodyBean.ExamListBean item = examsList.get(pos);
                Intent intent = new Intent(getBaseContext(), DetailsFragmentAty.class);
                // The detail screen is told to load a web page, with an empty title.
                intent.putExtra("type", "html");
                intent.putExtra("name", "");
                // The exam id and the logged-in user's mobile number go in as query parameters.
                // This needs APP.loginBean to be loaded.
                intent.putExtra("url", APP.htmlUrl + "researchExamAction!produceExam.action?examId=" + item.getExamId() + "&mobile=" + APP.loginBean.getStudent().getMobile());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View v, int pos) {

            }
        });
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(examsAdpt);
    }

    /**
     * Reached both from the binder's listeners and from the OnClick annotation on the same two
     * ids.
     */
    @OnClick({R.id.imgBack, R.id.tv_title_examDir})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;
            case R.id.tv_title_examDir:
                // Passes request code 3, which onResult answers by rebuilding the list.
                goActivity(CityAty.class, 3);
                break;
        }
    }
}
