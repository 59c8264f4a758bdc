/*
 * Shows a group's "about" panel: counts for the group's chat groups, members and attached files,
 * plus rows that open the member, attention and file screens. onCreateView binds the views,
 * registers with EventEngine, sets the click listeners and starts three requests. Two are HTTP
 * posts whose callbacks write counts into labels, and one is a presenter call whose result is
 * handled in onEventMainThread as a GroupFileListEvent. The group comes from the static
 * SaveTemporaryData.ID, read at each request and tap, while mStrId and mUserId come from the
 * constructor or the saved Bundle. The fragment stays registered for events until onDestroy.
 */
package com.zentario.mobile.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.net.async.ZentarioXutilListCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.CnumberBean;
import com.zentario.mobile.entity.FileListEntity;
import com.zentario.mobile.entity.UserBasicInfoForUpdate;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.presenter.BeauPresenter;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.view.activity.AttentionActivity;
import com.zentario.mobile.view.activity.DetailMemberActivity;
import com.zentario.mobile.view.activity.MemberActivity;
import com.zentario.mobile.view.file.FileListActivity;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class MyGroupAdboutFragment extends Fragment implements HeaderScrollHelper.ScrollableContainer, IEventLife {

    private LinearLayout layoutMember,beiguanzhu,guanzhu,qunzu,file_group,beizhu;
    ScrollView layoutLinear;
    private TextView file_group_tv,qunzu_tv,guanzhu_tv,beiguanzhu_tv,beizhu_tv,member;
    private String mStrId;
    /**
     * Holds the file entries from the last successful GroupFileListEvent; it starts empty, so
     * tapping the files row before that event arrives passes an empty list.
     */
    private ArrayList<FileListEntity.listFile> listFile = new ArrayList<>();
    public Context cacheContext;
    private BeauPresenter mBeauPresenter = new BeauPresenter();
    private UserBasicInfoForUpdate mUserBasicInfo;
    private String mUserId;
    /**
     * mUserId is taken from the user info here; a null info leaves it null, and the taps that put
     * isguanzhu_uid then send null.
     */
    public MyGroupAdboutFragment(UserBasicInfoForUpdate mUserBasicInfo, String mStrId) {
        this.mUserBasicInfo = mUserBasicInfo;
        this.mStrId = mStrId;
        this.mUserId = mUserBasicInfo != null ? mUserBasicInfo.userId : null;
    }
    /**
     * Used when the system recreates the fragment; the ids then come only from the saved Bundle in
     * onCreateView, and mUserBasicInfo stays null because it is never saved.
     */
    public MyGroupAdboutFragment() {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores the two ids written by onSaveInstanceState; on first creation the Bundle is
        // null and the constructor values are kept.
        if (savedInstanceState != null) {
            mStrId = savedInstanceState.getString("mStrId");
            mUserId = savedInstanceState.getString("mUserId");
        }
        final View v = View.inflate(getActivity(), R.layout.my_infmation_about, null);
        layoutLinear = v.findViewById(R.id.layoutLinear);
        qunzu_tv = v.findViewById(R.id.qunzu_tv);
        qunzu = v.findViewById(R.id.qunzu);

        layoutMember = v.findViewById(R.id.layoutMember);
        member = v.findViewById(R.id.tvContentMember);

        file_group_tv = v.findViewById(R.id.file_group_tv);
        file_group = v.findViewById(R.id.file_group);

        guanzhu_tv = v.findViewById(R.id.guanzhu_tv);
        guanzhu = v.findViewById(R.id.guanzhu);

        beiguanzhu_tv = v.findViewById(R.id.beiguanzhu_tv);
        beiguanzhu = v.findViewById(R.id.beiguanzhu);
        file_group.setVisibility(View.VISIBLE);
        layoutLinear.smoothScrollTo(0,0);
        // Registers before the requests start, so a file-list event posted after this point can
        // reach onEventMainThread.
        register();
        addlistener();
        // getMemberNumbew runs first and may replace an empty mStrId with the current user id,
        // which the qunzu tap later reuses.
        getMemberNumbew();
        // The files label is filled in later by onEventMainThread, not from anything returned
        // here.
        mBeauPresenter.getBeanGroupListFile(SaveTemporaryData.ID, "1", "15");
        getGroupMember();
        return v;
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mStrId", mStrId);
        outState.putString("mUserId", mUserId);
    }
    @Override
    public void onResume() {
        // Runs setView on every resume, so row visibility follows the shared mSmart value each
        // time the screen comes back.
        setView();
        super.onResume();
    }

    private void setView() {
        String requestHOt = UrlManager.getInterfaceUrl() + "?serviceName=showChatterImage&type=group&id=" +
                SaveTemporaryData.ID + "&binding=" + RunTimeManager.getInstance().getServerBinding();
        // When mSmart is "member", only layoutMember is shown; otherwise all four rows are hidden.
        // The last step then shows layoutMember in both cases, so the net result is layoutMember
        // visible and the other three hidden.
        if ("member".equals(SaveTemporaryData.mSmart)) {
            layoutMember.setVisibility(View.VISIBLE);
            beiguanzhu.setVisibility(View.GONE);
            guanzhu.setVisibility(View.GONE);
            qunzu.setVisibility(View.GONE);
        } else {
            layoutMember.setVisibility(View.GONE);
            beiguanzhu.setVisibility(View.GONE);
            guanzhu.setVisibility(View.GONE);
            qunzu.setVisibility(View.GONE);
        }
        // mSmart is cleared after it is read, so a value set elsewhere affects only the next
        // resume.
        SaveTemporaryData.mSmart = "";
        layoutMember.setVisibility(View.VISIBLE);
    }

    private void addlistener() {

        // Opens the member detail screen, passing mUserId and the group id as they are at tap
        // time.
        layoutMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sos = new Intent(getActivity(), DetailMemberActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("istongshi", "detailmember");
                bundle.putString("isguanzhu_uid", mUserId);
                bundle.putString("groupId", SaveTemporaryData.ID);
                sos.putExtras(bundle);
                startActivity(sos);
            }
        });
        qunzu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sos = new Intent(getActivity(), MemberActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("istongshi", "chengyuan");
                // Same fallback as getMemberNumbew: a null or empty mStrId becomes the current
                // user id and is kept in the field.
                if (mStrId == null || mStrId.length() <= 0) {
                    mStrId = RunTimeManager.getInstance().getUserId();
                }
                bundle.putString("isguanzhu_uid", mStrId);
                sos.putExtras(bundle);
                startActivity(sos);
            }
        });
        beiguanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            protected Object clone() throws CloneNotSupportedException {
                return super.clone();
            }

            @Override
            public void onClick(View view) {
                // Both attention rows open AttentionActivity; this one differs from guanzhu by its
                // istongshi value and the extra isguanzhu_x.
                Intent sos = new Intent(getActivity(), AttentionActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("istongshi", "beiguanzhu");
                bundle.putString("isguanzhu_x", "shide");
                bundle.putString("isguanzhu_uid", mUserId);
                sos.putExtras(bundle);
                startActivity(sos);
            }
        });
        guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sos = new Intent(getActivity(), AttentionActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("istongshi", "guanzhu");
                bundle.putString("isguanzhu_uid", mUserId);
                sos.putExtras(bundle);
                startActivity(sos);
            }
        });

        file_group.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent newIntent1 = new Intent(getActivity(), FileListActivity.class);
                Bundle bundle = new Bundle();
                // listFile goes as a Serializable extra, so its entries must be serializable; it
                // is the list last stored by onEventMainThread.
                bundle.putSerializable("FILELIST", listFile);
                newIntent1.putExtras(bundle);
                startActivity(newIntent1);
            }
        });


    }

    @Override
    public View getScrollableView() {
        return layoutLinear;
    }

    /**
     * Posts getChatterGroupList for mStrId and shows the number of returned items in qunzu_tv.
     * Failures are ignored, so the label keeps its previous text.
     */
    public void getMemberNumbew() {
        if (mStrId == null || mStrId.length() <= 0) {
            mStrId = RunTimeManager.getInstance().getUserId();
        }
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getChatterGroupList");
        params.addBodyParameter("userId", mStrId);
        // The logged URL masks the binding value as *** and shows only the service name and user
        // id.
        LogUtils.d("requestxx", UrlManager.getInterfaceUrl() + "?binding=***" + "&serviceName=getChatterGroupList&userId=" + mStrId);

        HttpXutil.postHttp(params, new ZentarioXutilListCallBack<CnumberBean.NumberData>(CnumberBean.NumberData.class) {
            @Override
            public void handleFailure(String errCode) {
            }

            @Override
            public void handleSuccess(List<CnumberBean.NumberData> data, String msg) {
                // Returns when the fragment is no longer attached, because getResources would then
                // throw IllegalStateException.
                if(!isAdded()){
                    return;
                }
                if (data != null) {
                    // For example, a list of 3 entries gives the qunzu string followed by "(3)",
                    // and a null list gives "(0)".
                    qunzu_tv.setText(getResources().getString(R.string.qunzu) + "(" + data.size() + ")");
                } else {
                    qunzu_tv.setText(getResources().getString(R.string.qunzu) + "(0)");
                }
            }
        });
    }
    /**
     * Posts getChatterGroupUsers for SaveTemporaryData.ID and shows the number of returned users
     * in the member label; failures leave the label unchanged.
     */
    public void getGroupMember() {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getChatterGroupUsers");
        params.addBodyParameter("groupId", SaveTemporaryData.ID);
        LogUtils.d("request成员", UrlManager.getInterfaceUrl() + "?binding=***" + "&serviceName=getChatterGroupUsers&groupId=" + SaveTemporaryData.ID);

        HttpXutil.postHttp(params, new ZentarioXutilListCallBack<CnumberBean.NumberData>(CnumberBean.NumberData.class) {
            @Override
            public void handleFailure(String errCode) {
            }

            @Override
            public void handleSuccess(List<CnumberBean.NumberData> data, String msg) {
                if (data == null) {
                    // getString throws IllegalStateException when the fragment is detached; the
                    // empty catch drops it and the label keeps its previous text.
                    try {
                        member.setText(getString(R.string.chengyuan) + "(" + "0" + ")");
                    } catch (Exception e) {
                    }
                } else {
                    try {
                        member.setText(getString(R.string.chengyuan) + "(" + String.valueOf(data.size()) + ")");
                    } catch (Exception e) {
                    }

                }

            }
        });
    }

    /**
     * On error the files label shows (0); otherwise the event's file list is stored for the files
     * tap, and totalSize is shown with a cap of 99+.
     */
    public void onEventMainThread(BeauEventList.GroupFileListEvent event) {
        if (event.isError()) {
            file_group_tv.setText(getResources().getString(R.string.attach_files) + "(0)");
        } else {
            FileListEntity.GroupFileList data = event.getData();
            if (data != null) {
                listFile = data.filelist;
            }
            if (data != null && !TextUtils.isEmpty(data.totalSize)) {
                // totalSize is parsed as a decimal string: "42" shows (42) and "150" shows (99+),
                // while a non-numeric value makes parseInt throw NumberFormatException.
                int x = Integer.parseInt(data.totalSize);
                if (x > 99) {
                    file_group_tv.setText(getResources().getString(R.string.attach_files) + "(99+)");
                } else {
                    file_group_tv.setText(getResources().getString(R.string.attach_files) + "(" + x + ")");
                }
            } else {
                file_group_tv.setText(getResources().getString(R.string.attach_files) + "(0)");
            }
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        unRegister();
    }
    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

}
