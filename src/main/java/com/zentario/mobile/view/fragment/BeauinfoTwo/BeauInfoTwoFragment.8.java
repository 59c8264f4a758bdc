package com.zentario.mobile.view.fragment.BeauinfoTwo;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.dao.impl.BeauInfoShareSet;
import com.zentario.mobile.dialog.BackTrueDialog;
import com.zentario.mobile.dialog.DaoHangAddressDialog;
import com.zentario.mobile.dialog.MakeTureDialog;
import com.zentario.mobile.entity.beau.BeauInfoTabEntity;
import com.zentario.mobile.manager.EaseForPcRequestMangager;
import com.zentario.mobile.manager.LocationManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.SystemUtils;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.Myinformation;
import com.zentario.mobile.view.activity.UrlSeleteActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen fragment that answers the permission, tab, header, highlight and share callbacks.
 * canEditOwner starts false and is changed only in HeightRequest.
 */
public class BeauInfoTwoFragment extends BaseFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener, ZentaRioTitleBar.OnTitleBarCreateClickListener, EaseForPcRequestMangager.requestGroupBack, ZentaRioTitleBar.OnTitleBarClickListener, BeauInfoShareSet.BeauInfoShareDao, BeauInfoShareSet.BeauInfoGenggaiJilu, PtrHandler, BeauInfoRequestInterface.BeauInfoPermissionRequest, BeauInfoRequestInterface.BeauInfoTabRequest, BeauInfoRequestInterface.BeauInfoHeaderRequest, BeauInfoRequestInterface.BeauInfoOtherRequest, BeauInfoRequestInterface.BeauInfoHeightRequest, BeauInfoShareSet.GetBackDataForPhone {
    LinearLayout beau_list;
    LinearLayout ll_ownername;
    TextView tv_beau_value;
    TextView beau_name;
    PtrClassicFrameLayout mRefreshLayoutx;
    RelativeLayout tuandui;
    TextView tuandui_2;
    TextView tuandui_3;
    TextView tuandui_4;
    TextView diandiandian;
    RelativeLayout ll_information;
    private String mRecordId;
    private String OwnerName;
    private String OwnerId;
    private BackTrueDialog callBackTrueDialog;
    private boolean canEditOwner = false;

    @Override
    public void PermissionRequest(boolean isOK) {
        // On a denied permission the host activity is closed. On success the refresh layout is set
        // up before a tab is picked and the data is loaded.
        if (isOK){//有权限
            //判断显示第一个还是第二个tab
            initRefresh();
            // The first tab is used only when the intent extra "position" is exactly "0". A
            // missing or other value goes through selectTab().
            if (getActivity()!=null&&getActivity().getIntent()!=null&&getActivity().getIntent().getStringExtra("position")!=null&&"0".equals(getActivity().getIntent().getStringExtra("position"))){
                setRadioBtnb();
            }else{
                selectTab();
            }
            refreshInfoData();
        }else{
            getActivity().finish();
        }

    }

    @Override
    public void TabRequest(BeauInfoTabEntity beauPermissionEntity) {
        // A null tab result is ignored, so the current tab stays as it is.
        if (beauPermissionEntity == null) {
        } else {
            SelectTab(beauPermissionEntity, null);
        }
    }

