/*
 * Shows the records related to one approval work item as an expandable list, with one group per
 * related object type and one child per record; each child is built from that type's field list.
 * onCreateView reads the relatedId and workItemid arguments, then posts a queryApprovalRelatedList
 * request. Its success callback parses the reply twice, with Gson into relatedResponse and with
 * org.json into aiilist, then rebuilds grouplist and mapchild and sets a new adapter. The adapter
 * reads all four structures by group position and object label. Children appear five per page, and
 * one shared page counter grows each time load more is pressed.
 */
package com.torrimex.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.cloudframe.ui.viewgroup.HeaderScrollHelper;
import com.zentario.cloudframe.util.ListUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.RelevantDataEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.view.activity.FliePreviewActivity;
import com.zentario.mobile.bean.ApproValListViewBeau;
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
 * Implements HeaderScrollHelper.ScrollableContainer so a header-scrolling parent can reach the
 * inner list through getScrollableView.
 */
public class RelevantFragment extends Fragment implements HeaderScrollHelper.ScrollableContainer{
private View mView;
private ExpandableListView releventeclistview;
private String relatedId;
    private String workItemId;
    private LinearLayout zanwu_moreyt;
/**
 * Scratch map for the group being parsed. The callback replaces it for each group and adds it to
 * aiilist, where its one key is the group's object label, mapped to that group's rows. A group
 * with no rows adds an empty map, so a lookup by label returns null and the adapter shows no
 * children for it.
 */
Map<String,List<List<RelevantDataEntity>>> map = new HashMap<>();
/**
 * Holds one map per entry of the reply's data array, in reply order, so index g lines up with
 * grouplist index g. Each row is a list of RelevantDataEntity, one per field of that group's field
 * list.
 */
List<Map<String,List<List<RelevantDataEntity>>>> aiilist = new ArrayList<>();
    /**
     * Scratch row being filled during parsing. A new list is made for each record, so rows already
     * stored in childlist keep their entries.
     */
    List<RelevantDataEntity> list= new ArrayList<RelevantDataEntity>();
    Map<String,String> mapdata=new LinkedHashMap<String,String>();
    /**
     * Group headers, index-aligned with aiilist and with the reply's data array.
     */
    public List<Group> grouplist = new ArrayList<Group>();
    LinearLayout loadmoerll;
    Button loadmore;
    //里面的child
    List<List<RelevantDataEntity>> childlist;
    /**
     * Maps each object label to the raw row beans from the reply, and getChild reads from it. If
     * two groups share a label, the later group's rows replace the earlier ones here.
     */
    Map<String, List<ApproValListViewBeau.DataBeanX.RelatedInfoBean.DataBean>> mapchild = new HashMap<>();

