package com.obdevo.app.ui.bean;

import android.graphics.drawable.Drawable;

import lombok.AllArgsConstructor;
import lombok.Data;

/** An emoji cell: its key in the chat text and its picture. */
@Data
@AllArgsConstructor
public class IconBean {
    private String key;
    private Drawable icon;
}
