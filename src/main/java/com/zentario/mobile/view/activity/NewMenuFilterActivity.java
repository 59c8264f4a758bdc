/*
 * Shows an expandable list of menu groups with a checkbox on each tab, so the user can choose
 * tabs, and posts the chosen tabs on the event bus when confirmed. crea inflates the views and
 * wires the header buttons, then initlist builds the groups: a built-in default group of four tabs
 * from adddata, then the groups passed in the intent. Checkbox state lives in checkmap, keyed by
 * tab id. The adapter reads and writes it, and the confirm handler reads it to build the result.
 * Tapping a row body outside the checkbox opens that tab's module and records it as a recent
 * click.
 */
package com.zentario.mobile.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.model.MenuModel;
import com.zentario.cloudframe.model.MenuTabModel;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.shouyerefrence;
import com.zentario.mobile.db.NearClickDB;
import com.zentario.mobile.entity.NearClickEntity;
import com.zentario.mobile.manager.MenuManager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.schedule.ScheduleMainActivity;
import com.zentario.mobile.view.web.WebViewActivtiy;
import com.lidroid.xutils.exception.DbException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class NewMenuFilterActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

	private ImageView backIv, doneIv;
	private List<MenuTabModel> menuTabsAll;
	private List<MenuTabModel> currentShowList;
	private List<MenuModel> menusend;
	private NewMymenuAdapter adapter;
	/**
	 * Read once when the activity is constructed: "en" selects the English labels, and any other
	 * value selects the Chinese ones.
	 */
	private String mEns = RunTimeManager.getInstance().getlanguage();
	/**
	 * Maps each tab id to its tab across all groups. A later group overwrites an earlier one with
	 * the same id, so the confirm result carries the last group's instance.
	 */
	Map<String, MenuTabModel> map = new HashMap<String, MenuTabModel>();
	/**
	 * Tabs already selected, passed in under "alsotrue". Their ids start out checked.
	 */
	private List<MenuTabModel> ShowList = new ArrayList<MenuTabModel>();

	private ExpandableListView expandableListView;
	List<MenuTabModel> listjia;
	List<MenuTabModel> listjia1 = new ArrayList<MenuTabModel>();
	/**
	 * Holds the checked tabs sorted by id. It is only used for lookups, because the order of the
	 * result comes from listpaixu.
	 */
	Map<String, MenuTabModel> guodumap = new TreeMap();//新建一个TreeMap对象。
	/**
	 * Ids of checked tabs in list order, group by group. The same id can appear more than once
	 * until the confirm handler removes duplicates.
	 */
	List<String> listpaixu = new ArrayList<String>();
	/**
	 * Keeps insertion order, so its keys follow the deduplicated listpaixu.
	 */
	Map<String, MenuTabModel> guodumapnew = new LinkedHashMap<String, MenuTabModel>();
	/**
	 * Checkbox state per tab id. initlist gives every tab id an entry, and that matters because
	 * the adapter and the confirm handler unbox the value without a null check.
	 */
	Map<String, Boolean> checkmap = new HashMap<String, Boolean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		crea();
	}


	private void crea() {
		setContentView(R.layout.newmenu_filter);
		backIv = (ImageView) findViewById(R.id.menufilderheader_left);
		doneIv = (ImageView) findViewById(R.id.menufilderheader_right);
		expandableListView = (ExpandableListView) findViewById(R.id.menu_ExpandableListView);
		expandableListView.setGroupIndicator(null);
		// Wiring the listeners before the data exists works because the handlers read menusend and
		// checkmap only when clicked.
		addlistener();
		initlist();
	}


	private void initlist() {
		adddata();
		menusend = new ArrayList<>();
		// Replaces the empty list. If the extra is missing, menusend becomes null, the add below
		// throws and is caught, and the adapter block is skipped.
		menusend = (List<MenuModel>) getIntent().getSerializableExtra("sort.filter");

		// Prepended at index 0, so it is the first group shown and its checked tabs come first in
		// the confirm result.
		MenuModel menuModel = new MenuModel();
		if("en".equals(mEns)){
			menuModel.label = "Default";
		}else{
			menuModel.label = "默认";
		}
		// Holds the list built by the first adddata call. The second call below gives menuTabsAll
		// a new list and does not touch this group's tabs.
		menuModel.tab = menuTabsAll;
		try {
			menusend.add(0,menuModel);
		}catch (Exception e){
			e.printStackTrace();
		}

		ShowList = (List<MenuTabModel>) getIntent().getSerializableExtra("alsotrue");

		adddata();

		// Every group is expanded, every tab id starts unchecked, and then the ids in ShowList are
		// switched on. ShowList must be non-null by this point.
		if(menusend!=null&&!"".equals(menusend)){
			adapter = new NewMymenuAdapter(menusend,this);
			expandableListView.setAdapter(adapter);

			/**
			 * 默认展开全部分组，并初始化选中状态
			 * */
			for (int i = 0; i < menusend.size(); i++) {
				expandableListView.expandGroup(i);
				for (int j = 0; j < menusend.get(i).tab.size(); j++) {
					map.put(menusend.get(i).tab.get(j).id,menusend.get(i).tab.get(j));
					checkmap.put(menusend.get(i).tab.get(j).id,false);
				}
			}
			if(ShowList.size()>0){
				for (int j = 0; j < ShowList.size(); j++) {
					checkmap.put(ShowList.get(j).id,true);
				}
			}


		}

	}
	/**
	 * Builds a fresh list of the four built-in tabs on each call. Each tab gets an id ending in
	 * "1201", url "url:"+key, style "style:"+key, and objId "android:"+key, and the row click
	 * handler in getChildView dispatches on that objId.
	 */
	private void adddata() {
		menuTabsAll = new ArrayList<MenuTabModel>();
		menuTabsAll.clear();
		currentShowList = new ArrayList<MenuTabModel>();

		currentShowList.clear();

		// 日程
		MenuTabModel model4 = new MenuTabModel();

		model4.id = "task1201";
		model4.url = "url:" + "task";
		model4.tab_style = "style:" + "task";
		model4.tabStyle = "style:" + "task";
		if("en".equals(mEns)){
			model4.tabName = "Activities";
			model4.tab_name = "Activities";
		}else{
			model4.tabName = "日程事件";
			model4.tab_name = "日程事件";
		}
		// getChildView appends "_1" to imageId to find the drawable.
		model4.imageId = "cloudtabtask";
		model4.objId = "android:task";
		// 审批
		MenuTabModel model6 = new MenuTabModel();
		model6.id = "approval1201";
		model6.url = "url:" + "approval";
		model6.tab_style = "style:" + "approval";
		model6.tabStyle = "style:" + "approval";
		if("en".equals(mEns)){
			model6.tabName = "Approvals";
			model6.tab_name = "Approvals";
		}else {
			model6.tabName = "待审批";
			model6.tab_name = "待审批";
		}

		model6.imageId = "cloudtab_approval";
		model6.objId = "android:approval";


		/**扫一扫
		 */
		MenuTabModel model9 = new MenuTabModel();
		model9.id = "card1201";
		model9.url = "url:" + "card";
		model9.tab_style = "style:" + "card";
		model9.tabStyle = "style:" + "card";
		if("en".equals(mEns)){
			model9.tabName = "Scan";
			model9.tab_name = "Scan";
		}else {
			model9.tabName = "扫一扫";
			model9.tab_name = "扫一扫";
		}

		model9.imageId = "cloudtabscancard";
		model9.objId = "android:card";


		//销售漏斗
		MenuTabModel model11 = new MenuTabModel();
		model11.id = "weixsld1201";
		model11.url = "url:" + "weixsld";
		model11.tab_style = "style:" + "weixsld";
		model11.tabStyle = "style:" + "weixsld";
		if("en".equals(mEns)){
			model11.tabName = "Selling funnel";
			model11.tab_name = "Selling funnel";
		}else {
			model11.tabName = "销售漏斗";
			model11.tab_name = "销售漏斗";
		}
		model11.imageId = "cloudtab_weixsld";
		model11.objId = "android:weixsld";

		// The order of these adds is the order the tabs appear in the default group.
		menuTabsAll.add(model4);
		menuTabsAll.add(model6);
		menuTabsAll.add(model9);
		menuTabsAll.add(model11);

	}



	/**
	 * 点击事件
	 * */
	private void addlistener() {
		backIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back closes the screen without posting anything.
				finish();
			}
		});
		doneIv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listjia = new ArrayList<MenuTabModel>();

				try {
					// With no groups, the handler returns without posting and without finishing.
					if(menusend.size()<=0){
						return;
					}
					for (int i = 0; i < menusend.size(); i++) {
						for (int j = 0; j < menusend.get(i).tab.size(); j++) {
							// Unboxing relies on initlist having put every tab id into checkmap. A
							// missing id would throw, and the catch would end the scan early.
							if(checkmap.get(menusend.get(i).tab.get(j).id)){
								guodumap.put(menusend.get(i).tab.get(j).id,menusend.get(i).tab.get(j));
								listpaixu.add(menusend.get(i).tab.get(j).id);
							}

						}
					}


				}catch (Exception e){
					e.printStackTrace();
				}


				// 去除重复的id，保留首次出现的位置
				for (int i = 0; i < listpaixu.size(); i++) {
					for (int j =listpaixu.size() - 1; j > i; j--) {
						if (listpaixu.get(i).equals(listpaixu.get(j))) {
							listpaixu.remove(j);
						}
					}
				}



				// Rebuilds the entries in first-appearance order, because guodumap itself is
				// sorted by id.
				for (int i = 0; i <listpaixu.size(); i++) {
					guodumapnew.put(listpaixu.get(i),guodumap.get(listpaixu.get(i)));
				}

				// Takes the tab from map rather than guodumap, so for an id shared by several
				// groups the instance comes from the last group.
				for (String key : guodumapnew.keySet()) {
					listjia.add(map.get(key));
				}


				shouyerefrence shouyerefrenc = new shouyerefrence();
				shouyerefrenc.list = listjia;
				// Posted before finish so subscribers to shouyerefrence receive the ordered list.
				EventEngine.post(shouyerefrenc);
				finish();
			}
		});
	}


	/**
	 * Groups are MenuModel entries and children are their tab lists. Ids are plain positions and
	 * are not stable.
	 */
	public class NewMymenuAdapter extends BaseExpandableListAdapter {
		private List<MenuModel> mData;
		private Context mContext;
		class GroupViewHolder {
			TextView mGroupName;
			ImageView imageview;
		}

		class ChildViewHolder {
			TextView mChildName;
			CheckBox checkBox;
			LinearLayout linearLayout;
			ImageView imageview;
		}

		LayoutInflater inflater;

		public NewMymenuAdapter(List<MenuModel> data,Context context) {
			mData = data;
			mContext = context;
			inflater = LayoutInflater.from(mContext);
		}

		public int getGroupCount() {
			return mData.size();
		}

		public int getChildrenCount(int groupPosition) {
			return mData.get(groupPosition).tab.size();
		}

		@Override
		public MenuModel getGroup(int groupPosition) {
			return mData.get(groupPosition);
		}

		@Override
		public MenuTabModel getChild(int groupPosition, int childPosition) {
			return mData.get(groupPosition).tab.get(childPosition);
		}

		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		public boolean hasStableIds() {
			return false;
		}

		public View getGroupView(int groupPosition, boolean isExpanded,
								 View convertView, ViewGroup parent) {
			final GroupViewHolder holder;
			MenuModel menuModel = mData.get(groupPosition);
			// Group rows are reused through the holder kept in the view tag.
			if (convertView == null) {
				holder = new GroupViewHolder();
				convertView = inflater.inflate(R.layout.newgroup_item, null);
				holder.mGroupName = (TextView) convertView.findViewById(R.id.newgroup_name);
				holder.imageview = (ImageView) convertView.findViewById(R.id.newgroup_icon);
				convertView.setTag(holder);
			} else {
				holder = (GroupViewHolder) convertView.getTag();
			}

			holder.mGroupName.setText(menuModel.label);
			if(menuModel!= null){
				// The down arrow is set first and replaced with the up arrow when expanded, so a
				// reused row never keeps a stale arrow.
				holder.imageview.setImageResource(R.drawable.anglerdown);
			}
			if (isExpanded&& menuModel != null) {
				holder.imageview.setImageResource(R.drawable.angleup);
			}
			return convertView;
		}

		public View getChildView(int groupPosition, int childPosition,
								 boolean isLastChild, View convertView, ViewGroup parent) {

			// A new row is inflated on every call, ignoring convertView, and the checked state is
			// restored from checkmap at the end.
			final MenuTabModel childMenu = mData.get(groupPosition).tab.get(childPosition);
			final ChildViewHolder holder = new ChildViewHolder();

			convertView = inflater.inflate(R.layout.newchild_item, null);
			holder.imageview = (ImageView) convertView.findViewById(R.id.menu_add_icon);
			holder.mChildName = (TextView) convertView.findViewById(R.id.tv1);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.newchild_icon);
			holder.linearLayout = (LinearLayout)convertView.findViewById(R.id.guanli_ll);	//各模块对应的跳转

			// The tab id stored on the checkbox is what the click listener uses as the checkmap
			// key.
			holder.checkBox.setTag(childMenu.id);
			// 按imageId查找对应的图标资源
			try {
				String imageIds = childMenu.imageId;
				// Looks up the drawable by reflection. For example, imageId "cloudtabtask"
				// resolves to R.drawable.cloudtabtask_1, and a missing field throws, is caught,
				// and leaves the icon unchanged.
				Field field  = R.drawable.class.getField(imageIds+"_1");
				// The field is static, so the argument passed to getInt is ignored.
				int id = field.getInt(field.getName());
				holder.imageview.setImageBitmap(null);
				holder.imageview.setBackgroundResource(id);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// A click listener, not a checked-change listener, so setChecked further down does not
			// write back into checkmap.
			holder.checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					CheckBox btn =(CheckBox) view;

					String key = (String) btn.getTag();

					if(btn.isChecked()){
						checkmap.put(key, true);
					}else {
						checkmap.put(key, false);
					}



				}
			});

			holder.linearLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// Ids starting with "android:" are the built-in tabs. Task opens the schedule
					// screen, approval only sets the shared URLs and returns, card returns doing
					// nothing, and weixsld sets the URLs and opens the web view. An unrecognised
					// "android:" id does nothing but still gets recorded.
					if (StringUtils.isNotBlank(childMenu.objId)&&childMenu.objId.startsWith("android:")) {
						//日程
						if(childMenu.objId.startsWith("android:task")){
							Intent intent = new Intent(NewMenuFilterActivity.this,ScheduleMainActivity.class);
							startActivity(intent);
						}else if(childMenu.objId.startsWith("android:approval")){
							//待审批
							AppContext.indexUrl = UrlManager.getRootUrl()+ UrlTools.getModuleUrl(mData.get(groupPosition).id, mData.get(groupPosition).label);
							AppContext.urlString = UrlManager.getRootUrl()+"/WeiXin_getmangeAllAppRequest.action";
							// Returning here skips the recent-click record below, which the card
							// branch also skips.
							return;
						}  else if(childMenu.objId.startsWith("android:card")){
							//扫一扫
							return;
						}  else if(childMenu.objId.startsWith("android:weixsld")){
							//销售
							AppContext.indexUrl = UrlManager.getRootUrl()+ UrlTools.getModuleUrl(mData.get(groupPosition).id, mData.get(groupPosition).label);
							AppContext.urlString = UrlManager.getRootUrl()+"/weistdashbord.action?m="+"weixsld";

							Intent intent = new Intent(NewMenuFilterActivity.this,WebViewActivtiy.class);
							startActivity(intent);

						}
					}else{
						// Other tabs set the shared index and tab URLs from the group and tab,
						// then MenuManager opens the detail or list screen.
						AppContext.indexUrl = UrlManager.getRootUrl()+ UrlTools.getModuleUrl(mData.get(groupPosition).id, mData.get(groupPosition).label);
						AppContext.urlString = UrlManager.getRootUrl() + UrlTools.getTabsUrl(childMenu, mData.get(groupPosition));
						MenuManager.getInstance().enterMenuDetailOrList(childMenu, NewMenuFilterActivity.this);
					}
					try {
						// Recent clicks are stored only for a user with a non-empty id, in a
						// database named after that id.
						if (!TextUtils.isEmpty(UserManager.getManager().getUser().userId)) {
							NearClickDB searchDB = new NearClickDB(mContext, UserManager.getManager().getUser().userId + "nearClick");
							//保存到本地的最近点击记录
							NearClickEntity nearClickEntity = new NearClickEntity();
							// Deleting by tab name before saving keeps one entry per tab name,
							// with the newest click replacing the old one.
							searchDB.deleteByTabname(NearClickEntity.class,childMenu.tabName);
							nearClickEntity.setReId(childMenu.id);
							nearClickEntity.setMobileimg(childMenu.imageId);
							nearClickEntity.setTabname(childMenu.tabName);
							nearClickEntity.setUrl(childMenu.url);
							nearClickEntity.setObjid(childMenu.objId);
							searchDB.saveNearClickDB(nearClickEntity);
						}
					} catch (DbException e) {
						e.printStackTrace();
					}

				}

			});
			// Restores the row's checked state. Every tab id has an entry from initlist, so
			// unboxing does not fail.
			holder.checkBox.setChecked(checkmap.get(childMenu.id));
			holder.mChildName.setText(childMenu.tab_name);

			return convertView;
		}

		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}




	}

	/**
	 * Left empty: checkbox state is tracked by the click listeners in the adapter.
	 */
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
	}

	@Override
	public int getLayoutId() {
		// The same layout that crea sets directly.
		return R.layout.newmenu_filter;
	}


}
