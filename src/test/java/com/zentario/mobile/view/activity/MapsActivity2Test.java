/*
 * Drives the sign-in map flow end to end under Robolectric. hereInBeijing sets the device position
 * through system properties, and openSignInMap logs in and walks from the Chat page's create menu
 * to the map. The test then follows the map's sign-in button to the nearby-records list, a
 * record's sign-in form and finally the record's detail. The shown helper picks the on-screen copy
 * of a view id, because several pages in one view tree carry the same ids. The test sets the
 * position first, then calls CrmStandIn.start, then opens the map.
 */
package com.zentario.mobile.view.activity;

import android.app.Activity;
import static com.zentario.mobile.CrmStandIn.click;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.ImageFolderBean;
import com.zentario.mobile.entity.map.MapLocation;
import com.zentario.mobile.im_huanxin.conference.EaseChatCreateDialog;
import com.zentario.mobile.view.customer.CustomerActivity;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The sign-in map (更多 -> Chat -> + -> 已签到) shows the device's position; its sign-in opens the nearby records with it; a picked record's sign-in form saves the visit with a note and a photo, and the record shows it. */
@RunWith(RobolectricTestRunner.class)
public class MapsActivity2Test {

    /** Where the device is in the tests of the sign-in map and what it leads to. */
    public static void hereInBeijing() {
        // Each value goes into a JVM-wide system property, and nothing here clears them. The
        // sign-in test later reads the same latitude, 39.9087, and the same address back from the
        // MapLocation that the map hands on.
        System.setProperty("stub.location.latitude", "39.9087");
        System.setProperty("stub.location.longitude", "116.3975");
        System.setProperty("stub.location.address", "北京市东城区东长安街1号");
        System.setProperty("stub.location.country", "中国");
        System.setProperty("stub.location.province", "北京市");
        System.setProperty("stub.location.city", "北京市");
        System.setProperty("stub.location.district", "东城区");
    }

    /**
     * Logs in and opens the sign-in map as a user does: 更多 -> Chat, the chat page's create button (+), 已签到.
     * Returns the main screen, which holds the map once it has the position.
     */
    public static MainUIActivity openSignInMap() throws Exception {
        MainUIActivity main = CrmStandIn.openMore(CrmStandIn.logIn(), "Chat");
        View root = main.getWindow().getDecorView();
        // The chat page's create button appears only after loading, so the wait runs until an
        // on-screen copy exists. Plain findViewById could return a copy from another page of the
        // pager.
        assertTrue(CrmStandIn.until(root, () -> shown(root, R.id.imgCreatehView) != null));
        click(shown(root, R.id.imgCreatehView));
        // The + tap only records a started intent, so the test builds EaseChatCreateDialog itself
        // from that intent and lays out its rows before searching them.
        Activity menu = Robolectric.buildActivity(EaseChatCreateDialog.class, shadowOf(main).getNextStartedActivity()).setup().get();
        View rows = menu.getWindow().getDecorView();
        CrmStandIn.layOut(rows);
        // The 已签到 entry is found by its string resource. Its text view has no click listener, so
        // the loop climbs to the nearest ancestor that has one, and that row is tapped.
        View row = CrmStandIn.showing(rows, menu.getString(R.string.yiqiandao));
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        click(row);
        // The map counts as ready only when the sign-in button shows on screen and
        // cant_get_location is GONE. Returning earlier would let the caller tap before a position
        // is in.
        assertTrue(CrmStandIn.until(root, () -> shown(root, R.id.qiandao_tv) != null
                && main.findViewById(R.id.cant_get_location).getVisibility() == View.GONE));
        return main;
    }

