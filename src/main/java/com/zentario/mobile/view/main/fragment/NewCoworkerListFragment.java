package com.zentario.mobile.view.main.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.bus.MenuToggleEventR;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.model.MenuModel;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.cowerentity;
import com.zentario.mobile.bean.newcowerEntity;
import com.zentario.mobile.dao.impl.ApprovalEngineImpl;
import com.zentario.mobile.entity.ChatUser;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.im_huanxin.ui.GroupsActivity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.presenter.ContactsPresenter;
import com.zentario.mobile.search.SearchActivity;
import com.zentario.mobile.util.CharacterParser;
import com.zentario.mobile.util.ImageLoaderUtils_circle;
import com.zentario.mobile.util.ListDataSave;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.SpUtil;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.UserUtils;
import com.zentario.mobile.util.UtilsSaveList;
import com.zentario.mobile.view.activity.GuanzhuActivity;
import com.zentario.mobile.view.activity.Myinformation;
import com.zentario.mobile.view.activity.TaoYijiFragActivity;
import com.zentario.mobile.view.im.ConversationListActivity;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.weight.ClearEditText;
import com.zentario.mobile.weight.SideBar;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Coworker list grouped by the initial letter of pinyin in an ExpandableListView. Group names live
 * in listnewgroup and children in map. The adapter reads both fields directly, so any change to
 * them needs notifyDataSetChanged.
 */
