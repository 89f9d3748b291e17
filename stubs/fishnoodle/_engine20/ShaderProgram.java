// Stand-in for the wallpaper engine's shader program: the two GLSL sources it was built from.
package fishnoodle._engine20;

import javax.microedition.khronos.opengles.GL10;

public class ShaderProgram
{
	public final String name;
	final String vertexSource, pixelSource;

	ShaderProgram(String name, String vertexSource, String pixelSource)
	{
		this.name = name;
		this.vertexSource = vertexSource;
		this.pixelSource = pixelSource;
	}

	/** Points a sampler uniform at a texture unit; with no GL device there is nothing to set. */
	public void setSample(GL10 gl, int uniform, int textureUnit)
	{
	}
}
