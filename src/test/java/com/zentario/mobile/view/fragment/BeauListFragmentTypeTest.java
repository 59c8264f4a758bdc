package com.zentario.mobile.view.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/** Job 11: the Accounts tab lists the records the server holds, with their list fields. */
@RunWith(RobolectricTestRunner.class)
public class BeauListFragmentTypeTest {

    @Test
    public void accountsTabListsTheStoredRecords() throws Exception {
        CrmStandIn.start();
        MainUIActivity main = Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup().get();
        CrmStandIn.insert("Account", "{\"name\":\"Acme Ltd\",\"industry\":\"Retail\"}");
        RecyclerView tabs = main.findViewById(R.id.bottom_tab);
        assertTrue(CrmStandIn.await(() -> layOut(tabs) && tabs.getChildCount() > 1));
        tabs.getChildAt(1).performClick();
        View frame = main.findViewById(R.id.frame);
        assertTrue(CrmStandIn.await(() -> layOut(main.getWindow().getDecorView()) && shows(frame, "Acme Ltd") && shows(frame, "Retail")));
    }

    private static boolean layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
        return true;
    }

    private static boolean shows(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
