/*
 * Declares the feed operations: loading lists and single posts, sending and editing posts,
 * commenting, liking, favoriting, voting, deleting, and uploading images or files. Most calls are
 * asynchronous and deliver their outcome to the event or listener object passed in. The deprecated
 * getMyChatter and getChatters family, and voteMicroPost, return a String directly instead. Upload
 * calls take lists of AddImageInfo or ImageFolderBean together with a post entity, a service name
 * or form values, and several are documented as meant for one module only.
 */
package com.zentario.mobile.dao;

import com.zentario.cloudframe.bus.DynamicEventList;
import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.model.param.DynamicParam;
import com.zentario.cloudframe.model.param.FavoriteParam;
import com.zentario.cloudframe.model.param.LikeCommentParam;
import com.zentario.cloudframe.model.param.LikeDynamicParam;
import com.zentario.cloudframe.model.param.RemoveCommentParam;
import com.zentario.cloudframe.model.param.RemoveDynamicParam;
import com.zentario.mobile.bean.ImageFolderBean;
import com.zentario.mobile.entity.AddImageInfo;
import com.zentario.mobile.entity.VoteMicroPost;
import com.zentario.mobile.entity.addmicropost.AddMicroPostDMany;
import com.zentario.mobile.entity.comment.AddMicroComment;

import java.util.List;
import java.util.Map;

public interface DynamicEngine {

    /**
     * getMyChatter.
     */
    @Deprecated
    String getMyChatter(String count);

    //online
    @Deprecated
    String getMyChatter01(String pag);

    /**
     * @param type
     * @param event
     * @param listener
     */
    void getDynamics(String type, DynamicParam event, EventList.DynamicEvent listener);

    /**
     * 记录详情 无限弹出 有头
     *
     * @param event
     * @param listener
     */
    void getDynamicsAboutRecord(DynamicParam event, EventList.DynamicEvent listener);

    /**
     * Loads one post: the DynamicParam identifies it, and the result arrives on a
     * DynamicSingleEvent rather than a list event.
     */
    void getDynamic(DynamicParam id, EventList.DynamicSingleEvent listener);

    /**
     * Deprecated synchronous form that returns its result as a String for a page argument instead
     * of using a callback.
     */
    @Deprecated
    String getChatters(String pag);

    //online
    @Deprecated
    String getChatters01(String pag);

    <T> void sendDynamic(T body, DynamicEventList.SendDynamicEvent listener, String name);

    <T> void sendDynamicZentario(T body, DynamicEventList.SendDynamicEvent listener, String name);

    <T> void sendDynamicEdit(T body, DynamicEventList.SendDynamicEvent listener, String name);

    /**
     * Sends an AddMicroComment body and reports on a SendCommentEvent, separate from the
     * SendDynamicEvent used by the post-sending calls.
     */
    void sendComment(AddMicroComment body, DynamicEventList.SendCommentEvent listener);

    /**
     * Likes on posts and on comments use separate parameter and event types, one pair per target.
     */
    void LikeDynamic(LikeDynamicParam body, EventList.LikeDynamicEvent listener);

    void LikeComment(LikeCommentParam body, EventList.LikeCommentEvent listener);

    /**
     * Favoriting uses its own FavoriteParam and event type, like the like calls around it.
     */
    void FavoriteDynamic(FavoriteParam body, EventList.FavotiteDynamicEvent listener);

    /**
     * Votes with a VoteMicroPost entity and reports on a VoteDynamicEvent; voteMicroPost is the
     * JSON-string form that returns its result directly.
     */
    void voteDynamic(VoteMicroPost vote, EventList.VoteDynamicEvent event);

    /**
     * Post and comment deletion each take a typed removal parameter and report on their own delete
     * event.
     */
    void deleteDynamic(RemoveDynamicParam body, EventList.DeleteDynamicEvent listener);

    void deleteComment(RemoveCommentParam body, EventList.DeleteCommentEvent listener);

    /**
     * 投票
     *
     * @param json
     * @return
     */
    String voteMicroPost(String json);

    /**
     * 会话内部文件上传的两步骤
     *
     * @param imgList
     * @param imgEntisy
     * @param listner
     */
    void uploadFile(List<AddImageInfo> imgList, AddMicroPostDMany imgEntisy, DynamicEventList.SendDynamicEvent listner);

    /**
     * 设置云创文件的值
     *
     * @param imgEntisy
     * @param listner
     */
    void setZentarioFile(AddMicroPostDMany imgEntisy, DynamicEventList.SendDynamicEvent listner);

    /**
     * 编辑帖子
     */
    void editCCChat(List<AddImageInfo> imgList, AddMicroPostDMany imgEntisy, DynamicEventList.SendDynamicEvent listner);

    void upFileType(String type);

    void setFileId(String fileId);

    /**
     * 上传图片
     * 编辑帖子模块专用接口
     *
     * @param list
     */
    void uploadPhoto(List<AddImageInfo> list, AddMicroPostDMany imgEntisy, DynamicEventList.SendDynamicEvent listner);

    /**
     * 查询服务器图片路径接口
     *
     * @param list
     * @param serviceName
     */
    void uploadPhotoPushCreate(List<ImageFolderBean> list, String serviceName);

    /**
     * 查询服务器文件文件路径接口
     *
     * @param list
     * @param serviceName
     */
    void sendPhotoCreate(List<ImageFolderBean> list, String serviceName);

    /**
     * 上传图片(此方法适用于:关注模块-->评论回复模块的图片上传接口)
     *
     * @param list
     * @param listener
     * @param contentType
     */
    void uploadPhotoGuanJ(List<AddImageInfo> list, DynamicEventList.SendTuPEvent listener, String contentType);

    /**
     * 上传图片
     *
     * @param list
     * @param serviceName
     */
    void uploadphoto(List<ImageFolderBean> list, String serviceName);

    /**
     * 邦牛：上传图片，再把图片id（字段zp）和表单值存成objectApiName的一条记录
     */
    void uploadPhotoBull(List<AddImageInfo> list, Map<String, String> values, String objectApiName, DynamicEventList.SendDynamicEvent listener);

    /**
     * 邦牛考勤：上传图片，发出带图片id的BullKaoQInEvent
     */
    void uploadPhotoKaoqin(List<AddImageInfo> list);

}
