/*
 * Shows a searchable, letter-indexed list of countries and returns the tapped one to the calling
 * screen as an activity result. onCreate finds the views, attaches listeners, then loads data
 * either by a POST request or, when offline, from the response string cached by an earlier
 * success. Both load paths parse the JSON into CountryBean, record each codevalue's id in hasMap,
 * and turn each item into a CountrySortModel with a pinyin key and sort letter in mAllCountryList,
 * which is sorted and handed to the adapter. Typing filters that list through
 * countryChangeUtil.search, the side bar jumps to a letter, and a row tap packs name, id and value
 * into the result before finishing.
 */
package com.zentario.mobile.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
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
import com.zentario.mobile.adapter.CountrySelectorAdapter;
import com.zentario.mobile.bean.CountryBean;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.model.CountrySortModel;
import com.zentario.mobile.util.CharacterParserUtil;
import com.zentario.mobile.util.CountryComparator;
import com.zentario.mobile.util.GetCountryNameSort;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.PinyinToolUtil;
import com.zentario.mobile.util.SpUtil;
import com.zentario.mobile.view.customer.SideBar;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择国家的界面
 */
public class CountrySelectorAdreaaActivity extends Activity implements ZentaRioTitleBar.OnTitleBarClickListener {

	String TAG = "CountryActivity";

	// 搜索框文字
	private TextView sousuo_hint;

	// 搜索输入框
	private EditText country_edt_search;

	// 国家ListView
	private ListView country_lv_countryList;
	//侧边栏
	private SideBar sideBar;

	// 用来显示国家首字母
	private TextView dialog;

	// 所有的国家信息
	private List<CountrySortModel> mAllCountryList;
	private List<CountrySortModel> mAllCountryList_search;
	/**
	 * Raw items from the most recently parsed response, kept alongside the sorted display models.
	 */
	public List<CountryBean.CountryData.CountryListItem> mCountryList;

	private CharacterParserUtil characterParserUtil;

	private CountrySelectorAdapter adapter;
	private CountryComparator pinyinComparator;

	private ImageView countryClearText;

	private String mEns = RunTimeManager.getInstance().getlanguage();
	private TextView isHaveData;

	private GetCountryNameSort countryChangeUtil;
	ZentaRioTitleBar headerbar;

	// codevalue 到 id 的映射
	public  Map<String, String> hasMap = new HashMap<String, String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initView, whose findViewById calls look up views inside
		// it.
		setContentView(R.layout.activity_country_select);

		// initView must run first because the listeners attach to the views, adapter and helpers
		// it creates.
		initView();
		setListener();


