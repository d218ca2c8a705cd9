/*
 * Holds one list row and caches its child views by id, so each lookup runs findViewById only once
 * per holder. getTextView and getImageView cast through getView, and getTV and getImgV wrap the
 * result in small objects whose setters return themselves for chaining.
 */
package com.garraro.Jutils.RecyclerView;

import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of SingleReAdpt's rows. Child views are looked up once and kept by id; getTV and getImgV
 * wrap them for chained calls.
 */
public class BaseReHolder extends RecyclerView.ViewHolder {
    /**
     * Keyed by view id; the cached views belong to itemView, so they stay right when RecyclerView
     * reuses the holder for another row.
     */
    private SparseArray<View> views = new SparseArray<>();

    public BaseReHolder(View itemView) {
        super(itemView);
    }

    /**
     * The cast is unchecked, so asking for the wrong type fails with ClassCastException where the
     * caller assigns the result. An id missing from the row caches null, and the next call
     * searches again.
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int id) {
        View view = views.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public TextView getTextView(@IdRes int id) {
        return getView(id);
    }

    public ImageView getImageView(@IdRes int id) {
        return getView(id);
    }

    /**
     * Builds a new wrapper on each call; for an id the row lacks, the wrapped view is null and the
     * first setter throws.
     */
    public TV getTV(@IdRes int id) {
        return new TV(getTextView(id));
    }

    public ImgV getImgV(@IdRes int id) {
        return new ImgV(getImageView(id));
    }

    /** The row's own view. */
    public View getRootView() {
        return itemView;
    }

    /** A TextView with chainable setters. */
    public static class TV {
        private final TextView textView;

        TV(TextView textView) {
            this.textView = textView;
        }

        public TV setText(CharSequence text) {
            textView.setText(text);
            return this;
        }

        public TV setBackgroundRes(@DrawableRes int resId) {
            textView.setBackgroundResource(resId);
            return this;
        }

        public TV setTextColor(int color) {
            textView.setTextColor(color);
            return this;
        }
    }

    /** An ImageView with chainable setters. */
    public static class ImgV {
        private final ImageView imageView;

        ImgV(ImageView imageView) {
            this.imageView = imageView;
        }

        public ImgV setSrc(@DrawableRes int resId) {
            imageView.setImageResource(resId);
            return this;
        }
    }
}
