/*
 * Tests approving an event whose approval step opens a field page. start logs in, inserts an Event
 * for today with subject, times, location and remark, and submits it for approval as a colleague.
 * openFields then walks from the approvals page to the pending item and its 批准 button, and returns
 * the GuanJianActivity it starts. field finds a field's value view by the label beside it. The
 * tests check which fields are editable, that an emptied required field blocks sending, and that a
 * changed location is stored through 批准 in the header bar or the page's 提交 button.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import static com.zentario.mobile.CrmStandIn.click;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An event's approval step lets the approver change its subject, location and description (approvalStepFields):
 * 批准 on the pending item opens the field page with those fields editable; a required field left empty is marked and
 * nothing is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalFieldsTest {

    @Test
    public void approvalStepOpensItsFields() throws Exception {
        start();
        GuanJianActivity form = openFields();
        View root = form.getWindow().getDecorView();
        // the step's fields can be changed, the others only read
        assertEquals("Send the offer", field(form, "Subject").getText().toString());
        // The remark stored on the record shows under the Description label.
        assertEquals("Draft price", field(form, "Description").getText().toString());
        // field returns a TextView, so only an EditText instance counts as editable; Start is
        // shown, but its value must not be an EditText.
        assertTrue(field(form, "Subject") instanceof android.widget.EditText);
        assertTrue(field(form, "Location") instanceof android.widget.EditText);
        assertTrue(CrmStandIn.shows(root, "Start"));
        assertFalse(CrmStandIn.near(root, "Start", R.id.guanjianvalue) instanceof android.widget.EditText);
    }

    /** The subject is required: emptied, 批准 marks it and sends nothing. */
    @Test
    public void emptiedRequiredFieldIsNotSent() throws Exception {
        start();
        GuanJianActivity form = openFields();
        ((TextView) form.findViewById(R.id.shenpivalue)).setText("Price is fine");
        field(form, "Subject").setText("");
        assertTrue(CrmStandIn.tap(form.findViewById(R.id.headerbar), form.getString(R.string.pizhun)));
        // This condition never holds; the call only lets time pass before the checks, and its
        // result is ignored.
        CrmStandIn.await(() -> false);
        // The page still open, with its container still visible, shows that nothing was sent.
        assertFalse(form.isFinishing());
        assertEquals(View.VISIBLE, form.findViewById(R.id.container).getVisibility());
    }

    /** A field changed on the field page is stored on the record with the approval, and the page closes. */
    @Test
    public void editedFieldIsStoredOnApproval() throws Exception {
        String id = start();
        GuanJianActivity form = openFields();
        ((TextView) form.findViewById(R.id.shenpivalue)).setText("Moved to room 5");
        field(form, "Location").setText("Room 5");
        assertTrue(CrmStandIn.tap(form.findViewById(R.id.headerbar), form.getString(R.string.pizhun)));
        assertTrue(CrmStandIn.await(form::isFinishing));
        // The stored record is read back by id; passing it as the assertion message prints it if
        // the location check fails.
        String rec = CrmStandIn.query("Event", "id='" + id + "'");
        assertTrue(rec, rec.contains("\"location\":\"Room 5\""));
    }

    /** The page's own 提交 button stores the changed field with the approval too. */
    @Test
    public void editedFieldIsStoredBySubmitButton() throws Exception {
        String id = start();
        GuanJianActivity form = openFields();
        ((TextView) form.findViewById(R.id.shenpivalue)).setText("Moved to room 5");
        field(form, "Location").setText("Room 5");
        click(form.findViewById(R.id.bar_right));
        assertTrue(CrmStandIn.await(form::isFinishing));
        String rec = CrmStandIn.query("Event", "id='" + id + "'");
        assertTrue(rec, rec.contains("\"location\":\"Room 5\""));
    }

    private static String start() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        // Both times use today's date, so the event runs from 10:00 to 11:00 on the day the test
        // runs; Room 2 is the location the tests change to Room 5.
        String id = CrmStandIn.insert("Event", "{\"subject\":\"Send the offer\",\"begintime\":\"" + LocalDate.now() + " 10:00:00\",\"endtime\":\""
                + LocalDate.now() + " 11:00:00\",\"location\":\"Room 2\",\"remark\":\"Draft price\"}");
        // The colleague's submission is what puts the event on the logged-in user's approvals
        // page.
        CrmStandIn.submitAsColleague(id, "Please check");
        return id;
    }

    /** The approvals page's item, and 批准 there, which opens the field page. */
    private static GuanJianActivity openFields() {
        TaoYijiFragActivity page = Robolectric.buildActivity(TaoYijiFragActivity.class,
                new Intent().putExtra("KEYWORD", "zentario_mobile_006")).setup().get();
        // Idling for a second runs tasks the page posted with delays up to that long before the
        // list is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView pending = page.findViewById(R.id.list_view);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(page.getWindow().getDecorView()) && CrmStandIn.shows(pending, "Send the offer")));
        // next returns the intent started while the schedule test's row helper taps the pending
        // item.
        Intent open = CrmStandIn.next(page, () -> com.zentario.mobile.view.schedule.ScheduleMainActivityTest.tapRow(pending, "Send the offer"));
        ApprovalPendingActivity item = Robolectric.buildActivity(ApprovalPendingActivity.class, open).setup().get();
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(item.getWindow().getDecorView()) && item.findViewById(R.id.btnRatify).isShown()));
        // 批准 on this item must start the field page.
        Intent edit = CrmStandIn.next(item, () -> click(item.findViewById(R.id.btnRatify)));
        assertEquals(GuanJianActivity.class.getName(), edit.getComponent().getClassName());
        GuanJianActivity form = Robolectric.buildActivity(GuanJianActivity.class, edit).setup().get();
        View root = form.getWindow().getDecorView();
        // The field page counts as ready once a guanjianvalue view sits near the Subject label.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && CrmStandIn.near(root, "Subject", R.id.guanjianvalue) != null));
        return form;
    }

    private static TextView field(GuanJianActivity form, String label) {
        // The cast also holds for EditText, a TextView subclass; callers test instanceof EditText
        // to tell editable fields apart.
        return (TextView) CrmStandIn.near(form.getWindow().getDecorView(), label, R.id.guanjianvalue);
    }
}
