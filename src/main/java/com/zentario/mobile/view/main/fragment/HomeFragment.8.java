package com.zentario.mobile.view.main.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.HomeChanceUpcomingAdapter;
import com.zentario.mobile.dao.impl.BeauInfoShareSet;
import com.zentario.mobile.dao.impl.NewCreateSaveIml;
import com.zentario.mobile.db.firstPageDB;
import com.zentario.mobile.entity.FirstPageTable;
import com.zentario.mobile.entity.home.HomeBusinessChanceEntity;
import com.zentario.mobile.entity.home.HomeContractPerformanceEntity;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.ListViewUtil;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.MoneyFormatUtil;
import com.zentario.mobile.util.dashboardutil.PxUtils;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.dashboard.DashboardView;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.DbException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * This is the home screen fragment. It shows the contract-performance dashboard for a chosen
 * period and the list of opportunities expected to sign within 30 days. The fragment also acts as
 * the title bar, list item, pull-to-refresh and save listener.
 */
public class HomeFragment extends BaseFragment implements IEventLife,
		Serializable, PtrHandler, ZentaRioTitleBar.OnTitleBarSearchClickListener,
		ZentaRioTitleBar.OnTitleBarClickListener, NewCreateSaveIml.NewCreateSaveMain,
		ZentaRioTitleBar.OnTitleBarCreateClickListener, AdapterView.OnItemClickListener,
		BeauInfoShareSet.refTaskModel {

	private firstPageDB db;

	private TextView tv_chances_upcoming_last_refresh_time;
	private TextView tv_contract_performance_last_refresh_time;
	private TextView tv_performance_unit;
	private LinearLayout ll_performance_data;
	private TextView tv_no_chances_upcoming;
	private LinearLayout ll_no_performance_data;
	private ListView lv_chances_upcoming;

	private HomeChanceUpcomingAdapter mChanceUpcomingAdapter;

	private DashboardView dashboardView;

	ArrayList<HomeBusinessChanceEntity.DataBean.HomeChanceBean> mChanceUpcomingList;

	/**
	 * The language is read once, when the fragment is constructed. A later language change does
	 * not switch the English or Chinese empty-list text.
	 */
	String mEns = RunTimeManager.getInstance().getlanguage();
	private FirstPageTable table;
	/**
	 * "0" selects the month/season/year choice in mPerformancePosition; any other value selects
	 * the season/year choice in mPerformanceSeasonPosition.
	 */
	public String forecastTime = "0";
	private double performanceRate;
	private double performancePercent;
	/**
	 * Set to "1" to send isCahce=true on the next upcoming-opportunity load only. It is reset to
	 * "0" when that request is built.
	 */
	public String isUpcomingRefresh = "0";


	public String isOverdueRefresh = "0";

	/**
	 * 0 month, 1 season, 2 year. This is read only while forecastTime is "0".
	 */
	public int mPerformancePosition = 0;

	/**
	 * 0 season, 1 year. This is read only while forecastTime is not "0".
	 */
	public int mPerformanceSeasonPosition = 0;

	/****************************
	 * 合同业绩
	 *******************************/
	/**
	 * 显示合同业绩内容
	 */
	private void showContractPerformanceData(String result) {
		// result is the raw JSON text of the contract-performance response.
		HomeContractPerformanceEntity home = new Gson().fromJson(result,
				HomeContractPerformanceEntity.class);
		// Any returnCode other than "1" is shown as the no-data panel.
		if ("1".equals(home.returnCode)) {
			if (home.data == null) {
				// A successful response with no data hides the dashboard in favour of the no-data
				// panel.
				ll_performance_data.setVisibility(View.GONE);
				ll_no_performance_data.setVisibility(View.VISIBLE);
			} else {
				// The unit label is set before any period check, so it updates even when no period
				// data follows.
				tv_performance_unit.setText(mContext.getResources().getString(
						R.string.home_performance_unit)
						+ MoneyFormatUtil.DanWei(home.data.currencyCode));
				// Only the first entry of json is read, both for the refresh time and in every
				// period branch below.
				if (home.data.json != null && home.data.json.size() > 0) {
					tv_contract_performance_last_refresh_time
							.setText(mContext
									.getResources()
									.getString(R.string.home_last_refreshed_time)
									+ home.data.json.get(0).refreshtime);// 刷新时间
				}
				// When forecastTime is "0", mPerformancePosition picks the period: 0 month, 1
				// season, 2 year. Any other forecastTime uses mPerformanceSeasonPosition, which
				// offers only season (0) and year (1). A position outside these leaves the panel
				// as it was.
				if ("0".equals(forecastTime)) {

					if (mPerformancePosition == 0) {

						if (home.data.json != null && home.data.json.size() > 0 && home.data.json.get(0).month!=null) {
							HomeContractPerformanceEntity.DataBean.PerformanceBean.MonthBean monthBean = home.data.json
									.get(0).month;
							// Only the month branch also requires a non-empty achieved amount
							// before parsing. A null mubiaoStr, "0" or "0.0" falls through to the
							// numeric fields below.
							if (!TextUtils.isEmpty(monthBean.htjeStr)
									&& monthBean.mubiaoStr != null
									&& !"0".equals(monthBean.mubiaoStr)
									&& !"0.0".equals(monthBean.mubiaoStr)) {
								// The rate is the achieved amount times 100 over the target. For
								// example, htjeStr "150000" and mubiaoStr "100000" give 150. The
								// rate text may read above 100, but the dial percent below is
								// capped at 100.
								performanceRate = (Double
										.parseDouble(monthBean.htjeStr) * 100 / Double
										.parseDouble(monthBean.mubiaoStr));
								if (performanceRate > 100) {
									performancePercent = 100;
								} else {
									performancePercent = performanceRate;
								}

							} else {
								// This branch runs when the target string is absent or zero. A
								// zero numeric target with a positive amount counts as fully met,
								// so the dial shows 100; any other case shows 0.
								if (monthBean.mubiao == 0
										&& monthBean.htje > 0) {
									performanceRate = 100;
									performancePercent = 100;
								} else {
									performancePercent = 0;
								}
							}
							// The int cast truncates, so a rate of 99.6 fills the dial to 99.
							dashboardView.setPercent((int) performancePercent);
							dashboardView.initAttr();
							dashboardView
									.setText(
											mContext.getResources()
													.getString(
															R.string.home_performance_finished),
											MoneyFormatUtil
													.convertToCurrencySymbol(home.data.currencyCode)
													+ MoneyFormatUtil
															.addComma(monthBean.htjeStr != null ? monthBean.htjeStr
																	: "0"),
											mContext.getResources()
													.getString(
															R.string.home_performance_finished_rate),
											MoneyFormatUtil
													.addComma(performanceRate)
													+ "%");
							dashboardView
									.setTextSize(PxUtils.spToPx(11, mContext));
							dashboardView
									.setTextSize2(PxUtils.spToPx(20, mContext));
						} else {
							ll_performance_data.setVisibility(View.GONE);
							ll_no_performance_data.setVisibility(View.VISIBLE);
						}

					} else if (mPerformancePosition == 1) {

						if (home.data.json != null && home.data.json.size() > 0 && home.data.json.get(0).season!=null) {
							HomeContractPerformanceEntity.DataBean.PerformanceBean.SeasonBean seasonBean = home.data.json
									.get(0).season;
							if (seasonBean.mubiaoStr != null
									&& !"0".equals(seasonBean.mubiaoStr)
									&& !"0.0".equals(seasonBean.mubiaoStr)) {
								performanceRate = (Double
										.parseDouble(seasonBean.htjeStr) * 100 / Double
										.parseDouble(seasonBean.mubiaoStr));
								if (performanceRate > 100) {
									performancePercent = 100;
								} else {
									performancePercent = performanceRate;
								}
							} else {
								if (seasonBean.mubiao == 0
										&& seasonBean.htje > 0) {
									performanceRate = 100;
									performancePercent = 100;
								} else {
									performancePercent = 0;
								}
							}
							dashboardView.setPercent((int) performancePercent);
							dashboardView.initAttr();
							dashboardView
									.setText(
											mContext.getResources()
													.getString(
															R.string.home_performance_finished),
											MoneyFormatUtil
													.convertToCurrencySymbol(home.data.currencyCode)
													+ MoneyFormatUtil
															.addComma(seasonBean.htjeStr != null ? seasonBean.htjeStr
																	: "0"),
											mContext.getResources()
													.getString(
															R.string.home_performance_finished_rate),
											MoneyFormatUtil
													.addComma(performanceRate)
													+ "%");

							dashboardView
									.setTextSize(PxUtils.spToPx(11, mContext));
							dashboardView
									.setTextSize2(PxUtils.spToPx(20, mContext));
						} else {
							ll_performance_data.setVisibility(View.GONE);
							ll_no_performance_data.setVisibility(View.VISIBLE);
						}


					} else if (mPerformancePosition == 2) {

						if (home.data.json != null && home.data.json.size() > 0 && home.data.json.get(0).year!=null) {
							HomeContractPerformanceEntity.DataBean.PerformanceBean.YearBean yearBean = home.data.json
									.get(0).year;
							if (yearBean.mubiaoStr != null
									&& !"0".equals(yearBean.mubiaoStr)
									&& !"0.0".equals(yearBean.mubiaoStr)) {
								performanceRate = (Double
										.parseDouble(yearBean.htjeStr) * 100 / Double
										.parseDouble(yearBean.mubiaoStr));
								if (performanceRate > 100) {
									performancePercent = 100;
								} else {
									performancePercent = performanceRate;
								}
							} else {
								if (yearBean.mubiao == 0 && yearBean.htje > 0) {
									performanceRate = 100;
									performancePercent = 100;
								} else {
									performancePercent = 0;
								}
							}
							dashboardView.setPercent((int) performancePercent);
							dashboardView.initAttr();
							dashboardView
									.setText(
											mContext.getResources()
													.getString(
															R.string.home_performance_finished),
											MoneyFormatUtil
													.convertToCurrencySymbol(home.data.currencyCode)
													+ MoneyFormatUtil
															.addComma(yearBean.htjeStr != null ? yearBean.htjeStr
																	: "0"),
											mContext.getResources()
													.getString(
															R.string.home_performance_finished_rate),
											MoneyFormatUtil
													.addComma(performanceRate)
													+ "%");

							dashboardView
									.setTextSize(PxUtils.spToPx(11, mContext));
							dashboardView
									.setTextSize2(PxUtils.spToPx(20, mContext));
						} else {
							ll_performance_data.setVisibility(View.GONE);
							ll_no_performance_data.setVisibility(View.VISIBLE);
						}
					}

				} else {
					if (mPerformanceSeasonPosition == 0) {
						if (home.data.json != null && home.data.json.size() > 0 && home.data.json.get(0).season!=null) {
							HomeContractPerformanceEntity.DataBean.PerformanceBean.SeasonBean seasonBean = home.data.json
									.get(0).season;
							if (seasonBean.mubiaoStr != null
									&& !"0".equals(seasonBean.mubiaoStr)
									&& !"0.0".equals(seasonBean.mubiaoStr)) {
								performanceRate = (Double
										.parseDouble(seasonBean.htjeStr) * 100 / Double
										.parseDouble(seasonBean.mubiaoStr));
								if (performanceRate > 100) {
									performancePercent = 100;
								} else {
									performancePercent = performanceRate;
								}
							} else {
								if (seasonBean.mubiao == 0
										&& seasonBean.htje > 0) {
									performanceRate = 100;
									performancePercent = 100;
								} else {
									performancePercent = 0;
								}
							}
							dashboardView.setPercent((int) performancePercent);
							dashboardView.initAttr();
							dashboardView
									.setText(
											mContext.getResources()
													.getString(
															R.string.home_performance_finished),
											MoneyFormatUtil
													.convertToCurrencySymbol(home.data.currencyCode)
													+ MoneyFormatUtil
															.addComma(seasonBean.htjeStr != null ? seasonBean.htjeStr
																	: "0"),
											mContext.getResources()
													.getString(
															R.string.home_performance_finished_rate),
											MoneyFormatUtil
													.addComma(performanceRate)
													+ "%");

							dashboardView
									.setTextSize(PxUtils.spToPx(11, mContext));
							dashboardView
									.setTextSize2(PxUtils.spToPx(20, mContext));
						} else {
							ll_performance_data.setVisibility(View.GONE);
							ll_no_performance_data.setVisibility(View.VISIBLE);
						}

					} else if (mPerformanceSeasonPosition == 1) {
						if (home.data.json != null && home.data.json.size() > 0 && home.data.json.get(0).year!=null) {
							HomeContractPerformanceEntity.DataBean.PerformanceBean.YearBean yearBean = home.data.json
									.get(0).year;
							if (yearBean.mubiaoStr != null
									&& !"0".equals(yearBean.mubiaoStr)
									&& !"0.0".equals(yearBean.mubiaoStr)) {
								performanceRate = (Double
										.parseDouble(yearBean.htjeStr) * 100 / Double
										.parseDouble(yearBean.mubiaoStr));
								if (performanceRate > 100) {
									performancePercent = 100;
								} else {
									performancePercent = performanceRate;
								}
							} else {
								if (yearBean.mubiao == 0 && yearBean.htje > 0) {
									performanceRate = 100;
									performancePercent = 100;
								} else {
									performancePercent = 0;
								}
							}
							dashboardView.setPercent((int) performancePercent);
							dashboardView.initAttr();
							dashboardView
									.setText(
											mContext.getResources()
													.getString(
															R.string.home_performance_finished),
											MoneyFormatUtil
													.convertToCurrencySymbol(home.data.currencyCode)
													+ MoneyFormatUtil
															.addComma(yearBean.htjeStr != null ? yearBean.htjeStr
																	: "0"),
											mContext.getResources()
													.getString(
															R.string.home_performance_finished_rate),
											MoneyFormatUtil
													.addComma(performanceRate)
													+ "%");

							dashboardView
									.setTextSize(PxUtils.spToPx(11, mContext));
							dashboardView
									.setTextSize2(PxUtils.spToPx(20, mContext));
						} else {
							ll_performance_data.setVisibility(View.GONE);
							ll_no_performance_data.setVisibility(View.VISIBLE);
						}
					}
				}

			}
		} else {
			ll_performance_data.setVisibility(View.GONE);
			ll_no_performance_data.setVisibility(View.VISIBLE);
		}
	}


	/**************************************
	 * 即将到来的业务机会
	 **************************************/
	/**
	 * 请求即将到来的机会
	 */
	private void requestUpcomingChances() {
		// This always loads from the network. Each response with a body overwrites the cached copy
		// used by requestUpcomingChancesFromDb.
		requestUpcomingChancesFromNet();
	}

	/**
	 * 从数据库中查询即将到来的机会
	 * 
	 * @throws DbException
	 */
	private void requestUpcomingChancesFromDb() throws DbException {
		// 从数据库取得签约日期<30天的业务机会数据
		if (db.isHaveObject("zentario_mobile_001_home")) {
			// The cached upcoming-opportunity response is kept in pagedata6 of the home row. If
			// the value is null, the views are not touched.
			String result = db.queryData("zentario_mobile_001_home").getPagedata6();
			if (result != null) {

				HomeBusinessChanceEntity chance = new Gson().fromJson(result,
						HomeBusinessChanceEntity.class);
				// A false result flag hides the list but leaves the empty text and refresh time as
				// they were.
				if (!chance.result) {
					lv_chances_upcoming.setVisibility(View.GONE);
					tv_no_chances_upcoming.setVisibility(View.VISIBLE);
				} else if (chance.data != null && chance.data.data != null
						&& chance.data.data.size() > 0) {
					tv_no_chances_upcoming.setVisibility(View.GONE);
					lv_chances_upcoming.setVisibility(View.VISIBLE);
					if (chance != null && chance.data != null
							&& chance.data.refreshTime != null) {
						tv_chances_upcoming_last_refresh_time.setText(mContext
								.getResources().getString(
										R.string.home_last_refreshed_time)
								+ chance.data.refreshTime);
					}
					mChanceUpcomingList.clear();
					mChanceUpcomingList.addAll(chance.data.data);
					mChanceUpcomingAdapter.notifyDataSetChanged();
					// This recomputes the list height from its current rows, so it must run after
					// the adapter has been notified of the new data.
					ListViewUtil.setListViewHeightBasedOnChildren(lv_chances_upcoming);
				} else {
					lv_chances_upcoming.setVisibility(View.GONE);
					tv_no_chances_upcoming.setVisibility(View.VISIBLE);
					if("en".equals(mEns)) {
						tv_no_chances_upcoming.setText("No opportunities that are expected to signed within 30 days");
					} else {
						tv_no_chances_upcoming.setText("暂无预计签约日期<30天的业务机会");
					}
					if (chance != null && chance.data != null
							&& chance.data.refreshTime != null) {

						tv_chances_upcoming_last_refresh_time.setText(mContext
								.getResources().getString(
										R.string.home_last_refreshed_time)
								+ chance.data.refreshTime);
					}

				}
			}
		}

	}

	/**
	 * 从网络加载
	 */
	private void requestUpcomingChancesFromNet() {
		LogUtils.d("request", UrlManager.getInterfaceUrl() + "?binding="
				+ RunTimeManager.getInstance().getServerBinding()
				+ "&serviceName=queryMainNearOpp" + "&isCahce="
				+ ("1".equals(isOverdueRefresh) ? "true" : "false"));
		Map<String, Object> map = new HashMap<>();
		map.put("binding", RunTimeManager.getInstance().getServerBinding());
		map.put("serviceName", "queryMainNearOpp");
		if ("1".equals(isUpcomingRefresh)) {
			map.put("isCahce", "true");
		} else {
			map.put("isCahce", "false");
		}
		// The refresh flag is one-shot. It is cleared once the request map is built, so only the
		// next request after it is set to "1" sends isCahce=true.
		isUpcomingRefresh = "0";
		CCData.INSTANCE.getCCWSService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
			@Override
			public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
				JsonObject<Object> body = response.body();
				// A null body returns early, leaving the list, empty view and refresh time as they
				// were, and nothing is cached.
				if(body==null) return;
				HomeBusinessChanceEntity baseEntity = JsonUtil.fromJson(body,HomeBusinessChanceEntity.class);
				HomeBusinessChanceEntity.DataBean chance = baseEntity.data;
				// The raw body is cached before it is inspected, so an empty or null result also
				// replaces the stored page. requestUpcomingChancesFromDb parses this same string
				// back.
				table.setPagedata6(body.toString());
				db.saveOrUpdate(table, "zentario_mobile_001_home");
				// A missing data object, a null list and an empty list all show the same empty
				// text. Only the last two also update the refresh time.
				if(chance==null) {
					lv_chances_upcoming.setVisibility(View.GONE);
					tv_no_chances_upcoming.setVisibility(View.VISIBLE);
					if("en".equals(mEns)) {
						tv_no_chances_upcoming.setText("No opportunities that are expected to signed within 30 days");
					} else {
						tv_no_chances_upcoming.setText("暂无预计签约日期<30天的业务机会");
					}
				}else if (chance.data == null) {
					lv_chances_upcoming.setVisibility(View.GONE);
					tv_no_chances_upcoming.setVisibility(View.VISIBLE);
					if("en".equals(mEns)) {
						tv_no_chances_upcoming.setText("No opportunities that are expected to signed within 30 days");
					} else {
						tv_no_chances_upcoming.setText("暂无预计签约日期<30天的业务机会");
					}
					if (chance.refreshTime != null) {

						tv_chances_upcoming_last_refresh_time.setText(mContext
								.getResources().getString(
										R.string.home_last_refreshed_time)
								+ chance.refreshTime);
					}
				} else if (chance.data.size() <= 0) {
					lv_chances_upcoming.setVisibility(View.GONE);
					tv_no_chances_upcoming.setVisibility(View.VISIBLE);
					if("en".equals(mEns)) {
						tv_no_chances_upcoming.setText("No opportunities that are expected to signed within 30 days");
					} else {
						tv_no_chances_upcoming.setText("暂无预计签约日期<30天的业务机会");
					}
					if (chance.refreshTime != null) {

						tv_chances_upcoming_last_refresh_time.setText(mContext
								.getResources().getString(
										R.string.home_last_refreshed_time)
								+ chance.refreshTime);
					}
				} else {
					tv_no_chances_upcoming.setVisibility(View.GONE);
					lv_chances_upcoming.setVisibility(View.VISIBLE);
					if (chance.refreshTime != null) {

						tv_chances_upcoming_last_refresh_time.setText(mContext
								.getResources().getString(
										R.string.home_last_refreshed_time)
								+ chance.refreshTime);
					}
					// The backing list is cleared and refilled in place rather than replaced,
					// because the adapter holds this same list instance.
					mChanceUpcomingList.clear();
					mChanceUpcomingList.addAll(chance.data);
					mChanceUpcomingAdapter.notifyDataSetChanged();
					ListViewUtil.setListViewHeightBasedOnChildren(lv_chances_upcoming);
				}
			}

			@Override
			public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
				// The views are null-checked because the failure can arrive when they are not
				// bound. The empty text and the refresh time are left unchanged.
				if (lv_chances_upcoming!=null) {
					lv_chances_upcoming
							.setVisibility(View.GONE);
				}
				if (tv_no_chances_upcoming!=null) {
					tv_no_chances_upcoming.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**************************
	 * 即将流失的业务机会
	 **********************/

	/**
	 * 请求即将流失的机会
	 */
	private void requestOverdueChances() {
		requestOverdueChancesFromNet();
	}



}
