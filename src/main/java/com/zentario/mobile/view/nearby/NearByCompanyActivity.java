/*
 * Shows one company record passed in the launching intent, fills the bound text views from it, and
 * turns the phone, website, address and email rows into actions. onCreate binds the views. init,
 * which reads them, registers for events, builds the right-hand sliding menu and copies fields out
 * of the record, which it keeps in dataBean for onClick. The title bar's notification badge is
 * refreshed from the stored count on each onResume and from each MessageNumX event. The event
 * registration made in init is undone in onDestroy.
 */
package com.zentario.mobile.view.nearby;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.util.DateUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.TianYanEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.SystemUtils;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * 附近公司
 */
public class NearByCompanyActivity extends BaseActivity implements View.OnClickListener, IEventLife ,ZentaRioTitleBar.OnTitleBarClickListener{

	@Bind(R.id.message_num_tz)
	TextView message_num_tz;
	@Bind(R.id.message_num_99)
	TextView message_num_99;

	@Bind(R.id.menu_filter)
	ImageView menuFilter;

	@Bind(R.id.near_by_com_name)
	TextView nearByComName;
	@Bind(R.id.near_by_com_state)
	TextView nearByComState;
	@Bind(R.id.near_by_com_hangye)
	TextView nearByComHangye;

	@Bind(R.id.near_by_com_callphone_tv)
	TextView nearByComCallphoneTv;
	@Bind(R.id.near_by_com_wangzhi_tv)
	TextView nearByComWangzhiTv;
	@Bind(R.id.near_by_com_dizhi_tv)
	TextView nearByComDizhiTv;
	@Bind(R.id.near_by_com_email_tv)
	TextView nearByComEmailTv;

	@Bind(R.id.near_by_com_farenname_tv)
	TextView nearByComFarennameTv;
	@Bind(R.id.near_by_com_ziben_tv)
	TextView nearByComZibenTv;
	@Bind(R.id.near_by_com_datetime_tv)
	TextView nearByComDatetimeTv;

	@Bind(R.id.headerbar)
	ZentaRioTitleBar headerbar;

