package com.garraro.Jutils.RecyclerView;

import android.content.Context;

/** Fills one row of a SuperAdapter from its data. */
public interface DataHolder<T> {
    void bind(Context context, SuperViewHolder holder, T data, int position);
}
