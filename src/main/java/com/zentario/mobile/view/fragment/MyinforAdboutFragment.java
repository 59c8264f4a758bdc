/*
 * Shows the about tab of a user or record detail screen: follower, following and group counts,
 * plus a list of related items that open other screens when tapped. onCreateView binds the views,
 * attaches click handlers and starts asynchronous requests for the counts, the detail header and,
 * when CApplication.is98 is set, the related items. Responses and EventEngine events fill shared
 * fields (mBeauInfo1, mBeauInfo2, relationList, mPersionName, title, Permission), which the list
 * click handler reads later to build intents. Counts are cached through SpUtil under keys built
 * from id, and the cache is read back when a request fails. The iscunhuo flag is set in
 * onCreateView and cleared in onDestroyView so late callbacks stop touching views.
 */
package com.zentario.mobile.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentario.cloudframe.CApplication;
import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.cloudframe.bus.IEventLife;
import com.zentario.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.zentario.cloudframe.util.GsonUtil;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.adapter.MyinforRelatedAdapter;
import com.zentario.mobile.bean.CnumberBean;
import com.zentario.mobile.entity.UserBasicInfoForUpdate;
import com.zentario.mobile.entity.beau.BeauInfoEntity;
import com.zentario.mobile.entity.beau.IsFollowmem;
import com.zentario.mobile.event.BeauEventList;
import com.zentario.mobile.http.CCData;
import com.zentario.mobile.http.JsonObject;
import com.zentario.mobile.http.JsonUtil;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.SpUtil;
import com.zentario.mobile.view.activity.AttentionActivity;
import com.zentario.mobile.view.activity.BeauLitterListActivity;
import com.zentario.mobile.view.activity.CreateMultipleListActivity;
import com.zentario.mobile.view.activity.DetailMemberActivity;
import com.zentario.mobile.view.activity.EmailListActivity;
import com.zentario.mobile.view.activity.MemberActivity;
import com.zentario.mobile.view.activity.NewContact;
import com.zentario.mobile.view.activity.TaskManagementHistoryActivty;
import com.zentario.mobile.view.activity.beautMore.BusinChangeActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// ==========
// 关于
// ==========

public class MyinforAdboutFragment extends Fragment implements HeaderScrollHelper.ScrollableContainer, IEventLife {

    private LinearLayout layoutMember;
    /**
     * Scroll container handed to HeaderScrollHelper through getScrollableView and reset to the top
     * on each view creation.
     */
    ScrollView layoutLinear;
    private LinearLayout guanzhu;
    private LinearLayout beiguanzhu;
    private LinearLayout qunzu;

    /**
     * Count labels: group count, people this user follows (mefollow) and followers (followme).
     */
    private TextView tvNumGroup;
    private TextView tvNumAttention;
    private TextView tvNumFans;

    private Context mContext;

    //视图是否存活
    private boolean iscunhuo = true;
    /**
     * Key into mEntityTypes used by refreshInfoData; it keeps "other" unless the first three
     * characters of id match a numeric key.
     */
    private String requestKey = "other";
    /**
     * Header data from the getDetailHeader response or from a BeauInfoEvent; supplies Permission,
     * the person name and id, title and mEntityNameID.
     */
    private BeauInfoEntity mBeauInfo1;
    private UserBasicInfoForUpdate mUserBasicInfo;
    /**
     * User id used for group requests; the group row handler and getMemberNumbew replace a null or
     * empty value with the current user's id and keep it.
     */
    private String mStrId;
    /**
     * When true, the count methods write "0" into their labels and send no request.
     */
    private boolean isUserNull;
    /**
     * Record id: its first three characters choose the entity type, it is sent as recordId, it
     * filters BeauInfoEventnew events and it prefixes the SpUtil cache keys.
     */
    private String id;

    /**
     * Related-items data from the getDetailRelatedItems response or a BeauInfoEventnew; its
     * relationCreateUrl menus are filtered per row in the generic click branch.
     */
    private BeauInfoEntity mBeauInfo2;
    /**
     * Rows shown by aboutadapter; the item click handler indexes into this list, so it must be set
     * before rows can be tapped.
     */
    private List<BeauInfoEntity.ObjRelation> relationList;

    private ListView lvRelated;

    private String title;
    private MyinforRelatedAdapter aboutadapter;

