/*
 * Shows a form for creating a schedule: a title bar with back and save, name and note fields, two
 * switches, start and end time rows, and detail rows revealed on demand. onCreate fills the start
 * and end texts with the current time and routes each clickable row to the single onClick handler,
 * which opens date-time pickers, single-choice lists or the contact chooser. Choices are written
 * straight into the bound TextViews, and the selected list indices are kept in point and
 * repeatpoint so that reopening a list preselects the last pick. Chosen participants come back
 * through onActivityResult, and save sends a request through the engine, closing the screen on
 * success.
 */
package com.zentario.mobile.view.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.mobile.R;
import com.zentario.mobile.dao.impl.CreateNewScheduleEngineImpl;
import com.zentario.mobile.dialog.DatetimePickDialog;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.weight.SlideSwitch;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

/**
 * 创建新日程
 */
public class CreateNewScheduleActivty extends BaseActivity implements
		android.view.View.OnClickListener {

	/**
	 * Request code that onActivityResult matches to recognise the contact chooser's result.
	 */
	private final static int ADDMICROPOST_ACTIVITY_AT = 8001;
	@Bind(R.id.bar_back)
	TextView cancel;
	@Bind(R.id.bar_button_plus)
	TextView save;
	@Bind(R.id.bar_title_text)
	TextView title;
	// 写日程
	@Bind(R.id.write_schedule_name)
	EditText schedule_name;
	// 全天
	@Bind(R.id.schedule_whole_day)
	SlideSwitch whole_day;

	// 开始时间lay
	@Bind(R.id.schedule_starttime_lay)
	LinearLayout starttimelay;
	// 开始时间
	@Bind(R.id.schedule_start_time)
	TextView start_time;
	// 结束时间lay
	@Bind(R.id.schedule_endtime_lay)
	LinearLayout endtime_lay;
	// 结束时间
	@Bind(R.id.schedule_endtime)
	TextView endtime;
	// 仅自己可见
	@Bind(R.id.schedule_private)
	SlideSwitch schedule_private;
	private LayoutInflater inflater = null;
	@Bind(R.id.add_schedule)
	// 加日程
	LinearLayout add_schedule;
	// 日程详情
	@Bind(R.id.show_schedule_detail)
	LinearLayout schedule_detail;
	// 参与人lay
	@Bind(R.id.schedule_participate_man_lay)
	LinearLayout participate_man_lay;
	// 参与人
	@Bind(R.id.schedule_participate_man)
	TextView participate_man;
	// 相关业务lay
	@Bind(R.id.associated_business_lay)
	LinearLayout business_lay;
	// 相关业务
	@Bind(R.id.associated_business)
	TextView business;
	// 设置重复lay
	@Bind(R.id.schedule_set_repeat_lay)
	LinearLayout set_repeat_lay;
	// 设置重复
	@Bind(R.id.schedule_set_repeat)
	TextView set_repeat;
	// 时间提醒lay
	@Bind(R.id.schedule_warn_lay)
	LinearLayout warn_lay;
	// 时间提醒
	@Bind(R.id.schedule_warn)
	TextView warn;
	@SuppressLint("SimpleDateFormat")
	SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
	@SuppressLint("SimpleDateFormat")
	SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
	@Bind(R.id.schedule_note)
	// 备注
	EditText note_lay;
	/**
	 * Shared by all pickers and lists, and replaced on each open. The list handlers dismiss
	 * through this field because their own dialog parameter hides it.
	 */
	private AlertDialog dialog;
	private CreateNewScheduleEngineImpl engine = new CreateNewScheduleEngineImpl();
	/**
	 * Index 3 is preselected in the reminder list on its first open. repeatpoint starts at 0, the
	 * first repeat option.
	 */
	int point = 3;// 提醒时间索引
	int repeatpoint;// 重复索引
	/**
	 * Height in pixels for the reminder list dialog, set in onCreate.
	 */
	private int heith = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The bound views are used right after this call, so they must already be bound when it
		// returns.
		super.onCreate(savedInstanceState);
		title.setText(R.string.create_new_schedule);
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		// Three quarters of the screen height, rounded down by integer division: a 1920-pixel-tall
		// display gives 1920 * 3 / 4 = 1440.
		heith = size.y * 3 / 4;
		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		cancel.setOnClickListener(this);
		save.setOnClickListener(this);
		// 全天
		whole_day.setSelected(false);
		whole_day.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View arg0, boolean arg1) {
			}
		});
		// 仅自己可见
		schedule_private.setSelected(false);
		// 添加日程
		add_schedule.setOnClickListener(this);
		warn_lay.setOnClickListener(this);
		starttimelay.setOnClickListener(this);
		endtime_lay.setOnClickListener(this);
		participate_man_lay.setOnClickListener(this);
		set_repeat_lay.setOnClickListener(this);
		// Both times start at the moment the screen opens, as yyyy-MM-dd HH:mm text. The pickers
		// later receive these same TextViews.
		start_time.setText(formatter1.format(new Date()));
		endtime.setText(formatter1.format(new Date()));
		initdata();
	}

	public void initdata() {

	};

	protected void onDestroy() {
		super.onDestroy();
	};

	@Override
	public int getLayoutId() {
		return R.layout.create_schedule_layout;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bar_button_plus:// 保存数据
			// The wait dialog stays up until the request answers. Success finishes the activity,
			// while failure hides the dialog and leaves the form open so the user can retry.
			showWaitDialog();
			JSONObject json = new JSONObject();
			engine.SaveNewScheduleRequest(json, new ResultCallBack<Object>() {

				@Override
				public void onSuccess(Object json) {
					Toast.makeText(CreateNewScheduleActivty.this, "保存成功，请继续操作！",
							Toast.LENGTH_SHORT).show();
					CreateNewScheduleActivty.this.finish();
				}

				@Override
				public void onFailure(ErrorInfo error) {
					Toast.makeText(CreateNewScheduleActivty.this, "保存失败，请重试！",
							Toast.LENGTH_SHORT).show();
					hideWaitDialog();
				}
			});

			break;
		case R.id.bar_back:// 取消
			finish();
			break;
		case R.id.schedule_starttime_lay:// 开始时间
			// The picker receives the current value of the dialog field, which is null on the
			// first open, together with the target TextView. The dialog it builds then replaces
			// the field.
			dialog = new DatetimePickDialog(this, "请选择时间日期", start_time,
					dialog, inflater).ShowDatetimeDialog();
			dialog.show();

			break;
		case R.id.schedule_endtime_lay:// 结束时间
			dialog = new DatetimePickDialog(this, "请选择时间日期", endtime, dialog,
					inflater).ShowDatetimeDialog();
			dialog.show();

			break;
		case R.id.add_schedule:// 加日程
			// Reveals the detail block and hides the row that revealed it, so this can happen only
			// once per screen.
			schedule_detail.setVisibility(View.VISIBLE);
			add_schedule.setVisibility(View.GONE);
			break;
		case R.id.schedule_participate_man_lay:// 设置参与人

			Intent intent = new Intent(CreateNewScheduleActivty.this,
					ChoiceContactActivity.class);
			// The chosen names and ids come back in onActivityResult under this request code.
			startActivityForResult(intent, ADDMICROPOST_ACTIVITY_AT);
			break;
		case R.id.schedule_set_repeat_lay:// 设置重复
			final String[] reoeatArr = getResources().getStringArray(
					R.array.array_set_repeat);
			// show() returns the dialog, so the field holds the visible list and its item handler
			// can dismiss it.
			dialog = new AlertDialog.Builder(CreateNewScheduleActivty.this)
					.setTitle("设置重复")
					.setSingleChoiceItems(reoeatArr, repeatpoint,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									set_repeat.setText(reoeatArr[which]);
									// Stored so that the next open preselects this option.
									repeatpoint = which;
									CreateNewScheduleActivty.this.dialog.dismiss();
								}
							}).show();
			// Width and height both wrap the content here, unlike the reminder list, whose height
			// is set to heith.
			dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT);

			break;
		case R.id.schedule_warn_lay:// 时间提醒
			final String[] descArr = getResources().getStringArray(
					R.array.array_time_warn);
			dialog = new AlertDialog.Builder(CreateNewScheduleActivty.this)
					.setTitle("请选择提醒时间")
					.setSingleChoiceItems(descArr, point,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									warn.setText(descArr[which]);
									point = which;
									CreateNewScheduleActivty.this.dialog.dismiss();
								}
							}).show();
			// Height is set to the precomputed three-quarter screen value instead of wrapping,
			// while the width still wraps. Control then runs into default, which only breaks.
			dialog.getWindow().setLayout(LinearLayout.LayoutParams.WRAP_CONTENT,
					this.heith);
		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case ADDMICROPOST_ACTIVITY_AT:
			// On RESULT_OK, the extras name and id carry the chosen participants. The names are
			// shown as text, and the ids are kept on the same view as its tag.
			if (resultCode == RESULT_OK) {
				String b = data.getStringExtra("name");
				String aid = data.getStringExtra("id");
				b.split(",");
				participate_man.setText(b);
				participate_man.setTag(aid);
				System.out.println("a=" + b + ",aid=" + aid);
			}
			break;

		default:
			break;
		}
	}
}
