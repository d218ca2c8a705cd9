/*
 * Connects TestVideoAty to its layout. bind looks up each required view by id, casts it to the
 * declared widget type and stores it on the activity, including the Gensee video and document
 * views, the chat input and message list, the seek bar and the chronometer. Six views also get
 * debounced click listeners that all call the activity's onClick, and three of those are looked up
 * only for their listener. unbind nulls every field that bind stores.
 */
package com.obdevo.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gensee.view.ChatEditText;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.obdevo.app.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class TestVideoAty$$ViewBinder<T extends TestVideoAty> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the given description if the id is missing from the layout,
        // and castView checks the widget type, so a layout change shows up here instead of as a
        // null field later.
        target.mTopVideo = (GSVideoView) finder.castView((View) finder.findRequiredView(source, R.id.Top_video, "field 'mTopVideo'"), R.id.Top_video, "field 'mTopVideo'");
        target.mTopDoc = (GSDocViewGx) finder.castView((View) finder.findRequiredView(source, R.id.Top_doc, "field 'mTopDoc'"), R.id.Top_doc, "field 'mTopDoc'");
        target.mTvCaching = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_caching, "field 'mTvCaching'"), R.id.tv_caching, "field 'mTvCaching'");
        target.mTvPeople = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_people, "field 'mTvPeople'"), R.id.tv_people, "field 'mTvPeople'");
        target.mTvPause = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pause, "field 'mTvPause'"), R.id.tv_pause, "field 'mTvPause'");
        // A view that needs both a field and a click handler is fetched once into a local, so the
        // stored field and the listener share the same instance.
        View view = (View) finder.findRequiredView(source, R.id.tv_sendMsg, "field 'mTvSendMsg' and method 'onClick'");
        target.mTvSendMsg = (TextView) finder.castView(view, R.id.tv_sendMsg, "field 'mTvSendMsg'");
        // Every listener here routes to the single onClick, which must tell its sources apart by
        // the clicked view's id; debouncing drops repeated taps that come in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                target.onClick(view2);
            }
        });
        target.mRvMessage = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_message, "field 'mRvMessage'"), R.id.rv_message, "field 'mRvMessage'");
        target.mEditMessage = (ChatEditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_message, "field 'mEditMessage'"), R.id.edit_message, "field 'mEditMessage'");
        target.mSeekMin = (SeekBar) finder.castView((View) finder.findRequiredView(source, R.id.seek_min, "field 'mSeekMin'"), R.id.seek_min, "field 'mSeekMin'");
        target.mRelaTop = (AutoRelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rela_top, "field 'mRelaTop'"), R.id.rela_top, "field 'mRelaTop'");
        target.topBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.top_back, "field 'topBack'"), R.id.top_back, "field 'topBack'");
        target.mRelaTopShowBtn = (AutoRelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rela_topShowBtn, "field 'mRelaTopShowBtn'"), R.id.rela_topShowBtn, "field 'mRelaTopShowBtn'");
        target.mRvIcon = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_icon, "field 'mRvIcon'"), R.id.rv_icon, "field 'mRvIcon'");
        target.mRelaMsgALL = (AutoRelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rela_msgALL, "field 'mRelaMsgALL'"), R.id.rela_msgALL, "field 'mRelaMsgALL'");
        target.chronometer1 = (Chronometer) finder.castView((View) finder.findRequiredView(source, R.id.chronometer1, "field 'chronometer1'"), R.id.chronometer1, "field 'chronometer1'");
        // smallWindow follows the same pattern as tv_sendMsg: one lookup, a typed field and a
        // debounced listener on the same view.
        View view2 = (View) finder.findRequiredView(source, R.id.small_window, "field 'smallWindow' and method 'onClick'");
        target.smallWindow = (ImageView) finder.castView(view2, R.id.small_window, "field 'smallWindow'");
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view3) {
                target.onClick(view3);
            }
        });
        View view3 = (View) finder.findRequiredView(source, R.id.btn_live_chat, "field 'liveChat' and method 'onClick'");
        target.liveChat = (Button) finder.castView(view3, R.id.btn_live_chat, "field 'liveChat'");
        // The clicked view is passed through unchanged, so onClick sees btn_live_chat as its id.
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view4) {
                target.onClick(view4);
            }
        });
        target.viewChat = (AutoRelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.view_chat, "field 'viewChat'"), R.id.view_chat, "field 'viewChat'");
        // rela_min is the last stored field; the three lookups after it keep no reference and
        // exist only to attach click listeners to img_change, tv_max and img_open_icon.
        target.rela_min = (AutoRelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rela_min, "field 'rela_min'"), R.id.rela_min, "field 'rela_min'");
        ((View) finder.findRequiredView(source, R.id.img_change, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view4) {
                target.onClick(view4);
            }
        });
        ((View) finder.findRequiredView(source, R.id.tv_max, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view4) {
                target.onClick(view4);
            }
        });
        ((View) finder.findRequiredView(source, R.id.img_open_icon, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view4) {
                target.onClick(view4);
            }
        });
    }

    /**
     * Nulls the same nineteen fields that bind set, so the activity stops holding the views; the
     * click listeners stay attached to the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.mTopVideo = null;
        target.mTopDoc = null;
        target.mTvCaching = null;
        target.mTvPeople = null;
        target.mTvPause = null;
        target.mTvSendMsg = null;
        target.mRvMessage = null;
        target.mEditMessage = null;
        target.mSeekMin = null;
        target.mRelaTop = null;
        target.topBack = null;
        target.mRelaTopShowBtn = null;
        target.mRvIcon = null;
        target.mRelaMsgALL = null;
        target.chronometer1 = null;
        target.smallWindow = null;
        target.liveChat = null;
        target.viewChat = null;
        target.rela_min = null;
    }
}
