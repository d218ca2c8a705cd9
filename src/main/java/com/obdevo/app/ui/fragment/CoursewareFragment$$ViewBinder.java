/*
 * Binds the rv_online_list view of a CoursewareFragment into mRvOnlineList, throwing if the view
 * is absent, and unbind clears that field again.
 */
package com.obdevo.app.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.obdevo.app.R;

public class CoursewareFragment$$ViewBinder<T extends CoursewareFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_online_list, "field 'mRvOnlineList'");
        target.mRvOnlineList = finder.castView(view, R.id.rv_online_list, "field 'mRvOnlineList'");
    }

    @Override
    public void unbind(T target) {
        target.mRvOnlineList = null;
    }
}
