/*
 * Tests a voice note on a record's quick record, from recording through upload to playback. After
 * logging in and opening the main screen, it stores an account and opens its detail page, then
 * opens the quick record dialog and switches it to voice. A press on the record button starts the
 * recorder; the test fills the recorder's output file, moves the clock two seconds and releases,
 * then waits for the success toast. Last it taps the note's play bar in the feed and checks that a
 * media player started on the downloaded file, and that this file holds the very bytes recorded.
 */
package com.zentario.mobile.dialog;

import android.Manifest;
import static com.zentario.mobile.CrmStandIn.click;
import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.cloudframe.model.DynamicModel;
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
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A voice note held down on a record's quick record is uploaded for the record and played from its feed. */
@RunWith(RobolectricTestRunner.class)
public class BeauInfoFastRecordDialogTest {

    @Test
    public void heldVoiceNoteIsUploaded() throws Exception {
        CrmStandIn.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // logIn returns the intent the main screen is built with; the main screen exists before
        // the detail page opens.
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        String id = CrmStandIn.insert("Account", "{\"name\":\"Acme Ltd\",\"industry\":\"Retail\"}");
        // The record's id goes in under the "web" extra.
        BeauInfoActivity detail = Robolectric.buildActivity(BeauInfoActivity.class, new Intent().putExtra("web", id)).setup().get();
        assertTrue(CrmStandIn.await(() -> {
            TextView name = detail.findViewById(R.id.beau_name);
            return name != null && "Acme Ltd".equals(name.getText().toString());
        }));
        click(detail.findViewById(R.id.kuaisujilu));
        BeauInfoFastRecordDialog record = (BeauInfoFastRecordDialog) ShadowDialog.getLatestDialog();
        // Lays out the dialog's window so its views have a size before they are tapped.
        CrmStandIn.layOut(record.getWindow().getDecorView());
        click(record.findViewById(R.id.btnVoice));
        View hold = record.findViewById(R.id.recordButton);
        assertTrue(hold.isShown());
        // The press begins at (1, 1) inside the button, at time 0.
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // what the microphone gives: the file the recorder was set to write holds two seconds of sound
        Field recorder = VoiceAudioRecordButton.class.getDeclaredField("recorder");
        // The recorder is a private field of the button; its output path is where the note must be
        // written.
        recorder.setAccessible(true);
        String output = shadowOf((MediaRecorder) recorder.get(hold)).getOutputPath();
        // ISO-8859-1 maps each character to one byte, so the check at the end decodes the same
        // string back.
        Files.write(new File(output).toPath(), "#!AMR\n voice of two seconds".getBytes("ISO-8859-1"));
        // The clock moves two seconds, matching the release's event time of 2000 ms, so the note
        // lasts two seconds.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        hold.dispatchTouchEvent(MotionEvent.obtain(0, 2000, MotionEvent.ACTION_UP, 1, 1, 0));
        assertTrue(CrmStandIn.await(() -> record.getContext().getString(R.string.yuyin_success).equals(ShadowToast.getTextOfLatestToast())));
        // the note shows in the record's feed; a tap downloads it (downloadYY) and plays the saved file
        View root = detail.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(root, () -> player(root) != null));
        View player = player(root);
        // The play bar's grandparent is the feed's ListView, which maps it back to its
        // DynamicModel.
        ListView feed = (ListView) player.getParent().getParent();
        // Expected download path: external storage, "/aaaaaa/", the note's fileId, ".caf".
        String file = Environment.getExternalStorageDirectory() + "/aaaaaa/"
                + ((DynamicModel) feed.getItemAtPosition(feed.getPositionForView(player))).fileId + ".caf";
        // Gives that path a 2000 ms length so the shadow media player knows it as a source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file), new ShadowMediaPlayer.MediaInfo(2000, 0));
        ShadowMediaPlayer[] played = new ShadowMediaPlayer[1];
        // A one-slot array lets the lambda keep the shadow of the next player created.
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> played[0] = shadow);
        click(player);
        assertTrue(CrmStandIn.await(() -> played[0] != null && played[0].getState() == ShadowMediaPlayer.State.STARTED));
        assertEquals(DataSource.toDataSource(file), played[0].getDataSource());
        // Same bytes as recorded, so the note went up and came back unchanged.
        assertEquals("#!AMR\n voice of two seconds", new String(Files.readAllBytes(new File(file).toPath()), "ISO-8859-1"));
    }

    /** The play bar of the shown voice post. */
    private static View player(View v) {
        // Depth-first, the first shown view with the play bar's id; null when none is shown yet.
        if (v.getId() == R.id.playerLayout && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = player(((ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
