// Stand-in for the Gensee SDK's ExpressionResource: loads the chat expressions before they are used.
package com.gensee.holder.chat;

import android.content.Context;

import com.gensee.chat.gif.SpanResource;

public class ExpressionResource {

    public static void initExpressionResource(Context context) {
        SpanResource.getBrowMap(context);
    }
}
