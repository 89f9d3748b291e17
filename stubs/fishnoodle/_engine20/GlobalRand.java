// Stand-in for the wallpaper engine's shared random numbers.
package fishnoodle._engine20;

import java.util.Random;

public class GlobalRand
{
	private static final Random rand = new Random();

	public static float floatRange(float min, float max)
	{
		return min + rand.nextFloat() * (max - min);
	}
}
