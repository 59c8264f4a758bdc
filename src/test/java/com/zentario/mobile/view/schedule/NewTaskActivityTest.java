/*
 * Drives NewTaskActivity under Robolectric, opened either from ScheduleMainActivity's menu or from
 * edit extras, with CrmStandIn seeding and reading records. The first test covers three things:
 * the tip for an empty subject, the detail activity started after a save, and the new task
 * appearing in the calendar's day list. The second sends two real touches to the title bar's save
 * and counts the stored copies. The third checks that edit extras keep email notification on. The
 * touch helper dispatches through the window root, so a tap goes through the same hit-testing a
 * finger would.
 */
package com.zentario.mobile.view.schedule;

import android.content.Intent;
import static com.zentario.mobile.CrmStandIn.click;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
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

import java.time.Duration;
import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A task typed on the calendar's new-task screen is stored, opens its detail and shows on the calendar. */
@RunWith(RobolectricTestRunner.class)
public class NewTaskActivityTest {

    @Test
    public void newTaskFromTheCalendarShowsOnIt() throws Exception {
        CrmStandIn.start();
        // MainUIActivity is set up with the Intent that logIn returns before the calendar is
        // built.
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        ActivityController<ScheduleMainActivity> calendar = Robolectric.buildActivity(ScheduleMainActivity.class).setup();
        // the calendar bar's 更多 opens the menu that holds 新建任务
        click(calendar.get().findViewById(R.id.newTaskEventLayout));
        // This runs what the menu tap posted to the main looper, so the new-task entry is in place
        // before it is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        click(calendar.get().findViewById(R.id.tvNewTask));
        assertTrue(CrmStandIn.await(() -> shadowOf(calendar.get()).peekNextStartedActivity() != null));
        Intent next = shadowOf(calendar.get()).getNextStartedActivity();
        assertEquals(NewTaskActivity.class.getName(), next.getComponent().getClassName());
        NewTaskActivity form = Robolectric.buildActivity(NewTaskActivity.class, next).setup().get();
        click(form.findViewById(R.id.newtaskbtn));
        // Saving with the subject still empty shows the red tip layout. The subject is filled only
        // after this check.
        assertEquals(View.VISIBLE, form.findViewById(R.id.redTipLayoutEvent).getVisibility());
        ((TextView) form.findViewById(R.id.zhutieditText)).setText("Call Acme back");
        click(form.findViewById(R.id.newtaskbtn));
        assertTrue(CrmStandIn.await(() -> shadowOf(form).peekNextStartedActivity() != null));
        Intent detail = shadowOf(form).getNextStartedActivity();
        assertEquals(SjAndRwDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail activity receives the new record's id in its mRecordId extra, and only its
        // prefix is checked.
        assertTrue(detail.getStringExtra("mRecordId").startsWith("bfa"));
        // Pausing and resuming the same calendar gives it a chance to load its list again, without
        // building a new one.
        calendar.pause().resume();
        View list = calendar.get().findViewById(R.id.listview);
        // layOut runs as part of every check, so the window is laid out again before each look at
        // the list.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(calendar.get().getWindow().getDecorView()) && CrmStandIn.shows(list, "Call Acme back")));
    }

    /** The title bar's 保存, tapped twice before the server answers, stores the task once. */
    @Test
    public void saveTappedTwiceStoresTheTaskOnce() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        ScheduleMainActivity calendar = Robolectric.buildActivity(ScheduleMainActivity.class).setup().get();
        click(calendar.findViewById(R.id.newTaskEventLayout));
        shadowOf(Looper.getMainLooper()).idle();
        click(calendar.findViewById(R.id.tvNewTask));
        assertTrue(CrmStandIn.await(() -> shadowOf(calendar).peekNextStartedActivity() != null));
        NewTaskActivity form = Robolectric.buildActivity(NewTaskActivity.class, shadowOf(calendar).getNextStartedActivity()).setup().get();
        ((TextView) form.findViewById(R.id.zhutieditText)).setText("Quote for Bolt Ltd");
        View save = form.findViewById(R.id.right_text);
        // laid out once before the taps, so the second follows the first before the server can answer it
        CrmStandIn.layOut(save.getRootView());
        // Two touches through the window, not click calls, so both pass through the button's own
        // touch handling.
        touch(save);
        touch(save);
        assertTrue(CrmStandIn.await(() -> shadowOf(form).peekNextStartedActivity() != null));
        // After the first started activity, the main looper runs 20 rounds of 100 ms, with real 50
        // ms sleeps between rounds, so a second save has time to reach the server before the
        // count.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        String stored = CrmStandIn.query("Task", "subject='Quote for Bolt Ltd'");
        // This counts occurrences of the subject field. Splitting with limit -1 keeps a trailing
        // empty piece, so one match gives 2 pieces and a count of 1, while two matches give 3
        // pieces and a count of 2.
        assertEquals(stored, 1, stored.split("\"subject\":\"Quote for Bolt Ltd\"", -1).length - 1);
    }

    /** A task with email notification keeps it on when edited as its detail opens it and saved without touching its switch. */
    @Test
    public void emailNotificationOnStaysOn() throws Exception {
        CrmStandIn.start();
        CrmStandIn.logIn();
        String day = LocalDate.now().toString();
        // The task is stored with notification on and today as its due date. The form gets the
        // matching editId, clickTime, remind time and editRemindEmail true.
        String id = CrmStandIn.insert("Task", "{\"subject\":\"Mail Acme\",\"expiredate\":\"" + day + "\",\"remindertime\":\""
                + day + " 09:00:00\",\"isemailnotification\":true}");
        NewTaskActivity form = Robolectric.buildActivity(NewTaskActivity.class, new Intent()
                .putExtra("editTheme", "Mail Acme").putExtra("editId", id).putExtra("clickTime", day)
                .putExtra("editRemindTime", day + " 09:00:00").putExtra("editRemindEmail", true)).setup().get();
        click(form.findViewById(R.id.right_text));
        assertTrue(CrmStandIn.await(() -> shadowOf(form).peekNextStartedActivity() != null));
        String stored = CrmStandIn.query("Task", "id='" + id + "'");
        assertTrue(stored, stored.contains("\"isemailnotification\":true"));
    }

    /** A finger taps the shown, laid-out view: down and up on its middle, through the window as a touch goes. */
    private static void touch(View v) {
        View root = v.getRootView();
        // A hidden or unmeasured view fails here, since its middle would not be a point on it.
        assertTrue("not shown: " + v, v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // This is the view's middle in window coordinates. For example, a 100 by 40 view at (300,
        // 20) gives (350, 40).
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 50 ms after the down, at the same point, so it reads as a tap rather than a
        // drag.
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs the click that the up posts, so the tap's work has begun by the time touch
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
