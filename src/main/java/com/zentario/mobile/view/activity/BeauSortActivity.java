/*
 * Lets the user pick a sort field and direction in a window placed below a given top offset, and
 * returns the choice as an activity result. The caller passes the options, the current field name,
 * its direction and the offset as "sort.*" extras. Tapping a row either selects a new field or
 * flips the direction of the field already selected. The apply actions return "sort.name",
 * "sort.asc" and "sort.namezh" with RESULT_OK. The cancel actions return RESULT_CANCELED, and
 * tapping the outer frame finishes without setting a result.
 */
package com.zentario.mobile.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.zentario.cloudframe.adapter.CommonSortAdapter;
import com.zentario.cloudframe.adapter.ViewHolder;
import com.zentario.cloudframe.util.StringUtils;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.beau.BeauListFilterEntity;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;

import java.util.List;

public class BeauSortActivity extends BaseActivity implements AdapterView.OnItemClickListener, ZentaRioTitleBar.OnTitleBarClickListener {

    @Bind(R.id.listview)
    ListView mSortListView;

    @Bind(R.id.header_left)
    TextView header_left;
    @Bind(R.id.header_right)
    TextView header_right;
    @Bind(R.id.header_title)
    TextView header_title;
    @Bind(R.id.headerbar)
    ZentaRioTitleBar headerbar;
    @Bind(R.id.button_sort_yy)
    Button header_right2;

    private SortAdapter sortAdapter;
    private List<BeauListFilterEntity.SearchSort> mFilterData;
    /**
     * Name of the selected option, compared with each SearchSort.name when rows are drawn and
     * tapped.
     */
    private String sortSelectName;
    /**
     * True means ascending. Tapping the already selected row flips it.
     */
    private boolean isAsc;
    /**
     * Label of the last tapped option. It stays null until a row is tapped, so applying without a
     * tap returns a null "sort.namezh".
     */
    private String sortName;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Pixel offset from the top of the screen where this window starts; it defaults to 0.
        int top = getIntent().getIntExtra("sort.top", 0);
        Window win = getWindow();
        float density = getResources().getDisplayMetrics().density; // 屏幕密度（像素比例：0.75/1.0/1.5/2.0）
        // Density rounded to the nearest whole number, for example 1.5 becomes 2 and 0.75 becomes
        // 1. It is used only in the log line.
        int densityDpi = (int) (density + 0.5f);
        Log.i(TAG, "init: " + densityDpi * getStatusBarHeight());
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        WindowManager.LayoutParams p = win.getAttributes();  // 获取对话框当前的参数值

        p.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度
        // Height is the display height minus top plus the status bar height. For example, 1920 -
        // 400 + 63 = 1583. With gravity TOP and y = top, the window starts at the offset.
        p.height = getWindowManager().getDefaultDisplay().getHeight() - top + getStatusBarHeight();//高度
        p.y = top;//距离顶部高度
        p.gravity = Gravity.TOP;
        win.setAttributes(p);  // 设置生效
        // The cast is unchecked, so the extra is expected to hold a list of SearchSort.
        mFilterData = (List<BeauListFilterEntity.SearchSort>) getIntent().getSerializableExtra("sort.filter");
        headerbar.setOnTitleBarClickListener(this);
        headerbar.setmLeftText(getString(R.string.cancel));
        headerbar.setRightText(getString(R.string.yingyong));
        // Without the extra, the direction starts as ascending.
        isAsc = getIntent().getBooleanExtra("sort.asc", true);
        sortSelectName = getIntent().getStringExtra("sort.name");
        String title = getIntent().getStringExtra("sort.title");
        sortAdapter = new SortAdapter(mContext);
        sortAdapter.changeData(mFilterData);
        mSortListView.setAdapter(sortAdapter);
        mSortListView.setOnItemClickListener(this);
        addlistener();

    }

    /**
     * Looks up the platform dimension "status_bar_height" by name. It returns 0 when getIdentifier
     * finds no such resource.
     */
    public int getStatusBarHeight() {
        int statusBarHeight = 0;

        int resourceId = getResources()
                .getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public void addlistener() {
        header_right2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent data = new Intent();
                data.putExtra("sort.name", sortSelectName);
                data.putExtra("sort.asc", isAsc);
                data.putExtra("sort.namezh", sortName);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        header_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent data = new Intent();
                data.putExtra("sort.name", sortSelectName);
                data.putExtra("sort.asc", isAsc);
                data.putExtra("sort.namezh", sortName);
                setResult(RESULT_OK, data);
                finish();
            }
        });
        header_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    /**
     * Bound to container1 through the generated binder. It finishes without calling setResult.
     */
    public void clickFrame() {
    finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.beau_search_sort;
    }

    @Override
    public void onClickLeft(View view) {
        finish();
    }

    @Override
    public void onClickRight(View view) {
        Intent data = new Intent();
        data.putExtra("sort.name", sortSelectName);
        data.putExtra("sort.asc", isAsc);
        data.putExtra("sort.namezh", sortName);
        setResult(RESULT_OK, data);
        finish();
    }

    /**
     * Draws each option row and reads the activity's selection state, so notifyDataSetChanged
     * redraws rows after a tap.
     */
    private class SortAdapter extends CommonSortAdapter<BeauListFilterEntity.SearchSort> {

        public SortAdapter(Context context) {
            super(context);
        }

        @Override
        public int getLayoutId() {
            return R.layout.beau_list_filter_childitem;
        }

        @Override
        public void convert(ViewHolder holder, BeauListFilterEntity.SearchSort data, int position) {

            TextView tv = holder.getView(R.id.tv1);
            tv.setTextColor(Color.BLACK);
            tv.setText(data.label);
            ImageView imageView = holder.getView(R.id.iv1);
            View rlButton = holder.getView(R.id.sort_button);
            TextView tv_sort = holder.getView(R.id.sort_method);
            TextView line = holder.getView(R.id.lastLint);
              // The last row hides its divider; with three options, that is position 2.
              if(position == mFilterData.size()-1){
                line.setVisibility(View.GONE);
              } else {
                line.setVisibility(View.VISIBLE);
              }
            // Only the selected row shows the sort button, with an up or down arrow and text that
            // follow isAsc. The other rows get a transparent drawable and a hidden button.
            if (StringUtils.equals(sortSelectName, data.name)) {
                rlButton.setVisibility(View.VISIBLE);
                if (isAsc) {
                    imageView.setImageResource(R.drawable.arrow_up2);
                    tv_sort.setText(getResources().getString(R.string.ascending));
                } else {
                    imageView.setImageResource(R.drawable.arrow_down2);
                    tv_sort.setText(getResources().getString(R.string.descending));
                }
            } else {
                imageView.setImageDrawable(new ColorDrawable(0));
                rlButton.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Tapping the selected row flips the direction. Tapping another row keeps isAsc, so the
        // new field starts with the previous direction.
        BeauListFilterEntity.SearchSort sort = sortAdapter.getItem(i);
        if (StringUtils.equals(sort.name, sortSelectName)) {
            isAsc = !isAsc;
        }
        sortSelectName = sort.name;
        sortAdapter.notifyDataSetChanged();
        sortName = sort.label;

    }

    /**
     * Gives the same result as header_left: RESULT_CANCELED, then finish.
     */
    public void clickCancel(View v) {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Returns the same three extras as the other apply actions.
     */
    public void clickFn(View v) {
        Intent data = new Intent();
        data.putExtra("sort.name", sortSelectName);
        data.putExtra("sort.asc", isAsc);
        data.putExtra("sort.namezh", sortName);
        setResult(RESULT_OK, data);
        finish();
    }
}
