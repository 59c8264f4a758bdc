/*
 * Lists group members or followers behind one header row. Position 0 shows a count and a label
 * picked by the mode string isguanzhu_x. Every later position shows member item position-1 with a
 * round logo and its name. The logo colours are parsed once from the logo_colors string array and
 * chosen by position. Tapping a member sets several SaveTemporaryData statics and opens
 * Myinformation with that member's id and name; two view types keep header and member rows from
 * being recycled into each other.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.CnumberBean;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.util.UserUtils;
import com.zentario.mobile.view.activity.Myinformation;

import java.util.List;

public class GroupMemperAdatper extends BaseAdapter {
    private Context mContext;
    private LayoutInflater inflater;
    private List<CnumberBean.NumberData> guanzhudatea;
    private String isguanzhu_x;
    /**
     * Parsed colour ints in the same order as the logo_colors array; the array must not be empty,
     * because getView takes the position modulo its length.
     */
    protected int[] colors;

    public GroupMemperAdatper(Context mContext, List<CnumberBean.NumberData> guanzhudatea, String isguanzhu_x) {
        this.mContext = mContext;
        this.guanzhudatea = guanzhudatea;
        this.isguanzhu_x  =isguanzhu_x;
        inflater = LayoutInflater.from(mContext);
        final String[] mema_colors = mContext.getResources()
                .getStringArray(R.array.logo_colors);
        colors = new int[mema_colors.length];
        for (int i = 0; i < mema_colors.length; i++) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse, which
            // fails the constructor.
            colors[i] = Color.parseColor(mema_colors[i]);
        }
    }

    @Override
    public int getCount() {
        // One extra slot for the header row: three members give a count of four.
        return guanzhudatea.size()+1;
    }

    @Override
    public Object getItem(int position) {
        return guanzhudatea.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Position 0 is the header (type 0); every other position is a member row (type 1), matching
     * getViewTypeCount of 2.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;

        }
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == 0) {
            if (convertView == null) {
                // The count, label and icon are filled only when convertView is null; a reused
                // header view is returned as it is.
                convertView = inflater.inflate(R.layout.cower_item_gz, null);
                RelativeLayout  layoutBtn = (RelativeLayout) convertView.findViewById(R.id.layoutBtn);
                TextView num_guanzhu = (TextView) convertView.findViewById(R.id.num_guanzhu);
                TextView tv_guanzhu = (TextView) convertView.findViewById(R.id.tv_guanzhu);
                ImageView icon_guanzhu = (ImageView) convertView.findViewById(R.id.icon_guanzhu);
                icon_guanzhu.setImageResource(R.drawable.cloudtab_must_003_1);
                num_guanzhu.setText(guanzhudatea.size() + "");
                // Only "detailmember" swaps the icon. "beiguanzhu" gets its own label, while
                // "guanzhu" and any other value share the same label.
                if ("detailmember".equals(isguanzhu_x)){
                    icon_guanzhu.setImageResource(R.drawable.groupmember);
                    tv_guanzhu.setText(mContext.getString(R.string.chengyuan));
                }else if ("guanzhu".equals(isguanzhu_x)){
                    tv_guanzhu.setText(mContext.getString(R.string.zzgz));
                }else if ("beiguanzhu".equals(isguanzhu_x)){
                    tv_guanzhu.setText(mContext.getString(R.string.beiguanzhu));
                }else {
                    tv_guanzhu.setText(mContext.getString(R.string.zzgz));
                }
            }
        } else {
            final ViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.cower_item_x, null);
                viewHolder.textView = (TextView) convertView.findViewById(R.id.cower_item_text);
                viewHolder.image = (ImageView) convertView.findViewById(R.id.cower_image);
                viewHolder.ll = (LinearLayout) convertView.findViewById(R.id.childll);
                viewHolder.icon_guanzhu = (ImageView) convertView.findViewById(R.id.icon_guanzhu);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }
            // The handler is rebuilt on each bind, so it reads the member at the current position
            // minus one.
            viewHolder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mIntent = new Intent(mContext, Myinformation.class);
                    SaveTemporaryData.General = true;
                    SaveTemporaryData.detailDyamic = "";
                    SaveTemporaryData.GeneralOne = true;
                    mIntent.putExtra("userId", guanzhudatea.get(position-1).id);
                    mIntent.putExtra("name", guanzhudatea.get(position-1).name);
                    SaveTemporaryData.mSmart = "";
                    mContext.startActivity(mIntent);
                }
            });
            viewHolder.textView.setText(guanzhudatea.get(position-1).name);
            String urlForInsertID = UrlTools.getTopImage(guanzhudatea.get(position-1).id);
            // With five colours, position 7 takes colors[2], so a member keeps the same colour on
            // every redraw.
            int colorpoistion = position % colors.length;
            // The last two characters of the name are passed with the image URL and colour.
            UserUtils.setLogoRound_z(urlForInsertID, viewHolder.image, colors[colorpoistion], getNickRowName(guanzhudatea.get(position-1).name), mContext);
        }
        return convertView;
    }


    /**
     * Returns the last two characters, the whole name when it has two or fewer, or "" for null or
     * empty: "abcd" gives "cd".
     */
    public String getNickRowName(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        } else if (name.length() <= 2) {
            return name;
        } else {
            return name.substring(name.length() - 2, name.length());
        }

    }

    class ViewHolder {
        TextView textView;
        ImageView image;
        LinearLayout ll;
        ImageView icon_guanzhu;
    }
}
