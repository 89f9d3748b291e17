// Stand-in for the wallpaper engine's renderer base, which the wallpaper service and the test
// activity drive: surface created (a render manager on the stand-in GL, then onContextChanged),
// surface size, frames on the main looper at most getRenderFrequencyMax() a second while resumed.
package fishnoodle._engine20;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public abstract class BaseWallpaperRenderer
{
	protected final Context context;
	public RenderManager rm;
	private int width = 1, height = 1;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable frame = new Runnable()
	{
		public void run()
		{
			onDrawFrame();
			handler.postDelayed(this, (long) (1000 / getRenderFrequencyMax()));
		}
	};

	public BaseWallpaperRenderer(Context context)
	{
		this.context = context;
	}

	void onSurfaceCreated()
	{
		GL20ConfigChooser c = createConfigChooser();
		Log.i(RenderManager.TAG, "surface created: red " + c.redSize + ", green " + c.greenSize + ", blue " + c.blueSize
				+ ", alpha " + c.alphaSize + ", depth " + c.depthSize + ", stencil " + c.stencilSize + " bits");
		rm = new RenderManager(context);
		onContextChanged();
	}

	void onSurfaceChanged(int width, int height)
	{
		this.width = width;
		this.height = height;
	}

	public void onContextChanged()
	{
	}

	public abstract void onDrawFrame();

	public void onResume()
	{
		handler.removeCallbacks(frame);
		handler.post(frame);
	}

	public void onPause()
	{
		handler.removeCallbacks(frame);
	}

	public void onOffsetsChanged(float offsetX, float offsetY)
	{
	}

	public void onDestroy()
	{
		handler.removeCallbacks(frame);
	}

	protected abstract GL20ConfigChooser createConfigChooser();

	public abstract float getRenderFrequencyMax();

	public float surfaceAspectRatio()
	{
		return (float) width / height;
	}
}
