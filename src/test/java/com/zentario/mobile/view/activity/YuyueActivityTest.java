/*
 * Tests YuyueActivity's booking form; openForm runs before every test, logging in, building a bare
 * form and typing the name "Product demo". The tests cover choosing Monday hours through
 * YuYueCheckTimeActivity and saving, refusing a save with no hours, editing a stored Appointment
 * without losing meetinglength, the date picker moving 31 January to the last day of February, and
 * travel-time choices taken from alldata's own list. A result from a started screen is handed back
 * by hand with receiveResult, because separately built Robolectric activities do not pass results
 * to each other.
 */
package com.zentario.mobile.view.activity;

import android.app.Dialog;
import android.content.Intent;
import static com.zentario.mobile.CrmStandIn.click;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.YuyueBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A booking plan typed on its form (the Booking Plans list's new button opens it bare) is saved and its detail opens. */
@RunWith(RobolectricTestRunner.class)
public class YuyueActivityTest {

    /**
     * Rebuilt before each test, so no test sees another's entries.
     */
    private YuyueActivity form;

    @Before
    public void openForm() throws Exception {
        CrmStandIn.start();
        CrmStandIn.logIn();
        form = Robolectric.buildActivity(YuyueActivity.class).setup().get();
        ((TextView) form.findViewById(R.id.yuyue_huiyiname_tv)).setText("Product demo");
    }

    @Test
    public void aPlanWithMondayHoursIsSavedAndOpened() {
        click(form.findViewById(R.id.yuyue_mon_all));
        // The Intent is kept so receiveResult can pair the result with this request.
        Intent day = shadowOf(form).getNextStartedActivity();
        YuYueCheckTimeActivity hours = Robolectric.buildActivity(YuYueCheckTimeActivity.class, day).setup().get();
        // Confirming without changes returns the screen's default hours.
        click(hours.findViewById(R.id.right_text));
        shadowOf(form).receiveResult(day, shadowOf(hours).getResultCode(), shadowOf(hours).getResultIntent());
        // Each range is followed by a comma, the trailing one included, e.g. "09:00am-11:00am,"
        // then "02:00pm-05:00pm,".
        assertEquals("09:00am-11:00am,02:00pm-05:00pm,", ((TextView) form.findViewById(R.id.yuyue_mon_tv)).getText().toString());

        click(form.findViewById(R.id.right_text));
        assertTrue(CrmStandIn.await(() -> shadowOf(form).peekNextStartedActivity() != null));
        // The saved record's id comes back in the web extra, and the detail screen opens that
        // record through the same extra.
        String id = shadowOf(form).getNextStartedActivity().getStringExtra("web");
        assertTrue(id.startsWith("023"));
        BeauInfoActivity detail = Robolectric.buildActivity(BeauInfoActivity.class, new Intent().putExtra("web", id)).setup().get();
        assertTrue(CrmStandIn.await(() -> "Product demo".equals(((TextView) detail.findViewById(R.id.beau_name)).getText().toString())));
    }

    @Test
    public void aPlanWithoutFreeHoursIsNotSent() {
        // No day has any hours here, which is what the form refuses.
        click(form.findViewById(R.id.right_text));
        TextView error = form.findViewById(R.id.yuyue_error_tv);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(form.getString(R.string.check_yuyue_time), error.getText().toString());
        // No screen is started, so nothing was sent.
        assertNull(shadowOf(form).peekNextStartedActivity());
    }

    @Test
    public void anEditedPlanKeepsItsMeetingLength() throws Exception {
        String today = LocalDate.now().toString();
        // The stored plan has a 90-minute meetinglength and one Monday range; recordID with BINAJI
        // true opens it for editing instead of a new form.
        String id = CrmStandIn.insert("Appointment", "{\"name\":\"Site visit\",\"meetinglength\":\"90\",\"fromdate\":\"" + today
                + "\",\"enddate\":\"" + today + "\",\"mondayplan\":\"09:00am-11:00am,\"}");
        YuyueActivity edit = Robolectric.buildActivity(YuyueActivity.class,
                new Intent().putExtra("recordID", id).putExtra("BINAJI", true)).setup().get();
        TextView name = edit.findViewById(R.id.yuyue_huiyiname_tv);
        assertTrue(CrmStandIn.await(() -> "Site visit".equals(name.getText().toString())));
        name.setText("Site visit two");
        click(edit.findViewById(R.id.right_text));
        assertTrue(CrmStandIn.await(() -> shadowOf(edit).peekNextStartedActivity() != null));
        String stored = CrmStandIn.query("Appointment", "id='" + id + "'");
        // Only the name is changed, so a stored meetinglength other than "90" would mean the edit
        // lost it.
        assertTrue(stored, stored.contains("Site visit two") && stored.contains("\"meetinglength\":\"90\""));
    }

    @Test
    public void februaryPickedFromTheThirtyFirstGivesItsLastDay() {
        TextView from = form.findViewById(R.id.yuyue_youxiaoshi1);
        // The start date is set to a month's 31st before the picker opens, so the picker starts on
        // that day.
        from.setText("2025-01-31");
        click(from);
        Dialog picker = ShadowDialog.getLatestDialog();
        View month = picker.findViewById(R.id.mouth_wheel);
        CrmStandIn.layOut(month.getRootView());
        // The month wheel is dragged by 70% of its height, which the assertion expects to land on
        // February.
        CrmStandIn.pull(month, month.getHeight() * 0.7f, month.getHeight() * 0.7f);
        click(picker.findViewById(R.id.tv_select));
        // February 2025 has 28 days, so day 31 is brought down to 28.
        assertEquals("2025-02-28", from.getText().toString());
    }

    @Test
    public void travelTimeOffersItsOwnChoices() {
        // alldata is loaded after setup, so its travel-time options can be replaced only once it
        // exists.
        assertTrue(CrmStandIn.await(() -> form.alldata != null));
        // a CRM whose travel-time choices are not the meeting lengths
        YuyueBean.MeetinglengthOptionsBean none = new YuyueBean.MeetinglengthOptionsBean();
        none.setLabel("No travel");
        none.setValue("0");
        form.alldata.setTravelTimeOptions(Collections.singletonList(none));
        TextView travel = form.findViewById(R.id.yuyue_jiaotongtime_tv);
        click(travel);
        // The travel-time choices open in a YuyueSeleteDialog, whose stateList holds the options.
        ListView choices = ((YuyueSeleteDialog) ShadowDialog.getLatestDialog()).stateList;
        // getView builds row 0 so that performItemClick has a view to pass to the item listener.
        choices.performItemClick(choices.getAdapter().getView(0, null, choices), 0, 0);
        // The label shown comes from the travel-time list ("No travel"), not from the
        // meeting-length options.
        assertEquals("No travel", travel.getText().toString());
    }
}
