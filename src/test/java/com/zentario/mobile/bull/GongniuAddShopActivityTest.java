package com.zentario.mobile.bull;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.zentario.mobile.CrmStandIn.click;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The new store form, opened from a dealer, filled in and saved. */
@RunWith(RobolectricTestRunner.class)
public class GongniuAddShopActivityTest {

    @Test
    public void savingCoversTheFormUntilTheStoreIsStored() throws Exception {
        System.setProperty("stub.location.latitude", "39.9087");
        System.setProperty("stub.location.longitude", "116.3975");
        CrmStandIn.start();
        CrmStandIn.logIn();
        String dealer = CrmStandIn.insert("Account", "{\"name\":\"华北经销商\"}");
        Intent intent = new Intent().putExtra("title", "经销商").putExtra("name", "华北经销商").putExtra("id", dealer);
        GongniuAddShopActivity a = Robolectric.buildActivity(GongniuAddShopActivity.class, intent).setup().get();
        // the map has found where the user stands
        assertTrue(CrmStandIn.await(() -> a.jw != null));
        ((TextView) a.findViewById(R.id.et_shop_name)).setText("王府井店");
        ((TextView) a.findViewById(R.id.et_persion_name)).setText("王经理");
        ((TextView) a.findViewById(R.id.et_tel)).setText("13800000000");

        click(a.findViewById(R.id.save));
        // while the store is on its way a loading dialog covers the form, so a second tap on save cannot send it again
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading != null && loading.isShowing());
        assertTrue(CrmStandIn.await(a::isFinishing));
        assertFalse(loading.isShowing());
        assertTrue(CrmStandIn.query("mendian", "name='王府井店'").contains("王经理"));
    }
}
