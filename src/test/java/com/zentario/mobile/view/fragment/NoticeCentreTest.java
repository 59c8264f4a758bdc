/*
 * A colleague account calls the server over HTTP to share a new account record with the user,
 * submit it for approval and mention the user in a post. The test then opens the notification
 * centre in the app, waits for a notice of each, opens each one and checks which page starts.
 * asLin and post make the colleague's calls, while openCentre, notice and tapBeside work on the
 * app's views. Reopening the centre after a tap beside it shows which notices were deleted.
 */
package com.zentario.mobile.view.fragment;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.activity.ApprovalPendingActivity;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.dynamic.DynamicActivity;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.main.fragment.MineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.zentario.mobile.CrmStandIn.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What colleagues do for the user makes notices in the notification centre (the Me page's bell): a record
 * shared with them, a record submitted to them for approval, a mention in a post. Each opens its page; closing the
 * centre (a tap beside it) deletes the notices opened, and those not yet opened stay.
 */
@RunWith(RobolectricTestRunner.class)
public class NoticeCentreTest {

    /**
     * The id the share rule below names as the user the record is shared with.
     */
    private static final String DEMO_ID = "00520260000000000001";

    /** What the colleague lin does on their own phone: a call of the stand-in with lin's binding. */
    private static String asLin(String path, String body) throws Exception {
        // The server address comes from the app's own stored setting, so the colleague's calls
        // reach the same server as the app.
        String server = RuntimeEnvironment.getApplication().getSharedPreferences("settingurl", 0).getString("SETTINGURL", "");
        // Each call logs the colleague in again; the regex takes the binding from the JSON reply,
        // and the assertion fails when the reply has none.
        Matcher b = Pattern.compile("\"binding\":\"([^\"]+)\"").matcher(post(server + "/distributor.action", "serviceName=clogin&userName=lin&password=" + CrmStandIn.PASSWORD, null));
        assertTrue(b.find());
        // Paths ending in .action also get the binding as an encoded form field; other paths, such
        // as the share-rule API, carry it only in the header that post sets.
        String reply = post(server + path, body + (path.endsWith(".action") ? "&binding=" + URLEncoder.encode(b.group(1), "UTF-8") : ""), b.group(1));
        // The reply is the failure message, so a refused call shows what the server answered.
        assertTrue(reply, reply.contains("\"result\":true"));
        return reply;
    }

    /**
     * setDoOutput turns the request into a POST of the form body; an error status makes
     * getInputStream throw, which fails the test.
     */
    private static String post(String address, String body, String binding) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection();
        c.setDoOutput(true);
        if (binding != null) {
            c.setRequestProperty("binding", binding);
        }
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Appended after the other fields, with the JSON URL-encoded so its quotes and brackets
     * survive the form encoding.
     */
    private static String data(String json) throws Exception {
        return "&data=" + URLEncoder.encode(json, "UTF-8");
    }

    private static <T extends Fragment> T fragment(MainUIActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** The main screen's Me tab, then its bell: the notification centre. */
    private static View openCentre(MainUIActivity main) throws Exception {
        View root = main.getWindow().getDecorView();
        RecyclerView tabs = main.findViewById(R.id.bottom_tab);
        assertTrue(CrmStandIn.until(root, () -> CrmStandIn.showing(tabs, "Me") != null));
        View me = CrmStandIn.showing(tabs, "Me");
        while (me.getParent() != tabs) {
            me = (View) me.getParent();
        }
        click(me);
        assertTrue(CrmStandIn.until(root, () -> fragment(main, MineFragment.class) != null));
        click(fragment(main, MineFragment.class).getView().findViewById(R.id.right_image));
        assertTrue(CrmStandIn.until(root, () -> fragment(main, MenuRightFragment.class) != null
                && CrmStandIn.shows(fragment(main, MenuRightFragment.class).getView(), "Great work on the renewal")));
        return fragment(main, MenuRightFragment.class).getView();
    }

    /** The notice row that shows the text. */
    private static View notice(View centre, String text) {
        ListView list = centre.findViewById(R.id.messagee_lv_x);
        // Only rows the list has laid out are searched, so a notice scrolled out of view yields
        // null, as a missing one does.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (CrmStandIn.shows(list.getChildAt(i), text)) {
                // The row's childll layout is returned because that is the part the tap goes to.
                return list.getChildAt(i).findViewById(R.id.childll);
            }
        }
        return null;
    }

    /** A tap on the free strip of the main screen beside the open centre, which closes it. */
    private static void tapBeside(MainUIActivity main) {
        View root = main.getWindow().getDecorView();
        // Laid out first so the views have sizes and the touch can land. Down and up 50 ms apart
        // at the same point, 5 px from the left and 400 px down, make one tap beside the centre.
        CrmStandIn.layOut(root);
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 400, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 400, 0));
    }

    @Test
    public void aColleaguesShareApprovalAndMentionAreNoticedOpenedAndDeleted() throws Exception {
        CrmStandIn.start();
        MainUIActivity main = Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup().get();
        // The first "id" in the insert reply is the new account's id, used below as the shared,
        // submitted and opened record.
        Matcher made = Pattern.compile("\"id\":\"([^\"]+)\"").matcher(asLin("/distributor.action",
                "serviceName=insert&objectApiName=Account" + data("[{\"name\":\"Northwind Traders\"}]")));
        assertTrue(made.find());
        String account = made.group(1);
        asLin("/api/share/saveShareRule", "parentId=" + account + "&accessLevel=1&selected=" + DEMO_ID);
        CrmStandIn.submitAsColleague(account, null);
        Matcher posted = Pattern.compile("\"id\":\"([^\"]+)\"").matcher(asLin("/distributor.action",
                "serviceName=addMicroPostF" + data("{\"body\":\"@[Demo User] please check the Northwind figures\"}")));
        assertTrue(posted.find());

        View centre = openCentre(main);
        View root = main.getWindow().getDecorView();
        // All three notices must be listed at once before any is opened.
        assertTrue(CrmStandIn.until(root, () -> notice(centre, "Lin Wei shared Northwind Traders with you") != null
                && notice(centre, "Lin Wei submitted Northwind Traders for your approval") != null
                && notice(centre, "Lin Wei mentioned you: @[Demo User] please check the Northwind figures") != null));

        // Rows are matched by part of their text; notice returns the first row that shows it.
        click(notice(centre, "shared Northwind Traders with you"));
        Intent record = shadowOf(main).getNextStartedActivity();
        assertEquals(BeauInfoActivity.class.getName(), record.getComponent().getClassName());
        assertEquals(account, record.getStringExtra("web"));
        click(notice(centre, "mentioned you"));
        Intent post = shadowOf(main).getNextStartedActivity();
        assertEquals(DynamicActivity.class.getName(), post.getComponent().getClassName());
        assertEquals(posted.group(1), post.getStringExtra("chatId"));
        click(notice(centre, "for your approval"));
        // The approval page is awaited, unlike the two above, because it starts some time after
        // the tap.
        assertTrue(CrmStandIn.await(() -> shadowOf(main).peekNextStartedActivity() != null));
        assertEquals(ApprovalPendingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // closing the centre deletes the three opened; the comment notice not opened stays
        tapBeside(main);
        assertFalse(centre.isShown());
        View again = openCentre(main);
        // The comment notice is still there and no row mentions Northwind, so the three opened
        // notices are gone.
        assertTrue(CrmStandIn.until(root, () -> notice(again, "Great work on the renewal") != null && notice(again, "Northwind") == null));
    }

    @Test
    public void closingTheCentreWithoutOpeningANoticeKeepsThemAll() throws Exception {
        CrmStandIn.start();
        MainUIActivity main = Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup().get();
        // The centre is opened and closed without any notice being tapped.
        openCentre(main);
        tapBeside(main);
        View again = openCentre(main);
        assertTrue(CrmStandIn.until(main.getWindow().getDecorView(), () -> notice(again, "Lin Wei: Great work on the renewal") != null));
    }
}