	/**
	 * Record read from the intent in init; onClick reads it again for the phone, website and
	 * address, so it must be set before any click.
	 */
	private TianYanEntity.DataBean dataBean;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binds the @Bind fields through the generated ViewBinder; init and every handler use
		// those fields, so they depend on this having run first.
		ButterKnife.bind(this);
	}
	/**
	 * Created in initMenu; the filter icon and the title bar's right button both open it, and
	 * either would fail if it were still null.
	 */
	public SlidingMenu menu_R;
	/**
	 * With touch mode NONE the menu cannot be swiped open and opens only from code; it is attached
	 * to the activity content and filled with the right_menu_id layout.
	 */
	private void initMenu(){
		menu_R = new SlidingMenu(this);
		menu_R.setMode(SlidingMenu.RIGHT);
		menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
		menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu_R.setOffsetFadeDegree(0.4f);
		menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
		View view = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
		menu_R.setMenu(view);
	}
	@Bind(R.id.defualt_topbar_back)
	ImageView defualtTopbarBack;
	@Bind(R.id.defualt_topbar_title)
	TextView defualtTopbarTitle;
	@Override
	public void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		initLister();
		initMenu();
		headerbar.setOnTitleBarClickListener(this);
		// Needs a bundle extra 'databundle' that holds a serializable TianYanEntity.DataBean under
		// 'data', with a non-null name, or the calls below throw.
		Bundle bundle = getIntent().getBundleExtra("databundle");
		dataBean = (TianYanEntity.DataBean) bundle.getSerializable("data");

		// Strips highlight tags from the name: for example 'Acme <em>Tech</em> Ltd' becomes 'Acme
		// Tech Ltd'. Any other markup is left in place.
		String replaceAll = dataBean.getName().replaceAll("<em>", "");
		String replaceAll1 = replaceAll.replaceAll("</em>", "");
		nearByComName.setText(replaceAll1);
		nearByComState.setText(dataBean.getRegStatus());
		nearByComHangye.setText(dataBean.getBusinessScope());

		nearByComCallphoneTv.setText(dataBean.getPhone());
		nearByComWangzhiTv.setText(dataBean.getWebsites());
		nearByComDizhiTv.setText(dataBean.getRegLocation());
		nearByComEmailTv.setText(dataBean.getEmails());

		nearByComFarennameTv.setText(dataBean.getLegalPersonName());
		nearByComZibenTv.setText(dataBean.getRegCapital());
		nearByComDatetimeTv.setText(DateUtils.getYYYYMMDDTime(dataBean.getEstiblishTime()));

	}

	private void initLister() {
		register();
		defualtTopbarBack.setOnClickListener(this);
		nearByComCallphoneTv.setOnClickListener(this);
		menuFilter.setOnClickListener(this);
		nearByComWangzhiTv.setOnClickListener(this);
		nearByComDizhiTv.setOnClickListener(this);
		nearByComEmailTv.setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MessageSetNCL();
	}

	/**
	 * Badge rule: for a count of 1 to 99 it passes 1 to setTzView and 0 to setNumView; above 99
	 * the two values are swapped; at zero or below both get 0. For example, 5 gives the first case
	 * and 150 the second. onEventMainThread repeats this rule, so change both together.
	 */
	private void MessageSetNCL() {
		//通知消息数量
		long messageNx = RunTimeManager.getInstance().getMessageNx();
		headerbar.setTzText(messageNx + "");
		if (messageNx > 0) {
			headerbar.setTzView(1);
			headerbar.setNumView(0);
			if (messageNx > 99) {
				headerbar.setTzView(0);
				headerbar.setNumView(1);
			}
		} else {
			headerbar.setTzView(0);
			headerbar.setNumView(0);
		}
	}

	@Override
	public void register() {
		EventEngine.register(this);
	}

	@Override
	public void unRegister() {
		EventEngine.uregister(this);
	}

	/**
	 * Applies the same badge rule as MessageSetNCL, but to the count carried by the event instead
	 * of the stored count.
	 */
	public void onEventMainThread(MessageNumX messageNumX) {
		headerbar.setTzText(messageNumX.messageNumX + "");
		if (messageNumX.messageNumX > 0) {
			headerbar.setTzView(1);
			headerbar.setNumView(0);
			if (messageNumX.messageNumX > 99) {
				headerbar.setTzView(0);
				headerbar.setNumView(1);
			}
		} else {
			headerbar.setTzView(0);
			headerbar.setNumView(0);
		}
	}
	@Override
	public void onClick(View v) {
		// These are separate ifs, not else-if. A clicked view matches at most one branch, and
		// finish does not return, so the later tests still run but find no match.
		if(v==defualtTopbarBack)
			finish();
		// Same steps as onClickRight: each opening swaps a new MenuRightFragment into
		// id_Right_menu_frame and drops the previous instance.
		if(v==menuFilter){
			menu_R.showMenu();
			MenuRightFragment.clearMessage();
			MenuRightFragment rightFragment = new MenuRightFragment();
			getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, rightFragment).commit();
		}
		if(v==nearByComCallphoneTv) {
			String phone = dataBean.getPhone();
			if(phone!=null) {
				// only the first of several ';'-separated numbers is dialled
				int i = phone.indexOf(";");
				// For example '010-1111;010-2222' dials '010-1111'. With no ';' the whole string
				// is used, and a null phone dials nothing.
				String substring = i >= 0 ? phone.substring(0, i) : phone;
				SystemUtils.sendCall(this, substring);
			}
		}
		if(v==nearByComWangzhiTv)
			SystemUtils.startUrl(this,dataBean.getWebsites());
		if(v==nearByComDizhiTv)
			SystemUtils.sendMap(this, 0.0F, 0.0F, dataBean.getRegLocation());
		if(v==nearByComEmailTv){
			// Copies the text shown in the email row, which init set from getEmails. It then
			// passes the inflated copy_toast_layout to ToastUtil with LENGTH_SHORT.
			ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(nearByComEmailTv.getText());

			View inflate = LayoutInflater.from(this).inflate(R.layout.copy_toast_layout, null);
			ToastUtil toastUtil = new ToastUtil(this, inflate, Toast.LENGTH_SHORT);
			toastUtil.show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call made from initLister during init.
		unRegister();
	}

	@Override
	public int getLayoutId() {
		// This layout must hold every id the ViewBinder requires, or binding throws.
		return R.layout.activity_nearby_company;
	}

	//左边按钮
	@Override
	public void onClickLeft(View v) {
		finish();
	}

	//右边按钮
	@Override
	public void onClickRight(View v) {
		menu_R.showMenu();
		MenuRightFragment.clearMessage();
		MenuRightFragment rightFragment = new MenuRightFragment();
		getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, rightFragment).commit();
	}
}
