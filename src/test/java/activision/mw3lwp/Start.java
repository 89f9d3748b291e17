package activision.mw3lwp;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start: Robolectric does Android's part. It opens the launcher's PromoActivity and prints its
 * buttons, then binds the wallpaper as the picker's preview, lets a second of frames run and
 * prints one frame's draws and the analytics page views. Run by: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WallpaperHost.ScreenOn.class)
public class Start
{
	@Test
	public void start() throws Exception
	{
		PromoActivity promo = Robolectric.setupActivity(PromoActivity.class);
		System.out.println("Promo screen buttons:");
		print((ViewGroup) promo.findViewById(android.R.id.content));

		WallpaperHost host = new WallpaperHost(true);
		host.wallpaper.setVisibility(true);
		WallpaperHost.run(1000);
		System.out.println("One frame of the wallpaper:");
		for (String draw : WallpaperHost.run(34))
			System.out.println("  " + draw);
		System.out.println("Analytics page views:");
		for (String view : WallpaperHost.messages("Analytics"))
			System.out.println("  " + view);
	}

	private static void print(ViewGroup group)
	{
		for (int i = 0; i < group.getChildCount(); i++)
		{
			View child = group.getChildAt(i);
			if (child instanceof Button)
				System.out.println("  [" + ((Button) child).getText() + "]");
			else if (child instanceof ViewGroup)
				print((ViewGroup) child);
		}
	}
}
