/*
 * Shows details of a group from intent extras: group name, role, permission text, creator,
 * creation time, a linked item and the user's avatar fetched from a server image URL. Clicks go
 * through onViewClicked. Edit and delete open their screens only when the "permission" extra is
 * exactly "true", and otherwise show a custom toast. The creator name opens a profile screen, and
 * the linked item opens a detail screen. On resume, a shared network flag of "no" shows an
 * in-layout banner that the close icon hides, and onPause resets that flag.
 */
package com.zentario.mobile.view.activity.beautMore;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.AnimViewUtils;
import com.zentario.mobile.util.ImageLoaderUtils_circle;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.Myinformation;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GroupPdetailActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener{

    /**
     * Built once when the instance is constructed, from UrlManager and RunTimeManager state at
     * that moment. It ends in "id=" so initView can append the user id.
     */
    public String url = UrlManager.getInterfaceUrl() + "?binding=" + RunTimeManager.getInstance().getServerBinding() + "&serviceName=showChatterImage&type=user&id=";

    /**
     * Points at the most recently created instance; onDestroy clears it if still this one.
     */
    public static GroupPdetailActivity instance;

    // Views are bound by GroupPdetailActivity$$ViewBinder
    ImageView imgLeftBack;
    TextView textTitle;
    ZentaRioTitleBar headerbar;
    TextView inTextLine;
    Button btnEdit;
    Button deleteBtn;
    TextView coustomName;
    TextView createPerson;
    TextView createPersonName;
    TextView createTime;
    TextView changeName;
    TextView roleName;
    TextView textQuanxian;
    ImageView imgHeader;
    /**
     * Holds the raw "permission" extra. Only the exact string "true" unlocks edit and delete; null
     * or any other value, such as "TRUE", is refused.
     */
    public String permission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which dereferences the bound fields and would
        // otherwise hit null.
        ButterKnife.bind(this);
        instance = this;
        initView();
    }

    public void initView() {
        new BitmapUtils(this);

        headerbar.setOnTitleBarClickListener(this);
        inTextLine.setText(R.string.u_ser);
        headerbar.setTitle(getString(R.string.yewujihui_xiaozu));
        // A missing extra gives null, which TextView shows as empty text.
        coustomName.setText(getIntent().getStringExtra("mName"));//所属小组名字

        roleName.setText(getIntent().getStringExtra("mZhiWei"));
        textQuanxian.setText(getIntent().getStringExtra("mQuanXian"));
        createPersonName.setText(getIntent().getStringExtra("mCreate"));
        String creatTime = getIntent().getStringExtra("mCreateTime");
        permission = getIntent().getStringExtra("permission");
        // Concatenation turns a missing extra into the text "   ,   null". This prefixed text, not
        // the raw extra, is what the edit button forwards as mCreateTime.
        createTime.setText("   ,   " + creatTime);
        changeName.setText(getIntent().getStringExtra("mAppor"));

        // The avatar URL is the per-instance url followed by mUserid. If the extra is absent, the
        // request ends in "id=null".
        ImageLoader.getInstance().displayImage(url + getIntent().getStringExtra("mUserid"), imgHeader, ImageLoaderUtils_circle.MyDisplayImageOptions());
    }

    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * Ids not listed fall through with no action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgLeftBack://返回
                finish();
                break;
            case R.id.btnEdit://编辑小组
                if ("true".equals(permission)) {
                    Intent intent = new Intent(this, EditGroupActivity.class);
                    // mCreate carries the group name. The time, linked item, permission and role
                    // are read from the current view text, so they include any update made in
                    // onActivityResult.
                    intent.putExtra("mCreate", getIntent().getStringExtra("mName"));
                    intent.putExtra("mCreateTime", createTime.getText().toString());
                    intent.putExtra("mAppor", changeName.getText().toString());
                    intent.putExtra("mQuanXian", textQuanxian.getText().toString());
                    intent.putExtra("mZhiWei", roleName.getText().toString());
                    intent.putExtra("mOpportunity", getIntent().getStringExtra("mOpportunity"));//机会Id
                    intent.putExtra("mCreateId", getIntent().getStringExtra("mCreateId"));
                    intent.putExtra("mUserid", getIntent().getStringExtra("mUserid"));
                    intent.putExtra("mId", getIntent().getStringExtra("mId"));
                    startActivity(intent);
                } else {
                    // Refusal path: inflates a toast layout, sets the no-permission message and
                    // shows it through ToastUtil built on mContext.
                    View view1 = LayoutInflater.from(this).inflate(R.layout.toast_white_crying_face, null);
                    TextView textView = (TextView) view1.findViewById(R.id.white_crying_face_titles);
                    textView.setText(R.string.quanxian_contact);
                    ToastUtil toast = new ToastUtil(mContext, view1, Toast.LENGTH_SHORT);
                    toast.Indefinite(mContext, "", 3000).show();
                }
                break;
            case R.id.deleteBtn:
                if ("true".equals(permission)) {
                    // Opens the delete screen with the group id and name extras; the same
                    // permission gate as edit applies.
                    Intent intent = new Intent(this, DeleteGroupActivity.class);
                    intent.putExtra("mId", getIntent().getStringExtra("mId"));
                    intent.putExtra("name", getIntent().getStringExtra("mId"));
                    intent.putExtra("mCreate", getIntent().getStringExtra("mName"));

                    startActivity(intent);
                } else {
                    View view1 = LayoutInflater.from(this).inflate(R.layout.toast_white_crying_face, null);
                    TextView textView = (TextView) view1.findViewById(R.id.white_crying_face_titles);
                    textView.setText(R.string.quanxian_contact);
                    ToastUtil toast = new ToastUtil(mContext, view1, Toast.LENGTH_SHORT);
                    toast.Indefinite(mContext, "", 3000).show();
                }
                break;
            case R.id.createPersonName:
                // Resets shared SaveTemporaryData fields before the profile screen opens, so that
                // screen does not see values left by an earlier one.
                SaveTemporaryData.mSmart = "";
                SaveTemporaryData.detailDyamic = "";
                SaveTemporaryData.GeneralOne = true;

                Intent intentPerson = new Intent(this, Myinformation.class);
                intentPerson.putExtra("userId", getIntent().getStringExtra("mCreateId"));
                startActivity(intentPerson);
                break;
            case R.id.changeName:
                // Passes the linked item's id under "web" with the fixed type "opportunity".
                Intent intent = new Intent(this, BeauInfoActivity.class);
                intent.putExtra("web", getIntent().getStringExtra("mOpportunity"));
                intent.putExtra("beau.nameid", "opportunity");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns without calling super when no result data came back.
        if (data == null) {  //没有选择就返回（按返回键/单击）
            return;
        }
        // Any returned data overwrites role and permission text, and missing keys blank the
        // fields.
        roleName.setText(data.getStringExtra("roleName"));
        textQuanxian.setText(data.getStringExtra("quanName"));
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Expects at least 16 characters shaped "yyyy-MM-dd HH:mm:ss". Shorter input throws
     * StringIndexOutOfBoundsException, and a non-numeric hour throws NumberFormatException.
     * Example: hour 14, minute 30 gives the first ten characters + " 下午 2:30". Hour 12 stays 12
     * under 下午, and an hour below 12 keeps its own digits under 上午.
     */
    public String getFormatTime(String name) {
        // For a 19-character input, shi is characters 10 to 12 trimmed and fen is characters 14 to
        // 15. These slices assume exactly that length, and a trailing fraction would shift them.
        String year = name.substring(0, 10) + " ";
        String shi = name.substring(10, name.length() - 6).toString().trim();
        String fen = name.substring(14, name.length() - 3);
        // Hour 9 gives out = -3, so the morning branch keeps "09". Hour 00 stays "00" rather than
        // becoming 12.
        int out = Integer.valueOf(shi) - 12;
        if (out >= 0) {
            year = year + "下午 " + (out == 0 ? 12 : out) + ":" + fen;
        } else {
            year = year + "上午 " + shi + ":" + fen;
        }
        return year;
    }

    @Override
    protected void onResume() {
        // Shows the no-network banner only when shared state holds "no" at resume time.
        if ("no".equals(SaveTemporaryData.mIsnet)) {
            setToast();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Overwrites the flag on every pause, so the banner reappears only if other code sets "no"
        // again before the next resume.
        SaveTemporaryData.mIsnet = "qqq";
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    ImageView imgDeletes;
    TextView toastHintContent;//toast_提示内容
    RelativeLayout topLayoutBackg; //toast 背景
    FrameLayout layoutTop;

    /**
     * Makes the container visible and sets the no-network message. It hides the background before
     * handing it to AnimViewUtils.appearToast.
     */
    public void setToast () {
        layoutTop.setVisibility(View.VISIBLE);
        topLayoutBackg.setVisibility(View.GONE);
        toastHintContent.setText(R.string.meg_net_no);
        new AnimViewUtils().appearToast(topLayoutBackg);
    }

    /**
     * Hides the container, which also hides the background and message inside it.
     */
    public void onClick() {
        layoutTop.setVisibility(View.GONE);
    }

    @Override
    public void onClickLeft(View v) {
        // The title bar's left action closes the screen, the same as imgLeftBack.
        finish();
    }

    @Override
    public void onClickRight(View v) {

    }

    @Override
    public int getLayoutId(){
        // The layout used for this screen must contain every id the binder requires, or bind
        // fails.
        return R.layout.activity_group_pdetail;
    }
}
