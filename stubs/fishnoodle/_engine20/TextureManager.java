// Stand-in for the wallpaper engine's texture manager. A texture is the image of its name: the
// drawable, else the raw resource name_etc1, else the raw resource name, decoded by BitmapFactory.
package fishnoodle._engine20;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

public class TextureManager
{
	private final Context context;
	private final HashMap<String, Integer> textureIds = new HashMap<String, Integer>();
	private int nextId = 1;
	/** The name of the texture bound last, for the draw log. */
	String boundName;

	TextureManager(Context context)
	{
		this.context = context;
	}

	public void loadTextureFromPath(GL10 gl, String name)
	{
		Resources res = context.getResources();
		int id = res.getIdentifier(name, "drawable", context.getPackageName());
		if (id == 0)
			id = res.getIdentifier(name + "_etc1", "raw", context.getPackageName());
		if (id == 0)
			id = RenderManager.resourceId(context, name, "raw");
		Bitmap bitmap = BitmapFactory.decodeStream(res.openRawResource(id));
		if (bitmap == null)
			throw new Resources.NotFoundException("no image in " + res.getResourceName(id));
		textureIds.put(name, nextId++);
	}

	public void loadTextureFromPath(GL10 gl, String name, boolean mipmap, boolean clamp)
	{
		loadTextureFromPath(gl, name);
	}

	public void bindTextureID(GL10 gl, String name)
	{
		if (!textureIds.containsKey(name))
			loadTextureFromPath(gl, name);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds.get(name));
		boundName = name;
	}

	public void unload(GL10 gl)
	{
		textureIds.clear();
		boundName = null;
	}
}
