/*
 * Lets the user report a mistake in an exercise and sends that report to the server. It shows the
 * question text passed in the Intent, offers five radio buttons for the error type and a text box
 * for a description. onCreate reads the extras and attaches a character counter. onClick on submit
 * checks that a type is chosen and a description entered, builds one message string and posts it
 * with the course id and name through APP.apiService. A successful reply closes the screen; a
 * failure is only logged.
 */
package com.obdevo.app.ui.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garraro.Jview.JtitleView;
import com.obdevo.app.APP;
import com.obdevo.app.R;
import com.obdevo.app.RxSubscribe;
import com.obdevo.app.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SendErrorActivity extends BaseActivity {

    @Bind(R.id.et_content)
    EditText        contentMsg;          //报错内容
    @Bind(R.id.tv_submit)
    TextView        btnSubmit;
    @Bind(R.id.error_type)
    RadioGroup error_type;
    @Bind(R.id.btn_1)
    RadioButton btn_1;
    @Bind(R.id.btn_2)
    RadioButton btn_2;
    @Bind(R.id.btn_3)
    RadioButton btn_3;
    @Bind(R.id.btn_4)
    RadioButton btn_4;
    @Bind(R.id.btn_5)
    RadioButton btn_5;
    @Bind(R.id.tv_maxNum)
    TextView tv_maxNum;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.title)
    JtitleView mTitle;
    /**
     * Question text from the "mTvTitle" extra. It is shown on screen and quoted in the report, and
     * both are cut when it runs over 200 characters.
     */
    String mtitle = "";
    /**
     * Stays -1 when the Intent carries no exerciseContentId, and that value then appears in the
     * report text.
     */
    int exerciseContentId = -1;
    int courseId;
    String courseName;
    String[] errorType = new String[]{"题目表述不正确/有错别字", "题目选项有误", "图片有误", "答案有误", "解析与答案不一致"};
    String errType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_error);
        ButterKnife.bind(this);
        contentMsg.clearFocus();
        setTitle("报告错题");
        mtitle = getIntent().getStringExtra("mTvTitle");
        courseId = getIntent().getIntExtra("courseId", 0);
        courseName = getIntent().getStringExtra("courseName");
        exerciseContentId = getIntent().getIntExtra("exerciseContentId", -1);
        // Titles longer than 200 characters show their first 200 characters plus "...".
        mTvTitle.setText(mtitle.length() > 200 ? mtitle.substring(0, 200) + "..." : mtitle);

        // The watcher callbacks run before, on and after on each edit, so the counter finishes on
        // the full length set in afterTextChanged.
        contentMsg.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        Log.i("Seachal:","变化:"+s+";"+start+";"+before+";"+count);
                        tv_maxNum.setText(count+"/300");
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        Log.i("Seachal:","变化前:"+s+";"+start+";"+count+";"+after);
                        tv_maxNum.setText(count+"/300");
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        Log.i("Seachal:","变化后:"+s+";");
                        tv_maxNum.setText(s.length()+"/300");
                    }
                });
    }


    @Override
    protected void init() {
    }

    @OnClick({R.id.tv_submit, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5})
    public void onClick(View view) {
        Resources resources = this.getBaseContext().getResources();
        resources.getDrawable(R.color.colorGreen);
        resources.getDrawable(R.drawable.textview_border);
        // Only submit has a case here. Radio button clicks match none, and the RadioGroup itself
        // keeps track of which button is checked.
        switch (view.getId()) {
            case R.id.tv_submit:
                // getCheckedRadioButtonId returns -1 when no button in the group is checked.
                if (error_type.getCheckedRadioButtonId() == -1) {
                    APP.mToast("请选择错误类型");
                    return;
                }
                RadioButton radio = findViewById(error_type.getCheckedRadioButtonId());
                String description = contentMsg.getText().toString();
                // Trimming means a description of only spaces counts as empty.
                if (description.trim().length()==0){
                    APP.mToast("请输入错误描述");
                    return;
                }
                // The report keeps 199 characters before the "...". For example, a 250-character
                // title becomes its first 199 characters plus "...".
                String txt = mtitle.length() > 200 ? mtitle.substring(0, 199) + "..." : mtitle;
                txt = "题目编号:"+exerciseContentId+"，内容:“" + txt + "”的试题存在错误，错误类型：" + radio.getText().toString() + "；错误描述：" + contentMsg.getText();

                // The keys msg, courseId and courseName form the request body, which is passed to
                // createAnswer with the current token.
                Map map = new HashMap();
                map.put("msg", txt);
                map.put("courseId", courseId);
                map.put("courseName", courseName);

                // The request runs on a new background thread and the result callbacks are
                // delivered on the main thread, so the toast and finish can touch the UI.
                APP.apiService.createAnswer(APP.token(), map).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscribe<Object>() {

                    @Override
                    protected void _onNext(Object checkResult) {
                        APP.mToast("提交成功，感谢您的反馈！");
                        finish();
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failed send only logs the message and leaves the screen open with its
                        // input, so the user can press submit again.
                        Log.e("testId", message + "");
                    }
                });
        }
    }

    @Override
    protected void onResult(int id, Intent data) {
    }
}
