/*
 * Tests lead conversion and the account list that conversion uses. Each test logs in, inserts
 * records through CrmStandIn, and walks from the lead's detail page to the convert screen,
 * building each next activity from the intent that a tap produced. Results from choosers are fed
 * back with receiveResult. Outcomes are checked in two ways: through query, which posts a cquery
 * request to the server URL stored in the app's settings, and by reopening the lead's page.
 */
package com.zentario.mobile.view.activity.beautMore;

import android.content.Intent;
import static com.zentario.mobile.CrmStandIn.click;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.GuanJStateActivity;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A lead is converted from its detail page into an account, a contact and an opportunity, and then shows as converted. */
@RunWith(RobolectricTestRunner.class)
public class ConvertCustomersActivityTest {

    @Test
    public void aLeadBecomesAnAccountAContactAndAnOpportunity() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        // The lead carries a company and a phone. The checks below expect both to be copied into
        // the contact, and the company to become the opportunity's account name.
        String id = CrmStandIn.insert("Lead", "{\"name\":\"Wang Fang\",\"company\":\"Blue Sky Ltd\",\"phone\":\"010-5555\",\"qzkhzt\":\"Working\"}");
        BeauInfoActivity detail = Robolectric.buildActivity(BeauInfoActivity.class, new Intent().putExtra("web", id)).setup().get();
        View root = detail.getWindow().getDecorView();
        // The Convert action appears only once the detail page has loaded, so the test waits for
        // it to be both found and shown before tapping it.
        assertTrue(CrmStandIn.until(root, () -> CrmStandIn.showing(root, "Convert") != null && CrmStandIn.showing(root, "Convert").isShown()));
        Intent open = CrmStandIn.next(detail, () -> tap(CrmStandIn.showing(root, "Convert")));
        ConvertCustomersActivity convert = Robolectric.buildActivity(ConvertCustomersActivity.class, open).setup().get();
        TextView opportunity = convert.findViewById(R.id.etInput);
        // The status button reading "Converted" marks the convert screen as loaded, and its fields
        // are read only after that.
        assertTrue(CrmStandIn.until(convert.getWindow().getDecorView(), () -> "Converted".equals(((TextView) convert.findViewById(R.id.btnSeclete)).getText().toString())));
        // The account name is prefilled from the lead's company, and the owner from the logged-in
        // user.
        assertEquals("Blue Sky Ltd", ((TextView) convert.findViewById(R.id.kehuname)).getText().toString());
        assertEquals("Demo User", ((TextView) convert.findViewById(R.id.btnContent)).getText().toString());

        // Clearing the opportunity name sets up the empty-name refusal, whose toast is compared
        // with the app's own message.
        opportunity.setText("");
        // the permission check (checkLeadConvert) may answer after the statuses: tap until its answer rules the tap
        assertTrue(CrmStandIn.await(() -> click(convert.findViewById(R.id.right_text))
                && "业务机会名称不能为空".equals(ShadowToast.getTextOfLatestToast())));
        opportunity.setText("Blue Sky Ltd-Pilot");
        click(convert.findViewById(R.id.right_text));
        // isFinishing turning true means the conversion call returned and the screen closed.
        assertTrue(CrmStandIn.await(convert::isFinishing));

