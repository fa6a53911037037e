/*
 * Drives the reading screens through the Launch helpers, with the service bound first. Rows of the
 * start screen open the introduction and an advice, the favorite icon toggles the stored flag, and
 * share starts a chooser only once some app takes shared text.
 */
package dk.dalvator.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReadingScreenTest {
	Application app = RuntimeEnvironment.getApplication();

	@Test
	public void RowsOpenTheIntroductionAndAnAdvice() throws Exception {
		Launch.BindContentService();
		Activity start = Launch.Start(new Intent(app, start_screen.class));

		// The start screen stays alive, so it is tapped again after the introduction opens; each
		// tap's intent is started by hand.
		Launch.Tap(start, "Introduction");
		Activity introduction = Launch.Start(shadowOf(app).getNextStartedActivity());
		assertEquals(Arrays.asList("Introduction",
				"People do their best work when they know why it matters, feel trusted and see their progress.\n"
				+ "This guide gives you short chapters, videos and advice on how to bring that about in your team.\n"),
				Launch.Texts(introduction));

		Launch.Tap(start, "Share the Big Picture");
		Activity advice = Launch.Start(shadowOf(app).getNextStartedActivity());
		// The advice screen puts its number line above the title and body.
		assertEquals(Arrays.asList("Advice 2", "Share the Big Picture",
				"Tell the team how their work helps customers and the company.\nPeople who see the purpose need fewer reminders.\n"),
				Launch.Texts(advice));
	}

	@Test
	public void FavoriteMarksAndUnmarksInOrder() throws Exception {
		ContentService service = Launch.BindContentService();
		Activity screen = Launch.Start(new Intent(app, in_depth_screen.class).putExtra("Id", "Chapter1"));
		ImageView favorite = (ImageView)screen.findViewById(R.id.favoriteView);
		assertEquals("favorite_off", Launch.DrawableName(favorite));

		Launch.Tap(screen, "favoriteView");
		assertEquals("favorite_on", Launch.DrawableName(favorite));
		// Each tap reads and flips the flag in the same service instance the test holds.
		assertEquals(Arrays.asList("Chapter1"), service.GetFavorites());
		Launch.Tap(screen, "favoriteView");
		assertEquals("favorite_off", Launch.DrawableName(favorite));
		assertEquals(Arrays.asList(), service.GetFavorites());

		service.SetFavoriteFlag("Introduction");
		service.SetFavoriteFlag("Advice1");
		service.SetFavoriteFlag("Chapter2");
		// Setting a flag twice keeps one entry and clearing removes it; the remaining entries keep
		// the order in which they were set.
		service.SetFavoriteFlag("Chapter2");
		service.ClearFavoriteFlag("Advice1");
		assertEquals(Arrays.asList("Introduction", "Chapter2"), service.GetFavorites());
	}

	@Test
	public void ShareSendsTheItemThroughTheSortedChooser() throws Exception {
		Launch.BindContentService();
		Activity screen = Launch.Start(new Intent(app, advice_screen.class).putExtra("Id", "Advice1"));
		Launch.Tap(screen, "shareView");
		// With no activity that takes shared text, the tap starts nothing.
		assertNull(shadowOf(app).getNextStartedActivity());

		Launch.RegisterShareApps(Launch.ShareApps);
		// This package is registered last, yet it is listed right after the third default package,
		// so the order comes from the app's sorting and not from registration.
		Launch.RegisterShareApps("com.android.email");
		Launch.Tap(screen, "shareView");
		Intent chooser = shadowOf(app).getNextStartedActivity();
		Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// Advice1's title appears in the subject, while the start screen's "Share the Big Picture"
		// row is advice 2.
		assertEquals("Motivational Advice: Give Ownership", target.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(Arrays.asList("com.android.bluetooth", "com.android.mms", "com.google.android.gm", "com.android.email",
				"com.facebook.katana", "com.twitter.android", "com.acme.notes"), Launch.Targets(chooser));
	}
}
