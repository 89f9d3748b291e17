// Stand-in for the wallpaper engine's test activity: it shows the renderer from createRenderer()
// in a view, driven as the wallpaper engine drives it, and its options menu opens
// getSettingsClass().
package fishnoodle._engine20;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

public abstract class BaseWallpaperTestActivity extends Activity
{
	private BaseWallpaperRenderer renderer;

	protected abstract Class<?> getSettingsClass();

	protected abstract BaseWallpaperRenderer createRenderer();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		renderer = createRenderer();
		renderer.onSurfaceCreated();
		setContentView(new View(this)
		{
			@Override
			protected void onSizeChanged(int w, int h, int oldw, int oldh)
			{
				renderer.onSurfaceChanged(w, h);
			}
		});
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		renderer.onResume();
	}

	@Override
	protected void onPause()
	{
		renderer.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy()
	{
		renderer.onDestroy();
		super.onDestroy();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		menu.add("Settings");
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		startActivity(new Intent(this, getSettingsClass()));
		return true;
	}
}
