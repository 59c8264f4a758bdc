/*
 * Shows a loading dialog with no title on a transparent window, whose image view Glide fills from
 * a drawable resource.
 */
package com.zentario.mobile.dialog;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zentario.mobile.R;

/**
 * Function:Loading
 */
public class LoadingDialogFragment extends DialogFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature is requested before the view is inflated and returned, since window
        // features must be set before content is attached. The transparent background leaves only
        // the inflated layout visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.dialog_call_log_loading, container);
        ImageView imageView=(ImageView)view.findViewById(R.id.call_log_dialog_loading_iv);
        TextView textView=(TextView)view.findViewById(R.id.call_log_dialog_loading_tv);
        Glide.with(getActivity()).load(R.drawable.louloading).into(imageView);
        return view;
    }
}
