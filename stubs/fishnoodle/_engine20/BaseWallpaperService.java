// Stand-in for the wallpaper engine's service: each engine makes a renderer and drives it from
// the wallpaper's surface, visibility, offsets and destruction.
package fishnoodle._engine20;

import android.view.SurfaceHolder;

public abstract class BaseWallpaperService<T extends BaseWallpaperRenderer> extends android.service.wallpaper.WallpaperService
{
	protected abstract T createRenderer();

	public class BaseWallpaperEngine extends Engine
	{
		protected final T renderer = createRenderer();

		@Override
		public void onSurfaceCreated(SurfaceHolder holder)
		{
			super.onSurfaceCreated(holder);
			renderer.onSurfaceCreated();
		}

		@Override
		public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height)
		{
			super.onSurfaceChanged(holder, format, width, height);
			renderer.onSurfaceChanged(width, height);
		}

		@Override
		public void onVisibilityChanged(boolean visible)
		{
			if (visible)
				renderer.onResume();
			else
				renderer.onPause();
		}

		@Override
		public void onOffsetsChanged(float xOffset, float yOffset, float xStep, float yStep, int xPixels, int yPixels)
		{
			renderer.onOffsetsChanged(xOffset, yOffset);
		}

		@Override
		public void onDestroy()
		{
			renderer.onDestroy();
		}
	}
}
