/*
 * Renders one record's detail screen as an expandable list: each group is a section of the model
 * and each child is one field of that section. Group rows recycle their view through a holder.
 * Child rows are inflated fresh on every call, with a layout picked from the field's type code.
 * Several branches rewrite the field's value in place (removing "-无-", blanking zero amounts), so
 * the shared model changes as rows are drawn and later draws or clicks see the edited value. Row
 * clicks open other activities, copy text, open URLs or map apps, or dial through the confirm
 * dialog that callPhoneOne builds and keeps in fields.
 */
package com.torrimex.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.dialog.BackTrueDialog;
import com.zentario.mobile.dialog.MakeTureDialog;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.SystemUtils;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.ImageActivity;
import com.zentario.mobile.view.activity.Myinformation;
import com.zentario.mobile.view.activity.NewMoreTextActivity;
import com.zentario.mobile.bean.beaudetailmodel;
import com.zentario.mobile.util.ImageLoaderUtils_circle;
import com.torrimex.utils.SaveTemporaryData;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taobao.accs.ACCSManager;
import com.tencent.smtt.sdk.QbSdk;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

/**
 * Adapter whose groups are the model's sections and whose children are each section's
 * fieldInfoList entries; every lookup indexes the shared sections list directly.
 */
public class BeauDetailAdapter extends BaseExpandableListAdapter {

    /**
     * Used for inflation, resources, colours and every startActivity call, including the ones made
     * inside click listeners.
     */
    private Context context;
    /**
     * Kept for the relatename and whoname values that replace two specific fields' text in the
     * long-text layout.
     */
    beaudetailmodel.BeauModel model;
    List<String> grouplist = new ArrayList<>();
    private LayoutInflater inflater;
    /**
     * The same list object as model.sections, not a copy, so the in-place value edits in
     * getChildView also change the model the caller holds.
     */
    private List<beaudetailmodel.SectionsItem> sections;

