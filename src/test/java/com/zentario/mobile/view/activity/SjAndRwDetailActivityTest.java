package com.zentario.mobile.view.activity;

import android.content.Intent;
import static com.zentario.mobile.CrmStandIn.click;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.main.MainUIActivity;

import android.Manifest;
import android.app.Dialog;
import android.media.MediaRecorder;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;

import com.zentario.mobile.dialog.BeauInfoFastRecordDialog;
import com.zentario.mobile.util.VoiceAudioRecordButton;
import com.zentario.mobile.view.activity.picutils.DrawAct;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowBitmap;
import org.robolectric.shadows.ShadowEnvironment;
import android.os.Environment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A task's detail, opened as the calendar opens it: ticking completes it; submitting it for approval asks who should approve. */
@RunWith(RobolectricTestRunner.class)
public class SjAndRwDetailActivityTest {

    @Test
    public void completeAndSubmitForApproval() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        String id = CrmStandIn.insert("Task", "{\"subject\":\"Send the offer\",\"expiredate\":\"" + LocalDate.now() + "\",\"iscompleted\":\"0\"}");
        SjAndRwDetailActivity detail = Robolectric.buildActivity(SjAndRwDetailActivity.class,
                new Intent().putExtra("CODE", 2).putExtra("mRecordId", id)).setup().get();
        View root = detail.getWindow().getDecorView();
        TextView title = detail.findViewById(R.id.renwu_detail_top_title);
        ViewGroup buttons = detail.findViewById(R.id.footview_recycle);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && "Send the offer".equals(title.getText().toString())
                && CrmStandIn.shows(buttons, "Submit for approval")));
        CheckBox done = detail.findViewById(R.id.renwu_detail_top_check);
        click(done);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.shows(root, detail.getString(R.string.stateupdate))));
        assertTrue(done.isChecked());
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && button(buttons, "Submit for approval") != null));
        click(button(buttons, "Submit for approval"));
        // the demo user has no manager: the server asks for the approver to be chosen by hand
        assertTrue(CrmStandIn.await(() -> shadowOf(detail).peekNextStartedActivity() != null));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(MyApproval.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("workItemId"));
        assertEquals(2, next.getIntExtra("TYPE", 1));
    }

    /** The detail's Share opens the share sheet (outside targets for an administrator): WeChat opens the photo, a stroke marks it and the picture kept for the share carries it; Quick record keeps a held voice note. */
    @Test
    public void shareAndVoiceNoteFromTheDetail() throws Exception {
        CrmStandIn.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        SjAndRwDetailActivity detail = openTask();
        ViewGroup buttons = detail.findViewById(R.id.footview_recycle);
        click(button(buttons, "Share"));
        assertTrue(CrmStandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog sheet = ShadowDialog.getLatestDialog();
        CrmStandIn.layOut(sheet.getWindow().getDecorView());
        View weChat = sheet.findViewById(R.id.btnWeixin);
        assertTrue(CrmStandIn.shows(weChat, detail.getString(R.string.share_wechat)));
        Intent draw = CrmStandIn.next(detail, () -> click(weChat));
        assertEquals(DrawAct.class.getName(), draw.getComponent().getClassName());
        assertEquals("wechat", draw.getStringExtra("share"));
        DrawAct marking = Robolectric.buildActivity(DrawAct.class, draw).setup().get();
        View board = marking.getWindow().getDecorView();
        CrmStandIn.layOut(board);
        // the window gives the drawing view its surface, as Android does once it shows: the photo is loaded onto it
        View surface = marking.findViewById(R.id.sv);
        ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(surface)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback c : holder.getCallbacks()) c.surfaceCreated(holder);
        holder.emitSurfaceChanged(PixelFormat.RGBA_8888, surface.getWidth(), surface.getHeight());
        CrmStandIn.layOut(board);
        click(marking.findViewById(R.id.line));
        click(marking.findViewById(R.id.red));
        click(marking.findViewById(R.id.btnThree));
        // a red stroke across the middle of the photo
        float w = surface.getWidth(), h = surface.getHeight();
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, w / 4, h / 2, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, w * 3 / 4, h / 2, 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, w * 3 / 4, h / 2, 0));
        // the picture kept for the share is the photo with the stroke drawn on it (its drawing, as the plain graphics record it)
        Bitmap picture = ((com.torrimex.view.activity.picutils.CameraSurfaceView) surface).getmBitmap();
        assertTrue(((ShadowBitmap) Shadow.extract(picture)).getDescription().contains("Path"));
        click(marking.findViewById(R.id.sava));
        assertTrue(marking.isFinishing());
        assertEquals(marking.getString(R.string.ssdk_oks_share_completed), ShadowToast.getTextOfLatestToast());

        Field feedPage = SjAndRwDetailActivity.class.getDeclaredField("mDynamicFragment");
        feedPage.setAccessible(true);
        android.widget.ListView feed = ((com.zentario.mobile.view.dynamic.dynamic.DynamicFragment) feedPage.get(detail)).mListView;
        int notesBefore = feed.getCount();
        click(button(buttons, "Quick record"));
        BeauInfoFastRecordDialog record = (BeauInfoFastRecordDialog) ShadowDialog.getLatestDialog();
        CrmStandIn.layOut(record.getWindow().getDecorView());
        click(record.findViewById(R.id.btnVoice));
        View hold = record.findViewById(R.id.recordButton);
        assertTrue(hold.isShown());
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // what the microphone gives: the file the recorder was set to write holds two seconds of sound
        Field recorder = VoiceAudioRecordButton.class.getDeclaredField("recorder");
        recorder.setAccessible(true);
        String output = shadowOf((MediaRecorder) recorder.get(hold)).getOutputPath();
        Files.write(new File(output).toPath(), "#!AMR\n voice of two seconds".getBytes("ISO-8859-1"));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue(CrmStandIn.await(() -> record.getContext().getString(R.string.yuyin_success).equals(ShadowToast.getTextOfLatestToast())));
        // the task's feed is asked again and lists the note (its late reply would otherwise land in the next test)
        assertTrue(CrmStandIn.await(() -> feed.getCount() > notesBefore));
    }

    /** getSharePermission: a standard user may share only inside the CRM: the sheet shows no outside targets. */
    @Test
    public void standardUserSharesOnlyInside() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn("sam")).setup();
        SjAndRwDetailActivity detail = openTask();
        click(button(detail.findViewById(R.id.footview_recycle), "Share"));
        assertTrue(CrmStandIn.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog sheet = ShadowDialog.getLatestDialog();
        CrmStandIn.layOut(sheet.getWindow().getDecorView());
        assertFalse(sheet.findViewById(R.id.btnWeixin).isShown());
        assertFalse(sheet.findViewById(R.id.btnQq).isShown());
        assertTrue(CrmStandIn.shows(sheet.findViewById(R.id.btnYunXin), detail.getString(R.string.share_feed)));
        assertTrue(sheet.findViewById(R.id.btnYunXin).isShown());
    }

    /** A task of today's, opened as the calendar opens it, once its title (the detail's reply) and its bottom buttons (the related items' reply) are in. */
    private static SjAndRwDetailActivity openTask() throws Exception {
        // the share sheet needs the phone's storage (the picture is kept there)
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        String id = CrmStandIn.insert("Task", "{\"subject\":\"Send the offer\",\"expiredate\":\"" + LocalDate.now() + "\"}");
        SjAndRwDetailActivity detail = Robolectric.buildActivity(SjAndRwDetailActivity.class,
                new Intent().putExtra("CODE", 2).putExtra("mRecordId", id)).setup().get();
        ViewGroup buttons = detail.findViewById(R.id.footview_recycle);
        TextView title = detail.findViewById(R.id.renwu_detail_top_title);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(detail.getWindow().getDecorView()) && button(buttons, "Share") != null
                && button(buttons, "Quick record") != null && "Send the offer".equals(title.getText().toString())));
        return detail;
    }

    private static View button(ViewGroup bar, String label) {
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (CrmStandIn.shows(bar.getChildAt(i), label)) return bar.getChildAt(i);
        }
        return null;
    }
}
