package com.zentario.mobile.view.main.fragment;

import android.content.Intent;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 9: a user whose home type is the salesman's home (mainPageType commonSaler) gets SalesmanFragment, showing the month's payments received. */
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

}
