package dk.dalvator.a;

import android.preference.PreferenceActivity;

/**
 * The preferences screen that the mood pages' options menu opens.
 */
public class PrefsActivity extends PreferenceActivity {
}
