/*
 * Implements SweetDialog.OnSweetClick with no captured state, so every factory call returns one
 * shared instance, and clicks pass the dialog to _lambda$showtitleDialog$2.
 */
package com.obdevo.app.ui.activity;

import com.obdevo.app.utils.SweetDialog;

final class TestVideoAty$$Lambda$5 implements SweetDialog.OnSweetClick {
    private static final TestVideoAty$$Lambda$5 instance = new TestVideoAty$$Lambda$5();

    private TestVideoAty$$Lambda$5() {
    }

    public static SweetDialog.OnSweetClick lambdaFactory$() {
        return instance;
    }

    @Override
    public void onClick(SweetDialog sweetDialog) {
        TestVideoAty._lambda$showtitleDialog$2(sweetDialog);
    }
}
