/*
 * Shows a staff list fetched through ContactsPresenter, grouped by the first pinyin letter in an
 * expandable list, with a letter side bar, a search box and a message-count badge. requestData
 * asks the presenter for data, and the result arrives as a CoworkerListEvent that fills the shared
 * fields listnewgroup and map, builds a new adapter and saves a full copy in datagroupnew and
 * childmapnew. Typing calls filterData, which builds a filtered view from that copy and writes it
 * into listnewgroup and map in place through changeData, so the adapter, which reads those fields
 * directly, redraws from them. Events are received only while registered, that is between onResume
 * and onStop.
 */
package com.zentario.mobile.im.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.mobile.R;
import com.zentario.mobile.dao.impl.ApprovalEngineImpl;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.event.CoworkerEventList;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.presenter.ContactsPresenter;
import com.zentario.mobile.util.CharacterParser;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.UserUtils;
import com.zentario.mobile.view.activity.Myinformation;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.zentario.mobile.bean.cowerentity;
import com.zentario.mobile.weight.ClearEditText;
import com.zentario.mobile.weight.SideBar;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.litesuits.android.log.Log;
import com.torrimex.utils.SaveTemporaryData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The group-click, child-click and plain click callbacks do no work. Tapping a member row is
 * handled by a listener the adapter sets on each child view.
 */
