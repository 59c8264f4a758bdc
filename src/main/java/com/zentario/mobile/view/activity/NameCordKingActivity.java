/*
 * Shows the fields recognized from a business-card image, or restored from a saved draft, in
 * editable rows, and saves them to the server either as a lead or as an account plus a contact.
 * init prepares the draft database, the display language, the form contents and the scan-upload
 * flags, and the title bar's right button then drives save. Offline, save only validates and
 * stores a draft. Online, the lead path looks up a default status before inserting the lead, while
 * the account path searches accounts by company name, creates one when none matches, and then
 * inserts the contact. Network calls run on worker threads and report back through handler as
 * integer codes, where 0 means the records exist and INSERT_CONTACT starts the contact insert.
 * ids, allid, iskehuError and the three scan flags are shared between these steps and decide
 * whether a save ends with an image upload in PostPic, a retry dialog or the detail screen.
 */
package com.zentario.mobile.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.NDraftbox;
import com.zentario.mobile.bean.Nsaoyisao;
import com.zentario.mobile.bean.QianKeZhuangTaiBean;
import com.zentario.mobile.db.CaoGaoXiangDB;
import com.zentario.mobile.dialog.BackTrueDialog;
import com.zentario.mobile.dialog.MakeTureDialog;
import com.zentario.mobile.entity.CaoGaoXiangTable;
import com.zentario.mobile.entity.ContactEntity;
import com.zentario.mobile.entity.CustomerEntity;
import com.zentario.mobile.entity.KeHuMessage;
import com.zentario.mobile.entity.LeadEntity;
import com.zentario.mobile.entity.NameCordPostPicEntity;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.parser.HandleParser;
import com.zentario.mobile.parser.KeHuParser;
import com.zentario.mobile.parser.ReturnCodeParser;
import com.zentario.mobile.service.HandleService;
import com.zentario.mobile.util.AnimViewUtils;
import com.zentario.mobile.util.BitmapUtils;
import com.zentario.mobile.util.Json;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.weight.WeakPromptToast;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.DbException;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 名片解析完的信息填写
 * 
 */

@SuppressLint("HandlerLeak")
public class NameCordKingActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener ,View.OnClickListener{
	/**
	 * These view fields are assigned by the binder when ButterKnife.bind runs in onCreate and set
	 * back to null on unbind, so any method that touches them needs the bind to have happened.
	 */
	ImageView topBack;
	ImageView topMore;
	TextView topTitle;
	ImageView nameCordImage;
	RelativeLayout topBarRoutineLayout;

	TextView nameCordNameTv1;
	EditText nameCordNameEd1;
	TextView nameCordNameTv2;
	EditText nameCordNameEd2;
	TextView nameCordZhiwuTv;
	EditText nameCordZhiwuEd;
	TextView nameCordShoujiTv;
	EditText nameCordShoujiEd;
	TextView nameCordCompanyNameTv;
	EditText nameCordCompanyNameEd;
	TextView nameCordCompanyAddressTv;
	EditText nameCordCompanyAddressEd;
	TextView nameCordDianhuaTv;
	EditText nameCordDianhuaEd;
	TextView nameCordFaxTv;
	EditText nameCordFaxEd;
	TextView nameCordEmailTv;
	EditText nameCordEmailEd;
	TextView nameCordWangzhiTv;
	EditText nameCordWangzhiEd;
	TextView nameCordYoubianTv;
	EditText nameCordYoubianEd;
	WeakPromptToast weakPromptToast;
	ZentaRioTitleBar headerbar;
	ImageView gongsibitian;
	/**
	 * Handler code for the contact insert. It is positive, so it cannot clash with the negative
	 * error codes or with the 0 success code.
	 */
	public final static int INSERT_CONTACT = 100;
	/**
	 * Created in initLanuge and filled from the form by both online save paths.
	 */
	private Nsaoyisao caoGaoEntity;
	private ContactEntity contact;
	private CustomerEntity kehu;
	/**
	 * Result of the account search in saveKehu. When a match exists, the id of its first entry
	 * becomes the contact's khmc.
	 */
	private KeHuMessage kmg;
	private LeadEntity lead;
	private HandleService service;
	private NDraftbox draftData;
	private CaoGaoXiangDB caoGaoDB;// 草稿箱数据库
	private CaoGaoXiangTable caoGaoTable;// 草稿箱_线索（联系人与客户）
	private List<CaoGaoXiangTable> deleList;// 需要删除的草稿箱数据
	private String apiNames;// 名称
	private String imagepath;// 拍照图片
	/**
	 * Comma-separated ids sent as relatedIds when the card image is uploaded; for example, an
	 * account id A1 followed by a contact id C1 gives A1,C1. It grows only when the matching scan
	 * flag is "true", and while it is empty, case 0 skips the upload on the account path.
	 */
	private String allid;// 如果是新建联系人+客户的ID
	/**
	 * Id handed to BeauInfoActivity as the web extra. The first record created in a save sets it,
	 * so on the account path a newly created account keeps its id here even after the contact is
	 * inserted.
	 */
	private String ids;
	/**
	 * After getIntentMeg, the draft codes are mapped onto lead or account, the only two values
	 * that online save acts on; any other value makes it do nothing.
	 */
	private String codes;// 类型
	/**
	 * Set true just before the account search and set false once a new account is inserted. The
	 * retry dialog reads it to decide whether to repeat saveKehu or only the contact insert.
	 */
	private boolean iskehuError;// 客户创建是否失败，true失败

