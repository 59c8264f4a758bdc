/*
 * Drives the opportunity contact roles screens under Robolectric. The account is inserted first,
 * and its id goes into each contact's and the opportunity's khmc field, which ties them together.
 * The first test adds a role through CreatContact and NewContactLianXi, reopens the detail page to
 * check the saved row, then removes it through NewContactDetails and NewcontactDelete. The second
 * test pages and refreshes the contact picker with 51 contacts, and the third test taps a role's
 * phone number. roles opens the tab when needed and returns its list only while that list is
 * shown, so the conditions passed to until can call it again and again.
 */
package com.zentario.mobile.view.fragment.BeauinfoTwo;

import android.content.Intent;
import static com.zentario.mobile.CrmStandIn.click;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.CreatContact;
import com.zentario.mobile.view.activity.NewContactDetails;
import com.zentario.mobile.view.activity.NewContactLianXi;
import com.zentario.mobile.view.activity.NewcontactDelete;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** On an opportunity's contact roles tab a contact of its account is added with a role as the primary one, then removed. */
@RunWith(RobolectricTestRunner.class)
public class NewContactFragmentTest {

    @Test
    public void aContactIsAddedWithARoleAsPrimaryThenRemoved() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        String account = CrmStandIn.insert("Account", "{\"name\":\"Acme Ltd\"}");
        // Ann Wu is the only contact with a zhiwu value; the other two contacts have only a name
        // and the account.
        CrmStandIn.insert("Contact", "{\"name\":\"Ann Wu\",\"khmc\":\"" + account + "\",\"zhiwu\":\"CTO\"}");
        for (String n : new String[]{"Bo Li", "Cy Ng"}) CrmStandIn.insert("Contact", "{\"name\":\"" + n + "\",\"khmc\":\"" + account + "\"}");
        String id = CrmStandIn.insert("Opportunity", "{\"name\":\"Acme renewal\",\"jieduan\":\"Proposal\",\"khmc\":\"" + account + "\"}");
        BeauInfoActivity detail = Robolectric.buildActivity(BeauInfoActivity.class, new Intent().putExtra("web", id)).setup().get();
        View root = detail.getWindow().getDecorView();
        // roles returns non-null only once the tab is open and its list is shown.
        assertTrue(CrmStandIn.until(root, () -> roles(root) != null));
        Intent add = CrmStandIn.next(detail, () -> click(root.findViewById(R.id.newcontact_xinjian)));
        CreatContact form = Robolectric.buildActivity(CreatContact.class, add).setup().get();
        // The form must fill edit_kehumingcheng with the opportunity's account name, Acme Ltd.
        assertTrue(CrmStandIn.await(() -> "Acme Ltd".equals(((TextView) form.findViewById(R.id.edit_kehumingcheng)).getText().toString())));

        // A save before any contact is picked must show the xuanzelianxiren prompt in message.
        click(form.findViewById(R.id.right_text));
        assertEquals(form.getString(R.string.xuanzelianxiren), ((TextView) form.findViewById(R.id.message)).getText().toString());

        Intent pick = CrmStandIn.next(form, () -> click(form.findViewById(R.id.btnContent)));
        NewContactLianXi contacts = Robolectric.buildActivity(NewContactLianXi.class, pick).setup().get();
        ListView found = contacts.findViewById(R.id.listCustom);
        assertTrue(CrmStandIn.until(contacts.getWindow().getDecorView(), () -> CrmStandIn.shows(found, "Ann Wu")));
        // the list takes the screen below the search row: the account's three contacts show at once
        String[] names = {"Ann Wu", "Bo Li", "Cy Ng"};
        for (int i = 0; i < names.length; i++) {
            View row = found.getChildAt(i);
            // row.getBottom() <= found.getHeight() holds only when the row ends inside the list's
            // own height. A zero height would mean the row is laid out but not visible.
            assertTrue(names[i], row != null && CrmStandIn.shows(row, names[i]) && row.getHeight() > 0 && row.getBottom() <= found.getHeight());
        }
        // The click goes to the ll_item view inside the first row, not to the row itself.
        click(found.getChildAt(0).findViewById(R.id.ll_item));
        shadowOf(form).receiveResult(pick, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        // The main looper is idled so the form has applied the returned contact before the role
        // button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        click(form.findViewById(R.id.edit_btn_contactjuese));
        ListView options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popList);
        CrmStandIn.layOut(options);
        // showing can return a view nested inside a row. Walking up the parents to the direct
        // child of options gives the row view, whose index performItemClick needs.
        View role = CrmStandIn.showing(options, "Decision Maker");
        while (role.getParent() != options) role = (View) role.getParent();
        options.performItemClick(role, options.indexOfChild(role), 0);
        // One click on edit_check must leave it checked, which marks the contact as the primary
        // one.
        click(form.findViewById(R.id.edit_check));
        assertTrue(((CheckBox) form.findViewById(R.id.edit_check)).isChecked());
        click(form.findViewById(R.id.right_text));
        assertTrue(CrmStandIn.await(form::isFinishing));

