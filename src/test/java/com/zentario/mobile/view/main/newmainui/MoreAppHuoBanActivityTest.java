/*
 * Logs in as pat, waits for a bottom bar of exactly five cells and taps the last one, which must
 * start MoreAppHuoBanActivity; that screen is then built from the very intent the main screen
 * sent. The first test waits for a list of more than ten apps that includes Accounts. The second
 * opens the list once, then sets UrlManager.APP_UR to an address nothing answers on and expects a
 * second visit to still show Accounts, restoring the field afterwards.
 */
package com.zentario.mobile.view.main.newmainui;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.zentario.mobile.CrmStandIn.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A partner user (licence type "1") gets the partner's app list from the bottom bar's 'more', with the org's apps. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppHuoBanActivityTest {

    @Test
    public void aPartnerUsersMoreTabOpensThePartnersAppList() throws Exception {
        CrmStandIn.start();
        // pat has the partner licence (the stand-in's users)
        MainUIActivity main = Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn("pat")).setup().get();
        RecyclerView tabs = main.findViewById(R.id.bottom_tab);
        // Both tests wait for exactly five cells, so position 4 below is the last cell of the bar.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(tabs) && tabs.getChildCount() == 5));
        click(tabs.findViewHolderForAdapterPosition(4).itemView);
        // The first started intent is taken as it is, with nothing skipped, so the test needs the
        // tap to be the only start the main screen made after setup.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MoreAppHuoBanActivity.class.getName(), next.getComponent().getClassName());

        MoreAppHuoBanActivity apps = Robolectric.buildActivity(MoreAppHuoBanActivity.class, next).setup().get();
        RecyclerView list = apps.findViewById(R.id.more_recycleview);
        // every app of the org once: the user's own order first, then the groups' (Sales ... Web)
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(apps.getWindow().getDecorView())
                && list.getAdapter().getItemCount() > 10 && CrmStandIn.shows(list, "Accounts")));
    }

    @Test
    public void theListShownLastComesBackWhenTheServerCantBeReached() throws Exception {
        CrmStandIn.start();
        MainUIActivity main = Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn("pat")).setup().get();
        RecyclerView tabs = main.findViewById(R.id.bottom_tab);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(tabs) && tabs.getChildCount() == 5));
        click(tabs.findViewHolderForAdapterPosition(4).itemView);
        Intent next = shadowOf(main).getNextStartedActivity();
        MoreAppHuoBanActivity apps = Robolectric.buildActivity(MoreAppHuoBanActivity.class, next).setup().get();
        RecyclerView list = apps.findViewById(R.id.more_recycleview);
        // The first visit must finish loading here, because what it showed is what the second
        // visit is expected to bring back.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(apps.getWindow().getDecorView()) && CrmStandIn.shows(list, "Accounts")));

        // the next visit can't reach the server
        String server = UrlManager.APP_UR;
        // APP_UR is a static field, so setting it is enough for the next screen's request to go to
        // the unreachable address.
        UrlManager.APP_UR = "http://127.0.0.1:1";
        // try/finally puts the saved value back even when the assertion fails, so later tests
        // reach the usual server again.
        try {
            MoreAppHuoBanActivity again = Robolectric.buildActivity(MoreAppHuoBanActivity.class, next).setup().get();
            RecyclerView shown = again.findViewById(R.id.more_recycleview);
            assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(again.getWindow().getDecorView()) && CrmStandIn.shows(shown, "Accounts")));
        } finally {
            UrlManager.APP_UR = server;
        }
    }
}
