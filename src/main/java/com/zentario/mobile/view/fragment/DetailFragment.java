/*
 * Shows one record's detail page in a WebView and turns the links that page opens into native
 * screens. onCreateView builds the detail URL from the "relatedId" argument. onActivityCreated
 * finds the WebView and configures it, and onResume reloads the URL each time the fragment
 * returns. The WebViewClient's shouldOverrideUrlLoading checks each clicked URL against patterns
 * in order, then dials, copies to the clipboard or starts an activity with ids cut out of the URL.
 * For download links with no fileName parameter, the name is looked up in the field array given to
 * setdata.
 */
package com.zentario.mobile.view.fragment;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.MenuToggleEvent;
import com.zentario.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.FliePreviewActivity;
import com.zentario.mobile.view.activity.ImageActivity;
import com.zentario.mobile.view.activity.Myinformation;
import com.zentario.mobile.view.activity.SjAndRwDetailActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/***
 * 详细资料
 *
 */
public class DetailFragment extends Fragment implements HeaderScrollHelper.ScrollableContainer {
    /**
     * Root view inflated in onCreateView; setView reads the WebView from the fragment's view.
     */
    private View view;
    // 拼接好的字段信息集合
    private JsonArray jsonElements;
    // 网站
    private WebView webview;
    /**
     * Replaced in onCreateView with the detail URL, then reloaded on every onResume.
     */
    private String uri = UrlManager.APP_UR;
    /**
     * Kept apart from uri so shouldOverrideUrlLoading can spot a click on the page's own detail
     * URL and reload it in place.
     */
    public String loadurl = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // For relatedId "42" this gives APP_UR + "/weiquery.action?id=42&m=detail4Native"; the id
        // is appended as given, without encoding.
        uri = UrlManager.APP_UR + "/weiquery.action" + "?" + "id=" + getArguments().getString("relatedId") + "&m=detail4Native";
        loadurl = uri;

        // A null parent means no layout parameters come from container.
        view = inflater.inflate(R.layout.detail_fragment, null);

