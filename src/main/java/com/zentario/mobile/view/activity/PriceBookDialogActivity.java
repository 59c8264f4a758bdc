/*
 * Shows a pick list of price-book entries passed in by the caller and returns the tapped entry's
 * name and id as the activity result. onCreate reads the list and an optional preselected id from
 * the intent, puts a placeholder "no data" entry at index 0, and binds the list to the adapter. It
 * then marks every entry whose id matches the preselected one. A row tap clears every mark, marks
 * the tapped row, sets RESULT_OK with that entry's name and id, and closes; the dismiss icon
 * closes without setting a result.
 */
package com.zentario.mobile.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.zentario.mobile.R;
import com.zentario.mobile.adapter.PriceBookAdapter;
import com.zentario.mobile.bean.PickBookBean;

import java.util.ArrayList;
import java.util.List;

public class PriceBookDialogActivity extends Activity {
    public ListView stateList;
    private String content; // 预先选中项的 id
    public static PriceBookDialogActivity instances;
    List<PickBookBean.DataBean> pricedata = new ArrayList<>();

    PriceBookAdapter adapter;
    private ImageView imgDismiss;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_state);

        instances = this;

        content = getIntent().getStringExtra("content");

        stateList = (ListView) findViewById(R.id.stateList);
        imgDismiss = (ImageView) findViewById(R.id.imgDismiss);


        // The caller passes the entries as a Serializable list under "pricedata"; if the extra is
        // missing, an empty list is used below so the placeholder still shows.
        pricedata = (List<PickBookBean.DataBean>) getIntent().getSerializableExtra("pricedata");

        // The placeholder always goes at index 0, so the caller's entries shift down by one
        // position, and picking it returns the id "NODATA".
        PickBookBean.DataBean dataBean = new PickBookBean.DataBean();
        dataBean.setId("NODATA");
        dataBean.setName(getString(R.string.wudata));
        if (pricedata == null) {
            pricedata = new ArrayList<>();
        }
        pricedata.add(0, dataBean);

        if (null == pricedata || pricedata.size() <= 0) {
            return;
        }
        adapter = new PriceBookAdapter(this, pricedata);

        stateList.setAdapter(adapter);

        if (content != null) {
            setEqulecreate();
        }
        adapter.notifyDataSetChanged();
        initListener();
    }

    public void initListener() {
        stateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (null != pricedata && pricedata.size() > 0) {
                    setHintShowRight();
                    setOneShow(position);

                    Intent intent = new Intent();
                    intent.putExtra("valuename", pricedata.get(position).getName());
                    intent.putExtra("valueid", pricedata.get(position).getId());
                    setResult(RESULT_OK, intent);
                }
                finish();
            }
        });

        imgDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    /**
     * Clearing every row before setOneShow marks the tapped one keeps at most one row marked after
     * a tap.
     */
    public void setHintShowRight() {
        for (int i = 0; i < pricedata.size(); i++) {
            adapter.setIsSelector(i, false);
        }
    }

    public void setOneShow(int position) {
        adapter.setIsSelector(position, true);

    }

    public void setOneShowa(int position) {
        adapter.setIsSelector(position, true);

    }

    public void setEqulecreate() {//当content存在时，默认选择

        // Matching is by id, so a preselected "NODATA" marks the placeholder; every matching entry
        // is marked, not only the first.
        for (int i = 0; i < pricedata.size(); i++) {
            if (content.equals(pricedata.get(i).getId())) {
                adapter.setIsSelector(i, true);
                adapter.setStrContent(content);
            }

        }
    }
}
