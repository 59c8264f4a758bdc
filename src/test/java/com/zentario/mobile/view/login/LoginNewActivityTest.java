package com.zentario.mobile.view.login;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: log in by account and password against the CRM stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginNewActivityTest {

    private LoginNewActivity activity;

    @Before
    public void setUp() throws Exception {
        CrmStandIn.start();
        activity = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
    }

    private void typeAndLogIn(String user, String password) {
        ((TextView) activity.findViewById(R.id.etName)).setText(user);
        ((TextView) activity.findViewById(R.id.login_passswd)).setText(password);
        activity.findViewById(R.id.imgCheck).performClick();
        activity.findViewById(R.id.login_btn).performClick();
    }

    @Test
    public void rightPasswordOpensTheMainScreenWithABinding() {
        typeAndLogIn(CrmStandIn.USER, CrmStandIn.PASSWORD);
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(CrmStandIn.await(() -> shadow.peekNextStartedActivity() != null));
        Intent next = shadow.getNextStartedActivity();
        assertEquals(MainUIActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(RunTimeManager.getInstance().getServerBinding().isEmpty());
    }

    @Test
    public void wrongPasswordStaysOnTheLoginScreenWithTheServersError() {
        typeAndLogIn(CrmStandIn.USER, "wrong");
        TextView error = activity.findViewById(R.id.tvErrorTwo);
        assertTrue(CrmStandIn.await(() -> error.getVisibility() == View.VISIBLE));
        assertFalse(error.getText().toString().isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void loginWithoutAgreeingToThePrivacyTermsIsNotSent() {
        ((TextView) activity.findViewById(R.id.etName)).setText(CrmStandIn.USER);
        ((TextView) activity.findViewById(R.id.login_passswd)).setText(CrmStandIn.PASSWORD);
        activity.findViewById(R.id.login_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView error = activity.findViewById(R.id.tvErrorTwo);
        assertEquals(activity.getString(R.string.login_new_agree_first), error.getText().toString());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
