/*
 * Drives the Library tip pages without binding ContentService. Back and forward move between the
 * three tips and stop at each end, and random_button starts a share chooser whose target order is
 * checked.
 */
package dk.dalvator.a.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import dk.dalvator.a.Launch;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
	Application app = RuntimeEnvironment.getApplication();

	@Test
	public void ForwardAndBackStopAtTheEnds() throws Exception {
		Activity screen = Launch.Start(new Intent(app, Library.class));
		// The screen opens on a random tip of three: three taps back reach tip 1 and stay there.
		for (int i = 0; i < 3; i++) Launch.Tap(screen, "back_button");
		// Each page shows "Motivational Tip N" and the title, then that tip's headers and sections
		// in file order.
		assertEquals(Arrays.asList("Motivational Tip 1", "Say Thank You", "Why it works",
				"A sincere thank you costs nothing and shows that you noticed the effort.", "How to do it",
				"Be specific, be quick, and say it in person when you can."), Launch.Texts(screen));

		Launch.Tap(screen, "forward_button");
		assertEquals(Arrays.asList("Motivational Tip 2", "Set Clear Goals", "Why it works", "People cannot hit a target they cannot see.",
				"Clear goals also make progress visible, which is motivating in itself."), Launch.Texts(screen));

		Launch.Tap(screen, "forward_button");
		// From tip 2, the first forward reaches tip 3 and the second stays there.
		Launch.Tap(screen, "forward_button");
		assertEquals("Motivational Tip 3", Launch.Texts(screen).get(0));
	}

	@Test
	public void ShareButtonStartsTheSortedChooser() throws Exception {
		Activity screen = Launch.Start(new Intent(app, Library.class));
		// A single app that SortList moves still gets the chooser.
		Launch.RegisterShareApps("com.google.android.gm");
		// On this page random_button is the control that shares.
		Launch.Tap(screen, "random_button");
		assertEquals(Arrays.asList("com.google.android.gm"), Launch.Targets(shadowOf(app).getNextStartedActivity()));

		Launch.RegisterShareApps(Launch.ShareApps);
		Launch.RegisterShareApps("com.android.email");
		Launch.Tap(screen, "random_button");
		Intent chooser = shadowOf(app).getNextStartedActivity();
		Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Motivate Your Employees To Perform!", target.getStringExtra(Intent.EXTRA_SUBJECT));
		// The text carries the app's store address followed by a space.
		assertTrue(target.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=dk.dalvator.a "));
		// Compared with the advice screen's order, the first and last default packages swap
		// places, while the email package again follows the third.
		assertEquals(Arrays.asList("com.acme.notes", "com.android.mms", "com.google.android.gm", "com.android.email",
				"com.facebook.katana", "com.twitter.android", "com.android.bluetooth"), Launch.Targets(chooser));
	}
}