    /** The view with this id that shows on the screen (pages each hold a title bar; a pager keeps its neighbours beside the screen). */
    public static View shown(View v, int id) {
        // at[0] is the view's left edge on screen. A view matches only if its id is right, it is
        // shown, and that edge lies in [0, 480). So a page the pager keeps to the left (negative
        // x) or at x 480 or beyond is passed over, and the search goes on into later children.
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        if (v.getId() == id && v.isShown() && at[0] >= 0 && at[0] < 480) {
            return v;
        }
        // Depth-first in child order, and the first match wins. For a view that is not a
        // ViewGroup, the loop condition fails at once and null is returned.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = shown(((ViewGroup) v).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theSignInMapsSignInCarriesThePosition() throws Exception {
        hereInBeijing();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CrmStandIn.start();
        MainUIActivity host = openSignInMap();
        // jingweiduco equals the device's 116.3975, and jingweidula differs from its 39.9087 by
        // 0.0183 and by 0.0013. At about 111 km per degree that is roughly 2 km and 0.14 km. The
        // records are inserted after the map opened, and the list reads them only after the kehu
        // tap.
        CrmStandIn.insert("Account", "{\"name\":\"两公里的客户\",\"jingweidula\":\"39.9270\",\"jingweiduco\":\"116.3975\"}");
        CrmStandIn.insert("Account", "{\"name\":\"近的客户\",\"jingweidula\":\"39.9100\",\"jingweiduco\":\"116.3975\"}");
        click(shown(host.getWindow().getDecorView(), R.id.qiandao_tv));
        // The sign-in tap starts CustomerActivity with the position as a serializable MapLocation
        // under the MapsActivity extra. The latitude is a double, so it is compared within 1e-6.
        Intent customers = shadowOf(host).getNextStartedActivity();
        assertEquals(CustomerActivity.class.getName(), customers.getComponent().getClassName());
        MapLocation here = (MapLocation) customers.getSerializableExtra("MapsActivity");
        assertEquals(39.9087, here.getLatitude(), 1e-6);
        assertEquals("北京市东城区东长安街1号", here.getAddress());
        CustomerActivity list = Robolectric.buildActivity(CustomerActivity.class, customers).setup().get();
        View root = list.getWindow().getDecorView();
        CrmStandIn.layOut(root);
        click(list.findViewById(R.id.kehu));
        // The list fills asynchronously, so each try lays root out again before looking for both
        // account names.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && CrmStandIn.shows(root, "两公里的客户")
                && CrmStandIn.shows(root, "近的客户")));
        click(CrmStandIn.near(root, "近的客户", R.id.item_qiandao_zuijin_layout));
        Intent form = shadowOf(list).getNextStartedActivity();
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, form).setup().get();
        View page = editor.getWindow().getDecorView();
        // the server's setting asks for a photo: the form says so once its answer is in
        assertTrue(CrmStandIn.until(page, () -> CrmStandIn.shows(page, "近的客户") && editor.findViewById(R.id.tvImgMust).isShown()));
        // The add-image tap starts an album picker for a result, and the test answers it directly
        // with a one-photo list under the list extra. A real 64×48 JPEG is written first so a file
        // exists at photo.path.
        click(editor.findViewById(R.id.addimage));
        Intent album = shadowOf(editor).getNextStartedActivityForResult().intent;
        ImageFolderBean photo = new ImageFolderBean();
        photo.path = new File(editor.getCacheDir(), "door.jpg").getPath();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(photo.path));
        shadowOf(editor).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("list", new ArrayList<>(Collections.singletonList(photo))));
        ((TextView) editor.findViewById(R.id.neirong)).setText("谈了新品报价");
        // The photo grid fills only after the result is handled, so tvFabu is tapped once the grid
        // has at least one child.
        assertTrue(CrmStandIn.until(page, () -> ((ViewGroup) editor.findViewById(R.id.add_pic_grid)).getChildCount() > 0));
        click(editor.findViewById(R.id.tvFabu));
        // Publishing finishes the form and starts BeauInfoActivity. The detail built from that
        // intent must then show the Event(1) count, the typed note and the 签到信息 section.
        assertTrue(CrmStandIn.until(page, editor::isFinishing));
        Intent record = shadowOf(editor).getNextStartedActivity();
        assertEquals(BeauInfoActivity.class.getName(), record.getComponent().getClassName());
        BeauInfoActivity detail = Robolectric.buildActivity(BeauInfoActivity.class, record).setup().get();
        View shown = detail.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(shown, () -> CrmStandIn.shows(shown, "Event(1)") && CrmStandIn.shows(shown, "谈了新品报价") && CrmStandIn.shows(shown, "签到信息")));
    }
}
