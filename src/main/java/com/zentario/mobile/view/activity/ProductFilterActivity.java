/*
 * Builds a product filter screen from a server field list and returns the chosen conditions to the
 * caller as JSON. init starts the field-list request, fills the period chip names and renders; the
 * response then renders the fields in "initialize" mode. initView inflates one section per field
 * according to its schemefieldType code and writes each choice straight back into that field's
 * OptionListBean (positionSelect, shuruzhi, min, max, checkBos, listDx). The confirm tap reads
 * those beans back into FilterSelectBean entries. listTime and personSelects are single lists
 * shared by all sections of their kind, and callers empty llContainer before calling initView
 * again.
 */
package com.zentario.mobile.view.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.FilterBean;
import com.zentario.mobile.bean.FilterSelectBean;
import com.zentario.mobile.bean.ProductFilterBean;
import com.zentario.mobile.bean.RecordTypeBean;
import com.zentario.mobile.bean.SelectAllBean;
import com.zentario.mobile.bean.SelectValueBean;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.util.DataPeriodUtil;
import com.zentario.mobile.util.DefaultItemDecoration;
import com.zentario.mobile.util.DisplayUtil;
import com.zentario.mobile.util.toast.ToastCompat;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the title-bar listener so the bar's left and right taps arrive at onClickLeft and
 * onClickRight.
 */
public class ProductFilterActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener{

