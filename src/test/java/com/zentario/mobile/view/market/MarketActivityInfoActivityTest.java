/*
 * Before each test a logged-in user gets a campaign named Spring Fair with one member and a phone
 * number, and the campaign's check-in screen is opened with its name and id as extras. One test
 * checks the member in by that number through MarketCheckPhoneActivity and expects the screen's
 * count to reach 1; the other types a number that is not a mobile and expects the phone_error
 * toast with nothing started.
 */
package com.zentario.mobile.view.market;

import android.content.Intent;
import static com.zentario.mobile.CrmStandIn.click;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A campaign member checks in by phone on the campaign's check-in screen, as its detail's "more" entry opens it. */
@RunWith(RobolectricTestRunner.class)
public class MarketActivityInfoActivityTest {

    private String campaign;
    private MarketActivityInfoActivity info;

    @Before
    public void openCampaign() throws Exception {
        CrmStandIn.start();
        CrmStandIn.logIn();
        // insert returns the new record's id, which both links the member to the campaign and goes
        // to the screen as extra.id.
        campaign = CrmStandIn.insert("campaign", "{\"name\":\"Spring Fair\"}");
        CrmStandIn.insert("campaignmember", "{\"name\":\"Li Lei\",\"campaign\":\"" + campaign + "\",\"phone\":\"13800138000\"}");
        Intent intent = new Intent().putExtra("extra.name", "Spring Fair").putExtra("extra.id", campaign);
        info = Robolectric.buildActivity(MarketActivityInfoActivity.class, intent).setup().get();
    }

    @Test
    public void memberChecksInByPhone() {
        ((TextView) info.findViewById(R.id.market_et_phonenumber)).setText("13800138000");
        click(info.findViewById(R.id.market_btn_verification));
        // The verification answers later, so the test waits until an activity has been started
        // before taking it.
        assertTrue(CrmStandIn.await(() -> shadowOf(info).peekNextStartedActivity() != null));
        Intent check = shadowOf(info).getNextStartedActivity();
        // market.name carries the name of the member found by the typed number.
        assertEquals("Li Lei", check.getStringExtra("market.name"));

        MarketCheckPhoneActivity confirm = Robolectric.buildActivity(MarketCheckPhoneActivity.class, check).setup().get();
        click(confirm.findViewById(R.id.market_btn_check));
        // The confirmation is expected to update the still-open info screen, whose
        // market_tv_has_pq count goes from nothing to 1 for the single member checked in.
        assertTrue(CrmStandIn.await(() -> "1".equals(((TextView) info.findViewById(R.id.market_tv_has_pq)).getText().toString())));
    }

    @Test
    public void aNumberThatIsNoMobileGetsTheCodesMessage() {
        ((TextView) info.findViewById(R.id.market_et_phonenumber)).setText("12345");
        click(info.findViewById(R.id.market_btn_verification));
        assertTrue(CrmStandIn.await(() -> RuntimeEnvironment.getApplication().getString(R.string.phone_error).equals(ShadowToast.getTextOfLatestToast())));
        // The rejection happens before anything is started, so the queue of started activities
        // stays empty.
        assertEquals(null, shadowOf(info).peekNextStartedActivity());
    }
}