public class GuanzhuActivity extends com.zentario.mobile.view.base.BaseActivity implements View.OnClickListener, ExpandableListView.OnChildClickListener, ExpandableListView.OnGroupClickListener, PtrHandler, IEventLife {
    String aa;
    @Bind(R.id.newcoworexpandablelist)
    ExpandableListView expandablelist;
    @Bind(R.id.cower_sidrbar)
    SideBar sideBar;
    @Bind(R.id.new_filter_edit)
    protected ClearEditText mClearEditText;
    @Bind(R.id.backcowor)
    ImageView backcowor;
    @Bind(R.id.sousuo_hint)
    TextView sousuo_hint;
    @Bind(R.id.message_right)
    ImageView message_right;
    @Bind(R.id.message_num_tz)
    TextView message_num_tz;
    @Bind(R.id.message_num_99)
    TextView message_num_99;
    protected CharacterParser characterParser;
    protected int[] colors;
    private ApprovalEngineImpl engine = new ApprovalEngineImpl();
    protected List<CoworkerEntity> mContactes = new ArrayList<CoworkerEntity>();
    protected ContactsPresenter mContactPresenter = new ContactsPresenter();
    List<String> list = new ArrayList<String>();
    /**
     * Group keys currently shown, read directly by the adapter. The field is null until the first
     * data event, is replaced on each event, and is refilled in place by changeData.
     */
    List<String> listnewgroup = null;
    List<List<cowerentity>> listshuju = new ArrayList<List<cowerentity>>();
    /**
     * Letter-to-members map for the shown groups. Every key in listnewgroup needs an entry here,
     * because the adapter calls size and get on map.get without a null check.
     */
    Map<String, List<CoworkerEntity>> map = new HashMap<String, List<CoworkerEntity>>();
    /**
     * Counts data events, and is used as the index of one extra group to expand on each event.
     */
    int tag = 0;//展开位置
    /**
     * Together with childmapnew, holds the last complete unfiltered data. Each search therefore
     * starts from every member rather than from an already filtered map.
     */
    List<String> datagroupnew = new ArrayList<String>();
    Map<String, List<CoworkerEntity>> childmapnew = new HashMap<String, List<CoworkerEntity>>();
    public MyexpandableListAdapter adapter;
    /**
     * Created in initMenu, which must run before initclick because the badge click listener calls
     * menu_R.showMenu.
     */
    private SlidingMenu menu_R;//右侧
    List<cowerentity> cowerentitylist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context ctx = this.mContext;
        // One parsed color per string in the logo_colors array, later picked per child row for
        // avatars. Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        String[] logos = ctx.getResources().getStringArray(R.array.logo_colors);
        colors = new int[logos.length];
        for (int i = 0; i < logos.length; i++) {
            colors[i] = Color.parseColor(logos[i]);
        }
        // initMenu runs first so that menu_R exists for initclick. initFilter sets
        // characterParser, which the text listener needs once typing starts.
        initMenu();
        initclick();
        requestData();
        addListener();
        initFilter();
    }

    /**
     * Sets the badge from a pushed count. For example, 5 shows message_num_tz with the text "5".
     * 150 hides that view and shows message_num_99 instead. 0 or a negative count hides both
     * views.
     */
    public void onEventMainThread(MessageNumX event) {
        message_num_tz.setText("" + event.messageNumX);
        if (event.messageNumX > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
            if (event.messageNumX > 99) {
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99.setVisibility(View.VISIBLE);
            }
        } else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Applies the same badge rule to the count stored in RunTimeManager. Called from onResume so
     * the badge is right before any new MessageNumX event arrives.
     */
    private void MessageSetNCL() {
        long messagenum = RunTimeManager.getInstance().getMessageNx();
        message_num_tz.setText("" + messagenum);
        if (messagenum > 0) {
            message_num_tz.setVisibility(View.VISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
            if (messagenum > 99) {
                message_num_tz.setVisibility(View.INVISIBLE);
                message_num_99.setVisibility(View.VISIBLE);
            }
        } else {
            message_num_tz.setVisibility(View.INVISIBLE);
            message_num_99.setVisibility(View.INVISIBLE);
        }
    }

    private void initclick() {
        message_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menu_R.showMenu();
            }
        });
    }

    /**
     * Builds a right-side sliding menu holding MenuRightFragment. TOUCHMODE_NONE stops it from
     * opening by swipe, so it opens only through the message_right click.
     */
    private void initMenu() {
        Fragment leftMenuFragment = new MenuRightFragment();
        //将碎片填充到容器中
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, leftMenuFragment).commit();

        menu_R = new SlidingMenu(this);
        // 菜单从右侧滑出
        menu_R.setMode(SlidingMenu.RIGHT);
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        // 设置主界面露出来的部分宽度
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        // 设置淡入淡出的比例
        menu_R.setOffsetFadeDegree(0.4f);
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        // 设置滑动菜单的布局
        View viewRi = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(viewRi);


    }

    //搜索输入
    private void initFilter() {
        characterParser = CharacterParser.getInstance();

        // Filters on every text change. The hint is hidden while the box holds text and shown
        // again when the box is emptied.
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterData(s.toString());
                if (mClearEditText.length() > 0) {
                    sousuo_hint.setVisibility(View.GONE);
                } else {
                    sousuo_hint.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Builds a group list and map for the query and hands them to the adapter. For query "wa", a
     * member named "Wang" (whose name contains "wa"), or one whose getSelling result starts with
     * "wa", is kept under its group letter. Groups with no match are dropped.
     */
    private void filterData(String filterStr) {
        List<CoworkerEntity> filterDateList = new ArrayList<CoworkerEntity>();
        List<String> datagroup = new ArrayList<String>();
        String groupTag = null;
        Map<String, List<CoworkerEntity>> childmap = new HashMap<String, List<CoworkerEntity>>();
        // An empty query restores the full saved data. The member lists are shared with
        // childmapnew, not copied.
        if (TextUtils.isEmpty(filterStr)) {
            datagroup.addAll(datagroupnew);
            childmap.putAll(childmapnew);
        } else {
            datagroup.clear();
            childmap.clear();
            filterDateList.clear();
            Log.d("initfileye", "遍历的数据" + childmapnew.size());
            //1.遍历母集合
            for (Map.Entry<String, List<CoworkerEntity>> entry : childmapnew.entrySet()) {
                //2.遍历子集合，找到匹配搜索的内容
                List<CoworkerEntity> value = entry.getValue();
                for (int i = 0; i < value.size(); i++) {
                    String name = value.get(i).getName();//取出子集合的内容
                    if (name != null) {
                        // Matching is case-insensitive on the name. The lowercased query is
                        // compared as a prefix against the getSelling output as it is returned.
                        if (name.toLowerCase().indexOf(filterStr.toString().toLowerCase()) != -1
                                || characterParser.getSelling(name).startsWith(filterStr.toString().toLowerCase())) {
                            groupTag = entry.getKey();//找到了匹配的字母标签
                            filterDateList.add(value.get(i));//添加到临时集合
                            Log.d("initfileye", "添加的数据" + value.get(i).getName() + ":::" + groupTag);
                        }
                    }
                }
                //判断匹配了哪个字母
                if (groupTag != null && filterDateList != null) {
                    for (int i = 0; i < filterDateList.size(); i++) {
                        Log.d("initfileye", "展示的数据" + filterDateList.get(i).getName() + "::" + groupTag);
                    }
                    List<CoworkerEntity> filterDateListnew = new ArrayList<CoworkerEntity>();
                    filterDateListnew.addAll(filterDateList);
                    //找到了需要数据添加到list
                    datagroup.add(groupTag);
                    childmap.put(groupTag, filterDateListnew);
                    Log.d("initfileye", "走了几波按摩" + groupTag + "11111111111");
                    groupTag = null;
                    // Resets the temporary list and tag so matches from this letter do not carry
                    // into the next group.
                    filterDateList.clear();//重置临时集合，防止匹配到其他字母后混乱
                }
            }
            // HashMap iteration order is arbitrary, so the keys are sorted to keep groups in
            // letter order.
            Collections.sort(datagroup);
        }

        Log.d("initfileye", "最后的数据::" + childmapnew.size() + "::" + datagroup.size() + "::" + childmap.size());

        // The adapter is null until the first data event, so typing before then changes nothing.
        if (adapter != null) {
            adapter.changeData(datagroup, childmap);
        }

    }

    private void addListener() {
        backcowor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Picks the index of the group whose key equals the touched letter, the last one if
        // several match, and scrolls to it. Before any data, listnewgroup is null and the
        // resulting exception is caught, so the touch does nothing.
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @SuppressLint("NewApi")
            @Override
            public void onTouchingLetterChanged(String s) {
                int position = -1;
                try {
                    for (int i = 0; i < listnewgroup.size(); i++) {
                        if (s.equals(listnewgroup.get(i))) {
                            position = i;
                        }
                    }
                    if (position != -1) {
                        expandablelist.setSelectedGroup(position);
                    }
                } catch (Exception ex) {

                }
            }
        });
    }



    /**
     * The result arrives later as a CoworkerListEvent handled in onEventMainThread. This method is
     * called from both onCreate and onResume, so the list reloads each time the screen resumes.
     */
    public void requestData() {
        mContactPresenter.getSubStaffListGZ();
    }

    /**
     * Members are grouped by the first character of their pinyin, with the groups deduplicated and
     * sorted. For example, pinyins wang, li, wu give groups [l, w], and w holds two members. Empty
     * data clears the list, and members with no pinyin go under an empty letter.
     */
    public void onEventMainThread(CoworkerEventList.CoworkerListEvent event) {
        // On error, a toast shows the event message and the current list and adapter stay as they
        // were.
        if (event.isError()) {
            Toast.makeText(mContext, event.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            try {
                if (!event.getData().isEmpty()) {
                    Log.d("shujushishashend", firstLetter(event.getData().get(0).getPinyin()));
                }
                // Collects one key per member, then removes duplicates keeping first-seen order,
                // then sorts. For example, wu, li, wang gives [w, l, w], then [w, l], then [l, w].
                listnewgroup = new ArrayList<String>();
                for (int i = 0; i < event.getData().size(); i++) {
                    listnewgroup.add(firstLetter(event.getData().get(i).getPinyin()));
                }
                removeDuplicateWithOrder(listnewgroup);
                try {
                    Collections.sort(listnewgroup);
                } catch (Exception ex) {
                }
                // Rebuilds map by scanning all members once per group. Members whose key equals a
                // group key land in that group in their original order.
                map.clear();
                for (int i = 0; i < listnewgroup.size(); i++) {
                    List<CoworkerEntity> list = new ArrayList<>();
                    for (int j = 0; j < event.getData().size(); j++) {
                        if (listnewgroup.get(i).equals(firstLetter(event.getData().get(j).getPinyin()))) {
                            list.add(event.getData().get(j));
                        }
                    }
                    map.put(listnewgroup.get(i), list);
                }
                // A fresh adapter is built on each event and reads listnewgroup and map as they
                // now stand.
                adapter = new MyexpandableListAdapter(mContext);
                expandablelist.setAdapter(adapter);
                // After setAdapter, getCount reports the number of groups, so every group is
                // expanded.
                int groupCount = expandablelist.getCount();
                for (int i = 0; i < groupCount; i++) {
                    expandablelist.expandGroup(i);
                }
                adapter.notifyDataSetChanged();
                // For example, on the third event tag is 2, so group 2 is expanded if there are at
                // least three groups. The counter advances either way.
                if (tag < adapter.getGroupCount()) {
                    expandablelist.expandGroup(tag);
                }
                tag++;

                //保存一份完整数据，供筛选使用
                Log.d("initfileye", "获取数据前" + map.size() + "::" + childmapnew.size());
                // Saves the new full data for filterData. childmapnew holds the same member lists
                // as map, not copies.
                datagroupnew.clear();
                datagroupnew.addAll(listnewgroup);
                childmapnew.clear();
                childmapnew.putAll(map);
                Log.d("initfileye", "获取数据" + map.size() + "::" + childmapnew.size());
            } catch (Exception ex) {

            }

        }


    }

    // 排除重复数据并保持原有顺序
    public static void removeDuplicateWithOrder(List list) {
        Set set = new HashSet();
        List newList = new ArrayList();
        for (Iterator iter = list.iterator(); iter.hasNext(); ) {
            Object element = iter.next();
            if (set.add(element))
                newList.add(element);
        }
        list.clear();
        list.addAll(newList);
    }

    /**
     * Returns the first character of the pinyin with its case unchanged, for example "wang" gives
     * "w". Null or empty pinyin gives "", which then forms its own group.
     */
    private static String firstLetter(String pinyin) {
        return TextUtils.isEmpty(pinyin) ? "" : pinyin.substring(0, 1);
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition,
                                long id) {
        return false;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v,
                                int groupPosition, int childPosition, long id) {
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 适配器
     */
    class MyexpandableListAdapter extends BaseExpandableListAdapter {
        private Context context;
        private LayoutInflater inflater;

        public MyexpandableListAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        //替换为筛选后的数据
        public void changeData(List<String> datagroup, Map<String, List<CoworkerEntity>> childmap) {
            if (listnewgroup != null) {
                listnewgroup.clear();
            }
            if (map != null) {
                map.clear();
            }
            Log.d("initfileye", "最后的数据222::" + childmapnew.size() + "::" + datagroup.size() + "::" + childmap.size());
            listnewgroup.addAll(datagroup);
            map.putAll(childmap);
            Log.d("isnull", "is:" + (listnewgroup == null) + "::" + (map != null));
            notifyDataSetChanged();

            for (int i = 0; i < listnewgroup.size(); i++) {
                expandablelist.expandGroup(i);
            }
        }

        @Override
        public int getGroupCount() {
            return listnewgroup.size();
        }

        /**
         * Relies on map having an entry for every key in listnewgroup. Both the data event and the
         * filter keep that rule.
         */
        @Override
        public int getChildrenCount(int groupPosition) {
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
        public View getGroupView(final int groupPosition, boolean isExpanded,
                                 View convertView, ViewGroup parent) {
            // Each group row shows its letter key, with the layoutBtn section hidden.
            GroupHolder groupHolder = new GroupHolder();
            convertView = inflater.inflate(R.layout.cower_group, null);
            groupHolder.textView = (TextView) convertView
                    .findViewById(R.id.cower_group_text);
            ((LinearLayout) convertView.findViewById(R.id.layoutBtn)).setVisibility(View.GONE);
            groupHolder.textView.setText(listnewgroup.get(groupPosition));
            convertView.setTag(groupHolder);
            return convertView;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
            childHolder holder = new childHolder();
            convertView = inflater.inflate(R.layout.cower_item, parent, false);
            holder.textView = (TextView) convertView
                    .findViewById(R.id.cower_item_text);
            holder.image = (ImageView) convertView.findViewById(R.id.cower_image);
            holder.ll = (LinearLayout) convertView
                    .findViewById(R.id.childll);
            // The divider line is hidden only on the last child of a group.
            if (isLastChild) {
                holder.line = convertView.findViewById(R.id.cower_item_line);
                holder.line.setVisibility(View.GONE);
            }
            // Tapping a member first resets the SaveTemporaryData statics, then opens
            // Myinformation for that member. groupPosition and childPosition are fixed when the
            // row is bound.
            holder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SaveTemporaryData.mSmart = "";
                    SaveTemporaryData.detailDyamic = "";
                    SaveTemporaryData.GeneralOne = true;

                    Intent Myinformation = new Intent(mContext, Myinformation.class);
                    // When the member's id equals the signed-in user's id, the intent also carries
                    // "isme" set to "cowme".
                    if (RunTimeManager.getInstance().getUserId().equals(map.get(listnewgroup.get(groupPosition)).get(childPosition).getId())) {
                        Myinformation.putExtra("isme", "cowme");
                    }
                    Myinformation.putExtra("userId", map.get(listnewgroup.get(groupPosition)).get(childPosition).getId());
                    Myinformation.putExtra("name", map.get(listnewgroup.get(groupPosition)).get(childPosition).getName());
                    mContext.startActivity(Myinformation);
                }
            });

            holder.textView.setText(map.get(listnewgroup.get(groupPosition))
                    .get(childPosition).getName());

            // The avatar is loaded from the member's id, with a fallback color and a short name
            // label. With five colors, child 7 uses colors[7 % 5], that is colors[2].
            String mAttachmentUrl = UrlTools.getTopImage(map.get(listnewgroup.get(groupPosition))
                    .get(childPosition).getId());
            int colorIndex = childPosition % colors.length;
            UserUtils.setLogoRound_z(mAttachmentUrl, holder.image, colors[colorIndex],
                    getNickRowName(map
                            .get(listnewgroup.get(groupPosition))
                            .get(childPosition).getName()), mContext);
            return convertView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }

    }

    class childHolder {
        TextView textView;
        View line;
        LinearLayout ll;
        ImageView image;
    }

    class GroupHolder {
        TextView textView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.newguanzhu;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull to refresh may start only when PtrDefaultHandler reports that the expandable list
        // can be pulled down.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, expandablelist, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

    }

    @Override
    public void register() {
        // Subscribes this activity to EventEngine, so the two onEventMainThread handlers start
        // receiving events. This is paired with unRegister in onStop.
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    public void onResume() {
        // Refreshes the badge and requests the list again on every resume, then registers for
        // events.
        super.onResume();
        MessageSetNCL();
        requestData();
        register();
    }

    @Override
    public void onStop() {
        unRegister();
        super.onStop();
    }

    /**
     * Returns the last two characters of a name, or the whole name if it is shorter. For example,
     * "abcd" gives "cd", "ab" stays "ab", and a null or empty name gives "".
     */
    public String getNickRowName(String mNickname) {
        if (TextUtils.isEmpty(mNickname)) {
            mNickname = "";
        } else if (mNickname.length() > 2) {
            mNickname = mNickname.substring(mNickname.length() - 2, mNickname.length());
        }
        return mNickname;
    }
}