        String contact = query("Contact", "name='Wang Fang'");
        // The contact's text is passed as the assertion message, so a failure prints the stored
        // record.
        assertTrue(contact, contact.contains("\"dianhua\":\"010-5555\"") && contact.contains("\"khmcccname\":\"Blue Sky Ltd\""));
        assertTrue(query("Opportunity", "name='Blue Sky Ltd-Pilot'").contains("\"khmcccname\":\"Blue Sky Ltd\""));
        BeauInfoActivity again = Robolectric.buildActivity(BeauInfoActivity.class, new Intent().putExtra("web", id)).setup().get();
        View page = again.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(page, () -> CrmStandIn.shows(page, "Converted") && CrmStandIn.showing(page, "Delete") != null));
        // Once a lead is converted, its page offers Delete but no longer Convert.
        assertNull(CrmStandIn.showing(page, "Convert"));
    }

    /** The lead converts into the account of its company that the CRM holds already: picked from the accounts, no new one made. */
    @Test
    public void aLeadIsConvertedIntoTheAccountOfItsCompany() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        // The account id is kept because the contact and the opportunity must point at it through
        // khmc.
        String account = CrmStandIn.insert("Account", "{\"name\":\"Blue Sky Ltd\"}");
        // A second account makes the list hold more than the match, so the row has to be picked by
        // its text.
        CrmStandIn.insert("Account", "{\"name\":\"Green Field Co\"}");
        String id = CrmStandIn.insert("Lead", "{\"name\":\"Wang Fang\",\"company\":\"Blue Sky Ltd\",\"qzkhzt\":\"Working\"}");
        BeauInfoActivity detail = Robolectric.buildActivity(BeauInfoActivity.class, new Intent().putExtra("web", id)).setup().get();
        View root = detail.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(root, () -> CrmStandIn.showing(root, "Convert") != null && CrmStandIn.showing(root, "Convert").isShown()));
        ConvertCustomersActivity convert = Robolectric.buildActivity(ConvertCustomersActivity.class,
                CrmStandIn.next(detail, () -> tap(CrmStandIn.showing(root, "Convert")))).setup().get();
        assertTrue(CrmStandIn.until(convert.getWindow().getDecorView(), () -> "Converted".equals(((TextView) convert.findViewById(R.id.btnSeclete)).getText().toString())));

        // the account: an existing one instead of a new one
        Intent mode = CrmStandIn.next(convert, () -> click(convert.findViewById(R.id.btn_searchs)));
        GuanJStateActivity modes = Robolectric.buildActivity(GuanJStateActivity.class, mode).setup().get();
        assertTrue(pick(modes.findViewById(R.id.stateList), convert.getString(R.string.upoleaccount)));
        shadowOf(convert).receiveResult(mode, shadowOf(modes).getResultCode(), shadowOf(modes).getResultIntent());
        // After the mode choice, the account name field is cleared and waits for a pick.
        assertEquals("", ((TextView) convert.findViewById(R.id.kehuname)).getText().toString());
        // the account list opens once the account permission (getObjectPermissionByPrefix) is in
        Intent choose = CrmStandIn.next(convert, () -> click(convert.findViewById(R.id.kehuname)));
        ClientListActivity accounts = Robolectric.buildActivity(ClientListActivity.class, choose).setup().get();
        ListView list = accounts.findViewById(R.id.listCustom);
        assertTrue(CrmStandIn.until(accounts.getWindow().getDecorView(), () -> CrmStandIn.showing(list, "Blue Sky Ltd") != null && CrmStandIn.shows(list, "Green Field Co")));
        View row = CrmStandIn.showing(list, "Blue Sky Ltd");
        while (row.getId() != R.id.ll_item) row = (View) row.getParent();
        click(row);
        shadowOf(convert).receiveResult(choose, shadowOf(accounts).getResultCode(), shadowOf(accounts).getResultIntent());
        assertEquals("Blue Sky Ltd", ((TextView) convert.findViewById(R.id.kehuname)).getText().toString());
        ((TextView) convert.findViewById(R.id.etInput)).setText("Blue Sky Ltd-Renewal");
        click(convert.findViewById(R.id.right_text));
        assertTrue(CrmStandIn.await(convert::isFinishing));

        assertTrue(query("Contact", "name='Wang Fang'").contains("\"khmc\":\"" + account + "\""));
        assertTrue(query("Opportunity", "name='Blue Sky Ltd-Renewal'").contains("\"khmc\":\"" + account + "\""));
        // split with limit -1 keeps trailing empty pieces, so pieces minus one equals the number
        // of matches. For example, one account gives 2 pieces and a count of 1, which shows that
        // no second Blue Sky Ltd account was created.
        assertEquals(1, query("Account", "name='Blue Sky Ltd'").split("\"name\":\"Blue Sky Ltd\"", -1).length - 1);
    }

    /** An account name that matches no account, then pulled up for more: the accounts listed before the search do not come back. */
    @Test
    public void anAccountSearchWithoutMatchesListsNoAccountsAfterLoadingMore() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        CrmStandIn.insert("Account", "{\"name\":\"Blue Sky Ltd\"}");
        // The account list is opened directly, with no convert screen behind it, to test its
        // search and paging on their own.
        ClientListActivity accounts = Robolectric.buildActivity(ClientListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ClientListActivity.class)).setup().get();
        View root = accounts.getWindow().getDecorView();
        ListView list = accounts.findViewById(R.id.listCustom);
        assertTrue(CrmStandIn.until(root, () -> CrmStandIn.shows(list, "Blue Sky Ltd")));
        TextView search = accounts.findViewById(R.id.etSearchContent);
        search.setText("Red Moon");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search with no match hides the list instead of showing it empty.
        assertTrue(CrmStandIn.until(root, () -> !list.isShown()));
        // pulled up for more: the next page of the search is empty too
        View pull = accounts.findViewById(R.id.refreshLayout);
        // The pull-up drag goes down at y 600, moves to y 300 and is released. It is repeated
        // inside await until the list is shown again.
        assertTrue(CrmStandIn.await(() -> {
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 600, 0));
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 200, 300, 0));
            pull.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 200, 300, 0));
            return list.isShown();
        }));
        CrmStandIn.layOut(root);
        // Zero children after layout means the accounts listed before the search did not come back
        // with the next page.
        assertEquals(0, list.getChildCount());
    }

    /** Taps the list's row that shows the text (its own tap, else the list's item tap on it). */
    private static boolean pick(ListView list, String text) {
        // The root is laid out on each try, because the row can only be found once the list has
        // laid it out.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(list.getRootView()) && CrmStandIn.showing(list, text) != null));
        View row = CrmStandIn.showing(list, text);
        while (row.getParent() != list) row = (View) row.getParent();
        return click(row) || list.performItemClick(row, list.getFirstVisiblePosition() + list.indexOfChild(row), 0);
    }

    /** The stand-in's records of the object that meet the expression, as another client of the CRM reads them. */
    private static String query(String object, String expression) throws Exception {
        // The request goes to the server address the app itself is configured with, so the answer
        // reflects what the app saved.
        String url = RuntimeEnvironment.getApplication().getSharedPreferences("settingurl", 0).getString("SETTINGURL", "");
        HttpURLConnection c = (HttpURLConnection) new URL(url + "/distributor.action").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // The body is form-encoded. The expression and the binding from RunTimeManager are
            // URL-encoded; the object name is sent as it is. The raw response body is returned,
            // and callers search it for JSON fragments.
            out.write(("serviceName=cquery&objectApiName=" + object + "&expressions=" + URLEncoder.encode(expression, "UTF-8")
                    + "&binding=" + URLEncoder.encode(RunTimeManager.getInstance().getServerBinding(), "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Taps the view or the nearest clickable view around it. */
    private static boolean tap(View v) {
        // The loop climbs parents while they are Views and stops at the top of the window. It
        // returns false when no clickable view is found.
        for (; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.isClickable()) return click(v);
        }
        return false;
    }
}
