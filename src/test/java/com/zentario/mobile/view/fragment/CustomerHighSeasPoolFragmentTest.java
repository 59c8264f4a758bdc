/*
 * Exercises the account pool pages reached from the main screen's more entry. Accounts are
 * inserted with EAST_POOL as marketsea and a poolstate, the pool is opened through openPool, and
 * each ViewPager tab's lvData list is read through page and list. By where the tests expect each
 * record, tab 0 lists unallocated accounts and tab 1 allocated ones. A claim and a return both
 * select a row's imgSelect and press tvUserDelete on that tab's page; a return then also needs a
 * reason from a dialog.
 */
package com.zentario.mobile.view.fragment;

import android.app.Dialog;
import static com.zentario.mobile.CrmStandIn.click;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account pool the 'more' screen opens: a member claims a record and returns one. */
@RunWith(RobolectricTestRunner.class)
public class CustomerHighSeasPoolFragmentTest {

    /**
     * The value written to every inserted account's marketsea field. The tests expect all such
     * accounts on the pool page that openPool shows.
     */
    private static final String EAST_POOL = "a6420260000000000001";

    @Test
    public void memberClaimsAnUnallocatedAccount() throws Exception {
        CrmStandIn.start();
        Intent start = CrmStandIn.logIn();
        CrmStandIn.insert("Account", "{\"name\":\"Harbor Foods\",\"marketsea\":\"" + EAST_POOL + "\",\"poolstate\":\"unallocated\"}");
        CrmStandIn.insert("Account", "{\"name\":\"Delta Paper\",\"marketsea\":\"" + EAST_POOL + "\",\"poolstate\":\"unallocated\"}");
        View frame = openPool(start);
        ViewPager pager = frame.findViewById(R.id.mViewPager);
        // list(pager, 0) is null until the pager has an adapter and the tab's fragment has a view,
        // so the null check comes before the text check.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(frame) && list(pager, 0) != null && CrmStandIn.shows(list(pager, 0), "Delta Paper")));
        assertTrue(CrmStandIn.shows(frame, "East Region Accounts"));
        // an unallocated record is not the member's to open: the code's own notice
        ListView unallocated = list(pager, 0);
        // Tapping an unallocated row must not open it; a toast shows no_permission_to_view
        // instead.
        unallocated.performItemClick(unallocated.getChildAt(0), 0, 0);
        assertTrue(CrmStandIn.shows(ShadowToast.getLatestToast().getView(), frame.getContext().getString(R.string.no_permission_to_view)));

        // near finds the imgSelect view belonging to the row that shows Harbor Foods. The looper
        // is idled so the selection is applied before tvUserDelete is pressed.
        click(CrmStandIn.near(unallocated, "Harbor Foods", R.id.imgSelect));
        shadowOf(Looper.getMainLooper()).idle();
        // On tab 0 this button claims the selected account.
        click(page(pager, 0).findViewById(R.id.tvUserDelete));
        // the claimed account leaves the unallocated list and is the member's own under 'received'
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(frame) && !CrmStandIn.shows(list(pager, 0), "Harbor Foods")
                && CrmStandIn.shows(list(pager, 1), "Harbor Foods") && CrmStandIn.shows(list(pager, 1), "Demo User")
                && !CrmStandIn.shows(list(pager, 1), "Delta Paper")));
    }

    @Test
    public void aReturnNeedsItsReason() throws Exception {
        CrmStandIn.start();
        Intent start = CrmStandIn.logIn();
        CrmStandIn.insert("Account", "{\"name\":\"Coastal Mills\",\"marketsea\":\"" + EAST_POOL + "\",\"poolstate\":\"allocated\"}");
        View frame = openPool(start);
        ViewPager pager = frame.findViewById(R.id.mViewPager);
        // An allocated account is expected on tab 1.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(frame) && list(pager, 1) != null && CrmStandIn.shows(list(pager, 1), "Coastal Mills")));
        click(CrmStandIn.near(list(pager, 1), "Coastal Mills", R.id.imgSelect));
        shadowOf(Looper.getMainLooper()).idle();
        // On tab 1 the same button opens a dialog of return reasons, and the latest dialog shown
        // is taken as that dialog.
        click(page(pager, 1).findViewById(R.id.tvUserDelete));
        Dialog reasons = ShadowDialog.getLatestDialog();
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(reasons.getWindow().getDecorView())
                && CrmStandIn.showing(reasons.getWindow().getDecorView(), "No budget") != null));
        // no reason chosen: the dialog's own prompt
        click(reasons.findViewById(R.id.tvConfirm));
        // A confirm with no reason selected must show the select_return_reason toast.
        assertTrue(CrmStandIn.shows(ShadowToast.getLatestToast().getView(), frame.getContext().getString(R.string.select_return_reason)));
        shadowOf(Looper.getMainLooper()).idle();
        // A reason is picked and confirm is pressed again, with the looper idled around each step.
        click(CrmStandIn.showing(reasons.getWindow().getDecorView(), "No budget"));
        shadowOf(Looper.getMainLooper()).idle();
        click(reasons.findViewById(R.id.tvConfirm));
        // back in the pool, free to claim
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(frame) && CrmStandIn.shows(list(pager, 0), "Coastal Mills")
                && !CrmStandIn.shows(list(pager, 1), "Coastal Mills")));
    }

    /** The pool chooser takes every pull: each brings the pool's records added since the one before. */
    @Test
    public void theChooserRefreshesOnEachPull() throws Exception {
        CrmStandIn.start();
        View frame = openPool(CrmStandIn.logIn());
        ViewPager pager = frame.findViewById(R.id.mViewPager);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(frame) && list(pager, 0) != null));
        // tvName opens the chooser. The pull goes to the parent of lvChoose.
        click(frame.findViewById(R.id.tvName));
        View chooser = (View) frame.findViewById(R.id.lvChoose).getParent();
        // Each pass inserts one account and then pulls. The second account can appear only if the
        // chooser accepts a second pull and loads again.
        for (String account : new String[]{"Harbor Foods", "Delta Paper"}) {
            CrmStandIn.insert("Account", "{\"name\":\"" + account + "\",\"marketsea\":\"" + EAST_POOL + "\",\"poolstate\":\"unallocated\"}");
            CrmStandIn.pull(chooser, 300, 600);
            assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(frame) && list(pager, 0) != null && CrmStandIn.shows(list(pager, 0), account)));
        }
    }

    /** Opens the account pools from the main screen's 'more' entry, as the user taps; returns the main screen's frame. */
    private static View openPool(Intent start) {
        // openMore returns the main screen; its frame is returned once a ViewPager has appeared
        // inside it.
        View frame = CrmStandIn.openMore(start, "Account Pools").findViewById(R.id.frame);
        assertTrue(CrmStandIn.await(() -> frame.findViewById(R.id.mViewPager) != null));
        return frame;
    }

    private static View page(ViewPager pager, int tab) {
        // Returns null until the pager has an adapter. After that it returns the view of the
        // fragment that getItem gives for the tab, which is null while that fragment has no view.
        if (pager.getAdapter() == null) {
            return null;
        }
        Fragment f = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(tab);
        return f.getView();
    }

    private static ListView list(ViewPager pager, int tab) {
        View page = page(pager, tab);
        // Null when there is no page yet, otherwise the tab's lvData list.
        return page == null ? null : page.findViewById(R.id.lvData);
    }
}
