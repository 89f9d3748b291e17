// Stand-in for the analytics service's tracker: it sends nothing. Each page view is logged with
// the account, so a run shows which views the app tracked.
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

public class GoogleAnalyticsTracker
{
	private static final GoogleAnalyticsTracker instance = new GoogleAnalyticsTracker();
	private String account;

	public static GoogleAnalyticsTracker getInstance()
	{
		return instance;
	}

	public void start(String account, int dispatchPeriod, Context context)
	{
		this.account = account;
	}

	public void trackPageView(String page)
	{
		Log.i("Analytics", "page view " + page + " (" + account + ")");
	}

	public void stop()
	{
		account = null;
	}
}