    /**
     * When true, the list has a header row, so the click handler subtracts one from the tapped
     * position before indexing relationList.
     */
    public boolean isaddhead = false;//判断当前是否增加头布局
    private String mEntityNameID;
    /**
     * Maps a three-character id prefix, or "other", to the field names requested in the header
     * call.
     */
    private Map<String, String[]> mEntityTypes;

    // 权限
    private String Permission;
    /**
     * Name and id read from the first recordInformationList entry of the header data; passed as
     * extras to several related-list screens.
     */
    private String mPersionName;
    private String mPersionNameIds;
    /**
     * Activity captured in onCreateView and used as the SpUtil context in the follow-count
     * callbacks.
     */
    public Context cacheContext;

    /**
     * Leaves mUserBasicInfo, mStrId and id null and isUserNull false; only the four-argument
     * constructor sets them.
     */
    public MyinforAdboutFragment() {
    }

    /**
     * Stores the references as given; onCreateView later reads them to build requests and cache
     * keys.
     */
    public MyinforAdboutFragment(UserBasicInfoForUpdate mUserBasicInfo, String mStrId, String id, boolean isUserNull) {
        this.mUserBasicInfo = mUserBasicInfo;
        this.mStrId = mStrId;
        this.id = id;
        this.isUserNull = isUserNull;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.my_infmation_about, container, false);
        mContext = getActivity();
        // Re-arms the liveness flag, because onDestroyView cleared it if this fragment's view is
        // being recreated.
        iscunhuo = true;
        register();
        layoutLinear = mRootView.findViewById(R.id.layoutLinear);
        qunzu = mRootView.findViewById(R.id.qunzu);
        layoutMember = mRootView.findViewById(R.id.layoutMember);

        guanzhu = mRootView.findViewById(R.id.guanzhu);
        beiguanzhu = mRootView.findViewById(R.id.beiguanzhu);

        tvNumGroup = mRootView.findViewById(R.id.tvNumGroup);
        tvNumAttention = mRootView.findViewById(R.id.tvNumAttention);
        tvNumFans = mRootView.findViewById(R.id.tvNumFans);

        lvRelated = (ListView) mRootView.findViewById(R.id.lvRelated);

        cacheContext = getActivity();
        layoutLinear.smoothScrollTo(0, 0);
        addlistener();//添加监听
        // Two independent requests: "followme" fills the fans label and "mefollow" fills the
        // attention label.
        initguanzhuData("followme");
        initguanzhuData("mefollow");


        getMemberNumbew(getActivity());
        // The adapter starts empty; rows are added only when related-item data arrives from the
        // request below or from a BeauInfoEventnew.
        aboutadapter = new MyinforRelatedAdapter(getActivity());
        lvRelated.setAdapter(aboutadapter);

