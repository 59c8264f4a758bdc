/*
 * Inserts leads or opportunities, waits for a figure in the main screen's briefing to show its
 * count, taps the figure's tile and builds TouChuanBaoBiaoActivity from the started Intent to
 * check which records its table lists. home and drill hold these shared steps. Each test calls
 * start and logIn before inserting, so the records exist when the main screen loads its figures.
 * The last test checks the table's layout: the locked name column sits left of the scrolling cells
 * and is wide enough for its text.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import static com.zentario.mobile.CrmStandIn.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A figure of the home page's briefing drills through to the stored records it counts (queryBriefList). */
@RunWith(RobolectricTestRunner.class)
public class TouChuanBaoBiaoActivityTest {

    /** Logs in, opens the main screen and waits for the briefing's figure to read the count. */
    private static MainUIActivity home(int figure, String count) throws Exception {
        MainUIActivity main = Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup().get();
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(main.getWindow().getDecorView())
                && main.findViewById(figure) != null && CrmStandIn.shows(main.findViewById(figure), count)));
        return main;
    }

    /** Taps the briefing's figure and opens the drill-through it starts; waits for its table to show the text. */
    private static TouChuanBaoBiaoActivity drill(MainUIActivity main, int figure, String text) {
        click(main.findViewById(figure));
        Intent next = shadowOf(main).getNextStartedActivity();
        // The tap must start this drill-through class, not some other screen.
        assertEquals(TouChuanBaoBiaoActivity.class.getName(), next.getComponent().getClassName());
        TouChuanBaoBiaoActivity table = Robolectric.buildActivity(TouChuanBaoBiaoActivity.class, next).setup().get();
        View root = table.getWindow().getDecorView();
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && CrmStandIn.shows(root, text)));
        return table;
    }

    @Test
    public void theWeeksNewLeadsFigureListsTheLeads() throws Exception {
        CrmStandIn.start();
        CrmStandIn.logIn();
        CrmStandIn.insert("Lead", "{\"name\":\"Harbor Lead One\"}");
        // One inserted lead makes the week's new-lead count "1"; the figure read is
        // tv_add_potential_num, while drill taps its tile qianzaokehu.
        MainUIActivity main = home(R.id.tv_add_potential_num, "1");
        drill(main, R.id.qianzaokehu, "Harbor Lead One");
    }

    @Test
    public void theWonFigureListsTheWonOpportunitiesOnly() throws Exception {
        CrmStandIn.start();
        CrmStandIn.logIn();
        String today = LocalDate.now().toString();
        // Both deals close today, but only the Closed Won one should be counted and listed; the
        // Closed Lost one is the control.
        CrmStandIn.insert("Opportunity", "{\"name\":\"Quay cranes\",\"jieduan\":\"Closed Won\",\"jine\":\"9000\",\"jsrq\":\"" + today + "\"}");
        CrmStandIn.insert("Opportunity", "{\"name\":\"Quay lights\",\"jieduan\":\"Closed Lost\",\"jine\":\"3000\",\"jsrq\":\"" + today + "\"}");
        MainUIActivity main = home(R.id.tv_chance, "Opportunities");
        // Tapping tv_chance switches the briefing to its opportunity figures, after which the won
        // count should read "1".
        click(main.findViewById(R.id.tv_chance));
        assertTrue(CrmStandIn.await(() -> CrmStandIn.shows(main.findViewById(R.id.tv_chance_win_num), "1")));
        TouChuanBaoBiaoActivity table = drill(main, R.id.yingdanjihuishu, "Quay cranes");
        // The lost deal must not appear anywhere in the drill-through window.
        assertFalse(CrmStandIn.shows(table.getWindow().getDecorView(), "Quay lights"));
    }

    @Test
    public void theLockedNameColumnStandsLeftOfTheScrollingCells() throws Exception {
        CrmStandIn.start();
        CrmStandIn.logIn();
        CrmStandIn.insert("Lead", "{\"name\":\"Harbor Lead Two\",\"company\":\"Harbor Works\"}");
        View root = drill(home(R.id.tv_add_potential_num, "1"), R.id.qianzaokehu, "Harbor Works").getWindow().getDecorView();
        TextView name = (TextView) CrmStandIn.showing(root, "Harbor Lead Two");
        View company = CrmStandIn.showing(root, "Harbor Works");
        // Each array receives the x and y screen coordinates of its view.
        int[] n = new int[2], c = new int[2];
        name.getLocationOnScreen(n);
        company.getLocationOnScreen(c);
        // Widths above 5 show that both cells were measured; example: a name cell at x=0 that is
        // 200 wide needs the company cell at x=200 or more.
        assertTrue(name.getWidth() > 5 && company.getWidth() > 5 && c[0] >= n[0] + name.getWidth());
        // The name cell must be at least as wide as its text, so the name is not clipped.
        assertTrue(name.getWidth() >= name.getPaint().measureText("Harbor Lead Two"));
    }
}
