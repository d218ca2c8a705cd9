/*
 * Turns a TestVideoAty instance into a BaseActivity.OnBackListener: lambdaFactory$ captures the
 * activity, and each onBackLister call forwards to the static _lambda$onCreate$0 with that
 * instance.
 */
package com.obdevo.app.ui.activity;

import com.garraro.Jbase.BaseActivity;

final class TestVideoAty$$Lambda$1 implements BaseActivity.OnBackListener {
    private final TestVideoAty activity;

    private TestVideoAty$$Lambda$1(TestVideoAty testVideoAty) {
        this.activity = testVideoAty;
    }

    public static BaseActivity.OnBackListener lambdaFactory$(TestVideoAty testVideoAty) {
        return new TestVideoAty$$Lambda$1(testVideoAty);
    }

    @Override
    public void onBackLister() {
        TestVideoAty._lambda$onCreate$0(this.activity);
    }
}
