/*
 * Wires the system settings screen to its layout: bind looks up the required log button, stores it
 * on the activity and sends its taps to OnClick, and unbind clears the field.
 */
package com.obdevo.app.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obdevo.app.R;

public class SystemAty$$ViewBinder<T extends SystemAty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_log, "field 'btn_log' and method 'OnClick'");
    target.btn_log = (Button) finder.castView(view, R.id.btn_log, "field 'btn_log'");
    // ButterKnife's debouncing listener ignores taps that come in quick succession, so one burst
    // of taps runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.btn_log = null;
  }
}
