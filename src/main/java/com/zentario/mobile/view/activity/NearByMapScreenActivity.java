/*
 * Shows a two-level filter picker. The left list holds the first-level entries passed in the
 * "bundata" bundle, and the right list holds the second-level entries of the selected left entry.
 * init reads the data, sets up both adapters, restores the previous left choice from the static
 * nearbySelect1 and then attaches the click listeners. Tapping a left row refills the right list;
 * tapping a right row returns both names as RESULT_OK extras "onename" and "twoname" and closes
 * the screen. The back text and the title bar's left button close it without setting a result.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zentario.mobile.R;
import com.zentario.mobile.adapter.NearByScreenAdapter;
import com.zentario.mobile.entity.NearByFilterEntity;
import com.zentario.mobile.entity.TwoOb;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;

import java.util.ArrayList;
import java.util.List;

public class NearByMapScreenActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    
    ListView nearByScreenLeftList;
    ListView nearByScreenRightList;
    TextView nearByScreenBack;
    ZentaRioTitleBar headerbar;
    private List<NearByFilterEntity> lists;
    private NearByScreenAdapter adapter;
    private NearByScreenAdapter adapterRight;
    private List<TwoOb> twoObList;
    private String oneName;
    private String twoName;
    /**
     * These are static, so the last choices outlive this activity and are reapplied by the next
     * instance's init, which resets a nearbySelect1 past the end of lists to 0.
     */
    public static int nearbySelect1 = 0;
    public static int nearbySelect2 = 0;
    /**
     * Passed to both adapters' setSelete; it is true from init until the first row click in either
     * list.
     */
    public boolean isfrist = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view fields used by init and initLister are only assigned by this call.
        ButterKnife.bind(this);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        Intent intent = getIntent();
        Bundle budata = intent.getBundleExtra("bundata");
        // The launching intent must carry a "bundata" bundle whose "data" entry is the serialized
        // list of first-level entries.
        lists = (List<NearByFilterEntity>) budata.getSerializable("data");
        twoObList = new ArrayList<>();
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setTitle(getString(R.string.near_by_bottom_screen));
        adapter = new NearByScreenAdapter(this, 1);
        adapterRight = new NearByScreenAdapter(this, 2);
        nearByScreenLeftList.setAdapter(adapter);
        nearByScreenRightList.setAdapter(adapterRight);
        adapter.addData(lists);
        isfrist = true;
        adapter.setSelete(isfrist);
        adapterRight.setSelete(isfrist);

        // Clamps a stale choice. For example, if the last visit chose index 5 but only 3 entries
        // arrive now, the selection falls back to 0.
        if (nearbySelect1 >= lists.size()) {
            nearbySelect1 = 0;
        }
        // Skips the initial selection only when nearbySelect1 is negative.
        if (nearbySelect1 >= 0) {
            selectOne(nearbySelect1);
        }

        initLister();
    }


    private void initLister() {
        nearByScreenLeftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                isfrist = false;
                adapter.setSelete(isfrist);
                adapterRight.setSelete(isfrist);
                selectOne(position);
            }
        });
        nearByScreenRightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                isfrist = false;
                adapter.setSelete(isfrist);
                adapterRight.setSelete(isfrist);
                nearbySelect2 = position;
                // position indexes twoObList, which selectOne last loaded into adapterRight, so
                // the tapped row and the returned name match.
                twoName = twoObList.get(position).twoname;
                Intent intent = new Intent();
                intent.putExtra("onename", oneName);
                intent.putExtra("twoname", twoName);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        nearByScreenBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Makes position the current left entry: records its name, swaps the right adapter's data for
     * that entry's second-level list, passes the index to the left adapter and stores it in the
     * static for the next instance.
     */
    private void selectOne(int position) {
        oneName = lists.get(position).onename;
        twoObList = lists.get(position).twolist;
        adapterRight.clear();
        adapterRight.addData(twoObList);
        adapter.setSelete(position);
        adapter.notifyDataSetChanged();
        nearbySelect1 = position;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_near_by_screen;
    }


    @Override
    public void onClickLeft(View leftCustomView) {
        // Finishes without calling setResult, so the caller receives RESULT_CANCELED and no names.
        finish();
    }

    @Override
    public void onClickRight(View rightCustromView) {

    }
}
