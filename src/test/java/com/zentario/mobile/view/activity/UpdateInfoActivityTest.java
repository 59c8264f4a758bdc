/*
 * Opens the Me tab, starts UpdateInfoActivity from its edit icon and saves a new phone and e-mail.
 * A first save with an e-mail lacking a dotted domain must show the format toast and leave the
 * screen open. A fresh MainUIActivity then reopens Me to confirm the values were stored rather
 * than merely left in the old screen's views. openMe climbs from the tab's label to the bar's
 * direct child, so the tap hits the whole tab item.
 */
package com.zentario.mobile.view.activity;

import android.app.Activity;
import static com.zentario.mobile.CrmStandIn.click;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Me tab shows the user's profile; its edit screen saves a new phone and e-mail, refusing a malformed e-mail first. */
@RunWith(RobolectricTestRunner.class)
public class UpdateInfoActivityTest {

    /** Taps the Me tab of the main screen's bottom bar. */
    private static void openMe(Activity main) throws InterruptedException {
        RecyclerView tabs = main.findViewById(R.id.bottom_tab);
        // The tab bar fills after setup, so the "Me" label is awaited before it is looked up.
        assertTrue(CrmStandIn.until(main.getWindow().getDecorView(), () -> CrmStandIn.showing(tabs, "Me") != null));
        View me = CrmStandIn.showing(tabs, "Me");
        while (me.getParent() != tabs) {
            me = (View) me.getParent();
        }
        click(me);
    }

    @Test
    public void aNewPhoneAndEmailAreSavedFromTheMePage() throws Exception {
        CrmStandIn.start();
        MainUIActivity main = Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup().get();
        View root = main.getWindow().getDecorView();
        openMe(main);
        // The edit icon exists and shows only once the Me page has loaded.
        assertTrue(CrmStandIn.until(root, () -> main.findViewById(R.id.imgEdit) != null && main.findViewById(R.id.imgEdit).isShown()));
        click(main.findViewById(R.id.imgEdit));
        // The edit screen is started for a result, so it is taken from the for-result queue rather
        // than the plain started-activity queue.
        Intent edit = shadowOf(main).getNextStartedActivityForResult().intent;
        UpdateInfoActivity info = Robolectric.buildActivity(UpdateInfoActivity.class, edit).setup().get();
        ((TextView) info.findViewById(R.id.update_info_phone)).setText("021-5550123");
        ((TextView) info.findViewById(R.id.update_info_email)).setText("demo@example");
        // "demo@example" has no dot after the @, which the form rejects before saving.
        click(info.findViewById(R.id.right_text));
        assertEquals(info.getString(R.string.email_format_error), ShadowToast.getTextOfLatestToast());
        // After the rejection the screen stays open, so the e-mail can be corrected and saved
        // again.
        assertFalse(info.isFinishing());
        ((TextView) info.findViewById(R.id.update_info_email)).setText("demo.user@example.com");
        click(info.findViewById(R.id.right_text));
        assertTrue(CrmStandIn.await(info::isFinishing));
        // A second main screen with a new login reads the profile afresh, proving the edit was
        // stored.
        MainUIActivity again = Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup().get();
        View root2 = again.getWindow().getDecorView();
        openMe(again);
        assertTrue(CrmStandIn.until(root2, () -> CrmStandIn.shows(root2, "demo.user@example.com") && CrmStandIn.shows(root2, "021-5550123")));
    }
}
