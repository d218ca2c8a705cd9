/*
 * Shows one course passed in through the "bean" intent extra: its name as the title, its lesson
 * count, start and end dates, picture, and an introduction page in a WebView. All the work happens
 * once in onCreate; init and onResult do nothing.
 */
package com.obdevo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.obdevo.app.R;
import com.obdevo.app.bean.CourseBean;
import com.obdevo.app.ui.BaseActivity;

import java.text.SimpleDateFormat;

public class CourseDetailActivity extends BaseActivity {


    @Bind(R.id.course_img)
    ImageView course_img;
    @Bind(R.id.course_name)
    TextView course_name;
    @Bind(R.id.openTiem)
    TextView openTiem;
    @Bind(R.id.endTime)
    TextView endTime;

    public CourseBean course;
    @Bind(R.id.course_detail_webview)
    WebView mWebHtml;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_detail2);
        ButterKnife.bind(this);
        // Both dates use the yyyy-MM-dd pattern in the default locale.
        SimpleDateFormat format=new SimpleDateFormat("yyyy-MM-dd");
        // The extra must be present, since a null course would fail on the next line.
        course = (CourseBean) getIntent().getSerializableExtra("bean");
        setTitle(course.getCourseName());

        course_name.setText("课时数："+course.getCourseCount()+"课时");
        openTiem.setText(format.format(course.getBeginDate()));
        endTime.setText(format.format(course.getEndDate()));

        // Glide shows icon32 while the picture loads, and loads it into course_img asynchronously.
        Glide.with(this).load(course.getPictureUrl()).placeholder(R.drawable.icon32).into(course_img);
        mWebHtml.getSettings().setJavaScriptEnabled(true);
        mWebHtml.loadUrl(course.getIntroduceUrl());
        // Loading every clicked link back into the same WebView keeps navigation on this screen
        // instead of handing links to another app. JavaScript is enabled before the first load.
        mWebHtml.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // 如果不需要其他对点击链接事件的处理返回true，否则返回false
                return true;
            }

        });



    }

    @Override
    protected void init() {

    }

    @Override
    protected void onResult(int requestCode, Intent data) {

    }



}
