/*
 * Shows the wallpaper's preference screen from the settings XML. It stores values in the named
 * shared preferences file and returns that same private file to the base activity.
 */
package activision.mw3lwp;

import android.content.SharedPreferences;
import android.os.Bundle;

import fishnoodle._engine20.BaseWallpaperSettingsActivity;

public class WallpaperSettings extends BaseWallpaperSettingsActivity
{

	@Override
	protected void onCreate(Bundle aIcicle)
	{
		super.onCreate(aIcicle);
		// The file must be named before the preferences are added so that the screen reads and
		// writes that file.
		getPreferenceManager().setSharedPreferencesName(VersionDefinition.SHARED_PREFS_NAME);
		addPreferencesFromResource(R.xml.settings);
	}
	
	@Override
	protected SharedPreferences getGlobalPrefs()
	{
		return getSharedPreferences(VersionDefinition.SHARED_PREFS_NAME, MODE_PRIVATE);
	}

}
