/*
 * Tests the task list hosted by TaoYijiFragActivity against tasks inserted through CrmStandIn. One
 * test ticks an open task and checks that it leaves the list. The other switches to the Completed
 * view, un-ticks a done task, picks a status in the dialog and checks the stored row. Both set up
 * MainUIActivity after login and insert tasks before building the host, so the tasks exist when
 * the list loads; checkBoxOf finds a row's tick box by the text it shows.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import static com.zentario.mobile.CrmStandIn.click;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The task list (opened from the apps page) lists the open tasks; ticking one completes it and it leaves the list. */
@RunWith(RobolectricTestRunner.class)
public class TaskListActivityTest {

    @Test
    public void tickingATaskCompletesIt() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        // The first task is due today and explicitly open; the second, due in two days with no
        // iscompleted, must stay listed after the first is ticked.
        CrmStandIn.insert("Task", "{\"subject\":\"Send the offer\",\"expiredate\":\"" + LocalDate.now() + "\",\"iscompleted\":\"0\"}");
        CrmStandIn.insert("Task", "{\"subject\":\"Book the room\",\"expiredate\":\"" + LocalDate.now().plusDays(2) + "\"}");
        TaoYijiFragActivity host = Robolectric.buildActivity(TaoYijiFragActivity.class,
                new Intent().putExtra("KEYWORD", "zentario_mobile_010")).setup().get();
        View root = host.getWindow().getDecorView();
        // The title "My open tasks" confirms which view is showing before its rows are checked.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && CrmStandIn.shows(root, "My open tasks")
                && CrmStandIn.shows(root, "Send the offer") && CrmStandIn.shows(root, "Book the room")));
        click(checkBoxOf(root, "Send the offer"));
        // The absence check is limited to the testsss1 list rather than the whole window.
        View list = root.findViewById(R.id.testsss1);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && !CrmStandIn.shows(list, "Send the offer")
                && CrmStandIn.shows(list, "Book the room")));
    }

    @Test
    public void unTickingACompletedTaskSendsTheChosenStatus() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        // The task is stored as done, with iscompleted "1" and status Completed, so it shows only
        // in the Completed view.
        String id = CrmStandIn.insert("Task", "{\"subject\":\"Print the flyers\",\"expiredate\":\"" + LocalDate.now()
                + "\",\"iscompleted\":\"1\",\"status\":\"Completed\"}");
        TaoYijiFragActivity host = Robolectric.buildActivity(TaoYijiFragActivity.class,
                new Intent().putExtra("KEYWORD", "zentario_mobile_010")).setup().get();
        View root = host.getWindow().getDecorView();
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && CrmStandIn.shows(root, "My open tasks")));
        // the title row opens the views; "Completed" lists the done task
        click(root.findViewById(R.id.mytask));
        // The views menu is a popup window rather than part of the activity, so it is reached
        // through the application's latest popup.
        View views = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(CrmStandIn.until(views, () -> CrmStandIn.showing(views, "Completed") != null));
        View completed = CrmStandIn.showing(views, "Completed");
        while (completed.getParent() != views.findViewById(R.id.listview2)) completed = (View) completed.getParent();
        click(completed);
        View list = root.findViewById(R.id.testsss1);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && CrmStandIn.shows(list, "Print the flyers")));
        // un-ticking a done task asks for its new status
        click(checkBoxOf(root, "Print the flyers"));
        assertTrue(CrmStandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        ListView statuses = ShadowDialog.getLatestDialog().findViewById(R.id.task_dialog_listview);
        // The dialog's list is laid out so that its rows exist before the search for "In
        // Progress".
        CrmStandIn.layOut(statuses);
        View inProgress = CrmStandIn.showing(statuses, "In Progress");
        while (inProgress.getParent() != statuses) inProgress = (View) inProgress.getParent();
        // performItemClick with the row's index fires the list's item listener as a tap would; the
        // id argument is 0.
        statuses.performItemClick(inProgress, statuses.indexOfChild(inProgress), 0);
        // saved open again, it leaves the completed view, with the status picked
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && !CrmStandIn.shows(list, "Print the flyers")));
        String stored = CrmStandIn.query("Task", "id='" + id + "'");
        // The row must be open again (iscompleted "0") and carry the picked status, not Completed.
        assertTrue(stored, stored.contains("\"iscompleted\":\"0\"") && stored.contains("\"status\":\"In Progress\""));
    }

    /** The tick box on the list row that shows the text. */
    private static View checkBoxOf(View root, String text) {
        ViewGroup list = root.findViewById(R.id.testsss1);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (CrmStandIn.shows(list.getChildAt(i), text)) return list.getChildAt(i).findViewById(R.id.taskcheck);
        }
        // When no row shows the text, null is returned and the caller's click receives null.
        return null;
    }
}
