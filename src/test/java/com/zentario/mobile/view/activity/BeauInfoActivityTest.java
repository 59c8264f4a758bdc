/*
 * Exercises BeauInfoActivity, the record detail page, against the server CrmStandIn starts.
 * Scenarios insert accounts, opportunities, contracts and leads, open the page with the record id
 * in the web extra, and poll until the replies are drawn. The helpers find views by their shown
 * text and climb parents up to the clickable row, stage cell or tab. Edits go through the stage
 * bar, the edit form and the tag picker, whose result is handed back by hand through the shadow.
 * Deletion goes through NewMoreActivity and its confirm dialog, and a raw HTTP post signed with
 * the session binding acts as a second client to check stored data.
 */
package com.zentario.mobile.view.activity;

import android.app.Dialog;
import android.content.Intent;
import static com.zentario.mobile.CrmStandIn.click;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.RefreshEvent;
import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A record's detail page shows the record the server holds, opened as its list callers open it; the record is deleted from it. */
@RunWith(RobolectricTestRunner.class)
public class BeauInfoActivityTest {

    @Test
    public void detailShowsTheStoredRecord() throws Exception {
        CrmStandIn.start();
        // Only the login call is made here, without building MainUIActivity; the page opens
        // straight from the web extra.
        CrmStandIn.logIn();
        String id = CrmStandIn.insert("Account", "{\"name\":\"Acme Ltd\",\"industry\":\"Retail\"}");
        Intent intent = new Intent().putExtra("web", id);
        BeauInfoActivity detail = Robolectric.buildActivity(BeauInfoActivity.class, intent).setup().get();
        // the whole page, related tabs last: no reply of this test is left to reach the next one's start
        View root = detail.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(root, () -> {
            TextView name = detail.findViewById(R.id.beau_name);
            // The name is checked by id, and the related tab by its label Contact(0), which
            // carries the count of related contacts.
            return name != null && "Acme Ltd".equals(name.getText().toString()) && CrmStandIn.shows(root, "Contact(0)");
        }));
    }

    @Test
    public void detailCountsTheRelatedRecordsOnTheirTabs() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        String id = CrmStandIn.insert("Account", "{\"name\":\"Acme Ltd\",\"industry\":\"Retail\"}");
        CrmStandIn.insert("Contact", "{\"name\":\"Jane Roe\",\"khmc\":\"" + id + "\"}");
        BeauInfoActivity detail = Robolectric.buildActivity(BeauInfoActivity.class, new Intent().putExtra("web", id)).setup().get();
        View root = detail.getWindow().getDecorView();
        // Contact(1) counts the one contact whose khmc field holds the account id, which links it
        // to the account.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && CrmStandIn.shows(root, "Retail") && CrmStandIn.shows(root, "Contact(1)")));
        // a screen's refresh event reloads the page with its related tabs
        EventEngine.post(new RefreshEvent("xiangqingmore"));
        // After the reload the tab must still read Contact(1), so the related tabs are rebuilt and
        // not lost.
        assertTrue(CrmStandIn.until(root, () -> CrmStandIn.shows(root, "Contact(1)")));
    }

    @Test
    public void opportunityStageIsMarkedCurrentThenCompleted() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        String id = CrmStandIn.insert("Opportunity", "{\"name\":\"Big Deal\",\"jieduan\":\"Qualification\"}");
        BeauInfoActivity detail = details(id);
        View root = detail.getWindow().getDecorView();

        // Tapping a stage only selects it. The main looper is drained so the selection is applied
        // before tv_mark_stage marks that stage current.
        click(stage(root, "Proposal"));
        shadowOf(Looper.getMainLooper()).idle();
        click(detail.findViewById(R.id.tv_mark_stage));
        // The Stage: value on the details tab is polled because it changes only once the mark has
        // been saved.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && "Proposal".equals(value(root, "Stage:"))));

        // the stage now current is completed: the next one becomes current
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && detail.findViewById(R.id.tv_mark_stage_completed).isShown()));
        // Marking the current stage completed moves the record one stage on along the bar, in this
        // case from Proposal to Negotiation.
        click(detail.findViewById(R.id.tv_mark_stage_completed));
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && "Negotiation".equals(value(root, "Stage:"))));
    }

    /** A closed opportunity, its closing stages folded behind the bar's 关闭, is reopened at a stage marked on its bar. */
    @Test
    public void aClosedOpportunityIsReopenedAtTheStageMarkedOnItsBar() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        // With expand set to false the closing stages stay folded, so Proposal is picked from the
        // open stages while the record stands at Closed Lost.
        String id = CrmStandIn.insert("Opportunity", "{\"name\":\"Big Deal\",\"jieduan\":\"Closed Lost\",\"expand\":\"false\"}");
        BeauInfoActivity detail = details(id);
        View root = detail.getWindow().getDecorView();

        click(stage(root, "Proposal"));
        shadowOf(Looper.getMainLooper()).idle();
        click(detail.findViewById(R.id.tv_mark_stage));
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && "Proposal".equals(value(root, "Stage:"))));
    }

    @Test
    public void contractStatusIsEditedOnItsMilestoneBar() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        String id = CrmStandIn.insert("Contract", "{\"name\":\"Supply 2027\",\"jieduan\":\"Draft\"}");
        BeauInfoActivity detail = details(id);
        View root = detail.getWindow().getDecorView();

        click(stage(root, "Activated"));
        shadowOf(Looper.getMainLooper()).idle();
        click(detail.findViewById(R.id.tv_mark_stage));
        // A contract's bar edits its Status: field rather than Stage:, so value reads that label.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && "Activated".equals(value(root, "Status:"))));
    }

    @Test
    public void tagPickedOnTheEditFormShowsOnTheDetail() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        String id = CrmStandIn.insert("Account", "{\"name\":\"Acme Ltd\"}");
        BeauInfoActivity detail = Robolectric.buildActivity(BeauInfoActivity.class, new Intent().putExtra("web", id)).setup().get();
        // The poll waits until the edit icon is shown before tapping it.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(detail.getWindow().getDecorView()) && detail.findViewById(R.id.beau_edit).isShown()));
        click(detail.findViewById(R.id.beau_edit));
        MasterSalveActivity form = Robolectric.buildActivity(MasterSalveActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        View root = form.getWindow().getDecorView();
        // near finds the type_l_inpute input beside the Tags label. It gives null until the form's
        // fields are drawn.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && CrmStandIn.near(root, "Tags", R.id.type_l_inpute) != null));
        click(CrmStandIn.near(root, "Tags", R.id.type_l_inpute));

        // The tag field starts its picker for a result, so the request is kept in order to return
        // the result against it.
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        SelectLabelActivity tags = Robolectric.buildActivity(SelectLabelActivity.class, pick.intent).setup().get();
        TextView search = tags.findViewById(R.id.mSearch);
        search.setText("part");
        // Sending IME_ACTION_SEARCH runs the picker's search for part, and exactly one row,
        // Partner, must come back.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = tags.findViewById(R.id.labelListView);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(tags.getWindow().getDecorView()) && list.getChildCount() == 1 && CrmStandIn.shows(list, "Partner")));
        // addordelete in the row adds the tag to the selection, and right_text then confirms and
        // sets the picker's result.
        click(list.getChildAt(0).findViewById(R.id.addordelete));
        click(tags.findViewById(R.id.right_text));
        // Results are not passed between hand-built activities, so the picker's code and Intent go
        // to the form through receiveResult, matched to the original request.
        shadowOf(form).receiveResult(pick.intent, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        click(form.findViewById(R.id.right_text));
        // The form finishing is taken as the sign that the save went through.
        assertTrue(CrmStandIn.await(form::isFinishing));

        // A new detail page loads the record again, so the tag it shows comes from what was saved.
        BeauInfoActivity again = details(id);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(again.getWindow().getDecorView()) && again.findViewById(R.id.label_value_name) != null
                && "Partner".equals(((TextView) again.findViewById(R.id.label_value_name)).getText().toString())));
    }

    /** An account is deleted from its detail: 更多, then 删除记录, confirmed; the account is gone from the CRM. */
    @Test
    public void anAccountIsDeletedFromItsDetail() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        String id = CrmStandIn.insert("Account", "{\"name\":\"Acme Ltd\"}");
        NewMoreActivity actions = deleteFromMore(id);
        assertTrue(CrmStandIn.await(actions::isFinishing));
        // query sends a cquery for that id, and a reply without the name shows the account is
        // gone.
        assertFalse(query("Account", "id='" + id + "'").contains("Acme Ltd"));
    }

    /** A record another user deleted meanwhile: the delete answers the stand-in's word and the actions close. */
    @Test
    public void deletingARecordAlreadyDeletedShowsWhy() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        String id = CrmStandIn.insert("Opportunity", "{\"name\":\"Big Deal\",\"jieduan\":\"Proposal\"}");
        NewMoreActivity actions = more(id);
        // The record is deleted through post while the actions screen is already open, as another
        // client would do it, and the reply must report result true.
        assertTrue(post("serviceName=delete&objectApiName=Opportunity&data=" + URLEncoder.encode("[{\"id\":\"" + id + "\"}]", "UTF-8")).contains("\"result\":true"));
        click(row(actions, actions.getString(R.string.deletejilu)));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.backtrue_exit));
        assertTrue(CrmStandIn.await(() -> ("no record " + id).equals(ShadowToast.getTextOfLatestToast())));
        // The actions screen finishes even though the delete was refused.
        assertTrue(actions.isFinishing());
    }

    /** Opens the record's detail and its 更多; returns the actions screen. */
    private static NewMoreActivity more(String id) {
        BeauInfoActivity detail = Robolectric.buildActivity(BeauInfoActivity.class, new Intent().putExtra("web", id)).setup().get();
        // CrmStandIn.more gives the Intent that the detail's more action starts, and it is built
        // straight into NewMoreActivity.
        return Robolectric.buildActivity(NewMoreActivity.class, CrmStandIn.more(detail)).setup().get();
    }

    /** Opens the record's detail, its 更多 and taps 删除记录, then confirms; returns the actions screen. */
    private static NewMoreActivity deleteFromMore(String id) {
        NewMoreActivity actions = more(id);
        click(row(actions, actions.getString(R.string.deletejilu)));
        Dialog confirm = ShadowDialog.getLatestDialog();
        View box = confirm.getWindow().getDecorView();
        CrmStandIn.layOut(box);
        // Before the confirm is tapped, the dialog must show the delete prompt and a cancel
        // choice, both read from the actions screen's strings.
        assertTrue(CrmStandIn.shows(box, actions.getString(R.string.quedingdeletedata)) && CrmStandIn.shows(box, actions.getString(R.string.cancel)));
        click(confirm.findViewById(R.id.backtrue_exit));
        return actions;
    }

    /** The actions list's row that shows the text. */
    private static View row(NewMoreActivity actions, String text) {
        ListView list = actions.findViewById(R.id.new_selece_listview);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(list.getRootView()) && CrmStandIn.showing(list, text) != null));
        View v = CrmStandIn.showing(list, text);
        while (v.getParent() != list) v = (View) v.getParent();
        return v;
    }

    /** Sends a call to the stand-in as the signed-in user's other client does; returns its reply. */
    private static String post(String body) throws Exception {
        // The server's base address is read from the app's settingurl preferences under
        // SETTINGURL.
        String url = RuntimeEnvironment.getApplication().getSharedPreferences("settingurl", 0).getString("SETTINGURL", "");
        HttpURLConnection c = (HttpURLConnection) new URL(url + "/distributor.action").openConnection();
        // setDoOutput lets the connection send a body, and opening its output stream turns the
        // request into a POST.
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // The body is form-encoded, with the caller's fields followed by the URL-encoded
            // server binding, so the call is made as the logged-in user.
            out.write((body + "&binding=" + URLEncoder.encode(RunTimeManager.getInstance().getServerBinding(), "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The stand-in's records of the object that meet the expression. */
    private static String query(String object, String expression) throws Exception {
        // The expression is URL-encoded because it holds quotes and an equals sign, as in id='…'.
        return post("serviceName=cquery&objectApiName=" + object + "&expressions=" + URLEncoder.encode(expression, "UTF-8"));
    }

    /** A lead's actions, edit among them, sit at the bottom of its detail page: the top bar shows no edit icon of its own. */
    @Test
    public void aLeadWithItsActionsAtTheBottomShowsNoEditIconAtTheTop() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        String id = CrmStandIn.insert("Lead", "{\"name\":\"Wang Fang\",\"company\":\"Blue Sky Ltd\",\"qzkhzt\":\"Working\"}");
        BeauInfoActivity detail = Robolectric.buildActivity(BeauInfoActivity.class, new Intent().putExtra("web", id)).setup().get();
        View root = detail.getWindow().getDecorView();
        // Convert is polled until it is shown at the bottom, so the page has finished drawing
        // before the top edit icon is checked.
        assertTrue(CrmStandIn.until(root, () -> CrmStandIn.showing(root, "Convert") != null && CrmStandIn.showing(root, "Convert").isShown()));
        assertFalse(detail.findViewById(R.id.beau_edit).isShown());
    }

    /** Opens the record's detail page and its details tab, as a user taps it. */
    private static BeauInfoActivity details(String id) {
        BeauInfoActivity detail = Robolectric.buildActivity(BeauInfoActivity.class, new Intent().putExtra("web", id)).setup().get();
        View root = detail.getWindow().getDecorView();
        // The tabs are drawn after the record loads, so the label R.string.xiangqing is polled for
        // first.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && CrmStandIn.showing(root, detail.getString(R.string.xiangqing)) != null));
        View tab = CrmStandIn.showing(root, detail.getString(R.string.xiangqing));
        // The label sits inside the tab's layout, so parents are climbed until one takes clicks,
        // and that one is tapped.
        while (!tab.isClickable()) {
            tab = (View) tab.getParent();
        }
        click(tab);
        return detail;
    }

    /** The stage of the stage bar that reads this name. */
    private static View stage(View root, String name) {
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && CrmStandIn.showing(root, name) != null));
        View v = CrmStandIn.showing(root, name);
        // The stage bar is a RecyclerView, and climbing to its direct child gives the whole stage
        // cell rather than its text.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The value the details tab shows beside this field label. */
    private static String value(View root, String label) {
        // near looks for a beauduohang view beside the label. The null it gives, when the field is
        // not on the tab, is passed on to the caller.
        View v = CrmStandIn.near(root, label, R.id.beauduohang);
        return v == null ? null : ((TextView) v).getText().toString();
    }
}
