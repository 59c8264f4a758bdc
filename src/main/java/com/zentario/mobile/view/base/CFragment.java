/*
 * Base fragment that inflates the subclass's layout once and hands back that same view on later
 * onCreateView calls, detaching it from any old parent and binding ButterKnife to it each time.
 * onViewCreated runs the subclass's init() only on the first view creation, and first registers
 * with EventEngine when hasEventLife() returns true. onDestroy unregisters under the same check,
 * so an override of hasEventLife must return the same value for the whole life of the fragment. It
 * also offers helpers that replace fragments in an activity container and show toasts through
 * mContext, which onAttach sets.
 */
package com.zentario.mobile.view.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.zentario.cloudframe.bus.EventEngine;
import com.zentario.mobile.R;
import com.zentario.mobile.util.ToastUtil;
import com.zentario.mobile.util.toast.ToastCompat;

/**
 * Fragment 基类
 */
public abstract class CFragment extends Fragment implements DialogInterface.OnCancelListener {
    /**
     * Inflated root kept across view recreation; nothing here clears it, so a fragment coming back
     * from the back stack gets the same view along with its widget state.
     */
    protected View convertView;
    protected Context mContext;
    /**
     * Cleared after the first onViewCreated, so init() and event registration happen once per
     * fragment instance even when the view is recreated.
     */
    protected boolean isFirstInit = true;

    // ------------------------------------抽象方法----------------------------------

    /**
     * 返回当前布局资源
     */
    public abstract int getLayoutId();

    @Override
    public void onAttach(Activity activity) {
        // Set before super.onAttach so the toast helpers have a context; this overload takes the
        // Activity, so mContext is the host activity.
        mContext = activity;
        super.onAttach(activity);
    }

    protected void moveFragment(Fragment fragment, boolean addBack, Bundle bundle) {

    }

    public FragmentManager getFragmentMag() {
        return getActivity().getSupportFragmentManager();
    }


    /**
     * 设置必要的侦听器
     */
    public void setListener() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (null == convertView) {
            convertView = inflater.inflate(getLayoutId(), container, false);
        }

        // A reused view can still be attached to the container from the previous view cycle, and
        // Android throws IllegalStateException when a view with a parent is added again, so it is
        // detached first.
        ViewGroup group = (ViewGroup) convertView.getParent();
        if (group != null) {
            group.removeView(convertView);
        }
        // Binding runs on every call so annotated fields always point at children of convertView.
        ButterKnife.bind(this, convertView);

        return convertView;
    }

    /**
     * 启动fragment
     */
    public void startFragment(FragmentActivity activity, int rid,Fragment fragment, boolean addBack, Bundle bundle) {
        // A null bundle leaves any arguments the fragment already has untouched.
        if (null != bundle) {
            fragment.setArguments(bundle);
        }
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Whatever sits in container rid is replaced, not stacked on top.
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).setCustomAnimations(R.anim.slide_in_from_left, R.anim.slide_out_to_right).replace(rid,fragment);
        if (addBack) {
            // The back stack entry is named after the fragment's class, so repeated pushes of the
            // same class share one name.
            ft.addToBackStack(fragment.getClass().getName());
        }
        ft.commit();
    }


    @Override
    public void onCancel(DialogInterface dialog) {
        // Wait-dialog cancels are routed to onCancelWaitDialog, which does nothing unless a
        // subclass overrides it.
        onCancelWaitDialog(dialog);
    }

    protected boolean hasEventLife() {
        return false;
    }

    public void onCancelWaitDialog(DialogInterface dialog) {

    }

    protected <T extends View> T findViewById(int id) {
        // Searches from getView(), so it only works between onCreateView and onDestroyView, when
        // the fragment has a view.
        return getView().findViewById(id);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isFirstInit) {
            if (hasEventLife()) {
                EventEngine.register(this);
            }
            init();
            isFirstInit = false;
        }
    }

    public abstract void init();

    @Override
    public void onDestroy() {
        if (hasEventLife()) {
            EventEngine.uregister(this);
        }
        super.onDestroy();
    }

    protected void showToast(String msg) {
        // Null or empty messages show nothing.
        if (msg != null && !TextUtils.isEmpty(msg)) {
            ToastCompat.makeText(mContext, msg).show();
        }
    }

    //居中显示toast
    protected void showCenterToast(String text){
        if (null != text && !TextUtils.isEmpty(text)) {
            new ToastCompat.Builder(getContext()).gravity(Gravity.CENTER).message(text).build().show();
        }
    }

    //长时间居中显示toast
    protected void showCenterLongToast(String text){
        if (null != text && !TextUtils.isEmpty(text)) {
            new ToastCompat.Builder(getContext()).gravity(Gravity.CENTER).message(text).duration(1).build().show();
        }
    }
    protected void showCryToast(String contents) {


        // The message is written into this inflated layout, and the whole view is handed to
        // ToastUtil for display.
        View view = LayoutInflater.from(mContext).inflate(R.layout.toast_white_crying_face_child, null);

        TextView content = view.findViewById(R.id.white_crying_face_titles);
        content.setText(contents);
        new ToastUtil(mContext, view, Toast.LENGTH_SHORT).Indefinite(mContext, "", 3000).show();
    }

}
