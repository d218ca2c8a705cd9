/*
 * Hosts the question screen. It binds its header views, reads the course passed in the intent,
 * hides the all-questions tab and shows a MyRequestionFragment in the fragment container. Header
 * taps switch tab styling and the shown fragment, open ExamTypeAct, or close the screen. A
 * touch-down outside a focused EditText's vertical range hides the soft keyboard before normal
 * dispatch. A permission result with request code 1 runs the public listener when every permission
 * was granted.
 */
package com.obdevo.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garraro.Jbase.BaseFragmentActivity;
import com.garraro.Jutils.SysUtils;
import com.obdevo.app.R;
import com.obdevo.app.bean.CourseBean;
import com.obdevo.app.listener.FragmentListener;
import com.obdevo.app.ui.fragment.MyRequestionFragment;

public class AnswerAndQuesitionAct extends BaseFragmentActivity {


    @Bind(R.id.imgBack)
    ImageView imgBack;
    @Bind(R.id.tvMyRequestion)
    TextView tvMyRequestion;
    @Bind(R.id.tvAllRequestion)
    TextView tvAllRequestion;
    @Bind(R.id.tv_title_examDir)
    TextView tvTitleExamDir;
    /**
     * Course read from the "bean" intent extra in onCreate; it is null when the extra is missing.
     */
    public CourseBean course;

    /**
     * Callback run from onRequestPermissionsResult; nothing happens if it is still null.
     */
    public FragmentListener listener;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_answer);
        SysUtils.setSTATUScolor(this, Color.parseColor("#059B76"));
        ButterKnife.bind(this);

        course = (CourseBean) getIntent().getSerializableExtra("bean");

        // init runs after ButterKnife.bind because it uses the bound tvAllRequestion view.
        init();
    }





    @Override
    protected void onResult(int reqCode, Intent data) {

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 1 is handled. grantResults is indexed by the positions in permissions.
        // An empty permissions array leaves allGranted true, so the listener still runs.
        if (requestCode == 1) {
            boolean allGranted = true;
            for (int i = 0; i < permissions.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                }
            }
            if (allGranted) {
                if (listener != null)
                    listener.exec();
            }
        }
    }


    @Override
    protected void init() {

        framList.clear();

        tvAllRequestion.setVisibility(View.GONE);


        addAllFragment(R.id.fragmnt,new MyRequestionFragment());

        showFragment(0);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On touch-down the keyboard is hidden first, and the event then goes through normal
        // activity dispatch. Every other action skips that path.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isEditTextArea(ev)) {
                InputMethodManager im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (im != null) im.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
            }
            return super.dispatchTouchEvent(ev);
        }

        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }

        // Reached only for non-down events that no view in the window consumed.
        return onTouchEvent(ev);
    }

    // true when an EditText has focus and the touch lies outside its vertical bounds
    private boolean isEditTextArea(MotionEvent event) {
        // Returns false when nothing has focus or the focused view is not an EditText. Example:
        // for an EditText at window y 200 with height 80, a touch at y 250 counts as inside
        // (false) and one at y 300 as outside (true). A touch at exactly y 200 also counts as
        // outside, and the touch x is not tested.
        boolean isInEt = false;
        View view = getCurrentFocus();
        if (view != null && view instanceof EditText) {
            int[] loc = new int[]{0, 0};
            view.getLocationInWindow(loc);
            int left = loc[0];
            int top = loc[1];
            int right = left + view.getWidth();
            int bottom = top + view.getHeight();
            isInEt = !(event.getY() > top && event.getY() < bottom);
        }
        return isInEt;
    }


    @OnClick({R.id.tvAllRequestion, R.id.tvMyRequestion, R.id.imgBack,R.id.tv_title_examDir})
    public void onViewClicked(View view) {
        // tvMyRequestion and tvAllRequestion act as a two-tab switch. The chosen tab gets colorAPP
        // text and the bg_answer_title_whitle background, the other gets white text and
        // bg_answer_title, and the fragment at the tab's index is shown.
        switch (view.getId()) {
            case R.id.imgBack:
                // Closes the screen without setting a result.
                finish();
                break;
            case R.id.tvMyRequestion:
                tvMyRequestion.setTextColor(getResources().getColor(R.color.colorAPP));
                tvMyRequestion.setBackgroundResource(R.drawable.bg_answer_title_whitle);

                tvAllRequestion.setTextColor(getResources().getColor(R.color.colorWhite));
                tvAllRequestion.setBackgroundResource(R.drawable.bg_answer_title);

                showFragment(0);
                break;
            case R.id.tvAllRequestion:
                tvAllRequestion.setTextColor(getResources().getColor(R.color.colorAPP));
                tvAllRequestion.setBackgroundResource(R.drawable.bg_answer_title_whitle);

                tvMyRequestion.setTextColor(getResources().getColor(R.color.colorWhite));
                tvMyRequestion.setBackgroundResource(R.drawable.bg_answer_title);

                showFragment(1);
                break;

            case R.id.tv_title_examDir:
                // Opens ExamTypeAct on top; this activity stays in the back stack beneath it.
                startActivity(new Intent(this,ExamTypeAct.class));
                break;
        }
    }
}
