package com.zentario.mobile.view.dynamic;

import android.app.Activity;
import static com.zentario.mobile.CrmStandIn.click;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.activity.TaoYijiFragActivity;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 32: posts written on the publish screen, opened from the feed (main screen, "more", Feed)'s "more" menu. */
@RunWith(RobolectricTestRunner.class)
public class SendTimeLineActivityTest {

    public static final Intent FEED = new Intent().putExtra("KEYWORD", "zentario_mobile_002");

    /** Opens the feed as "more" opens it and taps the given entry of its "more" menu; returns the publish screen. */
    public static SendTimeLineActivity openFromFeed(int entry) throws Exception {
        Activity feed = Robolectric.buildActivity(TaoYijiFragActivity.class, FEED).setup().get();
        View root = feed.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(root, () -> CrmStandIn.shows(root, "Quarterly pipeline review")));
        click(feed.findViewById(R.id.gengduo));
        Dialog menu = ShadowDialog.getLatestDialog();
        CrmStandIn.layOut(menu.getWindow().getDecorView());
        click(((RecyclerView) menu.findViewById(R.id.dialog_recycle_dynamic_gengduo)).getChildAt(entry));
        return Robolectric.buildActivity(SendTimeLineActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aTypedPostShowsInTheFeed() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        SendTimeLineActivity post = openFromFeed(5);
        ((TextView) post.findViewById(R.id.dynamic_content)).setText("Visited Harbor Logistics today");
        click(post.findViewById(R.id.tvFabu));
        assertTrue(CrmStandIn.await(post::isFinishing));
        Activity feed = Robolectric.buildActivity(TaoYijiFragActivity.class, FEED).setup().get();
        View root = feed.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(root, () -> CrmStandIn.shows(root, "Visited Harbor Logistics today")));
    }

    @Test
    public void aLinkPostWithoutAnAddressIsRefused() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        SendTimeLineActivity post = openFromFeed(7);
        ((TextView) post.findViewById(R.id.dynamic_content)).setText("Our new price list");
        click(post.findViewById(R.id.tvFabu));
        assertEquals(post.getString(R.string.shuru_wangzhi), ShadowToast.getTextOfLatestToast());
        assertFalse(post.isFinishing());
        ((TextView) post.findViewById(R.id.linkedurl)).setText("example.com/prices");
        click(post.findViewById(R.id.tvFabu));
        assertTrue(CrmStandIn.await(post::isFinishing));
        Activity feed = Robolectric.buildActivity(TaoYijiFragActivity.class, FEED).setup().get();
        View root = feed.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(root, () -> CrmStandIn.shows(root, "http://example.com/prices")));
    }
}
