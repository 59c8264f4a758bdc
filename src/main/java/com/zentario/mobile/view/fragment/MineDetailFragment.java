/*
 * Shows a person's profile details, such as name, phone, mobile and email, and lets the current
 * user edit them or bind or change a mobile number. Views are bound in onCreateView, and then init
 * runs initView and initData in that order. initView picks visibility and sets isMeBo; initData
 * fills texts from mUserBasicInfo and reads isMeBo. Clicks start UpdateInfoActivity with request
 * code 309 or BindPhoneActivity with 409, and onActivityResult writes the returned values back
 * into the views. Shown contact values are copied into static fields of SaveTemporaryData, and
 * static state in CApplication and UrlManager steers visibility and some texts.
 */
package com.zentario.mobile.view.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.ChatUser;
import com.zentario.mobile.entity.UserBasicInfoForUpdate;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.SystemUtils;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.view.activity.BindPhoneActivity;
import com.zentario.mobile.view.activity.UpdateInfoActivity;
import com.zentario.mobile.view.base.BaseFragment;

/**
 * 个人详细资料
 */
public class MineDetailFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer, View.OnClickListener {

    /**
     * Returned by getScrollableView, so HeaderScrollHelper scrolls this view.
     */
    ScrollView layoutLinearDetail;
    LinearLayout linearLayout;
    TextView tv_name;
    TextView tv_jiaose;
    TextView tv_jiandang;

    TextView tvEmai;
    TextView tvPhone;
    TextView tvMobile;
    ImageView imgEdit;
    TextView textViewyouxiang;
    // 版本
    LinearLayout linearguanyu;
    TextView textView12;
    // 演示
    LinearLayout linearyanshi;
    // 设置
    LinearLayout linearshezhi;
    LinearLayout llTop;
    // 检测
    LinearLayout linearjiance;
    // 注销
    LinearLayout linearzhuxiao;
    //绑定手机号
    TextView mobilePhoneBind;
    //修改手机号
    TextView xiugaiPhone;

    //关联手机号的布局
    LinearLayout mobilePhoneLayout;

    LinearLayout lineartuichu;
    LinearLayout llCenter;
    TextView mobilePhoneTishi;
    TextView tvAreaCode;


    /**
     * Read only in initData, when Ownoneself is not "YES" and SaveTemporaryData.GeneralOne is
     * true.
     */
    private ChatUser user;

    private UserBasicInfoForUpdate mUserBasicInfo;
    /**
     * The value "YES" makes initData take the two extra texts from CApplication instead of from
     * user.
     */
    private String Ownoneself;//自己员工文件
    private String email;
    private String photo;
    private String userId;
    private Context mcontext;
    /**
     * The value "me" always selects the editable self view in initView.
     */
    private String isme;
    /**
     * Current mobile number. initData sets it, a 409 result replaces it, and the change-number
     * click sends it as the PHONE extra.
     */
    private String mobile;
    /**
     * Set by initView and read by initData to decide which phone-binding layout to show.
     */
    private boolean isMeBo = false;

    /**
     * Leaves every field null, so initData returns at once. In initView the userId comparison is
     * false, which gives the read-only view.
     */
    public MineDetailFragment() {

    }

    /**
     * Only stores the arguments; nothing here touches views, which are bound later in
     * onCreateView.
     */
    public MineDetailFragment(Context mcontext, UserBasicInfoForUpdate mUserBasicInfo, ChatUser user, String Ownoneself, String isme, String userId) {
        super();
        this.mcontext = mcontext;
        this.mUserBasicInfo = mUserBasicInfo;
        this.user = user;
        this.Ownoneself = Ownoneself;
        this.userId = userId;
        this.isme = isme;
    }


    /**
     * initView must come first because initData relies on the isMeBo value that initView sets.
     * Both dereference bound views, so this must run after ButterKnife.bind.
     */
    @Override
    public void init() {
        super.init();
        initView();
        initData();
    }

