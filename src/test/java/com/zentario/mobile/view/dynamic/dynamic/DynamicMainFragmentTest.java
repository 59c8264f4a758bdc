package com.zentario.mobile.view.dynamic.dynamic;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.activity.TaoYijiFragActivity;
import com.zentario.mobile.view.dynamic.SendTimeLineActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 32 and 31: a post typed on the publish screen, opened from the feed's "more" menu, shows in the feed. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DynamicMainFragmentTest {

    static void png(View root, String name) throws Exception {
        CrmStandIn.layOut(root);
        Bitmap b = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.WHITE);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Lets the main looper's clock run (the feed refreshes 150 ms after it opens) until the condition holds. */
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

    /** Pulls the list down as a finger would, to refresh it. */
    private static void pullDown(View list) {
        long t = SystemClock.uptimeMillis();
        int[] at = new int[2];
        list.getLocationInWindow(at);
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 10, 0));
        for (int y = 30; y <= 400; y += 30) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 200, 10 + y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 200, 410, 0));
    }

    @Test
    public void aTypedPostShowsInTheFeed() throws Exception {
        CrmStandIn.start();
        CrmStandIn.logIn();
        Intent more = new Intent().putExtra("KEYWORD", "zentario_mobile_002");
        Activity feed = Robolectric.buildActivity(TaoYijiFragActivity.class, more).setup().get();
        View root = feed.getWindow().getDecorView();
        assertTrue(until(root, () -> feed.findViewById(R.id.zanwu_moreyt).getVisibility() == View.VISIBLE));
        png(root, "feed-empty");
        feed.findViewById(R.id.gengduo).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        RecyclerView items = menu.findViewById(R.id.dialog_recycle_dynamic_gengduo);
        CrmStandIn.layOut(menu.getWindow().getDecorView());
        png(menu.getWindow().getDecorView(), "feed-menu");
        items.getChildAt(5).performClick();
        Intent send = shadowOf(feed).getNextStartedActivity();
        SendTimeLineActivity post = Robolectric.buildActivity(SendTimeLineActivity.class, send).setup().get();
        ((TextView) post.findViewById(R.id.dynamic_content)).setText("Visited Harbor Logistics today");
        png(post.getWindow().getDecorView(), "send");
        post.findViewById(R.id.tvFabu).performClick();
        assertTrue(CrmStandIn.await(post::isFinishing));
        Activity again = Robolectric.buildActivity(TaoYijiFragActivity.class, more).setup().get();
        View root2 = again.getWindow().getDecorView();
        assertTrue(until(root2, () -> CrmStandIn.shows(root2, "Visited Harbor Logistics today")));
        png(root2, "feed-post");
    }
}
