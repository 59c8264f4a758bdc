package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.map.MapLocation;
import com.zentario.mobile.view.customer.CustomerActivity;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 38: the side menu's sign-in opens the map, a Fragment hosted by TaoYijiFragActivity; its sign-in opens the nearby records with the device's position. */
@RunWith(RobolectricTestRunner.class)
public class MapsActivity2Test {

    @Test
    public void sideMenuSignInOpensTheMapAndItsSignInCarriesThePosition() throws Exception {
        System.setProperty("stub.location.latitude", "39.9087");
        System.setProperty("stub.location.longitude", "116.3975");
        System.setProperty("stub.location.address", "北京市东城区东长安街1号");
        CrmStandIn.start();
        MainUIActivity main = Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup().get();
        CrmStandIn.insert("Account", "{\"name\":\"两公里的客户\",\"jingweidula\":\"39.9270\",\"jingweiduco\":\"116.3975\"}");
        CrmStandIn.insert("Account", "{\"name\":\"近的客户\",\"jingweidula\":\"39.9100\",\"jingweiduco\":\"116.3975\"}");
        clickable(main.getWindow().getDecorView(), R.id.qiandaoll).performClick();
        Intent map = shadowOf(main).getNextStartedActivity();
        assertEquals(TaoYijiFragActivity.class.getName(), map.getComponent().getClassName());
        TaoYijiFragActivity host = Robolectric.buildActivity(TaoYijiFragActivity.class, map).setup().get();
        assertTrue(host.getSupportFragmentManager().getFragments().get(0) instanceof MapsActivity2);
        assertTrue(CrmStandIn.await(() -> host.findViewById(R.id.cant_get_location).getVisibility() == View.GONE));
        host.findViewById(R.id.qiandao_tv).performClick();
        Intent customers = shadowOf(host).getNextStartedActivity();
        assertEquals(CustomerActivity.class.getName(), customers.getComponent().getClassName());
        MapLocation here = (MapLocation) customers.getSerializableExtra("MapsActivity");
        assertEquals(39.9087, here.getLatitude(), 1e-6);
        assertEquals("北京市东城区东长安街1号", here.getAddress());
        CustomerActivity list = Robolectric.buildActivity(CustomerActivity.class, customers).setup().get();
        View root = list.getWindow().getDecorView();
        CrmStandIn.layOut(root);
        list.findViewById(R.id.kehu).performClick();
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && CrmStandIn.shows(root, "两公里的客户")
                && CrmStandIn.shows(root, "近的客户")));
    }

    /** The view with the id that answers a tap (the side menu's, not its 1dp stand-in). */
    private static View clickable(View v, int id) {
        if (v.getId() == id && v.hasOnClickListeners()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickable(((ViewGroup) v).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
