/*
 * Drives the post screen's voice input under Robolectric. Each test registers a speech recognition
 * service with the shadow package manager, grants RECORD_AUDIO, logs in, opens a new post from the
 * feed and taps the microphone button to open SpeechToTextDialog. Recognition results are then
 * pushed into the latest SpeechRecognizer through its shadow, and the dialog's content view is
 * checked for the heard text. The first test also carries the text into the post, publishes it and
 * finds it in the feed. The other two share openVoiceInputWithNoDefaultRecognizer, which leaves
 * out making the service the system default.
 */
package com.zentario.mobile.dialog;

import android.Manifest;
import static com.zentario.mobile.CrmStandIn.click;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.speech.RecognitionService;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.TextView;


import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.activity.TaoYijiFragActivity;
import com.zentario.mobile.view.dynamic.SendTimeLineActivity;
import com.zentario.mobile.view.dynamic.SendTimeLineActivityTest;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The words the device's speech recognizer hears go into a post through the speech dialog, and the post is published. */
@RunWith(RobolectricTestRunner.class)
public class SpeechToTextDialogTest {

    @Test
    public void spokenWordsArePosted() throws Exception {
        CrmStandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        // a device with a speech recognition service (the HiAI engine is absent) and the microphone allowed
        ComponentName asr = new ComponentName("com.example.asr", "com.example.asr.AsrService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(asr);
        // The intent filter for RecognitionService.SERVICE_INTERFACE is what lets a query for
        // recognition services find the component added above.
        shadowOf(app.getPackageManager()).addIntentFilterForService(asr, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        // Naming the service in this secure setting makes it the default recognizer;
        // openVoiceInputWithNoDefaultRecognizer leaves only this step out of the same setup.
        Settings.Secure.putString(app.getContentResolver(), "voice_recognition_service", asr.flattenToString());
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        // the feed's "more" menu, its post entry
        SendTimeLineActivity post = SendTimeLineActivityTest.openFromFeed(5);

        click(post.findViewById(R.id.asr_voice));
        // Running the main looper's pending tasks lets the dialog's fragment transaction commit,
        // so findFragmentByTag can find the dialog on the next line.
        shadowOf(Looper.getMainLooper()).idle();
        SpeechToTextDialog speech = (SpeechToTextDialog) post.getSupportFragmentManager().findFragmentByTag("speechToTextDialog");
        Bundle heard = new Bundle();
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("Met the buyer at Harbor Logistics")));
        // The recognizer the dialog created is the latest one; triggering its results hands the
        // bundle to the dialog's listener, which must put the entry into content.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);
        assertEquals("Met the buyer at Harbor Logistics", speech.content.getText().toString());
        // Tapping speech_end must carry the heard words out of the dialog into the post's
        // dynamic_content field.
        click(speech.requireView().findViewById(R.id.speech_end));
        assertEquals("Met the buyer at Harbor Logistics", ((TextView) post.findViewById(R.id.dynamic_content)).getText().toString());

        click(post.findViewById(R.id.tvFabu));
        // Publishing counts as done once the post screen is finishing.
        assertTrue(CrmStandIn.await(post::isFinishing));
        // A fresh feed activity, built from SendTimeLineActivityTest.FEED, must come to show the
        // published words.
        Activity again = Robolectric.buildActivity(TaoYijiFragActivity.class, SendTimeLineActivityTest.FEED).setup().get();
        View shown = again.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(shown, () -> CrmStandIn.shows(shown, "Met the buyer at Harbor Logistics")));
    }

    @Test
    public void voiceInputWorksWithNoDefaultRecognizerChosen() throws Exception {
        SpeechToTextDialog speech = openVoiceInputWithNoDefaultRecognizer();
        // Even with no default chosen in the settings, the dialog must have created a recognizer
        // whose last intent can be inspected.
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        // the recognizer is asked to listen in the device's language
        assertEquals(Locale.getDefault().toLanguageTag(), shadowOf(recognizer).getLastRecognizerIntent().getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        Bundle heard = new Bundle();
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("Call back on Friday")));
        shadowOf(recognizer).triggerOnResults(heard);
        assertEquals("Call back on Friday", speech.content.getText().toString());
    }

    @Test
    public void wordsHeardSoFarDoNotEndTheSentence() throws Exception {
        SpeechToTextDialog speech = openVoiceInputWithNoDefaultRecognizer();
        SpeechRecognizer recognizer = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
        // a recognizer reports what it has heard so far only when the request asks for it, then the whole sentence
        if (shadowOf(recognizer).getLastRecognizerIntent().getBooleanExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, false)) {
            Bundle soFar = new Bundle();
            soFar.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("Call back")));
            shadowOf(recognizer).triggerOnPartialResults(soFar);
        }
        Bundle heard = new Bundle();
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("Call back on Friday")));
        shadowOf(recognizer).triggerOnResults(heard);
        // Expecting exactly the final sentence means partial text must be replaced, not kept;
        // content still holding the partial "Call back" in front of the final sentence would fail
        // here.
        assertEquals("Call back on Friday", speech.content.getText().toString());
    }

    /** Opens voice input on a new post; a speech recognition service is installed, but none is chosen as the default in the system settings. */
    private static SpeechToTextDialog openVoiceInputWithNoDefaultRecognizer() throws Exception {
        CrmStandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        ComponentName asr = new ComponentName("com.example.asr", "com.example.asr.AsrService");
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(asr);
        shadowOf(app.getPackageManager()).addIntentFilterForService(asr, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        SendTimeLineActivity post = SendTimeLineActivityTest.openFromFeed(5);

        click(post.findViewById(R.id.asr_voice));
        shadowOf(Looper.getMainLooper()).idle();
        return (SpeechToTextDialog) post.getSupportFragmentManager().findFragmentByTag("speechToTextDialog");
    }
}
