package com.obdevo.app.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdevo.app.APP;
import com.obdevo.app.R;
import com.obdevo.app.ui.CourseTest;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the test-paper screens, signed in as lisi (course 1: library 1 with papers 11 and 12, AI on). */
public abstract class PaperTest extends CourseTest {

    @Before
    public void signIn() {
        login("lisi", "abc123");
        APP.sysInfoBean = data(APP.apiService.sysInfo());
    }

    /** The shown view whose text is exactly this, or null. */
    static View view(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = view(((ViewGroup) v).getChildAt(i), text);
            if (f != null) return f;
        }
        return null;
    }

    static void click(View root, String text) {
        view(root, text).performClick();
        shadowOf(getMainLooper()).idle();
    }

    static void click(Activity a, String text) {
        click(a.getWindow().getDecorView(), text);
    }

    static void click(Dialog d, String text) {
        click(d.getWindow().getDecorView(), text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Taps the paper's row on the course's test-library tab and opens the question screen it starts. */
    static ActivityController<DoQuestionActivity> paper(CourseDetailFragmentActivity cd, String name) {
        tab(cd, R.id.rb3);
        tapRow(cd.getWindow().getDecorView(), name);
        return start(cd, DoQuestionActivity.class);
    }

    /** Builds the screen the activity started last, and lets its calls return. */
    static <A extends Activity> ActivityController<A> start(Activity from, Class<A> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        settle();
        return c;
    }

    /** Hands the finished screen's result to the screen that started it. */
    static void result(Activity done, Activity to) {
        shadowOf(to).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
        settle();
    }

    /** Taps option n of the shown question: a press and a release with no drag. */
    static void tap(DoQuestionActivity dq, int n) {
        View row = ((RecyclerView) dq.findViewById(R.id.rv_oneCheck)).getChildAt(n);
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(getMainLooper()).idle();
    }
}
