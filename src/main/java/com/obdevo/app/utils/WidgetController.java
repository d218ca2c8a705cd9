package com.obdevo.app.utils;

import android.view.View;
import android.view.ViewGroup;

/** Size and position helpers for the draggable views. */
public class WidgetController {

    public static int getWidth(View view) {
        return view.getMeasuredWidth();
    }

    public static int getHeight(View view) {
        return view.getMeasuredHeight();
    }

    /** Places the view by setting its margins in the parent. */
    public static void setLayout(View view, int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        view.setLayoutParams(params);
    }
}
