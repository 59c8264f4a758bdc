/*
 * Renders grouped record fields: each list item is one group, drawn as a column of label and value
 * pairs inside one container. Fields of type "B" show a checkbox, and every other type shows its
 * value as text. The owner field and the types U, Y, M, AD and H are tinted and made tappable. A
 * tap dispatches on the field type to the user profile, a URL chooser, the linked record's detail,
 * an address navigation dialog or a call dialog. Every value that is not skipped can also be
 * long-pressed to copy its text. The record id is set only by the second constructor and is only
 * passed on to the navigation dialog.
 */
package com.zentario.mobile.view.fragment.BeauinfoTwo;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.dialog.BackTrueDialog;
import com.zentario.mobile.dialog.DaoHangAddressDialog;
import com.zentario.mobile.dialog.MakeTureDialog;
import com.zentario.mobile.util.SystemUtils;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.Myinformation;
import com.zentario.mobile.view.activity.UrlSeleteActivity;
import com.zcolin.frame.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：悬停附表提Adapter.
 */

public class BeauInfoFuBiaoTiAdapter extends BaseAdapter {

    /**
     * The outer list has one entry per row, and each inner list holds the fields drawn in that
     * row. getCount and getItem read only the outer list. Both constructors replace this initial
     * empty list with the caller's list reference.
     */
    public List<List<BeauHeightLightBean.DataBean.HeigthLightBean>> listdata = new ArrayList<>();
    public Context mContext;
    private LayoutInflater inflater;
    /**
     * Kept in a field so the dialog's own right-button callback can dismiss it. Each callPhoneOne
     * call overwrites it.
     */
    BackTrueDialog callDialog;
    /**
     * Stays null when the two-argument constructor is used, so address dialogs then receive a null
     * record id.
     */
    private String mRecordId;


    class ViewHolder {
        TextView textViewName;
        TextView textViewValue;


    }

