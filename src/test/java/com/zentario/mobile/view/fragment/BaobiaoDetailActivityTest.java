/*
 * Tests for the Reports tab and the report web page. Some tests open MainUIActivity, tap the
 * fourth bottom tab and find the BaobiaoDetailActivity fragment among the fragment manager's
 * fragments. Others build BaoBiaoWebActivity directly, with a url extra pointing at the server's
 * report list, and work its WebView clients or its message menu. fetch reads server pages over
 * HTTP with the login's binding as a cookie, so report HTML can be checked as text. The message
 * menu is brought up by posting a MenuToggleEventR on EventEngine, and network access is switched
 * through NewDraftBoxActivityTest.network.
 */
package com.zentario.mobile.view.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import static com.zentario.mobile.CrmStandIn.click;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.view.activity.NewDraftBoxActivityTest;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.web.BaoBiaoWebActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Reports tab lists the stand-in's reports; one runs as a web page of stored records grouped, with drill-through. */
@RunWith(RobolectricTestRunner.class)
public class BaobiaoDetailActivityTest {

    /**
     * Two Proposal opportunities of 25000 and 5000 make the report's Proposal row read a count of
     * 2 and a sum of 30000.
     */
    @Test
    public void reportsTabRunsAReportWithDrillThrough() throws Exception {
        CrmStandIn.start();
        // Logs in under a name whose bottom bar carries Reports.
        Intent intent = CrmStandIn.logIn("chen");
        CrmStandIn.insert("Opportunity", "{\"name\":\"Harbor cranes\",\"jieduan\":\"Proposal\",\"jine\":\"25000\"}");
        CrmStandIn.insert("Opportunity", "{\"name\":\"Forklifts\",\"jieduan\":\"Proposal\",\"jine\":\"5000\"}");
        MainUIActivity main = Robolectric.buildActivity(MainUIActivity.class, intent).setup().get();
        RecyclerView tabs = main.findViewById(R.id.bottom_tab);
        // The result of this wait is not asserted; it only lets the tab bar lay out and fill in
        // first.
        CrmStandIn.await(() -> CrmStandIn.layOut(tabs) && CrmStandIn.shows(tabs, "Reports"));
        CrmStandIn.managerHome(main);
        // Reports is expected at adapter position 3, the fourth tab.
        click(tabs.findViewHolderForAdapterPosition(3).itemView);
        // A one-element array lets the lambda hand the found list back out.
        ListView[] list = new ListView[1];
        assertTrue(CrmStandIn.await(() -> {
            CrmStandIn.layOut(main.getWindow().getDecorView());
            // Scans every fragment on each poll; a later match replaces an earlier one.
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof BaobiaoDetailActivity && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.testsss);
                }
            }
            return list[0] != null && CrmStandIn.shows(list[0], "Opportunities by stage");
        }));
        // Row 0 is taken to be the report checked for above.
        list[0].performItemClick(list[0].getChildAt(0), 0, 0);
        // The tap starts the report's web page; its intent carries the run's address.
        Intent run = shadowOf(main).getNextStartedActivity();
        BaoBiaoWebActivity web = Robolectric.buildActivity(BaoBiaoWebActivity.class, run).setup().get();
        // The web view is not actually rendered in the test, so the address it was told to load is
        // read from its shadow.
        String url = shadowOf((WebView) web.findViewById(R.id.newworkweb)).getLastLoadedUrl();
        assertTrue(url.contains("weixinlistRunReport.action?reportId="));
        // The report page is read over HTTP as the web view would read it.
        String page = fetch(url);
        // The page is passed as the failure message, so a miss shows the HTML. The cells are the
        // row count (2) and the sum (25000 + 5000 = 30000).
        assertTrue(page, page.contains("Opportunities by stage") && page.contains("<td>2</td><td>30000</td>"));
        // Takes the text from the first href=" up to the anchor closing before "Proposal". For
        // href="x?stage=Proposal">Proposal that gives x?stage=Proposal, which assumes the first
        // link on the page is the drill-through.
        String drill = page.substring(page.indexOf("href=\"") + 6, page.indexOf("\">Proposal"));
        // The relative link is resolved against the run URL's directory, everything up to and
        // including its last '/'.
        String records = fetch(url.substring(0, url.lastIndexOf('/') + 1) + drill);
        // Both opportunities in the stage must be listed among the drill-through's records.
        assertTrue(records, records.contains("Harbor cranes") && records.contains("Forklifts"));
    }

    /** A report page whose certificate is invalid never loads, even when the dialog's button is tapped. */
    @Test
    public void anInvalidCertificateIsCancelledWhenTheDialogsButtonIsTapped() throws Exception {
        // start returns the server's base URL, which the report list address is built on.
        String server = CrmStandIn.start();
        CrmStandIn.logIn("chen");
        BaoBiaoWebActivity web = Robolectric.buildActivity(BaoBiaoWebActivity.class,
                new Intent().putExtra("url", server + "/weixinreportlist.action?m=list")).setup().get();
        WebView page = web.findViewById(R.id.newworkweb);
        // The exact expected record is "cancel ", trailing space included.
        assertEquals("cancel ", CrmStandIn.tapPastCertificateError(page));
    }

    /** A file input of the report page whose storage permission the user refuses is answered with no file, and the next link still opens. */
    @Test
    public void refusedStorageAnswersTheFileInputAndTheNextLinkOpens() throws Exception {
        String server = CrmStandIn.start();
        CrmStandIn.logIn("chen");
        BaoBiaoWebActivity web = Robolectric.buildActivity(BaoBiaoWebActivity.class,
                new Intent().putExtra("url", server + "/weixinreportlist.action?m=list")).setup().get();
        WebView page = web.findViewById(R.id.newworkweb);
        // The slot starts as a non-null empty array, so the later assertNull proves the callback
        // was called with null.
        Uri[][] chosen = {new Uri[0]};
        // Both storage permissions are denied, so asking for them cannot succeed.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        // A return of true means the page has taken over the callback; no chooser parameters are
        // passed.
        assertTrue(shadowOf(page).getWebChromeClient().onShowFileChooser(page, files -> chosen[0] = files, null));
        // Taps the negative button of the latest dialog shown.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));
        // Runs the work posted to the main looper, which includes the callback's answer.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(chosen[0]);
        // Sends the next link through the client's check, as a tap in the page would.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, server + "/weixinlistRunReport.action?reportId=1");
        // The link must be loaded in the web view itself.
        assertEquals(server + "/weixinlistRunReport.action?reportId=1", shadowOf(page).getLastLoadedUrl());
    }

    /** Offline, the report page's message menu switches its view: the failed request gives back the switch and the refresh. */
    @Test
    public void aFailedMessageRequestLeavesTheMenusSwitchAndRefreshUsable() throws Exception {
        String server = CrmStandIn.start();
        CrmStandIn.logIn("chen");
        BaoBiaoWebActivity web = Robolectric.buildActivity(BaoBiaoWebActivity.class,
                new Intent().putExtra("url", server + "/weixinreportlist.action?m=list")).setup().get();
        // The network is switched off before the menu is opened, so the request the switch makes
        // fails.
        NewDraftBoxActivityTest.network(false);
        // Posts the same event openMessageMenuAtItsLastRow uses to bring up the message menu.
        EventEngine.post(new MenuToggleEventR(false, true));
        View check = web.findViewById(R.id.msg_check);
        // Tapping the check switches the view and sends the request that fails.
        click(check);
        // Runs the main looper's pending work so the failure is handled before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // The switch must be enabled again, and autoRefresh returning true shows the layout will
        // take a new refresh.
        assertTrue(check.isEnabled() && ((SmartRefreshLayout) web.findViewById(R.id.refreshLayout)).autoRefresh());
    }

    /** The message menu's full view loads its second page on a pull up, and refreshes again after it. */
    @Test
    public void theMessageMenuRefreshesAgainAfterLoadingMore() throws Exception {
        // Leaves the full view with its 10 rows loaded and scrolled to the last row.
        BaoBiaoWebActivity web = openMessageMenuAtItsLastRow();
        View root = web.getWindow().getDecorView();
        ListView list = web.findViewById(R.id.messagee_lv_x);
        SmartRefreshLayout refresh = web.findViewById(R.id.refreshLayout);
        // A drag from y 700 to y 100 is a pull up, which asks for the next page.
        CrmStandIn.pull(refresh, 700, 100);
        // Eleven rows means the second page added to the first page's ten.
        assertTrue(CrmStandIn.until(root, () -> list.getCount() == 11));
        // A second refresh must still start after the load more.
        assertTrue(refresh.autoRefresh());
    }

    /** A pull up in the message menu's full view fails offline; back online, the next pull still brings the second page. */
    @Test
    public void theMessageMenuLoadsTheSamePageAgainAfterAFailedLoadMore() throws Exception {
        BaoBiaoWebActivity web = openMessageMenuAtItsLastRow();
        View root = web.getWindow().getDecorView();
        ListView list = web.findViewById(R.id.messagee_lv_x);
        SmartRefreshLayout refresh = web.findViewById(R.id.refreshLayout);
        // Offline, the pull's request fails.
        NewDraftBoxActivityTest.network(false);
        CrmStandIn.pull(refresh, 700, 100);
        // Lets the failure be handled before the network comes back.
        shadowOf(Looper.getMainLooper()).idle();
        NewDraftBoxActivityTest.network(true);
        CrmStandIn.pull(refresh, 700, 100);
        // Reaching 11 again shows the failed pull did not move on past the second page.
        assertTrue(CrmStandIn.until(root, () -> list.getCount() == 11));
    }

    /** Opens the message menu's full view over ten new messages, checks it once and shows its last row. */
    private static BaoBiaoWebActivity openMessageMenuAtItsLastRow() throws Exception {
        // The server is started and logged in here, so the tests that call this do neither
        // themselves.
        String server = CrmStandIn.start();
        CrmStandIn.logIn();
        for (int i = 0; i < 10; i++) {
            // Each new lead is submitted by a colleague, which is what gives the user the ten
            // messages.
            CrmStandIn.submitAsColleague(CrmStandIn.insert("Lead", "{\"name\":\"Pier lead " + i + "\"}"), null);
        }
        BaoBiaoWebActivity web = Robolectric.buildActivity(BaoBiaoWebActivity.class,
                new Intent().putExtra("url", server + "/weixinreportlist.action?m=list")).setup().get();
        // Brings up the message menu in the web page.
        EventEngine.post(new MenuToggleEventR(false, true));
        View root = web.getWindow().getDecorView();
        ListView list = web.findViewById(R.id.messagee_lv_x);
        View check = web.findViewById(R.id.msg_check);
        // Waits for the ten messages and for the switch to be usable.
        assertTrue(CrmStandIn.until(root, () -> list.getCount() == 10 && check.isEnabled()));
        // One tap switches to the full view, which reloads, so the same wait is repeated after it.
        click(check);
        assertTrue(CrmStandIn.until(root, () -> list.getCount() == 10 && check.isEnabled()));
        // Row 9 is the tenth and last, where a pull up asks for the next page.
        list.setSelection(9);
        // Lays out the screen so the selection holds before the caller pulls.
        CrmStandIn.layOut(root);
        return web;
    }

    /** Logs in as chen, whose bottom bar has Reports, taps it and waits for the report list's folder to show. */
    private static BaobiaoDetailActivity openReports() throws Exception {
        // Same route to the tab as the first test, without the inserts, ending at the report list.
        CrmStandIn.start();
        Intent intent = CrmStandIn.logIn("chen");
        MainUIActivity main = Robolectric.buildActivity(MainUIActivity.class, intent).setup().get();
        RecyclerView tabs = main.findViewById(R.id.bottom_tab);
        CrmStandIn.await(() -> CrmStandIn.layOut(tabs) && CrmStandIn.shows(tabs, "Reports"));
        CrmStandIn.managerHome(main);
        click(tabs.findViewHolderForAdapterPosition(3).itemView);
        BaobiaoDetailActivity[] reports = new BaobiaoDetailActivity[1];
        assertTrue(CrmStandIn.await(() -> {
            CrmStandIn.layOut(main.getWindow().getDecorView());
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof BaobiaoDetailActivity && f.getView() != null) {
                    reports[0] = (BaobiaoDetailActivity) f;
                }
            }
            // Only fragments with a view are kept, so the returned fragment's view is non-null
            // here.
            return reports[0] != null && CrmStandIn.shows(reports[0].getView().findViewById(R.id.testsss), "Opportunities by stage");
        }));
        return reports[0];
    }

    @Test
    public void theReportListShowsItsFolderAndAnotherFolderIsChosenByItsName() throws Exception {
        // The first test that checks folders: the list opens on the folder labelled by the
        // zuijinbaobiao string.
        BaobiaoDetailActivity reports = openReports();
        View page = reports.getView();
        android.widget.TextView folder = page.findViewById(R.id.textViewCoustom);
        assertTrue(folder.isShown() && folder.getText().toString().equals(reports.getString(R.string.zuijinbaobiao)));
        // nothing was saved: no drafts banner
        assertFalse(page.findViewById(R.id.huancunnewrl).isShown());
        // The count view must read "3" for the opening folder.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(page) && page.findViewById(R.id.toutextview).isShown()
                && CrmStandIn.shows(page.findViewById(R.id.toutextview), "3")));

        // The search button opens the list of folders.
        click(page.findViewById(R.id.btnLayoutSearch));
        ListView folders = page.findViewById(R.id.shitulistview);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(page) && CrmStandIn.shows(folders, "Marketing reports")));
        // Picking a folder by its name must relabel the list and swap its reports.
        assertTrue(CrmStandIn.tap(folders, "Marketing reports"));
        ListView list = page.findViewById(R.id.testsss);
        // The folder label, the list and the count ("1") all change together, and the other
        // folder's report is gone.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(page) && folder.getText().toString().equals("Marketing reports")
                && CrmStandIn.shows(list, "Leads by status") && !CrmStandIn.shows(list, "Opportunities by stage")
                && CrmStandIn.shows(page.findViewById(R.id.toutextview), "1")));
    }

    @Test
    public void aSearchWithNoHitSaysThereIsNoData() throws Exception {
        // Same report list as above, searched for a word no report has.
        BaobiaoDetailActivity reports = openReports();
        View page = reports.getView();
        android.widget.EditText search = page.findViewById(R.id.et_search_content_baobiao);
        search.setText("Payroll");
        // Sends the search through the keyboard's search action.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        View none = page.findViewById(R.id.no_result_layout_beaulist);
        // A height above zero means the no-result view was really laid out, not just set visible.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(page) && none.isShown() && none.getHeight() > 0
                && CrmStandIn.shows(none, reports.getString(R.string.zanwushuju))));
    }

    @Test
    public void theReportListWebTabListsTheFoldersReportsWithLinksToTheirRuns() throws Exception {
        // The server URL is kept to check where the web tab points.
        String server = CrmStandIn.start();
        Intent start = CrmStandIn.logIn();
        // One lead makes the leads report show one record.
        CrmStandIn.insert("Lead", "{\"name\":\"Pier lead\"}");
        // Reaches the Report List entry through the 'more' page.
        MainUIActivity main = CrmStandIn.openMore(start, "Report List");
        // The web view appears in the frame only once the entry has loaded.
        assertTrue(CrmStandIn.await(() -> main.findViewById(R.id.frame).findViewById(R.id.newworkweb) != null));
        String url = shadowOf((WebView) main.findViewById(R.id.frame).findViewById(R.id.newworkweb)).getLastLoadedUrl();
        // The URL is passed as the failure message, so a wrong address shows up in the failure.
        assertTrue(url, url.startsWith(server + "/weixinreportlist.action"));
        String page = fetch(url);
        // The folder heading must show its one report, with a link to its run and its record
        // count.
        assertTrue(page, page.contains("Marketing reports (1)") && page.contains("weixinlistRunReport.action?reportId=rpt2026000000000003")
                && page.contains("Leads by status</a> 1 records"));
    }

    /** Reads a page as the web view does, with the session cookie of the logged-in user. */
    private static String fetch(String url) throws Exception {
        // No method is set, so the request is a GET.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // The binding goes as a cookie, which is how the page knows the logged-in user.
        c.setRequestProperty("Cookie", "binding=" + RunTimeManager.getInstance().getServerBinding());
        // An HTTP error status throws here and fails the test.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
