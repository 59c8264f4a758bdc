package com.zentario.mobile.view.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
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

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 35: the colleague list (main screen, "more", Colleagues) opens a colleague's profile with their posts. */
@RunWith(RobolectricTestRunner.class)
public class NewCoworkerListFragmentTest {

    /** Lets the main looper's clock run until the condition holds (the server has answered). */
    private static boolean until(View root, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (CrmStandIn.layOut(root) && condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** The innermost view in the tree that shows exactly the text. */
    private static View showing(View v, String text) {
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = showing(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return v instanceof TextView && ((TextView) v).getText().toString().equals(text) ? v : null;
    }

    @Test
    public void aColleaguesProfileShowsTheirPosts() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        Intent more = new Intent().putExtra("KEYWORD", "zentario_mobile_003");
        Activity list = Robolectric.buildActivity(TaoYijiFragActivity.class, more).setup().get();
        View root = list.getWindow().getDecorView();
        assertTrue(until(root, () -> showing(root, "Lin Wei") != null));
        ((View) showing(root, "Lin Wei").getParent()).performClick();
        Intent profile = shadowOf(list).getNextStartedActivity();
        assertEquals("00520260000000000002", profile.getStringExtra("userId"));
        Activity lin = Robolectric.buildActivity(Myinformation.class, profile).setup().get();
        View page = lin.getWindow().getDecorView();
        assertTrue(until(page, () -> CrmStandIn.shows(page, "Quarterly pipeline review on Friday")));
    }
}
