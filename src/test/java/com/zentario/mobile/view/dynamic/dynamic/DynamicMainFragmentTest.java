package com.zentario.mobile.view.dynamic.dynamic;

import android.app.Activity;
import static com.zentario.mobile.CrmStandIn.click;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.activity.TaoYijiFragActivity;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.dynamic.DynamicActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 31: from the main screen's "more", a followed colleague's post in the feed is liked and commented on; the feed then shows both counts. */
@RunWith(RobolectricTestRunner.class)
public class DynamicMainFragmentTest {

    private static final Intent FEED = new Intent().putExtra("KEYWORD", "zentario_mobile_002");

    /** The feed row that shows the text. */
    private static View row(Activity feed, String text) {
        ListView list = feed.findViewById(R.id.listview);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (CrmStandIn.shows(list.getChildAt(i), text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void aColleaguesPostIsLikedAndCommentedOn() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        Activity feed = Robolectric.buildActivity(TaoYijiFragActivity.class, FEED).setup().get();
        View root = feed.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(root, () -> row(feed, "Quarterly pipeline review") != null));
        click(row(feed, "Quarterly pipeline review").findViewById(R.id.xihuan));
        click(row(feed, "Quarterly pipeline review").findViewById(R.id.pinglun));
        DynamicActivity post = Robolectric.buildActivity(DynamicActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        View detail = post.getWindow().getDecorView();
        ((TextView) post.findViewById(R.id.ed_comment)).setText("I will bring the forecast");
        click(post.findViewById(R.id.r_fasong));
        assertTrue(CrmStandIn.until(detail, () -> CrmStandIn.shows(post.findViewById(R.id.listview_c), "I will bring the forecast")));
        Activity again = Robolectric.buildActivity(TaoYijiFragActivity.class, FEED).setup().get();
        View root2 = again.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(root2, () -> row(again, "Quarterly pipeline review") != null));
        View liked = row(again, "Quarterly pipeline review");
        assertEquals("1", ((TextView) liked.findViewById(R.id.countxh)).getText().toString());
        assertEquals("1", ((TextView) liked.findViewById(R.id.tvpingluna)).getText().toString());
    }
}
