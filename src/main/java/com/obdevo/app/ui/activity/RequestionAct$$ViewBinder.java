/*
 * Connects the views of a RequestionAct layout to the activity's fields, and sends clicks on the
 * back, image and send controls to its onViewClicked method. bind must run before the activity
 * touches any of these fields, and unbind sets them back to null.
 */
package com.obdevo.app.ui.activity;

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

public class RequestionAct$$ViewBinder<T extends RequestionAct> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails, with an error naming the given field description, if the id is
    // missing from source, so the layout must contain every id bound here. castView then checks
    // the found view against the field's type.
    target.recycler = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler, "field 'recycler'"), R.id.recycler, "field 'recycler'");
    target.imgOpenIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.img_open_icon, "field 'imgOpenIcon'"), R.id.img_open_icon, "field 'imgOpenIcon'");
    target.editMessage = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_message, "field 'editMessage'"), R.id.edit_message, "field 'editMessage'");
    // Each of the three clickable views is fetched once into view, so the same instance gets both
    // the field assignment and the listener. All three forward to onViewClicked, which tells them
    // apart by view id.
    view = (View) finder.findRequiredView(source, R.id.tv_sendMsg, "field 'tvSendMsg' and method 'onViewClicked'");
    target.tvSendMsg = (TextView) finder.castView(view, R.id.tv_sendMsg, "field 'tvSendMsg'");
    // DebouncingOnClickListener drops a click that follows another too quickly, so a fast double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSend = (AutoLinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_send, "field 'llSend'"), R.id.ll_send, "field 'llSend'");
    target.refresh = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh, "field 'refresh'"), R.id.refresh, "field 'refresh'");
    view = (View) finder.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = (ImageView) finder.castView(view, R.id.img_back, "field 'imgBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.sendImg, "field 'sendImg' and method 'onViewClicked'");
    target.sendImg = (RelativeLayout) finder.castView(view, R.id.sendImg, "field 'sendImg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners set in bind stay attached to
    // the views.
    target.recycler = null;
    target.imgOpenIcon = null;
    target.editMessage = null;
    target.tvSendMsg = null;
    target.llSend = null;
    target.refresh = null;
    target.imgBack = null;
    target.sendImg = null;
  }
}
