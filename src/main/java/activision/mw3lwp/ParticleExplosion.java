/*
 * Emits debris pieces at a per-instance random rate that are thrown upward along +Z and end up
 * falling. The constructor flag selects one of two launch profiles. Blending is set to
 * premultiplied alpha before drawing.
 */
package activision.mw3lwp;

import fishnoodle._engine20.GlobalRand;
import fishnoodle._engine20.ParticleSystem;
import fishnoodle._engine20.RenderManager;
import fishnoodle._engine20.Vector3;

import javax.microedition.khronos.opengles.GL10;

public class ParticleExplosion extends ParticleSystem
{
	/**
	 * Only the Z component is used: the end Z velocity is -5 times the launch speed. For example,
	 * a launch Z speed of 16 ends at -80, so the upward throw turns into a fast fall.
	 */
	private Vector3 gravity = new Vector3(0.0f, 0.0f, -5.0f);
	private boolean isMidExplosion = false;
	
	public ParticleExplosion(boolean midExplosion)
	{
		texName = "debris";
		meshName = "debris";
		
		// Chosen once per instance, so the two explosions in the scene usually emit at different
		// rates.
		spawnRate = GlobalRand.floatRange(0.95f, 4.0f);
		spawnRateVariance = 0.01f;
		startColor.set(0.0f, 0.0f, 0.0f, 1.0f);
		destColor.set(1.0f, 1.0f, 1.0f, 0.0f);
	    
	    spawnRangeX = 5.0f;
	    spawnRangeZ = 0.5f;
	    
	    isMidExplosion = midExplosion;
	}
	
	public void particleSetup(Particle p)
	{
		super.particleSetup(p);
		p.lifetime = GlobalRand.floatRange(5.0f, 8.0f);
		
		float xVel;
		float yVel = GlobalRand.floatRange(-0.5f, 0.5f);
		float zVel;
		
		// The mid profile launches slower and narrower, with Z at 7..10 and X at ±3.5, but grows
		// more, ending at 1.75..2 scale against 1..1.5.
		if (isMidExplosion)
		{
			p.startScale.set( GlobalRand.floatRange(0.75f, 1.25f) );
			p.destScale.set( GlobalRand.floatRange(1.75f, 2.0f) );
			
			xVel = GlobalRand.floatRange(-3.5f, 3.5f);
			zVel = GlobalRand.floatRange(7.0f, 10.0f);
		}
		else
		{
			p.startScale.set( GlobalRand.floatRange(0.75f, 1.0f) );
			p.destScale.set( GlobalRand.floatRange(1.0f, 1.5f) );
			
			xVel = GlobalRand.floatRange(-7.5f, 7.5f);
		    zVel = GlobalRand.floatRange(15.0f, 20.0f);
		}
	    
	    p.startVelocity.set(xVel, yVel, zVel);
	    p.destVelocity.set( xVel*0.5f, yVel*0.5f, gravity.z*zVel);
	    p.startAngle = GlobalRand.floatRange(0.0f, 360.0f);
	    // Each piece turns half a revolution over its life, starting from a random angle.
	    p.destAngle = p.startAngle + 180.0f;
	    
	    setUsageFlags();
	}
	
	public void renderStart(RenderManager rm)
	{
		rm.gl.glEnable(GL10.GL_BLEND);
    	rm.gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
	}
	
	public void renderEnd(RenderManager rm)
	{
	}
}
