package com.zentario.mobile.view.activity;

import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilListCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.adapter.BusinessStageAdapter;
import com.zentario.mobile.bean.MasterExtralBean;
import com.zentario.mobile.bean.SalveExtralBean;
import com.zentario.mobile.bean.beaudetailmodel;
import com.zentario.mobile.db.beauDetailDB;
import com.zentario.mobile.entity.BeauDetailTable;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.model.LabelBean;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.main.MainUIActivity;
import java.util.ArrayList;
import java.util.List;
import org.xutils.http.RequestParams;

/**
 * A fragment despite its name. It shows one record's detail sections, tags and, for opportunities,
 * a stage bar with stage change buttons.
 */
public class BeauinfoDetailActivity extends BaseFragment implements IEventLife, HeaderScrollHelper.ScrollableContainer {

    private LinearLayout groupll;
    public BeauDetailTable table;
    beauDetailDB db;

    LinearLayout allview;
    private String recordid,recordType;

    private List<beaudetailmodel.SectionsItem> sections;

    beaudetailmodel.BeauModel model;
    RecyclerView rvBusinessChanceStages;
    LinearLayout llBusinessStages;
    LinearLayout label_ll;
    TextView tvChangeFinishedStage;
    TextView tvMarkStageCompleted;
    TextView tvMarkStageFinish;
    private BusinessStageAdapter stageAdapter;
    private int existGoing = 0; // 是否存在进行中 1存在 0不存在
    private int isBeforeClose = 0; // 关闭之前的阶段是否正在进行 1 是 0 否
    private String operateStage; // 当前机会阶段
    private ArrayList<beaudetailmodel.JsonmsgItem> stageItems; // 阶段
    private ArrayList<beaudetailmodel.JsonmsgItem> closeStageItems; // 失败，赢单
    private beaudetailmodel.JsonmsgItem closeItem; // 关闭

    MasterExtralBean masterExtralBean = new MasterExtralBean();
    SalveExtralBean salveExtralBean = new SalveExtralBean();

    private List<CreateAndEditFragment.ViewValue> viewMap = new ArrayList<>();



    public  void initdata(){
        // The slave info request runs alongside the detail request, not after it, so neither may
        // depend on the other's result.
        if (CApplication.is131) {
            getSlaveInfo();
        }

        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("serviceName", "detailForMobile");
        params.addBodyParameter("recordid", recordid);
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());

        Log.d("request",
                UrlManager.getInterfaceUrl() + "?"
                        + "serviceName=detailForMobile&recordid="+recordid);

