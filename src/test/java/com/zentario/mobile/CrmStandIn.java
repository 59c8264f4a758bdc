package com.zentario.mobile;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.main.fragment.ManagerFragment;
import com.zentario.mobile.view.main.newmainui.PageSettingActivity;
import com.zentario.mobile.view.login.LoginNewActivity;

import org.robolectric.Robolectric;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the CRM stand-in (stubs/crm-server) in this process on a free port of 127.0.0.1, with a fresh data
 * folder seeded from stubs/crm-server/data, and points the app's own server setting (settingurl/SETTINGURL)
 * at it, as the server-setting screen does.
 */
public final class CrmStandIn {

    public static final String USER = "demo";
    public static final String PASSWORD = "demo1234";
    private static final String DEMO_ID = "00520260000000000001";
    private static String url;

    private CrmStandIn() {
    }

    public static String start() throws Exception {
        // each test is a fresh start of the app, but plain classes stay loaded between tests: the view binder's
        // double-tap guard, shut by a tap whose re-opening a test did not let run, is opened as a new process has it
        Field tapGuard = DebouncingOnClickListener.class.getDeclaredField("enabled");
        tapGuard.setAccessible(true);
        tapGuard.setBoolean(null, true);
        // nor has it the event bus's listeners of earlier tests: their screens, never destroyed, would answer this
        // test's replies with requests of their own records
        Field listeners = de.greenrobot.event.EventBus.class.getDeclaredField("typesBySubscriber");
        listeners.setAccessible(true);
        for (Object listener : new java.util.ArrayList<>(((java.util.Map<?, ?>) listeners.get(de.greenrobot.event.EventBus.getDefault())).keySet())) {
            if (listener != RuntimeEnvironment.getApplication()) {
                de.greenrobot.event.EventBus.getDefault().unregister(listener);
            }
        }
        int port;
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        String data = Files.createTempDirectory("crm-data").toString();
        crmstub.Main.main(new String[]{"--port", String.valueOf(port), "--data", data, "--seed", "stubs/crm-server/data"});
        url = "http://127.0.0.1:" + port;
        RuntimeEnvironment.getApplication().getSharedPreferences("settingurl", 0).edit()
                .putString("SETTINGURL", url).commit();
        return url;
    }

    /** Logs in on the login screen as a user would; returns the screen it opened next (the main screen). */
    public static Intent logIn() {
        return logIn(USER);
    }

