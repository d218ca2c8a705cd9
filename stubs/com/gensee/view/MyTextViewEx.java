// Stand-in for the Gensee SDK's MyTextViewEx: shows a chat message's rich HTML, with each expression
// key drawn as its picture from SpanResource.
package com.gensee.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.gensee.chat.gif.SpanResource;

import java.util.Map;

public class MyTextViewEx extends TextView {

    public MyTextViewEx(Context context) {
        super(context);
    }

    public MyTextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRichText(String html) {
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(html));
        String plain = text.toString();
        for (Map.Entry<String, Drawable> brow : SpanResource.getBrowMap(getContext()).entrySet()) {
            String key = brow.getKey();
            for (int i = plain.indexOf(key); i >= 0; i = plain.indexOf(key, i + key.length())) {
                text.setSpan(new ImageSpan(brow.getValue()), i, i + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        setText(text);
    }
}
