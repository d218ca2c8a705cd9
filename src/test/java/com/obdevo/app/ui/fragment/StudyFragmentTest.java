/*
 * Robolectric tests of MainFragmentActivity's course list. They check how the list is laid out for
 * each home style and agent, which logo shows, that a pull rebuilds the list, and that leaving
 * during a pull does not crash. The expected cards come from APP.apiService.myCourses for the last
 * course type of the login. So the checks follow the data rather than fixed titles, and they
 * compare order as well as content.
 */
package com.obdevo.app.ui.fragment;

import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obdevo.app.APP;
import com.obdevo.app.R;
import com.obdevo.app.bean.CourseBean;
import com.obdevo.app.bean.LoginBean;
import com.obdevo.app.ui.CourseTest;
import com.obdevo.app.ui.activity.CourseDetailFragmentActivity;
import com.obdevo.app.ui.activity.MainFragmentActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StudyFragmentTest extends CourseTest {

    /** The name and one-liner of each of the student's courses of the type. */
    private static List<String> cards(String type) {
        // Each course adds its name and then its one-liner, in the order the API gives. The
        // equality checks on texts(list) therefore also require the list to show them in that
        // order.
        List<String> out = new ArrayList<>();
        for (CourseBean c : data(APP.apiService.myCourses(APP.token(), Collections.singletonMap("courseType", type)))) {
            out.add(c.getCourseName());
            out.add(c.getOneWord());
        }
        return out;
    }

    /** Job: the courses of the chosen type as the agent's grid under its logo; a pull reloads them; a tap opens one. */
    @Test
    public void coursesOfTheTypeShowAsTheAgentsGridAndRefreshAndOpen() {
        // The login result is kept so the test can later check that the pull replaced
        // APP.loginBean with a new object.
        LoginBean me = login("zhangsan", "123456");
        List<String> cards = cards(me.getLastCourseType());
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        settle();
        RecyclerView list = main.findViewById(R.id.rv_courses);
        // Two columns for zhangsan. The next test shows that the same user without an agent gets a
        // plain list, so the grid depends on the agent.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(cards, texts(list));
        ImageView logo = main.findViewById(R.id.img_home_top_gdzk);
        // This only proves the logo is not the layout's own picture, not which picture was loaded.
        assertTrue(shadowOf(logo.getDrawable()).getCreatedFromResId() != R.drawable.logo_text_img);

        // Kept to compare identity after the pull.
        RecyclerView.Adapter<?> shown = list.getAdapter();
        ((SmartRefreshLayout) main.findViewById(R.id.smartRefresh)).autoRefresh();
        settle();
        // Both are identity checks. The pull must fetch a new login and install a new adapter,
        // while the cards stay equal to those checked above.
        assertNotSame(me, APP.loginBean);
        assertNotSame(shown, list.getAdapter());
        assertEquals(cards, texts(list));

        // The first card is tapped by its course name, and the opened screen must hold the course
        // with that name.
        tapRow(list, cards.get(0));
        CourseDetailFragmentActivity course = next(main, CourseDetailFragmentActivity.class);
        assertEquals(cards.get(0), course.course.getCourseName());
    }

    /** Any home style but 2, or no agent, gives a plain list, and a blank logo path keeps the layout's picture. */
    @Test
    public void otherHomeStylesGiveAListAndABlankLogoKeepsTheLayoutsPicture() {
        login("lisi", "abc123");
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        settle();
        RecyclerView list = main.findViewById(R.id.rv_courses);
        // The class is compared exactly because GridLayoutManager extends LinearLayoutManager, so
        // an instanceof check would also pass for a grid.
        assertSame(LinearLayoutManager.class, list.getLayoutManager().getClass());
        ImageView logo = main.findViewById(R.id.img_home_top_gdzk);
        assertEquals(R.drawable.logo_text_img, shadowOf(logo.getDrawable()).getCreatedFromResId());

        // zhangsan's cards are read again under a fresh login before the agent is cleared, so the
        // comparison below uses the same data as the screen.
        List<String> cards = cards(login("zhangsan", "123456").getLastCourseType());
        APP.loginBean.getStudent().setAgent(null);
        // A new activity is built after the agent is cleared so the screen reads the changed login
        // from its start.
        main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        settle();
        list = main.findViewById(R.id.rv_courses);
        assertSame(LinearLayoutManager.class, list.getLayoutManager().getClass());
        assertEquals(cards, texts(list));
    }

    /** Leaving during a pull: the replies that come after it rebuild nothing. */
    @Test
    public void leavingDuringAPullLeavesTheRepliesNothingToDo() {
        login("zhangsan", "123456");
        ActivityController<MainFragmentActivity> c = Robolectric.buildActivity(MainFragmentActivity.class).setup();
        settle();
        ((SmartRefreshLayout) c.get().findViewById(R.id.smartRefresh)).autoRefresh();
        c.pause().stop().destroy();
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        // A one-element array, because the lambda can only capture an effectively final variable.
        Throwable[] crash = new Throwable[1];
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crash[0] = e); // where the app would die
        settle();
        // The previous handler is put back before the assertion, so a failure does not leave the
        // thread with the test's handler.
        Thread.currentThread().setUncaughtExceptionHandler(handler);
        assertNull(crash[0]);
    }
}
