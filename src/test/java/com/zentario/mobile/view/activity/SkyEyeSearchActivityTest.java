package com.zentario.mobile.view.activity;

import android.app.Dialog;
import static com.zentario.mobile.CrmStandIn.click;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 47: a company found in the registry by the name typed on the account form fills the account form. */
@RunWith(RobolectricTestRunner.class)
public class SkyEyeSearchActivityTest {

    @Test
    public void aRegistryHitFillsTheAccount() throws Exception {
        CrmStandIn.start();
        CrmStandIn.logIn();
        SkyEyeSearchActivity search = Robolectric.buildActivity(SkyEyeSearchActivity.class, new Intent().putExtra("context", "Lakeside")).setup().get();
        ListView hits = search.findViewById(R.id.search_list);
        assertTrue(CrmStandIn.await(() -> hits.getAdapter() != null && hits.getAdapter().getCount() == 2));
        CrmStandIn.layOut(search.getWindow().getDecorView());
        click(hits.getChildAt(0).findViewById(R.id.re_layout));
        SkyEyeResultActivity company = Robolectric.buildActivity(SkyEyeResultActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        assertTrue(CrmStandIn.await(() -> "Hangzhou Lakeside Instruments Co., Ltd.".equals(((TextView) company.findViewById(R.id.skyname)).getText().toString())));
        assertEquals("2012-05-18", ((TextView) company.findViewById(R.id.zhucetime_value)).getText().toString());

        click(company.findViewById(R.id.qbsj_ht));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.backtrue_exit));
        assertTrue(CrmStandIn.await(() -> shadowOf(company).peekNextStartedActivity() != null));
        Intent fill = shadowOf(company).getNextStartedActivity();
        assertEquals("2", fill.getStringExtra("tag"));
        Map<?, ?> values = (Map<?, ?>) fill.getSerializableExtra("data");
        assertTrue(values.containsValue("Hangzhou Lakeside Instruments Co., Ltd."));
        assertTrue(values.containsValue("0571-88880001"));
    }

    @Test
    public void aNameTheRegistryLacksSaysSo() throws Exception {
        CrmStandIn.start();
        CrmStandIn.logIn();
        SkyEyeSearchActivity search = Robolectric.buildActivity(SkyEyeSearchActivity.class, new Intent().putExtra("context", "Nowhere Corp")).setup().get();
        assertTrue(CrmStandIn.await(() -> search.findViewById(R.id.searchno).getVisibility() == View.VISIBLE));
        assertTrue(((TextView) search.findViewById(R.id.search_tishi)).getText().toString().contains("Nowhere Corp"));
    }
}
