/*
 * Checks that the test activity draws the default city on its own. Its renderer posts frames on
 * the main looper, and its options menu opens the settings screen.
 */
package activision.mw3lwp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class TestActivityTest
{
	@Test
	public void drawsTheWallpaperAndOpensSettings()
	{
		TestActivity activity = Robolectric.setupActivity(TestActivity.class);
		// find throws unless some draw within 100 ms of looper time shows the New York city mesh.
		WallpaperHost.find(WallpaperHost.run(100), "nyc_city_mesh tex=nyc_city");

		Menu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		// The stub base adds "Settings" as the menu's only item, so item 0 is the one that starts
		// getSettingsClass().
		activity.onOptionsItemSelected(menu.getItem(0));
		assertEquals(WallpaperSettings.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
