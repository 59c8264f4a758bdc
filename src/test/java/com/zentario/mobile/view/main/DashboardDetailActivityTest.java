/*
 * Opens dashboards by id after logging in as a user with dashboards, and checks two things.
 * Recreating the activity, as on a screen turn, must leave exactly one dashboard fragment.
 * Pressing refresh on a summary card must show a figure that counts a record added after the page
 * first loaded. figure searches the view tree for the card's number.
 */
package com.zentario.mobile.view.main;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.main.fragment.DashboardDetailFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static com.zentario.mobile.CrmStandIn.click;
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
        // The dashboard loads after setup, so the test waits until layout has produced the pie
        // chart.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(controller.get().getWindow().getDecorView())
                && controller.get().findViewById(R.id.new_pie_chart) != null));
        // recreate destroys and rebuilds the activity as a screen turn does; the fragment manager
        // restores saved fragments, so also adding a new one would leave two.
        controller.recreate();
        CrmStandIn.await(() -> CrmStandIn.layOut(controller.get().getWindow().getDecorView())
                && controller.get().findViewById(R.id.new_pie_chart) != null);
        // The count covers fragments of any state, so a second restored or added dashboard fails
        // the check.
        assertEquals(1, controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DashboardDetailFragment).count());
    }

    @Test
    public void refreshingASummaryCardShowsTheNewFigure() throws Exception {
        CrmStandIn.start();
        CrmStandIn.logIn("chen");
        CrmStandIn.insert("Opportunity", "{\"name\":\"Harbor cranes\",\"jieduan\":\"Proposal\",\"jine\":\"25000\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DashboardDetailActivity.class);
        intent.putExtra("id", "dsb2026000000000004");
        intent.putExtra("name", "Headline figures");
        DashboardDetailActivity detail = Robolectric.buildActivity(DashboardDetailActivity.class, intent).setup().get();
        View root = detail.getWindow().getDecorView();
        // The one inserted opportunity gives 25000; after the second insert of 5000 and a refresh,
        // the card must read 25000 + 5000 = 30000. startsWith allows text after the number.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && figure(root).startsWith("25000")));
        CrmStandIn.insert("Opportunity", "{\"name\":\"Forklifts\",\"jieduan\":\"Proposal\",\"jine\":\"5000\"}");
        click(detail.findViewById(R.id.iv_forecast_refreshing));
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && figure(root).startsWith("30000")));
    }

    /** The figure the summary card shows, or "" while it shows none. */
    private static String figure(View v) {
        if (v.getId() == R.id.tvNum && v instanceof TextView) {
            return ((TextView) v).getText().toString();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String found = figure(((ViewGroup) v).getChildAt(i));
                if (!found.isEmpty()) {
                    return found;
                }
            }
        }
        return "";
    }
}
