/*
 * Declares an empty class that holds no state and defines no behaviour.
 */
package activision.mw3lwp;

public class SceneSpawner
{
}
