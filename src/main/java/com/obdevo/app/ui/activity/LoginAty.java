/*
 * Signs a user in with a login name, a password and an image captcha fetched from the server. Each
 * captcha's uuid is kept and sent with the login request, which ties the typed code to the image
 * shown. Both network calls run on a new thread and deliver their results on the main thread. A
 * successful login stores the bean and token in APP. When the student needs a second verification,
 * Login2Activity opens; otherwise the task is reset to MainFragmentActivity. A failed login clears
 * the code and loads a fresh captcha.
 */
package com.obdevo.app.ui.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdevo.app.APP;
import com.obdevo.app.R;
import com.obdevo.app.RxSubscribe;
import com.obdevo.app.bean.CaptchaBean;
import com.obdevo.app.bean.LoginBean;
import com.obdevo.app.bean.req.LoginReq;
import com.obdevo.app.ui.BaseActivity;
import com.obdevo.app.utils.StringUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sign-in with login name, password and the image captcha. A student who needs a second
 * verification goes on to Login2Activity; any other goes straight to the main screen.
 */
public class LoginAty extends BaseActivity {
    @Bind(R.id.loginName)
    EditText loginName;
    @Bind(R.id.password)
    EditText password;
    @Bind(R.id.code)
    EditText code;
    @Bind(R.id.captcha)
    ImageView captcha;

    /** The captcha shown; the server takes each one once. */
    CaptchaBean captchaBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        setTitle("登录");
        getCaptcha();
    }

    /**
     * Stores the bean first so login can send its uuid, then decodes the Base64 image into a
     * bitmap.
     */
    void getCaptcha() {
        APP.apiService.captcha()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<CaptchaBean>() {
                    @Override
                    protected void _onNext(CaptchaBean bean) {
                        captchaBean = bean;
                        byte[] png = Base64.decode(bean.getImgBase64(), Base64.DEFAULT);
                        captcha.setImageBitmap(BitmapFactory.decodeByteArray(png, 0, png.length));
                    }

                    @Override
                    protected void _onError(String message) {
                        APP.mToast(message);
                    }
                });
    }

    @OnClick({R.id.captcha, R.id.login})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.captcha:
                getCaptcha();
                break;
            case R.id.login:
                login();
                break;
        }
    }

    /**
     * Checks name, then password, then code, and stops at the first blank one with a toast. The
     * password is not trimmed, so its spaces are kept.
     */
    void login() {
        LoginReq req = new LoginReq();
        req.setLoginName(loginName.getText().toString().trim());
        req.setPassword(password.getText().toString());
        req.setImageRandCode(code.getText().toString().trim());
        if (StringUtils.isBlank(req.getLoginName())) {
            APP.mToast("请输入用户名");
            return;
        }
        if (StringUtils.isBlank(req.getPassword())) {
            APP.mToast("请输入密码");
            return;
        }
        if (StringUtils.isBlank(req.getImageRandCode())) {
            APP.mToast("请输入验证码");
            return;
        }
        // When no captcha has loaded yet, the uuid is sent as null.
        req.setUuid(captchaBean == null ? null : captchaBean.getUuid());
        req.setDeviceType("android");
        req.setDeviceMode(Build.MODEL);
        req.setSystemVersion(Build.VERSION.RELEASE);
        req.setSoftwareVersion(APP.versionName);
        APP.apiService.login(req)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<LoginBean>() {
                    @Override
                    protected void _onNext(LoginBean loginBean) {
                        // Stored before the branch, so both paths see the session.
                        APP.loginBean = loginBean;
                        APP.token = loginBean.getToken();
                        if (loginBean.getStudent().getNeedSecondVerify() != 0) {
                            // This screen is not finished here, so it stays under the
                            // second-verification screen.
                            startActivity(new Intent(getBaseContext(), Login2Activity.class));
                        } else {
                            APP.setLoginOk();
                            finish();
                            Intent intent = new Intent(getBaseContext(), MainFragmentActivity.class);
                            // Clearing the task leaves only the main screen, so Back cannot return
                            // to sign-in.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // The captcha was used up by this try.
                        APP.mToast(message);
                        code.setText("");
                        getCaptcha();
                    }
                });
    }
}
