// Stand-in for zxing-android-embedded 3.x (com.google.zxing.integration.android) IntentIntegrator, taking AndroidX
// fragments: initiateScan starts the scanner by the intent action com.google.zxing.client.android.SCAN with the chosen
// options as extras, for a result under REQUEST_CODE; parseActivityResult reads SCAN_RESULT back. No scanner is part of
// the app, so an installed one (or a test) has to answer.
package com.google.zxing.integration.android;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import java.util.Collection;
import java.util.Collections;

public class IntentIntegrator {

    public static final int REQUEST_CODE = 0x0000c0de;
    public static final Collection<String> QR_CODE_TYPES = Collections.singleton("QR_CODE");

    private final Fragment fragment;
    private final Intent intent = new Intent("com.google.zxing.client.android.SCAN");

    private IntentIntegrator(Fragment fragment) {
        this.fragment = fragment;
    }

    public static IntentIntegrator forSupportFragment(Fragment fragment) {
        return new IntentIntegrator(fragment);
    }

    public IntentIntegrator setDesiredBarcodeFormats(Collection<String> desiredBarcodeFormats) {
        StringBuilder joined = new StringBuilder();
        for (String format : desiredBarcodeFormats) {
            joined.append(joined.length() > 0 ? "," : "").append(format);
        }
        intent.putExtra("SCAN_FORMATS", joined.toString());
        return this;
    }

    public IntentIntegrator setPrompt(String prompt) {
        intent.putExtra("PROMPT_MESSAGE", prompt);
        return this;
    }

    public IntentIntegrator setOrientationLocked(boolean locked) {
        intent.putExtra("SCAN_ORIENTATION_LOCKED", locked);
        return this;
    }

    public IntentIntegrator setCameraId(int cameraId) {
        intent.putExtra("SCAN_CAMERA_ID", cameraId);
        return this;
    }

    public IntentIntegrator setBeepEnabled(boolean enabled) {
        intent.putExtra("BEEP_ENABLED", enabled);
        return this;
    }

    public IntentIntegrator setBarcodeImageEnabled(boolean enabled) {
        intent.putExtra("BARCODE_IMAGE_ENABLED", enabled);
        return this;
    }

    public void initiateScan() {
        fragment.startActivityForResult(intent, REQUEST_CODE);
    }

    /** The scan's result for REQUEST_CODE (contents null when cancelled), null for any other request. */
    public static IntentResult parseActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode != REQUEST_CODE) {
            return null;
        }
        return new IntentResult(resultCode == Activity.RESULT_OK && intent != null
                ? intent.getStringExtra("SCAN_RESULT") : null);
    }
}
