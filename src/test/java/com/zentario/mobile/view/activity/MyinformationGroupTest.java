package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.view.View;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.dao.BeauInfoWeiTieDao;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A group's page (the seeded group "Field sales") stays open when the system recreates it, e.g. on a rotation. */
@RunWith(RobolectricTestRunner.class)
public class MyinformationGroupTest {

    @Test
    public void theGroupPageSurvivesARotation() throws Exception {
        // as a shared file's group row opens it
        ActivityController<MyinformationGroup> page = openFieldSales("detailDyamic");
        page.recreate();
        View again = page.get().getWindow().getDecorView();
        assertTrue(CrmStandIn.until(again, () -> CrmStandIn.shows(again, "Field sales")));
    }

    /** A group's page, once closed, no longer asks the server for its posts when a post is sent elsewhere. */
    @Test
    public void aClosedGroupPageAsksNothingAfterAPost() throws Exception {
        // as a member or follow list opens it
        ActivityController<MyinformationGroup> page = openFieldSales("");
        page.pause().stop().destroy();
        java.io.ByteArrayOutputStream log = new java.io.ByteArrayOutputStream();
        java.io.PrintStream out = System.out;
        System.setOut(new java.io.PrintStream(log, true));
        try {
            // as the post screen does once a post is sent
            BeauInfoWeiTieDao.getInstance().setweiTie();
            long end = System.currentTimeMillis() + 5000;
            while (System.currentTimeMillis() < end && !log.toString().contains("getChatters01")) {
                CrmStandIn.await(() -> true);
                Thread.sleep(50);
            }
        } finally {
            System.setOut(out);
        }
        assertFalse(log.toString(), log.toString().contains("getChatters01"));
    }

    /** Logs in and opens the seeded group's page with the given detailDyamic, until its posts show. */
    private static ActivityController<MyinformationGroup> openFieldSales(String detailDyamic) throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        SaveTemporaryData.detailType = "public";
        SaveTemporaryData.mSmart = "member";
        SaveTemporaryData.detailDyamic = detailDyamic;
        SaveTemporaryData.General = true;
        SaveTemporaryData.ID = "cgr20260000000000001";
        SaveTemporaryData.beizhu = "Field sales";
        Intent open = new Intent().putExtra("userId", "cgr20260000000000001").putExtra("name", "Field sales");
        ActivityController<MyinformationGroup> page = Robolectric.buildActivity(MyinformationGroup.class, open).setup();
        View root = page.get().getWindow().getDecorView();
        assertTrue(CrmStandIn.until(root, () -> CrmStandIn.shows(root, "Visits, routes and wins in the field")));
        return page;
    }
}
