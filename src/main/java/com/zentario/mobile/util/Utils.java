/*
 * Collects small stateless helpers used around the app. They show toasts and loading dialogs,
 * format and parse byte sizes, and check email and phone strings. They also reformat date strings
 * through a shared parser that tries several patterns, build interface URLs for logs from
 * UrlManager, convert bitmaps to and from Base64 PNG text, and resolve a Uri to a path through
 * PathUtils. Every method is static, and none of them keeps state between calls.
 */
package com.zentario.mobile.util;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.Layout;
import android.util.Base64;
import android.widget.EditText;
import android.widget.Toast;

import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.media.ui.bean.PathUtils;

import java.io.ByteArrayOutputStream;
import java.net.URISyntaxException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 常用工具：提示、时间显示、文件大小、校验、路径等
 */
public class Utils {

    /** 选择文件的请求码 */
    public static final int REQUEST_FILE = 1;

    /** 弹出提示 */
    public static void setFaceToast(Context context, String msg) {
        if (context == null || msg == null) {
            return;
        }
        // Null context or null message is ignored instead of throwing.
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The dialog is returned but not shown, so the caller must call show(). The back key can
     * cancel it, but touches outside it cannot.
     */
    public static Dialog createLoadingDialog(Context context, String msg) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(msg);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /** 字节数显示为 B、KB、MB、GB */
    public static String formatFileSize(double size) {
        // Two decimals are always printed. For example, 1536 gives 1536 / 1024 = 1.5, printed as
        // "1.50KB", and 500 gives "500.00B".
        DecimalFormat df = new DecimalFormat("#0.00");
        if (size < 1024) {
            return df.format(size) + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024) + "KB";
        } else if (size < 1024 * 1024 * 1024) {
            return df.format(size / (1024 * 1024)) + "MB";
        }
        return df.format(size / (1024 * 1024 * 1024)) + "GB";
    }

    /** "200mb"、"1gb"、"500kb" → 字节数；无法识别时为 0 */
    public static long reverseSize(String size) {
        if (size == null) {
            return 0;
        }
        // The whole trimmed, lower-cased string must match: a number, optional spaces, then an
        // optional k/m/g and an optional b. For example, "200mb" gives 200 * 1048576 = 209715200,
        // "1.5 g" gives 1610612736, and "512" or "512b" gives 512 bytes.
        Matcher m = Pattern.compile("([0-9.]+)\\s*([kmg]?b?)").matcher(size.trim().toLowerCase(Locale.ENGLISH));
        if (!m.matches()) {
            return 0;
        }
        double value = Double.parseDouble(m.group(1));
        String unit = m.group(2);
        if (unit.startsWith("g")) {
            value *= 1024L * 1024 * 1024;
        } else if (unit.startsWith("m")) {
            value *= 1024L * 1024;
        } else if (unit.startsWith("k")) {
            value *= 1024L;
        }
        // Fractional bytes are truncated. For example, "0.5k" gives 512, and "0.001k" gives 1.
        return (long) value;
    }

    public static boolean checkEmail(String email) {
        if (email == null) {
            return false;
        }
        return Pattern.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$", email.trim());
    }

    /** 是否为整数（只含数字） */
    public static boolean isInteger(String text) {
        // Despite the doc comment, a single leading + or - is also accepted. So "-12" and "+3"
        // pass, while "" and "1.0" do not.
        return text != null && Pattern.matches("^[-+]?\\d+$", text);
    }

    /** 手机号是否符合区号：中国（86）为 1 开头的 11 位，其它为 5 到 15 位数字 */
    public static boolean checkAreaCode(String areaCode, String phone) {
        if (phone == null) {
            return false;
        }
        // A null code is treated as empty, and a leading "+" is dropped. So "+86", "86" and no
        // code at all all take the mainland China branch.
        String code = areaCode == null ? "" : areaCode.replace("+", "").trim();
        if ("86".equals(code) || code.isEmpty()) {
            return Pattern.matches("^1\\d{10}$", phone.trim());
        }
        // Any other area code only checks the length: 5 to 15 digits, with no spaces or signs.
        return Pattern.matches("^\\d{5,15}$", phone.trim());
    }

    /** 取手机号前的区号（"+86 13800000000" → "+86"）；没有区号时为 "+86" */
    public static String checkPhoneAreaCode(String mobile) {
        if (mobile != null) {
            // The code must be followed by a space or hyphen. "+44 2071" gives "+44", but a
            // run-together "+4420..." finds no separator and falls back to "+86".
            Matcher m = Pattern.compile("^\\s*(\\+\\d{1,4})[\\s-]").matcher(mobile);
            if (m.find()) {
                return m.group(1);
            }
        }
        return "+86";
    }

