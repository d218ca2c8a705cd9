/*
 * The personal details view adds one callback, saveUserOK, to BaseView's showToast.
 */
package com.obdevo.app.contract;

import com.garraro.Jbase.BaseView;

public interface PersonalDetailsContract {
    interface View extends BaseView {
        void saveUserOK();
    }
}
