/*
 * Shows a dialog for travelling to an address, with one button for each installed map app and one
 * button that opens an in-app nearby map. onCreate makes a map button visible only when its
 * package is installed; if none are found, the dialog dismisses itself and shows a toast instead.
 * onClick launches the chosen app with the address in values. For the nearby button, it picks
 * NearByMapActivity or NearByGoogleMapActivity from the last known location, whether that location
 * lies in China, and whether Google Play services are available.
 */
package com.zentario.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.baidu.location.BDLocation;
import com.zentario.cloudframe.util.GPSCountryLocation;
import com.zentario.mobile.R;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.view.nearby.NearByGoogleMapActivity;
import com.zentario.mobile.view.nearby.NearByMapActivity;

import java.net.URISyntaxException;

public class DaoHangAddressDialog extends Dialog implements View.OnClickListener {
    Context mcontext;
    TextView daohangAddress;
    TextView btnGoogleMap, btnGaodeMap;
    TextView btnBaiduMap;
    Button btnCancel;
    LinearLayout dialogLayout;
    /**
     * values is the address placed into every map URI and into the DADDRESS extra;
     * values_coundCodd is only shown in the heading text.
     */
    private String values;
    private String values_coundCodd;

    /**
     * Set to true when any of the map packages is found; it decides whether the dialog stays open.
     */
    private boolean havemap = false;
    private String recordid;
    /**
     * Each constructor fills just one of these two locations, so the other stays null.
     */
    BDLocation lastDBLocation;
    AMapLocation lastDBLocation2;


    TextView googleLine;
    TextView gaodeLine;
    TextView detailFujin;

    /**
     * Use this constructor when the last location comes from AMap; the Baidu location stays null.
     */
    public DaoHangAddressDialog(Context context, int theme, String values, String values_coundCodd, String recordid, AMapLocation aMapLocation) {
        super(context, theme);
        this.mcontext = context;
        this.values = values;
        this.values_coundCodd = values_coundCodd;
        this.recordid = recordid;
        this.lastDBLocation2 = aMapLocation;
    }

    /**
     * Use this constructor when the last location comes from Baidu; the AMap location stays null.
     */
    public DaoHangAddressDialog(Context context, int theme, String values, String values_coundCodd, String recordid, BDLocation bdLocation) {
        super(context, theme);
        this.mcontext = context;
        this.values = values;
        this.values_coundCodd = values_coundCodd;
        this.recordid = recordid;
        this.lastDBLocation = bdLocation;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_map_dialog);
        // A tap outside the dialog closes it.
        setCanceledOnTouchOutside(true);
        daohangAddress = (TextView) findViewById(R.id.daohang_address);
        btnGoogleMap = (TextView) findViewById(R.id.btn_google_map);
        btnGaodeMap = (TextView) findViewById(R.id.btn_gaode_map);
        btnBaiduMap = (TextView) findViewById(R.id.btn_baidu_map);
        googleLine = (TextView) findViewById(R.id.google_map_line);
        gaodeLine = (TextView) findViewById(R.id.gaode_map_line);
        detailFujin = (TextView) findViewById(R.id.btn_fujin);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        dialogLayout = (LinearLayout) findViewById(R.id.dialog_layout);


        btnGoogleMap.setOnClickListener(this);
        btnGaodeMap.setOnClickListener(this);
        btnBaiduMap.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        detailFujin.setOnClickListener(this);

        // The heading is the localized prefix, a space, and values_coundCodd.
        daohangAddress.setText(mcontext.getString(R.string.daohang_to) + " " + values_coundCodd);
        // Each of the three package checks makes its button visible and marks havemap when that
        // app is installed.
        if (checkApkExist(mcontext, "com.baidu.BaiduMap")) {
            btnBaiduMap.setVisibility(View.VISIBLE);
            havemap = true;
        }
        if (checkApkExist(mcontext, "com.autonavi.minimap")) {
            btnGaodeMap.setVisibility(View.VISIBLE);
            gaodeLine.setVisibility(View.VISIBLE);
            havemap = true;
        }
        if (checkApkExist(mcontext, "com.google.android.apps.maps")) {
            btnGoogleMap.setVisibility(View.VISIBLE);
            gaodeLine.setVisibility(View.VISIBLE);

            havemap = true;
        }

