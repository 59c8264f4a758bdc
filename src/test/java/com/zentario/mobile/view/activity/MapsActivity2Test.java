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

/** Job 38: the side menu's sign-in opens the map, a Fragment hosted by TaoYijiFragActivity; its sign-in opens the nearby records with the device's position; a picked record's sign-in form saves the visit with a note and a photo, and the record shows it. */
@RunWith(RobolectricTestRunner.class)
public class MapsActivity2Test {

    @Test
    public void sideMenuSignInOpensTheMapAndItsSignInCarriesThePosition() throws Exception {
        System.setProperty("stub.location.latitude", "39.9087");
        System.setProperty("stub.location.longitude", "116.3975");
        System.setProperty("stub.location.address", "北京市东城区东长安街1号");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        CrmStandIn.start();
        MainUIActivity main = Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup().get();
        CrmStandIn.insert("Account", "{\"name\":\"两公里的客户\",\"jingweidula\":\"39.9270\",\"jingweiduco\":\"116.3975\"}");
        CrmStandIn.insert("Account", "{\"name\":\"近的客户\",\"jingweidula\":\"39.9100\",\"jingweiduco\":\"116.3975\"}");
        click(clickable(main.getWindow().getDecorView(), R.id.qiandaoll));
        Intent map = shadowOf(main).getNextStartedActivity();
        assertEquals(TaoYijiFragActivity.class.getName(), map.getComponent().getClassName());
        TaoYijiFragActivity host = Robolectric.buildActivity(TaoYijiFragActivity.class, map).setup().get();
        assertTrue(host.getSupportFragmentManager().getFragments().get(0) instanceof MapsActivity2);
        assertTrue(CrmStandIn.await(() -> host.findViewById(R.id.cant_get_location).getVisibility() == View.GONE));
        click(host.findViewById(R.id.qiandao_tv));
        Intent customers = shadowOf(host).getNextStartedActivity();
        assertEquals(CustomerActivity.class.getName(), customers.getComponent().getClassName());
        MapLocation here = (MapLocation) customers.getSerializableExtra("MapsActivity");
        assertEquals(39.9087, here.getLatitude(), 1e-6);
        assertEquals("北京市东城区东长安街1号", here.getAddress());
        CustomerActivity list = Robolectric.buildActivity(CustomerActivity.class, customers).setup().get();
        View root = list.getWindow().getDecorView();
        CrmStandIn.layOut(root);
        click(list.findViewById(R.id.kehu));
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && CrmStandIn.shows(root, "两公里的客户")
                && CrmStandIn.shows(root, "近的客户")));
        click(CrmStandIn.near(root, "近的客户", R.id.item_qiandao_zuijin_layout));
        Intent form = shadowOf(list).getNextStartedActivity();
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, form).setup().get();
        View page = editor.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(page, () -> CrmStandIn.shows(page, "近的客户")));
        click(editor.findViewById(R.id.addimage));
        Intent album = shadowOf(editor).getNextStartedActivityForResult().intent;
        ImageFolderBean photo = new ImageFolderBean();
        photo.path = new File(editor.getCacheDir(), "door.jpg").getPath();
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", new File(photo.path));
        shadowOf(editor).receiveResult(album, Activity.RESULT_OK, new Intent().putExtra("list", new ArrayList<>(Collections.singletonList(photo))));
        ((TextView) editor.findViewById(R.id.neirong)).setText("谈了新品报价");
        assertTrue(CrmStandIn.until(page, () -> ((ViewGroup) editor.findViewById(R.id.add_pic_grid)).getChildCount() > 0));
        click(editor.findViewById(R.id.tvFabu));
        assertTrue(CrmStandIn.until(page, editor::isFinishing));
        Intent record = shadowOf(editor).getNextStartedActivity();
        assertEquals(BeauInfoActivity.class.getName(), record.getComponent().getClassName());
        BeauInfoActivity detail = Robolectric.buildActivity(BeauInfoActivity.class, record).setup().get();
        View shown = detail.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(shown, () -> CrmStandIn.shows(shown, "Event(1)") && CrmStandIn.shows(shown, "谈了新品报价") && CrmStandIn.shows(shown, "签到信息")));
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
