package com.obdevo.app.contract;

import com.garraro.Jbase.BaseView;

/**
 * The main screen asks its model for the user's address; the answer comes back in getAddressOK.
 */
public interface MainContract {
    interface View extends BaseView {
        void getCityOK(String address);
        void getAddressOK(String address);
    }

    interface Model {
        void getAddress();
    }
}
