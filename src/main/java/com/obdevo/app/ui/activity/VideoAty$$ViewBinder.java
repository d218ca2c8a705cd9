/*
 * Copies views from a layout into fields of a VideoAty and routes their clicks to that activity's
 * single onClick method. bind looks up each id in source, casts the view to its field's type and
 * assigns it. Fourteen ids get a click listener, and five of those have no field at all. unbind
 * later clears the same fields. bind must run only after source holds the inflated layout, because
 * every lookup is required and fails at once when an id is absent.
 */
package com.obdevo.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obdevo.app.R;

// Class name is resolved by ButterKnife at runtime ("<Activity>$$ViewBinder").
public class VideoAty$$ViewBinder<T extends VideoAty> implements ButterKnife.ViewBinder<T> {
  /**
   * Field assignments run in a fixed order, so if a required view is missing, the fields assigned
   * before it are already set while the rest stay untouched. The quoted strings are used only in
   * failure messages, naming the field or method that asked for the id.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each id that needs both a field and a listener, so the listener goes on the same
    // instance that was stored in the field.
    View view;
    // castView casts to the type of the field on the left, so a layout view of the wrong class
    // fails here during binding rather than at first use.
    target.mTvCaching = finder.castView(finder.<View>findRequiredView(source, R.id.tv_caching, "field 'mTvCaching'"), R.id.tv_caching, "field 'mTvCaching'");
    target.pdfViewPage = finder.castView(finder.<View>findRequiredView(source, R.id.pdfViewPage, "field 'pdfViewPage'"), R.id.pdfViewPage, "field 'pdfViewPage'");
    target.noPdf = finder.castView(finder.<View>findRequiredView(source, R.id.noPdf, "field 'noPdf'"), R.id.noPdf, "field 'noPdf'");
    target.mRelaMin = finder.castView(finder.<View>findRequiredView(source, R.id.rela_min, "field 'mRelaMin'"), R.id.rela_min, "field 'mRelaMin'");
    target.mTvPeople = finder.castView(finder.<View>findRequiredView(source, R.id.tv_people, "field 'mTvPeople'"), R.id.tv_people, "field 'mTvPeople'");
    target.mTvPause = finder.castView(finder.<View>findRequiredView(source, R.id.tv_pause, "field 'mTvPause'"), R.id.tv_pause, "field 'mTvPause'");
    // The message names both the field and the method, because this one lookup serves both.
    view = finder.<View>findRequiredView(source, R.id.tv_sendMsg, "field 'mTvSendMsg' and method 'onClick'");
    target.mTvSendMsg = finder.castView(view, R.id.tv_sendMsg, "field 'mTvSendMsg'");
    // The final target is captured by every listener, so each view keeps a reference to the
    // activity for as long as the view lives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same onClick, which has to tell the clicked view apart by its
        // id.
        target.onClick(v);
      }
    });
    target.mRvMessage = finder.castView(finder.<View>findRequiredView(source, R.id.rv_message, "field 'mRvMessage'"), R.id.rv_message, "field 'mRvMessage'");
    target.mEditMessage = finder.castView(finder.<View>findRequiredView(source, R.id.edit_message, "field 'mEditMessage'"), R.id.edit_message, "field 'mEditMessage'");
    target.videoTime = finder.castView(finder.<View>findRequiredView(source, R.id.video_time, "field 'videoTime'"), R.id.video_time, "field 'videoTime'");
    target.mSeekMin = finder.castView(finder.<View>findRequiredView(source, R.id.seek_min, "field 'mSeekMin'"), R.id.seek_min, "field 'mSeekMin'");
    // The field name and the id differ here: layoutButton holds layout_bottom. Search by id when
    // tracing this view in the layout.
    target.layoutButton = finder.castView(finder.<View>findRequiredView(source, R.id.layout_bottom, "field 'layoutButton'"), R.id.layout_bottom, "field 'layoutButton'");
    target.mRelaTop = finder.castView(finder.<View>findRequiredView(source, R.id.rela_top, "field 'mRelaTop'"), R.id.rela_top, "field 'mRelaTop'");
    target.layoutTop = finder.castView(finder.<View>findRequiredView(source, R.id.layout_top, "field 'layoutTop'"), R.id.layout_top, "field 'layoutTop'");
    view = finder.<View>findRequiredView(source, R.id.img_change, "field 'mImgChange' and method 'onClick'");
    target.mImgChange = finder.castView(view, R.id.img_change, "field 'mImgChange'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Same pattern as tv_sendMsg: one lookup both fills mTvMax and gets the debounced click
    // forwarder.
    view = finder.<View>findRequiredView(source, R.id.tv_max, "field 'mTvMax' and method 'onClick'");
    target.mTvMax = finder.castView(view, R.id.tv_max, "field 'mTvMax'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTopBack = finder.castView(finder.<View>findRequiredView(source, R.id.top_back, "field 'mTopBack'"), R.id.top_back, "field 'mTopBack'");
    target.mRelaTopShowBtn = finder.castView(finder.<View>findRequiredView(source, R.id.rela_topShowBtn, "field 'mRelaTopShowBtn'"), R.id.rela_topShowBtn, "field 'mRelaTopShowBtn'");
    target.mRvIcon = finder.castView(finder.<View>findRequiredView(source, R.id.rv_icon, "field 'mRvIcon'"), R.id.rv_icon, "field 'mRvIcon'");
    target.mLlSend = finder.castView(finder.<View>findRequiredView(source, R.id.ll_send, "field 'mLlSend'"), R.id.ll_send, "field 'mLlSend'");
    target.mRelaMsgALL = finder.castView(finder.<View>findRequiredView(source, R.id.rela_msgALL, "field 'mRelaMsgALL'"), R.id.rela_msgALL, "field 'mRelaMsgALL'");
    // Bound only as a field with no listener, so its start and stop are driven from the activity's
    // own code.
    target.chronometer1 = finder.castView(finder.<View>findRequiredView(source, R.id.chronometer1, "field 'chronometer1'"), R.id.chronometer1, "field 'chronometer1'");
    view = finder.<View>findRequiredView(source, R.id.img_open_icon, "field 'imgOpenIcon' and method 'onClick'");
    target.imgOpenIcon = finder.castView(view, R.id.img_open_icon, "field 'imgOpenIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.<View>findRequiredView(source, R.id.small_window, "field 'smallWindow' and method 'onClick'");
    target.smallWindow = finder.castView(view, R.id.small_window, "field 'smallWindow'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rootview = finder.castView(finder.<View>findRequiredView(source, R.id.rootview, "field 'rootview'"), R.id.rootview, "field 'rootview'");
    // The field name and id differ again: liveChat holds btn_live_chat, and liveDocument below
    // holds btn_live_document.
    view = finder.<View>findRequiredView(source, R.id.btn_live_chat, "field 'liveChat' and method 'onClick'");
    target.liveChat = finder.castView(view, R.id.btn_live_chat, "field 'liveChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.<View>findRequiredView(source, R.id.btn_live_document, "field 'liveDocument' and method 'onClick'");
    target.liveDocument = finder.castView(view, R.id.btn_live_document, "field 'liveDocument'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.viewChat = finder.castView(finder.<View>findRequiredView(source, R.id.view_chat, "field 'viewChat'"), R.id.view_chat, "field 'viewChat'");
    target.viewDocument = finder.castView(finder.<View>findRequiredView(source, R.id.view_document, "field 'viewDocument'"), R.id.view_document, "field 'viewDocument'");
    target.speedLayout = finder.castView(finder.<View>findRequiredView(source, R.id.speedLayout, "field 'speedLayout'"), R.id.speedLayout, "field 'speedLayout'");
    // speed_now is both stored and clickable, while the five speed options further down are
    // listener-only.
    view = finder.<View>findRequiredView(source, R.id.speed_now, "field 'speed_now' and method 'onClick'");
    target.speed_now = finder.castView(view, R.id.speed_now, "field 'speed_now'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.<View>findRequiredView(source, R.id.img_pause, "field 'imgPause' and method 'onClick'");
    target.imgPause = finder.castView(view, R.id.img_pause, "field 'imgPause'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linearBottom = finder.castView(finder.<View>findRequiredView(source, R.id.linear_bottom, "field 'linearBottom'"), R.id.linear_bottom, "field 'linearBottom'");
    // No field is kept for the speed options. The activity only learns which rate was picked from
    // the id of the view passed to onClick.
    view = finder.<View>findRequiredView(source, R.id.speed_1_0, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.<View>findRequiredView(source, R.id.speed_1_25, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.<View>findRequiredView(source, R.id.speed_1_5, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.<View>findRequiredView(source, R.id.speed_1_75, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Last of the five speed ids, and the last id bound. Nothing after this step depends on the
    // order of listener attachment.
    view = finder.<View>findRequiredView(source, R.id.speed_2_0, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Sets each of the 33 fields assigned in bind back to null, so the activity stops holding those
   * views. The click listeners attached in bind remain on the views.
   */
  @Override
  public void unbind(T target) {
    target.mTvCaching = null;
    target.pdfViewPage = null;
    target.noPdf = null;
    target.mRelaMin = null;
    target.mTvPeople = null;
    target.mTvPause = null;
    target.mTvSendMsg = null;
    target.mRvMessage = null;
    target.mEditMessage = null;
    target.videoTime = null;
    target.mSeekMin = null;
    target.layoutButton = null;
    target.mRelaTop = null;
    target.layoutTop = null;
    target.mImgChange = null;
    target.mTvMax = null;
    target.mTopBack = null;
    target.mRelaTopShowBtn = null;
    target.mRvIcon = null;
    target.mLlSend = null;
    target.mRelaMsgALL = null;
    target.chronometer1 = null;
    target.imgOpenIcon = null;
    target.smallWindow = null;
    target.rootview = null;
    target.liveChat = null;
    target.liveDocument = null;
    target.viewChat = null;
    target.viewDocument = null;
    target.speedLayout = null;
    target.speed_now = null;
    target.imgPause = null;
    target.linearBottom = null;
  }
}
