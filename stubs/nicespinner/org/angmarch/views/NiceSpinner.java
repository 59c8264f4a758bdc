// Stand-in for NiceSpinner (org.angmarch.views): a TextView showing the selected item's text; a tap opens a drop-down
// list of the items, and choosing one selects it and calls OnSpinnerItemSelectedListener.
package org.angmarch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NiceSpinner extends TextView {

    private List<?> mItems = new ArrayList<Object>();
    private int mSelectedIndex;
    private OnSpinnerItemSelectedListener mListener;

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                showDropDown();
            }
        });
    }

    public <T> void attachDataSource(List<T> list) {
        mItems = list;
        mSelectedIndex = 0;
        setText(list.isEmpty() ? "" : String.valueOf(list.get(0)));
    }

    public void setSelectedIndex(int position) {
        // Out-of-range positions are ignored here; NiceSpinner throws IllegalArgumentException for
        // them.
        if (position >= 0 && position < mItems.size()) {
            mSelectedIndex = position;
            setText(String.valueOf(mItems.get(position)));
        }
    }

    public Object getSelectedItem() {
        return mItems.isEmpty() ? null : mItems.get(mSelectedIndex);
    }

    public void setOnSpinnerItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        mListener = listener;
    }

    private void showDropDown() {
        final ListPopupWindow popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        // Every item, the selected one too, is listed here; NiceSpinner's own drop-down leaves the
        // selected item out.
        popup.setAdapter(new ArrayAdapter<Object>(getContext(), android.R.layout.simple_list_item_1,
                new ArrayList<Object>(mItems)));
        popup.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setSelectedIndex(position);
                popup.dismiss();
                if (mListener != null) {
                    mListener.onItemSelected(NiceSpinner.this, view, position, id);
                }
            }
        });
        popup.show();
    }
}
