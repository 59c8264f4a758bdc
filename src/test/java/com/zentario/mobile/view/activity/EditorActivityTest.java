/*
 * Opens the visit sign-in form for a stored account with the extras the nearby list passes, and
 * checks that publishing without a photo shows a toast and keeps the form open.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import static com.zentario.mobile.CrmStandIn.click;
import android.view.View;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.map.MapLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The visit sign-in form, opened as the nearby list opens it, asks for a photo when the server requires one. */
@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {

    @Test
    public void aSignInWithoutTheRequiredPhotoIsRefused() throws Exception {
        CrmStandIn.start();
        CrmStandIn.logIn();
        // The account sits 0.0013 degrees of latitude, about 145 m, north of the location handed
        // to the form.
        String id = CrmStandIn.insert("Account", "{\"name\":\"Acme Ltd\",\"jingweidula\":\"39.9100\",\"jingweiduco\":\"116.3975\"}");
        MapLocation here = new MapLocation();
        here.setLatitude(39.9087);
        here.setLongitude(116.3975);
        here.setAddress("北京市东城区东长安街1号");
        // urlId carries the stored account's id; the other extras repeat the values the nearby
        // list sends.
        Intent intent = new Intent().putExtra("CustomerActivity", "签到拜访").putExtra("urlId", id)
                .putExtra("reuevantType", "签到拜访").putExtra("MapsActivity", here).putExtra("isSet", "true")
                .putExtra("key", "0").putExtra("from", "map").putExtra("name", "签到信息").putExtra("caename", "Acme Ltd");
        EditorActivity editor = Robolectric.buildActivity(EditorActivity.class, intent).setup().get();
        View page = editor.getWindow().getDecorView();
        // The photo-required marker is polled because it shows only after the form finishes
        // loading.
        assertTrue(CrmStandIn.until(page, () -> editor.findViewById(R.id.tvImgMust).getVisibility() == View.VISIBLE));
        ((TextView) editor.findViewById(R.id.neirong)).setText("谈了新品报价");
        click(editor.findViewById(R.id.tvFabu));
        // getLatestToast is null when no toast was shown, which fails this check.
        assertTrue(CrmStandIn.shows(ShadowToast.getLatestToast().getView(), "请先选择照片"));
        assertFalse(editor.isFinishing());
    }
}