    /**
     * model and model.sections must be non-null; a null sections list makes getGroupCount throw on
     * its first call.
     */
    public BeauDetailAdapter(Context context, beaudetailmodel.BeauModel model) {
        super();
        this.context = context;
        this.sections = model.sections;
        this.model = model;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        // One group per section; an empty sections list gives an empty list view.
        return sections.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each section's fieldInfoList must be non-null, or counting its children throws.
        return sections.get(groupPosition).fieldInfoList.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Returns the section object itself; getGroupView reads only its selectionsName.
        return sections.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the field entry that getChildView renders.
        return sections.get(groupPosition).fieldInfoList.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The group id is simply its position.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is only the child position, so the first child of every group gets id 0
        // even though hasStableIds reports true.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    /**
     * Reuses convertView when the list passes one back, and takes the cached TextView from its tag
     * instead of calling findViewById again.
     */
    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final GroupHolder holder;
        if (convertView == null) {
            holder = new GroupHolder();
            // Inflated with a null parent, so no layout params from the list are applied to the
            // inflated root.
            convertView = inflater.inflate(R.layout.beau_detail_group, null);
            holder.textView = (TextView) convertView.findViewById(R.id.groupName);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        // Rebinds the title on every call, which matters for recycled views that still show an
        // earlier section's name.
        holder.textView.setText(sections.get(groupPosition).selectionsName);
        return convertView;
    }


    /**
     * Ignores convertView and inflates a new row on each call, so no state carries between rows.
     * The field's fieldProperty.type must be non-null, since every branch test calls equals on it.
     * Codes J, S, X use the long-text layout; MR, Q, Y, L, U multi-line; B checkbox; A rich text;
     * LT latitude/longitude; AD address; IMG image. Any other code falls to the single-line text
     * layout at the end.
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, final ViewGroup parent) {
        final childHolder holder = new childHolder();
        final View itemView;
        // The type chain is checked top to bottom, so a code listed in an earlier branch never
        // reaches a later one. For example, Y and U are caught by the multi-line branch before the
        // final branch.
        if (sections.get(groupPosition).fieldInfoList.get(childPosition).fieldProperty.type.equals("J") ||
                sections.get(groupPosition).fieldInfoList.get(childPosition).fieldProperty.type.equals("S") || sections.get(groupPosition).fieldInfoList.get(childPosition).fieldProperty.type.equals("X")) {
            //长文本   或者限选文本 X

            itemView = LayoutInflater.from(context).inflate(R.layout.beaudetail_changwenben, null);
            // The views are looked up on the freshly inflated row, so each call binds its own
            // views.
            final TextView textname = (TextView) itemView.findViewById(R.id.textname);
            final TextView textmore = (TextView) itemView.findViewById(R.id.showmore);
            final TextView textvalue = (TextView) itemView.findViewById(R.id.changwenben);
            View wenbenxian = itemView.findViewById(R.id.wenbenxian);
            final LinearLayout layout = (LinearLayout) itemView.findViewById(R.id.viewll);

            //分组是最后一个子类
            if (childPosition == sections.get(groupPosition).fieldInfoList.size() - 1) {
                // The divider under a row is hidden for the last child of each group, so lines
                // appear only between siblings.
                wenbenxian.setVisibility(View.GONE);
            } else {
                wenbenxian.setVisibility(View.VISIBLE);
            }
            // Visibility is decided before "-无-" is removed. A value that is exactly "-无-" still
            // shows the view here, but its text becomes empty, and the next draw hides it.
            if (sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue != null && !sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue.equals("")) {
                textvalue.setVisibility(View.VISIBLE);
            } else {
                textvalue.setVisibility(View.GONE);
            }

            // The marker is stripped in the model itself, not just in the displayed text, so the
            // cleaned value persists for later draws and clicks.
            if (sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue != null && sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue.toString().contains("-无-")) {
                sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue = sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue.toString().replace("-无-", "");
            }
            //相关项--详情定制  4A上
            if ("ffe4102000032890C8YD".equals(sections.get(groupPosition).fieldInfoList.get(childPosition).field_id) || "相关项".equals(sections.get(groupPosition).fieldInfoList.get(childPosition).fieldLabel)) {
                // This field is matched by a fixed id or by its label and shows model.relatename
                // instead of the field's own value.
                textvalue.setText(model.relatename);
            } else if ("ffe4102061332890a8YD".equals(sections.get(groupPosition).fieldInfoList.get(childPosition).field_id) || "名称".equals(sections.get(groupPosition).fieldInfoList.get(childPosition).fieldLabel)) {
                // Same idea for the name field, which shows model.whoname in place of the field's
                // value.
                textvalue.setText(model.whoname);
            } else {
                textvalue.setText(sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue == null ? "" : sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue.toString());
            }
            textname.setText(sections.get(groupPosition).fieldInfoList.get(childPosition).fieldLabel == null ? "" : sections.get(groupPosition).fieldInfoList.get(childPosition).fieldLabel);

            // The "more" link appears only when the displayed text is over 50 characters: 51
            // characters shows it, 50 hides it.
            if (textvalue.getText().length() > 50) {
                textmore.setVisibility(View.VISIBLE);
            } else {
                textmore.setVisibility(View.GONE);
            }
            // Passes the displayed text, not fieldValue, so for the two overridden fields the
            // full-text screen shows relatename or whoname.
            textmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, NewMoreTextActivity.class);
                    intent.putExtra("value", textvalue.getText().toString());
                    context.startActivity(intent);
                }
            });
        }
        // 第五种布局 多行文本
        else if (sections.get(groupPosition).fieldInfoList.get(childPosition).fieldProperty.type.equals("MR") || sections.get(groupPosition).fieldInfoList.get(childPosition).fieldProperty.type.equals("Q")
                || sections.get(groupPosition).fieldInfoList.get(childPosition).fieldProperty.type.equals("Y") || sections.get(groupPosition).fieldInfoList.get(childPosition).fieldProperty.type.equals("L")
                || sections.get(groupPosition).fieldInfoList.get(childPosition).fieldProperty.type.equals("U")) {
            // Multi-line layout. It repeats the visibility and marker-stripping steps of the
            // long-text branch, in the same order and with the same "-无-" edge case.
            itemView = LayoutInflater.from(context).inflate(R.layout.beaudetail_duohang, null);
            final TextView textname = (TextView) itemView.findViewById(R.id.textname);
            final TextView onexuanze = (TextView) itemView.findViewById(R.id.beauduohang);
            final TextView textmore = (TextView) itemView.findViewById(R.id.showmore);
            final TextView huisetv = (TextView) itemView.findViewById(R.id.huisetv);

            if (sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue != null && !sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue.equals("")) {
                onexuanze.setVisibility(View.VISIBLE);
            } else {
                onexuanze.setVisibility(View.GONE);
            }

            if (sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue != null && sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue.toString().contains("-无-")) {
                sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue = sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue.toString().replace("-无-", "");
            }
            // Captured indices let the listeners look the field up again at click time, so they
            // read whatever value the model holds then.
            final int groupIndex = groupPosition;
            final int childIndex = childPosition;

            View wenbenxian = itemView.findViewById(R.id.wenbenxian);
            //分组是最后一个子类
            if (childPosition == sections.get(groupPosition).fieldInfoList.size() - 1) {
                wenbenxian.setVisibility(View.GONE);
            } else {
                wenbenxian.setVisibility(View.VISIBLE);
            }
            textname.setText(sections.get(groupPosition).fieldInfoList.get(childPosition).fieldLabel == null ? "" : sections.get(groupPosition).fieldInfoList.get(childPosition).fieldLabel);
            // Unlike the long-text branch there is no relatename or whoname override here; the
            // text is always the field's own value.
            onexuanze.setText(sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue == null ? "" : sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue.toString());
            // Same 50-character threshold as the long-text layout.
            if (onexuanze.getText().length() > 50) {
                textmore.setVisibility(View.VISIBLE);
            } else {
                textmore.setVisibility(View.GONE);
            }
            textmore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, NewMoreTextActivity.class);
                    // This reads fieldValue from the model rather than the TextView. The link is
                    // visible only when the text is over 50 characters, which means the value was
                    // non-null when drawn.
                    intent.putExtra("value", sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue.toString());
                    context.startActivity(intent);
                }
            });
            // The type is captured once so the colour choice and the click handler below agree.
            final String tyre = sections.get(groupPosition).fieldInfoList.get(childPosition).fieldProperty.type;
            // Of the codes that reach this branch, only Y matches this test and only U the next;
            // MR, Q and L get the default colour.
            if (tyre.equals("H") || tyre.equals("Y") || tyre.equals("E") || tyre.equals("M")) {
                onexuanze.setTextColor(context.getResources().getColor(R.color.color_E5851A));
            } else if (tyre.equals("U")) {
                //设置网站字体颜色
                onexuanze.setTextColor(context.getResources().getColor(R.color.beau_info_check_line));
            }else{
                onexuanze.setTextColor(context.getResources().getColor(R.color.color_17315C));
            }
            //最后一个兄弟节点，往外抽
            if (childPosition == sections.get(groupPosition).fieldInfoList.size() - 1 && groupPosition == sections.size() - 1) {
                // The grey bottom view is shown only under the last child of the last group,
                // closing the whole list.
                huisetv.setVisibility(View.VISIBLE);
            } else {
                huisetv.setVisibility(View.GONE);
            }
            //布局点击事件
            onexuanze.setOnClickListener(new View.OnClickListener() {
                // On click, Y rows open a related record and U rows open a URL; the other codes in
                // this branch do nothing.
                @Override
                public void onClick(View v) {
                    if (tyre.equals("Y") || tyre.equals("M")) {
                        // A lookup to "user" opens the user profile with fieldValueId. The three
                        // static SaveTemporaryData fields are reset first because that screen
                        // shares them; any other lookup opens BeauInfoActivity with the id as
                        // "web".
                        if ("user".equals(sections.get(groupIndex).fieldInfoList.get(childIndex).fieldProperty.lookupObjid)) {
                            Intent intent = new Intent(context, Myinformation.class);
                            SaveTemporaryData.mSmart = "";
                            SaveTemporaryData.detailDyamic = "";
                            SaveTemporaryData.GeneralOne = true;
                            intent.putExtra("userId", sections.get(groupIndex).fieldInfoList.get(childIndex).fieldValueId);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, BeauInfoActivity.class);
                            intent.putExtra("web", sections.get(groupIndex).fieldInfoList.get(childIndex).fieldValueId);
                            context.startActivity(intent);
                        }
                    } else if (tyre.equals("U")) {
                        if (sections.get(groupIndex).fieldInfoList.get(childIndex).fieldValue != null) {
                            Uri uri = null;
                            try {
                                uri = Uri.parse(sections.get(groupIndex).fieldInfoList.get(childIndex).fieldValue.toString());
                                Intent intent = new Intent("android.intent.action.VIEW", uri);
                                context.startActivity(intent);
                            } catch (Exception e) {
                                uri = Uri.parse("https://" + sections.get(groupIndex).fieldInfoList.get(childIndex).fieldValue);
                                Intent intent = new Intent("android.intent.action.VIEW", uri);
                                context.startActivity(intent);
                            }

                        }

                    }
                }
            });
        }
        // 第六种布局 复选文本
        else if (sections.get(groupPosition).fieldInfoList.get(childPosition).fieldProperty.type.equals("B")) {
            // Checkbox layout for boolean fields.
            itemView = LayoutInflater.from(context).inflate(R.layout.beaudetail_fuxuan, null);
            final TextView textname = (TextView) itemView.findViewById(R.id.textname);
            final CheckBox fuxuan = (CheckBox) itemView.findViewById(R.id.guanjianvalue);
            //不显示fuxuankuan的点击事件
            fuxuan.setEnabled(false);
            // The checkbox is disabled just above, so the row displays the state and cannot toggle
            // it.
            View wenbenxian = itemView.findViewById(R.id.wenbenxian);
            if (sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue != null && sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue.toString().contains("-无-")) {
                sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue = sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue.toString().replace("-无-", "");
            }
            //分组是最后一个子类
            if (childPosition == sections.get(groupPosition).fieldInfoList.size() - 1) {
                wenbenxian.setVisibility(View.GONE);
            } else {
                wenbenxian.setVisibility(View.VISIBLE);
            }
            textname.setText(sections.get(groupPosition).fieldInfoList.get(childPosition).fieldLabel == null ? "" : sections.get(groupPosition).fieldInfoList.get(childPosition).fieldLabel);
            // Checked only when the value equals the string "true"; null or any other value leaves
            // it unchecked.
            fuxuan.setChecked("true".equals(sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue) ? true : false);
        }
        //第八种布局
        else if (sections.get(groupPosition).fieldInfoList.get(childPosition).fieldProperty.type.equals("A")) {
            // Rich-text layout. This branch does not strip "-无-", so the marker would be rendered
            // as part of the HTML.
            itemView = LayoutInflater.from(context).inflate(R.layout.beaudetail_fuwenben, null);
            final TextView textname = (TextView) itemView.findViewById(R.id.textname);
            // RichEditor is a WebView, which the touch listener below relies on when it casts the
            // view.
            final RichEditor wenben= (RichEditor) itemView.findViewById(R.id.guanjianvalue);
            View wenbenxian = itemView.findViewById(R.id.wenbenxian);
            //分组是最后一个子类
            if (childPosition == sections.get(groupPosition).fieldInfoList.size() - 1) {
                wenbenxian.setVisibility(View.GONE);
            } else {
                wenbenxian.setVisibility(View.VISIBLE);
            }
            // Hidden when the value is null or empty, so an empty field shows only its label.
            if (sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue!=null && !sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue.equals("")) {
                wenben.setVisibility(View.VISIBLE);
            } else {
                wenben.setVisibility(View.GONE);
            }

            // The listener clears the disallow-intercept request so the enclosing list can still
            // take scroll gestures that start on the web content. It returns false so the WebView
            // still receives the event.
            wenben.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    WebView view= (WebView) v;
                    view.requestDisallowInterceptTouchEvent(false);
                    return false;
                }
            });

            // The value is loaded as HTML markup. The editor is disabled afterwards so the content
            // stays read-only.
            wenben.setHtml(sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue == null ? "" : sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue.toString());
            wenben.setEnabled(false);
            textname.setText(sections.get(groupPosition).fieldInfoList.get(childPosition).fieldLabel == null ? "" : sections.get(groupPosition).fieldInfoList.get(childPosition).fieldLabel);
        }
        //第九个布局 经纬度布局
        else if (sections.get(groupPosition).fieldInfoList.get(childPosition).fieldProperty.type.equals("LT")) {
            // Latitude/longitude layout. The value is expected as "latitude,longitude" in one
            // string.
            itemView = LayoutInflater.from(context).inflate(R.layout.beaudetail_jingweidu, null);
            final TextView textname = (TextView) itemView.findViewById(R.id.textname);
            final TextView weidu = (TextView) itemView.findViewById(R.id.weidu);
            final LinearLayout weidull = (LinearLayout) itemView.findViewById(R.id.weidull);
            final TextView weiduname = (TextView) itemView.findViewById(R.id.weiduname);
            final LinearLayout jingdull = (LinearLayout) itemView.findViewById(R.id.jingdull);
            final TextView jingdu = (TextView) itemView.findViewById(R.id.jingdu);
            View wenbenxian = itemView.findViewById(R.id.wenbenxian);

            //分组是最后一个子类
            if (childPosition == sections.get(groupPosition).fieldInfoList.size() - 1) {
                wenbenxian.setVisibility(View.GONE);
            } else {
                wenbenxian.setVisibility(View.VISIBLE);
            }

            // Both coordinate rows are hidden and the label cleared when the value is null or
            // empty.
            if (sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue != null && !"".equals(sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue)) {
                jingdull.setVisibility(View.VISIBLE);
                weidull.setVisibility(View.VISIBLE);
                weiduname.setText("纬度:");
                // A limit of -1 keeps trailing empty parts: "31.2," splits into two parts and
                // gives an empty longitude.
                String[] key = sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue.toString().split(",", -1);
                // A value with no comma yields a single element, so reading key[1] throws. The
                // empty catch leaves the latitude set and the longitude blank.
                try {
                    // Trace: "31.2,121.4" puts 31.2 in weidu and 121.4 in jingdu.
                    weidu.setText(key[0]);
                    jingdu.setText(key[1]);
                } catch (Exception e) {

                }
            } else {
                weidull.setVisibility(View.GONE);
                weiduname.setText("");
                jingdull.setVisibility(View.GONE);
            }
            textname.setText(sections.get(groupPosition).fieldInfoList.get(childPosition).fieldLabel == null ? "" : sections.get(groupPosition).fieldInfoList.get(childPosition).fieldLabel);
        }
        //第十个布局 地址
        else if (sections.get(groupPosition).fieldInfoList.get(childPosition).fieldProperty.type.equals("AD")) {
            // Address layout. fieldInfoList's address object must be non-null, since its parts are
            // read without a check.
            itemView = LayoutInflater.from(context).inflate(R.layout.beaudetail_address, null);
            final TextView textname = (TextView) itemView.findViewById(R.id.textname);
            final TextView guojia = (TextView) itemView.findViewById(R.id.guojia);
            final TextView shengshi = (TextView) itemView.findViewById(R.id.shengshi);
            final TextView qu = (TextView) itemView.findViewById(R.id.qu);
            final TextView jiedao = (TextView) itemView.findViewById(R.id.jiedao);


            textname.setText(sections.get(groupPosition).fieldInfoList.get(childPosition).fieldLabel == null ? "" : sections.get(groupPosition).fieldInfoList.get(childPosition).fieldLabel);
            guojia.setText(sections.get(groupPosition).fieldInfoList.get(childPosition).address.country);
            shengshi.setText(sections.get(groupPosition).fieldInfoList.get(childPosition).address.province);
            // City and county share one TextView, joined with no separator.
            qu.setText(sections.get(groupPosition).fieldInfoList.get(childPosition).address.city + sections.get(groupPosition).fieldInfoList.get(childPosition).address.county);
            jiedao.setText(sections.get(groupPosition).fieldInfoList.get(childPosition).address.street);

            // Stripping matters here because fieldValue, not the address parts, is what the map
            // click sends as the search text.
            if (sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue != null && sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue.toString().contains("-无-")) {
                sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue = sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue.toString().replace("-无-", "");
            }


            // Each part is hidden when null or empty, so only the parts that hold text take up
            // space.
            if (sections.get(groupPosition).fieldInfoList.get(childPosition).address.country == null || sections.get(groupPosition).fieldInfoList.get(childPosition).address.country.equals("")) {
                guojia.setVisibility(View.GONE);
            } else {
                guojia.setVisibility(View.VISIBLE);
            }

            if (sections.get(groupPosition).fieldInfoList.get(childPosition).address.province == null || sections.get(groupPosition).fieldInfoList.get(childPosition).address.province.equals("")) {
                shengshi.setVisibility(View.GONE);
            } else {
                shengshi.setVisibility(View.VISIBLE);
            }

            // The city/county line is hidden only when both parts are empty; either one alone
            // keeps it visible.
            if ((sections.get(groupPosition).fieldInfoList.get(childPosition).address.city == null || sections.get(groupPosition).fieldInfoList.get(childPosition).address.city.equals("")) && (sections.get(groupPosition).fieldInfoList.get(childPosition).address.county == null || sections.get(groupPosition).fieldInfoList.get(childPosition).address.county.equals(""))) {
                qu.setVisibility(View.GONE);
            } else {
                qu.setVisibility(View.VISIBLE);
            }

            if (sections.get(groupPosition).fieldInfoList.get(childPosition).address.street == null || sections.get(groupPosition).fieldInfoList.get(childPosition).address.street.equals("")) {
                jiedao.setVisibility(View.GONE);
            } else {
                jiedao.setVisibility(View.VISIBLE);
            }
            View wenbenxian = itemView.findViewById(R.id.wenbenxian);
            //分组是最后一个子类
            if (childPosition == sections.get(groupPosition).fieldInfoList.size() - 1) {
                wenbenxian.setVisibility(View.GONE);
            } else {
                wenbenxian.setVisibility(View.VISIBLE);
            }
            final int groupIndex = groupPosition;
            final int childIndex = childPosition;
            // The whole row is clickable. It tries Baidu Map first, then Amap, each detected by
            // package name, and otherwise shows a toast saying neither is installed.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (QbSdk.checkApkExist(context, "com.baidu.BaiduMap")) {
                        Intent intent = null;
                        try {
                            // The address is percent-encoded with Uri.encode before it goes into
                            // the intent URI. String.valueOf turns a null value into the text
                            // "null".
                            intent = Intent.getIntent("intent://map/geocoder?address=" + Uri.encode(String.valueOf(sections.get(groupIndex).fieldInfoList.get(childIndex).fieldValue)) + "&src=yourCompanyName|yourAppName#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end");
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                        // Runs after the try block, using whatever intent the parse produced.
                        context.startActivity(intent);
                    } else if (QbSdk.checkApkExist(context, "com.autonavi.minimap")) {
                        try {
                            // In the Amap branch, parsing and launching share one try, so a parse
                            // failure skips the launch.
                            Intent intent = Intent.getIntent("androidamap://poi?sourceApplication=softname&keywords=" + Uri.encode(String.valueOf(sections.get(groupIndex).fieldInfoList.get(childIndex).fieldValue)));
                            context.startActivity(intent);
                        } catch (URISyntaxException e) {
                            e.printStackTrace();
                        }
                    } else {
                        View view = LayoutInflater.from(context).inflate(R.layout.dialog_near_by_company, null);
                        ((TextView) view.findViewById(R.id.black_face_tv)).setText("您没有安装百度或者高德地图");
                        // Uses the custom toast layout with the message set on black_face_tv.
                        ToastUtil toastUtil = new ToastUtil(context, view, Toast.LENGTH_SHORT).Indefinite(context, "", 3000);
                        toastUtil.show();
                    }
                }
            });
        }
        //第十二个布局 图片
        else if(sections.get(groupPosition).fieldInfoList.get(childPosition).fieldProperty.type.equals("IMG")){
            // Image layout. Here the marker is stripped before the visibility test, so a bare
            // "-无-" hides the image on the very first draw.
            itemView = LayoutInflater.from(context).inflate(R.layout.beaudetail_img, null);
            final TextView textname = (TextView) itemView.findViewById(R.id.textname);
            final ImageView imagevalue = (ImageView) itemView.findViewById(R.id.beauimg);

            textname.setText(sections.get(groupPosition).fieldInfoList.get(childPosition).fieldLabel == null ? "" : sections.get(groupPosition).fieldInfoList.get(childPosition).fieldLabel);
            if (sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue != null && sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue.toString().contains("-无-")) {
                sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue = sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue.toString().replace("-无-", "");
            }
            if (sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue != null && !"".equals(sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue)) {
                imagevalue.setVisibility(View.VISIBLE);
                // The image URL is built from the interface host, the field value as file id, and
                // the runtime server binding. The file id is appended without encoding.
                String host = UrlManager.getInterfaceSao();
                String url = host + "/querysome.action?m=viewImg&fileid=" + sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue + "&binding=" + RunTimeManager.getInstance().getServerBinding();
                // Loads asynchronously into the ImageView with the option set from
                // ImageLoaderUtils_circle.GuanJImg().
                ImageLoader.getInstance().displayImage(url, imagevalue, ImageLoaderUtils_circle.GuanJImg());
                final int groupIndex=groupPosition;
                final int childIndex=childPosition;
                imagevalue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent=new Intent(context, ImageActivity.class);
                        // ImageActivity receives only the file id in "value", not the built URL.
                        intent.putExtra("value",sections.get(groupIndex).fieldInfoList.get(childIndex).fieldValue.toString());
                        context.startActivity(intent);
                    }
                });
            }else{
                // With no file id the image is hidden and no click listener is attached.
                imagevalue.setVisibility(View.GONE);
            }
            View wenbenxian = itemView.findViewById(R.id.wenbenxian);
            //分组是最后一个子类
            if (childPosition == sections.get(groupPosition).fieldInfoList.size() - 1) {
                wenbenxian.setVisibility(View.GONE);
            } else {
                wenbenxian.setVisibility(View.VISIBLE);
            }
        }
        // 第七种布局 单行文本  电话 电子邮件 直呼
        else {
            // Default single-line layout for every code not matched above, including H, E and M.
            itemView = LayoutInflater.from(context).inflate(R.layout.beaudetail_wenben, null);
            final TextView textname = (TextView) itemView.findViewById(R.id.textname);

            final TextView wenben = (TextView) itemView.findViewById(R.id.guanjianvalue);
            if (sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue != null && sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue.toString().contains("-无-")) {
                sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue = sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue.toString().replace("-无-", "");
            }
            // Zero amounts are blanked in the model: "0", "0.00" and "0.00%" become "", while
            // "0.0" or "0.000" stay as they are.
            if (sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue != null &&
                    (sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue.equals("0") ||
                            sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue.equals("0.00") ||
                            sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue.equals("0.00%"))) {
                sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue = "";
            }

            // The value is rendered through Html.fromHtml, so markup in it is interpreted rather
            // than shown literally.
            wenben.setText(sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue == null ? "" : Html.fromHtml(sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue.toString()));
            textname.setText(sections.get(groupPosition).fieldInfoList.get(childPosition).fieldLabel == null ? "" : sections.get(groupPosition).fieldInfoList.get(childPosition).fieldLabel);
            View wenbenxian = itemView.findViewById(R.id.wenbenxian);
            //分组是最后一个子类
            if (childPosition == sections.get(groupPosition).fieldInfoList.size() - 1) {
                wenbenxian.setVisibility(View.GONE);
            } else {
                wenbenxian.setVisibility(View.VISIBLE);
            }
            // Checked after the zero blanking, so a value of "0.00" ends up hidden.
            if (sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue != null && !sections.get(groupPosition).fieldInfoList.get(childPosition).fieldValue.equals("")) {
                wenben.setVisibility(View.VISIBLE);
            } else {
                wenben.setVisibility(View.GONE);
            }
            final String tyre = sections.get(groupPosition).fieldInfoList.get(childPosition).fieldProperty.type;
            // H, Y, E and M get the highlight colour to mark them clickable, U gets the link
            // colour, and the rest the default.
            if (tyre.equals("H") || tyre.equals("Y") || tyre.equals("E") || tyre.equals("M")) {
                wenben.setTextColor(context.getResources().getColor(R.color.color_E5851A));
            }else if(tyre.equals("U")){
                wenben.setTextColor(context.getResources().getColor(R.color.beau_info_check_line));
            } else {
                wenben.setTextColor(context.getResources().getColor(R.color.color_17315C));
            }
            final int groupIndex = groupPosition;
            final int childIndex = childPosition;
            // Handles a tap on the value according to the captured type code; codes with no case
            // here do nothing.
            wenben.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (tyre.equals("H")) {
                        // The displayed text is what gets dialled. It is the value after marker
                        // stripping, zero blanking and HTML rendering.
                        callPhoneOne(wenben.getText().toString());
                    } else if (tyre.equals("Y") || tyre.equals("M")) {
                        // Same profile-or-record routing as in the multi-line branch.
                        if ("user".equals(sections.get(groupIndex).fieldInfoList.get(childIndex).fieldProperty.lookupObjid)) {
                            Intent intent = new Intent(context, Myinformation.class);
                            SaveTemporaryData.mSmart = "";
                            SaveTemporaryData.detailDyamic = "";
                            SaveTemporaryData.GeneralOne = true;
                            intent.putExtra("userId", sections.get(groupIndex).fieldInfoList.get(childIndex).fieldValueId);
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, BeauInfoActivity.class);
                            intent.putExtra("web", sections.get(groupIndex).fieldInfoList.get(childIndex).fieldValueId);
                            context.startActivity(intent);
                        }
                    } else if (tyre.equals("E")) {
                        // Copies the displayed text to the system clipboard, then shows the copy
                        // toast layout.
                        ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE); // 获取系统剪贴板
                        clip.setText(wenben.getText());
                        View toast = LayoutInflater.from(context).inflate(R.layout.copy_toast_layout, null);
                        ToastUtil toastUtil = new ToastUtil(context, toast, Toast.LENGTH_SHORT);
                        toastUtil.show();
                    } else if (tyre.equals("U")) {
                        if (sections.get(groupIndex).fieldInfoList.get(childIndex).fieldValue != null) {
                            Uri uri = null;
                            try {
                                uri = Uri.parse(sections.get(groupIndex).fieldInfoList.get(childIndex).fieldValue.toString());
                                Intent intent = new Intent("android.intent.action.VIEW", uri);
                                context.startActivity(intent);
                            } catch (Exception e) {
                                uri = Uri.parse("https://" + sections.get(groupIndex).fieldInfoList.get(childIndex).fieldValue);
                                Intent intent = new Intent("android.intent.action.VIEW", uri);
                                context.startActivity(intent);
                            }

                        }
                    }
                }
            });
        }
        // The tag is a fresh childHolder with no fields assigned, and getChildView never reads
        // convertView's tag, so the tag is never used to recycle a row.
        itemView.setTag(holder);
        return itemView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children report as not selectable, so the list's own child-click handling does not
        // apply. All row interaction comes from listeners set on views inside the rows.
        return false;
    }

    //多鉴单鉴拨打电话
    private BackTrueDialog callDialog;
    /**
     * Created on the first callPhoneOne call and reused by later calls.
     */
    public MakeTureDialog makeDialog;
    public boolean isShowCallView = true;

    /**
     * Builds a new confirm dialog on each call and stores it in callDialog, replacing any earlier
     * one. The right button dials and the left button only resets isShowCallView.
     */
    public void callPhoneOne(final String numbers) {
        if (makeDialog == null) {
            makeDialog = new MakeTureDialog(context, R.style.DialogLoadingTheme);
        }
        callDialog = new BackTrueDialog(context, R.style.DialogLoadingTheme, new BackTrueDialog.BackTrue() {
            @Override
            public void rightBt() {

                // When the number fails the check, the confirm dialog stays open and the shared
                // makeDialog reports that there is no phone number.
                if (StringUtils.isNotBlank(numbers)) {
                    // Dials through SystemUtils with ACCSManager.mContext rather than the
                    // adapter's context, then dismisses the confirm dialog.
                    SystemUtils.sendCall(ACCSManager.mContext, numbers);
                    callDialog.dismiss();
                } else {
                    // makeDialog is shown before its title is set.
                    makeDialog.show();
                    makeDialog.setTitle(context.getResources().getString(R.string.beau_info_fragment_no_phone));
                }
            }

            @Override
            public void leftBt() {
                isShowCallView = true;
            }
        });
        // The dialog is shown first, and the title, confirm text and setNoTitle are applied after
        // show().
        callDialog.show();
        callDialog.setTextTitle(numbers);
        callDialog.SetTureText(context.getResources().getString(R.string.call2));
        callDialog.setNoTitle();
    }

}
