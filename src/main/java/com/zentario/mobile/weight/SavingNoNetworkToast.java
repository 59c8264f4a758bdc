/*
 * Shows a banner that inflates toast_saving_no_network into itself, takes its background and hint
 * text from XML attributes, and opens NewDraftBoxActivity when its image is tapped. The public
 * setters change the hint, replace the background, or hide the image.
 */
package com.zentario.mobile.weight;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentario.mobile.R;
import com.zentario.mobile.view.activity.NewDraftBoxActivity;

public class SavingNoNetworkToast extends RelativeLayout implements View.OnClickListener {

    private TextView tvHint;
    private ImageView ivToDraftBox;

    public SavingNoNetworkToast(Context context) {
        this(context, null);
    }

    public SavingNoNetworkToast(Context context, AttributeSet attrs) {
        super(context, attrs);

        // attachToRoot is true, so the layout's children become children of this view and the
        // lookups below find them at once.
        LayoutInflater.from(context).inflate(R.layout.toast_saving_no_network, this, true);
        tvHint = findViewById(R.id.tv_hint);
        ivToDraftBox = findViewById(R.id.iv_to_draft_box);
        // Reads through the ImageBtnWithText styleable: index 0 is the background (default
        // toast_saving_draft) and index 1 is the hint text.
        TypedArray intArray = context.obtainStyledAttributes(attrs, R.styleable.ImageBtnWithText);
        ivToDraftBox.setOnClickListener(this);
        if (intArray != null) {
            setBackgroundResource(intArray.getResourceId(0, R.drawable.toast_saving_draft));
            tvHint.setText(intArray.getString(1));
            intArray.recycle();
        }

    }

    public void setTextTitle(String str) {
        tvHint.setText(str);
    }

    /**
     * Has the same effect as deleteGone; both hide the draft-box image.
     */
    public void setGoneDelete() {
        ivToDraftBox.setVisibility(GONE);
    }

    public void setAllBg(int str) {
        setBackgroundResource(str);
    }

    public void deleteGone() {
        ivToDraftBox.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // Starts the draft box from this view's own context.
        Intent intent = new Intent(getContext(), NewDraftBoxActivity.class);
        getContext().startActivity(intent);
    }
}
