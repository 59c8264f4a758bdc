package com.zentario.mobile.view.schedule;

import android.content.Intent;
import static com.zentario.mobile.CrmStandIn.click;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.activity.SjAndRwDetailActivity;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 24: a task typed on the calendar's new-task screen is stored, opens its detail and shows on the calendar. */
@RunWith(RobolectricTestRunner.class)
public class NewTaskActivityTest {

    @Test
    public void newTaskFromTheCalendarShowsOnIt() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        ActivityController<ScheduleMainActivity> calendar = Robolectric.buildActivity(ScheduleMainActivity.class).setup();
        // the calendar bar's 更多 opens the menu that holds 新建任务
        click(calendar.get().findViewById(R.id.newTaskEventLayout));
        shadowOf(Looper.getMainLooper()).idle();
        click(calendar.get().findViewById(R.id.tvNewTask));
        assertTrue(CrmStandIn.await(() -> shadowOf(calendar.get()).peekNextStartedActivity() != null));
        Intent next = shadowOf(calendar.get()).getNextStartedActivity();
        assertEquals(NewTaskActivity.class.getName(), next.getComponent().getClassName());
        NewTaskActivity form = Robolectric.buildActivity(NewTaskActivity.class, next).setup().get();
        click(form.findViewById(R.id.newtaskbtn));
        assertEquals(View.VISIBLE, form.findViewById(R.id.redTipLayoutEvent).getVisibility());
        ((TextView) form.findViewById(R.id.zhutieditText)).setText("Call Acme back");
        click(form.findViewById(R.id.newtaskbtn));
        assertTrue(CrmStandIn.await(() -> shadowOf(form).peekNextStartedActivity() != null));
        Intent detail = shadowOf(form).getNextStartedActivity();
        assertEquals(SjAndRwDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("mRecordId").startsWith("bfa"));
        calendar.pause().resume();
        View list = calendar.get().findViewById(R.id.listview);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(calendar.get().getWindow().getDecorView()) && CrmStandIn.shows(list, "Call Acme back")));
    }
}
