package com.zentario.cloudframe.net.model.dynamic;

import com.zentario.cloudframe.model.SendPhotoDynamicModel;
import com.zentario.cloudframe.net.model.BaseNetModel;
import com.zentario.cloudframe.net.model.DataRequest;

/**
 * 朋聚界面相关
 */
public class PopjModelList {
    /**
     * 新建动态
     */
    public static class UploadBitmapPopj extends DataRequest<SendPhotoDynamicModel> {

    }

    /**
     * 评论或回复
     */
    public static class SendCommentPopj extends BaseNetModel {

    }

    /**
     * 投票
     */
    public static class VotePopj extends BaseNetModel {

    }

    /**
     * 删除
     */
    public static class DeletePopj extends BaseNetModel {


    }

    /**
     * 取消点赞
     */
    public static class LikePopj extends BaseNetModel {

    }

    /**
     * 关注或取消
     */
    public static class FavoritePopj extends BaseNetModel {

    }
}
