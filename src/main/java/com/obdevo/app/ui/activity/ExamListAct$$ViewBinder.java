/*
 * Wires ExamListAct's seven view fields from source and routes clicks on imgBack and
 * tv_title_examDir to target.onViewClicked. Each view is looked up as required and cast to the
 * field's type, so a missing id or a wrong type makes bind fail instead of leaving a null field.
 * unbind nulls the fields but leaves the click listeners attached to the views.
 */
package com.obdevo.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obdevo.app.R;

public class ExamListAct$$ViewBinder<T extends ExamListAct> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycler, "field 'recycler'");
    target.recycler = finder.castView(view, R.id.recycler, "field 'recycler'");
    // The description names both the field and the method, because this view also gets a click
    // listener.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before its reset from the
    // previous click has run on the main thread. A rapid double tap therefore finishes or
    // navigates only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through so onViewClicked can switch on its id.
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_city, "field 'tvTitleCity'");
    target.tvTitleCity = finder.castView(view, R.id.tv_title_city, "field 'tvTitleCity'");
    view = finder.findRequiredView(source, R.id.img_title_examType, "field 'imgTitleExamType'");
    target.imgTitleExamType = finder.castView(view, R.id.img_title_examType, "field 'imgTitleExamType'");
    view = finder.findRequiredView(source, R.id.tv_title_examType, "field 'tvTitleExamType'");
    target.tvTitleExamType = finder.castView(view, R.id.tv_title_examType, "field 'tvTitleExamType'");
    // This view receives the same handler, even though the activity hides it in onCreate.
    view = finder.findRequiredView(source, R.id.tv_title_examDir, "field 'tvTitleExamDir' and method 'onViewClicked'");
    target.tvTitleExamDir = finder.castView(view, R.id.tv_title_examDir, "field 'tvTitleExamDir'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_title_Type, "field 'llTitleType'");
    target.llTitleType = finder.castView(view, R.id.ll_title_Type, "field 'llTitleType'");
  }

  /**
   * Clears every field bind set, so the activity stops holding its views.
   */
  @Override public void unbind(T target) {
    target.recycler = null;
    target.imgBack = null;
    target.tvTitleCity = null;
    target.imgTitleExamType = null;
    target.tvTitleExamType = null;
    target.tvTitleExamDir = null;
    target.llTitleType = null;
  }
}
