/*
 * Screen for forwarding an existing post to a group or to the user's followers, with an optional
 * comment. init reads the post id and optional group from the intent, shows the target and the
 * current user, then asks the presenter for the post. The answer arrives as an event in
 * onEventMainThread, which fills a one-post list through DynamicAdapter. The mention image opens a
 * contact picker whose result is appended to the text box as @[name] tags. The right title button
 * sends a shareMicroPost request built by createJson, and taps inside the previewed post lead to
 * profile, task, web or file screens.
 */
package com.zentario.mobile.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.EventList;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.model.DynamicModel;
import com.zentario.cloudframe.net.async.ZentarioXutilCallBack;
import com.zentario.cloudframe.net.async.HttpXutil;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.DynamicAdapter;
import com.zentario.mobile.bean.Isshuaxin;
import com.zentario.mobile.entity.MyChatter;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.presenter.DynamicControl;
import com.zentario.mobile.util.ImageLoaderUtils_circle;
import com.zentario.mobile.util.LoadingUtils;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.view.file.FileDetailActivity;
import com.zentario.mobile.view.web.BaoBiaoWebActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * 转发动态
 */


public class ShareDynamicActivity extends BaseActivity
        implements ZentaRioTitleBar.OnTitleBarClickListener, IEventLife, DynamicAdapter.OnItemListener {

    /**
     * These views are filled in by the ViewBinder; mDetail is the list that previews the post
     * being forwarded.
     */
    @Bind(R.id.headerbar)
    ZentaRioTitleBar headerbar;

    @Bind(R.id.listview)
    ListView mDetail;

    @Bind(R.id.textQuanxian)
    TextView textQuanxian;

    @Bind(R.id.userName)
    TextView userName;

    @Bind(R.id.userHeaderss)
    ImageView userHeader;

    @Bind(R.id.shareedit)
    EditText shareedit;

    @Bind(R.id.aiteimg)
    ImageView aiteimg;

    @Bind(R.id.shareloction)
    TextView shareloction;

    /**
     * Request code for the mention picker; onActivityResult acts only on results carrying this
     * code.
     */
    private static final int ADDMICROPOST_ACTIVITY_AT = 10010;


    private DynamicAdapter dynamicAdapter;

    private DynamicModel dynamicModel;

    /**
     * Requests go out through the presenter, and getDynamic's result comes back as a
     * DynamicSingleEvent rather than as a return value.
     */
    private DynamicControl dynamicPresenter = new DynamicControl();

    /**
     * Read from the "chatId" extra and sent as feedId in createJson.
     */
    String dynamicId;

    String groupName;

    /**
     * Null means no group was given; createJson then shares to followers with an empty targetId.
     */
    String groupId;


    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Subscribes before refreshData issues the detail request at the end of init, so the
        // activity is already listening when the DynamicSingleEvent is posted.
        register();

        initView();
        dynamicId = getIntent().getStringExtra("chatId");
        groupName = getIntent().getStringExtra("groupname");
        groupId= getIntent().getStringExtra("groupid");
        textQuanxian.setTextColor(getResources().getColor(R.color.color_A4B3D3));
        // Without a group name the label falls back to the followers string, which matches
        // createJson's follower branch when groupId is also absent.
        if (groupName != null) {
            textQuanxian.setText(groupName);
        } else {
            textQuanxian.setText(getResources().getString(R.string.zhuisuizhe));

        }
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmLeftText(getResources().getString(R.string.quxiaonew));
        headerbar.setRightText(getResources().getString(R.string.gongxiang));
        headerbar.setTitle(getString(R.string.sharepost));
        refreshData(dynamicId);
        addlistener();
    }

    public void initView() {
        // Only the exact language code "en" hides the location view; every other value, null
        // included, shows it.
        if ("en".equals(RunTimeManager.getInstance().getlanguage())) {
            shareloction.setVisibility(View.GONE);
        } else {
            shareloction.setVisibility(View.VISIBLE);
        }
    }

    private void addlistener() {
        aiteimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShareDynamicActivity.this, AtContaxtActivity.class);
                startActivityForResult(intent, ADDMICROPOST_ACTIVITY_AT);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ADDMICROPOST_ACTIVITY_AT) {

            // A null intent means the picker returned nothing, and the text box is left untouched.
            if (data == null) {
                return;
            } else {
                // Drops the last character of the trimmed text before appending tags. For example
                // "hi @" becomes "hi ", and trimming also removes any trailing spaces first.
                String strAt = shareedit.getText().toString().trim();
                if (strAt != null && !"".equals(strAt)) {
                    String newString = strAt.substring(0, strAt.length() - 1);
                    shareedit.setText(newString);
                }

                // The "name" extra is a comma-separated list. Empty entries are skipped, so
                // "Ann,,Bo" appends " @[Ann] " and then " @[Bo] ".
                String[] itemAt = data.getStringExtra("name").split(",");
                for (int i = 0; i < itemAt.length; i++) {
                    if (!itemAt[i].equals("")) {
                        shareedit.append( " @[" + itemAt[i] + "] ");
                    }
                }
            }
        }
    }

    /**
     * Shows the logged-in user's name and round avatar as the sharer, then starts the post request
     * whose reply reaches onEventMainThread.
     */
    private void refreshData(String dyamicId) {
        userName.setTextColor(getResources().getColor(R.color.color_407CFF));
        userName.setText(RunTimeManager.getInstance().getUserName());
        String url = UrlTools.getTopImage(UserManager.getManager().getUser().userId);
        ImageLoader.getInstance().displayImage(url, userHeader, ImageLoaderUtils_circle.MyDisplayImageOptions());
        dynamicPresenter.getDynamic(dyamicId);
    }

    /*动态详情返回*/
    public void onEventMainThread(EventList.DynamicSingleEvent event) {
        // A failed request is dropped silently and the list stays empty.
        if (event.isError()) {
            return;
        }
        fillDynamic(event.getData().data);
    }


    private void fillDynamic(List<DynamicModel> data) {
        // Null or empty data shows a custom three-second toast and leaves any earlier list
        // contents as they were.
        if (data == null || data.size() == 0) {
            View contentView = LayoutInflater.from(this).inflate(R.layout.toast_white_crying_face, null);
            TextView titles = (TextView) contentView.findViewById(R.id.white_crying_face_titles);
            titles.setText(getString(R.string.no_yuntie_data));
            new ToastUtil(this, contentView, Toast.LENGTH_SHORT).Indefinite(this, "", 3000).show();
            return;
        }
        // The first post supplies the target id, name and type given to the adapter. The adapter
        // is built only once, so later events just swap its data and keep the first post's
        // arguments.
        dynamicModel = data.get(0);
        if (dynamicAdapter == null) {
            dynamicAdapter = new DynamicAdapter(mContext, dynamicModel.targetId, dynamicModel.targetIdname, "true", dynamicModel.targetType, "share");
            dynamicAdapter.setOnItemtListener(this);
            mDetail.setAdapter(dynamicAdapter);
        }
        dynamicAdapter.changeData(data);

    }


    /**
     * Sums the measured height of every item and sets that total as the list's height, so the
     * whole list can be laid out without its own scrolling. measure(0, 0) measures with an
     * unspecified size. Items of 100, 120 and 80 px give a height of 300 px. The adapter must be a
     * BaseAdapter, and a null list or adapter returns without change.
     */
    public static void setListViewHeightBasedOnChildren(Context context, ListView listView) {
        if (listView == null) {
            return;
        }
        BaseAdapter mAdapter = (BaseAdapter) listView.getAdapter();
        if (mAdapter == null) {
            return;
        }
        mAdapter.notifyDataSetChanged();
        int totalHeight = 0;
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View listItem = mAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        listView.setLayoutParams(params);
        listView.requestLayout();
        LogUtils.d("app", "高度：" + listView + "::" + params.height);
    }


    @Override
    public void onClickLeft(View view) {
        finish();
    }

    @Override
    public void onClickRight(View view) {
        // Turns off the share button while the request runs so it cannot be sent twice; the
        // failure path turns it back on, and success closes the screen.
        headerbar.setRightUnClick(false);
        RequestParams mParams = new RequestParams(UrlManager.getInterfaceUrl());
        mParams.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        mParams.addBodyParameter("serviceName", "shareMicroPost");
        // createJson returns "" if building the JSON throws, and that empty string is still sent
        // as data.
        mParams.addBodyParameter("data", createJson());

        HttpXutil.postHttp(mParams, new ZentarioXutilCallBack<String>(
                String.class) {

            @Override
            public void handleSuccess(String result, String msg) {
                // Posts a refresh flag on the default EventBus so screens listening for Isshuaxin
                // can reload before this one closes.
                Isshuaxin info = new Isshuaxin();
                info.isshua = true;
                EventBus.getDefault().post(info);
                finish();


            }

            @Override
            public void handleFailure(String error) {
                headerbar.setRightUnClick(true);

            }

        });

    }

    /**
     * Builds the request payload. With groupId "g1" it yields feedId, the untrimmed text as body,
     * targetType "group", targetId "g1" and isMobile "true"; with no group it yields targetType
     * "follower" and an empty targetId.
     */
    public String createJson(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("feedId", dynamicId);
            jsonObject.put("body", shareedit.getText().toString());
            //targetType  group ---- 圈子    follower--- 追随者
            if (groupId!= null){
                jsonObject.put("targetType", "group");
                jsonObject.put("targetId", groupId);
            }else {
                jsonObject.put("targetType", "follower");
                jsonObject.put("targetId", "");
            }
            jsonObject.put("isMobile", "true");
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with register() in init so the presenter's events stop reaching a destroyed
        // activity.
        unRegister();
    }

    @Override
    public void register() {
        EventEngine.register(this);
    }

    @Override
    public void unRegister() {
        EventEngine.uregister(this);
    }

    @Override
    public void onClickLink(DynamicModel model) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        // The post's linkValue is handed to the system as a URI for any app that can view it.
        intent.setData(Uri.parse(model.linkValue));
        startActivity(intent);
    }

    @Override
    public void onClickUser(DynamicModel model, boolean isTop) {
        enterUserInfo(model);

    }

    private void enterUserInfo(DynamicModel model) {
        Intent intent = new Intent(mContext, Myinformation.class);
        // Clears the static mSmart flag so the profile opens as a plain user view; onClickRelation
        // sets it to "member" for group targets.
        SaveTemporaryData.mSmart = "";
        intent.putExtra("userId", model.authorId);
        intent.putExtra("name", model.authorIdname);
        startActivity(intent);
    }

    @Override
    public void onClickEventOrTask(DynamicModel model) {
        // The id prefix picks the screen: "bfa" opens the detail screen in mode 2, "bef" in mode
        // 1, and any other id opens the web detail view built from getObjectUrl.
        if (model.taskIdOrEventId.startsWith("bfa")) {
            SjAndRwDetailActivity.StartSjAndRw(mContext, 2, model.taskIdOrEventId);
        } else if (model.taskIdOrEventId.startsWith("bef")) {
            SjAndRwDetailActivity.StartSjAndRw(mContext, 1, model.taskIdOrEventId);
        } else {
            Intent intent = new Intent(mContext, BeauInfoActivity.class);
            intent.putExtra("web", model.taskIdOrEventId);
            intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(model.taskIdOrEventId));
            startActivity(intent);
        }
    }

    /**
     * Delete, like, comment, collect and body taps do nothing on this screen.
     */
    @Override
    public void onClickDelete(DynamicModel model, int position) {

    }

    @Override
    public void onClickLike(DynamicModel model, View view) {

    }

    @Override
    public void onClickComment(DynamicModel model) {

    }

    @Override
    public void onClickDownload(DynamicModel model, int position) {
        // Maps the post onto a MyChatter through Gson so LoadingUtils can fetch its file, with the
        // list position passed along.
        MyChatter myChatter = GsonUtil.covertBean(model, MyChatter.class);
        new LoadingUtils(mContext, myChatter, position).loadingFile();
    }

    @Override
    public void onClickCollect(DynamicModel model) {

    }

    @Override
    public void onClickRelation(DynamicModel model) {
        // The return URL is stored on AppContext before branching, so it is set for every relation
        // target.
        AppContext.urlString = UrlManager.getManager().addReturnUrl(UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(model.targetId));
        // The first three characters are compared only when the id has at least four. "2010ab"
        // gives "201" and opens the report page, while "201" alone gives "" and falls through to
        // the other branches.
        String pre = model.targetId.length() >= 4 ? model.targetId.substring(0, 3) : "";
        if (StringUtils.equals(pre, "201")) {

            Intent intent = new Intent(mContext, BaoBiaoWebActivity.class);
            intent.putExtra("url", UrlManager.getRootUrl() + "/weixinlistRunReport.action?reportId=" + model.targetId + "&&returnId=0&&purview=1&&folderId=");
            mContext.startActivity(intent);

        } else {
            // Group targets open the profile screen with member-mode values left in the static
            // SaveTemporaryData fields for that screen.
            if (StringUtils.equals("group", model.targetType)) {

                Intent intent = new Intent(mContext, Myinformation.class);
                intent.putExtra("userId", model.targetId);
                intent.putExtra("name", model.targetIdname);
                SaveTemporaryData.mSmart = "member";
                SaveTemporaryData.detailDyamic = "detailDyamic";
                SaveTemporaryData.General = true;
                SaveTemporaryData.ID = model.targetId;
                SaveTemporaryData.beizhu = model.targetIdname;
                mContext.startActivity(intent);
            } else {
                Intent intent = new Intent(mContext, BeauInfoActivity.class);
                intent.putExtra("web", model.targetId);
                // Ids starting with "bef" or "bfa" use getObjectUrl_z; all others use
                // getObjectUrl.
                if (model.targetId.startsWith("bef") || model.targetId.startsWith("bfa")) {
                    intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl_z(model.targetId));

                } else {
                    intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(model.targetId));

                }
                mContext.startActivity(intent);
            }
        }

    }

    @Override
    public void onClickVote(DynamicModel model, String commentId) {
        // Shows the waiting indicator, then asks the presenter to send the vote for this post id
        // and comment id.
        showWainting();
        dynamicPresenter.sendVote(model.id, commentId);
    }

    @Override
    public void onClickFlie(DynamicModel model) {
        // Only the first attached file is opened, and a post with no files ignores the tap.
        if (model.feedFile != null && model.feedFile.size() > 0) {
            Intent intent = new Intent(this, FileDetailActivity.class);
            intent.putExtra("fileLoadId", model.feedFile.get(0).fileid);
            intent.putExtra("fileId", model.fileInfoId);
            intent.putExtra("fileType", model.feedFile.get(0).contentType);
            startActivity(intent);
        }
    }

    @Override
    public void onClickBody(DynamicModel model) {

    }

    @Override
    public int getLayoutId() {
        // The layout must contain every id bound by the ViewBinder, or binding fails.
        return R.layout.activity_share_dynamic;
    }

}
