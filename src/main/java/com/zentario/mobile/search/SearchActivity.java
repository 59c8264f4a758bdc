/*
 * Drives a search screen. On start it posts a getRecentItems request and lists up to ten recent
 * records. As the user types, it filters those records and the menu tabs passed in the launching
 * intent into the same list, with a footer row that offers a full search. A full search can start
 * from the footer, the search text view or the title bar's right action; it needs at least two
 * characters and posts a globalSearch request for three hits per group. The returned groups fill
 * an expandable list, and one searchRecordCount request per group then fills a shared list of
 * prefix-to-count maps that the group headers read for their totals and their more link.
 */
package com.zentario.mobile.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.cloudframe.model.MenuModel;
import com.zentario.cloudframe.model.MenuTabModel;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.model.SearchResultCount;
import com.zentario.mobile.model.SearchResultEntity;
import com.zentario.mobile.model.SearchhestroyResultEntity;
import com.zentario.mobile.search.adapter.SearchlistAdapter;
import com.zentario.mobile.util.CharacterParser;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.SjAndRwDetailActivity;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.web.BaoBiaoWebActivity;
import com.zentario.mobile.view.web.NewWebView;
import com.zentario.mobile.weight.ClearEditText;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the title bar's click listener, so its left and right actions can close the screen or
 * run the full search.
 */
