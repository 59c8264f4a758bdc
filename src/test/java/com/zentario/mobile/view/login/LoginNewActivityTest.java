/*
 * Logs in through the login screen against the server that CrmStandIn.start runs, by account and
 * password or by an SMS code, and checks which screen starts next or which error shows. setUp
 * gives each test a fresh login activity, and typeAndLogIn fills the fields, ticks the terms box
 * and presses login in that order. Tests that read the server's output swap System.out for a
 * buffer and put it back in a finally block.
 */
package com.zentario.mobile.view.login;

import android.content.Intent;
import static com.zentario.mobile.CrmStandIn.click;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.dao.impl.UserEngineImpl;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.BindPhoneActivity;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in by account and password, or by the SMS code sent to the bound phone, against the CRM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginNewActivityTest {

    /**
     * A new instance for each test, built in setUp after the server has started.
     */
    private LoginNewActivity activity;

    @Before
    public void setUp() throws Exception {
        CrmStandIn.start();
        activity = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
    }

    /**
     * Ticks imgCheck, the privacy-terms box, before pressing login; without it the login is
     * refused, as the test without agreement shows.
     */
    private void typeAndLogIn(String user, String password) {
        ((TextView) activity.findViewById(R.id.etName)).setText(user);
        ((TextView) activity.findViewById(R.id.login_passswd)).setText(password);
        click(activity.findViewById(R.id.imgCheck));
        click(activity.findViewById(R.id.login_btn));
    }

    @Test
    public void rightPasswordOpensTheMainScreenWithABinding() {
        typeAndLogIn(CrmStandIn.USER, CrmStandIn.PASSWORD);
        ShadowActivity shadow = shadowOf(activity);
        // The next screen starts only after the server answers, so the test waits for it before
        // reading it.
        assertTrue(CrmStandIn.await(() -> shadow.peekNextStartedActivity() != null));
        Intent next = shadow.getNextStartedActivity();
        assertEquals(MainUIActivity.class.getName(), next.getComponent().getClassName());
        // A successful login leaves the server binding in RunTimeManager.
        assertFalse(RunTimeManager.getInstance().getServerBinding().isEmpty());
    }

    @Test
    public void wrongPasswordStaysOnTheLoginScreenWithTheServersError() {
        typeAndLogIn(CrmStandIn.USER, "wrong");
        TextView error = activity.findViewById(R.id.tvErrorTwo);
        assertTrue(CrmStandIn.await(() -> error.getVisibility() == View.VISIBLE));
        assertFalse(error.getText().toString().isEmpty());
        // Null: no screen was started after the refused login.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void theEnginesLoginSendsThePasswordInTheBodyNotTheAddress() {
        PrintStream console = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Everything printed by the server and the app goes into the buffer until the finally
        // block restores the console, even when an assertion fails.
        System.setOut(new PrintStream(log, true));
        try {
            // The engine is called outside the activity, so its base address is set from the
            // stored server setting with a trailing slash.
            UrlTools.url = activity.getSharedPreferences("settingurl", 0).getString("SETTINGURL", "") + "/";
            assertTrue(new UserEngineImpl().login(CrmStandIn.USER, CrmStandIn.PASSWORD).contains("\"binding\""));
            // the stand-in logs each call's method: a GET would carry the password in its address
            assertTrue(log.toString(), log.toString().contains("POST /distributor.action?clogin"));
        } finally {
            System.setOut(console);
        }
    }

    @Test
    public void theSmsCodeSentToTheBoundPhoneLogsIn() {
        PrintStream console = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            // A phone is bound first, because the code is sent to a phone bound to the account.
            bindPhone("13900139000");
            LoginNewActivity page = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
            // tvLoginCode switches the page to the code form.
            click(page.findViewById(R.id.tvLoginCode));
            ((TextView) page.findViewById(R.id.etPhone)).setText("13900139000");
            click(page.findViewById(R.id.tvGetCode));
            // no phone here: the stand-in writes the code it sends into its log
            Pattern sent = Pattern.compile("sendMessageForLogin code for 13900139000: (\\d{6})");
            // Waits until the server has logged the code; a new matcher then reads the six digits,
            // and find is called again to fill its group.
            assertTrue(CrmStandIn.await(() -> sent.matcher(log.toString()).find()));
            Matcher code = sent.matcher(log.toString());
            code.find();
            ((TextView) page.findViewById(R.id.etCode)).setText(code.group(1));
            click(page.findViewById(R.id.imgCheck));
            click(page.findViewById(R.id.login_btn));
            assertTrue(CrmStandIn.await(() -> shadowOf(page).peekNextStartedActivity() != null));
            assertEquals(MainUIActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        } finally {
            System.setOut(console);
        }
    }

    @Test
    public void askingForACodeWithoutAPhoneNumberGetsTheCodesMessage() {
        click(activity.findViewById(R.id.tvLoginCode));
        click(activity.findViewById(R.id.tvGetCode));
        TextView error = activity.findViewById(R.id.tvErrorOne);
        // With no number typed, the error shows the resource message and no request is needed.
        assertEquals(activity.getString(R.string.meg_user_error_null), error.getText().toString());
    }

    /** Binds the phone to the stand-in's user as the profile's bind-phone page does. */
    private static void bindPhone(String phone) {
        // A logged-in session is needed for the bind-phone page to submit.
        CrmStandIn.logIn();
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        ((TextView) bind.findViewById(R.id.phone_edit)).setText(phone);
        click(bind.findViewById(R.id.submit_bind));
        // The page finishes once the binding is accepted, which is what the wait checks.
        assertTrue(CrmStandIn.await(bind::isFinishing));
    }

    @Test
    public void loginWithoutAgreeingToThePrivacyTermsIsNotSent() {
        ((TextView) activity.findViewById(R.id.etName)).setText(CrmStandIn.USER);
        ((TextView) activity.findViewById(R.id.login_passswd)).setText(CrmStandIn.PASSWORD);
        click(activity.findViewById(R.id.login_btn));
        // Runs the main looper's queued work, so the error text is set before it is read; nothing
        // goes to the server, so no longer wait is needed.
        shadowOf(Looper.getMainLooper()).idle();
        TextView error = activity.findViewById(R.id.tvErrorTwo);
        assertEquals(activity.getString(R.string.login_new_agree_first), error.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aUserWithTheCheckOnButNoDeviceBoundIsAskedToBindOne() {
        // nia has the two-factor check on and no authenticator bound yet (the stand-in's users)
        typeAndLogIn("nia", CrmStandIn.PASSWORD);
        assertTrue(CrmStandIn.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.zentario.mobile.view.activity.PromptUserActivity.class.getName(), next.getComponent().getClassName());
        com.zentario.mobile.view.activity.PromptUserActivity prompt = Robolectric.buildActivity(
                com.zentario.mobile.view.activity.PromptUserActivity.class, next).setup().get();
        // The prompt's views are laid out before isShown is read.
        CrmStandIn.layOut(prompt.getWindow().getDecorView());
        assertTrue(prompt.bar_title_text.isShown() && !prompt.bar_title_text.getText().toString().isEmpty());
    }

    @Test
    public void theMobilePasswordEyeShowsThePasswordAfterTheAccountOneWasShown() {
        // The first eye makes the account password readable; after switching to the mobile form,
        // its own eye must still show that form's password.
        click(activity.findViewById(R.id.imgEye));
        assertFalse(((TextView) activity.findViewById(R.id.login_passswd)).getTransformationMethod() instanceof PasswordTransformationMethod);
        click(activity.findViewById(R.id.tvMobileLogin));
        click(activity.findViewById(R.id.imgEyeMobile));
        assertFalse(((TextView) activity.findViewById(R.id.etPasswordMobile)).getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
