/*
 * Groups nested event classes, most of them a DataEvent bound to one payload type. EventBus
 * delivers by event class and, by default, to subscribers of its supertypes too, so the class is
 * what tells events apart where payloads match. UpdateUserEvent, PushRegisterEvent and
 * PushCancleEvent all carry BaseNetModel; DynamicEvent and DynamicSingleEvent carry DynamicPopj;
 * the like, delete and login pairs also share one payload type each.
 */
package com.zentario.cloudframe.bus;

import com.zentario.cloudframe.net.model.AppGetUrlModel;
import com.zentario.cloudframe.net.model.BaseNetModel;
import com.zentario.cloudframe.net.model.ChatUserPopj;
import com.zentario.cloudframe.net.model.DynamicPopj;
import com.zentario.cloudframe.net.model.LoginRequestModel;
import com.zentario.cloudframe.net.model.MenuPopj;
import com.zentario.cloudframe.net.model.dynamic.PopjModelList;
import com.zentario.mobile.entity.home.LoginInfoEntity;

public class EventList
{
	// 消息登录刷新模块
	public static class LoginEvent extends
			DataEvent<LoginRequestModel>
	{

	}

	// 消息菜单填充
	public static class MenuFillEvent extends
			DataEvent<MenuPopj>
	{

	}

	// 动态模块
	@Deprecated
	public static class DynamicEvent extends
			DataEvent<DynamicPopj>
	{
		/**
		 * An extra string on top of the payload; it starts empty, not null.
		 */
		public String type = "";
	}

	// 动态单独刷新
	public static class DynamicSingleEvent extends
			DataEvent<DynamicPopj>
	{

	}

	// 获取聊天用户id，区分Master
	public static class ChatUserInfoEvent extends
			DataEvent<ChatUserPopj>
	{

	}

	// 来自内网和公网地址的判断
	public static class ServerUrlEvent extends
			DataEvent<AppGetUrlModel>
	{

	}

	// 修改用户名事件
	public static class UpdateUserEvent extends
			DataEvent<BaseNetModel>
	{

	}

	// PUSH 注册
	public static class PushRegisterEvent extends
			DataEvent<BaseNetModel>
	{

	}

	// 注销推送
	public static class PushCancleEvent extends
			DataEvent<BaseNetModel>
	{

	}

	/**
	 * Has no payload type, unlike its neighbours; posting it signals by class alone.
	 */
	public static class PushBindEvent extends BaseEvent
	{

	}

	// 点赞动态
	public static class LikeDynamicEvent extends
			DataEvent<PopjModelList.LikePopj>
	{

	}

	// 点赞评论
	public static class LikeCommentEvent extends
			DataEvent<PopjModelList.LikePopj>
	{

	}

	/**
	 * Shares DeletePopj with DeleteCommentEvent, so only the class tells subscribers whether a
	 * dynamic or a comment was deleted.
	 */
	public static class DeleteDynamicEvent extends
			DataEvent<PopjModelList.DeletePopj>
	{

	}

	/**
	 * Subscribers to this class do not receive DeleteDynamicEvent, though both carry DeletePopj.
	 */
	public static class DeleteCommentEvent extends
			DataEvent<PopjModelList.DeletePopj>
	{

	}

	// 投票
	public static class VoteDynamicEvent extends
			DataEvent<PopjModelList.VotePopj>
	{

	}

	// 收藏
	public static class FavotiteDynamicEvent extends
			DataEvent<PopjModelList.FavoritePopj>
	{

	}

	/**
	 * 保持后台运行情况下，登录过期后，通知主界面跳转到登录的事件
	 * 
	 */
	public static class LoginAginEvent extends DataEvent<LoginInfoEntity>
	{

	}

	/**
	 * 登录后通知更新
	 * 
	 */
	public static class LoginWithUpdateEvent extends DataEvent<LoginInfoEntity>
	{

	}

}
