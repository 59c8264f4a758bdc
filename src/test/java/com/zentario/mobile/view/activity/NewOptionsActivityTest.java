/*
 * Checks the object screen for accounts and the searchable list it leads to, using data stored in
 * CrmStandIn. The test stores 17 accounts named Firm A to Firm Q, pauses, then stores Acme Ltd. It
 * builds NewOptionsActivity with the extras the menu passes and expects 18 recent records. Tapping
 * the search field starts BeauListActivity, where a search with no match and then one matching the
 * 17 firms are checked through the count text. Pulling the list's SmartRefreshLayout then loads
 * the second page, and refreshLayout finds that layout by walking the view tree depth first.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import static com.zentario.mobile.CrmStandIn.click;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An object's screen from the menu lists its recent records; its search opens the list, which finds by keyword and loads the next page when pulled up. */
@RunWith(RobolectricTestRunner.class)
public class NewOptionsActivityTest {

    @Test
    public void searchFromTheObjectScreenThenLoadTheNextPage() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        for (int i = 0; i < 17; i++) {
            CrmStandIn.insert("Account", "{\"name\":\"Firm " + (char) ('A' + i) + "\"}");
        }
        // The one-second pause stores Acme Ltd a second after the firms.
        Thread.sleep(1000);
        CrmStandIn.insert("Account", "{\"name\":\"Acme Ltd\"}");
        // as the menu opens an object's screen (MenuManager.enterMenuDetailOrList)
        NewOptionsActivity options = Robolectric.buildActivity(NewOptionsActivity.class, new Intent().putExtra("extra.id", "account")
                .putExtra("extra.name", "Account").putExtra("extra.url", UrlManager.getManager().getNewRecordUrl("001"))).setup().get();
        View root = options.getWindow().getDecorView();
        ListView recent = options.findViewById(R.id.option_listview);
        // until is given the root to lay out while it polls; the list must hold all 18 records,
        // firm rows included.
        assertTrue(CrmStandIn.until(root, () -> recent.getAdapter() != null && recent.getAdapter().getCount() == 18 && CrmStandIn.shows(recent, "Firm")));

        click(options.findViewById(R.id.et_search_content));
        BeauListActivity list = Robolectric.buildActivity(BeauListActivity.class, shadowOf(options).getNextStartedActivity()).setup().get();
        View screen = list.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(screen, () -> CrmStandIn.shows(screen, "Acme Ltd")));
        TextView search = list.findViewById(R.id.et_search_content12);
        TextView count = list.findViewById(R.id.toutextviewbeau);
        // a keyword no record holds: the list says it has no item
        search.setText("zzz");
        // IME_ACTION_SEARCH passed to onEditorAction stands for the keyboard's search key.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(CrmStandIn.until(screen, () -> count.getText().toString().startsWith("0 item")));
        search.setText("firm");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Once "firm" matches the 17 firms, the count starts with "15+", so the first page holds
        // 15 and the other 2 wait for the next page; Acme Ltd must have left the rows.
        assertTrue(CrmStandIn.until(screen, () -> !CrmStandIn.shows(screen, "Acme Ltd") && count.getText().toString().startsWith("15+")));

        // pulled up at the end of the first page: the other 2 firms follow
        ListView rows = list.findViewById(R.id.testsss);
        // Selecting the last row scrolls the list to its end, where a pull up can load more.
        rows.setSelection(rows.getAdapter().getCount() - 1);
        CrmStandIn.layOut(screen);
        CrmStandIn.pull(refreshLayout(screen), 600, 300);
        assertTrue(CrmStandIn.until(screen, () -> count.getText().toString().startsWith("17 ")));
        // Header views are included in the adapter's count, so they are subtracted to leave 17
        // record rows: 15 from the first page plus 2 from the second.
        assertEquals(17, rows.getAdapter().getCount() - rows.getHeaderViewsCount());
    }

    private static SmartRefreshLayout refreshLayout(View v) {
        // The search is depth first: it checks the view itself, then each child in order, and
        // returns the first match. A view that is not a ViewGroup skips the loop and gives null.
        if (v instanceof SmartRefreshLayout) {
            return (SmartRefreshLayout) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            SmartRefreshLayout found = refreshLayout(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
