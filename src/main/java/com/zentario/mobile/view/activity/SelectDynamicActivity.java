/*
 * Two-group option picker: five type options and two sort options, each with a tick image, of
 * which setSelect and setSelect2 leave one visible per group. setView reads the "leixing" and
 * "paixu" extras, defaults missing or empty values to "all" and "lastModifyDate", and ticks the
 * matching index; addData then wires each label to its index. Confirm maps the two indexes back to
 * codes, stores them through NewCreateSaveIml's setRefrence, and finishes; cancel finishes without
 * storing.
 */
package com.zentario.mobile.view.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.dao.impl.NewCreateSaveIml;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态类型筛选与排序方式选择界面
 */
public class SelectDynamicActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    TextView quanbuweitie;
    ImageView quanbuweitieimg;
    TextView zhangtieweitie;
    ImageView zhangtieweitieimg;
    TextView wenjianweitie;
    ImageView wenjianweitieimg;
    TextView lianjieweitie;
    ImageView lianjieweitieimg;
    TextView toupiaoweitie;
    ImageView toupiaoweitieimg;

    TextView gengxin;
    ImageView gengxinimg;

    TextView fabu;
    ImageView fabuimg;

    ZentaRioTitleBar hearder;


    /**
     * Tick images in index order 0 to 4, matching the setSelect indexes and the type codes in
     * setView and onClickRight.
     */
    List<ImageView> listimg = new ArrayList<>();
    /**
     * Sort tick images: index 0 for lastModifyDate, 1 for createDate.
     */
    List<ImageView> listimg2 = new ArrayList<>();
    /**
     * -1 until an option is ticked; a -1 at confirm yields an empty code.
     */
    int typeIndex=-1;
    int sortIndex=-1;
    /**
     * Overwritten from the intent in setView, then re-defaulted there if null or empty.
     */
    String paixu="lastModifyDate";
    String leixing="all";
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // setView fills listimg and listimg2 before it calls setSelect, so their indexes are
        // valid; addData only adds click listeners.
        setView();
        addData();
    }

    private void setView() {
        hearder.setmLeftText(getString(R.string.cancel));
        hearder.setRightText(getString(R.string.yingyong));
        hearder.setTitle(getResources().getString(R.string.selectorsort));
        hearder.setOnTitleBarClickListener(this);

        paixu=getIntent().getStringExtra("paixu");
        leixing=getIntent().getStringExtra("leixing");
        listimg.add(quanbuweitieimg);
        listimg.add(zhangtieweitieimg);
        listimg.add(wenjianweitieimg);
        listimg.add(lianjieweitieimg);
        listimg.add(toupiaoweitieimg);
        listimg2.add(gengxinimg);
        listimg2.add(fabuimg);

        if(leixing==null|| "".equals(leixing)){
            leixing="all";
        }
        // An unknown code matches no case, so typeIndex stays -1 and the layout's own tick
        // visibility remains.
        switch (leixing){
            case "all":
                setSelect(0);
                break;
            case "F":
                setSelect(1);
                break;
            case "D":
                setSelect(2);
                break;
            case "L":
                setSelect(3);
                break;
            case "V":
                setSelect(4);
                break;
        }

        if(paixu==null|| "".equals(paixu)){
            paixu="lastModifyDate";
        }
        // An unknown sort code matches no case, leaving sortIndex at -1.
        switch (paixu){
            case "lastModifyDate":
                setSelect2(0);
                break;
            case "createDate":
                setSelect2(1);
                break;
        }

    }

    private void addData() {
        quanbuweitie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelect(0);
            }
        });
        zhangtieweitie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelect(1);
            }
        });
        wenjianweitie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelect(2);
            }
        });
        lianjieweitie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelect(3);
            }
        });

        toupiaoweitie.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelect(4);
            }
        });

        gengxin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelect2(0);
            }
        });

        fabu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setSelect2(1);
            }
        });
    }

    /**
     * Shows the tick at num and hides the rest, then records num: num 2 shows index 2 and hides 0,
     * 1, 3 and 4. A num outside 0 to 4 hides every tick but is still recorded.
     */
    public void setSelect(int num) {
        for (int i = 0; i < listimg.size(); i++) {
            if (num == i) {
                listimg.get(num).setVisibility(View.VISIBLE);
            } else {
                listimg.get(i).setVisibility(View.GONE);
            }
        }
        typeIndex=num;
    }

    /**
     * Same as setSelect for the two sort ticks, recording sortIndex.
     */
    public void setSelect2(int num) {
        for (int i = 0; i < listimg2.size(); i++) {
            if (num == i) {
                listimg2.get(num).setVisibility(View.VISIBLE);
            } else {
                listimg2.get(i).setVisibility(View.GONE);
            }
        }
        sortIndex=num;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_select_dynamic;
    }

    /**
     * Finishes without calling setRefrence, so nothing is stored.
     */
    @Override
    public void onClickLeft(View v) {

        finish();
    }

    @Override
    public void onClickRight(View v) {
        // Maps indexes back to codes, e.g. typeIndex 2 and sortIndex 1 give "D" and "createDate";
        // an index with no case leaves an empty string.
        String type="";
        switch (typeIndex){
            case 0:
                type="all";
                break;
            case 1:
                type="F";
                break;
            case 2:
                type="D";
                break;
            case 3:
                type="L";
                break;
            case 4:
                type="V";
                break;
        }

        String selectHuati="";
        switch (sortIndex){
            case 0:
                selectHuati="lastModifyDate";
                break;
            case 1:
                selectHuati="createDate";
                break;
        }

        // The choice is stored before finishing; no activity result is set.
        NewCreateSaveIml.getInstance().setRefrence(type,selectHuati);

        finish();
    }
}
