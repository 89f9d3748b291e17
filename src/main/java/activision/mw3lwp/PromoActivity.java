/*
 * Shows a promotional screen whose layout depends on the device orientation and wires five buttons
 * to inner listeners. The listeners close the screen, open a web page, open the wallpaper
 * settings, share text through a chooser, or open the live wallpaper picker with a hint toast.
 * onCreate starts an analytics tracker and logs a page view. Each listener except close logs its
 * own page view on that tracker, and onDestroy stops it.
 */
package activision.mw3lwp;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class PromoActivity extends Activity
{
	/**
	 * Points at this activity so the inner listeners can reach it; it is set in onCreate and
	 * cleared in onDestroy.
	 */
	Context context;
	GoogleAnalyticsTracker tracker;

	ButtonCloseListener closeListener;
	ButtonGameListener gameListener;
	ButtonSettingsListener settingsListener;
	ButtonSetWallpaperListener setWallpaperListener;
	ButtonShareListener shareListener;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{

		// Hide the window title.
		super.onCreate(savedInstanceState);
		// Android requires this call before setContentView, so it must stay ahead of the layout
		// choice below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);


		// The orientation is read only here, so the layout is fixed when the activity is created.
		if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
		{
			setContentView(R.layout.promo_landscape);
		}
		else
		{
			setContentView(R.layout.promo_portrait);
		}

		context = this;
		
		//set wallpaper
		Button setWallpaperButton = findViewById(R.id.promolayout_setwallpaper);
        setWallpaperListener = new ButtonSetWallpaperListener();
        setWallpaperButton.setOnClickListener(setWallpaperListener);

		Button gameButton = findViewById(R.id.promolayout_game);
        gameListener = new ButtonGameListener();
        gameButton.setOnClickListener(gameListener);

        Button settingsButton = findViewById(R.id.promolayout_settings);
        settingsListener = new ButtonSettingsListener();
        settingsButton.setOnClickListener(settingsListener);
        
        Button shareButton = findViewById(R.id.promolayout_share);
        shareListener = new ButtonShareListener();
        shareButton.setOnClickListener(shareListener);
        
        Button closeButton = findViewById(R.id.promolayout_close);
        closeListener = new ButtonCloseListener();
        closeButton.setOnClickListener(closeListener);
        
        // getInstance returns the library's shared tracker; it must be started before any page
        // view is tracked. The configured dispatch interval controls how often queued views are
        // sent.
        tracker = GoogleAnalyticsTracker.getInstance();
		tracker.start(VersionDefinition.ANALYTICS_ID, VersionDefinition.ANALYTICS_DISPATCH_INTERVAL, this);
		tracker.trackPageView("/MW3PromoScreenStartup");
		
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Stops the session that onCreate started, after the base teardown.
		tracker.stop();
		context = null;
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
	}

	private class ButtonCloseListener implements OnClickListener
	{
		public void onClick(View view)
		{
			// finish closes only this promo screen.
			finish();
		}
	}
	
	private class ButtonGameListener implements OnClickListener
	{
		public void onClick(View view)
		{
			tracker.trackPageView("/MW3PromoScreenGameButton");
			String uriString = "http://www.game-site.example/promo";
	        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
	        startActivity(intent);
		}
	}

	private class ButtonShareListener implements OnClickListener
	{
		public void onClick(View view)
		{
			tracker.trackPageView("/MW3PromoScreenShareButton");
			Resources resources = getResources();
			String title = resources.getString(R.string.promo_sharesubject);
			String body = resources.getString(R.string.promo_sharebody);
			Intent intent = new Intent(Intent.ACTION_SEND);
		    intent.setType("text/plain");
		    intent.putExtra(Intent.EXTRA_SUBJECT, title);
		    intent.putExtra(Intent.EXTRA_TEXT, body);
		    // Wrapping the intent in createChooser makes the service picker appear on every share,
		    // instead of using a remembered default.
		    startActivity(Intent.createChooser(intent, getString(R.string.promo_selectservice)));

		}
	}


	private class ButtonSettingsListener implements OnClickListener
	{
		public void onClick(View view)
		{
			tracker.trackPageView("/MW3PromoScreenSettingsButton");
			
			// The settings screen is reached by an action string built from the runtime package
			// name; for the package activision.mw3lwp this gives
			// activision.mw3lwp.WallpaperSettings.
			String intentString = context.getPackageName() + ".WallpaperSettings";

			Intent intent = new Intent(intentString);
            startActivity(intent);
		}
	}

	private class ButtonSetWallpaperListener implements OnClickListener
	{
		public void onClick(View view)
		{
			tracker.trackPageView("/MW3PromoScreenSetWallpaperButton");
			Resources resources = getResources();
			String hint1 = resources.getString(R.string.promo_hint1);
			String hint2 = resources.getString(R.string.promo_hint2);
			
			// The hint is hint1, the paid app name and hint2, joined by single spaces.
			String full = hint1 + " " + resources.getString(R.string.app_name_paid) + " " + hint2;
			Toast msg = Toast.makeText(context, full, Toast.LENGTH_LONG);
			// The toast is centred with half its default x offset and pushed 200 pixels down from
			// the centre.
			msg.setGravity(Gravity.CENTER, (msg.getXOffset() / 2), 200);

		    Intent intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
            startActivity(intent);
            // The toast is shown after the picker is started, so the hint is queued as the picker
            // opens.
            msg.show();
		}
	}

}
