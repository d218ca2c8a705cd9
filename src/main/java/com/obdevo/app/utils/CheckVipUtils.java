/*
 * Returns 1 if the app-wide VIP info lists an entry whose exam type id equals the given one,
 * otherwise 0, including when no VIP info is loaded; both outcomes are logged.
 */
package com.obdevo.app.utils;

import android.util.Log;

import com.obdevo.app.APP;
import com.obdevo.app.ui.bean.VipInfoResult;

public class CheckVipUtils {
    public static int isVip(int examTypeId) {
        int isVip = 0;
        if (APP.vipInfoResult != null) {
            for (int i = 0; i < APP.vipInfoResult.getVipInfoList().size(); i++) {
                if (((VipInfoResult.VipInfoListBean) APP.vipInfoResult.getVipInfoList().get(i)).getExamTypeId() == (examTypeId)) {
                        isVip = 1;
                }
            }
        } else {
            Log.e("vipStatus----", isVip + "    " + examTypeId);
        }
        Log.e("vipStatus", isVip + "    " + examTypeId);
        return isVip;
    }
}
