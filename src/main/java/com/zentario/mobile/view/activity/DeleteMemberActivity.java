/*
 * Lets the user tick members of a chat group and remove them from it. On start it reads the group
 * id and role from the launching Intent, loads the group's members from the server, gives each one
 * a sort letter from the pinyin of its name, sorts the list and hands it to the adapter. Each tick
 * rebuilds the list of checked members, which turns the title bar's right button on or off.
 * Confirming in a dialog posts the checked ids as one comma-joined string and closes the screen on
 * success. The search box narrows the shown rows by name or pinyin.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilListCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.DensityUtils;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.DeleteMemberAdapter;
import com.zentario.mobile.dialog.BackTrueDialog;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.entity.MemberEntity;
import com.zentario.mobile.entity.User;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.CharacterParser;
import com.zentario.mobile.util.PinyinComparator2;
import com.zentario.mobile.util.PinyinUtils;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.weight.CustomListView;
import com.zentario.mobile.weight.LoadingView;
import com.zentario.mobile.weight.SideBar;
import com.zentario.mobile.widget.ZentaRioTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.xutils.http.RequestParams;

public class DeleteMemberActivity extends BaseActivity implements
		ZentaRioTitleBar.OnTitleBarClickListener {
	private FrameLayout frame;
	private String mEns = RunTimeManager.getInstance().getlanguage();
	private ImageView finish, set;

	CallLogLoadingDialog callLogLoadingDialogx;

	private LoadingView mLoadingView;
	private TextView no_contaxt, title;
	private ImageView no_network;
	private LinearLayout contaxt_bg;

	private TextView dialog;
	private SideBar sideBar;
	private EditText mClearEditText;
	private ImageView addMemberEditclean;
	private TextView addMemberSearch;

	private Map<String, User> callRecords;

	public CustomListView sortListView;
	public DeleteMemberAdapter adapter;

	private CharacterParser characterParser;
	/**
	 * All members loaded for the group. handleSuccess replaces the reference, so the adapter only
	 * sees the new list through updateListView.
	 */
	private List<MemberEntity> SourceDateList;
	/**
	 * Members currently ticked, rebuilt on every tick change. Its ids are sent by DeleteMember,
	 * and its size appears in the success toast.
	 */
	private List<MemberEntity> SaveSourceDateList;

	private PinyinComparator2 pinyinComparator;
	private StringBuilder sb = new StringBuilder();

	private String groupid;
	BackTrueDialog backTrueDialog;
	/**
	 * X positions of the last touch-down and touch-up, used by the swipe-back check in
	 * dispatchTouchEvent.
	 */
	private float dx, ux;
	ZentaRioTitleBar headerbar;

	private String userRole;

	@Override
	public int getLayoutId() {
		return R.layout.chat_contaxt4;
	}

	@Override
	public void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		groupid = getIntent().getStringExtra("GROUPID");
		userRole = getIntent().getStringExtra("userRole");
		// setupView must run first, because initData and addListener use the views, the adapter
		// and the lists it creates.
		setupView();
		initData();
		addListener();
	}

	// （右滑返回）
	@Override
	public boolean dispatchTouchEvent(final MotionEvent event) {

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			dx = event.getX();
			break;
		case MotionEvent.ACTION_UP:

			ux = event.getX();

			// Horizontal distance of the swipe. On a 1080-pixel-wide screen, a down at 100 and an
			// up at 700 gives 600, which is more than 540, so the screen closes. An up at 500
			// gives only 400, so nothing happens.
			final int x = (int) (ux - dx);

			if (x > DensityUtils.getScreenWidth(mContext) / 2f && ux > dx) {
				finish();
				overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);
			}
			break;
		default:
			break;
		}
		// The event is passed on in every case, so rows and buttons still get their touches, even
		// on a swipe that closes the screen.
		return super.dispatchTouchEvent(event);

	}

	@Override
	protected void onDestroy() {
		try {
			// Clears the app-wide contactmap before the activity is torn down. Any exception is
			// passed to Tools.handle instead of escaping.
			AppContext.getInstance().contactmap.clear();
			super.onDestroy();
		} catch (Exception e) {
			Tools.handle(e);
		}
	}

	private void addListener() {

		mClearEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// The list is filtered again on every keystroke, including deletions.
				filterData(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Shows the clear icon while there is text, and the search label when the box is
				// empty.
				if (mClearEditText.getText().toString().length() > 0) {

					addMemberEditclean.setVisibility(View.VISIBLE);
					addMemberSearch.setVisibility(View.GONE);
				} else {
					addMemberEditclean.setVisibility(View.GONE);
					addMemberSearch.setVisibility(View.VISIBLE);
				}
			}
		});

		addMemberEditclean.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Setting empty text fires the watcher, which filters with an empty string and so
				// brings back the full member list.
				mClearEditText.setText("");
				addMemberEditclean.setVisibility(View.GONE);
				addMemberSearch.setVisibility(View.VISIBLE);

			}
		});

		finish.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				// Returns RESULT_OK to the caller, with the builder's current contents under the
				// "name" extra.
				intent.putExtra("name", sb.toString());
				DeleteMemberActivity.this.setResult(RESULT_OK, intent);
				finish();
			}
		});

		// Setting a click listener makes the frame clickable, so taps on it are used up here and
		// do not reach the views beneath it.
		frame.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		set.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		sideBar
				.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

					@Override
					public void onTouchingLetterChanged(String s) {

						// A position of -1 means no row has that letter, and the list stays where
						// it is.
						int position = adapter.getPositionForSection(s
								.charAt(0));
						if (position != -1) {
							sortListView.setSelection(position);
						}

					}
				});

		sortListView
				.setOnRefreshListener(new CustomListView.OnRefreshListener() {
					@Override
					public void onRefresh() {
						// Pull-to-refresh ends at once and does not reload the members.
						sortListView.onRefreshComplete();
					}
				});
	}

	private void setupView() {
		frame = (FrameLayout) findViewById(R.id.frame);
		headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
		// The right button starts greyed out and disabled, because nothing is ticked yet.
		headerbar.setRightUnClick(
				getResources().getDrawable(R.drawable.yuntie_fasong_false),
				false);
		headerbar.setTitle(getString(R.string.delete_member));
		headerbar.setOnTitleBarClickListener(this);

		finish = (ImageView) findViewById(R.id.finish);
		set = (ImageView) findViewById(R.id.chatcontact_menubtn);
		set.setImageResource(R.drawable.fujin_back);
		no_contaxt = (TextView) findViewById(R.id.empty_contaxt);
		no_network = (ImageView) findViewById(R.id.contaxt_no_work);
		contaxt_bg = (LinearLayout) findViewById(R.id.contaxt_bg);
		mLoadingView = (LoadingView) findViewById(R.id.contactloading);

		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialog = (TextView) findViewById(R.id.dialog);
		sortListView = (CustomListView) findViewById(R.id.chat_contaxt_list);

		mClearEditText = (EditText) findViewById(R.id.add_member_edittext);
		addMemberSearch = (TextView) findViewById(R.id.add_member_search);
		addMemberEditclean = (ImageView) findViewById(R.id.add_member_editclean);

		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator2();
		SourceDateList = new ArrayList<MemberEntity>();
		SaveSourceDateList = new ArrayList<MemberEntity>();
		backTrueDialog = new BackTrueDialog(this, R.style.DialogLoadingTheme);
		// The adapter starts with the empty list; real data arrives later through updateListView.
		adapter = new DeleteMemberAdapter(this, SourceDateList, userRole);
		adapter.setListener(new DeleteMemberAdapter.DeleteMembercheck() {

			@Override
			public void checkmemberdelete(String id, boolean ischeck) {
				// The checked list is rebuilt from the full member list, not the filtered one, so
				// ticks on rows hidden by the search are kept. Every entry whose id matches gets
				// the new state. For example, ticking id 5 while 3 is already ticked leaves the
				// list holding 3 and 5.
				SaveSourceDateList.clear();
				for (MemberEntity memberEntity : SourceDateList) {
					if (id.equals(memberEntity.id)) {
						memberEntity.ischeck = ischeck;
					}
					if (memberEntity.ischeck) {
						SaveSourceDateList.add(memberEntity);
					}

				}
				// Nothing ticked gives the grey icon and a disabled button. Anything ticked gives
				// the active icon.
				if (ListUtils.isEmpty(SaveSourceDateList)) {
					headerbar.setRightUnClick(getResources().getDrawable(
							R.drawable.yuntie_fasong_false), false);
				} else {
					headerbar.setRightUnClick(getResources().getDrawable(
							R.drawable.icon_right_right), true);
				}
			}
		});

		sortListView.setAdapter(adapter);

	}

	private void noData() {
		// The empty-state view is shown only when no members are loaded.
		if (SourceDateList.size() == 0) {
			frame.setVisibility(View.VISIBLE);
			no_contaxt.setVisibility(View.VISIBLE);
			no_network.setVisibility(View.GONE);
			contaxt_bg.setVisibility(View.GONE);
		}
	}

	private void noNetWork() {
		// The network-error view is also shown only when the list is empty, so members that were
		// already loaded stay visible.
		if (SourceDateList.size() == 0) {
			frame.setVisibility(View.VISIBLE);
			no_contaxt.setVisibility(View.GONE);
			no_network.setVisibility(View.VISIBLE);
			contaxt_bg.setVisibility(View.GONE);
		}
	}

	public void initData() {
		sideBar.setTextView(dialog);
		// The loading dialog opened here is closed in both the success and failure callbacks of
		// getMember.
		showDialogTy(getString(R.string.loading));
		getMember();
	}

	protected void showDialogTy(String message) {

		// A new dialog is created on each call. dismissWainting sets the field back to null, so
		// calling it a second time does nothing.
		callLogLoadingDialogx = new CallLogLoadingDialog(this,
				R.style.DialogLoadingTheme);

		callLogLoadingDialogx.show();
		callLogLoadingDialogx.settext(message);
	}

	@Override
	protected void dismissWainting() {
		if (callLogLoadingDialogx != null) {
			callLogLoadingDialogx.dismiss();
			callLogLoadingDialogx = null;
		}

	}

	private void getMember() {
		RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
		params.addBodyParameter("binding", RunTimeManager.getInstance()
				.getServerBinding());
		params.addBodyParameter("serviceName", "getChatterGroupUsers");
		params.addBodyParameter("groupId", groupid);
		HttpXutil.postHttp(params, new ZentarioXutilListCallBack<MemberEntity>(
				MemberEntity.class) {

			@Override
			public void handleSuccess(List<MemberEntity> list, String msg) {

				dismissWainting();

				SourceDateList = list;
				// Sort letters are filled in before the sort and before the adapter sees the list.
				filledData();
				Collections.sort(SourceDateList, pinyinComparator);
				adapter.updateListView(SourceDateList);
				// The list container is shown and the frame hidden. noData then shows the frame
				// again if the server sent no members.
				contaxt_bg.setVisibility(View.VISIBLE);
				frame.setVisibility(View.GONE);
				sortListView.setCanRefresh(true);
				sortListView.onRefreshComplete();
				noData();

			}

			@Override
			public void handleFailure(String msg) {

				dismissWainting();

				// Refresh is allowed again after a failure as well as after a success.
				sortListView.setCanRefresh(true);
				noNetWork();
				sortListView.onRefreshComplete();
			}

		});
	}

	private void filledData() {
		// Names that are null, blank or the text "null" are skipped and keep whatever sortLetters
		// they had. For every other name, the first letter of its pinyin is uppercased: a pinyin
		// starting with "z" gives "Z", and one starting with a digit gives "#".
		for (int i = 0; i < SourceDateList.size(); i++) {
			String name = SourceDateList.get(i).name;
			if (null != name && !name.trim().equals("")
					&& !name.trim().equals("null")) {
				String pinyin = PinyinUtils.getPingYin(name);
				String sortString = pinyin.substring(0, 1).toUpperCase();
				if (sortString.matches("[A-Z]")) {
					SourceDateList.get(i).sortLetters = sortString.toUpperCase();
				} else {
					SourceDateList.get(i).sortLetters = "#";
				}

			}
		}
	}

	private void filterData(String filterStr) {
		List<MemberEntity> filterDateList = new ArrayList<MemberEntity>();

		// An empty filter passes on the source list itself, so the sort below reorders
		// SourceDateList in place.
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = SourceDateList;
		} else {
			filterDateList.clear();
			for (MemberEntity sortModel : SourceDateList) {
				String name = sortModel.name;
				if (name == null) {
					continue;
				}
				// A row matches if its lowercased name contains the lowercased filter, or if its
				// pinyin spelling starts with the filter exactly as typed. Rows whose name is null
				// never match.
				if (name.toLowerCase().contains(filterStr.toLowerCase())
						|| characterParser.getSelling(name).startsWith(
								filterStr)) {
					filterDateList.add(sortModel);
				}
			}
		}

		Collections.sort(filterDateList, pinyinComparator);
		adapter.updateListView(filterDateList);
	}

	@Override
	public void onClickLeft(View v) {
		this.finish();

	}

	@Override
	public void onClickRight(View v) {

		// The dialog is shown first and its title and button text are set afterwards.
		backTrueDialog.show();
		backTrueDialog.setNoTitle();
		backTrueDialog.setTextTitle(getString(R.string.isor_dlete_member));
		backTrueDialog.SetTureText(getString(R.string.delete));
		// Only the confirm button acts. The other callback is empty.
		backTrueDialog.setLeftClick(new BackTrueDialog.BackTrue() {

			@Override
			public void rightBt() {
				// Hides the right icon before the request starts, so the user cannot send a second
				// delete while one is running.
				headerbar.initAnimation();
				headerbar.setRightImageGone();
				DeleteMember();
				backTrueDialog.dismiss();
			}

			@Override
			public void leftBt() {

			}

		});
	}

	private void DeleteMember() {
		// The title bar animation runs until either callback calls clearAnim.
		headerbar.startAnim();
		RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
		params.addBodyParameter("binding", RunTimeManager.getInstance()
				.getServerBinding());
		params.addBodyParameter("serviceName", "removeChatterGroupMembers");
		params.addBodyParameter("groupid", groupid);
		// The group key here is "groupid", while getMember sends "groupId".
		params.addBodyParameter("userids", getUserData());
		HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(
				String.class) {

			@Override
			public void handleSuccess(String s, String msg) {
				// On success a green toast shows how many members were ticked, and the screen
				// closes without setting a result.
				headerbar.clearAnim();
				final View layout = LayoutInflater.from(
						DeleteMemberActivity.this).inflate(
						R.layout.toast_green_and_red, null);
				// 设置toast相关信息
				TextView message = (TextView) layout.findViewById(R.id.message);
				message.setBackgroundResource(R.drawable.toast_hint_beau);
				message.setText(String.format(
						getString(R.string.delete_member_success),
						SaveSourceDateList.size()));
				new ToastUtil(DeleteMemberActivity.this, layout,
						Toast.LENGTH_SHORT).Indefinite(DeleteMemberActivity.this, "",
						3000).show(55, DeleteMemberActivity.this);

				DeleteMemberActivity.this.finish();
			}

			@Override
			public void handleFailure(String s) {
				headerbar.clearAnim();
				// On failure the right button is turned back on, so the user can try again with
				// the same ticks.
				headerbar
						.setRightUnClick(
								getResources().getDrawable(
										R.drawable.icon_right_right), true);
				final View layout = LayoutInflater.from(
						DeleteMemberActivity.this).inflate(
						R.layout.toast_green_and_red, null);
				// 设置toast相关信息
				TextView message = (TextView) layout.findViewById(R.id.message);
				message.setBackgroundResource(R.drawable.toast_hint_red);
				message.setText(R.string.delete_member_fail);
				new ToastUtil(DeleteMemberActivity.this, layout,
						Toast.LENGTH_SHORT).Indefinite(DeleteMemberActivity.this, "",
						3000).show(55, DeleteMemberActivity.this);

			}

		});

	}

	/**
	 * Each id is followed by a comma, trailing one included: ids 7 and 9 give "7,9,". An empty
	 * checked list gives an empty string.
	 */
	private String getUserData() {
		StringBuffer data = new StringBuffer();
		for (MemberEntity info : SaveSourceDateList) {
			data.append(info.id + ",");
		}
		return data.toString();
	}
}
