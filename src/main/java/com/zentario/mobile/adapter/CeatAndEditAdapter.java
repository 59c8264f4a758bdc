/*
 * Backs a ListView of options. Each row shows a text, a check mark driven by the isSelector map,
 * and an extra mark imgYesa. Rows come from listcreatandedit when it is non-empty, otherwise from
 * mDatabean.data, and yilai and leixing choose which option field is shown. Row 0 can also show a
 * header; tapping it returns RESULT_OK with empty extras and finishes the host Activity. Callers
 * change selection through setIsSelector and setStrContent and must refresh the list themselves.
 */
package com.zentario.mobile.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.bean.CreateAndEditBean;
import com.zentario.mobile.bean.NewTaskBean;
import com.zentario.mobile.util.SaveTemporaryData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择 新建  任务的  状态
 */
public class CeatAndEditAdapter extends BaseAdapter {
    /**
     * Maps a row index to its checked state and starts all false. getIsSelector(int) unboxes the
     * value, so an index with no entry throws NullPointerException.
     */
    private Map<Integer, Boolean> isSelector;
    /**
     * The constructors cast the context, so a non-Activity context throws ClassCastException.
     */
    public final Activity context;
    public String content = "";
    public String yilai = "";
    public String leixing = "";
    public NewTaskBean mDatabean;
    /**
     * Overwritten by each getView call, so it refers to the imgYesa of the row built most
     * recently.
     */
    ImageView imgYesa;
    List<CreateAndEditBean.optionsModel> listcreatandedit =
            new ArrayList<CreateAndEditBean.optionsModel>();

    /**
     * Once SetImageyesa sets this, imgYesa is hidden on every row whatever content holds.
     */
    private boolean isSetImageyesa = false;//默认


    public CeatAndEditAdapter(Context context, List<CreateAndEditBean.optionsModel> list, String yilai) {
        this.context = (Activity) context;
        this.listcreatandedit = list;
        this.yilai = yilai;
        // 初始化数据
        setSelectorBoolguanjian();
    }

    public CeatAndEditAdapter(Context context, List<CreateAndEditBean.optionsModel> list, String yilai, String leixing) {
        this.context = (Activity) context;
        this.listcreatandedit = list;
        this.yilai = yilai;
        this.leixing = leixing;
        // 初始化数据
        setSelectorBoolguanjian();
    }

    /**
     * This constructor leaves listcreatandedit empty, so getCount returns the size of
     * mDatabean.data and getView reads each row from it.
     */
    public CeatAndEditAdapter(Context context, NewTaskBean databean) {
        this.context = (Activity) context;
        this.mDatabean = databean;
        // 初始化数据
        setSelectorBool();
    }

    /**
     * The list passed in must be non-null. If it is empty, three blank options are added to that
     * same list object, so getCount returns 3 and each row's text comes from a blank option.
     */
    private void setSelectorBoolguanjian() {
        this.isSelector = new HashMap<Integer, Boolean>();
        if (listcreatandedit.size() == 0) {
            CreateAndEditBean.optionsModel m1 = new CreateAndEditBean.optionsModel();
            CreateAndEditBean.optionsModel m2 = new CreateAndEditBean.optionsModel();
            CreateAndEditBean.optionsModel m3 = new CreateAndEditBean.optionsModel();
            listcreatandedit.add(m1);
            listcreatandedit.add(m2);
            listcreatandedit.add(m3);

        }
        // 遍历集合 设置默认值为false
        if (!listcreatandedit.isEmpty()) {
            // One false entry per row, keyed 0 to size - 1, matching the positions getView asks
            // for.
            for (int i = 0; i < listcreatandedit.size(); i++) {
                isSelector.put(i, false);
            }
        }


    }

    // 初始化 设置所有item都为未选择
    private void setSelectorBool() {
        // Requires mDatabean and its data list to be non-null.
        this.isSelector = new HashMap<Integer, Boolean>();

        // 遍历集合 设置默认值为false
        if (!mDatabean.data.isEmpty()) {
            for (int i = 0; i < mDatabean.data.size(); i++) {
                isSelector.put(i, false);
            }
        }


    }

