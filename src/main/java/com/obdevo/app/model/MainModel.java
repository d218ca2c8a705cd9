package com.obdevo.app.model;

import android.content.Context;

import com.garraro.Jbase.BaseModel;
import com.obdevo.app.APP;
import com.obdevo.app.contract.MainContract;

/**
 * Model for MainContract; it reports back through the view passed to the constructor.
 */
public class MainModel extends BaseModel<MainContract.View> implements MainContract.Model {
    public MainModel(Context context, MainContract.View view) {
        super(context, view);
    }

    /** Reports the signed-in student's address. */
    @Override
    public void getAddress() {
        view.getAddressOK(APP.loginBean.getStudent().getAddress());
    }
}
