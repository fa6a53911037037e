/*
 * Shows numbered tips parsed from the tips.xml asset one at a time, starting with a random one,
 * with forward and back buttons stepping by tip number and a button that shares a link. onCreate
 * parses the whole file once into Tips. Every screen update then goes through LoadTip, which sets
 * currentTip, followed by ShowTip, which rebuilds the scroll content from it. The content
 * container is cleared and refilled on each show, and the scroll position is reset afterwards from
 * a short-lived thread.
 */
package dk.dalvator.a.pages;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import dk.dalvator.a.R;
import dk.dalvator.a.Share;
import dk.dalvator.a.XmlTip;
import dk.dalvator.a.XmlTipHeader;
import dk.dalvator.a.XmlTipParser;
import dk.dalvator.a.XmlTipSection;
import dk.dalvator.a.XmlTipText;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

import org.xmlpull.v1.XmlPullParserException;

public class Library extends Activity {
	

	private final String XmlTipFile = "tips.xml";
	/**
	 * Filled once in onCreate; LoadTip searches it by each tip's Number field, not by list
	 * position.
	 */
	private List<XmlTip> Tips;
	/**
	 * The tip on screen; the forward and back buttons compute their targets from its Number.
	 */
	private XmlTip currentTip;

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
		setContentView(R.layout.page_library);

		// Order matters: LoadTip reads Tips and ShowTip reads currentTip, so each step needs the
		// one before it to have run.
		LoadTipsFromXml();
		LoadTip(0);
		ShowTip();

		ImageButton btn = (ImageButton)findViewById(R.id.random_button);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ShareLink();
			}
		});

		ImageButton forwardButton = (ImageButton)findViewById(R.id.forward_button);
		forwardButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// If no tip carries the next number, LoadTip leaves currentTip unchanged and the
				// same tip is shown again.
				LoadTip(currentTip.Number+1);
				ShowTip();
			}
		});

		ImageButton backButton = (ImageButton)findViewById(R.id.back_button);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tip 1 is treated as the first, so stepping back from it does nothing.
				if (currentTip.Number <= 1) return;
				LoadTip(currentTip.Number-1);
				ShowTip();
			}
		});

	}

	private void ShareLink() {
		Share.ShareLink(this);
	}

	private void LoadTipsFromXml() {
		try
		{
			InputStream input = getAssets().open(XmlTipFile);
			Tips = XmlTipParser.getTips(input);


		} catch (IOException e) {
			e.printStackTrace();
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A number of 0 picks a random tip, and a positive number picks the tip whose Number matches.
	 * Any other value, or a number no tip has, leaves currentTip as it was.
	 */
	private void LoadTip(int number) {

		//Try Load Tip with Number
		if (number > 0 && number <= Tips.size()+1) {
			for (XmlTip tip : Tips) {
				if (tip.Number == number) {
					currentTip = tip;
					break;
				}
			}
		}

		//Load Random Tip if Number = 0
		if (number == 0) {
			// Equals (int)(Math.random() * size), so the index runs from 0 to size-1; with 5 tips
			// and a random value of 0.73 it is (int)3.65 = 3.
			int randomTipIndex = (int)(Math.random() * ((Tips.size()-1) + 1));
			currentTip = Tips.get(randomTipIndex);
		}
	}


	private void ShowTip() {

		TextView numberView = (TextView)findViewById(R.id.tipnumber_text);
		numberView.setText("Motivational Tip " + String.valueOf(currentTip.Number));

		ShowTipText();

		MoveScrollViewToTop();


	}

	private void MoveScrollViewToTop() {
		// Created on the UI thread, so runnables posted to it run there, where views may be
		// touched.
		final Handler handler = new Handler();
		Thread thread = new Thread( new Runnable() {
			public void run(){
				try {
					// The short delay gives the views just added by ShowTipText time to be laid
					// out before the scroll; an interrupt is ignored and the scroll still happens.
					Thread.sleep(100);
				} catch (InterruptedException e) { }
				handler.post(new Runnable() { public void run(){
					ScrollView scrollView = (ScrollView)findViewById(R.id.myscroll_view);
					scrollView.fullScroll(View.FOCUS_UP);
				}
				});
			}
		});
		thread.start();
	}

	private void ShowTipText() {

		LinearLayout layoutView = (LinearLayout)findViewById(R.id.scroll_content_view);
		// Clears the previous tip's views; without it each new tip would be appended below the
		// last one.
		layoutView.removeAllViews();

		ShowTitle(currentTip.Title);

		// Texts are shown in list order after the title; an entry that is neither a header nor a
		// section adds nothing.
		for (XmlTipText text : currentTip.Texts) {
			if (text instanceof XmlTipHeader) ShowHeader((XmlTipHeader)text);
			if (text instanceof XmlTipSection) ShowSection((XmlTipSection)text);
		}
	}

	private void ShowSection(XmlTipSection section) {
		LinearLayout layoutView = (LinearLayout)findViewById(R.id.scroll_content_view);
		// Inflated without a parent, so layout_ attributes on the inflated root are not applied
		// and addView gives it the container's default layout params.
		LinearLayout tipLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.text_only_section, null);

		TextView view = (TextView)tipLayout.findViewById(R.id.section_text);
		view.setText(section.Text);

		layoutView.addView(tipLayout);

	}

	private void ShowHeader(XmlTipHeader header) {
		LinearLayout layoutView = (LinearLayout)findViewById(R.id.scroll_content_view);
		LinearLayout tipLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.header_only_section, null);
		TextView view = (TextView)tipLayout.findViewById(R.id.section_header_text);
		view.setText(header.Text);
		layoutView.addView(tipLayout);
	}

	private void ShowTitle(String title) {
		LinearLayout layoutView = (LinearLayout)findViewById(R.id.scroll_content_view);
		LinearLayout tipLayout = (LinearLayout)getLayoutInflater().inflate(R.layout.title_section, null);
		TextView view = (TextView)tipLayout.findViewById(R.id.section_header_text);
		view.setText(title);
		layoutView.addView(tipLayout);
	}



}