    public BeauInfoFuBiaoTiAdapter(Context mContext
            , List<List<BeauHeightLightBean.DataBean.HeigthLightBean>> listdata) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        this.listdata = listdata;
    }

    public BeauInfoFuBiaoTiAdapter(Context mContext
            , List<List<BeauHeightLightBean.DataBean.HeigthLightBean>> listdata, String recordID) {
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);
        this.listdata = listdata;
        this.mRecordId = recordID;
    }

    @Override
    public int getCount() {
        return listdata.size();
    }

    @Override
    public Object getItem(int position) {
        return listdata.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new container is inflated with a null parent on every call, so each row is rebuilt
        // from the current data and nothing from an earlier row carries over.
        convertView = inflater.inflate(R.layout.beau_fubiaoti, null);
        LinearLayout ll_title = (LinearLayout) convertView
                .findViewById(R.id.ll_alldata);
        View view;
        // Adds one child view per field. An empty inner list leaves the container with no
        // children.
        for (int i = 0; i < listdata.get(position).size(); i++) {

            view = View.inflate(mContext, R.layout.beau_fubiaoti_item, null);
            final TextView textViewName = (TextView) view
                    .findViewById(R.id.tv_beau_name);

            final TextView textViewValue = (TextView) view
                    .findViewById(R.id.tv_beau_value);
            // Concatenating with "" turns a null label into the text "null" instead of throwing.
            textViewName.setText(listdata.get(position).get(i)
                    .getFieldLabel() + "");
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.guanjianvalue);

            ll_title.addView(view);
            // The checkbox is ticked only when the value is exactly "true". So "TRUE", "1" or null
            // all show unticked.
            if ("B".equals(listdata.get(position).get(i)
                    .getFieldType())) {
                checkBox.setVisibility(View.VISIBLE);
                textViewValue.setVisibility(View.GONE);
                checkBox.setChecked("true".equals(listdata.get(position).get(i).getFieldValue()));
            } else {
                checkBox.setVisibility(View.GONE);
                // A null value is shown as the text "null" because of the string concatenation.
                textViewValue.setText(listdata.get(position).get(i)
                        .getFieldValue() + "");
                textViewValue.setVisibility(View.VISIBLE);
            }
            // A field becomes a link candidate either by name (ownerid) or by one of the types U,
            // Y, M, AD and H. Every other field stays plain text with only long-press copy.
            if ("ownerid".equals(listdata.get(position).get(i).getFieldName())
                    || "U".equals(listdata.get(position).get(i)
                    .getFieldType())
                    || "Y".equals(listdata.get(position).get(i)
                    .getFieldType())
                    || "M".equals(listdata.get(position).get(i)
                    .getFieldType())
                    || "AD".equals(listdata.get(position).get(i).getFieldType())
                    || "H".equals(listdata.get(position).get(i)
                    .getFieldType())) {


                // 公海池字段及非用户的所有人字段不可点击，也不设置长按复制
                if ("marketsea".equals(listdata.get(position).get(i).getLookupObj())
                        || (listdata.get(position).get(i).getFieldValueId() != null
                        && "ownerid".equals(listdata.get(position).get(i).getFieldName())
                        && (!listdata.get(position).get(i).getFieldValueId()
                        .startsWith("005")))) {
                    // Skipping here leaves the field with neither a click nor a long-click
                    // listener. The owner rule applies only when a value id exists: an owner id
                    // starting with "005" stays clickable, any other prefix is skipped, and a null
                    // id falls through to clickable.
                    continue;
                }
                // The blue text is the only visual sign that the value can be tapped.
                textViewValue.setTextColor(mContext.getResources().getColor(R.color.color_cloudccblue));

                // The anonymous listener can capture only a final copy of the loop index. The
                // listener looks listdata up again at tap time, so it reads whatever the list
                // holds by then.
                final int finalI = i;
                textViewValue.setOnClickListener(new View.OnClickListener() {
                    @Override

                    public void onClick(View view) {
                        //如果是所有人字段，应该跳转个人信息
                        if ("ownerid"
                                .equals(listdata.get(position).get(finalI).getFieldName())) {
                            // Checked before the type, so an owner field opens the profile
                            // whatever its field type. The id and the display value are passed as
                            // extras.
                            Intent intent = new Intent(mContext,
                                    Myinformation.class);
                            intent.putExtra("userId", listdata.get(position).get(finalI).getFieldValueId());
                            intent.putExtra("name", listdata.get(position).get(finalI).getFieldValue());
                            mContext.startActivity(intent);
                        }

                        // 如果获取的关联列表对象是URL类型，跳转URL处理页面
                        else if ("U".equals(listdata.get(position).get(finalI)
                                .getFieldType())) {
                            // Opens the URL chooser with the raw field value as the URL.
                            UrlChuli(listdata.get(position).get(finalI)
                                    .getFieldValue());
                        }

                        // 如果是Y或M类型，跳转对应记录的详情
                        else if ("Y".equals(listdata.get(position).get(finalI)
                                .getFieldType())
                                || "M".equals(listdata.get(position).get(finalI)
                                .getFieldType())) {
                            // The linked record's id is passed under the "web" key.
                            Intent intent = new Intent(mContext, BeauInfoActivity.class);
                            intent.putExtra("web", listdata.get(position).get(finalI).getFieldValueId());
                            mContext.startActivity(intent);
                        }


                        //如果是地址，弹出导航Dialog
                        else if ("AD".equals(listdata.get(position).get(finalI)
                                .getFieldType())) {
                            // The field value is passed as both address arguments, and the
                            // location argument is null.
                            new DaoHangAddressDialog(mContext, R.style.DialogLoadingTheme,
                                    listdata.get(position).get(finalI).getFieldValue(),
                                    listdata.get(position).get(finalI).getFieldValue()
                                    , mRecordId, (AMapLocation) null).show();
                        } else if ("H".equals(listdata.get(position).get(finalI).getFieldType())) {
                            // Phone type: the value is used as the number for the call dialog.
                            callPhoneOne(listdata.get(position).get(finalI).getFieldValue());
                        }
                    }
                });

            }
            // Returning true consumes the long press, so on clickable fields the tap action does
            // not run after the copy.
            textViewValue.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    ClipboardManager clipboardManager = (ClipboardManager) mContext
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the text currently shown, so a null value is copied as "null".
                    clipboardManager.setText(textViewValue.getText());
                    Toast.makeText(mContext, "已复制", Toast.LENGTH_SHORT).show();
                    return true;
                }
            });
        }
        return convertView;
    }

    //URL处理
    private void UrlChuli(String val) {
        // 说明字段类型为url

        List<String> listitem = new ArrayList<>();
        // The option order is copy first, then open in a browser. UrlSeleteActivity gets these
        // labels under "data" and the URL under "URL".
        listitem.add(mContext.getString(R.string.copyurl));
        listitem.add(mContext.getString(R.string.open_url_liulanqi));
        Intent intent = new Intent(mContext,
                UrlSeleteActivity.class);
        intent.putStringArrayListExtra("data",
                (ArrayList<String>) listitem);
        intent.putExtra("URL", val);
        mContext.startActivity(intent);
    }

    /**
     * 拨打电话
     * 弹出拨打电话的Dialog
     */
    public void callPhoneOne(final String numbers) {
        // Created before the call dialog so the right-button callback can show it when there is no
        // number.
        final MakeTureDialog makeDialog = new MakeTureDialog(mContext, R.style.DialogLoadingTheme);
        // Assigned to the field before show() so rightBt can dismiss this same instance.
        callDialog = new BackTrueDialog(mContext, R.style.DialogLoadingTheme, new BackTrueDialog.BackTrue() {
            @Override
            public void rightBt() {
                // If the number passes isNotBlank, the call is placed and the dialog closes.
                // Otherwise the dialog stays open and the no-phone notice appears on top.
                if (StringUtils.isNotBlank(numbers)) {
                    SystemUtils.sendCall(mContext, numbers);
                    callDialog.dismiss();
                } else {
                    makeDialog.show();
                    makeDialog.setTitle(StringUtil.getString(R.string.beau_info_fragment_no_phone));
                }
            }

            // The left button has no handling here.
            @Override
            public void leftBt() {

            }
        });
        //设置默认电话号码显示的值
        callDialog.show();
        // The dialog title shows the phone number itself.
        callDialog.setTextTitle(numbers);
        callDialog.SetTureText(mContext.getString(R.string.call2));
        callDialog.setNoTitle();
    }


}
