package com.garraro.Jbase;

import android.content.Context;

/** Base of the models: keeps the context and the view the model reports back to. */
public class BaseModel<V> {
    protected Context context;
    protected V view;

    public BaseModel(Context context, V view) {
        this.context = context;
        this.view = view;
    }
}
