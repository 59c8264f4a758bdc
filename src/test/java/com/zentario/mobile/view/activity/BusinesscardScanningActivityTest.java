package com.zentario.mobile.view.activity;

import android.Manifest;
import static com.zentario.mobile.CrmStandIn.click;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zbar.lib.CaptureActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The card scan's QR login, tapped by its word, scans the code of a waiting web login, which the user confirms; a code that is no web login is refused. */
@RunWith(RobolectricTestRunner.class)
public class BusinesscardScanningActivityTest {

    /** The card scan of the 'more' page, on the main screen. */
    private static MainUIActivity scanTab() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        return CrmStandIn.openMore(CrmStandIn.logIn(), "Card scan");
    }

    /** Taps the QR login by its word and answers the scanner with the code. */
    private static void scan(MainUIActivity tab, String code) throws InterruptedException {
        View frame = tab.findViewById(R.id.frame);
        String qrLogin = tab.getString(R.string.files_qr_login);
        assertTrue(CrmStandIn.until(frame, () -> CrmStandIn.showing(frame, qrLogin) != null));
        assertTrue(CrmStandIn.tap(frame, qrLogin));
        Intent scanner = shadowOf(tab).getNextStartedActivityForResult().intent;
        assertTrue("com.google.zxing.client.android.SCAN".equals(scanner.getAction()));
        shadowOf(tab).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", code));
    }

    /** Whether a toast (a system one, or one laid over the window) shows the text. */
    private static boolean toastShows(Activity a, String text) {
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            if (t.getView() != null && CrmStandIn.shows(t.getView(), text)) return true;
        }
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(a.getWindowManager())).getViews()) {
            if (CrmStandIn.shows(v, text)) return true;
        }
        return false;
    }

    /** What the web login page asks of the server; returns the reply text. */
    private static String web(String address) throws Exception {
        try (InputStream in = new URL(address).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Scans the code of a new waiting web login; returns the confirm screen the scan opened, and the login's uuid. */
    private static SecondLogin scanWebLogin(String server, String[] uuid) throws Exception {
        MainUIActivity tab = scanTab();
        String code = web(server + "/qrlogin.action?m=new");   // the QR code the web login page shows
        scan(tab, code);
        uuid[0] = new JSONObject(code).getString("uuid");
        return confirmScreen(tab, code);
    }

    /** The confirm screen that the scanned code opened, for the login of that code. */
    private static SecondLogin confirmScreen(MainUIActivity tab, String code) throws Exception {
        Intent[] asked = new Intent[1];
        assertTrue(CrmStandIn.await(() -> {
            ShadowActivity.IntentForResult next = shadowOf(tab).getNextStartedActivityForResult();
            if (next != null && new ComponentName(tab, SecondLogin.class).equals(next.intent.getComponent())) asked[0] = next.intent;
            return asked[0] != null;
        }));
        assertEquals(new JSONObject(code).getString("uuid"), asked[0].getStringExtra("uuid"));
        return Robolectric.buildActivity(SecondLogin.class, asked[0]).setup().get();
    }

    @Test
    public void scannedWebLoginIsConfirmed() throws Exception {
        String server = CrmStandIn.start();
        String[] uuid = new String[1];
        SecondLogin confirm = scanWebLogin(server, uuid);
        click(confirm.findViewById(R.id.btnBtn));
        assertTrue(CrmStandIn.await(confirm::isFinishing));
        assertTrue(web(server + "/qrlogin.action?m=status&uuid=" + uuid[0]).contains("\"state\":\"confirmed\""));
    }

    @Test
    public void aVolumeKeyOnTheConfirmScreenLeavesTheWebLoginToConfirm() throws Exception {
        String server = CrmStandIn.start();
        String[] uuid = new String[1];
        SecondLogin confirm = scanWebLogin(server, uuid);
        // only the back key cancels the web login; the volume key leaves the screen as it was
        confirm.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        long settled = System.currentTimeMillis() + 2000;
        CrmStandIn.await(() -> confirm.isFinishing() || System.currentTimeMillis() > settled);
        assertFalse(confirm.isFinishing());
        click(confirm.findViewById(R.id.btnBtn));
        assertTrue(CrmStandIn.await(confirm::isFinishing));
        assertTrue(web(server + "/qrlogin.action?m=status&uuid=" + uuid[0]).contains("\"state\":\"confirmed\""));
    }

    @Test
    public void scannedWebLoginIsCancelled() throws Exception {
        String server = CrmStandIn.start();
        String[] uuid = new String[1];
        SecondLogin confirm = scanWebLogin(server, uuid);
        click(confirm.findViewById(R.id.btnCancel));
        assertTrue(CrmStandIn.await(confirm::isFinishing));
        assertTrue(web(server + "/qrlogin.action?m=status&uuid=" + uuid[0]).contains("\"state\":\"cancelled\""));
    }

    @Test
    public void aRescanAfterTheCodeRunsOutOpensTheNewWebLogin() throws Exception {
        String server = CrmStandIn.start();
        MainUIActivity tab = scanTab();
        String code = web(server + "/qrlogin.action?m=new");
        scan(tab, code);
        SecondLogin confirm = confirmScreen(tab, code);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));   // the code runs out: the confirm screen offers a rescan
        click(confirm.findViewById(R.id.btnSecond));
        shadowOf(tab).receiveResult(confirm.getIntent(), shadowOf(confirm).getResultCode(), shadowOf(confirm).getResultIntent());
        Intent scanner = shadowOf(tab).getNextStartedActivityForResult().intent;
        assertEquals(new ComponentName(tab, CaptureActivity.class), scanner.getComponent());
        code = web(server + "/qrlogin.action?m=new");
        shadowOf(tab).receiveResult(scanner, Activity.RESULT_OK, new Intent().putExtra("result", code));
        confirmScreen(tab, code);
    }

    @Test
    public void codeThatIsNoLoginIsRefused() throws Exception {
        CrmStandIn.start();
        MainUIActivity tab = scanTab();
        scan(tab, "https://example.com/menu");
        assertTrue(CrmStandIn.await(() -> toastShows(tab, tab.getString(R.string.saonoerweima))));
    }
}
