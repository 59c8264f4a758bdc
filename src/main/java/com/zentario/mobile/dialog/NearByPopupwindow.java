/*
 * Dropdown popup for NearByMapActivity that keeps its selection in the adapter. setDataToView
 * preselects a default row. A row tap updates the adapter's current item and then notifies the
 * activity with the row's string resource id and mark. changeDataToView rebuilds the rows in
 * place. Every dismiss calls changeAnima on the activity first, and showPopupWindow toggles
 * between showing and closing.
 */
package com.zentario.mobile.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.zentario.mobile.R;
import com.zentario.mobile.adapter.NearByPopupAdapter;
import com.zentario.mobile.util.SystemUtils;
import com.zentario.mobile.view.nearby.NearByMapActivity;

import java.util.ArrayList;
import java.util.List;

public class NearByPopupwindow extends PopupWindow {
    private View conentView;
    private NearByMapActivity mcontext;
    private NearByPopupAdapter adapter;
    private List<Integer> objects;
    ListView listview;
    public String longs;
    private int isSelect = 0;
    private int mark;
    
    public NearByPopupwindow(Context context, int mark) {
        // The context must be a NearByMapActivity; any other type throws ClassCastException here.
        mcontext = (NearByMapActivity) context;
        this.mark = mark;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.near_by_popupwindow, null);
        setDataToView();
        int h = mcontext.getWindowManager().getDefaultDisplay().getHeight();
        int w = mcontext.getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);

        // 刷新状态
        this.update();

        ColorDrawable dw = new ColorDrawable(0000000000);
        this.setBackgroundDrawable(dw);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPreview3);
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    private void setLister() {
    	listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The adapter's current item is set before the activity hears of the click. No
				// notifyDataSetChanged call is made here, unlike in changeCheck.
				adapter.setCurrentItem(objects.get(position));
				mcontext.onItemPopupClick(objects.get(position),mark);
			}
		});
	}

    public void setDataToView() {
    	listview = (ListView) conentView.findViewById(R.id.near_by_popup_listview);
        objects = new ArrayList<Integer>();
        // The adapter is created before the lists so the default selection can be set while they
        // are built.
        adapter = new NearByPopupAdapter(mcontext);
        if(mark==1){
        	objects.add(R.string.near_by_1km);
        	objects.add(R.string.near_by_3km);
        	objects.add(R.string.near_by_5km);
        	objects.add(R.string.near_by_maxkm);
        	// Distance lists start with near_by_3km selected.
        	adapter.setCurrentItem(R.string.near_by_3km);
        }else{
        	if(!NearByMapActivity.isMap)objects.add(R.string.near_by_ob1);
    		objects.add(R.string.near_by_ob2);
    		objects.add(R.string.near_by_ob3);
    		objects.add(R.string.near_by_ob4);
    		objects.add(R.string.near_by_ob5);
    		// near_by_ob3 becomes the default only when getCurrentItem returns 0, so an existing
    		// selection is kept.
    		if(adapter.getCurrentItem()==0)adapter.setCurrentItem(R.string.near_by_ob3);
        }
        setLister();
        listview.setAdapter(adapter);
        adapter.addData(objects);
    }
    
    public void changeCheck(int size){
    	if(adapter==null)return;
    	adapter.setCurrentItem(size);
    	adapter.notifyDataSetChanged();
    }
    
    /**
     * Rebuilds the rows on the existing adapter, for example so near_by_ob1 appears or disappears
     * after NearByMapActivity.isMap changes. It relies on the adapter created in the constructor.
     * With mark 1 it resets the selection to near_by_3km on every call.
     */
    public void changeDataToView() {
        objects = new ArrayList<Integer>();
        if(mark==1){
        	objects.add(R.string.near_by_1km);
        	objects.add(R.string.near_by_3km);
        	objects.add(R.string.near_by_5km);
        	objects.add(R.string.near_by_maxkm);
        	adapter.setCurrentItem(R.string.near_by_3km);
        }else{
        	if(!NearByMapActivity.isMap)objects.add(R.string.near_by_ob1);
    		objects.add(R.string.near_by_ob2);
    		objects.add(R.string.near_by_ob3);
    		objects.add(R.string.near_by_ob4);
    		objects.add(R.string.near_by_ob5);
    		if(adapter.getCurrentItem()==0)adapter.setCurrentItem(R.string.near_by_ob3);
        }
        adapter.changeData(objects);
    }

    public void showPopupWindow(View parent, int x, View v, int majorLevelOffectY) {
        if (!this.isShowing()) {
        	// Before the first layout the content width is 0, so the popup starts 62 dp left of x.
        	// Afterwards it is centred on x: x = 300 with a 160 px width gives 220. The top sits
        	// one pixel below v's height plus majorLevelOffectY.
        	int w = (int) (x-SystemUtils.dpToPx(62.0F, mcontext));
        	if(conentView.getWidth()!=0)w = x-conentView.getWidth()/2;
        	showAtLocation(parent, Gravity.NO_GRAVITY, w, v.getHeight()+1+majorLevelOffectY);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void dismiss() {
    	mcontext.changeAnima();
    	super.dismiss();
    }
    
    public interface onItemPopupClick{
    	public void onItemPopupClick(int size,int mark);
    }
}
