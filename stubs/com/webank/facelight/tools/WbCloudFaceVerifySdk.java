// Stand-in for the face-verification SDK's entry point (com.webank.facelight): it checks the order
// data handed to initSdk and then reports the order as verified. No camera or liveness check is run.
package com.webank.facelight.tools;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.webank.facelight.contants.WbFaceError;
import com.webank.facelight.contants.WbFaceVerifyResult;
import com.webank.facelight.listerners.WbCloudFaceVeirfyLoginListner;
import com.webank.facelight.listerners.WbCloudFaceVeirfyResultListener;
import com.webank.facelight.ui.FaceVerifyStatus;

import java.io.Serializable;

public class WbCloudFaceVerifySdk {
    private static final WbCloudFaceVerifySdk INSTANCE = new WbCloudFaceVerifySdk();
    private static final String PARAMS_DOMAIN = "WBFaceErrorDomainParams";

    private final Handler main = new Handler(Looper.getMainLooper());
    /** The order accepted by the last successful initSdk. */
    private InputData order;

    public static WbCloudFaceVerifySdk getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the InputData under "inputData" in settings. Every value set: onLoginSuccess. Otherwise
     * onLoginFailed, the reason naming the first blank value. Answers on the main thread.
     */
    public void initSdk(Context context, Bundle settings, WbCloudFaceVeirfyLoginListner listener) {
        InputData data = (InputData) settings.getSerializable("inputData");
        String blank = data == null ? "inputData" : data.blankValue();
        if (blank == null) {
            order = data;
            main.post(listener::onLoginSuccess);
        } else {
            WbFaceError error = new WbFaceError(PARAMS_DOMAIN, "1", "传入参数有误", blank + "为空");
            main.post(() -> listener.onLoginFailed(error));
        }
    }

    /** Reports the verification result for the order given to initSdk, on the main thread. */
    public void startWbFaceVeirifySdk(Context context, WbCloudFaceVeirfyResultListener listener) {
        InputData data = order;
        WbFaceVerifyResult result = data == null
                ? new WbFaceVerifyResult(false, null, null, null,
                        new WbFaceError(PARAMS_DOMAIN, "2", "未登录", "未调用initSdk"))
                // No camera here, so there is no live rate or similarity score.
                : new WbFaceVerifyResult(true, data.orderNo, null, null, null);
        main.post(() -> listener.onFinish(result));
    }

    /** The order to verify, as created by the server. */
    public static class InputData implements Serializable {
        final String faceId;
        final String orderNo;
        final String appId;
        final String apiVersion;
        final String nonce;
        final String userId;
        final String sign;
        final FaceVerifyStatus.Mode mode;
        final String keyLicence;

        public InputData(String faceId, String orderNo, String appId, String apiVersion, String nonce,
                         String userId, String sign, FaceVerifyStatus.Mode mode, String keyLicence) {
            this.faceId = faceId;
            this.orderNo = orderNo;
            this.appId = appId;
            this.apiVersion = apiVersion;
            this.nonce = nonce;
            this.userId = userId;
            this.sign = sign;
            this.mode = mode;
            this.keyLicence = keyLicence;
        }

        /** Name of the first blank value, or null when every value is set. */
        String blankValue() {
            String[] names = {"faceId", "orderNo", "appId", "apiVersion", "nonce", "userId", "sign", "mode", "keyLicence"};
            Object[] values = {faceId, orderNo, appId, apiVersion, nonce, userId, sign, mode, keyLicence};
            for (int i = 0; i < names.length; i++) {
                if (values[i] == null || values[i].toString().trim().isEmpty())
                    return names[i];
            }
            return null;
        }
    }
}
