/*
 * Binds each view field of CourseDetailFragmentActivity to its layout view and sends clicks on
 * four of those views to the activity's onClick. bind looks up every id in source through the
 * finder, casts each view to its field's type and stores it. unbind clears the same twenty fields,
 * so the activity holds view references only between the two calls. The four ids that get click
 * listeners here are the same four named in the activity's @OnClick list.
 */
package com.obdevo.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obdevo.app.R;

public class CourseDetailFragmentActivity$$ViewBinder<T extends CourseDetailFragmentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a missing id makes findRequiredView fail. The quoted text names
   * the field, and the click method where there is one, in that failure. castView converts the
   * view to the declared field type, so a layout view of the wrong type fails during binding
   * rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_main, "field 'mRgMain'");
    target.mRgMain = finder.castView(view, R.id.rg_main, "field 'mRgMain'");
    view = finder.findRequiredView(source, R.id.rb1, "field 'rb1'");
    target.rb1 = finder.castView(view, R.id.rb1, "field 'rb1'");
    view = finder.findRequiredView(source, R.id.rb2, "field 'rb2'");
    target.rb2 = finder.castView(view, R.id.rb2, "field 'rb2'");
    view = finder.findRequiredView(source, R.id.rb3, "field 'rb3'");
    target.rb3 = finder.castView(view, R.id.rb3, "field 'rb3'");
    view = finder.findRequiredView(source, R.id.rb4, "field 'rb4'");
    target.rb4 = finder.castView(view, R.id.rb4, "field 'rb4'");
    view = finder.findRequiredView(source, R.id.lrb1, "field 'lrb1'");
    target.lrb1 = finder.castView(view, R.id.lrb1, "field 'lrb1'");
    view = finder.findRequiredView(source, R.id.lrb2, "field 'lrb2'");
    target.lrb2 = finder.castView(view, R.id.lrb2, "field 'lrb2'");
    view = finder.findRequiredView(source, R.id.lrb3, "field 'lrb3'");
    target.lrb3 = finder.castView(view, R.id.lrb3, "field 'lrb3'");
    view = finder.findRequiredView(source, R.id.lrb4, "field 'lrb4'");
    target.lrb4 = finder.castView(view, R.id.lrb4, "field 'lrb4'");
    view = finder.findRequiredView(source, R.id.select_liveCourse, "field 'select_liveCourse'");
    target.select_liveCourse = finder.castView(view, R.id.select_liveCourse, "field 'select_liveCourse'");
    view = finder.findRequiredView(source, R.id.select_courseware, "field 'select_courseware'");
    target.select_courseware = finder.castView(view, R.id.select_courseware, "field 'select_courseware'");
    view = finder.findRequiredView(source, R.id.select_testLibrary, "field 'select_testLibrary'");
    target.select_testLibrary = finder.castView(view, R.id.select_testLibrary, "field 'select_testLibrary'");
    view = finder.findRequiredView(source, R.id.select_studyRecord, "field 'select_studyRecord'");
    target.select_studyRecord = finder.castView(view, R.id.select_studyRecord, "field 'select_studyRecord'");
    view = finder.findRequiredView(source, R.id.course_img, "field 'course_img'");
    target.course_img = finder.castView(view, R.id.course_img, "field 'course_img'");
    view = finder.findRequiredView(source, R.id.course_name, "field 'course_name'");
    target.course_name = finder.castView(view, R.id.course_name, "field 'course_name'");
    view = finder.findRequiredView(source, R.id.last_study, "field 'last_study' and method 'onClick'");
    target.last_study = finder.castView(view, R.id.last_study, "field 'last_study'");
    // The listener is attached to the view just looked up, so it must come after that lookup and
    // before view is reassigned. DebouncingOnClickListener drops further clicks until a task
    // posted on the view turns clicks back on, so a quick double tap starts only one action.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          // All four click views share the activity's single onClick, which tells them apart by
          // view id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.course_details, "field 'course_details' and method 'onClick'");
    target.course_details = finder.castView(view, R.id.course_details, "field 'course_details'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.video_download, "field 'video_download' and method 'onClick'");
    target.video_download = finder.castView(view, R.id.video_download, "field 'video_download'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sendQuestion, "field 'sendQuestion' and method 'onClick'");
    target.sendQuestion = finder.castView(view, R.id.sendQuestion, "field 'sendQuestion'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The title view is bound without a listener here; the activity's onCreate sets its back
    // action.
    view = finder.findRequiredView(source, R.id.title, "field 'jtitleView'");
    target.jtitleView = finder.castView(view, R.id.title, "field 'jtitleView'");
  }

  /**
   * Clears every field that bind set, including the four click views. The click listeners stay
   * attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mRgMain = null;
    target.rb1 = null;
    target.rb2 = null;
    target.rb3 = null;
    target.rb4 = null;
    target.lrb1 = null;
    target.lrb2 = null;
    target.lrb3 = null;
    target.lrb4 = null;
    target.select_liveCourse = null;
    target.select_courseware = null;
    target.select_testLibrary = null;
    target.select_studyRecord = null;
    target.course_img = null;
    target.course_name = null;
    target.last_study = null;
    target.course_details = null;
    target.video_download = null;
    target.sendQuestion = null;
    target.jtitleView = null;
  }
}
