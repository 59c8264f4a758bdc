/*
 * Lets the user pick one or more approvers to add to a work item, choose an approval type when
 * there are two or more, enter a remark and submit the request. init reads workItemId from the
 * intent, binds the views and sets up the horizontal approver row, then initListener wires the
 * remark counter, submit button, type picker and list callbacks. The add tile opens
 * ChooseSignerActivity with request code 1000, and onActivityResult replaces signList with the
 * returned entities. signList is shared by the adapter, approvalTypeVisibility and getJsonData,
 * and its insert and remove callbacks keep the type row and submit state in step. Submit validates
 * the input, builds the JSON payload and sends it through CCData, posting a RefreshEvent on every
 * outcome except responses carrying cache_header.
 */
package com.zentario.mobile.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.RefreshEvent;
import com.zentario.mobile.R;
import com.zentario.mobile.dialog.InsertApprovalTypeDialog;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.IOnClickListener;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.toast.ToastCompat;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 签审人
 */

public class SignerActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private View approvalLayout;
    private TextView approvalType;
    private EditText content;
    private TextView count;
    private TextView submit;
    /**
     * Single source for the adapter rows, the type row visibility and the submit payload. It is
     * observable so that inserts and removals rerun approvalTypeVisibility through the callback
     * registered in initListener.
     */
    private final ObservableList<CoworkerEntity> signList = new ObservableArrayList<>();
    private HeaderAdapter headerAdapter;
    /**
     * Holds the id picked in InsertApprovalTypeDialog. It is passed back to the dialog as the
     * current choice and sent in the payload, and it is reset to an empty string whenever fewer
     * than two approvers remain.
     */
    private String insertApprovalType;// 加签类型
    /**
     * Read from the intent extra and forwarded both to the chooser screen and to the submit
     * payload; it stays null if the extra is absent.
     */
    private String workItemId;// 当前审批申请id

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        //工作项id
        workItemId = getIntent().getStringExtra("workItemId");
        ZentaRioTitleBar titleBar = findViewById(R.id.headerbar);
        recyclerView = findViewById(R.id.recycler_view);
        approvalLayout = findViewById(R.id.approval_layout);
        approvalType = findViewById(R.id.approval_type);
        content = findViewById(R.id.content);
        count = findViewById(R.id.count);
        submit = findViewById(R.id.submit);
        TextView signer = findViewById(R.id.signer);
        TextView approvalName = findViewById(R.id.approval_name);

        // Approver avatars scroll horizontally, with the add tile always last.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        headerAdapter = new HeaderAdapter();
        recyclerView.setAdapter(headerAdapter);

        //标题栏监听器
        titleBar.setOnTitleBarClickListener(new ZentaRioTitleBar.OnTitleBarClickListener() {
            @Override
            public void onClickLeft(View view) {
                finish();
            }

            @Override
            public void onClickRight(View view) {

            }
        });

        // 审批人
        SpannableString signerContent = new SpannableString(getString(R.string.approval_person));
        // Colours only the final character of the string; the resource must be non-empty or the
        // start index becomes -1.
        signerContent.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_f23c3c)), signerContent.length() - 1, signerContent.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        signer.setText(signerContent);

        // 审批类型
        SpannableString approvalContent = new SpannableString(getString(R.string.approval_by));
        approvalContent.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_f23c3c)), approvalContent.length() - 1, approvalContent.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        approvalName.setText(approvalContent);

        // Runs once before any listener exists, so the empty starting list hides the type row,
        // clears the type and leaves submit unselected.
        approvalTypeVisibility();

        initListener();
    }

    private void initListener() {
        // 备注监听
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows used and remaining characters, not used and maximum: 120 characters gives
                // "120/380". The outer class qualifier is needed because the watcher's count
                // parameter shadows the field.
                int remainCount = 500 - content.length();
                SignerActivity.this.count.setText(content.length() + "/" + remainCount);
            }
        });

        // 提交加签
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rules: zero approvers always blocks; exactly one needs no type; two or more need
                // a chosen type.
                if (signList.isEmpty()) {//没有审批人
                    ToastCompat.makeText(getString(R.string.choose_approval_person)).show();
                    return;
                } else if (signList.size() >= 2) {//两个及以上审批人需选择审批类型
                    // Checks the displayed text rather than insertApprovalType; the dialog
                    // callback and approvalTypeVisibility always set or clear both together.
                    if (TextUtils.isEmpty(approvalType.getText())) {
                        ToastCompat.makeText(getString(R.string.choose_approval_type)).show();
                        return;
                    }
                }
                // The service call takes a service name, the server binding from RunTimeManager,
                // and the payload as a JSON string.
                Map<String, Object> map = new HashMap<>();
                map.put("serviceName", "doInsertApproval");
                map.put("binding", RunTimeManager.getInstance().getServerBinding());
                //加签参数
                map.put("data", getJsonData());
                Call<JsonObject<Object>> call = CCData.INSTANCE.getCCWSService().getFilter(map);
                call.enqueue(new Callback<JsonObject<Object>>() {
                    @Override
                    public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                        // A response that carries cache_header is ignored entirely, with no
                        // refresh event, toast or finish.
                        if (response.headers().get("cache_header") == null) {
                            // On success the approval list is refreshed and the screen closes; on
                            // failure the list is refreshed but the screen stays open so the user
                            // can change the selection and retry.
                            if (response.body() != null && response.body().isSuccess()) {
                                //加签成功，刷新审批列表
                                EventEngine.post(new RefreshEvent());
                                finish();
                            } else {
                                //加签失败，只刷新审批列表
                                EventEngine.post(new RefreshEvent());
                                ToastCompat.makeText(getString(R.string.sing_yitianjia)).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                        // A transport failure still posts a refresh before showing the
                        // request-failed toast.
                        EventEngine.post(new RefreshEvent());
                        ToastCompat.makeText(getString(R.string.jiekouqingqiushibai)).show();
                    }
                });

            }
        });

        // 选择加签类型
        approvalType.setOnClickListener(new IOnClickListener() {
            @Override
            public void onClicks(View v) {
                // The current choice goes in as an argument so the dialog can preselect it; the
                // listener is attached after show and only updates the field and label.
                InsertApprovalTypeDialog dialog = new InsertApprovalTypeDialog();
                Bundle bundle = new Bundle();
                bundle.putString("insertApprovalType", insertApprovalType);
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager(), "InsertApprovalTypeDialog");
                dialog.setListener(new InsertApprovalTypeDialog.CheckTypeListener() {
                    @Override
                    public void onChecked(String id) {
                        insertApprovalType = id;
                        // Only that exact id shows the huiqian label; every other id, including
                        // unexpected ones, shows huoqian.
                        approvalType.setText("apprroutingapprallrouting".equals(id) ? getString(R.string.huiqian) : getString(R.string.huoqian));
                    }
                });
            }
        });

        // Only inserts and removals react. clear and addAll in onActivityResult fire these two
        // callbacks, so the type row is recalculated after a new selection too.
        signList.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<CoworkerEntity>>() {
            @Override
            public void onChanged(ObservableList<CoworkerEntity> sender) {

            }

            @Override
            public void onItemRangeChanged(ObservableList<CoworkerEntity> sender, int positionStart, int itemCount) {

            }

            @Override
            public void onItemRangeInserted(ObservableList<CoworkerEntity> sender, int positionStart, int itemCount) {
                approvalTypeVisibility();
            }

            @Override
            public void onItemRangeMoved(ObservableList<CoworkerEntity> sender, int fromPosition, int toPosition, int itemCount) {

            }

            @Override
            public void onItemRangeRemoved(ObservableList<CoworkerEntity> sender, int positionStart, int itemCount) {
                approvalTypeVisibility();
            }
        });
    }

    /**
     * 判断审批类型展示
     */
    private void approvalTypeVisibility() {
        // The threshold of two matches the submit validation, so the type row is visible exactly
        // when a type is required.
        if (signList.size() >= 2) {
            approvalLayout.setVisibility(View.VISIBLE);
        } else {
            // Dropping below two approvers discards any earlier type so it is not sent with a
            // single approver.
            approvalType.setText("");
            insertApprovalType = "";
            approvalLayout.setVisibility(View.GONE);
        }
        // 提交按钮状态
        submit.setSelected(!signList.isEmpty());
    }

    /**
     * Positions 0 to size-1 show approvers and position size shows the add tile, so an empty list
     * still shows one tile.
     */
    private class HeaderAdapter extends RecyclerView.Adapter<HeaderAdapter.ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_signer_header_item, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // With three approvers, positions 0 to 2 bind avatars and position 3 binds the add
            // tile.
            if (position == signList.size()) {//生成一个添加按钮
                holder.close.setVisibility(View.GONE);
                holder.icon.setVisibility(View.GONE);
                holder.icon_add.setVisibility(View.VISIBLE);
                // Views are recycled between the two kinds of row, so each branch resets
                // visibility, text colour and the click listener.
                holder.name.setTextColor(Color.parseColor("#999999"));
                holder.name.setText(R.string.please_add);
                holder.itemView.setOnClickListener(new IOnClickListener() {
                    @Override
                    public void onClicks(View v) {
                        //跳转审批人列表
                        Intent intent = new Intent(mContext, ChooseSignerActivity.class);

                        // Sends the ids of the current approvers so the chooser can start from
                        // them; its result replaces the whole list instead of appending.
                        ArrayList<String> ids = new ArrayList<>();

                        for (CoworkerEntity entity : signList) {
                            ids.add(entity.getId());
                        }
                        intent.putStringArrayListExtra("data", ids);
                        intent.putExtra("workItemId", workItemId);
                        startActivityForResult(intent, 1000);
                    }
                });
            } else {
                CoworkerEntity signEntity = signList.get(position);
                holder.close.setVisibility(View.VISIBLE);
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon_add.setVisibility(View.GONE);
                holder.name.setTextColor(Color.parseColor("#6294ff"));
                // Clears a listener left over if this holder last showed the add tile.
                holder.itemView.setOnClickListener(null);
                String url = UrlTools.getTopImage(signEntity.getId());
                RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.person110)
                        .circleCrop();
                Glide.with((Context) mContext).load(url).apply(options).into(holder.icon);
                holder.name.setText(signEntity.getName());
                holder.close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The index is looked up at click time because earlier removals shift
                        // positions after binding. This local variable shadows the bound position.
                        int position = signList.indexOf(signEntity);

                        signList.remove(signEntity);
                        // The removal also fires onItemRangeRemoved, which hides the type row once
                        // fewer than two remain.
                        notifyItemRemoved(position);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return signList.size() + 1;
        }

        private class ViewHolder extends RecyclerView.ViewHolder {
            AppCompatImageView icon;// 用户图片
            AppCompatImageView icon_add;// 添加按钮
            AppCompatImageView close;
            TextView name;

            public ViewHolder(View itemView) {
                super(itemView);
                icon = itemView.findViewById(R.id.icon);
                icon_add = itemView.findViewById(R.id.icon_add);
                close = itemView.findViewById(R.id.close);
                name = itemView.findViewById(R.id.name);
            }
        }
    }

    /**
     * 获取加签的参数
     */
    private String getJsonData() {
        JSONObject object = new JSONObject();
        try {
            // Joins ids with commas and no trailing separator: ids u1, u2 and u3 give "u1,u2,u3",
            // and an empty list gives an empty string.
            StringBuilder copyBuild = new StringBuilder();//保存审批人id
            Iterator iterator = signList.iterator();
            while (iterator.hasNext()) {
                CoworkerEntity listBean = (CoworkerEntity) iterator.next();
                copyBuild.append(listBean.getId());
                if (iterator.hasNext()) {
                    copyBuild.append(",");
                }
            }
            // A StringBuilder is written in its string form when the object is serialized.
            object.put("fprId", copyBuild);
            object.put("comments", content.getText().toString());
            object.put("insertApprovalType", insertApprovalType);
            object.put("workItemId", workItemId);
        } catch (JSONException e) {
            e.printStackTrace();
            // On failure an empty string is returned and still sent as the data field.
            return "";
        }
        return object.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the chooser with data is applied; a cancelled or empty
        // result leaves the current list unchanged.
        if (requestCode == 1000 && resultCode == RESULT_OK && data != null) {
            ArrayList<CoworkerEntity> newData = (ArrayList<CoworkerEntity>) data.getSerializableExtra("data");
            if (newData != null) {
                // clear and addAll trigger the list callbacks, and notifyDataSetChanged then
                // rebinds every row, including the add tile at the new last position.
                signList.clear();
                signList.addAll(newData);
                headerAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_signer;
    }
}
