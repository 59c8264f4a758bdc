/*
 * Shows a group's details (name, description, owner and type), loaded by one getChatterGroupInfo
 * post for SaveTemporaryData.ID. onCreateView binds the views, then initData starts the request
 * and Listnenr sets the owner tap. The success callback hands the result to groupDetailInfo. That
 * method stores it in groupInfo and writes it both to this fragment's labels and to two TextViews
 * owned by the host, which were passed to the constructor. groupInfo.data stays null until the
 * response arrives, and the owner tap does nothing before then.
 */
package com.zentario.mobile.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.DetailGroupBean;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.view.activity.Myinformation;

import org.xutils.http.RequestParams;

public class MyGroupDetailFragment extends Fragment implements HeaderScrollHelper.ScrollableContainer {

    private LinearLayout layoutLinearGroup,layoutBeizhu;
    private ScrollView layoutLinearScroll;
    private TextView tvName,tvRemarks,tvPersion,tvType;
    /**
     * Labels owned by the host; they are null when the no-argument constructor is used.
     */
    TextView groupMember,name_my;
    public DetailGroupBean groupInfo = new DetailGroupBean();
    /**
     * The host's views are kept so that groupDetailInfo can update them.
     */
    public MyGroupDetailFragment(TextView groupMember, TextView name_my) {
        this.groupMember = groupMember;
        this.name_my = name_my;
    }
    /**
     * With this constructor groupMember and name_my stay null, so groupDetailInfo fills the four
     * local labels and then stops at the first host label inside its try.
     */
    public MyGroupDetailFragment() {
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = View.inflate(getActivity(), R.layout.persion_group_detail, null);
        layoutLinearScroll = v.findViewById(R.id.layoutLinearScroll);
        layoutLinearGroup = v.findViewById(R.id.layoutLinearGroup);
        layoutBeizhu = v.findViewById(R.id.layoutBeizhu);
        tvName = v.findViewById(R.id.tvName);
        tvRemarks = v.findViewById(R.id.tvRemarks);
        tvPersion = v.findViewById(R.id.tvPersion);
        tvType = v.findViewById(R.id.tvType);
        // Measures layoutLinearGroup with unconstrained specs, so it takes its content size before
        // any layout pass.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        layoutLinearGroup.measure(w, h);
        initData();
        Listnenr();
        return v;
    }

    public void initData() {

        groupDetail();
        layoutLinearGroup.setBackgroundColor(Color.rgb(255, 255, 255));
    }
    public void groupDetail() {
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getChatterGroupInfo");
        params.addBodyParameter("groupId", SaveTemporaryData.ID);
        LogUtils.d("request详细信息", UrlManager.getInterfaceUrl() + "?binding=***" + "&serviceName=getChatterGroupInfo&groupId=" + SaveTemporaryData.ID);
        // Failures are ignored, which leaves the labels empty and groupInfo.data null.
        HttpXutil.postHttp(params, new ZentarioXutilCallBack<DetailGroupBean.GroupDetail>(DetailGroupBean.GroupDetail.class) {
            @Override
            public void handleFailure(String errCode) {
            }
            @Override
            public void handleSuccess(DetailGroupBean.GroupDetail data, String msg) {
                groupDetailInfo(data);
            }
        });
    }
    public void groupDetailInfo(DetailGroupBean.GroupDetail data) {
        groupInfo.data = data;
        // The catch swallows any exception. With null data the first field read throws and nothing
        // is set, and with a detached fragment getString throws after the four local labels are
        // already set.
        try {
            tvName.setText(groupInfo.data.name);
            tvRemarks.setText(groupInfo.data.description);
            tvPersion.setText(groupInfo.data.ownerIdccname);
            tvType.setText(groupInfo.data.groupType);
            // For groupType "Public" and membercount 12, the host label reads "Public · 12"
            // followed by the detailmember string.
            groupMember.setText(groupInfo.data.groupType + " · " + groupInfo.data.membercount + getString(R.string.detailmember));
            name_my.setText(groupInfo.data.name);
        } catch (Exception e) {
        }
    }

    public void Listnenr() {

        tvPersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores taps until the detail response has stored data.
                if (groupInfo.data == null) {
                    return;
                }
                Intent intent;
                intent = new Intent(getActivity(),Myinformation.class);
                SaveTemporaryData.General = true;
                SaveTemporaryData.GeneralOne = true;
                intent.putExtra("userId", groupInfo.data.ownerId);
                intent.putExtra("userId", groupInfo.data.ownerId);
                intent.putExtra("name", groupInfo.data.ownerIdccname);
                // Clearing mSmart makes MyGroupAdboutFragment.setView take its non-member branch
                // on its next resume.
                SaveTemporaryData.mSmart = "";
                startActivity(intent);
            }
        });

    }
    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public View getScrollableView() {
        return layoutLinearScroll;
    }

}