    @Override
    public void HeightRequest(BeauHeightLightBean.DataBean dataBean) {
        // The result can arrive after the screen is gone, so nothing is touched then.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        // The share area is hidden only for the exact status "hide". A null bean still ends with
        // it hidden, in the else branch below.
        if (dataBean != null&&"hide".equals(dataBean.getSharedButtonStatus())){
            tuandui.setVisibility(View.GONE);
        }else{
            tuandui.setVisibility(View.VISIBLE);
        }
        // With a null owner id the previous permission value is kept. Otherwise editing is allowed
        // for the record owner, for the profile "aaa000001", or when the server flag says so.
        if (dataBean != null&&dataBean.getOwnerid()!=null) {
            this.canEditOwner = dataBean.getOwnerid().equals(RunTimeManager.getInstance().getUserId()) || "aaa000001".equals(RunTimeManager.getInstance().getProfileId())||dataBean.isCanEditOwner();
        }
        if (dataBean != null) {
            // Item 0 is never drawn in tuandui_2..4. Items 1 to 3 show their first character, and
            // the dots show at 5 or more. Example: ["Sales","East","West","HQ","Ops"] shows "E",
            // "W", "H" and the dots. An empty list leaves every share view as it was.
            if (!ListUtils.isEmpty(dataBean.getShareGroupList())) {
                if (dataBean.getShareGroupList().size() == 1) {
                    tv_beau_value.setVisibility(View.VISIBLE);

                    tuandui_2.setVisibility(View.GONE);
                    tuandui_3.setVisibility(View.GONE);
                    tuandui_4.setVisibility(View.GONE);
                    diandiandian.setVisibility(View.GONE);
                } else if (dataBean.getShareGroupList().size() == 2) {
                    tuandui_2.setVisibility(View.VISIBLE);
                    String s = "";
                    if (dataBean.getShareGroupList().get(1).getName() != null) {
                        if (dataBean.getShareGroupList().get(1).getName().length() > 1) {
                            s = dataBean.getShareGroupList().get(1).getName().substring(0, 1);
                        } else {
                            s = dataBean.getShareGroupList().get(1).getName();
                        }
                    }
                    tuandui_2.setText(s);
                    tuandui_3.setVisibility(View.GONE);
                    tuandui_4.setVisibility(View.GONE);
                    diandiandian.setVisibility(View.GONE);
                } else if (dataBean.getShareGroupList().size() == 3) {
                    tuandui_2.setVisibility(View.VISIBLE);
                    tuandui_3.setVisibility(View.VISIBLE);

                    if (dataBean.getShareGroupList().get(1).getName() != null) {
                        String s = "";
                        if (dataBean.getShareGroupList().get(1).getName().length() > 1) {
                            s = dataBean.getShareGroupList().get(1).getName().substring(0, 1);
                        } else {
                            s = dataBean.getShareGroupList().get(1).getName();
                        }
                        tuandui_2.setText(s);
                    }
                    if (dataBean.getShareGroupList().get(2).getName() != null) {
                        String s = "";
                        if (dataBean.getShareGroupList().get(2).getName().length() > 1) {
                            s = dataBean.getShareGroupList().get(2).getName().substring(0, 1);
                        } else {
                            s = dataBean.getShareGroupList().get(2).getName();
                        }
                        tuandui_3.setText(s);
                    }
                    tuandui_4.setVisibility(View.GONE);
                    diandiandian.setVisibility(View.GONE);
                } else if (dataBean.getShareGroupList().size() == 4) {
                    tuandui_2.setVisibility(View.VISIBLE);
                    tuandui_3.setVisibility(View.VISIBLE);
                    tuandui_4.setVisibility(View.VISIBLE);
                    if (dataBean.getShareGroupList().get(1).getName() != null) {
                        String s = "";
                        if (dataBean.getShareGroupList().get(1).getName().length() > 1) {
                            s = dataBean.getShareGroupList().get(1).getName().substring(0, 1);
                        } else {
                            s = dataBean.getShareGroupList().get(1).getName();
                        }
                        tuandui_2.setText(s);
                    }
                    if (dataBean.getShareGroupList().get(2).getName() != null) {
                        String s = "";
                        if (dataBean.getShareGroupList().get(2).getName().length() > 1) {
                            s = dataBean.getShareGroupList().get(2).getName().substring(0, 1);
                        } else {
                            s = dataBean.getShareGroupList().get(2).getName();
                        }
                        tuandui_3.setText(s);
                    }
                    if (dataBean.getShareGroupList().get(3).getName() != null) {
                        String s = "";
                        if (dataBean.getShareGroupList().get(3).getName().length() > 1) {
                            s = dataBean.getShareGroupList().get(3).getName().substring(0, 1);
                        } else {
                            s = dataBean.getShareGroupList().get(3).getName();
                        }
                        tuandui_4.setText(s);
                    }
                    diandiandian.setVisibility(View.GONE);
                } else if (dataBean.getShareGroupList().size() >= 5) {
                    tuandui_2.setVisibility(View.VISIBLE);
                    tuandui_3.setVisibility(View.VISIBLE);
                    tuandui_4.setVisibility(View.VISIBLE);
                    diandiandian.setVisibility(View.VISIBLE);
                    if (dataBean.getShareGroupList().get(1).getName() != null) {
                        String s = "";
                        if (dataBean.getShareGroupList().get(1).getName().length() > 1) {
                            s = dataBean.getShareGroupList().get(1).getName().substring(0, 1);
                        } else {
                            s = dataBean.getShareGroupList().get(1).getName();
                        }
                        tuandui_2.setText(s);
                    }
                    if (dataBean.getShareGroupList().get(2).getName() != null) {
                        String s = "";
                        if (dataBean.getShareGroupList().get(2).getName().length() > 1) {
                            s = dataBean.getShareGroupList().get(2).getName().substring(0, 1);
                        } else {
                            s = dataBean.getShareGroupList().get(2).getName();
                        }
                        tuandui_3.setText(s);
                    }
                    if (dataBean.getShareGroupList().get(3).getName() != null) {
                        String s = "";
                        if (dataBean.getShareGroupList().get(3).getName().length() > 1) {
                            s = dataBean.getShareGroupList().get(3).getName().substring(0, 1);
                        } else {
                            s = dataBean.getShareGroupList().get(3).getName();
                        }
                        tuandui_4.setText(s);
                    }
                }

            }

            if (beau_list != null) {
                if (!ListUtils.isEmpty(dataBean.getHeigthLight())) {
                    //填写详细内容
                    beau_list.setVisibility(View.VISIBLE);
                    // Old rows are cleared so a refresh does not stack duplicate rows.
                    beau_list.removeAllViews();
                    List<BeauHeightLightBean.DataBean.HeigthLightBean> heigthLight = dataBean.getHeigthLight();
                    for (int i = 0; i < heigthLight.size(); i++) {
                        View view = View.inflate(mContext, R.layout.beau_fubiaoti_item, null);
                        TextView tvBeauName = (TextView) view.findViewById(R.id.tv_beau_name);
                        TextView textViewValue = (TextView) view.findViewById(R.id.tv_beau_value);
                        tvBeauName.setText(heigthLight.get(i).getFieldLabel());
                        textViewValue.setText(heigthLight.get(i).getFieldValue());
                        CheckBox box = (CheckBox) view.findViewById(R.id.guanjianvalue);
                        beau_list.addView(view);
                        // For a "B" field the checkbox replaces the text. It is checked only for
                        // the exact value "true".
                        if ("B".equals(heigthLight.get(i).getFieldType())){//说明是复选框
                            box.setVisibility(View.VISIBLE);
                            textViewValue.setVisibility(View.GONE);
                            box.setChecked("true".equals(heigthLight.get(i).getFieldValue()));
                        }else{//说明是其他
                            box.setVisibility(View.GONE);
                            textViewValue.setText(heigthLight.get(i).getFieldValue());
                            textViewValue.setVisibility(View.VISIBLE);
                        }
                        // Owner, URL, Y/M lookup, address and phone fields become clickable.
                        if ("ownerid".equals(heigthLight.get(i).getFieldName())||"U".equals(heigthLight.get(i).getFieldType())||"Y".equals(heigthLight.get(i).getFieldType())||"M".equals(heigthLight.get(i).getFieldType())||"AD".equals(heigthLight.get(i).getFieldType())||"H".equals(heigthLight.get(i).getFieldType())){//是所有者或者超链接
                            // The continue here and below also skips the long-press copy handler
                            // for that row. A marketsea lookup, or an owner id not starting with
                            // "005", gives a plain row that cannot be copied.
                            if ("marketsea".equals(heigthLight.get(i).getLookupObj())){
                                continue;
                            }else if (heigthLight.get(i).getFieldValueId()!=null&&"ownerid".equals(heigthLight.get(i).getFieldName())&&!heigthLight.get(i).getFieldValueId().startsWith("005")){
                                continue;
                            }
                            textViewValue.setTextColor(mContext.getResources().getColor(R.color.color_cloudccblue));
                            // The anonymous listener needs a final copy of the loop index.
                            final int finalI = i;
                            textViewValue.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    // The owner check comes first, so an ownerid field opens the
                                    // profile whatever its type.
                                    if ("ownerid".equals(heigthLight.get(finalI).getFieldName())){//是所有者
                                        Intent intent = new Intent(mContext, Myinformation.class);
                                        intent.putExtra("userId", heigthLight.get(finalI).getFieldValueId());
                                        intent.putExtra("name", heigthLight.get(finalI).getFieldValue());
                                        mContext.startActivity(intent);
                                    }else if ("U".equals(heigthLight.get(finalI).getFieldType())){//是链接
                                        UrlChuli(heigthLight.get(finalI).getFieldValue());
                                    }else if ("Y".equals(heigthLight.get(finalI).getFieldType())||"M".equals(heigthLight.get(finalI).getFieldType())){
                                        Intent intent = new Intent(mContext, BeauInfoActivity.class);

                                        intent.putExtra("web", heigthLight.get(finalI).getFieldValueId());
                                        mContext.startActivity(intent);
                                    }else if ("AD".equals(heigthLight.get(finalI).getFieldType())){

                                        //弹出导航地址选择框
                                        AMapLocation aMapLocation = LocationManager.getInstance().getLastKnownLocation();

                                        // The field value is passed as both address arguments. The
                                        // last known location goes in as returned.
                                        DaoHangAddressDialog daoHangAddressDialog = new DaoHangAddressDialog(mContext, R.style.DialogLoadingTheme,heigthLight.get(finalI).getFieldValue(),heigthLight.get(finalI).getFieldValue(),mRecordId,aMapLocation);
                                        daoHangAddressDialog .show();
                                    }else if ("H".equals(heigthLight.get(finalI).getFieldType())){
                                        callPhoneOne(heigthLight.get(finalI).getFieldValue());
                                    }
                                }
                            });
                        }
                        // Returning false leaves the long press unconsumed. A long press on a link
                        // row can therefore copy the text and then also run the click action.
                        textViewValue.setOnLongClickListener(new View.OnLongClickListener() {
                            @Override
                            public boolean onLongClick(View view) {
                                // 将TextView中的文本拷贝到剪贴板
                                ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                cmb.setText(textViewValue.getText());
                                Toast.makeText(mContext, "已复制", Toast.LENGTH_SHORT).show();
                                return false;
                            }
                        });
                    }
                }
            }
            // An empty owner name hides the row with INVISIBLE, so its space is kept.
            if (!TextUtils.isEmpty(dataBean.getOwneridccname())) {
                ll_ownername.setVisibility(View.VISIBLE);
                OwnerName = dataBean.getOwneridccname();
                OwnerId = dataBean.getOwnerid();
                // The initial is set only for names longer than one character. A one-character
                // name leaves tv_beau_value unchanged.
                if (dataBean.getOwneridccname()!=null&&dataBean.getOwneridccname().length()>1){
                    tv_beau_value.setVisibility(View.VISIBLE);
                    String s = dataBean.getOwneridccname().substring(0, 1);
                    tv_beau_value.setText(s);
                }
            } else {
                ll_ownername.setVisibility(View.INVISIBLE);
            }
            // An empty record name keeps the title already shown.
            if (beau_name!=null&&!TextUtils.isEmpty(dataBean.getName())) {
                beau_name.setText(dataBean.getName());
            }
        } else {
            // With no data the highlight list and the share area are hidden.
            if (beau_list != null) {
                beau_list.setVisibility(View.GONE);
            }
            if (tuandui!=null){
                tuandui.setVisibility(View.GONE);
            }

        }
        // The spinner and the pull-to-refresh end in both branches. Otherwise a null result would
        // leave the refresh running.
        dismissWainting();
        mRefreshLayoutx.refreshComplete();
        if (ll_information != null) {
            ll_information.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Opens a chooser with two labels, copy and open in browser, in that order. The chooser gets
     * the URL under "URL".
     */
    private void UrlChuli(String s) {
        List<String> chuli = new ArrayList<>();
        chuli.add(getString(R.string.copyurl));
        chuli.add(getString(R.string.open_url_liulanqi));
        Intent intent = new Intent(getContext(), UrlSeleteActivity.class);
        intent.putStringArrayListExtra("data", (ArrayList<String>) chuli);
        intent.putExtra("URL",s);
        startActivity(intent);
    }
    /**
     * Asks for confirmation before dialing. A blank number shows a no-phone dialog instead, and
     * the confirmation stays open. Title and button text are set after show().
     */
    public void callPhoneOne(final String numbers) {
        MakeTureDialog makeDialog = new MakeTureDialog(getContext(), R.style.DialogLoadingTheme);
        callBackTrueDialog = new BackTrueDialog(getContext(), R.style.DialogLoadingTheme, new BackTrueDialog.BackTrue() {

            @Override
            public void rightBt() {
                if (StringUtils.isNotBlank(numbers)) {
                    SystemUtils.sendCall(getContext(), numbers);
                    callBackTrueDialog.dismiss();
                } else {
                    makeDialog.show();
                    makeDialog.setTitle(getString(R.string.beau_info_fragment_no_phone));
                }
            }

            @Override
            public void leftBt() {
            }
        });
        callBackTrueDialog.show();
        callBackTrueDialog.setTextTitle(numbers);
        callBackTrueDialog.SetTureText(getString(R.string.call2));
        callBackTrueDialog.setNoTitle();
    }
}
