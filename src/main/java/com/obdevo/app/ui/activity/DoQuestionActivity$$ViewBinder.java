/*
 * Wires the question screen's views into a DoQuestionActivity and later releases them. bind looks
 * up each required id in the source through the Finder, casts the view to the target field's type
 * and stores it. For the clickable ids, it also installs a DebouncingOnClickListener that forwards
 * to the target's single onClick, which then switches on the view id. unbind only nulls the fields
 * that bind set, so the click listeners stay attached to the views.
 */
package com.obdevo.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obdevo.app.R;

public class DoQuestionActivity$$ViewBinder<T extends DoQuestionActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * Every lookup uses findRequiredView, so ButterKnife raises an error naming the field or
	 * method in the description string if the layout lacks that id. Each id listed here must
	 * therefore exist in the layout passed as source.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused for every lookup. Each click listener is attached to the view just
		// found, before the variable is overwritten by the next lookup.
		View view;
		view = finder.findRequiredView(source, R.id.tv_size, "field 'mTvSize'");
		target.mTvSize = finder.castView(view, R.id.tv_size, "field 'mTvSize'");
		view = finder.findRequiredView(source, R.id.prog_size, "field 'mProgSize'");
		target.mProgSize = finder.castView(view, R.id.prog_size, "field 'mProgSize'");
		view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
		target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
		view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
		target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
		view = finder.findRequiredView(source, R.id.rv_oneCheck, "field 'mRvOneCheck'");
		target.mRvOneCheck = finder.castView(view, R.id.rv_oneCheck, "field 'mRvOneCheck'");
		view = finder.findRequiredView(source, R.id.tv_show, "field 'mTvShow' and method 'onClick'");
		target.mTvShow = finder.castView(view, R.id.tv_show, "field 'mTvShow'");
		// ButterKnife's debouncing listener drops a repeat click that arrives before the previous
		// one has been dispatched. Every clickable view routes to the same target.onClick, which
		// tells them apart by view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_ask_ai, "field 'mTvAskAi' and method 'onClick'");
		target.mTvAskAi = finder.castView(view, R.id.tv_ask_ai, "field 'mTvAskAi'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.img_answer_type, "field 'mImgAnswerType'");
		target.mImgAnswerType = finder.castView(view, R.id.img_answer_type, "field 'mImgAnswerType'");
		view = finder.findRequiredView(source, R.id.tv_answer_type, "field 'mTvAnswerType'");
		target.mTvAnswerType = finder.castView(view, R.id.tv_answer_type, "field 'mTvAnswerType'");
		view = finder.findRequiredView(source, R.id.tv_answer_msg, "field 'mTvAnswerMsg'");
		target.mTvAnswerMsg = finder.castView(view, R.id.tv_answer_msg, "field 'mTvAnswerMsg'");
		view = finder.findRequiredView(source, R.id.img_answer_pictrue, "field 'mImgAnswerPictrue'");
		target.mImgAnswerPictrue = finder.castView(view, R.id.img_answer_pictrue, "field 'mImgAnswerPictrue'");
		view = finder.findRequiredView(source, R.id.tv_last, "field 'mTvLast' and method 'onClick'");
		target.mTvLast = finder.castView(view, R.id.tv_last, "field 'mTvLast'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onClick'");
		target.mTvNext = finder.castView(view, R.id.tv_next, "field 'mTvNext'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// The description names the field sendError, matching the target field, which has no m
		// prefix unlike the others.
		view = finder.findRequiredView(source, R.id.tv_sendError, "field 'sendError' and method 'onClick'");
		target.sendError = finder.castView(view, R.id.tv_sendError, "field 'sendError'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.ll_answer, "field 'mLl_answer'");
		target.mLl_answer = finder.castView(view, R.id.ll_answer, "field 'mLl_answer'");
		view = finder.findRequiredView(source, R.id.line_answer, "field 'mLine_answer'");
		target.mLine_answer = finder.castView(view, R.id.line_answer, "field 'mLine_answer'");
		view = finder.findRequiredView(source, R.id.img_titleImg, "field 'mImgTitleImg'");
		target.mImgTitleImg = finder.castView(view, R.id.img_titleImg, "field 'mImgTitleImg'");
		view = finder.findRequiredView(source, R.id.view_question, "field 'view_question'");
		target.view_question = finder.castView(view, R.id.view_question, "field 'view_question'");
		// img_showAll has a click handler but no field, so the view is looked up only to attach
		// the listener and is not stored on the target.
		view = finder.findRequiredView(source, R.id.img_showAll, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	/**
	 * Clears the eighteen view fields set in bind, so the target no longer holds the views.
	 * Listeners already set on the views are not removed here.
	 */
	@Override
	public void unbind(T target) {
		target.mTvSize = null;
		target.mProgSize = null;
		target.mTvType = null;
		target.mTvTitle = null;
		target.mRvOneCheck = null;
		target.mTvShow = null;
		target.mTvAskAi = null;
		target.mImgAnswerType = null;
		target.mTvAnswerType = null;
		target.mTvAnswerMsg = null;
		target.mImgAnswerPictrue = null;
		target.mTvLast = null;
		target.mTvNext = null;
		target.sendError = null;
		target.mLl_answer = null;
		target.mLine_answer = null;
		target.mImgTitleImg = null;
		target.view_question = null;
	}
}
