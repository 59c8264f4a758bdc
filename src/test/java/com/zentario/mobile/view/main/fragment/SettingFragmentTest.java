package com.zentario.mobile.view.main.fragment;

import android.app.Dialog;
import static com.zentario.mobile.CrmStandIn.click;
import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zentario.cloudframe.CApplication;
import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The settings page, opened from the Me page's menu, stores the location reporting interval on the server. */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    @Before
    public void setUp() throws Exception {
        CrmStandIn.start();
        // the main screen learns from the server whether location reporting is on
        main = Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup().get();
        assertTrue(CrmStandIn.await(() -> CApplication.isdingwei));
        androidx.recyclerview.widget.RecyclerView tabs = main.findViewById(R.id.bottom_tab);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(tabs) && CrmStandIn.shows(tabs, "Me")));
        assertTrue(CrmStandIn.tap(tabs, "Me"));
        assertTrue(CrmStandIn.await(() -> mine() != null && mine().getView() != null));
    }

    private MainUIActivity main;

    private MineFragment mine() {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) {
                return (MineFragment) f;
            }
        }
        return null;
    }

    /** Opens the settings page as a user does: the Me page's menu button, then 设置. */
    private SettingFragment open() {
        while (org.robolectric.Shadows.shadowOf(main).getNextStartedActivity() != null) {
            // what the main screen started before
        }
        click(mine().getView().findViewById(R.id.imgCreatehView));
        Intent next = CrmStandIn.next(main, () -> click(mine().popupwindow.getContentView().findViewById(R.id.llSetUp)));
        assertEquals(SettingFragment.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(SettingFragment.class, next).setup().get();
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
    public void confirmingThePickerWithNoIntervalCheckedKeepsItOpen() throws Exception {
        // the CRM keeps a 15-minute interval (set on its web console), which has no button in the picker
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(UrlManager.getInterfaceUrl()).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(("serviceName=saveSubmitPosInterval&interval=15&binding="
                + java.net.URLEncoder.encode(RunTimeManager.getInstance().getServerBinding(), "UTF-8")).getBytes("UTF-8"));
        assertTrue(new String(c.getInputStream().readAllBytes(), "UTF-8").contains("\"result\":true"));
        SettingFragment setting = open();
        click(setting.findViewById(R.id.time));
        Dialog picker = ShadowDialog.getLatestDialog();
        assertEquals(-1, ((RadioGroup) picker.findViewById(R.id.timesetting)).getCheckedRadioButtonId());
        click(picker.findViewById(R.id.queren));
        assertTrue(picker.isShowing());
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
