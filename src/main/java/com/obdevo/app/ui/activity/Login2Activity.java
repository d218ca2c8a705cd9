/*
 * Offers two ways to finish logging in: phone validation, routed by whether the logged-in student
 * has a mobile number, and face verification through WbCloudFaceVerifySdk. The face path runs as a
 * fixed chain: requestPower asks for camera and storage permissions, then a handler checks for a
 * stored face photo, fetches a license parameter, creates a face order and hands both to the SDK.
 * The SDK logs in and then runs the verification. On success the login flag and token are saved in
 * APP.shared, APP.setLoginOk is called and the app restarts at MainFragmentActivity in a cleared
 * task. Shared state comes from APP: loginBean for the student, token for the requests, apiService
 * for network calls and mToast for messages.
 */
package com.obdevo.app.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obdevo.app.APP;
import com.obdevo.app.R;
import com.obdevo.app.RxSubscribe;
import com.obdevo.app.bean.FaceOrder;
import com.obdevo.app.bean.FaceVerifyParam;
import com.obdevo.app.ui.BaseActivity;
import com.obdevo.app.utils.StringUtils;
import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.tools.WbCloudFaceVerifySdk;
import com.webank.facelight.ui.FaceVerifyStatus;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Login2Activity extends BaseActivity {

    @Override
    protected void init() {
    }

    @Override
    protected void onResult(int requestCode, Intent data) {

    }

    /**
     * ButterKnife.bind must come after setContentView, because the generated binder looks up
     * phone_validate and face_validate in the inflated layout and fails if either is missing.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login2);
        ButterKnife.bind(this);
    }

    /**
     * Tag for the verification log lines written in the SDK result listener.
     */
    String TAG = "Login2Activity";

    /**
     * Bound to both buttons through the generated ViewBinder; the switch on the view id picks the
     * flow.
     */
    @OnClick({R.id.face_validate, R.id.phone_validate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.phone_validate:
                // Requires APP.loginBean and its student to be set; a blank mobile leads to
                // UnBindPhoneActivity and any other value to BindPhoneActivity.
                if (StringUtils.isBlank(APP.loginBean.getStudent().getMobile())) {
                    startActivity(new Intent(getBaseContext(), UnBindPhoneActivity.class));
                } else {
                    startActivity(new Intent(getBaseContext(), BindPhoneActivity.class));
                }

                break;
            case R.id.face_validate:
                // requestPower gets the handler, the three permissions and the request code 3, and
                // the handler below only acts on messages whose what is that same 3.
                requestPower(new Handler() {
                    @Override
                    @SuppressLint("HandlerLeak")
                    public void handleMessage(Message msg) {
                        // Any other message code is ignored, so nothing happens unless code 3
                        // arrives.
                        if (msg.what == 3) {
                            // Without a stored face photo URL the user is sent to
                            // GetHeadPicActivity instead, and no verification request is made.
                            if (StringUtils.isBlank(APP.loginBean.getStudent().getFaceUrl())) {
                                startActivity(new Intent(getBaseContext(), GetHeadPicActivity.class));
                            } else {
                                // First of two chained requests. The network call runs on a new
                                // thread and the callbacks run on the main thread, so toasts and
                                // SDK calls happen on the UI thread; an error shows its message
                                // and stops the chain.
                                APP.apiService.faceVerifyParam(APP.token()).subscribeOn(Schedulers.newThread())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new RxSubscribe<FaceVerifyParam>() {
                                            @Override
                                            protected void _onNext(FaceVerifyParam faceVerifyParam) {
                                                // Declared final so the nested subscriber can
                                                // capture it; it later reaches InputData as the
                                                // isLicense argument.
                                                final String wbappIDLicense = faceVerifyParam.getWbappIDLicense();
                                                // Nested inside the first success callback so the
                                                // order is created only after the license value has
                                                // arrived.
                                                APP.apiService.createAppFaceOrder(APP.token()).subscribeOn(Schedulers.newThread())
                                                        .observeOn(AndroidSchedulers.mainThread())
                                                        .subscribe(new RxSubscribe<FaceOrder>() {
                                                            @Override
                                                            protected void _onNext(FaceOrder faceOrder) {
                                                                // Any exception while building the input or starting
                                                                // the SDK is only printed, so the user gets no toast
                                                                // for it.
                                                                try {
                                                                    // 订单号
                                                                    String orderNo = faceOrder.getOrderNo();
                                                                    // 用户在app内的唯一标识userId（需要确保该值的唯一性）
                                                                    String userId = faceOrder.getUserId() + "";
                                                                    // 微众银行为APP分配的appId
                                                                    String appId = faceOrder.getAppid();
                                                                    // 由后台生成的有效签名
                                                                    String sign = faceOrder.getSign();
                                                                    // faceId, apiVersion and nonce, like the fields
                                                                    // above, are taken unchanged from the server-created
                                                                    // order.
                                                                    String faceId = faceOrder.getFaceId();
                                                                    String apiVersion = faceOrder.getApiVersion();
                                                                    String nonce = faceOrder.getNonce();
                                                                    // ACT is the SDK verification mode passed with every
                                                                    // order from this screen.
                                                                    FaceVerifyStatus.Mode mode = FaceVerifyStatus.Mode.ACT;
                                                                    String isLicense = wbappIDLicense;

                                                                    // All string arguments share one type, so the
                                                                    // compiler cannot catch a swap; the order must stay
                                                                    // faceId, orderNo, appId, apiVersion, nonce, userId,
                                                                    // sign, then mode and the license.
                                                                    WbCloudFaceVerifySdk.InputData inputData = new WbCloudFaceVerifySdk.InputData(faceId, orderNo, appId, apiVersion, nonce, userId, sign, mode, isLicense);

                                                                    // Settings Bundle read by initSdk; its keys are
                                                                    // strings, so a misspelt key is silently ignored
                                                                    // rather than rejected.
                                                                    Bundle settings = new Bundle();

                                                                    // The order data travels under the inputData key,
                                                                    // which is why InputData must be Serializable.
                                                                    settings.putSerializable("inputData", inputData);

                                                                    // With the SDK's own success and failure pages off,
                                                                    // both outcomes go straight to the onFinish listener
                                                                    // below.
                                                                    settings.putBoolean("showSuccessPage", false);

                                                                    settings.putBoolean("showFailPage", false);

                                                                    settings.putString("colorMode", "white");

                                                                    settings.putString("compareType", "idCard");

                                                                    settings.putBoolean("videoUpload", true);//上传视频

                                                                    settings.putBoolean("videoCheck", false);//不校验视频

                                                                    settings.putBoolean("enableCloseEyes", true);//是否开启睁闭眼

                                                                    settings.putBoolean("playVoice", true);//是否语音播报  true 播报  false 不播报

                                                                    // initSdk logs in asynchronously, so verification
                                                                    // may only be started from onLoginSuccess; a failed
                                                                    // login shows the error's reason.
                                                                    WbCloudFaceVerifySdk.getInstance().initSdk(Login2Activity.this, settings, new WbCloudFaceVeirfyLoginListner() {
                                                                        @Override
                                                                        public void onLoginSuccess() {

                                                                            // Starts the SDK's verification screen and reports
                                                                            // the outcome to onFinish.
                                                                            WbCloudFaceVerifySdk.getInstance().startWbFaceVeirifySdk(Login2Activity.this, new WbCloudFaceVeirfyResultListener() {
                                                                                @Override
                                                                                public void onFinish(WbFaceVerifyResult result) {
                                                                                    // A null result is only logged and the user stays on
                                                                                    // this screen.
                                                                                    if (result != null) {
                                                                                        if (result.isSuccess()) {
                                                                                            // commit writes synchronously, so the login flag and
                                                                                            // token are stored before the activity finishes.
                                                                                            APP.shared.edit().putBoolean("isLogin", true).putString("token", APP.token).commit();
                                                                                            // Marks the app as logged in before leaving for the
                                                                                            // main screen.
                                                                                            APP.setLoginOk();
                                                                                            finish();
                                                                                            Intent intent = new Intent(Login2Activity.this, MainFragmentActivity.class);
                                                                                            // NEW_TASK with CLEAR_TASK makes
                                                                                            // MainFragmentActivity the only screen in a new
                                                                                            // task, so Back cannot return to login.
                                                                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                                                            startActivity(intent);
                                                                                            // The live-detection rate and similarity score are
                                                                                            // only logged, not used in any decision.
                                                                                            String liveRate = result.getLiveRate();
                                                                                            String similarity = result.getSimilarity();
                                                                                            Log.d(TAG, "刷脸成功! liveRate=" + liveRate + "; similarity=" + similarity);
                                                                                        } else {
                                                                                            WbFaceError error = result.getError();
                                                                                            // A failed result without an error object is logged
                                                                                            // as an error and shows no toast.
                                                                                            if (error != null) {
                                                                                                Log.d(TAG, "刷脸失败！"
                                                                                                        + "domain=" + error.getDomain()
                                                                                                        + " ;code= " + error.getCode()
                                                                                                        + " ;desc=" + error.getDesc()
                                                                                                        + ";reason=" + error.getReason());
                                                                                                // For comparison failures the scores are logged as
                                                                                                // well, to tell a low similarity apart from other
                                                                                                // server errors.
                                                                                                if (error.getDomain().equals("WBFaceErrorDomainCompareServer")) {
                                                                                                    Log.d(TAG, "对比失败，liveRate=" + result.getLiveRate() + "; similarity=" + result.getSimilarity());
                                                                                                }
                                                                                                // Every failure with an error object shows the same
                                                                                                // toast, whatever its domain.
                                                                                                APP.mToast("刷脸失败!");
                                                                                            } else {
                                                                                                Log.e(TAG, "sdk返回error为空！");
                                                                                            }
                                                                                        }
                                                                                    } else {
                                                                                        Log.e(TAG, "sdk返回结果为空！");
                                                                                    }
                                                                                }
                                                                            });
                                                                        }

                                                                        @Override
                                                                        public void onLoginFailed(WbFaceError error) {
                                                                            APP.mToast(error.getReason());
                                                                        }
                                                                    });
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            }

                                                            @Override
                                                            protected void _onError(String message) {
                                                                // A failed order request shows the server message
                                                                // and does not start the SDK.
                                                                APP.mToast(message);
                                                            }
                                                        });
                                            }

                                            @Override
                                            protected void _onError(String message) {
                                                // A failed license request shows its message, and no
                                                // order is created.
                                                APP.mToast(message);
                                            }
                                        });

                            }
                        }

                    }
                }, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3);
                // Runs right after requestPower returns, using the inherited permissionMaps. A
                // null entry skips the check, and a false entry shows a toast and leaves. The
                // checks run camera, then read, then write storage, and only the first denied one
                // is reported: with camera true and read storage false, the storage toast appears
                // and the write check is not reached.
                if (permissionMaps.get(Manifest.permission.CAMERA) != null && !permissionMaps.get(Manifest.permission.CAMERA)) {
                    APP.mToast("请前往设置里面开启摄像头权限");
                    return;
                }


                // The read and write storage checks share one message, so a denial of either sends
                // the user to the same storage setting.
                if (permissionMaps.get(Manifest.permission.READ_EXTERNAL_STORAGE) != null && !permissionMaps.get(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    APP.mToast("请前往设置里面开启存储卡读写权限");
                    return;
                }


                if (permissionMaps.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) != null && !permissionMaps.get(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    APP.mToast("请前往设置里面开启存储卡读写权限");
                    return;
                }
                // Reached only when none of the three permissions has a recorded denial.
                break;


        }
    }


}
