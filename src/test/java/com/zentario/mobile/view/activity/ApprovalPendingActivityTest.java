/*
 * Drives the approval screens under Robolectric against the server that CrmStandIn starts. Each
 * scenario logs in through MainUIActivity, inserts a record and has a colleague submit it, then
 * reaches the item either from the TaoYijiFragActivity list or by opening ApproveActivityDialog
 * directly with a work item id. Nothing is launched for real, so each next screen is built by hand
 * from the Intent that the previous screen's shadow recorded. Replies arrive asynchronously, so
 * every check that depends on one polls with CrmStandIn.await or until instead of asserting once.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import static com.zentario.mobile.CrmStandIn.click;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.fragment.RelevantFragment;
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

/** A task a colleague submitted to the user waits on the approvals page; approving it (a comment is required) takes it off the open list. */
@RunWith(RobolectricTestRunner.class)
public class ApprovalPendingActivityTest {

    @Test
    public void approveAPendingTask() throws Exception {
        CrmStandIn.start();
        // MainUIActivity is set up with the login Intent before any other screen, so the screens
        // built later run after a logged-in main screen exists.
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        String id = CrmStandIn.insert("Task", "{\"subject\":\"Send the offer\",\"expiredate\":\"" + LocalDate.now() + "\"}");
        // A colleague makes the submission, so the task waits in the signed-in user's pending
        // approvals rather than among the user's own submissions.
        CrmStandIn.submitAsColleague(id, "Please check");
        // The KEYWORD extra picks the page that TaoYijiFragActivity shows, and this value is the
        // one used here to reach the approvals list.
        TaoYijiFragActivity page = Robolectric.buildActivity(TaoYijiFragActivity.class,
                new Intent().putExtra("KEYWORD", "zentario_mobile_006")).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the list refreshes itself a moment after it opens
        ListView pending = page.findViewById(R.id.list_view);
        // The rows come from a reply that arrives later, so the check polls until the window is
        // laid out and the list shows the subject.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(page.getWindow().getDecorView()) && CrmStandIn.shows(pending, "Send the offer")));
        // Position 0 is clicked because the submitted task is the only row. performItemClick fires
        // the list's item listener without a real touch.
        pending.performItemClick(pending.getChildAt(0), 0, 0);
        // getNextStartedActivity takes the recorded Intent off the queue, so a later call sees
        // only newer starts.
        Intent open = shadowOf(page).getNextStartedActivity();
        ApprovalPendingActivity item = Robolectric.buildActivity(ApprovalPendingActivity.class, open).setup().get();
        assertEquals("Send the offer", ((TextView) item.findViewById(R.id.textViewshenpiname)).getText().toString());
        // The check waits until isbeizhu reads "true", which marks that a comment is required. The
        // empty confirm below depends on that flag already being set.
        assertTrue(CrmStandIn.await(() -> "true".equals(item.isbeizhu)));
        click(item.findViewById(R.id.btnRatify));
        // The approve tap starts the dialog only after its own asynchronous step.
        // peekNextStartedActivity looks at the queue without consuming it, so the Intent is still
        // there for the line after.
        assertTrue(CrmStandIn.await(() -> shadowOf(item).peekNextStartedActivity() != null));
        Intent approve = shadowOf(item).getNextStartedActivity();
        assertEquals(ApproveActivityDialog.class.getName(), approve.getComponent().getClassName());
        ApproveActivityDialog dialog = Robolectric.buildActivity(ApproveActivityDialog.class, approve).setup().get();
        // the approval process asks for a comment: approving without one only shows the hint
        TextView comment = dialog.findViewById(R.id.editTextContent);
        click(dialog.findViewById(R.id.quedingsure));
        assertEquals(dialog.getString(R.string.tianxiebeizhu), comment.getHint().toString());
        assertFalse(dialog.isFinishing());
        comment.setText("Price is fine");
        click(dialog.findViewById(R.id.quedingsure));
        // The second confirm carries the comment, and the dialog finishes once the approval is
        // accepted, which the poll waits for.
        assertTrue(CrmStandIn.await(dialog::isFinishing));
        // the list still open takes it off without a pull-down
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(page.getWindow().getDecorView())
                && page.findViewById(R.id.no_data_layout).getVisibility() == View.VISIBLE && !CrmStandIn.shows(pending, "Send the offer")));
    }

    /** An approval the server refuses (the item was already approved from another open dialog) keeps the dialog open with the server's reason. */
    @Test
    public void anApprovalTheServerRefusesKeepsTheDialogOpen() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        String id = CrmStandIn.insert("Task", "{\"subject\":\"Send the offer\",\"expiredate\":\"" + LocalDate.now() + "\"}");
        // The dialog is opened as from a detail page (weizhi set to xiangqing), using the work
        // item id that submitAsColleague returns. No note is given, and the first confirm below
        // still succeeds.
        Intent open = new Intent().putExtra("weizhi", "xiangqing").putExtra("workItemId", CrmStandIn.submitAsColleague(id, null));
        ApproveActivityDialog first = Robolectric.buildActivity(ApproveActivityDialog.class, open).setup().get();
        // Both dialogs are built from the same Intent before either confirms, so they hold the
        // same work item.
        ApproveActivityDialog second = Robolectric.buildActivity(ApproveActivityDialog.class, open).setup().get();
        click(first.findViewById(R.id.quedingsure));
        // The first approval must complete before the second is sent, so that the second reaches
        // an item that is no longer waiting.
        assertTrue(CrmStandIn.await(first::isFinishing));
        String refused = "This work item is not waiting for you";
        click(second.findViewById(R.id.quedingsure));
        // The poll ends on either outcome, a finish or the refusal toast, and the assertFalse
        // below then tells the two apart.
        assertTrue(CrmStandIn.await(() -> second.isFinishing() || ShadowToast.showedToast(refused)));
        assertFalse(second.isFinishing());
        // the same from the task list, which sends it as ajaxProcessMassThread
        ShadowToast.reset();
        // The Intent is copied and only weizhi is replaced, with liebiao, so the same work item
        // goes through the list path.
        ApproveActivityDialog fromList = Robolectric.buildActivity(ApproveActivityDialog.class, new Intent(open).putExtra("weizhi", "liebiao")).setup().get();
        click(fromList.findViewById(R.id.quedingsure));
        assertTrue(CrmStandIn.await(() -> fromList.isFinishing() || ShadowToast.showedToast(refused)));
        assertFalse(fromList.isFinishing());
    }

    /** The user's own task, submitted back to the user by a colleague, opened from the approvals page. */
    private static ApprovalPendingActivity openOwnTaskSubmittedByColleague() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        String id = CrmStandIn.insert("Task", "{\"subject\":\"Send the offer\",\"expiredate\":\"" + LocalDate.now() + "\"}");
        return openSubmittedByColleague(id, "Send the offer");
    }

    /** The record, submitted to the user by a colleague, opened from the approvals page, where it is listed under its name. */
    private static ApprovalPendingActivity openSubmittedByColleague(String id, String name) throws Exception {
        // The return value is not needed here, because the item is reached through the list rather
        // than by its work item id.
        CrmStandIn.submitAsColleague(id, "Please check");
        TaoYijiFragActivity page = Robolectric.buildActivity(TaoYijiFragActivity.class,
                new Intent().putExtra("KEYWORD", "zentario_mobile_006")).setup().get();
        // Advancing the main looper's clock by a second runs work posted with a delay up to then,
        // including the list's own refresh.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ListView pending = page.findViewById(R.id.list_view);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(page.getWindow().getDecorView()) && CrmStandIn.shows(pending, name)));
        pending.performItemClick(pending.getChildAt(0), 0, 0);
        // The helper returns the item screen right after setup, before its loads finish, so
        // callers still poll.
        return Robolectric.buildActivity(ApprovalPendingActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
    }

    @Test
    public void theOwnerOfOwnTaskOpensOwnProfile() throws Exception {
        ApprovalPendingActivity item = openOwnTaskSubmittedByColleague();
        // the approval history is shown under the digest
        ListView history = item.findViewById(R.id.vertical_timeline);
        // The timeline has children only after the history reply is bound, so the check lays the
        // window out and polls.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(item.getWindow().getDecorView()) && history.getChildCount() > 0));
        // The task belongs to the signed-in user, so tapping the owner opens Myinformation with
        // the user's own id and isme set to cowme.
        click(item.findViewById(R.id.approval_xinxi_owner_value));
        Intent profile = shadowOf(item).getNextStartedActivity();
        assertEquals(Myinformation.class.getName(), profile.getComponent().getClassName());
        assertEquals(RunTimeManager.getInstance().getUserId(), profile.getStringExtra("userId"));
        assertEquals("cowme", profile.getStringExtra("isme"));
    }

    @Test
    public void aRecordLinkInTheDetailsOpensThatRecord() throws Exception {
        ApprovalPendingActivity item = openOwnTaskSubmittedByColleague();
        WebView details = item.findViewById(R.id.web_shenpi);
        // The link is UrlManager.APP_UR plus weiquery.action, carrying a record id and m=detail.
        String link = UrlManager.APP_UR + "/weiquery.action?id=a0120260000000000042&m=detail";
        // Calling shouldOverrideUrlLoading on the client held by the shadow imitates a tap on that
        // link inside the page.
        shadowOf(details).getWebViewClient().shouldOverrideUrlLoading(details, link);
        Intent record = shadowOf(item).getNextStartedActivity();
        assertEquals(BeauInfoActivity.class.getName(), record.getComponent().getClassName());
        // The record id reaches BeauInfoActivity under the web extra, the same key the detail
        // tests open it with.
        assertEquals("a0120260000000000042", record.getStringExtra("web"));
    }

    @Test
    public void theRelatedTabMadeAgainListsTheRowsOfItsNewReply() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        String account = CrmStandIn.insert("Account", "{\"name\":\"Acme Steel\"}");
        CrmStandIn.insert("Contact", "{\"name\":\"Ann Lee\",\"khmc\":\"" + account + "\"}");
        // An account with one linked contact is submitted instead of a task, so its related tab
        // has a group to list.
        ApprovalPendingActivity item = openSubmittedByColleague(account, "Acme Steel");
        RelevantFragment related = null;
        // The loop keeps the last RelevantFragment among the manager's fragments.
        for (Fragment f : item.getSupportFragmentManager().getFragments()) {
            if (f instanceof RelevantFragment) related = (RelevantFragment) f;
        }
        ExpandableListView first = related.getView().findViewById(R.id.releventeclistview);
        // The adapter is set only once the related reply is bound. Waiting for it ensures the
        // first load is done before the second contact is added.
        assertTrue(CrmStandIn.await(() -> first.getExpandableListAdapter() != null));
        // a contact added meanwhile is in the reply when the tab's view is made again, as the pager does
        CrmStandIn.insert("Contact", "{\"name\":\"Bob Kim\",\"khmc\":\"" + account + "\"}");
        // Detach and then attach, each committed synchronously, destroy and recreate the
        // fragment's view while keeping the fragment itself. The test expects the new view to ask
        // for its rows again.
        item.getSupportFragmentManager().beginTransaction().detach(related).commitNow();
        item.getSupportFragmentManager().beginTransaction().attach(related).commitNow();
        // The list is looked up again because the one found before belonged to the destroyed view.
        ExpandableListView rows = related.getView().findViewById(R.id.releventeclistview);
        assertTrue(CrmStandIn.await(() -> rows.getExpandableListAdapter() != null));
        // Group 0 is expanded because its child rows, where contact names appear, are not shown
        // while the group is collapsed.
        rows.expandGroup(0);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(rows) && CrmStandIn.shows(rows, "Bob Kim")));
    }

    /** Details whose certificate is invalid never load, even when the dialog's button is tapped. */
    @Test
    public void anInvalidCertificateOfTheDetailsIsCancelledWhenTheDialogsButtonIsTapped() throws Exception {
        ApprovalPendingActivity item = openOwnTaskSubmittedByColleague();
        WebView details = item.findViewById(R.id.web_shenpi);
        // The expected text is what CrmStandIn.tapPastCertificateError reports when the details
        // view's error handling cancels the load.
        assertEquals("cancel ", CrmStandIn.tapPastCertificateError(details));
    }

}
