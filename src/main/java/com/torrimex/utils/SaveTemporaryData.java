package com.torrimex.utils;

/**
 * 存储 mBeauInfoTui 等临时数据
 * 
 */
public class SaveTemporaryData {

	/**
	 * Every field is static, process-wide state with no locking; values last only until the
	 * process ends.
	 */
	public static boolean General = false;
	public static boolean GeneralOne = false;

	public static String mSmart;
	
	public static String mIsnet ; // 网络类型
	//......全局变量
	public static String  mUserName;
	public static String mBeauInfoTui;
	public static String mToastStr;
	
	public static String chatUserName;//会话界面聊天对象的用户名
	public static boolean isCalling=false;//是否在 正在拨打电话界面/用于多终端登录 处理  退出到拨打电话后显示的界面

	public static int NUMBER=0;//点击标记进行拨打  和分享 存数据用

	public static String ID; // 存放保存为草稿的主键id
	/**
	 * Starts empty rather than null, unlike the other String fields.
	 */
	public static String detailDyamic="";//呼叫详情页面存储数据标识
	/***
	 * 通话记录详情共用
	 * 
	 */
	public static String detailType;
	/**
	 * 通话记录  拨号键盘拨分享打   电话存储
	 */
	public static String aboutNumber;
	public static String aboutMobile;//卡号
	public static String aboutEmail;//邮箱
	public static String saveWebView;
	//用于会话界面回访接单用
	public static boolean isEventAndTask = false;
	public static String beizhu;// 草稿箱的备注
	//用于回访工单拨号返回与联系人的关联
	public static String suoYouRen;
	/***
	 * 会话界面转化详情页面的存储用
	 * 
	 */
	public static String converDetail;
	//用于草稿箱的电话点击存储
	public static String DraftBoxPosition;
}