    public static int px2dip(Context context, float px) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Dividing by the density and adding 0.5 rounds to the nearest dip. For example, 300 px at
        // density 3.0 gives 100, and 301 px gives 100.33 + 0.5, truncated to 100.
        return (int) (px / scale + 0.5f);
    }

    /** 日志中显示的接口地址（含 serviceName=） */
    public static String getLogUB() {
        return UrlManager.getInterfaceUrl() + "?serviceName=";
    }

    public static String getLogUrl() {
        return UrlManager.getInterfaceUrl();
    }

    /** 日志中的会话：不写出真实值 */
    public static String getLogbing() {
        return "***";
    }

    /** 文件查看地址 {root}/querysome.action */
    public static String getSamePerson() {
        return UrlManager.getRootUrl() + "/querysome.action";
    }

    /** 从文字中依次取年、月、日、时、分，显示为 "yyyy-MM-dd HH:mm" */
    public static String getTime(String text) {
        if (text == null) {
            return "";
        }
        // The first five runs of digits are read as year, month, day, hour and minute. Extra runs,
        // such as seconds, are ignored. Non-digit separators of any kind are accepted.
        Matcher m = Pattern.compile("\\d+").matcher(text);
        int[] v = new int[5];
        int n = 0;
        while (m.find() && n < 5) {
            v[n++] = Integer.parseInt(m.group());
        }
        // With fewer than three numbers, the text is returned unchanged. With exactly three, hour
        // and minute keep their 0 defaults and print as "00:00".
        if (n < 3) {
            return text;
        }
        return String.format(Locale.ENGLISH, "%04d-%02d-%02d %02d:%02d", v[0], v[1], v[2], v[3], v[4]);
    }

    private static Date parse(String text) {
        // The patterns are tried in order, and the first that parses wins. Text without seconds
        // makes the first pattern fail and falls through to "yyyy-MM-dd HH:mm". The last pattern
        // matches the English form produced by Date.toString().
        for (String p : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "EEE MMM dd HH:mm:ss zzz yyyy"}) {
            try {
                // The EEE pattern is parsed in English so that day and month names are recognised
                // whatever the device language is. The numeric patterns use the default locale.
                return new SimpleDateFormat(p, p.startsWith("EEE") ? Locale.ENGLISH : Locale.getDefault()).parse(text);
            } catch (Exception ignore) {
            }
        }
        return null;
    }

    /** 英文界面的时间 "MM/dd/yyyy hh:mm aa" */
    public static String getEnglishTime(String text) {
        Date d = text == null ? null : parse(text.trim());
        // Unparseable text is returned as it came, and null input returns null.
        return d == null ? text : new SimpleDateFormat("MM/dd/yyyy hh:mm aa", Locale.ENGLISH).format(d);
    }

    /** 英文界面的任务日期 "MM/dd/yyyy" */
    public static String getTaskEnglishTime(String text) {
        Date d = text == null ? null : parse(text.trim());
        return d == null ? text : new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH).format(d);
    }

    /** 任务日期 "yyyy-MM-dd" */
    public static String getTimedata(String text) {
        Date d = text == null ? null : parse(text.trim());
        return d == null ? text : new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(d);
    }

    /** 光标所在的行（从 0 起） */
    public static int getCurrentCursorLine(EditText editText) {
        int selectionStart = editText.getSelectionStart();
        Layout layout = editText.getLayout();
        // -1 means either no selection or no layout yet, for example before the view is first
        // measured.
        if (selectionStart == -1 || layout == null) {
            return -1;
        }
        return layout.getLineForOffset(selectionStart);
    }

    /** 打开系统的文件选择，结果回到请求码 1 */
    public static void IntetnSys(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // The picked file comes back in the activity's onActivityResult with request code
        // REQUEST_FILE (1).
        activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_FILE);
    }

    public static String convertIconToString(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument of 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        // Base64.DEFAULT wraps lines with newlines. convertStringToIcon decodes with the same
        // flag.
        return Base64.encodeToString(baos.toByteArray(), Base64.DEFAULT);
    }

    /** 无法解码时为 null */
    public static Bitmap convertStringToIcon(String text) {
        // Malformed Base64 throws IllegalArgumentException, which is caught here. Bytes that are
        // not an image make decodeByteArray return null.
        try {
            byte[] bytes = Base64.decode(text, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }

    /** content:// 或 file:// 的 Uri 对应的文件路径 */
    public static String getPath(Context context, Uri uri) throws URISyntaxException {
        // Callers must still handle the declared URISyntaxException, even though the path is
        // resolved by the same PathUtils call as getPathUrl.
        return getPathUrl(context, uri);
    }

    public static String getPathUrl(Context context, Uri uri) {
        return PathUtils.getPath(context, uri);
    }
}
