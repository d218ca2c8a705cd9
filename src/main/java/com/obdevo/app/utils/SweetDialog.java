/*
 * Builds the whole view tree in the constructor, so the setters only change texts, visibility and
 * listeners on views that already exist, and each returns the dialog so calls can be chained. The
 * two listener fields are read only when a button is clicked, so they can be set at any point
 * before that.
 */
package com.obdevo.app.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A small alert dialog built in code. Types: 2 success, 3 warning/confirm, 5 progress (a
 * spinner and no buttons). The cancel button shows only after setCancelText; a confirm button
 * without a listener just closes the dialog, a listener has to close it itself.
 */
public class SweetDialog extends Dialog {

    public interface OnSweetClick {
        void onClick(SweetDialog dialog);
    }

    private TextView titleView, contentView;
    private Button confirmButton, cancelButton;
    private OnSweetClick confirmClick, cancelClick;

    public SweetDialog(Context context, int type) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16dp in pixels, e.g. 32 px at density 2.0; the content text gets half of it above and
        // the button row all of it.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(pad, pad, pad, pad);
        // Type 5 shows a spinner in place of the icon; a type other than 2, 3 or 5 gets no icon at
        // all, only the title, content and buttons.
        if (type == 5) {
            root.addView(new ProgressBar(context));
        } else if (type == 2 || type == 3) {
            TextView icon = new TextView(context);
            icon.setText(type == 2 ? "✔" : "!");
            icon.setTextSize(36);
            icon.setTextColor(Color.parseColor(type == 2 ? "#8CD4A0" : "#F8BB86"));
            root.addView(icon);
        }
        titleView = new TextView(context);
        titleView.setTextSize(19);
        titleView.setTextColor(Color.parseColor("#575757"));
        root.addView(titleView);
        contentView = new TextView(context);
        // Hidden until setContentText is called, so a title-only dialog has no empty gap under the
        // title.
        contentView.setVisibility(View.GONE);
        contentView.setPadding(0, pad / 2, 0, 0);
        root.addView(contentView);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setPadding(0, pad, 0, 0);
        cancelButton = new Button(context);
        cancelButton.setVisibility(View.GONE);
        cancelButton.setOnClickListener(v -> cancelClick.onClick(this));
        buttons.addView(cancelButton);
        confirmButton = new Button(context);
        confirmButton.setText("确定");
        // confirmClick is read at click time, so a listener passed after construction still
        // applies; without one the click cancels the dialog.
        confirmButton.setOnClickListener(v -> {
            if (confirmClick != null) {
                confirmClick.onClick(this);
            } else {
                cancel();
            }
        });
        buttons.addView(confirmButton);
        // Both buttons are built for every type but only attached outside type 5, so the button
        // setters still run on a progress dialog but nothing they set is shown.
        if (type != 5) {
            root.addView(buttons);
        }
        setContentView(root);
    }

    public SweetDialog setTitleText(String text) {
        titleView.setText(text);
        return this;
    }

    public SweetDialog setContentText(String text) {
        contentView.setText(text);
        contentView.setVisibility(View.VISIBLE);
        return this;
    }

    public SweetDialog setConfirmText(String text) {
        confirmButton.setText(text);
        return this;
    }

    public SweetDialog setConfirmText(String text, OnSweetClick listener) {
        confirmClick = listener;
        // Delegates so the label is set exactly as in the one-argument form.
        return setConfirmText(text);
    }

    public SweetDialog setCancelText(String text, OnSweetClick listener) {
        cancelClick = listener;
        cancelButton.setText(text);
        cancelButton.setVisibility(View.VISIBLE);
        return this;
    }
}