        lvRelated.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: with a header, tapping row 1 maps to relationList index 0, while
                // tapping the header gives -1 and returns early.
                if (isaddhead) {
                    position = position - 1;
                }
                if (position < 0) {
                    return;
                }
                BeauInfoEntity.ObjRelation menu = relationList.get(position);
                // Rows are dispatched on their prefix: "025", "bde", "abe", "opt" and "ocr" each
                // open a dedicated activity, and any other prefix falls through to
                // CreateMultipleListActivity. Every branch sets isRelated to true.
                if (StringUtils.equals("025", menu.prefix)) {
                    Intent intent = new Intent(mContext, EmailListActivity.class);
                    intent.putExtra("recordId", MyinforAdboutFragment.this.id);
                    intent.putExtra("recordname", mPersionName);
                    intent.putExtra("size", menu.relationSize);
                    intent.putExtra("isRelated", true);
                    startActivity(intent);
                } else if (StringUtils.equals("bde", menu.prefix)) {
                    Intent intent = new Intent(mContext, BeauLitterListActivity.class);
                    intent.putExtra("name", menu.relationName);
                    intent.putExtra("layoutId", menu.layoutId);
                    intent.putExtra("recordId", MyinforAdboutFragment.this.id);
                    intent.putExtra("relatedlistId", menu.relatedlistId);
                    intent.putExtra("isRelated", true);
                    MyinforAdboutFragment.this.startActivity(intent);
                } else if (StringUtils.equals("abe", menu.prefix)) {
                    Intent intent = new Intent(mContext, TaskManagementHistoryActivty.class);
                    intent.putExtra("relatedId", MyinforAdboutFragment.this.id);
                    intent.putExtra("relatedlistId", menu.relatedlistId);
                    intent.putExtra("title", menu.relationName);
                    intent.putExtra("isRelated", true);
                    startActivity(intent);
                } else if (StringUtils.equals("opt", menu.prefix)) {
                    Intent intent = new Intent(mContext, BusinChangeActivity.class);
                    intent.putExtra("mPersionName", mPersionName);
                    intent.putExtra("layoutId", menu.layoutId);
                    intent.putExtra("recordId", MyinforAdboutFragment.this.id);
                    intent.putExtra("relatedlistId", menu.relatedlistId);
                    intent.putExtra("prefix", menu.prefix);
                    intent.putExtra("permission", Permission);
                    intent.putExtra("isRelated", true);
                    startActivity(intent);
                } else if (StringUtils.equals("ocr", menu.prefix)) {
                    Intent intent = new Intent(mContext, NewContact.class);
                    intent.putExtra("layoutId", menu.layoutId);
                    intent.putExtra("recordId", MyinforAdboutFragment.this.id);
                    intent.putExtra("relatedlistId", menu.relatedlistId);
                    intent.putExtra("permission", Permission);
                    intent.putExtra("isRelated", true);
                    MyinforAdboutFragment.this.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, CreateMultipleListActivity.class);
                    intent.putExtra("name", menu.relationName);
                    intent.putExtra("beau.name", title);
                    intent.putExtra("beau.nameid", mEntityNameID);
                    intent.putExtra("layoutId", menu.layoutId);
                    intent.putExtra("recordId", MyinforAdboutFragment.this.id);
                    intent.putExtra("relatedlistId", menu.relatedlistId);
                    intent.putExtra("prefix", menu.prefix);
                    intent.putExtra("beau.ismefollow", "");
                    intent.putExtra("beau.num", menu.relationSize);
                    // Receives the position after the header shift, not the raw list position.
                    intent.putExtra("imagenum", position);
                    intent.putExtra("tabStyle", menu.tabStyle);
                    intent.putExtra("caename", mPersionName);
                    intent.putExtra("caeid", mPersionNameIds);
                    intent.putExtra("relationfieldid", menu.relationFieldId);//表缤里关联字段序号
                    // 添加按钮中的按钮列表
                    List<BeauInfoEntity.ObjMenu> objMenus_new = new ArrayList<>();
                    if (mBeauInfo2 != null) {
                        for (int j = 0; j < mBeauInfo2.relationCreateUrl.size(); j++) {
                            BeauInfoEntity.ObjMenu objMenu = mBeauInfo2.relationCreateUrl.get(j);
                            if (menu.relatedlistId.equals(objMenu.relatedlistId)) {
                                objMenus_new.add(objMenu);
                            }
                        }
                    }
                    // The cast selects the Serializable putExtra overload; ArrayList is
                    // Serializable, so the list travels inside the intent.
                    intent.putExtra("objMenulist", (Serializable) objMenus_new);
                    intent.putExtra("isRelated", true);
                    startActivity(intent);
                }
            }
        });

        // 实体关联
        initEntityMap();

        // Only in this mode are related items requested here; otherwise rows arrive only through
        // BeauInfoEventnew.
        if (CApplication.is98) {
            // 获取相关信息数据
            String binding = RunTimeManager.getInstance().getServerBinding();
            HashMap<String, Object> mParamsMap = new HashMap<>();
            mParamsMap.put("recordId", id);
            mParamsMap.put("serviceName", "getDetailRelatedItems");
            mParamsMap.put("binding", binding);
            CCData.INSTANCE.getCCWSService().getFilter(mParamsMap).enqueue(new Callback<JsonObject<Object>>() {
                @Override
                public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                    JsonObject<Object> result = response.body();
                    if (result != null && result.isSuccess()) {
                        // Converts the payload's data part into the entity and keeps it for the
                        // click handler's create-menu filter; a null relationList leaves the
                        // adapter unchanged.
                        mBeauInfo2 = (BeauInfoEntity) JsonUtil.fromJson(result.getData(), BeauInfoEntity.class);
                        relationList = mBeauInfo2.relationList;
                        if (relationList != null) {
                            aboutadapter.addData(relationList);
                        }
                    }
                }

                @Override
                public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                }
            });
        }

        // Runs after initEntityMap because refreshInfoData needs mEntityTypes.
        refreshInfoData();
        return mRootView;
    }

    /**
     * 请求详情头部信息
     */
    private void refreshInfoData() {
        // The guard makes sure substring(0, 3) below cannot throw; a null or short id skips the
        // header request entirely.
        if (id == null || id.length() < 3) {
            return;
        }
        //按id前三位匹配实体类型，匹配不到时使用other
        for (Map.Entry<String, String[]> entity : mEntityTypes.entrySet()) {
            // The comparison ignores case, and the "other" key can never match a three-character
            // prefix. Example: id "003AbC" matches key "003" and selects the contact field list.
            if (StringUtils.equalsIgnoreCase(id.substring(0, 3), entity.getKey())) {
                requestKey = entity.getKey();
            }
        }
        String[] mTitleArry = mEntityTypes.get(requestKey);

        // Joins the trimmed field names with commas, and the trailing comma is cut off when the
        // value is put into the map. Example: ["name ", "phone"] becomes "name,phone,", which is
        // sent as "name,phone". The resource array needs at least one entry for that cut.
        StringBuilder data = new StringBuilder();
        for (int i = 0; i < mTitleArry.length; i++) {
            data.append(mTitleArry[i].trim());
            data.append(",");
        }
        String binding = RunTimeManager.getInstance().getServerBinding();
        HashMap<String, Object> mParamsMap = new HashMap<>();
        mParamsMap.put("data", data.toString().substring(0, data.length() - 1));
        mParamsMap.put("recordId", id);
        mParamsMap.put("serviceName", "getDetailHeader");
        mParamsMap.put("binding", binding);
        CCData.INSTANCE.getCCWSService().getFilter(mParamsMap).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> result = response.body();
                if (result != null && result.isSuccess()) {
                    // Success fills the same fields as the BeauInfoEvent handler.
                    // recordInformationList and tabLabel must each have at least one element,
                    // since index 0 is read directly.
                    mBeauInfo1 = (BeauInfoEntity) JsonUtil.fromJson(result.getData(), BeauInfoEntity.class);
                    Permission = mBeauInfo1.modify;
                    com.google.gson.JsonObject object = mBeauInfo1.recordInformationList.get(0);
                    mPersionName = GsonUtil.getStringByJson("name", object);
                    mPersionNameIds = GsonUtil.getStringByJson("id", object);
                    List<BeauInfoEntity.TabLabel> lst = mBeauInfo1.tabLabel;
                    title = lst.get(0).tabName;
                    // The object API name is lower-cased before it is passed as beau.nameid in the
                    // generic click branch.
                    mEntityNameID = lst.get(0).objectapiname.toLowerCase();
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
            }
        });
    }

    /**
     * Fills header fields from an event bus result, in the same way as the getDetailHeader
     * response. Unlike the BeauInfoEventnew handler, it does not compare the event with this
     * fragment's id.
     */
    public void onEventMainThread(BeauEventList.BeauInfoEvent event) {
        if (event.isError()) {
            return;
        }
        mBeauInfo1 = event.getData();
        Permission = mBeauInfo1.modify;
        com.google.gson.JsonObject object = mBeauInfo1.recordInformationList.get(0);
        mPersionName = GsonUtil.getStringByJson("name", object);
        mPersionNameIds = GsonUtil.getStringByJson("id", object);
        List<BeauInfoEntity.TabLabel> lst = mBeauInfo1.tabLabel;
        title = lst.get(0).tabName;
        mEntityNameID = lst.get(0).objectapiname.toLowerCase();
    }

    /**
     * 实体定义
     */
    private void initEntityMap() {
        // Numeric keys are matched against the first three characters of id; "other" is the
        // fallback selected through requestKey's default.
        mEntityTypes = new HashMap<>();
        String[] mArrayContact = mContext.getResources().getStringArray(R.array.entity_type_contact);
        String[] mArrayOpp = mContext.getResources().getStringArray(R.array.entity_type_opportunity);
        String[] mArrayLead = mContext.getResources().getStringArray(R.array.entity_type_lead);
        String[] mArrayAccount = mContext.getResources().getStringArray(R.array.entity_type_account);
        String[] mArrayShichang = mContext.getResources().getStringArray(R.array.entity_type_shichang);
        String[] mArrayHetong = mContext.getResources().getStringArray(R.array.entity_type_hetong);
        String[] mArrayYuyue = mContext.getResources().getStringArray(R.array.entity_type_yuyue);
        String[] mArrayOther = mContext.getResources().getStringArray(R.array.entity_type_other);
        mEntityTypes.put("003", mArrayContact);
        mEntityTypes.put("002", mArrayOpp);
        mEntityTypes.put("004", mArrayLead);
        mEntityTypes.put("001", mArrayAccount);
        mEntityTypes.put("other", mArrayOther);

        mEntityTypes.put("006", mArrayShichang);

        mEntityTypes.put("007", mArrayHetong);

        mEntityTypes.put("023", mArrayYuyue);

    }

    /**
     * Takes related-item data from the event bus. Events whose biaoshiid differs from this
     * fragment's id are ignored, so several open detail screens do not overwrite each other; id
     * must be non-null here.
     */
    public void onEventMainThread(BeauEventList.BeauInfoEventnew eventnew) {

        if (!id.equals(eventnew.biaoshiid)) {//表示请求的不是改数据
            return;
        }

        if (eventnew.isError()) {
            return;
        }
        mBeauInfo2 = eventnew.getData();
        //更新请求数据

        relationList = mBeauInfo2.relationList;
        if (relationList != null) {
            aboutadapter.addData(relationList);
        }

    }

    @Override
    public void onResume() {
        // The view state is refreshed before the superclass resume, so the visibility and the
        // shared markers are set on every return to this fragment.
        setView();
        super.onResume();
    }

    private void setView() {
        // Both branches apply the same visibility: the member row is hidden and the follow, fan
        // and group rows are shown. The matching branch also resets SaveTemporaryData.suoYouRen,
        // so the marker is consumed once.
        if ("suoYouRen".equals(SaveTemporaryData.suoYouRen)) {
            SaveTemporaryData.suoYouRen = "";
            layoutMember.setVisibility(View.GONE);
            beiguanzhu.setVisibility(View.VISIBLE);
            guanzhu.setVisibility(View.VISIBLE);
            qunzu.setVisibility(View.VISIBLE);
        } else {
            layoutMember.setVisibility(View.GONE);
            beiguanzhu.setVisibility(View.VISIBLE);
            guanzhu.setVisibility(View.VISIBLE);
            qunzu.setVisibility(View.VISIBLE);
        }
        // The shared mSmart marker is cleared on every resume.
        SaveTemporaryData.mSmart = "";
    }

    // 添加监听
    private void addlistener() {
        // Opens the member detail with this user's id and the group id kept in
        // SaveTemporaryData.ID.
        layoutMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent3 = new Intent(getActivity(), DetailMemberActivity.class);
                Bundle bundle3 = new Bundle();
                bundle3.putString("istongshi", "detailmember");
                bundle3.putString("isguanzhu_uid", mUserBasicInfo.userId);
                bundle3.putString("groupId", SaveTemporaryData.ID);
                intent3.putExtras(bundle3);
                startActivity(intent3);
            }
        });
        qunzu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent4 = new Intent(getActivity(), MemberActivity.class);
                Bundle bundle4 = new Bundle();
                bundle4.putString("istongshi", "chengyuan");
                // Applies the same fallback as getMemberNumbew, so the group screen gets the
                // current user when no id was supplied.
                if (mStrId == null || mStrId.length() <= 0) {
                    mStrId = RunTimeManager.getInstance().getUserId();
                }
                bundle4.putString("isguanzhu_uid", mStrId);
                intent4.putExtras(bundle4);
                startActivity(intent4);
            }
        });
        beiguanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            protected Object clone() throws CloneNotSupportedException {
                return super.clone();
            }

            @Override
            public void onClick(View v) {
                // The followers screen gets the extra isguanzhu_x flag, which the following screen
                // below does not receive.
                Intent intent1 = new Intent(getActivity(), AttentionActivity.class);
                Bundle bundle1 = new Bundle();
                bundle1.putString("istongshi", "beiguanzhu");
                bundle1.putString("isguanzhu_x", "shide");
                bundle1.putString("isguanzhu_uid", mUserBasicInfo.userId);
                intent1.putExtras(bundle1);
                startActivity(intent1);
            }
        });
        guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(getActivity(), AttentionActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("istongshi", "guanzhu");
                bundle2.putString("isguanzhu_uid", mUserBasicInfo.userId);
                intent2.putExtras(bundle2);
                startActivity(intent2);
            }

        });

    }


    /**
     * 获取关注和被关注的数量
     */
    public void initguanzhuData(String str) {
        // Sets both labels at once, so each of the two calls from onCreateView writes both zeros.
        if (isUserNull) {
            tvNumAttention.setText("0");
            tvNumFans.setText("0");
            return;
        }
        HashMap<String, Object> pramrMap = new HashMap<>();
        pramrMap.put("data", createJson(str));
        pramrMap.put("serviceName", "getFollowUsers");
        String binding = RunTimeManager.getInstance().getServerBinding();
        pramrMap.put("binding", binding);
        CCData.INSTANCE.getCCWSService().getFilter(pramrMap).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> result = response.body();
                if (result != null && result.isSuccess()) {
                    // Converts the whole response, not result.getData(); the count shown is the
                    // size of IsFollowmem's data list.
                    IsFollowmem data = (IsFollowmem) JsonUtil.fromJson(result, IsFollowmem.class);
                    //缓存该数据
                    SpUtil.putObject(cacheContext, id + "c" + str, data);

                    if (getActivity() == null || !iscunhuo || data == null || data.data == null) {
                        return;
                    }
                    if ("followme".equals(str)) {
                        tvNumFans.setText(data.data.size() + "");
                    } else {
                        tvNumAttention.setText(data.data.size() + "");

                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {
                // 请求失败时使用缓存数据
                IsFollowmem data = (IsFollowmem) SpUtil.getObject(cacheContext, id + "c" + str);
                if (getActivity() == null || !iscunhuo) {
                    return;
                }
                if (data == null || data.data == null) {
                    if (str != null && "followme".equals(str)) {
                        tvNumFans.setText("0");
                    } else {
                        tvNumAttention.setText("0");
                    }
                    return;
                }

                if (str != null && "followme".equals(str)) {
                    tvNumFans.setText(data.data.size() + "");
                } else {
                    tvNumAttention.setText(data.data.size() + "");
                }
            }
        });

    }

    /**
     * 获取群组数量
     */
    public void getMemberNumbew(final Context activity) {
        if (isUserNull) {
            tvNumGroup.setText("0");
            return;
        }
        if (mStrId == null || mStrId.length() <= 0) {
            mStrId = RunTimeManager.getInstance().getUserId();
        }
        HashMap<String, Object> pramrMap = new HashMap<>();
        pramrMap.put("userId", mStrId);
        pramrMap.put("serviceName", "getChatterGroupList");
        String binding = RunTimeManager.getInstance().getServerBinding();
        pramrMap.put("binding", binding);
        CCData.INSTANCE.getCCWSService().getFilter(pramrMap).enqueue(new Callback<JsonObject<Object>>() {
            @Override
            public void onResponse(Call<JsonObject<Object>> call, Response<JsonObject<Object>> response) {
                JsonObject<Object> result = response.body();
                if (result != null && result.isSuccess()) {
                    CnumberBean data = (CnumberBean) JsonUtil.fromJson(result, CnumberBean.class);
                    // Here the liveness check comes before caching, so a response that arrives
                    // after onDestroyView is dropped without updating the cache.
                    if (getActivity() == null || !iscunhuo) {
                        return;
                    }


                    //缓存该数据
                    SpUtil.putObject(activity, id + "a", data);

                    if (data.data != null) {
                        tvNumGroup.setText(data.data.size() + "");
                    } else {
                        tvNumGroup.setText("0");
                    }
                }
            }

            @Override
            public void onFailure(Call<JsonObject<Object>> call, Throwable t) {

                if (getActivity() == null || !iscunhuo) {
                    return;
                }

                // 请求失败时使用缓存数据
                CnumberBean data = (CnumberBean) SpUtil.getObject(activity, id + "a");
                if (data != null && data.data != null) {
                    tvNumGroup.setText(data.data.size() + "");
                } else {
                    tvNumGroup.setText("0");
                }
            }
        });


    }

    /**
     * 创建请求参数json
     */
    public String createJson(String str) {

        JSONObject obj = new JSONObject();
        try {
            obj.put("userId", mUserBasicInfo.userId);
            obj.put("followType", str);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();

    }

    @Override
    public View getScrollableView() {
        return layoutLinear;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag makes pending request callbacks return before they touch the destroyed
        // views; the event bus registration is also dropped.
        iscunhuo = false;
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

}
