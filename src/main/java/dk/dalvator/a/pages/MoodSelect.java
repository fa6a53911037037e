/*
 * Lists every mood in the moods.xml asset as a button, in file order, under an HTML-formatted info
 * text. Tapping a button opens MoodPage with that mood's name, which MoodPage uses to look the
 * mood up again.
 */
package dk.dalvator.a.pages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import dk.dalvator.a.Mood;
import dk.dalvator.a.PrefsActivity;
import dk.dalvator.a.R;
import dk.dalvator.a.XmlMoodParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class MoodSelect extends Activity {
	
	private final String MoodXmlFile = "moods.xml";

	@Override
	public void onStart() {
	        super.onStart();
	}

	@Override
	public void onStop() {
	        super.onStop();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);

	    requestWindowFeature(Window.FEATURE_NO_TITLE);	  
		setContentView(R.layout.page_moodselect);
		
		TextView view = (TextView)findViewById(R.id.moodinfo_text);
		String formattedText = getString(R.string.MoodsInfo);
		// The MoodsInfo string holds HTML markup, which Html.fromHtml turns into styled text.
		Spanned result = Html.fromHtml(formattedText);
		view.setText(result);
		
		SetupMoodsFromXml();
		
	}
	
	private void SetupMoodsFromXml() {
		
		List<Mood> moods = null;
		 
		try 
		{
			InputStream input = getAssets().open(MoodXmlFile);
			moods = XmlMoodParser.getMoods(input);
			
			
		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
		
		// A read or parse failure leaves moods null, and the page then shows only the info text.
		if (moods != null)
		{
			// The loop variable is final, so each listener keeps the mood of its own button.
			for (final Mood mood:moods) {
				Button button = AddButton(mood);
				RegisterClickHandler(button,mood);
			}
		}

	}
	
	private void RegisterClickHandler(Button button, final Mood mood) {
		  button.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		      GoToMoodPage(mood);
		    }
		  });
		}
	
	private void GoToMoodPage(Mood mood) {
		Intent onwardScreenIntent = new Intent(this, MoodPage.class);
		onwardScreenIntent.putExtra("Mood", mood.Name);
		startActivity(onwardScreenIntent);
	}
	
	private Button AddButton(Mood mood)
	{
		LinearLayout layoutView = (LinearLayout)findViewById(R.id.scroll_content_view);
	
		// Passing the parent with attachToRoot false keeps the button's layout_ attributes and
		// leaves the adding to addView below.
		Button button = (Button)getLayoutInflater().inflate(R.layout.button_mood, layoutView, false);

		button.setText(mood.Name);
		layoutView.addView(button);
		return button;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// The menu key opens the preferences screen; returning false means no options menu is
		// displayed.
		startActivity(new Intent(this, PrefsActivity.class));
		return false;
	}
	


}
