package com.zentario.mobile.view.activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.CreateSearchEvent;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.RefreshEvent;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.dao.impl.BeauListInterFaceSet;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.entity.market.MarketActivityEntity;
import com.zentario.mobile.event.MarketActivityEventList;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.model.EmTrackBean;
import com.zentario.mobile.presenter.MarketActivityPresenter;
import com.zentario.mobile.util.AnimViewUtils;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.SendMessageUtils;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.weight.WeakPromptToast;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.xutils.http.RequestParams;

/**
 * Form fragment that saves a record. On success it pushes chat card messages, closes the activity
 * and reports the new id, and on failure it re-enables the save button.
 */
public class CreateAndEditFragment extends BaseFragment implements IEventLife, GeocodeSearch.OnGeocodeSearchListener{

    private WeakPromptToast weakPromptToast;
    private String recordID;

    public ZentaRioTitleBar MaincloudCCTitleBar;

    public int clickCount = 1;

    private String caeDate;
    private String objectnames = "";

    private String objectApiName;
    private String mEns = RunTimeManager.getInstance().getlanguage();
    private ZentaRioTitleBar headerbar;
    private boolean idthisget = false;
    private String newId;
    CallLogLoadingDialog MainloadingDialog;

    private Dialog builderx;
    private String chazhaoxinjianname;
    int post = 0;