    /** Logs in as this user of the stand-in (each has the password PASSWORD); returns the screen it opened next. */
    public static Intent logIn(String user) {
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.etName)).setText(user);
        ((TextView) login.findViewById(R.id.login_passswd)).setText(PASSWORD);
        click(login.findViewById(R.id.imgCheck));
        click(login.findViewById(R.id.login_btn));
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).getNextStartedActivity();
    }

    /** Stores a record on the stand-in through its insert call, as another user of the CRM would; returns its id. */
    public static String insert(String objectApiName, String recordJson) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url + "/distributor.action").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("serviceName=insert&objectApiName=" + objectApiName
                    + "&binding=" + URLEncoder.encode(RunTimeManager.getInstance().getServerBinding(), "UTF-8")
                    + "&data=" + URLEncoder.encode("[" + recordJson + "]", "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            Matcher id = Pattern.compile("\"id\":\"([^\"]+)\"").matcher(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            return id.find() ? id.group(1) : null;
        }
    }

    /** The stand-in's stored records of the object that match the expression (its cquery reply), as the CRM's web pages read them. */
    public static String query(String objectApiName, String expressions) throws Exception {
        return post(url + "/distributor.action", "serviceName=cquery&objectApiName=" + objectApiName
                + "&binding=" + URLEncoder.encode(RunTimeManager.getInstance().getServerBinding(), "UTF-8")
                + "&expressions=" + URLEncoder.encode(expressions, "UTF-8"), null);
    }

    /**
     * The colleague lin submits the record for approval to the signed-in demo user, as the app does on lin's phone
     * (with the comment when not null); returns the demo user's work item.
     */
    public static String submitAsColleague(String recordId, String comments) throws Exception {
        Matcher b = Pattern.compile("\"binding\":\"([^\"]+)\"").matcher(post(url + "/distributor.action", "serviceName=clogin&userName=lin&password=" + PASSWORD, null));
        assertTrue(b.find());
        String reply = post(url + "/api/approval/submitApproval", "{\"relatedId\":\"" + recordId + "\","
                + (comments == null ? "" : "\"comments\":\"" + comments + "\",") + "\"fprId\":\"" + DEMO_ID + "\"}", b.group(1));
        assertTrue(reply, reply.contains("\"result\":true"));
        Matcher w = Pattern.compile("\"workItemid\":\"([^\"]+)\"").matcher(post(url + "/distributor.action", "serviceName=getApprovalPaddingList&userId=" + DEMO_ID, b.group(1)));
        assertTrue(w.find());
        return w.group(1);
    }

    private static String post(String address, String body, String binding) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection();
        c.setDoOutput(true);
        if (binding != null) {
            c.setRequestProperty("binding", binding);
            c.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
        }
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Lays the view tree out on a 480x800 screen, as a frame would; returns true to chain in await(). */
    public static boolean layOut(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
        return true;
    }

    /** Whether a text view in the tree shows the text. */
    public static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Lets the main looper's clock run until the condition holds on the laid-out tree (the server has answered): 20 s of
     * its clock, and 30 s of real time at least for a loaded machine.
     */
    public static boolean until(View root, BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        for (int i = 0; i < 200 || System.currentTimeMillis() < end; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (layOut(root) && condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    /** The view with this id next to the shown text view that reads exactly this text (in its form row or list row). */
    public static View near(View root, String text, int id) {
        for (View p = label(root, text); p != null && p.getParent() instanceof View; ) {
            p = (View) p.getParent();
            if (p.findViewById(id) != null) {
                return p.findViewById(id);
            }
        }
        return null;
    }

    /** The shown text view in the tree that reads exactly the text. */
    public static View label(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = label(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** The innermost view in the tree that shows exactly the text. */
    public static View showing(View v, String text) {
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

    /** Runs the main looper until the condition holds (the server has answered) or a minute passes (slower, loaded machines). */
    public static boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
        return false;
    }

    /** Runs the tap until the screen opens another; returns the intent it started. */
    public static Intent next(Activity from, Runnable tap) {
        assertTrue(await(() -> {
            tap.run();
            return shadowOf(from).peekNextStartedActivity() != null;
        }));
        return shadowOf(from).getNextStartedActivity();
    }

    /** Waits for the manager's home, which comes with the reply on the user's page type and takes the bottom bar back to its first tab. */
    public static void managerHome(MainUIActivity main) {
        assertTrue(await(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ManagerFragment && f.getView() != null)));
    }

    /** Taps the record detail's 更多 once the record's buttons have come (the actions list is built from them); returns its intent. */
    public static Intent more(Activity detail) {
        Intent[] more = new Intent[1];
        assertTrue(await(() -> {
            click(detail.findViewById(R.id.menu_foot).findViewById(R.id.gengduo));
            more[0] = shadowOf(detail).getNextStartedActivity();
            return more[0] != null && more[0].hasExtra("mBeauInfo.detailButton");
        }));
        return more[0];
    }

    /** Taps the view as a user can: the screen laid out, the view showing with a size (else the test fails). */
    public static boolean click(View v) {
        layOut(v.getRootView());
        assertTrue("not shown: " + v, v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        return v.performClick();
    }

    /** The page meets an invalid certificate and the user taps the dialog's first button; returns what its handler was told ("cancel " or "proceed "). */
    public static String tapPastCertificateError(WebView page) {
        StringBuilder calls = new StringBuilder();
        shadowOf(page).getWebViewClient().onReceivedSslError(page, new SslErrorHandler() {
            @Override public void proceed() { calls.append("proceed "); }
            @Override public void cancel() { calls.append("cancel "); }
        }, null);
        click(ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(await(() -> calls.length() > 0));
        return calls.toString();
    }

    /** A finger drags across the view from fromY to toY (at x 240, in 100 ms, through the middle). */
    public static void pull(View v, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 240, fromY, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 240, (fromY + toY) / 2, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 240, toY, 0));
    }

    /** Taps the innermost shown clickable view around the text in the tree. */
    public static boolean tap(View v, String text) {
        if (v == null) return false;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tap(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return v.isShown() && shows(v, text) && v.isClickable() && v.performClick();
    }

    /** Builds the main screen, taps its 'more' tab and the entry with this label there; returns the main screen. */
    public static MainUIActivity openMore(Intent start, String label) {
        ActivityController<MainUIActivity> controller = Robolectric.buildActivity(MainUIActivity.class, start).setup();
        MainUIActivity main = controller.get();
        RecyclerView tabs = main.findViewById(R.id.bottom_tab);
        assertTrue(await(() -> layOut(tabs) && tabs.getChildCount() == 5));
        click(tabs.findViewHolderForAdapterPosition(4).itemView);
        PageSettingActivity more = Robolectric.buildActivity(PageSettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View moreRoot = more.getWindow().getDecorView();
        assertTrue(await(() -> layOut(moreRoot) && showing(moreRoot, label) != null));
        View cell = showing(moreRoot, label);
        while (!cell.hasOnClickListeners()) {
            cell = (View) cell.getParent();
        }
        click(cell);
        return deliver(controller, more);
    }

    /**
     * Delivers the screen's last start to the running screen of the started class as Android would, by the launch
     * mode the manifest gives that screen (the package manager's ActivityInfo) and the intent's flags: to the running
     * screen's onNewIntent under singleTask/singleInstance, under singleTop (mode or FLAG_ACTIVITY_SINGLE_TOP) with
     * CLEAR_TOP or with the running screen on top starting itself without asking a result; else to a new screen built
     * from the intent (CLEAR_TOP under the standard mode finishes the running one first). Returns the screen that got it.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T deliver(ActivityController<T> running, Activity from) {
        ShadowActivity.IntentForResult start = shadowOf(from).getNextStartedActivityForResult();
        assertTrue("nothing started by " + from, start != null);
        Intent intent = start.intent;
        T activity = running.get();
        assertEquals(activity.getClass().getName(), intent.getComponent().getClassName());
        int mode;
        try {
            mode = from.getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (PackageManager.NameNotFoundException e) {
            throw new AssertionError("not in the manifest: " + intent.getComponent(), e);
        }
        int flags = intent.getFlags();
        boolean clearTop = (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0;
        boolean singleTop = mode == ActivityInfo.LAUNCH_SINGLE_TOP || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        boolean alive = !activity.isFinishing() && !activity.isDestroyed();
        if (alive && (mode >= ActivityInfo.LAUNCH_SINGLE_TASK
                || singleTop && (clearTop || from == activity && start.requestCode < 0))) {
            running.newIntent(intent);
            return activity;
        }
        if (alive && clearTop) {
            activity.finish();
        }
        return Robolectric.buildActivity((Class<T>) activity.getClass(), intent).setup().get();
    }
}