    /**
     * The five views below are assigned directly by ProductFilterActivity$$ViewBinder in the same
     * package, so they must stay non-private.
     */
    @Bind(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @Bind(R.id.llContainer)
    LinearLayout llContainer;
    @Bind(R.id.tvAdd)
    TextView tvAdd;
    @Bind(R.id.tvClear)
    TextView tvClear;
    @Bind(R.id.tvSure)
    TextView tvSure;
    /**
     * Chip models for the nine period choices, built once by initDatas from the time array. One
     * list instance backs the adapter of every date-type section and is reset in place by the
     * clear and initialize modes.
     */
    private List<FilterBean> listTime = new ArrayList<>();
    /**
     * The order here fixes what each chip position does. The click handler in initView maps
     * positions 0 to 7 to DataPeriodUtil ranges and position 8 to the custom picker row.
     * "initialize" picks position 7, which is also the entry that initDatas marks.
     */
    private int[] time = {R.string.call_log_time_yestoday,R.string.schedule_today,R.string.home_briefing_last_week,
            R.string.home_briefing_this_week,R.string.home_briefing_last_month,R.string.home_briefing_this_month,
            R.string.quarter,R.string.manger_year,R.string.customize};
    /**
     * Fields currently rendered. initView writes user choices into these beans, and the confirm
     * tap reads them back from here.
     */
    private List<ProductFilterBean.OptionListBean> listProductFilterBeans = new ArrayList<>();
    /**
     * Full option list from the server. It is passed with the rendered list to
     * AddRemoveFilterActivity so fields can be added or removed.
     */
    private List<ProductFilterBean.OptionListBean> listProductFilterAllBeans = new ArrayList<>();
    /**
     * People picked for Y and MR sections, with a placeholder whose name is empty as the last
     * entry. The placeholder is re-added after clear and after each request-4 result.
     */
    private List<SelectAllBean.DataListBean> personSelects = new ArrayList<>();
    /**
     * Rebuilt on each confirm tap and serialized into the result intent.
     */
    private List<FilterSelectBean> listSelect = new ArrayList<>();
    /**
     * Holds the most recently built date picker; initTimePicker replaces it on every tap of a
     * start or end box.
     */
    private TimePickerView pvTime;
    /**
     * Adapter of the most recently built Y or MR section; onActivityResult refreshes it after
     * people are picked.
     */
    private CommonAdapter<SelectAllBean.DataListBean> adapterPerson;
    private CallLogLoadingDialog dialogLoading;
    @Override
    public int getLayoutId() {
        return R.layout.acticity_product_filter;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Created before getFilterData, which shows it straight away.
        dialogLoading = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
        headerbar.setOnTitleBarClickListener(this);
        // The field request is asynchronous, so the initView call below runs over the still-empty
        // list and adds nothing. initDatas fills listTime before any response can render the date
        // sections that index into it.
        getFilterData();
        initDatas();
        initView(listProductFilterBeans,"");
    }

    /**
     * Loads the default and full field lists. A null body or an unsuccessful result closes the
     * screen. On a network failure the error is shown and the screen closes.
     */
    private void getFilterData() {
        dialogLoading.show();
        dialogLoading.settext(getResources().getString(R.string.loading));
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(),
                getJson());
        // Retrofit's enqueue runs the request in the background and delivers these callbacks on
        // the Android main thread, so views can be touched inside them.
        CCData.INSTANCE.getCCWSService().getFieldList(body).enqueue(new Callback<JsonObject<ProductFilterBean>>() {
            @Override
            public void onResponse(Call<JsonObject<ProductFilterBean>> call, Response<JsonObject<ProductFilterBean>> response) {
                // Dismissed first so every outcome below, including the early finish, leaves no
                // dialog on screen.
                dialogLoading.dismiss();
                if (response.body() == null) {
                    finish();
                    return;
                }
                if (response.body().isSuccess()){
                    ProductFilterBean productFilterBean = response.body().getData();
                    // The lists are replaced only when the data's string form is non-empty. The
                    // shown list comes from defaultList and the full list from optionList.
                    if (!TextUtils.isEmpty(productFilterBean.toString())){
                        listProductFilterBeans.clear();
                        listProductFilterBeans.addAll(productFilterBean.getDefaultList());
                        listProductFilterAllBeans.clear();
                        listProductFilterAllBeans.addAll(productFilterBean.getOptionList());
                        // The container is still empty at this point because init's first initView
                        // ran over an empty list, so the fields can be appended without
                        // removeAllViews.
                        initView(listProductFilterBeans,"initialize");
                    }
                }else {
                    // The server's message from getReturnInfo is shown before the screen closes.
                    ToastCompat.makeText(response.body().getReturnInfo()).show();
                    finish();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<ProductFilterBean>> call, Throwable t) {
                dialogLoading.dismiss();
                ToastCompat.makeText(getString(R.string.jiekouqingqiushibai)).show();
                finish();
            }
        });
    }
    /**
     * Builds the field-list request body: a fixed objid plus use set to filter. It returns an
     * empty string if the JSON library rejects a put, and that empty string is then sent as the
     * body.
     */
    private String getJson() {
        JSONObject p = new JSONObject();
        try {
            p.put("objid", "201100000006339JMl6w");
            p.put("use", "filter");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return p.toString();
    }
    /**
     * Turns each string resource in time into a FilterBean and marks only the one whose resolved
     * text equals manger_year. Because it compares resolved strings, the mark lands on position 7
     * with time ordered as declared.
     */
    private void initDatas() {
        for (int i = 0; i < time.length; i++) {
            FilterBean filterBean = new FilterBean();
            filterBean.setName(getString(time[i]));
            if (TextUtils.equals(getString(R.string.manger_year),getString(time[i]))){
                filterBean.setSelect(true);
            }else {
                filterBean.setSelect(false);
            }
            listTime.add(filterBean);
        }
    }

    /**
     * Appends one section to llContainer for each field in list, choosing the layout by
     * schemefieldType; codes outside the handled sets get no view. type sets how stored state is
     * treated: "clear" resets each field's choice, "initialize" applies defaults, and any other
     * value, such as "", redraws from what the beans already hold. Listeners reach their field
     * through list.get(index), so list must keep its order while these sections are on screen.
     */
    private void initView(List<ProductFilterBean.OptionListBean> list,String type) {
        for (int i = 0; i < list.size(); i++) {
            // copy of the loop index for use in the listeners and callbacks below
            int index = i;
            View view = null;
            TextView tvName = null;
            // Three fixed chips: position 0 no_value, position 1 valuable and position 2
            // value_input, the last of which reveals the etShuru box. positionSelect 3 stands for
            // no chip chosen, and the confirm tap reads positions 0 to 2 for this group.
            if (list.get(i).getSchemefieldType().equals("V") || list.get(i).getSchemefieldType().equals("S")
            || list.get(i).getSchemefieldType().equals("X") || list.get(i).getSchemefieldType().equals("J")){
                List<SelectValueBean> listSelectValueBean = new ArrayList<>();
                SelectValueBean selectValueBean = new SelectValueBean();
                selectValueBean.setCodevalue(getString(R.string.no_value));
                listSelectValueBean.add(selectValueBean);
                selectValueBean = new SelectValueBean();
                selectValueBean.setCodevalue(getString(R.string.valuable));
                listSelectValueBean.add(selectValueBean);
                selectValueBean = new SelectValueBean();
                selectValueBean.setCodevalue(getString(R.string.value_input));
                listSelectValueBean.add(selectValueBean);
                view = LayoutInflater.from(mContext).inflate(R.layout.filter_num_text, null);
                tvName = view.findViewById(R.id.tvName);
                RecyclerView rvList = view.findViewById(R.id.rvList);
                EditText etShuru = view.findViewById(R.id.etShuru);
                TextView tvEmpty = view.findViewById(R.id.tvEmpty);
                // clear sets positionSelect to 3 and blanks the typed value, so no chip is marked
                // and the confirm tap adds nothing for this field.
                if (TextUtils.equals("clear",type)){
                    list.get(i).setPositionSelect(3);
                    for (int j = 0; j < listSelectValueBean.size(); j++) {
                        listSelectValueBean.get(j).setSelect(false);
                    }
                    list.get(i).setShuruzhi("");
                }else if (TextUtils.equals("initialize",type)){
                    for (int j = 0; j < listSelectValueBean.size(); j++) {
                        if (j == 1){
                            list.get(i).setPositionSelect(j);
                            listSelectValueBean.get(j).setSelect(true);
                        }else {
                            listSelectValueBean.get(j).setSelect(false);
                        }
                    }
                    list.get(i).setShuruzhi("");
                }else {
                    // Plain mode re-marks the stored chip. Value 3 is skipped because only indexes
                    // 0 to 2 exist.
                    int select = list.get(i).getPositionSelect();
                    if (select != 3){
                        listSelectValueBean.get(select).setSelect(true);
                    }
                }
                // This chip list is built locally and holds three entries, so the empty notice is
                // hidden.
                tvEmpty.setVisibility(View.GONE);
                CommonAdapter adapter = new CommonAdapter<SelectValueBean>(this, R.layout.item_filter,listSelectValueBean) {
                    @Override
                    protected void convert(ViewHolder holder, final  SelectValueBean dataBean, int position) {
                        LinearLayout llParent = holder.getConvertView().findViewById(R.id.llParent);
                        TextView tvNames = holder.getConvertView().findViewById(R.id.tvNames);
                        tvNames.setText(dataBean.getCodevalue());
                        if (dataBean.isSelect()) {
                            tvNames.setTextColor(getResources().getColor(R.color.color_2D6CFC));
                            llParent.setBackgroundResource(R.drawable.solid_corner4_f3f7ff);
                        } else {
                            tvNames.setTextColor(getResources().getColor(R.color.color_080707));
                            llParent.setBackgroundResource(R.drawable.solid_corner4_f5f5f5);
                        }
                    }
                };
                // Works as single choice: a tap on the already marked chip does nothing, so a chip
                // cannot be unmarked by tapping it again. Otherwise only the tapped chip stays
                // marked and its position is stored. Tapping value_input, position 2 and the last
                // chip, clears shuruzhi and shows etShuru; the other two store the chip's text and
                // hide the box.
                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        boolean isSelect = listSelectValueBean.get(position).isSelect();
                        if (!isSelect) {
                            for (int j = 0; j < listSelectValueBean.size(); j++) {
                                listSelectValueBean.get(j).setSelect(false);
                            }
                            listSelectValueBean.get(position).setSelect(true);
                            list.get(index).setPositionSelect(position);
                            list.get(index).setShuruzhi(listSelectValueBean.get(position).codevalue);
                            adapter.notifyDataSetChanged();
                            if (position == listSelectValueBean.size()-1){
                                list.get(index).setShuruzhi("");
                                etShuru.setVisibility(View.VISIBLE);
                            }else {
                                list.get(index).setShuruzhi(listSelectValueBean.get(position).codevalue);
                                etShuru.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                // Each change copies the whole box text into shuruzhi. The confirm tap sends that
                // text with op e when position 2 is chosen and the text is non-empty.
                etShuru.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        list.get(index).setShuruzhi(s.toString());
                    }
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                    @Override
                    public void afterTextChanged(Editable s) { }
                });
                // Two 8 dp decorations space the grid cells horizontally and vertically; the other
                // chip sections repeat this setup.
                rvList.addItemDecoration(DefaultItemDecoration.createHorizontal(this,
                        0, DisplayUtil.dip2px(this, 8)));
                rvList.addItemDecoration(DefaultItemDecoration.createVertical(this,
                        0, DisplayUtil.dip2px(this, 8)));
                // Three columns, so the three fixed chips sit on one row.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
                rvList.setLayoutManager(gridLayoutManager);
                rvList.setAdapter(adapter);
            }else if (list.get(i).getSchemefieldType().equals("C") || list.get(i).getSchemefieldType().equals("N")
                    || list.get(i).getSchemefieldType().equals("P")|| list.get(i).getSchemefieldType().equals("c")){
                if (TextUtils.equals("clear",type)){
                    list.get(i).setMin("");
                    list.get(i).setMax("");
                }
                view = LayoutInflater.from(mContext).inflate(R.layout.filter_cumulative_summary, null);
                tvName = view.findViewById(R.id.tvName);
                EditText etMin = view.findViewById(R.id.etMin);
                EditText etMax = view.findViewById(R.id.etMax);
                // The text is set before the watchers are attached, so restoring stored values
                // does not feed back into the bean through onTextChanged.
                etMin.setText(list.get(i).getMin());
                etMax.setText(list.get(i).getMax());
                etMin.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        list.get(index).setMin(s.toString());
                    }
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                    @Override
                    public void afterTextChanged(Editable s) { }
                });
                etMax.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        list.get(index).setMax(s.toString());
                    }
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
                    @Override
                    public void afterTextChanged(Editable s) { }
                });
            }else if (list.get(i).getSchemefieldType().equals("B")){
                // Checkbox section drawn as an image: personchone when checkBos is true and
                // personchtwo when it is false. Both clear and initialize reset it to false, while
                // plain mode keeps the stored value.
                view = LayoutInflater.from(mContext).inflate(R.layout.filter_checkbox, null);
                tvName = view.findViewById(R.id.tvName);
                ImageView checkbox = view.findViewById(R.id.checkbox);
                if (TextUtils.equals("clear",type) || TextUtils.equals("initialize",type)){
                    list.get(i).setCheckBos(false);
                }
                if (list.get(i).getCheckBos()) {
                    checkbox.setImageResource(R.drawable.personchone);
                } else {
                    checkbox.setImageResource(R.drawable.personchtwo);
                }
                // Each tap flips checkBos and redraws the image. Only a true value produces a
                // condition, sent as op e with val "true".
                checkbox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        list.get(index).setCheckBos(!list.get(index).getCheckBos());
                        if (list.get(index).getCheckBos()) {
                            checkbox.setImageResource(R.drawable.personchone);
                        } else {
                            checkbox.setImageResource(R.drawable.personchtwo);
                        }
                    }
                });
            }else if (list.get(i).getSchemefieldType().equals("D") || list.get(i).getSchemefieldType().equals("F")
                    || list.get(i).getSchemefieldType().equals("T")){
                // Period section: the shared grid of nine period chips plus llChoose, which holds
                // start and end boxes for a custom range. min and max hold the range strings that
                // the confirm tap sends.
                view = LayoutInflater.from(mContext).inflate(R.layout.filter_creation_time, null);
                tvName = view.findViewById(R.id.tvName);
                RecyclerView rvList = view.findViewById(R.id.rvList);
                LinearLayout llChoose = view.findViewById(R.id.llChoose);
                TextView etTimeStart = view.findViewById(R.id.etTimeStart);
                TextView etTimeEnd = view.findViewById(R.id.etTimeEnd);
                // clear unmarks every period chip and blanks min and max, so the field adds
                // nothing on confirm.
                if (TextUtils.equals("clear",type)){
                    for (int j = 0; j < listTime.size(); j++) {
                        listTime.get(j).setSelect(false);
                        list.get(i).setMin("");
                        list.get(i).setMax("");
                    }
                }else if (TextUtils.equals("initialize",type)){
                    // initialize selects position 7 and spans the year from
                    // DataPeriodUtil.getBeginDayOfYear(): for a returned value Y, min is Y-01-01
                    // 00:00:00 and max is Y-12-31 23:59:59.
                    list.get(i).setPositionSelect(7);
                    for (int j = 0; j < listTime.size(); j++) {
                        if (j == 7){
                            listTime.get(j).setSelect(true);
                            list.get(i).setMin(DataPeriodUtil.getBeginDayOfYear()+"-01-01 00:00:00");
                            list.get(i).setMax(DataPeriodUtil.getBeginDayOfYear()+"-12-31 23:59:59");
                        }else {
                            listTime.get(j).setSelect(false);
                        }
                    }
                }else {
                    // Plain mode marks the stored position, so positionSelect must be 0 to 8, an
                    // index into listTime.
                    listTime.get(list.get(i).getPositionSelect()).setSelect(true);
                }
                CommonAdapter adapter = new CommonAdapter<FilterBean>(this, R.layout.item_filter,listTime) {
                    @Override
                    protected void convert(ViewHolder holder, FilterBean dataBean, int position) {
                        LinearLayout llParent = holder.getConvertView().findViewById(R.id.llParent);
                        TextView tvNames = holder.getConvertView().findViewById(R.id.tvNames);
                        tvNames.setText(dataBean.getName());
                        if (dataBean.isSelect()) {
                            tvNames.setTextColor(getResources().getColor(R.color.color_2D6CFC));
                            llParent.setBackgroundResource(R.drawable.solid_corner4_f3f7ff);
                        } else {
                            tvNames.setTextColor(getResources().getColor(R.color.color_080707));
                            llParent.setBackgroundResource(R.drawable.solid_corner4_f5f5f5);
                        }

                    }
                };
                // Single choice, as in the V group: tapping the marked chip does nothing. A new
                // choice stores its position, re-marks the grid and sets min and max. Positions 0
                // to 7 also hide llChoose.
                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                        boolean isSelect = listTime.get(position).isSelect();
                        if (!isSelect){
                            list.get(index).setPositionSelect(position);
                            for (int j = 0; j < listTime.size(); j++) {
                                listTime.get(j).setSelect(false);
                            }
                            listTime.get(position).setSelect(true);
                            adapter.notifyDataSetChanged();
                            // Positions 0 to 6 append the clock part directly to the date strings
                            // from DataPeriodUtil, with no separator added here. For example,
                            // position 1 gives today's string followed by 00:00:00 as min and the
                            // same string followed by 23:59:59 as max.
                            if (position == 0){
                                llChoose.setVisibility(View.GONE);
                                String startDateTime = DataPeriodUtil.getYesterdayTime();
                                list.get(index).setMin(startDateTime + "00:00:00");
                                list.get(index).setMax(startDateTime + "23:59:59");
                            }else if (position == 1){
                                llChoose.setVisibility(View.GONE);
                                String startDateTime = DataPeriodUtil.getTodayTime();
                                list.get(index).setMin(startDateTime + "00:00:00");
                                list.get(index).setMax(startDateTime + "23:59:59");
                            }else if (position == 2){
                                llChoose.setVisibility(View.GONE);
                                // The week, month and quarter helpers return a map whose startDate
                                // and endDate keys give the two ends of the range.
                                Map<String,String> map = DataPeriodUtil.getLastWeek();
                                String startDateTime = map.get("startDate");
                                String endDateTime =  map.get("endDate");
                                list.get(index).setMin(startDateTime + "00:00:00");
                                list.get(index).setMax(endDateTime + "23:59:59");
                            }else if (position == 3){
                                llChoose.setVisibility(View.GONE);
                                Map<String,String> map = DataPeriodUtil.getNowWeek();
                                String startDateTime = map.get("startDate");
                                String endDateTime =  map.get("endDate");
                                list.get(index).setMin(startDateTime + "00:00:00");
                                list.get(index).setMax(endDateTime + "23:59:59");
                            }else if (position == 4){
                                llChoose.setVisibility(View.GONE);
                                // This helper is called inside a try. If it throws, min and max
                                // keep their previous values even though the chip is already
                                // marked.
                                try {
                                    Map<String,String> map = DataPeriodUtil.getLastMonthTime();
                                    String startDateTime = map.get("startDate");
                                    String endDateTime =  map.get("endDate");
                                    list.get(index).setMin(startDateTime + "00:00:00");
                                    list.get(index).setMax(endDateTime + "23:59:59");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }else if (position == 5){
                                llChoose.setVisibility(View.GONE);
                                Map<String,String> map = DataPeriodUtil.getMonthTime();
                                String startDateTime = map.get("startDate");
                                String endDateTime =  map.get("endDate");
                                list.get(index).setMin(startDateTime + "00:00:00");
                                list.get(index).setMax(endDateTime + "23:59:59");
                            }else if (position == 6){
                                llChoose.setVisibility(View.GONE);
                                try {
                                    Map<String,String> map = DataPeriodUtil.getCurrentQuarter();
                                    String startDateTime = map.get("startDate");
                                    String endDateTime =  map.get("endDate");
                                    list.get(index).setMin(startDateTime + "00:00:00");
                                    list.get(index).setMax(endDateTime + "23:59:59");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }else if (position == 7){
                                llChoose.setVisibility(View.GONE);
                                // Year range from getNowYear: for a returned year Y, the range
                                // runs from Y-01-01 00:00:00 to Y-12-31 23:59:59.
                                int noeYear = DataPeriodUtil.getNowYear();
                                list.get(index).setMin(noeYear + "-01-01 00:00:00");
                                list.get(index).setMax(noeYear + "-12-31 23:59:59");
                            }else if (position == 8){
                                // Custom range: shows llChoose and blanks min, max and both boxes,
                                // so nothing is sent for this field until a date is picked through
                                // initTimePicker.
                                llChoose.setVisibility(View.VISIBLE);
                                list.get(index).setMin("");
                                list.get(index).setMax("");
                                etTimeStart.setText("");
                                etTimeEnd.setText("");
                            }
                        }
                    }

                    @Override
                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                        return false;
                    }
                });
                rvList.addItemDecoration(DefaultItemDecoration.createHorizontal(this,
                        0, DisplayUtil.dip2px(this, 8)));
                rvList.addItemDecoration(DefaultItemDecoration.createVertical(this,
                        0, DisplayUtil.dip2px(this, 8)));
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
                // Auto-measure lets the RecyclerView size itself to its rows inside the
                // wrap-content section.
                gridLayoutManager.setAutoMeasureEnabled(true);
                rvList.setLayoutManager(gridLayoutManager);
                rvList.setAdapter(adapter);
                // The start box passes "1" so the picker writes min; the end box passes "2", so it
                // writes max.
                etTimeStart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initTimePicker(etTimeStart,"1",list.get(index));
                    }
                });
                etTimeEnd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        initTimePicker(etTimeEnd,"2",list.get(index));
                    }
                });
            }else if (list.get(i).getSchemefieldType().equals("L")){
                // Option section whose chips come from a getSelectValue request keyed by this
                // field's id. Each section sends its own request and the view is appended below
                // before any reply arrives, so sections fill in as their responses come back, in
                // no fixed order.
                view = LayoutInflater.from(mContext).inflate(R.layout.filter_options, null);
                tvName = view.findViewById(R.id.tvName);
                RecyclerView rvList = view.findViewById(R.id.rvList);
                TextView tvEmpty = view.findViewById(R.id.tvEmpty);
                RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(),
                        getJson2(list.get(i).getId()));
                CCData.INSTANCE.getCCWSService().getSelectValue(body).enqueue(new Callback<JsonObject<List<SelectValueBean>>>() {
                    @Override
                    public void onResponse(Call<JsonObject<List<SelectValueBean>>> call, Response<JsonObject<List<SelectValueBean>>> response) {
                        dialogLoading.dismiss();
                        // A null body, an unsuccessful result or an empty option list leaves the
                        // section showing only the empty notice.
                        if (response.body() == null) {
                            tvEmpty.setVisibility(View.VISIBLE);
                            return;
                        }
                        if (response.body().isSuccess()){
                            List<SelectValueBean> listSelectValueBean = response.body().getData();
                            if (listSelectValueBean != null && listSelectValueBean.size() != 0){
                                // clear unmarks every option and empties listDx; otherwise the
                                // stored selection is restored below.
                                if (TextUtils.equals("clear",type)){
                                    for (int j = 0; j < listSelectValueBean.size(); j++) {
                                        listSelectValueBean.get(j).setSelect(false);
                                    }
                                    list.get(index).setListDx(new ArrayList<>());
                                }else {
                                    // Restores marks by checking whether each option's codekey,
                                    // wrapped in ";", occurs in the stored keys joined with ";".
                                    // For example, stored keys k1 and k2 give ";k1;k2;". If
                                    // nothing is stored, the server's own select flags are kept.
                                    String lists = ";";
                                    if (list.get(index).getListDx().size()>0){
                                        for (int j = 0; j < list.get(index).getListDx().size(); j++) {
                                            lists += list.get(index).getListDx().get(j).codekey+";";
                                        }
                                        for (int j = 0; j < listSelectValueBean.size(); j++) {
                                            if (lists.contains(";"+listSelectValueBean.get(j).codekey+";")){
                                                listSelectValueBean.get(j).setSelect(true);
                                            }else {
                                                listSelectValueBean.get(j).setSelect(false);
                                            }
                                        }
                                    }
                                }
                                tvEmpty.setVisibility(View.GONE);
                                // ProductFilterActivity.this is needed as the context because,
                                // inside the callback, this refers to the Callback object.
                                CommonAdapter adapter = new CommonAdapter<SelectValueBean>(ProductFilterActivity.this, R.layout.item_filter,listSelectValueBean) {
                                    @Override
                                    protected void convert(ViewHolder holder, final SelectValueBean dataBean, int position) {
                                        LinearLayout llParent = holder.getConvertView().findViewById(R.id.llParent);
                                        TextView tvNames = holder.getConvertView().findViewById(R.id.tvNames);
                                        tvNames.setText(dataBean.getCodevalue());
                                        if (dataBean.isSelect()) {
                                            tvNames.setTextColor(getResources().getColor(R.color.color_2D6CFC));
                                            llParent.setBackgroundResource(R.drawable.solid_corner4_f3f7ff);
                                        } else {
                                            tvNames.setTextColor(getResources().getColor(R.color.color_080707));
                                            llParent.setBackgroundResource(R.drawable.solid_corner4_f5f5f5);
                                        }
                                    }
                                };
                                // Multi-choice: each tap toggles one option, then listDx is
                                // rebuilt from all marked options in list order. The confirm tap
                                // sends one op c condition per entry, using the option's
                                // codevalue.
                                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                        boolean select = listSelectValueBean.get(position).isSelect();
                                        listSelectValueBean.get(position).setSelect(!select);
                                        adapter.notifyDataSetChanged();
                                        List<SelectValueBean> listValueSelect = new ArrayList<>();
                                        for (int j = 0; j < listSelectValueBean.size(); j++) {
                                            if (listSelectValueBean.get(j).isSelect()){
                                                listValueSelect.add(listSelectValueBean.get(j));
                                            }
                                        }
                                        list.get(index).setListDx(listValueSelect);
                                    }

                                    @Override
                                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                        return false;
                                    }
                                });
                                rvList.addItemDecoration(DefaultItemDecoration.createHorizontal(ProductFilterActivity.this,
                                        0, DisplayUtil.dip2px(ProductFilterActivity.this, 8)));
                                rvList.addItemDecoration(DefaultItemDecoration.createVertical(ProductFilterActivity.this,
                                        0, DisplayUtil.dip2px(ProductFilterActivity.this, 8)));
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
                                gridLayoutManager.setAutoMeasureEnabled(true);
                                rvList.setLayoutManager(gridLayoutManager);
                                rvList.setAdapter(adapter);
                            }else {
                                tvEmpty.setVisibility(View.VISIBLE);
                            }
                        }else {
                            tvEmpty.setVisibility(View.VISIBLE);
                        }
                    }
                    @Override
                    public void onFailure(Call<JsonObject<List<SelectValueBean>>> call, Throwable t) {
                    }
                });
            }else if (list.get(i).getSchemefieldType().equals("R")){
                // Record-type section filled from getRecordType using the fixed prefix body from
                // getJson3. Selections are stored in listDx as SelectValueBeans with the record
                // type's id as codekey and its name as codevalue, so the confirm tap treats them
                // like L options.
                view = LayoutInflater.from(mContext).inflate(R.layout.filter_options, null);
                tvName = view.findViewById(R.id.tvName);
                RecyclerView rvList = view.findViewById(R.id.rvList);
                TextView tvEmpty = view.findViewById(R.id.tvEmpty);
                RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(),
                        getJson3());
                CCData.INSTANCE.getCCWSService().getRecordType(body).enqueue(new Callback<JsonObject<RecordTypeBean>>() {
                    @Override
                    public void onResponse(Call<JsonObject<RecordTypeBean>> call, Response<JsonObject<RecordTypeBean>> response) {
                        dialogLoading.dismiss();
                        if (response.body() == null) {
                            tvEmpty.setVisibility(View.VISIBLE);
                            return;
                        }
                        if (response.body().isSuccess()){
                            List<RecordTypeBean.RecordTypeListBean> recordTypeList = response.body().getData().getRecordTypeList();
                            if (recordTypeList != null && recordTypeList.size() != 0){
                                if (TextUtils.equals("clear",type)){
                                    for (int j = 0; j < recordTypeList.size(); j++) {
                                        recordTypeList.get(j).setSelect(false);
                                    }
                                    list.get(index).setListDx(new ArrayList<>());
                                }else {
                                    // Restore joins the stored keys with ";" and marks a record
                                    // type when its id appears anywhere in that string; for stored
                                    // keys a1 and b2 the string is "a1;b2;". With nothing stored,
                                    // the select flags as received are kept.
                                    String lists = "";
                                    if (list.get(index).getListDx().size()>0){
                                        for (int j = 0; j < list.get(index).getListDx().size(); j++) {
                                            lists += list.get(index).getListDx().get(j).codekey+";";
                                        }
                                        for (int j = 0; j < recordTypeList.size(); j++) {
                                            if (lists.contains(recordTypeList.get(j).getId())){
                                                recordTypeList.get(j).setSelect(true);
                                            }else {
                                                recordTypeList.get(j).setSelect(false);
                                            }
                                        }
                                    }
                                }
                                tvEmpty.setVisibility(View.GONE);
                                CommonAdapter adapter = new CommonAdapter<RecordTypeBean.RecordTypeListBean>(ProductFilterActivity.this, R.layout.item_filter,recordTypeList) {
                                    @Override
                                    protected void convert(ViewHolder holder, final RecordTypeBean.RecordTypeListBean dataBean, int position) {
                                        LinearLayout llParent = holder.getConvertView().findViewById(R.id.llParent);
                                        TextView tvNames = holder.getConvertView().findViewById(R.id.tvNames);
                                        tvNames.setText(dataBean.getName());
                                        if (dataBean.isSelect()) {
                                            tvNames.setTextColor(getResources().getColor(R.color.color_2D6CFC));
                                            llParent.setBackgroundResource(R.drawable.solid_corner4_f3f7ff);
                                        } else {
                                            tvNames.setTextColor(getResources().getColor(R.color.color_080707));
                                            llParent.setBackgroundResource(R.drawable.solid_corner4_f5f5f5);
                                        }
                                    }
                                };
                                adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                                        boolean select = recordTypeList.get(position).isSelect();
                                        recordTypeList.get(position).setSelect(!select);
                                        adapter.notifyDataSetChanged();
                                        List<SelectValueBean> listValueSelect = new ArrayList<>();
                                        for (int j = 0; j < recordTypeList.size(); j++) {
                                            if (recordTypeList.get(j).isSelect()){
                                                SelectValueBean selectValueBean = new SelectValueBean();
                                                selectValueBean.setCodekey(recordTypeList.get(j).getId());
                                                selectValueBean.setCodevalue(recordTypeList.get(j).getName());
                                                listValueSelect.add(selectValueBean);
                                            }
                                        }
                                        list.get(index).setListDx(listValueSelect);
                                    }
                                    @Override
                                    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                                        return false;
                                    }
                                });
                                rvList.addItemDecoration(DefaultItemDecoration.createHorizontal(ProductFilterActivity.this,
                                        0, DisplayUtil.dip2px(ProductFilterActivity.this, 8)));
                                rvList.addItemDecoration(DefaultItemDecoration.createVertical(ProductFilterActivity.this,
                                        0, DisplayUtil.dip2px(ProductFilterActivity.this, 8)));
                                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
                                gridLayoutManager.setAutoMeasureEnabled(true);
                                rvList.setLayoutManager(gridLayoutManager);
                                rvList.setAdapter(adapter);
                            }else {
                                tvEmpty.setVisibility(View.VISIBLE);
                            }
                        }else {
                            tvEmpty.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<RecordTypeBean>> call, Throwable t) {

                    }
                });
            }else if (list.get(i).getSchemefieldType().equals("Y") || list.get(i).getSchemefieldType().equals("MR")){
                // People section backed by the shared personSelects list. Real entries show a name
                // with a delete control, and the trailing placeholder shows the add control.
                view = LayoutInflater.from(mContext).inflate(R.layout.filter_options, null);
                tvName = view.findViewById(R.id.tvName);
                RecyclerView rvList = view.findViewById(R.id.rvList);
                // the last entry (empty name) is the "add" placeholder
                if (personSelects.size() == 0){
                    SelectAllBean.DataListBean dataListBean = new SelectAllBean.DataListBean();
                    dataListBean.setName("");
                    personSelects.add(dataListBean);
                }
                // clear rebuilds personSelects as the placeholder alone and empties this field's
                // listDx.
                if (TextUtils.equals("clear",type)){
                    personSelects.clear();
                    SelectAllBean.DataListBean dataListBean = new SelectAllBean.DataListBean();
                    dataListBean.setName("");
                    personSelects.add(dataListBean);
                    list.get(i).setListDx(new ArrayList<>());
                }else if (list.get(i).getListDx().size()>0){
                    String lists = "";
                    for (int j = 0; j < list.get(i).getListDx().size(); j++) {
                        lists += list.get(i).getListDx().get(j).codekey+";";
                    }
                    for (int j = 0; j < personSelects.size(); j++) {
                        if (personSelects.get(j).getId() != null && lists.contains(personSelects.get(j).getId())){
                            personSelects.get(j).setSelect(true);
                        }else {
                            personSelects.get(j).setSelect(false);
                        }
                    }
                }
                // Reassigning adapterPerson here means a later Y or MR section takes over the
                // field, and onActivityResult refreshes only that one.
                adapterPerson = new CommonAdapter<SelectAllBean.DataListBean>(this, R.layout.item_filter_search,personSelects) {
                    @Override
                    protected void convert(ViewHolder holder, SelectAllBean.DataListBean dataBean, int position) {
                        LinearLayout llParent = holder.getConvertView().findViewById(R.id.llParent);
                        LinearLayout llChoose = holder.getConvertView().findViewById(R.id.llChoose);
                        TextView tvNames = holder.getConvertView().findViewById(R.id.tvNames);
                        ImageView imgDelete = holder.getConvertView().findViewById(R.id.imgDelete);
                        LinearLayout llAdd = holder.getConvertView().findViewById(R.id.llAdd);
                        tvNames.setText(dataBean.getName());
                        // The last position is the placeholder, drawn with a gray stroke and the
                        // add control instead of a name chip.
                        if (position == personSelects.size()-1){
                            llParent.setBackgroundResource(R.drawable.shape_corner4_stroke_gray);
                            llChoose.setVisibility(View.GONE);
                            llAdd.setVisibility(View.VISIBLE);
                        }else {
                            llParent.setBackgroundResource(R.drawable.solid_corner4_f5f5f5);
                            llChoose.setVisibility(View.VISIBLE);
                            llAdd.setVisibility(View.GONE);
                            // listDx is rebuilt whenever a non-placeholder item binds. It holds
                            // names, with each person's id as codekey.
                            List<SelectValueBean> listValueSelect = new ArrayList<>();
                            for (int j = 0; j < personSelects.size(); j++) {
                                if (personSelects.get(j).isSelect()){
                                    SelectValueBean selectValueBean = new SelectValueBean();
                                    selectValueBean.setCodekey(personSelects.get(j).getId());
                                    selectValueBean.setCodevalue(personSelects.get(j).getName());
                                    listValueSelect.add(selectValueBean);
                                }
                            }
                            list.get(index).setListDx(listValueSelect);
                        }
                        // Opens SelectAllActivity with request code 4. It passes the field's
                        // label, id, lookup object and prefix plus the current personSelects,
                        // placeholder included. The picked list returns through onActivityResult.
                        llAdd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(ProductFilterActivity.this, SelectAllActivity.class);
                                intent.putExtra("title", list.get(index).getLabelName());
                                intent.putExtra("personSelect", (Serializable) personSelects);
                                intent.putExtra("fieldId", list.get(index).getId());
                                intent.putExtra("objId", list.get(index).getLookupObj());
                                intent.putExtra("prefix", list.get(index).getPrefix());
                                startActivityForResult(intent, 4);
                            }
                        });
                        // Removes the entry at the position captured when this row was bound, then
                        // refreshes. When only the placeholder is left (size 1), listDx is emptied
                        // here, because listDx is rebuilt only while a non-placeholder row binds
                        // and none is left to do it.
                        imgDelete.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                personSelects.remove(position);
                                if (personSelects.size() == 1){
                                    list.get(index).setListDx(new ArrayList<>());
                                }
                                notifyDataSetChanged();
                            }
                        });
                    }
                };
                rvList.addItemDecoration(DefaultItemDecoration.createHorizontal(this,
                        0, DisplayUtil.dip2px(this, 8)));
                rvList.addItemDecoration(DefaultItemDecoration.createVertical(this,
                        0, DisplayUtil.dip2px(this, 8)));
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 3);
                gridLayoutManager.setAutoMeasureEnabled(true);
                rvList.setLayoutManager(gridLayoutManager);
                rvList.setAdapter(adapterPerson);
            }
            // Sections take the full width and are as tall as their content.
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // view stays null for an unhandled schemefieldType, so such fields get no section.
            // tvName is assigned in every branch that inflates a view.
            if (view != null){
                tvName.setText(list.get(i).getLabelName());
                llContainer.addView(view,layoutParams);
            }
        }
    }

    /**
     * Request body for one field's options: the field id under fieldId, or an empty string if a
     * JSONException occurs.
     */
    private String getJson2(String id) {
        JSONObject p = new JSONObject();
        try {
            p.put("fieldId", id);
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return p.toString();
    }
    /**
     * Fixed record-type request body; the prefix value is passed as it stands.
     */
    private String getJson3() {
        JSONObject p = new JSONObject();
        try {
            p.put("prefix", "009");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return p.toString();
    }
    /**
     * Formats as yyyy-MM-dd HH:mm:ss in the default locale and time zone, the same shape as the
     * year range strings built in initView.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(date);
    }
    /**
     * Builds a new bottom-sheet date picker on each call and shows it. type "1" writes the picked
     * moment to the bean's min, and any other value writes it to max; the tapped box shows the
     * same formatted text. Only the year, month and day wheels are enabled by the setType flags,
     * so the time part of the string comes from the Date the picker returns.
     */
    private void initTimePicker(TextView text, String type,ProductFilterBean.OptionListBean optionListBean) {//Dialog 模式下，在底部弹出
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                if (TextUtils.equals("1",type)){
                    optionListBean.setMin(getTime(date));
                }else {
                    optionListBean.setMax(getTime(date));
                }
                text.setText(getTime(date));
            }
        }).setCancelColor(0xFF080707)//取消按钮文字颜色
                .setSubmitColor(0xFF080707)//确定按钮文字颜色
                .setSubCalSize(14)        //确定和取消文字大小
                .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                    @Override
                    public void onTimeSelectChanged(Date date) {

                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .addOnCancelClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .isAlphaGradient(true)
                .build();
        // In dialog mode the picker content is pinned to the bottom at full width, and its window
        // gets the slide animation and a 0.3 dim. The null checks skip this styling when there is
        // no dialog or window.
        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        pvTime.show();
    }
    /**
     * Request 4 returns the picked people under listPersonSelect; they replace personSelects, and
     * a new placeholder is appended so the add control stays last. Request 5 returns the chosen
     * fields under top; the container is emptied and rebuilt in plain mode, so each field's state
     * comes from the returned beans.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 4){
            List<SelectAllBean.DataListBean> listPersonSelect = (List<SelectAllBean.DataListBean>) data.getSerializableExtra("listPersonSelect");
            personSelects.clear();
            personSelects.addAll(listPersonSelect);
            SelectAllBean.DataListBean dataListBean = new SelectAllBean.DataListBean();
            dataListBean.setName("");
            personSelects.add(dataListBean);
            adapterPerson.notifyDataSetChanged();
        }else if (resultCode == RESULT_OK && requestCode == 5){
            List<ProductFilterBean.OptionListBean> listTop = (List<ProductFilterBean.OptionListBean>) data.getSerializableExtra("top");
            listProductFilterBeans.clear();
            listProductFilterBeans.addAll(listTop);
            llContainer.removeAllViews();
            initView(listProductFilterBeans,"");
        }
    }

    /**
     * Closes without calling setResult, so the caller receives RESULT_CANCELED and no data.
     */
    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {

    }

    /**
     * Handles the three bottom actions wired by the generated ViewBinder.
     */
    @OnClick({R.id.tvAdd, R.id.tvClear, R.id.tvSure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvAdd:
                // Sends the shown and the full field lists to AddRemoveFilterActivity; its result
                // arrives as request 5.
                Intent intent = new Intent(this,AddRemoveFilterActivity.class);
                intent.putExtra("top",(Serializable)  listProductFilterBeans);
                intent.putExtra("all",(Serializable)  listProductFilterAllBeans);
                startActivityForResult(intent,5);
                break;
            case R.id.tvClear:
                // Clear redraws from scratch. removeAllViews must come first because initView only
                // appends sections.
                llContainer.removeAllViews();
                initView(listProductFilterBeans,"clear");
                break;
            case R.id.tvSure:
                // Confirm turns each shown field's stored state into FilterSelectBean entries, in
                // field order. Each entry carries the field id, an op code and a val.
                listSelect.clear();
                for (int i = 0; i < listProductFilterBeans.size(); i++) {
                    if (listProductFilterBeans.get(i).getSchemefieldType().equals("V") || listProductFilterBeans.get(i).getSchemefieldType().equals("S")
                            || listProductFilterBeans.get(i).getSchemefieldType().equals("X") || listProductFilterBeans.get(i).getSchemefieldType().equals("J")){
                        // positionSelect 0 sends op e with an empty val, 1 sends op n with an
                        // empty val, 2 sends op e with the typed text if there is any, and 3 sends
                        // nothing.
                        if (listProductFilterBeans.get(i).getPositionSelect() == 0){
                            FilterSelectBean filterSelectBean = new FilterSelectBean();
                            filterSelectBean.setFieldId(listProductFilterBeans.get(i).getId());
                            filterSelectBean.setOp("e");
                            filterSelectBean.setVal("");
                            listSelect.add(filterSelectBean);
                        }else if (listProductFilterBeans.get(i).getPositionSelect() == 1){
                            FilterSelectBean filterSelectBean = new FilterSelectBean();
                            filterSelectBean.setFieldId(listProductFilterBeans.get(i).getId());
                            filterSelectBean.setOp("n");
                            filterSelectBean.setVal("");
                            listSelect.add(filterSelectBean);
                        }else if (listProductFilterBeans.get(i).getPositionSelect() == 2){
                            if (!TextUtils.isEmpty(listProductFilterBeans.get(i).getShuruzhi())){
                                FilterSelectBean filterSelectBean = new FilterSelectBean();
                                filterSelectBean.setFieldId(listProductFilterBeans.get(i).getId());
                                filterSelectBean.setOp("e");
                                filterSelectBean.setVal(listProductFilterBeans.get(i).getShuruzhi());
                                listSelect.add(filterSelectBean);
                            }
                        }
                    }else if (listProductFilterBeans.get(i).getSchemefieldType().equals("C") || listProductFilterBeans.get(i).getSchemefieldType().equals("N")
                            || listProductFilterBeans.get(i).getSchemefieldType().equals("P")|| listProductFilterBeans.get(i).getSchemefieldType().equals("c")){
                       // The bounds become separate entries. A field with min 10 and max 50 yields
                       // two entries, op h with val 10 and then op m with val 50. A blank bound is
                       // left out.
                       if (!TextUtils.isEmpty(listProductFilterBeans.get(i).getMin())){
                           FilterSelectBean filterSelectBean = new FilterSelectBean();
                           filterSelectBean.setFieldId(listProductFilterBeans.get(i).getId());
                           filterSelectBean.setOp("h");
                           filterSelectBean.setVal(listProductFilterBeans.get(i).getMin());
                           listSelect.add(filterSelectBean);
                       }
                        if (!TextUtils.isEmpty(listProductFilterBeans.get(i).getMax())){
                            FilterSelectBean filterSelectBean = new FilterSelectBean();
                            filterSelectBean.setFieldId(listProductFilterBeans.get(i).getId());
                            filterSelectBean.setOp("m");
                            filterSelectBean.setVal(listProductFilterBeans.get(i).getMax());
                            listSelect.add(filterSelectBean);
                        }
                    }else if (listProductFilterBeans.get(i).getSchemefieldType().equals("B")){
                        // Only a ticked box produces an entry; its val is the string "true", made
                        // by concatenating the boolean with an empty string.
                        if (listProductFilterBeans.get(i).getCheckBos()){
                            FilterSelectBean filterSelectBean = new FilterSelectBean();
                            filterSelectBean.setFieldId(listProductFilterBeans.get(i).getId());
                            filterSelectBean.setOp("e");
                            filterSelectBean.setVal(listProductFilterBeans.get(i).getCheckBos()+"");
                            listSelect.add(filterSelectBean);
                        }
                    }else if (listProductFilterBeans.get(i).getSchemefieldType().equals("D") || listProductFilterBeans.get(i).getSchemefieldType().equals("F")
                            || listProductFilterBeans.get(i).getSchemefieldType().equals("T")){
                        if (!TextUtils.isEmpty(listProductFilterBeans.get(i).getMin())){
                            FilterSelectBean filterSelectBean = new FilterSelectBean();
                            filterSelectBean.setFieldId(listProductFilterBeans.get(i).getId());
                            filterSelectBean.setOp("h");
                            filterSelectBean.setVal(listProductFilterBeans.get(i).getMin());
                            listSelect.add(filterSelectBean);
                        }
                        if (!TextUtils.isEmpty(listProductFilterBeans.get(i).getMax())){
                            FilterSelectBean filterSelectBean = new FilterSelectBean();
                            filterSelectBean.setFieldId(listProductFilterBeans.get(i).getId());
                            filterSelectBean.setOp("m");
                            filterSelectBean.setVal(listProductFilterBeans.get(i).getMax());
                            listSelect.add(filterSelectBean);
                        }
                    }else if (listProductFilterBeans.get(i).getSchemefieldType().equals("L") || listProductFilterBeans.get(i).getSchemefieldType().equals("Y")
                            || listProductFilterBeans.get(i).getSchemefieldType().equals("MR") || listProductFilterBeans.get(i).getSchemefieldType().equals("R")){
                        // Adds one op c entry per listDx item, carrying its codevalue. For R, Y
                        // and MR fields that is the stored name, so the id kept in codekey is not
                        // sent.
                        for (int j = 0; j < listProductFilterBeans.get(i).getListDx().size(); j++) {
                            SelectValueBean selectValueBean = listProductFilterBeans.get(i).getListDx().get(j);
                            FilterSelectBean filterSelectBean = new FilterSelectBean();
                            filterSelectBean.setFieldId(listProductFilterBeans.get(i).getId());
                            filterSelectBean.setOp("c");
                            filterSelectBean.setVal(selectValueBean.codevalue);
                            listSelect.add(filterSelectBean);
                        }
                    }

                }
                Intent intentSure = new Intent();
                // The result holds the entries as JSON under data, or an empty string when none
                // were built. RESULT_OK is set in both cases.
                intentSure.putExtra("data",(listSelect.isEmpty())?"":JsonUtil.toJson(listSelect));
                setResult(RESULT_OK, intentSure);
                finish();
                break;
        }
    }
}
