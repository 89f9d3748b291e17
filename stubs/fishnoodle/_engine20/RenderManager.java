// Stand-in for the wallpaper engine's render manager. These machines have no OpenGL device, so
// its GL10 is a proxy that draws nothing, and each draw is logged under the tag "GL" instead:
// mesh, bound texture, program and the position from the model matrix.
package fishnoodle._engine20;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import java.lang.reflect.Proxy;
import java.util.Locale;
import java.util.Scanner;

import javax.microedition.khronos.opengles.GL10;

public class RenderManager
{
	public static final String TAG = "GL";

	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class }, (proxy, method, args) -> null);
	public final Matrix4 matModel = new Matrix4();
	public final Matrix4 matCamera = new Matrix4();
	public final Matrix4 matProject = new Matrix4();
	public final TextureManager texManager;
	public final MeshManager meshManager;
	public final ShaderManager shaderManager;
	private ShaderProgram program;

	public RenderManager(Context context)
	{
		texManager = new TextureManager(context);
		meshManager = new MeshManager(context);
		shaderManager = new ShaderManager(context);
	}

	public void bind(ShaderProgram sp)
	{
		program = sp;
	}

	public void render(Mesh m)
	{
		gl.glDrawArrays(GL10.GL_TRIANGLES, 0, m.vertices.length / 5);
		Log.i(TAG, String.format(Locale.US, "draw %s tex=%s prog=%s at (%.2f, %.2f, %.2f)", m.name, texManager.boundName,
				program.name, matModel.m[12], matModel.m[13], matModel.m[14]));
	}

	static int resourceId(Context context, String name, String type)
	{
		int id = context.getResources().getIdentifier(name, type, context.getPackageName());
		if (id == 0)
			throw new Resources.NotFoundException(type + "/" + name);
		return id;
	}

	static String readRaw(Context context, String name)
	{
		try (Scanner s = new Scanner(context.getResources().openRawResource(resourceId(context, name, "raw")), "UTF-8"))
		{
			return s.useDelimiter("\\A").hasNext() ? s.next() : "";
		}
	}
}
