package com.zentario.mobile.view.fragment;

import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.BarChart;
import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 11: the Accounts tab lists the records the server holds, with their list fields, charts them and searches them. */
@RunWith(RobolectricTestRunner.class)
public class BeauListFragmentTypeTest {

    @Test
    public void accountsTabListsChartsAndSearchesTheStoredRecords() throws Exception {
        CrmStandIn.start();
        MainUIActivity main = Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup().get();
        CrmStandIn.insert("Account", "{\"name\":\"Acme Ltd\",\"industry\":\"Retail\"}");
        CrmStandIn.insert("Account", "{\"name\":\"Globex Corp\",\"industry\":\"Retail\"}");
        CrmStandIn.insert("Account", "{\"name\":\"Initech\",\"industry\":\"Technology\"}");
        RecyclerView tabs = main.findViewById(R.id.bottom_tab);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(tabs) && tabs.getChildCount() > 1));
        tabs.getChildAt(1).performClick();
        View frame = main.findViewById(R.id.frame);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(main.getWindow().getDecorView()) && CrmStandIn.shows(frame, "Acme Ltd") && CrmStandIn.shows(frame, "Retail")
                && frame.findViewById(R.id.new_x_bar_chart) != null && ((BarChart) frame.findViewById(R.id.new_x_bar_chart)).getBarData() != null));

        // the view's chart counts the accounts by industry: Manufacturing, Retail, Services, Technology
        BarChart chart = frame.findViewById(R.id.new_x_bar_chart);
        assertTrue(CrmStandIn.shows(frame, "Account by Industry"));
        assertEquals(2f, chart.getBarData().getDataSetByIndex(0).getEntryForIndex(1).getY(), 0f);
        assertEquals(1f, chart.getBarData().getDataSetByIndex(0).getEntryForIndex(3).getY(), 0f);

        EditText search = frame.findViewById(R.id.et_search_content12);
        search.setText("Glo");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(main.getWindow().getDecorView()) && !CrmStandIn.shows(frame, "Acme Ltd")));
        assertTrue(CrmStandIn.shows(frame, "Globex Corp"));
        assertFalse(CrmStandIn.shows(frame, "Initech"));
    }
}
