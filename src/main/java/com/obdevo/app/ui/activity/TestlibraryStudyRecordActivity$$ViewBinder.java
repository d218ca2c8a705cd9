/*
 * Attaches TestlibraryStudyRecordActivity's recycler, six text views and error-bank button to the
 * views with the matching ids. Only the button gets a click listener, which forwards to the
 * activity's OnClick. unbind nulls all eight fields. bind must run before the activity fills the
 * header or sets up the list.
 */
package com.obdevo.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obdevo.app.R;

public class TestlibraryStudyRecordActivity$$ViewBinder<T extends TestlibraryStudyRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The field is named studyRecord while its view id is recycler, so the message text uses the
    // field name.
    view = finder.findRequiredView(source, R.id.recycler, "field 'studyRecord'");
    target.studyRecord = finder.castView(view, R.id.recycler, "field 'studyRecord'");
    view = finder.findRequiredView(source, R.id.tvTextSectionType, "field 'tvTextSectionType'");
    target.tvTextSectionType = finder.castView(view, R.id.tvTextSectionType, "field 'tvTextSectionType'");
    view = finder.findRequiredView(source, R.id.tvTextTotalCnt, "field 'tvTextTotalCnt'");
    target.tvTextTotalCnt = finder.castView(view, R.id.tvTextTotalCnt, "field 'tvTextTotalCnt'");
    view = finder.findRequiredView(source, R.id.tvTextStudyCnt, "field 'tvTextStudyCnt'");
    target.tvTextStudyCnt = finder.castView(view, R.id.tvTextStudyCnt, "field 'tvTextStudyCnt'");
    view = finder.findRequiredView(source, R.id.tv1, "field 'tv1'");
    target.tv1 = finder.castView(view, R.id.tv1, "field 'tv1'");
    view = finder.findRequiredView(source, R.id.tv3, "field 'tv3'");
    target.tv3 = finder.castView(view, R.id.tv3, "field 'tv3'");
    view = finder.findRequiredView(source, R.id.tv2, "field 'tv2'");
    target.tv2 = finder.castView(view, R.id.tv2, "field 'tv2'");
    // This is the only view given a click listener; the text views and the recycler are bound as
    // fields only.
    view = finder.findRequiredView(source, R.id.question_errorBank, "field 'question_errorBank' and method 'OnClick'");
    target.question_errorBank = finder.castView(view, R.id.question_errorBank, "field 'question_errorBank'");
    // Debouncing drops a repeated click that arrives before the listener resets, so one tap opens
    // DoQuestionActivity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing every field releases the view references when the binding is torn down.
    target.studyRecord = null;
    target.tvTextSectionType = null;
    target.tvTextTotalCnt = null;
    target.tvTextStudyCnt = null;
    target.tv1 = null;
    target.tv3 = null;
    target.tv2 = null;
    target.question_errorBank = null;
  }
}
