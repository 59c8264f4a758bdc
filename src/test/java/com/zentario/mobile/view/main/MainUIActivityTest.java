/*
 * Robolectric tests that build MainUIActivity from the intent CrmStandIn.logIn returns, after
 * CrmStandIn.start, and check what it shows. Each check goes through CrmStandIn.await with a
 * condition that lays views out before reading them. The await result is asserted, so a condition
 * that never holds fails the test. Activities started by taps are read from Robolectric's shadow,
 * and for the avatar they are built from the captured intent to check the page it opens.
 */
package com.zentario.mobile.view.main;

import android.app.Activity;
import static com.zentario.mobile.CrmStandIn.click;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.activity.TaoYijiFragActivity;
import com.zentario.mobile.view.fragment.MenuRightFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen's bottom tabs, title-bar shortcuts and 'more' entries. */
@RunWith(RobolectricTestRunner.class)
public class MainUIActivityTest {

    @Test
    public void bottomTabsAreTheServersMenu() throws Exception {
        // In all three tests start runs before logIn, and the activity is built from the intent
        // logIn returns.
        CrmStandIn.start();
        MainUIActivity main = Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup().get();
        RecyclerView tabs = main.findViewById(R.id.bottom_tab);
        // The tab labels arrive after setup, so the first check waits and lays the RecyclerView
        // out on each try; once Accounts shows, the other two labels are checked without waiting.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(tabs) && CrmStandIn.shows(tabs, "Accounts")));
        assertTrue(CrmStandIn.shows(tabs, "Tasks") && CrmStandIn.shows(tabs, "Me"));
    }

    @Test
    public void titleBarAvatarOpensMyPageAndMenuOpensTheSideMenu() throws Exception {
        CrmStandIn.start();
        MainUIActivity main = Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup().get();
        // Waits until the title bar inside frame has its left image, so the click below finds a
        // laid-out bar.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(main.getWindow().getDecorView())
                && main.findViewById(R.id.frame).findViewById(R.id.left_image) != null));
        View frame = main.findViewById(R.id.frame);
        // the avatar sits in the bar's left part, which takes the tap
        click(frame.findViewById(R.id.left_layout));
        // The tap starts an activity rather than switching tabs; the intent's KEYWORD extra is
        // compared as an opaque string.
        Intent mine = shadowOf(main).getNextStartedActivity();
        assertEquals("zentario_mobile_004", mine.getStringExtra("KEYWORD"));
        // Building the target activity from the very intent that was started shows where the tap
        // leads: a page naming the logged-in user.
        Activity page = Robolectric.buildActivity(TaoYijiFragActivity.class, mine).setup().get();
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(page.getWindow().getDecorView())
                && CrmStandIn.shows(page.getWindow().getDecorView(), "demo@example.com")));
        click(frame.findViewById(R.id.right_image));
        // The side menu is checked through the fragment in its container, and it is waited for
        // because the fragment transaction may not have run yet.
        assertTrue(CrmStandIn.await(() -> main.getSupportFragmentManager().findFragmentById(R.id.id_Right_menu_frame) instanceof MenuRightFragment));
    }

    @Test
    public void moreTabEntryOpensInTheMainScreen() throws Exception {
        CrmStandIn.start();
        Intent intent = CrmStandIn.logIn();
        // The record is stored before openMore, so the list that the entry opens has Harbor cranes
        // to show.
        CrmStandIn.insert("Opportunity", "{\"name\":\"Harbor cranes\",\"jieduan\":\"Proposal\",\"jine\":\"25000\"}");
        // the 'more' screen hands the picked entry back to the running main screen (its launch mode)
        MainUIActivity main = CrmStandIn.openMore(intent, "Opportunities");
        // the opportunities list, with its new button, in place of the home page (which names recent records too)
        View frame = main.findViewById(R.id.frame);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(main.getWindow().getDecorView()) && CrmStandIn.shows(frame, "Harbor cranes")
                && frame.findViewById(R.id.new_xj) != null && frame.findViewById(R.id.new_xj).isShown()));
    }
}
