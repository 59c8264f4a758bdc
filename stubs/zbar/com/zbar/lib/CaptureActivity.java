// Stand-in for the ZBar barcode scanner screen: an empty Activity (there is no camera scanner
// here); leaving it returns RESULT_CANCELED, with no scan result.
package com.zbar.lib;

import android.app.Activity;

public class CaptureActivity extends Activity {
}
