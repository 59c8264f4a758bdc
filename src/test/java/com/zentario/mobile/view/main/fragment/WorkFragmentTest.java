/*
 * Logs in as chen, stores one task due today, opens the main screen and taps the second bottom tab
 * once the bar shows Work, then waits until the Work page's top grid has a Calendar cell with a
 * visible badge of 1 and the bottom grid shows Opportunities.
 */
package com.zentario.mobile.view.main.fragment;

import android.content.Intent;
import static com.zentario.mobile.CrmStandIn.click;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

/** The Work tab of a user whose bottom bar has it lists the server's work items; the calendar entry counts today's task. */
@RunWith(RobolectricTestRunner.class)
public class WorkFragmentTest {

    @Test
    public void workTabListsItemsWithTodaysCalendarCount() throws Exception {
        CrmStandIn.start();
        Intent main = CrmStandIn.logIn("chen");
        // expiredate is today's date as LocalDate.toString writes it (year-month-day), which makes
        // this the one task the Calendar badge is expected to count.
        CrmStandIn.insert("Task", "{\"subject\":\"Call Harbor Logistics\",\"expiredate\":\"" + LocalDate.now() + "\"}");
        MainUIActivity activity = Robolectric.buildActivity(MainUIActivity.class, main).setup().get();
        RecyclerView tabs = activity.findViewById(R.id.bottom_tab);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(tabs) && CrmStandIn.shows(tabs, "Work")));
        CrmStandIn.managerHome(activity);
        // Adapter position 1 is the second cell of the bar; the wait above lays the bar out, so a
        // holder for that position exists when it is tapped.
        click(tabs.findViewHolderForAdapterPosition(1).itemView);
        assertTrue(CrmStandIn.await(() -> {
            CrmStandIn.layOut(activity.getWindow().getDecorView());
            GridView top = activity.findViewById(R.id.gvTop);
            // The grid is filled only after the tab's data arrives, so a missing, hidden or too
            // short grid returns false and the wait goes on instead of failing on a null or a
            // missing child.
            if (top == null || !top.isShown() || top.getChildCount() < 2) {
                return false;
            }
            // Child 1 is the grid's second cell, the one expected to be Calendar.
            View calendar = top.getChildAt(1);
            return CrmStandIn.shows(calendar, "Calendar") && "1".equals(((TextView) calendar.findViewById(R.id.num_tz)).getText().toString())
                    && calendar.findViewById(R.id.num_tz).getVisibility() == View.VISIBLE
                    && CrmStandIn.shows(activity.findViewById(R.id.gvBottom), "Opportunities");
        }));
    }

}
