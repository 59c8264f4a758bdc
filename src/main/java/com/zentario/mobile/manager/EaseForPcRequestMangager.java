/*
 * Sends group-chat management requests to an IM server and, for one lookup, either opens the chat
 * screen or reports the result to a listener. One lazily created singleton holds the application
 * context and the listener. Each public request method builds a JSON body with a private helper,
 * adds the same two headers, and posts it through HttpXutil. Only requestGroupForRecordID reads
 * the response; the other requests are sent without acting on the reply.
 */
package com.zentario.mobile.manager;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilNodataCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.im_huanxin.ui.ChatActivity;
import com.zentario.mobile.model.RecordForGroupEaseModel;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

public class EaseForPcRequestMangager {

    /**
     * Application context passed in by getInstance; requestGroupForRecordID uses it to start
     * ChatActivity.
     */
    private Context mContext;

    /**
     * 获取group接口回传
     */
    public requestGroupBack requestGroupBack;

    /**
     * Only one listener is held, so a later call replaces the earlier one. A null listener makes
     * requestGroupForRecordID drop any result that does not open the chat.
     */
    public void setRequestGroupBack(requestGroupBack requestGroupBack) {
        this.requestGroupBack = requestGroupBack;
    }

    /**
     * Gets the three raw string fields of the lookup response when the record cannot go straight
     * into a chat. The values are passed through unchanged and may be null or empty.
     */
    public interface requestGroupBack {
        void requestback(String joinStrategyGroup, String existStrategyGroup, String strategyGroupId);
    }


    private EaseForPcRequestMangager(Context context) {
        mContext = context;
    }

    private static EaseForPcRequestMangager instance;

    /**
     * Lazy, synchronized creation: the first caller builds the single instance with AppContext's
     * context, and every later caller gets that same object.
     */
    public static synchronized EaseForPcRequestMangager getInstance() {
        if (instance == null) {
            instance = new EaseForPcRequestMangager(AppContext.getInstance());
        }
        return instance;
    }

    /**
     * 新建聊天PC
     */
    public void requestCreatChatForPC(String userId, String addIminfo, String addImName, String strategyId, String isPublic) {
        final RequestParams params = new RequestParams(UrlManager.getIMUrl("group/addEasemobImGroup"));
        params.addHeader("Content-Type", "application/json");
        // The binding header is read from RunTimeManager on every request, so a change there
        // applies to the next request without rebuilding anything.
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.setAsJsonContent(true);
        // Argument mapping: userId becomes "id", addImName "name", strategyId "recordId",
        // addIminfo "members". The fixed values "200", "true" and "false" fill maxusers,
        // allowinvites and membersonly, all as strings.
        params.setBodyContent(getCreatJsonData(userId, addImName, strategyId, isPublic, "200", "true", "false", addIminfo));
        HttpXutil.postHttp(params, new ZentarioXutilNodataCallBack() {
            @Override
            public void handleSuccess(String from) {
            }

            @Override
            public void handleFailure(String message) {
            }
        });
    }

