/*
 * Binds the online list view to mRvOnlineList. The download_all and delete_all buttons share one
 * debounced listener that calls onClick with the clicked view, so onClick can tell the two apart
 * by that view.
 */
package com.obdevo.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obdevo.app.R;

public class VideoDownloadActivity$$ViewBinder<T extends VideoDownloadActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_online_list, "field 'mRvOnlineList'");
    target.mRvOnlineList = finder.castView(view, R.id.rv_online_list, "field 'mRvOnlineList'");
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    };
    view = finder.findRequiredView(source, R.id.download_all, "method 'onClick'");
    view.setOnClickListener(click);
    view = finder.findRequiredView(source, R.id.delete_all, "method 'onClick'");
    view.setOnClickListener(click);
  }

  @Override public void unbind(T target) {
    target.mRvOnlineList = null;
  }
}
