/*
 * Lets the user correct the country, province, city-and-district and detailed address of one
 * record and save them to the server. The "UPDATEADDRESS" bundle of the launching intent supplies
 * the location, record and type, and initView copies them into guo, sheng, shi, qu and the views.
 * onNewIntent and the country picker result later replace parts of these values. Both save paths
 * build one JSON object, wrap it as a one-element array and pass it to CallLogDao.UpdateObjects;
 * the inner listener class handles the reply. On success the screen opens EditorActivity with the
 * record and location, then closes itself.
 */
package com.zentario.mobile.view.customer;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.zentario.cloudframe.net.ErrorInfo;
import com.zentario.cloudframe.net.RequestListener;
import com.zentario.cloudframe.net.async.JsonObjectRequest;
import com.zentario.mobile.R;
import com.zentario.mobile.dao.CallLogDao;
import com.zentario.mobile.dao.impl.CallLogDaoImpl;
import com.zentario.mobile.entity.map.MapLocation;
import com.zentario.mobile.entity.map.NearByMapInfo;
import com.zentario.mobile.view.activity.CountrySelectorAdreaaActivity;
import com.zentario.mobile.view.activity.EditorActivity;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateLocationAddress extends BaseActivity implements
		View.OnClickListener, ZentaRioTitleBar.OnTitleBarClickListener {

	// 视图由 UpdateLocationAddress$$ViewBinder 绑定
	EditText update_address_more_city;
	TextView updateAddressCancle;
	TextView updateAddressSave;
	TextView updateAddressLeixing;
	TextView updateAddressName;
	TextView updateAddressSouyouren;
	Button updateAddressGuojiaTv;
	ImageView updateAddressGuojiaIm;
	RelativeLayout updateAddressGuojieLayout;
	EditText updateAddressSsqTv;
	EditText updateAddressMoreEt;
	LinearLayout yindaoLayout;
	ImageView yindaoKnow;
	ZentaRioTitleBar headerbar;

	CallLogDao dao;
	SharedPreferences yindaoShare;
	/**
	 * The country, province, city and district being edited. They are filled from the bundle, from
	 * onNewIntent and from the country picker, and the save paths check them for emptiness.
	 */
	private String guo, sheng, shi, qu;
	Bundle bundle;
	MapLocation location;
	private NearByMapInfo.NearByMapInfo2 nearByMapInfo2;
	/**
	 * objectName is the record type passed to UpdateObjects, and obId is the record id placed in
	 * the payload.
	 */
	private String objectName, obId;
	private boolean isFirst;

	@Override
	public int getLayoutId() {
		return R.layout.activity_update_location_address;
	}

	@Override
	public void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
		// Null when the activity was started without this bundle. initView then fills nothing, and
		// both save paths stop at the empty-country check with a toast.
		bundle = getIntent().getBundleExtra("UPDATEADDRESS");
		dao = new CallLogDaoImpl();
		headerbar.setOnTitleBarClickListener(this);
		initView();
		initListener();
	}

	private void initListener() {
		updateAddressCancle.setOnClickListener(this);
		updateAddressSave.setOnClickListener(this);
		updateAddressGuojiaIm.setOnClickListener(this);
		updateAddressGuojiaTv.setOnClickListener(this);
		yindaoKnow.setOnClickListener(this);
	}

	private void initView() {
		headerbar.setTitle(getResources().getString(R.string.update_location_address_title));
		headerbar.setmLeftText(getString(R.string.cancel));
		headerbar.setRightText(getString(R.string.save));

		yindaoShare=getSharedPreferences("UpdateAddressYinDao",MODE_PRIVATE);
		isFirst=false; if (isFirst){ yindaoLayout.setVisibility( View.VISIBLE); }

		if (bundle != null) {
			location = (MapLocation) bundle.getSerializable("location");
			guo = location.getGuojia();
			sheng = location.getSheng();
			shi = location.getShi();
			qu = location.getQu();
			objectName = bundle.getString("type");
			String typeNameString = bundle.getString("typename");
			updateAddressLeixing.setText(typeNameString);
			nearByMapInfo2 = (NearByMapInfo.NearByMapInfo2) bundle
					.getSerializable("nearByMapInfo");
			obId = nearByMapInfo2.getId();
			updateAddressName.setText(nearByMapInfo2.getName());
			String name = nearByMapInfo2.getOwneridccname();
			// Hides the owner label when the owner name is null or empty, and shows it otherwise.
			if ("".equals(name) || name == null || name.length() == 0) {
				updateAddressSouyouren.setVisibility(View.GONE);
			} else {
				updateAddressSouyouren.setVisibility(View.VISIBLE);
				updateAddressSouyouren.setText(nearByMapInfo2
						.getOwneridccname());
			}

			updateAddressGuojiaTv.setText(guo);

			updateAddressSsqTv.setText(sheng);
			updateAddressMoreEt.setText(location.getMoreAddress());
			// City and district share one field, separated by a space, so shi "A" and qu "B" show
			// as "A B". onClickRight sends this text unchanged.
			update_address_more_city.setText(shi + " " + qu);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// An intent without "guo" carries province, city and district. The province goes into the
		// province field, and city and district into the city field. An intent with "guo" changes only the country.
		if (TextUtils.isEmpty(intent.getStringExtra("guo"))) {
			sheng = intent.getStringExtra("sheng");
			shi = intent.getStringExtra("shi");
			qu = intent.getStringExtra("qu");
			updateAddressSsqTv.setText(sheng);
			update_address_more_city.setText(shi + " " + qu);
		} else {
			guo = intent.getStringExtra("guo");
			updateAddressGuojiaTv.setText(guo);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Binds the views through UpdateLocationAddress$$ViewBinder. No bound field may be used
		// before this call returns.
		ButterKnife.bind(this);
	}

	@Override
	public void onClick(View v) {
		if (v == updateAddressCancle) {
			finish();
		}
		// This path requires all four parts plus the detail text, and rebuilds the city value from
		// shi and qu. Edits typed into the province or city fields are therefore not sent from
		// here.
		if (v == updateAddressSave) {
			String mmdzString = updateAddressMoreEt.getText().toString();
			if (TextUtils.isEmpty(guo) || TextUtils.isEmpty(sheng)
					|| TextUtils.isEmpty(shi) || TextUtils.isEmpty(qu)
					|| TextUtils.isEmpty(mmdzString)) {
				Toast.makeText(this, R.string.update_address_error1, Toast.LENGTH_SHORT)
						.show();
			} else {
				JSONObject obj = new JSONObject();
				try {
					obj.put("khxxdz00", guo); // 国家
					obj.put("khxxdz01", sheng); // 省
					obj.put("khxxdz02", shi + " " + qu); // 市
					obj.put("khxxdz04", mmdzString); // 详细地址
					obj.put("id", obId);
				} catch (JSONException e) {
					e.printStackTrace();
				}

				JsonObjectRequest request = new JsonObjectRequest();
				request.setRequestListener(new listener());
				// The payload is a one-element JSON array string, such as
				// [{"khxxdz00":...,"id":...}], sent under the record type taken from the bundle.
				dao.UpdateObjects(objectName, "[" + obj.toString() + "]",
						request);
			}
		}
		if (v == updateAddressGuojiaIm){

		}
		if (v == yindaoKnow){
			// commit writes the flag synchronously before the guide layout is hidden.
			SharedPreferences.Editor editor=yindaoShare.edit();
			editor.putBoolean("IsFirst",false);
			editor.commit();
			yindaoLayout.setVisibility(View.GONE);
		}
		if (v == updateAddressGuojiaTv) {
			Intent intent = new Intent(this,
					CountrySelectorAdreaaActivity.class);
			// onActivityResult does not check request code 12 and accepts any returned data.
			startActivityForResult(intent, 12);
		}
	}

	@Override
	public void onClickLeft(View v) {
		finish();
	}

	@Override
	public void onClickRight(View v) {

		// Unlike onClick, this path reads the province and city from the editable fields, so the
		// user's edits are saved. It does not require sheng to be non-empty.
		String mmdzString = updateAddressMoreEt.getText().toString();
		String cityString = update_address_more_city.getText().toString();
		sheng=updateAddressSsqTv.getText().toString();
		if (TextUtils.isEmpty(guo) ||  TextUtils.isEmpty(cityString)  || TextUtils.isEmpty(mmdzString)) {
			Toast.makeText(this, R.string.update_address_error1, Toast.LENGTH_SHORT).show();
		} else {
			JSONObject obj = new JSONObject();
			try {
				obj.put("khxxdz00", guo); // 国家
				obj.put("khxxdz01", sheng); // 省
				obj.put("khxxdz02", cityString); // 市
				obj.put("khxxdz04", mmdzString); // 详细地址
				obj.put("id", obId);
			} catch (JSONException e) {
				e.printStackTrace();
			}

			JsonObjectRequest request = new JsonObjectRequest();
			request.setRequestListener(new listener());
			dao.UpdateObjects(objectName, "[" + obj.toString() + "]",
					request);
		}
	}

	/**
	 * Handles the UpdateObjects reply for both save paths.
	 */
	private class listener implements RequestListener {

		@Override
		public void onSuccess(Object response) {
			JSONObject obj;
			try {
				obj = new JSONObject(response.toString());
				// optBoolean yields false when "result" is missing, so such replies take the
				// error-toast branch.
				boolean b = obj.optBoolean("result");
				if (b) {
					Intent intent1 = new Intent(mContext, EditorActivity.class);
					intent1.putExtra("CustomerActivity", "签到拜访 ");
					intent1.putExtra("urlId", nearByMapInfo2.getId());
					intent1.putExtra("reuevantType", mContext.getString(R.string.qiandaobaifang));
					intent1.putExtra("MapsActivity", location);
					intent1.putExtra("key", "0");
					intent1.putExtra("isSet", "true");
					intent1.putExtra("from", "map");
					intent1.putExtra("caename", nearByMapInfo2.getName());
					intent1.putExtra("name", getResources().getString(R.string.qiandaoxx));
					mContext.startActivity(intent1);

					// Closes this screen after EditorActivity is launched, so going back does not
					// return here.
					finish();
				} else {
					Toast.makeText(UpdateLocationAddress.this, R.string.update_address_error2, Toast.LENGTH_SHORT).show();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}

		@Override
		public void onFailure(ErrorInfo errorInfo) {
			Toast.makeText(UpdateLocationAddress.this, R.string.update_address_error2, Toast.LENGTH_SHORT)
					.show();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result that carries data replaces guo, whatever the request or result code. A
		// missing countryName extra sets guo to null and empties the country label.
		if (data != null) {
			guo = data.getStringExtra("countryName");
			String id = data.getStringExtra("countryId");
			updateAddressGuojiaTv.setText(guo);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
}
