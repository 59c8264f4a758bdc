/*
 * Shows the records related to one approval work item as an expandable list, one group per related
 * object type with each record's fields listed beneath it. onCreateView finds the views and reads
 * the ids from the arguments, then initData posts one request. The success callback parses the
 * reply twice: Gson fills relatedResponse, and org.json reads each field value by a name taken
 * from the field list. From this it builds aiilist (rows of field entries), grouplist (label and
 * count) and mapchild (raw beans), all indexed or keyed the same way, then attaches a fresh
 * adapter. The adapter shows at most page * 5 rows per group, and "load more" raises page for
 * every group.
 */
package com.zentario.mobile.view.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentario.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.ApproValListViewBeau;
import com.zentario.mobile.entity.RelevantDataEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.LogUtils;
import com.zentario.mobile.view.activity.FliePreviewActivity;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 相关.页面
 */

public class RelevantFragment extends Fragment implements HeaderScrollHelper.ScrollableContainer {
    private View mView;
    /**
     * Replaced with a new instance after each successful response; the load-more click calls
     * notifyDataSetChanged on whichever instance is current.
     */
    private MyexpandableListAdapter adapter;
    private ExpandableListView releventeclistview;
    /**
     * Scratch slot for the group being parsed: object label to its records, where each record is a
     * list of field entries.
     */
    Map<String, List<List<RelevantDataEntity>>> map = new HashMap<>();
    List<List<RelevantDataEntity>> childlist;
    /**
     * One map per response group, at the same index as the matching Group in grouplist; the
     * adapter looks rows up by index, then by the group's label.
     */
    List<Map<String, List<List<RelevantDataEntity>>>> aiilist = new ArrayList<>();
    List<RelevantDataEntity> list = new ArrayList<>();
    Map<String, String> mapdata = new LinkedHashMap<>();
    /**
     * Group headers in response order; getGroupCount returns this list's size.
     */
    public List<Group> grouplist = new ArrayList<>();
    //接口里面去拿
    Map<String, List<ApproValListViewBeau.DataBeanX.RelatedInfoBean.DataBean>> mapchild = new HashMap<>();
    private String relatedId ;
    private String workItemId ;
    private LinearLayout zanwu_moreyt;
    /**
     * Stays null until the first success callback; child rows and click handlers read it by group
     * and child position.
     */
    ApproValListViewBeau relatedResponse = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews must run before initData, because the callback touches both views and the
        // request sends the ids that initViews reads.
        mView = View.inflate(getActivity(), R.layout.relevant_fragment, null);
        initViews(mView);
        //初始化网络请求
        initData();
        return mView;
    }

    private void initData() {
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "queryApprovalRelatedList");
        params.addBodyParameter("workitemid", workItemId);
        params.addBodyParameter("objid", relatedId);
        params.addBodyParameter("ismobile", "1");
        // Logs the call as a query string for debugging, although the parameters travel as a POST
        // body.
        LogUtils.d("request", UrlManager.getInterfaceUrl() + "?binding=" + RunTimeManager.getInstance().getServerBinding() + "&serviceName=queryApprovalRelatedList&workitemid=" + workItemId + "&objid=" + relatedId + "&ismobile=" + "1");
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                String data = responseInfo.result;
                Gson gson = new Gson();
                relatedResponse = gson.fromJson(responseInfo.result, ApproValListViewBeau.class);
                // With no data entries the placeholder layout replaces the list.
                if(relatedResponse!=null&&relatedResponse.getData()!=null&&relatedResponse.getData().size()>0){
                    zanwu_moreyt.setVisibility(View.GONE);
                    releventeclistview.setVisibility(View.VISIBLE);
                }else {
                    zanwu_moreyt.setVisibility(View.VISIBLE);
                    releventeclistview.setVisibility(View.GONE);
                }
                // Cleared before rebuilding so its indexes match the grouplist built below.
                aiilist.clear();
                try {
                    // The bean and this raw array are walked with the same index i, so the i-th
                    // bean entry is assumed to match the i-th JSON entry.
                    JSONArray jsonArray = new JSONObject(responseInfo.result.toString()).getJSONArray("data");
                    for (int i = 0; i < relatedResponse.getData().size(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        JSONArray array = new JSONObject(jsonObject.get("relatedInfo").toString()).getJSONArray("data");
                        map = new HashMap<>();
                        childlist = new ArrayList<>();
                        for (int j = 0; j < relatedResponse.getData().get(i).getRelatedInfo().getData().size(); j++) {
                            JSONObject jsonObject1 = array.getJSONObject(j);
                            mapdata = new LinkedHashMap<>();
                            list = new ArrayList<>();
                            // Builds one entry per declared field, so every record has the same
                            // number of entries, in fieldList order.
                            for (int k = 0; k < relatedResponse.getData().get(i).getRelatedInfo().getFieldList().size(); k++) {
                                RelevantDataEntity relevantDataEntity=null;
                                // Any failure, such as opt returning null for a missing key before
                                // toString, yields an entry with an empty value and the field
                                // label, marked as not the name field.
                                try {
                                    String titel;
                                    //Y、M、MR、R 类型的字段取 字段名+ccname 的值
                                    if (!"Y".equals(relatedResponse.getData().get(i).getRelatedInfo().getFieldList().get(k).getType())
                                            && !"M".equals(relatedResponse.getData().get(i).getRelatedInfo().getFieldList().get(k).getType())
                                            && !"MR".equals(relatedResponse.getData().get(i).getRelatedInfo().getFieldList().get(k).getType())
                                            && !"R".equals(relatedResponse.getData().get(i).getRelatedInfo().getFieldList().get(k).getType())) {
                                        if ("name".equals(relatedResponse.getData().get(i).getRelatedInfo().getFieldList().get(k).getName())) {
                                            titel = jsonObject1.opt(relatedResponse.getData().get(i).getRelatedInfo().getFieldList().get(k).getName()).toString();
                                            // For example, a 20-character name keeps its first 15
                                            // characters plus "...", giving 18 characters before
                                            // any suffix.
                                            if (titel.length() > 15) {
                                                titel = titel.substring(0, 15) + "...";
                                            }
                                            // Concatenating with "" turns JSONObject.NULL into
                                            // "null", so an absent suffix and a JSON null suffix
                                            // are both skipped.
                                            if (jsonObject1.opt("suffix") != null && !"null".equals(jsonObject1.opt("suffix") + "")) {
                                                titel = titel + jsonObject1.opt("suffix");
                                            }
                                        } else {
                                            //字符串判空，数值正常接收
                                            if (jsonObject1.opt(relatedResponse.getData().get(i).getRelatedInfo().getFieldList().get(k).getName()) != null) {
                                                // A missing key gives an empty value; numbers and
                                                // other non-string values are shown through their
                                                // toString.
                                                titel = jsonObject1.opt(relatedResponse.getData().get(i).getRelatedInfo().getFieldList().get(k).getName()).toString();
                                            } else {
                                                titel = "";
                                            }
                                        }
                                    } else {
                                        // For types Y, M, MR and R the shown value comes from the
                                        // key name + "ccname"; if that key is absent, toString
                                        // throws and the catch below stores an empty value.
                                        titel = jsonObject1.opt(relatedResponse.getData().get(i).getRelatedInfo().getFieldList().get(k).getName() + "ccname").toString();
                                    }
                                    // The third argument marks the "name" field, which
                                    // getChildView uses to pick the attachment layout.
                                    relevantDataEntity = new RelevantDataEntity(titel, relatedResponse.getData().get(i).getRelatedInfo().getFieldList().get(k).getLabel(), "name".equals(relatedResponse.getData().get(i).getRelatedInfo().getFieldList().get(k).getName()));
                                } catch (Exception e) {
                                    relevantDataEntity = new RelevantDataEntity("", relatedResponse.getData().get(i).getRelatedInfo().getFieldList().get(k).getLabel(), false);
                                    e.printStackTrace();
                                }
                                list.add(relevantDataEntity);
                            }
                            childlist.add(list);
                            // Put again on every record with the same list, so a group with no
                            // records leaves the map empty and the adapter counts zero rows for
                            // it.
                            map.put(relatedResponse.getData().get(i).getRelatedInfo().getObjLabel(), childlist);
                        }

                        aiilist.add(map);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            /*
            一级
             */
                grouplist = new ArrayList<>();
                mapchild = new HashMap<>();
                if (relatedResponse != null && !ListUtils.isEmpty(relatedResponse.getData())){
                    for (int l = 0; l < relatedResponse.getData().size(); l++) {
                        Group group = new Group();
                        group.name = relatedResponse.getData().get(l).getRelatedInfo().getObjLabel();
                        // The count is kept as a string and parsed again with Integer.valueOf in
                        // the adapter.
                        group.num = relatedResponse.getData().get(l).getRelatedInfo().getData().size() + "";
                        grouplist.add(group);
                        mapchild.put(relatedResponse.getData().get(l).getRelatedInfo().getObjLabel(), relatedResponse.getData().get(l).getRelatedInfo().getData());
                    }
                }
                adapter = new MyexpandableListAdapter();
                //为ExpandableListView做适配工作
                releventeclistview.setAdapter(adapter);
                //去除系统自带的向下的箭头
                releventeclistview.setGroupIndicator(null);
            }

            // Failure leaves both the list and the placeholder in their layout-defined visibility.
            @Override
            public void onFailure(HttpException e, String s) {

            }
        });


    }

    private void initViews(View mView) {
        releventeclistview = (ExpandableListView) mView.findViewById(R.id.releventeclistview);
        zanwu_moreyt = (LinearLayout)mView.findViewById(R.id.zanwu_moreyt);
        // Requires arguments; the keys are "relatedId" and "workItemid", with this exact case.
        relatedId = getArguments().getString("relatedId");
        workItemId = getArguments().getString("workItemid");
    }

    @Override
    public View getScrollableView() {
        // Gives HeaderScrollHelper the expandable list as the view whose scrolling it follows.
        return releventeclistview;
    }

    class Group {
        public String name;
        public String num;
    }

    class child {
        public String name;
        public String num;
    }

    class GroupHolder {
        TextView textView;
        TextView buttonTextView;
        ImageView imageView;
    }

    class childHolder {
        LinearLayout releventchild;
    }

    /**
     * Rebound by every getChildView call, so these point at the row built most recently.
     */
    Button loadmore;
    LinearLayout loadmoerll;

    /**
     * 对ExpandableListView加载的数据进行管理
     */
    class MyexpandableListAdapter extends BaseExpandableListAdapter {

        //返回一级列表的个数
        @Override
        public int getGroupCount() {
            return grouplist.size();
        }

        //返回每个二级列表的个数
        @Override
        public int getChildrenCount(int groupPosition) {
            // Caps rows at page * 5; for example, a group with 12 records shows 5 at page 1, 10 at
            // page 2 and all 12 at page 3.
            if (aiilist.get(groupPosition).get(grouplist.get(groupPosition).name) != null) {
                if (aiilist.get(groupPosition).get(grouplist.get(groupPosition).name).size() > page * 5) {
                    return page * 5;
                } else {
                    return aiilist.get(groupPosition).get(grouplist.get(groupPosition).name).size();
                }
            }
            return 0;
        }

        //获取每个一级列表的群
        @Override
        public Object getGroup(int groupPosition) {
            return grouplist.get(groupPosition);
        }

        //获取每个二级列表的群

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Returns the raw record bean, not the field entries that getChildView displays.
            List<ApproValListViewBeau.DataBeanX.RelatedInfoBean.DataBean> childlist = mapchild.get(grouplist.get(groupPosition).name);
            return childlist.get(childPosition);
        }

        //获取群的id
        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        //子项不可选中
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }


        //id 是否稳定

        @Override
        public boolean hasStableIds() {
            // Ids are plain positions, which stay fixed because the data only changes when a new
            // adapter replaces this one.
            return true;
        }

        //返回每个一级列表下的视图
        @Override
        public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            GroupHolder groupHolder;
            if (convertView == null) {
                groupHolder = new GroupHolder();
                //获取找ExpandableListView的父容器
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.releventgroup, null);
                groupHolder.buttonTextView = (TextView) v.findViewById(R.id.tvcheck);
                groupHolder.buttonTextView.setTag(groupPosition);
                groupHolder.textView = (TextView) v.findViewById(R.id.tv_relevent);
                groupHolder.imageView = (ImageView) v.findViewById(R.id.image);
                //设置当前convertView的显示内容，setTag（）就是View的一个方法，里面可以设置放到convertView上的内容
                v.setTag(groupHolder);
                convertView = v;
            } else {
                groupHolder = (GroupHolder) convertView.getTag();
            }

            // For example, num "12" shows "5+" with the plural string, "3" shows "3" with the
            // plural, "1" shows "1" with the singular, and "0" shows nothing.
            if (Integer.valueOf(grouplist.get(groupPosition).num) > 5) {
                groupHolder.buttonTextView.setText("5+" + getResources().getString(R.string.tiaos));
            } else if (Integer.valueOf(grouplist.get(groupPosition).num) > 1) {
                groupHolder.buttonTextView.setText(grouplist.get(groupPosition).num + getResources().getString(R.string.tiaos));
            } else if (Integer.valueOf(grouplist.get(groupPosition).num) > 0) {
                groupHolder.buttonTextView.setText(grouplist.get(groupPosition).num + getResources().getString(R.string.tiao));
            } else {
                groupHolder.buttonTextView.setText("");
            }
            groupHolder.textView.setText(grouplist.get(groupPosition).name);

            //如果点击一级列表
            if (isExpanded) {
                groupHolder.imageView.setImageResource(R.drawable.angleup);
            } else {
                groupHolder.imageView.setImageResource(R.drawable.anglerdown);
            }

            //判断二级列表下的数量，来显示是否展开图标来
            if (aiilist.get(groupPosition).get(grouplist.get(groupPosition).name) != null && aiilist.get(groupPosition).get(grouplist.get(groupPosition).name).size() > 0) {
                groupHolder.imageView.setVisibility(View.VISIBLE);
            } else {
                // Hides the arrow when the group has no parsed rows, including groups whose
                // parsing failed.
                groupHolder.imageView.setVisibility(View.GONE);
            }
            return convertView;
        }

        //返回每个二级列表下的视图
        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // A new view is inflated for every call instead of reusing convertView, so addView
            // below never stacks rows onto a recycled container.
            childHolder holdernew = new childHolder();
            //获取找ExpandableListView的父容器
            View vnew = LayoutInflater.from(parent.getContext()).inflate(R.layout.releventchild, null);
            //绑定里面的视图
            loadmore = (Button) vnew.findViewById(R.id.loader);
            loadmoerll = (LinearLayout) vnew.findViewById(R.id.loadMore);
            //创建子条目
            holdernew.releventchild = (LinearLayout) vnew.findViewById(R.id.releventchild);
            //设置View的显示内容，setTag（）就是View的一个方法，里面可以设置放到View上的内容
            vnew.setTag(holdernew);
            convertView = vnew;

            //param设置为wrapContent
            ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            //这里是创建数据
            for (final RelevantDataEntity relevantDataEntity : aiilist.get(groupPosition).get(grouplist.get(groupPosition).name).get(childPosition)) {

                //每页最多5条
                if (childPosition < page * 5) {
                    //创建嵌套布局
                    View v1 = LayoutInflater.from(getActivity()).inflate(R.layout.releventapproval_item, null);
                    //把子项的数据和视图绑定在一起
                    TextView textview = (TextView) v1.findViewById(R.id.textkey);
                    TextView textvalue = (TextView) v1.findViewById(R.id.textvalue);
                    // The two-text layout is used only when the group's bean list reaches this
                    // position, the record's attach_type is "attachment" and the entry is the name
                    // field.
                    if (!ListUtils.isEmpty(relatedResponse.getData()) && relatedResponse.getData().size() > groupPosition
                            && relatedResponse.getData().get(groupPosition).getRelatedInfo() != null && !ListUtils.isEmpty(relatedResponse.getData().get(groupPosition).getRelatedInfo().getData()) && relatedResponse.getData().get(groupPosition).getRelatedInfo().getData().size() > childPosition
                            && "attachment".equals(relatedResponse.getData().get(groupPosition).getRelatedInfo().getData().get(childPosition).attach_type) && relevantDataEntity.isname) {
                        textview.setText(relevantDataEntity.titles);
                        textvalue.setText(relevantDataEntity.name);
                        textvalue.setVisibility(View.VISIBLE);
                    } else {
                        // Other entries are shown as "label:value" through Html.fromHtml, so
                        // markup in the values is rendered.
                        textview.setText(Html.fromHtml(relevantDataEntity.titles + ":" + relevantDataEntity.name));
                    }
                    // Attached to every row, though only the attachment branch above makes
                    // textvalue visible.
                    textvalue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Passes the record's fileInfoId, its id under two keys, its suffix
                            // under two keys, the entry's name under two keys and the constant
                            // type 2.
                            Intent in = new Intent(getActivity(), FliePreviewActivity.class);
                            in.putExtra("ID", relatedResponse.getData().get(groupPosition).getRelatedInfo().getData().get(childPosition).fileInfoId);
                            in.putExtra("fujianid", relatedResponse.getData().get(groupPosition).getRelatedInfo().getData().get(childPosition).id);
                            in.putExtra("TYPE", relatedResponse.getData().get(groupPosition).getRelatedInfo().getData().get(childPosition).suffix);
                            in.putExtra("fileType", relatedResponse.getData().get(groupPosition).getRelatedInfo().getData().get(childPosition).suffix);
                            in.putExtra("downAttachementID", relatedResponse.getData().get(groupPosition).getRelatedInfo().getData().get(childPosition).id);
                            in.putExtra("TITLE", relevantDataEntity.name);
                            in.putExtra("name", relevantDataEntity.name);
                            in.putExtra("type", 2);
                            startActivity(in);
                        }
                    });
                    //把创建的视图添加到某个容器里
                    holdernew.releventchild.addView(v1, param);
                }
            }
            // "Load more" appears only in groups with more than page * 5 rows, and only on the last row
            // shown, at childPosition page * 5 - 1. With page = 1 that is row 4.
            if (Integer.valueOf(grouplist.get(groupPosition).num) > page * 5) {
                if (childPosition == page * 5 - 1) {
                    loadmoerll.setVisibility(View.VISIBLE);
                    loadmore.setEnabled(true);
                    loadmore.setTag(groupPosition);

                } else {
                    // Every row that is not the last one shown hides the footer.
                    loadmoerll.setVisibility(View.GONE);
                    loadmore.setEnabled(false);
                }
            } else {
                loadmoerll.setVisibility(View.GONE);
                loadmore.setEnabled(false);
            }

            //点击加载更多
            loadmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Disables the button most recently bound to the field, then redraws the list
                    // through the current adapter.
                    loadmore.setEnabled(false);
                    page++;
                    adapter.notifyDataSetChanged();
                }
            });

            return convertView;
        }
    }

    /**
     * Starts at 1 and is read by getChildrenCount and getChildView; no shown code lowers or resets
     * it.
     */
    int page = 1;

}
