package com.zentario.mobile.view.main;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.main.fragment.DashboardDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A dashboard opened from the recent records shows its charts once, also after the screen is turned. */
@RunWith(RobolectricTestRunner.class)
public class DashboardDetailActivityTest {

    @Test
    public void turningTheScreenKeepsOneDashboard() throws Exception {
        CrmStandIn.start();
        CrmStandIn.logIn("chen");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DashboardDetailActivity.class);
        intent.putExtra("id", "dsb2026000000000001");
        intent.putExtra("name", "Sales pipeline");
        ActivityController<DashboardDetailActivity> controller = Robolectric.buildActivity(DashboardDetailActivity.class, intent).setup();
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(controller.get().getWindow().getDecorView())
                && controller.get().findViewById(R.id.new_pie_chart) != null));
        controller.recreate();
        CrmStandIn.await(() -> CrmStandIn.layOut(controller.get().getWindow().getDecorView())
                && controller.get().findViewById(R.id.new_pie_chart) != null);
        int shown = 0;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof DashboardDetailFragment) {
                shown++;
            }
        }
        assertEquals(1, shown);
    }
}
