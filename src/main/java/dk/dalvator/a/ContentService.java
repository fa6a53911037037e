/*
 * Bound service that loads the content index once in the background and then answers queries from
 * memory. onCreate starts an AsyncTask that fills the chapter, advice and video lists and the
 * title and video-id maps. Every public getter first blocks on that task through WaitForContent,
 * so callers never see half-filled lists. Body text and favorites are passed through to
 * ContentProvider, whose static fields this service sets before loading.
 */
package dk.dalvator.a;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class ContentService extends Service {
	/**
	 * Local binder: clients in the same process call getService to reach this instance directly.
	 */
	public class ContentServiceBinder extends Binder {
		ContentService getService() {
			return ContentService.this;
		}
	}
	
	private final IBinder mBinder = new ContentServiceBinder();
	private List<String> chapters = new ArrayList<String>();
	private List<String> videos = new ArrayList<String>();
	private Hashtable<String, String> titles = new Hashtable<String, String>();
	private Hashtable<String, String> youTubeIds = new Hashtable<String, String>();
	
	private List<String> advices = new ArrayList<String>();
	
	public int GetAdviceNumber(String id)
	{
		WaitForContent();
		// Gives the 1-based position in the sorted advice list, so the first advice is 1; an
		// unknown id gives 0, because indexOf returns -1.
		return advices.indexOf(id) + 1;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}
	
	private SetUpContentProviderAsync setUpTask = new SetUpContentProviderAsync();

	@Override
	public void onCreate() {
		setUpTask.execute();
	}
	
	private void SetUpContentProvider()
	{
		// These must be set before the first ContentProvider call, since its methods read these
		// static fields.
		ContentProvider.resources = getResources();
		ContentProvider.context = this;
		
		for(String chapter : ContentProvider.GetChapters())
		{
			chapters.add(chapter);
			titles.put(chapter, ContentProvider.GetTitle(chapter));
		}
		
		for(String advice : ContentProvider.GetAdvice())
		{
			advices.add(advice);
			titles.put(advice, ContentProvider.GetTitle(advice));
		}
		
		// Introduction gets a title but is added to no list, so it can be reached only by its id.
		titles.put("Introduction", ContentProvider.GetTitle("Introduction"));
		
		// Videos are a fixed list; their titles share the one map with chapters and advice, and
		// each video id is keyed by the same name.
		videos.add("RSA");
		titles.put("RSA", "RSA video");
				
		videos.add("Bob Nelson");
		titles.put("Bob Nelson", "Employee Motivation, Reward, Retention");
		youTubeIds.put("Bob Nelson", "GK_ytpNVSyk");
		
		youTubeIds.put("RSA", "u6XAPnuFjJc");
		
		videos.add("Michael Spremulli");
		titles.put("Michael Spremulli", "The 6 Hidden Motivators");
		youTubeIds.put("Michael Spremulli", "1ybksrCEELU");
		
		videos.add("CapstonePublishing");
		titles.put("CapstonePublishing", "How to Motivate");
		youTubeIds.put("CapstonePublishing", "GBEOGmEuPWc");
	}
	
	public String GetYouTubeId(String id)
	{
		WaitForContent();
		return youTubeIds.containsKey(id) ? youTubeIds.get(id) : "Unknown";
	}
	
	public Iterable<String> GetChapters()
	{
		WaitForContent();
		return chapters;
	}
	
	public Iterable<String> GetVideos()
	{
		WaitForContent();
		return videos;
	}
	
	private void WaitForContent()
	{
		try {
			// get blocks the calling thread until doInBackground has finished; after that, calls
			// return at once. Errors are only printed, so callers go on with whatever was loaded.
			setUpTask.get();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (ExecutionException e) {
			e.printStackTrace();
		}
	}
	
	public String GetTitle(String Id)
	{
		WaitForContent();
		return titles.containsKey(Id) ? titles.get(Id) : "Unknown";
	}
	
	public String GetBody(String Id)
	{
		WaitForContent();
		return ContentProvider.GetBody(Id);
	}
	
	public Iterable<String> GetAdvice()
	{
		WaitForContent();
		return advices;
	}
	
	public Iterable<String> GetFavorites()
	{
		WaitForContent();
		return ContentProvider.GetFavorites();
	}
	
	public boolean IsFavorite(String id)
	{
		WaitForContent();
		return ContentProvider.IsFavorite(id);
	}
	public void SetFavoriteFlag(String id)
	{
		WaitForContent();
		ContentProvider.SetFavoriteFlag(id);
	}
	public void ClearFavoriteFlag(String id)
	{
		WaitForContent();
		ContentProvider.ClearFavoriteFlag(id);
	}
	

	/**
	 * The parameters and the empty result are unused; WaitForContent relies only on the task
	 * having completed.
	 */
	private class SetUpContentProviderAsync extends AsyncTask<String, Void, String> {

		@Override
		protected String doInBackground(String... params) {
			SetUpContentProvider();
			return "";
		}
		
	}
}
