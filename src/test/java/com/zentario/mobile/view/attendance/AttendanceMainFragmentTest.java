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

/** Job 37: the attendance page, opened from the 'more' page's Attendance entry, checks in and out at the device's position; the history lists the day. */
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

    @Test
    public void aPositionOutsideTheRangeIsRefused() throws Exception {
        Activity a = open("39.9500", "116.4500");
        tapAndConfirm(a, R.id.attendance_qd_check_);
        assertTrue(CrmStandIn.await(() -> toastShows("不在签到范围内，相差（米）：")));
        assertTrue(text(a, R.id.attendance_title).equals("未签到"));
    }
}
