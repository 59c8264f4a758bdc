/*
 * Checks the expired-password flow by building LoginNewActivity, logging in with an expired
 * password and taking the ResetPasswordActivity intent that the login starts for a result. setUp
 * runs that path before each test, so every test begins on a reset page whose caller is still the
 * `login` field. Each test types into the reset page's two fields through `type`, then checks one
 * of three things: the finished result reaching the login, the hint on a mismatch, or the hint
 * when the new password equals the old one. A fresh login afterwards shows whether the server's
 * password changed.
 */
package com.zentario.mobile.view.test;

import android.view.View;
import static com.zentario.mobile.CrmStandIn.click;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.login.LoginNewActivity;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user whose password has expired sets a new one after the login, then gets in with it; the old one is refused. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {

    /**
     * The login page that started the reset; the first test hands the reset's result back to it.
     */
    private LoginNewActivity login;
    private ResetPasswordActivity reset;
    /**
     * The for-result start recorded on the login page; its intent both builds the reset page and
     * identifies the result given back to the login.
     */
    private ShadowActivity.IntentForResult forReset;

    @Before
    public void setUp() throws Exception {
        // CrmStandIn must be started before any page is built, since logIn talks to it right away.
        CrmStandIn.start();
        login = logIn("ann", "old12345");
        // The login answers asynchronously, so the for-result start is awaited rather than read at
        // once.
        assertTrue(CrmStandIn.await(() -> shadowOf(login).peekNextStartedActivityForResult() != null));
        forReset = shadowOf(login).getNextStartedActivityForResult();
        // Removes the same start from the plain start list, so the later peek in the first test
        // waits for the start after the reset and does not find this one.
        shadowOf(login).getNextStartedActivity();
        assertEquals(ResetPasswordActivity.class.getName(), forReset.intent.getComponent().getClassName());
        // The reset page is built from the captured intent, so it gets whatever extras the login
        // put there.
        reset = Robolectric.buildActivity(ResetPasswordActivity.class, forReset.intent).setup().get();
    }

    /**
     * Fills the name and password, clicks imgCheck, then clicks the login button; it returns
     * without waiting, and each caller awaits its own outcome.
     */
    private static LoginNewActivity logIn(String user, String password) {
        LoginNewActivity page = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        ((TextView) page.findViewById(R.id.etName)).setText(user);
        ((TextView) page.findViewById(R.id.login_passswd)).setText(password);
        click(page.findViewById(R.id.imgCheck));
        click(page.findViewById(R.id.login_btn));
        return page;
    }

    /**
     * Fills the new password and its repeat, then presses btnOk; the two values are typed
     * independently, so a test can make them differ.
     */
    private void type(String password, String again) {
        ((TextView) reset.findViewById(R.id.etNewPassword)).setText(password);
        ((TextView) reset.findViewById(R.id.etNewPasswordAgain)).setText(again);
        click(reset.findViewById(R.id.btnOk));
    }

    @Test
    public void theNewPasswordLogsInAndTheOldOneIsRefused() {
        type("new12345", "new12345");
        // Finishing the reset page is the sign that the new password was accepted and sent.
        assertTrue(CrmStandIn.await(reset::isFinishing));
        // The result is handed to the login page by hand, with the reset's own code and data,
        // because the two pages were built separately.
        shadowOf(login).receiveResult(forReset.intent, shadowOf(reset).getResultCode(), shadowOf(reset).getResultIntent());
        assertTrue(CrmStandIn.await(() -> shadowOf(login).peekNextStartedActivity() != null));
        // Given the result, the login goes on to the main screen with the new password.
        assertEquals(MainUIActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // A second login with the old password now fails and shows tvErrorTwo.
        LoginNewActivity again = logIn("ann", "old12345");
        TextView error = again.findViewById(R.id.tvErrorTwo);
        assertTrue(CrmStandIn.await(() -> error.getVisibility() == View.VISIBLE));
    }

    @Test
    public void twoDifferentEntriesGetTheCodesMessageAndSendNothing() {
        // The two entries differ only in their last digit, and this is enough to be refused before
        // anything is sent.
        type("new12345", "new12346");
        TextView hint = reset.findViewById(R.id.tvHintNewPasswordAgain);
        assertEquals(reset.getString(R.string.passwords_twice_inconsistent_re_enter), hint.getText().toString());
        // The page stays open, so the user can type again.
        assertFalse(reset.isFinishing());
    }

    @Test
    public void theOldPasswordTypedAsTheNewOneIsNotSent() {
        // The old password typed twice still passes the repeat check; the refusal comes from its
        // equality with the old one.
        type("old12345", "old12345");
        TextView hint = reset.findViewById(R.id.tvHintNewPassword);
        assertEquals(reset.getString(R.string.old_new_passwords_duplicated), hint.getText().toString());
        // none is sent: the password is still the expired one, so the next login asks for a new one again
        LoginNewActivity again = logIn("ann", "old12345");
        assertTrue(CrmStandIn.await(() -> shadowOf(again).peekNextStartedActivityForResult() != null));
        assertEquals(ResetPasswordActivity.class.getName(), shadowOf(again).getNextStartedActivityForResult().intent.getComponent().getClassName());
        assertFalse(reset.isFinishing());
    }
}