        HttpXutil.postHttp(params, new ZentarioXutilCallBack<beaudetailmodel.BeauModel>(beaudetailmodel.BeauModel.class) {
            @Override
            public void handleSuccess(beaudetailmodel.BeauModel result, String extralData) {
                viewMap.clear();
                // The response can arrive after the fragment has been detached, so UI work is
                // skipped. viewMap is still cleared above so no stale views remain.
                if(getActivity()==null) {
                    return;
                }
                if (allview != null) {
                    allview.setVisibility(View.VISIBLE);
                }

                // The raw response is cached only when it came with extralData, the device is
                // online and caching is switched on. The row is keyed by recordid, so a reload
                // replaces the earlier copy.
                if(extralData!=null && NetStateUtils.isNetworkConnected(mContext) && "true".equals(MainUIActivity.instance.queryIsOpenCache())){
                    table.setEntityid(recordid);
                    table.setUserdata4(extralData);
                    db.saveOrUpdate(table,recordid);
                }

                model = result;
                // The group is emptied before the null check, so a null model leaves an empty
                // detail area rather than the old one.
                groupll.removeAllViews();
                if(model==null){
                    return;
                }



                // A record counts as an opportunity by id prefix "002" or by its tab label in
                // either language. Other records skip the stage bar entirely.
                if(recordid.startsWith("002") || "业务机会".equals(model.tablabel) || "Opportunities".equals(model.tablabel)){
                    if(model.jsonmsg!=null && model.jsonmsg.size()>0){
                        recordType = model.recordtype;
                        llBusinessStages.setVisibility(View.VISIBLE);
                        stageItems.clear();
                        closeStageItems.clear();
                        if("true".equals(model.expand)){
                            stageItems.addAll(model.jsonmsg);
                        }else {
                            // When expand is not "true", stages with probability "100" or "0" are
                            // pulled out as close stages and stand behind one synthetic "关闭" item.
                            // Each close stage overwrites closeItem, so the last one in server
                            // order sets its status. The buttons are only ever shown here, so any
                            // matching close stage keeps them visible.
                            for (int i = 0; i < model.jsonmsg.size(); i++) {
                                if("100".equals(model.jsonmsg.get(i).probability) || "0".equals(model.jsonmsg.get(i).probability)){
                                    closeStageItems.add(model.jsonmsg.get(i));
                                    if ("previousStepCompleted".equals(model.jsonmsg.get(i).stepStatus)) { // 已完成
                                        closeItem = new beaudetailmodel.JsonmsgItem("关闭", "关闭", "100", "8", "currentStepOnGoing");
                                        tvChangeFinishedStage.setVisibility(View.VISIBLE);
                                    } else if ("currentStepOnGoing".equals(model.jsonmsg.get(i).stepStatus)) { // 进行中
                                        closeItem = new beaudetailmodel.JsonmsgItem("关闭", "关闭", "100", "8", "currentStepOnGoing");
                                        tvChangeFinishedStage.setVisibility(View.VISIBLE);
                                    } else {
                                        closeItem = new beaudetailmodel.JsonmsgItem("关闭", "关闭", "100", "8", "nextStepWillBegin");
                                        tvMarkStageCompleted.setVisibility(View.VISIBLE);
                                    }
                                }else {
                                    stageItems.add(model.jsonmsg.get(i));
                                }
                            }
                            // The synthetic close item goes last, so position size-1 is always the
                            // close item and size-2 is the last open stage.
                            stageItems.add(closeItem);
                        }

                        // Looks at the last open stage: if it is completed, the "finish" button
                        // replaces "mark completed".
                        if(stageItems.size() > 1 && "previousStepCompleted".equals(stageItems.get(stageItems.size() - 2).stepStatus)){
                            tvMarkStageCompleted.setVisibility(View.GONE);
                            tvMarkStageFinish.setVisibility(View.VISIBLE);
                        }else {
                            tvMarkStageCompleted.setVisibility(View.VISIBLE);
                        }
                        stageAdapter.notifyDataSetChanged();
                        for (beaudetailmodel.JsonmsgItem stageItem : stageItems) {
                            if (stageItem == null || stageItem.stepStatus == null)
                                continue;
                            if ("currentStepOnGoing".equals(stageItem.stepStatus)) { // 进行中
                                existGoing = 1;
                                if("true".equals(model.expand)){
                                    operateStage = stageItem.codevalue;
                                }else {
                                    operateStage = "关闭".equals(stageItem.codevalue) ? closeStageItems.get(0).codevalue : stageItem.codevalue;
                                }
                                operateStage = stageItem.codevalue;
                                String step =  stageItem.step;
                                // step is a 1-based numeric string and must parse as an int. For
                                // example, step "3" with 6 items scrolls to position 2. A step of
                                // 0 or one at or past size-1 scrolls to the last item.
                                if(Integer.parseInt(step)>0&&Integer.parseInt(step)<stageItems.size()-1){
                                    rvBusinessChanceStages.scrollToPosition(Integer.parseInt(step)-1);

                                }else if(stageItems.size()>0){
                                    rvBusinessChanceStages.scrollToPosition(stageItems.size()-1);

                                }
                            }
                            // This runs on every iteration. Until an ongoing stage is seen it
                            // keeps scrolling to the end, and a later ongoing stage then scrolls
                            // to its own position.
                            if (existGoing == 0 && stageItems.size() > 0) {
                                rvBusinessChanceStages.scrollToPosition(stageItems.size()-1);
                            }
                        }
                        // isBeforeClose is set only when the stage just before the last item is
                        // ongoing. It is never reset to 0 here, so its value carries across
                        // reloads.
                        if(stageItems.size() > 1 && "currentStepOnGoing".equals(stageItems.get(stageItems.size() - 2).stepStatus)){
                            isBeforeClose = 1;
                        }
                        // Stage click listeners are attached only when the server grants
                        // permission to change stages.
                        if("true".equals(model.updateStepBtn)){ //判断是否有修改阶段权限
                            initListener();
                        }else {
                            tvMarkStageCompleted.setVisibility(View.GONE);
                        }

                    }else {
                        llBusinessStages.setVisibility(View.GONE);
                    }
                }


                // Nothing below runs without sections. Field keys are set first, labels are
                // requested, dynamic rules are applied to the built views, and only then is
                // visibility settled.
                if(model.sections!=null&&model.sections.size()>0){

                    setdata();
                    initLabel();

                    if (!ListUtils.isEmpty(model.dynamicList)){ // 处理动态规则
                        getDongGuize(model.dynamicList);
                    }

                    showAllViewOrGoneView();

                    getBackPhoneData();
                }

            }
            @Override
            public void handleFailure(String msg) {
                // On failure the whole detail container is hidden instead of showing partial data.
                faildToast(msg);
                if (allview != null) {
                    allview.setVisibility(View.GONE);
                }
            }



        });



    }



    /**
     * Loads the record's tags. The service name "queryTagsByRecoredId" must match the server as
     * spelled. The label row is shown only for a non-empty list, and a failure leaves it
     * unchanged.
     */
    public void initLabel(){

        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "queryTagsByRecoredId");
        params.addBodyParameter("recordId", recordid);

        Log.d("request",
                UrlManager.getInterfaceUrl() + "?"
                        + "serviceName=queryTagsByRecoredId"+"&recordId="+recordid);

        HttpXutil.getHttp(params, new ZentarioXutilListCallBack<LabelBean.DataBean>(LabelBean.DataBean.class) {
            @Override
            public void handleSuccess(List<LabelBean.DataBean> result, String extralData) {
                if(ListUtils.isEmpty(result)){
                    label_ll.setVisibility(View.GONE);
                }else {
                    label_ll.setVisibility(View.VISIBLE);
                    setLabel(result);
                }
            }
            @Override
            public void handleFailure(String msg) {

            }

        });
    }

    /**
     * Maps each amount role to a field api name, chosen by record id prefix. The beans are fields,
     * so keys not set by a branch keep values from earlier calls. An unmatched prefix changes only
     * the two keys set first.
     */
    public void setdata(String recordid) {
        masterExtralBean.selectediscount =  "selectdiscount";
        salveExtralBean.jiageshoucename_key =  "jiageshoucename";

        // This branch sets only xiaoji_key on the master bean; master discount, tax, adjustment
        // and total keys are left as they were.
        if(recordid.startsWith("002")) {// 商机
            masterExtralBean.xiaoji_key = "jine"; // 小计
            salveExtralBean.name_key = "product2";
            salveExtralBean.daima_key = "productcode";
            salveExtralBean.guige_key = "productspecification";
            salveExtralBean.jiage_key = "unitprice";
            salveExtralBean.shuliang_key = "quantity";
            salveExtralBean.zongjia_key = "subtotal"; // 总价
            salveExtralBean.beizhu_key = "description";



            // 折扣部分
            salveExtralBean.zhekoubaifenbi_key = "discount";
            // 价格手册
            salveExtralBean.jiageshouce_key = "pricebook2id";
        }else if(recordid.startsWith("011")){
            masterExtralBean.xiaoji_key = "zongjia"; // 小计
            masterExtralBean.zhekou_key = "totalcustomerdiscountamount"; // 折扣
            masterExtralBean.shui_key = "tax"; // 税
            masterExtralBean.tiaozheng_key = "adjustment"; // 调整
            masterExtralBean.zongjia_key = "totalamount"; // 总计
            masterExtralBean.zhekoubaifenbi_key = "customerdiscount";
            masterExtralBean.shuizhong_key = "ratetype";
            salveExtralBean.name_key = "chanpin"; // 产品名称
            salveExtralBean.daima_key = "cpdm";
            salveExtralBean.guige_key = "productspecification";
            salveExtralBean.jiage_key = "xsjg"; // 价格
            salveExtralBean.shuliang_key = "shuliang";
            salveExtralBean.zongjia_key = "zongjia";
            salveExtralBean.beizhu_key = "hxmms"; // 备注
            // 折扣部分
            salveExtralBean.xiaoji_key = "xiaoji"; // 小计
            salveExtralBean.zhekouzhi_key = "discountamount"; // 折扣值
            salveExtralBean.shui_key = "tax"; // 税
            salveExtralBean.zhekoubaifenbi_key = "zhekou"; // 折扣百分比
            salveExtralBean.shuizhong_key = "ratetype";
            // 价格手册
            salveExtralBean.jiageshouce_key = "pricebook2id";
        }else if(recordid.startsWith("032")){
            masterExtralBean.xiaoji_key = "subtotal"; // 小计
            masterExtralBean.zhekou_key = "discountamount"; // 折扣
            masterExtralBean.shui_key = "tax"; // 税
            masterExtralBean.tiaozheng_key = "adjustment"; // 调整
            masterExtralBean.zongjia_key = "totalamount"; // 总计
            masterExtralBean.zhekoubaifenbi_key = "discount";
            masterExtralBean.shuizhong_key = "ratetype";
            salveExtralBean.name_key = "product2id"; // 产品名称
            salveExtralBean.daima_key = "productcode";
            salveExtralBean.guige_key = "productspecification";
            salveExtralBean.jiage_key = "unitprice"; // 价格
            salveExtralBean.shuliang_key = "quotedquantity"; // 数量
            salveExtralBean.zongjia_key = "totalprice";
            salveExtralBean.beizhu_key = "description"; // 备注
            // 折扣部分
            salveExtralBean.xiaoji_key = "amount"; // 小计
            salveExtralBean.zhekouzhi_key = "discountamount"; // 折扣值
            salveExtralBean.shui_key = "tax"; // 税
            salveExtralBean.zhekoubaifenbi_key = "discount"; // 折扣百分比
            salveExtralBean.shuizhong_key = "ratetype";
            // 价格手册
            salveExtralBean.jiageshouce_key = "pricebook2id";
        }else if(recordid.startsWith("021")){
            masterExtralBean.xiaoji_key = "subtotal"; // 小计
            masterExtralBean.zhekou_key = "discountamount"; // 折扣
            masterExtralBean.shui_key = "tax"; // 税
            masterExtralBean.tiaozheng_key = "adjustment"; // 调整
            // Field names are matched exactly, so the capital "Total" must stay as is.
            masterExtralBean.zongjia_key = "Total"; // 总计
            masterExtralBean.zhekoubaifenbi_key = "discount";
            masterExtralBean.shuizhong_key = "ratetype";
            salveExtralBean.name_key = "plan"; // 产品名称
            salveExtralBean.daima_key = "productcode";
            salveExtralBean.guige_key = "productspecification";
            salveExtralBean.jiage_key = "rate"; // 价格
            salveExtralBean.shuliang_key = "qty";
            salveExtralBean.zongjia_key = "totalamount";
            // 价格手册
            salveExtralBean.jiageshouce_key = "pricebook2id";
            salveExtralBean.beizhu_key = "description"; // 备注
            // 折扣部分
            salveExtralBean.xiaoji_key = "amount"; // 小计
            salveExtralBean.zhekouzhi_key = "discountamount"; // 折扣值
            salveExtralBean.shui_key = "tax"; // 税
            salveExtralBean.zhekoubaifenbi_key = "discount"; // 折扣百分比
            salveExtralBean.shuizhong_key = "ratetype";
        } else if(recordid.startsWith("092")){
            masterExtralBean.xiaoji_key = "subtotal"; //小计
            masterExtralBean.zhekou_key = "discountamount"; //折扣
            masterExtralBean.shui_key = "taxamount"; //税
            masterExtralBean.tiaozheng_key = "adjustment"; //调整
            masterExtralBean.zongjia_key = "grandtotal"; //总计
            masterExtralBean.zhekoubaifenbi_key = "discount";
            masterExtralBean.shuizhong_key = "ratetype";
            salveExtralBean.name_key = "product"; //产品名称
            salveExtralBean.daima_key = "productcode";
            salveExtralBean.guige_key = "productspecification";
            salveExtralBean.jiage_key = "unitprice"; //价格
            salveExtralBean.shuliang_key = "quantity";
            salveExtralBean.zongjia_key = "total";
            salveExtralBean.beizhu_key = "description"; //备注
            //折扣部分
            salveExtralBean.xiaoji_key = "amount"; //小计
            salveExtralBean.zhekouzhi_key = "discountamount"; //折扣值
            salveExtralBean.shui_key = "taxamount"; //税
            salveExtralBean.zhekoubaifenbi_key = "discount"; //折扣百分比
            salveExtralBean.shuizhong_key = "ratetype";
            // 价格手册
            salveExtralBean.jiageshouce_key = "pricebook";
        }

    }


}
