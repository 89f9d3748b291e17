// Stand-in for the wallpaper engine's EGL config chooser: it holds the bits asked for.
package fishnoodle._engine20;

public class GL20ConfigChooser
{
	public final int redSize, greenSize, blueSize, alphaSize, depthSize, stencilSize;

	public GL20ConfigChooser(int r, int g, int b, int a, int depth, int stencil)
	{
		redSize = r;
		greenSize = g;
		blueSize = b;
		alphaSize = a;
		depthSize = depth;
		stencilSize = stencil;
	}
}
