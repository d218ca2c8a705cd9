/*
 * Wires the face_validate and phone_validate views to Login2Activity's onClick at bind time,
 * giving each a ButterKnife debouncing listener that forwards the clicked view so onClick can
 * switch on its id.
 */
package com.obdevo.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obdevo.app.R;

public class Login2Activity$$ViewBinder<T extends Login2Activity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails the bind if the layout lacks this id, and the quoted text only names
    // the binding in that failure's message.
    view = finder.findRequiredView(source, R.id.phone_validate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.face_validate, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Left empty because no views are stored in fields of target.
   */
  @Override
  public void unbind(T target) {
  }
}
