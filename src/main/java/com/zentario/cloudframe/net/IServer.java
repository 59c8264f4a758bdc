/*
 * Names server service methods for posting feed entries, links, votes, edits, comments and follow
 * actions; SERVICENAME_FOLLEW and DYNAMIC_ADD hold the same method name, so either selects the
 * same call.
 */
package com.zentario.cloudframe.net;

public interface IServer
{
	String SERVICENAME_PHOTO = "addMicroPostDMany";//发送文本、图片附件动态方法
	String SERVICENAME_FOLLEW = "addMicroPostF";//发布关注类动态
	String SERVICENAME_EDIT = "updateMicroPostNew";//发布修改类动态
	String DYNAMIC_ADD = "addMicroPostF";//新增类动态前缀
	String COMMENT_ADD = "addMicroComment";//评论动态
	String SERVICENAME_LINK = "addMicroPostL";//发布链接类动态
	String SERVICENAME_VOTE = "addMicroPostV";//发布投票类动态
	String SERVICENAME_OPERATEFOLLOWRELATION = "operateFollowRelation";//关注某人

}
