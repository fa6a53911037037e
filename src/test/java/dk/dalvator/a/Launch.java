/*
 * Drives the app's screens inside Robolectric. Run reads system properties, prepares the service
 * and the share targets, starts one screen, then replays taps and follows the intents they start,
 * printing each screen and saving a picture of it. The public helpers give the tests the same
 * setup and taps. The service must be bound before a RootActivity screen starts, so that the
 * binding asked for in onStart finds it.
 */
package dk.dalvator.a;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The program's start on Robolectric, the app's Android host: mvn -q test -Dtest=Launch
 * [-Dscreen=pages.Library] [-Dextras=Id=Chapter2] [-Dtaps="row text;favoriteView;menu"] [-Dapps=com.google.android.gm].
 * It does the system's part: binds ContentService, registers stand-in apps that take shared
 * text, starts the screen and taps; intents to other apps are printed, not carried out.
 * The tests use its helpers for the same system's part.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	/**
	 * These are the default share packages when the apps property is absent; the tests register
	 * them too and compare the chooser's target order with them.
	 */
	public static final String[] ShareApps = { "com.android.bluetooth", "com.android.mms", "com.google.android.gm",
		"com.facebook.katana", "com.twitter.android", "com.acme.notes" };

	@Test
	public void Run() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		BindContentService();
		String apps = System.getProperty("apps");
		// With no apps property the defaults are registered, and an empty one registers none.
		// Otherwise the comma-separated packages are registered, so "a.b,c.d" gives two.
		RegisterShareApps(apps == null ? ShareApps : apps.isEmpty() ? new String[0] : apps.split(","));
		if (apps != null) {
			// Only the listed apps are on the device: an intent that none takes throws, as on a device.
			shadowOf(app).checkActivities(true);
			// With checking on, the chooser intent itself must also resolve, so an activity is
			// registered for ACTION_CHOOSER with no data type.
			RegisterActivity(new ComponentName("android", "android.Chooser"), Intent.ACTION_CHOOSER, null);
		}
		// The screen property is a class name relative to this package, so "pages.Library" starts
		// dk.dalvator.a.pages.Library.
		Intent intent = new Intent(app, Class.forName("dk.dalvator.a." + System.getProperty("screen", "start_screen")));
		for (String extra : System.getProperty("extras", "").split(",")) {
			// Each entry is split at its first "=" only, so "Id=a=b" puts "a=b" under Id; entries
			// without "=", such as the empty default, add nothing.
			if (extra.contains("=")) intent.putExtra(extra.split("=", 2)[0], extra.split("=", 2)[1]);
		}
		Activity screen = Start(intent);
		int step = 0;
		Print(screen, step);
		for (String tap : System.getProperty("taps", "").split(";")) {
			if (tap.isEmpty()) continue;
			System.out.println("> tap " + tap);
			if (tap.equals("menu")) {
				screen.openOptionsMenu();
				// Idling runs the work that opening the menu posted before the started intents are
				// read.
				shadowOf(Looper.getMainLooper()).idle();
			} else {
				Tap(screen, tap);
			}
			if (ShadowToast.getLatestToast() != null) System.out.println("-> toast " + ShadowToast.getTextOfLatestToast());
			// The toast is reset so the next step prints only a toast it raised itself.
			ShadowToast.reset();
			Intent next;
			// Every intent the tap started is drained. An explicit intent to this app's package
			// becomes the current screen, and the last such intent wins; implicit intents and
			// intents to other packages are only printed.
			while ((next = shadowOf(app).getNextStartedActivity()) != null) {
				if (app.getPackageName().equals(next.getComponent() == null ? null : next.getComponent().getPackageName())) {
					screen = Start(next);
				} else {
					PrintIntent(next);
				}
			}
			Print(screen, ++step);
		}
	}

	/** The system's part of bindService: creates ContentService and hands on its binder. */
	public static ContentService BindContentService() {
		Application app = RuntimeEnvironment.getApplication();
		// setupService creates the service. Registering its binder under the service's component
		// name lets a later bindService call from RootActivity.onStart receive it, and tests keep
		// the returned instance to check its state.
		ContentService service = Robolectric.setupService(ContentService.class);
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, ContentService.class), service.onBind(null));
		return service;
	}

	/** Stand-in apps, each with one activity that takes text/plain ACTION_SEND. */
	public static void RegisterShareApps(String... packages) throws Exception {
		for (String name : packages) RegisterActivity(new ComponentName(name, name + ".Send"), Intent.ACTION_SEND, "text/plain");
	}

	private static void RegisterActivity(ComponentName component, String action, String type) throws Exception {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(component);
		IntentFilter filter = new IntentFilter(action);
		// Implicit startActivity only matches filters that have the default category, so without
		// it the activity would never be offered.
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		if (type != null) filter.addDataType(type);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(component, filter);
	}

	public static Activity Start(Intent intent) throws Exception {
		// The intent must be explicit, because the class comes from its component.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup drives the activity through create, start, resume and visible, and the idle then
		// runs what those steps posted.
		Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Clicks the first visible view whose text contains the words or whose id has that name. */
	public static void Tap(Activity screen, String tap) {
		for (View view : Views(screen.getWindow().getDecorView())) {
			// Views come parent first, so an outer match wins. Text matches by containment, so
			// "Learn more" finds a longer row text.
			if (tap.equals(IdName(view)) || (view instanceof TextView && ((TextView)view).getText().toString().contains(tap))) {
				view.performClick();
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		throw new IllegalArgumentException("No visible view shows " + tap);
	}

	/** The texts of the visible TextViews and Buttons, in order. */
	public static List<String> Texts(Activity screen) {
		List<String> texts = new ArrayList<String>();
		for (View view : Views(screen.getWindow().getDecorView())) {
			if (view instanceof TextView) texts.add(((TextView)view).getText().toString());
		}
		return texts;
	}

	public static String DrawableName(ImageView view) throws Exception {
		for (Field field : R.drawable.class.getFields()) {
			// This relies on drawables loaded from one resource sharing a ConstantState. The first
			// matching field name is returned, and "none" when nothing matches.
			if (view.getResources().getDrawable(field.getInt(null), null).getConstantState() == view.getDrawable().getConstantState()) return field.getName();
		}
		return "none";
	}

	private static List<View> Views(View view) {
		List<View> views = new ArrayList<View>();
		// A hidden view prunes its whole subtree; the rest are listed depth first, each parent
		// before its children.
		if (!view.isShown()) return views;
		views.add(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup)view).getChildCount(); i++) views.addAll(Views(((ViewGroup)view).getChildAt(i)));
		}
		return views;
	}

	private static String IdName(View view) {
		// App resource ids carry the package byte 0x7f in their top bits. Framework ids, whose
		// byte is 0x01, and NO_ID, where -1 gives 0xff, return null.
		return (view.getId() >>> 24) == 0x7f ? view.getResources().getResourceEntryName(view.getId()) : null;
	}

	private static void Print(Activity screen, int step) throws Exception {
		System.out.println("== " + screen.getClass().getName());
		View root = screen.getWindow().getDecorView();
		for (View view : Views(root)) {
			if (view instanceof TextView) System.out.println("  " + ((TextView)view).getText());
			if (view instanceof ImageView && IdName(view) != null) System.out.println("  [" + IdName(view) + ": " + DrawableName((ImageView)view) + "]");
		}
		// The class's native graphics mode makes this draw produce real pixels; the picture is
		// saved as target/screens/<step>-<screen>.png.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		new File("target/screens").mkdirs();
		try (FileOutputStream out = new FileOutputStream("target/screens/" + step + "-" + screen.getClass().getSimpleName() + ".png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}

	/** The packages of a chooser's main target and of each extra initial intent, in order. */
	public static List<String> Targets(Intent chooser) {
		List<String> targets = new ArrayList<String>();
		targets.add(((Intent)chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
		for (Parcelable extra : chooser.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)) targets.add(((Intent)extra).getPackage());
		return targets;
	}

	private static void PrintIntent(Intent intent) {
		Intent shown = intent;
		String targets = "";
		if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
			// For a chooser, the subject and text come from the wrapped intent, while the action
			// and data printed stay the chooser's own.
			shown = intent.getParcelableExtra(Intent.EXTRA_INTENT);
			targets = " to " + String.join(", ", Targets(intent));
		}
		System.out.println("-> intent " + intent.getAction() + " " + intent.getData() + targets);
		if (shown.hasExtra(Intent.EXTRA_SUBJECT)) System.out.println("   subject: " + shown.getStringExtra(Intent.EXTRA_SUBJECT));
		if (shown.hasExtra(Intent.EXTRA_TEXT)) System.out.println("   text: " + shown.getStringExtra(Intent.EXTRA_TEXT));
	}
}
