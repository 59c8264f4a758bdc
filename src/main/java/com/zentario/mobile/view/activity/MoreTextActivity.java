/*
 * Shows the text passed in the "more" intent extra and closes when the close image is tapped.
 */
package com.zentario.mobile.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zentario.mobile.R;

public class MoreTextActivity extends Activity {
	public TextView moretext;
	public ImageView beuzhiclose;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_more_text);
		moretext = (TextView)findViewById(R.id.moretext);
		beuzhiclose = (ImageView) findViewById(R.id.beizhuclose);
		// If the extra is absent this is null, and setText then shows empty text.
		String more = getIntent().getStringExtra("more");
		moretext.setText(more);
		beuzhiclose .setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
}