	/**
	 * The account search asks for the first page of 15 rows, and only the first row is used.
	 */
	private int pageSize = 15;
	private int pageNUM = 1;
	private ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
	/**
	 * kehuqx false skips account matching and creation, so the contact is inserted with the typed
	 * company name as khmc. contastqx false ends the save after a newly created account without
	 * inserting a contact. Both default to true when the bundle omits them.
	 */
	private boolean kehuqx = true;
	private boolean contastqx = true;
	// 草稿箱的数据
	private String saoData = "";
	MakeTureDialog caogaodialog;
	/**
	 * 权限的控制
	 */
	private String zentario_scan_lead;//线索上传图片权限控制
	/**
	 * Like the lead flag, these hold the text returned by havePostPic and count as enabled only
	 * when equal to "true". They stay null if that request fails or has not answered yet, which
	 * turns off both the image upload and the retry dialog.
	 */
	private String zentario_scan_contact;//联系人上传图片权限控制
	private String zentario_scan_account;//客户上传图片权限控制
	/**
	 * dialog confirms leaving on the back button. backTruedialog is the separate retry dialog used
	 * by showErrorDialog, and case -1 checks whether it is showing before finishing.
	 */
	private BackTrueDialog dialog;// 弹窗

	private BackTrueDialog backTruedialog;// 弹窗

	@Override
	public int getLayoutId() {
		return R.layout.activity_name_cord;
	}

	/**
	 * Order matters here. The draft database objects exist before any save, and initLanuge sets
	 * the locale and the title bar listener before initListener reads localized strings.
	 * getIntentMeg then fills the form, and havePostPic starts the flag request last, showing a
	 * waiting indicator until it answers.
	 */
	@Override
	public void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		caoGaoDB = new CaoGaoXiangDB(this);// 获取数据库
		caoGaoTable = new CaoGaoXiangTable();// 获取表操作对象
		initLanuge();
		getIntentMeg();
		initListener();
		havePostPic();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	private void initLanuge() {
		caoGaoEntity = new Nsaoyisao();
		String language_tag = RunTimeManager.getInstance().getlanguage();
		// Only the tag "en" selects English; any other value, including null, falls through to
		// Simplified Chinese. updateConfiguration changes the shared Resources, so later getString
		// calls in this activity return the chosen language.
		if ("en".equals(language_tag)) {
			// 设置英文
			Resources resources = getResources();// 获得res资源对象
			DisplayMetrics dm = resources.getDisplayMetrics();// 获得设备信息
			Configuration config = resources.getConfiguration();// 获取配置信息
			config.locale = Locale.ENGLISH;
			resources.updateConfiguration(config, dm);
		} else {
			// 设置中文
			Resources resources = getResources();// 获得res资源对象
			DisplayMetrics dm = resources.getDisplayMetrics();// 获得设备信息
			Configuration config = resources.getConfiguration();// 获取配置信息
			config.locale = Locale.SIMPLIFIED_CHINESE;
			resources.updateConfiguration(config, dm);
		}
		// Routes the title bar's left and right clicks to onClickLeft and onClickRight.
		headerbar.setOnTitleBarClickListener(this);
	}

	private void initListener() {
		headerbar.setTitle(getString(R.string.name_cord_title));
		headerbar.setRightText(getString(R.string.save));
	}

