package com.zentario.mobile.view.activity;

/**
 * 名片图片: the business card scanner's picture chooser. It is the photo chooser of
 * SelectPictureActivity (take a photo or pick one), answering RESULT_OK with the picture under
 * "photo_path"; the scanner screen passes its own "codes" and "apiName" on to the recognition.
 */
public class SelectPictureNamecordActivity extends SelectPictureActivity {
}
