/*
 * Exercises ScheduleMainServiceFragment inside MainUIActivity under Robolectric. The tests first
 * store a bottom bar whose second tab opens the service-appointment list. The first test seeds an
 * account, a contact and an appointment, then follows the appointment from its row through
 * BeauInfoActivity, the template dialog, ServiceAppointActivity's PDF, GetNameActivity's signature
 * and SheetActivity's share, checking the written files along the way. The second checks paging:
 * 12 appointments load as 10 and then 12 after a pull. The helpers read files as text, find a
 * shown view by id, and post the tab setting to the service.
 */
package com.zentario.mobile.view.schedule;

import android.Manifest;
import static com.zentario.mobile.CrmStandIn.click;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zentario.cloudframe.CApplication;
import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.GetNameActivity;
import com.zentario.mobile.view.activity.ServiceAppointActivity;
import com.zentario.mobile.view.activity.SheetActivity;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The service-appointment tab lists the user's stored appointments of the month, on their day; an appointment's report is made as a PDF, signed and shared. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleMainServiceFragmentTest {

    @Test
    public void appointmentsTabShowsTheStoredAppointments() throws Exception {
        // start returns the base url of CrmStandIn's HTTP service, which putTabsInBottomBar posts
        // to.
        String url = CrmStandIn.start();
        Intent main = CrmStandIn.logIn();
        String today = LocalDate.now().toString();
        // The returned account id links the contact through khmc and the appointment through
        // relateid.
        String account = CrmStandIn.insert("Account", "{\"name\":\"Harbour Works\"}");
        CrmStandIn.insert("Contact", "{\"name\":\"Ada Client\",\"khmc\":\"" + account + "\",\"email\":\"ada@harbour.example\"}");
        CrmStandIn.insert("ServiceAppointment", "{\"name\":\"Repair the pump\",\"schedstarttime\":\"" + today + " 09:00:00\",\"schedendtime\":\""
                + today + " 11:00:00\",\"status\":\"Scheduled\",\"address\":\"12 Harbour Road\",\"relateid\":\"" + account + "\"}");
        // The bar is set before MainUIActivity is built, and the test then taps the child at index
        // 1, the second tab.
        putTabsInBottomBar(url, "zentario_mobile_001", "zentario_mobile_018");
        MainUIActivity home = Robolectric.buildActivity(MainUIActivity.class, main).setup().get();
        RecyclerView tabs = home.findViewById(R.id.bottom_tab);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(tabs) && tabs.getChildCount() > 1 && CrmStandIn.shows(tabs, "Service Appointments")));
        click(tabs.getChildAt(1));
        View frame = home.findViewById(R.id.frame);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(home.getWindow().getDecorView()) && CrmStandIn.shows(frame, "Repair the pump")
                && CrmStandIn.shows(frame, "12 Harbour Road")));
        // the appointment's page: its title-bar menu, "Service report", the template, the report as a PDF
        click(CrmStandIn.near(frame, "Repair the pump", R.id.re_all));
        // Tapping the row's re_all view starts the appointment's detail, BeauInfoActivity, which
        // is built from that Intent.
        BeauInfoActivity detail = Robolectric.buildActivity(BeauInfoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // shown skips any view with this id that is not shown, so only the visible menu button
        // counts.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(detail.getWindow().getDecorView()) && shown(detail.getWindow().getDecorView(), R.id.imgSearchView) != null));
        click(shown(detail.getWindow().getDecorView(), R.id.imgSearchView));
        // The activity started by the menu is answered at once with RESULT_OK and no data, which
        // is what brings up the template dialog.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), Activity.RESULT_OK, null);
        // A one-slot array, since the lambda cannot assign a local. forEach leaves the last
        // showing dialog that has chuangjian_pdf.
        Dialog[] templates = new Dialog[1];
        assertTrue(CrmStandIn.await(() -> {
            ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.chuangjian_pdf) != null).forEach(d -> templates[0] = d);
            return templates[0] != null;
        }));
        click(templates[0].findViewById(R.id.chuangjian_pdf));
        ServiceAppointActivity report = Robolectric.buildActivity(ServiceAppointActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        // The PDF is expected as fileservice.pdf in the folder that Tools.getImagePath gives for
        // CApplication.SAVE_FILE_PATH.
        File pdf = new File(Tools.getImagePath(CApplication.SAVE_FILE_PATH), "fileservice.pdf");
        // The file is polled until it begins with the PDF header and holds the address as a
        // bracketed PDF text string.
        assertTrue(CrmStandIn.await(() -> text(pdf).startsWith("%PDF") && text(pdf).contains("(Address: 12 Harbour Road)")));
        // signed by the customer: name and drawn signature; the signed report comes back
        click(report.findViewById(R.id.getqianming));
        GetNameActivity sign = Robolectric.buildActivity(GetNameActivity.class, shadowOf(report).getNextStartedActivity()).setup().get();
        // Permissions and a mounted storage state are set before saving, so the sign screen can
        // write its output.
        shadowOf(sign.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CrmStandIn.layOut(sign.getWindow().getDecorView());
        ((TextView) sign.findViewById(R.id.name_edit)).setText("Ada Client");
        View pad = sign.findViewById(R.id.drawname);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
            // ACTION_DOWN is 0, ACTION_UP is 1 and ACTION_MOVE is 2, so the down, move and up land
            // at x 20, 80 and 50 on y 40.
            pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 20 + action * 30, 40, 0));
        }
        click(sign.findViewById(R.id.save_name));
        // The signed text is searched across every file in the PDF's folder, since text reads a
        // folder as all of its files.
        assertTrue(CrmStandIn.await(() -> sign.isFinishing() && text(pdf.getParentFile()).contains("(Signed by Ada Client on ")));
        // shared with the account's contact
        assertTrue(CrmStandIn.await(() -> {
            // The tap is repeated inside the wait until the report starts the share activity.
            click(report.findViewById(R.id.imgSearchView));
            return shadowOf(report).peekNextStartedActivity() != null;
        }));
        SheetActivity share = Robolectric.buildActivity(SheetActivity.class, shadowOf(report).getNextStartedActivity()).setup().get();
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(share.getWindow().getDecorView()) && CrmStandIn.shows(share.getWindow().getDecorView(), "Ada Client")));
        // The tv_sheetRow1 view found near the text Ada Client is tapped to pick that contact.
        click(CrmStandIn.near(share.getWindow().getDecorView(), "Ada Client", R.id.tv_sheetRow1));
        click(share.findViewById(R.id.save_name));
        assertTrue(CrmStandIn.await(share::isFinishing));
    }

    /** With more than a page of today's appointments, a pull up in the list brings the rest. */
    @Test
    public void listPullsInTheNextPageOfAppointments() throws Exception {
        String url = CrmStandIn.start();
        Intent main = CrmStandIn.logIn();
        String today = LocalDate.now().toString();
        // Twelve appointments for today, so the first page of 10 leaves 2 for the pull.
        for (int i = 1; i <= 12; i++) {
            CrmStandIn.insert("ServiceAppointment", "{\"name\":\"Visit " + i + "\",\"schedstarttime\":\"" + today + " 09:00:00\",\"schedendtime\":\""
                    + today + " 10:00:00\",\"status\":\"Scheduled\"}");
        }
        putTabsInBottomBar(url, "zentario_mobile_001", "zentario_mobile_018");
        MainUIActivity home = Robolectric.buildActivity(MainUIActivity.class, main).setup().get();
        RecyclerView tabs = home.findViewById(R.id.bottom_tab);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(tabs) && tabs.getChildCount() > 1 && CrmStandIn.shows(tabs, "Service Appointments")));
        click(tabs.getChildAt(1));
        View root = home.getWindow().getDecorView();
        // The list can be read only once the fragment has a view.
        assertTrue(CrmStandIn.await(() -> home.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ScheduleMainServiceFragment && f.getView() != null)));
        // The list is taken from the first ScheduleMainServiceFragment's own view.
        ListView list = home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ScheduleMainServiceFragment)
                .findFirst().get().getView().findViewById(R.id.listCustom);
        View refresh = list;
        while (!(refresh instanceof SmartRefreshLayout)) refresh = (View) refresh.getParent();
        assertTrue(CrmStandIn.until(root, () -> list.getAdapter() != null && list.getAdapter().getCount() == 10));
        // Row 9 is the last of the 10 loaded, so the list sits at its end before the pull.
        list.setSelection(9);
        CrmStandIn.layOut(root);
        CrmStandIn.pull(refresh, 600, 300);
        assertTrue("rows: " + list.getAdapter().getCount(), CrmStandIn.until(root, () -> list.getAdapter().getCount() == 12));
    }

    /** The file's text, or the texts of the folder's files. */
    private static String text(File f) {
        StringBuilder b = new StringBuilder();
        // A folder is read as each of its files in listFiles order, and a single file as itself.
        for (File one : f.isDirectory() ? f.listFiles() : new File[]{f}) {
            try {
                // ISO-8859-1 maps each byte to one char, so a binary PDF reads back byte for byte
                // and startsWith("%PDF") sees its header.
                b.append(new String(Files.readAllBytes(one.toPath()), StandardCharsets.ISO_8859_1));
            } catch (Exception e) {
                // not written yet
            }
        }
        // A file that cannot be read adds nothing, so a wait that calls this just tries again
        // later.
        return b.toString();
    }

    /** The shown view with this id. */
    private static View shown(View v, int id) {
        // Depth-first, parent before children. The first shown view with the id is returned, or
        // null if there is none.
        if (v.getId() == id && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Saves the bottom bar's tabs as the tab-customising screen does (manageTabEditSave). */
    private static void putTabsInBottomBar(String url, String... ids) throws Exception {
        // A single form-encoded POST to distributor.action under the given base url.
        HttpURLConnection c = (HttpURLConnection) new URL(url + "/distributor.action").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // The binding is read from RunTimeManager at call time, after logIn in both tests. Ids
            // a and b become the data ["a","b"], and both values are URL-encoded.
            out.write(("serviceName=manageTabEditSave&binding=" + URLEncoder.encode(RunTimeManager.getInstance().getServerBinding(), "UTF-8")
                    + "&data=" + URLEncoder.encode("[\"" + String.join("\",\"", ids) + "\"]", "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            // The tab setting counts as saved only if the reply contains "result":true.
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"result\":true"));
        }
    }
}
