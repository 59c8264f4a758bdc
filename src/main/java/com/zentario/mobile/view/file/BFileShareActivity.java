/*
 * Lets the user search for colleagues and teams to share a file with, collect the picks as chips,
 * and submit them. Typing in the search field, or in the inline field that appears after the first
 * pick, posts a search to the interface URL, and a sequence counter makes only the latest reply
 * fill the team and person lists. Tapping a result row appends a FileShareBean to mShareList and
 * rebuilds the chip row from it; backspace on an empty inline field removes the last chip. The
 * share button turns mShareList into a JSON array and posts it with the file id from the launching
 * intent, and a success reply sets result code 102 and closes the screen.
 */
package com.zentario.mobile.view.file;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.mobile.R;
import com.zentario.mobile.entity.file.FileInfoSaveEntity;
import com.zentario.mobile.entity.file.FileSearchShareEntity;
import com.zentario.mobile.entity.file.FileShareBean;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.HideSoftKeyboard;
import com.zentario.mobile.util.ListViewUtil;
import com.zentario.mobile.util.dashboardutil.PxUtils;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.TEditText;
import com.zentario.mobile.widget.TInputConnection;
import com.google.android.flexbox.FlexboxLayout;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class BFileShareActivity extends BaseActivity implements View.OnClickListener {

    TextView tvCancel;
    TextView tvShare;
    EditText etSearchInput;
    LinearLayout llSearch;
    TextView tvNoData;
    TextView tvTeams;
    ListView lvShareTeams;
    TextView tvPersons;
    ListView lvSharePersons;
    LinearLayout llTeamOrPeople;
    FlexboxLayout flSelectedSharers;
    LinearLayout llSelectedSharers;

    /**
     * The backing lists are shared by reference with their adapters, so a search reply replaces
     * their contents in place and then notifies the adapter.
     */
    private ShareTeamAdapter mTeamAdapter;
    private ArrayList<FileSearchShareEntity.DataBean.TeamItem> mTeamList;
    private SharePersonAdapter mPersonAdapter;
    private ArrayList<FileSearchShareEntity.DataBean.PersonItem> mPersonList;
    /**
     * Current picks in pick order. Chip i in flSelectedSharers shows entry i, and the inline edit
     * field, when present, sits after the last chip.
     */
    private ArrayList<FileShareBean> mShareList;
    /**
     * Names of picks, appended alongside mShareList; the backspace removal trims only mShareList,
     * so the two lists can differ in length.
     */
    private ArrayList<String> mmShareList;
    private ViewGroup.MarginLayoutParams params;
    /**
     * Passed as the second FileShareBean argument and sent as "rum". It starts at 1, grows by one
     * per pick and is never lowered: picking A, picking B, removing B, then picking C gives A=1,
     * B=2, C=3.
     */
    private int shareCount = 1;
    /**
     * File id from the "infoId" intent extra (null when the extra is absent); it is sent as "id"
     * with both the search and the save request.
     */
    private String infoId;
    private PopupWindow mShareWindow;
    /**
     * Incremented for every search sent and every time a search field is emptied; a search reply
     * is applied only if the number it captured still equals this value.
     */
    private int mSearchSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_shares;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        initData();
        initListener();
    }

    private void initData() {
        mTeamList = new ArrayList<>();
        mTeamAdapter = new ShareTeamAdapter(mTeamList, this);
        lvShareTeams.setAdapter(mTeamAdapter);

        mPersonList = new ArrayList<>();
        mPersonAdapter = new SharePersonAdapter(mPersonList, this);
        lvSharePersons.setAdapter(mPersonAdapter);

        mShareList = new ArrayList<>();
        mmShareList = new ArrayList<>();
        Intent intent = getIntent();
        infoId = intent.getStringExtra("infoId");
    }

    private void initAddViewParams() {
        params = (ViewGroup.MarginLayoutParams) flSelectedSharers.getLayoutParams();
        params.setMargins(10, 10, 10, 10);//4个参数按顺序分别是左上右下
    }

    private void initListener() {
        etSearchInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the keyboard's search action is consumed; other actions return false so the
                // default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    HideSoftKeyboard.hideSoftKeyboard(BFileShareActivity.this);
                    querySearchData(etSearchInput.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        etSearchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Every non-empty edit starts a new search request. Replies can arrive in any
                // order, so only the reply to the latest request is applied.
                if (!"".equals(charSequence) && charSequence.length() != 0) {
                    querySearchData(etSearchInput.getText().toString().trim());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field bumps mSearchSeq so any search still in flight is discarded,
                // and it hides both the no-data text and the result block. For example, a reply
                // for "ab" that arrives after the user has deleted back to empty is ignored.
                if ("".equals(editable) || editable.length() == 0) {
                    mSearchSeq++;
                    tvNoData.setVisibility(View.GONE);
                    llTeamOrPeople.setVisibility(View.GONE);
                }
            }
        });
    }

    //在搜索框显示选中的人名
    public void showSelectedNames() {
        // The whole chip row is rebuilt from mShareList on each call, not appended to. This keeps
        // each chip's index equal to its list index, which the backspace removal below relies on.
        flSelectedSharers.removeAllViews();
        for (int i = 0; i < mShareList.size(); i++) {
            String name = mShareList.get(i).getName();
            TextView textView = new TextView(this);
            //设置要显示的文本内容
            textView.setText(name);
            textView.setTextColor(getResources().getColor(R.color.color_17315C));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            textView.setPadding(PxUtils.dp2px(12), PxUtils.dp2px(4), PxUtils.dp2px(12), PxUtils.dp2px(4));
            textView.setGravity(Gravity.CENTER);

            FlexboxLayout.LayoutParams params = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            int dp8_margin = PxUtils.dp2px((float) 8);
            params.setMargins(dp8_margin, dp8_margin, dp8_margin, dp8_margin); // 子控件之间的间距设置

            textView.setLayoutParams(params);
            textView.setBackground(getResources().getDrawable(R.drawable.shape_share_select));
            flSelectedSharers.addView(textView, params);
        }

        // The inline edit field is added only when at least one pick exists; with an empty list
        // the row is left empty.
        if (mShareList != null && mShareList.size() > 0) {
            //创建编辑框
            final TEditText view = new TEditText(this);
            view.setTextColor(Color.BLACK);
            view.setSingleLine(true);//设置单行显示
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            view.setPadding(PxUtils.dp2px(12), PxUtils.dp2px(4), PxUtils.dp2px(12), PxUtils.dp2px(4));
            view.setBackgroundResource(getResources().getColor(R.color.transparent));
            view.setMinWidth(200);//设置EditText初始化时在布局中的最小宽度

            FlexboxLayout.LayoutParams params2 = new FlexboxLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            int dp8_margin2 = PxUtils.dp2px((float) 8);
            params2.setMargins(dp8_margin2, dp8_margin2, dp8_margin2, dp8_margin2); // 子控件之间的间距设置
            view.setLayoutParams(params2);
            // Mirrors the main search field: each non-empty edit sends a search, and clearing the
            // field bumps the sequence and hides the results.
            view.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    if (!"".equals(charSequence) && charSequence.length() != 0) {
                        querySearchData(view.getText().toString().trim());
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    if ("".equals(editable) || editable.length() == 0) {
                        mSearchSeq++;
                        tvNoData.setVisibility(View.GONE);
                        llTeamOrPeople.setVisibility(View.GONE);
                    }
                }
            });
            view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        view.setTextIsSelectable(true);
                        showKeyBoard(BFileShareActivity.this, view);
                    }
                }
            });
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent motionEvent) {
                    // Returning false leaves the touch unconsumed, so normal focus and cursor
                    // handling still run after the keyboard is requested.
                    showKeyBoard(BFileShareActivity.this, view);
                    return false;
                }
            });
            view.setBackSpaceLisetener(new TInputConnection.BackspaceListener() {
                @Override
                public boolean onBackspace() {
                    //编辑框为空时按删除键，移除最后一个已选标签
                    if (view.getText().length() == 0) {
                        if (mShareList != null && mShareList.size() > 0) {
                            // Chips occupy indexes 0 to size-1 and the edit field sits at index
                            // size, so size-1 is the last chip. With three picks, the chip at
                            // index 2 is removed and the list shrinks to two. The view is removed
                            // before the entry, so both use the old size.
                            flSelectedSharers.removeViewAt(mShareList.size() - 1);
                            mShareList.remove(mShareList.size() - 1);
                        }
                        // Once the last pick is gone, the chip row is hidden and the plain search
                        // bar returns.
                        if (mShareList == null || mShareList.size() == 0) {
                            llSearch.setVisibility(View.VISIBLE);
                            llSelectedSharers.setVisibility(View.GONE);
                        }
                    }
                    return false;
                }
            });
            flSelectedSharers.addView(view, params2);
        }
    }

    public void showKeyBoard(Context context, View view) {
        if (context == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        // SHOW_FORCED keeps the keyboard up until it is explicitly hidden; a null context does
        // nothing.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    private void querySearchData(String searchWord) {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getShareColleagueOrTeam");
        params.addBodyParameter("searchWord", searchWord);
        params.addBodyParameter("id", infoId);
        // Pre-increment makes this request the latest. For example, three quick keystrokes send
        // requests numbered 5, 6 and 7; if reply 5 arrives last, it no longer matches and is
        // dropped.
        final int seq = ++mSearchSeq;

        utils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                if (seq != mSearchSeq) {
                    return;
                }
                Gson gson = new Gson();
                FileSearchShareEntity shareEntity = gson.fromJson(responseInfo.result, FileSearchShareEntity.class);
                // A reply with result false, and any network failure, leaves the current display
                // unchanged.
                if (shareEntity.result) {
                    if (shareEntity.data == null) {
                        tvNoData.setVisibility(View.VISIBLE);
                        llTeamOrPeople.setVisibility(View.GONE);
                    } else if (!(shareEntity.data.listPerson.size() < 1) || !(shareEntity.data.listTeam.size() < 1)) {
                        tvNoData.setVisibility(View.GONE);
                        llTeamOrPeople.setVisibility(View.VISIBLE);
                        // Each section is toggled on its own. A hidden section keeps its previous
                        // rows in its backing list until a later reply with entries replaces them.
                        if (shareEntity.data.listTeam.size() > 0) {
                            tvTeams.setVisibility(View.VISIBLE);
                            lvShareTeams.setVisibility(View.VISIBLE);
                            mTeamList.clear();
                            mTeamList.addAll(shareEntity.data.listTeam);
                            mTeamAdapter.notifyDataSetChanged();
                            // Runs after the adapter refresh so it works from the new rows.
                            ListViewUtil.setListViewHeightBasedOnChildren(lvShareTeams);
                        } else {
                            tvTeams.setVisibility(View.GONE);
                            lvShareTeams.setVisibility(View.GONE);
                        }

                        if (shareEntity.data.listPerson.size() > 0) {
                            tvPersons.setVisibility(View.VISIBLE);
                            lvSharePersons.setVisibility(View.VISIBLE);
                            mPersonList.clear();
                            mPersonList.addAll(shareEntity.data.listPerson);
                            mPersonAdapter.notifyDataSetChanged();
                            ListViewUtil.setListViewHeightBasedOnChildren(lvSharePersons);
                        } else {
                            tvPersons.setVisibility(View.GONE);
                            lvSharePersons.setVisibility(View.GONE);
                        }
                    } else {
                        tvNoData.setVisibility(View.VISIBLE);
                        llTeamOrPeople.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {

            }
        });
    }

    private void saveShareData(String message) {
        HttpUtils utils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "saveShare");
        params.addBodyParameter("message", message);
        params.addBodyParameter("id", infoId);

        utils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                Gson gson = new Gson();
                FileInfoSaveEntity infoSaveEntity = gson.fromJson(responseInfo.result, FileInfoSaveEntity.class);
                // Only result true with returnCode "1" shows the success toast and closes with
                // result code 102. Result true with any other code does nothing, while result
                // false or a network failure shows the failure toast and keeps the picks.
                if (infoSaveEntity.result) {
                    if ("1".equals(infoSaveEntity.returnCode)) {
                        Toast.makeText(BFileShareActivity.this, getResources().getString(R.string.file_share_successfully), Toast.LENGTH_SHORT).show();
                        Intent data = new Intent();
                        // The intent carries no extras, so the caller learns of success only from
                        // the code 102.
                        setResult(102, data);
                        finish();
                    }
                } else {
                    Toast.makeText(BFileShareActivity.this, getResources().getString(R.string.file_share_failure), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                Toast.makeText(BFileShareActivity.this, getResources().getString(R.string.file_share_failure), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the screen directly, without the abandon prompt that the cancel button shows
        // when picks exist.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Receives clicks from the bound cancel and share views. The popup's buttons go to onClick
     * instead, even though its cancel view reuses the tv_cancel id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (mShareList.size() > 0) {
                    showAbandonShareWindow();
                } else {
                    finish();
                }
                break;
            case R.id.tv_share:
                // With no picks, a share tap does nothing. Each pick becomes one object with keys
                // id, rum, name, shareRoleType and shareType; two picks give a two-element array
                // string that is sent as "message".
                if (mShareList.size() >= 1) {
                    JSONArray array = new JSONArray();
                    for (int i = 0 ; i < mShareList.size() ; i++) {
                        try {
                            JSONObject object = new JSONObject();
                            object.put("id",mShareList.get(i).getId());
                            object.put("rum",mShareList.get(i).getRum());
                            object.put("name",mShareList.get(i).getName());
                            object.put("shareRoleType",mShareList.get(i).getShareRoleType());
                            object.put("shareType",mShareList.get(i).getShareType());
                            array.put(object);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    saveShareData(array.toString());
                }
                break;
        }
    }

    private void showAbandonShareWindow() {
        View abandonSharePopView = LayoutInflater.from(this).inflate(R.layout.pop_abandon_share, null);
        // The popup spans the full width with its content's height; focusable true lets it take
        // key input while shown.
        mShareWindow = new PopupWindow(abandonSharePopView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mShareWindow.setContentView(abandonSharePopView);

        // Both popup buttons route to this activity's onClick: tv_abandon_share dismisses the
        // popup and finishes, while tv_cancel only dismisses it.
        TextView tvAbandonShare = (TextView) abandonSharePopView.findViewById(R.id.tv_abandon_share);
        TextView tvCancel = (TextView) abandonSharePopView.findViewById(R.id.tv_cancel);
        tvAbandonShare.setOnClickListener(this);
        tvCancel.setOnClickListener(this);

        // The screen's own decor view is used only as the anchor for showAtLocation.
        View shareView = getWindow().getDecorView();
        mShareWindow.showAtLocation(shareView, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Shows person search results. Each row tap adds that person as a "check"/"person" pick,
     * unless its id is already picked.
     */
    public class SharePersonAdapter extends BaseAdapter {
        private ArrayList<FileSearchShareEntity.DataBean.PersonItem> mList;
        private Context context;

        public SharePersonAdapter(ArrayList<FileSearchShareEntity.DataBean.PersonItem> list, Context context) {
            this.mList = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        /**
         * Rows have no stable ids; every position reports 0.
         */
        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            ViewHolder viewHolder;
            if (view == null) {
                view = View.inflate(context, R.layout.item_file_share_child, null);
                viewHolder = new ViewHolder();
                viewHolder.tvChildName = (TextView) view.findViewById(R.id.tv_child_name);
                viewHolder.llShareItem = (LinearLayout) view.findViewById(R.id.ll_share_item);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            final FileSearchShareEntity.DataBean.PersonItem personItem = mList.get(i);
            if (personItem.name == null) {
                viewHolder.tvChildName.setText("");
            } else {
                viewHolder.tvChildName.setText(personItem.name);
            }

            // The listener is set again on every getView call, so a recycled row always acts on
            // the item now at its position.
            viewHolder.llShareItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!getHaveRepeatedLists(personItem.id)){
                        HideSoftKeyboard.hideSoftKeyboard(BFileShareActivity.this);
                        llSearch.setVisibility(View.GONE);
                        llSelectedSharers.setVisibility(View.VISIBLE);
                        mShareList.add(new FileShareBean(personItem.id,shareCount++,
                                personItem.name,"check","person"));
                        mmShareList.add(personItem.name);
                        showSelectedNames();
                    }
                }
            });
            return view;
        }

        class ViewHolder {
            TextView tvChildName;
            LinearLayout llShareItem;
        }
    }

    /**
     * Same structure as the person adapter, except that team picks are added with role
     * "cooperation" and type "group".
     */
    public class ShareTeamAdapter extends BaseAdapter {
        private ArrayList<FileSearchShareEntity.DataBean.TeamItem> mList;
        private Context context;

        public ShareTeamAdapter(ArrayList<FileSearchShareEntity.DataBean.TeamItem> list, Context context) {
            this.mList = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            ViewHolder viewHolder;
            if (view == null) {
                view = View.inflate(context, R.layout.item_file_share_child, null);
                viewHolder = new ViewHolder();
                viewHolder.tvChildName = (TextView) view.findViewById(R.id.tv_child_name);
                viewHolder.llShareItem = (LinearLayout) view.findViewById(R.id.ll_share_item);
                view.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) view.getTag();
            }

            final FileSearchShareEntity.DataBean.TeamItem teamItem = mList.get(i);
            if (teamItem.name == null) {
                viewHolder.tvChildName.setText("");
            } else {
                viewHolder.tvChildName.setText(teamItem.name);
            }
            viewHolder.llShareItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!getHaveRepeatedLists(teamItem.id)){
                        HideSoftKeyboard.hideSoftKeyboard(BFileShareActivity.this);
                        llSearch.setVisibility(View.GONE);
                        llSelectedSharers.setVisibility(View.VISIBLE);
                        mShareList.add(new FileShareBean(teamItem.id,shareCount++,
                                teamItem.name,"cooperation","group"));
                        mmShareList.add(teamItem.name);
                        showSelectedNames();
                    }
                }
            });
            return view;

        }

        class ViewHolder {
            TextView tvChildName;
            LinearLayout llShareItem;
        }
    }

    /**
     * Linear scan of mShareList by id. A null or empty id never counts as a repeat, so such items
     * can be picked more than once. With picks [p1, t7], id "t7" returns true and "" returns
     * false.
     */
    public boolean getHaveRepeatedLists(String id){
        for (int i = 0; i < mShareList.size(); i++) {
            if ((!TextUtils.isEmpty(id)) && id.equals(mShareList.get(i).getId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Removes later entries whose id matches an earlier one, in place, and returns the same list.
     * j runs downward, so a removal never shifts an index still to be visited. For ids
     * [a,b,a,c,b], pass i=0 removes index 2 to give [a,b,c,b], pass i=1 removes index 3 to give
     * [a,b,c], and the loop stops because 2 is not below size-1.
     */
    public ArrayList getNonRepeatedLists(ArrayList<FileShareBean> mlist) {
        for (int i = 0; i < mlist.size() - 1; i++) {
            //第二层for主要控制被比较的对象，依次递减
            for (int j = mlist.size() - 1; j > i; j--) {
                //通过j与i的对比，相同就删掉，就可以得到一组不重复数
                if (TextUtils.equals(mlist.get(j).getId(), mlist.get(i).getId())) {
                    mlist.remove(j);
                }
            }
        }
        return mlist;
    }

    /**
     * Builds a new list that keeps the first occurrence of each element in order, comparing by
     * equals through contains; the input list is not changed. For example, [x,y,x] gives [x,y].
     */
    public ArrayList getNonRepeatedList(List list) {
        ArrayList list1 = new ArrayList();
        for (ListIterator it = list.listIterator(); it.hasNext();){
            Object next = it.next();
            if (!list1.contains(next)){
                list1.add(next);
            }
        }
        return list1;
    }

    /**
     * Handles only the two popup buttons wired up in showAbandonShareWindow.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_abandon_share:
                mShareWindow.dismiss();
                finish();
                break;
            case R.id.tv_cancel:
                mShareWindow.dismiss();
                break;
        }
    }
}
