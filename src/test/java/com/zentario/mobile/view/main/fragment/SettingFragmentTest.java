package com.zentario.mobile.view.main.fragment;

import android.app.Dialog;
import static com.zentario.mobile.CrmStandIn.click;
import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zentario.cloudframe.CApplication;
import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Job 53: the settings page, opened from the Me page's menu, stores the location reporting interval on the server. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    @Before
    public void setUp() throws Exception {
        CrmStandIn.start();
        // the main screen learns from the server whether location reporting is on
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        assertTrue(CrmStandIn.await(() -> CApplication.isdingwei));
    }

    private SettingFragment open() {
        // as MineFragment's menu opens it
        return Robolectric.buildActivity(SettingFragment.class, new Intent(RuntimeEnvironment.getApplication(), SettingFragment.class)).setup().get();
    }

    @Test
    public void theChosenIntervalIsSavedAndShownOnTheNextVisit() {
        SettingFragment setting = open();
        assertTrue(setting.findViewById(R.id.time).isShown());
        click(setting.findViewById(R.id.time));
        Dialog picker = ShadowDialog.getLatestDialog();
        ((RadioGroup) picker.findViewById(R.id.timesetting)).check(R.id.shifenzhong);
        click(picker.findViewById(R.id.queren));
        String ten = setting.getString(R.string.shifenzhong);
        assertTrue(CrmStandIn.await(() -> ten.equals(shownInterval())));
    }

    @Test
    public void clearingTheCacheAsksInTheUsersLanguageAndEmptiesIt() {
        SettingFragment setting = open();
        TextView size = setting.findViewById(R.id.huancunsize);
        // what the app has cached since its start
        assertTrue(size.getText().toString().endsWith("KB"));
        click(setting.findViewById(R.id.huancun));
        Dialog ask = ShadowDialog.getLatestDialog();
        // the stand-in's user speaks English (lang en)
        assertEquals("Are you sure you want to clear cache?", ((TextView) ask.findViewById(R.id.bodyname)).getText().toString());
        click(ask.findViewById(R.id.queren));
        assertEquals("0M", size.getText().toString());
    }

    /** The interval a fresh settings page shows once the server has answered. */
    private String shownInterval() {
        TextView shown = open().findViewById(R.id.timeset);
        CrmStandIn.await(() -> shown.length() > 0);
        return shown.getText().toString();
    }
}
