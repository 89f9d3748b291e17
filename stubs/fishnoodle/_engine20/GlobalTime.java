// Stand-in for the wallpaper engine's frame clock, on Android's uptime clock.
package fishnoodle._engine20;

import android.os.SystemClock;

public class GlobalTime
{
	/** Seconds between the last two calls of updateTime; 0 after the first. */
	public float sTimeDelta;
	private long lastTime = -1;

	public void updateTime()
	{
		long now = SystemClock.uptimeMillis();
		sTimeDelta = lastTime < 0 ? 0 : (now - lastTime) / 1000.0f;
		lastTime = now;
	}
}
