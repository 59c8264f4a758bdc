package com.zentario.mobile.adapter;

import android.content.Context;
import android.icu.text.DecimalFormat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.EmailFileBean;
import com.zentario.mobile.util.ImageUtils;

import java.util.List;

/**
 * Attachment list for an email. In detail mode (isdetail) rows are read-only; otherwise each row
 * has a delete button.
 */
public class EmailFileAdapter extends BaseAdapter {
    private Context context;
    private List<EmailFileBean> mList;
    private boolean isdetail;

    public EmailFileAdapter(Context context, List<EmailFileBean> list) {
        this.context = context;
        this.mList = list;
    }

    /**
     * The two-argument constructor leaves isdetail false, so the delete button is shown.
     */
    public EmailFileAdapter(Context context, List<EmailFileBean> list, boolean isdetail) {
        this.context = context;
        this.mList = list;
        this.isdetail = isdetail;
    }


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        EmailFileBean eb = mList.get(position);
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.email_send_file_item, null);
            holder.filename = (TextView) convertView.findViewById(R.id.email_file_name);
            holder.filesize = (TextView) convertView.findViewById(R.id.email_file_size);
            holder.fileicon = (ImageView) convertView.findViewById(R.id.email_file_icon);
            holder.filedelete = (ImageView) convertView.findViewById(R.id.email_file_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        if (!TextUtils.isEmpty(eb.fileName)) {
            holder.filename.setText(eb.fileName);
        }
        if (!TextUtils.isEmpty(eb.fileSize)) {
            // android.icu.text.DecimalFormat needs API level 24 or above.
            DecimalFormat df = new DecimalFormat("0.00");//格式化小数

            try {
                String lSize;
                // fileSize is in bytes, so "1572864" gives 1.5 and shows as "1.50MB". Text that
                // does not parse falls back to the raw value below.
                Double lthisSize = Double.valueOf(eb.fileSize) / 1024 / 1024;
                lSize = df.format(lthisSize);
                holder.filesize.setText(lSize + "MB");
            } catch (Exception e) {
                holder.filesize.setText(eb.fileSize);
            }
        }

        String lFilesuffix;
        // When the suffix contains a dot, its first character is dropped, so ".pdf" becomes "pdf".
        // A null suffix is passed through unchanged.
        if (eb.fileSuffix != null && eb.fileSuffix.contains(".")) {
            lFilesuffix = eb.fileSuffix.substring(1, eb.fileSuffix.length());
        } else {
            lFilesuffix = eb.fileSuffix;
        }

        ImageUtils.setImage(holder.fileicon, lFilesuffix, null);
        if (isdetail) {
            holder.filedelete.setVisibility(View.GONE);
        } else {
            holder.filedelete.setVisibility(View.VISIBLE);
        }
        holder.filedelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes from the list given to the constructor, using the position captured when
                // this row was bound.
                mList.remove(position);

                notifyDataSetChanged();

            }
        });
        return convertView;
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    class ViewHolder {
        TextView filesize;
        TextView filename;
        ImageView fileicon;
        ImageView filedelete;
    }

    /**
     * Same layout that getView inflates.
     */
    public int getLayoutId() {
        return R.layout.email_send_file_item;
    }


}
