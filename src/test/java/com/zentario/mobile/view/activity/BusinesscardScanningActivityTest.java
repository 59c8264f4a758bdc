package com.zentario.mobile.view.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 42: the QR button scans a code; a code that is no web login is refused with the code's notice. */
@RunWith(RobolectricTestRunner.class)
public class BusinesscardScanningActivityTest {

    private static TaoYijiFragActivity scanTab() {
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // the card scan entry of the "more" page
        Intent open = new Intent(app, TaoYijiFragActivity.class).putExtra("KEYWORD", "zentario_mobile_007");
        return Robolectric.buildActivity(TaoYijiFragActivity.class, open).setup().get();
    }

    private static void scan(TaoYijiFragActivity tab, String code) {
        tab.findViewById(R.id.card_login).performClick();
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

    @Test
    public void codeThatIsNoLoginIsRefused() throws Exception {
        CrmStandIn.start();
        TaoYijiFragActivity tab = scanTab();
        scan(tab, "https://example.com/menu");
        assertTrue(CrmStandIn.await(() -> toastShows(tab, tab.getString(R.string.saonoerweima))));
    }
}
