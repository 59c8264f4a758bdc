package com.zentario.mobile.view.fragment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.main.newmainui.PageSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 48: a member claims an account from the pool the 'more' screen opens. */
@RunWith(RobolectricTestRunner.class)
public class CustomerHighSeasPoolFragmentTest {

    private static final String EAST_POOL = "a6420260000000000001";

    @Test
    public void memberClaimsAnUnallocatedAccount() throws Exception {
        CrmStandIn.start();
        Intent start = CrmStandIn.logIn();
        CrmStandIn.insert("Account", "{\"name\":\"Harbor Foods\",\"marketsea\":\"" + EAST_POOL + "\",\"poolstate\":\"unallocated\"}");
        CrmStandIn.insert("Account", "{\"name\":\"Delta Paper\",\"marketsea\":\"" + EAST_POOL + "\",\"poolstate\":\"unallocated\"}");
        ActivityController<MainUIActivity> controller = Robolectric.buildActivity(MainUIActivity.class, start).setup();
        MainUIActivity main = controller.get();
        RecyclerView tabs = main.findViewById(R.id.bottom_tab);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(tabs) && tabs.getChildCount() == 5));
        tabs.findViewHolderForAdapterPosition(4).itemView.performClick();
        PageSettingActivity more = Robolectric.buildActivity(PageSettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View moreRoot = more.getWindow().getDecorView();
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(moreRoot) && CrmStandIn.showing(moreRoot, "Account Pools") != null));
        tap(CrmStandIn.showing(moreRoot, "Account Pools"));
        controller.newIntent(shadowOf(more).getNextStartedActivity());

        View frame = main.findViewById(R.id.frame);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(frame) && CrmStandIn.shows(frame, "East Region Accounts")
                && frame.findViewById(R.id.mViewPager) != null && list(frame.findViewById(R.id.mViewPager), 0) != null
                && CrmStandIn.shows(list(frame.findViewById(R.id.mViewPager), 0), "Delta Paper")));
        ViewPager pager = frame.findViewById(R.id.mViewPager);
        // an unallocated record is not the member's to open: the code's own notice
        ListView unallocated = list(pager, 0);
        unallocated.performItemClick(unallocated.getChildAt(0), 0, 0);
        assertTrue(CrmStandIn.shows(ShadowToast.getLatestToast().getView(), main.getString(R.string.no_permission_to_view)));

        CrmStandIn.near(unallocated, "Harbor Foods", R.id.imgSelect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(0).getView().findViewById(R.id.tvUserDelete).performClick();
        // the claimed account leaves the unallocated list and is the member's own under 'received'
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(frame) && !CrmStandIn.shows(list(pager, 0), "Harbor Foods")
                && CrmStandIn.shows(list(pager, 1), "Harbor Foods") && CrmStandIn.shows(list(pager, 1), "Demo User")
                && !CrmStandIn.shows(list(pager, 1), "Delta Paper")));
    }

    private static ListView list(ViewPager pager, int tab) {
        if (pager.getAdapter() == null) {
            return null;
        }
        Fragment f = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(tab);
        return f.getView() == null ? null : f.getView().findViewById(R.id.lvData);
    }

    /** Taps the cell that shows the text, as a finger on it would. */
    private static void tap(View v) {
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }
}
