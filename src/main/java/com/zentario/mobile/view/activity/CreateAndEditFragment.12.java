package com.zentario.mobile.view.activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.CreateAndEditBean;
import com.zentario.mobile.bean.GuanJImgBean;
import com.zentario.mobile.bean.ImageFolderBean;
import com.zentario.mobile.bean.PushImgBean;
import com.zentario.mobile.bean.SearchForData;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.zentario.mobile.widget.FuWenBenEdittext;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.xutils.http.RequestParams;

/**
 * 功能描述：创建、编辑界面
 */
public class CreateAndEditFragment extends BaseFragment implements IEventLife, GeocodeSearch.OnGeocodeSearchListener {
	private List<ViewValue> viewMap = new ArrayList<ViewValue>();
	private ZentaRioTitleBar headerbar;
	private LinearLayout container;
	private Dialog builderx;
	ToastUtil toastUtil;
	PushImgBean pushImgBean = new PushImgBean();
	private Map<String, List<ImageFolderBean>> mAddImageArrayMap = new HashMap<String, List<ImageFolderBean>>();
	private List<FuWenBenEdittext> listfuwenben = new ArrayList<FuWenBenEdittext>();
	private String recordID;// 编辑的id
	private int clickPos = 0;// 选择了第几个富文本
	private String fuwenbenclick;
	private int imgstate = 0;
	private boolean isdaizhinum = false;// 关联带值
	public int clickCount = 1;
	private String prefix;
	private String isalldone;
	private boolean isclick;
	int tagtag = 0;

	@Override
	public void register() {
		EventEngine.register(this);
	}

	/**
	 * Keeps at most 10 images per field, keyed by pushImgBean.name. A batch that would pass 10
	 * posts message 2 and changes nothing. Example: 8 stored plus 3 new photos is 11, so it is
	 * rejected.
	 */
	public void setphotos(List<ImageFolderBean> list_Image) {
		if (mAddImageArrayMap.get(pushImgBean.name) != null) {
			if (list_Image.get(0).imageForPhoto) {
				if (mAddImageArrayMap.get(pushImgBean.name).size() + list_Image.size() > 10) {
					handler.sendEmptyMessage(2);
					return;
				}
			}
		} else if (list_Image.size() > 10) {
			handler.sendEmptyMessage(2);
			return;
		}
		// A batch of several images replaces the stored list. A single photo is appended. A single
		// non-photo replaces the list.
		if (list_Image.size() > 1) {
			mAddImageArrayMap.put(pushImgBean.name, list_Image);
		} else if (list_Image.size() ==1) {
			if(list_Image.get(0).imageForPhoto){
				if (mAddImageArrayMap.get(pushImgBean.name) !=null) {
					mAddImageArrayMap.get(pushImgBean.name).addAll(list_Image);
				}else{
				mAddImageArrayMap.put(pushImgBean.name, list_Image);
				}
			}else{
				mAddImageArrayMap.put(pushImgBean.name, list_Image);
			}
		}
		handler.sendEmptyMessage(1);
	}

	
	/**
	 * 查找依赖字段
	 * 
	 * @param id
	 * @param name
	 */
	private void chazhaodaizhi(String id, String name) {
		// In edit mode (recordID set), only fields whose iscover is set and not "false" are
		// considered. The first field with no comma in its expression, or an empty name, ends the
		// whole scan.
		for (int i = 0; i < getfieldReltaion("master").size(); i++) {
			for (int j = 0; j < getfieldList("master").size(); j++) {
				if (!StringUtils.isEmpty(recordID)) {
					if ("false".equals(getfieldList("master").get(j).iscover)
							|| TextUtils.isEmpty(getfieldList("master").get(j).iscover)) {
						continue;
					}
				}
				String expression = getfieldList("master").get(j).expression;
				if (TextUtils.isEmpty(expression) || !expression.contains(",") || TextUtils.isEmpty(name)) {
					return;
				}
				String[] split = expression.split(",");
				if (split.length > 1) {
					if (StringUtils.isNotEmpty(getfieldReltaion("master").get(i).apiName)) {
						if (!TextUtils.isEmpty(split[0])) {
							// Matches case-insensitively on the first expression segment. Example:
							// expression "account,name" matches a relation apiName and name of
							// "Account".
							if (getfieldReltaion("master").get(i).apiName.toLowerCase().equals(split[0].toLowerCase()) && name.toLowerCase().equals(split[0].toLowerCase())) {
								GetDependData(id, getfieldList("master").get(j).id, expression);
							}
						} else {
							continue;
						}
					}
				}
			}
		}
	}

