package com.zentario.mobile.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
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
    public void detailListsRelatedRecordsAndDeletesTheRecord() throws Exception {
        CrmStandIn.start();
        MainUIActivity main = Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup().get();
        String id = CrmStandIn.insert("Account", "{\"name\":\"Acme Ltd\",\"industry\":\"Retail\"}");
        CrmStandIn.insert("Contact", "{\"name\":\"Jane Roe\",\"khmc\":\"" + id + "\"}");
        CrmStandIn.insert("Account", "{\"name\":\"Globex Corp\"}");
        BeauInfoActivity detail = Robolectric.buildActivity(BeauInfoActivity.class, new Intent().putExtra("web", id)).setup().get();
        View root = detail.getWindow().getDecorView();
        RecyclerView buttons = detail.findViewById(R.id.footview_recycle);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && CrmStandIn.shows(root, "Retail")
                && CrmStandIn.shows(root, "Contact(1)") && buttons.getChildCount() == 2));

        assertTrue(CrmStandIn.shows(buttons.getChildAt(1), "Delete"));
        buttons.getChildAt(1).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.backtrue_exit).performClick();
        assertTrue(CrmStandIn.await(detail::isFinishing));

        RecyclerView tabs = main.findViewById(R.id.bottom_tab);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(tabs) && tabs.getChildCount() > 1));
        tabs.getChildAt(1).performClick();
        View frame = main.findViewById(R.id.frame);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(main.getWindow().getDecorView()) && frame.findViewById(R.id.new_xj) != null));
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(main.getWindow().getDecorView()) && CrmStandIn.shows(frame, "Globex Corp")));
        assertFalse(CrmStandIn.shows(frame, "Acme Ltd"));
    }
}
