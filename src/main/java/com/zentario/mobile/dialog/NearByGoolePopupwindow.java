/*
 * Dropdown list popup for the Google map screen. The constructor casts the Activity to
 * NearByGoogleMapActivity, fills a ListView with string resource ids chosen by mark, and sets up a
 * wrap-content popup. Tapping a row passes its resource id and mark back to the activity, and
 * changeCheck moves the adapter's highlight. Every dismiss first calls changeAnima on the
 * activity, and showPopupWindow toggles between showing and closing.
 */
package com.zentario.mobile.dialog;

import android.app.Activity;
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
import com.zentario.mobile.view.nearby.NearByGoogleMapActivity;
import com.zentario.mobile.view.nearby.NearByMapActivity;

import java.util.ArrayList;
import java.util.List;

public class NearByGoolePopupwindow extends PopupWindow {
    private View conentView;
    private NearByGoogleMapActivity mcontext;
    private NearByPopupAdapter adapter;
    private List<Integer> objects;
    ListView listview;
    public String longs;
    private int mark;
    
    public NearByGoolePopupwindow(Activity context, int mark) {
        // Any Activity other than NearByGoogleMapActivity throws ClassCastException here.
        mcontext = (NearByGoogleMapActivity) context;
        this.mark = mark;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.near_by_popupwindow, null);
        setDataToView();
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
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
				// Rows are identified by string resource id, not position, so the activity and
				// changeCheck both work with ids.
				mcontext.onItemPopupClick(objects.get(position),mark);
			}
		});
	}

    public void setDataToView() {
    	listview = (ListView) conentView.findViewById(R.id.near_by_popup_listview);
        objects = new ArrayList<Integer>();
        // mark 1 gives four distance options. Any other value gives four or five options; the
        // first is added only while the static NearByMapActivity.isMap flag is false. No initial
        // selection is set here.
        if(mark==1){
        	objects.add(R.string.near_by_1km);
        	objects.add(R.string.near_by_3km);
        	objects.add(R.string.near_by_5km);
        	objects.add(R.string.near_by_maxkm);
        }else{
        	if(!NearByMapActivity.isMap)objects.add(R.string.near_by_ob1);
    		objects.add(R.string.near_by_ob2);
    		objects.add(R.string.near_by_ob3);
    		objects.add(R.string.near_by_ob4);
    		objects.add(R.string.near_by_ob5);
        }
        // The listener reads objects when a row is clicked, so registering it before the adapter
        // is attached is fine.
        setLister();
        adapter = new NearByPopupAdapter(mcontext);
        listview.setAdapter(adapter);
        adapter.addData(objects);
    }
    
    public void changeCheck(int size){
    	if(adapter==null)return;
    	adapter.setCurrentItem(size);
    	adapter.notifyDataSetChanged();
    }

    public void showPopupWindow(View parent, int x, View v, int majorLevelOffectY) {
        if (!this.isShowing()) {
        	// Before the first layout the content width is 0, so the popup is placed 62 dp left of
        	// x. Once measured, it is centred on x: x = 500 with 200 px content gives 400. The top
        	// sits one pixel below the anchor v plus majorLevelOffectY.
        	int w = (int) (x-SystemUtils.dpToPx(62.0F, mcontext));
        	if(conentView.getWidth()!=0)w = x-conentView.getWidth()/2;
        	showAtLocation(parent, Gravity.NO_GRAVITY, w, v.getHeight()+1+majorLevelOffectY);
        } else {
            this.dismiss();
        }
    }

    @Override
    public void dismiss() {
    	// Runs on every close path, including outside taps and the toggle in showPopupWindow.
    	mcontext.changeAnima();
    	super.dismiss();
    }
    
    public interface onItemPopupClick{
    	public void onItemPopupClick(int size,int mark);
    }
}