    /**
     * 新建聊天PC
     */
    private String getCreatJsonData(String groupId, String groupName, String recordId, String isPublic, String maxusers,
                                    String allowinvites, String membersonly, String members) {
        // Android's JSONObject.put drops a key whose value is null, so a null argument leaves that
        // key out of the body instead of sending it as null.
        JSONObject obj = new JSONObject();
        try {
            obj.put("id", groupId);
            obj.put("name", groupName);
            obj.put("recordId", recordId);
            obj.put("isPublic", isPublic);
            obj.put("maxusers", maxusers);
            obj.put("allowinvites", allowinvites);
            obj.put("membersonly", membersonly);
            obj.put("members", members);
            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException; the request is then posted with an empty body.
        return "";
    }

    /**
     * 新建聊天PC 添加单聊天
     */
    public void requestCreatPersonChatForPC(String userId) {
        // Posts to the same endpoint as requestCreatChatForPC, but the body carries only
        // "chatUserId", so the server tells the two requests apart by their body.
        final RequestParams params = new RequestParams(UrlManager.getIMUrl("group/addEasemobImGroup"));
        params.addHeader("Content-Type", "application/json");
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.setAsJsonContent(true);
        params.setBodyContent(getCreatPersonData(userId));
        HttpXutil.postHttp(params, new ZentarioXutilNodataCallBack() {
            @Override
            public void handleSuccess(String from) {
            }

            @Override
            public void handleFailure(String message) {
            }
        });
    }

    /**
     * 新建聊天PC
     */
    private String getCreatPersonData(String IMUserID) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("chatUserId", IMUserID);
            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 通知服务端加群
     */
    public void requestJoinQunCE(String imGroupId, String userIds, String memberType) {
        // Adds userIds to the group imGroupId with the given memberType. userIds goes in as one
        // string, already joined by the caller.
        final RequestParams params = new RequestParams(UrlManager.getIMUrl("group/member/addMemberToEasemobImGroup"));
        params.addHeader("Content-Type", "application/json");
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.setAsJsonContent(true);
        params.setBodyContent(getAddJsonData(imGroupId, userIds, memberType));
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String from, String isCache) {

            }

            @Override
            public void handleFailure(String message) {

            }
        });
    }


    /**
     * Body keys are "groupId", "userIds" and "memberType". The one-argument overload below uses
     * the key "id" instead, so picking the wrong overload changes the JSON shape.
     */
    private String getAddJsonData(String groupId, String userIds, String memberType) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("groupId", groupId);
            obj.put("userIds", userIds);
            obj.put("memberType", memberType);
            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 通知服务端删除群
     */
    public void requestJoinQunCE(String groupId) {
        // This overload has the same name as the add-member request but deletes the whole group.
        // Java picks the method by argument count: one String deletes, three Strings add members.
        final RequestParams params = new RequestParams(UrlManager.getIMUrl("group/deleteEasemobImGroup"));
        params.addHeader("Content-Type", "application/json");
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.setAsJsonContent(true);
        // Calls the one-argument getAddJsonData, whose body is just {"id": groupId}.
        params.setBodyContent(getAddJsonData(groupId));
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String from, String isCache) {

            }

            @Override
            public void handleFailure(String message) {

            }
        });
    }


    /**
     * Builds the delete-group body; the group is named by "id", not "groupId".
     */
    private String getAddJsonData(String groupId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("id", groupId);
            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 通知群主删除群成员
     */
    public void requestDeleteMember(String groupId, String userIdString) {
        // Asks the server to remove userIdString's users from groupId. The body keys match those
        // of the add-member request minus memberType.
        final RequestParams params = new RequestParams(UrlManager.getIMUrl("group/member/deleteMemberToEasemobImGroup"));
        params.addHeader("Content-Type", "application/json");
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.setAsJsonContent(true);
        params.setBodyContent(getDeleteJsonData(groupId, userIdString));
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<String>(String.class) {
            @Override
            public void handleSuccess(String from, String isCache) {

            }

            @Override
            public void handleFailure(String message) {

            }
        });
    }

    private String getDeleteJsonData(String groupId, String userIdString) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("groupId", groupId);
            obj.put("userIds", userIdString);
            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 通知服务端判断群主是否存在或者申请加群
     */
    public void requestGroupForRecordID(final String recordId, final String recordName) {
        // Looks up the group linked to recordId. recordId and recordName are final because the
        // success callback reads them later to fill the chat intent.
        final RequestParams params = new RequestParams(UrlManager.getIMUrl("group/getEasemobImStrategyGroup"));
        params.addHeader("Content-Type", "application/json");
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.setAsJsonContent(true);
        params.setBodyContent(getLoginJsonData(recordId));
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<RecordForGroupEaseModel>(RecordForGroupEaseModel.class) {
            @Override
            public void handleSuccess(RecordForGroupEaseModel from, String isCache) {

                // All three must hold: both flags equal the exact string "true" and the group id
                // is non-empty. For example, exist="true", join="true", id="g1" opens the chat;
                // exist="true", join="false" goes to the listener instead. "TRUE" or null counts
                // as not true.
                if ("true".equals(from.existStrategyGroup) && "true".equals(from.joinStrategyGroup) && !TextUtils.isEmpty(from.strategyGroupId)) {
                    //新的记录中有群存在，直接进入聊天界面
                    Intent intent = new Intent(mContext, ChatActivity.class);
                    intent.putExtra("chatType", 2);
                    intent.putExtra("recordId", recordId);
                    intent.putExtra("recordName", recordName);
                    intent.putExtra("userId", from.strategyGroupId);
                    // mContext is the application context, not an Activity, and Android requires
                    // FLAG_ACTIVITY_NEW_TASK to start an activity from such a context.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                } else {
                    // Any other combination, including a missing group id, goes to the listener so
                    // the caller can decide whether to create or join the group.
                    if (requestGroupBack != null) {
                        requestGroupBack.requestback(from.joinStrategyGroup, from.existStrategyGroup, from.strategyGroupId);
                    }
                }
            }

            @Override
            public void handleFailure(String message) {
                //接口失败未做
            }
        });
    }

    /**
     * Body for the group lookup: {"recordId": recordId}, or an empty string if building the JSON
     * fails.
     */
    private String getLoginJsonData(String recordId) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("recordId", recordId);
            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 通知服务器改变群信息
     */
    public void requestChangeGroupMessageForPc(String groupId, String name) {
        // Renames group groupId to name on the server; the body keys are "id" and "name".
        final RequestParams params = new RequestParams(UrlManager.getIMUrl("group/updateEasemobImGroup"));
        params.addHeader("Content-Type", "application/json");
        params.addHeader("binding", RunTimeManager.getInstance().getServerBinding());
        params.setAsJsonContent(true);
        params.setBodyContent(getChangeJsonData(groupId, name));
        HttpXutil.postHttp(params, new ZentarioXutilNodataCallBack() {
            @Override
            public void handleSuccess(String from) {
            }

            @Override
            public void handleFailure(String message) {
            }
        });
    }

    /**
     * Same "id"/"name" keys as the create body, without the membership settings.
     */
    private String getChangeJsonData(String groupId, String groupName) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("id", groupId);
            obj.put("name", groupName);
            return obj.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }
}
