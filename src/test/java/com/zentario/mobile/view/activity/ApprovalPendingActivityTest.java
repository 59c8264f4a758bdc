package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 27: a task a colleague submitted to the user waits on the approvals page; approving it (a comment is required) takes it off. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalPendingActivityTest {

    @Test
    public void approveAPendingTask() throws Exception {
        String url = CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        String id = CrmStandIn.insert("Task", "{\"subject\":\"Send the offer\",\"expiredate\":\"" + LocalDate.now() + "\"}");
        submitAsColleague(url, id);
        TaoYijiFragActivity page = Robolectric.buildActivity(TaoYijiFragActivity.class,
                new Intent().putExtra("KEYWORD", "zentario_mobile_006")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list refreshes itself a moment after it opens
        ListView pending = page.findViewById(R.id.list_view);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(page.getWindow().getDecorView()) && CrmStandIn.shows(pending, "Send the offer")));
        pending.performItemClick(pending.getChildAt(0), 0, 0);
        Intent open = shadowOf(page).getNextStartedActivity();
        ApprovalPendingActivity item = Robolectric.buildActivity(ApprovalPendingActivity.class, open).setup().get();
        assertEquals("Send the offer", ((TextView) item.findViewById(R.id.textViewshenpiname)).getText().toString());
        assertTrue(CrmStandIn.await(() -> "true".equals(item.isbeizhu)));
        item.findViewById(R.id.btnRatify).performClick();
        assertTrue(CrmStandIn.await(() -> shadowOf(item).peekNextStartedActivity() != null));
        Intent approve = shadowOf(item).getNextStartedActivity();
        assertEquals(ApproveActivityDialog.class.getName(), approve.getComponent().getClassName());
        ApproveActivityDialog dialog = Robolectric.buildActivity(ApproveActivityDialog.class, approve).setup().get();
        // the approval process asks for a comment: approving without one only shows the hint
        TextView comment = dialog.findViewById(R.id.editTextContent);
        dialog.findViewById(R.id.quedingsure).performClick();
        assertEquals(dialog.getString(R.string.tianxiebeizhu), comment.getHint().toString());
        assertFalse(dialog.isFinishing());
        comment.setText("Price is fine");
        dialog.findViewById(R.id.quedingsure).performClick();
        assertTrue(CrmStandIn.await(dialog::isFinishing));
        TaoYijiFragActivity again = Robolectric.buildActivity(TaoYijiFragActivity.class,
                new Intent().putExtra("KEYWORD", "zentario_mobile_006")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View after = again.findViewById(R.id.list_view);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(again.getWindow().getDecorView())
                && again.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE && !CrmStandIn.shows(after, "Send the offer")));
    }

    /** The colleague (Lin Wei) logs in and submits the record to the demo user, as the app does on Lin's phone. */
    private static void submitAsColleague(String url, String recordId) throws Exception {
        String login = post(url + "/distributor.action", "serviceName=clogin&userName=lin&password=demo1234", null);
        Matcher b = Pattern.compile("\"binding\":\"([^\"]+)\"").matcher(login);
        assertTrue(b.find());
        String reply = post(url + "/api/approval/submitApproval", "{\"relatedId\":\"" + recordId + "\",\"comments\":\"Please check\",\"fprId\":\""
                + "00520260000000000001\"}", b.group(1));
        assertTrue(reply, reply.contains("\"result\":true"));
    }

    private static String post(String url, String body, String binding) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        if (binding != null) {
            c.setRequestProperty("binding", binding);
            c.setRequestProperty("Content-Type", "application/json");
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