	/**
	 * 清空
	 * 
	 * @param id
	 * @param name
	 */
	private void cleanchazhaodaizhi(String id, String name) {
		// Matching here is case-sensitive. A matching field is cleared through isDone with an
		// empty value and a null id.
		for (int i = 0; i < getfieldReltaion("master").size(); i++) {
			for (int j = 0; j < getfieldList("master").size(); j++) {
				String expression = getfieldList("master").get(j).expression;
				String[] split = expression.split(",");
				if (split.length > 1) {
					if (StringUtils.isNotEmpty(getfieldReltaion("master").get(i).apiName)) {
						if (getfieldReltaion("master").get(i).apiName.equals(split[0]) && name.equals(split[0])) {
							isDone("", getfieldList("master").get(j).id, null);
						}
					}
				}
			}
		}
	}

	public void onEventMainThread(GuanJImgBean guanJImgBean) {
		if (guanJImgBean.isok) {
			FuWenBenEdittext oneFuWenBen = null;
			if (!ListUtils.isEmpty(listfuwenben)) {
				// clickPos picks the rich text box that asked for the image.
				oneFuWenBen = listfuwenben.get(clickPos);
			}
			if (oneFuWenBen != null && "true".equals(fuwenbenclick)) {
				// The flag is reset before inserting, so a repeated event does not insert the same
				// image twice.
				fuwenbenclick = "false";
				oneFuWenBen.setPhoto(UrlManager.getInterfaceSao() + "/querysome.action?m=viewImg&fileid=" + guanJImgBean.imageid + "&binding=" + RunTimeManager.getInstance().getServerBinding(),
						" ");
			}
		} else {
			// A failed upload lowers the pending image count.
			imgstate--;
		}
	}

