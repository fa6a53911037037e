package dk.dalvator.a;

import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows one advice, headed by its number, chosen by the "Id" extra.
 */
public class advice_screen extends RootActivity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advice_screen);
	}

	@Override
	protected void onServiceReady() {
		// Read from the starting intent on every connection, so a restarted screen shows the same
		// advice again.
		String id = getIntent().getStringExtra("Id");
		TextView number = (TextView)findViewById(R.id.numberView);
		number.setText("Advice " + contentService.GetAdviceNumber(id));
		ShowItem(id);
	}
}
