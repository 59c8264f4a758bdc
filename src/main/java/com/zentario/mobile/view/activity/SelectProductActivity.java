/*
 * Shows a product picker that lists categories and their sub-categories, searches products page by
 * page, and gathers chosen products into a cart whose size and total price are shown at the
 * bottom. onCreate maps the "prefix" extra to a field and object id, binds the views, then builds
 * the adapters in initListener before initData sends the category and lookup-field requests. Every
 * change of keyword, category, tag, filter or sort sets page back to 1 and calls searchProduct,
 * which numbers each request so only the newest response fills the list. The product rows, the
 * cart dialog, the bottom bar and the confirm action all work from shopCartList.
 */
package com.zentario.mobile.view.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.ChaZhaoSalveBean;
import com.zentario.mobile.dialog.ProductDetailDialog;
import com.zentario.mobile.dialog.ProductListDialog;
import com.zentario.mobile.dialog.ShoppingCartDialog;
import com.zentario.mobile.entity.ProductBean;
import com.zentario.mobile.entity.ProductCategory;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.util.DisplayUtil;
import com.zentario.mobile.util.StringUtil;
import com.zentario.mobile.util.toast.ToastCompat;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectProductActivity extends BaseActivity {
    private View searchClear;
    private EditText searchEdit;
    private RecyclerView recyclerSort;
    private RecyclerView recyclerView;
    private RecyclerView recyclerTag;
    private View shoppingCart;
    View shopConfirm;
    private TextView shopNum;
    private TextView shopPrice;
    private SortAdapter sortAdapter;
    private TagAdapter tagAdapter;
    ProductAdapter productAdapter;
    /**
     * Index of the chosen entry in the category list; TagAdapter reads its child list from this
     * index, and 0 is the "all" entry added in initData.
     */
    private int selectedPosition = 0;
    /**
     * One-based page sent to the server; ProductAdapter.addData reads it when the response arrives
     * and clears the rows when it is 1.
     */
    private int page = 1;
    /**
     * Raised by each searchProduct call; a response whose captured number no longer matches is
     * dropped.
     */
    private int searchSeq;
    private SmartRefreshLayout refreshLayout;
    private TextView emptyText;
    private String currency;
    private String pricebookId;
    private String exchangeRate;
    private String recordid;
    private String prefix;
    private View searchSelect;//筛选
    private View searchSort;//排序
    //筛选条件
    private String cpxl;
    private String keywords;
    /**
     * Filter string returned by ProductFilterActivity under request code 10001.
     */
    private String conditonstr;

    //排序条件
    private String sort;
    private String dir;

    /**
     * Cart contents. Rows are matched with contains and indexOf, so matching depends on
     * ProductBean.Data.equals.
     */
    ArrayList<ProductBean.Data> shopCartList = new ArrayList<>();
    private String khorvendorname;
    /**
     * Set from prefix in onCreate and sent with both the lookup-field request and every product
     * search.
     */
    private String fieldId;
    private String objId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        currency = getIntent().getStringExtra("currency");
        exchangeRate = getIntent().getStringExtra("exchangeRate");
        pricebookId = getIntent().getStringExtra("pricebookId");
        khorvendorname = getIntent().getStringExtra("khorvendorname");
        prefix = getIntent().getStringExtra("prefix");
        // Each known prefix selects a fieldId and objId pair. finish() only schedules closing, so
        // the rest of onCreate still runs with both left null.
        if ("002".equals(prefix)) { //商机
            fieldId = "ffe201300147518BK0yM";
            objId="opportunity";
        } else if ("011".equals(prefix)) {  //报价单
            fieldId = "ffe201100006408jOiKp";
            objId="2011000000062730EI25";
        } else if ("021".equals(prefix)) {//订单
            fieldId = "ffe20181109items05";
            objId="invoices";
        } else if ("032".equals(prefix)) {  //订单
            fieldId = "ffe2021orderitem0045";
            objId="20210525cloudccorder";
        } else if ("092".equals(prefix)) {  //采购单
            fieldId = "ffe2021puorderitem18";
            objId="2021127purchaseorder";
        }else {
            finish();
        }

        ZentaRioTitleBar titleBar = findViewById(R.id.headerbar);
        titleBar.setOnTitleBarClickListener(new ZentaRioTitleBar.OnTitleBarClickListener() {
            @Override
            public void onClickLeft(View view) {
                finish();
            }

            @Override
            public void onClickRight(View view) {

            }
        });
        searchClear = findViewById(R.id.search_clear);
        searchEdit = findViewById(R.id.search_edit);
        searchSort = findViewById(R.id.search_sort);
        searchSelect = findViewById(R.id.search_select);
        recyclerSort = findViewById(R.id.recycler_sort);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerTag = findViewById(R.id.recycler_tag);
        shoppingCart = findViewById(R.id.shopping_cart);
        shopNum = findViewById(R.id.shop_num);
        shopPrice = findViewById(R.id.shop_price);
        shopConfirm = findViewById(R.id.shop_confirm);
        refreshLayout = findViewById(R.id.refreshLayout);
        emptyText = findViewById(R.id.empty_text);
        // Load-more stays off until searchProduct learns the page count from the first result.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        // With the cart still empty, this hides the badge and shows the currency with 0.00.
        notifyShopCart();
        // The adapters must exist before the category callback in initData calls
        // sortAdapter.addData and tagAdapter.addData.
        initListener();
        initData();
    }

    /**
     * Holds the string "true" when the lookup response asks for searching by field; searchProduct
     * then sends searchConditions instead of keywords.
     */
    private String isSLookup;
    private List<ChaZhaoSalveBean.Field> fields;

    /**
     * Sends two requests with no order between them. If the first search runs before the lookup
     * response arrives, isSLookup is still null and the keyword is sent as "keywords".
     */
    private void initData() {
        CCData.INSTANCE.getCCWSService().getProductSortMobile().enqueue(new Callback<JsonObject<List<ProductCategory>>>() {
            @Override
            public void onResponse(Call<JsonObject<List<ProductCategory>>> call, Response<JsonObject<List<ProductCategory>>> response) {
                // Responses that carry a "cache_header" header are ignored; only ones without it
                // fill the lists.
                if (response.headers().get("cache_header") == null) {
                    JsonObject<List<ProductCategory>> jsonObject = response.body();
                    if (jsonObject != null && jsonObject.isSuccess()) {
                        // A null list becomes an empty one, so the "all" entry can still be added
                        // at the front.
                        List<ProductCategory> data = jsonObject.getData() == null ? new ArrayList<>() : jsonObject.getData();
                        //增加全部分类
                        ProductCategory productCategory = new ProductCategory();
                        productCategory.codevalue = getString(R.string.all_category);
                        data.add(0, productCategory);
                        // Builds each category's cpxl from its own code and its non-empty child
                        // codes. For example, category "A" with children "a1", "" and "a2" gives
                        // "A,a1,a2" once the trailing comma is cut. The "all" entry has no
                        // children, so its cpxl is just its label.
                        for (ProductCategory category : data) {
                            //拼接所有二级分类
                            StringBuilder cpxl = new StringBuilder(category.codevalue).append(",");
                            if (category.childList != null) {
                                for (ProductCategory.Child child : category.childList) {
                                    if (!TextUtils.isEmpty(child.codevalue)) {
                                        cpxl.append(child.codevalue).append(",");
                                    }
                                }
                            }
                            category.cpxl = cpxl.substring(0, cpxl.length() - 1);
                            // A whole-category child is added at index 0 only to categories that
                            // have children, so tag index 0 stands for the whole category.
                            if (category.childList != null && !category.childList.isEmpty()) {
                                ProductCategory.Child child = new ProductCategory.Child();
                                child.codevalue = getString(R.string.quanbu);
                                category.childList.add(0, child);
                            }
                        }
                        // Both adapters get the same category objects; TagAdapter shows the
                        // childList of the entry at selectedPosition.
                        sortAdapter.addData(data);
                        tagAdapter.addData(data);
                        // In this branch the list always holds at least the "all" entry, so every
                        // accepted category response starts the first search with cpxl still null.
                        if (!data.isEmpty()) {
                            searchProduct();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<List<ProductCategory>>> call, Throwable t) {

            }
        });

        // Request body made of fieldId plus a fixed objId and prefix. The response decides whether
        // keyword search goes by lookup fields.
        Map map = new HashMap<>();
        map.put("fieldId", fieldId);
        map.put("objId", "201100000006339JMl6w");
        map.put("prefix", "009");
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), JsonUtil.toJson(map));
        CCData.INSTANCE.getLightServiceNew().getSalveChaZhaoData(requestBody).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                if (response.body() != null && response.body().getData() != null) {
                    // The response body is parsed again from its string form as a
                    // ChaZhaoSalveBean.
                    ChaZhaoSalveBean salveBean = JsonUtil.fromJson(response.body().toString(), ChaZhaoSalveBean.class);
                    isSLookup = salveBean.data.isSLookup;
                    // A null field list becomes empty, so the loop in searchProduct has nothing to
                    // run over.
                    fields = salveBean.data.Fields == null ? new ArrayList<>() : salveBean.data.Fields;
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

            }
        });
    }

    /**
     * Builds one JSON request from the current filter, keyword, page, price book, currency, rate,
     * category and sort, with a fixed page size of 10, and hands the priced rows to
     * productAdapter.
     */
    private void searchProduct() {
        // The number is captured for the callbacks. For example, typing two letters quickly fires
        // calls 5 and 6; if the reply to 5 comes after the reply to 6, it no longer matches
        // searchSeq and is skipped.
        final int seq = ++searchSeq;
        Map map = new HashMap<>();
        map.put("conditonstr", conditonstr);//筛选
        // In lookup mode each field id maps to the same keyword. Fields f1 and f2 with keyword
        // "bolt" give {"f1":"bolt","f2":"bolt"}, which is sent as a string under searchConditions,
        // and "keywords" is left out.
        if ("true".equals(isSLookup) && !TextUtils.isEmpty(keywords)) {
            HashMap<String, String> map2 = new HashMap<>();
            for (ChaZhaoSalveBean.Field field : fields) {
                map2.put(field.id, keywords);
            }
            String searchConditions = JsonUtil.toJson(map2);
            map.put("searchConditions", searchConditions);
        } else {
            map.put("keywords", keywords);//搜索
        }
        map.put("page", page);
        map.put("pageSize", "10");
        map.put("pricebookId", pricebookId);
        map.put("currency", currency);
        map.put("fieldId", fieldId);
        map.put("exchangeRate", exchangeRate);
        map.put("cpxl", cpxl);//筛选
        //排序
        map.put("sort", sort);
        map.put("dir", dir);

        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), JsonUtil.toJson(map));
        CCData.INSTANCE.getCCWSService().searchProducts(requestBody).enqueue(new Callback<JsonObject<ProductBean>>() {
            @Override
            public void onResponse(Call<JsonObject<ProductBean>> call, Response<JsonObject<ProductBean>> response) {
                // Called on every response, including skipped or unsuccessful ones, so the
                // load-more indicator stops. onFailure calls it too.
                refreshLayout.finishLoadmore();
                // The stale check comes after finishLoadmore, so the indicator stops even for
                // dropped replies.
                if (seq != searchSeq) {
                    return;
                }
                if (response.headers().get("cache_header") == null) {
                    JsonObject<ProductBean> jsonObject = response.body();
                    if (jsonObject != null && jsonObject.isSuccess() && jsonObject.getData() != null) {
                        // Load-more stays on while pages remain. Page 2 of 3 keeps it on; page 3
                        // of 3 turns it off.
                        refreshLayout.setEnableLoadmore(page < jsonObject.getData().totalpages);
                        List<ProductBean.Data> data = jsonObject.getData().dataList != null ? jsonObject.getData().dataList : new ArrayList<>();
                        for (ProductBean.Data datum : data) {
                            //价格簿价格币种一致时直接使用，否则使用产品价格，币种不同时按汇率换算
                            if (!TextUtils.isEmpty(datum.listprice) && currency.equalsIgnoreCase(datum.itemCurrency)) {
                                datum.price = datum.listprice;
                            } else {
                                if (!TextUtils.isEmpty(datum.productprice)) {
                                    if (currency.equalsIgnoreCase(datum.productCurrency)) {
                                        datum.price = datum.productprice;
                                    } else {
                                        if (!TextUtils.isEmpty(exchangeRate)) {
                                            try {
                                                datum.price = String.valueOf((Double.parseDouble(datum.productprice) * Double.parseDouble(exchangeRate)));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // Because addData clears on page 1, a fresh search replaces the rows and a
                        // load-more appends to them.
                        productAdapter.addData(data);
                        emptyText.setVisibility(jsonObject.getData().dataList == null || jsonObject.getData().dataList.isEmpty()
                                ? View.VISIBLE : View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<ProductBean>> call, Throwable t) {
                // Page goes back only for the newest request and only above 1, so the next
                // load-more asks for the same page again.
                refreshLayout.finishLoadmore();
                if (seq == searchSeq && page > 1) {
                    page--;
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_product;
    }

    /**
     * Builds the three adapters and their layout managers: categories vertical, products vertical,
     * tags horizontal. It then wires load-more, search, sort, filter, confirm and cart.
     */
    private void initListener() {
        recyclerSort.setLayoutManager(new LinearLayoutManager(SelectProductActivity.this, RecyclerView.VERTICAL, false));
        sortAdapter = new SortAdapter();
        recyclerSort.setAdapter(sortAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(SelectProductActivity.this, RecyclerView.VERTICAL, false));
        productAdapter = new ProductAdapter();
        recyclerView.setAdapter(productAdapter);
        recyclerTag.setLayoutManager(new LinearLayoutManager(SelectProductActivity.this, RecyclerView.HORIZONTAL, false));
        tagAdapter = new TagAdapter();
        recyclerTag.setAdapter(tagAdapter);

        refreshLayout.setOnLoadmoreListener(refreshLayout -> {
            // page moves forward before the request is sent. It is moved back if the request
            // fails.
            page++;
            searchProduct();
        });

        //关键字查询
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Each edit searches at once with no delay. searchSeq keeps only the last reply
                // from a burst of keystrokes.
                searchClear.setVisibility(TextUtils.isEmpty(editable) ? View.GONE : View.VISIBLE);
                keywords = searchEdit.getText().toString().trim();
                page = 1;
                searchProduct();
            }
        });
        //清空搜索
        searchClear.setOnClickListener(view -> searchEdit.setText(""));
        //排序
        searchSort.setOnClickListener(v -> {
            Intent intent = new Intent(SelectProductActivity.this, SortProductActivity.class);
            intent.putExtra("sort",sort);
            intent.putExtra("dir",dir);
            startActivityForResult(intent, 10002);
        });
        //筛选
        searchSelect.setOnClickListener(v -> {
            Intent intent = new Intent(SelectProductActivity.this, ProductFilterActivity.class);
            startActivityForResult(intent, 10001);
        });
        //确认
        shopConfirm.setOnClickListener(view -> {
            if (shopCartList.isEmpty()) {
                ToastCompat.makeText(getString(R.string.please_select_product)).show();
            } else {
                // The cart goes as a serializable extra together with the pricing context.
                // RESULT_OK from that screen under 10003 closes this activity.
                Intent intent = new Intent(SelectProductActivity.this, QuoteDetailsActivity.class);
                intent.putExtra("data", shopCartList);
                intent.putExtra("currency", currency);
                intent.putExtra("prefix", prefix);
                intent.putExtra("pricebookId", pricebookId);
                intent.putExtra("exchangeRate", exchangeRate);
                startActivityForResult(intent, 10003);
            }
        });

        //购物车
        shoppingCart.setOnClickListener(v -> {
            // The dialog gets the cart and currency as arguments and reports back through the
            // interface set after show.
            ShoppingCartDialog shoppingCartDialog = new ShoppingCartDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("data", shopCartList);
            bundle.putSerializable("currency", currency);
            shoppingCartDialog.setArguments(bundle);
            shoppingCartDialog.show(getSupportFragmentManager(), "ShoppingCartDialog");
            shoppingCartDialog.setShopCartInterface(new ShoppingCartDialog.ShopCartInterface() {
                @Override
                public void onDialogDismiss(ArrayList<ProductBean.Data> list) {
                    // Takes the list the dialog returns as the new cart, then rebinds every row so
                    // badges and counts match and recomputes the totals.
                    shopCartList = list;
                    productAdapter.notifyDataSetChanged();
                    notifyShopCart();
                }

                @Override
                public void onConfirm() {
                    // Reuses the confirm button's handler, including the toast shown for an empty
                    // cart.
                    shopConfirm.performClick();
                }
            });
        });

    }

    //刷新购物车数据
    final void notifyShopCart() {
        // The badge counts distinct products, not quantities. The total is the sum of price times
        // count: rows at "10.5" x2 and "3" x1 give 24.0 before formatting. Rows whose price will
        // not parse are skipped.
        if (shopCartList.isEmpty()) {
            shopNum.setText("0");
            shopNum.setVisibility(View.GONE);
            shopPrice.setText(String.format("%s 0.00", currency));
        } else {
            shopNum.setVisibility(View.VISIBLE);
            double price = 0;
            for (ProductBean.Data data : shopCartList) {
                if (!TextUtils.isEmpty(data.price)) {
                    try {
                        price += Double.parseDouble(data.price) * data.count;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            shopNum.setText(String.valueOf(shopCartList.size()));
            shopPrice.setText(String.format("%s %s", currency,StringUtil.formatPrice(String.valueOf(price))));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10001 && resultCode == RESULT_OK) {
            if (data != null) {
                conditonstr = data.getStringExtra("data");
                searchSelect.setSelected(!TextUtils.isEmpty(conditonstr));
                page = 1;
                searchProduct();
            }
        } else if (requestCode == 10002 && resultCode == RESULT_OK) {
            if (data != null) {
                sort = data.getStringExtra("sort");
                dir = data.getStringExtra("dir");
                searchSort.setSelected(!TextUtils.isEmpty(sort));
                page = 1;
                searchProduct();
            }
        } else if (requestCode == 10003 && resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Left-hand category list. A tap selects the category, resets the tag bar to its first entry
     * and reloads products.
     */
    private class SortAdapter extends RecyclerView.Adapter<SortAdapter.ViewHolder> {
        private final List<ProductCategory> productList = new ArrayList<>();

        public void addData(List<ProductCategory> data) {
            if (data != null) {
                productList.addAll(data);
                notifyDataSetChanged();
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_sort_list, parent,
                    false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            final ProductCategory bean = productList.get(position);
            holder.title.setText(bean.codevalue);
            // The highlight comes from selectedPosition, so the full refresh below moves it to the
            // tapped row.
            holder.title.setSelected(selectedPosition == position);
            holder.title.setOnClickListener(view -> {
                //分类选中
                selectedPosition = position;
                notifyDataSetChanged();
                //标签刷新
                tagAdapter.tagPosition = 0;
                tagAdapter.notifyDataSetChanged();
                //选中分类数据
                cpxl = position == 0 ? "" : bean.cpxl;
                //加载数据
                page = 1;
                searchProduct();
            });
        }

        @Override
        public int getItemCount() {
            return productList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView title;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.title);
            }
        }
    }

    /**
     * Horizontal bar of the selected category's children; tagPosition marks the highlighted one.
     */
    private class TagAdapter extends RecyclerView.Adapter<TagAdapter.ViewHolder> {
        private final List<ProductCategory> productList = new ArrayList<>();
        private int tagPosition = 0;

        public void addData(List<ProductCategory> data) {
            if (data != null) {
                productList.addAll(data);
                notifyDataSetChanged();
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_list_tag, parent,
                    false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            // Rows come from the category at selectedPosition, not from this adapter's own
            // position, matching getItemCount.
            ProductCategory productCategory = productList.get(selectedPosition);
            ProductCategory.Child child = productCategory.childList.get(position);
            holder.title.setText(child.codevalue);
            holder.title.setSelected(tagPosition == position);
            holder.title.setOnClickListener(view -> {
                // Tag 0 sends the whole category's joined codes such as "A,a1,a2"; any other tag
                // sends just that child's single code such as "a2".
                tagPosition = position;
                notifyDataSetChanged();
                //选中分类数据
                cpxl = position == 0 ? productCategory.cpxl : child.codevalue;
                //加载数据
                page = 1;
                searchProduct();
            });
        }

        @Override
        public int getItemCount() {
            // Zero when no categories are loaded or the selected one has a null child list.
            // Categories without children never get the whole-category child, so their bar stays
            // empty.
            return productList.isEmpty() || productList.get(selectedPosition).childList == null ? 0
                    : productList.get(selectedPosition).childList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView title;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tag);
            }
        }
    }

    /**
     * Product rows with name, code, spec, price, a cart badge and buttons for details and adding
     * to the cart.
     */
    class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {
        private final List<ProductBean.Data> dataList = new ArrayList<>();

        private ProductAdapter() {
        }

        /**
         * Clears before adding only when page is 1; a null list changes nothing.
         */
        public void addData(List<ProductBean.Data> data) {
            if (data != null) {
                if (page == 1) {
                    dataList.clear();
                }
                dataList.addAll(data);
                notifyDataSetChanged();
            }
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_list, parent,
                    false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
            final ProductBean.Data data = dataList.get(position);
            // The trailing space is the one character that the image span, and for composite
            // products the click span, covers.
            SpannableString spannableString = new SpannableString(data.name + " ");
            Drawable drawable = ContextCompat.getDrawable(getBaseContext(), R.drawable.shopping_cart_icon);
            // Composite products show this 15 dp cart icon; others get a white ColorDrawable,
            // whose bounds are never set and stay empty, so getSize gives it zero width.
            drawable.setBounds(0, 0, DisplayUtil.dip2px(getBaseContext(), 15), DisplayUtil.dip2px(getBaseContext(), 15));
            //复合产品显示购物车图标，其他产品占位
            ImageSpan imageSpan = new ImageSpan(!"202204compositepdt01".equals(data.recordtype) ? new ColorDrawable(Color.WHITE) : drawable, "",
                    DynamicDrawableSpan.ALIGN_BASELINE) {
                // Enlarges the line metrics so the icon sits centered on the text. ascent +
                // descent is negative, so half of it is the text's middle above the baseline. With
                // ascent -30, descent 8 and a 45 px icon: fm.ascent = (int)(-11 - 22.5) = -33,
                // fm.descent = 12, and the returned width is 45.
                @Override
                public int getSize(@NonNull Paint paint, CharSequence text, int start, int end,
                        @Nullable Paint.FontMetricsInt fm) {
                    Rect rect = getDrawable().getBounds();
                    //转换为图片的高度
                    float imageHeight = rect.height();
                    Paint.FontMetrics metrics = paint.getFontMetrics();
                    //获取文字高度
                    float fontHeight = metrics.descent + metrics.ascent;
                    //图片与文字垂直居中
                    if (fm != null) {
                        fm.ascent = fm.top = (int) (fontHeight / 2f - imageHeight / 2);
                        fm.descent = fm.bottom = (int) (imageHeight + fm.ascent);
                    }
                    return rect.right;
                }

                // Shifts the icon so its center meets the text's middle: y + fontHeight/2 -
                // height/2. The horizontal shift adds half the line height to x.
                @Override
                public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                        int bottom, @NonNull Paint paint) {
                    Drawable b = getDrawable();
                    canvas.save();
                    float transY;
                    //计算y方向的位移
                    Paint.FontMetrics metrics = paint.getFontMetrics();
                    float fontHeight = metrics.descent + metrics.ascent;
                    //与文字垂直居中
                    transY = y + fontHeight / 2f - b.getBounds().height() / 2f;

                    canvas.translate(x + (bottom - top) / 2f, transY);
                    b.draw(canvas);
                    canvas.restore();
                }
            };
            spannableString.setSpan(imageSpan, spannableString.length() - 1, spannableString.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // Tapping the composite product's icon opens ProductListDialog. Its callback clicks
            // this row's cart button, so the price check and the 100-item limit still apply.
            if ("202204compositepdt01".equals(data.recordtype)) {//复合产品
                spannableString.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                //展开对话框
                                ProductListDialog dialog = new ProductListDialog();
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("data", data);
                                bundle.putSerializable("currency", currency);
                                dialog.setArguments(bundle);
                                dialog.show(getSupportFragmentManager(), "ProductListDialog");
                                dialog.setShopCartInterface(() -> {
                                    viewHolder.shopCart.performClick();
                                });
                            }
                        },
                        spannableString.length() - 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }

            viewHolder.title.setText(spannableString);
            // LinkMovementMethod is what lets the ClickableSpan on the title receive taps.
            viewHolder.title.setMovementMethod(LinkMovementMethod.getInstance());
            viewHolder.productId.setText(String.format("%s：%s", getString(R.string.product_code),
                    TextUtils.isEmpty(data.productcode) ? getString(R.string.wudata) : data.productcode));
            viewHolder.productSpec.setText(String.format("%s：%s", getString(R.string.product_specifications),
                    TextUtils.isEmpty(data.productspecification) ? getString(R.string.wudata) : data.productspecification));
            // A missing price shows a failure message in red instead, and the cart button below
            // will refuse the row.
            if (!TextUtils.isEmpty(data.price)) {
                viewHolder.productPrice.setText(String.format("%s %s", currency,StringUtil.formatPrice(data.price)));
                viewHolder.productPrice.setTextColor(Color.parseColor("#ffed7e0e"));
            } else {
                viewHolder.productPrice.setText(getString(R.string.jiagechaxunshibai));
                viewHolder.productPrice.setTextColor(Color.parseColor("#fe0202"));
            }
            // Cart membership drives the selected look and the badge, which shows the stored
            // quantity or "+".
            viewHolder.shop.setSelected(shopCartList.contains(data));
            viewHolder.shopNum.setSelected(shopCartList.contains(data));
            //购物车数量
            if (shopCartList.contains(data)) {
                ProductBean.Data bean = shopCartList.get(shopCartList.indexOf(data));
                viewHolder.shopNum.setText(String.valueOf(bean.count));
            } else {
                viewHolder.shopNum.setText("+");
            }
            // The detail dialog gets only the product id.
            viewHolder.arrow.setOnClickListener(view -> {
                ProductDetailDialog detailDialog = new ProductDetailDialog();
                Bundle bundle = new Bundle();
                bundle.putString("productId", data.id);
                detailDialog.setArguments(bundle);
                detailDialog.show(getSupportFragmentManager(), "ProductDetailDialog");
            });
            // Adding a product already in the cart raises its count by 1. A new product is refused
            // once the cart holds 100 distinct entries; otherwise its own row object gets count 1
            // and is stored in the cart.
            viewHolder.shopCart.setOnClickListener(view -> {
                if (TextUtils.isEmpty(data.price)) {
                    ToastCompat.makeText(getString(R.string.product_price_error)).show();
                    return;
                }
                if (shopCartList.contains(data)) {
                    ProductBean.Data bean = shopCartList.get(shopCartList.indexOf(data));
                    bean.count = bean.count + 1;
                } else {
                    if (shopCartList.size() >= 100) {
                        ToastCompat.makeText(getString(R.string.product_out_tips)).show();
                        return;
                    }
                    data.count = 1L;
                    shopCartList.add(data);
                }
                // Rebinds just this row for its badge, then recomputes the bottom bar.
                notifyItemChanged(position);
                notifyShopCart();
            });
        }

        @Override
        public int getItemCount() {
            return dataList.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView title;
            TextView productId;
            TextView productSpec;
            TextView productPrice;
            View shop;
            TextView shopNum;
            View arrow;
            View shopCart;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.title);
                productId = itemView.findViewById(R.id.product_id);
                productSpec = itemView.findViewById(R.id.product_spec);
                productPrice = itemView.findViewById(R.id.product_price);
                shop = itemView.findViewById(R.id.shop);
                shopNum = itemView.findViewById(R.id.shop_num);
                arrow = itemView.findViewById(R.id.arrow);
                shopCart = itemView.findViewById(R.id.shop_cart);
            }
        }
    }
}
