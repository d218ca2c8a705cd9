/*
 * Drives the question-thread screen for a signed-in user's first question and checks it against
 * the thread the API returns for question 1. The helper open signs in, taps the first row of the
 * question list and builds the thread screen from the intent that tap queued. The helper thread
 * re-reads the entries from the server, so each count after a send is compared with stored data
 * and not only with the adapter. One test sends an empty follow-up, a text follow-up and a
 * picture, then opens the picture. The other denies and then grants permissions, and sends a
 * picture to an address that refuses connections.
 */
package com.obdevo.app.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obdevo.app.APP;
import com.obdevo.app.AppTest;
import com.obdevo.app.R;
import com.obdevo.app.bean.MyAnswerSubBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A question's thread: the answers as bubbles and the follow-ups. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RequestionActTest extends AppTest {

    private static List<MyAnswerSubBean> thread() {
        // Reads question 1's entries with the current token on each call, so a count taken after a
        // send shows what the server stored.
        return data(APP.apiService.answerSubList(APP.token(), 1));
    }

    private static View row(RequestionAct act, int i) {
        RecyclerView list = act.findViewById(R.id.recycler);
        // findViewByPosition returns only rows the layout manager has laid out, so callers settle
        // first, and a row that is not laid out comes back null.
        return list.getLayoutManager().findViewByPosition(i);
    }

    /** zhangsan's seeded question 1, opened from his list, has a staff answer. */
    private static RequestionAct open() {
        login("zhangsan", "123456");
        AnswerAndQuesitionAct ask = Robolectric.buildActivity(AnswerAndQuesitionAct.class).setup().get();
        settle();
        ((RecyclerView) ask.findViewById(R.id.recyclerMyQuestion)).getChildAt(0).performClick();
        // The thread screen is built from the intent that the row click queued, so it gets the
        // same extras the list passes.
        RequestionAct act = Robolectric.buildActivity(RequestionAct.class, shadowOf(ask).getNextStartedActivity()).setup().get();
        settle();
        return act;
    }

    @Test
    public void answersAsBubblesAndFollowUpsInTextAndPicture() throws IOException {
        RequestionAct act = open();
        int n = thread().size();
        // The adapter holds one item per server entry, with no extra header or footer rows.
        assertEquals(n, ((RecyclerView) act.findViewById(R.id.recycler)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, row(act, 0).findViewById(R.id.layoutMessage).getVisibility());
        assertEquals("请问借贷记账法的记账规则是什么？", ((TextView) row(act, 0).findViewById(R.id.tvMessage)).getText().toString());
        // Row 1 is the staff answer, so its system bubble shows and the user's bubble is hidden.
        assertEquals(View.VISIBLE, row(act, 1).findViewById(R.id.layoutSys).getVisibility());
        assertEquals(View.GONE, row(act, 1).findViewById(R.id.layoutMessage).getVisibility());
        assertEquals("王老师", ((TextView) row(act, 1).findViewById(R.id.tvLeftName)).getText().toString());

        act.findViewById(R.id.tv_sendMsg).performClick();
        settle();
        // An empty box is refused with a toast, and nothing is posted.
        assertEquals("回复内容不能为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) act.findViewById(R.id.edit_message)).setText("那复式记账呢？");
        act.findViewById(R.id.tv_sendMsg).performClick();
        settle();
        // The server thread grows by one, and the new text is at index n, the last row in the
        // 0-based list.
        assertEquals(n + 1, thread().size());
        assertEquals("那复式记账呢？", ((TextView) row(act, n).findViewById(R.id.tvMessage)).getText().toString());
        assertEquals(View.VISIBLE, row(act, n).findViewById(R.id.layoutMessage).getVisibility());

        // Both permissions are granted up front, so the picture tap opens the picker straight away
        // instead of asking for permissions.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.FOREGROUND_SERVICE);
        act.findViewById(R.id.sendImg).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(act).getNextStartedActivityForResult();
        // The picker is started for result under code 4, and receiveResult delivers the picked
        // image back under that code.
        assertEquals(4, pick.requestCode);
        shadowOf(act).receiveResult(pick.intent, Activity.RESULT_OK, AnswerAndQuesitionActTest.picked(act));
        settle();
        // A second settle lets work queued during the first pass finish before the thread is read
        // again.
        settle();
        // The picture entry follows the text follow-up, so it is at index n + 1.
        String url = thread().get(n + 1).getImgUrl();
        assertEquals(View.VISIBLE, row(act, n + 1).findViewById(R.id.imgContent).getVisibility());

        row(act, n + 1).findViewById(R.id.imgContent).performClick();
        Intent image = shadowOf(act).getNextStartedActivity();
        // Tapping the picture opens the viewer with type image and the same URL that the server
        // stored.
        assertEquals("image", image.getStringExtra("type"));
        assertEquals(url, image.getStringExtra("url"));
        DetailsFragmentAty details = Robolectric.buildActivity(DetailsFragmentAty.class, image).setup().get();
        // For type image the details screen shows the image view and hides the web view.
        assertEquals(View.VISIBLE, details.findViewById(R.id.image).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.webView).getVisibility());
    }

    @Test
    public void aPictureFollowUpWaitsForEveryPermissionAndAFailedUploadIsTold() throws IOException {
        RequestionAct act = open();
        act.findViewById(R.id.sendImg).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(act).getLastRequestedPermission();
        // Nothing is granted here, so the tap asks for permissions under request code 1 instead of
        // opening the picker.
        assertEquals(1, request.requestCode);
        // Starts that are already queued are cleared, so the assertNull below sees only what the
        // denied result started.
        shadowOf(act).clearNextStartedActivities();
        // One denied entry out of the two is enough to keep the picker closed.
        act.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        assertNull(shadowOf(act).getNextStartedActivityForResult());
        act.onRequestPermissionsResult(1, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult pick = shadowOf(act).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());

        // Port 1 on loopback refuses connections; thread() still works on the next line, so the
        // API client keeps the address it already had and only the upload fails.
        APP.baseUrl = "http://127.0.0.1:1/";
        int n = thread().size();
        shadowOf(act).receiveResult(pick.intent, Activity.RESULT_OK, AnswerAndQuesitionActTest.picked(act));
        settle();
        assertEquals("发送失败", ShadowToast.getTextOfLatestToast());
        // A failed upload leaves the stored thread unchanged.
        assertEquals(n, thread().size());
    }
}
