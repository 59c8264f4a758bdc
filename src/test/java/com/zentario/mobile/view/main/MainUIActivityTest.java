package com.zentario.mobile.view.main;

import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Job 7: after the login the main screen fills its bottom tabs from the server's menu (queryBottomButton). */
@RunWith(RobolectricTestRunner.class)
public class MainUIActivityTest {

    @Test
    public void bottomTabsAreTheServersMenu() throws Exception {
        CrmStandIn.start();
        MainUIActivity main = Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup().get();
        RecyclerView tabs = main.findViewById(R.id.bottom_tab);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(tabs) && CrmStandIn.shows(tabs, "Accounts")));
        assertTrue(CrmStandIn.shows(tabs, "Tasks") && CrmStandIn.shows(tabs, "Me"));
    }
}
