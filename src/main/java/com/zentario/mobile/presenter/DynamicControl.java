/*
 * Builds feed request parameters for a DynamicEngine and reports early failures on the event bus.
 * Every method creates a new event, fills a parameter object and hands both to the engine created
 * in the constructor. When checkNoNet returns true, or a page is negative, or a comment is blank,
 * the method stops before calling the engine; the page and comment checks set a failure on the
 * event and post it with EventEngine.post. The list queries share one paging scheme: ten items per
 * request, and an empty offtime on page 1. The upload methods forward image lists and post
 * parameters, and some set a file type on the engine first.
 */
package com.zentario.mobile.presenter;

import com.zentario.cloudframe.bus.DynamicEventList;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.model.param.DynamicParam;
import com.zentario.cloudframe.model.param.FavoriteParam;
import com.zentario.cloudframe.model.param.LikeCommentParam;
import com.zentario.cloudframe.model.param.LikeDynamicParam;
import com.zentario.cloudframe.model.param.RemoveCommentParam;
import com.zentario.cloudframe.model.param.RemoveDynamicParam;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.bean.ImageFolderBean;
import com.zentario.mobile.dao.DynamicEngine;
import com.zentario.mobile.dao.impl.DynamicEngineImpl;
import com.zentario.mobile.entity.AddImageInfo;
import com.zentario.mobile.entity.VoteMicroPost;
import com.zentario.mobile.entity.addmicropost.AddMicroPostDMany;
import com.zentario.mobile.entity.comment.AddMicroComment;
import com.zentario.mobile.manager.RunTimeManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DynamicControl extends BasePresenter {

	private DynamicEngine mDynamicEngine;
	/**
	 * The language code is read once, when the presenter is built; only sendComment consults it.
	 */
	private String mEns = RunTimeManager.getInstance().getlanguage();
	private String isGroup = "no";


	public DynamicControl() {
		this.mDynamicEngine = new DynamicEngineImpl();

	}

	public void setIsGroup(String isGroup) {
		this.isGroup = isGroup;
	}

	public String getIsGroup() {
		return isGroup;
	}


	/**
	 * The type argument is copied to event.type for the result. It also goes to targetId when it
	 * equals group. When it equals myFollows it goes to newFeedType, with an empty queryType;
	 * otherwise it goes to queryType.
	 */
	public void getDynamic(int page,String type,String offtime ,String feedType, String feedSort) {
		EventList.DynamicEvent event = new EventList.DynamicEvent();
		event.type=type;
		if (checkNoNet(event))
			return;

		// Page 0 passes this check. Only a negative page posts a failed event and returns.
		if (page < 0) {
			event.setOk(false);
			event.setMessage("输入非法!");
			EventEngine.post(event);
			return;
		}
		int pageSize = 10;
		int pageNum = Math.abs((page - 1) * pageSize);

		// Page 1 always sends an empty offtime, whatever the caller passed. Pages 2 and up send
		// the caller's offtime unchanged.
		if (page == 1) {
			offtime = "";
		}
		DynamicParam param = new DynamicParam();
		param.feedSort = feedSort;
		param.feedType = feedType;
		param.limit = pageSize;

		// lastdate is the device clock at the moment of the call, formatted as yyyy-MM-dd HH:mm:ss
		// in the default locale.
		long nowdate = System.currentTimeMillis();
		Date date = new Date(nowdate);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		String dateString = dateFormat.format(date);
		param.lastdate = dateString;
		param.offtime = offtime;
		if ("group".equals(type)) {
			param.targetId = type;
		}
		if ("myFollows".equals(type)) {
			param.newFeedType = type;
			param.queryType="";
		} else {
			param.queryType = type;
		}

		String dynamicType = RunTimeManager.getInstance().getDynamicType();
		String getChatters = "getChatters01";
		// This method always uses the getChatters01 API. getDynamicGroup instead chooses the API
		// from the runtime dynamic type.
		mDynamicEngine.getDynamics(getChatters, param, event);
	}

	/**
	 * 动态
	 * @param page
	 * @param type
	 * @param offtime
	 * @param targetId
	 * @param feedType
	 * @param feedSort
	 */
	public void getDynamicGroup(int page,String type,String offtime,String targetId ,String feedType, String feedSort) {
		// Validation and paging match getDynamic. Here targetId comes from its own argument, and
		// the myFollows test reads feedType instead of type.
		EventList.DynamicEvent event = new EventList.DynamicEvent();
		event.type=type;
		if (checkNoNet(event))
			return;

		if (page < 0) {
			event.setOk(false);
			event.setMessage("输入非法!");
			EventEngine.post(event);
			return;
		}
		int pageSize = 10;
		int pageNum = Math.abs((page - 1) * pageSize);

		if (page == 1) {
			offtime = "";
		}
		DynamicParam param = new DynamicParam();
		param.feedSort = feedSort;
		param.feedType = feedType;
		// newFeedType is set here when feedType is me, or below when feedType is myFollows (there
		// it takes the value of type). The two tests can never both match.
		if ("me".equals(feedType)) {
			param.newFeedType = "newMe";
		}
		param.limit = pageSize;

		long nowdate = System.currentTimeMillis();
		Date date = new Date(nowdate);
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		String dateString = dateFormat.format(date);
		param.lastdate = dateString;
		param.offtime = offtime;
		if ("group".equals(type)) {
			param.targetId = targetId;
		}
		if ("myFollows".equals(feedType)) {
			param.newFeedType = type;
			param.queryType="";
		} else {
			param.queryType = type;
		}

		String dynamicType = RunTimeManager.getInstance().getDynamicType();
		String getChatters = "";
		// A runtime dynamic type of follow selects getMyChatter01; any other value selects
		// getChatters01.
		if (StringUtils.equals(dynamicType, "follow")) {
			getChatters = "getMyChatter01";
		} else {
			getChatters = "getChatters01";
		}
		mDynamicEngine.getDynamics(getChatters, param, event);
	}

	/**
	 * 获得某个用户的动态
	 * 
	 * @param offtime
	 */
	public void getDynamicForOne(int page, String userId,String offtime,String fragmentName) {
		// The result event is tagged self, and the query is fixed to queryType me sorted by
		// lastModifyDate.
		EventList.DynamicEvent event = new EventList.DynamicEvent();
		event.type="self";
		if (checkNoNet(event))
			return;

		if (page < 0) {
			event.setOk(false);
			event.setMessage("输入非法!");
			EventEngine.post(event);
			return;
		}
		int pageSize = 10;
		int pageNum = Math.abs((page - 1) * pageSize);

		if (page == 1) {
			offtime = "";
		}
		DynamicParam param = new DynamicParam();
		param.feedSort = "lastModifyDate";
		param.userId = userId;
		param.limit = pageSize;
		param.offtime = offtime;
		param.queryType = "me";

		String getChatters="getChatters01";

		// fragmentName must not be null, because equals is called on it. Only
		// MyinformationDynamicFragment adds newFeedType newMe.
		if (fragmentName.equals("MyinformationDynamicFragment")){
			param.newFeedType ="newMe";
		}

		mDynamicEngine.getDynamics(getChatters, param, event);
	}

	/**
	 * 动态
	 * @param page
	 * @param offtime
	 */
	public void getDynamicsAboutRecord(int page, String relateid, String offtime) {
		// Unlike the other list queries, this one runs no network check, keeps the caller's
		// offtime on page 1 and sets no event.type.
		EventList.DynamicEvent event = new EventList.DynamicEvent();

		if (page < 0) {
			event.setOk(false);
			event.setMessage("输入非法!");
			EventEngine.post(event);
			return;
		}
		int pageSize = 10;
		int pageNum = Math.abs((page - 1) * pageSize);

		DynamicParam param = new DynamicParam();
		param.feedSort = "lastModifyDate";
		param.limit = pageSize;
		param.offtime = offtime;
		// 按记录查询
		param.queryType = "record";
		// 查询哪一个对象
		param.recordId = relateid;

		// relateid goes both onto the event as biaoshi and into the request as recordId.
		event.biaoshi=relateid;
		mDynamicEngine.getDynamicsAboutRecord(param, event);
	}


	public void Favorite(String feedId, boolean isFavorite) {
		EventList.FavotiteDynamicEvent event = new EventList.FavotiteDynamicEvent();
		FavoriteParam param = new FavoriteParam();
		param.feedId = feedId;
		// The flag is sent as the string 1 to add and -1 to remove. like and likeComment encode
		// their booleans the same way.
		param.favoriteOrUnfavorite = isFavorite ? "1" : "-1";
		mDynamicEngine.FavoriteDynamic(param, event);
	}

	public void like(String feedId, boolean isLike) {
		EventList.LikeDynamicEvent event = new EventList.LikeDynamicEvent();
		LikeDynamicParam param = new LikeDynamicParam();
		param.feedId = feedId;
		param.likeOrDislike = isLike ? "1" : "-1";
		mDynamicEngine.LikeDynamic(param, event);
	}

	public void likeComment(String commentId, boolean isLike) {
		EventList.LikeCommentEvent event = new EventList.LikeCommentEvent();
		LikeCommentParam param = new LikeCommentParam();
		param.commentId = commentId;
		param.likeOrDislike = isLike ? "1" : "-1";

		mDynamicEngine.LikeComment(param, event);
	}

	/**
	 * 删除动态
	 * @param feedId
	 */
	public void delete(String feedId) {
		// Only the id is sent; the outcome comes back through the event passed to the engine.
		// deleteComment works the same way.
		EventList.DeleteDynamicEvent event = new EventList.DeleteDynamicEvent();
		RemoveDynamicParam param = new RemoveDynamicParam();
		param.feedId = feedId;
		mDynamicEngine.deleteDynamic(param, event);

	}

	/**
	 * 删除评论
	 * @param commentId
	 */
	public void deleteComment(String commentId) {
		EventList.DeleteCommentEvent event = new EventList.DeleteCommentEvent();
		RemoveCommentParam param = new RemoveCommentParam();
		param.commentId = commentId;
		mDynamicEngine.deleteComment(param, event);

	}

	public void getDynamic(String feedId) {
		// Single-feed lookup: limit 1 with queryType findone. The result returns through
		// DynamicSingleEvent rather than the list event.
		EventList.DynamicSingleEvent event = new EventList.DynamicSingleEvent();
		DynamicParam param = new DynamicParam();
		param.feedId = feedId;

		param.limit = 1;
		param.feedSort = "lastModifyDate";
		param.queryType = "findone";

		mDynamicEngine.getDynamic(param, event);

	}

	/**
	 * 发布评论
	 * 
	 * @param body
	 * @param feedId
	 */
	public void sendComment(String body, String feedId) {
		DynamicEventList.SendCommentEvent event = new DynamicEventList.SendCommentEvent();
		// A blank body never reaches the engine; a failed SendCommentEvent is posted instead. This
		// method runs no network check.
		if (StringUtils.isBlank(body)) {
			event.setOk(false);
			if ("en".equals(mEns)){
				event.setMessage("评论内容不能为空");
			}else {
				event.setMessage("评论内容不能为空");
			}

			EventEngine.post(event);
			return;
		}
		AddMicroComment param = new AddMicroComment();
		param.setBody(body);
		param.setFeedid(feedId);

		mDynamicEngine.sendComment(param, event);
	}

	/**
	 * 发布评论
	 */
	public void sendPinglun(String body, String feedId){

	}

	/**
	 * 动态发布（除AddMicroPostDMany）
	 * 
	 * @param param
	 * @param url
	 * @param <T>
	 */
	public <T> void sendCommonDynamic(T param, String url) {
		// T is passed to the engine as given, and url names the server API. EventOrTaskPresenter
		// calls this with an AddMicroPostF and addMicroPostF.
		DynamicEventList.SendDynamicEvent event = new DynamicEventList.SendDynamicEvent();
		if (checkNoNet(event)) {
			return;
		}
		mDynamicEngine.sendDynamic(param, event, url);
	}

	public <T> void sendCommonDynamicEdit(T param, String url) {
		DynamicEventList.SendDynamicEvent event = new DynamicEventList.SendDynamicEvent();
		if (checkNoNet(event)) {
			return;
		}
		// Same guard as sendCommonDynamic, but the request goes to the engine's edit call.
		mDynamicEngine.sendDynamicEdit(param, event, url);
	}

	/*
	 * 发布图片
	 */
	public void sendPhotoDynamic(List<AddImageInfo> images, AddMicroPostDMany pparam) {
		DynamicEventList.SendDynamicEvent event = new DynamicEventList.SendDynamicEvent();
		if (checkNoNet(event)) {
			return;
		}
		mDynamicEngine.uploadPhoto(images, pparam, event);
	}

	/*
	 * 发布附件
	 */
	public void sendloudccFile(AddMicroPostDMany pparam) {
		DynamicEventList.SendDynamicEvent event = new DynamicEventList.SendDynamicEvent();
		if (checkNoNet(event)) {
			return;
		}
		mDynamicEngine.setZentarioFile(pparam, event);
	}

	/*
	 * 发布id
	 */
	public void setZentarioId(String zentarioId) {
		// Hands the id straight to the engine's setFileId. No event is created and no network
		// check runs.
		mDynamicEngine.setFileId(zentarioId);
	}

	public void editCCChatsFile(List<AddImageInfo> images, AddMicroPostDMany pparam,
			String fileType) {
		DynamicEventList.SendDynamicEvent event = new DynamicEventList.SendDynamicEvent();
		if (checkNoNet(event)) {
			return;
		}
		// The file type is set on the shared engine before editCCChat is called. editCCChats skips
		// this step.
		mDynamicEngine.upFileType(fileType);
		mDynamicEngine.editCCChat(images, pparam, event);
	}
	public void editCCChats(List<AddImageInfo> images, AddMicroPostDMany pparam) {
		DynamicEventList.SendDynamicEvent event = new DynamicEventList.SendDynamicEvent();
		if (checkNoNet(event)) {
			return;
		}
		mDynamicEngine.editCCChat(images, pparam, event);
	}

	/*
	 * 发布图片（录音，拍摄，录像）和附件，给file赋值
	 */
	public void sendPhotoDynamic(List<AddImageInfo> images, AddMicroPostDMany pparam,
			String fileType) {
		DynamicEventList.SendDynamicEvent event = new DynamicEventList.SendDynamicEvent();
		if (checkNoNet(event)) {
			return;
		}
		// Same order as editCCChatsFile: upFileType runs before uploadPhoto. The two-argument
		// overload skips it.
		mDynamicEngine.upFileType(fileType);
		mDynamicEngine.uploadPhoto(images, pparam, event);
	}

	/**
	 * 投票
	 */
	public void sendVote(String zentarioId, String option) {
		EventList.VoteDynamicEvent event = new EventList.VoteDynamicEvent();
		VoteMicroPost param = new VoteMicroPost();
		// The zentarioId argument is sent as the feed id; option is the chosen vote entry.
		param.setFeedId(zentarioId);
		param.setOption(option);
		mDynamicEngine.voteDynamic(param, event);
	}

	/**
	 * 关键决策人照片
	 * @param images
	 * @param guanjId
	 */
	public void sendPhotoGuanJ(List<AddImageInfo> images, String guanjId) {
		// The result arrives as a SendTuPEvent rather than a SendDynamicEvent, and guanjId is
		// passed after the event.
		DynamicEventList.SendTuPEvent event = new DynamicEventList.SendTuPEvent();
		if (checkNoNet(event)) {
			return;
		}
		mDynamicEngine.uploadPhotoGuanJ(images, event,guanjId);
	}

	/**
	 * push创建的图片
	 * @param images
	 */
	public void sendPhotoCreate(List<ImageFolderBean> images, String type) {

		// Like senduploadphoto, sendPhotoCreateForLixinghang and sendPhotoKaoqin, this creates no
		// event and runs no network check. Only the engine can report the outcome.
		mDynamicEngine.uploadPhotoPushCreate(images,type);
	}

	/**
	 * 图片上传
	 * @param images
	 * @param type
	 */
	public void senduploadphoto(List<ImageFolderBean> images, String type) {

		mDynamicEngine.uploadphoto(images,type);
	}

	/**
	 * 拍摄和生成图片
	 * @param images
	 * @param batchid
	 */
	public void sendPhotoCreateForLixinghang(List<ImageFolderBean> images, String batchid) {
		mDynamicEngine.sendPhotoCreate(images,batchid);

	}

	/**
	 * 邦牛巡检（isxunjian为"yeah"，存xjjl）和工作记录（存gzjl）：上传图片后保存表单
	 */
	public void sendPhotoBull(List<AddImageInfo> images, Map<String, String> values, String isxunjian) {
		DynamicEventList.SendDynamicEvent event = new DynamicEventList.SendDynamicEvent();
		if (checkNoNet(event)) {
			return;
		}
		// isxunjian equal to yeah selects xjjl. Any other value, including null, selects gzjl. The
		// choice is passed to the engine together with the form values.
		mDynamicEngine.uploadPhotoBull(images, values, "yeah".equals(isxunjian) ? "xjjl" : "gzjl", event);
	}

	/**
	 * 邦牛考勤照片
	 */
	public void sendPhotoKaoqin(List<AddImageInfo> images) {
		mDynamicEngine.uploadPhotoKaoqin(images);
	}
}
