/*
 * Shows one tip of one mood, chosen by the "Mood" and "Tip" intent extras that MoodPage sends, and
 * reuses the page_mood layout. It re-parses moods.xml to find the mood by name, then finds the tip
 * within that mood by its header. The tip's header and text fill the top views. They are followed
 * by a fixed "What to do?" section holding the tip's page text, then one bulleted row per idea.
 */
package dk.dalvator.a.pages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import dk.dalvator.a.Mood;
import dk.dalvator.a.MoodTip;
import dk.dalvator.a.PrefsActivity;
import dk.dalvator.a.R;
import dk.dalvator.a.Text;
import dk.dalvator.a.XmlMoodParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class MoodTipPage extends Activity {
	
	private final String MoodXmlFile = "moods.xml";
	private Mood mood;
	private MoodTip moodTip;
	
	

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
		setContentView(R.layout.page_mood);
		
		mood = GetMoodFromXml(getIntent().getExtras().getString("Mood"));
		// Must come after mood is set, because GetTipFromMood searches mood.Tips.
		moodTip = GetTipFromMood(getIntent().getExtras().getString("Tip"));
		Log.d("Specific MoodTip",moodTip.Header);
		
		//Get all Data from the Mood and fill the layout
		ShowMoodTipText(moodTip);
		AddIdeaHeader(moodTip.PageText);
		AddIdeas(moodTip.Ideas);
		
	}
	
	private void AddIdeas(List<String> ideas) {
		for (String idea:ideas) {
			AddIdea(idea);
		}
	}
	
	private void AddIdea(String idea) {
		LinearLayout layoutView = (LinearLayout)findViewById(R.id.scrolling_layout);
		LinearLayout tipLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.text_only_section, null);
		
		TextView textView = (TextView)tipLayout.findViewById(R.id.section_text);
		// &#8226; is a bullet entity; it renders only because Text.Format handles the HTML.
		textView.setText(Text.Format("&#8226; " + idea));
		
		layoutView.addView(tipLayout);
	}
	
	/**
	 * The headerText argument becomes the section's body; the section heading is the fixed string
	 * below.
	 */
	private void AddIdeaHeader(String headerText) {
		LinearLayout layoutView = (LinearLayout)findViewById(R.id.scrolling_layout);
		LinearLayout tipLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.mood_section, null);
		
		TextView headerView = (TextView)tipLayout.findViewById(R.id.section_header_text);
		headerView.setText("What to do?");
		
		TextView textView = (TextView)tipLayout.findViewById(R.id.section_text);
		textView.setText(Text.Format(headerText));
		
		layoutView.addView(tipLayout);
	}
	
	/**
	 * Returns the first tip whose header equals tipHeader, or null if none does.
	 */
	private MoodTip GetTipFromMood(String tipHeader) {
		MoodTip ret = null;
		for (MoodTip tip:mood.Tips) {
			if (tip.Header.equals(tipHeader)) {
				ret = tip;
				break;
			}	
		}
		
		return ret;
	}

	private void ShowMoodTipText(MoodTip tip) {
		TextView nameView = (TextView)findViewById(R.id.name_text);
		nameView.setText(tip.Header);

		TextView descriptionView = (TextView)findViewById(R.id.description_text);
		descriptionView.setText(Text.Format(tip.Text));
	}

	/**
	 * Same lookup as in MoodPage: read or parse errors are printed and yield null, and with
	 * duplicate names the last match wins.
	 */
	private Mood GetMoodFromXml(String MoodName) {
			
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
			
			
			Mood correctMood = null;
			if (moods != null)
			{
				for (Mood mood:moods) {
					if (mood.Name.equals(MoodName)) correctMood = mood;
				}
			}
			
			return correctMood;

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
