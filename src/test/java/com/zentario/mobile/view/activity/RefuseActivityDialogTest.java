package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 27: rejecting a pending item with a reason ends its approval; the history shows the rejection and the reason. */
@RunWith(RobolectricTestRunner.class)
public class RefuseActivityDialogTest {

    private static final String DEMO = "00520260000000000001";

    @Test
    public void rejectAPendingItem() throws Exception {
        String url = CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        String id = CrmStandIn.insert("Task", "{\"subject\":\"Send the offer\",\"expiredate\":\"" + LocalDate.now() + "\"}");
        String workItem = submitAsColleague(url, id);
        // as the pending item's reject button opens it
        Intent open = new Intent().putExtra("weizhi", "xiangqing").putExtra("isRequired", "true").putExtra("workItemId", workItem);
        RefuseActivityDialog reject = Robolectric.buildActivity(RefuseActivityDialog.class, open).setup().get();
        ((TextView) reject.findViewById(R.id.editTextContent)).setText("Price too high");
        reject.findViewById(R.id.quedingsure).performClick();
        assertTrue(CrmStandIn.await(reject::isFinishing));
        TaskManagementHistoryActivty history = Robolectric.buildActivity(TaskManagementHistoryActivty.class,
                new Intent().putExtra("relatedId", id).putExtra("title", "Approval history")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // its list refreshes itself a moment after it opens
        View steps = history.findViewById(R.id.vertical_timeline);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(history.getWindow().getDecorView()) && CrmStandIn.shows(steps, "Rejected")
                && CrmStandIn.shows(steps, "Price too high")));
    }

    /** Lin submits the record to the demo user, as the app does on Lin's phone; returns the demo user's work item. */
    private static String submitAsColleague(String url, String recordId) throws Exception {
        Matcher b = Pattern.compile("\"binding\":\"([^\"]+)\"").matcher(post(url + "/distributor.action", "serviceName=clogin&userName=lin&password=demo1234", null));
        assertTrue(b.find());
        assertTrue(post(url + "/api/approval/submitApproval", "{\"relatedId\":\"" + recordId + "\",\"fprId\":\"" + DEMO + "\"}", b.group(1))
                .contains("\"result\":true"));
        Matcher w = Pattern.compile("\"workItemid\":\"([^\"]+)\"").matcher(post(url + "/distributor.action", "serviceName=getApprovalPaddingList&userId=" + DEMO,
                b.group(1)));
        assertTrue(w.find());
        return w.group(1);
    }

    private static String post(String url, String body, String binding) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        if (binding != null) {
            c.setRequestProperty("binding", binding);
            c.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
