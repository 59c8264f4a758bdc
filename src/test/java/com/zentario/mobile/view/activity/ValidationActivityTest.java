/*
 * Logs in as a user with the second check enabled and asserts that the login screen starts
 * ValidationActivity, then submits codes to it. setUp redirects System.out into log before start,
 * so the code printed during login is captured; tearDown restores the console. The correct code
 * leads to MainUIActivity, while a malformed one shows the server's toast and starts nothing.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import static com.zentario.mobile.CrmStandIn.click;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user with the two-factor check on types the security code after the login, then reaches the main screen. */
@RunWith(RobolectricTestRunner.class)
public class ValidationActivityTest {

    /**
     * The original stream is kept so tearDown can restore it; without that, later output would
     * keep going into this test's buffer.
     */
    private final PrintStream console = System.out;
    /** The stand-in's log: where a user's authenticator code shows here. */
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    /**
     * Built in setUp for each test and used by submit.
     */
    private ValidationActivity check;

    @Before
    public void setUp() throws Exception {
        // The redirect comes before start and the login, because the code is printed during them;
        // autoflush sends each println to log at once.
        System.setOut(new PrintStream(log, true));
        CrmStandIn.start();
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.etName)).setText("max");
        ((TextView) login.findViewById(R.id.login_passswd)).setText("max12345");
        click(login.findViewById(R.id.imgCheck));
        click(login.findViewById(R.id.login_btn));
        assertTrue(CrmStandIn.await(() -> shadowOf(login).peekNextStartedActivity() != null));
        Intent next = shadowOf(login).getNextStartedActivity();
        // The login must lead to the code screen, not straight to the main screen.
        assertEquals(ValidationActivity.class.getName(), next.getComponent().getClassName());
        check = Robolectric.buildActivity(ValidationActivity.class, next).setup().get();
    }

    @After
    public void tearDown() {
        System.setOut(console);
    }

    /**
     * Types the code into etScode and taps submit; the tests then check what the screen started or
     * showed.
     */
    private void submit(String code) {
        ((TextView) check.findViewById(R.id.etScode)).setText(code);
        click(check.findViewById(R.id.safteySubmat));
    }

    @Test
    public void theCodeFromTheAuthenticatorOpensTheMainScreen() {
        // Example: a log line ending "max: 123456" gives group 1 "123456"; only exactly six digits
        // after the prefix match.
        Matcher code = Pattern.compile("mfaVerification code for max: (\\d{6})").matcher(log.toString());
        // find fails when no code for max was printed, which stops the test before submitting.
        assertTrue(code.find());
        submit(code.group(1));
        assertTrue(CrmStandIn.await(() -> shadowOf(check).peekNextStartedActivity() != null));
        assertEquals(MainUIActivity.class.getName(), shadowOf(check).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aWrongCodeIsRefusedWithTheServersMessage() {
        // Seven characters with a trailing letter, so it cannot be a valid six-digit code.
        submit("000000x");
        assertTrue(CrmStandIn.await(() -> "the security code is wrong".equals(ShadowToast.getTextOfLatestToast())));
        // A refused code must start no screen.
        assertNull(shadowOf(check).getNextStartedActivity());
    }
}
