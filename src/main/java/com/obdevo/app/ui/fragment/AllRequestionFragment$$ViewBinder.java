/*
 * Wires an AllRequestionFragment to its layout through ButterKnife's finder. bind looks up each id
 * under source, casts the view into recyclerMyQuestion, smartRefresh or edSerch, and gives
 * tvSearch, imgSearch and imgCance click listeners that all lead to one onViewClicked call. unbind
 * clears the three field references.
 */
package com.obdevo.app.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.obdevo.app.R;

public class AllRequestionFragment$$ViewBinder<T extends AllRequestionFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is absent under source, and puts the quoted
        // description into the error message.
        view = finder.findRequiredView(source, R.id.recyclerMyQuestion, "field 'recyclerMyQuestion'");
        target.recyclerMyQuestion = finder.castView(view, R.id.recyclerMyQuestion, "field 'recyclerMyQuestion'");
        view = finder.findRequiredView(source, R.id.smartRefresh, "field 'smartRefresh'");
        target.smartRefresh = finder.castView(view, R.id.smartRefresh, "field 'smartRefresh'");
        view = finder.findRequiredView(source, R.id.edSerch, "field 'edSerch'");
        target.edSerch = finder.castView(view, R.id.edSerch, "field 'edSerch'");
        view = finder.findRequiredView(source, R.id.tvSearch, "method 'onViewClicked'");
        // The debouncing listener filters rapid repeat clicks, then passes the clicked view on so
        // that onViewClicked can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.imgSearch, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.imgCance, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    /**
     * Only the three fields are cleared; the click targets were never stored in fields.
     */
    @Override
    public void unbind(T target) {
        target.recyclerMyQuestion = null;
        target.smartRefresh = null;
        target.edSerch = null;
    }
}
