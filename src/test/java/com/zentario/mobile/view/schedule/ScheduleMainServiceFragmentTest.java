package com.zentario.mobile.view.schedule;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;

import static org.junit.Assert.assertTrue;

/** Job 23: the service-appointment tab lists the user's stored appointments of the month, on their day. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleMainServiceFragmentTest {

    @Test
    public void appointmentsTabShowsTheStoredAppointments() throws Exception {
        String url = CrmStandIn.start();
        Intent main = CrmStandIn.logIn();
        String today = LocalDate.now().toString();
        CrmStandIn.insert("ServiceAppointment", "{\"name\":\"Repair the pump\",\"schedstarttime\":\"" + today + " 09:00:00\",\"schedendtime\":\""
                + today + " 11:00:00\",\"status\":\"Scheduled\",\"address\":\"12 Harbour Road\"}");
        putTabsInBottomBar(url, "zentario_mobile_001", "zentario_mobile_018");
        MainUIActivity home = Robolectric.buildActivity(MainUIActivity.class, main).setup().get();
        RecyclerView tabs = home.findViewById(R.id.bottom_tab);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(tabs) && tabs.getChildCount() > 1 && CrmStandIn.shows(tabs, "Service Appointments")));
        tabs.getChildAt(1).performClick();
        View frame = home.findViewById(R.id.frame);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(home.getWindow().getDecorView()) && CrmStandIn.shows(frame, "Repair the pump")
                && CrmStandIn.shows(frame, "12 Harbour Road")));
    }

    /** Saves the bottom bar's tabs as the tab-customising screen does (manageTabEditSave). */
    private static void putTabsInBottomBar(String url, String... ids) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url + "/distributor.action").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("serviceName=manageTabEditSave&binding=" + URLEncoder.encode(RunTimeManager.getInstance().getServerBinding(), "UTF-8")
                    + "&data=" + URLEncoder.encode("[\"" + String.join("\",\"", ids) + "\"]", "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"result\":true"));
        }
    }
}
