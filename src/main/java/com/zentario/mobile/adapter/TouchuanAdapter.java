/*
 * Binds each TouchuanDataBena record into one list row. The row shows a bold two-name title with
 * tappable parts, the time, remark and position, an activity label, an optional sign-in time block
 * and a round avatar. The sign-in block shows only when the constructor flag is true and the
 * record has a sign-in distance. Tapping the avatar or the second name clears three
 * SaveTemporaryData statics and opens Myinformation with the creator id. Tapping the first name
 * opens SjAndRwDetailActivity or BeauInfoActivity, depending on relateid.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.TouchuanBean;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.util.ImageLoaderUtils_circle;
import com.zentario.mobile.util.ImageUtils;
import com.zentario.mobile.util.SaveTemporaryData;
import com.zentario.mobile.util.UrlTools;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.Myinformation;
import com.zentario.mobile.view.activity.SjAndRwDetailActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TouchuanAdapter extends CommonAdapter<TouchuanBean.TouchuanDataBena> {
    /**
     * qiandao fixes, for the adapter's whole life, whether rows may show the sign-in block. Field
     * initializers run right after super(context), so this assignment overrides the false default
     * on isqiandao.
     */
    public TouchuanAdapter(Context context,boolean qiandao) {
        super(context);
        isqiandao=qiandao;
    }
    boolean isqiandao=false;
    @Override
    public int getLayoutId() {
        return R.layout.dynamic_touchuan_item;
    }

    @Override
    public void convert(ViewHolder holder, final TouchuanBean.TouchuanDataBena touchuanDataBenas) {

        // The title's ClickableSpans respond to taps only under LinkMovementMethod. setTexts
        // already installs it on the view, and the next line sets it again through the holder.
        setTexts((TextView) holder.getView(R.id.touchuan_nicheng),touchuanDataBenas);
        holder.setMovementMethod(R.id.touchuan_nicheng, LinkMovementMethod.getInstance());
        holder.setText(R.id.touchuan_time, touchuanDataBenas.createdate);
        holder.setText(R.id.touchuan_content, touchuanDataBenas.remark);
        holder.setText(R.id.touchuan_address,touchuanDataBenas.position);
        holder.setText(R.id.touchuan_qiandaobaifang,"活动 - "+touchuanDataBenas.type);
        // Every branch sets the block's visibility explicitly, so a recycled row never keeps the
        // previous record's sign-in state.
        if (!isqiandao){
            holder.setVisibility(R.id.touchuan_shijian_layout,View.GONE);
        }else {
            if (TextUtils.isEmpty(touchuanDataBenas.signindistance)){
                holder.setVisibility(R.id.touchuan_shijian_layout,View.GONE);
            }else {
                holder.setVisibility(R.id.touchuan_shijian_layout,View.VISIBLE);
                holder.setText(R.id.touchuan_start_time_tv, touchuanDataBenas.begintime);
                holder.setText(R.id.touchuan_over_time_tv, touchuanDataBenas.endtime);
                // "-1" shows the fixed signdistance_wufajisuan string instead of a number. Any
                // other value is appended as given to the signdistance_juli label.
                if ("-1".equals(touchuanDataBenas.signindistance)) {
                    holder.setText(R.id.touchuan_juli_tv, R.string.signdistance_wufajisuan);
                } else {

                    holder.setText(R.id.touchuan_juli_tv, mContext.getString(R.string.signdistance_juli) + touchuanDataBenas.signindistance);
                }
            }
        }

        final ImageView icon = ((ImageView) holder.getView(R.id.touchuan_icon));
        // A logo that toRoundBitmap can build from UserManager is shown directly. When it returns
        // null, the avatar is loaded by URL through ImageLoader with the circle display options.
        Bitmap bm=ImageUtils.toRoundBitmap(UserManager.getManager().getLogoId(touchuanDataBenas.createbyid));
        if (bm!=null){

            holder.setImageBitmap(R.id.touchuan_icon,bm);
        }else {
            String url = UrlTools.getTopImage(touchuanDataBenas.createbyid);
            ImageLoader.getInstance().displayImage(url, icon, ImageLoaderUtils_circle.MyDisplayImageOptions());
        }

        // The listener captures this row's bean, so it is replaced on every bind. It does the same
        // reset-and-open steps as the second-name span in setTexts.
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, Myinformation.class);
                SaveTemporaryData.mSmart = "";
                SaveTemporaryData.detailDyamic = "";
                SaveTemporaryData.GeneralOne = true;
                intent.putExtra("userId", touchuanDataBenas.createbyid);
                mContext.startActivity(intent);
            }
        });
    }
/**
 * Builds "name1--name2" with spans by index. For "A--B", 0–1 gets dynamic_lan and the relateid
 * click handler, 1–3 (the dashes) gets color_333333, and 3–4 gets dynamic_lan and the profile
 * click handler; the whole text is bold. Both names must be non-null, because their length() is
 * read.
 */
