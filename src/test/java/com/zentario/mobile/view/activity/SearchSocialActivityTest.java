/*
 * Opens SearchSocialActivity as a form's LinkedIn field does and checks its list, its filter and
 * the result it returns. The list is expected to hold two companies, and typing "Logistics" in the
 * filter leaves one. Tapping that company's choose button sets RESULT_OK with the profile's
 * address in the "url" extra.
 */
package com.zentario.mobile.view.activity;

import android.app.Activity;
import static com.zentario.mobile.CrmStandIn.click;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A LinkedIn field of the form looks the profile up among the registry's companies and takes the one chosen. */
@RunWith(RobolectricTestRunner.class)
public class SearchSocialActivityTest {

    @Test
    public void aChosenProfileGoesBackToTheField() throws Exception {
        CrmStandIn.start();
        // Only a login is needed here; no main screen is built from it.
        CrmStandIn.logIn();
        // as the form's social field opens it
        SearchSocialActivity search = Robolectric.buildActivity(SearchSocialActivity.class,
                new Intent().putExtra("mRecordId", "ffe20181023linkedin").putExtra("name", "linkedin")).setup().get();
        ListView list = search.findViewById(R.id.sociallist);
        // two of the three companies have a LinkedIn page
        assertTrue(CrmStandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2));
        ((TextView) search.findViewById(R.id.new_filter_edit)).setText("Logistics");
        // The count is checked right after setText with no wait, so the filter must apply as the
        // text changes, on the list already loaded.
        assertEquals(1, list.getAdapter().getCount());
        // Layout gives the rows their views, which shows and getChildAt below rely on.
        CrmStandIn.layOut(search.getWindow().getDecorView());
        assertTrue(CrmStandIn.shows(list, "Lakeside Logistics (Ningbo) Co., Ltd."));
        // getChildAt(0) is the only row left after the filter.
        click(list.getChildAt(0).findViewById(R.id.social_chose));
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("https://linkedin.example/company/lakeside-logistics", shadowOf(search).getResultIntent().getStringExtra("url"));
    }
}
