/*
 * Looks up the four views a StudyFragment needs by their ids in the inflated layout, casts each to
 * its field's type and stores it on the fragment; unbind sets the same four fields back to null.
 */
package com.obdevo.app.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.obdevo.app.R;

public class StudyFragment$$ViewBinder<T extends StudyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A required lookup: if the layout lacks the id, binding fails with an error naming the field
    // instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.rv_courses, "field 'rv_courses'");
    target.rv_courses = finder.castView(view, R.id.rv_courses, "field 'rv_courses'");
    view = finder.findRequiredView(source, R.id.img_home_top_gdzk, "field 'mImgHomeTopGdzk'");
    target.mImgHomeTopGdzk = finder.castView(view, R.id.img_home_top_gdzk, "field 'mImgHomeTopGdzk'");
    view = finder.findRequiredView(source, R.id.scroll, "field 'mScroll'");
    target.mScroll = finder.castView(view, R.id.scroll, "field 'mScroll'");
    view = finder.findRequiredView(source, R.id.smartRefresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smartRefresh, "field 'smartRefresh'");
  }

  @Override public void unbind(T target) {
    target.rv_courses = null;
    target.mImgHomeTopGdzk = null;
    target.mScroll = null;
    target.smartRefresh = null;
  }
}
