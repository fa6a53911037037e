/*
 * Builds a share chooser that offers the app's store link to every activity accepting plain-text
 * sends. For each such activity it makes a separate send intent pinned to that package, reorders
 * the list so chosen apps come first, then uses the first intent as the chooser's main target and
 * the rest as initial intents. ShareLink starts the chooser at once; ShareLinkIntent returns it,
 * or returns null when no activity accepts plain text.
 */
package dk.dalvator.a;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Share {
	public static void ShareLink(Context context)
	{
		List<Intent> targetedShareIntents = new ArrayList<Intent>();
		
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		
		// The untargeted intent is used only to list matching activities; flags 0 applies no extra
		// filtering.
		List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(share, 0);

		if (!resInfo.isEmpty()){
			for (ResolveInfo info : resInfo) {
				Intent targetedShare = new Intent(Intent.ACTION_SEND);
				targetedShare.setType("text/plain");
				 // If you want to set a Subject for Email.
				targetedShare.putExtra(android.content.Intent.EXTRA_SUBJECT, "Motivate Your Employees To Perform!");

				String message = "\nLet me recommend you this application\n\n";
			  	message = message + "https://play.google.com/store/apps/details?id=dk.dalvator.a \n\n";
			  	targetedShare.putExtra(android.content.Intent.EXTRA_TEXT, message);
				
				// Pinning the package makes each entry open that one app, which is why one intent
				// is built per activity.
				targetedShare.setPackage(info.activityInfo.packageName);
				targetedShareIntents.add(targetedShare);
			}  
	        
			SortList(targetedShareIntents);
			
	        // The removed first intent becomes the chooser's own target and the rest are shown
	        // through EXTRA_INITIAL_INTENTS; the list is non-empty here because resInfo was.
	        Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Select to share");
	        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
	        context.startActivity(chooserIntent);
		}
	}
	
	public static Intent ShareLinkIntent(Context context)
	{
		List<Intent> targetedShareIntents = new ArrayList<Intent>();
		
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		
		// Stays null when no activity handles text/plain.
		Intent chooserIntent = null;
		List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(share, 0);

		if (!resInfo.isEmpty()){
			for (ResolveInfo info : resInfo) {
				Intent targetedShare = new Intent(Intent.ACTION_SEND);
				targetedShare.setType("text/plain");
				 // If you want to set a Subject for Email.
				targetedShare.putExtra(android.content.Intent.EXTRA_SUBJECT, "Motivate Your Employees To Perform!");

				String message = "\nLet me recommend you this application\n\n";
			  	message = message + "https://play.google.com/store/apps/details?id=dk.dalvator.a \n\n";
			  	targetedShare.putExtra(android.content.Intent.EXTRA_TEXT, message);
				
				targetedShare.setPackage(info.activityInfo.packageName);
				targetedShareIntents.add(targetedShare);
			}  
	        
			SortList(targetedShareIntents);
			
	        chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Select to share");
	        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
		}
		
		return chooserIntent;
	}
	
	/**
	 * Each call moves one match to index 1, pushing earlier matches down, so the final order from
	 * index 1 reverses these calls: with all five present, the last name's match sits at 1 and the
	 * first name's at 5. Index 0 keeps the first query result, which becomes the chooser target,
	 * unless that result itself matches a name.
	 */
	private static void SortList(List<Intent> list) {
		MoveIntentToPosition(list, "com.twitter", 1);
		MoveIntentToPosition(list, "com.facebook", 1);
		MoveIntentToPosition(list, "mail", 1);
		MoveIntentToPosition(list, "com.google.android.gm", 1);
		MoveIntentToPosition(list, "com.android.mms", 1);
	}

	/**
	 * Does nothing if no package name contains the given text; a list shorter than position gets
	 * the match at its end.
	 */
	private static void MoveIntentToPosition(List<Intent> list, String name, int position) {
		Intent temp = PullOutIntent(list, name);
		if(temp != null)
		{
			list.add(Math.min(position, list.size()), temp);
		}
	}
	
	private static Intent PullOutIntent(List<Intent> list, String name) {
		Intent temp = null;
		for(int i = 0; i < list.size(); i++) {
			// A substring test on the lower-cased package name, so "mail" catches any package
			// containing it. Only the first match is taken; break ends the loop because remove has
			// shifted the indices.
			if(list.get(i).getPackage().toLowerCase().contains(name)) {
				temp = list.get(i);
				list.remove(i);
				break;
			}
		}
		return temp;
	}
}
