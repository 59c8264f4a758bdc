package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Job 12: a record's detail page shows the record the server holds, opened as its list callers open it. */
@RunWith(RobolectricTestRunner.class)
public class BeauInfoActivityTest {

    @Test
    public void detailShowsTheStoredRecord() throws Exception {
        CrmStandIn.start();
        CrmStandIn.logIn();
        String id = CrmStandIn.insert("Account", "{\"name\":\"Acme Ltd\",\"industry\":\"Retail\"}");
        Intent intent = new Intent().putExtra("web", id);
        BeauInfoActivity detail = Robolectric.buildActivity(BeauInfoActivity.class, intent).setup().get();
        assertTrue(CrmStandIn.await(() -> {
            TextView name = detail.findViewById(R.id.beau_name);
            return name != null && "Acme Ltd".equals(name.getText().toString());
        }));
    }

    @Test
    public void detailCountsTheRelatedRecordsOnTheirTabs() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        String id = CrmStandIn.insert("Account", "{\"name\":\"Acme Ltd\",\"industry\":\"Retail\"}");
        CrmStandIn.insert("Contact", "{\"name\":\"Jane Roe\",\"khmc\":\"" + id + "\"}");
        BeauInfoActivity detail = Robolectric.buildActivity(BeauInfoActivity.class, new Intent().putExtra("web", id)).setup().get();
        View root = detail.getWindow().getDecorView();
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && CrmStandIn.shows(root, "Retail") && CrmStandIn.shows(root, "Contact(1)")));
    }
}
