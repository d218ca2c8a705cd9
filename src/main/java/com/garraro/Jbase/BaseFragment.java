package com.garraro.Jbase;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the app's fragments. Subclasses choose their layout with setContentView in onCreat(),
 * bind their views after super.onCreateView, and get init() once each view is created.
 */
public abstract class BaseFragment<M extends BaseModel> extends Fragment {
    protected M mModel;
    private int layoutId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreat();
    }

    /** Runs once per fragment, before the view is made; call setContentView here. */
    protected abstract void onCreat();

    /** Called after onCreateView has returned, so the subclass's views are bound. */
    protected abstract void init();

    /** Receives the results that came back with RESULT_OK; data may be null. */
    protected abstract void onResult(int requestCode, Intent data);

    protected void setContentView(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layoutId, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    protected void goActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) onResult(requestCode, data);
    }
}
