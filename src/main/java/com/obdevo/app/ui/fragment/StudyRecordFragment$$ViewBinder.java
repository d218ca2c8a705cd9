/*
 * Binds the fragment's studyRecord field to the view with id recycler through a required lookup,
 * and sets it back to null on unbind.
 */
package com.obdevo.app.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.obdevo.app.R;

public class StudyRecordFragment$$ViewBinder<T extends StudyRecordFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'studyRecord'");
    target.studyRecord = finder.castView(view, R.id.recycler, "field 'studyRecord'");
  }

  @Override public void unbind(T target) {
    target.studyRecord = null;
  }
}
