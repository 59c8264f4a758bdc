package com.zentario.mobile.view.schedule;

import android.content.Intent;
import static com.zentario.mobile.CrmStandIn.click;
import android.view.View;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 22: the calendar shows a colleague's stored tasks and events on their day, in calendar and list mode. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleMainActivityTest {

    private static final String COLLEAGUE = "00520260000000000002";

    @Test
    public void colleaguesCalendarShowsTheirTasksAndEvents() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        String today = LocalDate.now().toString();
        CrmStandIn.insert("Task", "{\"subject\":\"My own task\",\"expiredate\":\"" + today + "\"}");
        CrmStandIn.insert("Task", "{\"subject\":\"Send the offer\",\"expiredate\":\"" + today + "\",\"belongtoid\":\"" + COLLEAGUE + "\"}");
        CrmStandIn.insert("Event", "{\"subject\":\"Visit Acme\",\"begintime\":\"" + today + " 10:00:00\",\"endtime\":\"" + today
                + " 11:00:00\",\"belongtoid\":\"" + COLLEAGUE + "\"}");
        // as the colleague picker (ConvertPersionActivity) opens it
        Intent intent = new Intent().putExtra("extra.id", COLLEAGUE).putExtra("extra.name", "Lin Wei").putExtra("tag", "tag").putExtra("isRL", "1");
        ScheduleMainActivity calendar = Robolectric.buildActivity(ScheduleMainActivity.class, intent).setup().get();
        View root = calendar.getWindow().getDecorView();
        View day = calendar.findViewById(R.id.listview);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && CrmStandIn.shows(day, "Send the offer") && CrmStandIn.shows(day, "Visit Acme")));
        assertFalse(CrmStandIn.shows(day, "My own task"));
        click(calendar.findViewById(R.id.scheduleListAll));
        View list = calendar.findViewById(R.id.listCustom);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && CrmStandIn.shows(list, "Send the offer") && CrmStandIn.shows(list, "Visit Acme")));
    }
}
