package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;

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
}
