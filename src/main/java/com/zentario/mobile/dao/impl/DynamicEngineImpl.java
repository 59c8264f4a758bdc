/*
 * Sends feed requests to the server and uploads their images, returning raw strings from blocking
 * GETs or reporting through events posted with EventEngine. Most methods serialise a param object
 * to JSON, add serviceName and the server binding, and post through AsyncClient with a
 * GsonHttpResponseHandler that fills the caller's event. Upload methods send files to the
 * uploadImgMany service, then either post a result bean with the returned ids or chain a second
 * request that carries them. The fileType field, set through upFileType, is read by later uploads
 * until it is changed. Some failed sends are saved as DraftBox entries in a per-user database.
 */
package com.zentario.mobile.dao.impl;

import android.text.TextUtils;

import com.zentario.cloudframe.bus.BullKaoQInEvent;
import com.zentario.cloudframe.bus.DataEvent;
import com.zentario.cloudframe.bus.DynamicEventList;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.model.SendPhotoDynamicModel;
import com.zentario.cloudframe.model.param.DynamicParam;
import com.zentario.cloudframe.model.param.FavoriteParam;
import com.zentario.cloudframe.model.param.LikeCommentParam;
import com.zentario.cloudframe.model.param.LikeDynamicParam;
import com.zentario.cloudframe.model.param.RemoveCommentParam;
import com.zentario.cloudframe.model.param.RemoveDynamicParam;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.async.AsyncClient;
import com.zentario.cloudframe.net.async.GsonHttpResponseHandler;
import com.zentario.cloudframe.net.model.DynamicPopj;
import com.zentario.cloudframe.net.model.dynamic.PopjModelList;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.bean.GuanJImgBean;
import com.zentario.mobile.bean.ImageFolderBean;
import com.zentario.mobile.bean.PushImgCreateBean;
import com.zentario.mobile.bean.UpdateImageBean;
import com.zentario.mobile.dao.BaseEngine;
import com.zentario.mobile.dao.DynamicEngine;
import com.zentario.mobile.entity.AddImageInfo;
import com.zentario.mobile.entity.ManyImage;
import com.zentario.mobile.entity.VoteMicroPost;
import com.zentario.mobile.entity.addmicropost.AddMicroPostDMany;
import com.zentario.mobile.entity.addmicropost.AddMicroPostF;
import com.zentario.mobile.entity.addmicropost.AddMicroPostL;
import com.zentario.mobile.entity.addmicropost.AddMicroPostV;
import com.zentario.mobile.entity.chat.DraftBox;
import com.zentario.mobile.entity.comment.AddMicroComment;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.NetWork;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.util.UrlTools;
import com.google.gson.Gson;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.exception.DbException;
import com.litesuits.android.log.Log;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.xutils.x;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Apart from the two public fields below, keeps no state of its own. Each request builds fresh
 * RequestParams, and each anonymous callback captures the final arguments it needs later, such as
 * NameId, the post object or the event to fill.
 */
public class DynamicEngineImpl extends BaseEngine implements DynamicEngine {

    /**
     * Extension sent as imgType by uploadFile, uploadPhoto and editCCChat. While it is "" they
     * send "jpg", and uploadPhoto and editCCChat also send the full path as imgName instead of the
     * bare file name. It is set through upFileType and keeps its value across calls, so it must be
     * set before the upload that needs it.
     */
    public String fileType = "";
    public String zentarioFileId = "";


    @Override
    public String getMyChatter(String data) {
        // Runs the request on the calling thread, since the response text is returned directly.
        // data is URL-encoded as UTF-8 so JSON braces, quotes and colons survive the query string:
        // {"a":1} becomes %7B%22a%22%3A1%7D. The URL is UrlTools.url plus url_path with
        // AppContext.binding. Returns "" if encoding or the request throws, so an empty string
        // covers both an empty reply and a failure.
        String uurl = "";
        try {
            data = URLEncoder.encode(data, "utf-8");
            uurl = UrlTools.url + UrlTools.url_path
                    + "serviceName=getMyChatter&data=" + data + "&binding="
                    + AppContext.binding;
            String response = NetWork.get(uurl.trim());
            return response;
        } catch (Exception e) {
            Tools.handle(e);
        }
        return "";
    }

    @Override
    public String getChatters(String data) {
        String uurl = "";
        try {
            data = URLEncoder.encode(data, "utf-8");
            uurl = UrlTools.url + UrlTools.url_path
                    + "serviceName=getChatters&data=" + data + "&binding="
                    + AppContext.binding;
            String response = NetWork.get(uurl.trim());
            return response;
        } catch (Exception e) {
            Tools.handle(e);

        }
        return "";
    }

    @Override
    public String getMyChatter01(String data) {
        String uurl = "";
        try {
            data = URLEncoder.encode(data, "utf-8");
            uurl = UrlManager.APP_UR + UrlTools.url_path
                    + "serviceName=getMyChatter01&data=" + data + "&binding="
                    + AppContext.binding;
            String response = NetWork.get(uurl.trim());
            return response;
        } catch (Exception e) {
            Tools.handle(e);
        }
        return "";
    }

    @Override
    public String getChatters01(String data) {
        String uurl = "";
        try {
            data = URLEncoder.encode(data, "utf-8");
            uurl = UrlManager.getInterfaceUrl() + "?serviceName=getChatters01&data=" + data + "&binding="
                    + RunTimeManager.getInstance().getServerBinding();
            String response = NetWork.get(uurl.trim());
            // The response text is logged under tag net before it is returned, so it appears in
            // the log even when the caller ignores it.
            LogUtils.d("net", "url:" + response);
            return response;
        } catch (Exception e) {
            Tools.handle(e);

        }
        return "";
    }

    @Override
    public String voteMicroPost(String data) {
        String uurl = "";
        try {
            data = URLEncoder.encode(data, "utf-8");
            uurl = UrlManager.APP_UR
                    + UrlTools.url_path + "serviceName=voteMicroPost" + "&data=" + data
                    + "&binding=" + AppContext.binding;
            String response = NetWork.get(uurl.trim());
            return response;
        } catch (Exception e) {
            Tools.handle(e);
        }
        return "";
    }

    @Override
    public void getDynamics(String type, DynamicParam dynamicParam, EventList.DynamicEvent dynamicEvent) {
        String data = GsonUtil.Object2Json(dynamicParam);
        RequestParams requestParams = new RequestParams();

        requestParams.put("serviceName", type);
        requestParams.put("data", data);
        requestParams.put("binding", RunTimeManager.getInstance().getServerBinding());
        AsyncClient.getInstance().get(UrlManager.getInterfaceUrl(), requestParams, new GsonHttpResponseHandler(DynamicPopj.class, dynamicEvent));
    }

