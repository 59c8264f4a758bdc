/*
 * Shows the drafts stored in CaoGaoXiangDB as a list, in reverse of the query order, and offers
 * resend, edit and delete through a dialog. showDialogs records the tapped row in countitem. The
 * dialog buttons route to onClick, which acts on caoGaoList at that index, so the list and the
 * adapter must keep the same order. Resend hands the draft to PostCaoGaoMessage, which reports
 * back through isSuccess. Edit fills one of two Intents and opens a screen chosen by the draft's
 * type code, and each change reloads and reverses the whole table.
 */
package com.zentario.mobile.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.NewDraftboxAdapter;
import com.zentario.mobile.db.CaoGaoXiangDB;
import com.zentario.mobile.db.NewCreatDB;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.entity.CaoGaoXiangTable;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.network.PostCaoGaoMessage;
import com.zentario.mobile.service.HandleService;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.weight.WeakPromptToast;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.lidroid.xutils.exception.DbException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NewDraftBoxActivity extends BaseActivity implements
		ZentaRioTitleBar.OnTitleBarClickListener, View.OnClickListener,
		PostCaoGaoMessage.errorOrSuccess {
	@Bind(R.id.headerbar)
	ZentaRioTitleBar headerbar;
	@Bind(R.id.DraftBoxListView)
	ListView DraftBoxListView;
	private CaoGaoXiangDB caoGaoDB;
	private List<CaoGaoXiangTable> caoGaoList;
	@Bind(R.id.name_cord_weaktoast)
	WeakPromptToast weakPromptToast;
	private String mEns = RunTimeManager.getInstance().getlanguage();

	public static final int INSERT_CONTACT = 100;

	public NewDraftboxAdapter mAdapter;

	private HandleService service;

	/**
	 * Set in onCreate and cleared in onBackPressed and onClickLeft, so other screens can reach this
	 * one while it is open.
	 */
	public static NewDraftBoxActivity instances;

	// 修改和重发页面跳转参数
	public Intent intent;
	/**
	 * Both Intents are built once in onCreate and refilled on each edit; every edit writes the
	 * same keys, so a new draft's values replace the previous draft's.
	 */
	public Intent intentSao;

	private Dialog dialog;

	/**
	 * Row index from showDialogs; resend, edit, delete and isSuccess all read caoGaoList at this
	 * index, so it refers to the list in its current reversed order.
	 */
	private int countitem = 0;

	public PostCaoGaoMessage mPostCaoGaoMessage;

	CallLogLoadingDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		instances = this;
		caoGaoDB = new CaoGaoXiangDB(this);
		service = new HandleService();
		intent = new Intent(this, MasterSalveActivity.class);
		intentSao = new Intent(this, NameCordKingActivity.class);
		// Registers this activity as the errorOrSuccess listener, so resend results arrive in
		// isSuccess.
		mPostCaoGaoMessage = new PostCaoGaoMessage(this, this);
		loadingDialog = new CallLogLoadingDialog(NewDraftBoxActivity.this, R.style.DialogLoadingTheme);
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_new_draft_box;
	}

	@Override
	public void init(Bundle savedInstanceState) {
		try {
			// The adapter is created over an empty list. The queried list replaces it only when it
			// has rows, so an empty table leaves the adapter showing nothing.
			caoGaoList = new ArrayList<CaoGaoXiangTable>();
			mAdapter = new NewDraftboxAdapter(NewDraftBoxActivity.this, caoGaoList);
			caoGaoList = caoGaoDB.queryAll();
			if (!ListUtils.isEmpty(caoGaoList)) {
				// Reversed so the query's last row comes first; every index used later refers to
				// this order.
				Collections.reverse(caoGaoList);
				mAdapter.changeData(caoGaoList);
				mAdapter.notifyDataSetChanged();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}

		headerbar.setOnTitleBarClickListener(this);
		DraftBoxListView.setAdapter(mAdapter);

		super.init(savedInstanceState);
	}

	@Override
	public void onClickLeft(View v) {
		instances = null;
		this.finish();
	}

	@Override
	public void onClickRight(View v) {
	}

	/**
	 * Stores the row, then shows draft_dialog at full width, offset vertically by the display
	 * height. Touching outside the dialog cancels it.
	 */
	public void showDialogs(int i) {
		countitem = i;
		View dialog_view = getLayoutInflater().inflate(
				R.layout.draft_dialog, null);
		dialog = new Dialog(NewDraftBoxActivity.this,
				R.style.transparentFrameWindowStyledraft);
		dialog.setContentView(dialog_view, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		Window window = dialog.getWindow();
		// 设置显示动画
		window.setWindowAnimations(R.style.transparentFrameWindowStyledraft);
		WindowManager.LayoutParams wl = window.getAttributes();
		wl.x = 0;
		wl.y = NewDraftBoxActivity.this.getWindowManager().getDefaultDisplay()
				.getHeight();
		// 以下这两句是为了保证按钮可以水平满屏
		wl.width = ViewGroup.LayoutParams.FILL_PARENT;
		wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;

		// 设置显示位置
		dialog.onWindowAttributesChanged(wl);
		// 设置点击外围解散
		dialog.setCanceledOnTouchOutside(true);
		setListener(dialog_view);
		dialog.show();
	}

	/**
	 * All four buttons share this activity's onClick, which tells them apart by view id.
	 */
	public void setListener(View dialog_view) {
		TextView resendBtn = (TextView) dialog_view
				.findViewById(R.id.resendBtn); // 重发
		TextView editBtn = (TextView) dialog_view.findViewById(R.id.editBtn); // 修改
		TextView deleteBtn = (TextView) dialog_view
				.findViewById(R.id.deleteBtn); // 删除
		TextView cancelBtn = (TextView) dialog_view
				.findViewById(R.id.cancelBtn); // 取消

		resendBtn.setOnClickListener(this);
		editBtn.setOnClickListener(this);
		deleteBtn.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The loading dialog is shown before the post, and isSuccess dismisses it once the result
		// arrives.
		case R.id.resendBtn: // repeat send
			dialog.dismiss();
			loadingDialog.show();
			loadingDialog.settext(getString(R.string.loading));
			mPostCaoGaoMessage.createAndEditLuoji(caoGaoList.get(countitem));
			break;
		case R.id.editBtn: // edit
			// setEdit reads countitem and launches the editor before the dialog is dismissed.
			setEdit();
			dialog.dismiss();
			break;
		case R.id.deleteBtn: // delete
			DeleteItem();
			dialog.dismiss();
			break;
		case R.id.cancelBtn: // cancel
			dialog.dismiss();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		try {
			// Reloads on every return, so drafts changed or sent from the edit screens show up. A
			// null result, or an adapter not yet built, leaves the list as it was.
			caoGaoList = caoGaoDB.queryAll();
			if (caoGaoList != null && mAdapter != null) {
				Collections.reverse(caoGaoList);
				mAdapter.changeData(caoGaoList);
				mAdapter.notifyDataSetChanged();
			}
		} catch (DbException e) {
			e.printStackTrace();
		}

		super.onResume();
	}

	// 删除草稿箱
	public void DeleteItem() {
		// 删除数据库数据
		if (!StringUtils.isEmpty(caoGaoList.get(countitem).getId() + "")) {
			// Deletes the row by id, then removes the same index from the in-memory list so the
			// adapter updates at once.
			try {
				caoGaoDB.deleteData(caoGaoList.get(countitem).getId() + "");
				caoGaoList.remove(countitem);
				mAdapter.notifyDataSetChanged();
			} catch (DbException e) {
				e.printStackTrace();
			}
		}
		try {
			// Reloads and reverses the table so caoGaoList matches the database again, and hands
			// the reloaded list to the adapter.
			caoGaoList = caoGaoDB.queryAll();
			if (caoGaoList != null) {
				Collections.reverse(caoGaoList);

				mAdapter.changeData(caoGaoList);
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Set by both setEdit overloads to the row being edited and read through getItemPosition.
	 */
	public int deletePosition = 0;

	public int getItemPosition() {
		return deletePosition;
	}

	/**
	 * Fills intent for MasterSalveActivity and intentSao for NameCordKingActivity from the draft
	 * at countitem, then starts one of them. Type codes saoyisaoqk, saoyisaolxr and saoyisaokh
	 * open NameCordKingActivity. Any other code, including null, opens MasterSalveActivity.
	 */
	public void setEdit() {
		deletePosition = countitem;
		String prefix = caoGaoList.get(countitem).getXxkId();
		String recordID = caoGaoList.get(countitem).getObjectId();
		String RecordTypeID = caoGaoList.get(countitem).getJiluId();
		String caoGaoJson = caoGaoList.get(countitem).getSaveData();
		String code = caoGaoList.get(countitem).getTypes();
		intent.putExtra("caoGaoJson", caoGaoJson);
		intent.putExtra("caoGaoXiang", "caoGaoXiang");
		intent.putExtra("prefix", prefix);
		intent.putExtra("recordID", recordID);
		intent.putExtra("RecordTypeID", RecordTypeID);
		intentSao.putExtra("saoData", caoGaoList.get(countitem).getSaveData());
		intentSao
				.putExtra("imagepath", caoGaoList.get(countitem).getPhotoPath());
		intentSao.putExtra("codes", caoGaoList.get(countitem).getTypes());
		if ("saoyisaoqk".equals(code) || "saoyisaolxr".equals(code)
				|| "saoyisaokh".equals(code)) {
			startActivity(intentSao);
		} else {
			startActivity(intent);
		}

	}

	/**
	 * Works like setEdit() but for an explicit position, and only when NewCreatDB.isHaveObject
	 * accepts the draft's prefix and record type. Otherwise nothing is started, though
	 * deletePosition has already been updated.
	 */
	public void setEdit(int position) {
		deletePosition = position;
		String prefix = caoGaoList.get(position).getXxkId();
		String recordID = caoGaoList.get(position).getObjectId();
		String RecordTypeID = caoGaoList.get(position).getJiluId();
		String caoGaoJson = caoGaoList.get(position).getSaveData();
		if (new NewCreatDB(mContext).isHaveObject(prefix, RecordTypeID)) {
			intent.putExtra("caoGaoJson", caoGaoJson);
			intent.putExtra("caoGaoXiang", "caoGaoXiang");
			intent.putExtra("prefix", prefix);
			intent.putExtra("recordID", recordID);
			intent.putExtra("RecordTypeID", RecordTypeID);
			intentSao.putExtra("saoData", caoGaoList.get(position).getSaveData());
			intentSao
					.putExtra("imagepath", caoGaoList.get(position).getPhotoPath());
			intentSao.putExtra("codes", caoGaoList.get(position).getTypes());
			String code = caoGaoList.get(position).getTypes();
			if ("saoyisaoqk".equals(code) || "saoyisaolxr".equals(code)
					|| "saoyisaokh".equals(code)) {
				startActivity(intentSao);
			} else {
				startActivity(intent);
			}

		}

	}

	@Override
	public void isSuccess(boolean flag) {
		loadingDialog.dismiss();
		if (flag) {
			try {
				caoGaoDB.deleteData(caoGaoList.get(countitem).getId() + "");
			} catch (DbException e1) {
				e1.printStackTrace();
			}
			try {
				caoGaoList = caoGaoDB.queryAll();
				if (caoGaoList != null) {
					Collections.reverse(caoGaoList);
					mAdapter.changeData(caoGaoList);
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
			mAdapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onBackPressed() {
		instances = null;
		finish();
		super.onBackPressed();
	}
}
