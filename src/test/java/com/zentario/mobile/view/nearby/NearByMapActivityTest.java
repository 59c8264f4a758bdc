/*
 * Tests the nearby map. open() sets a Beijing position and two known search places, logs in,
 * stores three customers on one longitude at rising latitudes and taps 附近 on the sign-in map; the
 * map then counts and lists the customers within the chosen distance. pick() drives the popup list
 * shared by the distance and object choices. Further tests cover the company search, the address
 * search, a record's address the place search does not know, and a position and a place answer
 * that arrive after the screen is destroyed.
 */
package com.zentario.mobile.view.nearby;

import static com.zentario.mobile.CrmStandIn.click;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.activity.MapsActivity2Test;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;

import java.util.List;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** From the sign-in map, the nearby map lists the stored customers within the chosen distance of the position, nearest first. */
@RunWith(RobolectricTestRunner.class)
public class NearByMapActivityTest {

    /** Opens the sign-in map (更多 -> Chat -> + -> 已签到), stores three customers around the position and taps 附近; the map search knows two places. */
    private NearByMapActivity open() throws Exception {
        MapsActivity2Test.hereInBeijing();
        // Entries are separated by a semicolon, each a search word followed by latitude, longitude
        // and address.
        System.setProperty("stub.places", "东长安街=39.9080,116.4080,北京市东城区东长安街;天河路=23.1326,113.3270,广州市天河区天河路");
        // The property is set to the address start() returns, so the company search reads from the
        // same place the company inserts go to.
        System.setProperty("tianyancha.url", CrmStandIn.start());
        MainUIActivity main = MapsActivity2Test.openSignInMap();
        // All three share longitude 116.3975; the other two lie 0.0170 and 0.0707 degrees of
        // latitude north of the near one, about 1.9 km and 7.9 km at roughly 111 km per degree.
        CrmStandIn.insert("Account", "{\"name\":\"两公里的客户\",\"jingweidula\":\"39.9270\",\"jingweiduco\":\"116.3975\"}");
        CrmStandIn.insert("Account", "{\"name\":\"近的客户\",\"jingweidula\":\"39.9100\",\"jingweiduco\":\"116.3975\"}");
        CrmStandIn.insert("Account", "{\"name\":\"八公里的客户\",\"jingweidula\":\"39.9807\",\"jingweiduco\":\"116.3975\"}");
        click(MapsActivity2Test.shown(main.getWindow().getDecorView(), R.id.fujin_tv));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NearByMapActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(NearByMapActivity.class, intent).setup().get();
    }

    /** Taps the row of the popup list that shows (the distance or object popup); returns its label. */
    private static String pick(NearByMapActivity map, int row) {
        // Both popups inflate near_by_popup_listview, so the latest popup window is whichever one
        // the preceding click opened.
        View content = shadowOf(map.getApplication()).getLatestPopupWindow().getContentView();
        ListView items = content.findViewById(R.id.near_by_popup_listview);
        CrmStandIn.layOut(content);
        View shown = items.getChildAt(row);
        // Laying out first and asserting a visible row with a height keeps the tap from landing on
        // a row the user could not see.
        assertTrue(shown.isShown() && shown.getHeight() > 0);
        items.performItemClick(shown, row, row);
        return ((TextView) shown.findViewById(R.id.near_by_popup_tv)).getText().toString();
    }

