/*
 * Builds a combined bar-and-line chart from two numeric series sharing one list of category
 * labels. showDoubleCombindChart truncates the three lists to position and shows a no-data message
 * when either series ends up empty. Otherwise it loads the line and bar data into the CombinedData
 * held by the manager, binds it, and then configures interaction, marker, legend, X axis and both
 * Y axes. The chart and CombinedData come from the constructor and are reused, so each call
 * replaces the series and settings left by the last one.
 */
package com.lorviro.mpchart.util;

import android.annotation.SuppressLint;

import androidx.core.content.ContextCompat;

import com.lorviro.mpchart.view.NewMarkerView;
import com.lorviro.mpchart.view.StringAxisValueFormatter2;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.NumberUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class ComChartManager2 {

	private CombinedChart mCombinedChart;//组合图对象
	private CombinedData mCombinedData;//组合图数据

	public ComChartManager2(CombinedChart mCombinedChart, CombinedData mCombinedData) {
		this.mCombinedChart = mCombinedChart;
		this.mCombinedData = mCombinedData;
	}

	//返回线
	public LineData getLineData(List<Float> list_bar, List<String> listTitle, String isNumTypeRight) {
		LineData  mLineData = new LineData();
		List<Entry> lineEntries = new ArrayList<Entry>();
		for (int i = 0; i < list_bar.size(); i++) {
			if (list_bar.get(i) == null) { //过滤空数据
				// A null anywhere returns the LineData with no data set, discarding entries
				// already collected, so a single gap removes the whole line.
				return mLineData;
			}else{
				Entry entry = new Entry(i, list_bar.get(i));
				lineEntries.add(entry);
			}
		}
		// The line is named by the second title and is created only when at least two titles
		// exist.
		if(!ListUtils.isEmpty(listTitle) && listTitle.size() >=2) {
			LineDataSet lineDataSet = new LineDataSet(lineEntries, listTitle.get(1));// 折线名字
			// Together with getBarData, "true" puts both series on the left axis, "false" both on
			// the right, and any other value, null included, puts bars left and the line right.
			if("true".equals(isNumTypeRight)){
				lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
			}else if("false".equals(isNumTypeRight)){
				lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
			}else{
				lineDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
			}
			lineDataSet.setColor(MPChartHelper.ALL_COLORS[1]);
			lineDataSet.setCircleColor(MPChartHelper.ALL_COLORS[1]);
			lineDataSet.setCircleRadius(3f);
			lineDataSet.setLineWidth(2f);
			lineDataSet.setValueTextSize(12);
			lineDataSet.setValueFormatter(new IValueFormatter() {
				@Override
				public String getFormattedValue(float v, Entry entry, int i, ViewPortHandler viewPortHandler) {
					// Labels truncate to whole numbers, so 7.9 shows 7, though
					// setDrawValues(false) below hides values for every set in this LineData.
					return "" + ((int) v);
				}
			});
			mLineData.addDataSet(lineDataSet);
			mLineData.setDrawValues(false);
		}
		return mLineData;
	}

	//初始化组合图对象
	public void initBarChart() {
		// Value placement is set false here and true at the end, so bars finish with values above
		// them; this runs after the data is bound, so the 2 second X animation plays over the new
		// series.
		mCombinedChart.setDrawBarShadow(false);
		mCombinedChart.setDrawValueAboveBar(false);
		mCombinedChart.getDescription().setEnabled(false);

		mCombinedChart.setTouchEnabled(true); // 设置是否可以触摸
		mCombinedChart.setDragDecelerationFrictionCoef(0.9f);// 拖拽减速摩擦系，取值范围［0 1 ］
		mCombinedChart.setDragEnabled(true);// 设置是否可以拖拽
		mCombinedChart.setDoubleTapToZoomEnabled(false);
		mCombinedChart.setScaleEnabled(true);//设置是否可以缩放
		mCombinedChart.setScaleXEnabled(true);  //仅仅设置宽轴可以缩放
		mCombinedChart.setScaleYEnabled(false);  //仅仅设置高轴可以缩放

		mCombinedChart.setDrawGridBackground(false); // 设置背景
		//高亮
		mCombinedChart.setHighlightPerDragEnabled(true);//设置是否可以通过拖拽来高亮指定的值
		mCombinedChart.setPinchZoom(false); //设置x轴和y轴能否同时缩放。默认是否
		mCombinedChart.setTouchEnabled(true);//设置是否可以触摸

		mCombinedChart.getDescription().setEnabled(false);// 设置描述
		mCombinedChart.setDrawGridBackground(false);
		mCombinedChart.animateX(2000);//立即执行的动画
		mCombinedChart.setExtraBottomOffset(36f);
		mCombinedChart.setExtraTopOffset(5f);
		//显示值在顶部
		mCombinedChart.setDrawValueAboveBar(true);
	}

	/**
	 * 设置暂无数据
	 */
	public static void setNoDataText(CombinedChart mChartCom) {
		// Clearing drops the bound data so the chart draws the no-data message instead of stale
		// series.
		mChartCom.clear();
		mChartCom.notifyDataSetChanged();
		mChartCom.setNoDataText("暂无仪表板数据");
		mChartCom.invalidate();
	}

	private void setChartLegend(boolean isLegend) {
		Legend mLegend = mCombinedChart.getLegend();
		mLegend.setEnabled(isLegend);
		mLegend.setForm(Legend.LegendForm.SQUARE);
		mLegend.setTextSize(11f);
		mLegend.setWordWrapEnabled(true);
		// 显示位置 左下方
		mLegend.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
		mLegend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
		// 是否绘制在图表里面
		mLegend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
		mLegend.setDrawInside(false);
	}

	/**
	 * Returns datas unchanged when null, empty or no longer than count, otherwise a subList view
	 * of its first count items.
	 */
	public static <T> List<T> setChartDataList(int count, List<T> datas) {
		if (datas != null && datas.size() > 0) {
			if (datas.size() <= count) {
				return datas;
			} else {
				return datas.subList(0, count);
			}
		}
		return datas;
	}

	//返回柱形数据
	public BarData getBarData(List<Float> list_bar, List<String> listTitle,String isNumTypeRight) {
		BarData mBarData = new BarData();
		List<BarEntry> barEntries = new ArrayList<BarEntry>();
		for (int i = 0; i < list_bar.size(); i++) {
			// Same null rule as getLineData: one null yields BarData without a data set. Bars are
			// named by the first title.
			if (list_bar.get(i) == null) { //过滤空数据
				return mBarData;
			}else{
				BarEntry entry = new BarEntry(i, list_bar.get(i));
				barEntries.add(entry);
			}
		}
		if(!ListUtils.isEmpty(listTitle)) {
			BarDataSet barDataSet = new BarDataSet(barEntries, listTitle.get(0));
			if("true".equals(isNumTypeRight)){
				barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
			}else if("false".equals(isNumTypeRight)){
				barDataSet.setAxisDependency(YAxis.AxisDependency.RIGHT);
			}else{
				barDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);//默认设置第一个为，设置柱形统计依赖于左边Y轴
			}
			barDataSet.setColors(new int[]{MPChartHelper.ALL_COLORS[0]});
			barDataSet.setValueTextSize(12f);
			barDataSet.setValueTextColor(MPChartHelper.ALL_COLORS[0]);
			barDataSet.setHighlightEnabled(true);
			barDataSet.setValueFormatter(new IValueFormatter() {
				@Override
				public String getFormattedValue(float v, Entry entry, int i, ViewPortHandler viewPortHandler) {
					return "" + ((int) v);
				}
			});
			mBarData.addDataSet(barDataSet);
		}
		// These apply even when no data set was added; width 0.6 in x units leaves a 0.4 gap
		// between neighbouring bars.
		mBarData.setDrawValues(false);
		mBarData.setBarWidth(0.6f);
		return mBarData;
	}

	public void showDoubleCombindChart(ArrayList<String> widthValueList,
									   ArrayList<Float> barValues, ArrayList<Float> lineValue, int position, List<String> listTitle, String isNumTypeRight){
		// The copy constructors need non-null lists; a position of 0 empties both series and shows
		// the no-data text. The three lists share one cut-off but may still differ in length.
		final ArrayList<String> dateList = new ArrayList<>(setChartDataList(position, widthValueList));
		final ArrayList<Float> barValue = new ArrayList<>(setChartDataList(position, barValues));
		final ArrayList<Float> lineValues = new ArrayList<>(setChartDataList(position, lineValue));
		if (ListUtils.isEmpty(barValue) || ListUtils.isEmpty(lineValues)) {
			setNoDataText(mCombinedChart);
			return;
		}
		//显示数据到
		mCombinedData.setData(getLineData(lineValues, listTitle, isNumTypeRight));
		//显示数据画图
		mCombinedData.setData(getBarData(barValue, listTitle, isNumTypeRight));
		//绑定数据
		mCombinedChart.setData(mCombinedData);
		// Read after both setData calls so the bound covers both series; adding 0.5 mirrors the
		// -0.5 minimum, so five values at x 0 to 4 give an axis from -0.5 to 4.5 with no bar
		// clipped.
		mCombinedChart.getXAxis().setAxisMaximum(mCombinedData.getXMax() + 0.5f);
		//初始化组合图
		initBarChart();
		//初始化标记
		initMarkerView(dateList);
		//设置有提示
		setChartLegend(true);
		//设置X轴
		setChartXAxis(dateList);
		//设置左边Y轴
		setChartYAxisLeft();
		//设置右边Y轴
		setChartYAxisRight();
		mCombinedChart.invalidate();
	}

	/**
	 * 设置 X 轴
	 *
	 * @param dateList
	 */
	private void setChartXAxis(List<String> dateList) {
		StringAxisValueFormatter2 xAxisFormatter = new StringAxisValueFormatter2(dateList);
		XAxis xAxis = mCombinedChart.getXAxis();
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setDrawAxisLine(false);// 不显示轴
		xAxis.setDrawGridLines(false);// 表格中横线
		xAxis.setGridLineWidth(1f); // 网格线宽度
		xAxis.setGranularityEnabled(true);
		xAxis.setGranularity(1f); // 数字间隔
		xAxis.setAxisMinimum(-0.5f);
		xAxis.setCenterAxisLabels(false); // 文字居中
		xAxis.setValueFormatter(xAxisFormatter);
		xAxis.setAxisLineColor(ContextCompat.getColor(AppContext.getInstance(), R.color.dash_x_line));
		xAxis.setTextSize(10);
		// 设置X轴显示数量
		int xLabelCount = 10;
		// Ten is a target rather than a forced count because the second argument is false;
		// granularity 1 keeps labels on whole indexes.
		xAxis.setLabelCount(xLabelCount, false);
	}

	/**
	 * 设置 Y 轴
	 */
	private void setChartYAxisRight() {
		// The right axis gets only grid lines and the integer formatter; its minimum, colors and
		// line settings are left as they were.
		YAxis rightAxis = mCombinedChart.getAxisRight();
		rightAxis.setDrawGridLines(true);//设置为true才会有横向的网格线
		rightAxis.setValueFormatter(new IAxisValueFormatter() {
			@Override
			public String getFormattedValue(float value, AxisBase axis) {
				// The value goes through its string form into BigDecimal, and toBigInteger
				// truncates toward zero, so 12.7 becomes "12" and -3.9 becomes "-3" before
				// NumberUtils.getTwoNum formats it.
				BigDecimal b = new BigDecimal("" + value);
				String price = b.toBigInteger().toString();
				return NumberUtils.getTwoNum(price);
			}
		});
		mCombinedChart.invalidate();
	}

	/**
	 * 设置 Y 轴
	 */
	private void setChartYAxisLeft() {
		YAxis leftAxis = mCombinedChart.getAxisLeft();
		leftAxis.setDrawGridLines(true);//设置为true才会有横向的网格线
		leftAxis.setGridColor(ContextCompat.getColor(AppContext.getInstance(), R.color.dash_grid_line));//横线的颜色，网格线颜色
		leftAxis.setGridLineWidth(1f);//横向网格线宽度
		// A fixed 0 minimum with 15 percent headroom keeps bars anchored at the baseline with
		// space above the tallest.
		leftAxis.setAxisMinimum(0f);
		leftAxis.setSpaceTop(15f);
		leftAxis.setEnabled(true);// 显示左侧Y轴

		leftAxis.setValueFormatter(new IAxisValueFormatter() {
			@Override
			public String getFormattedValue(float value, AxisBase axis) {
				BigDecimal b = new BigDecimal("" + value);
				String price = b.toBigInteger().toString();
				return NumberUtils.getTwoNum(price);
			}
		});

		leftAxis.setAxisLineColor(ContextCompat.getColor(AppContext.getInstance(), R.color.dash_y_line));
		leftAxis.setAxisLineWidth(1f);
		leftAxis.setDrawAxisLine(true);//绘制轴线
		leftAxis.setTextSize(10);
		mCombinedChart.invalidate();
	}

	private void initMarkerView(List<String> dateList) {
		final NewMarkerView myMarkView = new NewMarkerView(AppContext.getInstance(),
				R.layout.custom_marker_view_layout, dateList, true);
		// 给图表设置markerView
		myMarkView.setCallBack(new NewMarkerView.CallBack() {
			@SuppressLint("SetTextI18n")
			@Override
			public void onCallBack(float xIndex, String date, String text) {
				// Only negative indexes are rejected; numeric text passes through BigDecimal so
				// 1.5E7 shows as 15000000, and text it cannot parse is shown as received.
				int index = (int) xIndex;
				if (index < 0 ) return;
				try {
					BigDecimal tempData = new BigDecimal(text);
					myMarkView.getTvContent().setText(date + ":\n" + tempData.toPlainString());
				} catch (Exception ex) {
					myMarkView.getTvContent().setText(date + ":\n" + text);
				}
			}
		});
		myMarkView.setChartView(mCombinedChart); // For bounds control
		mCombinedChart.setMarker(myMarkView); // Set the marker to the chart
	}

	//设置标题
	public void setDescription(String title){
		Description description = new Description();
		description.setText(title);
		// initBarChart disables the current description, so a title set before
		// showDoubleCombindChart is hidden, while one set afterwards stays visible because a new
		// Description is enabled by default.
		mCombinedChart.setDescription(description);
		mCombinedChart.invalidate();
	}
}
