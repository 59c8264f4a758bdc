/*
 * Shows a pick list for one level of a three-level region choice, built from a bundled JSON asset,
 * or a one-entry country list when ISGUO is nonzero. Each instance works out its level from intent
 * extras: an empty SHENG gives the top level, an empty SHI the second level, and otherwise the
 * third. A pick at either of the first two levels opens a new instance through StartAddressChange,
 * carrying the chosen name and index. A pick at the third level, or in country mode, sends the
 * result as extras to the screen selected by FROM.
 */
package com.zentario.mobile.view.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.adapter.ChangeAddressAdapter;
import com.zentario.mobile.entity.ShengShiQuEntity;
import com.zentario.mobile.view.activity.GuanJianActivity;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class CountryChangeActivity extends BaseActivity implements
        ZentaRioTitleBar.OnTitleBarClickListener {


    /**
     * ISGUO extra: 0 selects region mode and any other value selects country mode.
     */
    private int isGuo = 0;
    /**
     * In region mode, init sets exactly one of these three flags, and that flag decides how a
     * click is handled.
     */
    private boolean isSheng = false;
    private boolean isShi = false;
    private boolean isQu = false;
    private String sheng, shi, qu, guo;

    /**
     * Indexes into lists for the chosen top-level and second-level entries; both are 0 when the
     * extras are missing.
     */
    private int positionSheng, positionShi;
    /**
     * FROM extra: 0 returns the result to UpdateLocationAddress, 1 returns it to GuanJianActivity.
     */
    private int fromId=0;
    ZentaRioTitleBar herderbar;
    TextView changeAddressTitle;
    ListView changeAddressListview;
    ImageView back;
    ArrayList<ShengShiQuEntity> lists;

    /**
     * The click handler calls datas.get(position), so this list must keep the same order as the
     * adapter's rows.
     */
    List<String> datas;
    ChangeAddressAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init uses herderbar, changeAddressListview and back, so it depends on this binding
        // having run first.
        ButterKnife.bind(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        herderbar.setOnTitleBarClickListener(this);
        isGuo = getIntent().getIntExtra("ISGUO", 0);
        positionSheng = getIntent().getIntExtra("positionSheng", 0);
        positionShi = getIntent().getIntExtra("positionShi", 0);
        sheng = getIntent().getStringExtra("SHENG");
        shi = getIntent().getStringExtra("SHI");
        fromId= getIntent().getIntExtra("FROM",0);
        adapter = new ChangeAddressAdapter(this, isGuo == 1);

        changeAddressListview.setAdapter(adapter);


        changeAddressListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (isGuo == 0) {
                    if (isSheng) {
                        // The new instance decides its level from the SHENG and SHI values passed
                        // here, together with both indexes.
                        positionSheng = position;
                        sheng = datas.get(position);
                        StartAddressChange(CountryChangeActivity.this, isGuo, positionSheng, positionShi, sheng, shi,fromId);
                    } else if (isShi) {
                        positionShi = position;
                        shi = datas.get(position);
                        StartAddressChange(CountryChangeActivity.this, isGuo, positionSheng, positionShi, sheng, shi,fromId);
                    } else if (isQu) {
                        qu = datas.get(position);
                        Intent intent = new Intent();
                        if (fromId==0){
                            intent.setClass(CountryChangeActivity.this, UpdateLocationAddress.class);
                        }else if (fromId==1){
                            intent.setClass(CountryChangeActivity.this, GuanJianActivity.class);
                        }
                        intent.putExtra("sheng", sheng);
                        intent.putExtra("shi", shi);
                        intent.putExtra("qu", qu);
                        // setFlags replaces any earlier flags before SINGLE_TOP is added. If the
                        // target is already in the task, CLEAR_TOP removes every activity above
                        // it, including the stacked picker instances. SINGLE_TOP then hands the
                        // intent to that existing instance through onNewIntent instead of
                        // recreating it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);

                    }
                } else {
                    Intent intent = new Intent();
                    if (fromId==0){
                        intent.setClass(CountryChangeActivity.this, UpdateLocationAddress.class);
                    }else if (fromId==1){
                        intent.setClass(CountryChangeActivity.this, GuanJianActivity.class);
                    }
                    // Country mode has only one entry, so position is 0 here.
                    guo = datas.get(position);
                    intent.putExtra("guo", guo);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountryChangeActivity.this.finish();
            }
        });
        // lists is replaced by the Gson result a few lines below. datas is the list that zhuanhua
        // appends to for the first two levels.
        lists = new ArrayList<ShengShiQuEntity>();
        datas = new ArrayList<String>();




        String json = getJson();
        Gson gson = new Gson();
        lists = gson.fromJson(json, new TypeToken<List<ShengShiQuEntity>>() {
        }.getType());

        // qu is never assigned before this check, so when both SHENG and SHI are set the third
        // branch runs. Example: SHENG set, SHI empty and positionSheng 3 set isShi, and the list
        // shows the city names of lists.get(3).
        if (isGuo == 0) {
            herderbar.setTitle(getString(R.string.selection_area));
            if (TextUtils.isEmpty(sheng)) {
                isSheng = true;
                zhuanhua(lists, -1, -1);
            } else if (TextUtils.isEmpty(shi)) {
                isShi = true;
                zhuanhua(lists, positionSheng, -1);
            } else if (TextUtils.isEmpty(qu)) {
                isQu = true;
                zhuanhua(lists, positionSheng, positionShi);
            }
        } else {
            herderbar.setTitle(getString(R.string.choose_the_country));
            // Country mode offers a single fixed entry.
            datas.add("中国");
        }

        // At the third level zhuanhua may have swapped datas for another list object, so the
        // adapter receives whichever list datas points to now.
        adapter.addData(datas);
    }

    /**
     * Fills datas for one level. A negative positionSheng lists the top-level names, a negative
     * positionShi lists the city names under positionSheng, and otherwise the area list itself is
     * used. When lists is null or empty, datas stays empty and the list view shows no rows.
     */
    private void zhuanhua(ArrayList<ShengShiQuEntity> lists, int positionSheng, int positionShi) {

        if (lists == null || lists.size() == 0) {
            return;
        } else {
            if (positionSheng < 0) {
                for (int i = 0; i < lists.size(); i++) {
                    datas.add(lists.get(i).name);
                }
            } else if (positionShi < 0) {
                List<ShengShiQuEntity.City> citys = lists.get(positionSheng).city;
                for (int i = 0; i < citys.size(); i++) {
                    datas.add(citys.get(i).name);
                }
            } else {

                // This replaces the datas reference rather than appending, so later clicks index
                // straight into this area list.
                datas = lists.get(positionSheng).city.get(positionShi).area;
            }
        }
    }

    /**
     * init reads these extras back under the same keys, so the key names must match in both
     * places.
     */
    public static void StartAddressChange(Context context, int isGuo, int positionSheng, int positionShi, String sheng, String shi,int fromId) {

        Intent intent = new Intent(context, CountryChangeActivity.class);
        intent.putExtra("ISGUO", isGuo);
        intent.putExtra("positionSheng", positionSheng);
        intent.putExtra("positionShi", positionShi);
        intent.putExtra("SHENG", sheng);
        intent.putExtra("SHI", shi);
        intent.putExtra("FROM",fromId);
        context.startActivity(intent);
    }

    /**
     * Reads shengshiqu.json from assets into one string and joins the lines with no separator. On
     * any exception it prints the stack trace and returns whatever was read before the failure.
     */
    private String getJson() {
        StringBuffer sb = new StringBuffer("");
        BufferedReader br = null;
        try {
            InputStream is = getAssets().open("shengshiqu.json");
            br = new BufferedReader(new InputStreamReader(is));
            String line = null;
            // 一行一行的读取文件中数据，拼接成字符串
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the reader also closes the wrapped asset stream.
            if (br != null) {
                try {
                    br.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

    @Override
    public int getLayoutId() {
        // The view binder looks up its ids in this layout.
        return R.layout.activity_country_change;
    }



    @Override
    public void onClickLeft(View v) {
        // The title bar's left button does the same as the back image and closes this instance.
        finish();
    }


    @Override
    public void onClickRight(View v) {

    }

}
