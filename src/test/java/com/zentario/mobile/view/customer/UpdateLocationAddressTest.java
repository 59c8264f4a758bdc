/*
 * Checks the address update page reached from the sign-in map's customer list. open() gets there
 * the same way each time: a fixed device position from MapsActivity2Test, the sign-in map, the
 * customers tab of CustomerActivity, a search that finds the inserted account, its row, and the
 * update button of the dialog. The id field keeps that account so a test can reopen or query it
 * after saving. The tests cover what saving stores, what an empty street does, and how a picked
 * region is stored.
 */
package com.zentario.mobile.view.customer;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.dialog.UpdateAddressDialog;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.EditorActivity;
import com.zentario.mobile.view.activity.MapsActivity2Test;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.zentario.mobile.CrmStandIn.click;
import static com.zentario.mobile.view.activity.MapsActivity2Test.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * On the sign-in map's customer list, a customer found by name offers to update its address to the
 * position's (country, province, city from the location); the street typed is saved on the record, then the
 * visit sign-in opens.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateLocationAddressTest {

    /**
     * Set by open(), which each test calls first.
     */
    private String id;

    /** The sign-in map's 签到, the customers tab, a search for the customer, its row, and 更新 in the dialog. */
    private UpdateLocationAddress open() throws Exception {
        MapsActivity2Test.hereInBeijing();
        CrmStandIn.start();
        MainUIActivity main = MapsActivity2Test.openSignInMap();
        // The account is inserted after the map is open, and its id is kept for the later reads.
        id = CrmStandIn.insert("Account", "{\"name\":\"Acme Ltd\",\"jingweidula\":\"39.9100\",\"jingweiduco\":\"116.3975\"}");
        click(shown(main.getWindow().getDecorView(), R.id.qiandao_tv));
        // The map's tap starts the customer list. Robolectric records that intent, and the list is
        // built from it.
        CustomerActivity list = Robolectric.buildActivity(CustomerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View root = list.getWindow().getDecorView();
        CrmStandIn.layOut(root);
        click(list.findViewById(R.id.kehu));
        ViewPager pages = list.findViewById(R.id.viewpager);
        // Tapping the customers tab moves the pager to page index 1.
        assertEquals(1, pages.getCurrentItem());
        // the customers page (the pager scrolls to it as the screen draws)
        View accounts = list.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof CustomerListFragment).findFirst().get().getView();
        TextView search = accounts.findViewById(R.id.et_search_content);
        search.requestFocus();
        search.setText("Acme");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView found = accounts.findViewById(R.id.listview1);
        assertTrue(CrmStandIn.until(root, () -> found.isShown() && CrmStandIn.shows(found, "Acme Ltd")));
        // The first child is the found row. It must be shown and have a height before the item
        // click is sent.
        View row = found.getChildAt(0);
        assertTrue(row.isShown() && row.getHeight() > 0);
        // An item click at position 0 opens the update dialog, which the next line waits for.
        found.performItemClick(row, 0, 0);
        assertTrue(CrmStandIn.await(() -> ShadowDialog.getLatestDialog() instanceof UpdateAddressDialog && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.sign_in_update_tv));
        Intent intent = shadowOf(list).getNextStartedActivity();
        // The update button must start UpdateLocationAddress, and the page is then built from that
        // same intent.
        assertEquals(UpdateLocationAddress.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(UpdateLocationAddress.class, intent).setup().get();
    }

    @Test
    public void theTypedStreetIsSavedOnTheRecordWithThePositionsRegion() throws Exception {
        UpdateLocationAddress page = open();
        assertEquals("Acme Ltd", ((TextView) page.findViewById(R.id.update_address_name)).getText().toString());
        // The country is filled in from the position before anything is typed.
        assertEquals("中国", ((TextView) page.findViewById(R.id.update_address_guojia_tv)).getText().toString());
        ((TextView) page.findViewById(R.id.update_address_more_et)).setText("东长安街1号");
        click(page.findViewById(R.id.update_address_save));
        assertTrue(CrmStandIn.await(page::isFinishing));
        // Saving both finishes the page and starts EditorActivity, the visit sign-in.
        assertEquals(EditorActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        BeauInfoActivity record = Robolectric.buildActivity(BeauInfoActivity.class, new Intent().putExtra("web", id)).setup().get();
        View shown = record.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(shown, () -> CrmStandIn.shows(shown, "东长安街1号") && CrmStandIn.shows(shown, "中国")));
    }

    @Test
    public void anEmptyStreetIsRefused() throws Exception {
        UpdateLocationAddress page = open();
        click(page.findViewById(R.id.update_address_save));
        // With no street typed, saving shows this toast at once, so no wait is needed.
        assertEquals("地址更新失败", ShadowToast.getTextOfLatestToast());
        // the page stays and the visit sign-in does not open
        assertFalse(page.isFinishing());
        // Every started intent is drained, and none of them may be EditorActivity.
        for (Intent next = shadowOf(page).getNextStartedActivity(); next != null; next = shadowOf(page).getNextStartedActivity()) {
            assertNotEquals(EditorActivity.class.getName(), next.getComponent().getClassName());
        }
    }

    @Test
    public void aPickedRegionIsSavedAsProvinceAndCity() throws Exception {
        UpdateLocationAddress page = open();
        // the region picker comes back with province, city and district
        page.onNewIntent(new Intent().putExtra("sheng", "Zhejiang").putExtra("shi", "Hangzhou").putExtra("qu", "Xihu"));
        ((TextView) page.findViewById(R.id.update_address_more_et)).setText("Longjing Road 1");
        // This save goes through the title bar's right_text, not through the save button.
        click(page.findViewById(R.id.right_text));
        assertTrue(CrmStandIn.await(page::isFinishing));
        String stored = CrmStandIn.query("Account", "id='" + id + "'");
        // The province is stored in khxxdz01, and the city and district are joined with a space in
        // khxxdz02, so "Hangzhou" and "Xihu" give "Hangzhou Xihu".
        assertTrue(stored, stored.contains("\"khxxdz01\":\"Zhejiang\"") && stored.contains("\"khxxdz02\":\"Hangzhou Xihu\""));
    }
}
