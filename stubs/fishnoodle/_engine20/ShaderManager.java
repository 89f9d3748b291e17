// Stand-in for the wallpaper engine's shader manager: programs built from raw GLSL sources.
package fishnoodle._engine20;

import android.content.Context;

import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

public class ShaderManager
{
	private final Context context;
	private final HashMap<String, ShaderProgram> programs = new HashMap<String, ShaderProgram>();

	ShaderManager(Context context)
	{
		this.context = context;
	}

	public ShaderProgram createProgram(GL10 gl, String name, String vsName, String psName)
	{
		ShaderProgram sp = new ShaderProgram(name, RenderManager.readRaw(context, vsName), RenderManager.readRaw(context, psName));
		programs.put(name, sp);
		return sp;
	}

	public ShaderProgram getProgram(String name)
	{
		return programs.get(name);
	}
}
