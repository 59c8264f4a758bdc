/*
 * Shows the labels passed in on the layout shared with SelectActivity. The row position, not its
 * text, picks the action: 0 copies the address and 1 opens it. mUrl is read once in init and used
 * by both actions.
 */
package com.zentario.mobile.view.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.zentario.mobile.R;
import com.zentario.mobile.view.base.BaseActivity;

import java.util.ArrayList;

/**
 * Chooser for a URL field value: the labels arrive under "data" (copy first, open in a browser
 * second) and the address under "URL". Either choice, the cancel row or a tap beside the panel
 * closes the screen.
 */
public class UrlSeleteActivity extends BaseActivity {
    private String mUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_url_selete;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // May be null; copying then puts "" on the clipboard, and opening does nothing.
        mUrl = getIntent().getStringExtra("URL");
        ArrayList<String> data = getIntent().getStringArrayListExtra("data");
        // A missing list shows no rows, leaving only the cancel row and the outside tap.
        if (data == null) {
            data = new ArrayList<>();
        }
        ListView listView = findViewById(R.id.url_select_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, data));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Any row from position 2 onward just closes the screen.
                if (position == 0) {
                    copyUrl();
                } else if (position == 1) {
                    openUrl();
                }
                finish();
            }
        });
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        findViewById(R.id.url_select_cancel).setOnClickListener(close);
        findViewById(R.id.url_select_root).setOnClickListener(close);
    }

    private void copyUrl() {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // A null address is copied as "", and the toast shows either way.
        cm.setText(mUrl == null ? "" : mUrl);
        Toast.makeText(this, "已复制", Toast.LENGTH_SHORT).show();
    }

    /**
     * An address without a scheme is opened as http.
     */
    private void openUrl() {
        if (TextUtils.isEmpty(mUrl)) {
            return;
        }
        String url = mUrl.trim();
        if (!url.contains("://")) {
            url = "http://" + url;
        }
        try {
            // When nothing can open the address, the exception is caught here and the screen still
            // closes in onItemClick.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            // no browser on the device
            e.printStackTrace();
        }
    }
}
