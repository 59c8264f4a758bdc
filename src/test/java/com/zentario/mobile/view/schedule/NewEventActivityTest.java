/*
 * Checks, under Robolectric, that NewEventActivity opened with edit extras for a stored event
 * keeps that event's email notification off when it is saved. The test logs in, seeds the event
 * through CrmStandIn, builds the form with the same subject, id and times, taps save, and reads
 * the stored record back once the form has started its next activity.
 */
package com.zentario.mobile.view.schedule;

import android.content.Intent;
import static com.zentario.mobile.CrmStandIn.click;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An event opened for editing as its detail's edit opens it, and saved. */
@RunWith(RobolectricTestRunner.class)
public class NewEventActivityTest {

    /** An event without email notification keeps it off when saved without touching its switch. */
    @Test
    public void emailNotificationOffStaysOff() throws Exception {
        CrmStandIn.start();
        CrmStandIn.logIn();
        String day = LocalDate.now().toString();
        // The event is stored for today from 10:00 to 11:00 with notification off. insert returns
        // its id, which is then used both as the editId extra and in the query.
        String id = CrmStandIn.insert("Event", "{\"subject\":\"Visit Acme\",\"begintime\":\"" + day + " 10:00:00\",\"endtime\":\""
                + day + " 11:00:00\",\"isemailnotification\":false}");
        NewEventActivity form = Robolectric.buildActivity(NewEventActivity.class, new Intent()
                .putExtra("editTheme", "Visit Acme").putExtra("editId", id)
                .putExtra("editStartTime", day + " 10:00:00").putExtra("editEndTime", day + " 11:00:00")
                .putExtra("editRemindTime", day + " 09:30:00").putExtra("editRemindEmail", false)).setup().get();
        click(form.findViewById(R.id.right_text));
        // The test waits until the form starts another activity before reading the record, so the
        // query sees the save's result.
        assertTrue(CrmStandIn.await(() -> shadowOf(form).peekNextStartedActivity() != null));
        String stored = CrmStandIn.query("Event", "id='" + id + "'");
        assertTrue(stored, stored.contains("\"isemailnotification\":false"));
    }
}
