/*
 * Connects the question screen's back image and three title text views to the activity's fields,
 * and sends clicks on all four to its single onViewClicked method. Every lookup is required, so
 * bind must run after the layout is set. unbind only clears the four fields.
 */
package com.obdevo.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obdevo.app.R;

public class AnswerAndQuesitionAct$$ViewBinder<T extends com.obdevo.app.ui.activity.AnswerAndQuesitionAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent from the layout, so
    // the layout must contain all four ids. The same view object is then cast into the field and
    // given a listener.
    view = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = finder.castView(view, R.id.imgBack, "field 'imgBack'");
    // Each click is debounced and passed on with the clicked view, so onViewClicked tells the four
    // views apart by id. target is final because these listeners capture it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvMyRequestion, "field 'tvMyRequestion' and method 'onViewClicked'");
    target.tvMyRequestion = finder.castView(view, R.id.tvMyRequestion, "field 'tvMyRequestion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tvAllRequestion, "field 'tvAllRequestion' and method 'onViewClicked'");
    target.tvAllRequestion = finder.castView(view, R.id.tvAllRequestion, "field 'tvAllRequestion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_examDir, "field 'tvTitleExamDir' and method 'onViewClicked'");
    target.tvTitleExamDir = finder.castView(view, R.id.tv_title_examDir, "field 'tvTitleExamDir'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the listeners set in bind stay on the views.
    target.imgBack = null;
    target.tvMyRequestion = null;
    target.tvAllRequestion = null;
    target.tvTitleExamDir = null;
  }
}
