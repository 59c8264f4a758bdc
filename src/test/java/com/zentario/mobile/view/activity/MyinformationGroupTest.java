package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.view.View;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertTrue;

/** A group's page (the seeded group "Field sales") stays open when the system recreates it, e.g. on a rotation. */
@RunWith(RobolectricTestRunner.class)
public class MyinformationGroupTest {

    @Test
    public void theGroupPageSurvivesARotation() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        // as a shared file's group row opens it
        SaveTemporaryData.detailType = "public";
        SaveTemporaryData.mSmart = "member";
        SaveTemporaryData.detailDyamic = "detailDyamic";
        SaveTemporaryData.General = true;
        SaveTemporaryData.ID = "cgr20260000000000001";
        SaveTemporaryData.beizhu = "Field sales";
        Intent open = new Intent().putExtra("userId", "cgr20260000000000001").putExtra("name", "Field sales");
        ActivityController<MyinformationGroup> page = Robolectric.buildActivity(MyinformationGroup.class, open).setup();
        View root = page.get().getWindow().getDecorView();
        assertTrue(CrmStandIn.until(root, () -> CrmStandIn.shows(root, "Visits, routes and wins in the field")));
        page.recreate();
        View again = page.get().getWindow().getDecorView();
        assertTrue(CrmStandIn.until(again, () -> CrmStandIn.shows(again, "Field sales")));
    }
}
