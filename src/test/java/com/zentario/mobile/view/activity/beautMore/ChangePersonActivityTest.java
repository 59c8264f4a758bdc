/*
 * Drives an owner change end to end through Robolectric: a logged-in main screen, an account
 * inserted through CrmStandIn, its detail page, the more-actions list, the owner screen and then
 * the user picker. Each next screen is built by hand from the intent that CrmStandIn.next yields
 * for a tap. The picker's result is handed back with receiveResult, because Robolectric starts no
 * activity on its own. The last check reopens the detail page by the same record id to see the new
 * owner.
 */
package com.zentario.mobile.view.activity.beautMore;

import android.content.Intent;
import static com.zentario.mobile.CrmStandIn.click;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.NewMoreActivity;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A record's owner is changed from its detail page's "more" actions to a user picked by search. */
@RunWith(RobolectricTestRunner.class)
public class ChangePersonActivityTest {

    @Test
    public void ownerChangesToThePickedUser() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        String id = CrmStandIn.insert("Account", "{\"name\":\"Acme Ltd\"}");
        // The "web" extra carries the inserted record's id, and the same intent shape reopens the
        // page at the end.
        BeauInfoActivity detail = Robolectric.buildActivity(BeauInfoActivity.class, new Intent().putExtra("web", id)).setup().get();
        Intent more = CrmStandIn.more(detail);
        NewMoreActivity actions = Robolectric.buildActivity(NewMoreActivity.class, more).setup().get();
        Intent change = CrmStandIn.next(actions, () -> clickRow(actions.findViewById(R.id.new_selece_listview), "更改所有人"));
        ChangePersonActivity screen = Robolectric.buildActivity(ChangePersonActivity.class, change).setup().get();
        // Before any pick, the owner box holds the logged-in user's name.
        assertEquals("Demo User", ((TextView) screen.findViewById(R.id.etSearchContent)).getText().toString());
        Intent pick = CrmStandIn.next(screen, () -> click(screen.findViewById(R.id.etSearchContent)));
        NewInputNameActivity picker = Robolectric.buildActivity(NewInputNameActivity.class, pick).setup().get();
        ((TextView) picker.findViewById(R.id.etSearchContent)).setText("Sam");
        // Typing alone starts the user search. The wait holds until exactly one user matches
        // "Sam", so the row tapped below is the only match.
        assertTrue(CrmStandIn.await(() -> picker.mQList != null && picker.mQList.size() == 1));
        click(picker.findViewById(R.id.tv_clear));
        assertTrue(clickRow(picker.findViewById(R.id.listCustom), "Sam Lee"));
        // Robolectric does not pass results between activities built this way. The picker's result
        // code and intent are delivered to the owner screen by hand, keyed by the intent that
        // screen started.
        shadowOf(screen).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("Sam Lee", ((TextView) screen.findViewById(R.id.etSearchContent)).getText().toString());
        // Saving is asynchronous, and the screen finishing is the sign that the save came back.
        click(screen.findViewById(R.id.right_text));
        assertTrue(CrmStandIn.await(screen::isFinishing));
        BeauInfoActivity again = Robolectric.buildActivity(BeauInfoActivity.class, new Intent().putExtra("web", id)).setup().get();
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(again.getWindow().getDecorView()) && CrmStandIn.shows(again.getWindow().getDecorView(), "Sam Lee")));
    }

    /** Taps the list row that shows the text. */
    private static boolean clickRow(ListView list, String text) {
        // Rows exist only after layout, so the list is laid out before its children are read.
        CrmStandIn.layOut(list.getRootView());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (CrmStandIn.shows(row, text)) {
                // getChildAt counts visible rows only, so the adapter position is the first
                // visible position plus i. performItemClick is the fallback when the row itself
                // takes no click.
                return click(row) || list.performItemClick(row, list.getFirstVisiblePosition() + i, i);
            }
        }
        return false;
    }
}
