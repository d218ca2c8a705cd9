// Stand-in for the face-verification SDK's login listener (the SDK's own spelling is kept).
package com.webank.facelight.listerners;

import com.webank.facelight.contants.WbFaceError;

public interface WbCloudFaceVeirfyLoginListner {

    void onLoginSuccess();

    void onLoginFailed(WbFaceError error);
}
