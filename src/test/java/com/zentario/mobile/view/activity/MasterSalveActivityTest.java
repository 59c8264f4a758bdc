/*
 * Exercises MasterSalveActivity, the dynamic record form, under Robolectric. It covers creating an
 * account from the list's new button, refusing a save with the required name empty, editing a
 * field from a record's detail, saving a changed record type and saving edits to a contract's two
 * payments. Each test starts CrmStandIn and logs in before building any form. Activities that the
 * code starts are built by the test itself, and every check waits with await or until because
 * forms and lists load asynchronously. The type helper fills a labelled single-line input.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import static com.zentario.mobile.CrmStandIn.click;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A record is created on the dynamic form that the list's new button opens. */
@RunWith(RobolectricTestRunner.class)
public class MasterSalveActivityTest {

    @Test
    public void newAccountFromTheListIsSavedAndListed() throws Exception {
        CrmStandIn.start();
        MainUIActivity main = Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup().get();
        // bottom_tab is a RecyclerView, so its children exist only after layout. The wait lays it
        // out until there are at least two, and the second (index 1) is tapped to reach the page
        // that holds new_xj.
        RecyclerView tabs = main.findViewById(R.id.bottom_tab);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(tabs) && tabs.getChildCount() > 1));
        click(tabs.getChildAt(1));
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(main.getWindow().getDecorView()) && main.findViewById(R.id.new_xj) != null));
        click(main.findViewById(R.id.new_xj));
        // The new tap starts the form asynchronously. peekNextStartedActivity is polled without
        // consuming the intent, and getNextStartedActivity then takes that same intent.
        assertTrue(CrmStandIn.await(() -> shadowOf(main).peekNextStartedActivity() != null));
        MasterSalveActivity form = Robolectric.buildActivity(MasterSalveActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View root = form.getWindow().getDecorView();
        // The form adds its fields after loading, so it waits until an Account Name row with a
        // type_s_inpute input can be found.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && CrmStandIn.near(root, "Account Name", R.id.type_s_inpute) != null));

        type(root, "Account Name", "Globex Corp");
        type(root, "Employees", "250");
        // Industry uses a type_l_inpute picker, and its tap starts GuanJStateActivity for a
        // result. The test builds that page and taps the list row at index 3, the fourth option,
        // which the next assertion expects to read Technology. It then hands the page's result
        // code and intent back to the form itself.
        click(CrmStandIn.near(root, "Industry", R.id.type_l_inpute));
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        GuanJStateActivity options = Robolectric.buildActivity(GuanJStateActivity.class, pick.intent).setup().get();
        ListView list = options.findViewById(R.id.stateList);
        CrmStandIn.layOut(options.getWindow().getDecorView());
        list.performItemClick(list.getChildAt(3), 3, 3);
        shadowOf(form).receiveResult(pick.intent, shadowOf(options).getResultCode(), shadowOf(options).getResultIntent());
        assertEquals("Technology", ((TextView) CrmStandIn.near(root, "Industry", R.id.type_l_inpute)).getText().toString());
        click(form.findViewById(R.id.right_text));

        // Saving finishes the form. The main screen's frame is then laid out again until both the
        // new name and the picked industry show.
        assertTrue(CrmStandIn.await(form::isFinishing));
        View frame = main.findViewById(R.id.frame);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(main.getWindow().getDecorView())
                && CrmStandIn.shows(frame, "Globex Corp") && CrmStandIn.shows(frame, "Technology")));
    }

    @Test
    public void emptyRequiredNameIsMarkedAndNotSaved() throws Exception {
        CrmStandIn.start();
        CrmStandIn.logIn();
        // The form is opened directly with prefix 001 and a record type id, with no main screen
        // built. Only Employees is filled, so Account Name stays empty.
        MasterSalveActivity form = Robolectric.buildActivity(MasterSalveActivity.class, new Intent()
                .putExtra("prefix", "001").putExtra("RecordTypeID", "rtp001default0000000")).setup().get();
        View root = form.getWindow().getDecorView();
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && CrmStandIn.near(root, "Employees", R.id.type_s_inpute) != null));
        type(root, "Employees", "12");
        click(form.findViewById(R.id.right_text));

        // After the save tap, the wing_cae message shows with its string, the save button stays
        // enabled for another try and the form stays open.
        CrmStandIn.layOut(root);
        assertTrue(form.findViewById(R.id.wing_cae).isShown());
        assertEquals(form.getString(R.string.wing_cae), ((TextView) form.findViewById(R.id.wing_cae)).getText().toString());
        assertTrue(form.findViewById(R.id.right_text).isEnabled());
        assertFalse(form.isFinishing());
    }

    @Test
    public void editFromTheDetailSavesTheChangedField() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        String id = CrmStandIn.insert("Account", "{\"name\":\"Acme Ltd\",\"employees\":\"40\"}");
        BeauInfoActivity detail = Robolectric.buildActivity(BeauInfoActivity.class, new Intent().putExtra("web", id)).setup().get();
        // The edit button shows only once the record has loaded, and its tap starts the form for
        // this record.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(detail.getWindow().getDecorView()) && detail.findViewById(R.id.beau_edit).isShown()));
        click(detail.findViewById(R.id.beau_edit));
        MasterSalveActivity form = Robolectric.buildActivity(MasterSalveActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        View root = form.getWindow().getDecorView();
        // The wait lasts until Employees holds the stored 40. Typing 45 before the load arrives
        // could be overwritten by the loaded value.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && CrmStandIn.near(root, "Employees", R.id.type_s_inpute) != null
                && "40".equals(((TextView) CrmStandIn.near(root, "Employees", R.id.type_s_inpute)).getText().toString())));
        type(root, "Employees", "45");
        click(form.findViewById(R.id.right_text));
        assertTrue(CrmStandIn.await(form::isFinishing));

        // A fresh detail reads the record again, and 45 showing anywhere on it is the check that
        // the change was stored.
        BeauInfoActivity again = Robolectric.buildActivity(BeauInfoActivity.class, new Intent().putExtra("web", id)).setup().get();
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(again.getWindow().getDecorView()) && CrmStandIn.shows(again.getWindow().getDecorView(), "45")));
    }

    /** The record type chosen on the change-record-type page (it starts this form with the type's id and name) is saved with the edit. */
    @Test
    public void changedRecordTypeIsSavedWithTheEdit() throws Exception {
        CrmStandIn.start();
        CrmStandIn.logIn();
        String id = CrmStandIn.insert("Account", "{\"name\":\"Acme Ltd\",\"recordtype\":\"rtp001former00000000\"}");
        MasterSalveActivity form = Robolectric.buildActivity(MasterSalveActivity.class, new Intent().putExtra("recordID", id)
                .putExtra("recordtypeid", "rtp001default0000000").putExtra("recordtypename", "Account")).setup().get();
        View root = form.getWindow().getDecorView();
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && CrmStandIn.near(root, "Employees", R.id.type_s_inpute) != null));
        // Nothing is edited: the save alone has to carry the record type taken from the intent.
        click(form.findViewById(R.id.right_text));
        assertTrue(CrmStandIn.await(form::isFinishing));

        // The stored record must hold the new type id and no longer the former one. The stored
        // text is the assertion message if the check fails.
        String stored = CrmStandIn.query("Account", "id='" + id + "'");
        assertTrue(stored, stored.contains("rtp001default0000000") && !stored.contains("rtp001former00000000"));
    }

    /** The child page's clock (System.currentTimeMillis) is the main looper's, so its groups are built in one millisecond, as on a fast phone. */
    @Test
    @Config(instrumentedPackages = "com.zentario.mobile.view.activity.BaseSalveFragment")
    public void bothPaymentsEditedOnTheirContractsFormAreSaved() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        // Both Payment records point at the contract through htmc, which gives the form's Payment
        // tab one group per payment.
        String id = CrmStandIn.insert("Contract", "{\"name\":\"Supply 2027\"}");
        CrmStandIn.insert("Payment", "{\"name\":\"First payment\",\"htmc\":\"" + id + "\"}");
        CrmStandIn.insert("Payment", "{\"name\":\"Second payment\",\"htmc\":\"" + id + "\"}");
        BeauInfoActivity detail = Robolectric.buildActivity(BeauInfoActivity.class, new Intent().putExtra("web", id)).setup().get();
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(detail.getWindow().getDecorView()) && detail.findViewById(R.id.beau_edit).isShown()));
        click(detail.findViewById(R.id.beau_edit));
        MasterSalveActivity form = Robolectric.buildActivity(MasterSalveActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        View root = form.getWindow().getDecorView();
        // the contract's payments are on the form's Payment tab (the strip's second, swiped to), one group per payment
        RecyclerView tabs = form.findViewById(R.id.recycle);
        // The tab strip has two tabs, and the second may lie outside the laid-out area. It is
        // scrolled to and laid out again before its Payment label can be found and tapped.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && tabs.getAdapter() != null && tabs.getAdapter().getItemCount() == 2));
        tabs.scrollToPosition(1);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && CrmStandIn.label(tabs, "Payment") != null));
        click(CrmStandIn.label(tabs, "Payment"));
        // Each payment's name field is found by its current text and then changed. Both new names
        // must be stored, so keeping only one group's edits fails the final check.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && CrmStandIn.label(root, "First payment") != null
                && CrmStandIn.label(root, "Second payment") != null));
        ((TextView) CrmStandIn.label(root, "First payment")).setText("First payment paid");
        ((TextView) CrmStandIn.label(root, "Second payment")).setText("Second payment paid");
        click(form.findViewById(R.id.right_text));
        assertTrue(CrmStandIn.await(form::isFinishing));

        // All payments whose htmc is the contract id are read back, and both edited names must be
        // in the result.
        String stored = CrmStandIn.query("Payment", "htmc='" + id + "'");
        assertTrue(stored, stored.contains("First payment paid") && stored.contains("Second payment paid"));
    }

    /** Taps the row's input and types the text, as a user does. */
    private static void type(View root, String label, String text) {
        // near finds the type_s_inpute input beside the label. Focus is requested before setText
        // so any focus handling on the field runs as it does when a user taps it.
        TextView field = (TextView) CrmStandIn.near(root, label, R.id.type_s_inpute);
        field.requestFocus();
        field.setText(text);
    }
}
