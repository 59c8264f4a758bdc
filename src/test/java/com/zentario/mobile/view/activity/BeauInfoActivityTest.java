package com.zentario.mobile.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 12: a record's detail page shows the record the server holds, opened as its list callers open it. */
@RunWith(RobolectricTestRunner.class)
public class BeauInfoActivityTest {

    @Test
    public void detailShowsTheStoredRecord() throws Exception {
        CrmStandIn.start();
        CrmStandIn.logIn();
        String id = CrmStandIn.insert("Account", "{\"name\":\"Acme Ltd\",\"industry\":\"Retail\"}");
        Intent intent = new Intent().putExtra("web", id);
        BeauInfoActivity detail = Robolectric.buildActivity(BeauInfoActivity.class, intent).setup().get();
        assertTrue(CrmStandIn.await(() -> {
            TextView name = detail.findViewById(R.id.beau_name);
            return name != null && "Acme Ltd".equals(name.getText().toString());
        }));
    }

    @Test
    public void detailListsRelatedRecordsAndDeletesTheRecord() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        String id = CrmStandIn.insert("Account", "{\"name\":\"Acme Ltd\",\"industry\":\"Retail\"}");
        CrmStandIn.insert("Contact", "{\"name\":\"Jane Roe\",\"khmc\":\"" + id + "\"}");
        BeauInfoActivity detail = Robolectric.buildActivity(BeauInfoActivity.class, new Intent().putExtra("web", id)).setup().get();
        View root = detail.getWindow().getDecorView();
        RecyclerView buttons = detail.findViewById(R.id.footview_recycle);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && CrmStandIn.shows(root, "Retail")
                && CrmStandIn.shows(root, "Contact(1)") && buttons.getChildCount() == 2));

        assertTrue(CrmStandIn.shows(buttons.getChildAt(1), "Delete"));
        buttons.getChildAt(1).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.backtrue_exit).performClick();
        assertTrue(CrmStandIn.await(detail::isFinishing));

        assertEquals("[]", stored("Account", "name like '%Acme%'"));
    }

    /** The records the stand-in holds that match the expression (its cquery call, as the app's session). */
    private static String stored(String objectApiName, String expression) throws Exception {
        String url = RuntimeEnvironment.getApplication().getSharedPreferences("settingurl", 0).getString("SETTINGURL", "");
        HttpURLConnection c = (HttpURLConnection) new URL(url + "/distributor.action").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("serviceName=cquery&objectApiName=" + objectApiName
                    + "&binding=" + URLEncoder.encode(RunTimeManager.getInstance().getServerBinding(), "UTF-8")
                    + "&expressions=" + URLEncoder.encode(expression, "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            Matcher data = Pattern.compile("\"data\":(\\[[^\\]]*\\])").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            return data.find() ? data.group(1) : null;
        }
    }
}
