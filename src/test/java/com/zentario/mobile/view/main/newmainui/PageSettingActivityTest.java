/*
 * Drives the bottom-bar editor end to end: from the main screen's 'more' cell it opens
 * PageSettingActivity, removes Tasks, checks that the save is refused with a notice, adds Contacts
 * from the pager and saves again, which finishes the main screen. A fresh login then has to
 * rebuild the bar from what was saved, with Me in the third cell, Contacts in the fourth and no
 * Tasks. tap() is used for every press so each click reaches the cell that listens and the main
 * loop turns afterwards.
 */
package com.zentario.mobile.view.main.newmainui;

import android.content.Intent;
import static com.zentario.mobile.CrmStandIn.click;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user takes Tasks off the bottom bar and puts Contacts on it from the Sales group under "more"; the next start shows that bar. */
@RunWith(RobolectricTestRunner.class)
public class PageSettingActivityTest {

    @Test
    public void theChosenBottomBarIsSavedAndComesBackOnTheNextStart() throws Exception {
        CrmStandIn.start();
        MainUIActivity main = Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup().get();
        RecyclerView tabs = main.findViewById(R.id.bottom_tab);
        String more = main.getString(R.string.gengduo);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(tabs) && CrmStandIn.shows(tabs, more)));
        tap(CrmStandIn.showing(tabs, more));
        // Setup may have queued other started activities; they are drained one by one until the
        // editor's intent comes up.
        Intent open = shadowOf(main).getNextStartedActivity();
        while (!PageSettingActivity.class.getName().equals(open.getComponent().getClassName())) {
            open = shadowOf(main).getNextStartedActivity();
        }
        PageSettingActivity page = Robolectric.buildActivity(PageSettingActivity.class, open).setup().get();
        View root = page.getWindow().getDecorView();
        RecyclerView bar = page.findViewById(R.id.rvTop);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && CrmStandIn.shows(bar, "Tasks") && CrmStandIn.shows(root, "Contacts")));

        // The order matters: tvSet first, then the Tasks cell, then tvSave, and that save with
        // Tasks gone must be refused.
        tap(page.findViewById(R.id.tvSet));
        tap(CrmStandIn.showing(bar, "Tasks"));
        tap(page.findViewById(R.id.tvSave));
        // three menus are too few for the bar
        TextView notice = ShadowToast.getLatestToast().getView().findViewById(R.id.white_crying_face_titles);
        assertEquals(page.getString(R.string.only_4_menus_can_be_displayed_add), notice.getText().toString());
        // Laid out again so the pager's Contacts cell has a size and is found as shown before it
        // is tapped.
        assertTrue(CrmStandIn.layOut(root));
        tap(CrmStandIn.showing(page.findViewById(R.id.mViewPager), "Contacts"));
        tap(page.findViewById(R.id.tvSave));
        // A successful save finishes the main screen, so waiting on isFinishing confirms the
        // second save went through.
        assertTrue(CrmStandIn.await(main::isFinishing));

        MainUIActivity next = Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup().get();
        RecyclerView saved = next.findViewById(R.id.bottom_tab);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(saved) && CrmStandIn.shows(saved, more)));
        // Children 2 and 3 are the third and fourth cells of the rebuilt bar.
        assertTrue(CrmStandIn.shows(saved.getChildAt(2), "Me"));
        assertTrue(CrmStandIn.shows(saved.getChildAt(3), "Contacts"));
        assertFalse(CrmStandIn.shows(saved, "Tasks"));
    }

    /** Taps the cell that holds the view, then lets the main loop turn (the view binder's double-tap guard). */
    private static void tap(View v) {
        // Climbs from the labelled view to the first ancestor with a click listener, the cell
        // itself; clicking the bare label would do nothing.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
