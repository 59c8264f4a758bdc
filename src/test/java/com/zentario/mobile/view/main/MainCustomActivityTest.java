package com.zentario.mobile.view.main;

import android.content.Intent;
import android.webkit.WebView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user with a custom home page gets it after login, with his open opportunities and tasks, and goes on into the app. */
@RunWith(RobolectricTestRunner.class)
public class MainCustomActivityTest {

    @Test
    public void customHomePageShowsTheUsersRecordsAndOpensTheApp() throws Exception {
        String url = CrmStandIn.start();
        Intent next = CrmStandIn.logIn("kai");
        assertEquals(MainCustomActivity.class.getName(), next.getComponent().getClassName());
        CrmStandIn.insert("Opportunity", "{\"name\":\"Harbor cranes\",\"jieduan\":\"Proposal\",\"jine\":\"25000\"}");
        CrmStandIn.insert("Task", "{\"subject\":\"Call the harbour master\",\"expiredate\":\"2026-12-20\"}");
        MainCustomActivity screen = Robolectric.buildActivity(MainCustomActivity.class, next).setup().get();
        WebView web = screen.findViewById(R.id.base_webview);
        // the page loads the binding login, which the server sends on to the user's home page
        HttpURLConnection login = (HttpURLConnection) new URL(shadowOf(web).getLastLoadedUrl()).openConnection();
        login.setInstanceFollowRedirects(false);
        String home = login.getHeaderField("Location");
        assertTrue(home, home.endsWith("/myhome.action?m=mobile"));
        HttpURLConnection page = (HttpURLConnection) new URL(home).openConnection();
        page.setRequestProperty("Cookie", login.getHeaderField("Set-Cookie").split(";")[0]);
        String html;
        try (InputStream in = page.getInputStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(html, html.contains("Kai Custom") && html.contains("Open opportunities: 1") && html.contains("Harbor cranes")
                && html.contains("Call the harbour master"));
        // the page's link into the app opens the main screen and closes this one
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url + "/goMobileHome.action"));
        assertEquals(MainUIActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void customPageStaysAfterTheWebLoginLandsOnTheWapHome() throws Exception {
        String url = CrmStandIn.start();
        MainCustomActivity screen = Robolectric.buildActivity(MainCustomActivity.class, CrmStandIn.logIn("kai")).setup().get();
        WebView web = screen.findViewById(R.id.base_webview);
        // the screen loads the user's own page in place of the wap home, and the wap home does not load after it
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url + "/WeiXin_index.action"));
        assertTrue(shadowOf(web).getLastLoadedUrl(), shadowOf(web).getLastLoadedUrl().endsWith("/myhome.action?m=mobile"));
    }

    @Test
    public void turningTheScreenKeepsOnePage() throws Exception {
        CrmStandIn.start();
        ActivityController<MainCustomActivity> screen = Robolectric.buildActivity(MainCustomActivity.class, CrmStandIn.logIn("kai")).setup();
        screen.recreate();
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MainCustomActivity.CustomFragment).count());
    }
}