        BeauInfoActivity again = Robolectric.buildActivity(BeauInfoActivity.class, new Intent().putExtra("web", id)).setup().get();
        View page = again.getWindow().getDecorView();
        // A fresh detail page must show exactly one row, with both the contact's name and the
        // chosen role.
        assertTrue(CrmStandIn.until(page, () -> roles(page) != null && roles(page).getChildCount() == 1
                && CrmStandIn.shows(roles(page), "Ann Wu") && CrmStandIn.shows(roles(page), "Decision Maker")));
        // marked main: the row shows the primary contact's mark
        assertTrue(roles(page).getChildAt(0).findViewById(R.id.contact_item_tag).isShown());
        // The contactitem click starts NewContactDetails, and its Intent is taken from the detail
        // page's next started activity.
        click(roles(page).getChildAt(0).findViewById(R.id.contactitem));
        NewContactDetails shown = Robolectric.buildActivity(NewContactDetails.class, shadowOf(again).getNextStartedActivity()).setup().get();
        Intent remove = CrmStandIn.next(shown, () -> click(shown.findViewById(R.id.newcontact_shanchu)));
        NewcontactDelete confirm = Robolectric.buildActivity(NewcontactDelete.class, remove).setup().get();
        click(confirm.findViewById(R.id.deletePerson));
        assertTrue(CrmStandIn.await(shown::isFinishing));
        BeauInfoActivity after = Robolectric.buildActivity(BeauInfoActivity.class, new Intent().putExtra("web", id)).setup().get();
        View last = after.getWindow().getDecorView();
        // Once the role is removed, the empty view kongbuju must be shown and the list's adapter
        // must hold zero rows.
        assertTrue(CrmStandIn.until(last, () -> roles(last) != null && last.findViewById(R.id.kongbuju).isShown() && roles(last).getCount() == 0));
    }

    @Test
    public void theContactPickerStillRefreshesAfterLoadingItsNextPage() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        String account = CrmStandIn.insert("Account", "{\"name\":\"Acme Ltd\"}");
        // With i from 0 to 50 this inserts 51 contacts, named Lee 100 to Lee 150. A first page of
        // 50 leaves exactly one for the next page.
        for (int i = 0; i < 51; i++) {
            CrmStandIn.insert("Contact", "{\"name\":\"Lee " + (100 + i) + "\",\"khmc\":\"" + account + "\"}");
        }
        String id = CrmStandIn.insert("Opportunity", "{\"name\":\"Acme renewal\",\"jieduan\":\"Proposal\",\"khmc\":\"" + account + "\"}");
        // The picker is built directly, with the opportunity's id under the recordId extra.
        NewContactLianXi contacts = Robolectric.buildActivity(NewContactLianXi.class, new Intent().putExtra("recordId", id)).setup().get();
        View root = contacts.getWindow().getDecorView();
        ListView found = contacts.findViewById(R.id.listCustom);
        View refresh = contacts.findViewById(R.id.refreshLayout);
        // mAdapter is null until the first load has run, so it is checked before its count.
        assertTrue(CrmStandIn.until(root, () -> contacts.mAdapter != null && contacts.mAdapter.getCount() == 50));
        // pulled up at the end of the first page: the 51st contact follows
        found.setSelection(found.getCount() - 1);
        CrmStandIn.layOut(root);
        CrmStandIn.pull(refresh, 600, 300);
        assertTrue(CrmStandIn.until(root, () -> contacts.mAdapter.getCount() == 51));
        // pulled down at the top: the list starts again from its first page
        found.setSelection(0);
        CrmStandIn.layOut(root);
        CrmStandIn.pull(refresh, 200, 500);
        // The count must drop back to exactly 50, not stay at 51 or grow to 101, so the refresh
        // replaces the loaded rows instead of adding to them.
        assertTrue(CrmStandIn.until(root, () -> contacts.mAdapter.getCount() == 50));
    }

    @Test
    public void aRolesPhoneNumberOpensTheDialerWithoutTheCallPermission() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        String account = CrmStandIn.insert("Account", "{\"name\":\"Acme Ltd\"}");
        String ann = CrmStandIn.insert("Contact", "{\"name\":\"Ann Wu\",\"khmc\":\"" + account + "\",\"dianhua\":\"13800138000\"}");
        String id = CrmStandIn.insert("Opportunity", "{\"name\":\"Acme renewal\",\"jieduan\":\"Proposal\",\"khmc\":\"" + account + "\"}");
        // The role record links opportunityid and contactid directly, without going through the
        // add form.
        CrmStandIn.insert("opportunitycontactrole", "{\"opportunityid\":\"" + id + "\",\"contactid\":\"" + ann + "\",\"role\":\"Decision Maker\"}");
        BeauInfoActivity detail = Robolectric.buildActivity(BeauInfoActivity.class, new Intent().putExtra("web", id)).setup().get();
        View root = detail.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(root, () -> roles(root) != null && CrmStandIn.shows(roles(root), "13800138000")));
        // The phone number view sits inside the first row of the roles list. next returns the
        // Intent that the tap started.
        Intent dial = CrmStandIn.next(detail, () -> click(roles(root).getChildAt(0).findViewById(R.id.contactitem_dianhua)));
        // ACTION_DIAL only opens the dialer with the number filled in. Unlike ACTION_CALL, it
        // needs no CALL_PHONE permission, and the test grants none.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800138000", dial.getDataString());
    }

    /** The contact roles tab's list (the tab is tapped where it is not open). */
    private static ListView roles(View root) {
        // Taps the Contact Roles label only when the list is missing or hidden. It then looks the
        // list up again and returns it only if it is now shown, and null otherwise.
        ListView list = root.findViewById(R.id.contact_list);
        if (list == null || !list.isShown()) {
            CrmStandIn.tap(root, "Contact Roles");
            CrmStandIn.layOut(root);
        }
        list = root.findViewById(R.id.contact_list);
        return list != null && list.isShown() ? list : null;
    }
}
