/*
 * Covers ScheduleMainActivity under Robolectric in three tests: viewing a colleague's schedule,
 * paging in list mode, and swiping months. Each test logs in through CrmStandIn, seeds tasks or
 * events dated today, and then waits for the rows to appear. The colleague test passes from the
 * main page's calendar through ConvertPersionActivity's people list into a calendar built from the
 * picker's Intent, in both day and list mode. The private swipe helper sends a three-step fling to
 * the month grid. tapRow clicks a visible list row by its text.
 */
package com.zentario.mobile.view.schedule;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import static com.zentario.mobile.CrmStandIn.click;
import android.view.View;
import android.widget.ListView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.activity.beautMore.ConvertPersionActivity;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the 'more' page's Calendar, the bar's 更多 opens the menu whose 同事的日程 picks a colleague; the calendar
 * then shows the colleague's stored tasks and events on their day, in calendar and list mode.
 */
@RunWith(RobolectricTestRunner.class)
public class ScheduleMainActivityTest {

    /**
     * Written as belongtoid on the colleague's task and event. 'My own task' is stored without it.
     */
    private static final String COLLEAGUE = "00520260000000000002";

    @Test
    public void colleaguesCalendarShowsTheirTasksAndEvents() throws Exception {
        CrmStandIn.start();
        Intent start = CrmStandIn.logIn();
        String today = LocalDate.now().toString();
        CrmStandIn.insert("Task", "{\"subject\":\"My own task\",\"expiredate\":\"" + today + "\"}");
        CrmStandIn.insert("Task", "{\"subject\":\"Send the offer\",\"expiredate\":\"" + today + "\",\"belongtoid\":\"" + COLLEAGUE + "\"}");
        CrmStandIn.insert("Event", "{\"subject\":\"Visit Acme\",\"begintime\":\"" + today + " 10:00:00\",\"endtime\":\"" + today
                + " 11:00:00\",\"belongtoid\":\"" + COLLEAGUE + "\"}");
        // openMore returns the main activity with its Calendar entry opened, so the calendar's
        // views are looked up on main itself.
        MainUIActivity main = CrmStandIn.openMore(start, "Calendar");
        View home = main.getWindow().getDecorView();
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(home) && CrmStandIn.shows(main.findViewById(R.id.listview), "My own task")));
        View menu = main.findViewById(R.id.newTaskEventLayout);
        // The menu's label is compared with the schedule_more_menu string resource rather than
        // with literal text.
        assertTrue(CrmStandIn.shows(menu, main.getString(R.string.schedule_more_menu)));
        click(menu);
        View colleague = main.findViewById(R.id.anotherSchedule);
        assertTrue(CrmStandIn.shows(colleague, "同事的日程"));
        // next runs the tap and returns the Intent it started, here for the people picker.
        Intent pick = CrmStandIn.next(main, () -> click(colleague));
        assertEquals(ConvertPersionActivity.class.getName(), pick.getComponent().getClassName());
        ConvertPersionActivity people = Robolectric.buildActivity(ConvertPersionActivity.class, pick).setup().get();
        ListView list = people.findViewById(R.id.listCustom);
        // The picker's rows arrive after loading, so the test waits until one reads Lin Wei.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(people.getWindow().getDecorView()) && CrmStandIn.shows(list, "Lin Wei")));
        Intent open = CrmStandIn.next(people, () -> tapRow(list, "Lin Wei"));
        // The calendar is built from the picker's Intent, which is what makes it show the chosen
        // colleague.
        ScheduleMainActivity calendar = Robolectric.buildActivity(ScheduleMainActivity.class, open).setup().get();
        View root = calendar.getWindow().getDecorView();
        View day = calendar.findViewById(R.id.listview);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && CrmStandIn.shows(day, "Send the offer") && CrmStandIn.shows(day, "Visit Acme")));
        // The logged-in user's own task for the same day is not in the colleague's day list.
        assertFalse(CrmStandIn.shows(day, "My own task"));
        // scheduleListAll switches to list mode, whose rows are in listCustom rather than
        // listview.
        click(calendar.findViewById(R.id.scheduleListAll));
        View all = calendar.findViewById(R.id.listCustom);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && CrmStandIn.shows(all, "Send the offer") && CrmStandIn.shows(all, "Visit Acme")));
    }

    /** The calendar's list mode pulls in the page after a full second page too. */
    @Test
    public void listModeLoadsThePageAfterAFullOne() throws Exception {
        CrmStandIn.start();
        CrmStandIn.logIn();
        String today = LocalDate.now().toString();
        // 25 tasks give pages of 10, 10 and 5, matching the counts asserted below: 10 at first, 20
        // after one pull, and 25 after the next.
        for (int i = 1; i <= 25; i++) {
            CrmStandIn.insert("Task", "{\"subject\":\"Week task " + i + "\",\"expiredate\":\"" + today + "\"}");
        }
        ScheduleMainActivity calendar = Robolectric.buildActivity(ScheduleMainActivity.class).setup().get();
        View root = calendar.getWindow().getDecorView();
        click(calendar.findViewById(R.id.scheduleListAll));
        ListView all = calendar.findViewById(R.id.listCustom);
        View refresh = all;
        while (!(refresh instanceof SmartRefreshLayout)) refresh = (View) refresh.getParent();
        assertTrue(CrmStandIn.until(root, () -> all.getAdapter() != null && all.getAdapter().getCount() == 10));
        for (int rows : new int[]{20, 25}) {
            // Selecting the last loaded row scrolls the list to its end before the pull from y 600
            // up to y 300.
            all.setSelection(all.getAdapter().getCount() - 1);
            CrmStandIn.layOut(root);
            CrmStandIn.pull(refresh, 600, 300);
            // The message carries the current row count, so a failure shows how far loading got.
            assertTrue("rows: " + all.getAdapter().getCount(), CrmStandIn.until(root, () -> all.getAdapter().getCount() == rows));
        }
    }

    /** Swiping the calendar to another month and back to this one shows today's tasks again. */
    @Test
    public void swipingBackToThisMonthShowsTodaysTasks() throws Exception {
        CrmStandIn.start();
        Intent start = CrmStandIn.logIn();
        CrmStandIn.insert("Task", "{\"subject\":\"My own task\",\"expiredate\":\"" + LocalDate.now() + "\"}");
        MainUIActivity main = CrmStandIn.openMore(start, "Calendar");
        View home = main.getWindow().getDecorView();
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(home) && CrmStandIn.shows(main.findViewById(R.id.listview), "My own task")));
        View day = main.findViewById(R.id.listview);
        // flipper is the month grid, and swipe dispatches its touches straight to it.
        View calendar = main.findViewById(R.id.flipper);
        // the calendar tells its way back to this month from the month after it only within the year, so in January
        // go to February and back, else to the month before and back
        boolean january = LocalDate.now().getMonthValue() == 1;
        // Going from 400 to 40 is a leftward fling and from 40 to 400 a rightward one. The second
        // swipe reverses the first.
        swipe(calendar, january ? 400 : 40, january ? 40 : 400);
        // While the other month shows, the day list is either hidden or no longer lists today's
        // task.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(home) && !(day.isShown() && CrmStandIn.shows(day, "My own task"))));
        swipe(calendar, january ? 40 : 400, january ? 400 : 40);
        assertTrue(CrmStandIn.until(home, () -> day.isShown() && CrmStandIn.shows(day, "My own task")));
    }

    /** A finger flings across the calendar's first row from fromX to toX (in 60 ms). */
    private static void swipe(View calendar, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        calendar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 20, 0));
        for (int i = 1; i <= 3; i++) {
            // x moves a third of the way per step. From 400 to 40 that gives 280, 160 and 40, sent
            // at 20, 40 and 60 ms, with the third step being the up.
            float x = fromX + (toX - fromX) * i / 3;
            calendar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, i < 3 ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_UP, x, 20, 0));
        }
    }

    /** Taps the shown row of the list that reads the text, as a finger on it does. */
    public static void tapRow(ListView list, String text) {
        // Laying out first gives the list child views for its visible rows.
        CrmStandIn.layOut(list.getRootView());
        // Only attached children, meaning the visible rows, are searched. A matching row that is
        // scrolled out of view ends in fail.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (CrmStandIn.shows(row, text)) {
                assertTrue("not shown: " + text, row.isShown() && row.getWidth() > 0 && row.getHeight() > 0);
                // Child index i counts from the first visible row, so child 2 with first visible
                // position 5 is adapter position 7.
                int position = list.getFirstVisiblePosition() + i;
                // performItemClick hands the row, its position and its adapter id to the list's
                // item click listener.
                list.performItemClick(row, position, list.getItemIdAtPosition(position));
                return;
            }
        }
        fail("no row shows " + text);
    }
}
