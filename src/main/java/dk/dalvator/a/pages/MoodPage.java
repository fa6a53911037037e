/*
 * Shows one mood, named by the "Mood" intent extra, by re-parsing the moods.xml asset and finding
 * the entry with that name. The name and the formatted description fill fixed views. Each section
 * and each tip is then inflated and appended to the scrolling layout in list order. Each tip
 * carries a learn-more button that opens MoodTipPage with the mood name and the tip header, which
 * that page uses to find the same tip again.
 */
package dk.dalvator.a.pages;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import dk.dalvator.a.Mood;
import dk.dalvator.a.MoodSection;
import dk.dalvator.a.MoodTip;
import dk.dalvator.a.PrefsActivity;
import dk.dalvator.a.R;
import dk.dalvator.a.Text;
import dk.dalvator.a.XmlMoodParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class MoodPage extends Activity {
	
	private final String MoodXmlFile = "moods.xml";
	/**
	 * Set in onCreate and read again when a tip is clicked, to pass the mood name on.
	 */
	private Mood mood;
	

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
		
		// The extra must equal a Name in moods.xml; otherwise GetMoodFromXml returns null.
		mood = GetMoodFromXml(getIntent().getExtras().getString("Mood"));
		Log.d("Specific Mood",mood.Name);
		
		//Get all Data from the Mood and fill the layout
		ShowMoodText(mood);
		ShowSections(mood.Sections);
		ShowTips(mood.Tips);
		
	}
	
	private void ShowSections(List<MoodSection> sections) {
		for (MoodSection moodSection:sections) {
			AddSection(moodSection);
		}
	}
	
	private void ShowTips(List<MoodTip> moodTips) {
		// Each iteration's moodTip is final, so every button's listener keeps its own tip.
		for (final MoodTip moodTip:moodTips) {
			Button button = AddTip(moodTip);
			RegisterClickHandler(button, moodTip);
			PrettifyLearnMoreButton(button);
		}
	}
	
	private void PrettifyLearnMoreButton(Button button) {
		// &#187; is an HTML entity, so the text has to go through Html.fromHtml to show as a
		// character.
		Spanned text = Html.fromHtml(getString(R.string.LearnMoreText) + " &#187;");
		button.setText(text);
	}

	private void ShowMoodText(Mood mood) {
		TextView nameView = (TextView)findViewById(R.id.name_text);
		nameView.setText(mood.Name);
		
		TextView descriptionView = (TextView)findViewById(R.id.description_text);
		descriptionView.setText(Text.Format(mood.Description));
	}
	
	private Button AddTip(MoodTip moodTip) {
		LinearLayout layoutView = (LinearLayout)findViewById(R.id.scrolling_layout);
		// Inflated with no parent and then added. The returned button is looked up inside this
		// tip's own layout, so each tip gets its own button.
		LinearLayout tipLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.mood_tip, null);
		
		TextView headerView = (TextView)tipLayout.findViewById(R.id.tipheader_text);
		headerView.setText(moodTip.Header);
		
		TextView textView = (TextView)tipLayout.findViewById(R.id.tip_text);
		textView.setText(Text.Format(moodTip.Text));
		
		layoutView.addView(tipLayout);
		
		return (Button)tipLayout.findViewById(R.id.button_learn_more);
	}
	
	private void AddSection(MoodSection section) {
		LinearLayout layoutView = (LinearLayout)findViewById(R.id.scrolling_layout);
		LinearLayout tipLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.mood_section, null);
		
		TextView headerView = (TextView)tipLayout.findViewById(R.id.section_header_text);
		headerView.setText(section.Header);
		
		TextView textView = (TextView)tipLayout.findViewById(R.id.section_text);

		textView.setText(Text.Format(section.Text));

		layoutView.addView(tipLayout);
	}
	
	/**
	 * Parses the whole asset on each call. A read or parse error is printed and yields null, as
	 * does a name with no match. With duplicate names the last match wins, because the loop does
	 * not stop early.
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
	
	private void RegisterClickHandler(View view, final MoodTip tip) {
		  view.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		      GoToMoodTipPage(tip);
		    }
		  });
		}
	
	/**
	 * MoodTipPage matches the tip by its header text and takes the first match, so two tips with
	 * the same header in one mood both lead to the first.
	 */
	private void GoToMoodTipPage(MoodTip tip) {
		Intent intent = new Intent(this, MoodTipPage.class);
		intent.putExtra("Mood", mood.Name);
		intent.putExtra("Tip", tip.Header);
		startActivity(intent);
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
