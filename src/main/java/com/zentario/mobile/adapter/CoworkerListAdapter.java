/*
 * Binds CoworkerEntity rows to the tongshi_list_item layout through CommonAdapter.convert, which
 * fills each row's avatar, name, follow icon and contact buttons from one entity. Avatars load
 * asynchronously through Universal Image Loader from a URL built from the coworker id. The call
 * and SMS buttons act directly through SystemUtils. The follow icon hands its click to an
 * OnItemFnClickListener set with setOnItemFnClickListener, so the adapter itself never changes
 * follow state. Each adapter parses its color palette once, from the logo_colors resource.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.CoworkerEntity;
import com.zentario.mobile.util.ImageLoaderUtils_circle;
import com.zentario.mobile.util.SystemUtils;
import com.zentario.mobile.util.UrlTools;
import com.nostra13.universalimageloader.core.ImageLoader;

public class CoworkerListAdapter extends CommonAdapter<CoworkerEntity> {
    private boolean isGroupPick = false;
    /**
     * Filled at construction with one int per entry of R.array.logo_colors, in the same order;
     * Color.parseColor throws IllegalArgumentException on an entry it cannot parse.
     */
    protected final int[] colors;
    private OnItemFnClickListener mOnItemFnClickListener;

    public CoworkerListAdapter(Context context) {
        super(context);
        String[] logoColors = context.getResources().getStringArray(R.array.logo_colors);
        colors = new int[logoColors.length];
        for (int i = 0; i < logoColors.length; i++) {
            colors[i] = Color.parseColor(logoColors[i]);
        }
    }

    /**
     * Builds the same palette as the one-argument constructor, which leaves isGroupPick false.
     */
    public CoworkerListAdapter(Context context, boolean isGroupPick) {
        super(context);
        this.isGroupPick = isGroupPick;
        String[] logoColors = context.getResources().getStringArray(R.array.logo_colors);
        colors = new int[logoColors.length];
        for (int i = 0; i < logoColors.length; i++) {
            colors[i] = Color.parseColor(logoColors[i]);
        }
    }

    @Override
    public void convert(ViewHolder holder, final CoworkerEntity item) {
        // set head icon
        ImageView head = (ImageView) holder.getView(R.id.contact_item_name);
        // The avatar URL is derived from the coworker id alone, so the image follows the id even
        // if other entity fields change.
        String url = UrlTools.getTopImage(item.getId());
        ImageLoader.getInstance().displayImage(url, head, ImageLoaderUtils_circle.MyDisplayImageOptions());

        holder.setText(R.id.contact_item_logo, item.getName());
        ImageView att = (ImageView) holder.getView(R.id.contact_item_att);
        ImageView phone = (ImageView) holder.getView(R.id.contact_item_phone);
        ImageView email = (ImageView) holder.getView(R.id.contact_item_email);
        ImageView chat = (ImageView) holder.getView(R.id.contact_item_chat);
        // Each bind installs fresh listeners, so a click passes the position and item from the
        // latest bind of this row.
        final int pos = holder.getPostion();
        // The follow icon reflects isIsmefollow at bind time and changes only when the row is
        // bound again with updated data.
        att.setImageResource(item.isIsmefollow() ? R.drawable.chat_contaxt_zhuisuit
                : R.drawable.chat_contaxt_zhuisuif);
        att.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no listener set, follow clicks do nothing.
                if (mOnItemFnClickListener != null) {
                    mOnItemFnClickListener.onClickAtt(pos, item);
                }

            }
        });

        // StringUtils.isNotBlank treats a null, empty or whitespace-only number as absent. Both
        // the call and SMS buttons depend on it, and INVISIBLE keeps their space so that row
        // layouts stay aligned.
        boolean havePhone = StringUtils.isNotBlank(item.getMobile());
        phone.setVisibility(havePhone ? View.VISIBLE : View.INVISIBLE);
        email.setVisibility(havePhone ? View.VISIBLE : View.INVISIBLE);
        phone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                SystemUtils.sendCall(mContext, item.getMobile());

            }
        });
        email.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The email button sends an SMS to the mobile number, the same number the phone
                // button dials.
                SystemUtils.sendSms(mContext, item.getMobile());
            }
        });
        chat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

            }
        });
    }

    public void setOnItemFnClickListener(OnItemFnClickListener mOnItemFnClickListener) {
        this.mOnItemFnClickListener = mOnItemFnClickListener;
    }

    /**
     * Receives the row position and the entity for follow-icon clicks.
     */
    public interface OnItemFnClickListener {
        void onClickAtt(int pos, CoworkerEntity item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.tongshi_list_item;
    }

}
