package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.cloudframe.net.async.ZentarioXutilListCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.LabelAdapter;
import com.zentario.mobile.bean.CreateAndEditBean;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 类描述：标签在线检索
 *<br/><br/>
 */ 
public class SelectLabelActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener{

    /**
     * These four view fields are package-visible so the generated ViewBinder can assign them.
     * ButterKnife.bind in onCreate fills them.
     */
    ZentaRioTitleBar headerbar;
    EditText mSearch;
    ImageView imgSearch;
    ListView labelListView;
    /**
     * The adapter is built on this exact list object, so refilling it in place changes what the
     * list shows.
     */
    List<CreateAndEditBean.zentarioLabelModel> mList = new ArrayList<>();
    /**
     * These are the labels chosen so far, read from the "data" extra. Search results whose id
     * matches one of them are marked as selected.
     */
    List<CreateAndEditBean.zentarioLabelModel> msaveList;
    LabelAdapter adapter;
    private String objId;
    private String recordId;

    /**
     * <p>方法描述：初始化方法</p>
     * <p>方法名：init</p>
     */
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // initView must run first, because it creates the adapter that the text listener uses.
        initView();

        addListener();
    }

    /**
     * <p>方法描述：初始化控件和数据</p>
     * <p>方法名：initView</p>
     */
    private void initView() {
        headerbar.setTitle(getString(R.string.label));
        headerbar.setRightText(getString(R.string.save));
        headerbar.setmLeftText(getString(R.string.file_cancel));
        headerbar.setOnTitleBarClickListener(this);

        recordId = getIntent().getStringExtra("recordId");
        objId = getIntent().getStringExtra("objId");

        // The obj parameter uses only the first three characters. For example, a recordId of
        // "abc123" gives "abc". The recordId is used only when objId is empty and recordId is
        // longer than three characters; an objId of three characters or fewer is kept as it is.
        if (TextUtils.isEmpty(objId)){
            if (!TextUtils.isEmpty(recordId)&&recordId.length()>3){
                objId = recordId.substring(0,3);
            }
        }else{
            if (objId.length() > 3) {
                objId = objId.substring(0, 3);
            }

        }
        // A missing or empty extra becomes a fresh list, so the later clear and addAll calls never
        // run on null. Otherwise the passed-in labels are shown before any search runs.
        msaveList = (List<CreateAndEditBean.zentarioLabelModel>) getIntent().getSerializableExtra("data");
        if (ListUtils.isEmpty(msaveList)){
            msaveList = new ArrayList<>();
        }else {
            mList.addAll(msaveList);
        }

        initAdapter();

    }

    /**
     * <p>方法描述：添加btn的点击事件监听</p>
     * <p>方法名：addListener</p>
     */
    private void addListener() {

        mSearch.addTextChangedListener(new TextWatcher() {
            /**
             * This method is called to notify you that, within <code>s</code>,
             * the count characters beginning at <code>start</code>
             * have just replaced old text that had length <code>before</code>.
             * It is an error to attempt to make changes to <code>s</code> from
             * this callback.
             *
             * @param s      需要监听的内容
             * @param start  起始位置
             * @param before 改变前的内容数量
             * @param count  当前内容数量
             */
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            /**
             * This method is called to notify you that, within <code>s</code>,
             * the count characters beginning at <code>start</code>
             * are about to be replaced by new text with length <code>after</code>.
             * It is an error to attempt to make changes to <code>s</code> from
             * this callback.
             *
             * @param s     需要监听的内容
             * @param start 起始位置
             * @param count 改变前内容数量
             * @param after 改变后内容数量
             */
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            /**
             * This method is called to notify you that, somewhere within
             * <code>s</code>, the text has been changed.
             * It is legitimate to make further changes to <code>s</code> from
             * this callback, but be careful not to get yourself into an infinite
             * loop, because any changes you make will cause this method to be
             * called again recursively.
             *
             * @param s 需要监听的内容
             */
            @Override
            public void afterTextChanged(Editable s) {

                // Typing shows the clear icon. When the box is emptied, the adapter's current list
                // goes through setDataDelete and is shown again, and msaveList is rebuilt from it.
                if (s.length() > 0) {
                    imgSearch.setVisibility(View.VISIBLE);
                } else {
                    imgSearch.setVisibility(View.GONE);
                    adapter.setDataDelete(adapter.getList());
                    adapter.changeData(adapter.getList());
                    msaveList.clear();
                    msaveList.addAll(adapter.getList());
                }
            }
        });
        mSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A search runs only on the IME search action with non-empty text. Returning false
                // leaves the default editor handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(mSearch.getText())) {
                    initdata();
                }
                return false;
            }
        });
        imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Emptying the text fires afterTextChanged with length 0, which runs the reset
                // branch above.
                mSearch.setText("");
            }
        });
    }

    /**
     * <p>方法描述：获取检索到的标签数据</p>
     * <p>方法名：initdata</p>
     */
    private void initdata() {
        // The request body sends binding, serviceName, the three-character obj, and the keyword
        // when one is present.
        RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName","searchTags");
        params.addBodyParameter("obj", objId );
        if (mSearch.getText() != null) {
            params.addBodyParameter("searchKeyWord", mSearch.getText().toString());
        }
        // The binding value is masked in the log line.
        LogUtils.d("request", UrlManager.getInterfaceUrl() + "?binding=***" +
                "&serviceName=searchTags&obj=" + objId + "&searchKeyWord=" + mSearch.getText());
        HttpXutil.postHttp(params, new ZentarioXutilListCallBack<CreateAndEditBean.zentarioLabelModel>(
                CreateAndEditBean.zentarioLabelModel.class) {
            /**
             * 子类根据传过来的T， 实现再自己的代码
             *
             * @param webRespon 检索到的标签列表
             */
            @Override
            public void handleSuccess(List<CreateAndEditBean.zentarioLabelModel> webRespon, String soapMsg) {
                // A null response leaves the current list unchanged, while an empty list clears
                // it.
                if (webRespon == null) return;
                mList.clear();
                mList.addAll(webRespon);
                // Each result is marked selected when its id equals the id of any saved label.
                // Saved entries must have a non-null id.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).isselect = false;
                    for (int j = 0; j < msaveList.size(); j++) {
                        if (msaveList.get(j).id.equals(mList.get(i).id)) {
                            mList.get(i).isselect = true;
                        }
                    }
                }
                // mList is the same object the adapter was built with in initAdapter.
                adapter.changeData(mList);
            }

            /**
             * 失败处理
             */
            @Override
            public void handleFailure(String soapMsg) {

            }
        });
    }

    /**
     * <p>方法描述：初始化适配器</p>
     * <p>方法名：initAdapter</p>
     */
    private void initAdapter() {
        // The adapter shares mList, so changes to it show up here.
        adapter = new LabelAdapter(this, mList);
        labelListView.setAdapter(adapter);
    }

    /**
     * <p>方法描述：加载布局文件</p>
     * <p>方法名：onCreate</p>
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /**绑定控件*/
        ButterKnife.bind(this);
    }

    /**
     * <p>方法描述：获取布局id</p>
     * <p>方法名：getLayoutId</p>
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_select_label;
    }

    /**
     * <p>方法描述：标题栏 左边按钮监听事件</p>
     * <p>方法名：onClickLeft</p>
     */
    @Override
    public void onClickLeft(View view) {
        // This finishes without setResult, so the caller receives RESULT_CANCELED.
        finish();
    }

    /**
     * <p>方法描述：标题栏 右边按钮监听事件</p>
     * <p>方法名：onClickRight</p>
     */
    @Override
    public void onClickRight(View view) {
        Intent intent = new Intent();
        // The adapter's list is returned under the same "data" key this screen reads on entry. The
        // cast requires the runtime list to be serializable.
        intent.putExtra("data", (Serializable) adapter.getList());
        setResult(RESULT_OK, intent);
        finish();
    }
}
