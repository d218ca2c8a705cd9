package com.obdevo.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The text of a chat bubble; the bubble itself is the layout's background. */
public class BubbleTextView extends TextView {

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
