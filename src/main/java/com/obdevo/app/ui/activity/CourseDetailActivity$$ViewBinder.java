/*
 * Binds the course detail screen's image, name, start and end date text views and its WebView to
 * the activity's fields through required id lookups. None of these views gets a click listener,
 * and unbind clears all five fields.
 */
package com.obdevo.app.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.obdevo.app.R;

public class CourseDetailActivity$$ViewBinder<T extends com.obdevo.app.ui.activity.CourseDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.course_img, "field 'course_img'");
    target.course_img = finder.castView(view, R.id.course_img, "field 'course_img'");
    view = finder.findRequiredView(source, R.id.course_name, "field 'course_name'");
    target.course_name = finder.castView(view, R.id.course_name, "field 'course_name'");
    view = finder.findRequiredView(source, R.id.openTiem, "field 'openTiem'");
    target.openTiem = finder.castView(view, R.id.openTiem, "field 'openTiem'");
    view = finder.findRequiredView(source, R.id.endTime, "field 'endTime'");
    target.endTime = finder.castView(view, R.id.endTime, "field 'endTime'");
    // The WebView's layout id differs from its field name, mWebHtml; the description names the
    // field, so a missing view is reported by field.
    view = finder.findRequiredView(source, R.id.course_detail_webview, "field 'mWebHtml'");
    target.mWebHtml = finder.castView(view, R.id.course_detail_webview, "field 'mWebHtml'");
  }

  @Override
  public void unbind(T target) {
    target.course_img = null;
    target.course_name = null;
    target.openTiem = null;
    target.endTime = null;
    target.mWebHtml = null;
  }
}
