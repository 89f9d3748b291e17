// Stand-in for the wallpaper engine's renderer: all it has is in BaseWallpaperRenderer.
package fishnoodle._engine20;

import android.content.Context;

public abstract class BaseRenderer extends BaseWallpaperRenderer
{
	public BaseRenderer(Context context)
	{
		super(context);
	}
}