public class NewCoworkerListFragment extends BaseListFragment implements ZentaRioTitleBar.OnTitleBarSearchClickListener,
        View.OnClickListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, PtrHandler, IEventLife, ZentaRioTitleBar.OnTitleBarClickListener {
    protected CharacterParser characterParser;
    protected ClearEditText mClearEditText;
    RelativeLayout qunliao;
    RelativeLayout guanzhu;
    ExpandableListView expandablelist;
    SideBar sideBar;
    TextView sousuo_hint;
    RelativeLayout sousuo_bg;
    TextView message_num_tz;
    ZentaRioTitleBar headerbar;


    String currentLetter;

    protected List<CoworkerEntity> mContactes = new ArrayList<CoworkerEntity>();
    protected ContactsPresenter mContactPresenter = new ContactsPresenter();
    List<String> list = new ArrayList<>();
    List<String> listnewgroup = new ArrayList<>();
    /**
     * The keys of map must match the entries of listnewgroup one for one. getChildrenCount and
     * getChild look a group up with map.get, so a group name with no map entry throws
     * NullPointerException.
     */
    List<List<cowerentity>> listshuju = new ArrayList<>();
    Map<String, List<cowerentity>> map = new HashMap<String, List<cowerentity>>();
    List<cowerentity> cowerentitylist;
    List<newcowerEntity> dbcower = new ArrayList<>();
    int tag = 0;
    private String notintent = "";
    private boolean canBack = false;
    boolean isbit = false;
    public MyexpandableListAdapter adapter;
    /**
     * Suffix for the SharedPreferences key of each saved response. It starts at 1.
     */
    int count = 1;
    private String TONGSHI = "tongshi";
    private int count_counrt = 1;
    /**
     * datagroupnew and childmapnew keep the full unfiltered groups. filterData reads them and
     * writes only into listnewgroup and map through changeData, so an empty query can restore the
     * complete list.
     */
    List<String> datagroupnew = new ArrayList<>();
    Map<String, List<cowerentity>> childmapnew = new HashMap<String, List<cowerentity>>();
    public int smartCacheCount = 1;
    private ApprovalEngineImpl engine = new ApprovalEngineImpl();
    private ChatUser user;
    /**
     * Both values are read once, when the fragment is constructed. Later changes in RunTimeManager
     * are not seen by this instance.
     */
    private boolean isquliao = RunTimeManager.getInstance().getIsQunLiao();
    private String language = RunTimeManager.getInstance().getlanguage();
    private UtilsSaveList cacheListData = null;
    ListDataSave listdatasave = null;
    private String taskList = "tongShi";
    private String saveListTag = "saveListTag";
    protected int[] colors;

    @Override
    public void init() {
        EventEngine.register(this);
        super.init();
        if (getArguments() != null) {
            // Without arguments, canBack stays false.
            canBack = getArguments().getBoolean("canBack");
        }
        notintent=getString(R.string.zanwus);
        cacheListData = new UtilsSaveList(getActivity(), taskList);
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getString(R.string.contaxt));
        // Every entry of logo_colors must be a colour string that Color.parseColor accepts, or
        // init throws IllegalArgumentException.
        String[] names = mContext.getResources().getStringArray(R.array.logo_colors);
        colors = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            colors[i] = Color.parseColor(names[i]);
        }
        listdatasave = new ListDataSave(getActivity(), "NewCoworkerListFragment");

        // Group-chat picker mode hides the title bar and changes the search hint.
        if (isquliao) {
            headerbar.setVisibility(View.GONE);
            sousuo_hint.setText(getString(R.string.sousuoshitu));
        } else {
            if (canBack) {
                headerbar.setLeftImageVisi();
            } else {
                setHeader(headerbar, this);
            }
        }
        initData();
        requestData();
        addListener();
        initFilter();
    }

    private void initData() {
        getUnreadMsgCountTotal();
    }



    private void initFilter() {

        characterParser = CharacterParser.getInstance();

        // Filtering runs on every text change. Clearing the box restores the full list.
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
                filterData(s.toString());

                if (mClearEditText.length() > 0)
                {
                    sousuo_hint.setVisibility(View.GONE);
                }else
                {
                    sousuo_hint.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     */
    private void filterData(String filterStr) {
        List<cowerentity> filterDateList = new ArrayList<>();
        List<String> listgrounameldet = new ArrayList<>();
        Map<String, List<cowerentity>> childmap = new HashMap<String, List<cowerentity>>();

        if (TextUtils.isEmpty(filterStr)) {
            listgrounameldet.addAll(datagroupnew);
            childmap.putAll(childmapnew);
        } else {
            String galname = null;
            listgrounameldet.clear();
            childmap.clear();
            filterDateList.clear();
            // Offline, the unfiltered groups are rebuilt from the saved responses before matching.
            if (!NetStateUtils.isNetworkConnected(getActivity())) {
                childmapnew = setfiltterData();
            }
            Iterator iter = childmapnew.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                List<cowerentity> valued = (List<cowerentity>) entry.getValue();
                for (int j = 0; j < valued.size(); j++) {
                    String name = valued.get(j).name;  //获取名字
                    // Both the name and the query are lowercased, so "li" matches "Li Na".
                    if (name != null && (name.toLowerCase()
                            .indexOf(filterStr.toString().toLowerCase()) != -1
                            || characterParser.getSelling(name)
                            .startsWith(filterStr.toString()))) {
                        galname = (String) entry.getKey();
                        filterDateList.add(valued.get(j));
                    }
                }
                if (galname != null) {
                    if (filterDateList.size() > 0) {
                        List<cowerentity> listfileds = new ArrayList<>();
                        listfileds.addAll(filterDateList);
                        listgrounameldet.add(galname);
                        childmap.put(galname, listfileds);
                        filterDateList.clear();
                    }
                }
            }
        }

        LogUtils.d("initfileye", "最后的数据::" + childmapnew.size() + "::" + listgrounameldet.size() + "::" + childmap.size());
        // The full-list maps are left untouched; only the displayed groups change.
        if (adapter != null) adapter.changeData(listgrounameldet, childmap);


    }

    /**
     * 设置侧边字母栏和按钮的监听
     */
    private void addListener() {
        // Maps the touched letter to its position in the sorted group list. Letters that have no
        // group are ignored. If the letter occurs more than once, the last position wins.
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                int groupnumber = -1;
                try {
                    for (int i = 0; i < listnewgroup.size(); i++) {
                        if (s.equals(listnewgroup.get(i))) {
                            groupnumber = i;
                        }
                    }
                    if (groupnumber != -1) {
                        expandablelist.setSelectedGroup(groupnumber);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        qunliao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), GroupsActivity.class));
            }
        });
        guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), GuanzhuActivity.class));
            }
        });
    }


    /**
     * With canBack true, the left button finishes the activity and the right button posts
     * MenuToggleEventR instead of MenuToggleEvent.
     */
    public static NewCoworkerListFragment newInstance(Boolean canBack) {
        NewCoworkerListFragment fragment = new NewCoworkerListFragment();
        Bundle args = new Bundle();
        args.putBoolean("canBack", canBack);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.newcoworferlist;
    }





    /**
     * 网络请求，同事列表
     */
    @Override
    public void requestData() {

        if (NetStateUtils.isNetworkConnected(getActivity())) {
            setCoworkerList();
        } else {
            setCacheCoworkerList();
        }
    }

    /**
     * 获取网络同事的列表
     */
    public void setCoworkerList() {

        for (int i = 0; i < 27; i++) {
            if (i < 26) {
                // 97 is 'a', so i = 0 gives "a" and i = 25 gives "z". The 27th request uses "*".
                currentLetter = "" + (char) (97 + i);
            } else {
                currentLetter = "*";
            }
            list.add(currentLetter);
            Map<String, Object> params = new HashMap<>();
            params.put("binding", RunTimeManager.getInstance().getServerBinding());
            params.put("serviceName", "getUserInfoList");
            params.put("code", currentLetter);
            Call<JsonObject<Object>> call = CCData.INSTANCE.getCCWSService().getFilter(params);
            call.enqueue(new Callback<JsonObject<Object>>() {
                @SuppressWarnings({"rawtypes", "unchecked"})
                @Override
                public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                    // Only a response without a "cache_header" header is stored and shown. Any
                    // response carrying that header is ignored.
                    String data = response.headers().get("cache_header");
                    if (data == null) {   //如果使用SharedPreferences缓存数据
                        JsonObject<Object> body = response.body();
                        if (body == null) {
                            return;
                        }
                        String str = body.toString();

                        // The raw body is saved under "tongshi" plus count, so the offline loaders
                        // can replay it later. count only advances for a response with a body, so
                        // the suffixes follow arrival order, not letter order.
                        SpUtil.putString(getActivity(), TONGSHI + String.valueOf(count), str);
                        newcowerEntity object = (newcowerEntity) JsonUtil.fromJson(body, newcowerEntity.class);
                        List<cowerentity> listdate = object.data;

                        count++;
                        if (listdate != null && listdate.size() > 0) {
                            // The group key is the first character of the first entry's pinyin,
                            // for example "zhang" gives "z". A response whose first pinyin is null
                            // or one character long is dropped whole. A key that is not an ASCII
                            // letter becomes "*".
                            if (listdate.get(0).pinyin != null && listdate.get(0).pinyin.length() > 1) {
                                String groupKey = distinguish(listdate.get(0).pinyin.substring(0, 1))
                                        ? listdate.get(0).pinyin.substring(0, 1) : "*";
                                listnewgroup.add(groupKey);
                                map.put(groupKey, listdate);
                                try {
                                    // Sorting after each arrival keeps groups in String order
                                    // whatever order responses come in. '*' (42) sorts before 'A'
                                    // to 'Z' (65 to 90), and those sort before 'a' to 'z' (97 to
                                    // 122).
                                    Collections.sort(listnewgroup);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                adapter.notifyDataSetChanged();
                                // tag counts groups added so far. It is shared with both cache
                                // loaders and is never reset.
                                expandablelist.expandGroup(tag);
                                tag++;
                                datagroupnew.add(groupKey);
                                childmapnew.put(groupKey, listdate);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                }


            });


        }


        adapter = new MyexpandableListAdapter(mContext);
        expandablelist.setAdapter(adapter);
        // Expands only the groups that already exist at this point. Groups that arrive later are
        // expanded from onResponse.
        int count = expandablelist.getCount();
        for (int i = 0; i < count; i++) {
            expandablelist.expandGroup(i);
        }
    }

    /**
     * True when the string contains any ASCII letter. Callers pass a single character, so this
     * tests that character. The pattern is compiled on every call.
     */
    public static boolean distinguish(String str) {
        Pattern p = Pattern.compile("[a-zA-Z]");
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Replays saved responses with one read per letter. A missing key makes Gson return null, and
     * an empty data list fails on get(0). Both cases throw inside the try and that letter is
     * skipped without a message.
     */
    public void setCacheCoworkerList() {

        for (int i = 0; i < 27; i++) {
            if (i < 26) {
                currentLetter = "" + (char) (97 + i);
            } else {
                currentLetter = "#";
            }
            list.add(currentLetter);

            Gson gson = new Gson();
            newcowerEntity person = gson.fromJson(SpUtil.getString(getActivity(), TONGSHI + String.valueOf(count_counrt)), newcowerEntity.class);
            count_counrt++;
            try {
                listnewgroup.add(person.data.get(0).pinyin.substring(0, 1));
                // Unlike the online path, there is no letter check here: the raw first pinyin
                // character becomes the group key.
                map.put(person.data.get(0).pinyin.substring(0, 1), person.data);
                try {
                    Collections.sort(listnewgroup);
                } catch (Exception e) {
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                    expandablelist.expandGroup(tag);
                }
                tag++;
                datagroupnew.add(person.data.get(0).pinyin.substring(0, 1));
                childmapnew.put(person.data.get(0).pinyin.substring(0, 1), person.data);
            } catch (Exception e) {

            }
        }


        adapter = new MyexpandableListAdapter(mContext);
        expandablelist.setAdapter(adapter);
        int count = expandablelist.getCount();
        for (int i = 0; i < count; i++) {
            expandablelist.expandGroup(i);
        }
    }


    /**
     * Same replay as setCacheCoworkerList, but with its own counter searchCount. It also adds to
     * the displayed groups and refreshes the adapter as a side effect. It returns childmapnew
     * itself, not a copy.
     */
    public Map<String, List<cowerentity>> setfiltterData() {
        int searchCount = 1;

        for (int i = 0; i < 27; i++) {
            if (i < 26) {
                currentLetter = "" + (char) (97 + i);
            } else {
                currentLetter = "#";
            }
            list.add(currentLetter);
            Gson gson = new Gson();
            newcowerEntity person = gson.fromJson(SpUtil.getString(getActivity(), TONGSHI + String.valueOf(searchCount)), newcowerEntity.class);
            searchCount++;
            try {
                listnewgroup.add(person.data.get(0).pinyin.substring(0, 1));
                map.put(person.data.get(0).pinyin.substring(0, 1), person.data);
                try {
                    Collections.sort(listnewgroup);
                } catch (Exception e) {
                }
                adapter.notifyDataSetChanged();
                expandablelist.expandGroup(tag);
                tag++;
                // Every search replays the saved groups; each is listed once.
                if (!datagroupnew.contains(person.data.get(0).pinyin.substring(0, 1))) {
                    datagroupnew.add(person.data.get(0).pinyin.substring(0, 1));
                }
                childmapnew.put(person.data.get(0).pinyin.substring(0, 1), person.data);
            } catch (Exception e) {

            }
        }

        return childmapnew;

    }

    /**
     * 按key排序map的条目
     */
    public List<Map.Entry<String, String>> sortMap(Map<String, String> map) {
        List<Map.Entry<String, String>> entries = new ArrayList<Map.Entry<String, String>>(map.entrySet());
        Collections.sort(entries, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> o1, Map.Entry<String, String> o2) {
                return o1.getKey().toString().compareTo(o2.getKey());
            }
        });
        return entries;
    }

    class MyexpandableListAdapter extends BaseExpandableListAdapter {
        private Context context;
        private LayoutInflater inflater;
        public LinearLayout linearLayout;

        public MyexpandableListAdapter(Context context) {
            super();
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * Refills the shared listnewgroup and map that the adapter reads. The arguments must be
         * different objects from those two, because the clear calls would otherwise empty the
         * source before addAll copies it. After sorting, every group is expanded again, so the
         * filtered view never shows collapsed groups.
         */
        public void changeData(List<String> data, Map<String, List<cowerentity>> childMap) {
            if (listnewgroup != null) listnewgroup.clear();
            if (map != null) map.clear();
            listnewgroup.addAll(data);
            map.putAll(childMap);
            try {
                Collections.sort(listnewgroup);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.notifyDataSetChanged();
            for (int i = 0; i < listnewgroup.size(); i++) {
                expandablelist.expandGroup(i);
            }
        }

        @Override
        public int getGroupCount() {

            return listnewgroup.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // Throws NullPointerException when map has no entry for this group.
            return map.get(listnewgroup.get(groupPosition)).size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return listnewgroup.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {

            return map.get(listnewgroup.get(groupPosition)).get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public View getGroupView(final int groupPosition, final boolean isExpanded, View convertView, ViewGroup parent) {
            int count = getUnreadMsgCountTotal();
            GroupHolder holder = new GroupHolder();
            convertView = inflater.inflate(R.layout.cower_group, null);
            LinearLayout layoutBtn = (LinearLayout) convertView.findViewById(R.id.layoutBtn);
            LinearLayout btnGroup = (LinearLayout) convertView.findViewById(R.id.btnGroup);
            RelativeLayout yunxin_ll = (RelativeLayout) convertView.findViewById(R.id.yunxin_ll_x);
            LinearLayout btnAttion = (LinearLayout) convertView.findViewById(R.id.btnAttion);
            Button btnBtnGroup = (Button) convertView.findViewById(R.id.btnBtnGroup);
            Button btnBtnAttion = (Button) convertView.findViewById(R.id.btnBtnAttion);
            TextView message_numb_x = (TextView) convertView.findViewById(R.id.message_numb_x);
            TextView message_numb_99_x = (TextView) convertView.findViewById(R.id.message_numb_x_99);
            linearLayout = (LinearLayout) convertView.findViewById(R.id.groupll);
            if (count > 0) {
                message_numb_x.setVisibility(View.VISIBLE);
                message_numb_99_x.setVisibility(View.GONE);
                //设置未读消息的个数
                message_numb_x.setText(String.valueOf(count));

                if (count > 99) {
                    message_numb_x.setVisibility(View.GONE);
                    message_numb_99_x.setVisibility(View.VISIBLE);
                }
            } else {
                message_numb_99_x.setVisibility(View.GONE);
                message_numb_x.setVisibility(View.GONE);
            }

            holder.textView = (TextView) convertView
                    .findViewById(R.id.cower_group_text);
            holder.textView.setText(listnewgroup.get(groupPosition));
            convertView.setTag(holder);
            layoutBtn.setVisibility(View.GONE);
            btnGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // For this one org id, a tiyan toast is shown in place of opening the group
                    // list.
                    if ("cc201307019DXlPd701".equals(RunTimeManager.getInstance().getOrgId()))
                        Toast.makeText(mContext, getResources().getString(R.string.tiyan), Toast.LENGTH_SHORT).show();
                    else
                        startActivity(new Intent(getActivity(), GroupsActivity.class));
                }
            });
            yunxin_ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the whole "data" SharedPreferences file before the conversation list
                    // opens.
                    SharedPreferences settings = getActivity().getSharedPreferences("data", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = settings.edit();
                    editor.clear();
                    editor.commit();
                    Intent intent = new Intent();
                    intent.setClass(context, ConversationListActivity.class);
                    startActivity(intent);
                }
            });
            btnBtnAttion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), GuanzhuActivity.class));
                }
            });
            btnAttion.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getActivity(), GuanzhuActivity.class));
                }
            });

            return convertView;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            final childHolder holder;
            if (convertView == null) {
                holder = new childHolder();
                convertView = inflater.inflate(R.layout.cower_item, parent, false);
                holder.textView = (TextView) convertView
                        .findViewById(R.id.cower_item_text);
                holder.image = (ImageView) convertView
                        .findViewById(R.id.cower_image);
                holder.line = convertView
                        .findViewById(R.id.cower_item_line);
                holder.ll = (LinearLayout) convertView
                        .findViewById(R.id.childll);
                convertView.setTag(holder);
            } else {
                holder = (childHolder) convertView.getTag();// 取得ViewHolder对象
            }
            holder.line.setVisibility(isLastChild ? View.GONE : View.VISIBLE);
            holder.ll.setOnClickListener(new View.OnClickListener() {
                // The user id is captured when the listener is created, that is, each time the row
                // is bound.
                final String useridx = map.get(listnewgroup.get(groupPosition)).get(childPosition).getId();

                @Override
                public void onClick(View v) {
                    if (isquliao) {
                        if ("cc201307019DXlPd701".equals(RunTimeManager.getInstance().getOrgId()))
                            Toast.makeText(mContext, R.string.tiyan, Toast.LENGTH_LONG).show();
                        else if (UserUtils.isMe(useridx)) {
                            Toast.makeText(mContext, R.string.nochatforower, Toast.LENGTH_SHORT).show();
                        } else {
                            // In group-chat mode, tapping anyone other than yourself only finishes
                            // the host activity.
                            getActivity().finish();
                        }
                    } else {
                        // Resets the static SaveTemporaryData fields before the profile screen
                        // opens.
                        SaveTemporaryData.mSmart = "";
                        SaveTemporaryData.detailDyamic = "";
                        SaveTemporaryData.GeneralOne = true;
                        Intent intent = new Intent(getActivity(), Myinformation.class);
                        // "isme" is added only when the tapped row is the current user.
                        if (RunTimeManager.getInstance().getUserId().equals(map.get(listnewgroup.get(groupPosition)).get(childPosition).getId())) {
                            intent.putExtra("isme", "cowme");
                        }
                        SaveTemporaryData.intTongShiIn = 1;
                        intent.putExtra("userId", map.get(listnewgroup.get(groupPosition)).get(childPosition).getId());
                        intent.putExtra("name", map.get(listnewgroup.get(groupPosition)).get(childPosition).getName());
                        mContext.startActivity(intent);
                    }


                }
            });
            String name = map.get(listnewgroup.get(groupPosition)).get(childPosition).name;
            holder.textView.setText(name);
            try {
                // Your own row uses the cached AppContext.topicon bitmap when it exists. Other
                // rows load a circular image from a URL. Exceptions are only logged.
                if (AppContext.topicon != null && map.get(listnewgroup.get(groupPosition)).get(childPosition).getId().equals(RunTimeManager.getInstance().getUserId())) {
                    holder.image.setImageBitmap(AppContext.topicon);
                } else {
                    String uri = UrlTools.getTopImage(map.get(listnewgroup.get(groupPosition)).get(childPosition).getId());
                    ImageLoader.getInstance().displayImage(uri, holder.image, ImageLoaderUtils_circle.MyDisplayImageOptions());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Row taps are handled by the click listener on holder.ll, not through onChildClick.
            return false;
        }
    }

    class GroupHolder {
        TextView textView;

    }

    class childHolder {
        TextView textView;
        ImageView image;
        View line;
        LinearLayout ll;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v,
                                int groupPosition, long id) {
        // Returning true marks the group click as handled, so ExpandableListView does not toggle
        // the group.
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        return false;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {


        // Pull-to-refresh starts only when the list is scrolled to the top.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, expandablelist, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        onRefreshData();

    }

    @Override
    public void onClickLeft(View v) {
        if (canBack) {
            getActivity().finish();
        } else {
            TaoYijiFragActivity.startYiJiActivity(getContext(),"zentario_mobile_004");
        }
    }

    @Override
    public void onClickRight(View v) {
        if (canBack) {
            EventEngine.post(new MenuToggleEventR(false, true));
        } else {
            EventEngine.post(new MenuToggleEvent(false, true));
        }
    }

    @Override
    public void onClickSearch(View v) {
        List<MenuModel> sendmenus = new ArrayList<>();
        sendmenus = ((MainUIActivity) getActivity()).getSendmenus();
        Intent intent = new Intent(getActivity(), SearchActivity.class);
        Bundle bundle = new Bundle();
        // getActivity must be a MainUIActivity, and the returned list must be Serializable, or
        // these casts throw ClassCastException.
        bundle.putSerializable("sort.filter", (Serializable) sendmenus);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    public void onEventMainThread(EventList.UpdateUserEvent event) {
        MainUIActivity activity = (MainUIActivity) getActivity();
        imgphoto = activity.imgphoto;
        isbit = true;

    }

    public Bitmap imgphoto;

    /**
     * Returns the last two characters: "王小明" gives "小明", a one- or two-character note is returned
     * unchanged, and null or empty gives "".
     */
    public String getNickRowName(String note) {
        if (TextUtils.isEmpty(note)) return "";
        if (note.length() <= 2) return note;
        return note.substring(note.length() - 2, note.length());

    }


    public void Imsets() {
        //设置未读消息的个数
        long messageNx = RunTimeManager.getInstance().getMessageNx();
        // headerbar is null before views are bound and after unbind.
        if (headerbar==null){
            return;
        }
        headerbar.setTzText(messageNx+"");

        // Above 99 the number view is hidden.
        if (messageNx > 0) {
            headerbar.setTzView(1);
            if (messageNx > 99) {
                headerbar.setTzView(0);
            }
        } else {
            headerbar.setTzView(0);
        }
        int utotalcount = getUnreadMsgCountTotal();


        adapter.notifyDataSetChanged();


    }
    @Override
    public void onResume() {
        super.onResume();
        if (!NetStateUtils.isNetworkConnected(getActivity()))
        {
            Toast.makeText(getActivity(),notintent,Toast.LENGTH_SHORT).show();
        }
        Imsets();
    }

    public void onEventMainThread(MessageNumX event) {
        headerbar.setTzText(event.messageNumX + "");
        if (event.messageNumX > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            // Above 99, for example 120, the number is hidden and setNumView(1) shows the overflow
            // view instead.
            if (event.messageNumX > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }

    }


    /**
     * Always 0, so the group unread badges stay hidden.
     */
    public int getUnreadMsgCountTotal() {
        return 0;
    }
}
