package com.torrimex.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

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

/** The person chooser of a new event or an approval (选择人员) lists the colleagues in use; a tap picks one. */
@RunWith(RobolectricTestRunner.class)
public class AtContaxtActivity_Test {

    @Test
    public void thePickedColleaguesRowIsTicked() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        // This runs after logIn, because insert sends RunTimeManager's server binding, and
        // "isusing" of "1" is what marks the colleague as in use.
        CrmStandIn.insert("ccuser", "{\"name\":\"Wang Fang\",\"isusing\":\"1\"}");
        AtContaxtActivity_ chooser = Robolectric.buildActivity(AtContaxtActivity_.class).setup().get();
        ListView list = chooser.findViewById(R.id.chat_contaxt_list);
        // until advances the looper and lays the screen out repeatedly until the row shows, or
        // gives up after its time limit.
        assertTrue(CrmStandIn.until(chooser.getWindow().getDecorView(), () -> CrmStandIn.shows(list, "Wang Fang")));
        // row 0 is the list's pull header
        list.performItemClick(null, 1, 1);
        // The row is built fresh from the adapter, so it reflects the state the click left behind.
        View row = list.getAdapter().getView(1, null, list);
        assertTrue(CrmStandIn.shows(row, "Wang Fang"));
        // The row counts as ticked when its member_check image was created from R.drawable.chone.
        assertEquals(R.drawable.chone, shadowOf(((ImageView) row.findViewById(R.id.member_check)).getDrawable()).getCreatedFromResId());
    }
}
