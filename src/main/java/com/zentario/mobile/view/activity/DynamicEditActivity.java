/*
 * Builds a list of actions for a single post from the "operation" bundle in the launching intent.
 * init copies that bundle into fields and looks up the views. addData then turns the fields into
 * DynamicModel rows for DynamicEditAdapter, so the fields must be filled before addData runs. With
 * a position the rows are favourite or unfavourite, edit unless isshow is "false", and delete only
 * for the post's author. Without a position the rows are the two share actions, and the dismiss
 * image just finishes the activity.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.cloudframe.model.DynamicModel;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.DynamicEditAdapter;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.view.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class DynamicEditActivity extends BaseActivity {

    public ListView stateList;
    public DynamicEditAdapter mAdapter;
    public TextView bar_title_text;
    private ImageView imgDismiss;
    /**
     * Rows handed to the adapter; addData fills this list once, appending to whatever it already
     * holds.
     */
    private List<DynamicModel> list = new ArrayList<>();
    public static DynamicEditActivity instances;
    /**
     * The post passed in as "data"; it is only forwarded to the adapter in the branch where
     * position is set.
     */
    public DynamicModel dynamicModel1;
    String isshow;//如果是false则不显示编辑

    String authorid;//作者ID;
    String position;//区分来源页面
    String id;//微贴id
    boolean isparse;     //true为已收藏，false为未收藏

    @Override
    public int getLayoutId() {
        return R.layout.new_state;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The static field always points at the most recently created instance. It is cleared
        // when that instance is destroyed.
        instances = this;
        Intent mIntent = getIntent();
        Bundle mBundle = mIntent.getBundleExtra("operation");
        this.position = mBundle.getString("position");
        this.id = mBundle.getString("dyid");
        this.isshow = mBundle.getString("isshow");
        this.dynamicModel1 = (DynamicModel) mBundle.getSerializable("data");
        authorid = mBundle.getString("authorid");
        isparse = mBundle.getBoolean("isparse", false); // 获取是否收藏
        bar_title_text = (TextView) findViewById(R.id.bar_title_text);
        stateList = (ListView) findViewById(R.id.stateList);
        imgDismiss = findViewById(R.id.imgDismiss);
        // addData reads stateList and every bundle field set above, so it must stay after them.
        addData();
        initListener();
         /*
            步骤
            1.根据状态加在不同的数据进行展示
        */
    }

    private void addData() {
        // A non-null position selects the action rows for an existing post; null selects the two
        // sharing rows, which carry no authorId.
        if (null != position) {
            DynamicModel model = new DynamicModel();
            // Only the label depends on isparse; the tag is "收藏" in both cases.
            if (isparse) {
                model.editName = getString(R.string.canclefavo);
            } else {
                model.editName = getString(R.string.favo);
            }

            model.tag = "收藏";
            model.editId = id;
            model.authorId = authorid;
            list.add(model);
            // Edit is hidden only by the exact string "false"; a missing isshow or any other
            // value, such as "true" or "", keeps the row.
            if (isshow == null || !isshow.equals("false")) {
                DynamicModel model1 = new DynamicModel();
                model1.editName = getString(R.string.bianji);
                model1.editId = id;
                model1.tag = "编辑";
                model1.authorId = authorid;
                list.add(model1);
            }

            // Delete is added only when the post's authorid equals the logged-in user's id; e.g.
            // authorid "42" and user id "42" give three rows: favourite, edit, delete.
            if (StringUtils.equals(authorid, UserManager.getManager().getUser().userId)) {
                DynamicModel model1 = new DynamicModel();
                model1.editName = getString(R.string.file_delete);
                model1.editId = id;
                model1.tag = "删除";
                model1.authorId = authorid;
                list.add(model1);
            }
            // This overload also receives position and the passed post; the share branch uses the
            // overload without the post.
            mAdapter = new DynamicEditAdapter(DynamicEditActivity.this, list, position, dynamicModel1);
        } else {
            DynamicModel model = new DynamicModel();
            model.editName = getString(R.string.sharezhuisui);
            model.editId = id;
            model.tag = "将微贴共享给我的追随者";
            list.add(model);
            DynamicModel model1 = new DynamicModel();
            model1.editName = getString(R.string.sharegroup);
            model1.editId = id;
            model1.tag = "将微贴共享到组";
            list.add(model1);
            mAdapter = new DynamicEditAdapter(DynamicEditActivity.this, list, position);
        }

        stateList.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    public void initListener() {
        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only if it still points here, so destroying an older
        // instance does not wipe a newer one's reference.
        if (instances == this) {
            instances = null;
        }
        super.onDestroy();
    }

}
