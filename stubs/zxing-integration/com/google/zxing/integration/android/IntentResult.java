// Stand-in for zxing-android-embedded 3.x (com.google.zxing.integration.android) IntentResult: a scan's text.
package com.google.zxing.integration.android;

public final class IntentResult {

    private final String contents;

    IntentResult(String contents) {
        this.contents = contents;
    }

    /** The scanned text, or null when the scan was cancelled. */
    public String getContents() {
        return contents;
    }
}
