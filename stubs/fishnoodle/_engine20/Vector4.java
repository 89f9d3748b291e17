// Stand-in for the wallpaper engine's 4-component vector (a colour: x, y, z and alpha a).
package fishnoodle._engine20;

public class Vector4
{
	public float x, y, z, a;

	public Vector4()
	{
	}

	public Vector4(float x, float y, float z, float a)
	{
		set(x, y, z, a);
	}

	public void set(float x, float y, float z, float a)
	{
		this.x = x;
		this.y = y;
		this.z = z;
		this.a = a;
	}
}
