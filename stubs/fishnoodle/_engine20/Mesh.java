// Stand-in for the wallpaper engine's mesh: triangles of vertices "x y z u v", five floats each.
package fishnoodle._engine20;

public class Mesh
{
	public final String name;
	public final float[] vertices;

	public Mesh(String name, float[] vertices)
	{
		this.name = name;
		this.vertices = vertices;
	}
}
