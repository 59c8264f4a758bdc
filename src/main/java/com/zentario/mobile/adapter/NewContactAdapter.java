/*
 * Lists a record's contacts, each row showing name, phone and two further text fields, plus a tag
 * icon for the default contact. Tapping a row opens NewContactDetails with the contact's fields
 * and the record, layout, related-list and permission values given to the constructor. Tapping the
 * phone opens the dialer when the number passes VerificateUtils.isMobile and otherwise shows a
 * toast. The adapter holds the caller's list itself, so the caller edits that list and then calls
 * changeData to redraw.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.mobile.R;
import com.zentario.mobile.model.ContactData;
import com.zentario.mobile.util.VerificateUtils;
import com.zentario.mobile.view.activity.NewContactDetails;

import java.util.List;

/**
 * 联系人适配器
 */

public class NewContactAdapter extends BaseAdapter {


    private LayoutInflater mInflater;

    @Override
    public int getCount() {
        return mData.size() > 0 ? mData.size() : 0;

    }

    private Context context;
    private List<ContactData> mData = null;
    private String recordId;
    private String layoutId;
    private String relatedlistId;
    private String permission;

    /**
     * Only notifies the view; the rows come from the caller's own list, kept by reference, so the
     * caller edits that list first and then calls this.
     */
    public void changeData() {
        notifyDataSetChanged();
    }

    /**
     * A null context leaves mInflater unset, while getView inflates through it, so the adapter
     * needs a real context.
     */
    public NewContactAdapter(Context context, List<ContactData> mData, String recordId, String layoutId, String relatedlistId, String permission) {
        this.context = context;
        if (context != null) {
            this.mInflater = LayoutInflater.from(context);
        }
        this.mData = mData;
        this.recordId = recordId;
        this.layoutId = layoutId;
        this.relatedlistId = relatedlistId;
        this.permission = permission;

    }


    @Override
    public Object getItem(int position) {

        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the root's layout parameters from the item layout
            // are not applied.
            convertView = mInflater.inflate(R.layout.contact_item, null);
            holder.contactname = (TextView) convertView.findViewById(R.id.contactitem_name);
            holder.contactdianhua = (TextView) convertView.findViewById(R.id.contactitem_dianhua);
            holder.contactjuese = (TextView) convertView.findViewById(R.id.tv2);
            holder.contactzhiwu = (TextView) convertView.findViewById(R.id.contactitem_zhiwu);
            holder.imageView = (ImageView) convertView.findViewById(R.id.contact_item_tag);
            holder.linearLayout = (LinearLayout) convertView.findViewById(R.id.contactitem);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Only the exact string "1" marks the default contact; GONE removes the icon from the
        // layout so it takes no space.
        if ("1".equals(mData.get(position).isdefault)) {
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            holder.imageView.setVisibility(View.GONE);
        }
        // Each setText is guarded on its own, so an exception on one field is swallowed, leaves
        // that view's previous text in place and does not stop the other fields from being set.
        try {
            holder.contactname.setText(mData.get(position).name);
        } catch (Exception e) {
        }
        try {
            holder.contactdianhua.setText(mData.get(position).dianhua);
        } catch (Exception e) {
        }
        try {
            holder.contactjuese.setText(mData.get(position).juese);
        } catch (Exception e) {
        }
        try {
            holder.contactzhiwu.setText(mData.get(position).zhuwu);
        } catch (Exception e) {
        }
        // The row and phone listeners are set on every bind, so a recycled row acts on the item
        // now at its position.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewContactDetails.class);
                intent.putExtra("id", mData.get(position).id);
                intent.putExtra("name", mData.get(position).name);
                intent.putExtra("jueseid", mData.get(position).jueseId);
                intent.putExtra("creatname", mData.get(position).creatName);
                intent.putExtra("creattime", mData.get(position).creatTime);
                intent.putExtra("creatid", mData.get(position).creatId);
                intent.putExtra("kehuname", mData.get(position).kehu_name);
                intent.putExtra("kehuid", mData.get(position).kehu_id);
                intent.putExtra("juese", mData.get(position).juese);
                // The name is sent twice, under name and lianxirenname, and id twice, under id and
                // lianxirenjueseid.
                intent.putExtra("lianxirenname", mData.get(position).name); //联系人名字
                intent.putExtra("lianxirenjueseid", mData.get(position).id); //联系人 jueseid

                intent.putExtra("lianxirenid", mData.get(position).lianxiId); //联系人 id
                intent.putExtra("isdefault", mData.get(position).isdefault);
                // These four extras are the same for every row and come from the constructor.
                intent.putExtra("recordId", recordId);
                intent.putExtra("layoutId", layoutId);
                intent.putExtra("relatedlistId", relatedlistId);
                intent.putExtra("accountpermiss", mData.get(position).accountpermiss);
                intent.putExtra("permission", permission);

                context.startActivity(intent);

            }
        });
        holder.contactdianhua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number comes straight from the row data; a number that
                // VerificateUtils.isMobile rejects only shows the R.string.dianhuageshi toast.
                if (VerificateUtils.isMobile(mData.get(position).dianhua)) {
                    // ACTION_DIAL opens the dialer with the number filled in, so no call
                    // permission is needed.
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:" + mData.get(position).dianhua));
                    context.startActivity(intent);
                } else {
                    Toast.makeText(context, R.string.dianhuageshi, Toast.LENGTH_SHORT).show();
                }

            }
        });
        return convertView;
    }

    class ViewHolder {
        public TextView contactname;
        public TextView contactdianhua;
        public TextView contactjuese;
        public TextView contactzhiwu;
        public ImageView imageView;
        public LinearLayout linearLayout;

    }
}
