/*
 * Lets the user pick one price book for a product. It loads the product's price books for a given
 * currency from the server, lists them with a check mark on the chosen one, and passes the choice
 * to OnSureClick on confirm. The constructor seeds priceBookBean with the product's current price
 * book, so that book comes back checked. getDatas posts productid, currency and the typed keyword,
 * then refills listBeans; the search button runs it again. priceBookBean is the single selection
 * (id and list price) shared by the load callback, the item clicks and the confirm button.
 */
package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.PriceBookBean;
import com.zentario.mobile.entity.ProductBean;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.util.StringUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 *
 * 选择价目簿的dialog
 */
public class PriceBookDialog extends Dialog {
    private ImageView imgCancel;
    private TextView tvConfirm;

    private EditText etSearch;
    private TextView tvSearch;

    RecyclerView rvData;
    private LinearLayout llNoData;
    private LinearLayout llHaveData;

    /**
     * Backing list of mAdapter. It is cleared and refilled in place so the adapter keeps the same
     * reference.
     */
    private List<PriceBookBean> listBeans = new ArrayList<>();
    private CommonAdapter<PriceBookBean> mAdapter;
    private String currency = "";

    /**
     * The current selection. Only its id and list price are ever set, and an empty id means
     * nothing is chosen.
     */
    PriceBookBean priceBookBean = new PriceBookBean();
    private OnSureClick onSureClick;
    private ProductBean.Data data;
    private String keyword = "";//搜索关键字

    private Context context;

    public PriceBookDialog(Context context, String currency, ProductBean.Data data, int themeResId, OnSureClick onSureClick) {
        super(context, themeResId);
        this.context = context;
        this.data = data;
        this.onSureClick = onSureClick;
        this.currency = currency;
        // Seeds the selection only when the product already has a price book. For example, a
        // pricebookid of "p1" makes the row with id "p1" appear checked when the results arrive.
        if (!TextUtils.isEmpty(data.pricebookid)) {
            priceBookBean.setPricebookid(data.pricebookid);
            priceBookBean.setListprice(data.listprice);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_price_book);
        setCanceledOnTouchOutside(true);
        final Window window = getWindow();
        // Clearing these flags lets the search EditText take focus and raise the keyboard.
        // STATE_HIDDEN keeps the keyboard closed when the dialog opens, and ADJUST_RESIZE shrinks
        // the window while the keyboard is showing.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        imgCancel = findViewById(R.id.imgCancel);
        tvConfirm = findViewById(R.id.tvConfirm);
        etSearch = findViewById(R.id.etSearch);
        tvSearch = findViewById(R.id.tvSearch);
        rvData = findViewById(R.id.rvData);
        llNoData = findViewById(R.id.llNoData);
        llHaveData = findViewById(R.id.llHaveData);

        // The request is sent before mAdapter exists. Retrofit delivers the callback later on the
        // main thread, after onCreate has returned, so mAdapter is assigned by the time the
        // callback calls notifyDataSetChanged.
        getDatas();
        mAdapter = new CommonAdapter<PriceBookBean>(getContext(), R.layout.item_price_book, listBeans) {
            @Override
            protected void convert(final ViewHolder holder, PriceBookBean bean, final int position) {
                holder.setText(R.id.tvName, bean.getPricebookname());
                // The price cell shows the currency, a space, then StringUtil.formatPrice of the
                // list price. With currency "EUR" the cell reads "EUR " followed by the formatted
                // amount.
                String price = String.format("%s %s", PriceBookDialog.this.currency, StringUtil.formatPrice(String.valueOf(bean.getListprice())));
                holder.setText(R.id.tvPrice, price);
                if (bean.isSelect()) {
                    holder.setImageResource(R.id.imgCheck, R.drawable.zhekou_check);
                } else {
                    holder.setImageResource(R.id.imgCheck, R.drawable.zhekou_checkno);
                }

            }
        };
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Keeps a single selection. Clicking an unchecked row unchecks every row, checks
                // this one and copies its id and price into priceBookBean. Clicking the row that
                // is already checked does nothing, so a selection cannot be cleared.
                if (!listBeans.get(position).isSelect()) {
                    for (int i = 0; i < listBeans.size(); i++) {
                        listBeans.get(i).setSelect(false);
                    }
                    listBeans.get(position).setSelect(true);

                    priceBookBean.setPricebookid(listBeans.get(position).getPricebookid());
                    priceBookBean.setListprice(listBeans.get(position).getListprice());

                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rvData.setLayoutManager(new LinearLayoutManager(context));
        rvData.setAdapter(mAdapter);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only records the text. No request is sent until tvSearch is tapped.
                keyword = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no rows, the dialog closes without a callback. Otherwise the callback fires
                // only if an id is set. That id may be the one seeded by the constructor even when
                // that book is not among the current rows.
                if (listBeans == null || listBeans.isEmpty()) { //无数据则直接取消
                    dismiss();
                } else {
                    if (!TextUtils.isEmpty(priceBookBean.getPricebookid())) {
                        onSureClick.sureClick(priceBookBean);
                    }
                    dismiss();
                }

            }
        });
        imgCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDatas();
            }
        });
    }

    private void getDatas() {
        RequestBody body = RequestBody.create(CCData.INSTANCE.getMediaType(), getJson());
        CCData.INSTANCE.getCCWSService()
                .getrelatedProductPrice(body)
                .enqueue(new Callback<JsonObject<List<PriceBookBean>>>() {
                    @Override
                    public void onResponse(Call<JsonObject<List<PriceBookBean>>> call, Response<JsonObject<List<PriceBookBean>>> response) {
                        JsonObject<List<PriceBookBean>> lists = response.body();
                        // A null body or an unsuccessful response leaves the list and both panels
                        // as they were.
                        if (lists != null && lists.isSuccess()) {
                            listBeans.clear();
                            if (lists.getData().size() > 0) {
                                llNoData.setVisibility(View.GONE);
                                llHaveData.setVisibility(View.VISIBLE);
                                for (int i = 0; i < lists.getData().size(); i++) {
                                    // Each row's check flag is recomputed from the selected id, so
                                    // a selection survives a new search. Rows with other ids, or
                                    // every row when nothing is selected, are unchecked.
                                    if (!TextUtils.isEmpty(priceBookBean.getPricebookid())) {
                                        if (priceBookBean.getPricebookid().equals(lists.getData().get(i).getPricebookid())) {
                                            lists.getData().get(i).setSelect(true);
                                        } else {
                                            lists.getData().get(i).setSelect(false);
                                        }
                                    } else {
                                        lists.getData().get(i).setSelect(false);
                                    }
                                    listBeans.add(lists.getData().get(i));
                                }
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // Empty result: the no-data panel is shown, and listBeans has
                                // already been cleared above.
                                llNoData.setVisibility(View.VISIBLE);
                                llHaveData.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<List<PriceBookBean>>> call, Throwable t) {
                        // A network failure shows the no-data panel but leaves listBeans
                        // unchanged.
                        llNoData.setVisibility(View.VISIBLE);
                        llHaveData.setVisibility(View.GONE);

                    }
                });
    }

    /**
     * Builds the request body. isdefault is always "0", and keyword is "" until the user types. On
     * a JSONException the body is an empty string.
     */
    private String getJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("productid", data.id);
            jsonObject.put("currency", currency);
            jsonObject.put("isdefault", "0");
            jsonObject.put("keyword", keyword);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public interface OnSureClick {
        void sureClick(PriceBookBean priceBookBean);
    }
}
