package com.zentario.mobile.dialog;

import android.Manifest;
import android.content.Intent;
import android.media.MediaRecorder;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.util.VoiceAudioRecordButton;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 43: a voice note held down on a record's quick record is uploaded for the record. */
@RunWith(RobolectricTestRunner.class)
public class BeauInfoFastRecordDialogTest {

    @Test
    public void heldVoiceNoteIsUploaded() throws Exception {
        CrmStandIn.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        String id = CrmStandIn.insert("Account", "{\"name\":\"Acme Ltd\",\"industry\":\"Retail\"}");
        BeauInfoActivity detail = Robolectric.buildActivity(BeauInfoActivity.class, new Intent().putExtra("web", id)).setup().get();
        assertTrue(CrmStandIn.await(() -> {
            TextView name = detail.findViewById(R.id.beau_name);
            return name != null && "Acme Ltd".equals(name.getText().toString());
        }));
        detail.findViewById(R.id.kuaisujilu).performClick();
        BeauInfoFastRecordDialog record = (BeauInfoFastRecordDialog) ShadowDialog.getLatestDialog();
        CrmStandIn.layOut(record.getWindow().getDecorView());
        record.findViewById(R.id.btnVoice).performClick();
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
    }
}
