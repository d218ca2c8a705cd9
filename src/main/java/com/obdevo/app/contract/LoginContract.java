/*
 * Pairs a login view, told with a message when SMS sending or login succeeds, with a model that
 * performs both.
 */
package com.obdevo.app.contract;

import com.garraro.Jbase.BaseView;

public interface LoginContract {
    interface View extends BaseView {
        void LoginSuccess(String msg);
        void SmsSuccess(String msg);
    }

    interface Model {
        void sendSMS();
        void login(String phone,String code,int studentCategory,int platform,int deviceType,String deviceToken);
    }
}