    @Test
    public void listsTheCustomersWithinTheChosenDistanceNearestFirst() throws Exception {
        NearByMapActivity map = open();
        View root = map.getWindow().getDecorView();
        TextView count = map.findViewById(R.id.near_by_number_tv);
        // The first count, 2, leaves out 八公里的客户, the farthest of the three.
        assertTrue(CrmStandIn.until(root, () -> "2".equals(count.getText().toString())));
        click(map.findViewById(R.id.near_by_list_iv));
        ListView list = map.findViewById(R.id.near_by_list);
        // The list is filled only after near_by_list_iv switches to it, and the rows are asserted
        // nearest first.
        assertTrue(CrmStandIn.until(root, () -> list.getChildCount() == 2));
        assertTrue(CrmStandIn.shows(list.getChildAt(0), "近的客户"));
        assertTrue(CrmStandIn.shows(list.getChildAt(1), "两公里的客户"));
        click(map.findViewById(R.id.near_by_title_long_layout));
        // Row 0 of the distance popup is a narrower range: the count drops to 1 and only 近的客户
        // stays.
        pick(map, 0);
        assertTrue(CrmStandIn.until(root, () -> "1".equals(count.getText().toString()) && list.getChildCount() == 1));
        assertTrue(CrmStandIn.shows(list.getChildAt(0), "近的客户"));
    }

    @Test
    public void theCompanySearchLeavesOutCompaniesAlreadyStoredOrFarAway() throws Exception {
        NearByMapActivity map = open();
        View root = map.getWindow().getDecorView();
        CrmStandIn.insert("company", "{\"name\":\"长安机电有限公司\",\"regLocation\":\"北京市东城区东长安街9号\"}");
        CrmStandIn.insert("company", "{\"name\":\"近的客户\",\"regLocation\":\"北京市东城区东长安街3号\"}");
        CrmStandIn.insert("company", "{\"name\":\"浦东贸易公司\",\"regLocation\":\"上海市浦东新区世纪大道1号\"}");
        CrmStandIn.insert("company", "{\"name\":\"东长安街电子（广州）有限公司\",\"regLocation\":\"广州市天河区天河路385号\"}");
        TextView count = map.findViewById(R.id.near_by_number_tv);
        assertTrue(CrmStandIn.until(root, () -> "2".equals(count.getText().toString())));
        // relocating takes the street of the position's address as the search word
        click(map.findViewById(R.id.map_relocation));
        assertTrue(CrmStandIn.until(root, () -> "2".equals(count.getText().toString())));
        click(map.findViewById(R.id.near_by_list_iv));
        click(map.findViewById(R.id.near_by_title_lei_layout));
        // the first object entry, 附近公司, searches companies with that word; the Guangzhou one lies beyond 3 km
        assertEquals("附近公司", pick(map, 0));
        ListView list = map.findViewById(R.id.near_by_list);
        // Of the four companies only 长安机电有限公司 stays: 近的客户 is already a stored customer and 浦东贸易公司
        // is left out as well.
        assertTrue(CrmStandIn.until(root, () -> "1".equals(count.getText().toString()) && list.getChildCount() == 1));
        assertTrue(CrmStandIn.shows(list.getChildAt(0), "长安机电有限公司"));
        // the industry filter comes from the app's asset
        click(map.findViewById(R.id.near_by_bottom_screen));
        // The filter screen is started for a result; its bundle's data list is expected to hold
        // four entries.
        Intent filter = shadowOf(map).getNextStartedActivityForResult().intent;
        assertEquals(4, ((List<?>) filter.getBundleExtra("bundata").getSerializable("data")).size());
    }

    @Test
    public void theAddressSearchMovesTheMapAndTheAccountsEntryListsAccounts() throws Exception {
        NearByMapActivity map = open();
        View root = map.getWindow().getDecorView();
        TextView count = map.findViewById(R.id.near_by_number_tv);
        assertTrue(CrmStandIn.until(root, () -> "2".equals(count.getText().toString())));
        EditText where = map.findViewById(R.id.near_by_location_et);
        where.setText("长安");
        where.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AMap amap = ((MapView) map.findViewById(R.id.near_by_map2)).getMap();
        // Searching the partial word 长安 must centre the camera exactly on the 东长安街 entry's
        // latitude, 39.9080, hence the exact double comparison.
        assertTrue(CrmStandIn.until(root, () -> amap.getCameraPosition().target.latitude == 39.9080));
        click(map.findViewById(R.id.near_by_list_iv));
        click(map.findViewById(R.id.near_by_title_lei_layout));
        // Row 2 of the object popup is 客户, which again lists the two stored accounts, nearest
        // first.
        assertEquals("客户", pick(map, 2));
        ListView list = map.findViewById(R.id.near_by_list);
        assertTrue(CrmStandIn.until(root, () -> list.getChildCount() == 2 && CrmStandIn.shows(list.getChildAt(0), "近的客户")));
    }

