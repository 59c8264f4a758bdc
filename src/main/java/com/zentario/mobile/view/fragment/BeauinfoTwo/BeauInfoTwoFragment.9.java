package com.zentario.mobile.view.fragment.BeauinfoTwo;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.RefreshEvent;
import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.ResultCallBack;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrClassicFrameLayout;
import com.zentario.cloudframe.ui.viewgroup.refresh.PtrHandler;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.dao.impl.BeauInfoShareSet;
import com.zentario.mobile.dao.impl.ChatterEngineImpl;
import com.zentario.mobile.db.beauDetailDB;
import com.zentario.mobile.dialog.MakeTureDialog;
import com.zentario.mobile.entity.BeauDetailTable;
import com.zentario.mobile.entity.beau.BeauInfoAllHeaderEntity;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.entity.chatter.ChatterEventType;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.manager.CacheManager;
import com.zentario.mobile.manager.EaseForPcRequestMangager;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.ViewUtils;
import com.zentario.mobile.view.activity.BeauinfoDetailActivity;
import com.zentario.mobile.view.base.BaseFragment;
import com.zentario.mobile.view.fragment.AboutFragment;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeauInfoTwoFragment extends BaseFragment implements
		ZentaRioTitleBar.OnTitleBarSearchClickListener,
		ZentaRioTitleBar.OnTitleBarCreateClickListener,
		EaseForPcRequestMangager.requestGroupBack,
		ZentaRioTitleBar.OnTitleBarClickListener, BeauInfoShareSet.BeauInfoShareDao,
		BeauInfoShareSet.BeauInfoGenggaiJilu, BeauInfoRequestInterface.BeauInfoPermissionRequest,
		BeauInfoRequestInterface.BeauInfoTabRequest, BeauInfoRequestInterface.BeauInfoHeaderRequest,
		BeauInfoRequestInterface.BeauInfoOtherRequest
		, BeauInfoRequestInterface.BeauInfoHeightRequest, BeauInfoShareSet.GetBackDataForPhone, PtrHandler {
	/**组件*/
	//布局组件
	ZentaRioTitleBar headerbar;
	FrameLayout dibull;

	ImageView beauEdit;
	LinearLayout beau_callll;//整个打电话
	LinearLayout beau_zhuanhuan;//转化
	//分享
	LinearLayout beau_fenxiang;
	//团队
	RelativeLayout tuandui;
	//团队
	LinearLayout ll_qunce;
	TextView beau_name;

	PtrClassicFrameLayout mRefreshLayoutx;


	/** 公共 */
	public static String caename;
	public String mIsShow;//是否为线索
	private List<ChatterEventType> mTypes;//此处为获取企信类型表
	/***信息声明***/
	
	private String IsHuanCunID;
	private String checkviewpager = "0001";
	private String mRecordId,mEntityNameID, mObjId,title;
	public String ObjId;
	public boolean isCall=false;
	private String nametitle;
	public String mPersionNameIds;//获取的人员id
	public String mPersionName;//获取的人员名称
	public String mJiLuName;
	private String OwnerName;
	private String emails,caeDate;
	private String KhmcIDs;
	private String infoname;
	private String customName;
	private String customId;
	public List<BeauInfoEntity.TallPhone> allphone;
	private String searchNewsName;

	private BeauinfoDetailActivity mDetailFragment;


	/***参数声明***/
	BeauInfoEntity beauinfoBean;


	/**详情功能按钮**/
	private BeauInfoEntity.DetailBt detailButton;
	private boolean isBianji=false;
	BeauInfoEntity beauinfoOtherData;//动态
	private String OwnerId;//ownerid的ID
	//详情缓存表
	public BeauDetailTable table=new BeauDetailTable();
	beauDetailDB db;
	public String isShowTitle="";
	private String PermissionContact;//编辑权限
	private AboutFragment aboutEvent;//相关编辑权限



	//接收电话列表
	@Override
	public void BackData(List<BeauInfoEntity.TallPhone> phone) {
		// Refills the existing list in place so any holder of the same list sees the new phones. A
		// null argument makes addAll throw.
		if(allphone!=null){
			allphone.clear();
			allphone.addAll(phone);
		}else{
			allphone=new ArrayList<BeauInfoEntity.TallPhone>();
			allphone.addAll(phone);
		}
	}

	private  static class MapKeyObj {
		public String key;
		public String value;

		public MapKeyObj(String key, String value) {
			this.key = key;
			this.value = value;
		}
	}


	/**
	 * 获取企信类型数据
	 */
	private void initChatterEventTypes() {
		// Shows the cached types at once, then refreshes them asynchronously. On failure the
		// cached value is read again, so mTypes may stay null if nothing was ever cached.
		mTypes = CacheManager.getInstance().getEventTypes();
		refreshEventTypes();
	}

	private void refreshEventTypes() {
		ChatterEngineImpl chatterEngine = new ChatterEngineImpl();
		chatterEngine.getChatterEventTypes(new ResultCallBack<List<ChatterEventType>>() {

			@Override
			public void onSuccess(List<ChatterEventType> chatterEvents) {
				mTypes = chatterEvents;
				CacheManager.getInstance().cacheEventTypes(mTypes);
			}

			@Override
			public void onFailure(ErrorInfo error) {
				mTypes = CacheManager.getInstance().getEventTypes();
			}
		});

	}

	/**
	 * The first two entries are always "new task" and "new event". Blank codevalue entries are
	 * skipped and duplicates are kept. The phone-log entry is appended only when no type already
	 * equals the phone-log code for the current language: "log a call" for "en", "记录电话" otherwise.
	 */
	private List<String> fillEventTypes() {
		List<String> types = new ArrayList<String>();
		types.add(getString(R.string.xinjian) + CApplication.taskNameForPc);
		types.add(getString(R.string.xinjian) + CApplication.eventNameForPc);
		if ("en".equals(RunTimeManager.getInstance().getlanguage())) {
			if (!ListUtils.isEmpty(mTypes)) {
				for (ChatterEventType event : mTypes) {
					if (StringUtils.isBlank(event.codevalue))
						continue;
					types.add(event.codevalue);
				}
			}

			boolean hasCode = false;
			for (int i = 0; i < types.size(); i++)
				hasCode |= types.get(i).equals("log a call");
			if (!hasCode)
				types.add(getString(R.string.dianhua_xiangqing));
			return types;
		}

		if (!ListUtils.isEmpty(mTypes)) {
			for (ChatterEventType event : mTypes) {
				if (StringUtils.isBlank(event.codevalue))
					continue;
				types.add(event.codevalue);
			}
		}


		boolean hasCode = false;
		for (int i = 0; i < types.size(); i++)
			hasCode |= types.get(i).equals("记录电话");
		if (!hasCode)
			types.add(getString(R.string.dianhua_xiangqing));
		return types;
	}


	private void refreshInfoData() {
		// HeadDataDeal reads mRecordId.substring(0, 3) as the record type prefix, so shorter or
		// null ids are rejected here before any request is sent.
		if (mRecordId == null || mRecordId.length() < 3)
			return;
		try {
			if (!NetStateUtils.isNetworkConnected(mContext)) {
				dismissWainting();
				mRefreshLayoutx.refreshComplete();
				faildToast(getString(R.string.zanwus));
			} else {

				BeauinfoHttpRequest.getInstance(getActivity()).requestDataForHead(mRecordId, this);
				BeauinfoHttpRequest.getInstance(getActivity()).requestDataForHeadList(mRecordId, this);

			}

		} catch (Exception e) {
			// Hides the body so a half-filled layout is not left on screen after a failed request.
			dismissWainting();
			mRefreshLayoutx.refreshComplete();
			if(dibull!=null){
				dibull.setVisibility(View.GONE);
			}
			e.printStackTrace();
		}

	}

	public void HeadDataDeal(BeauInfoEntity entity,final String headCache) {
		if(headerbar!=null){
			headerbar.completeProgress();
		}

		// A null dibull means the views are not bound yet, so nothing else is touched.
		if(dibull==null)
			return;

		dibull.setVisibility(View.VISIBLE);
		mRefreshLayoutx.refreshComplete();
		if (NetStateUtils.isNetworkConnected(mContext)) {
			// The cache key comes from the first tab only when online. Offline, the previous value
			// is kept. An empty tabLabel list throws here.
			IsHuanCunID=entity.tabLabel.get(0).id;
		}
		// Online with a cache string: store it as userdata2 if caching is on globally and for this
		// object. Offline: parse the cached wrapper and take its data. Otherwise use the entity as
		// delivered.
		if(headCache!=null&&NetStateUtils.isNetworkConnected(mContext)){
			if("true".equals(MainUIActivity.instance.queryIsOpenCache())){
				if(MainUIActivity.instance.querySomeObjectIsSettingCache(IsHuanCunID)){
					table.setEntityid(mRecordId);
					table.setUserdata2(headCache);
					db.saveOrUpdate(table,mRecordId);
				}
			}
			beauinfoBean=entity;
		}else if(headCache!=null&&!NetStateUtils.isNetworkConnected(mContext)){
			Gson gson=new Gson();
			BeauInfoAllHeaderEntity bean =gson.fromJson(headCache, BeauInfoAllHeaderEntity.class);
			beauinfoBean=bean.data;

		}else{
			beauinfoBean=entity;
		}
		// Without at least one record row, nothing below runs and the views keep their previous
		// values.
		if (beauinfoBean == null
				|| beauinfoBean.recordInformationList == null || beauinfoBean.recordInformationList.size() <= 0) {
			faildToast(getResources().getString(R.string.datafaild));
			return;
		}
		PermissionContact=beauinfoBean.modify;//编辑权限
		if(aboutEvent!=null){
			aboutEvent.SetPermission(PermissionContact);//编辑权限
		}
		com.google.gson.JsonObject obj = beauinfoBean.recordInformationList.get(0);
		ViewUtils.setText(beau_name, GsonUtil.getStringByJson("name", obj));
		infoname= GsonUtil.getStringByJson("name", obj);

		// caeDate must be a JSON array; its first object's name is shown. The record name set a
		// few lines below replaces it whenever that name is non-empty.
		if(caeDate!=null&&!"".equals(caeDate)){
			try {
				JSONArray jsonArray = new JSONArray(caeDate);
				JSONObject ob1=jsonArray.optJSONObject(0);
				String naem=ob1.optString("name");
				if(!"".equals(naem)&&naem!=null){
					beau_name.setText(naem);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		emails= GsonUtil.getStringByJson("email", obj);
		customName= GsonUtil.getStringByJson("company", obj);
		customId= GsonUtil.getStringByJson("id", obj);
		mIsShow= GsonUtil.getStringByJson("isconvert", obj);
		OwnerName= GsonUtil.getStringByJson("owneridccname", obj);
		OwnerId= GsonUtil.getStringByJson("ownerid", obj);
		String mObjectAPIName = GsonUtil.getStringByJson("CCObjectAPI", obj);
		mDetailFragment.setObjApiName(mObjectAPIName);


		// "true" hides calling; "" and "false" show it. Any other value keeps the previous
		// setting.
		if("true".equals(mIsShow)){
			SaveTemporaryData.mBeauInfoTui="hintCall";
		}else if("".equals(mIsShow)){
			SaveTemporaryData.mBeauInfoTui="showCall";
		}else if("false".equals(mIsShow)){
			SaveTemporaryData.mBeauInfoTui="showCall";
		}
		mPersionName = GsonUtil.getStringByJson("name", obj);
		mJiLuName=GsonUtil.getStringByJson("name", obj);
		nametitle = GsonUtil.getStringByJson("name", obj);
		// Static, so it holds the name of the most recently loaded record across all instances.
		caename=nametitle;
		mPersionNameIds = GsonUtil.getStringByJson("id", obj);
		if(!"".equals(nametitle)&&nametitle!=null){
			beau_name.setText(nametitle);
		}
		List<MapKeyObj> defaultValues = new ArrayList<MapKeyObj>();
		// The record type comes from the 3-character id prefix. Each branch fixes the call and
		// share buttons and isCall for that type.
		if (mRecordId.substring(0,3).equals("003")) {//联系人
			searchNewsName = GsonUtil.getStringByJson("khmcccname", obj);
			KhmcIDs = GsonUtil.getStringByJson("khmc", obj);
			defaultValues.add(new MapKeyObj("email", ""));
			defaultValues.add(new MapKeyObj("khmcccname", ""));
			defaultValues.add(new MapKeyObj("owneridccname", ""));
			beau_callll.setVisibility(View.VISIBLE);
			isCall=true;
			SaveTemporaryData.isCalling=false;
			beau_fenxiang.setVisibility(View.GONE);
		}else if(mRecordId.substring(0, 3).equals("002")) {//商机
			defaultValues.add(new MapKeyObj("khmcccname", "")); //account Name
			defaultValues.add(new MapKeyObj("jsrq", "")); //CloseDate预计成交日期
			defaultValues.add(new MapKeyObj("jine", ""));
			defaultValues.add(new MapKeyObj("knx", ""));
			defaultValues.add(new MapKeyObj("forecasttype", ""));
			beau_callll.setVisibility(View.GONE);
			isCall=false;
			SaveTemporaryData.isCalling=false;
			beau_fenxiang.setVisibility(View.VISIBLE);
		} else if (mRecordId.substring(0, 3).equals("004")) {//线索
			searchNewsName = GsonUtil.getStringByJson("company", obj);
			defaultValues.add(new MapKeyObj("company", "")); //公司名称
			defaultValues.add(new MapKeyObj("zhiwu", "")); //职务
			defaultValues.add(new MapKeyObj("dianhua", "")); //电话
			// For leads, the conversion button and the call button swap on the isconvert value.
			// Leads are the only branch that sets isCalling to true and registers a phone
			// callback.
			beau_zhuanhuan.setVisibility(View.VISIBLE);
			beau_callll.setVisibility(View.GONE);
			if("true".equals(mIsShow)){
				beau_zhuanhuan.setVisibility(View.GONE);
				beau_callll.setVisibility(View.VISIBLE);
				SaveTemporaryData.mBeauInfoTui="hintCall";
			}else if("".equals(mIsShow)){
				SaveTemporaryData.mBeauInfoTui="showCall";
				beau_zhuanhuan.setVisibility(View.VISIBLE);
				beau_callll.setVisibility(View.GONE);
				SaveTemporaryData.mSmart="add";
			}else if("false".equals(mIsShow)){
				SaveTemporaryData.mBeauInfoTui="showCall";
				beau_zhuanhuan.setVisibility(View.VISIBLE);
				beau_callll.setVisibility(View.GONE);
				SaveTemporaryData.mSmart="add";
			}
			isCall=true;
			SaveTemporaryData.isCalling=true;
			beau_fenxiang.setVisibility(View.GONE);
			//点击打电话
			BeauInfoRequestInterface.getInstance().addBeauInfoPhone(new BeauInfoRequestInterface.BeauInfoPhone() {
				@Override
				public void ToastPhone() {
					callPhone();
				}
			});
		} else if (mRecordId.substring(0, 3).equals("001")) {//客户
			searchNewsName = GsonUtil.getStringByJson("name", obj);
			defaultValues.add(new MapKeyObj("dianhua", "")); //电话
			//地址
			if(GsonUtil.getStringByJson("kddz", obj)==null||"".equals(GsonUtil.getStringByJson("kddz", obj))){
				defaultValues.add(new MapKeyObj("fhdz", "")); //发货地址
			}else{
				defaultValues.add(new MapKeyObj("kddz", "")); //快递地址
			}
			beau_callll.setVisibility(View.VISIBLE);
			isCall=true;
			SaveTemporaryData.isCalling=false;
			beau_fenxiang.setVisibility(View.GONE);
		}else if(mRecordId.substring(0, 3).equals("006")){//活动
			defaultValues.add(new MapKeyObj("leixing", "")); //活动类型
			defaultValues.add(new MapKeyObj("zhuangtai", "")); //状态
			defaultValues.add(new MapKeyObj("ksrq", ""));
			beau_callll.setVisibility(View.GONE);
			isCall=true;
			SaveTemporaryData.isCalling=false;
			beau_fenxiang.setVisibility(View.VISIBLE);
		}else if(mRecordId.substring(0, 3).equals("007")){//合同
			defaultValues.add(new MapKeyObj("khmcccname", "")); //account Name
			defaultValues.add(new MapKeyObj("zhuangtai", "")); //状态
			defaultValues.add(new MapKeyObj("htksrq", "")); //合同开始日期
			beau_callll.setVisibility(View.GONE);
			isCall=true;
			SaveTemporaryData.isCalling=false;
			beau_fenxiang.setVisibility(View.VISIBLE);
		}else if(mRecordId.substring(0, 3).equals("023")){//预算

			defaultValues.add(new MapKeyObj("fromdate", "")); //开始时间
			defaultValues.add(new MapKeyObj("enddate", "")); //结束时间
			beau_callll.setVisibility(View.GONE);
			isCall=true;
			SaveTemporaryData.isCalling=false;
			beau_fenxiang.setVisibility(View.VISIBLE);
		}else {
			defaultValues.add(new MapKeyObj("owneridccname", "")); //负责人
			beau_callll.setVisibility(View.GONE);
			isCall=false;
			SaveTemporaryData.isCalling=false;
			beau_fenxiang.setVisibility(View.VISIBLE);

		}


		// Tab data is read from the first tab; an empty list throws.
		List<BeauInfoEntity.TabLabel> tabbool=beauinfoBean.tabLabel;
		title = tabbool.get(0).tabName;
		ObjId= tabbool.get(0).id;


		if (!"no".equals(isShowTitle)) {
			headerbar.setTitle(title);
		}
		mEntityNameID = tabbool.get(0).objectapiname.toLowerCase();
		mObjId = tabbool.get(0).objectid;
		// The group button shows only when both CApplication flags are set and the object is an
		// account or opportunity.
		if(CApplication.IMSELECT&&CApplication.EMLOGIN){
			if ("account".equals(mObjId) || "opportunity".equals(mObjId)) {
				ll_qunce.setVisibility(View.VISIBLE);
			} else {
				ll_qunce.setVisibility(View.GONE);
			}
		}
		else {
			ll_qunce.setVisibility(View.GONE);
		}

		// INVISIBLE keeps the team view's space while the group button is shown. GONE removes it
		// otherwise.
		if (tuandui != null) {
			if (ll_qunce.getVisibility() == View.VISIBLE) {
				tuandui.setVisibility(View.INVISIBLE);
			} else {
				tuandui.setVisibility(View.GONE);
			}

		}

		// Runs after the header is parsed, because the save and the related-data request below use
		// mRecordId and IsHuanCunID set above.
		initChatterEventTypes();

		BeauinfoHttpRequest.getInstance(getActivity()).RequestSaveEditData(mRecordId,db,table,IsHuanCunID);


		requestDataForXiangGuanAndButtom(mRecordId, this);

	}


	/**
	 * Returns early if either button list is null. isBianji becomes true when any standard button
	 * is named "edit" and is never reset to false here.
	 */
	private void changeBianji() {
		List<BeauInfoEntity.Standard> standardButton=detailButton.standardButton;
		List<BeauInfoEntity.Custom> customButton=detailButton.customButton;

		if(standardButton==null||customButton==null){return;}

		//标准按钮
		for(BeauInfoEntity.Standard staButton:standardButton){
				if (staButton.buttonname.equals("edit")) {
					isBianji = true;
				}

		}
		beauEdit.setVisibility(View.VISIBLE);
	}

	/**
	 * Caches as userdata3, separate from the header's userdata2. Offline, the cache is parsed
	 * directly as BeauInfoEntity, with no wrapper as in HeadDataDeal.
	 */
	public void OtherDataBack(BeauInfoEntity entity,final String otherCache) {
		if(headerbar!=null){
			headerbar.completeProgress();
		}

		dibull.setVisibility(View.VISIBLE);
		// Stops once the activity is gone, so late responses do not touch the views.
		if (getActivity() == null || getActivity().isDestroyed())
			return;
		if(otherCache!=null&&NetStateUtils.isNetworkConnected(mContext)){
			if("true".equals(MainUIActivity.instance.queryIsOpenCache())){
				if(MainUIActivity.instance.querySomeObjectIsSettingCache(IsHuanCunID)){
					table.setEntityid(mRecordId);
					table.setUserdata3(otherCache);
					db.saveOrUpdate(table,mRecordId);
				}
			}
			beauinfoOtherData=entity;
		}else if(otherCache!=null&&!NetStateUtils.isNetworkConnected(mContext)){
			Gson gson=new Gson();
			beauinfoOtherData= gson.fromJson(otherCache, BeauInfoEntity.class);
		}else{
			beauinfoOtherData=entity;
		}
		if (beauinfoOtherData == null) {
			faildToast("");
			return;
		}

		// Details and mobile buttons are filled even when detailButton is null. Only the edit
		// check needs it.
		fillDetails(true);
		detailButton=beauinfoOtherData.detailButton;
		initButton(beauinfoOtherData.mobiledetailButton);
		if (detailButton==null) {
			return;
		}
		changeBianji();

	}


	public void onEventMainThread(BeauEventList.EmailDialogEvent event) {
		MakeTureDialog makeTureDialog=new MakeTureDialog(getActivity(),R.style.DialogLoadingTheme);
		makeTureDialog.show();
		makeTureDialog.setTitleAndBt(getString(R.string.guanlian_emailt_title),getString(R.string.guanlian_email_content),getString(R.string.zhidaole));
	}


	/**
	 * Only refresh events from the related list or the detail "more" page trigger a
	 * pull-to-refresh.
	 */
	public void onEventMainThread(RefreshEvent event) {
		if ("xiangguanxiang".equals(event.from) || "xiangqingmore".equals(event.from))
			mRefreshLayoutx.autoRefresh();
	}



	/**判断ViewPage应该显示哪一个**/
	private void setItemJudge() {
		// Only "0002" selects setRadioBtna. "0001" and every other value fall back to
		// setRadioBtnb.
		if (checkviewpager.equals("0001")) {
			setRadioBtnb();
		} else if (checkviewpager.equals("0002")) {
			setRadioBtna();
		} else {
			setRadioBtnb();
		}
	}


}
