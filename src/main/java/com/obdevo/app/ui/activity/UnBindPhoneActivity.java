/*
 * Screen for binding or changing the student's phone number with an SMS code. Tapping sendCode
 * checks the number's length, swaps the visible panels, starts a 120-second countdown through the
 * handler and asks the API for a code, keeping the reply in random. Tapping bind needs that reply,
 * then sends the number and the typed code. On success it stores the returned student, marks login
 * done and closes; when goMain is set it also saves the login flag and token and restarts at
 * MainFragmentActivity.
 */
package com.obdevo.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdevo.app.APP;
import com.obdevo.app.R;
import com.obdevo.app.RxSubscribe;
import com.obdevo.app.bean.LoginBean;
import com.obdevo.app.bean.MobileRandom;
import com.obdevo.app.bean.req.UpdateStudentReq;
import com.obdevo.app.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UnBindPhoneActivity extends BaseActivity {

	@Bind(R.id.phoneNum)
	TextView phoneNum;
	@Bind(R.id.tips)
	TextView tips;
	@Bind(R.id.sendCode)
	TextView sendCode;
	@Bind(R.id.codeNum)
	TextView codeNum;
	@Bind(R.id.tv)
	TextView tv;
	@Bind(R.id.one)
	LinearLayout one;
	@Bind(R.id.two)
	LinearLayout two;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_un_bind_phone);

		ButterKnife.bind(this);
		// When the extra is absent, goMain defaults to true and a successful bind opens the main
		// screen; a caller passing false just returns to whatever screen opened this one.
		goMain = getIntent().getBooleanExtra("goMain", true);

		if (!TextUtils.isEmpty(APP.loginBean.getStudent().getMobile())) {
			tv.setText("你已经绑定了手机号码，\n如需修改，请按以下提示操作");
		}

		setTitle("绑定手机号");
	}

	Boolean goMain = true;
	// -1: countdown tick for the resend button (arg1 = seconds left), 1: countdown finished; the
	// countdown stops once the screen is finishing
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (isFinishing()) {
				return;
			}
			switch (msg.what) {
			case -1:
				sendCode.setText(msg.arg1 + "s");
				// At zero the countdown hands off to message 1, which re-enables the button;
				// starting from 120 this shows 120s down to 0s over 120 one-second steps.
				if (msg.arg1 <= 0) {

					Message done = new Message();
					done.what = 1;
					handler.sendMessage(done);

				} else {
					final Message next = new Message();
					next.what = -1;
					next.arg1 = msg.arg1 - 1;
					// Each step sleeps for one second on a new background thread and then posts
					// the next tick, so only the handler touches the button text.
					new Thread() {
						@Override
						public void run() {
							try {
								sleep(1000);
								handler.sendMessage(next);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}.start();

				}
				break;
			case 1:
				sendCode.setEnabled(true);
				sendCode.setText("发送验证码");
				break;

			}
		}
	};
	MobileRandom random;

	@OnClick({ R.id.sendCode, R.id.bind })
	public void OnClick(View v) {
		switch (v.getId()) {
		case R.id.sendCode:
			// Only the length is checked here, so any 11 characters pass.
			if (phoneNum.getText().toString().length() != 11) {
				APP.mToast("请正确输入手机号");
				return;
			}

			one.setVisibility(View.GONE);
			two.setVisibility(View.VISIBLE);
			phoneNum.setEnabled(false);

			codeNum.requestFocus();
			sendCode.setEnabled(false);
			tips.setText("短信验证码已发送至手机号" + phoneNum.getText().toString() + "，请注意查收");
			tips.setVisibility(View.VISIBLE);
			// The countdown starts before the request is sent and _onError does not stop it, so
			// the button stays disabled for the full countdown even when the request fails.
			Message countdown = new Message();
			countdown.what = -1;
			countdown.arg1 = 120;
			handler.sendMessage(countdown);

			Map<String, Object> params = new HashMap<>();
			params.put("mobile", phoneNum.getText().toString());

			APP.apiService.sendMobileRandom(APP.token(), params).subscribeOn(Schedulers.newThread())
					.observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscribe<MobileRandom>() {
						@Override
						protected void _onNext(MobileRandom mobileRandom) {
							random = mobileRandom;
						}

						@Override
						protected void _onError(String message) {
							APP.mToast(message);
						}
					});

			break;
		case R.id.bind:

			// random is set only by a successful sendMobileRandom reply, so binding is refused
			// until a code request has succeeded; the typed code is sent as it is.
			if (random == null) {
				APP.mToast("验证码不正确");
				return;
			}

			final UpdateStudentReq req = new UpdateStudentReq();
			req.setAppHint(APP.loginBean.getStudent().getAppHint());
			req.setMobile(phoneNum.getText().toString().replace("", ""));
			req.setRandCode(codeNum.getText().toString());

			APP.apiService.updateStudent(APP.token(), req).subscribeOn(Schedulers.newThread())
					.observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscribe<LoginBean.StudentBean>() {

						@Override
						protected void _onNext(LoginBean.StudentBean studentBean) {
							APP.loginBean.setStudent(studentBean);
							APP.mToast("已成功绑定手机号");

							APP.setLoginOk();
							finish();

							if (goMain) {

								APP.shared.edit().putBoolean("isLogin", true).putString("token", APP.token).commit();

								Intent intent = new Intent(getBaseContext(), MainFragmentActivity.class);
								// NEW_TASK together with CLEAR_TASK empties the existing task, so
								// MainFragmentActivity becomes its only activity.
								intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
										| Intent.FLAG_ACTIVITY_CLEAR_TASK);
								startActivity(intent);
							}

						}

						@Override
						protected void _onError(String message) {
							APP.mToast(message);
						}
					});

			break;
		}

	}

	@Override
	protected void init() {

	}

	@Override
	protected void onResult(int requestCode, Intent data) {

	}
}
