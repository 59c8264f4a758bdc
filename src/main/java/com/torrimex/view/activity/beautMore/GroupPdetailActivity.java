/*
 * Shows one member of a business-opportunity group: their name, role, permissions, creator,
 * creation time, opportunity and a round avatar, all read from string extras of the starting
 * Intent. onCreate binds the views and then fills them in initView. Taps either go back, open the
 * opportunity, open the creator's profile, open an edit screen with the current values, or open a
 * delete screen keyed by the member's mId. onResume and onPause share the static
 * SaveTemporaryData.mIsnet flag to decide whether to show a "no network" banner.
 */
package com.torrimex.view.activity.beautMore;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.NewUserInfoActivity;
import com.zentario.mobile.view.base.BaseActivity;
import com.lidroid.xutils.BitmapUtils;
import com.zentario.mobile.util.AnimViewUtils;
import com.zentario.mobile.util.ImageLoaderUtils_circle;
import com.zentario.mobile.view.activity.beautMore.DeleteGroupActivity;
import com.torrimex.utils.SaveTemporaryData;
import com.nostra13.universalimageloader.core.ImageLoader;

public class GroupPdetailActivity extends BaseActivity {
    @Bind(R.id.imgLeftBack)
    ImageView imgLeftBack;
    @Bind(R.id.textTitle)
    TextView textTitle;
    @Bind(R.id.inTextLine)
    TextView inTextLine;
    @Bind(R.id.btnEdit)
    Button btnEdit;

