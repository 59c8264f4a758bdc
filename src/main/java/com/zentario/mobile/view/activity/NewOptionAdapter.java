/*
 * List adapter whose row count and click targets come from the grid values of a
 * NearClickInfoEntity, while each row's text comes from mapList. mapList holds one label-to-value
 * map per row, matched by position, so it needs at least as many entries as there are grid values.
 * For each row, getView walks the grid headers in order and looks for map keys equal to each
 * header label. The first match fills the row's title, and each later match is added as a "label :
 * value" line. Tapping a row's content opens the detail screen for that record.
 */
package com.zentario.mobile.view.activity;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.entity.optionsenty.NearClickInfoEntity;
import com.zentario.mobile.manager.UrlManager;
import com.zentario.mobile.util.UrlTools;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewOptionAdapter extends BaseAdapter {


    private Context mContext;

    private LayoutInflater inflater;

    private List<Map<String, String>> mapList;

    private NearClickInfoEntity recentDate;


    public NewOptionAdapter(Context context, NearClickInfoEntity recentDate, List<Map<String, String>> mapList) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
        this.mapList = mapList;
        this.recentDate = recentDate;

    }


    @Override
    public int getCount() {
        return recentDate.getData().getGridValue().size();
    }

    @Override
    public Object getItem(int i) {
        return recentDate.getData().getGridValue().get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call, and the recycled view parameter is ignored.
        View inflate = inflater.inflate(R.layout.options_iteam, null);

        TextView iteamText = inflate.findViewById(R.id.iteam_text);
        LinearLayout countLayout = inflate.findViewById(R.id.countll);
        TextView ccName = inflate.findViewById(R.id.ccname);
        iteamText.setVisibility(View.GONE);
        countLayout.setVisibility(View.VISIBLE);
        Map<String, String> map = new HashMap<>();
        map = mapList.get(i);

        //是显示第几个
        int num = 0;

        // Headers form the outer loop, so lines appear in header order rather than map order. For
        // example, headers [Name, Phone, City] with a map {Name=A1, City=x} give the title A1 and
        // one line "City  : x". A key that matches no header is not shown.
        for (int j = 0; j < recentDate.getData().getGridHeader().size(); j++) {

            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                View inflate1 = LayoutInflater.from(mContext).inflate(R.layout.head_options, null);
                TextView textstr = inflate1.findViewById(R.id.textstr);
                if (key.equals(recentDate.getData().getGridHeader().get(j).getLabel())) {

                    // The literal string "null" counts as a missing value: the label is shown with
                    // nothing after it.
                    if ("null".equals(value)) {
                        textstr.setText(key + "  :  ");

                    } else {
                        textstr.setText(key + "  : " + value);
                    }

                    // If the first match's value is "null", the title keeps its layout default and
                    // no line is added for that field.
                    if (num != 0) {
                        countLayout.addView(inflate1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    } else if (!"null".equals(value)) {
                        ccName.setText(value);
                    }
                    num++;
                }

            }

        }

        countLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Uses the position captured for this row to pick its grid value.
                enterInfo(recentDate.getData().getGridValue().get(i), false);
            }
        });

        return inflate;
    }

    /**
     * 详情
     */
    private void enterInfo(NearClickInfoEntity.DataBean.GridValueBean mEntity, boolean isSearch) {
        // Passes the record id and the full page URL, built from the root URL and the record's
        // object path, to the detail screen.
        Intent intent = new Intent(mContext, BeauInfoActivity.class);
        intent.putExtra("beau.id", mEntity.getId());
        intent.putExtra("web.url", UrlManager.getRootUrl() + UrlTools.getObjectUrl(mEntity.getId()));
        mContext.startActivity(intent);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // -1 equals AdapterView.ITEM_VIEW_TYPE_IGNORE, so the list does not recycle these rows,
        // which fits getView building a new row each time.
        return -1;
    }


}
