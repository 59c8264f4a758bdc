/*
 * Robolectric tests of ManagerFragment, the home that MainUIActivity puts first for chen. Both
 * tests store one Closed Won opportunity of 25000 dated today before the activity starts. They
 * then wait for the frame to show amounts computed from that record.
 */
package com.zentario.mobile.view.main.fragment;

import android.content.Intent;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user whose home type is the manager's home (mainPageType CEO) gets ManagerFragment, showing the month's won opportunities. */
@RunWith(RobolectricTestRunner.class)
public class ManagerFragmentTest {

    @Test
    public void homeTypeFromTheServerShowsItsFigures() throws Exception {
        CrmStandIn.start();
        Intent main = CrmStandIn.logIn("chen");
        CrmStandIn.insert("Opportunity", "{\"name\":\"Harbor cranes\",\"jieduan\":\"Closed Won\",\"jine\":\"25000\",\"jsrq\":\"" + LocalDate.now() + "\"}");
        MainUIActivity activity = Robolectric.buildActivity(MainUIActivity.class, main).setup().get();
        // The list is checked for emptiness first because the fragment is added after setup, and
        // get(0) on an empty list would throw.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(activity.getWindow().getDecorView())
                && !activity.getSupportFragmentManager().getFragments().isEmpty()
                && activity.getSupportFragmentManager().getFragments().get(0) instanceof ManagerFragment
                && CrmStandIn.shows(activity.findViewById(R.id.frame), "25,000")));
    }

    @Test
    public void wholeShortfallAmountIsHighlighted() throws Exception {
        CrmStandIn.start();
        Intent main = CrmStandIn.logIn("chen");
        CrmStandIn.insert("Opportunity", "{\"name\":\"Harbor cranes\",\"jieduan\":\"Closed Won\",\"jine\":\"25000\",\"jsrq\":\"" + LocalDate.now() + "\"}");
        MainUIActivity activity = Robolectric.buildActivity(MainUIActivity.class, main).setup().get();
        // the month's target is 100,000, so 75,000 is still missing
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(activity.getWindow().getDecorView())
                && CrmStandIn.shows(activity.findViewById(R.id.frame), "75,000 less than commitment this Month")));
        TextView difference = activity.findViewById(R.id.tv_achievement_difference);
        // The cast holds only if the fragment set styled text; a plain String here would fail with
        // ClassCastException.
        Spanned text = (Spanned) difference.getText();
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        // Exactly one coloured span is expected, covering the whole 75,000 (the 100,000 target
        // minus 25,000 won) and none of the words after it.
        assertEquals(1, spans.length);
        assertEquals("75,000", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
    }

}
