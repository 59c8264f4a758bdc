/*
 * Offers a choice of picture source and reports it to the calling activity. The take-photo and
 * pick-photo buttons each return RESULT_OK with an Intent whose ICrop.PIC_OB_MODEL extra is
 * SELECT_PIC_BY_TACK_PHOTO (1) or SELECT_PIC_BY_PICK_PHOTO (2), then close. Any other click closes
 * the screen without setting a result.
 */
package com.zentario.mobile.view.crop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zentario.mobile.R;
import com.zentario.mobile.view.base.BaseActivity;

public class ShowSelectPictureModeActivity extends BaseActivity implements View.OnClickListener{

	private Button takePhotoBtn;

	private Button pickPhotoBtn;

	private Button cancelBtn;

	private LinearLayout dialogLayout;

	@Override
	public void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		dialogLayout = (LinearLayout) findViewById(R.id.dialog_layout);
		takePhotoBtn = (Button) findViewById(R.id.btn_take_photo);
		pickPhotoBtn = (Button) findViewById(R.id.btn_pick_photo);
		cancelBtn = (Button) findViewById(R.id.btn_cancel);
		// Taps on the dialog layout fall to the default branch, so they close the chooser like
		// cancel does.
		dialogLayout.setOnClickListener(this);
		takePhotoBtn.setOnClickListener(this);
		pickPhotoBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btn_take_photo:
				takePhoto();;
				break;
			case R.id.btn_pick_photo:
				pickPhoto();
				break;
			// No setResult here, so the caller gets RESULT_CANCELED with no data.
			default:
				finish();
				break;
		}
	}

	private void takePhoto() {
		Intent intent = new Intent();
		intent.putExtra(ICrop.PIC_OB_MODEL, ICrop.SELECT_PIC_BY_TACK_PHOTO);
		// The result must be set before finish() for the caller to receive it.
		setResult(RESULT_OK, intent);
		finish();
	}

	private void pickPhoto() {
		Intent intent = new Intent();
		intent.putExtra(ICrop.PIC_OB_MODEL, ICrop.SELECT_PIC_BY_PICK_PHOTO);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public int getLayoutId() {
		return R.layout.add_pic_layout;
	}
}