        return view;
    }

    /**
     * The array is read only when a download link lacks a fileName parameter, to look the name up
     * by file id.
     */
    public void setdata(JsonArray jsonElements) {
        this.jsonElements = jsonElements;
    }

    /**
     * setView must run before setListener, because setListener uses the webview field that setView
     * fills.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // 获得view中的ui元素
        setView();
        // 设置ui元素的事件监听
        setListener();
        super.onActivityCreated(savedInstanceState);
    }

    private void setView() {
        webview = (WebView) getView().findViewById(R.id.web_shenpi);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after onActivityCreated loads uri a second time, since setListener has
        // already started it.
        if(webview != null){
            webview.onResume();
            webview.loadUrl(uri);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        webview.onPause();
    }

    /**
     * 为ui元素设置事件监听
     */
    private void setListener() {
        webview.loadUrl(uri);

        WebSettings strin = webview.getSettings();
        strin.setJavaScriptEnabled(true); // 启用js
        strin.setAllowFileAccess(true);
        strin.setSupportZoom(true);
        strin.setSavePassword(false);
        strin.setJavaScriptCanOpenWindowsAutomatically(true);
        // With no cache, every reload in onResume fetches the page fresh.
        strin.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webview.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap facicon) {
                // Navigation to the app's index URL is stopped and a MenuToggleEvent(false, false)
                // is posted instead, so the index page never shows inside this fragment.
                if (url.equals(AppContext.indexUrl)) {
                    EventEngine.post(new MenuToggleEvent(false, false));
                    webview.stopLoading();
                    return;
                }
                super.onPageStarted(view, url, facicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) { // 当网页加载页面完成时调用
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Branches are tried in order and the first match wins; the original detail URL is
                // reloaded in the WebView rather than opened as a native screen.
                if (loadurl != null && loadurl.equals(url)) {
                    webview.loadUrl(url);
                    return true;
                }else if (url.startsWith("tel:")) {
                    // ACTION_DIAL only fills in the number in the dialer; it does not place the
                    // call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }else if(url.startsWith("mailto:")){
                    // The whole URL, "mailto:" prefix included, is copied, and a custom-layout
                    // toast confirms it.
                    ClipboardManager cmb=(ClipboardManager)getActivity().getSystemService(getActivity().CLIPBOARD_SERVICE);
                    cmb.setText(url);
                    View toast= LayoutInflater.from(getActivity()).inflate(R.layout.copy_toast_layout,null);
                    new ToastUtil(getActivity(),toast,Toast.LENGTH_SHORT).show();
                    return true;
                    }else if (url.endsWith("m=detail") || url.endsWith("m=detail4Native")
                        || (url.contains("weiquery.action") && url.contains("m=query"))) {
                    // 截取出跳转的id
                     String value1;
                    // For "...weiquery.action?id=7&m=detail", mdata is just after the first '='
                    // and rl is the '&' before "m=detail", so the slice is "7"; m=query links
                    // instead take the text after "id=" up to the character before "rtnURL".
                    int mdata = url.indexOf("=") + 1;
                    int rl = 0;
                    if (url.endsWith("m=detail")) {
                        rl = url.indexOf("m=detail") - 1;
                    }
                    if (url.endsWith("m=detail4Native")) {
                        rl = url.indexOf("m=detail4Native") - 1;
                    }


                    if (url.contains("weiquery.action") && url.contains("m=query")) {
                        mdata = url.indexOf("id=") + 3;
                        rl = url.indexOf("rtnURL") - 1;
                    }
                    // If rl is not past mdata (for example rtnURL is absent, giving rl = -2),
                    // nothing opens, yet the method still returns true, so the WebView stays on
                    // the page.
                    if (rl > mdata && rl<url.length()) {
                        value1 = url.substring(mdata, rl);
                        Intent intent = new Intent(getActivity(),
                                BeauInfoActivity.class);
                        intent.putExtra("web", value1);
                        startActivity(intent);


                    }
                }
                else if(url.contains("eventcondition=postunsolve")||url.contains("taskcondition=postunsolve")){

                    // "id" plus three characters skips "id=", so "...?id=5&objid=9" gives "5"; the
                    // first "id" in the URL is assumed to be that parameter.
                    String relId=url.substring(url.indexOf("id")+3, url.indexOf("&objid"));
                    // Both checks run, so a URL carrying both conditions starts both screens; 1
                    // marks an event and 2 a task.
                    if (url.contains("eventcondition=postunsolve")){
                        SjAndRwDetailActivity.StartSjAndRw(getActivity(),1, relId);
                    }
                    if (url.contains("taskcondition=postunsolve")){
                        SjAndRwDetailActivity.StartSjAndRw(getActivity(),2, relId);
                    }
                }else if(url.contains("m=userDetail")){
                    // Shared static state in SaveTemporaryData is reset before Myinformation
                    // opens.
                    SaveTemporaryData.mSmart="";
                    SaveTemporaryData.detailDyamic="";
                    SaveTemporaryData.GeneralOne=true;
                    // Same slicing as above, ending at "&rtnURL".
                    String relId=url.substring(url.indexOf("id")+3, url.indexOf("&rtnURL"));
                    Intent intent=new Intent(getActivity(),Myinformation.class);
                    intent.putExtra("userId", relId);
                    startActivity(intent);
                }else if(url.contains("m=downloadFile")){
                   // Adding 7 skips "fileid=", so the file id is everything from there to the end
                   // of the URL.
                   String fileId= url.substring(url.indexOf("fileid")+7, url.length());
                   Intent intent=new Intent(getActivity(),ImageActivity.class);
                   intent.putExtra("value", fileId);
                    startActivity(intent);
                }else if(url.contains("zentarioImgType=url")){
                    // Adding 16 skips "referenceImgUrl="; the value runs to the last "&id=" and is
                    // then URL-decoded.
                    int stringIntent=url.lastIndexOf("referenceImgUrl=");
                    String referenceImgUrl=url.substring(stringIntent+16, url.lastIndexOf("&id="));
                    String UrlData = null; // 转换后的字
                    try {
                        UrlData = URLDecoder.decode(referenceImgUrl, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        // Returning false lets the WebView load the URL itself.
                        return false;
                    }
                    Intent intent=new Intent(getActivity(),ImageActivity.class);
                    intent.putExtra("web.url", UrlData);
                    startActivity(intent);
                }else if (url.contains("file.action?m=download&id=") || url.contains("querysome.action?m=downloadFile&fileid=")) {
                    Uri uri = Uri.parse(url);
                    String fileType = uri.getQueryParameter("filetype");//文件类型
                    String fileId = uri.getQueryParameter("id");//文件id
                    String fileName = uri.getQueryParameter("fileName");//文件名称
                    // An empty or absent fileName is looked up in every "FL" field's filesList by
                    // matching id; a later match overwrites an earlier one.
                    if(TextUtils.isEmpty(fileName)){
                        for(int i=0; i<jsonElements.size();i++){
                            // ClearYinHao returns "" rather than null for a missing element, so
                            // the "FL" comparison does the actual filtering.
                            if(ClearYinHao(jsonElements.get(i).getAsJsonObject().get("fieldtype"))!=null){
                                if("FL".equals(ClearYinHao(jsonElements.get(i).getAsJsonObject().get("fieldtype"))) && jsonElements.get(i).getAsJsonObject().get("filesList")!=null
                                        && jsonElements.get(i).getAsJsonObject().get("filesList").getAsJsonArray()!=null
                                        && jsonElements.get(i).getAsJsonObject().get("filesList").getAsJsonArray().size()>0){
                                    JsonArray js=jsonElements.get(i).getAsJsonObject().get("filesList").getAsJsonArray();
                                    for(int j=0; j<js.size(); j++){
                                       if(fileId.equals(js.get(j).getAsJsonObject().get("id").getAsString())){
                                           JsonElement fn = js.get(j).getAsJsonObject().get("fileName");
                                           fileName = (fn == null || fn.isJsonNull()) ? fileName : fn.getAsString();
                                       }
                                    }
                                }
                            }
                        }
                    }
                    // The preview opens with type 2 and filepermission true, plus the id, type and
                    // name taken from the link.
                    Intent intent = new Intent(getActivity(),FliePreviewActivity.class);
                    intent.putExtra("ID", fileId);
                    intent.putExtra("fileType", fileType);
                    intent.putExtra("filepermission", true);
                    intent.putExtra("name",fileName);
                    intent.putExtra("type", 2);
                    startActivity(intent);
                    return true;
                } else {
                    // Any other URL is loaded in this same WebView.
                    webview.loadUrl(url);
                }

                // Every branch except the decode failure reports the URL as handled.
                return true;
            }

            @Override
            public void onReceivedSslError(WebView view,
                                           final SslErrorHandler handler, SslError error) {
                // Both buttons and dismissing the dialog call handler.cancel(), so a page with an
                // invalid certificate is never loaded.
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(R.string.notification_error_ssl_cert_invalid);
                builder.setPositiveButton("continue",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                handler.cancel();
                            }
                        });
                builder.setNegativeButton("cancel",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                handler.cancel();
                            }
                        });
                // The cancel listener covers the dialog being dismissed without a button, so the
                // handler is answered in that case too.
                final AlertDialog dialog = builder.create();
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialogInterface) {
                        handler.cancel();
                    }
                });
                dialog.show();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                // Sets the global AppContext.isError flag; nothing in this fragment clears it.
                AppContext.isError = true;
            }

        });

    }

    /**
     * 去除字符串中的特殊字符
     */
    public String ClearYinHao(JsonElement jasonElement) {

        // Null input returns "".
        String jasonStr = "";
        if (jasonElement != null) {

            String jsonString = jasonElement.toString();
            // toString gives JSON text, so the first and last characters are cut, e.g. "\"FL\""
            // becomes "FL"; for a number such as 12 this also cuts digits, giving "".
            jasonStr = jsonString.substring(1, jsonString.length() - 1);
            // Escaped "\n" sequences become real newlines and escaped "\r" sequences are dropped;
            // other escapes stay as written.
            jasonStr = jasonStr.replace("\\n", "\n");
            jasonStr = jasonStr.replace("\\r", "");
        }
        return jasonStr;
    }


    @Override
    public View getScrollableView() {
      // The header scroll helper treats the WebView as the scrollable content; it is null until
      // setView runs.
      return webview;
    }
}
