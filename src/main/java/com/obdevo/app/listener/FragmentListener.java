/*
 * A single no-argument callback; nothing is passed in or returned.
 */
package com.obdevo.app.listener;

/**
 * Description: 用来通知Fragment，做相关的业务操作
 */
public interface FragmentListener {
    void exec();
}
