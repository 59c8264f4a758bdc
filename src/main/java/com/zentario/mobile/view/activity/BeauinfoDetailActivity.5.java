package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.BusinessStageAdapter;
import com.zentario.mobile.bean.ImageFolderBean;
import com.zentario.mobile.bean.beaudetailmodel;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.observer.PhotoImageSelectObservable;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.schedule.BusinessStageSelectActivity;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * Detail screen of a record, including the business opportunity stage bar.
 */
public class BeauinfoDetailActivity extends BaseFragment implements IEventLife, HeaderScrollHelper.ScrollableContainer {

    private List<beaudetailmodel.SectionsItem> sections;
    /**
     * 阶段记录
     */
    private ArrayList<beaudetailmodel.JsonmsgItem> stageItems;
    /**
     * 已关闭记录
     */
    private ArrayList<beaudetailmodel.JsonmsgItem> closeStageItems;
    /**
     * 阶段操作状态
     */
    private int isBeforeClose=0,existGoing=0;
    /**
     * 用来存放 收集的数据。
     */
    private List<CreateAndEditFragment.ViewValue> viewMap = new ArrayList<>();
    /**
     * 业务机会阶段的适配器
     */
    private BusinessStageAdapter stageAdapter;

    /**
     *  用于临时存放关闭阶段
     */
    private beaudetailmodel.JsonmsgItem closeItem;
    /**
     * 记录类型
     */
    private String recordType;
    /**
     * 选中的阶段
     */
    private String operateStage;
    beaudetailmodel.BeauModel model;
    private String recordid;
    private LinearLayout groupll;

    /**
     * 移动到当前阶段
     */
    public void moveToCurrentStage(LinearLayoutManager layoutManager, int data){
        // The scroll is issued before stackFromEnd changes how the manager lays out items.
        layoutManager.scrollToPositionWithOffset(data,0);
        layoutManager.setStackFromEnd(true);
    }

    LinearLayout llBusinessStages;
    RecyclerView rvBusinessChanceStages;
    TextView tvMarkStageCompleted;
    TextView tvMarkStageFinish;
    TextView tvChangeFinishedStage;
    TextView tvMarkStage;
    TextView tvMarkSaving;

