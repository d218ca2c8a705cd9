// Stand-in for the face-verification SDK's FaceVerifyStatus: only the verification mode the app picks.
package com.webank.facelight.ui;

public class FaceVerifyStatus {

    /** How the face is checked; the app uses ACT (an action check). */
    public enum Mode {
        ACT
    }
}
