/*
 * Shows a flat list of schedule rows, both events and tasks, built from grouped ScheduleListBean
 * items, with date headers and a completion checkbox on tasks. setScheduleData flattens the groups
 * into datalistChile and marks each row whose weekofdate repeats the previous one, and getView
 * binds every row through setHolderView. Clicking a task checkbox copies that row's position, id
 * and views into adapter fields, then quanxian asks the server for edit permission. If granted,
 * setSendData marks the task completed at once or opens stateDialog, and createJson builds the
 * payload that updateState posts. The static maps checkBool and imageBool, keyed by row position,
 * carry the checked state and the pending-update marker across rebinds.
 */
package com.torrimex.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentario.cloudframe.util.DateUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.PermissionEntity;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.DialogUtils;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.SjAndRwDetailActivity;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.litesuits.android.log.Log;
import com.zentario.mobile.util.Util;
import com.zentario.mobile.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 日程主页面
 */
public class NScheduleListAdapter extends BaseAdapter {
    public Context mContext;
    public List<ScheduleListBean.ScheduleListIten> data;
    /**
     * Read once when the adapter is created; "en" switches the date separator and the
     * completed-state label to English.
     */
    public String mEns = RunTimeManager.getInstance().getlanguage();
    List<String> listnum = new ArrayList<String>();
    /**
     * Row count returned by getCount. getDataListContentSize adds to it without clearing it, and
     * only setContentZero sets it back to 0.
     */
    public int mItemContent = 0;
    /**
     * Flattened rows of all groups; row positions used by getView, checkBool, imageBool and
     * mPosition all index into this list.
     */
    public List<ScheduleListBean.ScheduleListIten.DataList> datalistChile = new ArrayList<ScheduleListBean.ScheduleListIten.DataList>();
    private ViewHolder mViewHolder = null;
    public int mInt = 0;
    public int mIntListScroll = 0;
    List<Integer> list = new ArrayList<Integer>();
    /**
     * Positions whose date header was hidden in collapse mode; it is appended on every bind, so a
     * position can appear more than once.
     */
    public List<Integer> mIsResect = new ArrayList<Integer>();
    /**
     * Static, so it is shared by every adapter instance. A key that is present shows mUpdataImage
     * for that position; setSendData adds the key and both updateState callbacks remove it.
     */
    public static Map<Integer, Boolean> imageBool = new HashMap<Integer, Boolean>();
    /**
     * Static position-to-checked map. It is filled from each row's iscompleted while
     * isClickLisener is "noClick", and from updateState results after a confirmed change.
     */
    public static Map<Integer, Boolean> checkBool = new HashMap<Integer, Boolean>();
    /**
     * "noClick" makes setHolderView take checked state from the row data; after setIsClick
     * ("yesClick") it reads checkBool instead, so a confirmed change survives rebinding.
     */
    public String isClickLisener = "noClick";
    /**
     * "yes" shows the assignment layout with belongtoidccname, "no" shows the related-item layout;
     * any other value leaves a recycled view's visibility as it was.
     */
    public String checkFenPei = "no";
    /**
     * State of the one update in flight: status label, record id, "0"/"1" completion flag and the
     * JSON array that is sent.
     */
    public String mState, mItemId, mIscompleted, mStringJson;
    public String upDataContent = "";
    public String chBoxString = "";
    public static boolean isSuccess = false;
    /**
     * Row of the latest checkbox click. The update callbacks read it when they run, not when the
     * request was sent.
     */
    public int mPosition;
    /**
     * The clicked row's views, set by CheckBoxClic.onClick and used by setSendData.
     */
    ImageView mUpdataImagePermission;
    CheckBox mCheckBoxPermission;

    public NScheduleListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setScheduleData(List<ScheduleListBean.ScheduleListIten> data) {
        // Only rebuilds the flat list; the caller must still call notifyDataSetChanged.
        this.data = data;
        getDataListContentSize(this.data);
    }

    /*
     * 获得childList的数据量
     */
    public void getDataListContentSize(List<ScheduleListBean.ScheduleListIten> data) {
        datalistChile.clear();
        // Example: groups holding 2 and 3 rows add 5 to mItemContent and leave 5 rows in
        // datalistChile, in group order.
        for (int i = 0; i < data.size(); i++) {
            mItemContent = mItemContent + data.get(i).datalist.size();
            datalistChile.addAll(data.get(i).datalist);
        }
        // Rows with a null weekofdate are skipped and do not reset the comparison. Example:
        // weekofdate Mon, null, Mon, Tue marks only the third row with ishave "true".
        String lastWeekOfDate = "11";
        for (int i = 0; i < datalistChile.size(); i++) {
            if (datalistChile.get(i).weekofdate != null) {
                if (lastWeekOfDate.equals(datalistChile.get(i).weekofdate)) {
                    datalistChile.get(i).ishave = "true";
                }
                lastWeekOfDate = datalistChile.get(i).weekofdate;
            }
        }
    }

