/*
 * Lets the user pick a product sort field and direction and hands both back to the caller. The
 * current field and direction arrive as the "sort" and "dir" extras. The field list is fetched
 * once with getFieldList and shown in SortAdapter, whose rows set sort and the label when tapped.
 * The radio group keeps dir as "asc" or "desc", and the reset button returns to ascending with no
 * field. onBackPressed, which the title bar's left button also calls, returns both values with
 * RESULT_OK.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.ProductFilterBean;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 产品排序
 */
public class SortProductActivity extends BaseActivity {
    private ZentaRioTitleBar header;
    private TextView sortName;
    private RadioGroup sortGroup;
    private TextView sortUp;
    private TextView sortDown;
    private TextView sortRest;
    private RecyclerView recyclerView;
    private SortAdapter adapter;

    /**
     * Schema field name of the chosen sort: null if the extra was absent and nothing was picked,
     * and an empty string after reset.
     */
    private String sort;
    /**
     * This initializer is replaced in onCreate by the extra, which can be null.
     */
    private String dir = "asc";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sort = getIntent().getStringExtra("sort");
        dir = getIntent().getStringExtra("dir");
        header = (ZentaRioTitleBar) findViewById(R.id.headerbar);
        header.setOnTitleBarClickListener(new ZentaRioTitleBar.OnTitleBarClickListener() {
            @Override
            public void onClickLeft(View v) {
                onBackPressed();
            }

            @Override
            public void onClickRight(View v) {

            }
        });
        sortName = ((TextView) findViewById(R.id.sort_name));
        sortGroup = ((RadioGroup) findViewById(R.id.sort_group));
        sortUp = ((TextView) findViewById(R.id.sort_up));
        sortDown = ((TextView) findViewById(R.id.sort_down));
        sortRest = ((TextView) findViewById(R.id.sort_rest));
        recyclerView = ((RecyclerView) findViewById(R.id.recycler_view));
        // initListener must run first because it creates the adapter that initData's response
        // callback fills; in the other order that callback would meet a null adapter.
        initListener();
        initData();
        // Only "desc" selects the down button; any other value, null included, selects up.
        sortGroup.check("desc".equals(dir) ? R.id.sort_down : R.id.sort_up);
    }

    private void initData() {
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), getJson());
        CCData.INSTANCE.getCCWSService().getFieldList(body)
                .enqueue(new Callback<JsonObject<ProductFilterBean>>() {
                    @Override
                    public void onResponse(Call<JsonObject<ProductFilterBean>> call, Response<JsonObject<ProductFilterBean>> response) {
                        // A response carrying a cache_header header is skipped entirely; only
                        // responses without it update the label and the list.
                        if (response.headers().get("cache_header") == null) {
                            JsonObject<ProductFilterBean> body = response.body();
                            if (body != null && body.isSuccess() && body.getData() != null
                                    && body.getData().getOptionList() != null) {
                                List<ProductFilterBean.OptionListBean> options = body.getData().getOptionList();
                                // Finds the label for the field passed in. For example, with sort
                                // "price" and an option whose schema field name is "price", that
                                // option's label name is shown. If several match, the last one
                                // wins; if none match, the label is left as it is.
                                for (ProductFilterBean.OptionListBean option : options) {
                                    if (!TextUtils.isEmpty(sort) && sort.equals(option.getSchemefieldName())) {
                                        sortName.setText(option.getLabelName());
                                    }
                                }
                                // Options are appended rather than replacing earlier ones, so each
                                // accepted response adds its rows to the list.
                                adapter.addData(options);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<ProductFilterBean>> call, Throwable t) {

                    }
                });
    }

    private String getJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("objid", "201100000006339JMl6w");
            jsonObject.put("use", "ordering");
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
        return jsonObject.toString();
    }

    private void initListener() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this,
                LinearLayoutManager.VERTICAL, false));
        adapter = new SortAdapter();
        recyclerView.setAdapter(adapter);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this,
                DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(new ColorDrawable(Color.parseColor("#EEEEEE")));
        recyclerView.addItemDecoration(itemDecoration);
        sortGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Any checked button other than sort_up counts as descending.
            dir = checkedId == R.id.sort_up ? "asc" : "desc";
        });
        sortRest.setOnClickListener(v -> {
            // Selecting up sets dir back to "asc" through the change listener when down was
            // checked. Clearing sort means the caller then receives an empty field name.
            sortGroup.check(R.id.sort_up);
            sortName.setText("");
            sort = "";
        });
    }

    @Override
    public void onBackPressed() {
        // Every back exit returns RESULT_OK with the current values, whether or not anything
        // changed.
        Intent data = new Intent();
        data.putExtra("dir", dir);
        data.putExtra("sort", sort);
        setResult(RESULT_OK, data);
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sort_product;
    }

    private class SortAdapter extends RecyclerView.Adapter<SortAdapter.ViewHolder> {
        /**
         * Grows only through addData; rows are never removed.
         */
        private final List<ProductFilterBean.OptionListBean> optionList = new ArrayList<>();

        public void addData(List<ProductFilterBean.OptionListBean> options) {
            if (options != null) {
                optionList.addAll(options);
                notifyDataSetChanged();
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sort_category, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final ProductFilterBean.OptionListBean bean = optionList.get(position);
            holder.name.setText(bean.getLabelName());
            // Tapping a row changes only the field and its label; the direction stays as the radio
            // group set it.
            holder.name.setOnClickListener(v -> {
                sort = bean.getSchemefieldName();
                sortName.setText(bean.getLabelName());
            });
        }

        @Override
        public int getItemCount() {
            return optionList.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            TextView name;

            public ViewHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.name);
            }
        }
    }
}