        // With no map app installed, the dialog closes at once and a custom toast with the no_map
        // text is shown instead; ToastUtil is given a duration of 3000.
        if (!havemap) {
            dismiss();
            View view = LayoutInflater.from(mcontext).inflate(R.layout.dialog_near_by_company, null);
            TextView open_software_tv = (TextView) view.findViewById(R.id.black_face_tv);
            open_software_tv.setText(mcontext.getString(R.string.no_map));
            new ToastUtil(mcontext, view, Toast.LENGTH_SHORT)
                    .Indefinite(mcontext, "", 3000).show();

        }

    }

    @Override
    public void onClick(View v) {
        if (v == btnGoogleMap) {
            // The google.navigation:q= scheme asks for navigation to the given query, and
            // setPackage limits the intent to that map app.
            Uri mapUri = Uri.parse("google.navigation:q=" + values);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, mapUri);
            mapIntent.setPackage("com.google.android.apps.maps");
            mcontext.startActivity(mapIntent);
            dismiss();
        } else if (v == btnGaodeMap) {
            try {
                // Intent.getIntent parses the URI string; if it throws URISyntaxException, the
                // error is printed and the dialog still closes.
                Intent intent2 = Intent.getIntent("androidamap://poi?sourceApplication=" + "softname" + "&keywords=" + values);
                mcontext.startActivity(intent2); //启动调用
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            dismiss();
        } else if (v == btnBaiduMap) {
            Intent intent = null;
            try {
                intent = Intent.getIntent("intent://map/geocoder?address=" + values + "&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            mcontext.startActivity(intent); //启动调用
            dismiss();

        } else if (v == btnCancel) {
            dismiss();
        } else if (v == detailFujin) {
            // A location counts only if it is non-null and its latitude is neither 0 nor
            // Double.MIN_VALUE. The Baidu location is checked first, then the AMap one. If neither
            // qualifies, NearByMapActivity opens. Unlike the map buttons, this branch leaves the
            // dialog open.
            if (lastDBLocation != null && lastDBLocation.getLatitude() != 0 && lastDBLocation.getLatitude() != Double.MIN_VALUE) {
                // Inside China, NearByMapActivity opens. Outside China, NearByGoogleMapActivity
                // opens when Play services are available, and NearByMapActivity otherwise. Every
                // target gets the same DADDRESS and RECORDID extras.
                if (GPSCountryLocation.shareInstance().isInChina(lastDBLocation.getLatitude(), lastDBLocation.getLongitude())) {
                    Intent intent = new Intent(mcontext, NearByMapActivity.class);
                    intent.putExtra("DADDRESS", values);
                    intent.putExtra("RECORDID", recordid);
                    mcontext.startActivity(intent);
                } else {
                    if (Tools.isGooglePlayServiceAvailable(mcontext)) {
                        Intent intent = new Intent(mcontext, NearByGoogleMapActivity.class);
                        intent.putExtra("DADDRESS", values);
                        intent.putExtra("RECORDID", recordid);
                        mcontext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mcontext, NearByMapActivity.class);
                        intent.putExtra("DADDRESS", values);
                        intent.putExtra("RECORDID", recordid);
                        mcontext.startActivity(intent);
                    }
                }
            } else if (lastDBLocation2 != null && lastDBLocation2.getLatitude() != 0 && lastDBLocation2.getLatitude() != Double.MIN_VALUE) {
                if (GPSCountryLocation.shareInstance().isInChina(lastDBLocation2.getLatitude(), lastDBLocation2.getLongitude())) {
                    Intent intent = new Intent(mcontext, NearByMapActivity.class);
                    intent.putExtra("DADDRESS", values);
                    intent.putExtra("RECORDID", recordid);
                    mcontext.startActivity(intent);
                } else {
                    if (Tools.isGooglePlayServiceAvailable(mcontext)) {
                        Intent intent = new Intent(mcontext, NearByGoogleMapActivity.class);
                        intent.putExtra("DADDRESS", values);
                        intent.putExtra("RECORDID", recordid);
                        mcontext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mcontext, NearByMapActivity.class);
                        intent.putExtra("DADDRESS", values);
                        intent.putExtra("RECORDID", recordid);
                        mcontext.startActivity(intent);
                    }
                }
            } else {
                Intent intent = new Intent(mcontext, NearByMapActivity.class);
                intent.putExtra("DADDRESS", values);
                intent.putExtra("RECORDID", recordid);
                mcontext.startActivity(intent);
            }
        }
    }


    /**
     * A null or empty name gives false. Otherwise getApplicationInfo either returns, meaning the
     * package is known, or throws NameNotFoundException, which gives false. The
     * GET_UNINSTALLED_PACKAGES flag also matches packages removed with their data kept.
     */
    public boolean checkApkExist(Context context, String packagename) {
        if (packagename == null || "".equals(packagename)) {
            return false;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packagename, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