	/**
	 * 输入框获取焦点时切换背景并标记该字段
	 */
	private void ChangeBackGround(EditText edittext, int position, int section, String placeholder) {
		edittext.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View view, boolean hasFocus) {
				if (hasFocus) {
					edittext.setHint("");
					edittext.setBackgroundResource(R.drawable.blue_white_shape);
					CreateAndEditFragment.this.MarkClick(position, section);
					CreateAndEditFragment.this.isclick = true;
				} else {
					// The hint is restored on blur only when a placeholder exists. Otherwise the
					// field stays blank.
					if (!TextUtils.isEmpty(placeholder)) {
						edittext.setHint(placeholder);
					}
					edittext.setBackgroundResource(R.drawable.a_convert_et_shape);
				}
			}
		});
	}

	/**
	 * 标记指定位置的字段
	 */
	private void MarkClick(int position, int section) {
		for (int i = 0; i < viewMap.size(); i++) {
			// Every entry with this section and position is marked, not just the first.
			if (section == viewMap.get(i).section && position == viewMap.get(i).position) {
				viewMap.get(i).haveMark = true;
			}
		}
	}

	/**
	 * 必填未填时标红
	 */
	private void changeRed(TextView view) {
		// Re-enables the title bar's right button and resets clickCount so saving can be tried
		// again. isalldone "-1" records that a required field is empty.
		tagtag++;
		view.setBackgroundResource(R.drawable.bitianmeitian);
		clickCount = 1;
		headerbar.setRightTextIsClick(true);
		isalldone = "-1";
	}

	@Override
	public void unRegister() {
		EventEngine.uregister(this);
	}

	/**
	 * 请求关联字段的带值
	 */
	private void GetDependData(String relatedId, String tag, String expression) {
		RequestParams params = new RequestParams(UrlManager.getInterfaceUrl());
		params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
		params.addBodyParameter("serviceName", "queryRelatedField");
		params.addBodyParameter("relatedId", relatedId);
		// Without a prefix, the object id is the first three characters of recordID, so recordID
		// must then hold at least three characters.
		if (StringUtils.isEmpty(prefix)) {
			params.addBodyParameter("objId", recordID.substring(0, 3));
		} else {
			params.addBodyParameter("objId", prefix);
		}
		params.addBodyParameter("expression", expression);
		LogUtils.d("request", UrlManager.getInterfaceUrl() + "?serviceName=queryRelatedField&relatedId=" + relatedId + "&objId=" + prefix + "&expression=" + expression);
		HttpXutil.postHttp(params, new ZentarioXutilCallBack<SearchForData.SearchForDataItem>(SearchForData.SearchForDataItem.class) {
			@Override
			public void handleSuccess(SearchForData.SearchForDataItem item, String json) {
				new Gson();
				if (item != null) {
					String fieldValueid = item.fieldValueid;
					// The flag is set before isDone so that isDone sees the value as coming from a
					// related-field lookup.
					CreateAndEditFragment.this.isdaizhinum = true;
					CreateAndEditFragment.this.isDone("" + item.fieldValue, tag, fieldValueid);
				}
			}

			// Failures are ignored, and the dependent field keeps its current value.
			@Override
			public void handleFailure(String error) {
			}
		});
	}

	/**
	 * 根据依赖字段id返回其控制字段id
	 */
	private String dependContain(String id) {
		String str = null;
		// If several entries match, the last one wins. Returns null when none match.
		for (int i = 0; i < getdependContain("master").size(); i++) {
			// 依赖字段id
			if (id.equals(getdependContain("master").get(i).id)) {
				// 控制字段id
				str = getdependContain("master").get(i).controlfieldid;
			}
		}
		return str;
	}

	/**
	 * 根据控制字段id返回其依赖字段id
	 */
	private List<String> dependContainid(String id) {
		List<String> list = new ArrayList<String>();
		for (int i = 0; i < getdependContain("master").size(); i++) {
			// 控制字段id
			if (id.equals(getdependContain("master").get(i).controlfieldid)) {
				// 依赖字段id
				list.add(getdependContain("master").get(i).id);
			}
		}
		return list;
	}

	/**
	 * 管理控制字段，组装用户的选择值
	 * 
	 * @param dependentid
	 *            依赖字段的id
	 * @param controlvalue
	 *            控制字段
	 */
	private Map<String, List<CreateAndEditBean.optionsModel>> addcontrolContainerData(List<String> dependentid, String controlvalue) {
		Map<String, List<CreateAndEditBean.optionsModel>> map = new HashMap<String, List<CreateAndEditBean.optionsModel>>();
		for (int i = 0; i < getcontrolContainer1("master").size(); i++) {
			/**
			 * 匹配控制字段
			 */
			if (controlvalue.equals(getcontrolContainer1("master").get(i).controlfield)) {
				/**
				 * 当前控制值
				 */
				for (int j = 0; j < getcontrolContainer1("master").get(i).controlVals.size(); j++) {
					/**
					 * 依赖字段
					 */
					for (int j2 = 0; j2 < getcontrolContainer1("master").get(i).controlVals.get(j).dependFields.size(); j2++) {
						for (int j3 = 0; j3 < dependentid.size(); j3++) {
							if (dependentid.get(j3).equals(getcontrolContainer1("master").get(i).controlVals.get(j).dependFields.get(j2).dependfieldid)) {
								// A dependent field is included only if it has options and its
								// control value equals the current selection. Later matches
								// overwrite earlier ones.
								if (getcontrolContainer1("master").get(i).controlVals.get(j).dependFields.get(j2).vals.size() != 0) {
									if (getcontrolContainer1("master").get(i).controlVals.get(j).val != null && getcontrolContainer1("master").get(i).controlVals.get(j).val.equals(iscontral(controlvalue))) {
										map.put(dependentid.get(j3), getcontrolContainer1("master").get(i).controlVals.get(j).dependFields.get(j2).vals);
									}
								}
							}
						}
					}
				}
			}
		}
		return map;
	}

	/**
	 * 组装查找字段请求入参
	 * 
	 * @param lookupid
	 * @param name
	 */
	private String intentSearch(List<String> lookupid, String name) {
		// Builds a JSON-style string array. The first element is recordID, or "" when absent. Then
		// there is one value per lookup id.
		String lookupparams = null;
		boolean flag = false;
		int renumber = 0;
		StringBuffer strbuf = new StringBuffer();
		strbuf.append("[\"");
		List<String> values = new ArrayList<String>();
		values.add(recordID == null ? "" : recordID);
		for (int i = 0; i < lookupid.size(); i++) {
			String fieldName;
			// The "_lkid" mode looks up the "<id>_lkid" variant of each field id.
			if ("_lkid".equals(name)) {
				fieldName = lookupid.get(i) + "_lkid";
			} else {
				fieldName = lookupid.get(i);
			}
			int blank = 0;
			for (int j = 0; j < getlookupListx("master").size(); j++) {
				if (fieldName.equals(getlookupListx("master").get(j).fieldId)) {
					blank++;
					// 第一次
					if (renumber == 0) {
						// The value is taken from the first of these that is non-empty: the
						// control value, the stored value id, then the lookup's own fieldValue.
						if (StringUtils.isNotEmpty(iscontral(fieldName))) {
							values.add(iscontral(fieldName));
						} else {
							if (StringUtils.isNotEmpty(getfieldValueId(fieldName))) {
								values.add(getfieldValueId(fieldName));
							} else {
								values.add(getlookupListx("master").get(j).fieldValue);
							}
						}
					} else {
						// 不是第一次的情况
						if (StringUtils.isNotEmpty(iscontral(fieldName))) {
							values.add(iscontral(fieldName));
						} else {
							if (StringUtils.isNotEmpty(getfieldValueId(fieldName))) {
								values.add(getfieldValueId(fieldName));
							} else {
								values.add(getlookupListx("master").get(j).fieldValue);
							}
						}
					}
					flag = true;
					renumber++;
					continue;
				}
			}
			// A lookup id with no match still adds "", so positions line up with lookupid.
			// Example: recordID "a01", ids [x, y], only x matches with "v" gives ["a01","v",""].
			if (blank == 0) {
				values.add("");
				continue;
			}
		}
		for (int i = 0; i < values.size(); i++) {
			if (i == values.size() - 1) {
				strbuf.append(values.get(i) + "\"");
			} else {
				strbuf.append(values.get(i) + "\",\"");
			}
		}
		strbuf.append("]");
		lookupparams = strbuf.toString();
		// Returns null unless at least one lookup id matched.
		if (!flag) {
			return null;
		}
		return lookupparams;
	}

	@SuppressWarnings("static-access")
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Balances the counter for this open screen.
		CApplication.Markerposition--;
		unRegister();
		if (toastUtil != null) {
			toastUtil.dissmiss();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		fouseconter();
	}

	/**
	 * 容器获取焦点
	 */
	private void fouseconter() {
		// The container takes focus on resume, so no input field keeps it. This makes the blur
		// handlers restore hints and backgrounds.
		container.setFocusable(true);
		container.setFocusableInTouchMode(true);
		container.requestFocus();
	}

	/**
	 * 透明弹框
	 */
	private void showtoumingDialog() {
		// Builds, but does not show, a non-cancelable, transparent, undimmed dialog covering 1% of
		// the screen. Example: 1080x1920 gives 10x19 pixels.
		builderx = new Dialog(mContext);
		builderx.setCancelable(false);
		View inflate = LayoutInflater.from(mContext).inflate(R.layout.transition_dialog, null);
		builderx.setContentView(inflate);
		builderx.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		int screenWidth = dm.widthPixels;
		int screenHeight = dm.heightPixels;
		WindowManager.LayoutParams layoutParams = builderx.getWindow().getAttributes();
		layoutParams.width = (int) (screenWidth * 0.01);
		layoutParams.height = (int) (screenHeight * 0.01);
		builderx.getWindow().setDimAmount(0f);
		builderx.setCanceledOnTouchOutside(false);
		builderx.getWindow().setAttributes(layoutParams);
	}

	/**
	 * 阶段控制可能性、预测类型默认值
	 */
	private void jieduankeneng(String value) {
		// Does nothing for a null value or when no stage mapping is loaded.
		if (value == null || getjsonmsg("master") == null || getjsonmsg("master").size() <= 0) {
			return;
		}
		for (int i = 0; i < getjsonmsg("master").size(); i++) {
			if (value.equals(getjsonmsg("master").get(i).codevalue)) {
				for (int j = 0; j < viewMap.size(); j++) {
					// The field with this property id receives the probability of the matching
					// stage.
					if ("ffe201100003956Mg8kH".equals(viewMap.get(j).fieldPropertyID)) {
						// Read-only fields show the value in a label and store it with putObject.
						// Editable fields only get their input text set.
						if ("1".equals(viewMap.get(j).readonly)) {
							TextView readonlyLable = (TextView) viewMap.get(j).viewvalue.findViewById(R.id.readonly_lable);
							if (readonlyLable != null) {
								readonlyLable.setText(getjsonmsg("master").get(i).probability);
								putObject(viewMap.get(j).name, readonlyLable.getText().toString(), true);
							}
							MarkClick(viewMap.get(j).position, viewMap.get(j).section);
						} else {
							EditText type_s_inpute = (EditText) viewMap.get(j).viewvalue.findViewById(R.id.type_s_inpute);
							if (type_s_inpute != null) {
								type_s_inpute.setText(getjsonmsg("master").get(i).probability);
							}
							MarkClick(viewMap.get(j).position, viewMap.get(j).section);
						}
					}
					// The field with this property id receives the forecast type of the matching
					// stage, by the same read-only and editable rules.
					if ("ffe201320292aalexYM".equals(viewMap.get(j).fieldPropertyID)) {
						if ("1".equals(viewMap.get(j).readonly)) {
							TextView readonlyLable = (TextView) viewMap.get(j).viewvalue.findViewById(R.id.readonly_lable);
							if (readonlyLable != null) {
								readonlyLable.setText(getjsonmsg("master").get(i).forecasttype);
								putObject(viewMap.get(j).name, readonlyLable.getText().toString(), true);
							}
							MarkClick(viewMap.get(j).position, viewMap.get(j).section);
						} else {
							TextView type_l_inpute = (TextView) viewMap.get(j).viewvalue.findViewById(R.id.type_l_inpute);
							if (type_l_inpute != null) {
								type_l_inpute.setText(getjsonmsg("master").get(i).forecasttype);
							}
							MarkClick(viewMap.get(j).position, viewMap.get(j).section);
						}
					}
				}
			}
		}
	}

}
