/*
 * Emits ember particles about three times per second across a 7-unit X range. They fade from
 * opaque white to transparent black. Each lives 30 s, shrinks and slows to a quarter of its start
 * size and speed, and spins up to a full turn either way.
 */
package activision.mw3lwp;

import fishnoodle._engine20.GlobalRand;
import fishnoodle._engine20.ParticleSystem;
import fishnoodle._engine20.RenderManager;

import javax.microedition.khronos.opengles.GL10;

public class ParticleEmber extends ParticleSystem
{
	public ParticleEmber()
	{
		meshName = "ember_mesh";
		texName = "ember";
		
		spawnRate = 3.0f;
		spawnRateVariance = 0.1f;
		startColor.set(1.0f, 1.0f, 1.0f, 1.0f);
		destColor.set(0,0,0,0);
		
		spawnRangeX = 7.0f;
	}
	
	public void particleSetup(Particle p)
	{
		super.particleSetup(p);
		p.lifetime = 30.0f;  
		
		float scale = GlobalRand.floatRange(0.5f, 1.2f);
		p.startScale.set(scale);
		p.destScale.set( scale * 0.25f );
		
		float xVel = GlobalRand.floatRange(-1.75f, 1.75f);
	    float yVel = GlobalRand.floatRange(-0.5f, 0.5f);
	    // Z speed is always positive, so embers drift upward along Z while spreading widely in X.
	    float zVel = GlobalRand.floatRange(0.5f, 1.75f);
		
	    p.startVelocity.set(xVel, yVel, zVel);
	    p.destVelocity.set( xVel*0.25f, yVel*0.25f, zVel*0.25f);
	    
	    p.startAngle = 0.0f;
	    p.destAngle = GlobalRand.floatRange(-360.0f, 360.0f);
	}
	
	public void renderStart(RenderManager rm)
	{
		rm.gl.glEnable(GL10.GL_BLEND);
    	// SRC_ALPHA / ONE blending adds each ember's colour to what is already drawn. renderEnd
    	// leaves this in place, so later draws must set their own blend function.
    	rm.gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE);
	}
	
	public void renderEnd(RenderManager rm)
	{
	}
}
