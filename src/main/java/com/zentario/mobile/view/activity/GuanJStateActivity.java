/*
 * Lets the user pick one entry from a list passed in the starting Intent and returns it at once.
 * onCreate shows either the "guanjian" items through NewTaskAdapter or the "listcreatandedit"
 * options through CeatAndEditAdapter, and pre-marks the entry equal to the whole "content" extra.
 * When both lists are empty it shows one placeholder row instead. A row tap clears every flag,
 * marks the tapped row, puts its fields into "guanjianname", "guanjianvalue" and sometimes
 * "guanjianid", sets RESULT_OK and finishes. The extras "yilai" and "leixing" choose which fields
 * are compared and returned.
 */
package com.zentario.mobile.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.CeatAndEditAdapter;
import com.zentario.mobile.adapter.NewTaskAdapter;
import com.zentario.mobile.bean.CreateAndEditBean;
import com.zentario.mobile.bean.NewTaskBean;
import com.zentario.mobile.util.SystemUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 筛选-单选
 */
public class GuanJStateActivity extends Activity {
    public ListView stateList;
    public NewTaskAdapter mAdapter;
    private ImageView imgDismiss;
    private List<NewTaskBean.mDlist> list = new ArrayList<>();
    private String content;
    public TextView bar_title_text;
    public static GuanJStateActivity instances;
    /**
     * yilai equal to "yilai", or else leixing equal to "zhuti", switches which item fields are
     * matched and returned; both are also passed to the adapters.
     */
    private String yilai, leixing;
    CeatAndEditAdapter adapter;
    /**
     * Options from the "listcreatandedit" extra; may be null, and is replaced by a one-row
     * placeholder list when both inputs are empty.
     */
    List<CreateAndEditBean.optionsModel> listcreatandedit = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_state);
        instances = this;

        content = getIntent().getStringExtra("content");
        bar_title_text = findViewById(R.id.bar_title_text);
        stateList = (ListView) findViewById(R.id.stateList);
        imgDismiss = findViewById(R.id.imgDismiss);
        list = (List<NewTaskBean.mDlist>) getIntent().getSerializableExtra("guanjian");
        yilai = getIntent().getStringExtra("yilai");
        leixing = getIntent().getStringExtra("leixing");
        listcreatandedit = (List<CreateAndEditBean.optionsModel>) getIntent().getSerializableExtra("listcreatandedit");

        // Pre-marking runs only with a non-null content, because setEqule and setEqulecreate call
        // content.equals without checking for null.
        if (list != null && list.size() > 0) {
            mAdapter = new NewTaskAdapter(this, list, yilai, leixing);
            stateList.setAdapter(mAdapter);
            if (content != null) {
                setEqule();
            }
            mAdapter.notifyDataSetChanged();
        }

        // When both extras hold items, this adapter replaces the one set above, yet the click
        // handler still reads both lists.
        if (listcreatandedit != null && listcreatandedit.size() > 0) {
            adapter = new CeatAndEditAdapter(this, listcreatandedit, yilai, leixing);
            stateList.setAdapter(adapter);
            if (content != null) {
                setEqulecreate();
            }
            adapter.notifyDataSetChanged();

        }
        // 两个集合都为空时  空值提示
        if (list == null || list.size() == 0) {
            // The placeholder option carries only the id "NODATA", and the list is shrunk to one
            // 60dp row to fit it. A tap on it reaches the option branch of the click handler,
            // since listcreatandedit is no longer empty.
            if (listcreatandedit == null || listcreatandedit.size() == 0) {
                listcreatandedit = new ArrayList<>();
                CreateAndEditBean.optionsModel vm = new CreateAndEditBean.optionsModel();
                vm.id = "NODATA";
                listcreatandedit.add(vm);
                adapter = new CeatAndEditAdapter(this, listcreatandedit, yilai, leixing);
                stateList.setAdapter(adapter);

                //获取Listview对应的params
                ViewGroup.LayoutParams params = stateList.getLayoutParams();
                //修改params中的宽高属性
                params.height = (int) SystemUtils.dpToPx(60, this);// 将dp转换为px
                //把params重新设置给listview
                stateList.setLayoutParams(params);

                adapter.notifyDataSetChanged();
            }
        }
        initListener();

    }


    public void initListener() {
        stateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped index is used directly as an item index; no footer is added in this
                // screen, so every row is an item.
                if (list != null && list.size() > 0) {
                    setHintShowRight();
                    setOneShow(i);
                    Intent intent = new Intent();
                    // For "yilai" the name returned is deflangval instead of label; in both cases
                    // the value is the item's value.
                    if ("yilai".equals(yilai)) {

                        intent.putExtra("guanjianname", list.get(i).deflangval);
                        intent.putExtra("guanjianvalue", list.get(i).value);
                    } else {
                        intent.putExtra("guanjianname", list.get(i).label);
                        intent.putExtra("guanjianvalue", list.get(i).value);
                    }
                    setResult(RESULT_OK, intent);
                }
                // This is not an else branch: when both lists hold items both blocks run, and the
                // later setResult replaces the earlier one.
                if (listcreatandedit != null && listcreatandedit.size() > 0) {
                    setHintShowRighta();
                    setOneShowa(i);
                    Intent intent = new Intent();
                    // For "yilai" the name is val, and the value falls back to deflangval when
                    // value is empty. For "zhuti" only codevalue is returned, as the name, with no
                    // value or id. Otherwise label, value and id are returned.
                    if ("yilai".equals(yilai)) {

                        intent.putExtra("guanjianname", listcreatandedit.get(i).val);
                        if (TextUtils.isEmpty(listcreatandedit.get(i).value)) {
                            intent.putExtra("guanjianvalue", listcreatandedit.get(i).deflangval);
                        } else {
                            intent.putExtra("guanjianvalue", listcreatandedit.get(i).value);
                        }
                    } else {
                        if ("zhuti".equals(leixing)) {
                            intent.putExtra("guanjianname", listcreatandedit.get(i).codevalue);
                        } else {
                            intent.putExtra("guanjianname", listcreatandedit.get(i).label);
                            intent.putExtra("guanjianvalue", listcreatandedit.get(i).value);
                            intent.putExtra("guanjianid", listcreatandedit.get(i).id);
                        }
                    }

                    setResult(RESULT_OK, intent);
                }
                // Finishes on every row tap, so a single pick ends the screen.
                finish();
            }
        });
        // Closing here sets no result, so the caller receives RESULT_CANCELED.
        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }


    /**
     * Clears every flag before setOneShow marks the tapped row, which leaves one row marked. No
     * redraw follows because the activity finishes right after.
     */
    public void setHintShowRight() {
        for (int i = 0; i < list.size(); i++) {
            mAdapter.setIsSelector(i, false);
        }
    }

    public void setHintShowRighta() {
        for (int i = 0; i < listcreatandedit.size(); i++) {
            adapter.setIsSelector(i, false);
        }
    }


    /**
     * Sets the flag rather than toggling it.
     */
    public void setOneShow(int position) {
        mAdapter.setIsSelector(position, true);
    }

    public void setOneShowa(int position) {
        adapter.setIsSelector(position, true);
    }

    /**
     * 用处：勾选与 content 相同的项
     */
    public void setEqule() {
        // Compares the whole content string without splitting it: content "Red" marks an item
        // labelled "Red" but not one labelled "Red;Blue". Needs a non-null content, which onCreate
        // checks before calling.
        for (int i = 0; i < list.size(); i++) {
            if ("yilai".equals(yilai)) {
                if (content.equals(list.get(i).deflangval)) {
                    mAdapter.setIsSelector(i, true);
                    mAdapter.setStrContent(content);
                }
            } else {
                if (content.equals(list.get(i).label)) {
                    mAdapter.setIsSelector(i, true);
                    mAdapter.setStrContent(content);
                }
            }
        }
    }

    /**
     * 用处：勾选与 content 相同的项
     */
    public void setEqulecreate() {
        // Matches content against deflangval for "yilai", codevalue for "zhuti" and label
        // otherwise, checking yilai before leixing in the same order as the click handler.
        for (int i = 0; i < listcreatandedit.size(); i++) {
            if ("yilai".equals(yilai)) {
                if (content.equals(listcreatandedit.get(i).deflangval)) {
                    adapter.setIsSelector(i, true);
                    adapter.setStrContent(content);
                }
            } else {
                if ("zhuti".equals(leixing)) {
                    if (content.equals(listcreatandedit.get(i).codevalue)) {
                        adapter.setIsSelector(i, true);
                        adapter.setStrContent(content);
                    }
                } else {
                    if (content.equals(listcreatandedit.get(i).label)) {
                        adapter.setIsSelector(i, true);
                        adapter.setStrContent(content);
                    }
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Empties listcreatandedit when it holds items.
        super.onDestroy();
        if (!ListUtils.isEmpty(listcreatandedit)) {
            listcreatandedit.clear();
        }
    }
}
