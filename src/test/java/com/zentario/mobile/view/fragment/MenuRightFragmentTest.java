/*
 * Opens the notification centre from the Me page's bell and taps its first notice, checking that
 * the post page starts with that post's id. Each step waits for the view it needs, because the tab
 * bar, the Me page and the notice list fill in only after the activity is set up.
 */
package com.zentario.mobile.view.fragment;

import android.content.Intent;
import static com.zentario.mobile.CrmStandIn.click;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.dynamic.DynamicActivity;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.main.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The bell of the Me page opens the notification centre; a comment notice opens its post. */
@RunWith(RobolectricTestRunner.class)
public class MenuRightFragmentTest {

    /**
     * Returns the first fragment of the class whose view exists, so an added but unbuilt or
     * torn-down fragment counts as absent; null when none matches.
     */
    private static <T extends Fragment> T fragment(MainUIActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    @Test
    public void aCommentNoticeOpensItsPost() throws Exception {
        CrmStandIn.start();
        MainUIActivity main = Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup().get();
        View root = main.getWindow().getDecorView();
        RecyclerView tabs = main.findViewById(R.id.bottom_tab);
        assertTrue(CrmStandIn.until(root, () -> CrmStandIn.showing(tabs, "Me") != null));
        View me = CrmStandIn.showing(tabs, "Me");
        // The label sits inside the tab item, so the loop climbs to the direct child of the tab
        // list, the view that takes the tap.
        while (me.getParent() != tabs) {
            me = (View) me.getParent();
        }
        click(me);
        assertTrue(CrmStandIn.until(root, () -> fragment(main, MineFragment.class) != null));
        click(fragment(main, MineFragment.class).getView().findViewById(R.id.right_image));
        assertTrue(CrmStandIn.until(root, () -> fragment(main, MenuRightFragment.class) != null
                && CrmStandIn.shows(fragment(main, MenuRightFragment.class).getView(), "Lin Wei: Great work on the renewal")));
        View centre = fragment(main, MenuRightFragment.class).getView();
        ListView notices = centre.findViewById(R.id.messagee_lv_x);
        // getChildAt(0) is the first visible row, the comment notice awaited above, and the tap
        // goes to its inner childll layout.
        click(notices.getChildAt(0).findViewById(R.id.childll));
        Intent post = shadowOf(main).getNextStartedActivity();
        assertEquals(DynamicActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("fdd20260000000000002", post.getStringExtra("chatId"));
    }
}
