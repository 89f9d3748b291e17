package activision.mw3lwp;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Binder;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperEngine;
import android.service.wallpaper.IWallpaperService;
import android.view.Display;
import android.view.WindowManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** Does the wallpaper picker's part: binds WallpaperService and attaches an engine to it. */
final class WallpaperHost
{
	/** The display is on, so that the engine reports itself visible. */
	@Implements(Display.class)
	public static class ScreenOn
	{
		@Implementation
		protected int getCommittedState()
		{
			return Display.STATE_ON;
		}
	}

	final Binder token = new Binder();
	final IWallpaperService service;
	final IWallpaperEngine wallpaper;
	final WallpaperService.Engine engine;

	WallpaperHost(boolean preview) throws Exception
	{
		WallpaperService svc = Robolectric.setupService(WallpaperService.class);
		service = IWallpaperService.Stub.asInterface(svc.onBind(new Intent(android.service.wallpaper.WallpaperService.SERVICE_INTERFACE)));
		service.attach(new IWallpaperConnection.Default(), token, WindowManager.LayoutParams.TYPE_WALLPAPER, preview, 480, 800,
				new Rect(), Display.DEFAULT_DISPLAY, WallpaperManager.FLAG_SYSTEM, null);
		shadowOf(getMainLooper()).idle();
		wallpaper = (IWallpaperEngine) ((Map<?, ?>) ReflectionHelpers.getField(svc, "mActiveEngines")).get(token);
		engine = ReflectionHelpers.getField(wallpaper, "mEngine");
	}

	IsolatedRenderer renderer()
	{
		return ReflectionHelpers.getField(engine, "renderer");
	}

	/** Runs the main looper for ms milliseconds and returns what was drawn meanwhile. */
	static List<String> run(long ms)
	{
		return drawsOf(() -> shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms)));
	}

	/** What was drawn while work ran. */
	static List<String> drawsOf(Runnable work)
	{
		int before = messages("GL").size();
		work.run();
		List<String> draws = messages("GL");
		return draws.subList(before, draws.size());
	}

	/** The first draw that contains what, or fails. */
	static String find(List<String> draws, String what)
	{
		for (String draw : draws)
			if (draw.contains(what))
				return draw;
		throw new AssertionError("no draw of " + what + " in " + draws);
	}

	/** The position "(x, y, z)" that a draw was logged at. */
	static float[] at(String draw)
	{
		String[] xyz = draw.substring(draw.lastIndexOf('(') + 1, draw.length() - 1).split(", ");
		return new float[] { Float.parseFloat(xyz[0]), Float.parseFloat(xyz[1]), Float.parseFloat(xyz[2]) };
	}

	static List<String> messages(String tag)
	{
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
			messages.add(item.msg);
		return messages;
	}
}
