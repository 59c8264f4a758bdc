package com.zentario.mobile;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The way in from the launcher on a phone of 360 by 740 dp, by touch alone (a tap is a touch at the
 * control's middle, dispatched through the window as Android does): the privacy dialog, the guide, the login page,
 * the main screen's tabs, a list's row and its record's menu. Each screen on the way must show every control
 * that has a tap and something to show with a size, on the screen (or in a part that scrolls), and not under another
 * view that would take its touch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp")
public class PhoneScreenWalkTest {

    @Test
    public void theWayInIsUsableByTouchOnAPhone() throws Exception {
        CrmStandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        Activity welcome = open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        Dialog privacy = ShadowDialog.getLatestDialog();
        usable(privacy.getWindow().getDecorView());
        touch(privacy.findViewById(R.id.welcome_yinsi_tong));
        Activity guide = open(next(welcome));
        ViewPager pager = guide.findViewById(R.id.guide_pager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        settle();
        Activity login = open(touchTo(guide, R.id.guide_login));
        ((TextView) login.findViewById(R.id.etName)).setText(CrmStandIn.USER);
        ((TextView) login.findViewById(R.id.login_passswd)).setText(CrmStandIn.PASSWORD);
        touch(login.findViewById(R.id.imgCheck));
        Activity main = open(touchTo(login, R.id.login_btn));
        CrmStandIn.insert("Account", "{\"name\":\"Harbor Logistics\"}");
        RecyclerView tabs = main.findViewById(R.id.bottom_tab);
        assertTrue(CrmStandIn.await(() -> tabs.getChildCount() == 5));
        for (int i = 3; i >= 0; i--) {
            touch(tabs.findViewHolderForAdapterPosition(i).itemView);
            usable(main.getWindow().getDecorView());
        }
        // the home page's 更多 of my tasks opens the task types, whose 'new task' row takes the tap and closes them
        Activity types = open(touchTo(main, shown(main.getWindow().getDecorView(), R.id.tv_my_tasks_more)));
        touch(((ListView) types.findViewById(R.id.stateList)).getChildAt(1).findViewById(R.id.re_ll));
        assertTrue(types.isFinishing());
        // the accounts list: the view picker under its title, then its row opens the record
        touch(tabs.findViewHolderForAdapterPosition(1).itemView);
        View root = main.getWindow().getDecorView();
        assertTrue(CrmStandIn.await(() -> CrmStandIn.label(root, "Harbor Logistics") != null));
        touch(shown(root, R.id.header_title));
        PopupWindow picker = shadowOf(app).getLatestPopupWindow();
        usable(picker.getContentView().getRootView());
        touch(picker.getContentView().findViewById(R.id.pop_close_btn));
        assertFalse(picker.isShowing());
        open(touchTo(main, CrmStandIn.label(root, "Harbor Logistics")));
    }

    /** Builds the screen the intent starts and lets it load; fails where it has a control that a user can't tap. */
    private static Activity open(Intent intent) throws Exception {
        Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                .setup().get();
        settle();
        usable(a.getWindow().getDecorView());
        return a;
    }

    private static Intent next(Activity from) {
        assertTrue(CrmStandIn.await(() -> shadowOf(from).peekNextStartedActivity() != null));
        return shadowOf(from).getNextStartedActivity();
    }

    private static Intent touchTo(Activity from, int id) {
        return touchTo(from, shown(from.getWindow().getDecorView(), id));
    }

    private static Intent touchTo(Activity from, View control) {
        touch(control);
        return next(from);
    }

    /** A finger's tap at the middle of the control's part on the screen, through its window. */
    private static void touch(View control) {
        assertNotNull(control);
        Rect r = new Rect();
        assertTrue("not on the screen: " + control, control.isShown() && control.getGlobalVisibleRect(r));
        long t = SystemClock.uptimeMillis();
        View window = control.getRootView();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(t, t, action, r.exactCenterX(), r.exactCenterY(), 0);
            window.dispatchTouchEvent(e);
            e.recycle();
        }
        settle();
    }

    private static void settle() {
        long end = System.currentTimeMillis() + 500;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(20);
        } while (System.currentTimeMillis() < end);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fails on a shown control with something to show that is 0 px, off the screen or under a view that takes its touch. */
    private static void usable(View root) {
        List<String> faults = new ArrayList<>();
        check(root, root, false, faults);
        assertTrue(String.join("\n", faults), faults.isEmpty());
    }

    private static void check(View root, View v, boolean scrolls, List<String> faults) {
        if (!v.isShown()) {
            return;
        }
        if (v.hasOnClickListeners() && shows(v)) {
            Rect r = new Rect();
            if (v.getWidth() == 0 || v.getHeight() == 0) {
                faults.add("0 px: " + v);
            } else if (!v.getGlobalVisibleRect(r) || !scrolls && (r.width() < v.getWidth() || r.height() < v.getHeight())) {
                if (!scrolls) {
                    faults.add("off the screen: " + v);
                }
            } else {
                View hit = hit(root, r.centerX(), r.centerY());
                if (hit != null && hit != v && !within(hit, v) && !within(v, hit)) {
                    faults.add(v + " is under " + hit);
                }
            }
        }
        boolean inner = scrolls || v instanceof ScrollView || v instanceof NestedScrollView || v instanceof HorizontalScrollView
                || v instanceof RecyclerView || v instanceof AbsListView || v instanceof ViewPager;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                check(root, ((ViewGroup) v).getChildAt(i), inner, faults);
            }
        }
    }

    /** Whether the view shows something: a text, a picture, a background, or such a view inside it. */
    private static boolean shows(View v) {
        if (!v.isShown()) {
            return false;
        }
        if (v.getBackground() != null || v instanceof TextView && ((TextView) v).length() > 0
                || v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The shown view with the id (the main screen holds a title bar per page). */
    private static View shown(View v, int id) {
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = shown(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean within(View inner, View outer) {
        for (Object p = inner.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p == outer) {
                return true;
            }
        }
        return false;
    }

    /** The view that a touch at (x, y) of the window goes to: the topmost shown view there that takes taps. */
    private static View hit(View v, int x, int y) {
        Rect r = new Rect();
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(r) || !r.contains(x, y)) {
            return null;
        }
        if (v instanceof ViewGroup) {
            for (int i = ((ViewGroup) v).getChildCount() - 1; i >= 0; i--) {
                View h = hit(((ViewGroup) v).getChildAt(i), x, y);
                if (h != null) {
                    return h;
                }
            }
        }
        return v.isClickable() || v.isLongClickable() ? v : null;
    }
}
