/*
 * Binds the change-password screen's three password inputs to the activity's fields by required id
 * lookup, with no click handling. unbind clears the three fields so the activity stops holding the
 * views.
 */
package com.obdevo.app.ui.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.obdevo.app.R;

public class ChangePasswordActivity$$ViewBinder<T extends com.obdevo.app.ui.activity.ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the given field description.
    view = finder.findRequiredView(source, R.id.oldpass, "field 'oldpass'");
    target.oldpass = finder.castView(view, R.id.oldpass, "field 'oldpass'");
    view = finder.findRequiredView(source, R.id.newpass, "field 'newpass'");
    target.newpass = finder.castView(view, R.id.newpass, "field 'newpass'");
    view = finder.findRequiredView(source, R.id.newpass2, "field 'newpass2'");
    target.newpass2 = finder.castView(view, R.id.newpass2, "field 'newpass2'");
  }

  @Override
  public void unbind(T target) {
    target.oldpass = null;
    target.newpass = null;
    target.newpass2 = null;
  }
}
