/*
 * Looks up the fragment's online list and its three type tabs in the inflated view and stores them
 * in the target's fields. Each tab's clicks are routed to the fragment's single onClick handler.
 * unbind clears the four fields again.
 */
package com.obdevo.app.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obdevo.app.R;

public class TestLibraryFragment$$ViewBinder<T extends TestLibraryFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mRvOnlineList = finder.castView(finder.findRequiredView(source, R.id.rv_online_list, "field 'mRvOnlineList'"), R.id.rv_online_list, "field 'mRvOnlineList'");
        // The quoted text names the field and method that need this id, and ButterKnife uses it in
        // its error when a required view cannot be found.
        View view = finder.findRequiredView(source, R.id.do_type1, "field 'do_type1' and method 'onClick'");
        target.do_type1 = finder.castView(view, R.id.do_type1, "field 'do_type1'");
        // DebouncingOnClickListener drops a click that arrives in the same frame as an earlier
        // one, so a quick double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.do_type2, "field 'do_type2' and method 'onClick'");
        target.do_type2 = finder.castView(view, R.id.do_type2, "field 'do_type2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.do_type3, "field 'do_type3' and method 'onClick'");
        target.do_type3 = finder.castView(view, R.id.do_type3, "field 'do_type3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClick(v);
            }
        });

    }

    @Override
    public void unbind(T target) {
        // Clearing the references keeps the fragment from holding views after its view hierarchy
        // is destroyed.
        target.mRvOnlineList = null;
        target.do_type1 = null;
        target.do_type2 = null;
        target.do_type3 = null;
    }
}