	private void getIntentMeg() {
		// The dialogs are built before any request starts, so the handler cases and
		// showErrorDialog can use them.
		backTruedialog=new BackTrueDialog(this, R.style.DialogLoadingTheme);
		dialog = new BackTrueDialog(NameCordKingActivity.this, R.style.DialogLoadingTheme);
		caogaodialog=new MakeTureDialog(NameCordKingActivity.this,R.style.DialogLoadingTheme);
		// 草稿箱传递过来的草稿详情
		saoData = getIntent().getStringExtra("saoData");
		// 名片图片地址
		imagepath = getIntent().getStringExtra("imagepath");
		// 类型
		codes = getIntent().getStringExtra("codes");
		apiNames = getIntent().getStringExtra("apiName");
		// 传递的list
		Bundle bundle = getIntent().getBundleExtra("DATA");
		// A DATA bundle overrides the plain extras read above and supplies the recognized field
		// list. Without it, list stays empty and the label loop below sets nothing.
		if (null != bundle) {
			codes = bundle.getString("codes");
			apiNames = bundle.getString("apiName");
			imagepath = bundle.getString("imagepath");
			kehuqx = bundle.getBoolean("kehuqx", true);
			contastqx = bundle.getBoolean("contastqx", true);
			list = (ArrayList<HashMap<String, String>>) bundle.getSerializable("data");
		}
		/**
		 * 来自于客户的界面的时候显示公司必填
		 */
		if(codes.equals("account") || codes.equals("saoyisaolxr") || codes.equals("saoyisaokh")){
			// The marker is decided from the raw code, before the draft codes are remapped further
			// down, so the account code and both account-side draft codes show it. INVISIBLE keeps
			// its space in the layout.
			gongsibitian.setVisibility(View.VISIBLE);
		}else{
			gongsibitian.setVisibility(View.INVISIBLE);
		}
		service = new HandleService();
		// 显示草稿箱的内容
		if (!"".equals(saoData) && null != saoData) {
			// Every square bracket is removed, including any inside field values, and the object
			// is wrapped under a data key to fit NDraftbox. For example, [{"name00":"Li"}] becomes
			// {"data":{"name00":"Li"}}, which Gson maps to draftData.data.name00.
			saoData = saoData.replace("[", "");
			saoData = saoData.replace("]", "");
			saoData = "{" + "\n" + "    " + "\"data\"" + ":" + saoData + "" + "}";
			draftData = new Gson().fromJson(saoData, NDraftbox.class);
			nameCordNameEd1.setText(draftData.data.name00);
			nameCordNameEd2.setText(draftData.data.name01);
			nameCordZhiwuEd.setText(draftData.data.zhiwu);
			nameCordShoujiEd.setText(draftData.data.shouji);
			nameCordCompanyNameEd.setText(draftData.data.conpanyName);
			nameCordCompanyAddressEd.setText(draftData.data.companyAdress);
			nameCordDianhuaEd.setText(draftData.data.dianhua);
			nameCordFaxEd.setText(draftData.data.fax);
			nameCordEmailEd.setText(draftData.data.email);
			nameCordWangzhiEd.setText(draftData.data.wangzhi);
			nameCordYoubianEd.setText(draftData.data.youbian);
		}
		// Each entry's Name is compared with fixed label strings, and its Val is copied into the
		// matching EditText. This runs after the draft fill, so a recognized value replaces a
		// draft value, and a later entry with the same label replaces an earlier one. Only
		// nameCordNameEd1 receives the name label; nameCordNameEd2 is filled only from a draft.
		for (int i = 0; i < list.size(); i++) {
			HashMap<String, String> map = list.get(i);
			if (map.get("Name").equals("姓名")) {
				nameCordNameEd1.setText(map.get("Val"));
			}
			if (map.get("Name").equals("职务/部门")) {
				nameCordZhiwuEd.setText(map.get("Val"));
			}
			if (map.get("Name").equals("手机")) {
				nameCordShoujiEd.setText(map.get("Val"));
			}
			if (map.get("Name").equals("公司")) {
				nameCordCompanyNameEd.setText(map.get("Val"));
			}
			if (map.get("Name").equals("地址")) {
				nameCordCompanyAddressEd.setText(map.get("Val"));
			}
			if (map.get("Name").equals("电话")) {
				nameCordDianhuaEd.setText(map.get("Val"));
			}
			if (map.get("Name").equals("传真")) {
				nameCordFaxEd.setText(map.get("Val"));
			}
			if (map.get("Name").equals("电子邮箱")) {
				nameCordEmailEd.setText(map.get("Val"));
			}
			if (map.get("Name").equals("网址")) {
				nameCordWangzhiEd.setText(map.get("Val"));
			}
			if (map.get("Name").equals("邮编")) {
				nameCordYoubianEd.setText(map.get("Val"));
			}
		}
		// 如果是来自草稿箱
		if (codes.equals("saoyisaoqk")) {
			// Draft codes are folded into the two save paths here: the lead draft code becomes
			// lead, and both account-side draft codes become account.
			codes = "lead";
		} else if (codes.equals("saoyisaolxr") || codes.equals("saoyisaokh")) {
			codes = "account";
		}
		// The card image is shown only when the path is present and the file still exists.
		if (null != imagepath) {
			File file = new File(imagepath);
			if (file.exists()) {
				Uri uri = Uri.fromFile(file);
				nameCordImage.setImageURI(uri);
			}
		}
	}

