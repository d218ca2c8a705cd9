package com.obdevo.app;

import com.obdevo.app.ui.bean.RxResult;

import java.io.IOException;

import rx.Subscriber;

/**
 * Unwraps the server's envelope: a success (code 200) goes to _onNext with its data, which may be
 * null (some answers travel in msg); a refusal goes to _onError with the server's msg, and a
 * transport failure with a readable text. Neither toasts by itself.
 */
public abstract class RxSubscribe<T> extends Subscriber<RxResult<T>> {

    protected abstract void _onNext(T data);

    protected abstract void _onError(String message);

    @Override
    public void onNext(RxResult<T> result) {
        if (result.getCode() == 200) {
            _onNext(result.getData());
        } else {
            _onError(result.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        _onError(e instanceof IOException ? "网络连接失败，请稍后重试" : e.getMessage());
    }

    @Override
    public void onCompleted() {
    }
}
