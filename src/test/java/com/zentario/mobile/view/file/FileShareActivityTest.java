/*
 * Tests file sharing against a test server that the helpers reach over HTTP. The helpers seed
 * files and teams outside the app: they post form or multipart requests to the interface URL with
 * the binding RunTimeManager holds, then pull ids out of the JSON replies by regex. The main test
 * drives the UI through Robolectric. It opens a file's page from the Files list, picks Share from
 * its action menu, then searches for and picks a team on the share screen. It hands that screen's
 * result back to the file page and follows the team's row to the team's file list. The shorter
 * tests build the share screen or the more-details screen directly from an intent that carries an
 * uploaded file's id. Each test starts the server and logs in before any helper runs, so the
 * binding is in place.
 */
package com.zentario.mobile.view.file;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.activity.MyinformationGroup;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.zentario.mobile.CrmStandIn.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A file is shared with a team from its page, by the share screen's words; the team's row on the file's page
 * opens the team, whose files (those shared with it) are listed from its about page.
 */
@RunWith(RobolectricTestRunner.class)
public class FileShareActivityTest {

    /** A call to the stand-in as another client of the CRM makes it (form fields; multipart when a file goes too). */
    static String call(String[][] fields, String fileName, String text) throws Exception {
        // Every request goes to the one interface URL; the callers pick the operation with a
        // serviceName field in the fields they pass.
        HttpURLConnection c = (HttpURLConnection) new URL(UrlManager.getInterfaceUrl()).openConnection();
        // A connection that sends a body is issued by HttpURLConnection as a POST rather than a
        // GET.
        c.setDoOutput(true);
        // The whole body is built in memory first and written in one go below, so a half-built
        // request is never sent.
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        // With no file the request is a plain form; each field is a pair whose first element is
        // the name and second the value.
        if (fileName == null) {
            // The binding always leads the form. Names are appended as they are and only values
            // are URL-encoded, so {"serviceName","saveShare"} adds "&serviceName=saveShare".
            StringBuilder form = new StringBuilder("binding=" + URLEncoder.encode(RunTimeManager.getInstance().getServerBinding(), "UTF-8"));
            for (String[] f : fields) form.append('&').append(f[0]).append('=').append(URLEncoder.encode(f[1], "UTF-8"));
            body.write(form.toString().getBytes(StandardCharsets.UTF_8));
        } else {
            // The boundary is fixed, and field values and file text go in raw below, so none of
            // them may contain a line starting with "--b0undary".
            String boundary = "b0undary";
            c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            // The binding is the first part, as in the form branch; unlike there, its value is not
            // URL-encoded.
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"binding\"\r\n\r\n" + RunTimeManager.getInstance().getServerBinding() + "\r\n").getBytes(StandardCharsets.UTF_8));
            for (String[] f : fields) {
                // One part per field, in the order given; values are written as they are, with no
                // encoding.
                body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f[0] + "\"\r\n\r\n" + f[1] + "\r\n").getBytes(StandardCharsets.UTF_8));
            }
            // The file travels as the part named Filedata, with the text as its whole content,
            // followed by the closing delimiter "--b0undary--".
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"Filedata\"; filename=\"" + fileName + "\"\r\n\r\n" + text + "\r\n--"
                    + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        // Closing the output stream before asking for the input finishes the request body.
        try (OutputStream out = c.getOutputStream()) {
            body.writeTo(out);
        }
        // getInputStream throws an IOException on an HTTP error status, so a failed server call
        // fails the test with an exception rather than returning an error page.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Uploads a file as the app's upload service does (multipart Filedata); returns the file's id. */
    public static String upload(String name, String text) throws Exception {
        // The name is sent both as a field and as the part's filename. Only the first
        // "fileinfoid":"..." pair in the reply is used, and the capture stops at the next quote.
        Matcher id = Pattern.compile("\"fileinfoid\":\"([^\"]+)\"").matcher(call(new String[][]{{"serviceName", "uploadMultiFile"}, {"name", name}}, name, text));
        // A reply without an id fails the test here, so callers always get an id back.
        assertTrue(id.find());
        return id.group(1);
    }

    /**
     * Creates a public team with an empty description. The name is pasted into the JSON unescaped,
     * so it must not hold quotes or backslashes.
     */
    private static String team(String name) throws Exception {
        // Same extraction as upload, keyed on groupid; a form request, so no file is passed.
        Matcher id = Pattern.compile("\"groupid\":\"([^\"]+)\"").matcher(call(new String[][]{{"serviceName", "saveChatterGroup"},
                {"data", "{\"name\":\"" + name + "\",\"description\":\"\",\"groupType\":\"public\"}"}}, null, null));
        assertTrue(id.find());
        return id.group(1);
    }

    /** Opens the file's page from the Files entry of the 'more' page, by its row. */
    private static FileDetailActivity openFile(Intent start, String name) throws InterruptedException {
        // The Files list is shown inside the main screen's frame and fills in after loading, so
        // the wait below checks for both the list and a view showing the name.
        MainUIActivity main = CrmStandIn.openMore(start, "Files");
        View frame = main.findViewById(R.id.frame);
        // A "plan.txt" upload is looked for by "plan", the name without its extension, which is
        // how the list shows it.
        assertTrue(CrmStandIn.until(frame, () -> frame.findViewById(R.id.testsss) != null && CrmStandIn.showing(frame, name) != null));
        ListView files = frame.findViewById(R.id.testsss);
        // Walks the laid-out rows from the top until one shows the name; the wait above is what
        // puts such a row on screen.
        int row = 0;
        while (!CrmStandIn.shows(files.getChildAt(row), name)) row++;
        // A click with the row's position and an id of 0, as the list would deliver for a tap.
        files.performItemClick(files.getChildAt(row), row, 0);
        // A one-element array lets the lambda hand back the intent it found.
        Intent[] opened = new Intent[1];
        // Each poll takes the next started activity, so intents without a fileId extra are
        // consumed and skipped until the file page's intent arrives.
        assertTrue(CrmStandIn.await(() -> (opened[0] = shadowOf(main).getNextStartedActivity()) != null && opened[0].hasExtra("fileId")));
        // Robolectric does not start activities on its own, so the captured intent is used to
        // build the file page.
        return Robolectric.buildActivity(FileDetailActivity.class, opened[0]).setup().get();
    }

    /**
     * Only "plan" is shared with the team, and "notes" goes to a person, so the team's list must
     * end with exactly the one row "plan".
     */
    @Test
    public void fileSharedWithTeamIsListedAmongTheTeamsFiles() throws Exception {
        // Starts the server; it comes before the login, since the login needs it.
        CrmStandIn.start();
        // The login returns the intent that opens the main screen, reused here and by openFile.
        Intent start = CrmStandIn.logIn();
        Robolectric.buildActivity(MainUIActivity.class, start).setup();
        upload("plan.txt", "week plan");
        // Its id is needed for the share with a person below.
        String other = upload("notes.txt", "call Acme");
        String sales = team("Sales Team");
        // a file shared with a person is none of the team's files
        call(new String[][]{{"serviceName", "saveShare"}, {"id", other},
                {"message", "[{\"id\":\"00520260000000000002\",\"name\":\"Lin\",\"shareRoleType\":\"check\",\"shareType\":\"person\"}]"}}, null, null);

        // Row text is the name without ".txt", hence "plan".
        FileDetailActivity detail = openFile(start, "plan");
        View page = detail.getWindow().getDecorView();
        // Waits until the page is laid out and its operation button can be seen, since tapping it
        // sooner has no effect.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(page) && detail.findViewById(R.id.iv_file_operation).isShown()));
        // the menu lists what the file's details allow, so it opens once they are in (the loading dialog may
        // come up after it): tap until it shows, as a user would
        AlertDialog[] menu = new AlertDialog[1];
        // Each poll taps the button again and keeps the last AlertDialog among those shown, so the
        // loading dialog is never mistaken for the menu.
        assertTrue(CrmStandIn.await(() -> {
            click(detail.findViewById(R.id.iv_file_operation));
            for (android.app.Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof AlertDialog) menu[0] = (AlertDialog) d;
            return menu[0] != null;
        }));
        // The menu's rows are only created once its list view is laid out, which the scan for
        // Share below relies on.
        AlertDialog actions = menu[0];
        ListView items = actions.getListView();
        CrmStandIn.layOut(items.getRootView());
        int share = 0;
        while (!CrmStandIn.shows(items.getChildAt(share), "Share")) share++;
        items.performItemClick(items.getChildAt(share), share, 0);

        // The share screen was started for a result; its intent is kept to build the screen and
        // later to route the result back.
        ShadowActivity.IntentForResult asked = shadowOf(detail).getNextStartedActivityForResult();
        FileShareActivity sharing = Robolectric.buildActivity(FileShareActivity.class, asked.intent).setup().get();
        View root = sharing.getWindow().getDecorView();
        TextView search = sharing.findViewById(R.id.et_search_input);
        // a word nobody has: the screen says so
        search.setText("nobody");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A word with no match must bring up both the no-data text and its view.
        assertTrue(CrmStandIn.until(root, () -> CrmStandIn.showing(root, sharing.getString(R.string.files_share_no_data)) != null
                && sharing.findViewById(R.id.tv_no_data).isShown()));
        search.setText("Sales");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A matching row must be both present and visible before it is tapped.
        assertTrue(CrmStandIn.until(root, () -> CrmStandIn.showing(root, "Sales Team") != null && CrmStandIn.showing(root, "Sales Team").isShown()));
        assertTrue(CrmStandIn.tap(root, "Sales Team"));
        // Taps the share action by its label from the app's strings.
        assertTrue(CrmStandIn.tap(root, sharing.getString(R.string.files_share)));
        // The share screen closes itself once the share is sent.
        assertTrue(CrmStandIn.await(sharing::isFinishing));
        // Hands the share screen's result code and intent to the file page, as the system would
        // through onActivityResult.
        shadowOf(detail).receiveResult(asked.intent, shadowOf(sharing).getResultCode(), shadowOf(sharing).getResultIntent());

        // the file's page lists the team among its sharers; its row opens the team
        click(detail.findViewById(R.id.iv_preview_or_info));
        // A count of "1": only the team is a sharer of "plan", because the person was given
        // "notes".
        assertTrue(CrmStandIn.until(page, () -> "1".equals(((TextView) detail.findViewById(R.id.tv_shared_num)).getText().toString())));
        // Opens the sharers list through the view labelled 共享.
        assertTrue(CrmStandIn.tap(page, "共享"));
        // The team's row appears only after the sharers load, so the tap is retried until it
        // lands.
        assertTrue(CrmStandIn.until(page, () -> CrmStandIn.tap(page, "Sales Team")));
        // The team's page is built from the intent the file page started.
        MyinformationGroup group = Robolectric.buildActivity(MyinformationGroup.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        View groupRoot = group.getWindow().getDecorView();
        // The expected label is the attach_files string followed by the number of files shared
        // with the team, here one.
        String teamFiles = group.getString(R.string.attach_files) + "(1)";
        // Taps the view showing the xiangguanxiang string and retries until the files entry, with
        // its count, is shown.
        assertTrue(CrmStandIn.until(groupRoot, () -> CrmStandIn.tap(groupRoot, group.getString(R.string.xiangguanxiang))
                && CrmStandIn.showing(groupRoot, teamFiles) != null && CrmStandIn.showing(groupRoot, teamFiles).isShown()));
        assertTrue(CrmStandIn.tap(groupRoot, teamFiles));
        // The file list is built from the intent the team's page started.
        FileListActivity list = Robolectric.buildActivity(FileListActivity.class, shadowOf(group).getNextStartedActivity()).setup().get();
        ListView rows = list.findViewById(R.id.file_activity_listview);
        // Exactly one row, named "plan", proves a file shared with a person is not among the
        // team's files.
        assertTrue(CrmStandIn.until(list.getWindow().getDecorView(), () -> rows.getChildCount() == 1
                && "plan".equals(((TextView) rows.getChildAt(0).findViewById(R.id.file_list_item_name)).getText().toString())));
        // The team id is checked only for being non-empty; the flow above reaches the team by its
        // name.
        assertTrue(sales.length() > 0);
    }

    /** Share screen: Cancel after a pick asks whether to give up the share instead of closing at once. */
    @Test
    public void cancelAfterAPickAsksBeforeClosing() throws Exception {
        // The second test of the file: no main screen is built, as the share screen is opened
        // directly.
        CrmStandIn.start();
        CrmStandIn.logIn();
        String plan = upload("plan.txt", "week plan");
        team("Sales Team");
        // The share screen is built from a bare intent whose infoId extra is the uploaded file's
        // id.
        FileShareActivity sharing = Robolectric.buildActivity(FileShareActivity.class, new Intent().putExtra("infoId", plan)).setup().get();
        View root = sharing.getWindow().getDecorView();
        TextView search = sharing.findViewById(R.id.et_search_input);
        search.setText("Sales");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(CrmStandIn.until(root, () -> CrmStandIn.showing(root, "Sales Team") != null && CrmStandIn.showing(root, "Sales Team").isShown()));
        assertTrue(CrmStandIn.tap(root, "Sales Team"));
        // Cancel is tapped only after a team has been picked, which is the case that must ask
        // first.
        click(sharing.findViewById(R.id.tv_cancel));
        // The screen must still be open at this point.
        assertFalse(sharing.isFinishing());
        // The question comes up as a PopupWindow, so the latest one the application shows is
        // checked.
        PopupWindow asked = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(asked != null && asked.isShowing());
    }

    /** The file's more-details page lists the versions the server sends, as many as its count says. */
    @Test
    public void moreDetailsListTheFilesVersions() throws Exception {
        CrmStandIn.start();
        CrmStandIn.logIn();
        String plan = upload("plan.txt", "week plan");
        // The more-details page is opened with just the fileId extra.
        FileMoreDetailActivity more = Robolectric.buildActivity(FileMoreDetailActivity.class, new Intent().putExtra("fileId", plan)).setup().get();
        // A fresh upload has one version, so the count field reads "1".
        assertTrue(CrmStandIn.await(() -> "1".equals(((TextView) more.findViewById(R.id.tv_edition_num)).getText().toString())));
        // The list of versions must have as many rows as the count says.
        assertEquals(1, ((ListView) more.findViewById(R.id.lv_file_versions)).getAdapter().getCount());
    }

    /** The more-details page shows the file it is opened for. */
    @Test
    public void moreDetailsShowTheFileTheyAreOpenedFor() throws Exception {
        CrmStandIn.start();
        CrmStandIn.logIn();
        // Another file is uploaded first, so a page that showed the first or only file would fail:
        // it must pick the file by the id it is given.
        upload("plan.txt", "week plan");
        String budget = upload("budget.txt", "q3 budget");
        FileMoreDetailActivity more = Robolectric.buildActivity(FileMoreDetailActivity.class, new Intent().putExtra("fileId", budget)).setup().get();
        // The name is shown without its extension.
        assertTrue(CrmStandIn.await(() -> "budget".equals(((TextView) more.findViewById(R.id.tv_file_name)).getText().toString())));
    }
}
