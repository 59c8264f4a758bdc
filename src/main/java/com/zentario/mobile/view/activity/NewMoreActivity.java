/*
 * Shows a list of actions for a record, built from intent extras, and closes when the cancel
 * button is pressed or on a touch that no view consumes. onCreate wires the cancel button, then
 * addData reads the extras, removes activity buttons from the related-menu list, hands everything
 * to NewMoreAdapter, and caps the list height after its first layout. The view fields are filled
 * by NewMoreActivity$$ViewBinder.
 */
package com.zentario.mobile.view.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.NewMoreAdapter;
import com.zentario.mobile.dialog.ReCallApprovalDialog;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.view.base.BaseActivity;

import java.util.List;

public class NewMoreActivity extends BaseActivity {
	Button guanbibtn;
	ListView mListview;
	public BeauInfoEntity.DetailBt detailButton;
	List<BeauInfoEntity.ObjMenu> jsonObject;
	List<BeauInfoEntity.ObjChange> mJot;
	String mEntityId;
	String mEntityNameID;
	String Mshijian;
	String jsonname;
	private String caeid;
	private String caename;
	public List<BeauInfoEntity.TabLabel> tabLabel;
	boolean isMeFollow = false;
	public NewMoreActivity instance;
	String from;
	public String mPersionName;// 传的人名
	public String mPersionNameIds;// 传的人名id
	public String mPname;

	private int guanzhuOrcustom;

	String mObjId;

	String mObjName;

	LinearLayout new_selece_ll;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// guanbibtn and mListview are never looked up in this class, so they must already be bound
		// by NewMoreActivity$$ViewBinder before addListener and addData dereference them.
		instance = this;
		addListener();
		addData();


	}
	@Override
	public int getLayoutId() {
		return R.layout.new_more;
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		//点击页面其余区域时关闭页面
		RunTimeManager.getInstance();
		RunTimeManager.setIsrem(false);
		finish();

		return super.onTouchEvent(event);
	}

	private void addData() {

		mPersionName = getIntent().getStringExtra("mPersionName");// 传的人名名字
		mPersionNameIds = getIntent().getStringExtra("mPersionNameIds");// 传的人名id
		mPname = getIntent().getStringExtra("mPname");
		mObjId = getIntent().getStringExtra("mObjId");// objId
		mObjName = getIntent().getStringExtra("mObjName");// objname

		mEntityId =  getIntent().getStringExtra("mRecordId");// 记录id
		mEntityNameID =  getIntent().getStringExtra("mEntityNameID");
		jsonObject = (List<BeauInfoEntity.ObjMenu>) getIntent().getSerializableExtra("mBeauInfo.relationCreateUrl");// 相关
		mJot = (List<BeauInfoEntity.ObjChange>) getIntent().getSerializableExtra("mBeauInfo.recordIdButton");// 相关按钮
		tabLabel = (List<BeauInfoEntity.TabLabel>) getIntent().getSerializableExtra("mBeauInfo.tabLabel");
		detailButton = (BeauInfoEntity.DetailBt)getIntent().getSerializableExtra("mBeauInfo.detailButton");//详细页按钮
		isMeFollow = getIntent().getBooleanExtra("beau.ismefollow", false);//是否被关注
		from = getIntent().getStringExtra("from");
		Mshijian = getIntent().getStringExtra("mShiJian");
		jsonname = getIntent().getStringExtra("jsonname");
		guanzhuOrcustom = getIntent().getIntExtra("guanzhuOrcustom", 0);
		caeid = getIntent().getStringExtra("caeid");
		caename = getIntent().getStringExtra("caename");
		/**
		 * 把活动按钮从列表中移除
		 */
		if (!ListUtils.isEmpty(jsonObject)){
			// Iterates backward so a removal does not shift entries not yet visited. For example,
			// [a(true), b(true), c] loses index 1 and then index 0, leaving [c].
			for (int i = jsonObject.size() - 1; i >= 0; i--) {
				// Only the exact string "true" removes an entry. Null or any other value keeps it.
				if (jsonObject.get(i).isActivityButton != null && "true".equals(jsonObject.get(i).isActivityButton)){
					jsonObject.remove(i);
				}
			}
		}
		// The arguments are positional, so their order has to match the NewMoreAdapter constructor
		// exactly.
		adapter = new NewMoreAdapter(mPersionName, mPersionNameIds, mJot,mContext,mEntityId,mEntityNameID,jsonObject,from, isMeFollow, Mshijian, jsonname, tabLabel, mPname,mObjId,mObjName,guanzhuOrcustom, detailButton,caeid,caename);

		// The adapter calls this to open the recall dialog for this record: ids is the record id,
		// type is 3, and no input is required.
		adapter.setListener(() -> {
			// 弹出收回审批的Dialog
			ReCallApprovalDialog fragment = new ReCallApprovalDialog();
			Bundle bundle = new Bundle();
			bundle.putString("isRequired", "false");// 是否需要输入
			bundle.putString("ids", mEntityId);
			bundle.putInt("type", 3);
			fragment.setArguments(bundle);
			fragment.show(getFragmentManager(), "ReCallApprovalDialog");
		});

		mListview.setAdapter(adapter);
		//列表高度超过1500时限制其高度
		mListview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			public void onGlobalLayout() {
				mListview.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				// Heights are in pixels. A list measured at 1800 is reset to 1500 with full width,
				// while one at 1200 keeps its own layout params.
				if (mListview.getHeight() > 1500){
					mListview.setLayoutParams(new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.MATCH_PARENT, 1500));
				}
				mListview.getWidth();
			}
		});


	}

	NewMoreAdapter adapter;

	private void addListener() {
		//取消按钮
		guanbibtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancel resets the same isrem flag as a touch outside before closing.
				RunTimeManager.getInstance();
				RunTimeManager.setIsrem(false);
				finish();
			}
		});


	}

}
