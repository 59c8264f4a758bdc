package com.zentario.mobile.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.activity.TaoYijiFragActivity;
import com.zentario.mobile.view.dynamic.SendTimeLineActivity;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 43: the words the device's speech recognizer hears go into a post through the speech dialog, and the post is published. */
@RunWith(RobolectricTestRunner.class)
public class SpeechToTextDialogTest {

    private static final Intent FEED = new Intent().putExtra("KEYWORD", "zentario_mobile_002");

    @Test
    public void spokenWordsArePosted() throws Exception {
        CrmStandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        // a device with a speech recognition service (the HiAI engine is absent) and the microphone allowed
        ComponentName asr = new ComponentName("com.example.asr", "com.example.asr.AsrService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(asr);
        shadowOf(app.getPackageManager()).addIntentFilterForService(asr, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        Settings.Secure.putString(app.getContentResolver(), "voice_recognition_service", asr.flattenToString());
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        // the feed's "more" menu, its post entry
        Activity feed = Robolectric.buildActivity(TaoYijiFragActivity.class, FEED).setup().get();
        View root = feed.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(root, () -> CrmStandIn.shows(root, "Quarterly pipeline review")));
        feed.findViewById(R.id.gengduo).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        CrmStandIn.layOut(menu.getWindow().getDecorView());
        ((RecyclerView) menu.findViewById(R.id.dialog_recycle_dynamic_gengduo)).getChildAt(5).performClick();
        SendTimeLineActivity post = Robolectric.buildActivity(SendTimeLineActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();

        post.findViewById(R.id.asr_voice).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        SpeechToTextDialog speech = (SpeechToTextDialog) post.getSupportFragmentManager().findFragmentByTag("speechToTextDialog");
        Bundle heard = new Bundle();
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("Met the buyer at Harbor Logistics")));
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);
        assertEquals("Met the buyer at Harbor Logistics", speech.content.getText().toString());
        speech.requireView().findViewById(R.id.speech_end).performClick();
        assertEquals("Met the buyer at Harbor Logistics", ((TextView) post.findViewById(R.id.dynamic_content)).getText().toString());

        post.findViewById(R.id.tvFabu).performClick();
        assertTrue(CrmStandIn.await(post::isFinishing));
        Activity again = Robolectric.buildActivity(TaoYijiFragActivity.class, FEED).setup().get();
        View shown = again.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(shown, () -> CrmStandIn.shows(shown, "Met the buyer at Harbor Logistics")));
    }
}
