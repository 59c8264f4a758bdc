/*
 * Wraps small Android system actions as static helpers. Most launchers build an Intent from a
 * scheme-prefixed URI (tel, mailto, geo, http) and start it on the given context. Alongside them
 * are display-unit conversions, a file logger, a User-Agent builder and an email format check. The
 * methods share no state, but the sp conversion and the User-Agent builder read the application
 * instance statically instead of taking a context.
 */
package com.zentario.mobile.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.HMSPushHelper;
import com.zentario.mobile.R;
import com.heytap.msp.push.HeytapPushManager;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 系统操作
 *
 */
public class SystemUtils {



    /**
     * 拨打电话
     * @param context
     * @param phone
     */
    public static  void sendCall(Context context,String phone){
        // ACTION_DIAL only opens the dialer with the number filled in and does not place the call.
        // Nothing is caught here, so a missing handler throws back to the caller.
        Uri uri = Uri.parse("tel:"+phone);
        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
        context.startActivity(intent);
    }

    /**
     * 发送短信信息
     *
     * @param context
     * @param phone
     */
    public static  void sendSms(Context context,String phone){
        Uri uri = Uri.parse("smsto:");
        Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
        sendIntent.putExtra("address", phone);
        // setType clears the data URI set by the constructor. The intent therefore resolves by
        // this MIME type alone, and the number reaches the app only through the address extra.
        sendIntent.setType("vnd.android-dir/mms-sms");
        context.startActivity(sendIntent);
    }

    /**
     * 发送邮件
     *
     * @param context
     */
    public static  void sendEmail(Context context,String eamil){
        Uri uri = Uri.parse("mailto:"+eamil);
        // SENDTO with a mailto URI limits the choice to apps that handle email addresses.
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        context.startActivity(intent);
    }


    public static float dpToPx(float dp, Context context) {
        // Density is the dp-to-px scale factor: 14dp on a 3.0-density screen gives 42.0px, with no
        // rounding.
        float density = context.getResources().getDisplayMetrics().density;
        float pxValue = dp * density;
        return pxValue;
    }

    /**
     * 将sp值转换为px值，保证文字大小不变
     *
     * @param spValue sp值
     * @return
     */
    public static float spToPx(float spValue) {
        DisplayMetrics displayMetrics = CApplication.getApp().getResources().getDisplayMetrics();
        // The int cast truncates before the float is returned: 14sp at a scaled density of 2.75
        // gives 38.5, returned as 38.0.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, displayMetrics);
    }

    public static void sendMap(Context context,float mLatitude,float mLongitude,String mAddress){
        try {

            // The address is URI-encoded so spaces and reserved characters survive in the q query.
            // Latitude and longitude go in unencoded, as float text.
            Uri uri = Uri.parse("geo:" + mLatitude + ","+mLongitude+"?q="+Uri.encode(mAddress));
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent);


        }catch (Exception e){
            // This is the only launcher that catches a failure, such as no app handling the geo
            // URI. It shows a localized message instead of throwing.
            Tools.showInfo(context,context.getString(R.string.gaodemaptoast));
        }
    }

    /**
     * 浏览器打开URL
     * @param context
     * @param url
     */
    public static void startUrl(Context context,String url){
        if(!url.startsWith("http://") && !url.startsWith("https://")){
            url="http://"+url;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri=Uri.parse(url);
        intent.setData(uri);
        context.startActivity(intent);

    }

    public static void  addTxtToFileWrite(String text)
    {
        FileWriter localFileWriter=null;
        BufferedWriter localBufferedWriter=null;
        // Entries go to a fixed-name file directly in the external public storage directory. The
        // file is opened in append mode, so each call adds to the earlier entries.
        String dirPath=Environment.getExternalStoragePublicDirectory("")
                +"/";
        File dir=new File(dirPath);
        if(!dir.exists())
            dir.mkdir();

        File logFile=new File(dirPath+"ZENTARIO_跳转地图问题log.txt");
        try
        {
            localFileWriter=new FileWriter(logFile+"",true);
            localBufferedWriter=new BufferedWriter(localFileWriter);
            localBufferedWriter.append(text);
            // Each entry ends with CRLF and then a space, so every later entry starts with that
            // space.
            localBufferedWriter.write("\r\n ");
            localBufferedWriter.close();
            localFileWriter.close();
        }
        catch (Exception e)
        {
            // Write failures are only printed and never reach the caller.
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if(localFileWriter!=null)
                    localFileWriter.close();
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * 动态获取UserAgent
     */
    public static String getUserAgent(){
        String versionCode= Tools.getAppVersion(CApplication.mInstance)+"(";
        String phoneBrand=Build.BRAND+";";
        String phoneName=Build.MODEL+";";
        String version=Build.VERSION.RELEASE+")";

        // The format is "ZentaRio/<appVersion>(<brand>;<model>;Android;<release>)".
        return "ZentaRio/"+versionCode+phoneBrand+phoneName+"Android;"+version;
    }

    /**
     * 验证邮箱格式
     */
    public static boolean isEmail(String strEmail) {
        // The local part allows letters, digits, _ - and dots. The domain is either a bracketed
        // IPv4 prefix or dot-separated labels, ending in 2 or more letters or 1-3 digits.
        String strPattern = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,}|[0-9]{1,3})(\\]?)$";
        Pattern p = Pattern.compile(strPattern);
        Matcher m = p.matcher(strEmail);
        return m.matches();
    }

   /**
    * Unregisters from the three push SDKs in sequence; an exception from one stops the calls after
    * it.
    */
   private void deleteToken(Context context) {
        // 小米推送
        MiPushClient.unregisterPush(context);

        // OPPO
        HeytapPushManager.unRegister();

        // 华为
        HMSPushHelper.getInstance().deleteToken(context);
    }
}
