/*
 * Binds a list of TeamShareBean.DataBean sharing entries into item_team_share rows that show name,
 * role and access level, with an avatar picked by the entry's type key. Rows are recycled through
 * a ViewHolder kept in the view tag, so every bind resets each styled property. Taps on the edit
 * icon go through the adapter itself to the MyClickListener given at construction. The row
 * position is stored in the icon's tag for that listener to read.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.TeamShareBean;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.util.ImageLoaderUtils_circle;
import com.zentario.mobile.util.ImageUtils;
import com.zentario.mobile.util.UrlTools;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class TeamShareAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Receives every edit icon click forwarded by onClick. It is not null-checked, so a null
     * listener throws a NullPointerException on the first tap.
     */
    private MyClickListener mListener;
    private Context context;
    /**
     * Held by reference, not copied, so the caller's later changes appear once
     * notifyDataSetChanged is called.
     */
    private List<TeamShareBean.DataBean> list;

    public TeamShareAdapter(Context context, List<TeamShareBean.DataBean> list, MyClickListener myClickListener) {
        this.context = context;
        this.list = list;
        this.mListener = myClickListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means a new row: it is inflated against parent without attaching, and
        // its views are looked up once and cached in the tag. Otherwise the cached holder is
        // reused.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_team_share, parent, false);
            holder.tvName = (TextView) convertView.findViewById(R.id.tvName);
            holder.tvRole = (TextView) convertView.findViewById(R.id.tvRole);
            holder.tvPower = (TextView) convertView.findViewById(R.id.tvPower);
            holder.imgAvator = (ImageView) convertView.findViewById(R.id.imgAvator);
            holder.imgEdit = (ImageView) convertView.findViewById(R.id.imgEdit);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Every branch sets visibility, background and text color together because a recycled row
        // still carries the previous entry's styling. Owner and Approval hide the edit icon but
        // keep its space (INVISIBLE), the key gone collapses it (GONE), and any other key,
        // including null, shows it.
        if (TextUtils.equals("Owner", list.get(position).getRowcauseKey())) {
            holder.imgEdit.setVisibility(View.INVISIBLE);
            holder.tvRole.setBackgroundResource(R.drawable.shape_corner2_solid_green);
            holder.tvRole.setTextColor(context.getResources().getColor(R.color.color_6ac38f));
        } else if (TextUtils.equals("Approval", list.get(position).getRowcauseKey())) {
            holder.imgEdit.setVisibility(View.INVISIBLE);
            holder.tvRole.setBackgroundResource(R.color.white);
            holder.tvRole.setTextColor(context.getResources().getColor(R.color.color_999999));
        } else if (TextUtils.equals("gone", list.get(position).getRowcauseKey())) {
            holder.imgEdit.setVisibility(View.GONE);
            holder.tvRole.setBackgroundResource(R.color.white);
            holder.tvRole.setTextColor(context.getResources().getColor(R.color.color_999999));
        } else {
            holder.imgEdit.setVisibility(View.VISIBLE);
            holder.tvRole.setBackgroundResource(R.color.white);
            holder.tvRole.setTextColor(context.getResources().getColor(R.color.color_999999));
        }

        // Cancels any pending asynchronous load on this recycled avatar, so an older image request
        // cannot land on top of the icon or bitmap set below.
        ImageLoader.getInstance().cancelDisplayTask(holder.imgAvator);
        // Fixed type keys get a fixed icon. Any other type key, including null, falls through to a
        // picture looked up by the entry's user or group id.
        if (TextUtils.equals(list.get(position).getTypeKey(), "1")) {
            holder.imgAvator.setImageResource(R.drawable.ic_role);
        } else if (TextUtils.equals(list.get(position).getTypeKey(), "2")) {
            holder.imgAvator.setImageResource(R.drawable.ic_roles_subordinates);
        } else if (TextUtils.equals(list.get(position).getTypeKey(), "partnerUser")) {
            holder.imgAvator.setImageResource(R.drawable.ic_partner_users);
        } else if (TextUtils.equals(list.get(position).getTypeKey(), "partnerRole")) {
            holder.imgAvator.setImageResource(R.drawable.ic_partner_role);
        } else if (TextUtils.equals(list.get(position).getTypeKey(), "3")) {
            holder.imgAvator.setImageResource(R.drawable.ic_public_group);
        } else if (TextUtils.equals(list.get(position).getTypeKey(), "areaAndSub")) {
            holder.imgAvator.setImageResource(R.drawable.ic_area_sub);
        } else if (TextUtils.equals(list.get(position).getTypeKey(), "area")) {
            holder.imgAvator.setImageResource(R.drawable.ic_area);
        } else {
            // Prefers the cached logo from UserManager, rounded. When no bitmap results, the
            // picture is fetched from the URL built from the same id and drawn circular by
            // ImageLoader.
            Bitmap logoId = UserManager.getManager().getLogoId(list.get(position).getUserorgroupid());
            Bitmap bitmap = ImageUtils.toRoundBitmap(logoId);
            if(holder.imgAvator!=null&&bitmap!=null) {
                holder.imgAvator.setImageBitmap(bitmap);
            }else{
                String url = UrlTools.getTopImage(list.get(position).getUserorgroupid());
                ImageLoader.getInstance().displayImage(url, holder.imgAvator, ImageLoaderUtils_circle.MyDisplayImageOptions());
            }
        }

        holder.tvName.setText(list.get(position).getName());
        holder.tvRole.setText(list.get(position).getRowcause());
        holder.tvPower.setText(list.get(position).getAccesslevel());

        // One listener serves all rows. The position in the tag is how the receiver tells which
        // row was tapped, and it is rewritten on each bind so recycled rows report the right
        // index.
        holder.imgEdit.setOnClickListener(this);
        holder.imgEdit.setTag(position);
        return convertView;
    }

    @Override
    public void onClick(View view) {
        mListener.click(view);
    }

    class ViewHolder {
        private TextView tvName;
        private TextView tvRole;
        private TextView tvPower;
        ImageView imgEdit, imgAvator;
    }

    public interface MyClickListener {
        void click(View view);
    }
}
