package com.zentario.mobile.view.main.fragment;

import android.view.View;
import android.view.ViewGroup;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Job 9: the home page adds the components the server names; the recent-records card lists a stored record. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void homeShowsTheServersComponentsWithRecentRecords() throws Exception {
        CrmStandIn.start();
        android.content.Intent main = CrmStandIn.logIn();
        CrmStandIn.insert("Account", "{\"name\":\"Harbor Logistics\"}");
        MainUIActivity activity = Robolectric.buildActivity(MainUIActivity.class, main).setup().get();
        View home = activity.findViewById(R.id.frame);
        assertTrue(CrmStandIn.await(() -> {
            CrmStandIn.layOut(activity.getWindow().getDecorView());
            ViewGroup modules = activity.findViewById(R.id.ll_module_container);
            return modules != null && modules.getChildCount() == 3 && CrmStandIn.shows(home, "Harbor Logistics");
        }));
    }
}
