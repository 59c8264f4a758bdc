/*
 * Feeds an expandable list from one EventData. Each entry of getData() is a group headed by its
 * date, and that entry's getDatas() are its child rows. Groups and children are looked up by
 * position on every call, so the adapter keeps no copy and shows whatever eventData holds when the
 * list asks. A header whose date equals the "今天" marker is red, and each child row shows either a
 * timed event or a task with a done or not-done image.
 */
package com.torrimex.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.torrimex.bean.EventData;

public class EventExpandableListAdapter extends BaseExpandableListAdapter {
    public Context mContext;
    /**
     * The language is read once, when the adapter is built, so a later change in RunTimeManager is
     * not seen until a new adapter is created.
     */
    private String mEns=RunTimeManager.getInstance().getlanguage();
    public EventData eventData;

    public EventExpandableListAdapter(Context con, EventData data) {
        this.eventData = data;
        this.mContext = con;
    }

    @Override
    public int getGroupCount() {
        return eventData.getData().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return eventData.getData().get(groupPosition).getDatas().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the boxed position itself rather than the group entry, so callers get an
        // Integer.
        return groupPosition;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {

        return eventData.getData().get(groupPosition).getDatas().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids repeat across groups (child 0 of every group is 0), which fits only because
        // hasStableIds reports false.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {

        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        // A fresh header view is inflated on every call and convertView is never reused.
        View mParent = View.inflate(mContext, R.layout.event_fragment_item, null);
        mParent.setPadding(0, 0, 0, 0);
        TextView timeLeft = (TextView) mParent.findViewById(R.id.timeLeft);
        // The marker header is red in any language; only "en" replaces its text with "Today", and
        // other languages show the date string as received.
        if(eventData.getData().get(groupPosition).getDate().equals("今天")){
            if ("en".equals(mEns)) {
                timeLeft.setText("Today");
            }else {
                timeLeft.setText(eventData.getData().get(groupPosition).getDate());
            }

            timeLeft.setTextColor(mContext.getResources().getColor(R.color.red));

        }else {
            timeLeft.setText(eventData.getData().get(groupPosition).getDate());
            timeLeft.setTextColor(mContext.getResources().getColor(R.color.dark_gray));

        }

        return mParent;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        View mChild = View.inflate(mContext, R.layout.event_fragment_item_, null);
        mChild.setPadding(0, 0, 0, 0);
        TextView timeId = (TextView) mChild.findViewById(R.id.timeId);
        ImageView yesImg = (ImageView) mChild.findViewById(R.id.yesImg_);
        ImageView noImg = (ImageView) mChild.findViewById(R.id.noImg_);
        TextView eatText = (TextView) mChild.findViewById(R.id.eatText);
        TextView eatTextTwo = (TextView) mChild.findViewById(R.id.eatTextTwo);

        // mIs_task must not be null, and for task rows mIs_completed must not be null either,
        // since equals is called on them.
        String mRemark = eventData.getData().get(groupPosition).getDatas().get(childPosition).getRemark();//备注
        String mSubject = eventData.getData().get(groupPosition).getDatas().get(childPosition).getSubject();//标题
        String mIs_task = eventData.getData().get(groupPosition).getDatas().get(childPosition).getIs_task();
        String mIs_completed = eventData.getData().get(groupPosition).getDatas().get(childPosition).getIs_completed();//完成状态
        String mTime = eventData.getData().get(groupPosition).getDatas().get(childPosition).getTime();
        eatTextTwo.setText(mRemark);
        // Is_task "0" is a timed row: its time is shown and both images are hidden. Any other
        // value is a task row whose image shows completion, and there timeId keeps the visibility
        // the layout gives it.
        if (mIs_task.equals("0")) {
            timeId.setText(mTime);
            timeId.setVisibility(View.VISIBLE);
            eatText.setText(mSubject);
            yesImg.setVisibility(View.GONE);
            noImg.setVisibility(View.GONE);
        } else {
            eatText.setText(mSubject);
            // Only "1" counts as completed; any other value, including an empty string, shows
            // noImg.
            if (mIs_completed.equals("1")) {
                yesImg.setVisibility(View.VISIBLE);
                noImg.setVisibility(View.GONE);
            } else {
                yesImg.setVisibility(View.GONE);
                noImg.setVisibility(View.VISIBLE);
            }
        }
        return mChild;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {

        return false;
    }

}
