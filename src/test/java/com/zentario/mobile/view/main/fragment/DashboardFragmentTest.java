/*
 * Robolectric tests of the Dashboards tab in MainUIActivity, logged in as chen. openDashboards
 * starts CrmStandIn, optionally stores three opportunities, builds the activity and clicks the
 * third bottom tab. The tests then read the pie chart, the My dashboards list, a search answered
 * late and the dashboard web pages fetched with the session cookie. find walks the view tree for a
 * TextView with exact text, and tap waits for that text before clicking.
 */
package com.zentario.mobile.view.main.fragment;

import android.content.Intent;
import static com.zentario.mobile.CrmStandIn.click;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieDataSet;
import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Dashboards tab draws the stand-in's dashboards with figures grouped from stored records. */
@RunWith(RobolectricTestRunner.class)
public class DashboardFragmentTest {

    @Test
    public void dashboardsTabDrawsOpportunityAmountsByStage() throws Exception {
        // The three stored opportunities fold into two stages: Proposal 25000 + 5000 = 30000 and
        // Negotiation 12000, with Proposal as the first entry.
        MainUIActivity main = openDashboards(true);
        assertTrue(CrmStandIn.await(() -> {
            CrmStandIn.layOut(main.getWindow().getDecorView());
            PieChart pie = main.findViewById(R.id.new_pie_chart);
            // The chart can exist before its data is set, so a null chart or null data means check
            // again.
            if (pie == null || pie.getData() == null) {
                return false;
            }
            PieDataSet set = pie.getData().getDataSet();
            return set.getEntryCount() == 2 && "Proposal".equals(set.getEntryForIndex(0).getLabel())
                    && set.getEntryForIndex(0).getValue() == 30000f && set.getEntryForIndex(1).getValue() == 12000f;
        }));
    }

