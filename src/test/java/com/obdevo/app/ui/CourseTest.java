package com.obdevo.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obdevo.app.APP;
import com.obdevo.app.AppTest;
import com.obdevo.app.bean.CourseBean;
import com.obdevo.app.ui.activity.CourseDetailFragmentActivity;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Helpers for the course screens: a tall screen, so that every list row is laid out. */
@Config(qualifiers = "w360dp-h3000dp")
public abstract class CourseTest extends AppTest {

    /** Opens the course screen with the signed-in student's course, as a tap on its card does. */
    protected static CourseDetailFragmentActivity open(int courseId) {
        CourseBean course = data(APP.apiService.myCourses(APP.token(), new HashMap<>())).stream()
                .filter(c -> c.getId() == courseId).findFirst().get();
        Intent intent = new Intent(APP.APPcontext, CourseDetailFragmentActivity.class).putExtra("bean", course);
        CourseDetailFragmentActivity activity = Robolectric.buildActivity(CourseDetailFragmentActivity.class, intent).setup().get();
        settle();
        return activity;
    }

    /** Chooses a tab of the course screen. */
    protected static void tab(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the shown list row that shows text. */
    protected static void tapRow(View root, String text) {
        View row = row(root, text);
        assertNotNull("no row " + text, row);
        row.performClick();
    }

    /** The shown list row under view that has a TextView showing text, or null. */
    private static View row(View view, String text) {
        if (view.getVisibility() != View.VISIBLE || !(view instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            View row = view instanceof RecyclerView && texts(child).contains(text) ? child : row(child, text);
            if (row != null) return row;
        }
        return null;
    }

    /** Builds the activity that activity started last. */
    protected static <T extends Activity> T next(Activity activity, Class<T> type) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T t = Robolectric.buildActivity(type, intent).setup().get();
        settle();
        return t;
    }
}
