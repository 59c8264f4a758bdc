package com.zentario.mobile.view.main.fragment;

import android.content.Intent;
import android.widget.TextView;

import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.activity.NewDraftBoxActivityTest;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import static org.junit.Assert.assertTrue;

/** A user whose home type is the salesman's home (mainPageType commonSaler) gets SalesmanFragment, showing the month's payments received. */
@RunWith(RobolectricTestRunner.class)
public class SalesmanFragmentTest {

    @Test
    public void homeTypeFromTheServerShowsItsFigures() throws Exception {
        CrmStandIn.start();
        Intent main = CrmStandIn.logIn("lee");
        CrmStandIn.insert("Payment", "{\"name\":\"First payment\",\"hkje\":\"15000\",\"hkrq\":\"" + LocalDate.now() + "\"}");
        MainUIActivity activity = Robolectric.buildActivity(MainUIActivity.class, main).setup().get();
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(activity.getWindow().getDecorView())
                && !activity.getSupportFragmentManager().getFragments().isEmpty()
                && activity.getSupportFragmentManager().getFragments().get(0) instanceof SalesmanFragment
                && CrmStandIn.shows(activity.findViewById(R.id.frame), "15,000")));
    }

    @Test
    public void pullWhileOfflineLeavesThePullOnForTheNextOne() throws Exception {
        CrmStandIn.start();
        MainUIActivity activity = Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn("lee")).setup().get();
        // the first load is over: the loading picture gives way to the page
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(activity.getWindow().getDecorView())
                && activity.findViewById(R.id.iv_salesman_loading) != null && !activity.findViewById(R.id.iv_salesman_loading).isShown()
                && activity.findViewById(R.id.fl_refresh).isShown()));
        PtrFrameLayout pull = activity.findViewById(R.id.fl_refresh);
        NewDraftBoxActivityTest.network(false);
        // a pull: the lists come from the cache at once, and the page takes a second pull afterwards
        pull.autoRefresh();
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(activity.getWindow().getDecorView()) && pull.isEnabled()));
    }

}
