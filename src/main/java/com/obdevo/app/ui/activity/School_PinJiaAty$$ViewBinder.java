/*
 * Binds the rating screen's views and click handlers onto a School_PinJiaAty instance, and
 * releases them again. bind looks up each view by resource id in the given source, casts it to the
 * type of the target field and stores it there. The six clickable views, the save button and the
 * five star images, also get a debouncing listener that forwards to target.onClick. unbind nulls
 * each field that bind set, so the two methods must change together whenever a field is added or
 * removed.
 */
package com.obdevo.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obdevo.app.R;

public class School_PinJiaAty$$ViewBinder<T extends School_PinJiaAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. After each findRequiredView it holds the view just
    // found, which is why listeners are attached to view right after the matching cast rather than
    // through the field.
    View view;
    view = finder.findRequiredView(source, R.id.img_topBG, "field 'mImgTopBG'");
    target.mImgTopBG = finder.castView(view, R.id.img_topBG, "field 'mImgTopBG'");
    view = finder.findRequiredView(source, R.id.tv_toVideo, "field 'mTvToVideo'");
    target.mTvToVideo = finder.castView(view, R.id.tv_toVideo, "field 'mTvToVideo'");
    view = finder.findRequiredView(source, R.id.ll_top_toSign, "field 'mLiTopToSign'");
    target.mLiTopToSign = finder.castView(view, R.id.ll_top_toSign, "field 'mLiTopToSign'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.img_head, "field 'imgHead'");
    target.imgHead = finder.castView(view, R.id.img_head, "field 'imgHead'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_isVip, "field 'tvIsVip'");
    target.tvIsVip = finder.castView(view, R.id.tv_isVip, "field 'tvIsVip'");
    view = finder.findRequiredView(source, R.id.tvSectionCount, "field 'tvSectionCount'");
    target.tvSectionCount = finder.castView(view, R.id.tvSectionCount, "field 'tvSectionCount'");
    view = finder.findRequiredView(source, R.id.tv_maxNum, "field 'tv_maxNum'");
    target.tv_maxNum = finder.castView(view, R.id.tv_maxNum, "field 'tv_maxNum'");
    // The description names both the field and onClick because this view serves both roles. The
    // cast on the next line uses the field-only text, since it reports on the field's type.
    view = finder.findRequiredView(source, R.id.savePinJia, "field 'coursePJ' and method 'onClick'");
    target.coursePJ = finder.castView(view, R.id.savePinJia, "field 'coursePJ'");
    // DebouncingOnClickListener suppresses repeated clicks delivered in a quick burst, so a double
    // tap on save reaches onClick once. The same wrapper is used on each star below.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The five star images share the single target.onClick, which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.pingjia1, "field 'pingjia1' and method 'onClick'");
    target.pingjia1 = finder.castView(view, R.id.pingjia1, "field 'pingjia1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pingjia2, "field 'pingjia2' and method 'onClick'");
    target.pingjia2 = finder.castView(view, R.id.pingjia2, "field 'pingjia2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pingjia3, "field 'pingjia3' and method 'onClick'");
    target.pingjia3 = finder.castView(view, R.id.pingjia3, "field 'pingjia3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pingjia4, "field 'pingjia4' and method 'onClick'");
    target.pingjia4 = finder.castView(view, R.id.pingjia4, "field 'pingjia4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pingjia5, "field 'pingjia5' and method 'onClick'");
    target.pingjia5 = finder.castView(view, R.id.pingjia5, "field 'pingjia5'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The text field gets no listener here; its character counter is attached in the activity's
    // onCreate.
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
  }

  @Override
  public void unbind(T target) {
    target.mImgTopBG = null;
    target.mTvToVideo = null;
    target.mLiTopToSign = null;
    target.title = null;
    target.imgHead = null;
    target.tvTitle = null;
    target.tvIsVip = null;
    target.tvSectionCount = null;
    target.tv_maxNum = null;
    target.coursePJ = null;
    target.pingjia1 = null;
    target.pingjia2 = null;
    target.pingjia3 = null;
    target.pingjia4 = null;
    target.pingjia5 = null;
    target.et_content = null;
  }
}
