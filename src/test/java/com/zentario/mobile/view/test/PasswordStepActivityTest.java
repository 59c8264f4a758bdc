/*
 * Tests 'forgot password' from LoginNewActivity into PasswordStepActivity under Robolectric. setUp
 * captures everything printed to System.out, binds a phone through BindPhoneActivity, and opens
 * the step activity from the login page's started Intent. tearDown restores the console. Each test
 * types a phone or an address, reads the six-digit code that CrmStandIn prints from the captured
 * log, and submits it. Depending on the test, it then checks that the new-password step opens,
 * that the new password logs in and starts MainUIActivity, or that a mismatch or a wrong code is
 * refused with a toast.
 */
package com.zentario.mobile.view.test;

import android.content.Intent;
import static com.zentario.mobile.CrmStandIn.click;
import android.view.View;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.activity.BindPhoneActivity;
import com.zentario.mobile.view.login.LoginNewActivity;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 'Forgot password' on the login page: a code to the bound phone, then a new password that logs in. */
@RunWith(RobolectricTestRunner.class)
public class PasswordStepActivityTest {

    /**
     * Bound in setUp and later typed as the account to recover.
     */
    private static final String PHONE = "13700137000";
    /**
     * The original console, kept so tearDown can restore it after each test.
     */
    private final PrintStream console = System.out;
    /** The stand-in's log: where the SMS it sends shows here. */
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private PasswordStepActivity steps;

    @Before
    public void setUp() throws Exception {
        // Redirected before start, so everything printed from then on, the sent codes included,
        // collects in log.
        System.setOut(new PrintStream(log, true));
        CrmStandIn.start();
        // the phone is bound as the profile's bind-phone page binds it
        CrmStandIn.logIn();
        // The phone is bound while logged in, before the login page is opened.
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        ((TextView) bind.findViewById(R.id.phone_edit)).setText(PHONE);
        click(bind.findViewById(R.id.submit_bind));
        // The bind must finish before the forgot-password flow starts.
        assertTrue(CrmStandIn.await(bind::isFinishing));

        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        click(login.findViewById(R.id.tvForgetPassword));
        // Tapping forgot password starts PasswordStepActivity, and the step is built from that
        // Intent so it gets the extras the login page sets.
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(PasswordStepActivity.class.getName(), next.getComponent().getClassName());
        steps = Robolectric.buildActivity(PasswordStepActivity.class, next).setup().get();
    }

    @After
    public void tearDown() {
        System.setOut(console);
    }

    private void type(int id, String text) {
        ((TextView) steps.findViewById(id)).setText(text);
    }

