package com.zentario.mobile.view.customer;

import android.app.Activity;
import static com.zentario.mobile.CrmStandIn.click;
import android.content.Intent;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.dialog.UpdateAddressDialog;
import com.zentario.mobile.entity.map.MapLocation;
import com.zentario.mobile.entity.map.NearByMapInfo;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.view.activity.EditorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 39: from the nearby list's dialog, a customer's address is changed and saved on the record, then the visit sign-in opens. */
@RunWith(RobolectricTestRunner.class)
public class UpdateLocationAddressTest {

    private String url;
    private String id;

    /** Logs in, stores a customer and opens the address page as the list's dialog opens it for that customer. */
    private UpdateLocationAddress open() throws Exception {
        url = CrmStandIn.start();
        CrmStandIn.logIn();
        id = CrmStandIn.insert("Account", "{\"name\":\"Acme Ltd\",\"khxxdz00\":\"中国\",\"khxxdz01\":\"北京市\",\"khxxdz02\":\"北京市 东城区\"}");
        MapLocation here = new MapLocation();
        here.setLatitude(39.9087);
        here.setLongitude(116.3975);
        here.setGuojia("中国");
        here.setSheng("北京市");
        here.setShi("北京市");
        here.setQu("东城区");
        here.setMoreAddress("");
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        UpdateAddressDialog dialog = new UpdateAddressDialog(list, R.style.DialogLoadingTheme);
        dialog.show();
        dialog.setdata(new NearByMapInfo.NearByMapInfo2(39.9, 116.4, id, "Acme Ltd", "120", "", "demo", ""), here, 2);
        click(dialog.findViewById(R.id.sign_in_update_tv));
        Intent intent = shadowOf(list).getNextStartedActivity();
        return Robolectric.buildActivity(UpdateLocationAddress.class, intent).setup().get();
    }

    @Test
    public void theTypedAddressIsSavedOnTheRecord() throws Exception {
        UpdateLocationAddress page = open();
        assertEquals("Acme Ltd", ((TextView) page.findViewById(R.id.update_address_name)).getText().toString());
        ((TextView) page.findViewById(R.id.update_address_more_et)).setText("东长安街1号");
        click(page.findViewById(R.id.update_address_save));
        assertTrue(CrmStandIn.await(page::isFinishing));
        assertEquals(EditorActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        String stored = cquery();
        assertTrue(stored, stored.contains("\"khxxdz04\":\"东长安街1号\"") && stored.contains("\"khxxdz02\":\"北京市\""));
    }

    @Test
    public void anEmptyStreetIsRefused() throws Exception {
        UpdateLocationAddress page = open();
        click(page.findViewById(R.id.update_address_save));
        assertEquals("地址更新失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    private String cquery() throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url + "/distributor.action").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(("serviceName=cquery&objectApiName=Account&expressions=" + URLEncoder.encode("id='" + id + "'", "UTF-8")
                    + "&binding=" + URLEncoder.encode(RunTimeManager.getInstance().getServerBinding(), "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
