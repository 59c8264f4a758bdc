package com.zentario.mobile.view.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.activity.Myinformation;
import com.zentario.mobile.view.activity.TaoYijiFragActivity;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 35: the colleague list (main screen, "more", Colleagues) opens a colleague's profile with their posts. */
@RunWith(RobolectricTestRunner.class)
public class NewCoworkerListFragmentTest {

    @Test
    public void aColleaguesProfileShowsTheirPosts() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        Intent more = new Intent().putExtra("KEYWORD", "zentario_mobile_003");
        Activity list = Robolectric.buildActivity(TaoYijiFragActivity.class, more).setup().get();
        View root = list.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(root, () -> CrmStandIn.showing(root, "Lin Wei") != null));
        ((View) CrmStandIn.showing(root, "Lin Wei").getParent()).performClick();
        Intent profile = shadowOf(list).getNextStartedActivity();
        assertEquals("00520260000000000002", profile.getStringExtra("userId"));
        Activity lin = Robolectric.buildActivity(Myinformation.class, profile).setup().get();
        View page = lin.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(page, () -> CrmStandIn.shows(page, "Quarterly pipeline review on Friday")));
    }
}
