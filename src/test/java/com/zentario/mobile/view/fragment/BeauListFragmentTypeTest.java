package com.zentario.mobile.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Job 11: the Accounts tab lists the records the server holds, with their list fields. */
@RunWith(RobolectricTestRunner.class)
public class BeauListFragmentTypeTest {

    @Test
    public void accountsTabListsTheStoredRecords() throws Exception {
        CrmStandIn.start();
        MainUIActivity main = Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup().get();
        CrmStandIn.insert("Account", "{\"name\":\"Acme Ltd\",\"industry\":\"Retail\"}");
        RecyclerView tabs = main.findViewById(R.id.bottom_tab);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(tabs) && tabs.getChildCount() > 1));
        tabs.getChildAt(1).performClick();
        View frame = main.findViewById(R.id.frame);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(main.getWindow().getDecorView()) && CrmStandIn.shows(frame, "Acme Ltd") && CrmStandIn.shows(frame, "Retail")));
    }
}
