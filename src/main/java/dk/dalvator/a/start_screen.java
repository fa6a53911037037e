/*
 * Builds the start screen's link lists from contentService: an introduction link, then one row per
 * chapter, video and advice entry, each in its own layout. Rows are added in onServiceReady, and
 * the contentLoaded flag keeps a later call from adding them again. Every row shows the entry's
 * title after two styled arrow marks. Chapter and introduction rows open in_depth_screen and
 * advice rows open advice_screen, both with the entry id as "Id", while video rows start a YouTube
 * handler. onCreate only sets the layout and hides the favorite and share views.
 */
package dk.dalvator.a;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class start_screen extends RootActivity
{
	
	/**
	 * Set after the first fill. Rows are not removed anywhere here, so without this flag each
	 * later onServiceReady call would append a duplicate set.
	 */
	boolean contentLoaded = false;

	@Override
    protected void onCreate(Bundle savedInstanceState)
	{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_screen);
        SetupTitlebar();
    }
	
	@Override
	protected void onServiceReady() {
		if (contentLoaded == true) return;
		
		AddIntroduction();
		AddChapterTitles();
		AddVideoTitles();
		AddAdviceTitles();
		
		contentLoaded = true;
	}
	
	private void SetupTitlebar() {
		View favorite = findViewById(R.id.favoriteView);
		// INVISIBLE hides the views but keeps the space they take in the layout.
		favorite.setVisibility(View.INVISIBLE);
		
		View share = findViewById(R.id.shareView);
		share.setVisibility(View.INVISIBLE);
	}
	
	private void AddIntroduction() {
		LinearLayout layout = (LinearLayout)findViewById(R.id.introductionLayout);
		
		TextView textView = new TextView(this);
		textView.setText("  " + "\u203A" + "\u203A " + contentService.GetTitle("Introduction"), TextView.BufferType.SPANNABLE);
		
		textView.setTextColor(getResources().getColor(R.color.AlmostBlack));
		textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		// The one-argument setTextSize takes scaled pixels.
		textView.setTextSize(20);
		Spannable spannableText = (Spannable)textView.getText();
		
		// The marks are drawn 1.5 times larger, in the app color, squeezed to 80% width and bold.
		// The end index 4 is exclusive, so only characters 2 and 3 are styled.
		spannableText.setSpan(new RelativeSizeSpan(1.5f), 2, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		int color = getResources().getColor(R.color.app_color);
		spannableText.setSpan(new ForegroundColorSpan(color), 2, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		spannableText.setSpan(new ScaleXSpan(0.8f), 2, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		spannableText.setSpan (new StyleSpan(Typeface.BOLD), 2, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		
		// These params replace the ones set above and add a 3-pixel top margin between rows.
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		llp.setMargins(0, 3, 0, 0);
		
		textView.setLayoutParams(llp);
		
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Inside the listener, this names the listener, so the context comes from
				// getBaseContext. The fixed id matches the key the title was read with.
				Intent intent = new Intent(getBaseContext(), in_depth_screen.class);
				intent.putExtra("Id", "Introduction");
				startActivity(intent);
			}
		});
		layout.addView(textView);
	}
	
	private void AddVideoTitles() {
		
		// An empty list adds no rows; rows go into videoLayout in the order the service returns
		// the ids.
		Iterable<String> videos = contentService.GetVideos();
		for (String id : videos) {
			AddVideoTitle(id);
		}
	}
	
	private void AddVideoTitle(final String id) {
		LinearLayout layout = (LinearLayout)findViewById(R.id.videoLayout);
		
		TextView textView = new TextView(this);
		textView.setText("  " + "\u203A" + "\u203A " + contentService.GetTitle(id), TextView.BufferType.SPANNABLE);
		
		textView.setTextColor(getResources().getColor(R.color.AlmostBlack));
		textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		textView.setTextSize(20);
		Spannable spannableText = (Spannable)textView.getText();
		
		spannableText.setSpan(new RelativeSizeSpan(1.5f), 2, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		int color = getResources().getColor(R.color.app_color);
		spannableText.setSpan(new ForegroundColorSpan(color), 2, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		spannableText.setSpan(new ScaleXSpan(0.8f), 2, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		spannableText.setSpan (new StyleSpan(Typeface.BOLD), 2, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		llp.setMargins(0, 3, 0, 0);
		
		textView.setLayoutParams(llp);
		
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The YouTube id is looked up when the row is clicked, from the row's content id,
				// not when the row is built.
				String youTubeId = contentService.GetYouTubeId(id);
				startVideo(youTubeId);
			}
		});
		layout.addView(textView);
		
	}
	
	private void startVideo(String videoID) {
	    // The vnd.youtube scheme goes to whatever app handles it; with no handler installed,
	    // a message says so.
	    Intent videoClient = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoID));
	    try {
	        startActivity(videoClient);
	    } catch (ActivityNotFoundException e) {
	        Toast.makeText(this, "No app can play this video", Toast.LENGTH_SHORT).show();
	    }
	}
	
	private void AddChapterTitles() {
		
		Iterable<String> chapters = contentService.GetChapters();
		for (String id : chapters) {
			AddChapterTitle(id);
		}
	}
	
	/**
	 * Built the same way as a video row; only the target layout and the click action differ.
	 */
	private void AddChapterTitle(final String id) {
		LinearLayout layout = (LinearLayout)findViewById(R.id.chapterLayout);
		
		TextView textView = new TextView(this);
		textView.setText("  " + "\u203A" + "\u203A " + contentService.GetTitle(id), TextView.BufferType.SPANNABLE);
		
		textView.setTextColor(getResources().getColor(R.color.AlmostBlack));
		textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		textView.setTextSize(20);
		Spannable spannableText = (Spannable)textView.getText();
		
		spannableText.setSpan(new RelativeSizeSpan(1.5f), 2, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		int color = getResources().getColor(R.color.app_color);
		spannableText.setSpan(new ForegroundColorSpan(color), 2, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		spannableText.setSpan(new ScaleXSpan(0.8f), 2, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		spannableText.setSpan (new StyleSpan(Typeface.BOLD), 2, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		llp.setMargins(0, 3, 0, 0);
		
		textView.setLayoutParams(llp);
		
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getBaseContext(), in_depth_screen.class);
				intent.putExtra("Id", id);
				startActivity(intent);
			}
		});
		layout.addView(textView);
	}
	
	private void AddAdviceTitles() {
		
		Iterable<String> advice = contentService.GetAdvice();
		for (String id : advice) {
			AddAdviceTitle(id);
		}
	}
	
	/**
	 * Built the same way as the other rows; a click opens advice_screen with the id instead of
	 * in_depth_screen.
	 */
	private void AddAdviceTitle(final String id) {
		LinearLayout layout = (LinearLayout)findViewById(R.id.adviceLayout);
		
		TextView textView = new TextView(this);
		textView.setText("  " + "\u203A" + "\u203A " + contentService.GetTitle(id), TextView.BufferType.SPANNABLE);
		
		textView.setTextColor(getResources().getColor(R.color.AlmostBlack));
		textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		textView.setTextSize(20);
		Spannable spannableText = (Spannable)textView.getText();
		
		spannableText.setSpan(new RelativeSizeSpan(1.5f), 2, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		int color = getResources().getColor(R.color.app_color);
		spannableText.setSpan(new ForegroundColorSpan(color), 2, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		spannableText.setSpan(new ScaleXSpan(0.8f), 2, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		spannableText.setSpan (new StyleSpan(Typeface.BOLD), 2, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
		
		LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		llp.setMargins(0, 3, 0, 0);
		
		textView.setLayoutParams(llp);
		
		textView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getBaseContext(), advice_screen.class);
				intent.putExtra("Id", id);
				startActivity(intent);
			}
		});
		layout.addView(textView);
	}
}
