/*
 * Activity that only shows the camcard layout when it is created.
 */
package kernel.BusinessCard.android;

import android.app.Activity;
import android.os.Bundle;

import com.zentario.mobile.R;

public class WintoneBuCardMainActivity extends Activity
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.camcard);
	}
}
