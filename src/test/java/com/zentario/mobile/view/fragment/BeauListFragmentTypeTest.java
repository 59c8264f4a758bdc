/*
 * Tests for the account and contact lists, driven through Robolectric against a server seeded with
 * records. Most tests open MainUIActivity, tap the second bottom tab and read the rows in the main
 * frame through names, which joins the visible row names with commas. One test routes the sort
 * screen's result back to the main screen. Another narrows the rows with the view popup opened
 * from the list's title. The contact tests build BeauListActivity directly with the extras it
 * reads and check what it does on return after a save and when its server cannot be reached.
 */
package com.zentario.mobile.view.fragment;

import android.content.Intent;
import static com.zentario.mobile.CrmStandIn.click;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.activity.BeauListActivity;
import com.zentario.mobile.view.activity.BeauSortActivity;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Accounts tab lists the records the server holds, with their list fields, and charts them. */
@RunWith(RobolectricTestRunner.class)
public class BeauListFragmentTypeTest {

    /**
     * Two Retail accounts and one Technology account feed the chart's per-industry counts.
     */
    @Test
    public void accountsTabListsAndChartsTheStoredRecords() throws Exception {
        CrmStandIn.start();
        // The main screen is built before the inserts; the accounts are read only once the tab is
        // opened.
        MainUIActivity main = Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup().get();
        CrmStandIn.insert("Account", "{\"name\":\"Acme Ltd\",\"industry\":\"Retail\"}");
        CrmStandIn.insert("Account", "{\"name\":\"Globex Corp\",\"industry\":\"Retail\"}");
        CrmStandIn.insert("Account", "{\"name\":\"Initech\",\"industry\":\"Technology\"}");
        RecyclerView tabs = main.findViewById(R.id.bottom_tab);
        // The tab bar fills in after layout, so the test waits until a second tab exists.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(tabs) && tabs.getChildCount() > 1));
        // The second tab is the account list.
        click(tabs.getChildAt(1));
        View frame = main.findViewById(R.id.frame);
        // Waits until the rows, the industry field and the chart's data have all loaded.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(main.getWindow().getDecorView()) && CrmStandIn.shows(frame, "Acme Ltd") && CrmStandIn.shows(frame, "Retail")
                && frame.findViewById(R.id.new_x_bar_chart) != null && ((BarChart) frame.findViewById(R.id.new_x_bar_chart)).getBarData() != null));

        // the view's chart counts the accounts by industry: Manufacturing, Retail, Services, Technology
        BarChart chart = frame.findViewById(R.id.new_x_bar_chart);
        assertTrue(CrmStandIn.shows(frame, "Account by Industry"));
        // Index 1 is Retail with two accounts; index 3 below is Technology with one.
        assertEquals(2f, chart.getBarData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0f);
        assertEquals(1f, chart.getBarData().getDataSetByIndex(0).getEntryForIndex(3).getY(), 0f);

    }

    @Test
    public void sortByNameOrdersTheRows() throws Exception {
        CrmStandIn.start();
        MainUIActivity main = Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup().get();
        // Inserted out of alphabetical order, so only a sort can put them in order.
        for (String name : new String[]{"Acme Ltd", "Initech", "Globex Corp"}) {
            CrmStandIn.insert("Account", "{\"name\":\"" + name + "\"}");
        }
        RecyclerView tabs = main.findViewById(R.id.bottom_tab);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(tabs) && tabs.getChildCount() > 1));
        click(tabs.getChildAt(1));
        View frame = main.findViewById(R.id.frame);
        // Waits for the first rows before checking their order.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(main.getWindow().getDecorView()) && !names(frame).isEmpty()));
        // Checks the order is not already ascending, so the final check shows the sort changed it.
        assertFalse(names(frame).startsWith("Acme Ltd,Globex Corp"));

        // This button opens the sort screen for a result.
        click(frame.findViewById(R.id.menu_add_iconbeau2));
        ShadowActivity.IntentForResult sort = shadowOf(main).getNextStartedActivityForResult();
        BeauSortActivity sorts = Robolectric.buildActivity(BeauSortActivity.class, sort.intent).setup().get();
        ListView fields = sorts.findViewById(R.id.listview);
        // Lays out the sort screen so its field rows exist as children.
        CrmStandIn.layOut(sorts.getWindow().getDecorView());
        // the first tap picks the name field (descending, as the list is), the second turns it ascending
        fields.performItemClick(fields.getChildAt(0), 0, 0);
        fields.performItemClick(fields.getChildAt(0), 0, 0);
        // clickFn is called directly with a null view; the result it leaves is handed back on the
        // next line.
        sorts.clickFn(null);
        // Routes the sort screen's result to the main screen, as the system would through
        // onActivityResult.
        shadowOf(main).receiveResult(sort.intent, shadowOf(sorts).getResultCode(), shadowOf(sorts).getResultIntent());

        // In ascending order by name the rows start with the two names checked above.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(main.getWindow().getDecorView())
                && names(frame).startsWith("Acme Ltd,Globex Corp")));
    }

    @Test
    public void viewPopupNarrowsTheList() throws Exception {
        CrmStandIn.start();
        Intent home = CrmStandIn.logIn();
        // Two accounts are left to the default owner, the logged-in user.
        CrmStandIn.insert("Account", "{\"name\":\"Acme Ltd\"}");
        CrmStandIn.insert("Account", "{\"name\":\"Initech\"}");
        // This account's owner is another user id, so "My Account" must drop it.
        CrmStandIn.insert("Account", "{\"name\":\"Globex Corp\",\"ownerid\":\"00520260000000000002\"}");
        MainUIActivity main = Robolectric.buildActivity(MainUIActivity.class, home).setup().get();
        RecyclerView tabs = main.findViewById(R.id.bottom_tab);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(tabs) && tabs.getChildCount() > 1));
        click(tabs.getChildAt(1));
        View frame = main.findViewById(R.id.frame);
        View root = main.getWindow().getDecorView();
        // Waits for the full list, which has both an excluded and a kept account.
        assertTrue(CrmStandIn.until(root, () -> CrmStandIn.shows(frame, "Globex Corp") && names(frame).contains("Acme Ltd")));

        // the title opens the list's views; "My Account" keeps the demo user's own accounts
        View list = null;
        // Only the visible account list fragment is used, since other list fragments can be
        // attached too.
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof BeauListFragmentType && f.isVisible()) list = f.getView();
        }
        click(list.findViewById(R.id.headerbar).findViewById(R.id.header_title));
        // The popup's content view is searched for the view entry.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(CrmStandIn.until(popup, () -> CrmStandIn.showing(popup, "My Account") != null));
        View mine = CrmStandIn.showing(popup, "My Account");
        while (mine.getParent() != popup.findViewById(R.id.lvRiskArea)) mine = (View) mine.getParent();
        click(mine);
        // The other user's account is gone while both of the user's own remain.
        assertTrue(CrmStandIn.until(root, () -> !names(frame).contains("Globex Corp") && names(frame).contains("Acme Ltd")
                && names(frame).contains("Initech")));
    }

    /** Back on the Contact list after a contact is saved, the list says so once and the save reloads it once. */
    @Test
    public void savedContactIsAnnouncedOnReturn() throws Exception {
        // Opens the Contact list once the newly saved contact shows in it.
        BeauListActivity list = openContactsWithJaneDoe();
        View screen = list.getWindow().getDecorView();
        // what the new-record page leaves on saving "Jane Doe" (WebFragment), then the list shows again
        RunTimeManager.setUserName("Jane Doe");
        RunTimeManager.setIsbaocun(true);
        BeauListFragmentType fragment = (BeauListFragmentType) list.getSupportFragmentManager().getFragments().get(0);
        // Marks the list as visible again, which is when it reads those values.
        fragment.setUserVisibleHint(true);
        TextView hint = fragment.getView().findViewById(R.id.message);
        assertTrue(hint.isShown());
        // The message is the lianxirens string, the name in quotes, then the yibaocun string.
        assertEquals(list.getString(R.string.lianxirens) + "\"Jane Doe\"" + list.getString(R.string.yibaocun), hint.getText().toString());
        // The flag is cleared once read, so the message is not shown again.
        assertFalse(RunTimeManager.getInstance().getIsBaocun());
    }

    /** With the server out of reach, a tap on create gets no answer: the create button is given back for another try. */
    @Test
    public void createIsUsableAgainAfterItsPermissionRequestFails() throws Exception {
        // Opens the same Contact list as above before making the server unreachable.
        BeauListActivity list = openContactsWithJaneDoe();
        View screen = list.getWindow().getDecorView();
        View create = list.findViewById(R.id.new_xj);
        // The address is kept so it can be restored.
        String server = UrlManager.APP_UR;
        // The address is restored in finally, so later requests reach the server even when the
        // check fails.
        UrlManager.APP_UR = "http://127.0.0.1:1";   // the server cannot be reached
        try {
            click(create);
            // The button must come back enabled once the request fails.
            assertTrue(CrmStandIn.until(screen, create::isEnabled));
        } finally {
            UrlManager.APP_UR = server;
        }
    }

    /** Logs in, saves the contact "Jane Doe" and opens the Contact list until it shows her. */
    private static BeauListActivity openContactsWithJaneDoe() throws Exception {
        // Builds the main screen once after the login, before the contact is saved.
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        CrmStandIn.insert("Contact", "{\"name\":\"Jane Doe\"}");
        // The list is opened with its id, name, prefix and the new-record URL for that prefix as
        // extras.
        BeauListActivity list = Robolectric.buildActivity(BeauListActivity.class, new Intent().putExtra("extra.id", "contact")
                .putExtra("extra.name", "Contact").putExtra("prefix", "003").putExtra("extra.url", UrlManager.getManager().getNewRecordUrl("003"))).setup().get();
        View screen = list.getWindow().getDecorView();
        // Waits until the saved contact shows in the list.
        assertTrue(CrmStandIn.until(screen, () -> CrmStandIn.shows(screen, "Jane Doe")));
        return list;
    }

    /** The record names of the list's rows on the screen, in order. */
    private static String names(View frame) {
        // With no list in the frame, the loop stops at once and the result is an empty string.
        ListView rows = frame.findViewById(R.id.testsss);
        StringBuilder b = new StringBuilder();
        // Only rows laid out as children are read, so rows scrolled out of view are not counted.
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            TextView name = rows.getChildAt(i).findViewById(R.id.tvname);
            // Rows without a shown name view are skipped.
            if (name != null && name.isShown()) {
                // Commas go only between names, giving e.g. "A,B" for two rows.
                b.append(b.length() == 0 ? "" : ",").append(name.getText());
            }
        }
        return b.toString();
    }
}
