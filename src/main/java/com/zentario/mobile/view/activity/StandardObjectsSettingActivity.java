/*
 * Lets the user choose which objects appear in quick create and saves that choice on the server.
 * init shows a loading dialog, attaches an adapter to an empty list and posts
 * "manageQuickCreateObj". On success it fills the list and seeds checkMap with each object's
 * prefix and isQuick flag. Checkbox clicks in the adapter update checkMap, and the finish button
 * joins the checked prefixes with ";" and posts them as "manageQuickCreateObjSave". The activity
 * closes after a successful save.
 */
package com.zentario.mobile.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.ZentarioXutilListCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.mobile.R;
import com.zentario.mobile.dialog.CallLogLoadingDialog;
import com.zentario.mobile.entity.home.SelectedObjectsSaveEntity;
import com.zentario.mobile.entity.home.StandardObjectsSettingEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.Utils;
import com.zentario.mobile.view.base.BaseActivity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.xutils.http.RequestParams;

public class StandardObjectsSettingActivity extends BaseActivity {

	/**
	 * These fields are package-private because the generated binder assigns them directly.
	 */
	TextView tvCancel;
	TextView tvFinish;
	ListView lvCreateOptions;
	private StandardObjectsSettingAdapter adapter;
	private ArrayList<StandardObjectsSettingEntity.StandardObject> mObjectList;
	private CallLogLoadingDialog dialogLoading;
	/**
	 * Read once, when the instance is created.
	 */
	private String mEns = RunTimeManager.getInstance().getlanguage();

	@Override
	public int getLayoutId() {
		return R.layout.activity_create_options_setting;
	}

	@Override
	public void init(Bundle savedInstanceState) {
		// The loading dialog is shown before the request and dismissed in both callbacks.
		super.init(savedInstanceState);
		dialogLoading = new CallLogLoadingDialog(this, R.style.DialogLoadingTheme);
		dialogLoading.show();
		dialogLoading.settext(getResources().getString(R.string.loading));
		initData();
		requestStandardObjects();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Fills tvCancel, tvFinish and lvCreateOptions. initData uses lvCreateOptions, so it needs
		// this binding.
		ButterKnife.bind(this);
	}

	private void initData() {
		// The adapter holds this same list, so addAll followed by notifyDataSetChanged is enough
		// to refresh the rows.
		mObjectList = new ArrayList<>();
		adapter = new StandardObjectsSettingAdapter(mObjectList, this);
		lvCreateOptions.setAdapter(adapter);
	}