    @Bind(R.id.deleteBtn)
    Button deleteBtn;
    @Bind(R.id.coustomName)
    TextView coustomName;
    @Bind(R.id.createPerson)
    TextView createPerson;
    @Bind(R.id.createPersonName)
    TextView createPersonName;
    @Bind(R.id.createTime)
    TextView createTime;
    @Bind(R.id.changeName)
    TextView changeName;
    @Bind(R.id.roleName)
    TextView roleName;
    @Bind(R.id.textQuanxian)
    TextView textQuanxian;
    @Bind(R.id.imgHeader)
    ImageView imgHeader;
    @Bind(R.id.toastHintContent)
    TextView toastHintContent;
    @Bind(R.id.imgDeletes)
    ImageView imgDeletes;
    @Bind(R.id.topLayoutBackg)
    RelativeLayout topLayoutBackg;
    @Bind(R.id.layoutTop)
    FrameLayout layoutTop;
    /**
     * Set to the most recently created instance in onCreate; cleared in onDestroy if still this one.
     */
    public static GroupPdetailActivity instance = null;
    /**
     * Read once when the activity is constructed; only the exact value "en" selects English
     * labels, and any other value, null included, selects Chinese.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    /**
     * Ends with "id=", so appending a user id yields the avatar address used in initView.
     */
    public String url = UrlManager.getInterfaceUrl()+"?binding="+RunTimeManager.getInstance().getServerBinding()+"&serviceName=showChatterImage&type=user&id=";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView, which writes into the bound fields; until then they
        // are null.
        ButterKnife.bind(this);
        instance=this;
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_pdetail;
    }

    public void initView() {
        BitmapUtils bitmapUtils = new BitmapUtils(GroupPdetailActivity.this);
        // The constant sits on the left of equals so that a null language falls through to the
        // Chinese branch instead of throwing.
        if ("en".equals(mEns)) {
            inTextLine.setText("User");
            textTitle.setText("Business Opportunity Group members");

            }else {
            inTextLine.setText("用户");
            textTitle.setText("业务机会小组成员");
        }
        // Each extra is written as is, so an extra the caller did not set leaves that text view
        // empty.
        coustomName.setText(getIntent().getStringExtra("mName"));
        roleName.setText(getIntent().getStringExtra("mZhiWei"));
        textQuanxian.setText(getIntent().getStringExtra("mQuanXian"));
        createPersonName.setText(getIntent().getStringExtra("mCreate"));
        String time = getIntent().getStringExtra("mCreateTime");
        String formattedTime = getFormatTime(time);
        // The leading "   ,   " becomes part of the view's text, and the edit button later passes
        // that whole text on, prefix included.
        createTime.setText("   ,   "+formattedTime);
        changeName.setText(getIntent().getStringExtra("mAppor"));
        // The displayed image is the avatar of mUserid, drawn with the circular display options.
        ImageLoader.getInstance().displayImage(url + getIntent().getStringExtra("mUserid"), imgHeader, ImageLoaderUtils_circle.MyDisplayImageOptions());

    }

    /**
     * The ids here match the five views the binder routes to this method; imgDeletes goes to
     * onClick instead.
     */
    @OnClick({R.id.btnEdit, R.id.deleteBtn, R.id.createPersonName, R.id.imgLeftBack,R.id.changeName})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgLeftBack:
                finish();
                break;
            case R.id.changeName:
                Intent intent=new Intent(GroupPdetailActivity.this,BeauInfoActivity.class);
                // Passes the opportunity extra under "web" and tags the target screen with
                // "opportunity" as its name id.
                intent.putExtra("web",getIntent().getStringExtra("mOpportunity"));
                intent.putExtra("beau.nameid","opportunity");
                startActivity(intent);
                break;
            case R.id.createPersonName:
                Intent intent3 = new Intent(GroupPdetailActivity.this, NewUserInfoActivity.class);
                intent3.putExtra("userId", getIntent().getStringExtra("mCreateId"));
                startActivity(intent3);
                break;
            case R.id.btnEdit:
                Intent intent1 = new Intent(GroupPdetailActivity.this, EditGroupActivity.class);
                // The member's mName is sent under the key "mCreate".
                intent1.putExtra("mCreate", getIntent().getStringExtra("mName"));
                // Values the user can see are taken from the views, while ids are copied from this
                // activity's own Intent.
                intent1.putExtra("mCreateTime", createTime.getText().toString());
                intent1.putExtra("mAppor",changeName.getText().toString());
                intent1.putExtra("mQuanXian", textQuanxian.getText().toString());
                intent1.putExtra("mZhiWei", roleName.getText().toString());
                intent1.putExtra("mOpportunity",getIntent().getStringExtra("mOpportunity"));

                intent1.putExtra("mCreateId",getIntent().getStringExtra("mCreateId"));
                intent1.putExtra("mUserid",getIntent().getStringExtra("mUserid"));
                intent1.putExtra("mId",getIntent().getStringExtra("mId"));
                startActivity(intent1);
                break;
            case R.id.deleteBtn:
                Intent intent2 = new Intent(GroupPdetailActivity.this, DeleteGroupActivity.class);
                intent2.putExtra("mId", getIntent().getStringExtra("mId"));
                startActivity(intent2);
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Role and permission text change only when a result Intent is present, and super is
        // called only in that case.
        if(data!=null) {
            roleName.setText(data.getStringExtra("roleName"));
            textQuanxian.setText(data.getStringExtra("quanName"));
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    // Turns "yyyy-MM-dd HH:mm:ss" into a date with a 12-hour AM/PM time
    public String getFormatTime(String time){
        String Hour;
        String year=time.substring(0,10)+" ";
        // For a 19-character input, characters 10 to 12 are the space and the two hour digits, and
        // trim leaves just the digits.
        String shi=time.substring(10,time.length()-6).toString().trim();
        // Characters 14 to 15 hold the minutes.
        String minute=time.substring(14,time.length()-3);
        // Hours 00 to 11 keep their digits under 上午; 12 stays 12 under 下午, and 13 to 23 are
        // shifted down by 12.
        int data =Integer.valueOf(shi)-12;
        if(data>=0){
            Hour=year+"下午 "+String.valueOf(data==0?12:data)+":"+minute;
        }else{
            Hour=year+"上午 "+shi.toString()+":"+minute;
        }
        return Hour;
    }
    @Override
    protected void onResume() {
        // The banner appears only when the flag reads exactly "no".
        if ("no".equals(SaveTemporaryData.mIsnet)){
            setToast();
        }
        super.onResume();
    }
    @Override
    protected void onPause() {
        // Changing the flag away from "no" means the banner shows again on a later resume only if
        // the flag is set back to "no" after this pause.
        SaveTemporaryData.mIsnet="qqq";
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        // The check keeps a newer instance's reference intact when an older one is destroyed after
        // it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
    public void setToast() {
        // The outer frame is made visible, but the inner layout is hidden before it is passed to
        // appearToast.
        layoutTop.setVisibility(View.VISIBLE);
        topLayoutBackg.setVisibility(View.GONE);
        toastHintContent.setText(R.string.meg_net_no);
        AnimViewUtils animViewUtils = new AnimViewUtils();
        animViewUtils.appearToast(topLayoutBackg);
    }
    @OnClick(R.id.imgDeletes)
    public void onClick() {
        // Hides the whole banner frame, leaving the inner layout as appearToast left it.
        layoutTop.setVisibility(View.GONE);
    }
}
