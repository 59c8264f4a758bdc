package com.zentario.mobile.view.main.fragment;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.HomeChanceOverdueAdapter;
import com.zentario.mobile.adapter.HomeChanceUpcomingAdapter;
import com.zentario.mobile.dao.impl.BeauInfoShareSet;
import com.zentario.mobile.dao.impl.NewCreateSaveIml;
import com.zentario.mobile.db.firstPageDB;
import com.zentario.mobile.entity.FirstPageTable;
import com.zentario.mobile.entity.beau.newsBueainfoListBean;
import com.zentario.mobile.entity.home.HomeForecastEntity;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.MoneyFormatUtil;
import com.zentario.mobile.util.datetime.AboutDateUtils;
import com.zentario.mobile.view.activity.NewsListActivity;
import com.zentario.mobile.view.activity.WebActivtiy;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.schedule.HomeBriefingSelectActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.ForecastView;
import com.google.gson.Gson;
import com.lidroid.xutils.exception.DbException;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/*
 * Home screen with the forecast, upcoming chances, overdue chances and news modules.
 */
public class HomeFragment extends BaseFragment implements IEventLife,
		Serializable, PtrHandler, ZentaRioTitleBar.OnTitleBarSearchClickListener,
		ZentaRioTitleBar.OnTitleBarClickListener,
		NewCreateSaveIml.NewCreateSaveMain,
		ZentaRioTitleBar.OnTitleBarCreateClickListener,
		AdapterView.OnItemClickListener, BeauInfoShareSet.refTaskModel{

	private ListView lv_chances_upcoming;
	private HomeChanceUpcomingAdapter mChanceUpcomingAdapter;

	private ListView lv_chances_overdue;
	private HomeChanceOverdueAdapter mChanceOverdueAdapter;

	private TextView tv_chances_upcoming_last_refresh_time;
	private TextView tv_chances_overdue_last_refresh_time;

	private TextView tv_no_chances_upcoming;
	private TextView tv_no_chances_overdue;

	LinearLayout llModuleContainer;
	private ViewGroup.MarginLayoutParams params;
	View view = null;
	String mEns = RunTimeManager.getInstance().getlanguage();
	public String isForecastRefresh ="0";
	public String isUpcomingRefresh ="0";
	public String isOverdueRefresh ="0";
	private LinearLayout ll_forecast_data,ll_no_forecast_data,ll_no_forecast_permission,ll_forecast_disabled;
	private TextView tv_forecast_time, tv_left_days, tv_completion_rate, tv_target_amount,
			tv_target_amount_margin, tv_signed_bill_amount, tv_ordinary_performance,
			tv_commit_amount, tv_forecast_last_refresh_time;
	private Animation animation;

	private ForecastView forecastView;
	private double commitRate;
	private double signRate;
	private double marginRate;

	private FirstPageTable table;
	private firstPageDB db;
	/**
	 * 0表示本月，1表示本季
	 */
	public int mForecastPosition = 0;

	/**
	 * Inflates the forecast card, wires its period picker and refresh icon, appends it to
	 * llModuleContainer and starts a network load. Each add*Module call overwrites the shared view
	 * field, so modules appear in the order these methods are called.
	 */
	public void addForecastModule() {
		view = LayoutInflater.from(mContext).inflate(R.layout.module_forecast,
				null);
		LinearLayout llForecastTime = (LinearLayout) view.findViewById(R.id.ll_forecast_time);
		tv_forecast_time = (TextView) view.findViewById(R.id.tv_forecast_time);
		ImageView iv_forecast_unfold = (ImageView) view.findViewById(R.id.iv_forecast_unfold);

		ll_forecast_data = (LinearLayout) view.findViewById(R.id.ll_forecast_data);
		tv_left_days = (TextView) view.findViewById(R.id.tv_left_days);
		tv_completion_rate = (TextView) view.findViewById(R.id.tv_completion_rate);

		forecastView = (ForecastView) view.findViewById(R.id.forecast_view);

		tv_target_amount = (TextView) view.findViewById(R.id.tv_target_amount);
		tv_target_amount_margin = (TextView) view.findViewById(R.id.tv_target_amount_margin);
		tv_signed_bill_amount = (TextView) view.findViewById(R.id.tv_signed_bill_amount);
		tv_ordinary_performance = (TextView) view.findViewById(R.id.tv_ordinary_performance);
		tv_commit_amount = (TextView) view.findViewById(R.id.tv_commit_amount);

		ll_no_forecast_data = (LinearLayout) view.findViewById(R.id.ll_no_forecast_data);
		ll_no_forecast_permission = (LinearLayout) view.findViewById(R.id.ll_no_forecast_permission);
		ll_forecast_disabled = (LinearLayout) view.findViewById(R.id.ll_forecast_disabled);

		tv_forecast_last_refresh_time = (TextView) view.findViewById(R.id.tv_forecast_last_refresh_time);
		final ImageView iv_forecast_refreshing = (ImageView) view.findViewById(R.id.iv_forecast_refreshing);
		// Initial scales and percent, shown until a response replaces them through setScales(month
		// or season) and setPercent(marginRate).
		forecastView.setScales(new double[]{1d, 0.5, 0.25});
		forecastView.setPercent(0.75);
		llForecastTime.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent1 = new Intent(getContext(), HomeBriefingSelectActivity.class);
				intent1.putExtra("module", "forecast");
				// Hands the picker the label currently shown, so it can open on the active period.
				intent1.putExtra("timeSelected", tv_forecast_time.getText().toString());
				startActivityForResult(intent1, 3);
			}
		});
		iv_forecast_refreshing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				iv_forecast_refreshing.startAnimation(animation);
				// Once set to "1", later requests send isCahce "true"; nothing here sets it back
				// to "0".
				isForecastRefresh = "1";
				requestForecastData();
			}
		});

		if (view != null) {
			llModuleContainer.addView(view, params);
		}
		requestForecastData();
	}

	private void requestForecastData() {
		requestForecastDataFromNet();
	}

	private void requestForecastDataFromDb() throws DbException {
		// Month data lives in pagedata11 and season data in pagedata12 of the single
		// "zentario_mobile_001_home" row, which is the same row the network callback writes.
		if (db.isHaveObject("zentario_mobile_001_home")) {
			if (mForecastPosition == 0) {
				String pagedata11 = db.queryData(
						"zentario_mobile_001_home").getPagedata11();

				if (pagedata11 != null) {
					showForecastData(pagedata11);
				}
			} else if (mForecastPosition == 1) {
				String pagedata12 = db.queryData(
						"zentario_mobile_001_home").getPagedata12();
				if (pagedata12 != null) {
					showForecastData(pagedata12);
				}
			}
		}
	}

	/**
	 * 销售预测-请求网络
	 */
	private void requestForecastDataFromNet() {
		Map<String, Object> map = new HashMap<>();
		map.put("binding", RunTimeManager.getInstance().getServerBinding());
		map.put("serviceName", "queryMainforcast");
		// The isCahce flag is "true" only after the refresh icon was tapped; the first load sends
		// "false".
		if ("1".equals(isForecastRefresh)) {
			map.put("isCahce", "true");
		} else {
			map.put("isCahce", "false");
		}
		//0表示本月，1表示本季
		if (mForecastPosition == 0) {
			map.put("period", "month");
		} else {
			map.put("period", "season");
		}

		CCData.INSTANCE.getCCWSService().getFilter(map).enqueue(new Callback<JsonObject<Object>>() {
			@Override
			public void onResponse(
					Call<JsonObject<Object>> call,
					Response<JsonObject<Object>> response) {
				JsonObject<Object> body = response.body();
				// A response without a body leaves the card and the cache untouched, and failures
				// are ignored, so the last drawn data stays on screen.
				if (body == null) {
					return;
				}
				if (mForecastPosition == 0) {
					// The raw body is cached before it is drawn, so the cache is updated even if
					// parsing or drawing below throws.
					table.setPagedata11(body.toString());
					//存入缓存数据库中
					db.saveOrUpdate(table,
							"zentario_mobile_001_home");
				} else {
					table.setPagedata12(body.toString());
					db.saveOrUpdate(table,
							"zentario_mobile_001_home");
				}
				String result = body.toString();
				showForecastData(result);
			}

			@Override
			public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
			}
		});
	}

	//解析数据渲染页面
	private void showForecastData(String result) {
		HomeForecastEntity forecastEntity = new Gson().fromJson(result,
				HomeForecastEntity.class);
		if (!"1".equals(forecastEntity.returnCode)) {
			ll_forecast_data.setVisibility(View.GONE);
			ll_no_forecast_permission.setVisibility(View.GONE);
			ll_forecast_disabled.setVisibility(View.GONE);
			ll_no_forecast_data.setVisibility(View.VISIBLE);
		} else {
			if (forecastEntity.data == null) {
				ll_forecast_data.setVisibility(View.GONE);
				ll_no_forecast_permission.setVisibility(View.GONE);
				ll_forecast_disabled.setVisibility(View.GONE);
				ll_no_forecast_data.setVisibility(View.VISIBLE);
			} else {
				ll_no_forecast_permission.setVisibility(View.GONE);
				ll_no_forecast_data.setVisibility(View.GONE);
				ll_forecast_disabled.setVisibility(View.GONE);
				ll_forecast_data.setVisibility(View.VISIBLE);

				// The refresh time comes from the first json entry only and is left unchanged when
				// the list is empty.
				if (forecastEntity.data.json != null && forecastEntity.data.json.size() > 0) {
					tv_forecast_last_refresh_time.setText(mContext.getResources().getString(
							R.string.home_last_refreshed_time)
							+ forecastEntity.data.json.get(0).refreshtime);
				}


				// Only the first month entry is drawn; an empty or missing month list switches to
				// the no-data panel.
				if (mForecastPosition == 0) {
					if (forecastEntity.data.json == null || forecastEntity.data.json.size() <= 0
							|| forecastEntity.data.json.get(0).month == null
							|| forecastEntity.data.json.get(0).month.size() == 0) {
						ll_forecast_data.setVisibility(View.GONE);
						ll_no_forecast_data.setVisibility(View.VISIBLE);
						ll_forecast_disabled.setVisibility(View.GONE);
						ll_no_forecast_permission.setVisibility(View.GONE);
					} else {
						HomeForecastEntity.DataBean.JsonBean.MonthBean month = forecastEntity.data.json.get(0).month.get(0);
						// mEns is read once when the fragment is created, so a later language
						// change does not switch these texts.
						tv_left_days.setText("en".equals(mEns) ? AboutDateUtils.getLeftDays() + " days left in this period" : "离本月结束还剩" + AboutDateUtils.getLeftDays() +"天");
						// A zero quota shows "0%" to avoid dividing by zero; otherwise closeds are
						// shown as a share of quotas, times 100.
						tv_completion_rate.setText(month.quotas == 0 ? "0%" : MoneyFormatUtil.addComma(String.valueOf(month.closeds*100/month.quotas)) + "%");
						// With bests at zero all rates fall back to commit 0, sign 0 and margin 1,
						// which draws the full bar.
						if (month.bests != 0) {
							commitRate = month.commits  / month.bests;
							signRate = month.closeds  / month.bests;
							// The margin rate is capped at 1: quotas 200 and bests 100 give 2,
							// which is drawn as 1.
							marginRate = month.quotas  / month.bests > 1 ? 1 : month.quotas  / month.bests;
						} else {
							commitRate = 0;
							signRate = 0;
							marginRate = 1;
						}
						forecastView.setScales(month);
						forecastView.setPercent(marginRate);
						tv_target_amount.setText(mContext.getResources().getString(R.string.home_target_amount) + " " + MoneyFormatUtil.convertToCurrencySymbol(forecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(""+ month.quotas));
						// The remaining amount is quotas minus closeds and turns negative once the
						// target is passed, e.g. quotas 100 and closeds 120 show -20.
						tv_target_amount_margin.setText("en".equals(mEns) ? MoneyFormatUtil.convertToCurrencySymbol(forecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(month.quotas - month.closeds) + " remaining" : "离目标金额还差" + MoneyFormatUtil.convertToCurrencySymbol(forecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(month.quotas - month.closeds));
						tv_signed_bill_amount.setText(MoneyFormatUtil.convertToCurrencySymbol(forecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(month.closeds));
						tv_commit_amount.setText(MoneyFormatUtil.convertToCurrencySymbol(forecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(month.commits));
						tv_ordinary_performance.setText(MoneyFormatUtil.convertToCurrencySymbol(forecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(month.bests));
					}

				} else if (mForecastPosition == 1) {
					// The no-permission panel set here stays visible when season data is present,
					// because the filled branch below does not reset visibility; empty season data
					// replaces it with the no-data panel.
					if (forecastEntity.data.versionType != null && "Essential".equals(forecastEntity.data.versionType)) {
						ll_forecast_data.setVisibility(View.GONE);
						ll_no_forecast_data.setVisibility(View.GONE);
						ll_forecast_disabled.setVisibility(View.GONE);
						ll_no_forecast_permission.setVisibility(View.VISIBLE);
					} else {
						ll_forecast_data.setVisibility(View.VISIBLE);
						ll_no_forecast_data.setVisibility(View.GONE);
						ll_forecast_disabled.setVisibility(View.GONE);
						ll_no_forecast_permission.setVisibility(View.GONE);
					}
					// Only the first season entry is drawn.
					if (forecastEntity.data.json == null || forecastEntity.data.json.size() <= 0
							|| forecastEntity.data.json.get(0).season == null || forecastEntity.data.json.get(0).season.size() <= 0) {
						ll_forecast_data.setVisibility(View.GONE);
						ll_no_forecast_data.setVisibility(View.VISIBLE);
						ll_forecast_disabled.setVisibility(View.GONE);
						ll_no_forecast_permission.setVisibility(View.GONE);
					}else {
						HomeForecastEntity.DataBean.JsonBean.SeasonBean season = forecastEntity.data.json.get(0).season.get(0);
						tv_left_days.setText("en".equals(mEns) ? AboutDateUtils.getLeftDaysOffSeason() + " days left in this period" : "离本季结束还剩" + AboutDateUtils.getLeftDaysOffSeason() +"天");
						// Same zero-quota guard as the month branch.
						tv_completion_rate.setText(season.quotas == 0 ? "0%" : MoneyFormatUtil.addComma(String.valueOf(season.closeds*100/season.quotas)) + "%");
						if (season.bests != 0) {
							commitRate = season.commits  / season.quotas;
							signRate = season.closeds  / season.quotas;
							marginRate = season.quotas  / season.bests > 1 ? 1 : season.quotas  / season.bests;
						} else {
							commitRate = 0;
							signRate = 0;
							marginRate = 1;
						}
						forecastView.setScales(season);
						forecastView.setPercent(marginRate);
						tv_target_amount.setText(mContext.getResources().getString(R.string.home_target_amount) + " " + MoneyFormatUtil.convertToCurrencySymbol(forecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(""+ season.quotas));
						tv_target_amount_margin.setText("en".equals(mEns) ? MoneyFormatUtil.convertToCurrencySymbol(forecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(season.quotas - season.closeds) + " remaining" : "离目标金额还差" + MoneyFormatUtil.convertToCurrencySymbol(forecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(season.quotas - season.closeds));
						tv_signed_bill_amount.setText(MoneyFormatUtil.convertToCurrencySymbol(forecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(season.closeds));
						tv_commit_amount.setText(MoneyFormatUtil.convertToCurrencySymbol(forecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(season.commits));
						tv_ordinary_performance.setText(MoneyFormatUtil.convertToCurrencySymbol(forecastEntity.data.currencyCode) + MoneyFormatUtil.addComma(season.bests));
					}
				}
			}
		}
	}

	/**
	 * Builds the upcoming-chances card; the adapter must be created before this call, since it is
	 * attached as it stands.
	 */
	public void addUpcomingChanceModule() {
		view = LayoutInflater.from(mContext).inflate(
				R.layout.module_chances_upcoming, null);

		lv_chances_upcoming = (ListView) view.findViewById(R.id.lv_chances_upcoming);
		tv_no_chances_upcoming = (TextView) view.findViewById(R.id.tv_no_chances_upcoming);
		tv_chances_upcoming_last_refresh_time = (TextView) view
				.findViewById(R.id.tv_chances_upcoming_last_refresh_time);
		final ImageView iv_chances_upcoming_refreshing = (ImageView) view.
				findViewById(R.id.iv_chances_upcoming_refreshing);

		lv_chances_upcoming.setAdapter(mChanceUpcomingAdapter);

		iv_chances_upcoming_refreshing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				iv_chances_upcoming_refreshing.startAnimation(animation);
				// Marks the next upcoming request as a manual refresh; nothing here resets the
				// flag.
				isUpcomingRefresh = "1";
				requestUpcomingChances();
			}
		});

		if (view != null) {
			llModuleContainer.addView(view, params);
		}
		requestUpcomingChances();
	}

	/**
	 * Builds the overdue-chances card; the adapter must exist before this call for the same
	 * reason.
	 */
	public void addOverdueChanceModule() {
		view = LayoutInflater.from(mContext).inflate(
				R.layout.module_chances_overdue, null);

		lv_chances_overdue = (ListView) view.findViewById(R.id.lv_chances_overdue);
		tv_no_chances_overdue = (TextView) view.findViewById(R.id.tv_no_chances_overdue);
		tv_chances_overdue_last_refresh_time = (TextView) view
				.findViewById(R.id.tv_chances_overdue_last_refresh_time);
		final ImageView iv_chances_overdue_refreshing = (ImageView) view.
				findViewById(R.id.iv_chances_overdue_refreshing);

		lv_chances_overdue.setAdapter(mChanceOverdueAdapter);

		iv_chances_overdue_refreshing.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				iv_chances_overdue_refreshing.startAnimation(animation);
				// Marks the next overdue request as a manual refresh.
				isOverdueRefresh = "1";
				requestOverdueChances();
			}
		});

		if (view != null) {
			llModuleContainer.addView(view, params);
		}
		requestOverdueChances();
	}
	//----------------------首页新闻begin----------------------------/
	private LinearLayout moreLayout,newsbody;
	private TextView NoDataTv;
	private TextView newsTitle, newsName, newsDate, newsContent;
	private ImageView newsImage;//正文图片
	private ImageView moreImage;//更多图片
	private String newsLink;//新闻链接地址；
	/**
	 * Starts as an ArrayList, which is what allows the Serializable cast when it is put into the
	 * NEWS extra.
	 */
	private List<newsBueainfoListBean.newsBean> lists = new ArrayList<>();

	/**
	 * Builds the news card: the more icon opens the full list and tapping the body opens the
	 * current article.
	 */
	public void addNewsModule() {
		view = LayoutInflater.from(mContext).inflate(R.layout.home_news,
				null);
		//加载类控件Id
		moreLayout = (LinearLayout) view.findViewById(R.id.home_news_more_layout);
		newsbody = (LinearLayout) view.findViewById(R.id.beauinfo_news_layout);
		NoDataTv = (TextView) view.findViewById(R.id.home_news_no_data);

		newsTitle = (TextView) view.findViewById(R.id.beauinfo_news_title);
		newsName = (TextView) view.findViewById(R.id.beauinfo_news_kehu_name);
		newsDate = (TextView) view.findViewById(R.id.beauinfo_news_formdate);
		newsContent = (TextView) view.findViewById(R.id.beauinfo_news_content);

		newsImage = (ImageView) view.findViewById(R.id.beauinfo_news_img);
		moreImage = (ImageView) view.findViewById(R.id.home_news_more_image);//显示更多新闻按钮图

		moreImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				//封装一个集合将集合传给下一个跳转
				Intent i = new Intent(mContext, NewsListActivity.class);
				// The list as it stands at tap time is sent; an empty list is still passed.
				i.putExtra("NEWS", (Serializable) lists);
				startActivity(i);
			}
		});
		newsbody.setOnClickListener( new View.OnClickListener (){
			@Override
			public void onClick(View view) {
				// The link reaches WebActivtiy through the static AppContext.urlString, not an
				// intent extra, so it is whatever newsLink holds at the moment of the tap.
				AppContext.urlString =newsLink;
				Intent intent = new Intent(mContext, WebActivtiy.class);
				startActivity(intent);
			}});


		if (view != null) {
			llModuleContainer.addView(view, params);
		}
		requestNews();
	}
}
