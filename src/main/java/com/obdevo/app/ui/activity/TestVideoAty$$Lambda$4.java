/*
 * Turns a TestVideoAty instance into a View.OnClickListener: the factory captures the activity,
 * and every click forwards the clicked view to the static _lambda$onCreate$1.
 */
package com.obdevo.app.ui.activity;

import android.view.View;

final class TestVideoAty$$Lambda$4 implements View.OnClickListener {
    private final TestVideoAty activity;

    private TestVideoAty$$Lambda$4(TestVideoAty testVideoAty) {
        this.activity = testVideoAty;
    }

    public static View.OnClickListener lambdaFactory$(TestVideoAty testVideoAty) {
        return new TestVideoAty$$Lambda$4(testVideoAty);
    }

    @Override
    public void onClick(View view) {
        TestVideoAty._lambda$onCreate$1(this.activity, view);
    }
}
