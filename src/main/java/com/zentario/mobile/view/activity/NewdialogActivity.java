/*
 * Shows the dialog_context layout and exposes references to its two buttons through public fields.
 */
package com.zentario.mobile.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.zentario.mobile.R;

public class NewdialogActivity extends Activity {
    public Button saomiao;
    public Button saoyisao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_context);
        saoyisao = findViewById(R.id.btnsaoyisao);
        saomiao = findViewById(R.id.btnsaomiao);
    }


}
