/*
 * Wires a VideoAtyRecord to the views of its layout. bind looks up each required view by resource
 * id, casts it to the field's declared type and stores it on the target. It also gives the
 * clickable views listeners that all lead into the target's single onClick method, and unbind
 * clears the same fields to null afterwards. The generic bound lets one binder serve
 * VideoAtyRecord and any subclass, but each bound field must be reachable from this package rather
 * than private. bind has to run once the views exist in source, or the first lookup fails.
 */
package com.obdevo.app.ui.activity;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.obdevo.app.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

public class VideoAtyRecord$$ViewBinder<T extends VideoAtyRecord> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup carries a description naming the field. If the id is absent from source,
    // findRequiredView throws, and if the view's class does not fit the field, castView throws;
    // both use that text, so the error points straight at the field concerned.
    target.mTvCaching = finder.castView(finder.findRequiredView(source, R.id.tv_caching, "field 'mTvCaching'"), R.id.tv_caching, "field 'mTvCaching'");
    target.mMaxDoc = finder.castView(finder.findRequiredView(source, R.id.max_doc, "field 'mMaxDoc'"), R.id.max_doc, "field 'mMaxDoc'");
    target.mBottomVideo = finder.castView(finder.findRequiredView(source, R.id.bottom_video, "field 'mBottomVideo'"), R.id.bottom_video, "field 'mBottomVideo'");
    target.mRelaMax = finder.castView(finder.findRequiredView(source, R.id.rela_max, "field 'mRelaMax'"), R.id.rela_max, "field 'mRelaMax'");
    target.mRelaMin = finder.castView(finder.findRequiredView(source, R.id.rela_min, "field 'mRelaMin'"), R.id.rela_min, "field 'mRelaMin'");
    target.mTvPause = finder.castView(finder.findRequiredView(source, R.id.tv_pause, "field 'mTvPause'"), R.id.tv_pause, "field 'mTvPause'");
    target.videoTime = finder.castView(finder.findRequiredView(source, R.id.video_time, "field 'videoTime'"), R.id.video_time, "field 'videoTime'");
    target.mSeekMax = finder.castView(finder.findRequiredView(source, R.id.seek_max, "field 'mSeekMax'"), R.id.seek_max, "field 'mSeekMax'");
    target.mRelaTop = finder.castView(finder.findRequiredView(source, R.id.rela_top, "field 'mRelaTop'"), R.id.rela_top, "field 'mRelaTop'");
    target.mRelaMaxShow = finder.castView(finder.findRequiredView(source, R.id.rela_maxShow, "field 'mRelaMaxShow'"), R.id.rela_maxShow, "field 'mRelaMaxShow'");
    target.chronometer1 = finder.castView(finder.findRequiredView(source, R.id.chronometer1, "field 'chronometer1'"), R.id.chronometer1, "field 'chronometer1'");
    // For views that also take clicks, the found view is held in a local so the same instance gets
    // both the field assignment and the listener. The description names the method too, so a
    // missing view reports both uses.
    View view = finder.findRequiredView(source, R.id.img_max_change, "field 'mImgMaxChange' and method 'onClick'");
    target.mImgMaxChange = finder.castView(view, R.id.img_max_change, "field 'mImgMaxChange'");
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the next
    // main-thread pass, so a fast double tap reaches onClick once instead of twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this binder routes to this same method, so target.onClick can
        // only tell them apart by the view passed in as p0.
        target.onClick(p0);
      }
    });
    target.mTopBack = finder.castView(finder.findRequiredView(source, R.id.top_back, "field 'mTopBack'"), R.id.top_back, "field 'mTopBack'");
    target.mMaxBack = finder.castView(finder.findRequiredView(source, R.id.max_back, "field 'mMaxBack'"), R.id.max_back, "field 'mMaxBack'");
    target.mRelaTopShowBtn = finder.castView(finder.findRequiredView(source, R.id.rela_topShowBtn, "field 'mRelaTopShowBtn'"), R.id.rela_topShowBtn, "field 'mRelaTopShowBtn'");
    target.mRelaMaxShowBtn = finder.castView(finder.findRequiredView(source, R.id.rela_maxShowBtn, "field 'mRelaMaxShowBtn'"), R.id.rela_maxShowBtn, "field 'mRelaMaxShowBtn'");
    // The local view is reused for each clickable view. The anonymous listeners capture only the
    // final target, so reassigning view here does not change where earlier clicks go.
    view = finder.findRequiredView(source, R.id.small_window_max, "field 'smallWindowMax' and method 'onClick'");
    target.smallWindowMax = finder.castView(view, R.id.small_window_max, "field 'smallWindowMax'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_pause, "field 'imgPause' and method 'onClick'");
    target.imgPause = finder.castView(view, R.id.img_pause, "field 'imgPause'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutSmailMax = finder.castView(finder.findRequiredView(source, R.id.layoutSmail_max, "field 'layoutSmailMax'"), R.id.layoutSmail_max, "field 'layoutSmailMax'");
    target.speedLayout = finder.castView(finder.findRequiredView(source, R.id.speedLayout, "field 'speedLayout'"), R.id.speedLayout, "field 'speedLayout'");
    // The rate views and speed_now each get their own listener instance but converge on the same
    // onClick call with the clicked view as argument.
    view = finder.findRequiredView(source, R.id.speed_1_0, "field 'speed_1_0' and method 'onClick'");
    target.speed_1_0 = finder.castView(view, R.id.speed_1_0, "field 'speed_1_0'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.speed_1_25, "field 'speed_1_25' and method 'onClick'");
    target.speed_1_25 = finder.castView(view, R.id.speed_1_25, "field 'speed_1_25'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.speed_1_5, "field 'speed_1_5' and method 'onClick'");
    target.speed_1_5 = finder.castView(view, R.id.speed_1_5, "field 'speed_1_5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.speed_1_75, "field 'speed_1_75' and method 'onClick'");
    target.speed_1_75 = finder.castView(view, R.id.speed_1_75, "field 'speed_1_75'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.speed_2_0, "field 'speed_2_0' and method 'onClick'");
    target.speed_2_0 = finder.castView(view, R.id.speed_2_0, "field 'speed_2_0'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.speed_now, "field 'speed_now' and method 'onClick'");
    target.speed_now = finder.castView(view, R.id.speed_now, "field 'speed_now'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the 26 fields that bind assigned, so the target no longer holds its views after
   * teardown. The click listeners stay attached to the views themselves and still reference the
   * target.
   */
  @Override
  public void unbind(T target) {
    target.mTvCaching = null;
    target.mMaxDoc = null;
    target.mBottomVideo = null;
    target.mRelaMax = null;
    target.mRelaMin = null;
    target.mTvPause = null;
    target.videoTime = null;
    target.mSeekMax = null;
    target.mRelaTop = null;
    target.mRelaMaxShow = null;
    target.chronometer1 = null;
    target.mImgMaxChange = null;
    target.mTopBack = null;
    target.mMaxBack = null;
    target.mRelaTopShowBtn = null;
    target.mRelaMaxShowBtn = null;
    target.smallWindowMax = null;
    target.imgPause = null;
    target.layoutSmailMax = null;
    target.speedLayout = null;
    target.speed_1_0 = null;
    target.speed_1_25 = null;
    target.speed_1_5 = null;
    target.speed_1_75 = null;
    target.speed_2_0 = null;
    target.speed_now = null;
  }
}
