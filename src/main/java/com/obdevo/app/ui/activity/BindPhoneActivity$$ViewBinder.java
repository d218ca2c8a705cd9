/*
 * Looks up the phone-verification screen's six views by id and assigns them to the activity's
 * fields. Clicks on the send-code view and the bind view both go to the activity's OnClick method.
 * Every lookup is required, so a missing id makes bind fail.
 */
package com.obdevo.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obdevo.app.R;

public class BindPhoneActivity$$ViewBinder<T extends com.obdevo.app.ui.activity.BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phoneNum, "field 'phoneNum'");
    target.phoneNum = finder.castView(view, R.id.phoneNum, "field 'phoneNum'");
    view = finder.findRequiredView(source, R.id.tips, "field 'tips'");
    target.tips = finder.castView(view, R.id.tips, "field 'tips'");
    view = finder.findRequiredView(source, R.id.sendCode, "field 'sendCode' and method 'OnClick'");
    target.sendCode = finder.castView(view, R.id.sendCode, "field 'sendCode'");
    // Both listeners call the same OnClick, which switches on the view id. That is why finder and
    // target are declared final here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.codeNum, "field 'codeNum'");
    target.codeNum = finder.castView(view, R.id.codeNum, "field 'codeNum'");
    view = finder.findRequiredView(source, R.id.tv4, "field 'tv4'");
    target.tv4 = finder.castView(view, R.id.tv4, "field 'tv4'");
    view = finder.findRequiredView(source, R.id.ll1, "field 'll1'");
    target.ll1 = finder.castView(view, R.id.ll1, "field 'll1'");
    // The bind view has no field; it is looked up only to attach the click listener, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.bind, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The six fields are cleared, but the two click listeners stay attached to their views.
    target.phoneNum = null;
    target.tips = null;
    target.sendCode = null;
    target.codeNum = null;
    target.tv4 = null;
    target.ll1 = null;
  }
}
