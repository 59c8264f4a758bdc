/*
 * Binds each related follow record into a list row with its date, user and an HTML-rendered
 * operation text. Backslashes are stripped from the operation text before rendering. Once the text
 * view has laid out, its line count decides whether the showmore view appears. Tapping showmore
 * opens NewMoreTextActivity with the stripped text under the "value" extra. Rows with empty
 * operation text clear tv3 and hide showmore so a reused row shows none of the earlier row's text.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.zentario.cloudframe.adapter.CommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.beau.BeauRelationFollowEntity;
import com.zentario.mobile.view.activity.NewMoreTextActivity;

public class BeauRelationFollowAdapter extends CommonAdapter<BeauRelationFollowEntity.RelateData> {

    public BeauRelationFollowAdapter(Context context) {
        super(context);
    }

    @Override
    public void convert(ViewHolder viewHolder, BeauRelationFollowEntity.RelateData relateData) {

        // tv1 and tv2 are written only when their source string has text; trim drops surrounding
        // whitespace from the date.
        if (!TextUtils.isEmpty(relateData.date)) {
            viewHolder.setText(R.id.tv1, relateData.date.trim());
        }

        if (!TextUtils.isEmpty(relateData.user)) {
            viewHolder.setText(R.id.tv2, relateData.user);
        }

        if (!TextUtils.isEmpty(relateData.operate)) {
            // Every backslash is removed, and this same stripped string is both rendered here and
            // sent to the detail screen on tap.
            String remove = StringUtils.remove(relateData.operate, "\\");
            TextView view = (TextView) viewHolder.getView(R.id.tv3);
            TextView showmore = (TextView) viewHolder.getView(R.id.showmore);
            view.setText(Html.fromHtml(remove));
            // A one-element array lets the anonymous listener store the count, since locals
            // captured by inner classes must be effectively final.
            final int[] hang = {0};//行数
            // getLineCount is only meaningful after layout, so the check waits for the next global
            // layout pass instead of running right after setText.
            view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    //移除监听，只执行一次
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    // More than four lines shows the link: 5 lines gives VISIBLE, 4 lines gives
                    // GONE.
                    hang[0] = view.getLineCount();
                    if (hang[0] > 4) {
                        showmore.setVisibility(View.VISIBLE);
                    } else {
                        showmore.setVisibility(View.GONE);
                    }

                }
            });
            // The listener is set again on every bind so that it captures this row's text.
            showmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i2 = new Intent(mContext, NewMoreTextActivity.class);
                    i2.putExtra("value", remove);
                    mContext.startActivity(i2);
                }
            });
        } else {
            ((TextView) viewHolder.getView(R.id.tv3)).setText("");
            viewHolder.getView(R.id.showmore).setVisibility(View.GONE);
            // Dropping the listener stops a reused row from opening the detail screen with text
            // from an earlier row.
            viewHolder.getView(R.id.showmore).setOnClickListener(null);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.beau_reltat_follow;
    }

}
