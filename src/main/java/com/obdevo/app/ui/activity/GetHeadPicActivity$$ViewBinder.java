/*
 * Ties GetHeadPicActivity's fields to the views of its layout and routes taps on the two buttons
 * to its onClicked method. bind looks up each view by id through the ButterKnife finder, casts it
 * to the field's type and stores it; unbind clears those same fields again. The activity calls
 * ButterKnife.bind in onCreate after setContentView, so every field is set before any other code
 * uses it.
 */
package com.obdevo.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obdevo.app.R;

public class GetHeadPicActivity$$ViewBinder<T extends GetHeadPicActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; for the last two lookups it is kept just long
        // enough to attach a click listener.
        View view;
        // findRequiredView throws if the id is absent, and the quoted description goes into that
        // error so it names the field that could not be bound.
        view = finder.findRequiredView(source, R.id.sv_takephoto, "field 'sv_takephoto'");
        target.sv_takephoto = finder.castView(view, R.id.sv_takephoto, "field 'sv_takephoto'");
        view = finder.findRequiredView(source, R.id.camera_rl_ing, "field 'camera_rl_ing'");
        target.camera_rl_ing = finder.castView(view, R.id.camera_rl_ing, "field 'camera_rl_ing'");
        view = finder.findRequiredView(source, R.id.rl_viewhoto, "field 'rl_viewhoto'");
        target.rl_viewhoto = finder.castView(view, R.id.rl_viewhoto, "field 'rl_viewhoto'");
        view = finder.findRequiredView(source, R.id.rl_takephoto, "field 'rl_takephoto'");
        target.rl_takephoto = finder.castView(view, R.id.rl_takephoto, "field 'rl_takephoto'");
        view = finder.findRequiredView(source, R.id.tv_float_top, "field 'tv_float_top'");
        target.tv_float_top = finder.castView(view, R.id.tv_float_top, "field 'tv_float_top'");
        view = finder.findRequiredView(source, R.id.tv_float_bottom, "field 'tv_float_bottom'");
        target.tv_float_bottom = finder.castView(view, R.id.tv_float_bottom, "field 'tv_float_bottom'");
        view = finder.findRequiredView(source, R.id.rl_1, "field 'rl_1'");
        target.rl_1 = finder.castView(view, R.id.rl_1, "field 'rl_1'");
        view = finder.findRequiredView(source, R.id.rl_2, "field 'rl_2'");
        target.rl_2 = finder.castView(view, R.id.rl_2, "field 'rl_2'");
        view = finder.findRequiredView(source, R.id.camera_pic_remark, "field 'camera_pic_remark'");
        target.camera_pic_remark = finder.castView(view, R.id.camera_pic_remark, "field 'camera_pic_remark'");
        view = finder.findRequiredView(source, R.id.photo, "field 'photo'");
        target.photo = finder.castView(view, R.id.photo, "field 'photo'");
        view = finder.findRequiredView(source, R.id.tv_phone_ing, "field 'tv_phone_ing'");
        target.tv_phone_ing = finder.castView(view, R.id.tv_phone_ing, "field 'tv_phone_ing'");
        // This description names both the field and the click method, because the retry button
        // feeds both.
        view = finder.findRequiredView(source, R.id.camera_btn_backcall2, "field 'camera_btn_backcall2' and method 'onClicked'");
        target.camera_btn_backcall2 = finder.castView(view, R.id.camera_btn_backcall2, "field 'camera_btn_backcall2'");
        // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so
        // a quick double tap calls onClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
        // The OK button gets a listener but no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.camera_btn_ok, "method 'onClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulls every field set in bind; the click listeners stay attached to their views.
        target.sv_takephoto = null;
        target.camera_rl_ing = null;
        target.rl_viewhoto = null;
        target.rl_takephoto = null;
        target.tv_float_top = null;
        target.tv_float_bottom = null;
        target.rl_1 = null;
        target.rl_2 = null;
        target.camera_pic_remark = null;
        target.photo = null;
        target.tv_phone_ing = null;
        target.camera_btn_backcall2 = null;
    }
}
