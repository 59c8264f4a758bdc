package com.zentario.mobile.view.fragment.BeauinfoTwo;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.RecycleButtomAdapter;
import com.zentario.mobile.bean.BindEmailBean;
import com.zentario.mobile.bean.WorkDetailButtomButtonBean;
import com.zentario.mobile.dao.impl.BeauInfoShareSet;
import com.zentario.mobile.dialog.DetailButtomButtonDialog;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.manager.EaseForPcRequestMangager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.toast.ToastCompat;
import com.zentario.mobile.view.activity.EmailSendBillActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 其他对象详情
 */
public class BeauInfoTwoFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener,
        ZentaRioTitleBar.OnTitleBarCreateClickListener, EaseForPcRequestMangager.requestGroupBack,
        ZentaRioTitleBar.OnTitleBarClickListener, BeauInfoShareSet.BeauInfoShareDao,
        BeauInfoShareSet.BeauInfoGenggaiJilu, BeauInfoRequestInterface.BeauInfoPermissionRequest,
        BeauInfoRequestInterface.BeauInfoTabRequest, BeauInfoRequestInterface.BeauInfoHeaderRequest,
        BeauInfoRequestInterface.BeauInfoOtherRequest, BeauInfoRequestInterface.BeauInfoHeightRequest,
        BeauInfoShareSet.GetBackDataForPhone, PtrHandler {



    ImageView beauEdit;


    RecyclerView footview_recycle;

    LinearLayout menu_foot;


    List<WorkDetailButtomButtonBean.DataBean> listbuttomHuoDong = new ArrayList<>();
    List<WorkDetailButtomButtonBean.DataBean> listbuttomfive = new ArrayList<>();
    List<WorkDetailButtomButtonBean.DataBean> listbuttomTop = new ArrayList<>();
    GridLayoutManager gridLayoutManager;

    DetailButtomButtonDialog dialogMore;
    RecycleButtomAdapter RecycleButtomadapter;

    BeauInfoEntity beauinfoOtherData;

    private boolean isMeFollow = false;

    private String mRecordId;



    /**
     * Builds the bottom button bar from the server's button list and decides which footer style is
     * visible.
     */
    public void initButton(List<WorkDetailButtomButtonBean.DataBean> list) {
        // When mobilebottomstatus is "1", the button grid replaces the menu footer and the edit
        // icon. Any other value shows the edit icon and menu footer and hides the grid.
        if ("1".equals(beauinfoOtherData.mobilebottomstatus)) {

            if (!ListUtils.isEmpty(list)) {
                footview_recycle.setVisibility(View.VISIBLE);
            } else {
                footview_recycle.setVisibility(View.GONE);
            }

            menu_foot.setVisibility(View.GONE);
            beauEdit.setVisibility(View.GONE);
        } else {
            beauEdit.setVisibility(View.VISIBLE);
            footview_recycle.setVisibility(View.GONE);
            menu_foot.setVisibility(View.VISIBLE);

        }
        // The lists are cleared first so that calling this again, for example after a follow
        // change, does not stack duplicate buttons.
        listbuttomHuoDong.clear();
        listbuttomfive.clear();
        listbuttomTop.clear();
        // This changes the caller's list in place: filtered buttons are removed and the Follow
        // entry is replaced, so the caller sees the trimmed list afterwards.
        if (!ListUtils.isEmpty(list)) {
            if (!ListUtils.isEmpty(list)) {
                // Walk backwards because entries are removed by index; going down keeps the
                // indices not yet visited valid, where a forward loop would skip the entry after
                // each removal.
                for (int i = list.size() - 1; i >= 0; i--) {
                    // Custom buttons are kept only when their event is URL; every other custom
                    // event is dropped.
                    if ("CustomButton".equals(list.get(i).getCategory())) {
                        if (!"URL".equals(list.get(i).getEvent())) {
                            list.remove(i);
                        }
                    } else if ("Allocation".equals(list.get(i).getName()) ||
                            "Clone".equals(list.get(i).getName()) ||
                            "Share".equals(list.get(i).getName()) ||
                            "Dispatch".equals(list.get(i).getName()) ||
                            "transferOrder".equals(list.get(i).getName()) ||
                            "GenerateReport".equals(list.get(i).getName()) ||
                            "ViewKnowledge".equals(list.get(i).getName()) ||
                            "AbortClose".equals(list.get(i).getName()) ||
                            "CompleteClose".equals(list.get(i).getName()) ||
                            "finishWork".equals(list.get(i).getName()) ||
                            "Arrive".equals(list.get(i).getName()) ||
                            "Setout".equals(list.get(i).getName()) ||
                            "StartWork".equals(list.get(i).getName())) {
                        // These built-in actions are never offered in this footer.
                        list.remove(i);
                    } else if ("Follow".equals(list.get(i).getName())) {

                        // The original Follow entry is swapped for a new bean that has only a
                        // label and a name. Any other fields it had are not carried over.
                        if (isMeFollow) {
                            WorkDetailButtomButtonBean.DataBean dataBean3 = new WorkDetailButtomButtonBean.DataBean();
                            dataBean3.setLabel(getString(R.string.quxiaoguanzhu));
                            dataBean3.setName("Unfollow");

                            list.set(i, dataBean3);

                        } else {
                            WorkDetailButtomButtonBean.DataBean dataBean3 = new WorkDetailButtomButtonBean.DataBean();
                            dataBean3.setLabel(getString(R.string.guanzhu));
                            dataBean3.setName("Follow");
                            list.set(i, dataBean3);
                        }
                    }
                }

                // The first four buttons stay in the bottom bar and the rest go to listbuttomTop,
                // which is shown only in the "more" dialog.
                for (int i = 0; i < list.size(); i++) {
                    if (i < 4) {
                        listbuttomfive.add(list.get(i));
                    } else {
                        listbuttomTop.add(list.get(i));

                    }
                }
                // The "more" entry is added only past four buttons, so listbuttomfive never holds
                // more than five items. For example, 7 buttons give 4 in the bar plus "更多" (5
                // cells), and the other 3 go to the dialog.
                if (list.size() > 4) {
                    WorkDetailButtomButtonBean.DataBean dataBean3 = new WorkDetailButtomButtonBean.DataBean();
                    dataBean3.setLabel("更多");
                    dataBean3.setName("morebutton");
                    listbuttomfive.add(dataBean3);
                }


            }
            RecycleButtomadapter = new RecycleButtomAdapter(getActivity(), listbuttomfive);
            gridLayoutManager = new GridLayoutManager(getActivity(), 5);

            // The column count matches the number of cells, so 3 buttons fill 3 equal columns. If
            // filtering left nothing, the default of 5 columns stays with an empty grid.
            if (listbuttomfive.size() == 1) {
                gridLayoutManager = new GridLayoutManager(getActivity(), 1);

            } else if (listbuttomfive.size() == 2) {
                gridLayoutManager = new GridLayoutManager(getActivity(), 2);

            } else if (listbuttomfive.size() == 3) {
                gridLayoutManager = new GridLayoutManager(getActivity(), 3);

            } else if (listbuttomfive.size() == 4) {
                gridLayoutManager = new GridLayoutManager(getActivity(), 4);

            } else if (listbuttomfive.size() == 5) {
                gridLayoutManager = new GridLayoutManager(getActivity(), 5);

            }
            footview_recycle.setLayoutManager(gridLayoutManager);
            footview_recycle.setAdapter(RecycleButtomadapter);


            RecycleButtomadapter.setOnItemClickListener(new RecycleButtomAdapter.OnItemClickListener() {
                @Override
                public void onItemClicked(View view, int pos) {
                    // pos indexes listbuttomfive. Only the added "morebutton" entry opens the
                    // dialog; every other cell runs its action directly.
                    if ("morebutton".equals(listbuttomfive.get(pos).getName())) {

                        dialogMore = new DetailButtomButtonDialog(getActivity(), "false", listbuttomTop, listbuttomfive, listbuttomHuoDong, new DetailButtomButtonDialog.onItemClick() {

                            @Override
                            public void itemclick(int position, String type) {
                                if ("buttom".equals(type)) {
                                    // The dialog reports a position inside either list. "buttom"
                                    // indexes listbuttomfive and "top" indexes listbuttomTop, and
                                    // out-of-range positions are ignored.
                                    if (position >= 0 && position < listbuttomfive.size())
                                        initlistenerForButtom(listbuttomfive.get(position), "");
                                } else if ("top".equals(type)) {
                                    if (position >= 0 && position < listbuttomTop.size())
                                        initlistenerForButtom(listbuttomTop.get(position), "");
                                }

                            }
                        }, R.style.DialogLoadingTheme);
                        // Zero decor padding plus match-parent width and bottom gravity make the
                        // dialog a full-width sheet along the screen's bottom edge.
                        Window window = dialogMore.getWindow();
                        window.getDecorView().setPadding(0, 0, 0, 0);
                        //获得window窗口的属性
                        WindowManager.LayoutParams lp = window.getAttributes();
                        //设置窗口宽度为充满全屏
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                        //设置窗口高度为包裹内容
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        //将属性设置给窗口
                        window.setAttributes(lp);
                        window.setGravity(Gravity.BOTTOM);
                        dialogMore.setCanceledOnTouchOutside(true);
                        dialogMore.show();


                    } else {
                        initlistenerForButtom(listbuttomfive.get(pos), "");
                    }


                }


            });
        }

    }




    /**
     * The record id is passed as invoiceid, together with the email found by bindEmail.
     */
    public void setIntentZhifu(String mEmail) {
        android.content.Intent intent = new android.content.Intent(getActivity(), EmailSendBillActivity.class);
        intent.putExtra("invoiceid", mRecordId);
        intent.putExtra("email", mEmail);
        startActivity(intent);
    }

    /**
     * Looks up the email bound to this record. It opens the send screen only when an email is
     * returned; otherwise it shows a tip.
     */
    private void bindEmail() {
        Map<String, Object> param = new HashMap<>();
        param.put("serviceName", "getEmailPageInfo");
        param.put("binding", RunTimeManager.getInstance().getServerBinding());
        param.put("recordId", mRecordId);
        CCData.INSTANCE.getCCWSService().getFilter(param)
                .enqueue(new retrofit2.Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

                        // An empty body is ignored with no message to the user.
                        if (response.body() == null) {
                            return;
                        }

                        if (response.headers().get("cache_header") == null) {// 第一次请求返回
                            // A response that is not successful is dropped silently.
                            if (response.body().isSuccess()) {
                                BindEmailBean emailBean = JsonUtil.fromJson(response.body().getData(), BindEmailBean.class);
                                if (emailBean == null || TextUtils.isEmpty(emailBean.email)) {
                                    ToastCompat.makeText(getString(R.string.bind_email_tips)).show();
                                } else {
                                    setIntentZhifu(emailBean.email);

                                }
                            }
                        }
                    }

                    // Network failures are ignored, so nothing is shown to the user.
                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                    }
                });
    }


}
