package com.obdevo.app.ui.activity;

import android.webkit.WebView;

import com.obdevo.app.APP;
import com.obdevo.app.AppTest;
import com.obdevo.app.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class StartAtyTest extends AppTest {

    @Test
    public void firstStartShowsThePrivacyPageAndAgreeingOpensLogin() {
        StartAty start = Robolectric.buildActivity(StartAty.class).setup().get();
        settle();
        assertEquals(APP.baseUrl + "html/privacy.html", shadowOf((WebView) start.findViewById(R.id.web_html)).getLastLoadedUrl());

        start.findViewById(R.id.btn_yes).performClick();
        assertFalse(APP.shared.getBoolean("isOne", true));
        assertEquals(LoginAty.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
    }
}
