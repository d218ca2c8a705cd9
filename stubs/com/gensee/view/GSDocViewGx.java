// Stand-in for the Gensee SDK's GSDocViewGx: the view a live room's shared document is drawn in.
// There are no documents here, so it stays empty.
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class GSDocViewGx extends View {

    public GSDocViewGx(Context context) {
        super(context);
    }

    public GSDocViewGx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
