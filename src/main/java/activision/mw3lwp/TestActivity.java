/*
 * Supplies the base test activity with this wallpaper's settings screen class and a new
 * IsolatedRenderer bound to this activity.
 */
package activision.mw3lwp;

import fishnoodle._engine20.BaseWallpaperRenderer;
import fishnoodle._engine20.BaseWallpaperTestActivity;

public class TestActivity extends BaseWallpaperTestActivity
{

	@Override
	protected Class<?> getSettingsClass()
	{
		return WallpaperSettings.class;
	}
	
	protected BaseWallpaperRenderer createRenderer()
	{
		return new IsolatedRenderer(this);
	}

}
