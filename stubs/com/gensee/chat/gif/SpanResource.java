// Stand-in for the Gensee SDK's SpanResource: the chat expressions by key. The real pictures are not
// here, so each expression is a coloured dot.
package com.gensee.chat.gif;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import java.util.LinkedHashMap;
import java.util.Map;

public class SpanResource {
    private static final int SIZE = 48;
    private static Map<String, Drawable> browMap;

    /** Expression key (like "[微笑]") to its picture, in display order. */
    public static synchronized Map<String, Drawable> getBrowMap(Context context) {
        if (browMap == null) {
            browMap = new LinkedHashMap<>();
            put("[微笑]", 0xFFFFC107);
            put("[大笑]", 0xFFFF9800);
            put("[流泪]", 0xFF2196F3);
            put("[生气]", 0xFFF44336);
            put("[惊讶]", 0xFF9C27B0);
            put("[赞]", 0xFF4CAF50);
        }
        return browMap;
    }

    private static void put(String key, int color) {
        GradientDrawable dot = new GradientDrawable();
        dot.setShape(GradientDrawable.OVAL);
        dot.setColor(color);
        dot.setSize(SIZE, SIZE);
        dot.setBounds(0, 0, SIZE, SIZE);
        browMap.put(key, dot);
    }
}
