/*
 * Shows the dialog_context layout and exposes its two buttons as public fields, attaching no click
 * handlers to them.
 */
package com.torrimex.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.zentario.mobile.R;

/**
 * 扫描
 */
public class NewdialogActivity extends Activity {
   public Button  saoyisao;
    public Button  saomiao;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_context);
        saoyisao= (Button) findViewById(R.id.btnsaoyisao);

        saomiao= (Button) findViewById(R.id.btnsaomiao);
    }

}
