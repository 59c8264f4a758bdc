/*
 * Runs a two-step password change: init builds PasswordFragment and Password2Fragment, shows the
 * first and registers with the event bus. sendCode checks the user name as an email or a phone
 * number, builds a JSON body and asks LoginPresenter to send a code by SMS or email. The reply is
 * reported to the first fragment through caltime2 with 1, 2 or 3, or shown as a toast.
 * MoveNextStep and MoveNextUp walk currentStep through the fragment list. The type and
 * testPhoneMobile fields set by sendCode are read by getAddJsonData2 and onEventMainThread.
 */
package com.zentario.mobile.view.test;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.LoginCodeBean;
import com.zentario.mobile.dialog.MakeTureDialog;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.presenter.LoginPresenter;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.SystemUtils;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.view.base.BaseFragmentActivity;
import com.zentario.mobile.view.login.LoginNewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PasswordStepActivity extends BaseFragmentActivity implements IEventLife {
	/**
	 * 语系
	 */
	public String mEns = Locale.getDefault().getLanguage();
	/**
	 * Index 0 holds PasswordFragment and index 1 holds Password2Fragment; currentStep indexes this
	 * list.
	 */
	List<Fragment> mStepFragments;
	/**
	 * Only MoveNextStep and MoveNextUp change this. Callers must keep it within 0 to 1, because
	 * List.get throws outside that range.
	 */
	int currentStep = 0;
	private OnSendSMSListener mOnSendSMSListener;
	String verNumber = "";
	String testBinding = "";
	String testPhoneMobile = "";
	String id = "";
	SharedPreferences Vcode;
	MakeTureDialog dialog;

	private LoginPresenter loginPresenter = new LoginPresenter();

	@Override
	public void init(Bundle savedState) {
		super.init(savedState);
		register();
		LoginNewActivity.setInt();
		mStepFragments = new ArrayList<Fragment>();
		// Reads the private "VerificationCode" preferences; verNumber is empty when nothing was
		// stored.
		Vcode = getSharedPreferences("VerificationCode", Context.MODE_PRIVATE);
		verNumber = Vcode.getString("verNumber", "");
		// The first fragment is also kept in its own field so the sendCode callbacks can call
		// caltime2 on it.
		mPasswordFragment = new PasswordFragment();
		mStepFragments.add(mPasswordFragment);
		mStepFragments.add(new Password2Fragment());
		// Only the fragment at currentStep, which is 0 here, is added at start; later steps come
		// in through startFragment.
		getSupportFragmentManager().beginTransaction().add(getContainerId(), mStepFragments.get(currentStep)).commit();
		// sendCode shows its validation messages in this dialog, so init must run before any
		// sendCode call.
		dialog = new MakeTureDialog(this, R.style.DialogLoadingTheme);
	}

	public interface OnSendSMSListener {
		void onSuccess();

		void onFailure();
	}

	public void sendVerSMS(OnSendSMSListener onSendSMSListener) {
		mOnSendSMSListener = onSendSMSListener;
	}

	public void resetSMSListener() {
		mOnSendSMSListener = null;
	}

	/**
	 * For type 1 the body has mobile and countryCode with every "+" removed, so "+86" becomes
	 * "86". For any other type it has loginName. Both carry lang. It returns "" on JSONException
	 * and reads testPhoneMobile, so sendCode sets that field first.
	 */
	private String getAddJsonData2(int type, String code) {
		JSONObject obj = new JSONObject();
		try {
			if (type == 1) {
				obj.put("mobile", testPhoneMobile.toString().trim());
				obj.put("countryCode", code.replace("+", ""));
			} else {
				obj.put("loginName", testPhoneMobile.toString().trim());
			}
			obj.put("lang", RunTimeManager.getInstance().getlanguage());
		} catch (JSONException e) {
			e.printStackTrace();
			return "";
		}
		return obj.toString();
	}

	/**
	 * The value is 1 for a phone number and 2 for an email, and sendCode sets it on every call.
	 */
	int type;

	public boolean isEmail(String email) {
		return SystemUtils.isEmail(email);
	}

	/**
	 * A name containing "@" must pass isEmail; any other name must be non-blank after trimming. On
	 * failure the dialog shows Chinese text when SaveTemporaryData.lanuage is "zw" and English
	 * otherwise, and no request is sent.
	 */
	public void sendCode(final TextView tvCode, final String userName, final String code) {
		testPhoneMobile = userName;
		// contains runs before the isEmpty checks, so a null userName throws NullPointerException.
		if (userName.contains("@")) {
			type = 2;
			if (TextUtils.isEmpty(userName) || !isEmail(userName)) {
				dialog.show();
				if ("zw".equals(SaveTemporaryData.lanuage)) {
					dialog.setTitleAndBt("请输入正确的电子邮箱地址", "确定");
				} else {
					dialog.setTitleAndBt("Please enter the Email", "Confirm");
				}
				return;
			}
		} else {
			type = 1;
			if (TextUtils.isEmpty(userName) || userName.trim().length() < 1) {
				dialog.show();
				if ("zw".equals(SaveTemporaryData.lanuage)) {
					dialog.setTitleAndBt("请输入完整的手机号码", "确定");
				} else {
					dialog.setTitleAndBt("Please enter the telephone number", "Confirm");
				}
				return;
			}
		}

		// Both branches handle the reply the same way and differ only in the presenter call, SMS
		// or email.
		if (type == 1) {
			loginPresenter.sendMessageForChangePassword(getAddJsonData2(type, code), new Callback<JsonObject<Object>>() {
				@Override
				public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
					final JsonObject<Object> jsonObject = response.body();
					// Retrofit gives a null body for an unsuccessful HTTP response, and the method
					// then returns without telling the fragment.
					if (jsonObject == null) {
						return;
					}
					try {
						// On success with both results true, caltime2(1) is called; a bean result
						// of "false" only shows a toast. Return code "10058" calls caltime2(3)
						// before parsing, and any other failure calls caltime2(2) and shows a
						// toast.
						if (jsonObject.isSuccess()) {
							if (jsonObject.getResult()) {
								LoginCodeBean loginCodeBean = (LoginCodeBean) JsonUtil.fromJson(jsonObject.getData(), LoginCodeBean.class);
								if (TextUtils.equals("false", loginCodeBean.getResult())) {
									Toast.makeText(PasswordStepActivity.this, loginCodeBean.getReturnInfo(), Toast.LENGTH_SHORT).show();
								} else {
									if (mPasswordFragment != null) {
										mPasswordFragment.caltime2(1);
									}
								}
							} else {
								Toast.makeText(PasswordStepActivity.this, jsonObject.getReturnInfo(), Toast.LENGTH_SHORT).show();
							}
						} else if (TextUtils.equals("10058", jsonObject.getReturnCode())) {
							if (mPasswordFragment != null) {
								mPasswordFragment.caltime2(3);
							}
							if (jsonObject.getResult()) {
								LoginCodeBean loginCodeBean = (LoginCodeBean) JsonUtil.fromJson(jsonObject.getData(), LoginCodeBean.class);
								if (TextUtils.equals("false", loginCodeBean.getResult())) {
									Toast.makeText(PasswordStepActivity.this, loginCodeBean.getReturnInfo(), Toast.LENGTH_SHORT).show();
								}
							} else {
								Toast.makeText(PasswordStepActivity.this, jsonObject.getReturnInfo(), Toast.LENGTH_SHORT).show();
							}
						} else {
							if (mPasswordFragment != null) {
								mPasswordFragment.caltime2(2);
							}
							Toast.makeText(PasswordStepActivity.this, jsonObject.getReturnInfo(), Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
					// A network failure only shows a generic message, and caltime2 is not called.
					showToast(getString(R.string.myqingqiu));
				}
			});
		} else {
			loginPresenter.sendEmailForChangePassword(getAddJsonData2(type, code), new Callback<JsonObject<Object>>() {
				@Override
				public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
					final JsonObject<Object> jsonObject = response.body();
					if (jsonObject == null) {
						return;
					}
					try {
						if (jsonObject.isSuccess()) {
							if (jsonObject.getResult()) {
								LoginCodeBean loginCodeBean = (LoginCodeBean) JsonUtil.fromJson(jsonObject.getData(), LoginCodeBean.class);
								if (TextUtils.equals("false", loginCodeBean.getResult())) {
									Toast.makeText(PasswordStepActivity.this, loginCodeBean.getReturnInfo(), Toast.LENGTH_SHORT).show();
								} else {
									if (mPasswordFragment != null) {
										mPasswordFragment.caltime2(1);
									}
								}
							} else {
								Toast.makeText(PasswordStepActivity.this, jsonObject.getReturnInfo(), Toast.LENGTH_SHORT).show();
							}
						} else if (TextUtils.equals("10058", jsonObject.getReturnCode())) {
							if (mPasswordFragment != null) {
								mPasswordFragment.caltime2(3);
							}
							if (jsonObject.getResult()) {
								LoginCodeBean loginCodeBean = (LoginCodeBean) JsonUtil.fromJson(jsonObject.getData(), LoginCodeBean.class);
								if (TextUtils.equals("false", loginCodeBean.getResult())) {
									Toast.makeText(PasswordStepActivity.this, loginCodeBean.getReturnInfo(), Toast.LENGTH_SHORT).show();
								}
							} else {
								Toast.makeText(PasswordStepActivity.this, jsonObject.getReturnInfo(), Toast.LENGTH_SHORT).show();
							}
						} else {
							if (mPasswordFragment != null) {
								mPasswordFragment.caltime2(2);
							}
							Toast.makeText(PasswordStepActivity.this, jsonObject.getReturnInfo(), Toast.LENGTH_SHORT).show();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
					showToast(getString(R.string.myqingqiu));
				}
			});
		}
	}


	private PasswordFragment mPasswordFragment = null;

	/**
	 * Events are ignored once currentStep reaches 2. An error event hides the waiting indicator,
	 * and any other event stores the binding from its payload in testBinding.
	 */
	public void onEventMainThread(EventList.LoginAginEvent b) {
		System.out.println("收到消息了" + currentStep);
		if (currentStep >= 2) {
			return;
		}
		if (b.isError()) {
			dismissWainting();
		} else {
			testBinding = b.getData().data.binding;
			switch (type) {
				case 1:
					break;

			}
		}
	}

	public void setToast() {
		View view = LayoutInflater.from(this).inflate(R.layout.toast_white_crying_face, null);
		TextView textView = view.findViewById(R.id.white_crying_face_titles);
		textView.setText(getString(R.string.fail));
		textView.setMaxEms(6);
		ToastUtil toast = new ToastUtil(this, view, Toast.LENGTH_SHORT);
		toast.show();
	}

	/**
	 * The parameter verNumber shadows the field of the same name. It goes into the bundle as
	 * "code", with number as "phone" and type as "type".
	 */
	protected void MoveNextStep(String number, String verNumber, int type) {
		currentStep = currentStep + 1;
		Bundle args = new Bundle();
		args.putInt("type", type);
		args.putString("phone", number);
		args.putString("code", verNumber);
		// currentStep has already been increased, so this shows the next fragment; from step 1 the
		// index becomes 2 and get throws.
		this.startFragment(mStepFragments.get(currentStep), false, args);
	}

	protected void MoveNextUp() {
		currentStep = currentStep - 1;
		// Going back passes null arguments, so the earlier fragment gets no new bundle.
		this.startFragment(mStepFragments.get(currentStep), false, null);
	}

	public void setTestBinding(String testBinding) {
		this.testBinding = testBinding;
	}

	public String getId() {
		return id;
	}

	public String getTestBinding() {
		return testBinding;
	}

	public String getTestPhoneMobile() {
		return testPhoneMobile;
	}

	private String generSMSContentByNumber(String number) {
		return "CloudCC用户体验，验证码：" + number + "，有效时间2分钟，请您尽快完成操作.";
	}

	@Override
	public void register() {
		EventEngine.register(this);
	}

	@Override
	public void unRegister() {
		EventEngine.uregister(this);
	}

	@Override
	protected void onDestroy() {
		// The activity is unregistered before super.onDestroy, so the bus stops sending it events
		// once it is torn down.
		unRegister();
		super.onDestroy();
	}
}
