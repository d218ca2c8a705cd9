/*
 * Wires OnLineDesignAct's layout into its fields. bind looks up five required views by id in the
 * source, casts each into the matching target field, and gives the three image switches a
 * debouncing click listener that forwards to onViewClicked. unbind clears the same five fields.
 * The activity may touch these fields only after bind has run.
 */
package com.obdevo.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garraro.Jview.JtitleView;
import com.obdevo.app.R;

public class OnLineDesignAct$$ViewBinder<T extends OnLineDesignAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tvText, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.tvText, "field 'tvText'");
    // The description string names both the field and the method, so an error about a missing
    // imgOpen view reports both uses.
    view = finder.findRequiredView(source, R.id.imgOpen, "field 'imgOpen' and method 'onViewClicked'");
    target.imgOpen = finder.castView(view, R.id.imgOpen, "field 'imgOpen'");
    // The debouncing listener drops taps that follow too quickly after one another; imgNot and
    // shouYe get the same kind of listener below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.imgNot, "field 'imgNot' and method 'onViewClicked'");
    target.imgNot = finder.castView(view, R.id.imgNot, "field 'imgNot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shouYe, "field 'shouYe' and method 'onViewClicked'");
    target.shouYe = finder.castView(view, R.id.shouYe, "field 'shouYe'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners set in bind stay attached to the views
    // themselves.
    target.title = null;
    target.tvText = null;
    target.imgOpen = null;
    target.imgNot = null;
    target.shouYe = null;
  }
}