private void setTexts(TextView textView, final TouchuanBean.TouchuanDataBena itemBean){
    String name1=itemBean.relateidccname;
    String name2=itemBean.createbyidccname;
    SpannableString spanString = new SpannableString(name1 + "--" + name2);

    ForegroundColorSpan span = new ForegroundColorSpan(mContext.getResources().getColor(R.color.dynamic_lan));
    spanString.setSpan(span, 0, name1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    ForegroundColorSpan span3 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_333333));
    spanString.setSpan(span3, name1.length(), (name1 + "--").length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    ForegroundColorSpan span2 = new ForegroundColorSpan(mContext.getResources().getColor(R.color.dynamic_lan));
    spanString.setSpan(span2, (name1 + "--").length(), (name1 + "--" + name2).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
    spanString.setSpan(styleSpan, 0, (name1 + "--" + name2).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    // Opens the creator's profile and is attached to the name2 range below. updateDrawState skips
    // super, so the ForegroundColorSpan colour stays and no underline is drawn.
    ClickableSpan clickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            Intent intent = new Intent(mContext, Myinformation.class);
            SaveTemporaryData.mSmart = "";
            SaveTemporaryData.detailDyamic = "";
            SaveTemporaryData.GeneralOne = true;
            intent.putExtra("userId", itemBean.createbyid);
            mContext.startActivity(intent);
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    };
    spanString.setSpan(new ClickableSpan() {
        @Override
        public void onClick(View widget) {

            // A relateid starting with "bef" opens SjAndRwDetailActivity with mode 1, and one
            // starting with "bfa" with mode 2. Any other non-empty relateid goes to
            // BeauInfoActivity as the "web" extra. A null or empty relateid makes the tap do
            // nothing.
            if (!TextUtils.isEmpty(itemBean.relateid) && ((itemBean.relateid.startsWith("bef") || itemBean.relateid.startsWith("bfa")))) {
                if (itemBean.relateid.startsWith("bef")) {
                    SjAndRwDetailActivity.StartSjAndRw(mContext, 1, itemBean.relateid);
                } else {
                    SjAndRwDetailActivity.StartSjAndRw(mContext, 2, itemBean.relateid);
                }
            } else {
                if (!TextUtils.isEmpty(itemBean.relateid)) {
                    Intent intent = new Intent(mContext, BeauInfoActivity.class);
                    intent.putExtra("web", itemBean.relateid);
                    mContext.startActivity(intent);
                }
            }

        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }, 0, name1.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE); //也可以使用clickableSpan
    spanString.setSpan(clickableSpan, (name1 + "--").length(), (name1 + "--" + name2).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    textView.setMovementMethod(LinkMovementMethod.getInstance());
    textView.setText(spanString);

}
    /**
     * Builds the same "first--second" text as a SpannableStringBuilder, with one ClickableSpan per
     * part. Each span colours, bolds and un-underlines its text through the paint instead of
     * separate style spans.
     */
    private SpannableStringBuilder addClickablePart(final TouchuanBean.TouchuanDataBena touchuanDataBenas) {
        final String ss = touchuanDataBenas.relateidccname + "--" + touchuanDataBenas.createbyidccname ;
        SpannableString str = new SpannableString("");
        SpannableStringBuilder ssb = new SpannableStringBuilder(str);
        ssb.append(ss);
        final List<String> list = new ArrayList<>();
        // indexOf must be greater than 0, so a text that starts with "--" (an empty first name) or
        // has no "--" is kept as a single part covering the whole string.
        if (ss.indexOf("--") > 0) {
            list.add(ss.substring(0, ss.indexOf("--")));
            list.add(ss.substring(ss.indexOf("--") + 3, ss.length()));
        } else {
            list.add(ss);
        }
        int size = list.size();

        int finalStart2 = 0;
        // finalStart is copied into a final local on each pass, so each span's handler remembers
        // where its own part starts.
        for (int i = 0; i < size; i++) {
            if (i == 0) {
                finalStart2 = 0;
            } else if (i == size - 1) {
                finalStart2 = ss.indexOf("--") + 2;
            }
            final int finalStart = finalStart2;
            ssb.setSpan(new ClickableSpan() {

                @Override
                public void onClick(View widget) {
                    // Start 0 with two parts means the first-name span, which routes by relateid
                    // as in setTexts. Every other span, including the single-part case, opens the
                    // creator's profile.
                    if (finalStart == 0 && list.size() != 1) {
                        if (!TextUtils.isEmpty(touchuanDataBenas.relateid) && ((touchuanDataBenas.relateid.startsWith("bef") || touchuanDataBenas.relateid.startsWith("bfa")))) {
                            if (touchuanDataBenas.relateid.startsWith("bef")) {
                                SjAndRwDetailActivity.StartSjAndRw(mContext, 1, touchuanDataBenas.relateid);
                            } else {
                                SjAndRwDetailActivity.StartSjAndRw(mContext, 2, touchuanDataBenas.relateid);
                            }
                        } else {
                            if (!TextUtils.isEmpty(touchuanDataBenas.relateid)) {
                                Intent intent = new Intent(mContext, BeauInfoActivity.class);
                                intent.putExtra("web", touchuanDataBenas.relateid);
                                mContext.startActivity(intent);
                            }
                        }
                    } else {
                        Intent intent = new Intent(mContext, Myinformation.class);
                        SaveTemporaryData.mSmart = "";
                        SaveTemporaryData.detailDyamic = "";
                        SaveTemporaryData.GeneralOne = true;
                        intent.putExtra("userId", touchuanDataBenas.createbyid);
                        mContext.startActivity(intent);
                    }
                }

                // Calls super first, so the paint gets the base link state. Colour, underline and
                // bold are then overridden.
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(mContext.getResources().getColor(R.color.dynamic_lan));
                    ds.setUnderlineText(false); // 去掉下划线
                    ds.setFakeBoldText(true); // 设置粗体
                }
            }, finalStart, finalStart + list.get(i).length(), 0);
        }
        return ssb;
    }

}
