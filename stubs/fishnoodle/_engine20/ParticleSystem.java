// Stand-in for the wallpaper engine's particle system. update spawns a particle every spawnRate
// (+- spawnRateVariance) seconds within the spawn range, lets the subclass set it up, then ages
// and moves each one, with velocity, scale, colour and angle going from start to dest over its
// lifetime, and drops it at the end. render draws each one around the emitter.
package fishnoodle._engine20;

import java.util.ArrayList;
import java.util.Iterator;

public abstract class ParticleSystem
{
	public static class Particle
	{
		public float lifetime = 1.0f;
		public final Vector3 startScale = new Vector3(1, 1, 1);
		public final Vector3 destScale = new Vector3(1, 1, 1);
		public final Vector3 startVelocity = new Vector3();
		public final Vector3 destVelocity = new Vector3();
		public float startAngle, destAngle;

		float age;
		final Vector3 position = new Vector3();
		final Vector3 scale = new Vector3();
		final Vector4 color = new Vector4();
		float angle;
	}

	protected String meshName, texName;
	protected float spawnRate = 1.0f, spawnRateVariance;
	protected final Vector4 startColor = new Vector4();
	protected final Vector4 destColor = new Vector4();
	protected float spawnRangeX, spawnRangeY, spawnRangeZ;

	private final ArrayList<Particle> particles = new ArrayList<Particle>();
	private float nextSpawn;
	private boolean colorChanges = true;

	/** Sets up a new particle; subclasses set its lifetime, scale, velocity and angle. */
	public void particleSetup(Particle p)
	{
	}

	public abstract void renderStart(RenderManager rm);

	public abstract void renderEnd(RenderManager rm);

	/** Notes whether the colour changes over a life, so that unchanging colours are not interpolated. */
	protected void setUsageFlags()
	{
		colorChanges = startColor.x != destColor.x || startColor.y != destColor.y || startColor.z != destColor.z || startColor.a != destColor.a;
	}

	public void update(float dt)
	{
		nextSpawn -= dt;
		while (nextSpawn <= 0)
		{
			Particle p = new Particle();
			p.position.set(GlobalRand.floatRange(-spawnRangeX, spawnRangeX), GlobalRand.floatRange(-spawnRangeY, spawnRangeY),
					GlobalRand.floatRange(-spawnRangeZ, spawnRangeZ));
			particleSetup(p);
			particles.add(p);
			nextSpawn += spawnRate + GlobalRand.floatRange(-spawnRateVariance, spawnRateVariance);
		}
		for (Iterator<Particle> it = particles.iterator(); it.hasNext();)
		{
			Particle p = it.next();
			p.age += dt;
			if (p.age >= p.lifetime)
			{
				it.remove();
				continue;
			}
			float t = p.age / p.lifetime;
			p.position.x += lerp(p.startVelocity.x, p.destVelocity.x, t) * dt;
			p.position.y += lerp(p.startVelocity.y, p.destVelocity.y, t) * dt;
			p.position.z += lerp(p.startVelocity.z, p.destVelocity.z, t) * dt;
			p.scale.set(lerp(p.startScale.x, p.destScale.x, t), lerp(p.startScale.y, p.destScale.y, t), lerp(p.startScale.z, p.destScale.z, t));
			p.angle = lerp(p.startAngle, p.destAngle, t);
			float c = colorChanges ? t : 0;
			p.color.set(lerp(startColor.x, destColor.x, c), lerp(startColor.y, destColor.y, c), lerp(startColor.z, destColor.z, c),
					lerp(startColor.a, destColor.a, c));
		}
	}

	public void render(RenderManager rm, float x, float y, float z)
	{
		renderStart(rm);
		rm.bind(rm.shaderManager.getProgram("p_basic"));
		Mesh mesh = rm.meshManager.getMeshByName(rm.gl, meshName);
		rm.texManager.bindTextureID(rm.gl, texName);
		for (Particle p : particles)
		{
			rm.matModel.setIdentity();
			rm.matModel.translate(x + p.position.x, y + p.position.y, z + p.position.z);
			rm.matModel.rotate(p.angle, 0, 1, 0);
			rm.matModel.scale(p.scale.x, p.scale.y, p.scale.z);
			rm.gl.glColor4f(p.color.x, p.color.y, p.color.z, p.color.a);
			rm.render(mesh);
		}
		renderEnd(rm);
	}

	private static float lerp(float from, float to, float t)
	{
		return from + (to - from) * t;
	}
}
