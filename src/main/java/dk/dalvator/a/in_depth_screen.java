package dk.dalvator.a;

import android.os.Bundle;

/**
 * Shows the introduction or a chapter, chosen by the "Id" extra.
 */
public class in_depth_screen extends RootActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_in_depth_screen);
	}

	@Override
	protected void onServiceReady() {
		// The extra is passed on as it is, and is null when the intent has none.
		ShowItem(getIntent().getStringExtra("Id"));
	}
}
