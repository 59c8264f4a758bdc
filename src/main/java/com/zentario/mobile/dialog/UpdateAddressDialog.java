/*
 * A bottom sheet with two choices. One opens UpdateLocationAddress, the other opens
 * EditorActivity, in both cases for the record and location given to setdata. Both branches read
 * the stored location and the other branch also reads the record, so setdata must be called before
 * a button is tapped. Any click dismisses the dialog first and then starts the chosen activity
 * from the stored context.
 */
package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.entity.map.MapLocation;
import com.zentario.mobile.entity.map.NearByMapInfo;
import com.zentario.mobile.view.activity.EditorActivity;
import com.zentario.mobile.view.customer.UpdateLocationAddress;

/**
 * 签到更新地址
 */
public class UpdateAddressDialog extends Dialog implements View.OnClickListener{

	private Context mContext;

	private TextView updateTv,noupdateTv;

	private NearByMapInfo.NearByMapInfo2 nearByMapInfo2;

	private MapLocation location;

	/**
	 * Record kind: values 1 to 4 map in onClick to "Lead", "Account", "Contact" and "Opportunity".
	 * Defaults to 1 when setdata is not called.
	 */
	private int type=1;

	public UpdateAddressDialog(Context context) {
		super(context);
		mContext = context;
	}

	public UpdateAddressDialog(Context context, int theme) {
		super(context, theme);
		mContext = context;
	}

	protected UpdateAddressDialog(Context context, boolean cancelable,
								  DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.sign_in_update_address_dialog);
		updateTv = (TextView) this.findViewById(R.id.sign_in_update_tv);
		noupdateTv = (TextView) this.findViewById(R.id.sign_in_noupdate_tv);
		updateTv.setOnClickListener(this);
		noupdateTv.setOnClickListener(this);
		// Tapping outside the dialog closes it without starting either activity.
		this.setCanceledOnTouchOutside(true);

		Window window = this.getWindow();
		// Removing the decor padding lets the MATCH_PARENT width reach both screen edges.
		window.getDecorView().setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		window.setAttributes(lp);
	}

	public void setdata(NearByMapInfo.NearByMapInfo2 nearByMapInfo2, MapLocation location, int type){
		this.nearByMapInfo2 =nearByMapInfo2;
		this.location=location;
		this.type=type;
	}

	@Override
	public void onClick(View v) {
		// Dismissed before either branch runs. The stored context is still used afterwards to
		// start the activity.
		this.dismiss();
	   if(v==updateTv){
		   String type=null;
		   String name=null;
		     // For a type outside 1 to 4, both type and name stay null and are put into the bundle
		     // as null.
		     switch (this.type){
				 case 1:
					 name=mContext.getString(R.string.qianzaikehus);
					 type="Lead";
				 	break;
				 case 2:
					 name=mContext.getString(R.string.kehus);
					 type="Account";
				 	break;
				 case 3:
					 name=mContext.getString(R.string.lianxirens);
					 type="Contact";
				 	break;
				 case 4:
					 name=mContext.getString(R.string.near_by_ob4);
					 type="Opportunity";
				 	break;
			 }
			Intent intent = new Intent(mContext, UpdateLocationAddress.class);
			Bundle bundle = new Bundle();
			bundle.putSerializable("location", location);
			bundle.putString("type",type);
			bundle.putString("typename",name);
			bundle.putSerializable("nearByMapInfo",nearByMapInfo2);
			// The bundle is nested under the "UPDATEADDRESS" extra rather than put as top-level
			// extras.
			intent.putExtra("UPDATEADDRESS", bundle);
			mContext.startActivity(intent);
		}else{
			Intent intent = new Intent(mContext, EditorActivity.class);
			intent.putExtra("CustomerActivity", "签到拜访 ");
			intent.putExtra("urlId", nearByMapInfo2.getId());
			intent.putExtra("reuevantType", mContext.getString(R.string.qiandaobaifang));
			intent.putExtra("MapsActivity", location);
			intent.putExtra("key", "0");
			intent.putExtra("isSet", "true");
			intent.putExtra("from", "map");
			intent.putExtra("caename", nearByMapInfo2.getName());
			intent.putExtra("name", mContext.getResources().getString(R.string.qiandaoxx));
			mContext.startActivity(intent);
		}
	}

}
