/*
 * Checks the mail flow of a contact's detail page against the CRM server that the tests start.
 * call writes straight to the server's interface URL, as a form or, when a file goes too, as
 * multipart, to put files and mails in place. tab opens a record's detail page and taps a tab by
 * its word, and unread and page read the mail list on that page. The tests cover storing a mail
 * with a picked CRM file, the mail count on the tab, an incoming mail that turns read once opened,
 * and the mails tab after the page is recreated.
 */
package com.zentario.mobile.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.file.FileListSearchActivity;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import jp.wasabeef.richeditor.RichEditor;

import static com.zentario.mobile.CrmStandIn.click;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A mail written to a contact, with a CRM file picked as its attachment by its word, is stored (not sent);
 * the contact's detail lists its mails on their own tab, and a mail opens with its attachment.
 */
@RunWith(RobolectricTestRunner.class)
public class EmailSendActivityTest {

    /** A call to the stand-in as another client of the CRM makes it (form fields; multipart when a file goes too). */
    private static String call(String[][] fields, String fileName, String text) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(UrlManager.getInterfaceUrl()).openConnection();
        // setDoOutput makes the request a POST; the body is built in memory first and written in
        // one go below.
        c.setDoOutput(true);
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (fileName == null) {
            // Each field is a {name, value} pair; values are URL-encoded, names are written as
            // they are, and the session binding always goes first.
            StringBuilder form = new StringBuilder("binding=" + URLEncoder.encode(RunTimeManager.getInstance().getServerBinding(), "UTF-8"));
            for (String[] f : fields) form.append('&').append(f[0]).append('=').append(URLEncoder.encode(f[1], "UTF-8"));
            body.write(form.toString().getBytes(StandardCharsets.UTF_8));
        } else {
            // With a fixed boundary, no field value or file text may contain it; the parts go
            // binding, each field, then the file as Filedata, closed by --b0undary--.
            String boundary = "b0undary";
            c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"binding\"\r\n\r\n" + RunTimeManager.getInstance().getServerBinding() + "\r\n").getBytes(StandardCharsets.UTF_8));
            for (String[] f : fields) {
                body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + f[0] + "\"\r\n\r\n" + f[1] + "\r\n").getBytes(StandardCharsets.UTF_8));
            }
            body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"Filedata\"; filename=\"" + fileName + "\"\r\n\r\n" + text + "\r\n--"
                    + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        }
        try (OutputStream out = c.getOutputStream()) {
            body.writeTo(out);
        }
        // A reply with an HTTP error status makes getInputStream throw, which fails the test at
        // the call.
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Opens the record's detail page (as its list opens it) and taps its tab with this word; returns the page. */
    private static BeauInfoActivity tab(String recordId, String word) throws InterruptedException {
        BeauInfoActivity detail = Robolectric.buildActivity(BeauInfoActivity.class, new Intent().putExtra("web", recordId)).setup().get();
        View page = detail.getWindow().getDecorView();
        // Retried until the word shows and the tap lands, since a count such as Emails(1) appears
        // only once the page has loaded.
        assertTrue(CrmStandIn.until(page, () -> CrmStandIn.tap(page, word)));
        return detail;
    }

    @Test
    public void mailWithPickedFileIsListedOnTheContactAndRead() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        String contact = CrmStandIn.insert("Contact", "{\"name\":\"Mia Chen\",\"email\":\"mia@acme.test\"}");
        // Uploads one text file so that the CRM file picker below has exactly one entry.
        call(new String[][]{{"serviceName", "uploadMultiFile"}, {"name", "quote.txt"}}, "quote.txt", "price list");
        // A bare activity acts as the caller, so the intent the starter sends can be taken and
        // used to build the send screen.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // as the record page's "send mail" opens it with getEmailPageInfo's answer
        EmailSendActivity.startEmailSendActivity(caller, "mia@acme.test", null, "", null, contact, "<br/>--<br/>Demo User");
        EmailSendActivity send = Robolectric.buildActivity(EmailSendActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        // The recipient field is filled from the address passed to the starter.
        assertTrue(((EditText) send.findViewById(R.id.shoujianren)).getText().toString().equals("mia@acme.test"));

        // the attachment: a file of the CRM, chosen by its word in the source dialog
        click(send.findViewById(R.id.email_lianjie));
        Dialog sources = ShadowDialog.getLatestDialog();
        View sourceRoot = sources.getWindow().getDecorView();
        // Laid out so that tap can find the source entry by its text.
        CrmStandIn.layOut(sourceRoot);
        assertTrue(CrmStandIn.tap(sourceRoot, send.getString(R.string.files_attach_crm)));
        ShadowActivity.IntentForResult pick = shadowOf(send).getNextStartedActivityForResult();
        FileListSearchActivity files = Robolectric.buildActivity(FileListSearchActivity.class, pick.intent).setup().get();
        ListView list = files.findViewById(R.id.file_activity_search_listview);
        // Exactly one row, showing the uploaded file's name.
        assertTrue(CrmStandIn.until(files.getWindow().getDecorView(), () -> list.getChildCount() == 1 && CrmStandIn.shows(list, "quote")));
        // Tapping the only row picks the file and finishes the picker at once.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(files.isFinishing());
        // The picker's result is handed back by hand to the send screen's pending request, since
        // the two activities were built apart.
        shadowOf(send).receiveResult(pick.intent, shadowOf(files).getResultCode(), shadowOf(files).getResultIntent());
        assertTrue(CrmStandIn.until(send.getWindow().getDecorView(), () -> CrmStandIn.shows(send.findViewById(R.id.file_fujian_gv), "quote")));

        ((RichEditor) send.findViewById(R.id.content_edit)).setHtml("Here is the offer we talked about.");
        click(send.findViewById(R.id.right_layout));
        // no subject: the code's own notice, nothing sent
        assertTrue(CrmStandIn.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), send.getString(R.string.tianxiezhuti)));
        // The notice is dismissed and the main looper run, so its closing completes before the
        // second send.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) send.findViewById(R.id.zhuti)).setText("Offer for Acme");
        click(send.findViewById(R.id.right_layout));
        // With a subject set, the send stores the mail and closes the screen.
        assertTrue(CrmStandIn.await(send::isFinishing));

        // the contact's detail: its mails on their tab, one opened
        BeauInfoActivity detail = tab(contact, "Emails(1)");
        View page = detail.getWindow().getDecorView();
        // The mail list is looked up on each poll, since it exists only after the tab is tapped.
        assertTrue(CrmStandIn.until(page, () -> page.findViewById(R.id.listviewemail) != null
                && CrmStandIn.shows(page.findViewById(R.id.listviewemail), "Offer for Acme")));
        ListView mails = page.findViewById(R.id.listviewemail);
        // Tapping the first row starts the mail's detail screen, which is built here from that
        // intent.
        mails.performItemClick(mails.getChildAt(0), 0, 0);
        EmailDetailActivity read = Robolectric.buildActivity(EmailDetailActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        View readRoot = read.getWindow().getDecorView();
        // The subject and the attachment's full file name must both show.
        assertTrue(CrmStandIn.until(readRoot, () -> "Offer for Acme".equals(((TextView) read.findViewById(R.id.subject_email)).getText().toString())
                && CrmStandIn.shows(readRoot, "quote.txt")));
    }

    @Test
    public void mailsTabCountsTheRecordsOwnMailsOnly() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        String mia = CrmStandIn.insert("Contact", "{\"name\":\"Mia Chen\",\"email\":\"mia@acme.test\"}");
        String leo = CrmStandIn.insert("Contact", "{\"name\":\"Leo Wang\",\"email\":\"leo@acme.test\"}");
        // Two mails go to the first contact through sendEmailObject, tied to it by recordId, so
        // only its tab reads Emails(2).
        for (String subject : new String[]{"First offer", "Second offer"}) {
            call(new String[][]{{"serviceName", "sendEmailObject"}, {"data", "{\"toaddress\":\"mia@acme.test\",\"subject\":\"" + subject
                    + "\",\"content\":\"hello\",\"recordId\":\"" + mia + "\"}"}}, null, null);
        }
        View miaPage = tab(mia, "Emails(2)").getWindow().getDecorView();
        assertTrue(CrmStandIn.until(miaPage, () -> page(miaPage, "First offer") && page(miaPage, "Second offer")));
        // a contact no mail went to has no mails tab
        BeauInfoActivity leoDetail = Robolectric.buildActivity(BeauInfoActivity.class, new Intent().putExtra("web", leo)).setup().get();
        View leoPage = leoDetail.getWindow().getDecorView();
        // Attachments(0) showing proves the page has loaded its tabs, so the missing Emails word
        // does not just mean the page is still loading.
        assertTrue(CrmStandIn.until(leoPage, () -> CrmStandIn.shows(leoPage, "Attachments(0)")));
        assertFalse(CrmStandIn.shows(leoPage, "Emails"));
    }

    /** A mail that came in from the contact is listed unread on the contact's mails; opened, it is marked read (changeRead) and listed read. */
    @Test
    public void incomingMailIsListedUnreadAndReadFromTheContact() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        String contact = CrmStandIn.insert("Contact", "{\"name\":\"Mia Chen\",\"email\":\"mia@acme.test\"}");
        // as the CRM's mail sync stores a mail from the contact: incoming, not read yet
        CrmStandIn.insert("email", "{\"name\":\"Re: the offer\",\"htmlbody\":\"Looks good\",\"fromaddress\":\"mia@acme.test\","
                + "\"toaddress\":\"demo@example.com\",\"relatedid\":\"" + contact + "\",\"incoming\":\"1\",\"isread\":\"0\"}");
        BeauInfoActivity detail = tab(contact, "Emails(1)");
        View page = detail.getWindow().getDecorView();
        // The first row must show the mail with its unread dot before the mail is opened.
        assertTrue(CrmStandIn.until(page, () -> page(page, "Re: the offer") && unread(page)));
        ListView mails = page.findViewById(R.id.listviewemail);
        mails.performItemClick(mails.getChildAt(0), 0, 0);
        EmailDetailActivity read = Robolectric.buildActivity(EmailDetailActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertTrue(CrmStandIn.until(read.getWindow().getDecorView(),
                () -> "Re: the offer".equals(((TextView) read.findViewById(R.id.subject_email)).getText().toString())));
        // the list is asked again once the mark is stored: the mail is now read
        assertTrue(CrmStandIn.until(page, () -> page(page, "Re: the offer") && !unread(page)));
    }

    /** A contact's page turned while it shows its mails is made again with its mails tab. */
    @Test
    public void theMailsTabOutlivesARotation() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        String contact = CrmStandIn.insert("Contact", "{\"name\":\"Mia Chen\",\"email\":\"mia@acme.test\"}");
        // A mail tied to the contact by relatedid alone, so that the tab reads Emails(1).
        CrmStandIn.insert("email", "{\"name\":\"Re: the offer\",\"relatedid\":\"" + contact + "\"}");
        // The controller is kept, not just the activity, so that the page can be recreated as on a
        // rotation.
        ActivityController<BeauInfoActivity> running = Robolectric.buildActivity(BeauInfoActivity.class, new Intent().putExtra("web", contact)).setup();
        View page = running.get().getWindow().getDecorView();
        assertTrue(CrmStandIn.until(page, () -> CrmStandIn.tap(page, "Emails(1)")));
        assertTrue(CrmStandIn.until(page, () -> page(page, "Re: the offer")));
        // recreate builds a new activity instance, so the page is fetched again from the
        // controller before the check.
        running.recreate();
        View again = running.get().getWindow().getDecorView();
        assertTrue(CrmStandIn.until(again, () -> CrmStandIn.shows(again, "Emails(1)")));
    }

    /** Whether the mail list's first row shows the unread dot. */
    private static boolean unread(View root) {
        ListView list = root.findViewById(R.id.listviewemail);
        // Only the first row is checked; an empty list counts as not unread, and isShown is false
        // if the dot or any parent is hidden.
        return list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.red_oval).isShown();
    }

    /**
     * Whether the mail list is there and shows the subject; false before the tab has made the
     * list, so it can be polled.
     */
    private static boolean page(View root, String subject) {
        View list = root.findViewById(R.id.listviewemail);
        return list != null && CrmStandIn.shows(list, subject);
    }
}
