package com.zentario.cloudframe.bus;

import com.zentario.cloudframe.net.model.dynamic.PopjModelList;

/**
 * 类功能描述：专用于动态的事件
 *
 */
public class DynamicEventList {


    //发送评论
    public static class SendCommentEvent extends DataEvent<PopjModelList.SendCommentPopj> {}
    //动态发送
    public static class SendDynamicEvent extends DataEvent<PopjModelList.SendCommentPopj> {}
    //图片发送
    public static class SendTuPEvent extends DataEvent<PopjModelList.SendCommentPopj> {}
    //图片上传
    public static class UploadImageEvent extends DataEvent<PopjModelList.UploadBitmapPopj> {}



}
