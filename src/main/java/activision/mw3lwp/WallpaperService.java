/*
 * Runs the live wallpaper as a service that builds an IsolatedRenderer and creates a new engine
 * each time one is requested. Each engine starts the shared analytics tracker, logs preview,
 * creation and becoming visible, and passes touch-down coordinates to the renderer.
 */
package activision.mw3lwp;

import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import fishnoodle._engine20.BaseWallpaperService;

public final class WallpaperService extends BaseWallpaperService<IsolatedRenderer>
{

	@Override
	protected IsolatedRenderer createRenderer()
	{
		return new IsolatedRenderer(this);
	}
	
	public Engine onCreateEngine()
	{
		return new WallpaperEngine();
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// The engines share one tracker, so it stops only once all of them are gone.
		GoogleAnalyticsTracker.getInstance().stop();
	}

	private final class WallpaperEngine extends BaseWallpaperEngine
	{
		
		GoogleAnalyticsTracker tracker;
		
		WallpaperEngine() 
		{
			super();
			tracker = GoogleAnalyticsTracker.getInstance();
			tracker.start(VersionDefinition.ANALYTICS_ID, VersionDefinition.ANALYTICS_DISPATCH_INTERVAL, getBaseContext());

		}

		public void onCreate(SurfaceHolder surfaceHolder) 
		{
			super.onCreate(surfaceHolder);
			setTouchEventsEnabled(true);
			
			// Previews and placed wallpapers are logged under separate page names.
			if (isPreview() == true)
			{
				tracker.trackPageView("/MW3WallpaperPreview");
			}
			else
			{
				tracker.trackPageView("/MW3WallpaperCreated");
			}
			
		}
		
		public void onTouchEvent(MotionEvent event) 
		{
			super.onTouchEvent(event);
			
			// The base class receives the event before this null check runs.
			if(event == null) { return; }

			// Only ACTION_DOWN reaches the renderer; moves and releases are ignored here.
			switch (event.getAction())
			{
				case MotionEvent.ACTION_DOWN:
				{
					renderer.onTouch(event.getX(),event.getY());
					break;
				}
			}
			
		}
		
		public void onVisibilityChanged(boolean visible)
		{
			super.onVisibilityChanged(visible);
			// Only becoming visible is logged; being hidden sends nothing.
			if (visible == true)
			{
				tracker.trackPageView("/MW3WallpaperResumed");
			}
		}
		
	}

}
