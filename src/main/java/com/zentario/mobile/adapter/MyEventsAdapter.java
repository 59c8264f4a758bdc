/*
 * Shows events in a list view, one row per MyEvent.EventBean from the list given to the
 * constructor, with subject, begin time, end time, type, related item name and remark each as
 * text. Tapping a row opens SjAndRwDetailActivity in mode 1 for that event's id.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.entity.home.MyEvent;
import com.zentario.mobile.view.activity.SjAndRwDetailActivity;

import java.util.ArrayList;

public class MyEventsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Kept by reference, not copied, and read on every call, so it must not be null.
     */
    private  ArrayList<MyEvent.EventBean> mList;

    public MyEventsAdapter(ArrayList<MyEvent.EventBean> list, Context context) {
        this.mList = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // All rows report id 0.
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder vh;
        // A row is inflated only when no recycled view is offered; a reused row already carries
        // its ViewHolder as its tag.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_my_event, null);
            vh = new ViewHolder(convertView);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final MyEvent.EventBean bean = mList.get(i);
        // Every field is set on every bind, with null becoming an empty string, because a reused
        // row still shows the previous event's text.
        vh.tvEventText.setText(bean.subject==null?"":bean.subject);
        vh.tvEventStartTime.setText(bean.begintime==null?"":bean.begintime);
        vh.tvEventEndTime.setText(bean.endtime==null?"":bean.endtime);
        vh.tvEventType.setText(bean.type==null?"":bean.type);
        vh.tvEventRelatedItem.setText(bean.relateidccname==null?"":bean.relateidccname);
        vh.tvEventContent.setText(bean.remark==null?"":bean.remark);
        // The listener is replaced on each bind, so the captured bean always matches the row's
        // current position.
        vh.llItemMyEvent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SjAndRwDetailActivity.StartSjAndRw(context,1,bean.id);
            }
        });
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_event_text)
        TextView tvEventText;
        @Bind(R.id.tv_event_start_time)
        TextView tvEventStartTime;
        @Bind(R.id.tv_event_end_time)
        TextView tvEventEndTime;
        @Bind(R.id.tv_event_type)
        TextView tvEventType;
        @Bind(R.id.tv_event_related_item)
        TextView tvEventRelatedItem;
        @Bind(R.id.tv_event_content)
        TextView tvEventContent;
        @Bind(R.id.ll_item_my_event)
        LinearLayout llItemMyEvent;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
