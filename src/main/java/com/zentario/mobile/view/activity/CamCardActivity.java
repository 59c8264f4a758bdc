/*
 * Scans a business card through the CamCard OpenApi and saves the recognized details to the
 * server, either as a lead or as a contact linked to a customer account. onCreate launches
 * capture, onActivityResult receives the vCard, and showResult parses it into vcard and calls
 * save, which builds entities and uploads them from worker threads. Each worker thread reports a
 * status code to the _handle Handler. For the final codes the handler dismisses the progress
 * dialog, shows a message and finishes the activity; INSERT_CONTACT instead starts the contact
 * upload. The fields vcard, contact, kehu and kmg are shared between save, the threads and the
 * handler.
 */
package com.zentario.mobile.view.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.Toast;

import com.zentario.mobile.R;
import com.zentario.mobile.dao.DownLoadCamCardDao;
import com.zentario.mobile.entity.ContactEntity;
import com.zentario.mobile.entity.CustomerEntity;
import com.zentario.mobile.entity.KeHuMessage;
import com.zentario.mobile.entity.LeadEntity;
import com.zentario.mobile.entity.Vcard;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.parser.HandleParser;
import com.zentario.mobile.parser.KeHuParser;
import com.zentario.mobile.parser.ReturnCodeParser;
import com.zentario.mobile.parser.VcfFileParser;
import com.zentario.mobile.service.HandleService;
import com.zentario.mobile.util.DialogUtils;
import com.zentario.mobile.util.Json;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.base.BaseActivity;
import com.intsig.openapilib.OpenApi;
import com.intsig.openapilib.OpenApiParams;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class CamCardActivity extends BaseActivity {

	private Context context;
	/** 识别名片请求码 */
	private static final int REQUEST_CODE_RECOGNIZE = 4097;
	/**
	 * Read from the "leixing" intent extra; save only acts on the values "lead" and "account".
	 */
	private String leixing;
	private ContactEntity contact;
	private KeHuMessage kmg;
	private CustomerEntity kehu;
	/**
	 * The account lookup asks for page pageNUM (1) of pageSize (15) matches, and save uses only
	 * the first returned entry.
	 */
	private int pageSize = 15;
	private int pageNUM = 1;
	private HandleService service;
	private Vcard vcard;
	private ProgressDialog dialog;
	private LeadEntity lead;
	/**
	 * Kept apart from the status codes 0 to -5 that _handle also receives.
	 */
	public static final int INSERT_CONTACT = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Android needs window features requested before any content is set, so this comes ahead
		// of super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		context = this;
		// Capture starts before setUpView, but its result only arrives later in onActivityResult,
		// so dialog and service exist by then.
		testRecognizeCapture();
		setUpView();
	}

	@Override
	public int getLayoutId() {
		return R.layout.camcard;
	}

	/**
	 * Shared OpenApi entry point for the install checks, both recognition calls and the download
	 * link.
	 */
	OpenApi openApi = OpenApi.instance("YOUR_CAMCARD_APP_KEY");
	/**
	 * Anonymous subclass with an instance initializer; it asks for the cropped image and for the
	 * card to be saved.
	 */
	OpenApiParams apiParams = new OpenApiParams() {
		{
			setRecognizeLanguage("");
			setReturnCropImage(true);
			setSaveCard(true);
		}
	};

	/**
	 * Sets up leixing, the HandleService and the progress dialog that save and _handle depend on.
	 */
	private void setUpView() {

		Intent intent = getIntent();
		leixing = intent.getStringExtra("leixing");
		service = new HandleService();
		intent.getStringExtra("result_trimed_image");

		dialog = new ProgressDialog(context);

	}

	/**
	 * Needs vcard already set by showResult. A name that is null, empty or the literal "null" ends
	 * in -5, and so does a card with neither a cell number nor a fax.
	 */
	private void save() {
		lead = new LeadEntity();
		lead.setOwnerid(UserManager.getManager().getUser().userId);
		if (vcard.getFn() != null && !vcard.getFn().equals("null")
				&& !vcard.getFn().equals("")) {
			if (vcard.getTellworkfax() == null && vcard.getTelcell() == null) {
				_handle.sendEmptyMessage(-5);

			} else {
				// All whitespace is stripped, so "Li  Ming\n" becomes "LiMing"; the lead and
				// account branches both use this value.
				String name = replaceBlank(vcard.getFn());

				if (leixing.equals("lead")) {

					lead.setName(name);// 姓名
					// Company is the work ORG up to the first ';', so "Acme Ltd;Sales" gives "Acme
					// Ltd". The text "null" counts as absent, and then the preferred work ORG is
					// used.
					if (vcard.getOrgwork() != null
							&& !vcard.getOrgwork().equals("null")) {
						int a = vcard.getOrgwork().indexOf(";");
						if (a > -1) {
							lead.setCompany(vcard.getOrgwork().substring(0, a));// 公司
						} else {
							lead.setCompany(vcard.getOrgwork());// 公司
						}
					} else if (vcard.getOrgprefwork() != null) {
						int a = vcard.getOrgprefwork().indexOf(";");
						if (a > -1) {
							lead.setCompany(vcard.getOrgprefwork().substring(0, a));// 公司
						} else {
							lead.setCompany(vcard.getOrgprefwork());// 公司
						}
					}
					lead.setEmail(vcard.getEmailwork());// 邮箱
					lead.setPhone(vcard.getTelcell());// 电话
					lead.setDianhua(vcard.getTellwork());// 电话
					lead.setAddress(vcard.getAdrwork());// 地址
					lead.setCreatebyid(UserManager.getManager().getUser().userId);
					lead.setWangzhi(vcard.getUrlwork());// 网站
					lead.setFax(vcard.getTellworkfax());// 传真

					// With no usable title, the preferred work ORG value is stored as the position
					// instead.
					if (vcard.getTitle() != null && !vcard.getTitle().equals("null"))

					{
						lead.setZhiwu(vcard.getTitle());// 职位
					} else {
						lead.setZhiwu(vcard.getOrgprefwork());
					}

					final String leadJson = Json.toJson(lead);
					// The upload runs off the UI thread, and its outcome goes back only through
					// _handle messages.
					new Thread() {
						public void run() {
							try {
								String result = service.insertLead(leadJson, "Lead");
								// Replies are sorted in order: null, "null" or "NetworkError"
								// gives -1, "outTime" gives -3, return code "-2" gives -2,
								// otherwise the JSON "result" flag decides.
								if (result == null
										|| result.equals("null")
										|| result.equals("NetworkError")) {
									_handle.sendEmptyMessage(-1);
								} else {
									if (result.equals("outTime")) {
										_handle.sendEmptyMessage(-3);
									} else {
										String code = ReturnCodeParser
												.getReturnCode(result);
										if (code.equals("-2")) {
											_handle.sendEmptyMessage(-2);
										} else {
											JSONObject json = new JSONObject(
													result);
											// getBoolean throws if "result" is missing or not a
											// boolean; the catch below turns that into -1.
											boolean isresult = json
													.getBoolean("result");
											if (isresult) {
												String id = HandleParser
														.insertLeadInfo(result);
												// Success (0) also needs a non-null id from
												// HandleParser.insertLeadInfo.
												if (id != null) {
													_handle.sendEmptyMessage(0);
												} else {
													_handle.sendEmptyMessage(-1);
												}
											} else {
												_handle.sendEmptyMessage(-1);
											}
										}
									}
								}

							} catch (Exception e) {
								Tools.handle(e);
								_handle.sendEmptyMessage(-1);
							}
						}
					}.start();

				} else if (leixing.equals("account")) {

					// Account flow: build the contact and the customer kehu, search accounts by
					// company name, then create or reuse an account and store its id on the
					// contact before INSERT_CONTACT uploads it.
					contact = new ContactEntity();

					if (vcard.getOrgwork() != null
							&& !vcard.getOrgwork().equals("null")) {
						int semicolonIndex = vcard.getOrgwork().indexOf(";");
						if (semicolonIndex > -1) {
							contact.setKhmcccname(vcard.getOrgwork().substring(0,
									semicolonIndex));
						} else {
							contact.setKhmcccname(vcard.getOrgwork());
						}
					}

					else if (vcard.getOrgprefwork() != null) {
						int semicolonIndex = vcard.getOrgprefwork().indexOf(";");
						if (semicolonIndex > -1) {
							contact.setKhmcccname(vcard.getOrgprefwork()
									.substring(0, semicolonIndex));
						} else {
							contact.setKhmcccname(vcard.getOrgprefwork());
						}
					}

					contact.setName(name);
					// If reading the title throws, the position falls back to an empty string
					// instead of aborting the save.
					try {

						if (vcard.getTitle() != null
								&& !vcard.getTitle().equals("null")) {
							contact.setZhiwu(vcard.getTitle());// 职位
						} else {
							contact.setZhiwu(vcard.getOrgprefwork());
						}
					} catch (Exception e) {
						Tools.handle(e);
						contact.setZhiwu("");// 职位
					}
					contact.setEmail(vcard.getEmailwork());// 邮箱
					contact.setShouji(vcard.getTelcell());// 电话
					contact.setDianhua(vcard.getTellwork());
					contact.setFax(vcard.getTellworkfax());// 传真
					// kehu serves as the search term and is uploaded only when no account matches.
					kehu = new CustomerEntity();

					if (vcard.getOrgwork() != null
							&& !vcard.getOrgwork().equals("null")) {
						int yy = vcard.getOrgwork().indexOf(";");
						if (yy > -1) {
							kehu.setName(vcard.getOrgwork().substring(0, yy));// 客户
						} else {
							kehu.setName(vcard.getOrgwork());// 客户
						}
					}

					else if (vcard.getOrgprefwork() != null) {
						int yy = vcard.getOrgprefwork().indexOf(";");
						if (yy > -1) {
							kehu.setName(vcard.getOrgprefwork().substring(0, yy));// 客户
						} else {
							kehu.setName(vcard.getOrgprefwork());// 客户
						}
					}
					kehu.setDianhua(vcard.getTellwork());// 电话
					kehu.setFax(vcard.getTellworkfax());// 传真
					kehu.setKhdd(vcard.getAdrwork());// 地址
					kehu.setWangzhi(vcard.getUrlwork());// 网址
					try {
						// For "O'Neil" the condition becomes "name like'%O''Neil%' ORDER BY
						// createdate Desc". String.valueOf turns a null name into the text "null".
						String orderBy = "ORDER BY createdate Desc";
						// 单引号转义，防止公司名破坏查询条件
						final String expressions = "name like'%"
								+ String.valueOf(kehu.getName()).replace("'", "''")
								+ "%' " + orderBy;

						// Account search thread; its status replies follow the same order as the
						// lead upload.
						new Thread() {
							public void run() {
								String result = service.getAccount(pageNUM,
										pageSize, expressions);
								if (result == null
										|| result.equals("null")
										|| result.equals("NetworkError")) {
									_handle.sendEmptyMessage(-1);
								} else if (result.equals("outTime")) {
									_handle.sendEmptyMessage(-3);
									System.out.println("result=-3");
								} else {
									String code = ReturnCodeParser
											.getReturnCode(result);
									if (code.equals("-2")) {
										_handle.sendEmptyMessage(-2);
									} else {
										kmg = new KeHuMessage();
										kmg = KeHuParser.getKeHu(result);
										// A parsed reply whose result flag is false gives -4, the
										// query-failed message.
										if (!kmg.isResult()) {
											_handle.sendEmptyMessage(-4);
										} else {
											// No match: a further thread creates the account, and
											// the returned id becomes the contact's khmc.
											if (kmg.getTotalCount() == 0) {// 如果在客户中不存在该公司那么首先保存该公司然后将公司的id传递过去，然后保存联系人
												final String kh = Json
														.toJson(kehu);
												new Thread() {
													public void run() {
														try {
															String result1 = service
																	.insertAccount(kh);
															if (result1 == null
																	|| result1
																			.equals("null")
																	|| result1
																			.equals("NetworkError")) {
																_handle.sendEmptyMessage(-1);
															} else {
																if (result1
																		.equals("outTime")) {
																	_handle.sendEmptyMessage(-3);
																} else {
																	String code = ReturnCodeParser
																			.getReturnCode(result1);
																	if (code.equals("-2")) {
																		_handle.sendEmptyMessage(-2);
																	} else {
																		JSONObject json = new JSONObject(
																				result1);
																		boolean isresult = json
																				.getBoolean("result");
																		if (isresult) {
																			String id = HandleParser
																					.insertLeadInfo(result1);
																			if (id != null) {
																				// khmc must be set before INSERT_CONTACT, because
																				// the handler serializes contact as it stands when
																				// the message is handled.
																				contact.setKhmc(id);
																				_handle.sendEmptyMessage(INSERT_CONTACT);
																			} else {
																				_handle.sendEmptyMessage(-1);
																			}
																		} else {
																			_handle.sendEmptyMessage(-1);
																		}
																	}
																}
															}

														} catch (Exception e) {
															Tools.handle(e);
															_handle.sendEmptyMessage(-1);
														}
													}
												}.start();

											} else {
												// With matches, the first entry of the page is used,
												// which is the newest by createdate.
												contact.setKhmc(kmg.getList()
														.get(0).getId());
												_handle.sendEmptyMessage(INSERT_CONTACT);

											}
										}
									}
								}

							}
						}.start();

					} catch (Exception e) {
						Tools.handle(e);
					}
				}
			}

		} else {
			// Reached when the recognized name is missing or blank.
			_handle.sendEmptyMessage(-5);
		}
	}

	/**
	 * Built with the no-argument constructor while the activity is created on the main thread, so
	 * handleMessage runs on the UI thread. There the dialog and toasts can be touched, whichever
	 * worker sent the message.
	 */
	android.os.Handler _handle = new android.os.Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			// The contact upload needs its own thread because this handler runs on the UI thread;
			// it replies with the same status codes.
			case INSERT_CONTACT:
				new Thread() {
					public void run() {
						try {
							String contactJson = Json.toJson(contact);
							String result = service.insertContact(contactJson);
							if (result == null || result.equals("null")
									|| result.equals("NetworkError")) {
								_handle.sendEmptyMessage(-1);
							} else {
								if (result.equals("outTime")) {
									_handle.sendEmptyMessage(-3);
								} else {
									String code = ReturnCodeParser
											.getReturnCode(result);
									if (code.equals("-2")) {
										_handle.sendEmptyMessage(-2);
									} else {
										JSONObject json = new JSONObject(result);
										boolean isresult = json
												.getBoolean("result");
										if (isresult) {
											String id = HandleParser
													.insertLeadInfo(result);
											if (id != null) {
												_handle.sendEmptyMessage(0);
											} else {
												_handle.sendEmptyMessage(-1);
											}
										} else {
											_handle.sendEmptyMessage(-1);
										}
									}

								}
							}
						} catch (Exception e) {
							Tools.handle(e);
							_handle.sendEmptyMessage(-1);
						}

					}
				}.start();
				break;
			// Each final status dismisses the dialog that showResult opened, shows its message and
			// closes the activity.
			case -1:
				dialog.dismiss();
				Tools.showInfo(CamCardActivity.this, "网络异常,操作失败，请稍后重试");
				finish();
				break;
			case -2:
				dialog.dismiss();
				Tools.showInfo(CamCardActivity.this, "登陆超时,请重新登录");
				finish();
				break;
			case -3:
				dialog.dismiss();
				Tools.showInfo(CamCardActivity.this, "网络超时，请稍后重试");
				finish();
				break;
			case -4:
				dialog.dismiss();
				Tools.showInfo(CamCardActivity.this, "查询失败");
				finish();
				break;
			case 0:
				dialog.dismiss();
				Tools.showInfo(CamCardActivity.this, "保存成功");
				finish();
				break;

			case -5:
				dialog.dismiss();
				Tools.showInfo(CamCardActivity.this, "保存失败，名片信息不完整，请重新扫描~");
				finish();
				break;
			// Any other code is ignored and the activity stays open.
			default:
				break;
			}
		}
	};

	/** 扫描识别名片 */
	private void testRecognizeCapture() {
		// Capture needs CamCard installed and supporting the OpenApi; otherwise tishi offers a
		// download.
		if (openApi.isCamCardInstalled(this)) {
			if (openApi.isExistAppSupportOpenApi(this)) {
				openApi.recognizeCardByCapture(this, REQUEST_CODE_RECOGNIZE,
						apiParams);
			} else {
				String msg = "名片全能名片王不是最新版\n 扫描名片需要安装名片全能王最新版，是否开始免费下载?";
				tishi(msg);
			}
		} else {
			String msg = "尚未安装名片全能名片王最新版\n 扫描名片需要安装名片全能王最新版，是否开始免费下载?";
			tishi(msg);
		}
	}

	/**
	 * Recognizes a saved image instead of a live capture; it checks OpenApi support only and
	 * reports back to the same onActivityResult path.
	 */
	public void testRecognizeImage(String filePath) {
		if (openApi.isExistAppSupportOpenApi(this)) {
			openApi.recognizeCardByImage(this, filePath, REQUEST_CODE_RECOGNIZE,
					apiParams);
		} else {
			String msg = "名片全能名片王不是最新版\n 扫描名片需要安装名片全能王最新版，是否开始免费下载?";
			tishi(msg);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Defaults to 200 when there is no data or no "error-code" extra, so such a non-OK result
		// reaches the generic toast at the end.
		int errorCode = 200;
		if (data != null)
			errorCode = data.getIntExtra("error-code", 200);
		if (resultCode == RESULT_OK) {
			// Only results for REQUEST_CODE_RECOGNIZE start a save; other OK results are ignored.
			if (requestCode == REQUEST_CODE_RECOGNIZE) {
				String vcf = data.getStringExtra("result_vcf");
				String img = data
						.getStringExtra("result_trimed_image");
				showResult(vcf, img);
			}
		} else {
			if (errorCode == 100) {
				Tools.showInfo(context, "device_id错误");
				finish();
			} else if (errorCode == 101) {
				Tools.showInfo(context, "app_id错误");
				finish();
			} else if (errorCode == 102) {
				Tools.showInfo(context, "app_key错误");
				finish();
			} else if (errorCode == 103) {
				Tools.showInfo(context,
						this.getString(R.string.mingpianwang_1));
				finish();
			} else if (errorCode == 104) {
				Tools.showInfo(context, "设备数量超出限制");
				finish();
			} else if (errorCode == 105) {
				Tools.showInfo(context, "名片张数超出限制");
				finish();
			} else if (errorCode == 106) {
				Tools.showInfo(context, "User ID错误");
				finish();
			} else if (errorCode == 300) {
				// Code 300 closes the activity without a message.
				finish();
			} else if (errorCode == 301) {
				Tools.showInfo(context, "识别失败");
				finish();
			} else if (errorCode == 501) {
				Tools.showInfo(context, "版本过低");
				// Code 501 starts the CamCard download and, unlike the other known codes, leaves
				// the activity open.
				new DownLoadCamCardDao().downLoadCamcard(
						openApi.getDownloadLink(), context);
			} else if (errorCode == 511) {
				Tools.showInfo(context, "网络错误");
				finish();
			} else if (errorCode == 516) {
				Tools.showInfo(context, "签名验证错误");
				finish();
			} else if (errorCode == 616) {
				Tools.showInfo(context, "无法获取验证信息");
				finish();
			} else {
				// Unlisted codes show the code and the "error-message" extra but do not finish the
				// activity.
				String errorMsg = data != null ? data
						.getStringExtra("error-message") : null;
				Toast.makeText(
						this,
						"Recognize canceled/failed. + ErrorCode " + errorCode
								+ " ErrorMsg " + errorMsg, Toast.LENGTH_LONG)
						.show();
			}
		}
	}

	/** 显示识别结果 */
	private void showResult(String filePath, String path) {

		// The "result_vcf" extra is parsed into vcard, and the dialog is shown before save starts
		// so the handler's dismiss calls have something to close.
		vcard = VcfFileParser.parseVcard(filePath);
		dialog.show();
		save();
	}

	/**
	 * Shows msg in a CamCard prompt; confirm starts the download from OpenApi's link and cancel
	 * does nothing.
	 */
	protected void tishi(String msg) {

		// This local dialog hides the ProgressDialog field inside this method only.
		DialogUtils dialog = new DialogUtils(context);

		dialog.showCamDialog(context, msg);
		dialog.setOnDoClicktListener(new DialogUtils.OnDoClickListener() {

			@Override
			public void confirm() {
				new DownLoadCamCardDao().downLoadCamcard(
						openApi.getDownloadLink(), context);

			}

			@Override
			public void cancel() {
			}
		});

	}

	/**
	 * Returns "" for null; otherwise removes every space, tab, carriage return and newline, so " a
	 * b\t" gives "ab".
	 */
	public String replaceBlank(String str) {
		String dest = "";
		if (str != null) {
			Pattern p = Pattern.compile("\\s*|\t|\r|\n");
			Matcher m = p.matcher(str);
			dest = m.replaceAll("");
		}
		return dest;
	}

}