    @Test
    public void myDashboardWithoutChartsSaysSo() throws Exception {
        // Called without opportunities; the My dashboards list holds a dashboard with zero charts.
        MainUIActivity main = openDashboards(false);
        tap(main.getWindow().getDecorView(), "我的仪表板");
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(main.getWindow().getDecorView())
                && find(main.getWindow().getDecorView(), "Service desk (no charts yet)") != null));
        View row = find(main.getWindow().getDecorView(), "Service desk (no charts yet)");
        // Climbs from the matching label to the direct child of the RecyclerView, so the click
        // lands on the whole list item rather than the text inside it.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        click(row);
        // Opening a dashboard with no charts shows a toast instead of a page, and the test reads
        // the toast's view for its text.
        assertTrue(CrmStandIn.await(() -> ShadowToast.getLatestToast() != null
                && CrmStandIn.shows(ShadowToast.getLatestToast().getView(), "仪表板数量为0")));
    }

    /** A search of "My dashboards" that finds nothing, answered after the main screen closed, leaves the app running. */
    @Test
    public void aSearchAnsweredAfterTheMainScreenClosedDoesNotCrash() throws Exception {
        CrmStandIn.start();
        // Keeps the ActivityController, unlike openDashboards, because this test must pause, stop
        // and destroy the activity itself.
        org.robolectric.android.controller.ActivityController<MainUIActivity> running =
                Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn("chen")).setup();
        MainUIActivity main = running.get();
        RecyclerView tabs = main.findViewById(R.id.bottom_tab);
        CrmStandIn.await(() -> CrmStandIn.layOut(tabs) && CrmStandIn.shows(tabs, "Dashboards"));
        CrmStandIn.managerHome(main);
        click(tabs.findViewHolderForAdapterPosition(2).itemView);
        tap(main.getWindow().getDecorView(), "我的仪表板");
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(main.getWindow().getDecorView())
                && find(main.getWindow().getDecorView(), "Service desk (no charts yet)") != null));
        // The list page is a child fragment, so the child manager of each top-level fragment is
        // searched; the last DashboardListFragment found is kept.
        DashboardListFragment mine = null;
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            for (androidx.fragment.app.Fragment page : f.getChildFragmentManager().getFragments()) {
                if (page instanceof DashboardListFragment) mine = (DashboardListFragment) page;
            }
        }
        // a name no dashboard has, once the first load's refresh has ended
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        TextView search = mine.edit_search;
        search.setText("no such dashboard");
        // Sending the search editor action starts the search, and idling the main looper runs
        // whatever it posts.
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // the reply is on its way when the user leaves
        Thread.sleep(1000);
        // No assertion follows: the test passes if destroying the activity and then running the
        // late reply on the main looper throws nothing.
        running.pause().stop().destroy();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    @Test
    public void theDashboardWebPagesListTheDashboardsAndDrawAChartsGroupsFromStoredRecords() throws Exception {
        MainUIActivity main = openDashboards(true);
        // Waits for the pie chart to exist before the web pages are fetched; this wait's result is
        // not asserted.
        CrmStandIn.await(() -> CrmStandIn.layOut(main.getWindow().getDecorView()) && main.findViewById(R.id.new_pie_chart) != null);
        // the dashboard list page (the way back of a dashboard's web page, rtnURL=weidashboardList.action), in the app's web session
        String root = com.zentario.mobile.manager.UrlManager.getRootUrl();
        String list = fetch(root + "/weidashboardList.action");
        // The chart counts come from the stored dashboards: Sales pipeline has 2 charts and
        // Service desk has 0. The page text is the assertion message, so a failure prints it.
        assertTrue(list, list.contains("Sales pipeline</a> 2 charts, Lin Wei") && list.contains("Service desk (no charts yet)</a> 0 charts"));
        // Takes the text between the first href=" and ">Sales pipeline. For
        // href="a.action?id=7">Sales pipeline it yields a.action?id=7, which is then appended to
        // the root URL.
        String link = list.substring(list.indexOf("href=\"") + 6, list.indexOf("\">Sales pipeline"));
        String detail = fetch(root + "/" + link);
        // The detail page groups the same records as the pie, 30000 for Proposal and 12000 for
        // Negotiation, and links back to the list page.
        assertTrue(detail, detail.contains("<h3>Pipeline by stage</h3>") && detail.contains("<td>Proposal</td><td>30000</td>")
                && detail.contains("<td>Negotiation</td><td>12000</td>") && detail.contains("href=\"weidashboardList.action\""));
    }

    /** Reads a page as the web view does, with the session cookie of the logged-in user. */
    private static String fetch(String url) throws Exception {
        // There is no status check: HttpURLConnection throws from getInputStream on an error
        // status, and that fails the test.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        c.setRequestProperty("Cookie", "binding=" + com.zentario.mobile.manager.RunTimeManager.getInstance().getServerBinding());
        try (java.io.InputStream in = c.getInputStream()) {
            // Reads the whole body and decodes it as UTF-8, whatever charset the response
            // declares.
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** Logs in as chen, whose bottom bar has Dashboards, and taps it. */
    private static MainUIActivity openDashboards(boolean withOpportunities) throws Exception {
        CrmStandIn.start();
        Intent intent = CrmStandIn.logIn("chen");
        // With false nothing is inserted, for tests that only need the dashboard lists.
        if (withOpportunities) {
            CrmStandIn.insert("Opportunity", "{\"name\":\"Harbor cranes\",\"jieduan\":\"Proposal\",\"jine\":\"25000\"}");
            CrmStandIn.insert("Opportunity", "{\"name\":\"Dock lights\",\"jieduan\":\"Negotiation\",\"jine\":\"12000\"}");
            CrmStandIn.insert("Opportunity", "{\"name\":\"Forklifts\",\"jieduan\":\"Proposal\",\"jine\":\"5000\"}");
        }
        MainUIActivity main = Robolectric.buildActivity(MainUIActivity.class, intent).setup().get();
        RecyclerView tabs = main.findViewById(R.id.bottom_tab);
        // Waits for the Dashboards label without asserting the result, then clicks adapter
        // position 2, the third tab.
        CrmStandIn.await(() -> CrmStandIn.layOut(tabs) && CrmStandIn.shows(tabs, "Dashboards"));
        CrmStandIn.managerHome(main);
        // findViewHolderForAdapterPosition needs the tabs laid out, which the wait above did.
        click(tabs.findViewHolderForAdapterPosition(2).itemView);
        return main;
    }

    private static void tap(View root, String text) {
        // Waits until the text is laid out and present, then searches again for the view to click.
        CrmStandIn.await(() -> CrmStandIn.layOut(root) && find(root, text) != null);
        click(find(root, text));
    }

    private static View find(View v, String text) {
        // Matches the whole text exactly, not a substring; contentEquals compares a String with
        // any CharSequence, such as a Spanned.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        // Searches depth-first in child order, so the first match in layout order wins; returns
        // null when no TextView in the tree matches.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
