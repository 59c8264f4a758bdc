package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.home.MyRecentRecords;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home's recent records link to the whole list, which puts the record whose detail was just opened first, before one changed later; a row opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class MyRecordsActivityTest {

    @Test
    public void theRecordJustViewedComesFirst() throws Exception {
        CrmStandIn.start();
        // chen's home is the manager's, whose recent records card has the 'more' link; the card shows it only when it has
        // more records than the five it lists: four older ones first (the stand-in stamps a change to the second)
        Intent home = CrmStandIn.logIn("chen");
        for (int i = 1; i <= 4; i++) {
            CrmStandIn.insert("Account", "{\"name\":\"Earlier Co " + i + "\"}");
        }
        Thread.sleep(1100);
        String viewed = CrmStandIn.insert("Contact", "{\"name\":\"Older Person\"}");
        CrmStandIn.insert("Account", "{\"name\":\"Newer Co\"}");
        MainUIActivity main = Robolectric.buildActivity(MainUIActivity.class, home).setup().get();
        BeauInfoActivity detail = Robolectric.buildActivity(BeauInfoActivity.class, new Intent().putExtra("web", viewed)).setup().get();
        assertTrue(CrmStandIn.await(() -> "Older Person".equals(((TextView) detail.findViewById(R.id.beau_name)).getText().toString())));

        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(main.getWindow().getDecorView())
                && main.findViewById(R.id.tv_my_records_more) != null && main.findViewById(R.id.tv_my_records_more).isShown()));
        TextView more = main.findViewById(R.id.tv_my_records_more);
        assertEquals(main.getString(R.string.more), more.getText().toString());
        Intent next = CrmStandIn.next(main, () -> CrmStandIn.click(more));
        assertEquals(MyRecordsActivity.class.getName(), next.getComponent().getClassName());
        MyRecordsActivity recent = Robolectric.buildActivity(MyRecordsActivity.class, next).setup().get();
        ListView list = recent.findViewById(R.id.lv_my_records);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(recent.getWindow().getDecorView()) && list.getChildCount() == 6));
        assertTrue(CrmStandIn.shows(list.getChildAt(0), "Older Person") && CrmStandIn.shows(list.getChildAt(1), "Newer Co"));
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent open = shadowOf(recent).getNextStartedActivity();
        assertEquals(BeauInfoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(viewed, open.getStringExtra("web"));
    }

    @Test
    public void pullingUpAddsTheNextPageBelowTheFirst() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        // twelve records changed just now: ten on the first page, two on the next
        for (int i = 1; i <= 12; i++) {
            CrmStandIn.insert("Account", "{\"name\":\"Paged Co " + i + "\"}");
        }
        MyRecordsActivity recent = Robolectric.buildActivity(MyRecordsActivity.class).setup().get();
        View screen = recent.getWindow().getDecorView();
        ListView list = recent.findViewById(R.id.lv_my_records);
        assertTrue(CrmStandIn.until(screen, () -> list.getAdapter().getCount() == 10));
        list.setSelection(9);
        CrmStandIn.layOut(screen);
        CrmStandIn.pull(recent.findViewById(R.id.refreshLayout), 600, 300);
        // the first page stays and the next one follows it: all twelve are listed
        assertTrue(CrmStandIn.until(screen, () -> list.getAdapter().getCount() > 10 && paged(list) == 12));
    }

    /** How many of the list's rows are the test's 'Paged Co' records. */
    private static int paged(ListView list) {
        int n = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            String name = ((MyRecentRecords.MyRecord) list.getAdapter().getItem(i)).getName();
            if (name != null && name.startsWith("Paged Co ")) n++;
        }
        return n;
    }
}
