package com.zentario.mobile.view.activity;

import android.app.Activity;
import static com.zentario.mobile.CrmStandIn.click;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import jp.wasabeef.richeditor.RichEditor;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 45: a mail written from a contact is stored (not sent), listed in the contact's mail history and read. */
@RunWith(RobolectricTestRunner.class)
public class EmailSendActivityTest {

    @Test
    public void mailFromContactIsStoredListedAndRead() throws Exception {
        CrmStandIn.start();
        CrmStandIn.logIn();
        String contact = CrmStandIn.insert("Contact", "{\"name\":\"Mia Chen\",\"email\":\"mia@acme.test\"}");
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // as the record page's "send mail" opens it with getEmailPageInfo's answer
        EmailSendActivity.startEmailSendActivity(caller, "mia@acme.test", null, "", null, contact, "<br/>--<br/>Demo User");
        EmailSendActivity send = Robolectric.buildActivity(EmailSendActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
        assertTrue(((EditText) send.findViewById(R.id.shoujianren)).getText().toString().equals("mia@acme.test"));
        ((RichEditor) send.findViewById(R.id.content_edit)).setHtml("Here is the offer we talked about.");
        click(send.findViewById(R.id.right_layout));
        // no subject: the code's own notice, nothing sent
        assertTrue(CrmStandIn.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), send.getString(R.string.tianxiezhuti)));
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) send.findViewById(R.id.zhuti)).setText("Offer for Acme");
        click(send.findViewById(R.id.right_layout));
        assertTrue(CrmStandIn.await(send::isFinishing));

        Intent history = new Intent().putExtra("recordId", contact).putExtra("recordname", "Mia Chen");
        EmailListActivity list = Robolectric.buildActivity(EmailListActivity.class, history).setup().get();
        ListView mails = list.findViewById(R.id.listviewemail);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(list.getWindow().getDecorView()) && CrmStandIn.shows(mails, "Offer for Acme")));
        mails.performItemClick(mails.getChildAt(0), 0, 0);
        EmailDetailActivity read = Robolectric.buildActivity(EmailDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        assertTrue(CrmStandIn.await(() -> "Offer for Acme".equals(((TextView) read.findViewById(R.id.subject_email)).getText().toString())));
    }
}
