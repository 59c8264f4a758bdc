package com.zentario.mobile.view.nearby;

import android.app.Activity;
import static com.zentario.mobile.CrmStandIn.click;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.dialog.DaoHangAddressDialog;

import org.junit.Test;

import java.util.List;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 40: from a record's address, the nearby map lists the stored customers within the chosen distance of the position, nearest first. */
@RunWith(RobolectricTestRunner.class)
public class NearByMapActivityTest {

    private String id;

    /** Stores three customers around the position and opens the nearby map as a record's address dialog does. */
    private NearByMapActivity open() throws Exception {
        System.setProperty("stub.location.latitude", "39.9087");
        System.setProperty("stub.location.longitude", "116.3975");
        System.setProperty("stub.location.address", "北京市东城区东长安街1号");
        System.setProperty("tianyancha.url", CrmStandIn.start());
        CrmStandIn.logIn();
        id = CrmStandIn.insert("Account", "{\"name\":\"两公里的客户\",\"jingweidula\":\"39.9270\",\"jingweiduco\":\"116.3975\"}");
        CrmStandIn.insert("Account", "{\"name\":\"近的客户\",\"jingweidula\":\"39.9100\",\"jingweiduco\":\"116.3975\"}");
        CrmStandIn.insert("Account", "{\"name\":\"八公里的客户\",\"jingweidula\":\"39.9807\",\"jingweiduco\":\"116.3975\"}");
        Activity record = Robolectric.buildActivity(Activity.class).setup().get();
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(39.9087);
        here.setLongitude(116.3975);
        DaoHangAddressDialog dialog = new DaoHangAddressDialog(record, R.style.DialogLoadingTheme, "东长安街1号", "东长安街1号", id, here);
        dialog.show();
        click(dialog.findViewById(R.id.btn_fujin));
        Intent intent = shadowOf(record).getNextStartedActivity();
        NearByMapActivity map = Robolectric.buildActivity(NearByMapActivity.class, intent).setup().get();
        View root = map.getWindow().getDecorView();
        // the map's search knows no such address: the page says so
        assertTrue(CrmStandIn.until(root, () -> map.findViewById(R.id.cant_get_address).getVisibility() == View.VISIBLE));
        click(map.findViewById(R.id.map_relocation));
        return map;
    }

    @Test
    public void listsTheCustomersWithinTheChosenDistanceNearestFirst() throws Exception {
        NearByMapActivity map = open();
        View root = map.getWindow().getDecorView();
        TextView count = map.findViewById(R.id.near_by_number_tv);
        assertTrue(CrmStandIn.until(root, () -> "2".equals(count.getText().toString())));
        click(map.findViewById(R.id.near_by_list_iv));
        ListView list = map.findViewById(R.id.near_by_list);
        assertTrue(CrmStandIn.until(root, () -> list.getChildCount() == 2));
        assertTrue(CrmStandIn.shows(list.getChildAt(0), "近的客户"));
        assertTrue(CrmStandIn.shows(list.getChildAt(1), "两公里的客户"));
        click(map.findViewById(R.id.near_by_title_long_layout));
        ListView distances = shadowOf(map.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.near_by_popup_listview);
        distances.performItemClick(null, 0, 0);
        assertTrue(CrmStandIn.until(root, () -> "1".equals(count.getText().toString()) && list.getChildCount() == 1));
        assertTrue(CrmStandIn.shows(list.getChildAt(0), "近的客户"));
    }

    @Test
    public void theCompanySearchLeavesOutCompaniesAlreadyStored() throws Exception {
        NearByMapActivity map = open();
        View root = map.getWindow().getDecorView();
        CrmStandIn.insert("company", "{\"name\":\"长安机电有限公司\",\"regLocation\":\"北京市东城区东长安街9号\"}");
        CrmStandIn.insert("company", "{\"name\":\"近的客户\",\"regLocation\":\"北京市东城区东长安街3号\"}");
        CrmStandIn.insert("company", "{\"name\":\"浦东贸易公司\",\"regLocation\":\"上海市浦东新区世纪大道1号\"}");
        TextView count = map.findViewById(R.id.near_by_number_tv);
        assertTrue(CrmStandIn.until(root, () -> "2".equals(count.getText().toString())));
        click(map.findViewById(R.id.near_by_list_iv));
        click(map.findViewById(R.id.near_by_title_lei_layout));
        ListView objects = shadowOf(map.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.near_by_popup_listview);
        objects.performItemClick(null, 0, 0);
        ListView list = map.findViewById(R.id.near_by_list);
        assertTrue(CrmStandIn.until(root, () -> "1".equals(count.getText().toString()) && list.getChildCount() == 1));
        assertTrue(CrmStandIn.shows(list.getChildAt(0), "长安机电有限公司"));
        // the industry filter comes from the app's asset
        click(map.findViewById(R.id.near_by_bottom_screen));
        Intent filter = shadowOf(map).getNextStartedActivityForResult().intent;
        assertEquals(4, ((List<?>) filter.getBundleExtra("bundata").getSerializable("data")).size());
    }
}
