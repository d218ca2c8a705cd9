/*
 * Binds the error-report screen's views onto a SendErrorActivity and clears them again. bind finds
 * each view by id in the source, casts it to the field's type and assigns it. The submit text and
 * the five radio buttons also get a debouncing click listener that calls target.onClick. unbind
 * nulls exactly the fields bind assigned, so any field added to one method has to be added to the
 * other.
 */
package com.obdevo.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obdevo.app.R;

public class SendErrorActivity$$ViewBinder<T extends SendErrorActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'contentMsg'");
    target.contentMsg = finder.castView(view, R.id.et_content, "field 'contentMsg'");
    // The submit control is a TextView rather than a Button, yet it gets the same click wiring.
    // The listener is attached to the found view after its cast succeeds.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = finder.castView(view, R.id.tv_submit, "field 'btnSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The RadioGroup gets no listener; the activity reads its checked id when submit is pressed.
    view = finder.findRequiredView(source, R.id.error_type, "field 'error_type'");
    target.error_type = finder.castView(view, R.id.error_type, "field 'error_type'");
    // Each radio button forwards clicks to the shared onClick, which tells them apart by id.
    view = finder.findRequiredView(source, R.id.btn_1, "field 'btn_1' and method 'onClick'");
    target.btn_1 = finder.castView(view, R.id.btn_1, "field 'btn_1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_2, "field 'btn_2' and method 'onClick'");
    target.btn_2 = finder.castView(view, R.id.btn_2, "field 'btn_2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_3, "field 'btn_3' and method 'onClick'");
    target.btn_3 = finder.castView(view, R.id.btn_3, "field 'btn_3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_4, "field 'btn_4' and method 'onClick'");
    target.btn_4 = finder.castView(view, R.id.btn_4, "field 'btn_4'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_5, "field 'btn_5' and method 'onClick'");
    target.btn_5 = finder.castView(view, R.id.btn_5, "field 'btn_5'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_maxNum, "field 'tv_maxNum'");
    target.tv_maxNum = finder.castView(view, R.id.tv_maxNum, "field 'tv_maxNum'");
    // title and tv_title are different ids, bound to two separate fields, mTitle and mTvTitle.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.contentMsg = null;
    target.btnSubmit = null;
    target.error_type = null;
    target.btn_1 = null;
    target.btn_2 = null;
    target.btn_3 = null;
    target.btn_4 = null;
    target.btn_5 = null;
    target.tv_maxNum = null;
    target.mTitle = null;
  }
}
