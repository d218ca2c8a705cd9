package com.obdevo.app.ui.fragment;

import android.content.Intent;

import com.garraro.Jbase.BaseFragment;
import com.obdevo.app.R;

/**
 * Tab "发现". The program gives it no content, so it shows a plain notice.
 */
public class FindFragment extends BaseFragment {

    @Override
    protected void onCreat() {
        setContentView(R.layout.fragment_find);
    }

    @Override
    public void init() {

    }

    @Override
    protected void onResult(int requestCode, Intent data) {

    }
}
