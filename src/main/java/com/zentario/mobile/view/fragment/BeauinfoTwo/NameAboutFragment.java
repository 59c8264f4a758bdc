/*
 * Shows a header entity as two tappable sections of up to four label/value rows each: rows 1–4
 * come from nameinfo and rows 5–8 from relateinfo. init runs initView, which looks up every view,
 * hides the optional rows and attaches click handlers, then initData, which fills rows and reveals
 * only those backed by data. Tapping a section opens BeauInfoActivity with the id of that list's
 * first entry as the "web" extra.
 */
package com.zentario.mobile.view.fragment.BeauinfoTwo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.beau.XiangGuanHeadEntity;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.base.BaseFragment;

public class NameAboutFragment extends BaseFragment implements HeaderScrollHelper.ScrollableContainer  {


    /**
     * Bound by the generated ViewBinder rather than by initView.
     */
    ScrollView scrollview;
    TextView noDataIcom;
    /**
     * Container of the nameinfo rows; hidden by initData when that list yields no first value.
     */
    private LinearLayout layoutName;
    /**
     * Container of the relateinfo rows, handled by the same rules.
     */
    private LinearLayout layoutXg;
    /**
     * Rows 1–4 show nameinfo entries 0–3 and rows 5–8 show relateinfo entries 0–3.
     */
    private TextView name1;
    private TextView value1;
    private TextView name2;
    private TextView value2;
    private TextView name3;
    private TextView value3;
    private TextView name4;
    private TextView value4;
    private TextView name5;
    private TextView value5;
    private TextView name6;
    private TextView value6;
    private TextView name7;
    private TextView value7;
    private TextView name8;
    private TextView value8;
    /**
     * Set only by the one-argument constructor; when null, initData changes nothing and both click
     * handlers return at once.
     */
    XiangGuanHeadEntity xGHead;