	/**
	 * 保存
	 */
	private void save() {
		// 获取名片数据
		lead = new LeadEntity();
		// A fresh LeadEntity is built on every save, even on the account path, so a retried lead
		// insert reuses the one built by the last save.
		lead.setOwnerid(UserManager.getManager().getUser().userId);
		// Offline, nothing is sent. When both nameCordNameEd1 and nameCordShoujiEd have text, the
		// form is stored as a draft row and a dialog then closes the screen; otherwise -6 or -7
		// shows the inline message.
		if (!NetStateUtils.isNetworkConnected(mContext)) {
			String name0 = nameCordNameEd1.getText().toString();
			String name1 = nameCordNameEd2.getText().toString();
			String shouji = nameCordShoujiEd.getText().toString();
			if (name0 != null && name0.length() != 0) {
				if (shouji != null && shouji.length() != 0) {
					// The two name parts are joined with no separator; for example, Li and Lei
					// give LiLei.
					String personName = name0 + name1;
					NDraftbox.Draft draft = new NDraftbox.Draft();
					draft.setPersonName(personName);
					draft.setName00(name0);
					draft.setName01(name1);
					draft.setConpanyName(nameCordCompanyNameEd.getText().toString());
					draft.setEmail(nameCordEmailEd.getText().toString());
					draft.setShouji(nameCordShoujiEd.getText().toString());
					draft.setDianhua(nameCordDianhuaEd.getText().toString());
					draft.setCompanyAdress(nameCordCompanyAddressEd.getText().toString());
					draft.setWangzhi(nameCordWangzhiEd.getText().toString());
					draft.setZhiwu(nameCordZhiwuEd.getText().toString());
					draft.setFax(nameCordFaxEd.getText().toString());
					draft.setYoubian(nameCordYoubianEd.getText().toString());
					draft.typeSmart = "saoyisaoSmart";
					caoGaoTable.setSaveData(Json.toJson(draft));
					caoGaoTable.setPhotoPath(imagepath);
					caoGaoTable.setIsRenwuAndsj("false");
					// The stored type is one of the draft codes that getIntentMeg maps back to
					// lead or account when the draft is reopened here.
					if (codes.equals("lead")) {
						caoGaoTable.setXxkName(getString(R.string.qianzaikehus));
						caoGaoTable.setTypes("saoyisaoqk");
					} else {
						caoGaoTable.setXxkName(getString(R.string.kehus) + getString(R.string.and)
								+ getString(R.string.lianxirens));
						caoGaoTable.setTypes("saoyisaokh");
					}
					// A database error is only printed; the dialog below still appears, and
					// closing it finishes the activity.
					try {
						caoGaoDB.addData(caoGaoTable);
					} catch (DbException e) {
						e.printStackTrace();
					}
					// The waiting indicator shown by onClickRight is hidden here, because this
					// path sends no handler message.
					dismissWainting();
					caogaodialog.show();
					caogaodialog.setTitle(getString(R.string.senderror_savecaogao));
					caogaodialog.setClick(new MakeTureDialog.MakeTure() {
						
						@Override
						public void maketure() {
							finish();
						}
					});
				
				} else {
					handler.sendEmptyMessage(-7);
				}
			} else {
				handler.sendEmptyMessage(-6);
			}

			return;
		}
		// 获取名片数据
		if (codes.equals("lead")) {
			// Lead validation checks nameCordNameEd1 before nameCordShoujiEd, so an empty name
			// reports -6 even when the shouji field is also empty.
			String name0 = nameCordNameEd1.getText().toString();
			String name1 = nameCordNameEd2.getText().toString();
			String shouji = nameCordShoujiEd.getText().toString();
			if (name0 != null && name0.length() != 0) {
				if (shouji != null && shouji.length() != 0) {

				} else {
					handler.sendEmptyMessage(-7);
					return;
				}
			} else {
				handler.sendEmptyMessage(-6);
				return;
			}

			caoGaoEntity.setMyName(name0 + name1);
			caoGaoEntity.setMyCompanyName(nameCordCompanyNameEd.getText().toString());
			caoGaoEntity.setMyEmail(nameCordEmailEd.getText().toString());
			caoGaoEntity.setMyShouji(nameCordShoujiEd.getText().toString());
			caoGaoEntity.setMyDianhua(nameCordDianhuaEd.getText().toString());
			caoGaoEntity.setMyCompanyAdress(nameCordCompanyAddressEd.getText().toString());
			caoGaoEntity.setMyWangzi(nameCordWangzhiEd.getText().toString());
			caoGaoEntity.setMyBumen(nameCordZhiwuEd.getText().toString());
			caoGaoEntity.setMyChuanzhen(nameCordFaxEd.getText().toString());

			lead.setName00(name0);
			lead.setName01(name1);
			lead.setCompany(nameCordCompanyNameEd.getText().toString());
			lead.setEmail(nameCordEmailEd.getText().toString());
			lead.setPhone(nameCordShoujiEd.getText().toString());
			lead.setDianhua(nameCordDianhuaEd.getText().toString());
			lead.setAddress(nameCordCompanyAddressEd.getText().toString());
			lead.setWangzhi(nameCordWangzhiEd.getText().toString());
			lead.setZhiwu(nameCordZhiwuEd.getText().toString());
			lead.setFax(nameCordFaxEd.getText().toString());
			lead.setCreatebyid(UserManager.getManager().getUser().userId);

			// The lead insert is started from this lookup's callbacks, not here.
			getQiankeZhuangtai();
		} else if (codes.equals("account")) {// 联系人+客户

			contact = new ContactEntity();

			String name0 = nameCordNameEd1.getText().toString();
			String name1 = nameCordNameEd2.getText().toString();
			String shouji = nameCordShoujiEd.getText().toString();
			String khmc=nameCordCompanyNameEd.getText().toString();
			
			if (name0 != null && name0.length() != 0) {

			} else {
				handler.sendEmptyMessage(-6);
				return;
			}
			if (shouji != null && shouji.length() != 0) {

			} else {
				handler.sendEmptyMessage(-7);
				return;
			}
			// The account path also needs the company name, since it is both the account search
			// term and the new account's name; an empty value sends -8.
			if (khmc != null && khmc.length() != 0) {

			} else {
				handler.sendEmptyMessage(-8);
				return;
			}
			
			caoGaoEntity.setMyName(name0 + name1);
			caoGaoEntity.setMyCompanyName(nameCordCompanyNameEd.getText().toString());
			caoGaoEntity.setMyEmail(nameCordEmailEd.getText().toString());
			caoGaoEntity.setMyShouji(nameCordShoujiEd.getText().toString());
			caoGaoEntity.setMyDianhua(nameCordDianhuaEd.getText().toString());
			caoGaoEntity.setMyCompanyAdress(nameCordCompanyAddressEd.getText().toString());
			caoGaoEntity.setMyWangzi(nameCordWangzhiEd.getText().toString());
			caoGaoEntity.setMyBumen(nameCordZhiwuEd.getText().toString());
			caoGaoEntity.setMyChuanzhen(nameCordFaxEd.getText().toString());

			contact.setName00(name0);
			contact.setName01(name1);
			contact.setKhmc(khmc);
			contact.setEmail(nameCordEmailEd.getText().toString());
			contact.setShouji(shouji);
			contact.setDianhua(nameCordDianhuaEd.getText().toString());
			contact.setZhiwu(nameCordZhiwuEd.getText().toString());
			contact.setFax(nameCordFaxEd.getText().toString());
			contact.setYjdz(nameCordCompanyAddressEd.getText().toString());

			kehu = new CustomerEntity();
			kehu.setName(nameCordCompanyNameEd.getText().toString());
			kehu.setDianhua(nameCordDianhuaEd.getText().toString());
			kehu.setKddz(nameCordCompanyAddressEd.getText().toString());
			kehu.setWangzhi(nameCordWangzhiEd.getText().toString());
			kehu.setFax(nameCordFaxEd.getText().toString());
			kehu.setEmail(nameCordEmailEd.getText().toString());

			// With kehuqx false, the account step is skipped and khmc still holds the typed
			// company name set above. Otherwise, saveKehu replaces it with the id of a found or
			// newly created account.
			if (!kehuqx) {
				handler.sendEmptyMessage(INSERT_CONTACT);
			} else {
				saveKehu();
			}
		}
	}

