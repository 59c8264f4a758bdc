package com.zentario.mobile;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.view.login.LoginNewActivity;

import org.robolectric.Robolectric;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the CRM stand-in (stubs/crm-server) in this process on a free port of 127.0.0.1, with a fresh data
 * folder seeded from stubs/crm-server/data, and points the app's own server setting (settingurl/SETTINGURL)
 * at it, as the server-setting screen does.
 */
public final class CrmStandIn {

    public static final String USER = "demo";
    public static final String PASSWORD = "demo1234";
    private static String url;

    private CrmStandIn() {
    }

    public static String start() throws Exception {
        // each test is a fresh start of the app, but plain classes stay loaded between tests: the view binder's
        // double-tap guard, shut by a tap whose re-opening a test did not let run, is opened as a new process has it
        Field tapGuard = DebouncingOnClickListener.class.getDeclaredField("enabled");
        tapGuard.setAccessible(true);
        tapGuard.setBoolean(null, true);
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
        LoginNewActivity login = Robolectric.buildActivity(LoginNewActivity.class).setup().get();
        ((TextView) login.findViewById(R.id.etName)).setText(USER);
        ((TextView) login.findViewById(R.id.login_passswd)).setText(PASSWORD);
        login.findViewById(R.id.imgCheck).performClick();
        login.findViewById(R.id.login_btn).performClick();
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

    /** Runs the main looper until the condition holds (the server has answered) or twenty seconds pass (slower machines). */
    public static boolean await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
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
}
