package com.obdevo.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/** A ScrollView that tells its listener when it is scrolled down to the bottom. */
public class MyScrollview extends ScrollView {

    public interface ScrollEndListener {
        void onScrollEnd();
    }

    private ScrollEndListener scrollEndListener;

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEndListener(ScrollEndListener listener) {
        scrollEndListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Only a downward scroll that reaches the end of the content counts.
        if (scrollEndListener != null && t > oldt && getChildCount() > 0
                && t + getHeight() >= getChildAt(0).getHeight()) {
            scrollEndListener.onScrollEnd();
        }
    }
}
