/*
 * Exercises the approval screens under Robolectric. MyApproval submits or reassigns a task's work
 * item to an approver picked through ChosePerson, and TaskManagementHistoryActivty shows the steps
 * on its timeline. SjAndRwDetailActivity offers the recall through a ReCallApprovalDialog
 * fragment. Each test starts CrmStandIn, builds a MainUIActivity from the login intent and inserts
 * a Task due today before opening any approval screen. Screens are built directly from intents,
 * and results from other activities are fed in by receiveResult or onActivityResult.
 */
package com.zentario.mobile.view.activity;

import android.app.Activity;
import static com.zentario.mobile.CrmStandIn.click;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A task submitted for approval to a chosen approver shows in its approval history; recalling it there ends the wait, and the record detail open behind reloads. */
@RunWith(RobolectricTestRunner.class)
public class MyApprovalTest {

    @Test
    public void submitToAChosenApproverThenRecall() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        String id = CrmStandIn.insert("Task", "{\"subject\":\"Send the offer\",\"expiredate\":\"" + LocalDate.now() + "\"}");
        // as the task's detail opens it when the server asks for the approver to be chosen
        MyApproval submit = Robolectric.buildActivity(MyApproval.class, new Intent().putExtra("workItemId", id).putExtra("TYPE", 2)).setup().get();
        // The approver button starts ChosePerson, and its result is handed back with a name and a
        // userId. Lin Wei is the name the history must later show.
        click(submit.findViewById(R.id.btnApprovalPerson));
        Intent pick = shadowOf(submit).getNextStartedActivity();
        assertEquals(ChosePerson.class.getName(), pick.getComponent().getClassName());
        shadowOf(submit).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("name", "Lin Wei").putExtra("userId", "00520260000000000002"));
        ((TextView) submit.findViewById(R.id.descEditText)).setText("Please check the price");
        click(submit.findViewById(R.id.submit));
        // The submit finishes MyApproval only after it has gone through, so the history read below
        // sees the new step.
        assertTrue(CrmStandIn.await(submit::isFinishing));

        // The same history intent is used again after the recall, so both reads show this task's
        // steps.
        Intent history = new Intent().putExtra("relatedId", id).putExtra("title", "Approval history");
        TaskManagementHistoryActivty steps = Robolectric.buildActivity(TaskManagementHistoryActivty.class, history).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // its list refreshes itself a moment after it opens
        View list = steps.findViewById(R.id.vertical_timeline);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(steps.getWindow().getDecorView()) && CrmStandIn.shows(list, "Lin Wei")
                && CrmStandIn.shows(list, "Pending")));

        // This detail stays open for the rest of the test. It shows Recall approval while the item
        // waits, and the last check uses it to see the reload after the recall.
        BeauInfoActivity record = Robolectric.buildActivity(BeauInfoActivity.class, new Intent().putExtra("web", id)).setup().get();
        assertTrue(CrmStandIn.until(record.getWindow().getDecorView(), () -> CrmStandIn.shows(record.findViewById(R.id.footview_recycle), "Recall approval")));
        // The recall is made from SjAndRwDetailActivity opened with CODE 2 and the record id. Each
        // footer child showing Recall approval is clicked.
        SjAndRwDetailActivity detail = Robolectric.buildActivity(SjAndRwDetailActivity.class,
                new Intent().putExtra("CODE", 2).putExtra("mRecordId", id)).setup().get();
        View buttons = detail.findViewById(R.id.footview_recycle);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(detail.getWindow().getDecorView()) && CrmStandIn.shows(buttons, "Recall approval")));
        for (int i = 0; i < ((ViewGroup) buttons).getChildCount(); i++) {
            if (CrmStandIn.shows(((ViewGroup) buttons).getChildAt(i), "Recall approval")) click(((ViewGroup) buttons).getChildAt(i));
        }
        // Idling the main looper lets the click add its dialog fragment. The fragment is looked up
        // by the ReCallApprovalDialog tag on the platform fragment manager, not the support one.
        shadowOf(Looper.getMainLooper()).idle();
        android.app.DialogFragment recall = (android.app.DialogFragment) detail.getFragmentManager().findFragmentByTag("ReCallApprovalDialog");
        ((TextView) recall.getView().findViewById(R.id.editTextContent)).setText("Price changed");
        click(recall.getView().findViewById(R.id.quedingsure));
        // A new history screen is built after the recall, and its timeline must show both the
        // Recalled state and the reason typed into the dialog.
        TaskManagementHistoryActivty after = Robolectric.buildActivity(TaskManagementHistoryActivty.class, history).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View steps2 = after.findViewById(R.id.vertical_timeline);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(after.getWindow().getDecorView()) && CrmStandIn.shows(steps2, "Recalled")
                && CrmStandIn.shows(steps2, "Price changed")));
        // the record's detail, open behind, reloads and offers the submit again
        assertTrue(CrmStandIn.until(record.getWindow().getDecorView(), () -> CrmStandIn.shows(record.findViewById(R.id.footview_recycle), "Submit for approval")));
    }

    /** A reassignment the server refuses (the item was already passed on from another open screen) keeps the screen open with the server's reason, from the list or the detail. */
    @Test
    public void aReassignmentTheServerRefusesKeepsTheScreenOpen() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        String id = CrmStandIn.insert("Task", "{\"subject\":\"Send the offer\",\"expiredate\":\"" + LocalDate.now() + "\"}");
        // submitAsColleague puts the task into approval and returns the work item id. The weizhi
        // values liebiao and xiangqing are the list and detail entry points that the loop below
        // tries.
        Intent open = new Intent().putExtra("weizhi", "liebiao").putExtra("workItemId", CrmStandIn.submitAsColleague(id, null));
        Intent linWei = new Intent().putExtra("name", "Lin Wei").putExtra("userId", "00520260000000000002");
        // The first reassignment to Lin Wei goes through and finishes the screen, so later
        // attempts on the same item meet a refusal.
        MyApproval first = Robolectric.buildActivity(MyApproval.class, open).setup().get();
        first.onActivityResult(0, Activity.RESULT_OK, linWei);
        click(first.findViewById(R.id.submit));
        assertTrue(CrmStandIn.await(first::isFinishing));
        // Each pass resets the toast record so that an earlier toast cannot end the wait. It then
        // opens a second MyApproval on the same item with the other weizhi value and repeats the
        // reassignment. await stops at either outcome, and the screen must still be open, with
        // from as the failure message.
        for (String from : new String[]{"liebiao", "xiangqing"}) {
            ShadowToast.reset();
            MyApproval again = Robolectric.buildActivity(MyApproval.class, new Intent(open).putExtra("weizhi", from)).setup().get();
            again.onActivityResult(0, Activity.RESULT_OK, linWei);
            click(again.findViewById(R.id.submit));
            assertTrue(CrmStandIn.await(() -> again.isFinishing() || ShadowToast.showedToast("This work item is not waiting for you")));
            assertFalse(from, again.isFinishing());
        }
    }

    @Test
    public void aTaskNeverSubmittedShowsNoHistory() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        String id = CrmStandIn.insert("Task", "{\"subject\":\"Call the buyer\",\"expiredate\":\"" + LocalDate.now() + "\"}");
        TaskManagementHistoryActivty steps = Robolectric.buildActivity(TaskManagementHistoryActivty.class,
                new Intent().putExtra("relatedId", id).putExtra("title", "Approval history")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // its list refreshes itself a moment after it opens
        // A task that was never submitted has no steps, so after the delayed refresh noDataIcom
        // must become VISIBLE.
        View none = steps.findViewById(R.id.noDataIcom);
        assertTrue(CrmStandIn.await(() -> none.getVisibility() == View.VISIBLE));
    }
}
