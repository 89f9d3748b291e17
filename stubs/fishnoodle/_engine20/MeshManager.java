// Stand-in for the wallpaper engine's mesh manager. A mesh is the raw resource of its name, in the
// stand-in's plain text format: one vertex "x y z u v" a line, every three vertices a triangle.
package fishnoodle._engine20;

import android.content.Context;

import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

public class MeshManager
{
	private final Context context;
	private final HashMap<String, Mesh> meshes = new HashMap<String, Mesh>();

	MeshManager(Context context)
	{
		this.context = context;
	}

	public Mesh createMeshFromFile(GL10 gl, String name)
	{
		String[] numbers = RenderManager.readRaw(context, name).trim().split("\\s+");
		float[] vertices = new float[numbers.length];
		for (int i = 0; i < numbers.length; i++)
			vertices[i] = Float.parseFloat(numbers[i]);
		Mesh mesh = new Mesh(name, vertices);
		meshes.put(name, mesh);
		return mesh;
	}

	public Mesh getMeshByName(GL10 gl, String name)
	{
		Mesh mesh = meshes.get(name);
		return mesh != null ? mesh : createMeshFromFile(gl, name);
	}

	public void unload(GL10 gl)
	{
		meshes.clear();
	}
}
