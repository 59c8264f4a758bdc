/*
 * Reacts to connectivity change broadcasts. Below Lollipop it shows a toast for the current Wi‑Fi
 * and mobile data states; on later versions it starts PostCaogaoMessageService when NetStateUtils
 * reports a connection, as a foreground service from Oreo on, and otherwise shows a custom toast
 * built from toast_white_crying_face with the nointenet string.
 */
package com.zentario.mobile.view.customer;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.mobile.R;
import com.zentario.mobile.service.PostCaogaoMessageService;
import com.zentario.mobile.util.NetStateUtils;
import com.zentario.mobile.util.ToastUtil;

public class NetWorkStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("网络状态发生变化");
        // getNetworkInfo by type is used only on this older branch; the four toasts cover each
        // combination of Wi‑Fi and mobile connected states.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // getNetworkInfo returns null on a device without a mobile network, which counts here
            // as disconnected.
            boolean mobileConnected = mobileInfo != null && mobileInfo.isConnected();
            if (wifiInfo.isConnected() && mobileConnected) {
                Toast.makeText(context, "WIFI已连接,移动数据已连接", Toast.LENGTH_SHORT).show();
            } else if (wifiInfo.isConnected() && !mobileConnected) {
                Toast.makeText(context, "WIFI已连接,移动数据已断开", Toast.LENGTH_SHORT).show();
            } else if (!wifiInfo.isConnected() && mobileConnected) {
                Toast.makeText(context, "WIFI已断开,移动数据已连接", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, "WIFI已断开,移动数据已断开", Toast.LENGTH_SHORT).show();
            }
        } else {
            System.out.println("API level 大于23");
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] networks = connectivityManager.getAllNetworks();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < networks.length; i++) {
                //获取ConnectivityManager对象对应的NetworkInfo对象
                NetworkInfo networkInfo = connectivityManager.getNetworkInfo(networks[i]);
                // getNetworkInfo can return null for a network that has gone away meanwhile; the
                // empty catch lets the loop carry on past that or any other error.
                try {
                    sb.append(networkInfo.getTypeName() + " connect is " + networkInfo.isConnected());
                } catch (Exception e) {
                }
            }

            if (NetStateUtils.isNetworkConnected(context)) {
                Intent intent1 = new Intent(context, PostCaogaoMessageService.class);
                // From Oreo on, an app in the background must use startForegroundService, after
                // which the service has to call startForeground promptly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent1);
                } else {
                    context.startService(intent1);
                }
            } else {
                // Offline case: inflates the toast layout and sets its title text before ToastUtil
                // shows it.
                View view = View.inflate(context, R.layout.toast_white_crying_face, null);
                TextView white_crying_face_title = ((TextView) view.findViewById(R.id.white_crying_face_titles));
                white_crying_face_title.setText(context.getString(R.string.nointenet));
                new ToastUtil(context, view, Toast.LENGTH_SHORT).Indefinite(context, "", 3000).show();

            }


        }
    }
}
