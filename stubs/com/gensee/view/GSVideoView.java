// Stand-in for the Gensee SDK's GSVideoView: the view a live room's video is drawn in. There is no
// video here, so it only ever shows the default (black) picture.
package com.gensee.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class GSVideoView extends View {

    public GSVideoView(Context context) {
        super(context);
    }

    public GSVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the default picture instead of the last video frame. */
    public void renderDefault() {
        setBackgroundColor(Color.BLACK);
    }
}
