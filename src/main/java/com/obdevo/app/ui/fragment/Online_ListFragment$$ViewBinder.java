/*
 * Connects the fragment to its list view: bind finds the required view rv_online_list in the
 * source and casts it into mRvOnlineList, and unbind sets that field back to null.
 */
package com.obdevo.app.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.obdevo.app.R;

public class Online_ListFragment$$ViewBinder<T extends Online_ListFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rv_online_list, "field 'mRvOnlineList'");
        target.mRvOnlineList = finder.castView(view, R.id.rv_online_list, "field 'mRvOnlineList'");
    }

    @Override
    public void unbind(T target) {
        target.mRvOnlineList = null;
    }
}