    public NameAboutFragment(XiangGuanHeadEntity xGHead) {
        this.xGHead = xGHead;
    }
    public NameAboutFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.name_xiangguan_fragment;
    }


    @Override
    public void init() {
        // initView must run first, since initData writes into the views it looks up.
        initView();
        initData();
        addListener();
    }

    private void initView() {
        layoutName = (LinearLayout) findViewById(R.id.xiangguan_head_layout1);
        layoutXg = (LinearLayout) findViewById(R.id.xiangguan_head_layout2);
        name1 = (TextView) findViewById(R.id.xiangguan_head_name1);
        name2 = (TextView) findViewById(R.id.xiangguan_head_name2);
        name3 = (TextView) findViewById(R.id.xiangguan_head_name3);
        name4 = (TextView) findViewById(R.id.xiangguan_head_name4);
        name5 = (TextView) findViewById(R.id.xiangguan_head_name5);
        name6 = (TextView) findViewById(R.id.xiangguan_head_name6);
        name7 = (TextView) findViewById(R.id.xiangguan_head_name7);
        name8 = (TextView) findViewById(R.id.xiangguan_head_name8);
        value1 = (TextView) findViewById(R.id.xiangguan_head_value1);
        value2 = (TextView) findViewById(R.id.xiangguan_head_value2);
        value3 = (TextView) findViewById(R.id.xiangguan_head_value3);
        value4 = (TextView) findViewById(R.id.xiangguan_head_value4);
        value5 = (TextView) findViewById(R.id.xiangguan_head_value5);
        value6 = (TextView) findViewById(R.id.xiangguan_head_value6);
        value7 = (TextView) findViewById(R.id.xiangguan_head_value7);
        value8 = (TextView) findViewById(R.id.xiangguan_head_value8);
        // Optional rows start hidden and initData reveals each only when its entry exists with a
        // non-empty key; rows 1 and 5 stay visible and are shown or hidden through their
        // containers.
        name2.setVisibility(View.GONE);
        name3.setVisibility(View.GONE);
        name4.setVisibility(View.GONE);
        name6.setVisibility(View.GONE);
        name7.setVisibility(View.GONE);
        name8.setVisibility(View.GONE);
        value2.setVisibility(View.GONE);
        value3.setVisibility(View.GONE);
        value4.setVisibility(View.GONE);
        value6.setVisibility(View.GONE);
        value7.setVisibility(View.GONE);
        value8.setVisibility(View.GONE);
        layoutName.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                    // get(0) below cannot meet an empty list, because initData hides the container
                    // for an empty or null nameinfo and a gone view takes no clicks.
                    if (xGHead == null) {
                        return;
                    }
                    Intent intent = new Intent(mContext,BeauInfoActivity.class);
                    intent.putExtra("web",xGHead.nameinfo.get(0).whoname_id);
                    startActivity(intent);
            }
        });
        layoutXg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (xGHead == null) {
                    return;
                }
                Intent intent = new Intent(mContext,BeauInfoActivity.class);
                // Same as the name section, but passes the first relateinfo entry's id.
                intent.putExtra("web",xGHead.relateinfo.get(0).relateinfo_id);
                startActivity(intent);
            }
        });

    }

    private void initData() {
        // With no entity, both containers keep the visibility set in the layout file.
        if (xGHead !=null){
            if (xGHead.nameinfo==null || xGHead.nameinfo.size()==0){
                layoutName.setVisibility(View.GONE);
            }else {
                // Row 1 needs a non-empty value, not key; a key with an empty value hides
                // layoutName.
                if (TextUtils.isEmpty(xGHead.nameinfo.get(0).whoname_value)){
                    layoutName.setVisibility(View.GONE);
                }else {
                    layoutName.setVisibility(View.VISIBLE);
                    name1.setText(xGHead.nameinfo.get(0).whoname_key);
                    value1.setText(xGHead.nameinfo.get(0).whoname_value);
                }
                // Each later entry is read through a different field pair: entry 1 uses
                // key0/value0, entry 2 key1/value1, entry 3 key2/value2. The size test avoids an
                // out-of-range get, so a list of two reveals only row 2 of the optional ones, and
                // entries past index 3 are never shown.
                if (xGHead.nameinfo.size()>1 && !TextUtils.isEmpty(xGHead.nameinfo.get(1).key0)){
                    name2.setVisibility(View.VISIBLE);
                    name2.setText(xGHead.nameinfo.get(1).key0);
                    value2.setVisibility(View.VISIBLE);
                    // Only the key decides visibility, so a row can show a label next to an empty
                    // value.
                    value2.setText(xGHead.nameinfo.get(1).value0);
                }
                if (xGHead.nameinfo.size()>2 && !TextUtils.isEmpty(xGHead.nameinfo.get(2).key1)){
                    name3.setVisibility(View.VISIBLE);
                    name3.setText(xGHead.nameinfo.get(2).key1);
                    value3.setVisibility(View.VISIBLE);
                    value3.setText(xGHead.nameinfo.get(2).value1);
                }
                if (xGHead.nameinfo.size()>3 && !TextUtils.isEmpty(xGHead.nameinfo.get(3).key2)){
                    name4.setVisibility(View.VISIBLE);
                    name4.setText(xGHead.nameinfo.get(3).key2);
                    value4.setVisibility(View.VISIBLE);
                    value4.setText(xGHead.nameinfo.get(3).value2);
                }


            }
            // relateinfo fills layoutXg and rows 5–8 by the same rules as nameinfo above.
            if (xGHead.relateinfo==null || xGHead.relateinfo.size()==0){
                layoutXg.setVisibility(View.GONE);
            }else {
                if (TextUtils.isEmpty(xGHead.relateinfo.get(0).relateinfo_value)){
                    layoutXg.setVisibility(View.GONE);
                }else {
                    layoutXg.setVisibility(View.VISIBLE);
                    name5.setText(xGHead.relateinfo.get(0).relateinfo_key);
                    value5.setText(xGHead.relateinfo.get(0).relateinfo_value);
                }
                if (xGHead.relateinfo.size()>1 && !TextUtils.isEmpty(xGHead.relateinfo.get(1).key0)){
                    name6.setVisibility(View.VISIBLE);
                    name6.setText(xGHead.relateinfo.get(1).key0);
                    value6.setVisibility(View.VISIBLE);
                    value6.setText(xGHead.relateinfo.get(1).value0);
                }
                if (xGHead.relateinfo.size()>2 && !TextUtils.isEmpty(xGHead.relateinfo.get(2).key1)){
                    name7.setVisibility(View.VISIBLE);
                    name7.setText(xGHead.relateinfo.get(2).key1);
                    value7.setVisibility(View.VISIBLE);
                    value7.setText(xGHead.relateinfo.get(2).value1);
                }
                if (xGHead.relateinfo.size()>3 && !TextUtils.isEmpty(xGHead.relateinfo.get(3).key2)){
                    name8.setVisibility(View.VISIBLE);
                    name8.setText(xGHead.relateinfo.get(3).key2);
                    value8.setVisibility(View.VISIBLE);
                    value8.setText(xGHead.relateinfo.get(3).value2);
                }
            }
        }

    }

    /**
     * Builds a custom-layout toast whose title depends on type: "quanxian" and "nullnet" pick
     * their string resources, and any other value leaves the layout's own text.
     */
    private void toast_crying(String type) {
        View layout1 = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face,null);
        TextView white_crying_face_titles = (TextView) layout1.findViewById(R.id.white_crying_face_titles);

        if ("quanxian".equals(type)){
            white_crying_face_titles.setText(R.string.no_permissionadd);
        }else if ("nullnet".equals(type)){
            white_crying_face_titles.setText(R.string.wangluoyc);
        }

        ToastUtil toastUtil = new ToastUtil(mContext, layout1, Toast.LENGTH_SHORT);
        toastUtil.Indefinite(mContext,"",3000).show();
    }


    public void loadData(XiangGuanHeadEntity xgHead) {


    }




    /**
     * 对外层提供下拉刷新的滚动单元，此处使用ScrollView
     */
    @Override
    public View getScrollableView() {
        return scrollview;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void addListener() {


    }

}