    private void initView() {
        //如果连接了公有云国外服务器，就不显示退出按钮
        if (UrlManager.SERVER.contains(getString(R.string.gongyouyunGuoWai))) {
            lineartuichu.setVisibility(View.GONE);
            mobilePhoneTishi.setVisibility(View.GONE);
        } else {
            lineartuichu.setVisibility(View.VISIBLE);
            mobilePhoneTishi.setVisibility(View.VISIBLE);
        }
        // A spec of size 0 with UNSPECIFIED mode puts no limit on width or height, so linearLayout
        // is measured at its natural size.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        linearLayout.measure(w, h);
        // 判断详情界面
        // 判断 from ,来采取不同的界面逻辑
        // 0 me 我的  1 other 其他
        if (TextUtils.equals(isme, "me")) {
            // 跳转到个人详情界面
            imgEdit.setVisibility(View.VISIBLE);
            mobilePhoneBind.setVisibility(View.VISIBLE);
            xiugaiPhone.setVisibility(View.VISIBLE);
            // For the self view this undoes the GONE set above for the special server. initData
            // may still hide the hint again when a mobile number exists.
            mobilePhoneTishi.setVisibility(View.VISIBLE);
            isMeBo = true;

        } else {
            // A null userId never equals the current user id, so it falls to the read-only branch.
            if (RunTimeManager.getInstance().getUserId().equals(userId)) {
                // 此处是当前用户的详情，按我的界面显示
                imgEdit.setVisibility(View.VISIBLE);
                mobilePhoneBind.setVisibility(View.VISIBLE);
                xiugaiPhone.setVisibility(View.VISIBLE);
                mobilePhoneTishi.setVisibility(View.VISIBLE);
                isMeBo = true;

            } else {
                imgEdit.setVisibility(View.GONE);
                mobilePhoneBind.setVisibility(View.GONE);
                xiugaiPhone.setVisibility(View.GONE);
                mobilePhoneTishi.setVisibility(View.GONE);
                isMeBo = false;
            }
        }

        // Runs after the branches above, so when is13 is not true the change-number entry stays
        // hidden even for the current user.
        if (CApplication.is13!=true){
            xiugaiPhone.setVisibility(View.GONE);
        }

        // All six listeners go to onClick, which switches on the view id.
        tvEmai.setOnClickListener(this);
        tvPhone.setOnClickListener(this);
        tvMobile.setOnClickListener(this);
        imgEdit.setOnClickListener(this);
        mobilePhoneBind.setOnClickListener(this);
        xiugaiPhone.setOnClickListener(this);
    }

    // 填入数据
    public void initData() {
        // Without profile data nothing is filled, and mobile stays null, so the change-number
        // screen would get a null PHONE extra.
        if (null == mUserBasicInfo) {
            return;
        }
        //自己的详情界面，根据手机号是否绑定判断是否显示第几个布局
        if (isMeBo) {
            //当手机号为空时，显示绑定布局，不为空，显示关联布局
            if (TextUtils.isEmpty(mUserBasicInfo.getMobile())) {
                mobilePhoneBind.setVisibility(View.VISIBLE);
                mobilePhoneLayout.setVisibility(View.GONE);
                mobilePhoneTishi.setVisibility(View.VISIBLE);
            } else {
                mobilePhoneBind.setVisibility(View.GONE);
                mobilePhoneLayout.setVisibility(View.VISIBLE);
                mobilePhoneTishi.setVisibility(View.GONE);
            }
        }
        mobile = mUserBasicInfo.getMobile();

        tv_name.setText(mUserBasicInfo.getName());
        tvPhone.setText(mUserBasicInfo.getPhone());
        tvMobile.setText(mUserBasicInfo.getMobile());
        tvAreaCode.setText(Utils.checkPhoneAreaCode(mUserBasicInfo.getMobile()));
        // Both null and the literal text "null" display as an empty email. SaveTemporaryData below
        // still gets the raw value.
        tvEmai.setText((mUserBasicInfo.getEmail() != null && !mUserBasicInfo.getEmail().equals("null")) ? mUserBasicInfo.getEmail() : "");

        SaveTemporaryData.aboutEmail = mUserBasicInfo.getEmail();
        SaveTemporaryData.aboutNumber = mUserBasicInfo.getPhone();
        SaveTemporaryData.aboutMobile = mUserBasicInfo.getMobile();

        /**
         * 先判断是从哪里进来的
         */
        if ("YES".equals(Ownoneself)) {
            tv_jiandang.setText(CApplication.jiandang);
            tv_jiaose.setText(CApplication.juese);
        } else if (SaveTemporaryData.GeneralOne == true) {
            // GeneralOne is reset as soon as it is used. A later initData with Ownoneself not
            // "YES" leaves both texts unchanged.
            SaveTemporaryData.GeneralOne = false;
            tv_jiandang.setText(user.getProfilename());
            //如果用户的角色名为空，就显示空文本
            if ("".equals(user.getRolename())) {
                tv_jiaose.setText("");
            } else {
                tv_jiaose.setText(user.getRolename());
            }
        }
    }


