/*
 * Runs a deferred selection callback: when run, it reads the wheel's current item index and hands
 * it to the listener registered on that wheel.
 */
package com.torrimex.view.datedialog;

final class RegisteredOnItemSelectedRunnable implements Runnable
{
	final WheelView loopView;

	RegisteredOnItemSelectedRunnable(WheelView loopview)
	{
		loopView = loopview;
	}

	@Override
	public final void run()
	{
		loopView.registeredOnItemSelectedListener.onItemSelected(loopView.getCurrentItem());
	}
}
