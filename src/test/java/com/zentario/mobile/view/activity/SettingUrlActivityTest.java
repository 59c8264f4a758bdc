/*
 * Drives the login page's server chooser. setUp clears the "settingurl" preferences, opens
 * LoginNewActivity, taps its server-setting button and builds SettingUrlActivity from the intent
 * that tap started. The add helper opens the add screen for a result, fills in tag and domain,
 * saves, and hands the result back to the list screen, which then probes the address. An address
 * that answers makes the list screen finish with SETTINGURL and TAGNAME stored. One that does not
 * answer leaves the screen open behind the service-error dialog. The delete tests scroll to the
 * last row, where the added entry sits.
 */
package com.zentario.mobile.view.activity;

import android.app.Dialog;
import static com.zentario.mobile.CrmStandIn.click;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.login.LoginNewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choose the login server from the login page: add an address, which is probed and then used. */
@RunWith(RobolectricTestRunner.class)
public class SettingUrlActivityTest {

    private String standIn;
    private SettingUrlActivity setting;

    @Before
    public void setUp() throws Exception {
        standIn = CrmStandIn.start();
        // no server chosen yet, as on a fresh install
        RuntimeEnvironment.getApplication().getSharedPreferences("settingurl", 0).edit().clear().commit();
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        // The list screen is built from the exact intent the login page started, so it gets
        // whatever extras that page passes.
        click(login.findViewById(R.id.login_setting_url));
        setting = Robolectric.buildActivity(SettingUrlActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
    }

    /** Taps 'add' and types the entry on the add screen; the list screen then probes it. */
    private void add(String tag, String domain) {
        click(setting.findViewById(R.id.right_text));
        // The add request's intent is kept so the reply below can be matched to this request.
        ShadowActivity.IntentForResult forAdd = shadowOf(setting).getNextStartedActivityForResult();
        AddSettingUrlActivity add = Robolectric.buildActivity(AddSettingUrlActivity.class, forAdd.intent).setup().get();
        ((TextView) add.findViewById(R.id.add_url_tag)).setText(tag);
        ((TextView) add.findViewById(R.id.add_url_yuming)).setText(domain);
        click(add.findViewById(R.id.right_text));
        assertTrue(add.isFinishing());
        // Results are not delivered between activities built one by one, so the add screen's
        // result is passed on by hand; receiving it is what starts the probe.
        shadowOf(setting).receiveResult(forAdd.intent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
    }

    /**
     * Polled through await, because the probe's reply arrives later than the add.
     */
    private boolean errorShows() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() && CrmStandIn.shows(d.getWindow().getDecorView(), setting.getString(R.string.service_error_content));
    }

    @Test
    public void anAddedAddressThatAnswersBecomesTheLoginServer() {
        add("Office CRM", standIn.replace("http://", "") + "/");
        assertTrue(CrmStandIn.await(setting::isFinishing));
        assertEquals("http://" + standIn.replace("http://", "") + "/",
                setting.getSharedPreferences("settingurl", 0).getString("SETTINGURL", ""));
    }

    @Test
    public void anAddedAddressThatAnswersIsStoredWithItsTag() {
        add("Office CRM", standIn.replace("http://", "") + "/");
        assertTrue(CrmStandIn.await(setting::isFinishing));
        assertEquals("Office CRM", setting.getSharedPreferences("settingurl", 0).getString("TAGNAME", ""));
    }

    @Test
    public void theBuiltInServersStayListedAfterAnAdd() {
        RecyclerView list = setting.findViewById(R.id.setting_url_recyclerview);
        // Counted before the add, so the check can demand exactly one more row even though this
        // probe fails.
        int builtIn = list.getAdapter().getItemCount();
        // Port 1 on the loopback address stands for an address that does not answer.
        add("Nowhere", "127.0.0.1:1");
        assertTrue(CrmStandIn.await(this::errorShows));
        assertEquals(builtIn + 1, list.getAdapter().getItemCount());
    }

    @Test
    public void anAddressThatDoesNotAnswerGetsTheServiceErrorMessage() {
        add("Nowhere", "127.0.0.1:1");
        assertTrue(CrmStandIn.await(this::errorShows));
        // A failed probe keeps the list screen open.
        assertFalse(setting.isFinishing());
    }

    @Test
    public void deletingAnAddedEntryTakesItOffTheList() {
        add("Old CRM", "127.0.0.1:1");
        assertTrue(CrmStandIn.await(this::errorShows));
        ShadowDialog.getLatestDialog().dismiss();
        RecyclerView list = setting.findViewById(R.id.setting_url_recyclerview);
        int last = list.getAdapter().getItemCount() - 1;
        // Scrolling first lays out the last row, so findViewHolderForAdapterPosition finds a
        // holder for it rather than null.
        list.scrollToPosition(last);
        CrmStandIn.layOut(setting.getWindow().getDecorView());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(last);
        assertTrue(CrmStandIn.shows(row.itemView, "Old CRM"));
        click(row.itemView.findViewById(R.id.item_delete));
        CrmStandIn.layOut(setting.getWindow().getDecorView());
        // One row fewer, so the count now equals the old last index.
        assertEquals(last, list.getAdapter().getItemCount());
        // the built-in rows reuse the deleted row's view, whose hidden name field may keep the text
        assertNull(CrmStandIn.label(list, "Old CRM"));
    }

    @Test
    public void deletingTheAddressInUseStoresTheAddressThatReplacesIt() {
        add("Office CRM", standIn.replace("http://", "") + "/");
        assertTrue(CrmStandIn.await(setting::isFinishing));
        // A fresh login page and list screen are opened, as on the next start, so the list
        // includes the address now in use.
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        click(login.findViewById(R.id.login_setting_url));
        setting = Robolectric.buildActivity(SettingUrlActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        RecyclerView list = setting.findViewById(R.id.setting_url_recyclerview);
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        CrmStandIn.layOut(setting.getWindow().getDecorView());
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(last);
        assertTrue(CrmStandIn.shows(row.itemView, "Office CRM"));
        // Deleting the entry in use makes the app switch to UrlManager.SERVER, which is written to
        // SETTINGURL.
        click(row.itemView.findViewById(R.id.item_delete));
        // the next start reads the address the app now uses
        assertEquals(UrlManager.SERVER, setting.getSharedPreferences("settingurl", 0).getString("SETTINGURL", ""));
    }
}