    //获取机会权限
        public void getOpportunityPermission(final String whichButton, final int type){
        RequestParams params4 = new RequestParams(com.zentario.mobile.manager.UrlManager.getInterfaceUrl());
        params4.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params4.addBodyParameter("serviceName","getPermission");
        params4.addBodyParameter("objectApiName","Opportunity");
        params4.addBodyParameter("operationType","edit");
        params4.addBodyParameter("recordId",this.recordid);
        HttpXutil.postHttp(params4, new ZentarioXutilCallBack<String>(String.class) {

            @Override
            public void handleSuccess(String data, String res) {
                try {
                    JSONObject json=new JSONObject(res);
                    // Only returnCode "1" counts as an answer. Any permission text other than
                    // "true", ignoring case, becomes false and shows the no-access toast.
                    if ("1".equals(json.getString("returnCode"))) {
                        Boolean permission = Boolean.valueOf(json.getJSONObject("data").getString("permission"));
                        if (permission==true){

                            // whichButton must be one of "markStage", "markStageCompleted" or
                            // "selectFinishedStage". Any other value does nothing, even with
                            // permission.
                            if("markStage".equals(whichButton)){
                                tvMarkStage.setVisibility(View.GONE);
                                tvMarkSaving.setVisibility(View.VISIBLE);
                                markBusinessStage("signcur",operateStage);

                            }else  if("markStageCompleted".equals(whichButton)&&type!=1){
                                tvMarkStageCompleted.setVisibility(View.GONE);
                                tvMarkSaving.setVisibility(View.VISIBLE);
                                markBusinessStage("signcomplete",operateStage);

                            }else if("markStageCompleted".equals(whichButton)&&type==1){
                                // The flag stays "1" until the picker returns result 99 or a later
                                // step clears it.
                                RunTimeManager.setIsSelectingEndingStage("1");
                                Intent intent=new Intent(getActivity(), BusinessStageSelectActivity.class);
                                intent.putExtra("closeStages",closeStageItems);
                                startActivityForResult(intent, 66);

                            }else if("selectFinishedStage".equals(whichButton)){
                                RunTimeManager.setIsSelectingEndingStage("1");
                                Intent intent=new Intent(getActivity(), BusinessStageSelectActivity.class);
                                intent.putExtra("closeStages",closeStageItems);
                                startActivityForResult(intent, 66);
                            }

                        }else{

                            showCryingFace("");
                        }
                    }else{
                        showCryingFace("");
                        // A failed permission call reloads the stage bar and hides the mark
                        // button.
                        resetBusinessStages();
                        tvMarkStage.setVisibility(View.GONE);

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void handleFailure(String ex) {
                showCryingFace(ex);
            }

        });

    }

    private void showCryingFace(String ex){
        LayoutInflater inflater = LayoutInflater.from(mContext);
        View view = inflater.inflate(R.layout.toast_white_crying_face, null);
        TextView mTitles = (TextView) view.findViewById(R.id.white_crying_face_titles);
        // A null or empty message falls back to the no-access text. The toast lasts 3000 ms.
        if(TextUtils.isEmpty(ex)){
            mTitles.setText(getResources().getString(R.string.no_access_to_operate));
        }else{
            mTitles.setText(ex);
        }
        ToastUtil mToast = new ToastUtil(mContext, view, 0);
        mToast.Indefinite(mContext, "", 3000).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 88 means a closing stage was picked. The index refers to closeStageItems as it
        // was when the picker opened, and -1 means none was picked.
        if (requestCode == 66 && resultCode == 88) {
            int index = data.getIntExtra("index", -1);
            resetStageOperationStatus();
            if (index != -1) {
                operateStage = closeStageItems.get(index).codevalue;
                tvChangeFinishedStage.setVisibility(View.VISIBLE);
                markBusinessStage("choosejieduan", closeStageItems.get(index).codevalue);
            }
        }
        // Result 99 clears the ending-stage selection flag without marking anything.
        if (requestCode == 66 && resultCode == 99) {
            RunTimeManager.setIsSelectingEndingStage("0");
        }
    }


    public void resetBusinessStages() {
        RequestParams params3 = new RequestParams(com.zentario.mobile.manager.UrlManager.getInterfaceUrl());

        params3.addBodyParameter("serviceName", "detailForMobile");
        params3.addBodyParameter("recordid", this.recordid);
        params3.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());

        HttpXutil.postHttp(params3, new ZentarioXutilCallBack<beaudetailmodel.BeauModel>(beaudetailmodel.BeauModel.class) {

            @Override
            public void handleSuccess(beaudetailmodel.BeauModel data, String res) {

                model = data;
                // Opportunity stages are handled only when the id starts with "002" or the tab
                // label is the Chinese or English name for opportunities. Any other record never
                // touches the stage lists.
                if (recordid.startsWith("002") || "业务机会".equals(model.tablabel) || "Opportunities".equals(model.tablabel)) {
                    if (model.jsonmsg != null && model.jsonmsg.size() > 0) {
                        stageItems.clear();
                        for(int i = 0; i < model.jsonmsg.size(); i++) {
                            // Stages whose probability is neither "100" nor "0" are open stages
                            // and are always listed. Closed stages ("100" or "0") are shown inline
                            // only when expand is "true".
                            if (!"100".equals(model.jsonmsg.get(i).probability) && !"0".equals(model.jsonmsg.get(i).probability)) {
                                stageItems.add(model.jsonmsg.get(i));
                            }else{
                                if("true".equals(model.expand)){
                                    stageItems.add(model.jsonmsg.get(i));
                                }else{
                                    // Unlike the initial load, only probability-"100" stages
                                    // decide closeItem here, and closeStageItems is not rebuilt.
                                    // The close list from the first load stays in use.
                                    if ("100".equals(model.jsonmsg.get(i).probability)) {
                                        if ("previousStepCompleted".equals(model.jsonmsg.get(i).stepStatus)) {
                                            // Each closed stage overwrites closeItem, so the last
                                            // one in jsonmsg decides its status. If no closed
                                            // stage was seen, closeItem keeps its previous value,
                                            // which may be null.
                                            closeItem = new beaudetailmodel.JsonmsgItem("关闭", "关闭", "100", "8","currentStepOnGoing");
                                        }else if("currentStepOnGoing".equals(model.jsonmsg.get(i).stepStatus)){
                                            closeItem = new beaudetailmodel.JsonmsgItem("关闭", "关闭", "100", "8", "currentStepOnGoing");
                                        }else {
                                            closeItem = new beaudetailmodel.JsonmsgItem("关闭", "关闭", "100", "8", "nextStepWillBegin");}
                                    }
                                }

                            }
                        }
                        // When collapsed, all closed stages appear as one synthetic "关闭" entry,
                        // always placed last. That is why stageItems.size() - 2 below means the
                        // last open stage.
                        if(!"true".equals(model.expand)) {
                            stageItems.add(closeItem);
                        }
                        stageAdapter.notifyDataSetChanged();

                    }
                }
            }

            @Override
            public void handleFailure(String ex) {
            }
        });
    }

    public void initdataAgain() {
        RequestParams params = new RequestParams(com.zentario.mobile.manager.UrlManager.getInterfaceUrl());
        params.addBodyParameter("serviceName", "detailForMobile");
        params.addBodyParameter("recordid", this.recordid);
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        Log.d("request", UrlManager.getInterfaceUrl() + "?serviceName=detailForMobile" + "&recordid=" + this.recordid);
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<beaudetailmodel.BeauModel>(beaudetailmodel.BeauModel.class) {
            @Override
            public void handleSuccess(beaudetailmodel.BeauModel data, String res) {
                viewMap.clear();
                // viewMap is cleared even when the fragment is already detached. Nothing else is
                // touched in that case.
                if (getActivity() == null) {
                    return;
                }
                model = data;
                // Old views are removed before the null check, so a null model leaves the screen
                // empty.
                groupll.removeAllViews();
                if (model == null) {
                    return;
                }

                if (recordid.startsWith("002") || "业务机会".equals(model.tablabel) || "Opportunities".equals(model.tablabel)) {

                    if (model.jsonmsg != null && model.jsonmsg.size() > 0) {
                        recordType = model.recordtype;
                        llBusinessStages.setVisibility(View.VISIBLE);
                        stageItems.clear();
                        closeStageItems.clear();
                        for(int i = 0; i < model.jsonmsg.size(); i++) {
                            if (!"100".equals(model.jsonmsg.get(i).probability) && !"0".equals(model.jsonmsg.get(i).probability)) {
                                stageItems.add(model.jsonmsg.get(i));
                            }else{
                                if("true".equals(model.expand)){
                                    stageItems.add(model.jsonmsg.get(i));
                                }else{
                                    // closeStageItems holds only the real closed stages. Its order
                                    // is the order of indexes returned by the selection screen
                                    // under request code 66.
                                    closeStageItems.add(model.jsonmsg.get(i));
                                    if ("previousStepCompleted".equals(model.jsonmsg.get(i).stepStatus)) {
                                        closeItem = new beaudetailmodel.JsonmsgItem("关闭", "关闭","100","8","currentStepOnGoing");

                                        tvChangeFinishedStage.setVisibility(View.VISIBLE);
                                    }else if("currentStepOnGoing".equals(model.jsonmsg.get(i).stepStatus)){
                                        closeItem = new beaudetailmodel.JsonmsgItem("关闭", "关闭","100","8","currentStepOnGoing");
                                        tvChangeFinishedStage.setVisibility(View.VISIBLE);
                                    }else {
                                        closeItem = new beaudetailmodel.JsonmsgItem("关闭", "关闭","100","8","nextStepWillBegin");
                                        tvMarkStageCompleted.setVisibility(View.VISIBLE);
                                    }
                                }

                            }
                        }
                        if(!"true".equals(model.expand)) {
                            stageItems.add(closeItem);
                        }
                        stageAdapter.notifyDataSetChanged();
                        for(beaudetailmodel.JsonmsgItem item:stageItems){
                            // Null entries are skipped here because closeItem can be null when it
                            // is appended.
                            if(item!=null){
                                if(item.stepStatus!=null){
                                    if("currentStepOnGoing".equals(item.stepStatus)){
                                        existGoing=1;
                                        // For the synthetic "关闭" entry, the stage to operate on is
                                        // the code of the first real closed stage, not "关闭".
                                        operateStage="关闭".equals(item.codevalue)? closeStageItems.get(0).codevalue:item.codevalue;
                                        // step is treated as 1-based. For example, step "3" in a
                                        // list of 6 scrolls to position 2, while a step at or past
                                        // size-1 scrolls to the last entry.
                                        int stepInt=Integer.parseInt(item.step);
                                        if(stepInt<stageItems.size()-1){
                                            rvBusinessChanceStages.scrollToPosition(stepInt-1);
                                        }else{
                                            rvBusinessChanceStages.scrollToPosition(stageItems.size()-1);
                                        }

                                    }if(existGoing==0&&stageItems.size()>0){
                                        // existGoing is only ever set to 1 in this class, so once
                                        // any load has found an ongoing stage, this fallback
                                        // scroll stops running.
                                        rvBusinessChanceStages.scrollToPosition(stageItems.size()-1);

                                    }

                                }
                            }
                        }
                        // If the stage just before the last entry is ongoing, the next step is
                        // closing. This is recorded for later stage operations.
                        if (stageItems.size() > 1 && "currentStepOnGoing".equals(stageItems.get(stageItems.size() - 2).stepStatus)) {

                            isBeforeClose = 1;
                        }
                        // If that stage is already completed, the "finish" action replaces "mark
                        // completed".
                        if (stageItems.size() > 1 && "previousStepCompleted".equals(stageItems.get(stageItems.size() - 2).stepStatus)) {

                            tvMarkStageCompleted.setVisibility(View.GONE);
                            tvMarkStageFinish.setVisibility(View.VISIBLE);
                        }
                        // Stage listeners are attached only when updateStepBtn is exactly "true".
                        // Otherwise the complete button stays hidden.
                        String isIntegral = model.updateStepBtn;
                        if("true".equals(isIntegral)){
                            initListener();
                        }else {
                            tvMarkStageCompleted.setVisibility(View.GONE);
                        }
                    }else{
                        llBusinessStages.setVisibility(View.GONE);
                    }

                }


                // Form building, labels, dynamic rules and the visibility pass all run only when
                // sections is non-empty.
                if (model.sections != null && model.sections.size() > 0) {
                    sections = model.sections;
                    setdata();
                    initLabel();
                    if(!ListUtils.isEmpty(model.dynamicList)){
                        getDongGuize(data.dynamicList);
                    }
                    showAllViewOrGoneView();
                    getBackPhoneData();
                }
            }

            @Override
            public void handleFailure(String ex) {
            }

        });

    }

    /**
     * 打开图片预览
     */
    public void intentImageActivity(List<ImageFolderBean> imageIdList, int imageId) {
        // The image list is passed through the shared observable, not the intent. It must be set
        // before the preview starts.
        PhotoImageSelectObservable.getInstance().setSelectImages(imageIdList);
        PhotoPreviewImageActivity.startPreviewActivityNotRequest(getActivity(),
                imageId);
    }

}
