// Stand-in for the wallpaper engine's settings screen base: a PreferenceActivity.
package fishnoodle._engine20;

import android.content.SharedPreferences;
import android.preference.PreferenceActivity;

public abstract class BaseWallpaperSettingsActivity extends PreferenceActivity
{
	protected abstract SharedPreferences getGlobalPrefs();
}
