/*
 * Shows the logged-in student's profile and links to the phone, password and head picture screens.
 * onCreate and onResume each fetch the student from the server; every successful response replaces
 * APP.loginBean and calls init, which refills the text views. Pending fetches are kept in a
 * CompositeSubscription that is cleared in onDestroy. Tapping the head picture row asks for
 * permissions first, and the handler opens the picker when it receives message 2.
 */
package com.obdevo.app.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garraro.Jview.JtitleView;
import com.obdevo.app.APP;
import com.obdevo.app.R;
import com.obdevo.app.RxSubscribe;
import com.obdevo.app.bean.LoginBean;
import com.obdevo.app.contract.PersonalDetailsContract;
import com.obdevo.app.model.PersonalDetailsModel;
import com.obdevo.app.ui.BaseActivity;
import com.obdevo.app.utils.StringUtils;
import com.obdevo.app.widget.CircleImageView;
import com.zhy.autolayout.AutoRelativeLayout;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * 个人信息
 */
public class PersonalDetailsAty extends BaseActivity<PersonalDetailsModel>
        implements PersonalDetailsContract.View {
    @Bind(R.id.title)
    JtitleView mTitle;
    @Bind(R.id.head)
    CircleImageView head;
    @Bind(R.id.name)
    TextView name;
    @Bind(R.id.sex)
    TextView sex;
    @Bind(R.id.mobile)
    TextView mobile;
    @Bind(R.id.email)
    TextView email;
    @Bind(R.id.unit)
    TextView unit;
    @Bind(R.id.school)
    TextView school;
    @Bind(R.id.major)
    TextView major;
    @Bind(R.id.updateMobile)
    AutoRelativeLayout updateMobile;//修改手机号
    @Bind(R.id.updatePassWord)
    AutoRelativeLayout updatePassWord;//修改密码
    @Bind(R.id.hasHead)
    ImageView hasHead;
    @Bind(R.id.getHeadPic)
    AutoRelativeLayout getHeadPic;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_details);
        ButterKnife.bind(this);
        // onResume runs right after onCreate, so the first launch sends two getStudent requests,
        // and each response calls init.
        getStudentInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getStudentInfo();
    }

    /** The pending getStudent calls, dropped when the screen is destroyed. */
    CompositeSubscription subscriptions = new CompositeSubscription();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing stops later responses from calling init on views that are gone; the
        // composite also unsubscribes anything added after this point.
        subscriptions.unsubscribe();
    }

    void getStudentInfo() {
        subscriptions.add(APP.apiService.getStudent(APP.token())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<LoginBean>() {
                    @Override
                    protected void _onNext(LoginBean loginBean) {
                        // Replaces the shared loginBean, which onClick and other screens such as
                        // OnLineDesignAct read from.
                        APP.loginBean = loginBean;
                        PersonalDetailsAty.this.init();
                    }

                    // Errors are ignored, so the views keep whatever the last init wrote.
                    @Override
                    protected void _onError(String message) {

                    }
                }));
    }

    @Override
    protected void onResult(int requestCode, Intent data) {

    }

    @Override
    public void showToast(String string) {

    }

    @Override
    protected void init() {
        // Runs on every successful fetch, so each field is rewritten. Empty or null values become
        // "", which keeps stale text from an earlier response from staying on screen.
        setTitle("个人信息");

        // With no loginBean only the title is set. The student inside it must be non-null.
        if (APP.loginBean != null) {
            LoginBean.StudentBean student = APP.loginBean.getStudent();
            if (!TextUtils.isEmpty(student.getMajor())) {
                major.setText(student.getMajor());
            } else {
                major.setText("");
            }
            if (!TextUtils.isEmpty(student.getSchool())) {
                school.setText(student.getSchool());
            } else {
                school.setText("");

            }
            if (!TextUtils.isEmpty(student.getIssuingUnit())) {
                unit.setText(student.getIssuingUnit());
            } else {
                unit.setText("");

            }
            // Hidden on every refresh.
            hasHead.setVisibility(View.INVISIBLE);
            //性别
            if ("男".equals(student.getSex())) {
                head.setImageResource(R.drawable.ic_man);
            } else {
                head.setImageResource(R.drawable.ic_woman);
            }
            //姓名
            if (!TextUtils.isEmpty(student.getStudentName())) {
                name.setText(student.getStudentName());
            } else {
                name.setText("");

            }
            if (!TextUtils.isEmpty(student.getEmail())) {
                email.setText(student.getEmail());
            } else {
                email.setText("");

            }

            if (!TextUtils.isEmpty(student.getMobile())) {
                mobile.setText(student.getMobile());
            } else {
                mobile.setText("");

            }
            //性别
            if (!TextUtils.isEmpty(student.getSex())) {
                sex.setText(student.getSex());
            } else {
                sex.setText("");

            }
        }
    }

    @OnClick({R.id.updateMobile, R.id.updatePassWord, R.id.getHeadPic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.updateMobile:
                Intent intent = new Intent(getBaseContext(), UnBindPhoneActivity.class);
                // goMain false is passed to the phone screen as an extra; GetHeadPicActivity gets
                // the same flag from the handler.
                intent.putExtra("goMain", false);
                startActivity(intent);
                break;
            case R.id.updatePassWord:
                startActivity(new Intent(getBaseContext(), ChangePasswordActivity.class));
                break;
            case R.id.getHeadPic:
                // Runs only when the student has no icon; with an icon set, this tap does nothing.
                if (StringUtils.isBlank(APP.loginBean.getStudent().getIcon())) {
                    // Request code 2 ties this call to the handler's msg.what check below.
                    requestPower(handler, new String[]{"android.permission.CAMERA",
                            "android.permission.READ_EXTERNAL_STORAGE",
                            "android.permission.WRITE_EXTERNAL_STORAGE",}, 2);
                    // permissionMaps is read right after the request. It checks camera, then read
                    // storage, then write storage, and shows only the first one found denied; null
                    // entries are passed over.
                    if (null != permissionMaps.get("android.permission.CAMERA") &&
                            !permissionMaps.get("android.permission.CAMERA")) {
                        APP.mToast("请前往设置里面开启摄像头权限");
                    } else if (null != permissionMaps.get("android.permission.READ_EXTERNAL_STORAGE") &&
                            !permissionMaps.get("android.permission.READ_EXTERNAL_STORAGE")) {
                        APP.mToast("请前往设置里面开启存储卡读写权限");
                    } else if (null != permissionMaps.get("android.permission.WRITE_EXTERNAL_STORAGE") &&
                            !permissionMaps.get("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        APP.mToast("请前往设置里面开启存储卡读写权限");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only msg.what 2, the code given to requestPower, opens the picker; any other message is
     * ignored.
     */
    public Handler handler = new Handler() {
        @Override
        @SuppressLint("HandlerLeak")
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                //进入选择图片
                Intent intent = new Intent(getBaseContext(), GetHeadPicActivity.class);
                intent.putExtra("goMain", false);
                startActivity(intent);
            }
        }
    };

    @Override
    public void saveUserOK() {
        // Hands ResultOK back to the screen that started this one, then closes.
        setResult(ResultOK);
        finish();
    }
}
