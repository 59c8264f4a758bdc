/*
 * Renders each row from a StringBuffer packing several "label/:value" pieces joined by a fixed
 * separator string. convert splits the buffer, clears the row's container and rebuilds it in code
 * as a right-aligned column of labels beside a column of values. An optional name strip can appear
 * above, along with a tab icon found by a drawable name derived from id. The setters feed flags
 * and lists that convert reads on every bind, so they need to be set before rows are bound.
 * initchance is a separate builder that puts each label and value on its own weighted line.
 */
package com.zentario.mobile.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.cloudframe.adapter.NewCommonAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.mobile.AppContext;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.beau.BeauAboutListEntity;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class MultipleListAdapter extends NewCommonAdapter<StringBuffer> {

    /**
     * When true the name strip is shown, and pieces without "/:" are not rendered as grey text.
     */
    private boolean isname;
    /**
     * Names indexed by row position, shown in the name strip.
     */
    private List<StringBuffer> ListisNmae;
    /**
     * Tab number used to pick the icon; 0 means no icon lookup is made.
     */
    private int id;
    /**
     * Holds the icon view of the row bound most recently and is overwritten on each convert.
     */
    private ImageView imageView;
    List<StringBuffer> textIDList = new ArrayList<>();
    private boolean canVisbaleArrow;
    List<BeauAboutListEntity.relationDataBean> zentarioTagList = new ArrayList<>();

    public MultipleListAdapter(Context context, boolean canVisbaleArrow) {
        super(context);
        this.canVisbaleArrow = canVisbaleArrow;
    }

    public void setIsname(boolean isname) {
        this.isname = isname;
    }

    public void setname(List<StringBuffer> list) {
        ListisNmae = list;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int getLayoutId() {
        return R.layout.multiple_list_layout;
    }

    @Override
    public void convert(ViewHolder holder, StringBuffer o, int position) {
        boolean canVisbaleArrow = this.canVisbaleArrow;
        holder.setVisibility(R.id.can_imageview, View.GONE);
        holder.setVisibility(R.id.isname_ll, isname ? View.VISIBLE : View.GONE);
        // If ListisNmae is unset or shorter than the row count, the exception is swallowed and the
        // name view keeps its previous text.
        try {
            holder.setText(R.id.isname_name, String.valueOf(ListisNmae.get(position)));
        } catch (Exception ex) {
        }

        LinearLayout linearLayout = (LinearLayout) holder.getView(R.id.add_textview_layout);
        imageView = (ImageView) holder.getView(R.id.isanme_image);
        // For id 3 the looked-up field is cloudtab5_1; a missing field is only logged, leaving the
        // image view as it was.
        if (0 != id) {
            try {
                // Resolve the tab icon resource by its generated drawable name
                Class<?> drawable = R.drawable.class;
                Field field = drawable.getField("cloudtab" + (id + 2) + "_1");
                // The field is static, so the object given to getInt is ignored and the resource
                // id itself is returned.
                int resourceId = field.getInt(field.getName());
                imageView.setImageResource(resourceId);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // Old children must be removed first because initmulti appends new layouts; without this a
        // recycled row would stack the previous row's labels under the new ones.
        linearLayout.removeAllViews();
        // The buffer is split on a fixed separator, and String.split drops trailing empty pieces.
        initmulti(o.toString().split("\u5206\u5272\u6570\u636e"), linearLayout);
    }

    public void initmulti(String[] Lablestr, LinearLayout ll) {
        // A horizontal container places the label column to the left of the value column.
        ll.setOrientation(LinearLayout.HORIZONTAL);
        TextView[] labelTextViews = new TextView[Lablestr.length];
        TextView[] contentTextViews = new TextView[Lablestr.length];
        TextView[] selTextViews = new TextView[Lablestr.length];
        // Label column: vertical with right gravity. A second vertical column with id 2 holds the
        // values.
        LinearLayout linearLayout = new LinearLayout(mContext);
        linearLayout.setId(1);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setGravity(Gravity.RIGHT);
        LinearLayout linearLayout1 = new LinearLayout(mContext);
        linearLayout1.setId(2);
        linearLayout1.setOrientation(LinearLayout.VERTICAL);
        // Both columns wrap their width and fill the container's height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        ll.addView(linearLayout, layoutParams);
        ll.addView(linearLayout1, layoutParams);
        // The loop stops one short of the array length, so the final split piece is never
        // rendered; with three pieces only indices 0 and 1 are drawn.
        for (int k = 0; k < Lablestr.length - 1; k++) {
            // A piece containing "/:" becomes a label/value pair, so "Status/:Open" gives the
            // label "Status ： " and the value "Open".
            if (Lablestr[k].contains("/:")) {
                String[] strArray = (Lablestr[k]).split("/:");
                labelTextViews[k] = new TextView(mContext);// 标签名
                // A fixed 350 px width with one line and an end ellipsis cuts long labels, so the
                // label column keeps a constant width.
                labelTextViews[k].setWidth(350);
                // Labels take ids 1000+k and values 100+k, which stay distinct only while there
                // are fewer than 900 pieces.
                labelTextViews[k].setId(1000 + k);
                labelTextViews[k].setGravity(Gravity.LEFT);
                labelTextViews[k].setText(strArray[0] + " ： ");
                labelTextViews[k].setTextColor(mContext.getResources().getColor(R.color.biaoqian));
                labelTextViews[k].setTextSize(16);
                labelTextViews[k].setSingleLine();
                labelTextViews[k].setEllipsize(TextUtils.TruncateAt.END);
                contentTextViews[k] = new TextView(mContext);// 内容
                contentTextViews[k].setId(100 + k);
                // "Status/:" splits to a single element because trailing empty strings are
                // dropped, so the value is set empty instead of indexing past the array.
                if (strArray.length == 1) {
                    contentTextViews[k].setText("");
                } else {
                    contentTextViews[k].setText(strArray[1]);
                }
                contentTextViews[k].setTextColor(mContext.getResources().getColor(R.color.neirong));
                contentTextViews[k].setTextSize(16);
                contentTextViews[k].setSingleLine();
                contentTextViews[k].setEllipsize(TruncateAt.valueOf("END"));
                LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // Labels and values go into separate columns, so the k-th label and the k-th value
                // line up only while each stays on one line of the same height.
                linearLayout.addView(labelTextViews[k], layoutParams1);
                linearLayout1.addView(contentTextViews[k], layoutParams2);
            } else {
                // A piece without "/:" is shown in grey only when isname is false; the text always
                // comes from Lablestr[0] and goes into slot 0, whatever k is. It is capped at half
                // the screen width and ellipsized at the start so its end stays visible.
                if (!isname) {
                    selTextViews[0] = new TextView(mContext);// 内容
                    selTextViews[0].setMaxWidth(AppContext.screenW * 1 / 2);
                    selTextViews[0].setId(1001);
                    selTextViews[0].setText(Lablestr[0]);
                    selTextViews[0].setTextColor(Color.GRAY);
                    selTextViews[0].setTextSize(16);
                    selTextViews[0].setSingleLine();
                    selTextViews[0].setEllipsize(TruncateAt.START);
                    LinearLayout.LayoutParams llparams1 = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    linearLayout.addView(selTextViews[0], llparams1);
                }
            }
        }
    }

    /**
     * Builds one horizontal line per piece and appends it to ll without clearing ll first, so
     * callers must empty a reused container. Pieces without "/:" get an empty value, and like
     * initmulti the loop skips the final piece.
     */
    public void initchance(String[] Lablestr, LinearLayout ll) {
        TextView[] name = new TextView[Lablestr.length];
        TextView[] content = new TextView[Lablestr.length];
        LinearLayout linearLayout[] = new LinearLayout[Lablestr.length];
        for (int k = 0; k < Lablestr.length - 1; k++) {
            linearLayout[k] = new LinearLayout(mContext);
            linearLayout[k].setId(10000 + k);
            // A weight sum of 5 is split between the label, with weight 3, and the value, with
            // weight 2.
            linearLayout[k].setWeightSum(5);
            linearLayout[k].setOrientation(LinearLayout.HORIZONTAL);
            String[] strArray = (Lablestr[k]).split("/:");
            name[k] = new TextView(mContext);
            name[k].setId(1000 + k);
            name[k].setText(strArray[0] + " ： ");
            name[k].setTextColor(Color.GRAY);
            name[k].setTextSize(16);
            name[k].setGravity(Gravity.RIGHT);
            name[k].setSingleLine();
            name[k].setEllipsize(TruncateAt.START);
            content[k] = new TextView(mContext);// 内容
            content[k].setId(100 + k);
            if (strArray.length == 1) {
                content[k].setText("");
            } else {
                content[k].setText(strArray[1]);
            }
            content[k].setTextColor(Color.BLACK);
            content[k].setTextSize(16);
            content[k].setSingleLine();
            content[k].setEllipsize(TruncateAt.END);
            // Each line fills the parent's width and height.
            LinearLayout.LayoutParams llparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            LinearLayout.LayoutParams llparams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 2);
            LinearLayout.LayoutParams llparams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT, 3);
            linearLayout[k].addView(name[k], llparams2);
            linearLayout[k].addView(content[k], llparams1);
            ll.addView(linearLayout[k], llparams);
        }
    }

    public void setListId(List<StringBuffer> zentarioList) {
        textIDList = zentarioList;
    }

    public void setLabelList(List<BeauAboutListEntity.relationDataBean> labelData) {
        zentarioTagList = labelData;
    }

}
