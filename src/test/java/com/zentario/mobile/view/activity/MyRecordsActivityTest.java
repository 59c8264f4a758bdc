package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 21: the recent records put the record whose detail was just opened first, before one changed later; a row opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class MyRecordsActivityTest {

    @Test
    public void theRecordJustViewedComesFirst() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        String viewed = CrmStandIn.insert("Contact", "{\"name\":\"Older Person\"}");
        CrmStandIn.insert("Account", "{\"name\":\"Newer Co\"}");
        BeauInfoActivity detail = Robolectric.buildActivity(BeauInfoActivity.class, new Intent().putExtra("web", viewed)).setup().get();
        assertTrue(CrmStandIn.await(() -> "Older Person".equals(((TextView) detail.findViewById(R.id.beau_name)).getText().toString())));

        MyRecordsActivity recent = Robolectric.buildActivity(MyRecordsActivity.class).setup().get();
        ListView list = recent.findViewById(R.id.lv_my_records);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(recent.getWindow().getDecorView()) && list.getChildCount() == 2));
        assertTrue(CrmStandIn.shows(list.getChildAt(0), "Older Person") && CrmStandIn.shows(list.getChildAt(1), "Newer Co"));
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent open = shadowOf(recent).getNextStartedActivity();
        assertEquals(BeauInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(viewed, open.getStringExtra("web"));
    }
}
