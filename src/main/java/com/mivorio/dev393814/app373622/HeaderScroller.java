package com.mivorio.dev393814.app373622;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

/**
 * Moves the header scroll from fromY to toY over 190 ms, posting itself again about every 16 ms.
 */
final class HeaderScroller implements Runnable
{

	final PullToRefreshBase owner;

	/**
	 * -1 means not started yet, so the first run only records the start time.
	 */
	private long startTime = -1;
	private int currentScroll = -1;

	private final Handler handler;
	private boolean running = true;

	private final int fromY;
	private final int toY;
	private final Interpolator interpolator;

	public HeaderScroller(PullToRefreshBase owner, Handler handler, int fromY, int toY)
	{
		this.owner = owner;
		this.handler = handler;
		this.fromY = fromY;
		this.toY = toY;
		this.interpolator = new AccelerateDecelerateInterpolator();
	}

	public final void stop()
	{
		running = false;
		handler.removeCallbacks(this);
	}

	@Override
	public final void run()
	{

		/**
		 * Only set startTime if this is the first time we're starting,
		 * else actually calculate the Y delta
		 */
		if (startTime == -1)
		{
			startTime = System.currentTimeMillis();
		} else
		{

			// Elapsed time scaled to 0..1000 over a 190 ms animation
			long normalizedTime = (1000 * (System.currentTimeMillis() - startTime)) / 190;
			// Clamped so a late frame never overshoots; for example 95 ms gives 500, which is half
			// way.
			normalizedTime = Math.max(Math.min(normalizedTime, 1000), 0);

			int deltaY = Math.round((fromY - toY) * interpolator.getInterpolation(normalizedTime / 1000f));
			// Once time is up, deltaY equals fromY minus toY, so currentScroll lands exactly on
			// toY and the loop ends.
			currentScroll = fromY - deltaY;
			owner.setHeaderScroll(currentScroll);
		}

		// If we're not at the target Y, keep going...
		if (running && toY != currentScroll)
		{
			// After stop, running is false, so no further frames are posted.
			handler.postDelayed(this, 16);
		}
	}
}
