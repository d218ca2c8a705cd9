/*
 * Assigns the notice screen's recycler view to Notice_Act.recycler and clears it again on unbind;
 * a missing id makes binding fail, naming the quoted field.
 */
package com.obdevo.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obdevo.app.R;

public class Notice_Act$$ViewBinder<T extends com.obdevo.app.ui.activity.Notice_Act> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
  }

  @Override
  public void unbind(T target) {
    target.recycler = null;
  }
}
