/*
 * Configures a particle emitter for large, slow smoke puffs. The constructor sets the mesh,
 * texture, spawn rate, spawn area and a fading colour ramp. After the base setup, particleSetup
 * gives each particle a fixed eight-second life with random growth, drift and spin, and
 * renderStart selects ordinary alpha blending.
 */
package activision.mw3lwp;

import javax.microedition.khronos.opengles.GL10;

import fishnoodle._engine20.GlobalRand;
import fishnoodle._engine20.ParticleSystem;
import fishnoodle._engine20.RenderManager;

public class ParticleSmoke extends ParticleSystem
{
	public ParticleSmoke()
	{
		meshName = "smoke_mesh";
		texName = "smoke";
		spawnRate = 1.0f;
		spawnRateVariance = 0.25f;
		startColor.set(0.0f,0.0f,0.0f,1.5f);
		destColor.set(1.0f,1.0f,1.0f,0.0f);
		spawnRangeX = 8.0f;
		spawnRangeY = 3.0f;
		spawnRangeZ = 0.0f;
	}
	
	public void particleSetup(Particle particle)
	{
		super.particleSetup(particle);
		particle.lifetime = 8.0f;
		float scale = GlobalRand.floatRange(8.0f,18.0f);
		particle.startScale.set(0.5f * scale);
		// A puff doubles in size over its life, so a scale of 10 starts at 5 and ends at 10.
		particle.destScale.set(scale);
		float xVel = GlobalRand.floatRange(-0.95f, 0.75f);
		float yVel = GlobalRand.floatRange(-0.5f, 0.5f);
		float zVel = GlobalRand.floatRange(0.5f,1.75f);
		particle.startVelocity.set(xVel,yVel,zVel);
		// Upward speed doubles over the life while vertical-plane drift shrinks to a quarter, so
		// puffs rise faster and spread less.
		particle.destVelocity.set(xVel*1.5f,yVel*0.25f,zVel*2.0f);
		particle.startAngle = 0.0f;
		particle.destAngle = GlobalRand.floatRange(-720.0f,720.0f);
	}
	
	public void renderStart(RenderManager manager)
	{
		manager.gl.glEnable(GL10.GL_BLEND);
		// Standard alpha blending lets each puff cover what lies behind it in proportion to its
		// alpha.
		manager.gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}

	public void renderEnd(RenderManager manager)
	{
	}
	
	
}
