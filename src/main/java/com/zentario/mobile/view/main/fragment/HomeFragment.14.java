package com.zentario.mobile.view.main.fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.HomeContractsAdapters;
import com.zentario.mobile.adapter.HomeMoneysAdapters;
import com.zentario.mobile.bean.HomeLouDoubean;
import com.zentario.mobile.bean.HomeLoudou;
import com.zentario.mobile.dao.impl.BeauInfoShareSet;
import com.zentario.mobile.dao.impl.NewCreateSaveIml;
import com.zentario.mobile.db.CCChatDB;
import com.zentario.mobile.db.firstPageDB;
import com.zentario.mobile.db.myInformationDB;
import com.zentario.mobile.entity.CCChatTable;
import com.zentario.mobile.entity.FirstPageTable;
import com.zentario.mobile.entity.home.ForecastCycle;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.MoneyFormatUtil;
import com.zentario.mobile.util.SpUtil;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.SalesFunnelLayout;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.DbException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends BaseFragment implements IEventLife, Serializable,PtrHandler,
        ZentaRioTitleBar.OnTitleBarSearchClickListener,
        ZentaRioTitleBar.OnTitleBarClickListener,
        NewCreateSaveIml.NewCreateSaveMain,
        ZentaRioTitleBar.OnTitleBarCreateClickListener,
        AdapterView.OnItemClickListener,
        BeauInfoShareSet.refTaskModel{

	String mEns = RunTimeManager.getInstance().getlanguage();

	/**
	 * Funnel period sent as "period" to queryMainDashbord and used as the first half of the cache
	 * and data key.
	 */
	private String timeSampleLoudou = "month"; //漏斗统计周期
	//业绩预测
	public String forecastTime = "0";

	private List<HomeLoudou> louBeanlist;
	/**
	 * Combined with the period as "<period>_<type>" to pick the funnel data out of the response,
	 * e.g. "month_all".
	 */
	public String louType = "all";//漏斗记录类型
	private CCChatTable louTable;//缓存loudou数据
	private CCChatDB louDB;//缓存loudou数据
	/**
	 * Sent as the "isCahce" request parameter, as a string rather than a boolean.
	 */
	public String isCahceLoudou = "false";//是缓存数据还是加载服务器新数据

	/*******
	 * 柱状图
	 **********/
	private List<String> nameList = new ArrayList<>();
	private List<String> moneyList = new ArrayList<>();
	private List<HomeLouDoubean.LouDou> louList;
	private HomeLouDoubean louDouData;

	private String timeLineSample = "month";//合同排行周期
	private List<String> nameMList = new ArrayList<>();
	private List<String> moneyMList = new ArrayList<>();
	private String timeLineMoney = "month";//合同回款周期
	//缓存柱状图
	private myInformationDB bangDb;//合同排行及合同回款
	private firstPageDB db;//合同预测
	private FirstPageTable table;//合同预测
	private TextView conRefreshTime,moneyRefreshTime;
	private TextView contractbangdan,textMoney;
	private TextView tv_performance_time;

	/**
	 * The cached period in pagedata16 is not read here; each call goes to the server.
	 */
	private void requestForecastPeriod() {
		requestForecastPeriodFromNet();
	}

	/**
	 * Does nothing unless the home row exists. Reads the same raw response the network request
	 * stores in pagedata16. A stored response must carry a non-empty data list, since only the
	 * first entry is read.
	 */
	private void requestForecastPeriodFromDb() throws DbException {
		String pagedata16 = "";
		if(db.isHaveObject("zentario_mobile_001_home")){
			pagedata16 = db.queryData("zentario_mobile_001_home").getPagedata16();
			if(pagedata16 != null){
				Gson gson = new Gson();
				ForecastCycle forecastCycle = gson.fromJson(pagedata16, ForecastCycle.class);
				List<ForecastCycle.DataBean> data = forecastCycle.data;
				if("1".equals(data.get(0).forecastPeriod)){
					forecastTime = "1";
					if("en".equals(mEns)){
						tv_performance_time.setText("This Quarter");
					}else{
						tv_performance_time.setText("本季度");
					}
				}else{
					forecastTime = "0";
				}
				requestContractPerformanceData();
			}else{
				forecastTime = "0";
				requestContractPerformanceData();
			}
		}
	}

	//请求预测周期
	public void requestForecastPeriodFromNet() {

		Map<String, Object> map = new HashMap<>();
		map.put("binding", RunTimeManager.getInstance().getServerBinding());
		map.put("serviceName", "queryForecastPeriod");
		// Only a non-null body updates forecastTime and triggers the performance request; a
		// failure resets it to "0" and requests nothing.
		CCData.INSTANCE.getCCWSService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
			@Override
			public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
				JsonObject<Object> body = response.body();
				if(body==null)
					return;

				ForecastCycle forecastCycle = JsonUtil.fromJson(body, ForecastCycle.class);
				List<ForecastCycle.DataBean> data = forecastCycle.data;
				// The raw body is cached before its contents are checked, so an empty data list is
				// stored too.
				table.setPagedata16(body.toString());
				db.saveOrUpdate(table,"zentario_mobile_001_home");

				if(null!=data && !data.isEmpty()){
					if("1".equals(data.get(0).forecastPeriod)){
						forecastTime = "1";
						if("en".equals(mEns)){
							tv_performance_time.setText("This Quarter");
						}else{
							tv_performance_time.setText("本季度");
						}
					}else{
						forecastTime = "0";
					}
				}else{
					forecastTime = "0";
				}
				// Runs after forecastTime is set, so the performance request sees the period just
				// received.
				requestContractPerformanceData();//去请求业绩预测
			}

			@Override
			public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
				forecastTime = "0";
			}
		});
	}

	private HomeContractsAdapters mAdapter;
	private HomeMoneysAdapters mMoneyAdapter;

	public void getLouDouData() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("binding", RunTimeManager.getInstance().getServerBinding());
		map.put("serviceName", "queryMainDashbord");
		map.put("period", timeSampleLoudou);
		map.put("isCahce", isCahceLoudou);
		map.put("recordtypeId", louType);
		Call<JsonObject<Object>> filter = CCData.INSTANCE.getCCWSService().getFilter(map);
		filter.enqueue(new Callback<JsonObject<Object>>() {

			@Override
			public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {

				JsonObject<Object> body = response.body();
				if(body==null)
					return;

				// The response can arrive after the fragment has lost its context; the views below
				// need it.
				if(mContext == null){
					return;
				}
				louTable.setShituId(timeSampleLoudou);
				louTable.setPage(louType);
				louTable.setCcchatData(body.toString());
				// Cached under the period and record type, which setCacheLouDou later uses as its
				// lookup key.
				louDB.saveOrUpdate(louTable,timeSampleLoudou,louType);

				//获取集合
				louBeanlist = new ArrayList<>();
				louBeanlist.clear();

				Gson gson = new Gson();
				String louDouData2 = "";
				getTime();
				try {
					JSONObject bodyJson = new JSONObject(body.toString());
					JSONObject jsonobj = bodyJson.getJSONObject("data");
					// Both default to an empty string when absent, so a missing field does not end
					// up in the catch.
					String currencyCode = "";
					if(jsonobj.has("currencyCode")){
						currencyCode = jsonobj.getString("currencyCode");
					}
					String versionType = "";
					if(jsonobj.has("versionType")){
						versionType = jsonobj.getString("versionType");
					}

					JSONArray jsonarray = jsonobj.getJSONArray("json");
					if(jsonarray != null || jsonarray.length() != 0){
						JSONObject jo = (JSONObject) jsonarray.get(0);
						JSONArray recordtypelistJ = jo.getJSONArray("recordtypelist");
						for(int i = 0; i < recordtypelistJ.length(); i++){
							String id = recordtypelistJ.getJSONObject(i).getString("id");
							String name = recordtypelistJ.getJSONObject(i).getString("name");
							louBeanlist.add(new HomeLoudou(name,id));
						}
						String refreshtime = jo.getString("refreshtime");
                        louDouTime.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + refreshtime);

						// Key example: period "month" and type "all" read field "month_all".
						String data = jo.getString(timeSampleLoudou + "_" + louType);
						// Drops the last character of data and wraps the rest, e.g. {"n":1},
						// becomes {"loudou":[{"n":1}]}. The empty check below returns before this
						// text is parsed.
						louDouData2 = "{" + "\"loudou\":[" + data;
						louDouData2 = louDouData2.substring(0, louDouData2.length() - 1);
						louDouData2 = louDouData2 + "]}";
						if(data == null || "".equals(data)){
							setLouDouisShow(0);
							return;
						}else{
							setLouDouisShow(1);
							louDouData = gson.fromJson(louDouData2, HomeLouDoubean.class);
							louList = louDouData.loudou;
							louDou.setDates(louList,currencyCode);
						}
					}
					// Runs after the funnel is filled, so for this version the notice replaces the
					// chart.
					if("Essential".equals(versionType)){
						setLouDouisShow();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					setLouDouisShow(0);
				}

			}

			@Override
			public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

			}
		});
		// Logs a fixed query with the binding masked, not the period, cache flag or record type
		// actually sent.
		LogUtils.d("request", UrlManager.getInterfaceUrl()
				+ "?binding=***"
				+ "&" + "serviceName=queryMainDashbord"
				+ "&period=month&isCahce=ture&recordtypeId=all");
	}

	private TextView louNoData;
	private LinearLayout louNodatatop;

	/**
	 * Notice shown in place of the funnel for the "Essential" version.
	 */
	public void setLouDouisShow() {
		louNoData.setVisibility(View.VISIBLE);
		louNoData.setText(mContext.getString(R.string.homeloudou));
		louNodatatop.setVisibility(View.VISIBLE);
		louDou.setVisibility(View.GONE);
	}
	/**
	 * 1 shows the funnel; every other value shows the no-record text instead.
	 */
	public void setLouDouisShow(int state) {
		if(state == 1){
			louNoData.setVisibility(View.GONE);
			louNodatatop.setVisibility(View.VISIBLE);
			louDou.setVisibility(View.VISIBLE);
		}else{
			louNoData.setVisibility(View.VISIBLE);
			louNoData.setText(mContext.getString(R.string.zwjl_tv));
			louNodatatop.setVisibility(View.VISIBLE);
			louDou.setVisibility(View.GONE);
		}

	}
	//漏斗缓存
	public void setCacheLouDou(String timeSampleLoudous,String louTypes) {
		String ccchatData = "";
		try {
            // On a DbException ccchatData stays "", the JSON parse below fails and the funnel
            // shows no records.
            ccchatData = louDB.queryData(timeSampleLoudous, "" + louTypes).getCcchatData();
        } catch (DbException e) {
            e.printStackTrace();
        }

		//获取集合
		louBeanlist = new ArrayList<>();
		louBeanlist.clear();

		Gson gson = new Gson();
		String louDouData2 = "";
		String louDouValues = "";
		String time = getTime();
        try {
            JSONObject bodyJson = new JSONObject(ccchatData);
            JSONObject jsonobj = bodyJson.getJSONObject("data");
            // Unlike the network path, a missing currencyCode or versionType throws and ends in
            // the no-record view.
            String currencyCode = jsonobj.getString("currencyCode");
            String versionType = jsonobj.getString("versionType");

            JSONArray jsonarray = jsonobj.getJSONArray("json");
            // Shows the time from getTime(), not the refreshtime stored with the cached data.
            louDouTime.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + time);
            if(jsonarray != null || jsonarray.length() != 0){
                JSONObject jo = (JSONObject) jsonarray.get(0);
                JSONArray recordtypelistJ = jo.getJSONArray("recordtypelist");
                for(int i = 0; i < recordtypelistJ.length(); i++){
                    String id = recordtypelistJ.getJSONObject(i).getString("id");
                    String name = recordtypelistJ.getJSONObject(i).getString("name");
                    louBeanlist.add(new HomeLoudou(name,id));
                }
                // The funnel key is built from the fields timeSampleLoudou and louType, not from
                // the parameters.
                String data = jo.getString(timeSampleLoudou + "_" + louType);
                louDouValues = data;
                jo.getString("refreshtime");
                louDouData2 = "{" + "\"loudou\":[" + data;
                louDouData2 = louDouData2.substring(0, louDouData2.length() - 1);
                louDouData2 = louDouData2 + "]}";
                if(louDouValues == null || "".equals(louDouValues)){
                    setLouDouisShow(0);
                    return;
                }else{
                    setLouDouisShow(1);
                    louDouData = gson.fromJson(louDouData2, HomeLouDoubean.class);
                    louList = louDouData.loudou;
                    louDou.setDates(louList,currencyCode);
                }
            }
            if("Essential".equals(versionType)){
                setLouDouisShow();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            setLouDouisShow(0);
        }
	}

	//合同排行
	public void setCacheContracts(){
		try {
            bangDb.queryData(timeLineSample).getUserdata1();
        } catch (DbException e) {
            e.printStackTrace();
        }
		getTime();
        try {
            JSONObject bodyJson = new JSONObject(SpUtil.getString(mContext,timeLineSample));
            JSONObject jsonobj = bodyJson.getJSONObject("data");

            String refreshTime  = jsonobj.getString("refreshTime");
            final String currencyCode = jsonobj.getString("currencyCode");
            contractbangdan.setText(mContext.getResources().getString(R.string.home_performance_unit) +  MoneyFormatUtil.DanWei(currencyCode));
            JSONObject dataJson = jsonobj.getJSONObject("data");
            JSONArray xarray = dataJson.getJSONArray("xarray");

            final String myName = dataJson.optString("myName");
            final String myData = dataJson.optString("myData");
            String myIndex = dataJson.optString("myIndex");
            conRefreshTime.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + refreshTime);
            if(dataJson == null){
                if ("Essential".equals(jsonobj.getString("versionType"))){
                    stContractsView(2);
                    return;
                }
            }else if(xarray == null || xarray.length() == 0){
                stContractsView(0);
                return;
            }else{
                stContractsView(1);
            }
            final JSONArray yarray = dataJson.getJSONArray("yarray");
            nameList.clear();
            moneyList.clear();
            for(int i = 0; i < xarray.length(); i++){
                // A null name or the text "null" becomes a single space, so the list keeps one
                // name per amount.
                if (xarray.getString(i) == null || "null".equals(xarray.getString(i))){
                    nameList.add(" ");
                }else {
                    nameList.add(xarray.getString(i));
                }
            }
            for(int i = 0; i < yarray.length(); i++){
                // Empty, null and "0" amounts are all stored as "0" so the next loop can drop
                // them.
                if(yarray.getString(i) == null || "".equals(yarray.getString(i)) || "0".equals(yarray.getString(i))){
                    moneyList.add("0");
                }else {
                    moneyList.add(yarray.getString(i));
                }
            }

            // Removes the name and amount at the same index to keep them paired, and steps i back
            // to recheck the element that shifted in. Assumes xarray and yarray have the same
            // length. Example: amounts [5, 0, 0, 3] become [5, 3].
            for(int i = 0; i < moneyList.size(); i++){
                if("0".equals(moneyList.get(i))){
                    nameList.remove(i);
                    moneyList.remove(i);
                    i -- ;
                }
            }

            if(moneyList.size() <= 0){
                stContractsView(0);
                return;
            }else{
                stContractsView(1);
            }

            // The current user is appended at the end only when missing from the ranking; when
            // already listed, myIndex is cleared.
            if(nameList.contains(myName)){
                myIndex = "";
            }else if(!"".equals(myName)){
                nameList.add(myName);
                moneyList.add(myData);
            }

            mAdapter = new HomeContractsAdapters(mContext,nameList,moneyList,myIndex);
            mAdapter.setCurrencyCode(currencyCode);

            if(moneyList != null){

            }else{
                return;
            }

            // The first amount, cut at its last '.', sets the adapter's maximum, e.g. "1234.56"
            // becomes "1234".
            if(moneyList.size() != 0){
                String bab = moneyList.get(0);
                if(bab.contains(".")){
                    bab = bab.substring(0,bab.lastIndexOf("."));
                }
                mAdapter.setMaxProgress(bab);
                preContractList.setAdapter(mAdapter);
                setListViewHeight(preContractList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            stContractsView(0);
        }
	}
	//合同回款
	public void setCacheMoney(){
		try {
            bangDb.queryData(timeLineMoney).getUserdata1();
        } catch (DbException e) {
            e.printStackTrace();
        }
        try {
            JSONObject bodyJson = new JSONObject(SpUtil.getString(mContext,timeLineMoney));
            JSONObject jsonobj = bodyJson.getJSONObject("data");

            final String currencyCode = jsonobj.getString("currencyCode");

            textMoney.setText(mContext.getResources().getString(R.string.home_performance_unit) +  MoneyFormatUtil.DanWei(currencyCode));

            String refreshTime  = jsonobj.getString("refreshTime");

            JSONObject dataJson = jsonobj.getJSONObject("data");
            final String myName = dataJson.optString("myName");
            final String myData = dataJson.optString("myData");
            String myIndex = dataJson.optString("myIndex");
            moneyRefreshTime.setText(mContext.getResources().getString(R.string.home_last_refreshed_time) + refreshTime);

            // Only reached after dataJson has already been read above.
            if(dataJson == null){
                if ("Essential".equals(jsonobj.getString("versionType"))){
                    setMoneyView(2);
                }return;
            }
            JSONArray xarray = dataJson.getJSONArray("xarray");
            final JSONArray yarray = dataJson.getJSONArray("yarray");
            if(xarray == null || xarray.length() == 0){
                setMoneyView(0);
                return;
            }else{
                setMoneyView(1);
            }
            nameMList.clear();
            moneyMList.clear();
            for(int i = 0; i < xarray.length(); i++){
                if (xarray.getString(i) == null || "null".equals(xarray.getString(i))){
                    nameMList.add(" ");
                }else {
                    nameMList.add(xarray.getString(i));
                }
            }
            for(int i = 0; i < yarray.length(); i++){
                if(yarray.getString(i) == null || "".equals(yarray.getString(i)) || "0".equals(yarray.getString(i))){
                    moneyMList.add("0");
                }else {
                    moneyMList.add(yarray.getString(i));
                }
            }

            // Same paired removal as for the contract ranking.
            for(int i = 0; i < moneyMList.size(); i++){
                if("0".equals(moneyMList.get(i))){
                    nameMList.remove(i);
                    moneyMList.remove(i);
                    i -- ;
                }
            }

            if(moneyMList.size() <= 0){
                setMoneyView(0);
                return;
            }else{
                setMoneyView(1);
            }

            if(nameMList.contains(myName)){
                myIndex = "";
            }else if(!"".equals(myName)){
                nameMList.add(myName);
                moneyMList.add(myData);
            }

            mMoneyAdapter = new HomeMoneysAdapters(mContext,nameMList,moneyMList,myIndex);
            mMoneyAdapter.setCurrencyCode(currencyCode);

            if(moneyMList != null){

            }else{
                return;
            }

            if(moneyMList.size() != 0){
                String bab = moneyMList.get(0);
                if(bab.contains(".")){
                    bab = bab.substring(0,bab.lastIndexOf("."));
                }
                mMoneyAdapter.setMaxProgress(bab);
                preMoneytList.setAdapter(mMoneyAdapter);
                setListViewHeight(preMoneytList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            setMoneyView(0);
        }
	}

	/**
	 * Sets the list's height to the sum of its rows so it shows every row without scrolling
	 * itself. Example: 3 rows of 40 px and a 2 px divider give 120 + 14 + 2 × 2 = 138.
	 */
	public static void setListViewHeight(ListView listView) {
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null) {
			return;
		}
		int totalHeight = 0;
		for (int i = 0, len = listAdapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
			View listViewItem = listAdapter.getView(i, null, listView);
			// measure(0, 0) passes UNSPECIFIED specs, so each row reports its natural height.
			listViewItem.measure(0, 0); // 计算子项View 的宽高
			totalHeight += listViewItem.getMeasuredHeight(); // 统计所有子项的总高度
		}

		// Fixed 14 px added on top of the rows' height.
		totalHeight+=14;

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
		listView.setLayoutParams(params);
	}

	private ListView preContractList;
	private TextView louDouTime;
	private SalesFunnelLayout louDou;

	private ListView preMoneytList;

}