	/**
	 * 获取潜客转态
	 */
	private void getQiankeZhuangtai() {
		// The request fields and the codetype literal are sent unchanged, and the list in the
		// answer supplies the lead status.
		Map<String, Object> map = new HashMap<>();
		map.put("serviceName", "queryCountry");
		map.put("binding", RunTimeManager.getInstance().getServerBinding());
		map.put("codetype", "ffe201100003816MteDd");
		CCData.INSTANCE.getCCWSService().getFilter(map).enqueue(new retrofit2.Callback<JsonObject<Object>>() {

			@Override
			public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
				JsonObject<Object> object = response.body();

				// An empty body or an unsuccessful reply returns here without calling saveQianke,
				// so no lead insert follows from this answer.
				if (null == object) {
					return;
				}
				if (!object.isSuccess()) {
					return;
				}

				try {
					QianKeZhuangTaiBean qianKeZhuangTaiBean = JsonUtil.fromJson(object, QianKeZhuangTaiBean.class);

					// The first entry's value is taken as a fallback, and any entry whose
					// isdefaultvalue is "1" overrides it, the last such entry winning. For values
					// a, b and c with defaults 0, 1 and 0, the status is b.
					if (!ListUtils.isEmpty(qianKeZhuangTaiBean.getAddressList())) {
						for (int i = 0; i < qianKeZhuangTaiBean.getAddressList().size(); i++) {
							if (i == 0) {
								lead.setQzkhzt(qianKeZhuangTaiBean.getAddressList().get(i).getCodevalue());
							}
							if ("1".equals(qianKeZhuangTaiBean.getAddressList().get(i).getIsdefaultvalue())) {
								lead.setQzkhzt(qianKeZhuangTaiBean.getAddressList().get(i).getCodevalue());
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Runs even when parsing threw, keeping whatever status was set so far; onFailure
				// below also saves, without a status.
				saveQianke();
			}

			@Override
			public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
				saveQianke();
			}
		});
	}

	private void saveQianke() {
		// The lead is serialized on the calling thread before the worker starts, so the worker
		// sends a snapshot of it.
		final String leadJson = Json.toJson(lead);
		new Thread() {
			@Override
			public void run() {
				try {
					// insertLead blocks, which is why it runs on a worker thread; its results go
					// back only as handler messages.
					String result = service.insertLead(leadJson, apiNames);
					// The service reports transport problems as strings. null, "null" or
					// NetworkError become -1 and outTime becomes -3, while a return code of -2
					// becomes -2 before the JSON is parsed.
					if ("null".equals(result) || null == result || result.equals("NetworkError")) {
						handler.sendEmptyMessage(-1);
					} else if (result.equals("outTime")) {
						handler.sendEmptyMessage(-3);
					} else {
						String returnCode = ReturnCodeParser.getReturnCode(result);
						if ("-2".equals(returnCode)) {
							handler.sendEmptyMessage(-2);
						} else {

							JSONObject object = new JSONObject(result);
							boolean isSucess = object.getBoolean("result");
							if (isSucess) {// 插入
								String  ids = HandleParser.insertLeadInfo(result);
								// A null id sends no message, which leaves the waiting indicator
								// showing.
								if (ids != null) {
									NameCordKingActivity.this.ids=ids;
									NameCordKingActivity.this.allid=ids;
									handler.sendEmptyMessage(0);
								}
							} else {
								// A false result carries the server's returnInfo to case -9, which
								// shows it in the inline toast.
								String ErrorMsg = object.optString("returnInfo");
								Message message = new Message();
								message.what = -9;
								Bundle bundle = new Bundle();
								bundle.putString("ErrorMsg", ErrorMsg);
								message.setData(bundle);
								handler.sendMessage(message);
							}

						}
					}
				} catch (Exception e) {
					// Any exception, such as a reply that is not JSON, sends -9 without text, so
					// only the retry dialog can appear.
					Tools.handle(e);
					handler.sendEmptyMessage(-9);
				}
			}
		}.start();
	}

	// 匹配客户
	private void saveKehu() {
		// The search expression wraps the company name in a like pattern and doubles single
		// quotes: A'B gives name like'%A''B%' ORDER BY createdate Desc, so the newest matching
		// account comes first.
		try {
			// 单引号转义，避免公司名破坏查询条件
			final String expressions = "name like'%" + kehu.getName().replace("'", "''") + "%' ORDER BY createdate Desc";
			iskehuError = true;//用来在创建客户联系人显示提示框的判断
			new Thread() {
				@Override
				public void run() {
					String result;
					// getAccount runs on a worker thread, and the same sentinel strings as in
					// saveQianke map to -1, -3 and -2.
					result = service.getAccount(pageNUM, pageSize, expressions);
					if (result == null || "null".equals(result) || result.equals("NetworkError")) {
						handler.sendEmptyMessage(-1);
					} else if (result.equals("outTime")) {
						handler.sendEmptyMessage(-3);
						System.out.println("result=-3");
					} else {
						String returnCode = ReturnCodeParser.getReturnCode(result);
						if ("-2".equals(returnCode)) {
							handler.sendEmptyMessage(-2);
						} else {
							kmg = new KeHuMessage();
							kmg = KeHuParser.getKeHu(result);
							// A parse result marked unsuccessful sends -4.
							if (!kmg.isResult()) {
								handler.sendEmptyMessage(-4);
								return;
							}
							// When no account matches, one is created from kehu on a further
							// worker thread, and its id then becomes the contact's khmc.
							if (kmg.getTotalCount() == 0) {// 没有匹配的内容
								final String kh = Json.toJson(kehu);
								new Thread() {
									@Override
									public void run() {
										String result ;
										try {
											result = service.insertAccount(kh);
											if ("null".equals(result) || null == result || result.equals("NetworkError")) {
												handler.sendEmptyMessage(-1);
											} else if (result.equals("outTime")) {
												handler.sendEmptyMessage(-3);
											} else {
												String returnCode = ReturnCodeParser.getReturnCode(result);
												String ErrorMsg = ReturnCodeParser.getReturnInfo(result);
												if ("-2".equals(returnCode)) {
													handler.sendEmptyMessage(-2);
												} else {

													// An account counts as created only when returnCode
													// is 1 and result is true; any other return code
													// sends -9 with the server's text.
													if (returnCode.equals("1")) {
														JSONObject object = new JSONObject(result);
														boolean isSucess = object.getBoolean("result");
														if (isSucess) {// 插入
															 String  ids = HandleParser.insertLeadInfo(result);
															if (ids != null) {
															iskehuError = false;//客户创建成功
															NameCordKingActivity.this.ids=ids;
															// allid takes the account id only when the account
															// scan flag is "true", so only then is the image
															// linked to the account.
															if ("true".equals(zentario_scan_account)) {
															NameCordKingActivity.this.allid=ids;
															}
															contact.setKhmc(ids);
															// With contastqx false, the save ends with the
															// account alone; otherwise the contact insert
															// follows on the main thread through handler.
															if (!contastqx) {
																handler.sendEmptyMessage(0);
															} else {
																handler.sendEmptyMessage(INSERT_CONTACT);
															}

														} 
													}else {
														String errorInfo = object.optString("returnInfo");
														Message message = new Message();
														message.what = -9;
														Bundle bundle = new Bundle();
														bundle.putString("ErrorMsg", errorInfo);
														message.setData(bundle);
														handler.sendMessage(message);
													}
													} else {
														Message message = new Message();
														message.what = -9;
														Bundle bundle = new Bundle();
														bundle.putString("ErrorMsg", ErrorMsg);
														message.setData(bundle);
														handler.sendMessage(message);
													}
												}
											}
										} catch (Exception e) {
											// Exceptions here go only to Tools.handle and send no
											// handler message.
											Tools.handle(e);
										}
									}
								}.start();
							} else {
								// An existing account is reused: the id of the first and newest
								// match becomes khmc, and the contact insert starts.
								contact.setKhmc(kmg.getList().get(0).getId());
								handler.sendEmptyMessage(INSERT_CONTACT);
							}
						}
					}
				}

			}.start();

		} catch (Exception e) {
			Tools.handle(e);
		}
	}
	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there.
	 * Worker threads post their results here instead of touching views themselves.
	 */
	Handler handler = new Handler() {

		public void handleMessage(android.os.Message msg) {

			super.handleMessage(msg);
			switch (msg.what) {
			// Codes -1 to -4 end the screen after a toast, except that -1 keeps it open while its
			// retry dialog shows. The retry dialog they request appears only when a scan
			// permission is "true".
			case -1:// 无网络访问
				showErrorDialog(false);//弹出重新发送的对话框
				dismissWainting();
				Tools.showInfo(NameCordKingActivity.this, getString(R.string.name_cord_fail1));
				if (backTruedialog == null || !backTruedialog.isShowing()) {
					finish();
				}
				break;
			case -2:
				showErrorDialog(false);//弹出重新发送的对话框
				dismissWainting();
				Tools.showInfo(NameCordKingActivity.this, getString(R.string.name_cord_fail2));
				finish();
				break;
			case -3:
				showErrorDialog(false);//弹出重新发送的对话框
				dismissWainting();
				Tools.showInfo(NameCordKingActivity.this, getString(R.string.name_cord_fail3));
				finish();
				break;
			case -4:
				showErrorDialog(false);//弹出重新发送的对话框
				dismissWainting();
				Tools.showInfo(NameCordKingActivity.this, getString(R.string.name_cord_fail4));
				finish();
				break;
			case -5:
				showErrorDialog(false);//弹出重新发送的对话框
				dismissWainting();
				Tools.showInfo(NameCordKingActivity.this, getString(R.string.name_cord_fail5));
				finish();
				finish();
				break;
			// Codes -6 to -8 are validation messages. They hide the waiting indicator and show the
			// inline toast, leaving the form open for correction.
			case -6:
				dismissWainting();
				weakPromptToast.setTextTitle(getString(R.string.name_cord_fail6));// 名字不为空判断
				AnimViewUtils.getInstance().appearToast2(weakPromptToast);
				break;
			case -7:
				dismissWainting();
				weakPromptToast.setTextTitle(getString(R.string.name_cord_fail7));// 手机不为空判断
				AnimViewUtils.getInstance().appearToast2(weakPromptToast);
				break;
			case -8:
				dismissWainting();
				weakPromptToast.setTextTitle(getString(R.string.name_cord_fail8));
				AnimViewUtils.getInstance().appearToast2(weakPromptToast);
				break;
			// The retry dialog appears only when the flag for the current path is "true". The
			// server text is shown as well when present, and the screen stays open.
			case -9:
				dismissWainting();
				if (codes.equals("lead")) {
				if ("true".equals(zentario_scan_lead)) {			
				showErrorDialog(false);//弹出重新发送的对话框
				}
				}
				if (codes.equals("account")) {
				if ("true".equals(zentario_scan_account)|| "true".equals(zentario_scan_contact)) {			
				showErrorDialog(false);//弹出重新发送的对话框
				}
				}
				
				// 请求http失败错误提示
				String ErrorMsg = msg.getData().getString("ErrorMsg");
				if (!TextUtils.isEmpty(ErrorMsg)) {
					weakPromptToast.setTextTitle(ErrorMsg);
					AnimViewUtils.getInstance().appearToast2(weakPromptToast);
				}
				break;

			// 0 means the records exist. A lead with its scan flag on, or an account-path save
			// with either scan flag on and a non-empty allid, uploads the card image and leaves
			// the rest to PostPic; every other case opens the detail screen directly.
			case 0:
				if (codes.equals("lead")) {
				if ("true".equals(zentario_scan_lead)) {			
				PostPic();
				return;
				}
				}
				if (codes.equals("account")) {
				if ("true".equals(zentario_scan_account) || "true".equals(zentario_scan_contact)) {	
					if (!TextUtils.isEmpty(allid)) {
						PostPic();
						return;
					}
				}
				}
				Tools.showInfo(NameCordKingActivity.this, getString(R.string.name_cord_save_success));
				// The detail screen gets ids as web, together with fixed values for beau.nameid
				// and callLog; PostPic and the retry dialog open it the same way.
				Intent intent = new Intent(NameCordKingActivity.this, BeauInfoActivity.class);
				intent.putExtra("web",ids);
				intent.putExtra("beau.nameid","contact");
				intent.putExtra("callLog", "home");
				startActivity(intent);
				finish();
				break;
			// The contact insert runs on a new worker thread. contact is serialized there, after
			// saveKehu may have set khmc to an account id.
			case INSERT_CONTACT:
				new Thread() {
					@Override
					public void run() {
						String result = null;
						try {
							String c = Json.toJson(contact); // 将conatct对象转化成json字符串
							result = service.insertContact(c);
							if ("null".equals(result) || null == result || result.equals("NetworkError")) {
								handler.sendEmptyMessage(-1);
							} else if (result.equals("outTime")) {
								handler.sendEmptyMessage(-3);
							} else {
								String returnCode = ReturnCodeParser.getReturnCode(result);
								if ("-2".equals(returnCode)) {
									handler.sendEmptyMessage(-2);
								} else {
									JSONObject object = new JSONObject(result);
									boolean isSucess = object.getBoolean("result");
									String ErrorMsg = ReturnCodeParser.getReturnInfo(result);
									if (isSucess) {// 插入
										 String  ids = HandleParser.insertLeadInfo(result);
										if (ids != null ) {
										// ids keeps an id set earlier in the save, such as a new
										// account's, and takes the contact id only while it is
										// empty.
										if (TextUtils.isEmpty(NameCordKingActivity.this.ids)) {
											NameCordKingActivity.this.ids=ids;
										}
										// With the contact scan flag on, the contact id is
										// appended to allid: an empty allid gives C1, and an
										// account id A1 gives A1,C1.
										if ("true".equals(zentario_scan_contact)) {
											 if (TextUtils.isEmpty(allid)) {
												 allid=ids;
											}else {
												allid=allid+","+ids;
											}
										}
										handler.sendEmptyMessage(0);

										} 
									} else if (!returnCode.equals("1")) {
										// A failed insert whose return code is not 1 reports -9
										// with the server text; a failed insert whose return code
										// is 1 sends nothing.
										Message message = new Message();
										message.what = -9;
										Bundle bundle = new Bundle();
										bundle.putString("ErrorMsg", ErrorMsg);
										message.setData(bundle);
										handler.sendMessage(message);
									}
								}
							}
						} catch (Exception e) {
							Tools.handle(e);
						}
					}
				}.start();

			}

		};
	};




	@Override
	public void onClick(View v) {}

	@Override
	public void onClickLeft(View v) {
		// Leaving asks first: the dialog's right button finishes the activity, and its left button
		// does nothing here.
		dialog.show();
		dialog.setLeftClick(new BackTrueDialog.BackTrue() {

			@Override
			public void rightBt() {
				finish();
			}

			@Override
			public void leftBt() {
			}
		});

	}

	@Override
	public void onClickRight(View v) {
		// The waiting indicator appears before validation runs; validation failures hide it again
		// through handler codes -6 to -8.
		showWainting(getString(R.string.name_cord_saving));

		// 如果是草稿箱
		if (NewDraftBoxActivity.instances != null && nameCordNameEd1.length() != 0
				&& nameCordShoujiEd.length() != 0) {
			// When the draft box is open and both required fields have text, the draft row at its
			// selected position is deleted before the save is tried. The position is used as an
			// index into the result of queryAll, and any error, such as an index out of range, is
			// only printed.
			int position = NewDraftBoxActivity.instances.getItemPosition();
			try {
				deleList = caoGaoDB.queryAll();
				if (deleList != null) {
					caoGaoDB.deleteData(deleList.get(position).getId() + "");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
 		
		 save();
	}
	/**
	 * 获取上传图片权限、
	 */
	private void havePostPic(){
		// The indicator stays until the flag request answers. On success the three scan flags are
		// copied from the reply; on failure they stay null, which turns off the image upload and
		// the retry dialog.
		showWainting(getString(R.string.jiazai_zhuanhuan));
		RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
		params.addBodyParameter("serviceName", "getScanSetup");
		// 入口参数
		params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
		HttpXutil.getHttp(params, new ZentarioXutilCallBack<NameCordPostPicEntity>(NameCordPostPicEntity.class) {

			@Override
			public void handleSuccess(NameCordPostPicEntity t, String json) {
				dismissWainting();
				zentario_scan_account=t.zentario_scan_account;
				zentario_scan_contact=t.zentario_scan_contact;
				zentario_scan_lead=t.zentario_scan_lead;
			}

			@Override
			public void handleFailure(String error) {
				dismissWainting();
			}
		});
		
	}
	/**
	 * 返回POST上传图片
	 */
	private void PostPic() {
		// Multipart request that links the compressed card image to every id in allid through
		// relatedIds.
		RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
		params.setMultipart(true);
		params.addBodyParameter("serviceName", "addScanAttachment");
		// 入口参数
		params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
		params.addBodyParameter("relatedIds", allid);
		params.addBodyParameter("fileData", BitmapUtils.commpressImage(imagepath), "multipart/form-data");
		params.addBodyParameter("fileData", (String) null, "multipart/form-data");
		HttpXutil.sendHttp(params, new org.xutils.common.Callback.ProgressCallback<String>() {

			@Override
			public void onStarted() {

			}

			@Override
			public void onCancelled(org.xutils.common.Callback.CancelledException cex) {

			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				// A transport failure offers the picture retry dialog, whose buttons resend the
				// image or open the detail screen.
				showErrorDialog(true);
				dismissWainting();
			}

			@Override
			public void onFinished() {

			}

			@Override
			public void onLoading(long total, long current, boolean isUploading) {

			}

			@Override
			public void onSuccess(String json) {
				dismissWainting();
				try {
					JSONObject jsonObject = new JSONObject(json);
					boolean result = jsonObject.optBoolean("result", false);
					String returnCode=jsonObject.optString("returnCode"); 
					// Upload success needs result true and returnCode 1. Anything else, including
					// a reply that is not JSON, offers the picture retry dialog.
					if (result && "1".equals(returnCode)) {
						Tools.showInfo(NameCordKingActivity.this, getString(R.string.name_cord_save_success));
						Intent intent = new Intent(NameCordKingActivity.this,BeauInfoActivity.class);
						intent.putExtra("web", ids);
						intent.putExtra("beau.nameid", "contact");
						intent.putExtra("callLog", "home");
						startActivity(intent);
						finish();
					}else{
						showErrorDialog(true);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					showErrorDialog(true);
				}

			}

			@Override
			public void onWaiting() {

			}
		});
	}
	/**
	 * 弹出重新发送的对话框
	 * 
	 */
	private void showErrorDialog(final boolean ispic) {
		//判断是否允许上传名片的权限
		if (codes.equals("lead")) {
			// The dialog appears only when uploads are enabled for the current path: the lead flag
			// on the lead path, or either the account or the contact flag on the account path. Any
			// other code passes this check.
			if (!"true".equals(zentario_scan_lead)) {		
			return;
			}
		}
		if (codes.equals("account")) {
			if (!"true".equals(zentario_scan_account)&& !"true".equals(zentario_scan_contact)) {			
				return;
			}
		}
		if (backTruedialog==null) {
			return;
		}
		backTruedialog.show();
		backTruedialog.setNoTitle();
		// ispic picks the message for a failed picture upload or for a failed record save; both
		// use the same cancel and retry labels.
		if (ispic) {
			backTruedialog.setTitleAndBt(getString(R.string.namecord_picsave_error),
					getString(R.string.namecord_save_error_cancle),
					getString(R.string.namecord_save_error_agian));
		}else {
			backTruedialog.setTitleAndBt(getString(R.string.namecord_save_error),
					getString(R.string.namecord_save_error_cancle),
					getString(R.string.namecord_save_error_agian));
		}
		backTruedialog.setLeftClick(new BackTrueDialog.BackTrue() {
			@Override
			public void rightBt() {
				 // Retry repeats the step that failed. That is the picture upload, the lead insert
				 // with the lead built earlier, saveKehu while no account has been created, or
				 // otherwise the contact insert when the contact flag is on.
				 if (ispic) {
					 PostPic();
				}else {
					if (codes.equals("lead")) { // 潜客
						saveQianke();
					} else if (iskehuError&&("true".equals(zentario_scan_account) || "true".equals(zentario_scan_contact))) {//新建客户失败
						   saveKehu();
					}else if ("true".equals(zentario_scan_contact)){//新建联系人失败
						handler.sendEmptyMessage(INSERT_CONTACT);
			        }
				}
				backTruedialog.dismiss();
			}
			@Override
			public void leftBt() {
				// Cancelling after a failed upload still opens the detail screen, because the
				// records were saved; cancelling after a failed save only closes the dialog.
				if (ispic) {
					Intent intent = new Intent(NameCordKingActivity.this, BeauInfoActivity.class);
					intent.putExtra("web", ids);
					intent.putExtra("beau.nameid", "contact");
					intent.putExtra("callLog", "home");
					startActivity(intent);
					finish();
				}
				backTruedialog.dismiss();
			}
		});

	}
}
