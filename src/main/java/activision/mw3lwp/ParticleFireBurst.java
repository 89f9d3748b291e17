/*
 * Configures a particle emitter for short-lived fire flares. The constructor fixes the texture,
 * mesh, spawn rate and a colour ramp from opaque black to transparent white. After the base setup,
 * particleSetup randomizes each particle's lifetime, scale, drift and spin, and renderStart turns
 * on additive blending before drawing.
 */
package activision.mw3lwp;

import javax.microedition.khronos.opengles.GL10;

import fishnoodle._engine20.GlobalRand;
import fishnoodle._engine20.ParticleSystem;
import fishnoodle._engine20.RenderManager;

public class ParticleFireBurst extends ParticleSystem
{

	public ParticleFireBurst()
	{
		texName = "fire3";
		meshName = "plane_16x16";
		spawnRate = 0.25f;
		spawnRateVariance = 0.1f;
		startColor.set(0.0f,0.0f,0.0f,1.0f);
		destColor.set(1.0f,1.0f,1.0f,0.0f);
		spawnRangeX = 4.0f;
		spawnRangeZ = 0.5f;
	}
	
	public void particleSetup(Particle particle)
	{
		super.particleSetup(particle);
		particle.lifetime = GlobalRand.floatRange(1.5f, 2.5f);
		float scale = GlobalRand.floatRange(0.2f,0.3f);
		particle.startScale.set(scale);
		particle.destScale.set(GlobalRand.floatRange(0.5f,0.6f));
		float xVel = GlobalRand.floatRange(-0.5f, 0.5f);
		float yVel = GlobalRand.floatRange(-0.5f, 0.5f);
		particle.startVelocity.set(xVel,yVel,0.5f);
		// The rise speeds up from 0.5 to 5.0 along z while sideways drift halves, so an xVel of
		// 0.4 ends at 0.2.
		particle.destVelocity.set(xVel*0.5f,yVel*0.5f,5.0f);
		
		particle.startAngle = GlobalRand.floatRange(0.0f,360.0f);
		// Each flare turns a fixed 45 degrees over its life, starting from a random angle.
		particle.destAngle = particle.startAngle+45.0f;
		
		setUsageFlags();
	}
	
	public void renderStart(RenderManager manager)
	{
		manager.gl.glEnable(GL10.GL_BLEND);
		// Source-alpha-by-one blending adds the flare's colour onto what is already drawn, so
		// overlapping flares brighten instead of hiding each other.
		manager.gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
	}

	public void renderEnd(RenderManager manager)
	{
	}
	
}
