/*
 * Connects each AiAnswerActivity field to its view in the layout, by resource id. The tv_ask_next
 * view also forwards its clicks to the activity's onClick. bind must run before the activity
 * touches these fields, and unbind clears all ten of them again.
 */
package com.obdevo.app.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obdevo.app.R;

public class AiAnswerActivity$$ViewBinder<T extends AiAnswerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout; the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tv_not_satisfied, "field 'tv_not_satisfied'");
    target.tv_not_satisfied = finder.castView(view, R.id.tv_not_satisfied, "field 'tv_not_satisfied'");
    view = finder.findRequiredView(source, R.id.tv_ai_answer, "field 'tv_ai_answer'");
    target.tv_ai_answer = finder.castView(view, R.id.tv_ai_answer, "field 'tv_ai_answer'");
    view = finder.findRequiredView(source, R.id.tv_ai_answer_next, "field 'tv_ai_answer_next'");
    target.tv_ai_answer_next = finder.castView(view, R.id.tv_ai_answer_next, "field 'tv_ai_answer_next'");
    // The id al_ai_answer2 feeds the field mLine_answer2, so renaming either side means changing
    // this pair.
    view = finder.findRequiredView(source, R.id.al_ai_answer2, "field 'mLine_answer2'");
    target.mLine_answer2 = finder.castView(view, R.id.al_ai_answer2, "field 'mLine_answer2'");
    view = finder.findRequiredView(source, R.id.ll_answer, "field 'mLine_answer'");
    target.mLine_answer = finder.castView(view, R.id.ll_answer, "field 'mLine_answer'");
    view = finder.findRequiredView(source, R.id.view_question, "field 'view_question'");
    target.view_question = finder.castView(view, R.id.view_question, "field 'view_question'");
    view = finder.findRequiredView(source, R.id.tv_ask_next, "field 'tv_ask_next' and method 'onClick'");
    target.tv_ask_next = finder.castView(view, R.id.tv_ask_next, "field 'tv_ask_next'");
    // ButterKnife's DebouncingOnClickListener drops a repeat click that arrives before the first
    // click is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next_hint, "field 'tv_next_hint'");
    target.tv_next_hint = finder.castView(view, R.id.tv_next_hint, "field 'tv_next_hint'");
    // splitLine is stored as a plain View with no cast, so its field type must stay View or a
    // supertype.
    view = finder.findRequiredView(source, R.id.split_line, "field 'splitLine'");
    target.splitLine = view;
  }

  /**
   * Nulling every bound field drops the activity's references to the old view tree.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.tv_not_satisfied = null;
    target.tv_ai_answer = null;
    target.tv_ai_answer_next = null;
    target.mLine_answer2 = null;
    target.mLine_answer = null;
    target.view_question = null;
    target.tv_ask_next = null;
    target.tv_next_hint = null;
    target.splitLine = null;
  }
}
