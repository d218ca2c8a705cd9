/*
 * Verifies the logged-in student's phone by SMS code and then completes login. The masked number
 * is shown on open. Tapping send-code disables the button, starts a 120-second countdown through
 * the handler and requests a code from the server. The server's reply is kept in random and
 * reveals the code entry views. Tapping bind contacts the server only once that reply exists. A
 * successful check marks the login, saves the token and restarts the main screen in a new task.
 */
package com.obdevo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdevo.app.APP;
import com.obdevo.app.R;
import com.obdevo.app.RxSubscribe;
import com.obdevo.app.bean.MobileRandom;
import com.obdevo.app.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BindPhoneActivity extends BaseActivity {
    @Bind(R.id.phoneNum)
    TextView phoneNum;
    @Bind(R.id.tips)
    TextView tips;
    @Bind(R.id.sendCode)
    TextView sendCode;
    @Bind(R.id.codeNum)
    TextView codeNum;
    @Bind(R.id.tv4)
    TextView tv4;
    @Bind(R.id.ll1)
    LinearLayout ll1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);

        setTitle("手机短信验证");
        // Needs APP.loginBean with a student whose mobile is not null, since getPhone calls
        // length() on it.
        phoneNum.setText("已绑定的手机号:" + getPhone(APP.loginBean.getStudent().getMobile()));
    }

    @Override
    protected void init() {

    }

    /**
     * Masks the middle four digits of an 11-character number: "01234567890" becomes "012" + "****"
     * + "7890". Any other length is returned unchanged.
     */
    String getPhone(String phone) {
        if (phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
    }


    /**
     * Reply to the last successful send-code request. It stays null until then, and bind refuses
     * to check a code while it is null.
     */
    MobileRandom random;

    @Override
    protected void onResult(int requestCode, Intent data) {

    }

    /**
     * Created on the main thread with the activity, so it handles messages there and can update
     * sendCode directly. Message what -1 carries the seconds left in arg1; what 1 ends the
     * countdown.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The countdown stops once the screen is finishing.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case 1:
                    sendCode.setEnabled(true);
                    sendCode.setText("发送验证码");
                    break;
                case -1:
                    sendCode.setText(msg.arg1 + "s");
                    // At zero the end message is sent instead of a new tick. A start of 120
                    // therefore shows 120s down to 0s, about 120 seconds, before the button comes
                    // back.
                    if (msg.arg1 <= 0) {
                        Message done = new Message();
                        done.what = 1;
                        handler.sendMessage(done);
                    } else {
                        final Message nextTick = new Message();
                        nextTick.what = -1;
                        nextTick.arg1 = msg.arg1 - 1;
                        // A short-lived thread waits one second and then posts the next tick,
                        // which keeps the wait off the main thread. Each tick starts one such
                        // thread.
                        new Thread() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(1000);
                                    handler.sendMessage(nextTick);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }.start();
                    }
                    break;
            }
        }
    };


    @OnClick({R.id.bind, R.id.sendCode})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.sendCode:
                codeNum.requestFocus();
                // Disabling sendCode keeps a second countdown from starting while one runs; case 1
                // of the handler re-enables it.
                sendCode.setEnabled(false);
                tips.setText("短信验证码已发送至手机号" + getPhone(APP.loginBean.getStudent().getMobile()) + "，请注意查收");
                tips.setVisibility(View.VISIBLE);
                Message start = new Message();
                start.what = -1;
                // Countdown length in seconds. It starts at once, before the server replies, and
                // keeps running even if the request fails.
                start.arg1 = 120;
                handler.sendMessage(start);
                APP.apiService.sendStudentMobileRandom(APP.token())
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RxSubscribe<MobileRandom>() {
                            @Override
                            protected void _onNext(MobileRandom mobileRandom) {
                                // Storing the reply unlocks the bind check, and the code entry
                                // views appear only at this point.
                                random = mobileRandom;
                                tv4.setVisibility(View.VISIBLE);
                                ll1.setVisibility(View.VISIBLE);
                            }

                            @Override
                            protected void _onError(String message) {
                                APP.mToast(message);
                            }
                        });
                break;
            case R.id.bind:
                // Without a stored send-code reply, no request is made and the incorrect-code
                // toast is shown.
                if (random != null) {
                    // The server checks the code typed against the one it sent.
                    Map<String, Object> params = new HashMap<>();
                    params.put("randCode", codeNum.getText().toString());
                    APP.apiService.checkStudentMobileRandom(APP.token(), params)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new RxSubscribe<Object>() {
                                @Override
                                protected void _onNext(Object o) {
                                    APP.mToast("验证成功");
                                    // Order on success: mark login, close this screen, save
                                    // isLogin and the token synchronously with commit, then start
                                    // MainFragmentActivity. The flags clear the existing task so
                                    // the main screen starts in a fresh task.
                                    APP.setLoginOk();
                                    finish();
                                    APP.shared.edit().putBoolean("isLogin", true).putString("token", APP.token).commit();
                                    Intent intent = new Intent(getBaseContext(), MainFragmentActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                }

                                @Override
                                protected void _onError(String message) {
                                    APP.mToast(message);
                                }
                            });

                } else {
                    APP.mToast("验证码不正确");
                }
                break;
        }
    }
}
