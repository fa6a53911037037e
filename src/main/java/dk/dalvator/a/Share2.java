/*
 * Shares one content item as plain text: its title goes in the subject, and its full body plus a
 * store link goes in the message. It builds one package-pinned send intent per matching activity,
 * reorders them, and starts a chooser with the first as target and the rest as initial intents.
 * Title and body are read through ContentProvider, so that class's static fields must already be
 * set.
 */
package dk.dalvator.a;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Share2 {
	public static void ShareLink(Context context, String id)
	{
		List<Intent> targetedShareIntents = new ArrayList<Intent>();
		
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		
		List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(share, 0);

		if (!resInfo.isEmpty()){
			for (ResolveInfo info : resInfo) {
				Intent targetedShare = new Intent(Intent.ACTION_SEND);
				targetedShare.setType("text/plain");
				 // If you want to set a Subject for Email.
				targetedShare.putExtra(android.content.Intent.EXTRA_SUBJECT, "Motivational Advice: " + ContentProvider.GetTitle(id));

				String message = "This is a sample from the Employee Motivation ProGuide.\n\n";
				message = message + ContentProvider.GetBody(id) + "\n\n";
			  	message = message + "Get it here:\n";
			  	message = message + "https://play.google.com/store/apps/details?id=dk.dalvator.proguide \n\n";
			  	targetedShare.putExtra(android.content.Intent.EXTRA_TEXT, message);
				
				targetedShare.setPackage(info.activityInfo.packageName);
				targetedShareIntents.add(targetedShare);
			}  
	        
			SortList(targetedShareIntents);
			
	        Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), "Select to share");
	        // NEW_TASK lets the chooser start from a context that is not an activity.
	        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[]{}));
	        context.startActivity(chooserIntent);
		}
	}
	
	private static void SortList(List<Intent> list) {
		// Unlike Share, this first moves the bluetooth match to index 0, making it the chooser's
		// main target; the later moves to index 1 then stack in reverse order as in Share.
		MoveIntentToPosition(list, "com.android.bluetooth", 0);
		MoveIntentToPosition(list, "com.twitter", 1);
		MoveIntentToPosition(list, "com.facebook", 1);
		MoveIntentToPosition(list, "mail", 1);
		MoveIntentToPosition(list, "com.google.android.gm", 1);
		MoveIntentToPosition(list, "com.android.mms", 1);
	}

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
			if(list.get(i).getPackage().toLowerCase().contains(name)) {
				temp = list.get(i);
				list.remove(i);
				break;
			}
		}
		return temp;
	}
}
