/*
 * Connects MyRequestionFragment's fields to the views in its inflated layout and wires its click
 * handling. bind looks up ten views by id in the source, casts each into the matching field, and
 * gives three of them (tvSearch, sendImg, delCourse) a debouncing click listener that forwards to
 * the fragment's onViewClicked. unbind reverses the field half by setting the same ten fields to
 * null.
 */
package com.obdevo.app.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obdevo.app.R;
import com.zhy.autolayout.AutoLinearLayout;

public class MyRequestionFragment$$ViewBinder<T extends MyRequestionFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup because each view is only needed long enough to cast it
    // and, for three of them, to attach a listener.
    View view;
    // findRequiredView fails with the description string when the id is absent, so every one of
    // these ten views must exist in the layout.
    view = finder.findRequiredView(source, R.id.recyclerMyQuestion, "field 'recyclerMyQuestion'");
    target.recyclerMyQuestion = finder.castView(view, R.id.recyclerMyQuestion, "field 'recyclerMyQuestion'");
    view = finder.findRequiredView(source, R.id.smartRefresh, "field 'smartRefresh'");
    target.smartRefresh = finder.castView(view, R.id.smartRefresh, "field 'smartRefresh'");
    view = finder.findRequiredView(source, R.id.imgSearch, "field 'imgSearch'");
    target.imgSearch = finder.castView(view, R.id.imgSearch, "field 'imgSearch'");
    view = finder.findRequiredView(source, R.id.edSerch, "field 'edSerch'");
    target.edSerch = finder.castView(view, R.id.edSerch, "field 'edSerch'");
    view = finder.findRequiredView(source, R.id.imgCance, "field 'imgCance'");
    target.imgCance = finder.castView(view, R.id.imgCance, "field 'imgCance'");
    view = finder.findRequiredView(source, R.id.tvSearch, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = finder.castView(view, R.id.tvSearch, "field 'tvSearch'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives right after another
    // debounced click, so a double tap does not post or open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.sendImg, "field 'sendImg' and method 'onViewClicked'");
    target.sendImg = finder.castView(view, R.id.sendImg, "field 'sendImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.courseName, "field 'courseName'");
    target.courseName = finder.castView(view, R.id.courseName, "field 'courseName'");
    view = finder.findRequiredView(source, R.id.delCourse, "field 'delCourse' and method 'onViewClicked'");
    target.delCourse = finder.castView(view, R.id.delCourse, "field 'delCourse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.hasCourse, "field 'hasCourse'");
    target.hasCourse = finder.castView(view, R.id.hasCourse, "field 'hasCourse'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views themselves.
    target.recyclerMyQuestion = null;
    target.smartRefresh = null;
    target.imgSearch = null;
    target.edSerch = null;
    target.imgCance = null;
    target.tvSearch = null;
    target.sendImg = null;
    target.courseName = null;
    target.delCourse = null;
    target.hasCourse = null;
  }
}
