/*
 * Tests binding a phone number from the Me tab of MainUIActivity and logging in with the bound
 * number. openFromMePage logs in, switches tabs and taps the bind row, keeping the result request
 * so that BindPhoneActivity's result can be handed back to the main screen by hand. The fields
 * main, forBind and bind carry this state between the helper, submit and each test, so
 * openFromMePage must run before submit.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import static com.zentario.mobile.CrmStandIn.click;
import android.os.Looper;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Bind a phone number from the profile page; the bound number then logs in with the password. */
@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    /**
     * bind is null until openFromMePage sets it, and submit depends on it.
     */
    private BindPhoneActivity bind;

    @Before
    public void setUp() throws Exception {
        CrmStandIn.start();
    }

    private MainUIActivity main;
    /**
     * The request the bind row started for a result is kept so that the bind page's result can be
     * delivered to main against it.
     */
    private org.robolectric.shadows.ShadowActivity.IntentForResult forBind;

    /** Logs in, opens the Me tab and taps its 'bind phone' row (no phone is bound yet), which opens the bind page for its result. */
    private void openFromMePage() {
        main = Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup().get();
        androidx.recyclerview.widget.RecyclerView tabs = main.findViewById(R.id.bottom_tab);
        // The bottom tabs fill in after setup, so the Me label is polled for before it is tapped.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(tabs) && CrmStandIn.shows(tabs, "Me")));
        assertTrue(CrmStandIn.tap(tabs, "Me"));
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(main.getWindow().getDecorView())
                && main.findViewById(R.id.mobile_phone_bind) != null && main.findViewById(R.id.mobile_phone_bind).isShown()));
        TextView bindRow = main.findViewById(R.id.mobile_phone_bind);
        // With no phone bound the row reads R.string.home_bind_phone. Once a phone is bound,
        // mobile_phone_layout shows instead, as the first test checks.
        assertEquals(main.getString(R.string.home_bind_phone), bindRow.getText().toString());
        click(bindRow);
        forBind = shadowOf(main).getNextStartedActivityForResult();
        // The same start is also recorded as a plain start, so it is drained here to keep later
        // getNextStartedActivity calls on main to newer starts.
        shadowOf(main).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), forBind.intent.getComponent().getClassName());
        bind = Robolectric.buildActivity(BindPhoneActivity.class, forBind.intent).setup().get();
    }

    private void submit(String phone) {
        ((TextView) bind.findViewById(R.id.phone_edit)).setText(phone);
        click(bind.findViewById(R.id.submit_bind));
        // the binder's click guard re-opens on the next main-loop turn
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPhoneBoundFromTheMePageShowsThereAndLogsInWithThePassword() {
        openFromMePage();
        // This eleven-digit number is expected to pass the format check, unlike 12345 in the other
        // test.
        submit("13800138000");
        assertTrue(CrmStandIn.await(bind::isFinishing));
        // receiveResult delivers the bind page's result code and Intent to main, matched to the
        // kept request.
        shadowOf(main).receiveResult(forBind.intent, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        CrmStandIn.layOut(main.getWindow().getDecorView());
        assertTrue(main.findViewById(R.id.mobile_phone_layout).isShown() && !main.findViewById(R.id.mobile_phone_bind).isShown());
        assertTrue(CrmStandIn.shows(main.findViewById(R.id.mobile_phone_layout), "13800138000"));
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the screens started before the login page below
        }

        // The login page is built without an Intent.
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        // tvMobileLogin switches to the phone and password form before its fields are filled.
        click(login.findViewById(R.id.tvMobileLogin));
        ((TextView) login.findViewById(R.id.etPhone)).setText("13800138000");
        ((TextView) login.findViewById(R.id.etPasswordMobile)).setText(CrmStandIn.PASSWORD);
        click(login.findViewById(R.id.imgCheck));
        click(login.findViewById(R.id.login_btn));
        // Login replies asynchronously, so the test peeks until a start is recorded and then
        // checks that it opens MainUIActivity.
        assertTrue(CrmStandIn.await(() -> shadowOf(login).peekNextStartedActivity() != null));
        assertEquals(MainUIActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNumberOfTheWrongFormatGetsTheCodesMessage() {
        openFromMePage();
        submit("12345");
        // The format message is read right after submit without polling, so the check on 12345
        // runs before anything needs a reply.
        assertEquals(bind.getString(R.string.format_mobile_phone_incorrect), ShadowToast.getTextOfLatestToast());
        assertFalse(bind.isFinishing());
    }
}