    @Override
    public void FavoriteDynamic(FavoriteParam favoriteParam, EventList.FavotiteDynamicEvent favotiteDynamicEvent) {
        String data = GsonUtil.Object2Json(favoriteParam);
        RequestParams requestParams = new RequestParams();
        requestParams.put("serviceName", "favoriteFeed");
        requestParams.put("data", data);
        requestParams.put("binding", RunTimeManager.getInstance().getServerBinding());
        AsyncClient.getInstance().post(UrlManager.getInterfaceUrl(), requestParams, new GsonHttpResponseHandler<PopjModelList.FavoritePopj>(PopjModelList.FavoritePopj.class, favotiteDynamicEvent));
    }

    @Override
    public void LikeDynamic(LikeDynamicParam likeDynamicParam, EventList.LikeDynamicEvent likeDynamicEvent) {
        String data = GsonUtil.Object2Json(likeDynamicParam);
        RequestParams requestParams = new RequestParams();
        requestParams.put("serviceName", "praiseFeed");
        requestParams.put("data", data);
        requestParams.put("binding", RunTimeManager.getInstance().getServerBinding());
        AsyncClient.getInstance().post(UrlManager.getInterfaceUrl(), requestParams, new GsonHttpResponseHandler<PopjModelList.LikePopj>(PopjModelList.LikePopj.class, likeDynamicEvent));
    }

    @Override
    public void deleteDynamic(RemoveDynamicParam removeDynamicParam, EventList.DeleteDynamicEvent deleteDynamicEvent) {
        String data = GsonUtil.Object2Json(removeDynamicParam);
        RequestParams requestParams = new RequestParams();
        requestParams.put("serviceName", "removeMicroPost");
        requestParams.put("data", data);
        requestParams.put("binding", RunTimeManager.getInstance().getServerBinding());
        AsyncClient.getInstance().post(UrlManager.getInterfaceUrl(), requestParams, new GsonHttpResponseHandler<PopjModelList.DeletePopj>(PopjModelList.DeletePopj.class, deleteDynamicEvent));
    }

    @Override
    public void LikeComment(LikeCommentParam likeCommentParam, EventList.LikeCommentEvent likeCommentEvent) {
        String data = GsonUtil.Object2Json(likeCommentParam);
        RequestParams requestParams = new RequestParams();
        requestParams.put("serviceName", "praiseComment");
        requestParams.put("data", data);
        requestParams.put("binding", RunTimeManager.getInstance().getServerBinding());
        AsyncClient.getInstance().post(UrlManager.getInterfaceUrl(), requestParams, new GsonHttpResponseHandler<PopjModelList.LikePopj>(PopjModelList.LikePopj.class, likeCommentEvent));
    }

    @Override
    public void deleteComment(RemoveCommentParam removeCommentParam, EventList.DeleteCommentEvent deleteCommentEvent) {
        sendPost(UrlManager.getInterfaceUrl(), PopjModelList.DeletePopj.class, deleteCommentEvent, removeCommentParam, "removeMicroComment");
    }

    @Override
    public void getDynamic(DynamicParam dynamicParam, EventList.DynamicSingleEvent dynamicSingleEvent) {
        String data = GsonUtil.Object2Json(dynamicParam);
        RequestParams requestParams = new RequestParams();
        requestParams.put("serviceName", "getChatters01");
        requestParams.put("data", data);
        requestParams.put("binding", RunTimeManager.getInstance().getServerBinding());
        AsyncClient.getInstance().post(UrlManager.getInterfaceUrl(), requestParams, new GsonHttpResponseHandler<DynamicPopj>(DynamicPopj.class, dynamicSingleEvent));
    }

    @Override
    public void sendComment(AddMicroComment addMicroComment, DynamicEventList.SendCommentEvent sendCommentEvent) {
        sendPost(UrlManager.getInterfaceUrl(), PopjModelList.SendCommentPopj.class, sendCommentEvent, addMicroComment, "addMicroComment");
    }

