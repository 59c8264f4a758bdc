/*
 * Shows a searchable, letter-indexed list of countries and hands the picked country's name and id
 * back to the caller. When online the list comes from a queryCountry POST, and otherwise from the
 * countrys string kept by SpUtil. Both paths parse a CountryBean, fill hasMap from codevalue to
 * id, and turn each item into a CountrySortModel in mAllCountryList, which is sorted with
 * CountryComparator and shown by the adapter. Typing filters that list through
 * GetCountryNameSort.search, and touching a SideBar letter jumps to the first row for that letter.
 * Tapping a row finds the item in the list currently shown and finishes with RESULT_OK carrying
 * countryName and countryId.
 */
package com.torrimex.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.zentario.mobile.adapter.CountrySelectorAdapter;
import com.torrimex.bean.CountryBean;
import com.zentario.mobile.model.CountrySortModel;
import com.zentario.mobile.util.CharacterParserUtil;
import com.zentario.mobile.util.CountryComparator;
import com.zentario.mobile.util.GetCountryNameSort;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.SpUtil;
import com.zentario.mobile.weight.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CountrySelectorAdreaaActivity extends Activity implements ZentaRioTitleBar.OnTitleBarClickListener {
    ZentaRioTitleBar headerbar;
    private TextView sousuo_hint;
    private EditText country_edt_search;
    private ImageView countryClearText;
    private ListView country_lv_countryList;
    private TextView dialog;
    private CountrySelectorAdapter adapter;
    private CharacterParserUtil characterParserUtil;
    private GetCountryNameSort countryChangeUtil;
    private SideBar sideBar;
    private List<CountrySortModel> mAllCountryList;
    private List<CountrySortModel> mAllCountryList_search;
    private CountryComparator pinyinComparator;
    private TextView isHaveData;
    String TAG = "CountryActivity";
    private String mEns = RunTimeManager.getInstance().getlanguage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_select);
        initView();
        setListener();
        // Online, the list is fetched and a parsed reply replaces the "countrys" cache. Offline,
        // only that cached JSON is used.
        if (NetStateUtils.isNetworkConnected(CountrySelectorAdreaaActivity.this)) {
            getCountryHttpList();
        }else {
            getCacheCountry();
        }
    }

    /**
     * Must run before setListener and the data load, which use the views, lists and helpers it
     * creates.
     */
    private void initView() {
        isHaveData = (TextView) findViewById(R.id.isHaveData);
        countryClearText = (ImageView) findViewById(R.id.countryClearText);
        headerbar = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        headerbar.setOnTitleBarClickListener(this);
        sousuo_hint = (TextView) findViewById(R.id.sousuo_hint);
        country_edt_search = (EditText) findViewById(R.id.country_et_search);
        country_lv_countryList = (ListView) findViewById(R.id.country_lv_list);
        dialog = (TextView) findViewById(R.id.country_dialog);
        sideBar = (SideBar) findViewById(R.id.country_sidebar);
        mAllCountryList = new ArrayList<>();
        mAllCountryList_search = new ArrayList<>();
        pinyinComparator = new CountryComparator();
        countryChangeUtil = new GetCountryNameSort();
        characterParserUtil = new CharacterParserUtil();
        // The adapter starts over mAllCountryList, the same list that getCountryList later fills
        // and sorts in place.
        adapter = new CountrySelectorAdapter(CountrySelectorAdreaaActivity.this, mAllCountryList);
        country_lv_countryList.setAdapter(adapter);
    }

    /**
     * Decides by the ListView's current row count, so it reflects whatever list the adapter was
     * last given; it runs after every text change and after a failed fetch.
     */
    public void listIsEmpty() {
        if (country_lv_countryList.getCount() > 0) {
            isHaveData.setVisibility(View.GONE);
        } else {
            isHaveData.setVisibility(View.VISIBLE);
        }
    }

    private void setListener() {
        // Bounds are set by hand because setCompoundDrawables draws a drawable using the bounds it
        // already has.
        final Drawable drawable = getResources().getDrawable(
                R.drawable.ease_search_bar_icon_normal);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        country_edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only toggles the hint, the search icon and the clear button; the list itself is
                // filtered in afterTextChanged.
                if (s.length() > 0) {
                    sousuo_hint.setVisibility(View.GONE);
                    country_edt_search.setCompoundDrawables(drawable, null, null, null);
                    countryClearText.setVisibility(View.VISIBLE);
                } else {
                    sousuo_hint.setVisibility(View.VISIBLE);
                    country_edt_search.setCompoundDrawables(null, null, null, null);
                    countryClearText.setVisibility(View.GONE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchContent = country_edt_search.getText().toString();
                // Non-empty text shows the search result over the whole list, and empty text
                // restores the full list. Either way the list scrolls back to its first row.
                if (searchContent.length() > 0) {
                    ArrayList<CountrySortModel> fileterList =  (ArrayList<CountrySortModel>) countryChangeUtil.search(searchContent,mAllCountryList);
                    adapter.updateListView(fileterList);
                } else {
                    adapter.updateListView(mAllCountryList);
                }
                listIsEmpty();
                country_lv_countryList.setSelection(0);
            }
        });
        country_edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returns true only for the search key, consuming it; any other action is left to
                // default handling.
                boolean flonflin = false;
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    String searchContent = country_edt_search.getText().toString();
                    // Unlike afterTextChanged, this searches even when the text is empty and does
                    // not refresh the empty-state view.
                    ArrayList<CountrySortModel> fileterList = (ArrayList<CountrySortModel>) countryChangeUtil.search(searchContent,mAllCountryList);
                    adapter.updateListView(fileterList);
                    country_lv_countryList.setSelection(0);
                    flonflin = true;
                }
                return flonflin;
            }
        });

        countryClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting empty text fires the watcher, which restores the full list and shows the
                // hint again.
                country_edt_search.setText("");
            }
        });
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = adapter.getPositionForSection(s.charAt(0));
                // -1 means no row has that letter, so the list is not moved.
                if (position != -1) {
                    country_lv_countryList.setSelection(position);
                }
            }
        });
        country_lv_countryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String countryName = "";
                String countryNumber = "";
                String searchContent = country_edt_search.getText().toString();
                // The position refers to the rows on screen, so when there is search text the same
                // search is run again to find the tapped item. This matches only while search
                // returns the same order for the same text.
                if (searchContent.length() > 0){
                    ArrayList<CountrySortModel> fileterList =  (ArrayList<CountrySortModel>) countryChangeUtil.search(searchContent,mAllCountryList);
                    countryName = fileterList.get(position).countryName;
                    countryNumber = fileterList.get(position).countryNumber;
                }else{
                    countryName = mAllCountryList.get(position).countryName;
                    countryNumber = mAllCountryList.get(position).countryNumber;
                }

                Intent i = new Intent();
                // The component set here is not started; setResult only hands the extras back to
                // the caller.
                i.setClass(CountrySelectorAdreaaActivity.this, CountrySelectorAdreaaActivity.class);
                i.putExtra("countryName", countryName);
                i.putExtra("countryId", countryNumber);
                setResult(RESULT_OK, i);
                finish();
            }
        });
    }

    //为ListView准备数据
    private void getCountryList(List<CountryBean.CountryData.CountryListItem> mCountryList) {
        // Each item becomes its codevalue, a space, '*' and its id, then is split on '*'. For
        // example, codevalue Chad and id 235 give "Chad *235", so countryName is "Chad " with a
        // trailing space and countryNumber is "235".
        String[] countryNameTemp = new String[mCountryList.size()];
        for (int i = 0; i < mCountryList.size(); i++) {
            countryNameTemp[i] = mCountryList.get(i).codevalue + " *" + mCountryList.get(i).id;
        }

        for (String str : countryNameTemp) {
            String[] countryNames = str.split("\\*");
            String countryName   = countryNames[0];
            String countryNumber = countryNames[1];

            // The key from getSelling is stored on the model. The index letter is derived from
            // that key, or from the name itself when the key gives null.
            String Sort_Sorting_letters = characterParserUtil.getSelling(countryName);
            CountrySortModel countrySortModel = new CountrySortModel(countryName, countryNumber, Sort_Sorting_letters);

            String Sort_Alphabet = countryChangeUtil.getSortLetterBySortKey(Sort_Sorting_letters);//获得排序的字母
            if (Sort_Alphabet == null) {
                Sort_Alphabet = countryChangeUtil.getSortLetterBySortKey(countryName);
            }
            countrySortModel.sortLetters = Sort_Alphabet;
            // Items are appended; nothing here empties mAllCountryList first.
            mAllCountryList.add(countrySortModel);
        }

        //排序
        Collections.sort(mAllCountryList, pinyinComparator);
        adapter.updateListView(mAllCountryList);
        Log.e(TAG, "changdu"+mAllCountryList.size());
    }

    @Override
    public void onClickLeft(View v) {
         finish();
    }

    @Override
    public void onClickRight(View v) {


    }

    // 获取国家列表json
    public void getCountryHttpList() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        // Asks the common interface URL for the queryCountry service, with codetype set to
        // country.
        params.addBodyParameter("serviceName", "queryCountry");
        params.addBodyParameter("codetype", "country");
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                // A failed request falls back to the cached reply and then updates the empty-state
                // text.
                getCacheCountry();
                listIsEmpty();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // hasMap is cleared before it is refilled, unlike mAllCountryList.
                hasMap.clear();
                Log.d("country",responseInfo.result);
                // The raw reply is cached only once it has been parsed.
                // An unparsable reply or missing data or addressList throws here and is swallowed,
                // so no countries are added.
                try {
                    CountryBean countryData = new Gson().fromJson(responseInfo.result, CountryBean.class);
                    mCountryList = countryData.data.addressList;
                    saveNameIdMap(mCountryList);
                    getCountryList(mCountryList);
                    SpUtil.putString(CountrySelectorAdreaaActivity.this,"countrys",responseInfo.result);
                }catch (Exception e){

                }
            }
        });
    }

    /**
     * Last parsed list of raw items, set by both the network path and the cache path.
     */
    public List<CountryBean.CountryData.CountryListItem> mCountryList;
    /**
     * Maps each codevalue to its id; it is filled only through saveNameIdMap.
     */
    public Map<String, String> hasMap = new HashMap<>();
    /**
     * Entries are put in list order, so when two items share a codevalue the later id wins.
     */
    public void saveNameIdMap(List<CountryBean.CountryData.CountryListItem> mCountryList){
        for (int i = 0; i < mCountryList.size(); i++) {
            hasMap.put(mCountryList.get(i).codevalue, mCountryList.get(i).id);
        }
    }

    public void getCacheCountry() {
        // Reads the JSON string that the network path stored under countrys after its last
        // successful parse.
        String countrys = SpUtil.getString(CountrySelectorAdreaaActivity.this, "countrys");
        Gson gson = new Gson();
        // If the cache is empty or unparsable, parsing or the field access below throws inside
        // the try, and the list stays empty.
        try {
            CountryBean countryBean = gson.fromJson(countrys, CountryBean.class);
            mCountryList = countryBean.data.addressList;
            saveNameIdMap(mCountryList);
            getCountryList(mCountryList);
        }catch (Exception e){

        }
    }
}