    /** A record's 附近 (DaoHangAddressDialog) opens the map with its address; the place search does not know it, and a distance still lists the customers around the position. */
    @Test
    public void aDistancePickedAfterTheRecordsAddressWasNotFoundListsTheCustomers() throws Exception {
        MapsActivity2Test.hereInBeijing();
        System.setProperty("stub.places", "东长安街=39.9080,116.4080,北京市东城区东长安街");
        CrmStandIn.start();
        CrmStandIn.logIn();
        CrmStandIn.insert("Account", "{\"name\":\"近的客户\",\"jingweidula\":\"39.9100\",\"jingweiduco\":\"116.3975\"}");
        CrmStandIn.insert("Account", "{\"name\":\"两公里的客户\",\"jingweidula\":\"39.9270\",\"jingweiduco\":\"116.3975\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NearByMapActivity.class);
        // The Shanghai address has no entry in stub.places, so the place search cannot find it and
        // cant_get_address has to show.
        intent.putExtra("DADDRESS", "上海市浦东新区世纪大道1号");
        NearByMapActivity map = Robolectric.buildActivity(NearByMapActivity.class, intent).setup().get();
        View root = map.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(root, () -> map.findViewById(R.id.cant_get_address).getVisibility() == View.VISIBLE));
        click(map.findViewById(R.id.near_by_title_long_layout));
        pick(map, 0);
        TextView count = map.findViewById(R.id.near_by_number_tv);
        // Even without the record's place, the narrower distance counts the one customer near the
        // position.
        assertTrue(CrmStandIn.until(root, () -> "1".equals(count.getText().toString())));
    }

    /** The first position comes without an address; the user taps 重新定位 and leaves before the new position comes. */
    @Test
    public void aPositionComingAfterTheUserLeftIsDropped() throws Exception {
        MapsActivity2Test.hereInBeijing();
        System.setProperty("stub.location.address", "");
        CrmStandIn.start();
        CrmStandIn.logIn();
        ActivityController<NearByMapActivity> screen = Robolectric.buildActivity(NearByMapActivity.class).setup();
        // Idling lets the first position arrive before the 重新定位 tap.
        shadowOf(Looper.getMainLooper()).idle();
        MapsActivity2Test.hereInBeijing();
        click(screen.get().findViewById(R.id.map_relocation));
        // The screen is torn down right after the tap and before the looper runs again, so the new
        // position can only arrive afterwards.
        screen.pause().stop().destroy();
        // the late position reaches the released screen
        shadowOf(Looper.getMainLooper()).idle();
        // Reaching this line means the late delivery threw nothing on the destroyed screen.
        assertTrue(screen.get().isDestroyed());
    }

    /** The user searches an address and leaves before the place search answers. */
    @Test
    public void aPlaceFoundAfterTheUserLeftIsDropped() throws Exception {
        MapsActivity2Test.hereInBeijing();
        System.setProperty("stub.places", "东长安街=39.9080,116.4080,北京市东城区东长安街");
        CrmStandIn.start();
        CrmStandIn.logIn();
        ActivityController<NearByMapActivity> screen = Robolectric.buildActivity(NearByMapActivity.class).setup();
        EditText where = screen.get().findViewById(R.id.near_by_location_et);
        where.setText("长安");
        where.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Destroyed straight after the search, with the looper not yet idled, so the place answer
        // is still pending.
        screen.pause().stop().destroy();
        // the late answer reaches the released screen
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.get().isDestroyed());
    }
}
