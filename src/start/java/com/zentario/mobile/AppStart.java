package com.zentario.mobile;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashSet;
import java.util.Set;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README), not a test: runs the app under Robolectric from its manifest as Android would (the
 * Application, then the launcher) and types what the screens ask for as a user would: the privacy answer, the
 * server address through the app's own server setting, the user name and the password. Each screen reached is
 * saved as a PNG in target/start/ and its visible text printed. System properties: start.url, start.user,
 * start.password; the 'start' profile also points the app's default server (crm.default.url, used while no server
 * is chosen, as on a fresh install's trial sign-up) and the company search (tianyancha.url) at start.url, and sets
 * the device's position (stub.location.*: latitude, longitude, address, country, province, city, district). The
 * start gives the map's place search (stub.places, unless the run sets it) two streets near that position and the
 * demo companies' registered addresses, so the nearby page finds them where they are.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private final String url = System.getProperty("start.url");
    private final String user = System.getProperty("start.user");
    private final String password = System.getProperty("start.password");
    private final File out = new File("target/start");
    private final Deque<Screen> stack = new ArrayDeque<>();
    private final Set<Dialog> seenDialogs = new LinkedHashSet<>();
    private int shots = 0;
    private boolean loginTried = false;
    private boolean settingTried = false;

    /** One activity on the back stack, and the request code it was started with (-1: none). */
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }

        Activity activity() {
            return controller.get();
        }
    }

    @Test
    public void start() throws Exception {
        out.mkdirs();
        System.setProperty("stub.places", System.getProperty("stub.places", "东长安街=39.9080,116.4080,北京市东城区东长安街;"
                + "王府井大街=39.9140,116.4110,北京市东城区王府井大街;Xihu District, Hangzhou=30.2595,120.1300,浙江省杭州市西湖区;"
                + "Beilun District, Ningbo=29.8990,121.8440,浙江省宁波市北仑区;Nanshan District, Shenzhen=22.5330,113.9300,广东省深圳市南山区"));
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("== Application " + app.getClass().getName());
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch(launcher, -1);
        for (int step = 0; step < 60; step++) {
            settle(3000);
            Screen top = stack.peek();
            if (top == null) {
                System.out.println("== the app closed");
                return;
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing() && seenDialogs.add(dialog)) {
                report(dialog.getWindow().getDecorView(), "dialog over " + top.activity().getClass().getSimpleName());
                if (answerDialog(dialog)) {
                    continue;
                }
            }
            ShadowActivity.IntentForResult next = shadowOf(top.activity()).getNextStartedActivityForResult();
            if (next != null) {
                // the same start stands in the plain list too: take it off, or it looks pending for ever
                shadowOf(top.activity()).getNextStartedActivity();
                launch(next.intent, next.requestCode);
                continue;
            }
            if (top.activity().isFinishing()) {
                finishTop();
                continue;
            }
            String name = top.activity().getClass().getSimpleName();
            if (name.startsWith("MainUIActivity") || name.startsWith("MainCustomActivity")) {
                settle(5000);
                report(top.activity().getWindow().getDecorView(), "main screen " + name);
                System.out.println("== reached the main screen");
                return;
            }
            if (!act(top.activity())) {
                System.out.println("== nothing more to do on " + name);
                return;
            }
        }
    }

    /** Taps what a user taps on each screen of the way in; false where the way stops. */
    private boolean act(Activity a) {
        String name = a.getClass().getSimpleName();
        switch (name) {
            case "GuideViewActivity": {
                ViewPager pager = view(a, "guide_pager");
                pager.setCurrentItem(pager.getAdapter().getCount() - 1);
                settle(500);
                return click(a, "guide_login");
            }
            case "LoginNewActivity": {
                SharedPreferences prefs = a.getSharedPreferences("settingurl", 0);
                String server = prefs.getString("SETTINGURL", "");
                if (!settingTried && !server.equals(url)) {
                    settingTried = true;
                    return click(a, "login_setting_url");
                }
                if (loginTried) {
                    TextView error = view(a, "tvErrorTwo");
                    System.out.println("== login refused: " + error.getText());
                    report(a.getWindow().getDecorView(), "login refused " + name);
                    return false;
                }
                loginTried = true;
                type(a, "etName", user);
                type(a, "login_passswd", password);
                click(a, "imgCheck");
                boolean tapped = click(a, "login_btn");
                TextView error = view(a, "tvErrorTwo");
                long end = System.currentTimeMillis() + 20000;
                while (System.currentTimeMillis() < end && error.length() == 0
                        && shadowOf(a).peekNextStartedActivity() == null) {
                    settle(200);
                }
                return tapped;
            }
            case "SettingUrlActivity":
                if (a.getSharedPreferences("settingurl", 0).getString("SETTINGURL", "").equals(url)) {
                    return false;
                }
                return click(a, "right_layout") || click(a, "right_text");
            case "AddSettingUrlActivity":
                type(a, "add_url_yuming", url.replaceFirst("^https?://", ""));
                type(a, "add_url_tag", "CRM");
                return click(a, "right_layout") || click(a, "right_text");
            default:
                return false;
        }
    }

    /** The privacy dialogs: agree. Other dialogs are left as they are. */
    private boolean answerDialog(Dialog dialog) {
        View agree = dialog.findViewById(id("welcome_yinsi_tong"));
        if (agree != null && agree.isShown()) {
            agree.performClick();
            return true;
        }
        return false;
    }

    private void launch(Intent intent, int requestCode) throws Exception {
        Screen parent = stack.peek();
        if (parent != null) {
            parent.controller.pause().stop();
        }
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("== start " + cls.getSimpleName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
        stack.push(new Screen(controller, requestCode));
        settle(3000);
        report(controller.get().getWindow().getDecorView(), cls.getSimpleName());
    }

    private void finishTop() {
        Screen done = stack.pop();
        Activity child = done.activity();
        done.controller.pause().stop().destroy();
        Screen parent = stack.peek();
        if (parent == null) {
            return;
        }
        if (done.requestCode >= 0) {
            ShadowActivity shadowChild = shadowOf(child);
            shadowOf(parent.activity()).receiveResult(child.getIntent(), shadowChild.getResultCode(), shadowChild.getResultIntent());
        }
        parent.controller.restart().start().resume();
        System.out.println("== back to " + parent.activity().getClass().getSimpleName());
    }

    /** Runs the main looper until the background calls have answered, or the time is up. */
    private void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        } while (System.currentTimeMillis() < end && !stack.isEmpty()
                && shadowOf(stack.peek().activity()).peekNextStartedActivity() == null
                && !stack.peek().activity().isFinishing());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int id(String name) {
        Application app = RuntimeEnvironment.getApplication();
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    /** The view with that id that shows (pages of a pager hold the same ids), else the first one. */
    @SuppressWarnings("unchecked")
    private <V extends View> V view(Activity a, String name) {
        View root = a.getWindow().getDecorView();
        View shown = findShown(root, id(name));
        return (V) (shown != null ? shown : root.findViewById(id(name)));
    }

    private View findShown(View v, int id) {
        if (v.getId() == id && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findShown(g.getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void type(Activity a, String name, String text) {
        TextView field = view(a, name);
        field.requestFocus();
        field.setText(text);
        System.out.println("   typed into " + name);
    }

    private boolean click(Activity a, String name) {
        View v = view(a, name);
        if (v == null || !v.isShown()) {
            return false;
        }
        System.out.println("   tap " + name);
        return v.performClick();
    }

    /** Saves the view as a PNG and prints the text that shows on it. */
    private void report(View root, String title) {
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        // a view tree changed since the last frame (content moved into a sliding menu, say) is laid out again first
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        root.draw(new Canvas(bitmap));
        File png = new File(out, String.format("%02d-%s.png", ++shots, title.replaceAll("[^A-Za-z0-9]+", "-")));
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        System.out.println("== screen: " + title + " -> " + png.getPath());
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        System.out.print(text);
    }

    private void collectText(View v, StringBuilder text) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            // as it shows: a password field shows dots
            CharSequence t = tv.getTransformationMethod() == null ? tv.getText()
                    : tv.getTransformationMethod().getTransformation(tv.getText(), tv);
            if (t != null && t.toString().trim().length() > 0) {
                text.append("   | ").append(t.toString().trim().replace('\n', ' ')).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collectText(g.getChildAt(i), text);
            }
        }
    }
}
