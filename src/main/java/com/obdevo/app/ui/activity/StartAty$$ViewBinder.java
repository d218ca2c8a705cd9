/*
 * Attaches StartAty's five view fields to the views with the matching ids in the source, and sends
 * clicks on both the No and Yes buttons to the activity's single OnClick handler. bind must run
 * before the activity touches any of these fields. unbind clears the same five fields.
 */
package com.obdevo.app.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obdevo.app.R;
import com.zhy.autolayout.AutoLinearLayout;

public class StartAty$$ViewBinder<T extends StartAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the field and method for ButterKnife's message if no view with
    // this id exists.
    view = finder.findRequiredView(source, R.id.btn_no, "field 'btn_no' and method 'OnClick'");
    target.btn_no = finder.castView(view, R.id.btn_no, "field 'btn_no'");
    // The debouncing listener ignores a second click that arrives before it resets, so a quick
    // double tap calls OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_yes, "field 'btn_yes' and method 'OnClick'");
    target.btn_yes = finder.castView(view, R.id.btn_yes, "field 'btn_yes'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.web_html, "field 'mWebHtml'");
    target.mWebHtml = finder.castView(view, R.id.web_html, "field 'mWebHtml'");
    view = finder.findRequiredView(source, R.id.startImg, "field 'startImg'");
    target.startImg = finder.castView(view, R.id.startImg, "field 'startImg'");
    view = finder.findRequiredView(source, R.id.ys_al, "field 'ys_al'");
    target.ys_al = finder.castView(view, R.id.ys_al, "field 'ys_al'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views; the click listeners stay on
    // the views themselves.
    target.btn_no = null;
    target.btn_yes = null;
    target.mWebHtml = null;
    target.startImg = null;
    target.ys_al = null;
  }
}
