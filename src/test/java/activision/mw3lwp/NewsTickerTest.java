/*
 * Tests the news ticker's scrolling on a render manager built directly on the application context,
 * with no wallpaper engine. The test advances the ticker's clock with update, renders it, and
 * reads back the GL log lines that the render produced. The first line of each frame is the
 * background and the text lines follow it. Positions are checked after 1 second, then after 20.5
 * seconds, then after 22.5 seconds.
 */
package activision.mw3lwp;

import static activision.mw3lwp.WallpaperHost.at;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import fishnoodle._engine20.RenderManager;
import fishnoodle._engine20.Vector3;
import fishnoodle._engine20.Vector4;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsTickerTest
{
	@Test
	public void itemsScrollLeftWrapAndAreDrawn()
	{
		Context context = RuntimeEnvironment.getApplication();
		RenderManager rm = new RenderManager(context);
		// The ticker is rendered through these two named shader programs, so they are registered
		// on the manager before the first render.
		rm.shaderManager.createProgram(rm.gl, "simple", "simple_vs", "simple_ps");
		rm.shaderManager.createProgram(rm.gl, "type", "typewriter_vs", "typewriter_ps");
		// The 15 matches the right edge, x 15, where the comment below says items enter.
		NewsTicker ticker = new NewsTicker(new Vector3(0, 0, 0), 15.0f, 1.0f, new Vector4(1, 1, 1, 1), "paz_black", 1024, context);
		ticker.addItem("TENLETTERS");
		ticker.addItem("BB");

		// The first item enters at the right edge, x 15, at 2 units a second.
		ticker.update(1.0f);
		List<String> draws = render(ticker, rm);
		assertTrue(draws.get(0).contains("plane_16x16 tex=news_back"));
		// Only the background and one text line are expected here, so "BB" has not yet come into
		// view.
		assertEquals(2, draws.size());
		assertText(draws.get(1), "TENLETTERS", 13.0f);

		// Once the 10 wide item is past -15, the next one follows it at the gap of 2.
		ticker.update(19.5f);
		draws = render(ticker, rm);
		assertText(draws.get(1), "BB", -14.0f);
		assertText(draws.get(2), "TENLETTERS", -10.0f);
		assertText(draws.get(3), "BB", 2.0f);

		// Past the last item, the first comes again.
		ticker.update(2.0f);
		// This checks the scroll speed: "TENLETTERS" was at -10, and 2 more seconds at 2 units a
		// second give -10 - 4 = -14.
		assertText(render(ticker, rm).get(1), "TENLETTERS", -14.0f);
	}

	private static List<String> render(NewsTicker ticker, RenderManager rm)
	{
		// drawsOf counts the "GL" log lines before the render and returns only those added during
		// it, so draws from earlier renders are left out.
		return WallpaperHost.drawsOf(() -> ticker.render(rm));
	}

	private static void assertText(String draw, String text, float x)
	{
		// The draw line is passed as the message, so a failure prints the whole line.
		assertTrue(draw, draw.contains("text \"" + text + "\" tex=paz_black"));
		// at reads the last "(x, y, z)" in the line, and a tolerance of 0.01 absorbs float
		// rounding.
		assertEquals(x, at(draw)[0], 0.01f);
	}
}
