package com.garraro.Jbase;

/** What every view of a contract offers its model. */
public interface BaseView {
    void showToast(String msg);
}
