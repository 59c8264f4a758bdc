/*
 * Shows followed coworkers grouped by the first letter of their pinyin in an ExpandableListView,
 * with every group expanded. The screen also has a filter box, a letter side bar, a title bar with
 * a message badge and a right sliding menu. onCreate builds the avatar colour table and the menu,
 * asks the presenter for the list, then wires the side bar and the filter. The list arrives as a
 * CoworkerListEvent, whose handler fills listnewgroup and map (read directly by the adapter) and
 * copies them into datagroupnew and childmapnew. Filtering reads those copies and writes the
 * narrowed result back into listnewgroup and map through changeData.
 */
package com.zentario.mobile.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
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

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.bus.MessageNumX;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrDefaultHandler;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.event.CoworkerEventList;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.presenter.ContactsPresenter;
import com.zentario.mobile.util.CharacterParser;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.UserUtils;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.fragment.MenuRightFragment;
import com.zentario.mobile.weight.ClearEditText;
import com.zentario.mobile.weight.SideBar;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GuanzhuActivity extends BaseActivity implements View.OnClickListener,ExpandableListView.OnChildClickListener,ExpandableListView.OnGroupClickListener, PtrHandler, IEventLife,ZentaRioTitleBar.OnTitleBarClickListener {

    protected ContactsPresenter mContactPresenter = new ContactsPresenter();
    public MyexpandableListAdapter adapter;
    protected ClearEditText mClearEditText;
    protected CharacterParser characterParser;
    /**
     * Avatar background colours parsed in onCreate; getChildView picks one by child position
     * modulo the array length.
     */
    protected int[] colors;
    List<String> list = new ArrayList<String>();
    /**
     * Sorted group letters the adapter shows. Replaced by each successful list event, and its
     * contents are swapped by changeData when filtering.
     */
    List<String> listnewgroup = null;
    /**
     * Group letter to its coworkers, keyed by the same strings as listnewgroup; the adapter reads
     * every child through this map.
     */
    Map<String, List<CoworkerEntity>> map = new HashMap<String, List<CoworkerEntity>>();
    ExpandableListView expandablelist;
    /**
     * Counts successful list events; while it is below the group count, the handler expands the
     * group at that index.
     */
    int tag = 0;

    SideBar sideBar;



    TextView sousuo_hint;

    TextView message_num_tz;
    TextView message_num_99;

    ZentaRioTitleBar headerbar;

    private SlidingMenu menu_R;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Color.parseColor accepts strings such as "#RRGGBB". A string it cannot parse throws and
        // stops onCreate.
        String[] logo_colors = mContext.getResources().getStringArray(
                R.array.logo_colors);
        colors = new int[logo_colors.length];
        for (int i = 0; i < logo_colors.length; i++) {
            colors[i] = Color.parseColor(logo_colors[i]);
        }
        initMenu();
        initView();
        requestData();
        addListener();
        initFilter();
    }

    /**
     * Badge rule. For 5: text "5", setTzView(1), setNumView(0). For 150: text "150", then
     * setTzView(0), setNumView(1). For 0 or less: both set to 0.
     */
    public void onEventMainThread(MessageNumX event){
        headerbar.setTzText("" + event.messageNumX);
        if (event.messageNumX > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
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
     * Same badge rule as the MessageNumX handler, but reads the stored count from RunTimeManager,
     * so the badge is set on every onResume without waiting for an event.
     */
    private void MessageSetNCL() {

        long numx = RunTimeManager.getInstance().getMessageNx();
        headerbar.setTzText("" + numx);
        if (numx > 0) {
            headerbar.setTzView(1);
            headerbar.setNumView(0);
            if (numx > 99) {
                headerbar.setTzView(0);
                headerbar.setNumView(1);
            }
        } else {
            headerbar.setTzView(0);
            headerbar.setNumView(0);
        }

    }


    private void initView() {
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getString(R.string.guznhutongshis));
    }

    @Override
    public int getLayoutId() {
        return R.layout.newguanzhu;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, expandablelist, header);
    }

    /**
     * Returning false leaves child clicks to the list; opening a profile is done by the row's own
     * click listener in getChildView.
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
                                int childPosition, long id) {
        return false;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return false;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onClickLeft(View v) {
        finish();

    }

    @Override
    public void onClickRight(View v) {
        // Each open also clears MenuRightFragment's message state and replaces the menu frame with
        // a new fragment, so the menu content is rebuilt on every open.
        menu_R.showMenu();
        MenuRightFragment.clearMessage();
        MenuRightFragment rightMenu = new MenuRightFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.id_Right_menu_frame, rightMenu).commit();
    }

 
    // 弹出右侧菜单
    private void initMenu() {
        menu_R = new SlidingMenu(this);
        menu_R.setMode(SlidingMenu.RIGHT);
        // With TOUCHMODE_NONE the menu cannot be swiped open from the content; onClickRight opens
        // it.
        menu_R.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
        menu_R.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu_R.setOffsetFadeDegree(0.4f);
        menu_R.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);


        View view = LayoutInflater.from(this).inflate(R.layout.right_menu_id, null);
        menu_R.setMenu(view);
    }

    private class childHolder {
        TextView textView;
        ImageView image;
        View line;
        LinearLayout ll;
    }

    private class GroupHolder {
        TextView textView;
    }

        /**
         * Unfiltered copy of the last loaded groups and children. filterData reads only from
         * these, so emptying the box restores the full list.
         */
        List<String> datagroupnew = new ArrayList<>();
        Map<String, List<CoworkerEntity>> childmapnew = new HashMap<>();


    private void initFilter() {
        characterParser = CharacterParser.getInstance();
        // Each change reruns filterData on the whole text and hides the hint while the box holds
        // any text.
        mClearEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filterData(s.toString());
                if(mClearEditText.length()>0){
                    sousuo_hint.setVisibility(View.GONE);
                }else{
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
     * 搜索框过滤
     */
    private void filterData(String filterStr) {
        // Builds a new group list and group-to-children map without touching the adapter's data
        // until changeData. A coworker matches if its name contains the text ignoring case, or if
        // getSelling of the name starts with the lower-cased text. Coworkers with a null name are
        // skipped, and groups with no match are dropped.
        List<CoworkerEntity> fliterDataList = new ArrayList<>();

        List<String> groupfliterNameshoude = new ArrayList<>();
        Map<String, List<CoworkerEntity>> childfliterNameshoude = new HashMap<>();

        if (TextUtils.isEmpty(filterStr)) {
            groupfliterNameshoude.addAll(datagroupnew);
            childfliterNameshoude.putAll(childmapnew);
        } else {
            groupfliterNameshoude.clear();
            childfliterNameshoude.clear();
            fliterDataList.clear();
            // Groups are found in HashMap iteration order of childmapnew and sorted afterwards,
            // as when the data arrived.
            for (Map.Entry<String, List<CoworkerEntity>> entry : childmapnew.entrySet()) {
                List<CoworkerEntity> list = entry.getValue();
                String group = null;
                // fliterDataList gathers matches for the current group only; it is copied and
                // cleared after each group that had a hit.
                for (int i = 0; i < list.size(); i++) {
                    String name = list.get(i).getName();
                    if (name != null) {
                        if (name.toLowerCase().contains(filterStr.toLowerCase()) || characterParser.getSelling(name).startsWith((filterStr.toLowerCase()))) {
                            group = entry.getKey();
                            fliterDataList.add(list.get(i));
                        }
                    }
                }
                // group is set only on a match, so a non-null value means this entry keeps at
                // least one coworker.
                if (group != null) {
                    List<CoworkerEntity> childnewdata = new ArrayList<>();//新的二级数据
                    childnewdata.addAll(fliterDataList);
                    groupfliterNameshoude.add(group);
                    childfliterNameshoude.put(group, childnewdata);
                    fliterDataList.clear();
                }
            }
            Collections.sort(groupfliterNameshoude);
        }
        // adapter stays null until the first successful list event, so typing before then leaves
        // the list unchanged.
        if(adapter!=null){
            adapter.changeData(groupfliterNameshoude,childfliterNameshoude);
        }

    }


    /**
     * Reads listnewgroup and map from the activity directly, so any change to them must be
     * followed by notifyDataSetChanged, as changeData does. Group and child ids are their
     * positions.
     */
    private class MyexpandableListAdapter extends BaseExpandableListAdapter {

        private LayoutInflater inflater;

        MyexpandableListAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * Replaces the contents of the shared list and map in place, keeping the same objects. It
         * then refreshes and expands every group so filtered results show their children.
         */
        public void changeData(List<String> groupfliterNameshoude1, Map<String, List<CoworkerEntity>> childfliterNameshoude1) {
            if (listnewgroup != null)
                listnewgroup.clear();
            if (map != null)
                map.clear();

            listnewgroup.addAll(groupfliterNameshoude1);
            map.putAll(childfliterNameshoude1);
            notifyDataSetChanged();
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
            // Children are found by the group's letter, so every letter in listnewgroup needs an
            // entry in map.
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
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Rows are not selectable; the tap is taken by the listener on each row's inner
            // layout.
            return false;
        }

        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
                                 ViewGroup parent) {
            // Inflates a fresh view on every call instead of reusing convertView; the layoutBtn
            // area is hidden on this screen.
            GroupHolder grouphodler = new GroupHolder();
            convertView = inflater.inflate(R.layout.cower_group, null);
            grouphodler.textView = (TextView) convertView.findViewById(R.id.cower_group_text);
            LinearLayout llgroup = (LinearLayout) convertView.findViewById(R.id.layoutBtn);
            llgroup.setVisibility(View.GONE);
            grouphodler.textView.setText(listnewgroup.get(groupPosition));
            convertView.setTag(grouphodler);
            return convertView;
        }

        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {
            childHolder childh = new childHolder();
            // Inflated against parent without attaching, so the row's layout params from the XML
            // apply.
            convertView = inflater.inflate(R.layout.cower_item, parent, false);
            childh.textView = (TextView) convertView.findViewById(R.id.cower_item_text);
            childh.image = (ImageView) convertView.findViewById(R.id.cower_image);
            childh.ll = (LinearLayout) convertView.findViewById(R.id.childll);
            
            // Only the last child in a group hides its divider line.
            if (isLastChild) {
                childh.line = convertView.findViewById(R.id.cower_item_line);
                childh.line.setVisibility(View.GONE);
            }
            childh.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resets the shared SaveTemporaryData values before opening Myinformation for
                    // the tapped coworker.
                    SaveTemporaryData.mSmart="";
                    SaveTemporaryData.detailDyamic="";
                    SaveTemporaryData.GeneralOne=true;
                    final Intent detailintent = new Intent(mContext, Myinformation.class);
                    // When the tapped coworker's id equals the id from RunTimeManager, the intent
                    // also carries isme set to cowme.
                    if (RunTimeManager.getInstance().getUserId().equals(map.get(listnewgroup.get(groupPosition)).get(childPosition).getId())) {
                        detailintent.putExtra("isme", "cowme");
                    }
                    detailintent.putExtra("userId", map.get(listnewgroup.get(groupPosition)).get(childPosition).getId());
                    detailintent.putExtra("name", map.get(listnewgroup.get(groupPosition)).get(childPosition).getName());
                    mContext.startActivity(detailintent);
                }
            });

            childh.textView.setText(map.get(listnewgroup.get(groupPosition)).get(childPosition).getName());
            String url = UrlTools.getTopImage(map.get(listnewgroup.get(groupPosition)).get(childPosition).getId());
            // Colour cycles with child position: with 5 colours, child 7 gets colors[2].
            int colorpos = childPosition % colors.length;
            // The avatar text is the last two characters of the name, from getNickRowName.
            UserUtils.setLogoRound_z(url, childh.image, colors[colorpos], getNickRowName(map.get(listnewgroup.get(groupPosition)).get(childPosition).getName()), mContext);
            return convertView;
        }

    }


    private void addListener() {
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Touching a letter scrolls to the group with exactly that string. Groups are
                // unique after deduplication, so at most one index matches. Letters with no group
                // do nothing, and any exception here is printed and ignored.
                try {
                    int index = -1;
                    for (int i = 0; i < listnewgroup.size(); i++) {
                        if (s.equals(listnewgroup.get(i))) {
                            index = i;
                        }
                    }

                    if (index != -1) {
                        expandablelist.setSelectedGroup(index);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }



    public void requestData() {
        // 获取关注员工列表
        mContactPresenter.getSubStaffListGZ();
    }

    public void onEventMainThread(CoworkerEventList.CoworkerListEvent event) {
         // On error only the message is shown; the list and saved data keep their previous
         // contents.
         if (event.isError()) {
            Toast.makeText(mContext, event.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            try {
                // The group key is the first character of each pinyin. A null or empty pinyin
                // goes under an empty letter.
                listnewgroup = new ArrayList<>();


                // Example: pinyins "zhang", "li", "liu" give [z, l, l]. Deduplication gives [z, l]
                // and sorting gives [l, z].
                for (int i = 0; i < event.getData().size(); i++) {
                    listnewgroup.add(firstLetter(event.getData().get(i).getPinyin()));
                }

                // Deduplication keeps first occurrences; the sort then puts the letters in string
                // order, with an empty letter first.
                removeDuplicateWithOrder(listnewgroup);
                Collections.sort(listnewgroup);

                // map is rebuilt by scanning all coworkers once per letter. Each coworker lands in
                // exactly one group, and the cost grows with groups times coworkers.
                map.clear();
                for (int i = 0; i < listnewgroup.size(); i++) {
                    List<CoworkerEntity> list1 = new ArrayList<>();
                    for (int j = 0; j < event.getData().size(); j++) {
                        if (listnewgroup.get(i).equals(firstLetter(event.getData().get(j).getPinyin()))) {
                            list1.add(event.getData().get(j));
                        }
                    }
                    map.put(listnewgroup.get(i), list1);
                }
                // A new adapter is created on each event; it reads the just-rebuilt listnewgroup
                // and map.
                adapter = new MyexpandableListAdapter(mContext);
                expandablelist.setAdapter(adapter);
                // Just after setAdapter every group is collapsed, so getCount is the number of
                // groups and each one gets expanded.
                int count = expandablelist.getCount();
                for (int i = 0; i < count; i++) {
                    expandablelist.expandGroup(i);
                }
                adapter.notifyDataSetChanged();
                if (tag < adapter.getGroupCount()) {
                    expandablelist.expandGroup(tag);
                }
                // Advancing tag means the nth successful event expands group n-1 again, if that
                // many groups exist.
                tag++;
                // Saved after building, so later filtering starts from this full data. Any text
                // already in the box is not reapplied here.
                datagroupnew.clear();//一级数据清空
                datagroupnew.addAll(listnewgroup);//一级数据
                childmapnew.clear();
                childmapnew.putAll(map);//二级数据

            } catch (Exception e) {
                // Any exception while building is printed and swallowed, with no message shown.
                e.printStackTrace();
            }
        }
    }



    /**
     * Removes duplicates in place, keeping first occurrences in order by equals and hashCode; e.g.
     * [b, a, b] becomes [b, a]. The list must support clear and addAll.
     */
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

    private static String firstLetter(String pinyin) {
        // Null or empty pinyin gives an empty letter. Otherwise the first character is kept as is,
        // so "Li" and "li" form different groups.
        return TextUtils.isEmpty(pinyin) ? "" : pinyin.substring(0, 1);
    }

    public void register() {
        EventEngine.register(this);
    }

    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {

    }

    @Override
    public void onResume() {
        // Refreshes the badge, then registers. Together with unRegister in onStop, this activity
        // receives events only from onResume until onStop.
        super.onResume();
        MessageSetNCL();
        register();
    }

    @Override
    public void onStop() {
        unRegister();
        super.onStop();
    }

    /**
     * Returns the last two characters, e.g. "Zhang San" gives "an". Names of one or two characters
     * are returned whole, and null or empty gives "".
     */
    public String getNickRowName(String name) {
        String nickName = "";
        if (TextUtils.isEmpty(name)) {
            nickName = "";
        } else if (name.length() <= 2) {
            nickName = name;
        } else {
            nickName = name.substring(name.length() - 2, name.length());
        }
        return nickName;
    }
}
