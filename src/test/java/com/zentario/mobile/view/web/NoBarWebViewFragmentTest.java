package com.zentario.mobile.view.web;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A web tab of the 'more' screen loads its page from the server, which the session's web cookie opens. */
@RunWith(RobolectricTestRunner.class)
public class NoBarWebViewFragmentTest {

    @Test
    public void keyProjectsTabLoadsTheServersPage() throws Exception {
        String server = CrmStandIn.start();
        Intent start = CrmStandIn.logIn();
        CrmStandIn.insert("Opportunity", "{\"name\":\"Harbor cranes\",\"jieduan\":\"Proposal\",\"jine\":\"25000\"}");
        CrmStandIn.insert("Opportunity", "{\"name\":\"Dock lights\",\"jieduan\":\"Negotiation\",\"jine\":\"90000\"}");
        CrmStandIn.insert("Opportunity", "{\"name\":\"Old forklifts\",\"jieduan\":\"Closed Lost\",\"jine\":\"500000\"}");
        MainUIActivity main = CrmStandIn.openMore(start, "Key Projects");

        assertTrue(CrmStandIn.await(() -> main.findViewById(R.id.frame).findViewById(R.id.newworkweb) != null));
        WebView page = main.findViewById(R.id.frame).findViewById(R.id.newworkweb);
        assertEquals(server + "/opportunity.action?m=keyProjects", shadowOf(page).getLastLoadedUrl());
        // the main screen's hidden web view opened the web session; the page answers that session with the open
        // opportunities, largest first
        String session = session(main.getWindow().getDecorView());
        String html = get(shadowOf(page).getLastLoadedUrl(), session);
        assertTrue(html, html.indexOf("Dock lights") > 0 && html.indexOf("Dock lights") < html.indexOf("Harbor cranes")
                && !html.contains("Old forklifts"));
        assertTrue(get(shadowOf(page).getLastLoadedUrl(), null).contains("Please log in"));
    }

    /** A file input of the page whose storage permission the user refuses is answered with no file, so the page goes on. */
    @Test
    public void refusedStorageAnswersTheFileInput() throws Exception {
        CrmStandIn.start();
        MainUIActivity main = CrmStandIn.openMore(CrmStandIn.logIn(), "Key Projects");
        assertTrue(CrmStandIn.await(() -> main.findViewById(R.id.frame).findViewById(R.id.newworkweb) != null));
        WebView page = main.findViewById(R.id.frame).findViewById(R.id.newworkweb);
        Uri[][] chosen = {new Uri[0]};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);

        assertTrue(shadowOf(page).getWebChromeClient().onShowFileChooser(page, files -> chosen[0] = files, null));
        AlertDialog settings = (AlertDialog) ShadowDialog.getLatestDialog();
        CrmStandIn.click(settings.getButton(DialogInterface.BUTTON_NEGATIVE));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(chosen[0]);
    }

    /** The cookie the server sets when a web view of the tree loads its session address. */
    private static String session(View v) throws Exception {
        if (v instanceof WebView && String.valueOf(shadowOf((WebView) v).getLastLoadedUrl()).contains("/bindinglogin.action")) {
            HttpURLConnection c = (HttpURLConnection) new URL(shadowOf((WebView) v).getLastLoadedUrl()).openConnection();
            return c.getHeaderField("Set-Cookie").split(";")[0];
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            String found = session(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The page as a web view holding the cookie gets it. */
    private static String get(String url, String cookie) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
