/*
 * Walks through mood selection, one mood and one tip using the Launch helpers. It checks each
 * page's texts and that its options menu starts PrefsActivity.
 */
package dk.dalvator.a.pages;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import dk.dalvator.a.Launch;
import dk.dalvator.a.PrefsActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MoodTest {
	Application app = RuntimeEnvironment.getApplication();

	@Test
	public void WalksFromTheMoodsToATipAndEachMenuOpensPrefs() throws Exception {
		Activity select = Launch.Start(new Intent(app, MoodSelect.class));
		assertEquals(Arrays.asList("How is your employee feeling today?\nPick the mood that fits best and get ideas for what to do about it.",
				"Bored", "Stressed"), Launch.Texts(select));
		AssertMenuOpensPrefs(select);

		Launch.Tap(select, "Stressed");
		Activity mood = Launch.Start(shadowOf(app).getNextStartedActivity());
		assertEquals(Arrays.asList("Stressed", "There is too much to do and too little time.", "Signs", "Mistakes, short answers and long hours.",
				"Set Priorities", "Decide together what matters now.", "Learn more \u00BB",
				"Offer Support", "Show that help is there.", "Learn more \u00BB"), Launch.Texts(mood));
		AssertMenuOpensPrefs(mood);

		// Tap takes the first match, so this opens the first tip, Set Priorities.
		Launch.Tap(mood, "Learn more");
		Activity tip = Launch.Start(shadowOf(app).getNextStartedActivity());
		assertEquals(Arrays.asList("Set Priorities", "Decide together what matters now.", "What to do?",
				"Go through the task list and agree on what can wait.", "\u2022 Move a deadline", "\u2022 Drop a low-value task"),
				Launch.Texts(tip));
		AssertMenuOpensPrefs(tip);
	}

	private void AssertMenuOpensPrefs(Activity screen) {
		screen.openOptionsMenu();
		// Idling runs the menu's posted work before the started intent is read; the check consumes
		// that intent, so the next step starts clean.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(PrefsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
