/*
 * Checks what the next app start does with a saved account, depending on whether 'auto login' was
 * ticked at login. setUp starts CrmStandIn, deletes the login history and marks the first run as
 * done, so that WelcomeActivity goes straight to its account decision. Each test logs in once
 * through `logIn`, which ticks 'remember password' and sets 'auto login' as asked. `nextStart`
 * then builds a fresh WelcomeActivity and returns the page it starts.
 */
package com.zentario.mobile.view.wel;

import android.content.Intent;
import static com.zentario.mobile.CrmStandIn.click;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.presenter.LoginPresenter;
import com.zentario.mobile.view.login.LoginNewActivity;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The next start logs in by itself with the saved account when 'auto login' was ticked. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    /**
     * Runs before each test, so one test's saved account never carries over to the next.
     */
    @Before
    public void setUp() throws Exception {
        CrmStandIn.start();
        // the login history lives in a database the app keeps open across tests: start without one
        new LoginPresenter().delLoginAll();
        // the first run's consent and guide are behind us
        RuntimeEnvironment.getApplication().getSharedPreferences("myActivityName", 0).edit().putBoolean("isFirstIn", false).commit();
    }

    /**
     * 'Remember password' is always ticked, so the two tests differ only in the auto-login box.
     */
    private void logIn(boolean autoLogin) {
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.etName)).setText(CrmStandIn.USER);
        ((TextView) login.findViewById(R.id.login_passswd)).setText(CrmStandIn.PASSWORD);
        ((CheckBox) login.findViewById(R.id.login_remember_psw)).setChecked(true);
        ((CheckBox) login.findViewById(R.id.login_auto)).setChecked(autoLogin);
        click(login.findViewById(R.id.imgCheck));
        click(login.findViewById(R.id.login_btn));
        // Waits for the login to succeed, then takes its start off the list; the login page is not
        // used again.
        assertTrue(CrmStandIn.await(() -> shadowOf(login).peekNextStartedActivity() != null));
        shadowOf(login).getNextStartedActivity();
    }

    private Intent nextStart() {
        // A new welcome page stands for the next app start and reads what the login saved.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        assertTrue(CrmStandIn.await(() -> shadowOf(welcome).peekNextStartedActivity() != null));
        return shadowOf(welcome).getNextStartedActivity();
    }

    @Test
    public void autoLoginReachesTheMainScreenWithoutTyping() {
        logIn(true);
        // With auto login, the start goes straight to the main screen.
        assertEquals(MainUIActivity.class.getName(), nextStart().getComponent().getClassName());
    }

    @Test
    public void withoutAutoLoginTheNextStartStopsOnTheLoginPageWithTheNameFilledIn() {
        logIn(false);
        Intent next = nextStart();
        assertEquals(LoginNewActivity.class.getName(), next.getComponent().getClassName());
        // The login page is built from the welcome's intent, so the saved name is filled in as on
        // a real start.
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class, next).setup().get();
        assertEquals(CrmStandIn.USER, ((TextView) login.findViewById(R.id.etName)).getText().toString());
    }
}
