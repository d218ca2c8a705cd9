/*
 * Wires PersonalDetailsAty's layout into its thirteen fields. bind finds each view by id in the
 * source and casts it into the matching field. getHeadPic, updateMobile and updatePassWord also
 * get a debouncing click listener that forwards to onClick. unbind sets the same thirteen fields
 * back to null.
 */
package com.obdevo.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garraro.Jview.JtitleView;
import com.obdevo.app.R;
import com.obdevo.app.widget.CircleImageView;
import com.zhy.autolayout.AutoRelativeLayout;

public class PersonalDetailsAty$$ViewBinder<T extends PersonalDetailsAty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each cast result goes into its own field, and the
    // local is needed again only where a listener is attached.
    View view;
    // The layout id is title but the field is mTitle; the description strings use the field name,
    // so a failure names the Java field.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.head, "field 'head'");
    target.head = finder.castView(view, R.id.head, "field 'head'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.mobile, "field 'mobile'");
    target.mobile = finder.castView(view, R.id.mobile, "field 'mobile'");
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = finder.castView(view, R.id.email, "field 'email'");
    view = finder.findRequiredView(source, R.id.unit, "field 'unit'");
    target.unit = finder.castView(view, R.id.unit, "field 'unit'");
    view = finder.findRequiredView(source, R.id.school, "field 'school'");
    target.school = finder.castView(view, R.id.school, "field 'school'");
    view = finder.findRequiredView(source, R.id.major, "field 'major'");
    target.major = finder.castView(view, R.id.major, "field 'major'");
    // hasHead is bound like the others, even though the activity only ever hides it.
    view = finder.findRequiredView(source, R.id.hasHead, "field 'hasHead'");
    target.hasHead = finder.castView(view, R.id.hasHead, "field 'hasHead'");
    // Each required lookup fails at once if the id is missing from the layout, before any listener
    // is attached.
    view = finder.findRequiredView(source, R.id.getHeadPic, "field 'getHeadPic' and method 'onClick'");
    target.getHeadPic = finder.castView(view, R.id.getHeadPic, "field 'getHeadPic'");
    // The debouncing listener drops taps that come too quickly after one another, so a quick
    // double tap opens a screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // updateMobile, updatePassWord and getHeadPic get listeners, matching the three ids in the
    // @OnClick annotation.
    view = finder.findRequiredView(source, R.id.updateMobile, "field 'updateMobile' and method 'onClick'");
    target.updateMobile = finder.castView(view, R.id.updateMobile, "field 'updateMobile'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.updatePassWord, "field 'updatePassWord' and method 'onClick'");
    target.updatePassWord = finder.castView(view, R.id.updatePassWord, "field 'updatePassWord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the three click listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mTitle = null;
    target.head = null;
    target.name = null;
    target.sex = null;
    target.mobile = null;
    target.email = null;
    target.unit = null;
    target.school = null;
    target.major = null;
    target.hasHead = null;
    target.getHeadPic = null;
    target.updateMobile = null;
    target.updatePassWord = null;
  }
}
