/*
 * Copies seven view references from the inflated layout into the activity's package-visible
 * fields, and clears them again on unbind. Each view is looked up by its resource id with
 * findRequiredView and then cast to the field's declared type. The string passed with each call
 * names the target field, so a view that is missing or has the wrong type can be reported by field
 * name.
 */
package com.obdevo.app.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.obdevo.app.R;

public class LiveCourseStudyRecordActivity$$ViewBinder<T extends LiveCourseStudyRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The RecyclerView has the id recycler but goes into the field studyRecord, so the description
    // names the field rather than the id.
    view = finder.findRequiredView(source, R.id.recycler, "field 'studyRecord'");
    target.studyRecord = (RecyclerView) finder.castView(view, R.id.recycler, "field 'studyRecord'");
    view = finder.findRequiredView(source, R.id.tvStudyCnt, "field 'tvStudyCnt'");
    target.tvStudyCnt = (TextView) finder.castView(view, R.id.tvStudyCnt, "field 'tvStudyCnt'");
    view = finder.findRequiredView(source, R.id.tvPrecent, "field 'tvPrecent'");
    target.tvPrecent = (TextView) finder.castView(view, R.id.tvPrecent, "field 'tvPrecent'");
    view = finder.findRequiredView(source, R.id.tvTotalCnt, "field 'tvTotalCnt'");
    target.tvTotalCnt = (TextView) finder.castView(view, R.id.tvTotalCnt, "field 'tvTotalCnt'");
    view = finder.findRequiredView(source, R.id.tvStudyHours, "field 'tvStudyHours'");
    target.tvStudyHours = (TextView) finder.castView(view, R.id.tvStudyHours, "field 'tvStudyHours'");
    view = finder.findRequiredView(source, R.id.tvWCL, "field 'tvWCL'");
    target.tvWCL = (TextView) finder.castView(view, R.id.tvWCL, "field 'tvWCL'");
    view = finder.findRequiredView(source, R.id.tvTotalCHours, "field 'tvTotalCHours'");
    target.tvTotalCHours = (TextView) finder.castView(view, R.id.tvTotalCHours, "field 'tvTotalCHours'");
  }

  @Override
  public void unbind(T target) {
    // Unbind nulls the same seven fields that bind sets, so a field added to bind needs a matching
    // line here.
    target.studyRecord = null;
    target.tvStudyCnt = null;
    target.tvPrecent = null;
    target.tvTotalCnt = null;
    target.tvStudyHours = null;
    target.tvWCL = null;
    target.tvTotalCHours = null;
  }
}