    /**
     * 新建保存请求
     */
    private void setHttpUpData() {
        headerbar.startAnim();
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        // An empty recordID means a new record is inserted. Otherwise the existing record is
        // updated.
        if (StringUtils.isEmpty(recordID)) {
            params.addBodyParameter("serviceName", "insertWithAllRule");
        } else {
            params.addBodyParameter("serviceName", "updateWithAllRule");
        }
        params.addBodyParameter("objectApiName", objectApiName);
        params.addBodyParameter("data", caeDate);
        LogUtils.d("request-------------------------", UrlManager.getInterfaceUrl()+"?"+"binding="+RunTimeManager.getInstance().getServerBinding()+"&"+
        "serviceName="+"insertWithAllRule&objectApiName="+objectApiName+"&data="+caeDate);
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<EmTrackBean>(EmTrackBean.class) {
            @Override
            public void handleSuccess(EmTrackBean t, String id) {
                if (MainloadingDialog!=null){
                    MainloadingDialog.dismiss();
                }
                // Set to 2 once the save succeeds. Both failure paths set it back to 1.
                clickCount = 2;
                headerbar.clearAnim();
                builderx.dismiss();
                headerbar.setRightText(mContext.getResources().getString(R.string.baocun));
                try {
                    // English uses "<name> saved". Other languages build the title from string
                    // resources.
                    if ("en".equals(mEns)) {
                        weakPromptToast.setTextTitle(objectnames + " saved");
                    } else {
                        weakPromptToast.setTextTitle(getString(R.string.save) + objectnames + getString(R.string.success));
                    }

                    // A new record takes its id from the first entry returned by the server. An
                    // edit keeps recordID.
                    if (StringUtils.isEmpty(recordID) && t!=null){
                        newId = t.getIds().get(0).id;
                    }else {
                        newId = recordID;
                    }


                    // The track card is sent only when the first id carries a cardValue with both
                    // fields and a group id.
                    if (t!=null&& !ListUtils.isEmpty(t.getIds())&&t.getIds().get(0).cardValue!=null&&!ListUtils.isEmpty(t.getIds().get(0).cardValue.fieldsList)
                            &&!TextUtils.isEmpty(t.getIds().get(0).cardValue.groupId)) {
                        try {

                            List<EmTrackBean.FieldListBean> fieldsList = t.getIds().get(0).cardValue.fieldsList;
                            //3.把字段列表转换成 JSON 数组
                            String quanchu_ziduan = new Gson().toJson(fieldsList);
                            JSONArray quanchu_ziduan2 = new JSONArray(quanchu_ziduan);


                            String newaddtracktoast = getString(R.string.ziduan_zhuizong);
                            SendMessageUtils mSendMessageUtils3 = new SendMessageUtils(newaddtracktoast, t.getIds().get(0).cardValue.groupId,
                                    "", "TRACK_CARD", quanchu_ziduan2, newId, RunTimeManager.getInstance().getUserName());
                            mSendMessageUtils3.requestToken();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }



                    BeauListInterFaceSet.getInstance().getBeauListRef();

                    // The normal card needs the first cardList entry to have fields and a group
                    // id.
                    if (t!=null&&!ListUtils.isEmpty(t.getIds())&&!ListUtils.isEmpty(t.getIds().get(0).cardList)
                            &&!ListUtils.isEmpty(t.getIds().get(0).cardList.get(0).fieldsList)&&!TextUtils.isEmpty(t.getIds().get(0).cardList.get(0).groupId)) {
                        //1.获取数据
                        try {

                            List<EmTrackBean.FieldListBean> fieldsList = t.getIds().get(0).cardList.get(0).fieldsList;
                            List<EmTrackBean.FieldListBean> listObjectsTemp = new ArrayList<>();
                            List<EmTrackBean.FieldListBean> listObjectsTemp2 = new ArrayList<>();
                            //2.处理取前5个的合理顺序

                            if (fieldsList.size() > 5) {
                                listObjectsTemp.clear();
                                for (int i = 0; i < fieldsList.size(); i++) {
                                    if ("id".equals(fieldsList.get(i).fieldName)) {
                                        fieldsList.remove(i);
                                    }
                                }// bfa、bef 开头的记录只取主题、时间和所属人字段
                                // Ids starting with bfa keep only subject, expiredate and
                                // belongtoid, in that order. Missing fields are skipped, so the
                                // card may have fewer than five rows.
                                if (newId!=null && newId.startsWith("bfa")){
                                    for (int i = 0; i < fieldsList.size(); i++) {
                                        if ("subject".equals(fieldsList.get(i).fieldName)) {
                                            listObjectsTemp.add( fieldsList.get(i));
                                        }

                                    }for (int i = 0; i < fieldsList.size(); i++) {
                                        if ("expiredate".equals(fieldsList.get(i).fieldName)) {
                                            listObjectsTemp.add( fieldsList.get(i));
                                        }

                                    }
                                    for (int i = 0; i < fieldsList.size(); i++) {
                                        if ("belongtoid".equals(fieldsList.get(i).fieldName)) {
                                            listObjectsTemp.add( fieldsList.get(i));
                                        }

                                    }
                                }else if (newId!=null && newId.startsWith("bef")){
                                    for (int i = 0; i < fieldsList.size(); i++) {
                                        if ("subject".equals(fieldsList.get(i).fieldName)) {
                                            listObjectsTemp.add( fieldsList.get(i));
                                        }

                                    }
                                          for (int i = 0; i < fieldsList.size(); i++) {
                                        if ("begintime".equals(fieldsList.get(i).fieldName)) {
                                            listObjectsTemp.add( fieldsList.get(i));
                                        }

                                    } for (int i = 0; i < fieldsList.size(); i++) {
                                        if ("endtime".equals(fieldsList.get(i).fieldName)) {
                                            listObjectsTemp.add( fieldsList.get(i));
                                        }

                                    } for (int i = 0; i < fieldsList.size(); i++) {
                                        if ("belongtoid".equals(fieldsList.get(i).fieldName)) {
                                            listObjectsTemp.add( fieldsList.get(i));
                                        }

                                    }
                                }else {
                                    // Fields with a value go first and empty ones after, so the
                                    // cut to five keeps filled fields. The first two passes
                                    // already add every field, so sessionfieldname ends up twice,
                                    // once at index 0. For example, 7 fields become 8 entries, of
                                    // which the first 5 are kept.
                                    for (int i = 0; i < fieldsList.size(); i++) {
                                        if (!TextUtils.isEmpty(fieldsList.get(i).fieldValue)) {
                                            listObjectsTemp.add( fieldsList.get(i));
                                        }
                                    }for (int i = 0; i < fieldsList.size(); i++) {
                                        if (TextUtils.isEmpty(fieldsList.get(i).fieldValue)) {
                                            listObjectsTemp.add(  fieldsList.get(i));
                                        }
                                    }
                                    for (int i = 0; i < fieldsList.size(); i++) {
                                        if ("sessionfieldname".equals(fieldsList.get(i).fieldName)) {
                                            listObjectsTemp.add(0, fieldsList.get(i));
                                        }
                                    }
                                }



                                // subList is a view backed by listObjectsTemp. Shorter results are
                                // copied into listObjectsTemp2 instead.
                                if (listObjectsTemp.size() >= 5) {
                                    fieldsList = listObjectsTemp.subList(0, 5);
                                } else {
                                    listObjectsTemp2.addAll(listObjectsTemp);
                                    fieldsList = listObjectsTemp2;
                                }
                            }

                            //3.把字段列表转换成 JSON 数组
                            String quanchu_ziduan = new Gson().toJson(fieldsList);
                            JSONArray quanchu_ziduan2 = new JSONArray(quanchu_ziduan);





                            SendMessageUtils mSendMessageUtils;
                            // For bef and bfa ids the card title is the object name alone. Other
                            // ids prefix it with the "new" string.
                            if(newId!=null && (newId.startsWith("bef") || newId.startsWith("bfa"))){
                                mSendMessageUtils = new SendMessageUtils(t.getIds().get(0).cardList.get(0).objName, t.getIds().get(0).cardList.get(0).groupId,
                                        "", "NORMAL_CARD", quanchu_ziduan2, newId);
                            }else{
                                String newaddtracktoast = getString(R.string.newcreat)+t.getIds().get(0).cardList.get(0).objName;
                                mSendMessageUtils = new SendMessageUtils(newaddtracktoast, t.getIds().get(0).cardList.get(0).groupId,
                                        "", "NORMAL_CARD", quanchu_ziduan2, newId);
                            }
                            mSendMessageUtils.requestToken();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    AnimViewUtils.getInstance().appearToast2(weakPromptToast);

                    if (RecordtypeActivity.instance != null) {
                        RecordtypeActivity.instance.finish();
                    }

                    // With Markerposition at 2 or more, the result goes back through
                    // CreateSearchEvent and this activity closes at once. Otherwise the toast
                    // helper finishes the activity and is told whether this was an edit.
                    if (CApplication.Markerposition >= 2) {
                        // The literal text "null" counts as no name. In that case the name is
                        // looked up first, and idthisget marks the query as pending for
                        // onEventMainThread.
                        if (!TextUtils.isEmpty(newId) && (TextUtils.isEmpty(chazhaoxinjianname) || "null".equals(chazhaoxinjianname))) {
                            MarketActivityPresenter activityPresenter2 = new MarketActivityPresenter();
                            idthisget = true;
                            activityPresenter2.queryMarketActivityInfo(newId, objectApiName);
                        }else {
                            CreateSearchEvent createSearchEvent = new CreateSearchEvent(newId,chazhaoxinjianname);
                            EventEngine.post(createSearchEvent);
                            if (RecordtypeActivity.instance != null) {
                                RecordtypeActivity.instance.finish();
                            }
                        }

                        // Runs right after the query or event is issued, without waiting for the
                        // reply.
                        getActivity().finish();
                    } else {

                        RunTimeManager.getInstance().setIsXinjian(true);
                        weakPromptToast.currentActivityFinish(getActivity(), newId, !StringUtils.isEmpty(recordID) ? true : false);
                    }
                    // Callers opened from a related list are told to refresh through a
                    // RefreshEvent.
                    if ("xiangguanxiang".equals(getArguments().getString("from"))) {
                        RefreshEvent contactSetEvent = new RefreshEvent("xiangguanxiang");
                        EventEngine.post(contactSetEvent);
                    }


                } catch (Exception e) {
                    clickCount = 1;
                    headerbar.setRightTextIsClick(true);
                    if (MaincloudCCTitleBar != null) {
                        MaincloudCCTitleBar.setRightUnClick(true);
                        MaincloudCCTitleBar.setRightTextEnabl(true);
                    }
                }

            }

            @Override
            public void handleFailure(String errorStr) {
                if (MaincloudCCTitleBar != null) {
                    MaincloudCCTitleBar.setRightUnClick(true);
                    MaincloudCCTitleBar.setRightTextEnabl(true);
                }
                if (MainloadingDialog!=null){
                    MainloadingDialog.dismiss();
                }
                clickCount = 1;
                headerbar.clearAnim();
                builderx.dismiss();
                headerbar.setRightText(mContext.getResources().getString(R.string.baocun));

                //去掉换行、带白色哭脸的toast
                final View view = LayoutInflater.from(getActivity()).inflate(R.layout.toast_white_crying_face_child, null);
                final TextView white_crying_face_title = view.findViewById(R.id.white_crying_face_titles);

                // Line breaks are removed so the server message fits the single-line toast.
                errorStr = errorStr.replaceAll("\n", "");
                white_crying_face_title.setText(errorStr);
                // The custom toast view is shown for 3000 ms.
                new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT).Indefinite(getActivity(), "", 3000).show();
                headerbar.clearAnim();
                builderx.dismiss();
                headerbar.setRightTextIsClick(true);
                headerbar.setRightText(mContext.getResources().getString(R.string.baocun));
            }
        });
    }

    /**
     * Handles the reply to the lookup started in the save success path. Any event that arrives
     * while idthisget is false was not requested here and is ignored.
     */
    public void onEventMainThread(final MarketActivityEventList.MarketEventInfoEvent marketEventInfoEvent) {
        if (!idthisget) {
            return;//表明没有发起查询
        }
        // The flag is cleared before handling, so only the first reply after one query is used.
        idthisget = false;
        // An error, empty data or a blank name all fall back to chazhaoxinjianname. The new id is
        // reported either way.
        if (!marketEventInfoEvent.isError() && marketEventInfoEvent.getData() != null && marketEventInfoEvent.getData().size() != 0) {
            MarketActivityEntity marketActivityEntity = marketEventInfoEvent.getData().get(0);
            if (marketActivityEntity != null && !TextUtils.isEmpty(marketActivityEntity.name)) {
                CreateSearchEvent createSearchEvent3 = new CreateSearchEvent(newId, marketActivityEntity.name);
                EventEngine.post(createSearchEvent3);
            } else {
                CreateSearchEvent createSearchEvent3 = new CreateSearchEvent(newId,chazhaoxinjianname);
                EventEngine.post(createSearchEvent3);
            }
        } else {
            CreateSearchEvent createSearchEvent3 = new CreateSearchEvent(newId,chazhaoxinjianname);
            EventEngine.post(createSearchEvent3);
        }

        if (RecordtypeActivity.instance != null) {
            RecordtypeActivity.instance.finish();
        }
        getActivity().finish();
    }

}
