/*
 * Lets the user pick people to sign a work item from an alphabetically indexed colleague list,
 * then returns the picks to the caller. init wires the views and listeners, then initData asks the
 * server who already acts on the work item and passes those IDs to getUserInfoList.
 * getUserInfoList loads every user, gives each a pinyin sort letter, sorts them, preselects the
 * IDs from the data extra and fills ListAdapter. Both adapters read the shared selectedList, and
 * its change callback refreshes the horizontal header strip and the button, so code only needs to
 * add or remove entries. Typing in the search box refilters the list and hides the letter side
 * bar.
 */
package com.zentario.mobile.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.model.ApprovalActor;
import com.zentario.mobile.util.DisplayUtil;
import com.zentario.mobile.util.IOnClickListener;
import com.zentario.mobile.util.PinyinComparator;
import com.zentario.mobile.util.PinyinUtils;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.customer.SearchEditView;
import com.zentario.mobile.weight.SideBar;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseSignerActivity extends BaseActivity {
    private ZentaRioTitleBar headerbar;
    private RecyclerView headerRecycler;
    private RecyclerView listview;
    private SideBar sidrbar;
    private TextView submit;
    private SearchEditView search;
    /**
     * Full sorted user list as last loaded; filterData searches this copy, so clearing the search
     * restores every row. It stays null until the user list arrives.
     */
    private List<CoworkerEntity> entityList;
    private HeaderAdapter headerAdapter;
    private ListAdapter listAdapter;
    /**
     * Single source of truth for the current picks, read by both adapters and returned on submit.
     * It is observable, so additions and removals from anywhere update the header strip and button
     * text through the callback registered in initListener.
     */
    private final ObservableArrayList<CoworkerEntity> selectedList = new ObservableArrayList<>();
    private FrameLayout frame;

    /**
     * IDs passed in the data extra to preselect; null when the caller sends none.
     */
    private ArrayList<String> selectedId;
    private String workItemId;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        selectedId = getIntent().getStringArrayListExtra("data");
        workItemId = getIntent().getStringExtra("workItemId");

        headerbar = findViewById(R.id.headerbar);
        headerRecycler = findViewById(R.id.header_recycler);
        listview = findViewById(R.id.listview);
        TextView dialog = findViewById(R.id.dialog);
        sidrbar = findViewById(R.id.sidrbar);
        submit = findViewById(R.id.submit);
        search = findViewById(R.id.search);
        frame = findViewById(R.id.frame);

        sidrbar.setTextView(dialog);

        headerbar.setOnTitleBarClickListener(new ZentaRioTitleBar.OnTitleBarClickListener() {
            @Override
            public void onClickLeft(View v) {
                finish();
            }

            @Override
            public void onClickRight(View v) {

            }
        });

        // 加载动画
        if (!isFinishing() && !loadingDialog.isShowing()) {
            // Skipped when the activity is finishing or the dialog is already up; it is dismissed
            // by the user-list response or by either request failing.
            loadingDialog.show();
            loadingDialog.settext(getString(R.string.loading));
        }

        headerAdapter = new HeaderAdapter();
        headerRecycler.setAdapter(headerAdapter);
        headerRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        listAdapter = new ListAdapter();
        listview.setAdapter(listAdapter);
        listview.setLayoutManager(new LinearLayoutManager(this));

        // Shows a zero count on the button before any data arrives.
        submitBtnState();

        // Listeners, including the selectedList callback, are registered before initData so that
        // preselected entries added when the data arrives already update the header and button.
        initListener();

        initData();
    }

    /**
     * First request: fetch the work item's current approval actors, whose IDs become the ignore
     * list for the user list. The user list is requested only after a successful reply with data;
     * a reply whose userList is null still proceeds, with an empty ignore list.
     */
    private void initData() {
        // 获取审批人
        RequestBody requestBody = RequestBody.create(CCData.INSTANCE.getMediaType(), getAddJsonData(workItemId));
        Call<JsonObject<ApprovalActor>> call = CCData.INSTANCE.getCCWSService().getApprovalActorByWorkitemid(requestBody);
        call.enqueue(new Callback<JsonObject<ApprovalActor>>() {
            @Override
            public void onResponse(Call<JsonObject<ApprovalActor>> call, Response<JsonObject<ApprovalActor>> response) {
                if (response.body() != null && response.body().isSuccess()) {
                    ApprovalActor approvalActor = response.body().getData();
                    if (approvalActor != null) {
                        List<ApprovalActor.ApprovalUser> userList = approvalActor.userList;
                        if (userList == null) {
                            userList = new ArrayList<>();
                        }

                        ArrayList<String> ids = new ArrayList<>();
                        for (ApprovalActor.ApprovalUser user : userList) {
                            ids.add(user.id);
                        }

                        getUserInfoList(ids);
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<ApprovalActor>> call, Throwable t) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Second request: loads all users and builds the list; ignoreList holds the IDs whose rows are
     * shown but cannot be checked.
     */
    private void getUserInfoList(List<String> ignoreList) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("serviceName", "getUserInfoList");
        hashMap.put("binding", RunTimeManager.getInstance().getServerBinding());
        CCData.INSTANCE.getCCWSService().getFilter(hashMap).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                // A response carrying the cache_header header is skipped without touching the
                // dialog or the list.
                if (response.headers().get("cache_header") != null) {
                    return;
                }

                loadingDialog.dismiss();
                if (response.body() != null) {
                    if (response.body().isSuccess()) {
                        List<CoworkerEntity> data = (List<CoworkerEntity>) JsonUtil.fromJson(response.body().getData(),
                                new TypeToken<List<CoworkerEntity>>() {
                                }.getType());
                        // A missing or empty list shows the empty-state frame instead of rows.
                        if (data == null || data.isEmpty()) {
                            frame.setVisibility(View.VISIBLE);
                        } else {
                            frame.setVisibility(View.GONE);
                            for (CoworkerEntity entity : data) {
                                String name = entity.getName();
                                // Blank names and the literal text null get no sort letter here,
                                // though they stay in data.
                                if (name == null || name.trim().equals("") || name.trim().equals("null")) {
                                    continue;
                                }

                                // The first pinyin character, uppercased, becomes the sort letter
                                // if it is A to Z; anything else, such as a digit, goes under #.
                                // For example, a pinyin starting with w gives W.
                                String pinyin = PinyinUtils.getPingYin(name).substring(0, 1).toUpperCase();
                                // 正则表达式，判断首字母是否是英文字母
                                if (pinyin.matches("[A-Z]")) {
                                    entity.setSortLetters(pinyin.toUpperCase());
                                } else {
                                    entity.setSortLetters("#");
                                }
                            }

                            // Sorting before addData keeps rows with the same letter adjacent; the
                            // section-header and side-bar lookups rely on finding the first row of
                            // each letter.
                            Collections.sort(data, new PinyinComparator());
                            entityList = data;
                            // The ignore list is set before the data so that the first bind
                            // already disables those rows.
                            listAdapter.addIgnoreList(ignoreList);
                            listAdapter.addData(data);

                            // Preselection matches entity IDs against the incoming extra. Each add
                            // fires the selectedList callback, and the final notifyDataSetChanged
                            // rebinds the whole header strip.
                            if (selectedId != null && !selectedId.isEmpty()) {
                                for (CoworkerEntity entity : entityList) {
                                    if (selectedId.contains(entity.getId())) {
                                        selectedList.add(entity);
                                    }
                                }

                                headerAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * Builds the JSON body holding workItemId for the approval-actor request; on a JSON error it
     * sends an empty string.
     */
    private String getAddJsonData(String workItemId) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("workItemId", workItemId);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return "";
        }
    }

    private void initListener() {
        sidrbar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                //该字母首次出现的位置
                int position = listAdapter.getPositionForChar(s.charAt(0));
                // -1 means no row was found for that letter, so the list stays where it is.
                if (position != -1) {
                    listview.scrollToPosition(position);
                }
            }
        });

        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //过滤数据并加载
                filterData(s.toString());
                // The letter index only fits the full list, so it is hidden while a filter is
                // active.
                if (TextUtils.isEmpty(s)) {
                    sidrbar.setVisibility(View.VISIBLE);
                } else {
                    sidrbar.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        selectedList.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<CoworkerEntity>>() {
            @Override
            public void onChanged(ObservableList<CoworkerEntity> sender) {

            }

            @Override
            public void onItemRangeChanged(ObservableList<CoworkerEntity> sender, int positionStart, int itemCount) {

            }

            @Override
            public void onItemRangeInserted(ObservableList<CoworkerEntity> sender, int positionStart, int itemCount) {
                // Adds happen one at a time, so only positionStart is notified; the strip then
                // scrolls to the newest pick at its end.
                headerAdapter.notifyItemInserted(positionStart);
                headerRecycler.smoothScrollToPosition(selectedList.size() - 1);
                submitBtnState();
            }

            @Override
            public void onItemRangeMoved(ObservableList<CoworkerEntity> sender, int fromPosition, int toPosition, int itemCount) {

            }

            @Override
            public void onItemRangeRemoved(ObservableList<CoworkerEntity> sender, int positionStart, int itemCount) {
                // Keeps the header strip in step with the list and recounts the button.
                headerAdapter.notifyItemRemoved(positionStart);
                submitBtnState();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //将选择的人传回
                Intent intent = new Intent();
                // The result carries the selected entities themselves under data, not just their
                // IDs.
                intent.putExtra("data", selectedList);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * Button text is the label followed by the count, e.g. label(2) with two picks. The selected
     * state marks a non-empty choice, but the submit click handler does not check it.
     */
    private void submitBtnState() {
        submit.setText(String.format(Locale.getDefault(), "%s(%d)", getString(R.string.queding), selectedList.size()));
        submit.setSelected(!selectedList.isEmpty());
    }

    /**
     * Horizontal strip of avatars bound directly to selectedList, so its positions match the
     * positions in the list's change notifications.
     */
    private class HeaderAdapter extends RecyclerView.Adapter<HeaderAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_choose_signer_header_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            CoworkerEntity entity = selectedList.get(position);
            String icon = UrlTools.getTopImage(entity.getId());
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.person110)
                    .error(R.drawable.person110)
                    .circleCrop();
            // The avatar URL is derived from the user ID and cropped to a circle, with the default
            // portrait as both placeholder and error image.
            Glide.with((Context) mContext).load(icon).apply(options).into(holder.icon);
            holder.close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing here lets the selectedList callback update the strip and the
                    // button. The main list is then fully rebound so that this person's checkbox
                    // clears.
                    selectedList.remove(entity);
                    listAdapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return selectedList.size();
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            ImageView icon;
            ImageView close;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.icon);
                close = itemView.findViewById(R.id.close);
            }
        }
    }

    /**
     * Main vertical list. It keeps its own copy of the rows shown (the full list or a filter
     * result), plus the ignore IDs and the current filter text.
     */
    private class ListAdapter extends RecyclerView.Adapter<ListAdapter.ViewHolder> {
        private final List<CoworkerEntity> entityList = new ArrayList<>();
        private final List<String> ignoreList = new ArrayList<>();
        /**
         * Current filter text; empty means the unfiltered view with letter headers.
         */
        private String sort = "";

        public void addIgnoreList(List<String> list) {
            // A null list keeps the previous ignore IDs.
            if (list != null) {
                ignoreList.clear();
                ignoreList.addAll(list);
            }
        }

        public void addData(List<CoworkerEntity> list) {
            // A null list leaves the current rows unchanged; otherwise the copy is replaced and
            // every row rebinds.
            if (list != null) {
                entityList.clear();
                entityList.addAll(list);
                notifyDataSetChanged();
            }
        }

        public void addSort(String sort) {
            this.sort = sort;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_choose_signer_item, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
            // A row shows the letter header only when it is the first row with its letter. With
            // letters A, A, B, rows 0 and 2 get headers and row 1 does not, because
            // getPositionForChar('A') returns 0.
            int section = getPositionForChar(getCharForPosition(i));
            CoworkerEntity entity = entityList.get(i);

            int dp44 = DisplayUtil.dip2px(mContext, 44);
            int dp34 = DisplayUtil.dip2px(mContext, 34);
            // Filtered results are shown without headers and with 34dp avatars instead of 44dp.
            if (TextUtils.isEmpty(sort)) {
                viewHolder.icon.setLayoutParams(new FrameLayout.LayoutParams(dp44, dp44));
                if (section == i) {
                    viewHolder.sort.setVisibility(View.VISIBLE);
                    viewHolder.sort.setText(entity.getSortLetters());
                } else {
                    viewHolder.sort.setVisibility(View.GONE);
                }
            } else {
                viewHolder.icon.setLayoutParams(new FrameLayout.LayoutParams(dp34, dp34));
                viewHolder.sort.setVisibility(View.GONE);
            }


            String source = UrlTools.getTopImage(entity.getId());
            RequestOptions options = new RequestOptions()
                    .placeholder(R.drawable.person110)
                    .circleCrop();
            Glide.with((Context) mContext).load(source).apply(options).into(viewHolder.icon);
            viewHolder.name.setText(entity.getName());

            // The checked state is recomputed from selectedList on every bind, because a recycled
            // holder still carries the previous row's state.
            viewHolder.check.setChecked(selectedList.contains(entity));
            // Rows for existing approval actors are disabled and get the cannot-select icon
            // whatever their checked state.
            viewHolder.check.setEnabled(!ignoreList.contains(entity.getId()));

            if (viewHolder.check.isEnabled()) {
                boolean isChecked = viewHolder.check.isChecked();

                Drawable bottom = ContextCompat.getDrawable(mContext, isChecked ? R.drawable.icon_selected : R.drawable.icon_unselected);
                viewHolder.check.setCompoundDrawablesWithIntrinsicBounds(bottom, null, null, null);
            } else {
                Drawable bottom = ContextCompat.getDrawable(mContext, R.drawable.icon_cant_select);
                viewHolder.check.setCompoundDrawablesWithIntrinsicBounds(bottom, null, null, null);
            }

            viewHolder.check.setOnClickListener(new IOnClickListener() {
                @Override
                public void onClicks(View v) {
                    if (ignoreList.contains(entity.getId())) {
                        return;
                    }
                    CheckBox checkBox = (CheckBox) v;
                    // By the time the listener runs, the checkbox has already toggled, so
                    // isChecked gives the new state.
                    if (checkBox.isChecked()) {
                        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_selected);
                        checkBox.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                        // Prevents the same person from being added twice.
                        if (!selectedList.contains(entity)) {
                            selectedList.add(entity);
                        }
                    } else {
                        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.icon_unselected);
                        checkBox.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

                        selectedList.remove(entity);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return entityList.size();
        }

        /**
         * Returns '\0' when the row has no sort letter.
         */
        public char getCharForPosition(int position) {
            String letters = entityList.get(position).getSortLetters();
            return TextUtils.isEmpty(letters) ? '\0' : letters.charAt(0);
        }

        /**
         * Linear scan for the first row whose uppercased sort letter equals c. It stops and
         * returns -1 at the first row that has no sort letter.
         */
        public int getPositionForChar(char c) {
            for (int i = 0; i < getItemCount(); i++) {
                String sortStr = entityList.get(i).getSortLetters();
                if (TextUtils.isEmpty(sortStr)) {
                    return -1;
                }
                char firstChar = sortStr.toUpperCase().charAt(0);
                if (firstChar == c) {
                    return i;
                }
            }
            return -1;
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            ImageView icon;
            TextView sort;
            CheckBox check;
            TextView name;
            ImageView close;

            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.icon);
                close = itemView.findViewById(R.id.close);
                sort = itemView.findViewById(R.id.sort);
                check = itemView.findViewById(R.id.check);
                name = itemView.findViewById(R.id.name);
            }
        }
    }

    /**
     * 过滤
     */
    private void filterData(String filterStr) {
        // An empty filter restores the full list, which is null before the data loads and is then
        // ignored by addData. Otherwise it keeps the users whose name contains the text,
        // case-sensitively, in the existing sorted order.
        List<CoworkerEntity> filterDateList = new ArrayList<>();

        if (TextUtils.isEmpty(filterStr)) {
            filterDateList = entityList;
        } else if (entityList != null) {
            for (CoworkerEntity sortModel : entityList) {
                if (!TextUtils.isEmpty(sortModel.getName()) && sortModel.getName().contains(filterStr)) {
                    filterDateList.add(sortModel);
                }
            }
        }

        // The filter text is stored before the rows so that onBindViewHolder picks the matching
        // layout.
        listAdapter.addSort(filterStr);
        listAdapter.addData(filterDateList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_signer;
    }
}