		// The connection check only picks the first source; if the request later fails, onFailure
		// also falls back to the cache.
		if(NetStateUtils.isNetworkConnected(this)){
			getCountryHttpList();
		}else{
			getCacheCountry();
		}
	}


	/***
	 * @title:控件的定义
	 * @return void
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

		mAllCountryList = new ArrayList<CountrySortModel>();
		mAllCountryList_search = new ArrayList<CountrySortModel>();

		pinyinComparator = new CountryComparator();
		countryChangeUtil =  new GetCountryNameSort();
		characterParserUtil = new CharacterParserUtil();

		// The adapter starts over the still-empty list; rows only appear once getCountryList calls
		// updateListView.
		adapter = new CountrySelectorAdapter(this, mAllCountryList);
		country_lv_countryList.setAdapter(adapter);

	}

	/**
	 * Shows the no-data view from the ListView's current row count, so it is only correct when
	 * called after the adapter has been updated.
	 */
	public void listIsEmpty(){
		if (country_lv_countryList.getCount() > 0) {
			isHaveData.setVisibility(View.GONE);
		} else {
			isHaveData.setVisibility(View.VISIBLE);
		}
	}

	/***
	 * @title:控件的设置
	 * @return void
	 */
	private void setListener() {
		final  Drawable drawable = getResources().getDrawable(R.drawable.ease_search_bar_icon_normal);
		// setCompoundDrawables draws with the drawable's own bounds, so they are set once here to
		// its minimum size.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		// 根据输入框输入值的改变来过滤搜索
		country_edt_search.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

				// Non-empty text hides the hint, shows the search icon inside the field and
				// reveals the clear button; empty text reverses all three.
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
				String editText = country_edt_search.getText().toString();

				if (editText.length()>0 ) {

					// Each change filters the full list from scratch, so deleting characters
					// widens the results again; the cast relies on search returning an ArrayList.
					ArrayList<CountrySortModel> countrySortModels = ( ArrayList<CountrySortModel>) countryChangeUtil.search(editText, mAllCountryList);

					adapter.updateListView(countrySortModels);
				} else {
					adapter.updateListView(mAllCountryList);
				}

				listIsEmpty();
				// After each change the list scrolls back to its first row.
				country_lv_countryList.setSelection(0);
			}
		});

		country_edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's search action is consumed; returning false for other actions
				// leaves them to the default handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					String editText = country_edt_search.getText().toString();

					ArrayList<CountrySortModel> countrySortModels = ( ArrayList<CountrySortModel>) countryChangeUtil.search(editText, mAllCountryList);

					adapter.updateListView(countrySortModels);
					country_lv_countryList.setSelection(0);
					return true;
				}
				return false;
			}
		});

		countryClearText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Setting empty text fires the TextWatcher, which restores the full list, the hint
				// and the empty-state view.
				country_edt_search.setText("");
			}
		});

		// 设置右侧触摸监听
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				int position = adapter.getPositionForSection(s.charAt(0));
				// A position of -1 means no row starts with the touched letter, and the list is
				// left where it is.
				if (position != -1) {
					country_lv_countryList.setSelection(position);
				}

			}
		});


		country_lv_countryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String editText = country_edt_search.getText().toString();

				String countryName;
				String countryNumber;
				String countryValue;

				// The tapped position indexes the list the adapter is showing, so with text
				// present the same search is run again with the same text to rebuild that filtered
				// order before reading the item.
				if (editText.length()>0 ) {
					ArrayList<CountrySortModel> countrySortModels = ( ArrayList<CountrySortModel>) countryChangeUtil.search(editText, mAllCountryList);
					countryName = countrySortModels.get(position).countryName;
					countryNumber = countrySortModels.get(position).countryNumber;
					countryValue = countrySortModels.get(position).countryValue;
				} else {
					countryName = mAllCountryList.get(position).countryName;
					countryNumber = mAllCountryList.get(position).countryNumber;
					countryValue = mAllCountryList.get(position).countryValue;
				}

				Intent intent = new Intent();
				// The Intent only carries extras back through setResult; nothing is started with
				// it.
				intent.setClass(CountrySelectorAdreaaActivity.this, CountrySelectorAdreaaActivity.class);

				// An empty label falls back to the codevalue for both display keys; for example a
				// label "", codevalue "X" and id "7" give countryName "X", guanjianname "X",
				// guanjianvalue "X" and countryId "7".
				if(TextUtils.isEmpty(countryName)){
					intent.putExtra("countryName", countryValue);
				}else{
					intent.putExtra("countryName", countryName);
				}
				intent.putExtra("countryId", countryNumber);
				if(TextUtils.isEmpty(countryName)){
					intent.putExtra("guanjianname", countryValue);
				}else {
					intent.putExtra("guanjianname", countryName);
				}
				intent.putExtra("guanjianvalue", countryValue);
				setResult(RESULT_OK, intent);
				finish();
			}
		});

	}


	/***
	 * @Description:国家列表排序
	 */
	private void getCountryList(List<CountryBean.CountryData.CountryListItem> addressList) {

		String[] valueIdPairs=new String[addressList.size()];
		for (int i = 0; i < addressList.size(); i++) {
			valueIdPairs[i]=addressList.get(i).codevalue+" *"+addressList.get(i).id;
		}

		// 分类
		int length1 = valueIdPairs.length;
		// length1 equals addressList.size(), so index i addresses the same item in both arrays.
		for (int i = 0; i < length1; i++) {
			String[] split = valueIdPairs[i].split("\\*");
			String name = addressList.get(i).codelabel;
			String codevalue = addressList.get(i).codevalue;
			String code = addressList.get(i).id;
			// If the pinyin conversion throws, the empty default is kept and the sort letter is
			// derived from it.
			String pingYin = "";
			try {
				PinyinToolUtil d_pinyinTool=new PinyinToolUtil();

				// 通过PinyinToolUtil工具类获取拼音
				if (TextUtils.isEmpty(name)){
					pingYin = PinyinToolUtil.toPinYin(codevalue, "", PinyinToolUtil.Type.LOWERCASE);
				}else{
					pingYin = PinyinToolUtil.toPinYin(name, "", PinyinToolUtil.Type.LOWERCASE);
				}

				Log.d("pinyinshisha",""+pingYin);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// Arguments go in the order label, id, pinyin, codevalue; the click handler later
			// reads countryName, countryNumber and countryValue from these models.
			CountrySortModel CountrySortModel = new CountrySortModel(name, code,pingYin,codevalue);
			// The sort letter comes from the pinyin first, and only if that yields null is the raw
			// label tried.
			String string = countryChangeUtil.getSortLetterBySortKey(pingYin);
			if (string == null) {
				string = countryChangeUtil.getSortLetterBySortKey(name);
			}
			CountrySortModel.sortLetters = string;

			// Entries are appended to whatever the list already holds; nothing in this method
			// clears it first.
			mAllCountryList.add(CountrySortModel);
		}

		// 根据a-z进行排序
		Collections.sort(mAllCountryList, pinyinComparator);

		// The adapter is refreshed only after sorting, so the side bar's letter positions match
		// the sorted order.
		adapter.updateListView(mAllCountryList);

	}


	@Override
	public void onClickLeft(View v) {
		// Finishing without setResult returns RESULT_CANCELED to the caller.
		finish();
	}

	@Override
	public void onClickRight(View v) {

	}

	/**
	 * Posts the server binding, the service name queryCountry and the code type country to the
	 * interface URL; the callback runs once the request completes.
	 */
	public void getCountryHttpList() {
		HttpUtils mHttpUtils = new HttpUtils();
		RequestParams mRequestParams = new RequestParams();

		mRequestParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
		mRequestParams.addBodyParameter("serviceName", "queryCountry");
		mRequestParams.addBodyParameter("codetype", "country");

		mHttpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), mRequestParams,
				new RequestCallBack<String>() {
					@Override
					public void onSuccess(ResponseInfo<String> info) {

						// The codevalue-to-id map is emptied before the new response refills it.
						hasMap.clear();
						String string = info.result;
						Log.d("country", string);
						// The raw response is cached once it has been parsed. getCacheCountry reads
						// this key when the device is offline.
						// Any failure while parsing or reading the parsed data is silently
						// dropped. The list then stays empty.
						try {
							CountryBean fromJson = new Gson().fromJson(string,
									CountryBean.class);
							mCountryList = fromJson.data.addressList;
							saveNameIdMap(mCountryList);
							getCountryList(mCountryList);
							SpUtil.putString(CountrySelectorAdreaaActivity.this, "countrys", string);

						} catch (Exception e) {
						}
					}

					@Override
					public void onFailure(HttpException e, String s) {
						// A failed request falls back to the cached response and then updates the
						// no-data view for whatever was loaded.
						getCacheCountry();
						listIsEmpty();
					}

				});
	}

	/**
	 * Later items with the same codevalue overwrite the id stored for an earlier one; a null list
	 * throws here, which both callers catch.
	 */
	public void saveNameIdMap(List<CountryBean.CountryData.CountryListItem> mCountryList) {
		for (int i = 0; i <mCountryList.size() ; i++) {
			hasMap.put(mCountryList.get(i).codevalue,mCountryList.get(i).id);
		}
	}

	public void getCacheCountry() {

		// Reads the response string stored under the same key by the successful request path.
		String countrys = SpUtil.getString(this, "countrys");
		// An unparsable cache or a missing field in the cached bean is caught here, and the list
		// is left empty.
		try {
			CountryBean fromJson = new Gson().fromJson(countrys,
					CountryBean.class);
			mCountryList = fromJson.data.addressList;
			saveNameIdMap(mCountryList);
			getCountryList(mCountryList);
		} catch (Exception e) {
		}

	}
}