    @Override
    public <T> void sendDynamicEdit(final T params, final DynamicEventList.SendDynamicEvent popjClass, String type) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("serviceName", type);
        requestParams.put("data", GsonUtil.Object2Json(params));
        requestParams.put("binding", RunTimeManager.getInstance().getServerBinding());
        AsyncClient.getInstance().post(UrlManager.getInterfaceUrl(), requestParams, new GsonHttpResponseHandler<PopjModelList.SendCommentPopj>(PopjModelList.SendCommentPopj.class, popjClass) {

            @Override
            public void onLoginInvalid() {
                mEvent.setOk(false);
                mEvent.setMessage("登录失效 ，正在 执行自动登录");
                mEvent.setStatusCode(10006);
                EventEngine.post(mEvent);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                if (params instanceof AddMicroPostF) {
                    saveWtF((AddMicroPostF) params);
                } else if (params instanceof AddMicroPostL) {
                    saveWtL((AddMicroPostL) params);
                } else if (params instanceof AddMicroPostV) {
                    saveWtV((AddMicroPostV) params);
                }
                mEvent.setOk(false);
                mEvent.setMessage(errorInfo.getErrorMessage());
                EventEngine.post(mEvent);
            }
        });
    }

    @Override
    public <T> void sendDynamic(final T params, final DynamicEventList.SendDynamicEvent popjClass, final String type) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("serviceName", type);
        requestParams.put("data", GsonUtil.Object2Json(params));
        requestParams.put("binding", RunTimeManager.getInstance().getServerBinding());
        AsyncClient.getInstance().post(UrlManager.getInterfaceUrl(), requestParams, new GsonHttpResponseHandler<PopjModelList.SendCommentPopj>(PopjModelList.SendCommentPopj.class, popjClass) {
            @Override
            public void onSuccess(PopjModelList.SendCommentPopj sendCommentPopj) {
                super.onSuccess(sendCommentPopj);

            }

            @Override
            public void onLoginInvalid() {
                mEvent.setOk(false);
                mEvent.setMessage("登录失效 ，正在 执行自动登录");
                mEvent.setStatusCode(10006);
                EventEngine.post(mEvent);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                // keep the unsent post in the draft box
                if (params instanceof AddMicroPostF) {
                    saveWtF((AddMicroPostF) params);
                } else if (params instanceof AddMicroPostL) {
                    saveWtL((AddMicroPostL) params);
                } else if (params instanceof AddMicroPostV) {
                    saveWtV((AddMicroPostV) params);
                }
                mEvent.setOk(false);
                mEvent.setMessage(errorInfo.getErrorMessage());
                EventEngine.post(mEvent);
            }
        });
    }

    @Override
    public void sendPhotoCreate(List<ImageFolderBean> yourimagecall, final String NameId) {


        List<ManyImage> manyImages = new ArrayList<>();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (int i = 0; i < yourimagecall.size(); i++) {
            File file = new File(yourimagecall.get(i).path);
            if (file.exists()) {
                ManyImage image = new ManyImage();
                image.setAddress("");
                image.setImgHeight("");
                image.setImgWidth("");
                image.setImgId("");
                String name = file.getName();
                // Splits at the last dot, so photo.v2.jpg gives imgName photo.v2 and imgType .jpg
                // with its dot kept. A name with no dot leaves both fields unset.
                if (!TextUtils.isEmpty(name) && name.contains(".")) {
                    int index = name.lastIndexOf(".");
                    image.setImgName(name.substring(0, index));
                    image.setImgType(name.substring(index));
                }
                manyImages.add(image);
                // Each part carries the multipart/form-data media type and the file's own name.
                // All parts share the field name file, unlike the AsyncClient uploads below, which
                // number their keys file1, file2 and so on.
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                builder.addFormDataPart("file", file.getName(), requestFile);
                Log.d("imagenum准备接口", "key是：   " + file.getName() + "数据是：" + yourimagecall.get(i).path);
            }
        }


        // data is a JSON array of the ManyImage entries, put into the params map as it is, without
        // the URL encoding applied by the query-string uploads.
        String data = JsonUtil.toJson(manyImages);
        HashMap<String, Object> params = new HashMap<>();
        params.put("data", data);
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        params.put("serviceName", "uploadImgMany");


        // At least one listed file must exist, because OkHttp's MultipartBody.Builder.build()
        // throws IllegalStateException when no part was added.
        List<MultipartBody.Part> parts = builder.build().parts();
        Call<JsonObject<Object>> call = CCData.INSTANCE.getUpLoadFileService().uploadImgMany(params, parts);
        call.enqueue(new retrofit2.Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // Without a parsed body the callback returns without posting any event.
                if (response.body() == null) return;
                Log.d("imagenum返回接口", "key是：   " + response.body().getData());
                if (response.body().isSuccess()) {
                    // The body is parsed again from its toString() text as UpdateImageBean so its
                    // id list can be read. A success bean is posted only when that bean reports
                    // result true and holds at least one id.
                    UpdateImageBean updateImageBean = new Gson().fromJson(response.body().toString(), UpdateImageBean.class);
                    if (null != updateImageBean && updateImageBean.isResult() && updateImageBean.getData() != null && !ListUtils.isEmpty(updateImageBean.getData().getImgId())) {
                        Log.d("imagenum返回上传", "key是：   " + NameId + "数据是：" + updateImageBean.getData().getImgId().size());
                        StringBuffer length = new StringBuffer();
                        if (!ListUtils.isEmpty(yourimagecall)) {
                            // Images that already have an imageID come first, each followed by ";"
                            // wherever it sits, then the new ids joined by ";" with nothing after
                            // the last. Existing imageIDs a and b plus new ids x and y give
                            // a;b;x;y. Entries with an empty imageID add nothing here.
                            for (int i = 0; i < yourimagecall.size(); i++) {
                                if (!TextUtils.isEmpty(yourimagecall.get(i).imageID)) {
                                    if (i == yourimagecall.size() - 1) {
                                        length.append(yourimagecall.get(i).imageID + ";");
                                    } else {
                                        length.append(yourimagecall.get(i).imageID + ";");
                                    }
                                }
                            }
                        }
                        for (int i = 0; i < updateImageBean.getData().getImgId().size(); i++) {
                            if (i == updateImageBean.getData().getImgId().size() - 1) {
                                length.append(updateImageBean.getData().getImgId().get(i));
                            } else {
                                length.append(updateImageBean.getData().getImgId().get(i) + ";");
                            }
                        }

                        Log.d("imagenum最后上传", "key是：   " + NameId + "数据是：" + length);

                        PushImgCreateBean pushImGbean = new PushImgCreateBean();
                        pushImGbean.imageIds = length.toString();
                        pushImGbean.isok = true;
                        pushImGbean.name = NameId;
                        EventEngine.post(pushImGbean);


                    }
                } else {
                    // A reply that is not a success is still reported, with the server's return
                    // info and the text request false as the message.
                    PushImgCreateBean pushImGbean = new PushImgCreateBean();
                    pushImGbean.isok = false;
                    pushImGbean.name = NameId;
                    pushImGbean.message = response.body().getReturnInfo() + "request false";
                    EventEngine.post(pushImGbean);
                }


            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                Log.d("imagenum返回接口失败", "key是：   " + t.getMessage());
                Log.d("imagenum返回失败", "");
                PushImgCreateBean pushImGbean = new PushImgCreateBean();
                pushImGbean.isok = false;
                pushImGbean.name = NameId;
                pushImGbean.message = t.getMessage();

                EventEngine.post(pushImGbean);

            }
        });
    }

    @Override
    public void uploadphoto(List<ImageFolderBean> yourimagecall, final String NameId) {

        List<ManyImage> manyImages = new ArrayList<>();
        for (int i = 0; i < yourimagecall.size(); i++) {
            // An entry that already has an imageID counts as uploaded and is skipped; its id is
            // put back in front of the new ids once the server answers.
            if (TextUtils.isEmpty(yourimagecall.get(i).imageID)) {
                ManyImage image = new ManyImage();
                image.setImgName(yourimagecall.get(i).path);
                image.setAddress("");
                image.setImgHeight("");
                image.setImgWidth("");
                image.setImgId("");
                image.setImgType("jpg");
                if (TextUtils.isEmpty(yourimagecall.get(i).imageID)) {
                    manyImages.add(image);
                }
            }
        }
        // realpath follows manyImages in order, taking each path back out of imgName.
        String[] realpath = new String[manyImages.size()];
        for (int i = 0; i < manyImages.size(); i++) {
            realpath[i] = manyImages.get(i).getImgName();
        }
        String data = GsonUtil.Object2Json(manyImages);
        // Encoded for the URL the same way uploadPhotoPushCreate encodes it.
        try {
            data = URLEncoder.encode(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // Everything except the files travels in the query string, which is why data was
        // URL-encoded first. setMultipart(true) asks xUtils for a multipart body for the file
        // parameters added below.
        org.xutils.http.RequestParams params = new org.xutils.http.RequestParams(UrlManager.getInterfaceUrl() + "?serviceName=uploadImgMany&data=" + data + "&binding="
                + RunTimeManager.getInstance().getServerBinding());
        params.setMultipart(true);
        new ArrayList<File>();
        for (int i = 0; i < realpath.length; i++) {
            File f = new File(realpath[i]);
            params.addBodyParameter("file", f, f.getName());
            Log.d("imagenum返回接口", "key是：   " + NameId + "数据是：" + realpath[i]);
        }


        x.http().post(params, new org.xutils.common.Callback.ProgressCallback<String>() {
            @Override
            public void onSuccess(String result) {

                Log.d("imagenum成功", "成功" + result);
                // Parses the raw result text as UpdateImageBean. The id string follows the
                // sendPhotoCreate order: kept imageIDs first, each ending in ";", then the new ids
                // joined by ";".
                UpdateImageBean updateImageBean = new Gson().fromJson(result, UpdateImageBean.class);
                if (null != updateImageBean && updateImageBean.isResult() && updateImageBean.getData() != null && !ListUtils.isEmpty(updateImageBean.getData().getImgId())) {
                    Log.d("imagenum返回上传", "key是：   " + NameId + "数据是：" + updateImageBean.getData().getImgId().size());
                    StringBuffer length = new StringBuffer();
                    if (!ListUtils.isEmpty(yourimagecall)) {
                        for (int i = 0; i < yourimagecall.size(); i++) {
                            if (!TextUtils.isEmpty(yourimagecall.get(i).imageID)) {
                                if (i == yourimagecall.size() - 1) {
                                    length.append(yourimagecall.get(i).imageID + ";");
                                } else {
                                    length.append(yourimagecall.get(i).imageID + ";");
                                }
                            }
                        }
                    }
                    for (int i = 0; i < updateImageBean.getData().getImgId().size(); i++) {
                        if (i == updateImageBean.getData().getImgId().size() - 1) {
                            length.append(updateImageBean.getData().getImgId().get(i));
                        } else {
                            length.append(updateImageBean.getData().getImgId().get(i) + ";");
                        }
                    }

                    Log.d("imagenum最后上传", "key是：   " + NameId + "数据是：" + length);

                    PushImgCreateBean pushImGbean = new PushImgCreateBean();
                    pushImGbean.imageIds = length.toString();
                    pushImGbean.isok = true;
                    pushImGbean.name = NameId;
                    EventEngine.post(pushImGbean);


                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.d("imagenum返回失败", "");
                PushImgCreateBean pushImGbean = new PushImgCreateBean();
                pushImGbean.isok = false;
                pushImGbean.name = NameId;
                pushImGbean.message = ex.getMessage();

                EventEngine.post(pushImGbean);
            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                Log.d("imagenum加载中", "onCancelled：");
            }

            @Override
            public void onFinished() {
                Log.d("imagenum加载中", "onFinished：");
            }

            @Override
            public void onWaiting() {
                Log.d("imagenum加载中", "onWaiting：");
            }

            @Override
            public void onStarted() {

                Log.d("imagenum加载中", "onStarted：");
            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {

                Log.d("imagenum加载中", "key是：   " + current);
            }
        });


    }

    @Override
    public void uploadPhotoPushCreate(List<ImageFolderBean> yourimagecall, final String NameId) {
        List<ManyImage> manyImages = new ArrayList<>();
        for (int i = 0; i < yourimagecall.size(); i++) {
            if (TextUtils.isEmpty(yourimagecall.get(i).imageID)) {
                ManyImage image = new ManyImage();
                image.setImgName(yourimagecall.get(i).path);
                image.setAddress("");
                image.setImgHeight("");
                image.setImgWidth("");
                image.setImgId("");
                image.setImgType("jpg");
                if (TextUtils.isEmpty(yourimagecall.get(i).imageID)) {
                    manyImages.add(image);
                }
            }
        }
        String[] realpath = new String[manyImages.size()];
        for (int i = 0; i < manyImages.size(); i++) {
            realpath[i] = manyImages.get(i).getImgName();
        }
        String data = GsonUtil.Object2Json(manyImages);
        // URL encoding once, so the server reads the names as they are after one decoding.
        try {
            data = URLEncoder.encode(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        RequestParams requestParams = new RequestParams();
        // A path that cannot be attached throws, is logged and skipped, but still uses up its
        // number: if the second of three paths fails, the parts are file1 and file3 while data
        // still lists three images.
        for (int i = 0; i < realpath.length; i++) {
            File f = null;
            try {
                f = new File(realpath[i]);
                requestParams.put("file" + (i + 1), f, f.getName());
                Log.d("imagenum开始上传", "key是：   " + realpath[i] + "   " + NameId + f.getName());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String uurl = UrlManager.getInterfaceUrl() + "?serviceName=uploadImgMany&data=" + data + "&binding="
                + RunTimeManager.getInstance().getServerBinding();
        AsyncClient.getInstance().post(uurl, requestParams, new GsonHttpResponseHandler<PopjModelList.UploadBitmapPopj>(PopjModelList.UploadBitmapPopj.class, null) {

            @Override
            public void onSuccess(PopjModelList.UploadBitmapPopj uploadBitmapPopj) {
                // Takes the new ids from data.imgId. A missing or empty list is turned into a
                // local failure with code 101, so the caller gets a failed bean instead of an
                // empty id string.
                SendPhotoDynamicModel imgDto = uploadBitmapPopj.data;
                String[] realpath = imgDto.imgId;
                if (realpath == null || realpath.length == 0) {
                    onFailure(new ErrorInfo(101, "上传图片失败"));
                    return;
                }
                // Same order as in sendPhotoCreate: kept imageIDs each end in ";", and new ids are
                // joined by ";". One kept id k1 and new ids n1 and n2 give k1;n1;n2.
                StringBuffer length = new StringBuffer();
                if (!ListUtils.isEmpty(yourimagecall)) {
                    for (int i = 0; i < yourimagecall.size(); i++) {
                        if (!TextUtils.isEmpty(yourimagecall.get(i).imageID)) {
                            if (i == yourimagecall.size() - 1) {
                                length.append(yourimagecall.get(i).imageID + ";");
                            } else {
                                length.append(yourimagecall.get(i).imageID + ";");
                            }
                        }
                    }
                }
                if (null != realpath && realpath.length > 0) {
                    for (int i = 0; i < realpath.length; i++) {
                        if (i == realpath.length - 1) {
                            length.append(realpath[i]);
                        } else {
                            length.append(realpath[i] + ";");
                        }
                    }
                }

                Log.d("imagenum返回上传", "key是：   " + NameId + "数据是：" + length);

                PushImgCreateBean pushImGbean = new PushImgCreateBean();
                pushImGbean.imageIds = length.toString();
                pushImGbean.isok = true;
                pushImGbean.name = NameId;
                EventEngine.post(pushImGbean);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                PushImgCreateBean pushImGbean = new PushImgCreateBean();
                pushImGbean.isok = false;
                pushImGbean.name = NameId;
                pushImGbean.message = errorInfo.getErrorMessage();

                EventEngine.post(pushImGbean);
            }

            @Override
            public void onLoginInvalid() {

                PushImgCreateBean pushImGbean = new PushImgCreateBean();
                pushImGbean.isok = false;
                pushImGbean.name = NameId;
                pushImGbean.message = "登录失效 ，正在 执行自动登录";

                EventEngine.post(pushImGbean);
            }
        });

    }

    @Override
    public void uploadPhotoGuanJ(List<AddImageInfo> mSelectPath, final DynamicEventList.SendTuPEvent event, final String NameId) {
        List<ManyImage> manyImages = new ArrayList<>();
        for (int i = 0; i < mSelectPath.size(); i++) {
            File file = new File(mSelectPath.get(i).getImagePath());
            if (file.exists()) {
                ManyImage image = new ManyImage();
                image.setImgName(mSelectPath.get(i).getImagePath());
                image.setAddress("");
                image.setImgHeight("");
                image.setImgWidth("");
                image.setImgId("");
                image.setImgType("jpg");
                manyImages.add(image);
            }
        }

        String[] realpath = new String[manyImages.size()];
        for (int i = 0; i < manyImages.size(); i++) {
            // Paths come from the metadata list, so only existing files are attached.
            realpath[i] = manyImages.get(i).getImgName();
        }
        String data = GsonUtil.Object2Json(manyImages);
        // URL encoding, as in uploadPhotoPushCreate.
        try {
            data = URLEncoder.encode(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        RequestParams requestParams = new RequestParams();
        for (int i = 0; i < realpath.length; i++) {
            File f = null;
            try {
                f = new File(realpath[i]);
                // Key numbers follow realpath, which holds only files found to exist, so keys stay
                // consecutive unless put throws.
                requestParams.put("file" + (i + 1), f, f.getName());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        String uurl = UrlManager.getInterfaceUrl() + "?serviceName=uploadImgMany&data=" + data + "&binding="
                + RunTimeManager.getInstance().getServerBinding();
        AsyncClient.getInstance().post(uurl, requestParams, new GsonHttpResponseHandler<PopjModelList.UploadBitmapPopj>(PopjModelList.UploadBitmapPopj.class, null) {

            @Override
            public void onSuccess(PopjModelList.UploadBitmapPopj uploadBitmapPopj) {
                SendPhotoDynamicModel imgDto = uploadBitmapPopj.data;
                String[] realpath = imgDto.imgId;
                if (realpath == null || realpath.length == 0) {
                    onFailure(new ErrorInfo(101, "上传图片失败"));
                    return;
                }
                // Ids and paths are appended in list order into tu.imageid and tu.imagepath.
                StringBuilder stringBuilder = new StringBuilder();
                StringBuilder imgPath = new StringBuilder();
                for (int i = 0; i < realpath.length; i++) {
                    stringBuilder.append(realpath[i]);
                }
                GuanJImgBean tu = new GuanJImgBean();
                tu.imageid = stringBuilder.toString();
                for (int i = 0; i < mSelectPath.size(); i++) {
                    imgPath.append(mSelectPath.get(i).getImagePath());
                }
                tu.imagepath = imgPath.toString();
                tu.isok = true;
                tu.nameid = NameId;
                EventEngine.post(tu);
            }


            @Override
            public void onFailure(ErrorInfo errorInfo) {
                event.setOk(false);
                event.setMessage(errorInfo.getErrorMessage());
                EventEngine.post(event);
            }

            @Override
            public void onLoginInvalid() {
                event.setOk(false);
                event.setMessage("登录失效 ，正在 执行自动登录");
                event.setStatusCode(10006);
                EventEngine.post(event);
            }
        });
    }

    /**
     * 邦牛：上传图片（uploadImgMany，同uploadPhotoGuanJ），成功后以图片id（逗号分隔）为字段zp，与表单值一起insert
     */
    @Override
    public void uploadPhotoBull(List<AddImageInfo> mSelectPath, final Map<String, String> values, final String objectApiName, final DynamicEventList.SendDynamicEvent event) {
        // Hands the file upload to postImgMany; the callback below then sends a second request, an
        // insert into objectApiName. values is the caller's own map and is changed in place, so
        // after a successful upload it holds the zp entry.
        postImgMany(mSelectPath, new GsonHttpResponseHandler<PopjModelList.UploadBitmapPopj>(PopjModelList.UploadBitmapPopj.class, null) {
            @Override
            public void onSuccess(PopjModelList.UploadBitmapPopj uploadBitmapPopj) {
                // A reply with no data object counts the same as one with no ids and becomes a
                // failure with code 101.
                String[] ids = uploadBitmapPopj.data == null ? null : uploadBitmapPopj.data.imgId;
                if (ids == null || ids.length == 0) {
                    onFailure(new ErrorInfo(101, "上传图片失败"));
                    return;
                }
                // TextUtils.join puts commas only between the ids: ["11","12"] gives 11,12.
                values.put("zp", TextUtils.join(",", ids));
                RequestParams requestParams = new RequestParams();
                requestParams.put("serviceName", "insert");
                requestParams.put("objectApiName", objectApiName);
                // The record is wrapped in brackets so data is a one-element JSON array; with only
                // zp in values it reads [{"zp":"11,12"}].
                requestParams.put("data", "[" + GsonUtil.Object2Json(values) + "]");
                requestParams.put("binding", RunTimeManager.getInstance().getServerBinding());
                // The insert reply goes to event through a handler with no overrides; the failure
                // and login overrides below cover only the upload request.
                AsyncClient.getInstance().post(UrlManager.getInterfaceUrl(), requestParams,
                        new GsonHttpResponseHandler<PopjModelList.SendCommentPopj>(PopjModelList.SendCommentPopj.class, event));
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                event.setOk(false);
                event.setMessage(errorInfo.getErrorMessage());
                EventEngine.post(event);
            }

            @Override
            public void onLoginInvalid() {
                event.setOk(false);
                event.setMessage("登录失效 ，正在 执行自动登录");
                event.setStatusCode(10006);
                EventEngine.post(event);
            }
        });
    }

    /**
     * 邦牛考勤：上传图片，成功后发出BullKaoQInEvent（图片id，逗号分隔）
     */
    @Override
    public void uploadPhotoKaoqin(List<AddImageInfo> mSelectPath) {
        // Uploads through postImgMany and on success posts a BullKaoQInEvent with the ids joined
        // by commas. There is no caller event here, so a failure is only logged under the tag
        // uploadPhotoKaoqin.
        postImgMany(mSelectPath, new GsonHttpResponseHandler<PopjModelList.UploadBitmapPopj>(PopjModelList.UploadBitmapPopj.class, null) {
            @Override
            public void onSuccess(PopjModelList.UploadBitmapPopj uploadBitmapPopj) {
                String[] ids = uploadBitmapPopj.data == null ? null : uploadBitmapPopj.data.imgId;
                if (ids == null || ids.length == 0) {
                    onFailure(new ErrorInfo(101, "上传图片失败"));
                    return;
                }
                EventEngine.post(new BullKaoQInEvent(TextUtils.join(",", ids)));
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                LogUtils.e("uploadPhotoKaoqin", errorInfo.getErrorMessage());
            }
        });
    }

    /**
     * uploadImgMany：存在的图片文件作为file1、file2…上传，图片信息放在data里
     */
    private void postImgMany(List<AddImageInfo> mSelectPath, GsonHttpResponseHandler<PopjModelList.UploadBitmapPopj> handler) {
        // Builds the metadata list and the file parameters in one pass, skipping paths with no
        // file. Each key takes the list size right after the add, so paths a, missing b and c
        // become file1 and file2 with no gap. The handler passed in decides how the reply is
        // reported.
        List<ManyImage> manyImages = new ArrayList<>();
        RequestParams requestParams = new RequestParams();
        for (AddImageInfo info : mSelectPath) {
            File f = new File(info.getImagePath());
            if (!f.exists()) {
                continue;
            }
            ManyImage image = new ManyImage();
            image.setImgName(info.getImagePath());
            image.setAddress("");
            image.setImgHeight("");
            image.setImgWidth("");
            image.setImgId("");
            image.setImgType("jpg");
            manyImages.add(image);
            try {
                requestParams.put("file" + manyImages.size(), f, f.getName());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        String data = GsonUtil.Object2Json(manyImages);
        try {
            // data rides in the query string, so it is URL-encoded; the file parts go in the
            // request body.
            data = URLEncoder.encode(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        AsyncClient.getInstance().post(UrlManager.getInterfaceUrl() + "?serviceName=uploadImgMany&data=" + data + "&binding="
                + RunTimeManager.getInstance().getServerBinding(), requestParams, handler);
    }

    @Override
    public void upFileType(String type) {
        fileType = type;
    }

    @Override
    public void setFileId(String fileId) {
        zentarioFileId = fileId;
    }

    @Override
    public void uploadFile(List<AddImageInfo> mSelectPath, final AddMicroPostDMany many, final DynamicEventList.SendDynamicEvent event) {
        List<ManyImage> manyImages = new ArrayList<>();
        for (int i = 0; i < mSelectPath.size(); i++) {
            File file = new File(mSelectPath.get(i).getImagePath());
            if (file.exists()) {
                ManyImage image = new ManyImage();
                image.setImgName(mSelectPath.get(i).getImagePath());
                image.setAddress("");
                image.setImgHeight("");
                image.setImgWidth("");
                image.setImgId("");
                // The comparison is "".equals(fileType), so a null set through upFileType takes
                // the else branch and is sent as the type.
                if ("".equals(fileType)) {
                    image.setImgType("jpg");
                } else {
                    image.setImgType(fileType);
                }
                manyImages.add(image);
            }
        }

        String[] realpath = new String[manyImages.size()];
        // realpath is filled from the existing files kept in manyImages.
        for (int i = 0; i < manyImages.size(); i++) {
            realpath[i] = manyImages.get(i).getImgName();
        }
        String data = GsonUtil.Object2Json(manyImages);
        try {
            data = URLEncoder.encode(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        RequestParams requestParams = new RequestParams();
        for (int i = 0; i < realpath.length; i++) {
            File f = null;
            try {
                f = new File(realpath[i]);
                requestParams.put("file" + (i + 1), f, f.getName());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        String uurl = UrlManager.getInterfaceUrl() + "?serviceName=uploadImgMany&data=" + data + "&binding="
                + RunTimeManager.getInstance().getServerBinding();
        AsyncClient.getInstance().post(uurl, requestParams, new GsonHttpResponseHandler<PopjModelList.UploadBitmapPopj>(PopjModelList.UploadBitmapPopj.class, null) {

            @Override
            public void onSuccess(PopjModelList.UploadBitmapPopj uploadBitmapPopj) {
                SendPhotoDynamicModel imgDto = uploadBitmapPopj.data;
                String[] realpath = imgDto.imgId;
                if (realpath == null || realpath.length == 0) {
                    onFailure(new ErrorInfo(101, "上传图片失败"));
                    return;
                }
                StringBuilder stringBuilder = new StringBuilder();
                // Ids are joined with a trailing comma that the substring then cuts: ["7","9"]
                // gives 7,9, and then 7,9. The empty case has already returned, so there is always
                // a comma to cut.
                for (int i = 0; i < realpath.length; i++) {
                    stringBuilder.append(realpath[i] + ",");
                }
                String imgIds = stringBuilder.toString();
                many.setFileIds(imgIds.substring(0, imgIds.length() - 1));
                // Chains the post request. Its outcome reaches event through sendDynamic's
                // handler, the same event this method fills on upload errors.
                sendDynamic(many, event, "addMicroPostDMany");
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                // Saves many together with the selected paths as an addMicroPostDMany draft, then
                // reports the failure.
                saveWtP(many, mSelectPath);
                event.setOk(false);
                event.setMessage(errorInfo.getErrorMessage());
                EventEngine.post(event);
            }

            @Override
            public void onLoginInvalid() {
                event.setOk(false);
                event.setMessage("登录失效 ，正在 执行自动登录");
                event.setStatusCode(10006);
                EventEngine.post(event);
            }
        });
    }

    @Override
    public void uploadPhoto(List<AddImageInfo> mSelectPath, final AddMicroPostDMany many, final DynamicEventList.SendDynamicEvent event) {
        List<ManyImage> manyImages = new ArrayList<>();
        for (int i = 0; i < mSelectPath.size(); i++) {
            File file = new File(mSelectPath.get(i).getImagePath());
            if (file.exists()) {
                ManyImage image = new ManyImage();
                image.setAddress("");
                image.setImgHeight("");
                image.setImgWidth("");
                image.setImgId("");
                if ("".equals(fileType)) {
                    image.setImgName(mSelectPath.get(i).getImagePath());
                    image.setImgType("jpg");
                } else {
                    String name = new File(mSelectPath.get(i).getImagePath()).getName();
                    // With fileType set the name is sent without its extension; a name without a
                    // dot is sent whole.
                    image.setImgName(name.contains(".") ? name.substring(0,name.lastIndexOf(".")) : name);
                    image.setImgType(fileType);
                }
                manyImages.add(image);
            }
        }

        String[] realpath = new String[manyImages.size()];
        // Only paths whose file exists are kept, in the same order as manyImages.
        for (int i = 0, j = 0; i < mSelectPath.size(); i++) {
            if (new File(mSelectPath.get(i).getImagePath()).exists()) {
                realpath[j++] = mSelectPath.get(i).getImagePath();
            }
        }
        String data = GsonUtil.Object2Json(manyImages);
        try {
            data = URLEncoder.encode(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        RequestParams requestParams = new RequestParams();
        for (int i = 0; i < realpath.length; i++) {
            File f = null;
            try {
                f = new File(realpath[i]);
                // The part keeps its full file name, extension included, even when imgName in data
                // was cut.
                requestParams.put("file" + (i + 1), f, f.getName());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        String uurl = UrlManager.getInterfaceUrl() + "?serviceName=uploadImgMany&data=" + data + "&binding="
                + RunTimeManager.getInstance().getServerBinding();
        AsyncClient.getInstance().post(uurl, requestParams, new GsonHttpResponseHandler<PopjModelList.UploadBitmapPopj>(PopjModelList.UploadBitmapPopj.class, null) {

            @Override
            public void onSuccess(PopjModelList.UploadBitmapPopj uploadBitmapPopj) {
                SendPhotoDynamicModel imgDto = uploadBitmapPopj.data;
                String[] realpath = imgDto.imgId;
                if (realpath == null || realpath.length == 0) {
                    onFailure(new ErrorInfo(101, "上传图片失败"));
                    return;
                }
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < realpath.length; i++) {
                    stringBuilder.append(realpath[i] + ",");
                }
                String imgIds = stringBuilder.toString();
                many.setFileIds(imgIds.substring(0, imgIds.length() - 1));
                sendDynamic(many, event, "addMicroPostDMany");
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                saveWtP(many, mSelectPath);
                event.setOk(false);
                event.setMessage(errorInfo.getErrorMessage());
                EventEngine.post(event);
            }

            @Override
            public void onLoginInvalid() {
                event.setOk(false);
                event.setMessage("登录失效 ，正在 执行自动登录");
                event.setStatusCode(10006);
                EventEngine.post(event);
            }
        });
    }

    @Override
    public void setZentarioFile(AddMicroPostDMany many, DynamicEventList.SendDynamicEvent event) {
        sendDynamicZentario(many, event, "addMicroPostDCloudc");
    }

    @Override
    public <T> void sendDynamicZentario(final T params, final DynamicEventList.SendDynamicEvent popjClass, final String type) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("serviceName", type);
        requestParams.put("data", GsonUtil.Object2Json(params));
        requestParams.put("binding", RunTimeManager.getInstance().getServerBinding());
        AsyncClient.getInstance().post(UrlManager.getInterfaceUrl(), requestParams, new GsonHttpResponseHandler<PopjModelList.SendCommentPopj>(PopjModelList.SendCommentPopj.class, popjClass) {
            @Override
            public void onLoginInvalid() {
                mEvent.setOk(false);
                mEvent.setMessage("登录失效 ，正在 执行自动登录");
                mEvent.setStatusCode(10006);
                EventEngine.post(mEvent);
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                if (params instanceof AddMicroPostF) {
                    saveWtF((AddMicroPostF) params);
                } else if (params instanceof AddMicroPostL) {
                    saveWtL((AddMicroPostL) params);
                } else if (params instanceof AddMicroPostV) {
                    saveWtV((AddMicroPostV) params);
                }
                mEvent.setOk(false);
                mEvent.setMessage(errorInfo.getErrorMessage());
                EventEngine.post(mEvent);
            }
        });
    }

    @Override
    public void editCCChat(List<AddImageInfo> mSelectPath, final AddMicroPostDMany many, final DynamicEventList.SendDynamicEvent event) {
        List<ManyImage> manyImages = new ArrayList<>();
        for (int i = 0; i < mSelectPath.size(); i++) {
            File file = new File(mSelectPath.get(i).getImagePath());
            if (file.exists()) {
                ManyImage image = new ManyImage();
                image.setAddress("");
                image.setImgHeight("");
                image.setImgWidth("");
                image.setImgId("");
                if ("".equals(fileType)) {
                    image.setImgName(mSelectPath.get(i).getImagePath());
                    image.setImgType("jpg");
                } else {
                    String name = new File(mSelectPath.get(i).getImagePath()).getName();
                    // As in uploadPhoto: a name without a dot is sent whole.
                    image.setImgName(name.contains(".") ? name.substring(0,name.lastIndexOf(".")) : name);
                    image.setImgType(fileType);
                }
                manyImages.add(image);
            }
        }

        String[] realpath = new String[manyImages.size()];
        for (int i = 0, j = 0; i < mSelectPath.size(); i++) {
            if (new File(mSelectPath.get(i).getImagePath()).exists()) {
                realpath[j++] = mSelectPath.get(i).getImagePath();
            }
        }
        String data = GsonUtil.Object2Json(manyImages);
        try {
            data = URLEncoder.encode(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        RequestParams requestParams = new RequestParams();
        for (int i = 0; i < realpath.length; i++) {
            File f = null;
            try {
                f = new File(realpath[i]);
                requestParams.put("file" + (i + 1), f, f.getName());
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
        String uurl = UrlManager.getInterfaceUrl() + "?serviceName=uploadImgMany&data=" + data + "&binding="
                + RunTimeManager.getInstance().getServerBinding();
        AsyncClient.getInstance().post(uurl, requestParams, new GsonHttpResponseHandler<PopjModelList.UploadBitmapPopj>(PopjModelList.UploadBitmapPopj.class, null) {

            @Override
            public void onSuccess(PopjModelList.UploadBitmapPopj uploadBitmapPopj) {
                SendPhotoDynamicModel imgDto = uploadBitmapPopj.data;
                String[] realpath = imgDto.imgId;
                if (realpath == null || realpath.length == 0) {
                    onFailure(new ErrorInfo(101, "上传图片失败"));
                    return;
                }
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < realpath.length; i++) {
                    stringBuilder.append(realpath[i] + ",");
                }
                String imgIds = stringBuilder.toString();
                many.setFileIds(imgIds.substring(0, imgIds.length() - 1));
                sendDynamicEdit(many, event, "updateMicroPostNew");
            }

            @Override
            public void onFailure(ErrorInfo errorInfo) {
                // An upload failure is saved as an addMicroPostDMany draft, as in uploadPhoto.
                saveWtP(many, mSelectPath);
                event.setOk(false);
                event.setMessage(errorInfo.getErrorMessage());
                EventEngine.post(event);
            }

            @Override
            public void onLoginInvalid() {
                event.setOk(false);
                event.setMessage("登录失效 ，正在 执行自动登录");
                event.setStatusCode(10006);
                EventEngine.post(event);
            }
        });
    }

    /**
     * Stores an F post as a draft. It opens the current user's draft database, links the post and
     * a new DraftBox both ways with Leixing addMicroPostF, and saves the post with saveBindingId.
     * Returns true once saved and false on DbException; every caller in this class ignores the
     * result.
     */
    public boolean saveWtF(AddMicroPostF jsonStr) {
        DbUtils db = createDb();
        DraftBox box = createBox(db);
        box.setLeixing("addMicroPostF");
        jsonStr.setParent(box);
        box.setAddMicroPostF(jsonStr);
        try {
            db.saveBindingId(jsonStr);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same steps as saveWtF for an L post, with Leixing addMicroPostL.
     */
    public boolean saveWtL(AddMicroPostL jsonStr) {
        DbUtils db = createDb();
        DraftBox box = createBox(db);
        box.setLeixing("addMicroPostL");
        jsonStr.setParent(box);
        box.setAddMicroPostL(jsonStr);
        try {
            db.saveBindingId(jsonStr);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same steps as saveWtF for a V post, with Leixing addMicroPostV.
     */
    public boolean saveWtV(AddMicroPostV jsonStr) {
        DbUtils db = createDb();
        DraftBox box = createBox(db);
        box.setLeixing("addMicroPostV");
        jsonStr.setParent(box);
        box.setAddMicroPostV(jsonStr);
        try {
            db.saveBindingId(jsonStr);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Like saveWtF, but first stores the image paths on the post as one comma-separated string:
     * /a.jpg and /b.jpg give /a.jpg,/b.jpg, and an empty list gives "". Paths are copied as given,
     * whether or not each file exists.
     */
    public boolean saveWtP(AddMicroPostDMany jsonStr, List<AddImageInfo> realpath) {
        DbUtils db = createDb();
        DraftBox box = createBox(db);

        if (realpath.size() > 0) {
            String path = realpath.get(0).getImagePath();
            for (int i = 1; i < realpath.size(); i++) {
                path = path + "," + realpath.get(i).getImagePath();
            }
            jsonStr.setList(path);
        } else {
            jsonStr.setList("");
        }

        box.setLeixing("addMicroPostDMany");
        jsonStr.setParent(box);
        box.setAddMicroPostDMany(jsonStr);
        try {
            db.saveBindingId(jsonStr);
            return true;
        } catch (DbException e) {
            e.printStackTrace();
        }
        return false;
    }

    private DbUtils createDb() {
        // Each user gets a separate database file named from userId, so user 42 uses 42box.db. The
        // user is read at call time, so drafts land in the database of whoever is signed in when
        // the failure is handled.
        return DbUtils.create(AppContext.getInstance(),UserManager.getManager().getUser().userId + "box" + ".db");
    }

    private DraftBox createBox(DbUtils db) {
        // Fills the fixed fields of a new draft: type "2", isNew "1", clickable true, and the
        // current time as formatted by Tools.getTime.
        DraftBox box = new DraftBox();
        box.setType("2");
        box.setTime(Tools.getTime(System.currentTimeMillis()));
        box.setIsNew("1");
        box.setClickable(true);
        return box;
    }

    @Override
    public void voteDynamic(final VoteMicroPost voteMicroPost, final EventList.VoteDynamicEvent event) {
        sendPost(UrlManager.getInterfaceUrl(), PopjModelList.VotePopj.class, event, voteMicroPost, "voteMicroPost");
    }

    /**
     * Shared builder for the simpler posts: serialises param to JSON and adds serviceName and the
     * server binding, the same three fields the hand-built methods set.
     */
    private <T> void sendPost(String url, final Class<T> clazz, final DataEvent<T> dataEvent, Object param, final String type) {
        String data = GsonUtil.Object2Json(param);
        RequestParams params = new RequestParams();
        params.put("serviceName", type);
        params.put("data", data);
        params.put("binding", RunTimeManager.getInstance().getServerBinding());
        sendPost(url, params, clazz, dataEvent);
    }

    private <T> void sendPost(String url, RequestParams params, final Class<T> clazz, final DataEvent<T> dataEvent) {
        // Posts params to UrlManager.getInterfaceUrl() with a handler that parses the body as
        // clazz and hands it to dataEvent.
        AsyncClient.getInstance().post(UrlManager.getInterfaceUrl(), params, new GsonHttpResponseHandler(clazz, dataEvent));
    }

    @Override
    public void getDynamicsAboutRecord(DynamicParam dynamicParam, final EventList.DynamicEvent dynamicEvent) {
        String data = GsonUtil.Object2Json(dynamicParam);
        RequestParams requestParams = new RequestParams();
        requestParams.put("serviceName", "getChatters01");
        requestParams.put("data", data);
        requestParams.put("binding", RunTimeManager.getInstance().getServerBinding());
        AsyncClient.getInstance().get(UrlManager.getInterfaceUrl(), requestParams, new GsonHttpResponseHandler(DynamicPopj.class, dynamicEvent));
    }


}
