/*
 * Checks that settings chosen on the settings screen reach a running preview. It first checks that
 * the service's meta-data names the settings activity, then changes the city preference and the
 * HUD preference. After each change the next frame is checked for that city's meshes in order, for
 * sky and back fire bursts, and for the HUD texture.
 */
package activision.mw3lwp;

import static activision.mw3lwp.WallpaperHost.at;
import static activision.mw3lwp.WallpaperHost.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperInfo;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.preference.ListPreference;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperHost.ScreenOn.class)
public class WallpaperSettingsTest
{
	@Test
	@SuppressWarnings("deprecation")
	public void chosenCityAndHudColourAreDrawnOnTheNextFrames() throws Exception
	{
		WallpaperHost host = new WallpaperHost(true);
		host.wallpaper.setVisibility(true);
		WallpaperHost.run(1000);
		// The wallpaper picker finds the settings screen through the service's meta-data.
		Intent bind = new Intent(android.service.wallpaper.WallpaperService.SERVICE_INTERFACE).setPackage(VersionDefinition.PACKAGE_NAME);
		ResolveInfo service = RuntimeEnvironment.getApplication().getPackageManager().resolveService(bind, PackageManager.GET_META_DATA);
		// WallpaperInfo reads the settings activity from the service's meta-data, as the wallpaper
		// picker does.
		assertEquals(WallpaperSettings.class.getName(), new WallpaperInfo(RuntimeEnvironment.getApplication(), service).getSettingsActivity());
		WallpaperSettings settings = Robolectric.setupActivity(WallpaperSettings.class);
		ListPreference city = (ListPreference) settings.findPreference("pref_theme");
		ListPreference hud = (ListPreference) settings.findPreference("pref_HUD");
		// The defaults are city "1" and HUD "0", matching the New York frame and white HUD in the
		// service test.
		assertEquals("1", city.getValue());
		assertEquals("0", hud.getValue());

		// City "0" London, "2" Paris (the tower between its two parts), "1" New York with no sky.
		String[][] cities = { { "0", "london_city_mesh tex=london_city", "london_rubble_mesh tex=london_rubble" },
				{ "2", "paris_city_mesh_1 tex=paris_city_1", "eiffel_tower_mesh tex=eiffel_tower",
						"paris_city_mesh_2 tex=paris_city_2", "paris_rubble_mesh tex=paris_rubble" },
				{ "1", "nyc_city_mesh tex=nyc_city", "nyc_rubble_mesh tex=nyc_rubble" } };
		// New York comes last, which also restores the default city for the HUD check that
		// follows.
		for (String[] scene : cities)
		{
			city.setValue(scene[0]);
			// A ListPreference's setValue saves the choice, and the frame drawn in the next 34 ms
			// must already show it.
			List<String> frame = WallpaperHost.run(34);
			int last = -1;
			for (int i = 1; i < scene.length; i++)
			{
				int index = frame.indexOf(find(frame, scene[i]));
				assertTrue(scene[i] + " in order", index > last);
				last = index;
			}
			boolean sky = frame.toString().contains("bg_mesh tex=sky_bg");
			boolean backFire = false;
			for (String draw : frame)
				backFire |= draw.contains("tex=fire3") && at(draw)[1] > 60.0f;
			// Every city except "1" must draw the sky, and the same holds for the back fire on the
			// next line.
			assertEquals("city " + scene[0] + " sky", !scene[0].equals("1"), sky);
			assertEquals("city " + scene[0] + " back fire bursts", !scene[0].equals("1"), backFire);
			// Debris is expected in all three cities.
			find(frame, "tex=debris");
		}

		hud.setValue("1");
		List<String> frame = WallpaperHost.run(34);
		find(frame, "hud_mesh tex=hud_black");
		// After switching to HUD "1", no white HUD may remain in the frame.
		assertFalse(frame.toString().contains("hud_white"));
	}
}