	/**
	 * Maps each prefix to "1" (checked) or "0". It is seeded from the server's isQuick values and
	 * overwritten on checkbox clicks.
	 */
	Map<String, String> checkMap = new HashMap<>();

	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_cancel:
				finish();
				break;
			case R.id.tv_finish:
				// Cleared first so repeated taps on finish do not add prefixes twice.
				prefix = "";
				// HashMap order is unspecified, so the joined order can vary. For example a="1",
				// b="0", c="1" builds "a;c;", then "a;c".
				Set<String> keySet = checkMap.keySet();
				for (String string : keySet) {
					if ("1".equals(checkMap.get(string))) {
						prefix = prefix.concat(string).concat(";");
					}

				}
				// Drops the trailing ";". With nothing checked, an empty string is sent.
				if (prefix.length() > 0) {
					prefix = prefix.substring(0, prefix.length() - 1);
				}
				saveSelectedObjectsToServer(prefix);
				// Set right after the request starts, before any response. The activity itself
				// closes only in the success callback.
				setResult(909, new Intent());
				break;
		}
	}

	String prefix = "";

	private void saveSelectedObjectsToServer(final String prefixs) {
		RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
		params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
		params.addBodyParameter("serviceName", "manageQuickCreateObjSave");
		params.addBodyParameter("prefixs", prefixs);
		HttpXutil.postHttp(params, new ZentarioXutilCallBack<SelectedObjectsSaveEntity.ResultBean>(
				SelectedObjectsSaveEntity.ResultBean.class) {

			@Override
			public void handleSuccess(SelectedObjectsSaveEntity.ResultBean resultBean, String result) {
				// A literal "false" result shows that text as a toast and keeps the screen open;
				// any other result confirms and finishes.
				if ("false".equals(resultBean.result)) {
					Toast.makeText(StandardObjectsSettingActivity.this, resultBean.result, Toast.LENGTH_LONG).show();

				} else {
					Toast.makeText(StandardObjectsSettingActivity.this, getResources().getString(R.string.save_success),
							Toast.LENGTH_LONG).show();
					finish();
				}
			}

			@Override
			public void handleFailure(String error) {
				// On failure a toast is shown and the screen stays open so the user can retry.
				Toast.makeText(StandardObjectsSettingActivity.this, getResources().getString(R.string.bcsb), Toast.LENGTH_LONG).show();
			}
		});
	}

	private void requestStandardObjects() {
		RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
		params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
		params.addBodyParameter("serviceName", "manageQuickCreateObj");
		HttpXutil.postHttp(params, new ZentarioXutilListCallBack<StandardObjectsSettingEntity.StandardObject>(
				StandardObjectsSettingEntity.StandardObject.class) {

			@Override
			public void handleSuccess(List<StandardObjectsSettingEntity.StandardObject> list, String result) {
				if (dialogLoading != null) {
					dialogLoading.dismiss();
				}

				// A null or empty reply hides the list instead of showing empty rows.
				if (list != null && list.size() > 0) {
					mObjectList.addAll(list);
					adapter.notifyDataSetChanged();
					for (int i = 0; i < mObjectList.size(); i++) {
						// Seeds checkMap so that untouched objects keep their server state when
						// saving.
						checkMap.put(mObjectList.get(i).prefix, mObjectList.get(i).isQuick);
					}
				} else {
					lvCreateOptions.setVisibility(View.GONE);
				}
			}

			@Override
			public void handleFailure(String error) {
				if (dialogLoading != null) {
					dialogLoading.dismiss();
				}

				// The no-network toast appears only when the device is offline; other failures
				// show nothing.
				if (!NetStateUtils.isNetworkConnected(StandardObjectsSettingActivity.this)) {
					if ("en".equals(mEns)) {
						Utils.setFaceToast(StandardObjectsSettingActivity.this, getString(R.string.nonetworkmobile));
					} else {
						Utils.setFaceToast(StandardObjectsSettingActivity.this, getString(R.string.nonetworkmobile));
					}
				}
			}
		});

	}

	/**
	 * Inner class so the checkbox listeners can write to the activity's checkMap directly.
	 */
	public class StandardObjectsSettingAdapter extends BaseAdapter {

		private ArrayList<StandardObjectsSettingEntity.StandardObject> mList;
		private Context context;
		/**
		 * Row position mapped to "1" or "0". It keeps each checkbox's state across view recycling.
		 */
		Map<Integer, String> selected;

		public StandardObjectsSettingAdapter(ArrayList<StandardObjectsSettingEntity.StandardObject> objectList,
				Context context) {
			mList = objectList;
			this.context = context;
			this.selected = new HashMap<>();
		}

		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Standard holder pattern: a row is inflated once and its child views are cached in
			// its tag.
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.item_standard_object, null);
				holder = new ViewHolder();
				holder.ivItemIcon = convertView.findViewById(R.id.iv_item_icon);
				holder.tvItemName = convertView.findViewById(R.id.tv_item_name);
				holder.cbItemCheck = convertView.findViewById(R.id.cb_item_check);
				holder.llOptionItem = convertView.findViewById(R.id.ll_option_item);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			final StandardObjectsSettingEntity.StandardObject standardOption = mList.get(position);
			holder.tvItemName.setText(standardOption.tabName == null ? "" : standardOption.tabName);
			boolean isChecked = "1".equals(standardOption.isQuick);
			holder.cbItemCheck.setChecked(isChecked);
			try {
				// Four fixed objids use fixed icons. Otherwise a non-empty tabStyle is looked up
				// by reflection as tabStyle + "_1_select", e.g. "tab7" gives
				// R.drawable.tab7_1_select. A missing field throws and falls back to the default
				// icon.
				if ("task".equals(standardOption.objid)) {
					holder.ivItemIcon.setImageResource(R.drawable.task_normal);
				} else if ("event".equals(standardOption.objid)) {
					holder.ivItemIcon.setImageResource(R.drawable.event_normal);
				} else if ("signTab".equals(standardOption.objid)) {
					holder.ivItemIcon.setImageResource(R.drawable.signtab_normal);
				} else if ("chat".equals(standardOption.objid)) {
					holder.ivItemIcon.setImageResource(R.drawable.chat_normal);
				} else if (!"".equals(standardOption.tabStyle)) {
					// 反射机制根据字符串拼接获取图片资源
					String tabStyle = standardOption.tabStyle + "_1_select";
					Field field = R.drawable.class.getField(tabStyle);
					// The field is static, so getInt ignores its argument and returns the resource
					// id.
					int tabIcon = field.getInt(field.getName());
					if (tabIcon > 0) {
						holder.ivItemIcon.setImageResource(tabIcon);
					} else {
						holder.ivItemIcon.setImageResource(R.drawable.hometab_1_select);
					}
				} else {
					holder.ivItemIcon.setImageResource(R.drawable.hometab_1_select);
				}
			} catch (Exception e) {
				e.printStackTrace();
				holder.ivItemIcon.setImageResource(R.drawable.hometab_1_select);
			}

			// Seeds only positions not yet in the map, so a later uncheck by the user is not
			// undone when the row is bound again.
			if ("1".equals(standardOption.isQuick)) {
				if (!selected.containsKey(position)) {
					selected.put(position, "1");
				}
			}
			// Set again on each bind so that the listener captures this row's position and object
			// rather than a recycled one.
			holder.cbItemCheck.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					boolean isChecked = ((CheckBox) v).isChecked();
					if (isChecked) {
						checkMap.put(standardOption.prefix, "1");
						selected.put(position, "1");
					} else {
						checkMap.put(standardOption.prefix, "0");
						selected.put(position, "0");
					}
				}
			});

			// The final checked state comes from selected and overrides the isQuick value set
			// above.
			if (selected.size() == 0) {
				holder.cbItemCheck.setChecked(false);
			} else {
				String result = selected.get(position);
				if ("1".equals(result)) {
					holder.cbItemCheck.setChecked(true);

				} else {
					holder.cbItemCheck.setChecked(false);

				}
			}

			return convertView;
		}

		class ViewHolder {
			ImageView ivItemIcon;
			TextView tvItemName;
			CheckBox cbItemCheck;
			LinearLayout llOptionItem;
		}
	}
}