    @Override
    public int getCount() {
        // Equals datalistChile.size() only if mItemContent was 0 before the last setScheduleData.
        return mItemContent;
    }

    @Override
    public Object getItem(int position) {
        return datalistChile.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // mViewHolder is a field here, reused as the holder of whichever row is being bound.
            mViewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.schedule_list_item_child, null);
            mViewHolder.mSubject = (TextView) convertView.findViewById(R.id.schedule_name);
            // This id comes from the R class of a separate library package, not the app's own R.
            mViewHolder.mTime = (TextView) convertView.findViewById(com.jarek.library.R.id.time);
            mViewHolder.mRelativeName = (TextView) convertView.findViewById(R.id.textViewRelate);
            mViewHolder.mContent = (TextView) convertView.findViewById(R.id.schedule_namevalue);
            mViewHolder.mTimeRedLine = (TextView) convertView.findViewById(R.id.schedule_time);
            mViewHolder.mEvent = (TextView) convertView.findViewById(R.id.imgScheView);
            mViewHolder.mCheckBox = (CheckBox) convertView.findViewById(R.id.checkMark);
            mViewHolder.mUpdataImage = (ImageView) convertView.findViewById(R.id.imgUpdate);
            mViewHolder.mDatalinelayout = (RelativeLayout) convertView.findViewById(R.id.layoutTopline);
            mViewHolder.textViewData = (TextView) convertView.findViewById(R.id.textViewData);
            mViewHolder.textViewWeek = (TextView) convertView.findViewById(R.id.textViewWeek);
            mViewHolder.mRelativeLayout = (LinearLayout) convertView.findViewById(R.id.relativeLayout);
            mViewHolder.mFenpeiLayout = (LinearLayout) convertView.findViewById(R.id.fenpeiLayout);
            mViewHolder.mTextViewFenPei = (TextView) convertView.findViewById(R.id.textViewFenPei);
            mViewHolder.tVstartOrEnd = (TextView) convertView.findViewById(R.id.tVstartOrEnd);
            mViewHolder.mContantviewLayout = (RelativeLayout) convertView.findViewById(R.id.contantviewLayout);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView.getTag();

        }
        setHolderView(mViewHolder, position);
        return convertView;
    }

    /**
     * mInt==2 时折叠相同星期的日期行
     */
    public void setIsFresh(int isFresh) {
        this.mInt = isFresh;
    }

    public void setListSroll(int listScroll) {
        this.mIntListScroll = listScroll;
    }

    public void setHolderView(ViewHolder mViewHolder, final int position) {
        final ScheduleListBean.ScheduleListIten.DataList dataList = datalistChile.get(position);

        // A null monthdate hides the header. Otherwise in English "-" becomes "/", so "03-15"
        // shows as "03/15".
        if (dataList.monthdate == null) {
            mViewHolder.mDatalinelayout.setVisibility(View.GONE);
        } else {
            mViewHolder.mDatalinelayout.setVisibility(View.VISIBLE);
            if ("en".equals(mEns)) {
                mViewHolder.textViewData.setText(dataList.monthdate.replace("-", "/"));
            } else {
                mViewHolder.textViewData.setText(dataList.monthdate);
            }

            mViewHolder.textViewWeek.setText(dataList.weekofdate);
            // Collapse mode: rows marked ishave by getDataListContentSize hide their header.
            if (2 == mInt) {
                if ("true".equals(dataList.ishave)) {
                    mViewHolder.mDatalinelayout.setVisibility(View.GONE);
                    mIsResect.add(position);
                } else {
                    mViewHolder.mDatalinelayout.setVisibility(View.VISIBLE);
                }
            }
        }
        // The first row always shows its header, overriding both the null-date and the collapse
        // cases.
        if (position == 0) {
            mViewHolder.mDatalinelayout.setVisibility(View.VISIBLE);
        }
        Log.d("AAAAAAAAAAAAAAAAAAAAAAAAAAA", dataList.iscompleted);
        // Tasks ("1") show the checkbox labelled with the subject and the expiry time; events show
        // the subject text and start time and hide the update marker.
        if ("1".equals(dataList.istask)) { //判断是否为任务
            mViewHolder.mCheckBox.setVisibility(View.VISIBLE);
            mViewHolder.mEvent.setVisibility(View.GONE);//隐藏图片
            mViewHolder.mTime.setText(DateUtils.StringToString5(dataList.expiredate));
            mViewHolder.mSubject.setVisibility(View.GONE);
            mViewHolder.mCheckBox.setText(dataList.subject);
            mViewHolder.tVstartOrEnd.setText(R.string.daoqotiqi);//到期提醒

        } else {
            mViewHolder.mCheckBox.setVisibility(View.GONE); //checkBox是否可见
            mViewHolder.mEvent.setVisibility(View.VISIBLE);//图片是否可见
            mViewHolder.mTime.setText(DateUtils.StringToString6(dataList.begintime)); //显示时间
            mViewHolder.mSubject.setVisibility(View.VISIBLE);
            mViewHolder.mSubject.setText(dataList.subject); //要显示的标题
            mViewHolder.mUpdataImage.setVisibility(View.GONE);
            mViewHolder.tVstartOrEnd.setText(R.string.itemstarttime);//开始时间
        }

        if ("noClick".equals(isClickLisener)) {
            // Server-driven mode: iscompleted "1" checks and strikes through the text and records
            // true in checkBool.
            if ("1".equals(dataList.iscompleted)) {
                mViewHolder.mCheckBox.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                mViewHolder.mCheckBox.setChecked(true);
                NScheduleListAdapter.checkBool.put(position, true);
            } else {
                mViewHolder.mCheckBox.getPaint().setFlags(0);
                mViewHolder.mCheckBox.setChecked(false);
                NScheduleListAdapter.checkBool.put(position, false);
            }
        } else {

            // Click mode: a position missing from checkBool counts as checked, and only "yesClick"
            // clears a false entry.
            if (NScheduleListAdapter.checkBool.get(position) == null || NScheduleListAdapter.checkBool.get(position)) {
                mViewHolder.mCheckBox.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                mViewHolder.mCheckBox.setChecked(true);
            } else {
                if ("yesClick".equals(isClickLisener)) {
                    mViewHolder.mCheckBox.getPaint().setFlags(0);
                    mViewHolder.mCheckBox.setChecked(false);
                }

            }
        }
        mViewHolder.mCheckBox.setTag(position);
        // A new listener is bound on every bind, tied to this position and this row's current
        // views.
        mViewHolder.mCheckBox.setOnClickListener(new CheckBoxClic(position, mViewHolder.mUpdataImage, mViewHolder.mCheckBox));
        //分配按钮
        if ("no".equals(checkFenPei)) {
            mViewHolder.mRelativeLayout.setVisibility(View.VISIBLE);
            mViewHolder.mFenpeiLayout.setVisibility(View.GONE);
        } else if ("yes".equals(checkFenPei)) {
            mViewHolder.mRelativeLayout.setVisibility(View.GONE);
            mViewHolder.mFenpeiLayout.setVisibility(View.VISIBLE);
            mViewHolder.mTextViewFenPei.setText(dataList.belongtoidccname);
        }
        mViewHolder.mRelativeName.setText(dataList.relateidccname);//相关项名字设置
        mViewHolder.mContent.setText(dataList.remark);//备注内容设置

        // This runs after the event branch hid the marker, so a pending update still shows on any
        // row.
        if (imageBool != null && imageBool.containsKey(position)) {
            mViewHolder.mUpdataImage.setVisibility(View.VISIBLE);
        } else {
            mViewHolder.mUpdataImage.setVisibility(View.GONE);
        }
        final Intent intent = new Intent(mContext, BeauInfoActivity.class);
        // Opens the detail screen through SjAndRwDetailActivity.StartSjAndRw, passing 2 for tasks
        // and 1 for events along with the row id.
        mViewHolder.mContantviewLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(dataList.istask)) {
                    intent.putExtra("beau.imageid", "cloudtab4");
                    SjAndRwDetailActivity.StartSjAndRw(mContext, 2, dataList.id);
                } else {
                    intent.putExtra("beau.imageid", "cloudtabtask");
                    SjAndRwDetailActivity.StartSjAndRw(mContext, 1, dataList.id);
                }
            }

        });

    }

    public void setContentZero() {
        mItemContent = 0;
    }

    public void setSendData() {
        // Runs only after permission is granted. The click has already toggled the checkbox, so
        // its current state is the user's choice.
        mIscompleted = datalistChile.get(mPosition).iscompleted;
        chBoxString = datalistChile.get(mPosition).subject;
        // Marks this row as pending so rebinding shows the update marker until updateState
        // finishes.
        imageBool.put(mPosition, true);
        if (imageBool != null && imageBool.containsKey(mPosition)) {
            mUpdataImagePermission.setVisibility(View.VISIBLE);
        } else {
            mUpdataImagePermission.setVisibility(View.GONE);
        }
        setIsClick();
        // Checked means completed, so it is sent right away as iscompleted "1". Unchecked removes
        // the strike-through and asks for the new status in a dialog.
        if (mCheckBoxPermission.isChecked()) {
            mCheckBoxPermission.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            mIscompleted = "1";
            if ("en".equals(mEns)) {
                mState = "Completed";
            } else {
                mState = "已结束";
            }
            createJson();
        } else {
            mCheckBoxPermission.getPaint().setFlags(0);
            stateDialog();
        }
    }

    /**
     * 重新设置checkBox状态
     */
    public void setCheckBoxState() {
        if (mCheckBoxPermission.isChecked()) {
            mCheckBoxPermission.setChecked(true);
        } else {
            mCheckBoxPermission.setChecked(false);
        }
    }

    /**
     * Asks the server for edit permission on the task before changing its state. When permission
     * is denied, the checkbox is flipped back, because the click has already toggled it. On a
     * network failure the checkbox is flipped back as well.
     */
    private void quanxian(String itemId, final CheckBox mCheckBox) {
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();  //设置请求参数
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "getPermission");
        params.addBodyParameter("objectApiName", "Task");
        params.addBodyParameter("operationType", "edit");
        params.addBodyParameter("recordId", itemId);
        http.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                mCheckBox.setChecked(!mCheckBox.isChecked());
            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                Gson gson = new Gson();
                // The permission flag is read from data.permission; a null data object counts as
                // no permission.
                PermissionEntity permissionEntity = gson.fromJson(arg0.result, PermissionEntity.class);

                if (permissionEntity.data != null && "true".equals(permissionEntity.data.permission)) { //修改权限
                    setSendData();
                } else {
                    //没有修改权限
                    Util.toast_crying(mContext);
                    if (mCheckBox.isChecked()) {
                        mCheckBox.setChecked(false);
                    } else {
                        mCheckBox.setChecked(true);
                    }
                }
            }
        });
    }

    /**
     * Holds the row's position and views from bind time. onClick copies them into adapter fields,
     * because setSendData and the update callbacks read them from there.
     */
    public class CheckBoxClic implements View.OnClickListener {
        int position;
        ImageView mUpdataImage;
        CheckBox mCheckBox;

        public CheckBoxClic(int position, ImageView ImageUPdata, CheckBox checkBox) {
            this.position = position;
            this.mUpdataImage = ImageUPdata;
            this.mCheckBox = checkBox;
        }

        @Override
        public void onClick(View v) {
            mUpdataImagePermission = mUpdataImage;
            mCheckBoxPermission = mCheckBox;
            mPosition = position;//获取当前列表的position
            mItemId = datalistChile.get(position).id; //发送创建json需要的事项id
            quanxian(mItemId, mCheckBox);
        }
    }

    /*
     * 弹出框的处理
     */
    public void stateDialog() {
        // Dismissing the dialog without confirming sends nothing, and the checkbox keeps its
        // toggled state.
        DialogUtils dialogUtils = new DialogUtils(mContext);
        dialogUtils.showTaskDialog(mContext);
        dialogUtils.setOnTaskClickListener(new DialogUtils.OnTaskClickListener() {
            @Override
            public void confirm(String content, Dialog builder, String select) {
                // The label is sent as the status. "Not Started" and "In Progress" (or their
                // Chinese forms) give "0", "Completed" gives "1", and any other label keeps the
                // previous mIscompleted.
                mState = select;
                if ("未开始".equals(select) || "Not Started".equals(select)) {
                    mIscompleted = "0";
                } else if ("进行中".equals(select) || "In Progress".equals(select)) {
                    mIscompleted = "0";
                } else if ("已结束".equals(select) || "Completed".equals(select)) {
                    mIscompleted = "1";
                }
                createJson();
                builder.dismiss();
            }

        });
    }

    /**
     * 修改状态上传数据
     */
    public void createJson() {
        // Builds a one-element array such as [{"id":"a1","iscompleted":"1","status":"Completed"}].
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", mItemId);
            jsonObject.put("iscompleted", mIscompleted);
            jsonObject.put("status", mState);
            mStringJson = "[" + jsonObject.toString() + "]";
            System.out.println(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Called even after a JSONException, in which case mStringJson still holds the previous
        // payload.
        updateState(); //调用修改状态接口
    }

    public void updateState() {
        HttpUtils http = new HttpUtils();
        RequestParams params = new RequestParams();
        params.addBodyParameter("binding", RunTimeManager.getInstance().getServerBinding());
        params.addBodyParameter("serviceName", "update");
        params.addBodyParameter("objectApiName", "Task");
        params.addBodyParameter("data", mStringJson);
        Log.d("更新状态接口-state---", Utils.getLogUB() + "update&objectApiName=Task&data=" + mStringJson);

        http.send(HttpRequest.HttpMethod.POST, UrlManager.getInterfaceUrl(), params, new RequestCallBack<String>() {
            @Override
            public void onFailure(HttpException arg0, String arg1) {
                Log.d("更新状态接口失败-state------------------------", arg1);
                // Failure clears the pending marker but leaves checkBool unchanged, so the row is
                // redrawn from its last confirmed state.
                imageBool.remove(mPosition);
                NScheduleListAdapter.this.notifyDataSetChanged();

            }

            @Override
            public void onSuccess(ResponseInfo<String> arg0) {
                imageBool.remove(mPosition);
                Log.d("更新状态接口成功-state------------------------", arg0.result.toString());
                JSONObject jsonObj;
                try {
                    jsonObj = new JSONObject(arg0.result.toString());
                    // A response without "result" throws JSONException, and none of the steps
                    // below run.
                    boolean boolResult = jsonObj.getBoolean("result");
                    setUpDataContent(chBoxString);
                    chBoxString = "";
                    setBoolean(boolResult);
                    // This local broadcast is sent whether the server returned true or false.
                    Intent intent = new Intent("android.intent.action.CART_BROADCAST");
                    intent.putExtra("toast", "toastList");
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                    // Only a true result stores the new state in checkBool and redraws; on false
                    // the marker is removed without a redraw.
                    if (boolResult) {
                        if ("1".equals(mIscompleted)) {
                            checkBool.put(mPosition, true);// checkBool是修改完成后核对状态
                        } else {
                            checkBool.put(mPosition, false);
                        }
                        NScheduleListAdapter.this.notifyDataSetChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        });
    }

    /**
     * 设置是否成功标志位
     */
    public void setBoolean(boolean isSuscess) {
        // Static, so the last result is shared by every adapter instance.
        NScheduleListAdapter.isSuccess = isSuscess;
    }

    /**
     * 得到是否成功标志位结果
     */
    public boolean getBoolean() {
        return NScheduleListAdapter.isSuccess;
    }

    /**
     * 点击checkbox改变状态，防止被复用
     */
    public void setIsClick() {
        // Switches setHolderView to read checked state from checkBool from then on.
        isClickLisener = "yesClick";
    }

    public void setNoClick() {
        // Returns setHolderView to taking checked state from each row's iscompleted.
        isClickLisener = "noClick";
    }

    /**
     * 设置显示分配按钮
     */
    public void setCheckFenPeiYes() {
        checkFenPei = "yes";
    }

    /**
     * 设置不显示分配按钮
     */
    public void setCheckFenPeiNo() {
        checkFenPei = "no";
    }

    /**
     * 设置修改的内容，checkBox的内容
     */
    public void setUpDataContent(String content) {
        this.upDataContent = content;
    }

    /**
     * 获取修改的内容，checkBox的内容
     */
    public String getUpDataContent() {
        return upDataContent;
    }

    public class ViewHolder {
        TextView mSubject;
        TextView mTime;
        CheckBox mCheckBox;
        TextView mRelativeName;
        TextView mContent;
        TextView mEvent;
        TextView mTimeRedLine;
        TextView mTextViewFenPei;
        ImageView mUpdataImage;
        LinearLayout mRelativeLayout;
        LinearLayout mFenpeiLayout;
        RelativeLayout mDatalinelayout;
        RelativeLayout mContantviewLayout;
        TextView textViewData;
        TextView textViewWeek;
        TextView tVstartOrEnd;

    }
}
