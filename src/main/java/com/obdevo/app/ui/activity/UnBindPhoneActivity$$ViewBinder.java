/*
 * Connects UnBindPhoneActivity's views to its fields and routes clicks to its OnClick handler.
 * bind finds each required view by resource id, casts it into the matching target field, and gives
 * the sendCode and bind views debouncing listeners that both call target.OnClick. unbind clears
 * the fields again, and bind must run before the activity reads any of them.
 */
package com.obdevo.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obdevo.app.R;

public class UnBindPhoneActivity$$ViewBinder<T extends UnBindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phoneNum, "field 'phoneNum'");
    target.phoneNum = finder.castView(view, R.id.phoneNum, "field 'phoneNum'");
    view = finder.findRequiredView(source, R.id.tips, "field 'tips'");
    target.tips = finder.castView(view, R.id.tips, "field 'tips'");
    view = finder.findRequiredView(source, R.id.sendCode, "field 'sendCode' and method 'OnClick'");
    target.sendCode = finder.castView(view, R.id.sendCode, "field 'sendCode'");
    // The listener goes on the same view that was just stored in sendCode, so that view serves as
    // both a field and a click source.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.OnClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.codeNum, "field 'codeNum'");
    target.codeNum = finder.castView(view, R.id.codeNum, "field 'codeNum'");
    view = finder.findRequiredView(source, R.id.tv, "field 'tv'");
    target.tv = finder.castView(view, R.id.tv, "field 'tv'");
    view = finder.findRequiredView(source, R.id.one, "field 'one'");
    target.one = finder.castView(view, R.id.one, "field 'one'");
    view = finder.findRequiredView(source, R.id.two, "field 'two'");
    target.two = finder.castView(view, R.id.two, "field 'two'");
    // The bind view is looked up only to attach its listener, and no field keeps it, which is why
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.bind, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clicked
      ) {
        target.OnClick(clicked);
      }
    });
  }

  /**
   * Only the seven field references are nulled; the click listeners set in bind remain on the
   * views.
   */
  @Override public void unbind(T target) {
    target.phoneNum = null;
    target.tips = null;
    target.sendCode = null;
    target.codeNum = null;
    target.tv = null;
    target.one = null;
    target.two = null;
  }
}
