/*
 * Drives the promo screen the launcher opens, one button at a time. Each click is checked by the
 * intent it starts, which is popped from Robolectric's started-activity queue, and by the page
 * view it logs through the analytics tracker. The tracker logs each view under the "Analytics" tag
 * as "page view <page> (<account>)". A second test loads the landscape resources and checks the
 * layout chosen there.
 */
package activision.mw3lwp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PromoActivityTest
{
	@Test
	public void eachButtonDoesItsJob()
	{
		// setupActivity runs create, start and resume, so the startup page view must already be
		// logged here.
		PromoActivity promo = Robolectric.setupActivity(PromoActivity.class);
		assertTrue(WallpaperHost.messages("Analytics").contains("page view /MW3PromoScreenStartup (UA-00000000-0)"));

		promo.findViewById(R.id.promolayout_setwallpaper).performClick();
		// getNextStartedActivity removes the intent it returns, so each later call sees only the
		// intent of the latest click.
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, shadowOf(promo).getNextStartedActivity().getAction());
		assertEquals("Pick Cities at War from the list to set it as your wallpaper.", ShadowToast.getTextOfLatestToast());

		promo.findViewById(R.id.promolayout_game).performClick();
		Intent game = shadowOf(promo).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, game.getAction());
		assertEquals("http://www.game-site.example/promo", game.getDataString());

		promo.findViewById(R.id.promolayout_settings).performClick();
		Intent settings = shadowOf(promo).getNextStartedActivity();
		// The intent is resolved through the package manager, so the test passes whether it names
		// the class or is matched by the manifest.
		assertEquals(WallpaperSettings.class.getName(), promo.getPackageManager().resolveActivity(settings, 0).activityInfo.name);

		promo.findViewById(R.id.promolayout_share).performClick();
		Intent chooser = shadowOf(promo).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share with", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser carries the real share intent as its EXTRA_INTENT extra, and that intent is
		// unwrapped here to check its type, subject and body.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertEquals(promo.getString(R.string.promo_sharesubject), share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(promo.getString(R.string.promo_sharebody), share.getStringExtra(Intent.EXTRA_TEXT));

		// containsAll ignores order, so these views only need to appear somewhere in the log.
		assertTrue(WallpaperHost.messages("Analytics").containsAll(java.util.Arrays.asList(
				"page view /MW3PromoScreenSetWallpaperButton (UA-00000000-0)", "page view /MW3PromoScreenGameButton (UA-00000000-0)",
				"page view /MW3PromoScreenSettingsButton (UA-00000000-0)", "page view /MW3PromoScreenShareButton (UA-00000000-0)")));

		promo.findViewById(R.id.promolayout_close).performClick();
		// isFinishing becomes true once the close button has called finish.
		assertTrue(promo.isFinishing());
	}

	@Test
	@Config(qualifiers = "land")
	public void landscapeUsesTheLandscapeLayout()
	{
		PromoActivity promo = Robolectric.setupActivity(PromoActivity.class);
		LinearLayout row = (LinearLayout) promo.findViewById(R.id.promolayout_close).getParent();
		assertEquals(LinearLayout.HORIZONTAL, row.getOrientation());
	}
}
