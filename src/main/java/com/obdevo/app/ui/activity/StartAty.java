/*
 * Splash screen that loads system information from the API and stores it in APP, then picks the
 * next screen. On first launch it shows the privacy policy in a WebView with No and Yes buttons.
 * Otherwise it reads the stored token and login flag, asks the server for the student, and opens
 * either the main screen or login. onCreate binds the views and requests immediately, and init
 * posts one more request after a second; both run the same routing. Shared state lives in APP's
 * static fields and in the "isOne", "token" and "isLogin" preferences.
 */
package com.obdevo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdevo.app.APP;
import com.obdevo.app.R;
import com.obdevo.app.RxSubscribe;
import com.obdevo.app.bean.LoginBean;
import com.obdevo.app.bean.SysInfoBean;
import com.obdevo.app.ui.BaseActivity;
import com.obdevo.app.utils.StringUtils;
import com.zhy.autolayout.AutoLinearLayout;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StartAty extends BaseActivity {
    @Bind(R.id.startImg)
    ImageView startImg;
    @Bind(R.id.ys_al)
    AutoLinearLayout ys_al;
    @Bind(R.id.btn_no)
    Button btn_no;
    @Bind(R.id.btn_yes)
    Button btn_yes;
    @Bind(R.id.web_html)
    WebView mWebHtml;

    @Override
    protected void init() {
        //延迟一秒后再次获取系统信息
        new Handler().postDelayed(() -> {
            getSysInfo();
        }, 1000);

        // The screen size in pixels is kept in APP's static fields so that other screens can read
        // it.
        DisplayMetrics dm = getResources().getDisplayMetrics();
        APP.windowWidth = dm.widthPixels;
        APP.windowHeight = dm.heightPixels;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setFullscreen(true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        // Binding has to happen before getSysInfo, because its response handler shows and hides
        // startImg, ys_al and mWebHtml.
        ButterKnife.bind(this);
        getSysInfo();
    }


    /**
     * The request runs on a new thread, and results come back on the main thread, so the handlers
     * can change views and start activities directly.
     */
    void getSysInfo(){
        //【1】获取系统信息
        APP.apiService.sysInfo()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscribe<SysInfoBean>() {
                    @Override
                    protected void _onNext(SysInfoBean sysInfoBean) {
                        APP.sysInfoBean=sysInfoBean;
                        //[2]首次启动显示隐私政策；否则检查登录信息,有效则跳到主界面否则去登录界面
                        Boolean isOne = APP.shared.getBoolean("isOne", true);
                        if (isOne) {
                            startImg.setVisibility(View.GONE);
                            ys_al.setVisibility(View.VISIBLE);
                            mWebHtml.loadUrl(sysInfoBean.getPrivacyUrl());
                            // Loading every link in the same view and returning true keeps
                            // navigation inside this WebView instead of handing URLs to another
                            // app.
                            mWebHtml.setWebViewClient(new WebViewClient() {
                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                    view.loadUrl(url);
                                    return true;
                                }

                            });


                        } else {
                            // The token is read back from preferences, defaulting to an empty
                            // string, before the login checks below use APP.token().
                            APP.token = APP.shared.getString("token","");
                            Boolean isLogin = APP.shared.getBoolean("isLogin", false);
                            if (isLogin) { //是否登录，如为否不应该出现过期的可能性
                                // A blank token while the login flag is set means the stored login
                                // cannot be used, so the user is sent to log in again.
                                if (StringUtils.isBlank(APP.token())) {
                                    APP.mToast("登录信息已过期，请重新登录");
                                    goActivity(LoginAty.class, 1);
                                } else {
                                    //有可能过期或被踢出
                                    APP.apiService.getStudent(APP.token())
                                            .subscribeOn(Schedulers.newThread())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new RxSubscribe<LoginBean>() {
                                                @Override
                                                protected void _onNext(LoginBean loginBean) {
                                                    APP.loginBean = loginBean;
                                                    //跳转到主界面
                                                    Intent intent = new Intent(getBaseContext(), MainFragmentActivity.class);
                                                    // NEW_TASK together with CLEAR_TASK empties the
                                                    // existing task, so Back from the main screen does
                                                    // not return to this splash.
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);//加入新任务栈，并清空原有任务
                                                    startActivity(intent);
                                                }

                                                @Override
                                                protected void _onError(String message) {
                                                    // Any failure of the student lookup, such as an
                                                    // expired or replaced token, ends at the login
                                                    // screen.
                                                    goActivity(LoginAty.class, 1);
                                                }
                                            });
                                }
                            } else {
                                goActivity(LoginAty.class, 1);
                            }
                        }


                    }

                    // Without the system info no screen can follow: the error is shown and the
                    // splash stays.
                    @Override
                    protected void _onError(String message) {
                        APP.mToast(message);
                    }
                });
    }

    @Override
    protected void onResult(int requestCode, Intent data) {

    }

    @OnClick({ R.id.btn_no, R.id.btn_yes })
    public void OnClick(View view) {
        switch (view.getId()) {
           case R.id.btn_no:
               // Declining only closes the splash; isOne stays true, so the privacy page appears
               // again on the next launch.
               finish();
               break;
           case R.id.btn_yes:
               // commit writes the flag synchronously, so it is saved before the login screen
               // opens.
               APP.shared.edit().putBoolean("isOne",false).commit();
               goActivity(LoginAty.class, 1);
               break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result coming back to this activity closes the splash, whatever the request or
        // result code.
        finish();
    }
}
