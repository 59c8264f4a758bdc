package com.zentario.mobile.view.attendance;

import android.app.Activity;
import android.app.Dialog;
import static com.zentario.mobile.CrmStandIn.click;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The attendance page, opened from the 'more' page's Attendance entry, checks in and out at the device's position; the history lists the day. */
@RunWith(RobolectricTestRunner.class)
public class AttendanceMainFragmentTest {

    /** The device stands at the position; logs in and opens the attendance page from 更多 with today's (empty) record. */
    private Activity open(String latitude, String longitude) throws Exception {
        System.setProperty("stub.location.latitude", latitude);
        System.setProperty("stub.location.longitude", longitude);
        System.setProperty("stub.location.address", "北京市东城区东长安街1号");
        CrmStandIn.start();
        Activity a = CrmStandIn.openMore(CrmStandIn.logIn(), "Attendance");
        assertTrue(CrmStandIn.await(() -> text(a, R.id.attendance_now).equals(LocalDate.now().toString())));
        return a;
    }

    private static String text(Activity a, int id) {
        TextView v = a.findViewById(id);
        return v == null ? "" : v.getText().toString();
    }

    /** Taps the button, waits for the position dialog and confirms it. */
    private static void tapAndConfirm(Activity a, int button) {
        Dialog before = ShadowDialog.getLatestDialog();
        click(a.findViewById(button));
        assertTrue(CrmStandIn.await(() -> ShadowDialog.getLatestDialog() != before
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive) != null));
        View ok = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positive);
        click(ok);
    }

    /** Whether the latest toast shows the text (the app's toasts carry their own view). */
    private static boolean toastShows(String text) {
        Toast toast = ShadowToast.getLatestToast();
        return toast != null && toast.getView() != null && CrmStandIn.shows(toast.getView(), text);
    }

    @Test
    public void checksInAndOutAtThePosition() throws Exception {
        Activity a = open("39.9087", "116.3975");
        tapAndConfirm(a, R.id.attendance_qd_check_);
        assertTrue(CrmStandIn.await(() -> text(a, R.id.attendance_title).equals("已签到")
                && text(a, R.id.attendance_location).contains("东长安街1号") && !text(a, R.id.attendance_time).isEmpty()));
        tapAndConfirm(a, R.id.attendance_qd_out_);
        assertTrue(CrmStandIn.await(() -> text(a, R.id.attendance_qt_title).equals("已签退")
                && text(a, R.id.attendance_qt_location).contains("东长安街1号")));
        // the history is the attendance page's own title-bar search (the main screen holds other pages' title bars)
        View page = null;
        for (androidx.fragment.app.Fragment f : ((androidx.fragment.app.FragmentActivity) a).getSupportFragmentManager().getFragments()) {
            if (f instanceof AttendanceMainFragment) {
                page = f.getView();
            }
        }
        click(page.findViewById(R.id.imgSearchView));
        AttendanceHistoryActivity history = Robolectric.buildActivity(AttendanceHistoryActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(history.getWindow().getDecorView())
                && CrmStandIn.shows(history.getWindow().getDecorView(), LocalDate.now().toString())
                && CrmStandIn.shows(history.getWindow().getDecorView(), "东长安街1号")));
    }

    /** The history pulled up for more days (there are none) and then pulled down lists a day recorded since. */
    @Test
    public void theHistoryPulledUpThenDownListsADayRecordedSince() throws Exception {
        CrmStandIn.start();
        CrmStandIn.logIn();
        CrmStandIn.insert("kqxx", "{\"name\":\"2026-12-01\",\"kqrq\":\"2026-12-01\",\"qdsj\":\"2026-12-01 09:00:00\",\"qddz\":\"东长安街1号\"}");
        AttendanceHistoryActivity history = Robolectric.buildActivity(AttendanceHistoryActivity.class).setup().get();
        View screen = history.getWindow().getDecorView();
        View days = history.findViewById(R.id.listview1);
        assertTrue(CrmStandIn.until(screen, () -> CrmStandIn.shows(days, "2026-12-01")));
        View progress = history.findViewById(R.id.headerbar).findViewById(R.id.progressbar);
        View pull = history.findViewById(R.id.refreshLayout);
        CrmStandIn.pull(pull, 600, 300);
        assertTrue(progress.getVisibility() == View.VISIBLE);
        assertTrue(CrmStandIn.await(() -> progress.getVisibility() == View.GONE));
        CrmStandIn.insert("kqxx", "{\"name\":\"2026-12-02\",\"kqrq\":\"2026-12-02\",\"qdsj\":\"2026-12-02 09:00:00\",\"qddz\":\"东长安街1号\"}");
        CrmStandIn.pull(pull, 300, 600);
        assertTrue(CrmStandIn.until(screen, () -> CrmStandIn.shows(days, "2026-12-02") && CrmStandIn.shows(days, "2026-12-01")));
    }

    /** The history turned with the phone (its page made anew from the saved state) holds one list of days, not two. */
    @Test
    public void theHistoryTurnedWithThePhoneHoldsOneList() throws Exception {
        CrmStandIn.start();
        CrmStandIn.logIn();
        org.robolectric.android.controller.ActivityController<AttendanceHistoryActivity> running =
                Robolectric.buildActivity(AttendanceHistoryActivity.class).setup();
        running.recreate();
        assertTrue(running.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AttendanceListFragment).count() == 1);
    }

    @Test
    public void aPositionOutsideTheRangeIsRefused() throws Exception {
        Activity a = open("39.9500", "116.4500");
        tapAndConfirm(a, R.id.attendance_qd_check_);
        assertTrue(CrmStandIn.await(() -> toastShows("不在签到范围内，相差（米）：")));
        assertTrue(text(a, R.id.attendance_title).equals("未签到"));
    }
}
