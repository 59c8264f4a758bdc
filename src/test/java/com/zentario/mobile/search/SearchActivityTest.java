/*
 * Checks the home page's cross-object search under Robolectric. The test inserts records through
 * CrmStandIn, taps the search icon on the main screen and drives SearchActivity's box and search
 * button. Results come back in an ExpandableListView with a group row per object. Two helpers read
 * the view tree: shown finds the visible view with an id, and counts checks the groups' hit counts
 * in order. A tapped hit must start BeauInfoActivity with the record's id.
 */
package com.zentario.mobile.search;

import android.content.Intent;
import static com.zentario.mobile.CrmStandIn.click;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A word is searched across objects from the home page's search; each object's hits come with their count; a hit opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void aWordIsFoundAcrossObjectsWithCounts() throws Exception {
        CrmStandIn.start();
        MainUIActivity main = Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup().get();
        // Three names contain "Acme", two Accounts and one Contact, while Borealis does not; this
        // gives the expected group counts 2 and 1 and one record that must stay out of the hits.
        String acme = CrmStandIn.insert("Account", "{\"name\":\"Acme Ltd\"}");
        CrmStandIn.insert("Account", "{\"name\":\"Acme Trading\"}");
        CrmStandIn.insert("Contact", "{\"name\":\"Ann Acme\"}");
        CrmStandIn.insert("Account", "{\"name\":\"Borealis\"}");
        // The icon is looked up and clicked on each check until the main screen has started an
        // activity; peek leaves that intent queued for the next line.
        assertTrue(CrmStandIn.await(() -> {
            View search = shown(main.getWindow().getDecorView(), R.id.imgSearchView);
            if (search != null) click(search);
            return shadowOf(main).peekNextStartedActivity() != null;
        }));
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        TextView box = screen.findViewById(R.id.et_search_content);
        box.setText("A");
        click(screen.findViewById(R.id.search_right));
        // A one-letter entry such as "A" is refused with this toast instead of being searched.
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        box.setText("Acme");
        click(screen.findViewById(R.id.search_right));
        ExpandableListView hits = screen.findViewById(R.id.search_ExpandableListViewlist);
        // Layout is rerun on each check so the list's child rows exist for shows and counts to
        // read.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(screen.getWindow().getDecorView()) && hits.getVisibility() == View.VISIBLE
                && CrmStandIn.shows(hits, "Acme Trading") && CrmStandIn.shows(hits, "Ann Acme") && counts(hits, "2", "1")));
        assertTrue(CrmStandIn.shows(hits, "Acme Ltd") && !CrmStandIn.shows(hits, "Borealis"));
        View hit = null;
        // The loop keeps the search_child view of the last visible row showing "Acme Ltd"; that
        // view is what gets tapped.
        for (int i = 0; i < hits.getChildCount(); i++) {
            if (CrmStandIn.shows(hits.getChildAt(i), "Acme Ltd")) hit = hits.getChildAt(i).findViewById(R.id.search_child);
        }
        click(hit);
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(BeauInfoActivity.class.getName(), open.getComponent().getClassName());
        // The "web" extra must carry the id returned when Acme Ltd was inserted.
        assertEquals(acme, open.getStringExtra("web"));
    }

    /** The shown view with this id (the home page's title bar among the main screen's pages). */
    private static View shown(View v, int id) {
        // Several pages of the main screen can hold a view with this id; requiring isShown picks
        // the one on the visible page, searching depth-first.
        if (v.getId() == id && v.isShown()) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                View found = shown(((android.view.ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Whether the group rows show these counts, in order. */
    private static boolean counts(ExpandableListView hits, String... expected) {
        // n counts expected values matched in order; rows without search_group_num are skipped,
        // and a count that differs from the next expected one is passed over.
        int n = 0;
        for (int i = 0; i < hits.getChildCount(); i++) {
            TextView num = hits.getChildAt(i).findViewById(R.id.search_group_num);
            if (num != null && n < expected.length && expected[n].equals(num.getText().toString())) n++;
        }
        // For group rows reading 2 then 1, n reaches 2 and the result is true; for 1 then 2, only
        // "2" matches, n ends at 1 and the result is false.
        return n == expected.length;
    }
}
