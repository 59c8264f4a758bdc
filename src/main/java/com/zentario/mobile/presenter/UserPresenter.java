/*
 * Wraps the user engine to fetch the logged-in user's profile and to upload a new avatar,
 * reporting outcomes through event-bus events. Each method creates its event first. When a
 * precondition fails, it sets ok to false, adds a message and posts the event itself. Otherwise it
 * passes the same event into the engine call. UpdateLogo compresses and Base64-encodes the bitmap
 * and sends it with the model's contact fields.
 */
package com.zentario.mobile.presenter;

import android.graphics.Bitmap;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.model.UserModel;
import com.zentario.cloudframe.model.param.UpdateUserParam;
import com.zentario.cloudframe.model.param.UserInfoParam;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.dao.UserEngine;
import com.zentario.mobile.dao.impl.UserEngineImpl;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.util.ImageUtils;

/**
 * @描述: User是UserEngine数据层的装饰器, 为了便于抽出工具方法
 */
public class UserPresenter extends BasePresenter {

	private UserEngine userEngine;

	public UserPresenter(){
		userEngine = new UserEngineImpl();
	}

	/**
	 * 获取当前用户信息
	 */
	public void getUserInfo() {
		EventList.ChatUserInfoEvent event = new EventList.ChatUserInfoEvent();
		// Without a login there is no user id to ask for, so a failure event is posted instead of
		// calling the engine.
		if (!UserManager.getManager().isLogin()) {
			event.setOk(false);
			event.setMessage("未登录,请重新登录！");
			EventEngine.post(event);
			return;
		}
		UserInfoParam param = new UserInfoParam();
		// The request asks for the user's info only, with chatter details turned off.
		param.isReturnChatter = false;
		param.userId = UserManager.getManager().getUser().userId;
		userEngine.getChatUserInfo(param, event);
	}

	/**
	 *  更新用户信息
	 * @param bitmap
	 * @param userModel
	 */
	public void UpdateLogo(Bitmap bitmap, UserModel userModel) {
		EventList.UpdateUserEvent event = new EventList.UpdateUserEvent();
		if (bitmap == null) {
			event.setOk(false);
			event.setMessage("图片不能为空!");
			EventEngine.post(event);
			return;
		}
		// The bitmap is compressed before encoding, and a blank Base64 result ends the call with a
		// failure event.
		bitmap = ImageUtils.yasuoImage(bitmap);
		String imgBase64 = ImageUtils.bitmapToBase64(bitmap);
		if (StringUtils.isBlank(imgBase64)) {
			event.setOk(false);
			event.setMessage("图片压缩失败！");
			EventEngine.post(event);
			return;
		}

		// The model is checked only after the image work, so a null model still costs one
		// compression.
		if (userModel == null) {
			event.setOk(false);
			event.setMessage("参数错误。。");
			EventEngine.post(event);
			return;
		}

		UpdateUserParam param = new UpdateUserParam();
		param.email = userModel.email;
		param.phone = userModel.phone;
		// The model's phone value fills both the phone and mobile fields.
		param.mobile = userModel.phone;
		// About-me, address and title are sent as empty strings rather than taken from the model.
		param.aboutme = "";
		param.address = "";
		param.title = "";
		param.imgStr = imgBase64;
		userEngine.updateUser(param, event);
	}
}
