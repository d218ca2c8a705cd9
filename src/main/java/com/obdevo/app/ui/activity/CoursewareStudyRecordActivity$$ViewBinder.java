/*
 * Wires the views of CoursewareStudyRecordActivity's layout into its seven fields, and clears them
 * again. bind looks up each id in source through the Finder as a required view and casts it to the
 * field's declared type. A missing id or a wrong view type makes bind fail, with the quoted field
 * description in the message, instead of leaving a null field. unbind nulls the same seven fields.
 */
package com.obdevo.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.obdevo.app.R;

public class CoursewareStudyRecordActivity$$ViewBinder<T extends CoursewareStudyRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'studyRecord'");
    // The view with the recycler id is stored in studyRecord, so the field name does not match the
    // id.
    target.studyRecord = finder.castView(view, R.id.recycler, "field 'studyRecord'");
    view = finder.findRequiredView(source, R.id.tvVideoStudyCnt, "field 'tvVideoStudyCnt'");
    target.tvVideoStudyCnt = finder.castView(view, R.id.tvVideoStudyCnt, "field 'tvVideoStudyCnt'");
    view = finder.findRequiredView(source, R.id.tvVideoPrecent, "field 'tvVideoPrecent'");
    target.tvVideoPrecent = finder.castView(view, R.id.tvVideoPrecent, "field 'tvVideoPrecent'");
    view = finder.findRequiredView(source, R.id.tvVideototalCnt, "field 'tvVideototalCnt'");
    target.tvVideototalCnt = finder.castView(view, R.id.tvVideototalCnt, "field 'tvVideototalCnt'");
    view = finder.findRequiredView(source, R.id.tvTextStudyCnt, "field 'tvTextStudyCnt'");
    target.tvTextStudyCnt = finder.castView(view, R.id.tvTextStudyCnt, "field 'tvTextStudyCnt'");
    view = finder.findRequiredView(source, R.id.tvTextPrecent, "field 'tvTextPrecent'");
    target.tvTextPrecent = finder.castView(view, R.id.tvTextPrecent, "field 'tvTextPrecent'");
    view = finder.findRequiredView(source, R.id.tvTextTotalCnt, "field 'tvTextTotalCnt'");
    target.tvTextTotalCnt = finder.castView(view, R.id.tvTextTotalCnt, "field 'tvTextTotalCnt'");
  }

  /**
   * Drops every reference that bind set. After this call the activity's view fields are null and
   * must not be touched.
   */
  @Override public void unbind(T target) {
    target.studyRecord = null;
    target.tvVideoStudyCnt = null;
    target.tvVideoPrecent = null;
    target.tvVideototalCnt = null;
    target.tvTextStudyCnt = null;
    target.tvTextPrecent = null;
    target.tvTextTotalCnt = null;
  }
}
