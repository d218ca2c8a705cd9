/*
 * Binds LoginAty's four input and captcha fields by id. Both the captcha image and the login
 * button send their clicks to the single OnClick method, which tells them apart by view id.
 */
package com.obdevo.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obdevo.app.R;

public class LoginAty$$ViewBinder<T extends com.obdevo.app.ui.activity.LoginAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.loginName, "field 'loginName'");
    target.loginName = finder.castView(view, R.id.loginName, "field 'loginName'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.code, "field 'code'");
    target.code = finder.castView(view, R.id.code, "field 'code'");
    view = finder.findRequiredView(source, R.id.captcha, "field 'captcha' and method 'OnClick'");
    target.captcha = finder.castView(view, R.id.captcha, "field 'captcha'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    // The login button is only wired for clicks and is never stored in a field.
    view = finder.findRequiredView(source, R.id.login, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  /**
   * Clears only the four stored fields; the listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.loginName = null;
    target.password = null;
    target.code = null;
    target.captcha = null;
  }
}
