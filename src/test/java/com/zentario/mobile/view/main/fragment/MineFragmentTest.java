/*
 * Robolectric tests of the Me page in MainUIActivity: tap opens the tab, mine finds MineFragment,
 * and clicking its create image shows the popup menu. One test logs out through the menu and its
 * confirm dialog and uses nextStarted to drain started intents up to the login page. It then
 * starts WelcomeActivity to see it go to login again. The other test checks the label of each of
 * the six menu rows and follows About to ZentarioActivity.
 */
package com.zentario.mobile.view.main.fragment;

import android.app.Dialog;
import static com.zentario.mobile.CrmStandIn.click;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.login.LoginNewActivity;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.wel.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging out from the Me page's menu goes back to the login page, and the next start does not log in by itself. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void logoutReturnsToTheLoginPageAndTheNextStartStaysThere() throws Exception {
        CrmStandIn.start();
        // Written with commit before any activity starts, so the WelcomeActivity built later in
        // this test reads isFirstIn as false.
        RuntimeEnvironment.getApplication().getSharedPreferences("myActivityName", 0).edit().putBoolean("isFirstIn", false).commit();
        MainUIActivity main = Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup().get();
        RecyclerView tabs = main.findViewById(R.id.bottom_tab);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(tabs) && CrmStandIn.shows(tabs, "Me")));
        tap(tabs, "Me");
        assertTrue(CrmStandIn.await(() -> mine(main) != null && mine(main).getView() != null));
        View create = mine(main).getView().findViewById(R.id.imgCreatehView);
        click(create);
        // The popup is a field of the fragment, read directly to reach its content view.
        assertTrue(mine(main).popupwindow.isShowing());
        View menu = mine(main).popupwindow.getContentView();
        click(menu.findViewById(R.id.llLogOut));
        // The confirm dialog is the latest one Robolectric recorded, and its positive button
        // carries out the logout.
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.dialog_positive));
        // Other activities can be started before the login page, so nextStarted skips them, and
        // the wait retries until a login intent is at the front.
        assertTrue(CrmStandIn.await(() -> LoginNewActivity.class.getName().equals(nextStarted(main))));
        // Takes the login intent off the queue.
        shadowOf(main).getNextStartedActivity();

        // A fresh WelcomeActivity with no extras; the first activity it starts must be the login
        // page.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Peeks rather than takes, so waiting does not consume the intent that the next line
        // checks.
        assertTrue(CrmStandIn.await(() -> shadowOf(welcome).peekNextStartedActivity() != null));
        assertEquals(LoginNewActivity.class.getName(), shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMenuReadsItsEntriesAndAboutShowsTheCompanyText() throws Exception {
        CrmStandIn.start();
        MainUIActivity main = Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup().get();
        RecyclerView tabs = main.findViewById(R.id.bottom_tab);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(tabs) && CrmStandIn.shows(tabs, "Me")));
        tap(tabs, "Me");
        assertTrue(CrmStandIn.await(() -> mine(main) != null && mine(main).getView() != null));
        click(mine(main).getView().findViewById(R.id.imgCreatehView));
        View menu = mine(main).popupwindow.getContentView();
        // Lays the popup out from its root so the rows get heights to check.
        CrmStandIn.layOut(menu.getRootView());
        // Ids and labels are parallel arrays: the row at index i must show the label at index i,
        // be shown and have a positive height.
        int[] rows = {R.id.llSetUp, R.id.llNotify, R.id.llAbout, R.id.yinsi, R.id.fuwu, R.id.llLogOut};
        String[] words = {"设置", "通知", "关于", "隐私协议", "服务条款", "退出登录"};
        for (int i = 0; i < rows.length; i++) {
            View row = menu.findViewById(rows[i]);
            // The label is the assertion message, naming the row that failed.
            assertTrue(words[i], row.isShown() && row.getHeight() > 0 && CrmStandIn.shows(row, words[i]));
        }
        click(menu.findViewById(R.id.llAbout));
        Intent about = shadowOf(main).getNextStartedActivity();
        // About starts ZentarioActivity; building it from the same intent gives the page whose tv1
        // text must start with Zentario.
        assertEquals(com.zentario.mobile.view.activity.ZentarioActivity.class.getName(), about.getComponent().getClassName());
        com.zentario.mobile.view.activity.ZentarioActivity page = Robolectric.buildActivity(
                com.zentario.mobile.view.activity.ZentarioActivity.class, about).setup().get();
        CrmStandIn.layOut(page.getWindow().getDecorView());
        TextView text = page.findViewById(R.id.tv1);
        assertTrue(text.isShown() && text.getText().toString().startsWith("Zentario"));
    }

    private static String nextStarted(MainUIActivity main) {
        Intent next = shadowOf(main).peekNextStartedActivity();
        // Intents without a component compare as an empty name and are dropped like any other
        // non-login intent. The loop stops at the first login intent and leaves it queued.
        while (next != null && !LoginNewActivity.class.getName().equals(next.getComponent() == null ? "" : next.getComponent().getClassName())) {
            shadowOf(main).getNextStartedActivity();
            next = shadowOf(main).peekNextStartedActivity();
        }
        // Returns null when the queue ran out without a login intent, which keeps the caller's
        // await waiting.
        return next == null ? null : next.getComponent().getClassName();
    }

    private static MineFragment mine(MainUIActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Returns the first MineFragment even if its view is not created yet, so callers check
            // getView as well.
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        return null;
    }

    /** Clicks the bottom tab that shows the text. */
    private static void tap(ViewGroup tabs, String text) {
        // Only direct children of the tab list are checked, and nothing is clicked when none shows
        // the text.
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (CrmStandIn.shows(tabs.getChildAt(i), text)) {
                click(tabs.getChildAt(i));
                return;
            }
        }
    }
}
