/*
 * Shows one contact role entry built from the launching Intent's extras and routes the user onward
 * from it. onCreate looks up the views, attaches click listeners, then fills the views from the
 * extras. The edit and delete icons forward a subset of those extras to NewContactEdit or
 * NewcontactDelete only when the permission extra is exactly "true"; otherwise they show a custom
 * toast. Tapping the creator name opens Myinformation and tapping the customer name opens
 * BeauInfoActivity. The live screen is published through the static instance field so that
 * NewContactEdit can close it after a save attempt.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.mobile.R;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class NewContactDetails extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    private ZentaRioTitleBar headerbar;
    private ImageView bianji;
    private ImageView shanchu;
    private String name;
    private TextView tv_name;
    private TextView tv_creatTime;
    private TextView textview_name_kehu;
    private TextView textView_name_chuangjian;
    private ImageView user_follow;
    private String creatName;
    private String creatId;
    private String creatTime;
    private String kehu_name;
    private String juese;
    private TextView tv_juese;
    private ImageView newcontact_item_name_image;
    private String isdefault;
    ///跳转到详情时的引用参数
    private String id;
    private String recordId;
    private String layoutId;
    private String relatedlistId;
    private String kehu_id;
    private String lianxiren_name;
    private String lianxiren_id;
    private String permission;
    private String jueseid;
    private String lianxirenjuese_id;
    private String accountpermiss;
     /**
      * Top hint container; on this screen only the imgDelete11s close icon touches it, and only to
      * hide it.
      */
     FrameLayout layoutTop;
    private ImageView imgDelete11s;
    /**
     * Set to the newest screen in onCreate and cleared in onDestroy; NewContactEdit finishes the
     * screen through it after saving, and reads null once the screen is gone.
     */
    public static NewContactDetails instance;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites any earlier screen held here; onDestroy clears the field only while it still
        // points at this object.
        instance = this;
        // Views must be looked up before initdata runs, because initdata writes the extras
        // straight into them.
        initView();
        addlistener();
        initdata();
    }

    private void initdata() {
        Intent intent=getIntent();
        name=intent.getStringExtra("name");
        creatName=intent.getStringExtra("creatname");
        creatId=intent.getStringExtra("creatid");
        creatTime=intent.getStringExtra("creattime");
        kehu_name=intent.getStringExtra("kehuname");
        kehu_id=intent.getStringExtra("kehuid");
        juese=intent.getStringExtra("juese");
         lianxiren_name=intent.getStringExtra("lianxirenname");
         lianxirenjuese_id=intent.getStringExtra("lianxirenjueseid");
        isdefault=intent.getStringExtra("isdefault");
        id=intent.getStringExtra("id");
        recordId=intent.getStringExtra("recordId");
        layoutId=intent.getStringExtra("layoutId");
        relatedlistId=intent.getStringExtra("relatedlistId");
        lianxiren_id=intent.getStringExtra("lianxirenid");
        jueseid=intent.getStringExtra("jueseid");
        accountpermiss=intent.getStringExtra("accountpermiss");
        permission=intent.getStringExtra("permission");
        tv_name.setText(name);
        // The creation time gets a leading comma; a missing extra becomes ",null" through string
        // concatenation.
        tv_creatTime.setText(","+creatTime);
        tv_juese.setText(juese);
        textView_name_chuangjian.setText(creatName);
        textview_name_kehu.setText(kehu_name);
        // The literal goes first, so a null or absent isdefault simply hides the default marker.
        if("1".equals(isdefault)){
            newcontact_item_name_image.setVisibility(View.VISIBLE);
        }else{
            newcontact_item_name_image.setVisibility(View.GONE);
        }
        // The avatar is the same drawable for every contact, whatever the extras hold.
        Drawable drawable = getResources().getDrawable(R.drawable.man_man);
        user_follow.setImageDrawable(drawable);

    }
    /**
     * Splits a "yyyy-MM-dd HH:mm:ss" string into date, 12-hour time and a 上午/下午 marker. For a time
     * of 14:30:00, hour is "14", i = 2 and the result is the date plus "下午 2:30". For 09:05:00, i
     * = -3 and the result is "上午 09:05". For 12:00:00, i = 0, which also takes the 上午 branch.
     */
    public  String getFormatTime(String str){
        String month=str.substring(0,10)+" ";
        // The hour is cut from index 10 to length-6 and trimmed, so the space after the date is
        // dropped; the minute is cut from index 14 to length-3. Strings shorter than 14 characters
        // make substring throw.
        String hour=str.substring(10,str.length()-6).toString().trim();
        String minute=str.substring(14,str.length()-3);
        // Integer.valueOf throws NumberFormatException if the cut hour is not plain digits.
        int i= Integer.valueOf(hour)-12;
        if(i>0){
            return  month+"下午 "+String.valueOf(i)+":"+minute;
        }else{
            return month+"上午 "+hour+":"+minute;
        }
    }
    private void addlistener() {
        imgDelete11s.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutTop.setVisibility(View.GONE);
            }
        });
        bianji.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Written with the literal first, so a null permission extra counts as denied.
                if("true".equals(permission)){
                    // Switches to the pressed icon before leaving; onResume puts the default icon
                    // back when the user returns.
                    bianji.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_edit_pressed));
                    // NewContactEdit reads these exact keys; its "id" extra becomes the id sent
                    // with the save request.
                    Intent intent=new Intent(NewContactDetails.this,NewContactEdit.class);
                    intent.putExtra("kehuname",kehu_name);
                    intent.putExtra("kehuid",kehu_id);
                    intent.putExtra("lianxirenname",lianxiren_name);
                    intent.putExtra("lianxirenid",lianxiren_id);
                    intent.putExtra("juese",juese);
                    intent.putExtra("jueseid",jueseid);
                    intent.putExtra("isdefault",isdefault);
                    intent.putExtra("recordId",recordId);
                    intent.putExtra("layoutId",layoutId);
                    intent.putExtra("relatedlistId",relatedlistId);
                    intent.putExtra("permission",permission);
                    intent.putExtra("id",id);
                    startActivity(intent);

                }else{
                    View view = LayoutInflater.from(NewContactDetails.this).inflate(R.layout.toast_white_crying_face, null);
                    TextView tv = (TextView) view.findViewById(R.id.white_crying_face_titles);
                    tv.setText(R.string.quanxian_contact);
                    // Denial is reported with a custom toast built from the crying-face layout and
                    // the quanxian_contact text.
                    new ToastUtil(mContext, view, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3000).show();
                }


            }
        });
        shanchu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if("true".equals(permission)){
                    shanchu.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_delete_pressed));
                    // The delete screen gets only the identifiers and the contact name, not the
                    // role or default flag.
                    Intent intent=new Intent(NewContactDetails.this,NewcontactDelete.class);
                    intent.putExtra("id",id);
                    intent.putExtra("permission",permission);
                    intent.putExtra("recordId",recordId);
                    intent.putExtra("layoutId",layoutId);
                    intent.putExtra("relatedlistId",relatedlistId);
                    intent.putExtra("lianxirenname",lianxiren_name);
                    startActivity(intent);

                }else{
                    View view = LayoutInflater.from(NewContactDetails.this).inflate(R.layout.toast_white_crying_face, null);
                    TextView tv = (TextView) view.findViewById(R.id.white_crying_face_titles);
                    tv.setText(R.string.quanxian_contact);
                    new ToastUtil(mContext, view, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3000).show();
                }
            }
        });
        textView_name_chuangjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets these shared static SaveTemporaryData fields before opening the creator's
                // profile, which is identified by creatId.
                SaveTemporaryData.mSmart = "";
                SaveTemporaryData.detailDyamic = "";
                SaveTemporaryData.GeneralOne = true;
                Intent intent = new Intent(NewContactDetails.this, Myinformation.class);
                intent.putExtra("userId", creatId);
                startActivity(intent);

            }
        });
        textview_name_kehu.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                Intent i = new Intent(NewContactDetails.this, BeauInfoActivity.class);
                // Opens the customer record: its id goes under "web" and the record kind is given
                // as "account".
                i.putExtra("web", kehu_id);
                i.putExtra("beau.nameid", "account");
                startActivity(i);
            }

        });
    }

    /**
     * Besides looking up views, puts both action icons in their default state and makes this
     * activity the title bar's click listener.
     */
    private void initView() {
        headerbar= (ZentaRioTitleBar) findViewById(R.id.headerbar);
        newcontact_item_name_image= (ImageView) findViewById(R.id.newcontact_item_name_image);
        bianji= (ImageView) findViewById(R.id.newcontact_bianji);
        shanchu= (ImageView) findViewById(R.id.newcontact_shanchu);
        textView_name_chuangjian= (TextView) findViewById(R.id.ContactDetails_chuangjian_name);
        textview_name_kehu= (TextView) findViewById(R.id.ContactDetails_kehu_value);
        user_follow= (ImageView) findViewById(R.id.user_follow);
        tv_name= (TextView) findViewById(R.id.user_name);
        tv_creatTime= (TextView) findViewById(R.id.ContactDetails_chuangjian_shijian);
        tv_juese= (TextView) findViewById(R.id.ContactDetails_juese_value);
        imgDelete11s=(ImageView)findViewById(R.id.imgDeletes);
        layoutTop = (FrameLayout) findViewById(R.id.layoutTop);
        bianji.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_edit_default));
        shanchu.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_delete_default));
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getString(R.string.ContactList));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restores the default icons that the edit and delete click handlers swapped to pressed
        // before leaving.
        bianji.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_edit_default));
        shanchu.setImageDrawable(getResources().getDrawable(R.drawable.contactpersonrole_delete_default));
    }

    @Override
    protected void onDestroy() {
        // Clears the field only if no newer screen has replaced it, so a newer screen's reference
        // is not wiped.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClickLeft(View view) {

        // The left title button just closes the screen.
        finish();
    }

    @Override
    public void onClickRight(View view) {

    }

    @Override
    public int getLayoutId() {
        // Layout resource whose ids the view lookups in initView rely on.
        return R.layout.activity_new_contact_details;
    }
}
