/*
 * Rejects a colleague's approval item through RefuseActivityDialog and checks both the path the
 * server accepts and the path it refuses. Each test starts CrmStandIn, logs in, stores a task due
 * today, submits it for approval as a colleague and passes the returned work item id to the
 * dialog. The first test follows the rejection into the approval history. The second opens two
 * dialogs on the same item, so the second rejection arrives after the item is no longer pending,
 * and then repeats that from the list's variant of the dialog.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import static com.zentario.mobile.CrmStandIn.click;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Rejecting a pending item with a reason ends its approval; the history shows the rejection and the reason. */
@RunWith(RobolectricTestRunner.class)
public class RefuseActivityDialogTest {

    @Test
    public void rejectAPendingItem() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        // LocalDate.now() prints as an ISO date, year-month-day, which becomes the task's due
        // date.
        String id = CrmStandIn.insert("Task", "{\"subject\":\"Send the offer\",\"expiredate\":\"" + LocalDate.now() + "\"}");
        String workItem = CrmStandIn.submitAsColleague(id, null);
        // as the pending item's reject button opens it
        Intent open = new Intent().putExtra("weizhi", "xiangqing").putExtra("isRequired", "true").putExtra("workItemId", workItem);
        RefuseActivityDialog reject = Robolectric.buildActivity(RefuseActivityDialog.class, open).setup().get();
        ((TextView) reject.findViewById(R.id.editTextContent)).setText("Price too high");
        click(reject.findViewById(R.id.quedingsure));
        // The dialog finishing is the sign that the rejection was accepted.
        assertTrue(CrmStandIn.await(reject::isFinishing));
        // The history is looked up by the task's id, not by the work item's.
        TaskManagementHistoryActivty history = Robolectric.buildActivity(TaskManagementHistoryActivty.class,
                new Intent().putExtra("relatedId", id).putExtra("title", "Approval history")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // its list refreshes itself a moment after it opens
        View steps = history.findViewById(R.id.vertical_timeline);
        // Both the step's state and the typed reason must appear in the timeline.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(history.getWindow().getDecorView()) && CrmStandIn.shows(steps, "Rejected")
                && CrmStandIn.shows(steps, "Price too high")));
    }

    /** A rejection the server refuses (the item was already rejected from another open dialog) keeps the dialog open with the server's reason, from the detail or the list. */
    @Test
    public void aRejectionTheServerRefusesKeepsTheDialogOpen() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        String id = CrmStandIn.insert("Task", "{\"subject\":\"Send the offer\",\"expiredate\":\"" + LocalDate.now() + "\"}");
        String workItem = CrmStandIn.submitAsColleague(id, null);
        Intent open = new Intent().putExtra("weizhi", "xiangqing").putExtra("isRequired", "true").putExtra("workItemId", workItem);
        RefuseActivityDialog first = Robolectric.buildActivity(RefuseActivityDialog.class, open).setup().get();
        // Both dialogs are open before either one sends, so the second still shows an item that
        // the first's rejection ends.
        RefuseActivityDialog second = Robolectric.buildActivity(RefuseActivityDialog.class, open).setup().get();
        ((TextView) first.findViewById(R.id.editTextContent)).setText("Price too high");
        click(first.findViewById(R.id.quedingsure));
        assertTrue(CrmStandIn.await(first::isFinishing));
        ((TextView) second.findViewById(R.id.editTextContent)).setText("Out of budget");
        click(second.findViewById(R.id.quedingsure));
        String refused = "This work item is not waiting for you";
        // await stops on whichever comes first, finishing or the toast, so the two asserts that
        // follow can tell which it was without waiting for a timeout.
        assertTrue(CrmStandIn.await(() -> second.isFinishing() || ShadowToast.showedToast(refused)));
        assertFalse(second.isFinishing());
        assertTrue(ShadowToast.showedToast(refused));
        // the same from the task list, which sends it as ajaxProcessMassThread
        ShadowToast.reset();
        // The toasts were reset just before, so a refusal seen here is the list dialog's own;
        // copying open keeps the same work item, and only the weizhi extra changes.
        RefuseActivityDialog fromList = Robolectric.buildActivity(RefuseActivityDialog.class, new Intent(open).putExtra("weizhi", "liebiao")).setup().get();
        ((TextView) fromList.findViewById(R.id.editTextContent)).setText("Out of budget");
        click(fromList.findViewById(R.id.quedingsure));
        assertTrue(CrmStandIn.await(() -> fromList.isFinishing() || ShadowToast.showedToast(refused)));
        // As with the detail, the refused rejection must leave the dialog open.
        assertFalse(fromList.isFinishing());
    }

}
