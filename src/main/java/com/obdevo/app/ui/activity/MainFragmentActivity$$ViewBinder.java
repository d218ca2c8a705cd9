/*
 * Connects the main screen's layout views to the fields of a MainFragmentActivity and sends clicks
 * on two of them to its onClick. bind looks up each view by id in the source, casts it to the
 * field's type and assigns it. unbind sets the same nine fields back to null so the activity stops
 * holding the views.
 */
package com.obdevo.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obdevo.app.R;

public class MainFragmentActivity$$ViewBinder<T extends com.obdevo.app.ui.activity.MainFragmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the quoted field when the id is absent, so
    // every id here must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.img_title_examType, "field 'mImgTitleExamType'");
    target.mImgTitleExamType = finder.castView(view, R.id.img_title_examType, "field 'mImgTitleExamType'");
    view = finder.findRequiredView(source, R.id.tv_title_examType, "field 'mTvTitleExamType'");
    target.mTvTitleExamType = finder.castView(view, R.id.tv_title_examType, "field 'mTvTitleExamType'");
    view = finder.findRequiredView(source, R.id.tv_title_examDir, "field 'mTvTitleExamDir'");
    target.mTvTitleExamDir = finder.castView(view, R.id.tv_title_examDir, "field 'mTvTitleExamDir'");
    view = finder.findRequiredView(source, R.id.tv_title_city, "field 'mTvTitleCity' and method 'onClick'");
    target.mTvTitleCity = finder.castView(view, R.id.tv_title_city, "field 'mTvTitleCity'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, then passes the view to target.onClick; ll_title_Type below shares the same
    // handler.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rg_main, "field 'mRgMain'");
    target.mRgMain = finder.castView(view, R.id.rg_main, "field 'mRgMain'");
    view = finder.findRequiredView(source, R.id.ll_title_Type, "field 'llTitleType' and method 'onClick'");
    target.llTitleType = finder.castView(view, R.id.ll_title_Type, "field 'llTitleType'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.fram_main, "field 'framMain'");
    target.framMain = finder.castView(view, R.id.fram_main, "field 'framMain'");
    view = finder.findRequiredView(source, R.id.imgNotice, "field 'imgNotice'");
    target.imgNotice = finder.castView(view, R.id.imgNotice, "field 'imgNotice'");
    view = finder.findRequiredView(source, R.id.title_imgNotice, "field 'title_imgNotice'");
    target.title_imgNotice = finder.castView(view, R.id.title_imgNotice, "field 'title_imgNotice'");
  }

  /**
   * Clears exactly the fields that bind assigned; the click listeners stay on the views
   * themselves.
   */
  @Override
  public void unbind(T target) {
    target.mImgTitleExamType = null;
    target.mTvTitleExamType = null;
    target.mTvTitleExamDir = null;
    target.mTvTitleCity = null;
    target.mRgMain = null;
    target.llTitleType = null;
    target.framMain = null;
    target.imgNotice = null;
    target.title_imgNotice = null;
  }
}
