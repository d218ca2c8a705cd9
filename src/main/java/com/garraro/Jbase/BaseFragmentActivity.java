package com.garraro.Jbase;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the activities that switch between fragments in one container. init() is a hook for
 * the subclasses to call themselves.
 */
public abstract class BaseFragmentActivity extends Activity {
    /** The fragments added by addAllFragment; the index is the one showFragment takes. */
    protected List<Fragment> framList = new ArrayList<>();

    protected abstract void init();

    /** Receives the results that came back with RESULT_OK; data may be null. */
    protected abstract void onResult(int requestCode, Intent data);

    /**
     * Puts the fragments into the container, hidden, in place of any fragments it held, and
     * appends them to framList.
     */
    protected void addAllFragment(int containerId, Fragment... fragments) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == 0) {
                transaction.replace(containerId, fragments[i]);
            } else {
                transaction.add(containerId, fragments[i]);
            }
            transaction.hide(fragments[i]);
            framList.add(fragments[i]);
        }
        transaction.commit();
    }

    /** Shows framList's fragment at index and hides the others. */
    protected void showFragment(int index) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        for (Fragment fragment : framList) {
            transaction.hide(fragment);
        }
        transaction.show(framList.get(index));
        transaction.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) onResult(requestCode, data);
    }
}
