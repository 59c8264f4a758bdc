/*
 * Tests adding a signer to a pending approval item. It logs in, stores a task due today, submits
 * it for approval as a colleague to get a work item id, and opens SignerActivity on that id. A
 * submit with no signer chosen is refused with the choose_approval_person hint. The last row of
 * the people list then opens ChooseSignerActivity, whose result is handed back by hand before a
 * second submit. The task's approval history must then show an InsertApproval step naming Ada Lin.
 */
package com.zentario.mobile.view.activity;

import android.app.Activity;
import static com.zentario.mobile.CrmStandIn.click;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The approver adds a signer to a pending item; without one the screen says to choose one first. */
@RunWith(RobolectricTestRunner.class)
public class SignerActivityTest {

    private static final String LIN = "00520260000000000002";

    @Test
    public void addASignerToAPendingItem() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        String id = CrmStandIn.insert("Task", "{\"subject\":\"Send the offer\",\"expiredate\":\"" + LocalDate.now() + "\"}");
        // The returned work item id is what SignerActivity reads from its workItemId extra.
        String workItem = CrmStandIn.submitAsColleague(id, null);
        // as the pending item's "add signer" button opens it
        SignerActivity signer = Robolectric.buildActivity(SignerActivity.class, new Intent().putExtra("workItemId", workItem)).setup().get();
        click(signer.findViewById(R.id.submit));
        String hint = signer.getString(R.string.choose_approval_person);
        // The hint may arrive as a plain-text toast or as a toast with its own view; either form
        // passes.
        assertTrue(hint.equals(ShadowToast.getTextOfLatestToast()) || CrmStandIn.shows(ShadowToast.getLatestToast().getView(), hint));
        assertFalse(signer.isFinishing());
        ViewGroup people = signer.findViewById(R.id.recycler_view);
        CrmStandIn.layOut(signer.getWindow().getDecorView());
        // The last child of the people list is the row that opens the chooser; the layOut before
        // it gives the list its children.
        click(people.getChildAt(people.getChildCount() - 1));
        Intent choose = shadowOf(signer).getNextStartedActivity();
        assertEquals(ChooseSignerActivity.class.getName(), choose.getComponent().getClassName());
        // the colleague chooser: Ada Lin ticked and confirmed (Lin Wei, who submitted it, can't be)
        ChooseSignerActivity chooser = Robolectric.buildActivity(ChooseSignerActivity.class, choose).setup().get();
        View chooserRoot = chooser.getWindow().getDecorView();
        // await keeps laying out until the colleague list has loaded and a check box sits next to
        // Ada Lin.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(chooserRoot) && CrmStandIn.near(chooserRoot, "Ada Lin", R.id.check) != null));
        click(CrmStandIn.near(chooserRoot, "Ada Lin", R.id.check));
        click(chooser.findViewById(R.id.submit));
        assertTrue(chooser.isFinishing());
        // The result is passed back with the same intent that started the chooser, so
        // SignerActivity has the chosen colleague before the second submit.
        shadowOf(signer).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        click(signer.findViewById(R.id.submit));
        // await is needed because the screen finishes only after the submit's reply comes back.
        assertTrue(CrmStandIn.await(signer::isFinishing));

        TaskManagementHistoryActivty history = Robolectric.buildActivity(TaskManagementHistoryActivty.class,
                new Intent().putExtra("relatedId", id).putExtra("title", "Approval history")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // its list refreshes itself a moment after it opens
        View steps = history.findViewById(R.id.vertical_timeline);
        // Both the step name and the added signer must appear in the timeline.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(history.getWindow().getDecorView()) && CrmStandIn.shows(steps, "InsertApproval")
                && CrmStandIn.shows(steps, "Ada Lin")));
    }

}
