/*
 * Checks the start screen's row list with the service bound, then taps a chapter row and a video
 * row and inspects the intents they start.
 */
package dk.dalvator.a;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
	@Test
	public void ListsTheContentAndOpensItsRows() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Launch.BindContentService();
		Activity screen = Launch.Start(new Intent(app, start_screen.class));

		List<String> rows = new ArrayList<String>();
		for (String title : new String[] { "Introduction", "Know What Drives Each Person", "Praise Often and Precisely", "Keep the Momentum",
				"RSA video", "Employee Motivation, Reward, Retention", "The 6 Hidden Motivators", "How to Motivate",
				"Give Ownership", "Share the Big Picture" }) {
			// Every row shows its title after the same prefix.
			rows.add("  \u203A\u203A " + title);
		}
		assertEquals(rows, Launch.Texts(screen));

		Launch.Tap(screen, "Keep the Momentum");
		Intent chapter = shadowOf(app).getNextStartedActivity();
		assertEquals(in_depth_screen.class.getName(), chapter.getComponent().getClassName());
		// The fourth row, a chapter, passes Id Chapter10 to the in-depth screen.
		assertEquals("Chapter10", chapter.getStringExtra("Id"));

		Launch.Tap(screen, "How to Motivate");
		Intent video = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, video.getAction());
		// The video row sends a view intent with the video's address as data, rather than opening
		// a screen of the app.
		assertEquals("vnd.youtube:GBEOGmEuPWc", video.getDataString());

		// With no app for the video link, the row says so instead of crashing.
		shadowOf(app).checkActivities(true);
		Launch.Tap(screen, "How to Motivate");
		assertEquals("No app can play this video", ShadowToast.getTextOfLatestToast());
	}
}