    @Test
    public void theCodeSentToThePhoneLetsANewPasswordBeSetThatLogsIn() {
        type(R.id.test_et1, PHONE);
        click(steps.findViewById(R.id.test_done));
        // The code is the six digits after the number in the printed line.
        Pattern sent = Pattern.compile("sendMessageForChangePassword code for " + PHONE + ": (\\d{6})");
        assertTrue(CrmStandIn.await(() -> sent.matcher(log.toString()).find()));
        // A fresh matcher is needed because the one inside the wait is not kept. The log only
        // grows, so find succeeds again and group 1 is the code.
        Matcher code = sent.matcher(log.toString());
        code.find();
        type(R.id.edt_yanzheng, code.group(1));
        click(steps.findViewById(R.id.tijiao));
        // The new-password button xinxitijiao shows only once the code is accepted.
        assertTrue(CrmStandIn.await(() -> steps.findViewById(R.id.xinxitijiao) != null && steps.findViewById(R.id.xinxitijiao).isShown()));
        type(R.id.edtmyname, "fresh123");
        // Both entries get the same password, so the pair matches.
        type(R.id.edtemail, "fresh123");
        click(steps.findViewById(R.id.xinxitijiao));
        assertTrue(CrmStandIn.await(steps::isFinishing));

        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.etName)).setText(CrmStandIn.USER);
        ((TextView) login.findViewById(R.id.login_passswd)).setText("fresh123");
        click(login.findViewById(R.id.imgCheck));
        click(login.findViewById(R.id.login_btn));
        // The login succeeds only when the page starts MainUIActivity.
        assertTrue(CrmStandIn.await(() -> shadowOf(login).peekNextStartedActivity() != null
                && MainUIActivity.class.getName().equals(shadowOf(login).peekNextStartedActivity().getComponent().getClassName())));
    }

    @Test
    public void aNewPasswordWithoutItsConfirmationIsNotSet() {
        type(R.id.test_et1, PHONE);
        click(steps.findViewById(R.id.test_done));
        Pattern sent = Pattern.compile("sendMessageForChangePassword code for " + PHONE + ": (\\d{6})");
        assertTrue(CrmStandIn.await(() -> sent.matcher(log.toString()).find()));
        Matcher code = sent.matcher(log.toString());
        code.find();
        type(R.id.edt_yanzheng, code.group(1));
        click(steps.findViewById(R.id.tijiao));
        assertTrue(CrmStandIn.await(() -> steps.findViewById(R.id.xinxitijiao) != null && steps.findViewById(R.id.xinxitijiao).isShown()));
        // the second entry left empty: the two entries differ
        type(R.id.edtmyname, "fresh123");
        click(steps.findViewById(R.id.xinxitijiao));
        // The latest toast gives the reason, and the step stays open.
        assertTrue(CrmStandIn.shows(ShadowToast.getLatestToast().getView(), "The two passwords are inconsistent"));
        assertFalse(steps.isFinishing());
    }

    @Test
    public void theCodeMailedToTheUsersAddressLetsANewPasswordBeSetThatLogsIn() {
        type(R.id.test_et1, "sam@example.com");
        click(steps.findViewById(R.id.test_done));
        // no mail box here: the stand-in writes the code it would mail into its log
        Pattern sent = Pattern.compile("sendEmailForChangePassword code for sam@example.com: (\\d{6})");
        assertTrue(CrmStandIn.await(() -> sent.matcher(log.toString()).find()));
        Matcher code = sent.matcher(log.toString());
        code.find();
        type(R.id.edt_yanzheng, code.group(1));
        click(steps.findViewById(R.id.tijiao));
        assertTrue(CrmStandIn.await(() -> steps.findViewById(R.id.xinxitijiao) != null && steps.findViewById(R.id.xinxitijiao).isShown()));
        type(R.id.edtmyname, "mailed12");
        type(R.id.edtemail, "mailed12");
        click(steps.findViewById(R.id.xinxitijiao));
        assertTrue(CrmStandIn.await(steps::isFinishing));

        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.etName)).setText("sam");
        ((TextView) login.findViewById(R.id.login_passswd)).setText("mailed12");
        click(login.findViewById(R.id.imgCheck));
        click(login.findViewById(R.id.login_btn));
        assertTrue(CrmStandIn.await(() -> shadowOf(login).peekNextStartedActivity() != null
                && MainUIActivity.class.getName().equals(shadowOf(login).peekNextStartedActivity().getComponent().getClassName())));
    }

    @Test
    public void aMailedCodeOfAnotherAddressDoesNotOpenTheNewPasswordStep() {
        type(R.id.test_et1, "sam@example.com");
        click(steps.findViewById(R.id.test_done));
        Pattern sent = Pattern.compile("sendEmailForChangePassword code for sam@example.com: (\\d{6})");
        assertTrue(CrmStandIn.await(() -> sent.matcher(log.toString()).find()));
        Matcher code = sent.matcher(log.toString());
        code.find();
        // the code mailed to sam, typed against lin's address, is refused: the code belongs to the address it went to
        type(R.id.test_et1, "lin@example.com");
        type(R.id.edt_yanzheng, code.group(1));
        click(steps.findViewById(R.id.tijiao));
        // the wait dialog closes when the reply is in
        android.app.Dialog waiting = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(CrmStandIn.await(() -> !waiting.isShowing()));
        // After the refused code, the new-password button is either absent or not shown.
        assertTrue(steps.findViewById(R.id.xinxitijiao) == null || !steps.findViewById(R.id.xinxitijiao).isShown());
        // and the user is told why
        assertTrue(CrmStandIn.shows(org.robolectric.shadows.ShadowToast.getLatestToast().getView(), "the verification code is wrong"));
    }
}