    @Override
    public int getCount() {
        // An empty option list gives one row per bean entry, or one row when there is no bean.
        if (listcreatandedit.size() > 0) {
            return listcreatandedit.size();
        } else if (mDatabean != null) {
            return mDatabean.data.size();
        } else {
            return 1;
        }
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated on every call and convertView is ignored, so no row state carries
        // over.
        View view = View.inflate(context, R.layout.new_state_list_item, null);
        TextView tv = (TextView) view.findViewById(R.id.textState);
        ImageView img = (ImageView) view.findViewById(R.id.imgYes);
        imgYesa = (ImageView) view.findViewById(R.id.imgYesa);

        RelativeLayout mShowLayout = (RelativeLayout) view.findViewById(R.id.showLayout);
        RelativeLayout mcommoniteam = (RelativeLayout) view.findViewById(R.id.commoniteam);


        // The header shows only on row 0, and only when leixing is non-null and not "bizhong". The
        // three-argument constructor leaves leixing as "", so the header shows there. An option
        // with id "NODATA" at row 0 hides the normal item so only the header remains.
        if (position == 0 && leixing != null && !leixing.equals("bizhong")) {
            mShowLayout.setVisibility(View.VISIBLE);
            if (!listcreatandedit.isEmpty() && "NODATA".equals(listcreatandedit.get(position).id)) {
                mcommoniteam.setVisibility(View.GONE);
            }
        } else {
            mShowLayout.setVisibility(View.GONE);
        }


        // content starts as "", so before any setStrContent call imgYesa shows on every row.
        if (isSetImageyesa) {
            imgYesa.setVisibility(View.GONE);
        } else {
            if ("".equals(getStrContent())) {
                imgYesa.setVisibility(View.VISIBLE);
            } else {
                imgYesa.setVisibility(View.GONE);
            }
        }


        String text = "";
        if (listcreatandedit.size() > 0) {
            // Field choice in order: yilai "yilai" shows val, then leixing "zhuti" shows
            // codevalue; every other case shows label.
            if ("yilai".equals(yilai)) {
                text = listcreatandedit.get(position).val;
            } else if ("zhuti".equals(leixing)) {
                text = listcreatandedit.get(position).codevalue;
            } else if ("tuisonghang".equals(yilai)) {
                text = listcreatandedit.get(position).label;
            } else if ("bizhong".equals(yilai)) {
                text = listcreatandedit.get(position).label;
            } else {
                text = listcreatandedit.get(position).label;
            }

            if (getIsSelector(position)) {
                img.setVisibility(View.VISIBLE);
            } else {
                img.setVisibility(View.INVISIBLE);
            }
        } else {
            // Rows built from the bean show codevalue.
            text = mDatabean.data.get(position).codevalue;
            if (getIsSelector(position)) {
                img.setVisibility(View.VISIBLE);
            } else {
                img.setVisibility(View.INVISIBLE);
            }
        }
        tv.setText(text);

        mShowLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The header returns empty name and nameName extras, plus an empty guanjianname
                // when the list mode is active. It also sets SaveTemporaryData.mToastStr before
                // finishing.
                Intent intent = new Intent();
                intent.putExtra("name", "");
                intent.putExtra("nameName", "");
                if (listcreatandedit.size() > 0) {
                    intent.putExtra("guanjianname", "");
                }

                SaveTemporaryData.mToastStr = "h";
                context.setResult(Activity.RESULT_OK, intent);
                context.finish();
            }
        });

        return view;
    }

    /**
     * Hides imgYesa on all rows and redraws at once.
     */
    public void SetImageyesa() {
        isSetImageyesa = true;
        notifyDataSetChanged();
    }


    /**
     * 得到item的选中/未选中的结果
     */
    public boolean getIsSelector(int position) {
        return isSelector.get(position);
    }

    public Map<Integer, Boolean> getIsSelector() {
        return isSelector;
    }

    public void setIsSelector(int position, boolean setSelector) {

        // Does not redraw; callers must call notifyDataSetChanged for the check mark to change.
        isSelector.put(position, setSelector);
    }

    /**
     * 设置选中结果
     */
    public void setStrContent(String str) {
        // An empty string makes imgYesa show on rows drawn afterwards; nothing is redrawn here.
        this.content = str;
    }

    /**
     * 得到选中结果
     */
    public String getStrContent() {
        return content;
    }
}