public class SearchActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    private TextView search_right;
    private ImageView search_back;
    private ListView search_list;
    public ZentaRioTitleBar headerbar;
    private ClearEditText et_search_content;
    private SearchlistAdapter adapter;
    /**
     * Filled once from the recent-items response; filterData scans it on each keystroke and flags
     * matching entries as not menu objects.
     */
    public List<MenuTabModel> listHestroy;// 录入历史
    /**
     * Rebuilt by filterData with the menu tabs whose name contains the text; passed empty while
     * the box is empty.
     */
    public List<MenuTabModel> lishilist;//默认搜索搜索结果历史
    /**
     * Recent records matching the current text, rebuilt on each filterData pass.
     */
    public List<MenuTabModel> listHestroynow;// 实时搜索搜索结果
    private List<MenuTabModel> listHestroyold;
    /**
     * Menu groups from the intent extra sort.filter; may be null, which filterData checks before
     * scanning their tabs.
     */
    private List<MenuModel> menusend;// 排序的集合
    protected CharacterParser characterParser;
    private CallLogLoadingDialog callLogLoadingDialog;
    private String et_search_contenttext;
    private LayoutInflater inflater;
    private LinearLayout footView;
    private TextView search_sousuo;
    /**
     * Current text of the search box, updated on every change; starts empty so the length checks
     * work before any typing.
     */
    private String sousuo="";
    /**
     * Set in onCreate to the instance being created.
     */
    public static  SearchActivity instance;
    private ExpandableListView search_ExpandableListViewlist;// 分组
    private TextView search_neirong;
    private ImageView search_no;

    /**
     * Created anew for each non-empty global search; count callbacks call notifyDataSetChanged on
     * it so headers refresh as totals arrive.
     */
    MyexpandableListAdapter exAdapter=null;

    /**
     * Last parsed global search response; the expandable adapter reads all its groups and children
     * from here.
     */
    private SearchResultEntity searchResultEntity;
    /**
     * Last group prefix passed to requestCount while looping over result groups.
     */
    private String prefix;
    /**
     * Keyword that produced searchResultEntity, captured when the request was sent, so the more
     * link searches that same text even if the box has changed since.
     */
    private String resultKeyWord;
    /**
     * One single-entry map per group, keyed by group prefix with the total as value, in the order
     * the count responses arrive rather than group order; getGroupView searches it by key.
     */
    List<Map<String,String>> listCount =new ArrayList<Map<String,String>>();
    /**
     * Counts text changes since the box was last empty; only the value 1 adds the footer, so it is
     * attached once per non-empty stretch. Example: typing a then b gives 1 then 2, and clearing
     * resets it to 1.
     */
    int isfirst=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance=this;
        // Order matters: initview looks up the views and creates the footer and loading dialog
        // that addlistener, initdata and initFilter all use.
        initview();//初始化布局
        addlistener();
        // Starts the recent-items request; until its reply arrives, filtering sees an empty
        // history.
        initdata();
        initFilter();//实时监听输入框变化
    }
    /**
     * 强行关闭软键盘
     * */
    public void close(){
        Context mContext =SearchActivity.this;
        InputMethodManager imm = (InputMethodManager) getSystemService(mContext.INPUT_METHOD_SERVICE);
        boolean result = imm.isActive();//isOpen若返回true，则表示输入法打开

        // Using the decor view's token hides the keyboard whatever view in the window holds focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        //关闭软键盘

    }

    /**
     * Wires the two search triggers and the back button; both search paths require at least two
     * typed characters.
     */
    private void addlistener() {

        /**
         * 搜索
         */
        search_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //检测网络
                noNetDialog();


                // Two characters minimum: "ab" passes, while "a" shows the hint toast instead.
                if (sousuo.length()>=2){

                    // Emptied before the new request so headers stop showing totals from the
                    // previous search.
                    listCount.clear();
                    close();
                    requestdata();

                }else {

                    Toast.makeText(SearchActivity.this,getResources().getString(R.string.searchtishi),Toast.LENGTH_SHORT).show();
                }

            }
        });
        /**
         * 返回键
         */
        search_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();

            }
        });

        /**
         * 搜索
         */
        footView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This path skips the offline toast and the keyboard hide; requestdata's success
                // handler hides the keyboard once a response is parsed.
                if (sousuo.length()>=2){

                    listCount.clear();
                    requestdata();

                }else {

                    Toast.makeText(SearchActivity.this,getResources().getString(R.string.searchtishi),Toast.LENGTH_SHORT).show();
                }

            }
        });



    }

    /**
     * 检测网络
     */
    private void noNetDialog() {
        // 判断是否联网
        if (!NetStateUtils.isNetworkConnected(this)) {

            View view = LayoutInflater.from(this).inflate(R.layout.toast_white_crying_face, null);
            TextView itemView = (TextView) view.findViewById(R.id.white_crying_face_titles);
            itemView.setText(getString(R.string.sign_in_no_address_crying));
            itemView.setMaxEms(6);

            new ToastUtil(this, view, Toast.LENGTH_SHORT).show();



        }

    }


    /**
     *
     * 进行联网查询搜索
     */
    public void requestdata() {
        callLogLoadingDialog.show();
        callLogLoadingDialog.settext(getString(R.string.loading));

        HttpUtils httpUtils = new HttpUtils();
        final RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "globalSearch");
        params.addBodyParameter("pageNUM", "1");
        params.addBodyParameter("pageSize",  "3");
        params.addBodyParameter("searchKeyWord",  sousuo);
        // Captured now so resultKeyWord matches what was sent, even if the text changes while the
        // request is in flight.
        final String keyWord = sousuo;

        LogUtils.d("request", "链接" + UrlManager.getInterfaceUrl()+"?serviceName=globalSearch&pageNUM=1&pageSize=3&searchKeyWord="+sousuo);

        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {
                // Only the dialog is dismissed; the views keep whatever they showed before.
                callLogLoadingDialog.dismiss();
            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;

                // A reply without data, or one Gson cannot parse, lands in the catch, which only
                // dismisses the dialog.
                try {

                    SearchResultEntity bean = new Gson().fromJson(result, SearchResultEntity.class);
                    searchResultEntity=bean;
                    resultKeyWord=keyWord;
                    // A fresh list, so count responses from an earlier search, which hold the old
                    // list, cannot add into this one.
                    listCount =new ArrayList<Map<String,String>>();
                    if (bean.data.size()>0){

                        search_ExpandableListViewlist.setVisibility(View.VISIBLE);
                        search_list.setVisibility(View.GONE);
                        search_no.setVisibility(View.GONE);
                        search_neirong.setVisibility(View.GONE);


                        // A new adapter each time binds the list to the new groups instead of
                        // updating the old one.
                        exAdapter=   new MyexpandableListAdapter(SearchActivity.this);
                        search_ExpandableListViewlist.setAdapter(exAdapter);

                        // Expanding every group shows the hits without a tap; initview removes the
                        // group indicator, so headers show no arrow.
                        for (int i=0;i<bean.data.size();i++){

                            search_ExpandableListViewlist.expandGroup(i);
                        }

                        // One count request per group; each reply adds its map and refreshes the
                        // adapter, so totals appear one by one.
                        for (int i=0;i<bean.data.size();i++){

                            prefix=bean.data.get(i).prefix;
                            requestCount(prefix);
                        }

                        callLogLoadingDialog.dismiss();

                    }else {

                        search_no.setVisibility(View.VISIBLE);
                        search_neirong.setVisibility(View.VISIBLE);
                        search_ExpandableListViewlist.setVisibility(View.GONE);
                        search_list.setVisibility(View.GONE);
                        callLogLoadingDialog.dismiss();

                    }
                    close();

                } catch (Exception e) {
                    callLogLoadingDialog.dismiss();
                }

            }

        });
    }

    /**
     * Asks searchRecordCount for the total of one group prefix, passing 51 as count, and adds a
     * prefix-to-count map to the list that was current at call time. A failure or an unparsable
     * reply leaves that group without a total.
     */
    public void  requestCount(String groupPosition){

        HttpUtils httpUtils = new HttpUtils();
        final RequestParams params = new RequestParams();
        params.addBodyParameter("serviceName", "searchRecordCount");
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("searchKeyWord", sousuo);
        params.addBodyParameter("prefix", groupPosition);
        params.addBodyParameter("count", "51");
        // Bound at call time so the callback writes into this search's list even if listCount is
        // replaced later.
        final List<Map<String,String>> counts = listCount;


        LogUtils.d("request", "链接" + UrlManager.getInterfaceUrl()+"?serviceName=searchRecordCount&prefix="+groupPosition+"&count=51&searchKeyWord="+sousuo);

        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {


            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;

                try {

                SearchResultCount bean = new Gson().fromJson(result, SearchResultCount.class);

                Map<String, String> map = new HashMap<String, String>();

                // Keyed by the prefix the server sends back, which getGroupView matches against
                // the group's own prefix.
                map.put(bean.data.prefix, bean.data.count);

                counts.add(map);

                // Redraws the group headers so the new total and more link show.
                exAdapter.notifyDataSetChanged();

                } catch (Exception e) {
                }

            }

        });



    }


    /**
     * Finds the views and creates the loading dialog. The footer is inflated without a parent
     * because initFilter attaches it to search_list later as a footer view.
     */
    private void initview() {

        callLogLoadingDialog=new CallLogLoadingDialog(SearchActivity.this,R.style.DialogLoadingTheme);
        inflater = LayoutInflater.from(SearchActivity.this);
        footView = (LinearLayout) inflater.inflate(R.layout.search_footview, null);
        /**
         * 初始状态不显示底部
         */
        footView.setVisibility(View.GONE);

        // The footer's label shows the typed text; initFilter sets it.
        search_sousuo = (TextView) footView.findViewById(R.id.search_sousuo);

        search_list = (ListView) findViewById(R.id.search_list);//默认和实时search列表
        search_ExpandableListViewlist=(ExpandableListView) findViewById(R.id.search_ExpandableListViewlist);//联网查看search
        // Removes the default expand arrow; requestdata expands the groups in code instead.
        search_ExpandableListViewlist.setGroupIndicator(null);

        search_right = (TextView)findViewById(R.id.search_right);//搜索
        et_search_content = (ClearEditText)findViewById(R.id.et_search_content);//搜索框
        headerbar= (ZentaRioTitleBar)findViewById(R.id.headerbar);//titlebar
        headerbar.setOnTitleBarClickListener(this);

        search_back= (ImageView) findViewById(R.id.search_back);//回退键

        search_no= (ImageView) findViewById(R.id.search_no);//暂无记录
        search_neirong= (TextView) findViewById(R.id.search_neirong);//内容

        // These padding values are raw pixels, not dp.
        et_search_content.setPadding(12,0,20,0);

    }

    /**
     * Reads the menu groups from the intent, then posts getRecentItems for the first ten records
     * and turns each into a MenuTabModel in the history list; a failed or unparsable reply leaves
     * the history empty.
     */
    private void initdata() {
        et_search_contenttext = et_search_content.getText().toString().trim();
        menusend = (List<MenuModel>) getIntent().getSerializableExtra("sort.filter");//获取tab
        // Created before the request so filterData and the text watcher can read it before the
        // reply comes.
        listHestroy = new ArrayList<MenuTabModel>();//历史集合初始化

        /**
         * 联网查询最近记录
         */

        HttpUtils httpUtils = new HttpUtils();
        final RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getRecentItems");
        params.addBodyParameter("pageNUM", "1");
        params.addBodyParameter("pageSize",  "10");

        LogUtils.d("request", "链接" + UrlManager.getInterfaceUrl());

        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException e, String s) {


            }

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String result = responseInfo.result;

                try {

                    SearchhestroyResultEntity bean = new Gson().fromJson(result, SearchhestroyResultEntity.class);

                    // A reply whose data is null throws into the catch and changes nothing on
                    // screen.
                    if (bean.data.size()>0){

                        search_list.setVisibility(View.VISIBLE);
                        search_no.setVisibility(View.GONE);
                        search_neirong.setVisibility(View.GONE);
                        search_ExpandableListViewlist.setVisibility(View.GONE);

                        for (int i=0;i<bean.data.size();i++){

                            // Label, record name, record id and prefix of each record map onto tab
                            // model fields; filterData matches on search_name and search_name1.
                            MenuTabModel menuTabModel=new MenuTabModel();
                            menuTabModel.search_name=bean.data.get(i).label;
                            menuTabModel.search_name1=bean.data.get(i).recordname;
                            menuTabModel.search_nameID=bean.data.get(i).recordid;
                            menuTabModel.prefix=bean.data.get(i).prefix;

                            listHestroy.add(menuTabModel);

                        }

                        // With an empty box there are no menu matches, so only history rows are
                        // passed.
                        lishilist = new ArrayList<MenuTabModel>();

                        // The text watcher may already have created the adapter if the text
                        // changed before this reply came.
                        if(adapter==null){
                            /**
                             * 初次adapter适配器为null,进行初始化
                             */
                            adapter = new SearchlistAdapter(SearchActivity.this, lishilist, listHestroy,sousuo);//默认执行第一个list集合
                            search_list.setAdapter(adapter);
                            lishilist.clear();

                        }else{
                            //初始之后，adapter不空，进行数据更新
                            adapter.changeData(lishilist,listHestroy,sousuo);
                            lishilist.clear();
                        }

                    }else {

                        // With no recent records, the empty-state image and text replace the list.
                        search_list.setVisibility(View.GONE);
                        search_no.setVisibility(View.VISIBLE);
                        search_neirong.setVisibility(View.VISIBLE);
                        search_ExpandableListViewlist.setVisibility(View.GONE);

                    }

                } catch (Exception e) {
                }

            }

        });




    }

    /**
     * 实时监听输入框的变化，通过adapter对列表数据进行更新
     */
    private void initFilter() {

        characterParser = CharacterParser.getInstance();
        et_search_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }
            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                sousuo=s.toString();
                if ("".equals(sousuo)) {
                    //加载默认的数据
                    et_search_content.setGravity(Gravity.CENTER);
                    // Paired with the isfirst reset so the next typed character adds the footer
                    // back exactly once.
                    search_list.removeFooterView(footView);//删除底部
                    isfirst=1;
                    lishilist = new ArrayList<MenuTabModel>();
                    // Without history the visibility is left as it was, so an empty state from an
                    // earlier pass stays shown.
                    if (listHestroy.size() > 0) { // 显示历史记录
                        search_list.setVisibility(View.VISIBLE);
                        search_ExpandableListViewlist.setVisibility(View.GONE);
                        search_no.setVisibility(View.GONE);
                        search_neirong.setVisibility(View.GONE);
                    }

                    if(adapter==null){

                        adapter = new SearchlistAdapter(SearchActivity.this, lishilist, listHestroy,sousuo);//默认执行第一个list集合
                        search_list.setAdapter(adapter);

                    }else {
                        adapter.changeData(lishilist,listHestroy,sousuo);
                    }

                }else {

                    // Adding the footer on every keystroke would stack copies; isfirst limits it
                    // to the first non-empty change.
                    if (isfirst==1){

                        search_list.addFooterView(footView);//添加底部

                    }

                    et_search_content.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                    filterData(s.toString());
                    // The footer text is the courstomsearch string, then the typed text, then a
                    // closing quote mark.
                    search_sousuo.setText(getResources().getString(R.string.courstomsearch)+sousuo+"”");//加载搜索的内容
                    footView.setVisibility(View.VISIBLE);//显示底部
                    isfirst++;

                }




            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Builds two match lists for the text. Menu tabs whose tabName contains it are flagged
     * isduixiang true, and recent records whose search_name1 or search_name contains it are
     * flagged false. It then drops menu matches that share a tabStyle and hands both lists to the
     * list adapter, or shows the empty state if nothing matched.
     */
    private void filterData(String filterStr) {

        // Fresh lists each call, since the previous ones were handed to the adapter and then
        // cleared.
        lishilist=new ArrayList<MenuTabModel>();
        listHestroynow=new ArrayList<MenuTabModel>();

        //遍历对象集合，如果tabname包含输入的字段，则添加到新的对象集合
        if (menusend!=null&&menusend.size()>0){

            for (int j=0;j<menusend.size();j++) {

                for (int i = 0; i < menusend.get(j).tab.size(); i++) {

                    if (filterStr.length() > 0 && menusend.get(j).tab.get(i).tabName.contains(filterStr)) {
                        String search_nameID = menusend.get(j).tab.get(i).search_nameID;
                        String search_name = menusend.get(j).tab.get(i).search_name;
                        String search_name1 = menusend.get(j).tab.get(i).search_name1;
                        String objId = menusend.get(j).tab.get(i).objId;
                        String tab_name = menusend.get(j).tab.get(i).tab_name;
                        String tabStyle = menusend.get(j).tab.get(i).tabStyle;
                        // The flag is set on the MenuTabModel held in menusend, so it stays set
                        // for later passes.
                        menusend.get(j).tab.get(i).isduixiang = true;
                        lishilist.add(menusend.get(j).tab.get(i));
                    }
                }
            }
        }
        //搜索历史记录
        if (listHestroy.size()>0){

            for (int i=0;i<listHestroy.size();i++){

                // search_name1 is checked first and search_name is only the fallback, so a record
                // matching both is added once.
                if ( filterStr.length() > 0&&listHestroy.get(i).search_name1!=null&&listHestroy.get(i).search_name1.contains(filterStr)){

                    listHestroy.get(i).isduixiang = false;
                    listHestroynow.add(listHestroy.get(i));

                }else {

                    if (( listHestroy.get(i).search_name!=null&&listHestroy.get(i).search_name.contains(filterStr))){

                        listHestroy.get(i).isduixiang = false;
                        listHestroynow.add(listHestroy.get(i));

                    }

                }

            }

        }

        if (lishilist.size() > 0 || listHestroynow.size() > 0) {// 如果集合有数据
            search_list.setVisibility(View.VISIBLE);//显示

            search_no.setVisibility(View.GONE);
            search_neirong.setVisibility(View.GONE);
            search_ExpandableListViewlist.setVisibility(View.GONE);

            /**
             * 去除tabStyle相同的重复对象
             */
            for (int i=0;i<lishilist.size();i++){
                for (int j=lishilist.size()-1;j>i;j--){
                    // A null tabStyle on the item at i throws here and that pair is skipped, so
                    // such items are not deduplicated.
                    try{
                        if( lishilist.get(i).tabStyle.equals(lishilist.get(j).tabStyle)){
                            lishilist.remove(j);
                        }
                    }catch (Exception e){

                    }

                }
            }

            // Same create-or-update choice as the other list paths; the adapter also receives the
            // current text.
            if(adapter==null){

                adapter = new SearchlistAdapter(SearchActivity.this, lishilist, listHestroynow,sousuo);
                search_list.setAdapter(adapter);
                lishilist.clear();
                listHestroynow.clear();
            }else {
                adapter.changeData(lishilist,listHestroynow, sousuo);
                lishilist.clear();
                listHestroynow.clear();
            }

        }else {
            // No match in either source hides both lists and shows the empty-state image and text.
            search_list.setVisibility(View.GONE);
            search_ExpandableListViewlist.setVisibility(View.GONE);
            search_no.setVisibility(View.VISIBLE);
            search_neirong.setVisibility(View.VISIBLE);
        }

    }



    @Override
    public void onClickLeft(View v) {
        finish();
    }

    @Override
    public void onClickRight(View v) {

        if (sousuo.length()>=2){

            listCount.clear();
            close();
            requestdata();
        }else {
            Toast.makeText(SearchActivity.this,getResources().getString(R.string.searchtishi),Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        // Returns the layout resource this screen is built from.
        return R.layout.activity_search;
    }

    /**
     * Expandable adapter over searchResultEntity: one group per result category, whose children
     * are the hits returned for it. Headers are decorated with counts from listCount.
     */
    class MyexpandableListAdapter extends BaseExpandableListAdapter {

        private LayoutInflater inflater;

        public MyexpandableListAdapter(Context context)

        {
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getGroupCount() {
            // Reads the entity live, so the adapter must only be created after searchResultEntity
            // is set, as requestdata does.
            return searchResultEntity.data.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return searchResultEntity.data.get(groupPosition).list.size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return searchResultEntity.data.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return  searchResultEntity.data.get(groupPosition).list.get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions, so hasStableIds reports false.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            final GroupHolder groupHolder = new GroupHolder();
            View groupView = inflater.inflate(R.layout.search_group, null);
            groupHolder.name = (TextView) groupView.findViewById(R.id.search_group_name);
            groupHolder.num = (TextView) groupView.findViewById(R.id.search_group_num);
            groupHolder.more = (TextView) groupView.findViewById(R.id.search_group_more);//more
            groupHolder.imageView = (ImageView) groupView.findViewById(R.id.search_group_image);//image


            try { // 设置组对象图标
                // The icon is looked up by reflection as the drawable field named style plus
                // _1_select. A missing field throws, the stack trace is printed, and the header
                // keeps its layout's default image.
                String iconName = searchResultEntity.data.get(groupPosition).style;
                Class objectType = (Class) R.drawable.class;
                Field field = objectType.getField(iconName+"_1_select");
                // Drawable ids are static fields, so the argument passed to getInt is ignored.
                int imgId = field.getInt(field.getName());
                groupHolder.imageView.setImageBitmap(null);
                groupHolder.imageView.setBackgroundResource(imgId);
            }catch(Exception e){
                e.printStackTrace();
            }

            try {

                // Stays -1 when no count has arrived for this group; listCount.get(-1) then throws
                // into the catch, leaving num and more as the layout set them, though the title is
                // already filled.
                int number = -1;

                // Each map holds one key, the prefix; the last map with a matching prefix wins.
                for (int i=0;i<listCount.size();i++){
                    String prefix = "";
                    for (String key : listCount.get(i).keySet()) {
                        prefix = key;// 获取key
                    }
                    if (searchResultEntity.data.get(groupPosition).prefix.equals(prefix)){
                        number=i;
                    }
                }

                groupHolder.name.setText(searchResultEntity.data.get(groupPosition).tlabel);

                // Only three hits are shown per group, so more appears when the total exceeds 3: a
                // total of 4 shows it, while 3 hides it.
                if (Integer.valueOf(listCount.get(number).get(searchResultEntity.data.get(groupPosition).prefix))>3){

                    groupHolder.more.setVisibility(View.VISIBLE);

                } else {

                    groupHolder.more.setVisibility(View.GONE);
                }

                // Counts were requested with 51, so anything above 50 shows as 50+: 51 gives
                // "50+", while 50 shows "50".
                if( Integer.valueOf(listCount.get(number).get(searchResultEntity.data.get(groupPosition).prefix))>50){

                    groupHolder.num.setText("50+");

                }else {
                    groupHolder.num.setText(listCount.get(number).get(searchResultEntity.data.get(groupPosition).prefix));
                }
            } catch (Exception e) {

            }

            // Opens SerachMoreActivity with the keyword that produced these results, plus the
            // group's label and prefix.
            groupHolder.more.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {

                    Intent  intent = new Intent(SearchActivity.this,SerachMoreActivity.class);
                    intent.putExtra("searchKeyWord",resultKeyWord);
                    intent.putExtra("title",searchResultEntity.data.get(groupPosition).tlabel);
                    intent.putExtra("prefix",searchResultEntity.data.get(groupPosition).prefix);
                    startActivity(intent);

                }
            });




            return groupView;

        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

            final childHolder childHolder;
            if (convertView == null) {
                childHolder = new childHolder();
                convertView = inflater.inflate(R.layout.search_child, null);
                childHolder.name = (TextView) convertView.findViewById(R.id.search_child_name);
                childHolder.name1 = (TextView) convertView.findViewById(R.id.search_child_name1);
                childHolder.linearLayout = (LinearLayout) convertView.findViewById(R.id.search_child);
                convertView.setTag(childHolder);

            } else {
                childHolder = (SearchActivity.MyexpandableListAdapter.childHolder) convertView.getTag();
            }

            try {

                childHolder.name.setText(searchResultEntity.data.get(groupPosition).tlabel);
                childHolder.name1.setText(searchResultEntity.data.get(groupPosition).list.get(childPosition).name);

            } catch (Exception e) {

            }


            childHolder.linearLayout.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {

                    // Prefixes are compared literally; any prefix not listed here falls through to
                    // BeauInfoActivity with the hit id.
                    if ("report".equals(searchResultEntity.data.get(groupPosition).prefix)){

                        Intent intent = new Intent(SearchActivity.this,BaoBiaoWebActivity.class);
                        // The report id is appended to the root URL as a query parameter.
                        intent.putExtra("url",UrlManager.getRootUrl()+"/weixinlistRunReport.action?reportId="+searchResultEntity.data.get(groupPosition).list.get(childPosition).id+"&&returnId=0&&purview=1");
                        startActivity(intent);

                    }else if ("bfa".equals(searchResultEntity.data.get(groupPosition).prefix)){

                        SjAndRwDetailActivity.StartSjAndRw(SearchActivity.this, 2,searchResultEntity.data.get(groupPosition).list.get(childPosition).id);

                    }else if ( "bef".equals(searchResultEntity.data.get(groupPosition).prefix)){

                        SjAndRwDetailActivity.StartSjAndRw(SearchActivity.this, 1,searchResultEntity.data.get(groupPosition).list.get(childPosition).id);

                    }else if ( "bdb".equals(searchResultEntity.data.get(groupPosition).prefix)){


                        // This path passes its URL through the static AppContext.urlString rather
                        // than an extra, so the field is set before the activity starts.
                        AppContext.urlString=UrlManager.getRootUrl()+"/weiviewDashboardDetail.action?dashboardId="+searchResultEntity.data.get(groupPosition).list.get(childPosition).id;
                        Intent  intent = new Intent(SearchActivity.this,NewWebView.class);
                        intent.putExtra("dashboard", "dashboard");
                        startActivity(intent);

                    }else {

                        Intent intent=new Intent(SearchActivity.this,BeauInfoActivity.class);
                        intent.putExtra("web",searchResultEntity.data.get(groupPosition).list.get(childPosition).id);
                        startActivity(intent);

                    }



                }
            });

            /**
             * 控制只显示3个
             */
            if (childPosition<3){

                childHolder.linearLayout.setVisibility(View.VISIBLE);
                childHolder.name.setVisibility(View.VISIBLE);
                childHolder.name1.setVisibility(View.VISIBLE);

            }else {

                childHolder.linearLayout.setVisibility(View.GONE);
                childHolder.name.setVisibility(View.GONE);
                childHolder.name1.setVisibility(View.GONE);
            }




            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {

            return false;
        }

        /**
         * Plain view holder; getGroupView fills a new one for each header and does not store it as
         * a tag.
         */
        class  GroupHolder {

            TextView name;
            TextView num;
            ImageView imageView;
            TextView more;
        }


        /**
         * Kept as the child row's tag so recycled rows skip the findViewById lookups.
         */
        class childHolder {
            TextView name;
            TextView name1;
            LinearLayout linearLayout;
        }


    }



}
