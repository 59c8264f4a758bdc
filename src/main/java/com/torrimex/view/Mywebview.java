/*
 * A WebView that, after preventParentTouchEvent is called, keeps its parent views from
 * intercepting move events until the current gesture ends or is cancelled.
 */
package com.torrimex.view;

import android.content.Context;
import android.view.MotionEvent;
import android.webkit.WebView;

public class Mywebview extends WebView {

	/**
	 * Set by preventParentTouchEvent and cleared in onTouchEvent on ACTION_UP or ACTION_CANCEL.
	 */
	private boolean mPreventParentTouch = false;

	public Mywebview(Context context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean ret = super.onTouchEvent(event);
		if ( mPreventParentTouch ) {
		    switch ( event.getAction() ) {
		        case MotionEvent.ACTION_MOVE:

		            this.requestDisallowInterceptTouchEvent(true);
		            // Reports the move as consumed even when the WebView itself did not handle it.
		            ret = true;
		            break;
		        case MotionEvent.ACTION_CANCEL:
		        case MotionEvent.ACTION_UP:
		            this.requestDisallowInterceptTouchEvent(false);
		            // The flag lasts one gesture, so it must be set again for the next one.
		            mPreventParentTouch = false;
		            break;
		    }
		}

		  return ret;
	}

	public void preventParentTouchEvent(){
		 mPreventParentTouch = true;
	}


}
