/*
 * Collects package-wide constants: the analytics ID and dispatch interval, log tags, package
 * names, the shared preferences file name and a free-version flag. The activities and the
 * wallpaper service read these values.
 */
package activision.mw3lwp;

public class VersionDefinition
{
	final static int ANALYTICS_DISPATCH_INTERVAL = 60;

	final static String ANALYTICS_ID = "UA-00000000-0";
	final static String ANALYTICS_TAG = "MW3";
	final static String TAG = "MW3 Live Wallpaper";
	final static String PACKAGE_NAME = "activision.mw3lwp";
	final static String FULL_VERSION_PACKAGE = "activision.mw3lwp";
	final static String SHARED_PREFS_NAME = "WallpaperPrefs";
	final static boolean IS_FREE_VERSION = false;
}
