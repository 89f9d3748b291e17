/*
 * Compares the particle setup of the two kinds of explosion, mid (true) and back (false), by the
 * ranges their start and destination values fall in.
 */
package activision.mw3lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import fishnoodle._engine20.ParticleSystem.Particle;

import org.junit.Test;

public class ParticleTest
{
	@Test
	public void midExplosionsAreSlowerNarrowerAndGrowMore()
	{
		// Fifty fresh setups of each kind are checked, so the bounds must hold across repeated
		// setups, not just one.
		for (int i = 0; i < 50; i++)
		{
			Particle mid = new Particle();
			new ParticleExplosion(true).particleSetup(mid);
			Particle back = new Particle();
			new ParticleExplosion(false).particleSetup(back);

			assertTrue(mid.startVelocity.z >= 7.0f && mid.startVelocity.z <= 10.0f);
			assertTrue(Math.abs(mid.startVelocity.x) <= 3.5f);
			assertTrue(mid.destScale.x >= 1.75f && mid.destScale.x <= 2.0f);
			assertTrue(back.startVelocity.z >= 15.0f && back.startVelocity.z <= 20.0f);
			assertTrue(back.destScale.x >= 1.0f && back.destScale.x <= 1.5f);
			// Debris rises, then falls under gravity, and turns half a revolution.
			assertEquals(-5.0f * back.startVelocity.z, back.destVelocity.z, 0.001f);
			// For example, a start angle of 30 must end at 210.
			assertEquals(back.startAngle + 180.0f, back.destAngle, 0.001f);
		}
	}
}