    /**
     * Only i == 1 updates the views; any other value does nothing. The mobile field and
     * SaveTemporaryData are not changed here.
     */
    public void settextChage(int i, String aboutEmail, String aboutNumber, String aboutNewPhone) {
        if (i == 1) {
            tvEmai.setText(aboutEmail);
            tvPhone.setText(aboutNumber);
            tvMobile.setText(aboutNewPhone);//电话
            tvAreaCode.setText(Utils.checkPhoneAreaCode(aboutNewPhone));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public int getLayoutId() {
        return R.layout.frag_mine_detail;
    }


    @Override
    public View getScrollableView() {
        return layoutLinearDetail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Copies six fields into a new object, so the edit screen works on a copy rather than
            // mUserBasicInfo. Its reply arrives with request code 309.
            case R.id.imgEdit:                //跳转到编辑界面
                if (null == mUserBasicInfo) {
                    return;
                }
                Intent intent = new Intent(getContext(), UpdateInfoActivity.class);
                UserBasicInfoForUpdate data = new UserBasicInfoForUpdate();
                data.setEmail(mUserBasicInfo.getEmail());
                data.setMobile(mUserBasicInfo.getMobile());
                data.setPhone(mUserBasicInfo.getPhone());
                data.setTitle(mUserBasicInfo.getTitle());
                data.setAddress(mUserBasicInfo.getAddress());
                data.setName(mUserBasicInfo.getName());
                intent.putExtra("chatuser", data);
                startActivityForResult(intent, 309);
                break;
            case R.id.mobile_phone_bind:   //跳绑定手机号的界面
                // Binding and changing a number both use request code 409, so onActivityResult
                // handles them the same way.
                Intent bindIntent = new Intent(getContext(), BindPhoneActivity.class);
                startActivityForResult(bindIntent, 409);
                break;
            case R.id.tvEmai:
                // Copies whatever text is shown, even an empty one, and then shows a toast built
                // from copy_toast_layout.
                ClipboardManager cmb = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                cmb.setText(tvEmai.getText());
                View view = LayoutInflater.from(getActivity()).inflate(R.layout.copy_toast_layout, null);
                new ToastUtil(getActivity(), view, Toast.LENGTH_SHORT).show();
                break;

            case R.id.tvPhone:
                // Skips dialling when the shown number is empty or only blanks.
                if (StringUtils.isNotBlank(tvPhone.getText())) {
                    SystemUtils.sendCall(getActivity(), tvPhone.getText().toString());
                }
                break;
            case R.id.tvMobile:
                if (StringUtils.isNotBlank(tvMobile.getText())) {
                    SystemUtils.sendCall(getActivity(), tvMobile.getText().toString());
                }
                break;

            case R.id.xiugai_phone:    //跳转到修改手机号码界面
                Intent intentBind = new Intent(getContext(), BindPhoneActivity.class);
                intentBind.putExtra("PHONE", mobile);
                startActivityForResult(intentBind, 409);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked. Any 309 reply that carries an intent replaces the email
        // and phone, and SaveTemporaryData gets them too.
        if (requestCode == 309 && data != null) {

            email = data.getStringExtra("Email");
            photo = data.getStringExtra("Number");
            SaveTemporaryData.aboutEmail = email;
            SaveTemporaryData.aboutNumber = photo;
            tvEmai.setText(email);
            tvPhone.setText(photo);

        }
        if (requestCode == 409 && data != null) {
            // Any 409 reply with an intent switches to the linked layout and hides the bind entry
            // and hint, whatever number it carries.
            mobile = data.getStringExtra("PHONE");  //新的手机号码
            tvMobile.setText(mobile);
            tvAreaCode.setText(Utils.checkPhoneAreaCode(mobile));
            mobilePhoneBind.setVisibility(View.GONE);
            mobilePhoneLayout.setVisibility(View.VISIBLE);
            mobilePhoneTishi.setVisibility(View.GONE);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run on the view from super before anything reads the bound fields.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields so the fragment does not keep views from the destroyed
        // layout.
        ButterKnife.unbind(this);
    }



}
