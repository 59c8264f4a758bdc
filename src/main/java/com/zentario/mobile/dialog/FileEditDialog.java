/*
 * A full-width action sheet that offers rename, download and delete for a file and reports the
 * chosen action to a FileEditListener. onCreate wires the three action views and a cancel view to
 * one click handler. It also turns off closing on outside touches, so a tap outside the sheet does
 * not close it.
 */
package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zentario.mobile.R;

/**
 * 文件编辑对话框
 */
public class FileEditDialog extends Dialog implements View.OnClickListener {
	private FileEditListener listener;
	private View cancel;

	public FileEditDialog(Context context) {
		super(context, R.style.DialogLoadingTheme);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_file_edit);
		setCanceledOnTouchOutside(false);
		cancel = findViewById(R.id.cancel);
		cancel.setOnClickListener(this);
		findViewById(R.id.tv_rename).setOnClickListener(this);
		findViewById(R.id.tv_download).setOnClickListener(this);
		findViewById(R.id.tv_delete).setOnClickListener(this);
	}

	protected void onStart() {
		super.onStart();
		// When the dialog starts, sets the width field of the window's current attributes to
		// MATCH_PARENT.
		android.view.WindowManager.LayoutParams params = this.getWindow().getAttributes();
		params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
	}

	@Override
	public void onClick(View view) {

		if (view == cancel) {
			this.dismiss();
		}

		// Actions are matched by view id, while cancel is matched by reference. Each action calls
		// its listener method first and then dismisses, and with no listener the tap only closes
		// the sheet.
		if (view.getId() == R.id.tv_rename) {
			if (listener != null) {
				listener.reName();
			}
			this.dismiss();
		}

		if (view.getId() == R.id.tv_download) {
			if (listener != null) {
				listener.download();
			}
			this.dismiss();
		}

		if (view.getId() == R.id.tv_delete) {
			if (listener != null) {
				listener.delete();
			}
			this.dismiss();
		}

	}

	public void setFileSelectListener(FileEditListener back) {
		this.listener = back;
	}

	public interface FileEditListener {
		public abstract void reName();// 重命名文件

		public abstract void download();// 下载文件

		public abstract void delete();// 删除文件
	}

}