    /**
     * Kept after parsing because getChildView and the attachment click handler read attach_type,
     * id and suffix from the raw rows by group and child position.
     */
    ApproValListViewBeau relatedResponse = null;
    // 一级列表 adapter
    private MyexpandableListAdapter adapter;
    /**
     * Page of children shown, starting at 1, with five rows per page. One counter serves the whole
     * fragment, so pressing load more in one group also shows five more rows in every other group.
     */
    int page = 1;
@Nullable
@Override
public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
mView = View.inflate(getActivity(), R.layout.relevant_fragment,null);
    // initViews must run before initData, because the request reads the arguments it stores and
    // the callback writes to the views it finds.
    initViews(mView);
    initData();
    return mView;
}

    private void initData() {
        // The request is sent in the background, so onCreateView returns the view before any data
        // arrives.
        HttpUtils httpUtils = new HttpUtils();
        RequestParams params=new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "queryApprovalRelatedList");
        params.addBodyParameter("workitemid", workItemId);
        params.addBodyParameter("objid", relatedId);
        params.addBodyParameter("ismobile", "1");
        // Logs the parameters as a query string for debugging, with binding left out. The real
        // request sends them as POST body fields.
        Log.d("request",UrlManager.getInterfaceUrl()+"?serviceName=queryApprovalRelatedList&workitemid="+workItemId+"&objid="+relatedId+"&ismobile=1");
        httpUtils.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                // A reply that arrives after the user left the screen finds the fragment detached
                // and is dropped; a new view asks again from onCreateView.
                if (getActivity() == null) {
                    return;
                }
                String result = responseInfo.result;
                Gson gson = new Gson();
                relatedResponse = gson.fromJson(responseInfo.result, ApproValListViewBeau.class);
                // A null reply, missing data or an empty data array shows the zanwu_moreyt
                // placeholder in place of the list.
                if (relatedResponse == null || relatedResponse.getData() == null || relatedResponse.getData().size()<=0){
zanwu_moreyt.setVisibility(View.VISIBLE);
releventeclistview.setVisibility(View.GONE);
                } else {
                    zanwu_moreyt.setVisibility(View.GONE);
                    releventeclistview.setVisibility(View.VISIBLE);
                }
                // Cleared before refilling so groups from an earlier reply are not kept. The loop
                // below adds one map per group in reply order.
                aiilist.clear();
                try {
                    // The reply is parsed again with org.json because row values are looked up by
                    // field names known only at run time, from the field list. Loop bounds come
                    // from the Gson result while values come from these JSON arrays, so both
                    // parses must describe the same reply.
                    JSONObject jsonObject = new JSONObject(responseInfo.result.toString());
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int o = 0; o < relatedResponse.getData().size(); o++) {
                        JSONObject jo = jsonArray.getJSONObject(o);
                        JSONObject jsonObject1 = new JSONObject(jo.get("relatedInfo").toString());
                        JSONArray jsonArray1 = jsonObject1.getJSONArray("data");
                        map = new HashMap<>();
                        childlist = new ArrayList<>();
                        // One pass per record of the group. Each record becomes a row with one
                        // entry per field, in field-list order.
                        for (int i = 0; i < relatedResponse.getData().get(o).getRelatedInfo().getData().size(); i++) {
                            JSONObject job = jsonArray1.getJSONObject(i);
                             //list里的map
                                mapdata = new LinkedHashMap<>();
                                list = new ArrayList<>();
                                for (int j = 0; j < relatedResponse.getData().get(o).getRelatedInfo().getFieldList().size(); j++) {
                                    RelevantDataEntity cilt=null;
                                    try {


                                        String name ="";
                                        // Fields of type Y, M, MR or R take their display text
                                        // from the companion key made of the field name plus
                                        // ccname. If that key is absent, opt returns null and
                                        // toString throws, and the catch below gives the entry an
                                        // empty value.
                                        if ("Y".equals(relatedResponse.getData().get(o).getRelatedInfo().getFieldList().get(j).getType()) || "M".equals(relatedResponse.getData().get(o).getRelatedInfo().getFieldList().get(j).getType()) || "MR".equals(relatedResponse.getData().get(o).getRelatedInfo().getFieldList().get(j).getType()) || "R".equals(relatedResponse.getData().get(o).getRelatedInfo().getFieldList().get(j).getType())) {

                                            name =  job.opt(relatedResponse.getData().get(o).getRelatedInfo().getFieldList().get(j).getName() + "ccname").toString();
                                        } else if ("name".equals(relatedResponse.getData().get(o).getRelatedInfo().getFieldList().get(j).getName())) {
                                            // The field called name is cut to 15 characters plus
                                            // an ellipsis, and the record's suffix is added when
                                            // present. For example, a 20-character name with
                                            // suffix .pdf becomes its first 15 characters, then
                                            // ..., then .pdf.
                                            String qianname = job.opt(relatedResponse.getData().get(o).getRelatedInfo().getFieldList().get(j).getName()).toString();
                                            if (qianname.length() > 15) {
                                                qianname = qianname.substring(0, 15) + "...";
                                            } 
                                            if (job.opt("suffix")!=null&&!"null".equals(job.opt("suffix"))) {
                                                name = qianname + job.opt("suffix");
                                            }else{
                                                name = qianname ;
                                            }
                                        } else {
                                            // Any other field shows its raw value as text, or an
                                            // empty string when the key is absent.
                                            if (job.opt(relatedResponse.getData().get(o).getRelatedInfo().getFieldList().get(j).getName())!=null) {

                                                name = job.opt(relatedResponse.getData().get(o).getRelatedInfo().getFieldList().get(j).getName()).toString();
                                            }else{
                                                name = "";
                                            }

                                        }
                                    // The third argument marks the name field. getChildView uses
                                    // it to show an attachment's name as a separate clickable
                                    // value.
                                    cilt = new RelevantDataEntity(name,relatedResponse.getData().get(o).getRelatedInfo().getFieldList().get(j).getLabel(),"name".equals(relatedResponse.getData().get(o).getRelatedInfo().getFieldList().get(j).getName()) ? true : false);
                                    Log.d("approname",name+"haha");}catch (Exception we){
                                        // A failure while reading one field still yields an entry
                                        // with the field's label and an empty value. Each row
                                        // therefore keeps one entry per field.
                                        cilt = new RelevantDataEntity("",relatedResponse.getData().get(o).getRelatedInfo().getFieldList().get(j).getLabel(),false);
                                        we.printStackTrace();
                                    }
                                    list.add(cilt);
                                }

                            childlist.add(list);
                            // Put once per record with the same key and the same childlist, so
                            // after the loop the map holds the whole group. With no records
                            // nothing is put.
                            map.put(relatedResponse.getData().get(o).getRelatedInfo().getObjLabel(), childlist);
                        }
                        aiilist.add(map);
                    }
                }catch(JSONException e){
                    e.printStackTrace();
                }
                // The loop condition checks the reply and its data on each pass, so a null reply
                // leaves grouplist empty.
                grouplist = new ArrayList<Group>();
                mapchild = new HashMap<>();
                for (int i = 0; relatedResponse != null && relatedResponse.getData() != null && i <relatedResponse.getData().size(); i++) {

                    Group gp = new Group();
                    gp.name = relatedResponse.getData().get(i).getRelatedInfo().getObjLabel();
                    // Stored as the full record count, not the paged count. getGroupView and the
                    // load-more check parse it back to an int.
                    gp.num = relatedResponse.getData().get(i).getRelatedInfo().getData().size()+"";
                    grouplist.add(gp);
                    mapchild.put(relatedResponse.getData().get(i).getRelatedInfo().getObjLabel(), relatedResponse.getData().get(i).getRelatedInfo().getData());
                }
                // A new adapter is set for each reply instead of notifying the old one, since
                // grouplist and mapchild are new objects.
                adapter = new MyexpandableListAdapter(getActivity());
                releventeclistview.setAdapter(adapter);
                releventeclistview.setGroupIndicator(null); //这里把自带的group指示器去掉。
            }

            // On failure the views keep their initial state and no retry is made.
            @Override
            public void onFailure(HttpException e, String s) {

            }
        });

    }

    /**
     * The arguments bundle must be present, since getArguments is used directly. Its keys are
     * relatedId and workItemid, the second with a lowercase id.
     */
    private void initViews(View mView) {
releventeclistview = (ExpandableListView) mView.findViewById(R.id.releventeclistview);
        zanwu_moreyt = (LinearLayout) mView.findViewById(R.id.zanwu_moreyt);
        relatedId = getArguments().getString("relatedId");
        workItemId = getArguments().getString("workItemid");
    }


    @Override
    public View getScrollableView() {
        // Returns the list even before data arrives, so the header helper can follow its scrolling
        // from the start.
        return releventeclistview;
    }
    /**
     * Header data for one related object type: its label, and its total record count as a string.
     */
    class Group {
        public String name;
        public String num;
    }

    class child {
        public String name;
        public String num;

    }

    /**
     * Reads grouplist, aiilist, mapchild, relatedResponse and page directly from the fragment
     * rather than keeping copies. It must be set only after the success callback has filled them
     * together.
     */
    class MyexpandableListAdapter extends BaseExpandableListAdapter {
        private LayoutInflater inflater;
        private Context context;

        //通过构造方法创建自己的inflater进行布局加载
        public MyexpandableListAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }
        //返回一级列表个数
        @Override
        public int getGroupCount() {
            return grouplist.size();
        }
        //返回二级列表个数
        @Override
        public int getChildrenCount(int groupPosition) {
          // Shows the group's row count capped at page * 5, or zero when the group has no rows
          // map. With 12 rows that gives 5 on page 1, 10 on page 2 and 12 on page 3.
          return aiilist.get(groupPosition).get(grouplist.get(groupPosition).name)==null?0:aiilist.get(groupPosition).get(grouplist.get(groupPosition).name).size()>page*5?page*5:aiilist.get(groupPosition).get(grouplist.get(groupPosition).name).size();

        }
        //获取一级列表名称
        @Override
        public Object getGroup(int groupPosition) {
            return grouplist.get(groupPosition);
        }
        //获取二级列表名称
        @Override
        public Object getChild(int groupPosition, int childPosition) {
            // Returns a raw row bean from mapchild, not the RelevantDataEntity list used for
            // display.
            return mapchild.get(grouplist.get(groupPosition).name).get(childPosition);
        }
        //获取一级列表id
        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }
        //获取当前二级列表id
        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }
        //id是否稳定
        @Override
        public boolean hasStableIds() {
            // Ids are positions, which stay fixed because paging only adds rows at the end and new
            // data comes with a new adapter.
            return true;
        }
        //加载一级列表布局
        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

            GroupHolder groupHolder;
            // Header views are inflated once and reused through the GroupHolder kept in the view's
            // tag.
            if (convertView == null) {
                groupHolder = new GroupHolder();
                convertView = inflater.inflate(R.layout.releventgroup, null);
                groupHolder.buttonTextView = (TextView) convertView.findViewById(R.id.tvcheck);
                groupHolder.buttonTextView.setTag(groupPosition);
                groupHolder.textView = (TextView) convertView.findViewById(R.id.tv_relevent);
                groupHolder.imageView  = (ImageView) convertView.findViewById(com.jarek.library.R.id.image);
                convertView.setTag(groupHolder);
            } else {
                groupHolder = (GroupHolder) convertView.getTag();
            }
            // Count label rules: more than five shows 5+ with the plural unit, two to five show
            // the number with the plural unit, one uses the singular unit, and zero shows nothing.
            // For num 3 the label is 3 followed by the tiaos string.
            if (Integer.valueOf(grouplist.get(groupPosition).num) > 5) {
                groupHolder.buttonTextView.setText("5+" + getResources().getString(R.string.tiaos));
            }else if (Integer.valueOf(grouplist.get(groupPosition).num)>1){
                groupHolder.buttonTextView.setText(grouplist.get(groupPosition).num + getResources().getString(R.string.tiaos));
            }else if (Integer.valueOf(grouplist.get(groupPosition).num)>0){
                groupHolder.buttonTextView.setText(grouplist.get(groupPosition).num + getResources().getString(R.string.tiao));
            }else{
                groupHolder.buttonTextView.setText("");
            }
            groupHolder.textView.setText(grouplist.get(groupPosition).name);
            if (isExpanded) {
                groupHolder.imageView.setImageResource(R.drawable.angleup);
            } else {
                groupHolder.imageView.setImageResource(R.drawable.anglerdown);
            }
            // The arrow is hidden for a group with no parsed rows, since it has nothing to expand.
            if(aiilist.get(groupPosition).get(grouplist.get(groupPosition).name) != null && aiilist.get(groupPosition).get(grouplist.get(groupPosition).name).size() > 0){
                groupHolder.imageView.setVisibility(View.VISIBLE);
            } else {
                groupHolder.imageView.setVisibility(View.GONE);
            }
            return convertView;
        }
        //加载二级列表布局
        @Override
        public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // Each child view is inflated fresh instead of reusing convertView. Item lines are
            // appended to releventchild with addView, so a reused view would still hold the
            // previous row's lines.
            childHolder holder = new childHolder();
            convertView = inflater.inflate(R.layout.releventchild, null);
            // loadmore and loadmoerll are fragment fields, so they always refer to the controls of
            // the child view built most recently.
            loadmore = (Button) convertView.findViewById(R.id.loader);
            loadmoerll = (LinearLayout) convertView.findViewById(R.id.loadMore);
            holder.releventchild = (LinearLayout) convertView.findViewById(R.id.releventchild);
            convertView.setTag(holder);
            // Adds one item line per field of this row, in field-list order.
            for (final RelevantDataEntity entry : aiilist.get(groupPosition).get(grouplist.get(groupPosition).name).get(childPosition)){

                // Always true here, because getChildrenCount already keeps child positions below
                // page * 5.
                if (childPosition < page * 5) {
                    View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.releventapproval_item, null);
                    TextView textkey = (TextView) itemView.findViewById(R.id.textkey);
                    TextView textvalue = (TextView) itemView.findViewById(R.id.textvalue);
                    // The name field of an attachment row is shown as a separate value that opens
                    // a preview. Every other field appears as label:value on one line through
                    // Html.fromHtml, so markup in values is rendered.
                    if (!ListUtils.isEmpty(relatedResponse.getData())&&relatedResponse.getData().size()>groupPosition&&relatedResponse.getData().get(groupPosition).getRelatedInfo()!=null
                            && !ListUtils.isEmpty(relatedResponse.getData().get(groupPosition).getRelatedInfo().getData())
                           && relatedResponse.getData().get(groupPosition).getRelatedInfo().getData().size()>childPosition&&"attachment".equals(relatedResponse.getData().get(groupPosition).getRelatedInfo().getData().get(childPosition).attach_type)
                            && entry.isname) {
                        textkey.setText(entry.titles);
                        textvalue.setText(entry.name);
                        textvalue.setVisibility(View.VISIBLE);
                    } else {
                        textkey.setText(Html.fromHtml(entry.titles + ":" + entry.name));
                    }
                    ViewGroup.LayoutParams titLp = new ViewGroup.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The preview receives the raw row's id, its suffix as the type, and the
                    // displayed name as the title.
                    textvalue.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(getActivity(), FliePreviewActivity.class);
                            intent.putExtra("ID",relatedResponse.getData().get(groupPosition).getRelatedInfo().getData().get(childPosition).id);
                            intent.putExtra("TYPE",relatedResponse.getData().get(groupPosition).getRelatedInfo().getData().get(childPosition).suffix);
                            intent.putExtra("TITLE",entry.name);
                            startActivity(intent);
                        }
                    });
                    holder.releventchild.addView(itemView, titLp);
                }
                }
            // The load-more row appears only under the last visible child, at index page * 5 - 1,
            // and only for groups with more than page * 5 rows. With 12 rows it sits under child 4
            // on page 1 and child 9 on page 2. On page 3 index 14 does not exist, so it no longer
            // appears.
            if (Integer.valueOf(grouplist.get(groupPosition).num) > page * 5) {
                if (childPosition == page * 5 -1) {
                    loadmoerll.setVisibility(View.VISIBLE);
                    loadmore.setEnabled(true);
                    loadmore.setTag(groupPosition);
                }  else {
                    loadmoerll.setVisibility(View.GONE);
                    loadmore.setEnabled(false);
                }
            } else {
                loadmoerll.setVisibility(View.GONE);
                loadmore.setEnabled(false);

            }
            // Pressing load more disables the button, raises the shared page and notifies the
            // adapter. Every group then recomputes its child count and shows up to five more rows.
            loadmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadmore.setEnabled(false);
                    page++;
                    adapter.notifyDataSetChanged();
                }
            });
            return convertView;
        }
        //二级item不可选中
        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Rows don't take selection. The only tap handled inside a child is the attachment
            // value's click listener.
            return false;
        }
    }
    /**
     * Cached views of one group header, kept in the header view's tag for reuse.
     */
    class GroupHolder {
        TextView buttonTextView;
        TextView textView;
        ImageView imageView;
    }
    /**
     * Container that getChildView fills with one item line per field.
     */
    class childHolder {
        LinearLayout releventchild;
    }

}
