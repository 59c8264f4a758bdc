package com.zentario.mobile.view.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/** Job 7: after the login the main screen fills its bottom tabs from the server's menu (queryBottomButton). */
@RunWith(RobolectricTestRunner.class)
public class MainUIActivityTest {

    @Test
    public void bottomTabsAreTheServersMenu() throws Exception {
        CrmStandIn.start();
        MainUIActivity main = Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup().get();
        RecyclerView tabs = main.findViewById(R.id.bottom_tab);
        List<String> names = new ArrayList<>();
        assertTrue(CrmStandIn.await(() -> {
            tabs.measure(0, 0);
            tabs.layout(0, 0, 480, 100);
            names.clear();
            collect(tabs, names);
            return names.contains("Accounts");
        }));
        assertTrue(names.toString(), names.contains("Tasks") && names.contains("Me"));
    }

    private static void collect(View v, List<String> names) {
        if (v instanceof TextView) {
            names.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), names);
            }
        }
    }
}
