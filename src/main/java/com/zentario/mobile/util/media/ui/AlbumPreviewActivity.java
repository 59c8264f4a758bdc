/*
 * Shows one picture or video full size and lets the user check or uncheck it in the shared
 * SelectedItemManager selection, within its limit. Every way out (confirm, the back key or the
 * title bar's left button) goes through sendBack, which sets RESULT_OK and finishes. Only the
 * confirm button sets the apply flag, and before that it picks the item if it is unchecked and the
 * limit still leaves room.
 */
package com.zentario.mobile.util.media.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.zentario.mobile.R;
import com.zentario.mobile.util.media.ui.bean.FileItem;
import com.zentario.mobile.util.media.ui.bean.SelectedItemManager;
import com.zentario.mobile.view.base.BaseActivity;
import com.zentario.mobile.widget.ZentaRioTitleBar;

/**
 * 预览: the album item tapped in MediaFileActivity ("extra_item") shown large, with its check box
 * working on the same selection (SelectedItemManager) as the grid. The confirm button answers
 * RESULT_OK with "extra_result_apply" true, so the picker hands the selection back; leaving
 * answers RESULT_OK with it false, so the grid redraws the changed checks.
 */
public class AlbumPreviewActivity extends BaseActivity implements ZentaRioTitleBar.OnTitleBarClickListener {
    /**
     * The item passed in as "extra_item"; when it is absent, the page shows nothing and the check
     * box changes no selection.
     */
    private FileItem mItem;
    private CheckBox checkBox;
    private TextView applyView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_album_preview;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mItem = getIntent().getParcelableExtra("extra_item");
        ZentaRioTitleBar headerbar = findViewById(R.id.headerbar);
        headerbar.setOnTitleBarClickListener(this);
        ImageView preview = findViewById(R.id.album_preview_image);
        checkBox = findViewById(R.id.album_preview_check);
        applyView = findViewById(R.id.album_preview_apply);
        if (mItem != null) {
            headerbar.setTitle(mItem.displayName == null ? "" : mItem.displayName);
            Glide.with(this).load(mItem.getContentUri()).into(preview);
            // The box starts from the shared selection, so a pick made in the grid shows here.
            checkBox.setChecked(SelectedItemManager.getInstance().isSelected(mItem));
        }
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggle();
            }
        });
        applyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming an unchecked picture picks it, as long as the limit allows it.
                if (mItem != null && !SelectedItemManager.getInstance().isSelected(mItem)
                        && !SelectedItemManager.getInstance().maxSelectableReached()) {
                    SelectedItemManager.getInstance().add(mItem);
                }
                sendBack(true);
            }
        });
    }

    /**
     * Flips the item's membership in the shared selection; at the limit an unchecked item is not
     * added, and a toast names the maximum instead.
     */
    private void toggle() {
        if (mItem == null) {
            return;
        }
        if (SelectedItemManager.getInstance().isSelected(mItem)) {
            SelectedItemManager.getInstance().remove(mItem);
        } else if (SelectedItemManager.getInstance().maxSelectableReached()) {
            Toast.makeText(this, getString(R.string.select_max_num, SelectedItemManager.getInstance().getMaxSelectable()),
                    Toast.LENGTH_SHORT).show();
        } else {
            SelectedItemManager.getInstance().add(mItem);
        }
        // The CheckBox has already flipped itself when its click listener runs, so it is reset
        // from the selection; this undoes the flip when the limit blocked the pick.
        checkBox.setChecked(SelectedItemManager.getInstance().isSelected(mItem));
    }

    private void sendBack(boolean apply) {
        Intent data = new Intent();
        data.putExtra("extra_result_apply", apply);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onBackPressed() {
        sendBack(false);
    }

    @Override
    public void onClickLeft(View v) {
        sendBack(false);
    }

    /**
     * The right title bar button does nothing on this page.
     */
    @Override
    public void onClickRight(View v) {
    }
}
