// Stand-in for the Gensee SDK's ChatEditText: the chat input, giving its text plain (passed through
// the sensitive-word filter) and as rich HTML; expressions are typed as their keys, like "[微笑]".
package com.gensee.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

public class ChatEditText extends EditText {
    private OnSensitiveWordFilter filter;

    public ChatEditText(Context context) {
        super(context);
    }

    public ChatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnSensitiveWordFilter(OnSensitiveWordFilter filter) {
        this.filter = filter;
    }

    /** The typed text, passed through the filter if one is set. */
    public String getChatText() {
        String text = getText().toString();
        return filter == null ? text : filter.onFilter(text);
    }

    /** The chat text as HTML, for MyTextViewEx.setRichText. */
    public String getRichText() {
        return TextUtils.htmlEncode(getChatText());
    }

    /** Inserts the expression key at index of the text. */
    public void insertAvatar(String key, int index) {
        getText().insert(index, key);
    }

    public interface OnSensitiveWordFilter {
        /** Returns text with its sensitive words masked. */
        String onFilter(String text);
    }
}
