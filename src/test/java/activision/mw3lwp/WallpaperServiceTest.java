package activision.mw3lwp;

import static activision.mw3lwp.WallpaperHost.at;
import static activision.mw3lwp.WallpaperHost.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.PixelFormat;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The ScreenOn shadow keeps the display on; otherwise the engine would not report itself visible
 * and no frames would run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperHost.ScreenOn.class)
public class WallpaperServiceTest
{
	/**
	 * This wraps the analytics ID in parentheses, the form in which the tracker stub appends the
	 * account to each logged page view.
	 */
	private static final String ACCOUNT = "(" + VersionDefinition.ANALYTICS_ID + ")";

	@Test
	public void previewDrawsDefaultCityInLayersWithCountdownHud() throws Exception
	{
		WallpaperHost host = new WallpaperHost(true);
		host.wallpaper.setVisibility(true);
		// A second of frames runs first, then a 34 ms window is taken as one frame's draws.
		WallpaperHost.run(1000);
		List<String> frame = WallpaperHost.run(34);

		// These layers are listed back to front, and each must first appear after the one before
		// it in the frame.
		String[] layers = { "nyc_city_mesh tex=nyc_city", "nyc_rubble_mesh tex=nyc_rubble", "tex=smoke", "tex=ember",
				"hud_mesh tex=hud_white", "text \"It's here!\" tex=paz_black", "soldier_mesh tex=soldier" };
		int last = -1;
		for (String layer : layers)
		{
			int index = frame.indexOf(find(frame, layer));
			assertTrue(layer + " drawn after the layer before it", index > last);
			last = index;
		}
		// The soldier must be the last draw of the frame, above everything else.
		assertTrue(frame.get(frame.size() - 1).contains("soldier_mesh"));
		assertFalse("city 1 has no sky", frame.toString().contains("bg_mesh"));
		find(frame, "tex=fire3");
		find(frame, "tex=debris");

		List<String> views = WallpaperHost.messages("Analytics");
		assertTrue(views.contains("page view /MW3WallpaperPreview " + ACCOUNT));
		assertTrue(views.contains("page view /MW3WallpaperResumed " + ACCOUNT));
		// A preview counts as Preview and Resumed, never as Created.
		assertFalse(views.toString().contains("/MW3WallpaperCreated"));
	}

	@Test
	public void setWallpaperTracksCreatedAndStopsDrawingWhenDetached() throws Exception
	{
		// With preview false, the engine stands in for a wallpaper that has actually been set.
		WallpaperHost host = new WallpaperHost(false);
		host.wallpaper.setVisibility(true);
		assertFalse(WallpaperHost.run(100).isEmpty());
		assertTrue(WallpaperHost.messages("Analytics").contains("page view /MW3WallpaperCreated " + ACCOUNT));
		assertFalse(WallpaperHost.messages("Analytics").toString().contains("/MW3WallpaperPreview"));

		host.wallpaper.setVisibility(false);
		// Hiding the engine pauses the renderer, which removes its pending frame, so 100 ms of
		// looper time draws nothing.
		assertTrue(WallpaperHost.run(100).isEmpty());
		host.wallpaper.setVisibility(true);
		assertFalse(WallpaperHost.run(100).isEmpty());
		host.service.detach(host.token);
		// idleFor(0) runs the tasks already due, including any the detach posted, before the final
		// empty check.
		WallpaperHost.run(0);
		assertTrue(WallpaperHost.run(100).isEmpty());
	}

	@Test
	public void scrollMovesCameraAndHudAndOrientationPlacesHud() throws Exception
	{
		WallpaperHost host = new WallpaperHost(true);
		host.wallpaper.setVisibility(true);
		IsolatedRenderer renderer = host.renderer();
		// With a 480 by 800 surface the aspect is 0.6.
		float portrait = renderer.surfaceAspectRatio();
		assertTrue(portrait < 1.0f);
		float hudX = at(find(WallpaperHost.run(100), "hud_mesh"))[0];
		// The expected HUD x is 5 * 0.98 * 0.6 = 2.94.
		assertEquals(5.0f * 0.98f * portrait, hudX, 0.01f);
		// The camera's x translation is read from m[12], since Matrix4 is column-major.
		assertEquals("camera at x 0", 0.0f, renderer.rm.matCamera.m[12], 0.01f);

		// An x offset of 1.0 scrolls fully to one side, and the camera is expected to end at x 5,
		// which shows as a translation of -5.
		host.engine.onOffsetsChanged(1.0f, 0.0f, 0.5f, 0.0f, 0, 0);
		// Five seconds gives the eased camera time to reach its target before the check.
		WallpaperHost.run(5000);
		float movedX = at(find(WallpaperHost.run(34), "hud_mesh"))[0];
		assertEquals("camera eases to x 5", -5.0f, renderer.rm.matCamera.m[12], 0.01f);
		// The HUD moves with the camera, so 2.94 + 5 = 7.94.
		assertEquals(hudX + 5.0f, movedX, 0.01f);

		// Swapping to 800 by 480 makes the surface landscape with an aspect of about 1.667.
		host.engine.onSurfaceChanged(host.engine.getSurfaceHolder(), PixelFormat.RGB_565, 800, 480);
		float landX = at(find(WallpaperHost.run(100), "hud_mesh"))[0];
		assertEquals("landscape camera range 6", -6.0f, renderer.rm.matCamera.m[12], 0.01f);
		// The expected HUD x is 6 + 6 * 800 / 480 = 6 + 10 = 16.
		assertEquals(6.0f + 6.0f * 800 / 480, landX, 0.01f);
	}
}
