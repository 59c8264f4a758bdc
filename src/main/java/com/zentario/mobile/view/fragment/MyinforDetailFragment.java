/*
 * Shows one user's contact and profile details in a scrollable layout, filled from the
 * UserBasicInfoForUpdate and ChatUser passed to the constructor. onCreateView inflates the layout,
 * binds the text views, attaches tap handlers that copy the email text to the clipboard or start a
 * call, and then runs initData. initData fills the views and also copies email, phone and mobile
 * into static fields of SaveTemporaryData, which any other code can read. settextChage lets the
 * host overwrite the three contact fields after creation, and getScrollableView hands the
 * ScrollView to HeaderScrollHelper.
 */
package com.zentario.mobile.view.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.ChatUser;
import com.zentario.mobile.entity.UserBasicInfoForUpdate;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.SystemUtils;
import com.zentario.mobile.util.ToastUtil;

public class MyinforDetailFragment extends Fragment implements HeaderScrollHelper.ScrollableContainer {
    private TextView tv_name, tv_email, tv_jiaose, tv_phone, tv_shouji, tv_jiandang;
    private Context mcontext;
    private UserBasicInfoForUpdate mUserBasicInfo;
    private ChatUser user;
    private String Ownoneself;
    ScrollView layoutLinearDetail;
    LinearLayout linearLayout;

    /**
     * Used by the system when it recreates the fragment; no user data is set, so the fields keep
     * their layout defaults.
     */
    public MyinforDetailFragment() {
    }

    /**
     * Only stores references; nothing is read until onCreateView calls initData. A fragment the
     * system rebuilds through the no-arg constructor has a null mUserBasicInfo, so initData
     * returns early.
     */
    public MyinforDetailFragment(Context mcontext, UserBasicInfoForUpdate myinforDetailFragment, ChatUser user, String Ownoneself) {
        this.mcontext = mcontext;
        this.mUserBasicInfo = myinforDetailFragment;
        this.user = user;
        this.Ownoneself = Ownoneself;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.about_me_xiangxi, null);
        linearLayout = (LinearLayout) view.findViewById(R.id.ll_xiangxi);
        layoutLinearDetail = (ScrollView) view.findViewById(R.id.layoutLinearDetail);
        tv_name = (TextView) view.findViewById(R.id.tv_user_name);
        tv_email = (TextView) view.findViewById(R.id.tv_email);
        tv_jiaose = (TextView) view.findViewById(R.id.tv_jiaose);
        tv_jiandang = (TextView) view.findViewById(R.id.tv_jiandang);//简档
        tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        tv_shouji = (TextView) view.findViewById(R.id.tv_shouji);

        // Measuring with UNSPECIFIED width and height lets the LinearLayout compute its natural
        // size before it is attached to any parent.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        linearLayout.measure(widthMeasureSpec, heightMeasureSpec);

        tv_email.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Copies whatever tv_email shows at tap time: the filtered value from initData, or
                // a later value from settextChage. That can be an empty string.
                ClipboardManager clipboardManager = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboardManager.setText(tv_email.getText());
                LayoutInflater inflater = LayoutInflater.from(getActivity());
                View view = inflater.inflate(R.layout.copy_toast_layout, null);
                ToastUtil toastView = new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT);
                toastView.show();
            }
        });

        tv_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the call when the text is empty or whitespace; a null number from the
                // entity leaves the TextView empty, so it is skipped here too.
                if (StringUtils.isNotBlank(tv_phone.getText())) {
                    SystemUtils.sendCall(getActivity(), tv_phone.getText().toString());
                }
            }
        });

        tv_shouji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotBlank(tv_shouji.getText())) {
                    SystemUtils.sendCall(getActivity(), tv_shouji.getText().toString());
                }
            }
        });

        initData();
        return view;
    }

    public void initData() {
        // Without user data the views keep their layout text, and the SaveTemporaryData fields are
        // left unchanged.
        if (mUserBasicInfo == null)
            return;
        tv_name.setText(mUserBasicInfo.getName());
        tv_phone.setText(mUserBasicInfo.getPhone());
        tv_shouji.setText(mUserBasicInfo.getMobile());

        // These are static and shared, so each initData run overwrites the previous values.
        SaveTemporaryData.aboutEmail=mUserBasicInfo.getEmail();
        SaveTemporaryData.aboutNumber=mUserBasicInfo.getPhone();
        SaveTemporaryData.aboutMobile=mUserBasicInfo.getMobile();

        // Only the exact string "YES" uses the app-wide CApplication values. Any other value,
        // including null, reads from user instead.
        if ("YES".equals(Ownoneself)) {
            tv_jiandang.setText(CApplication.jiandang);
            tv_jiaose.setText(CApplication.juese);
        } else {
            if (SaveTemporaryData.GeneralOne) {
                // The flag is cleared on first use, so a later initData run, for example after the
                // view is recreated, leaves these two views at their layout text until the flag is
                // set true again.
                SaveTemporaryData.GeneralOne = false;
                tv_jiandang.setText(user.getProfilename());
                if ("".equals(user.getRolename())) {
                    tv_jiaose.setText("");
                } else {
                    tv_jiaose.setText(user.getRolename());
                }
            }
        }
        // Both a null email and the literal text "null" show as empty. For example, "null"
        // displays as "".
        tv_email.setText((mUserBasicInfo.getEmail() == null || mUserBasicInfo.getEmail().equals("null")) ? "" : mUserBasicInfo.getEmail());

    }

    /**
     * Only tag 1 changes anything. It must run after onCreateView, because the TextViews are
     * assigned there.
     */
    public void settextChage(int tag,String eamil,String number,String mobile){
        if(tag==1){
            tv_email.setText(eamil);
            tv_phone.setText(number);
            tv_shouji.setText(mobile);
        }
    }

    @Override
    public View getScrollableView() {
        return layoutLinearDetail;
    }

    @Override
    public void onResume() {
        super.onResume();

    }



}
