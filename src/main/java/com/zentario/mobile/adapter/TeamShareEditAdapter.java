/*
 * Shows the same sharing entries as a selectable list, reusing the item_team_share layout and
 * turning the edit icon into a checkbox. Selection lives in each DataBean's select flag, so it
 * survives row recycling and is read back when a row is rebound. A tap flips that flag, swaps the
 * icon at once and reports the position and new state to the TeamShareEditEvent. That event must
 * be set through setPracticeEvent before the first tap.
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

public class TeamShareEditAdapter extends BaseAdapter {

    private Context context;
    private List<TeamShareBean.DataBean> list;
    /**
     * Null until setPracticeEvent is called. The click handler calls it without a check, so a tap
     * before then throws a NullPointerException.
     */
    TeamShareEditEvent teamShareEditEvent;

    public void setPracticeEvent(TeamShareEditEvent teamShareEditEvent) {
        this.teamShareEditEvent = teamShareEditEvent;
    }

    public interface TeamShareEditEvent {
        void onItemClick(int position, boolean isSelect);
    }

    /**
     * The list is kept by reference and the adapter writes selection changes into its beans, so
     * the caller sees them without any copy back.
     */
    public TeamShareEditAdapter(Context context, List<TeamShareBean.DataBean> list) {
        this.context = context;
        this.list = list;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New rows are inflated and their views cached once in the tag. Recycled rows reuse that
        // holder.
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

        // There is no gone key here: Owner and Approval rows hide the checkbox but keep its space,
        // and every other key shows it. An INVISIBLE view gets no touch events, so those rows
        // cannot be toggled.
        if (TextUtils.equals("Owner", list.get(position).getRowcauseKey())) {
            holder.imgEdit.setVisibility(View.INVISIBLE);
            holder.tvRole.setBackgroundResource(R.drawable.shape_corner2_solid_green);
            holder.tvRole.setTextColor(context.getResources().getColor(R.color.color_6ac38f));
        } else if (TextUtils.equals("Approval", list.get(position).getRowcauseKey())) {
            holder.imgEdit.setVisibility(View.INVISIBLE);
            holder.tvRole.setBackgroundResource(R.color.white);
            holder.tvRole.setTextColor(context.getResources().getColor(R.color.color_999999));
        } else {
            holder.imgEdit.setVisibility(View.VISIBLE);
            holder.tvRole.setBackgroundResource(R.color.white);
            holder.tvRole.setTextColor(context.getResources().getColor(R.color.color_999999));
        }

        // Restores the checkbox image from the model on every bind, because a recycled row may
        // still show the previous entry's state.
        if(list.get(position).isSelect()){
            holder.imgEdit.setImageResource(R.drawable.ic_square_blue);
        }else{
            holder.imgEdit.setImageResource(R.drawable.ic_square_gray);
        }

        // Stops any pending asynchronous avatar load from a recycled row before a new image is
        // set.
        ImageLoader.getInstance().cancelDisplayTask(holder.imgAvator);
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
            // Uses the cached, rounded logo when one exists. Otherwise the picture is loaded from
            // its URL and shown circular.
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
        // holder is reassigned above, so it is not effectively final and the anonymous listener
        // cannot capture it. This final copy can be captured.
        final ViewHolder finalHolder = holder;
        // A new listener is made on each bind and captures this bind's position, replacing the one
        // left by the row's previous entry. Example: tapping an unselected row sets its flag to
        // true, draws the blue square and sends onItemClick(position, true). A second tap reverses
        // all three.
        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(list.get(position).isSelect()) {
                    list.get(position).setSelect(false);
                    finalHolder.imgEdit.setImageResource(R.drawable.ic_square_gray);
                    teamShareEditEvent.onItemClick(position,false);
                }else{
                    list.get(position).setSelect(true);
                    finalHolder.imgEdit.setImageResource(R.drawable.ic_square_blue);
                    teamShareEditEvent.onItemClick(position,true);
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        private TextView tvName;
        private TextView tvRole;
        private TextView tvPower;
        ImageView imgEdit, imgAvator;
    }
}
