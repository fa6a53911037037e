/*
 * Binds ContentService in onStart and unbinds it in onStop, so the service is held only while the
 * screen is started. Subclasses set their layout in onCreate and read content in onServiceReady,
 * which the connection calls once the binder arrives. ShowItem fills the title and body views and
 * wires the favorite and share clicks, all through contentService.
 */
package dk.dalvator.a;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Base of the screens that read content: binds ContentService while the screen is started and
 * calls onServiceReady each time the service connects.
 */
public class RootActivity extends Activity
{
	/**
	 * Set from the binder on connect and cleared on disconnect; it is null until the first
	 * connection, so content calls belong in onServiceReady or later.
	 */
	protected ContentService contentService;

	private ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			contentService = ((ContentService.ContentServiceBinder)service).getService();
			// Runs after the field is set, on every connection, so a subclass repeats its setup
			// after each rebind.
			onServiceReady();
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			contentService = null;
		}
	};

	@Override
	protected void onStart()
	{
		super.onStart();
		bindService(new Intent(this, ContentService.class), connection, Context.BIND_AUTO_CREATE);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		unbindService(connection);
	}

	protected void onServiceReady() {
	}

	/**
	 * Shows the item's title and body, and wires the title bar's favorite and share to it.
	 */
	protected void ShowItem(final String id) {
		TextView title = (TextView)findViewById(R.id.titleView);
		title.setText(contentService.GetTitle(id));
		TextView body = (TextView)findViewById(R.id.bodyView);
		body.setText(Text.Format(contentService.GetBody(id)));

		final ImageView favorite = (ImageView)findViewById(R.id.favoriteView);
		ShowFavorite(favorite, id);
		favorite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The flag is read from the service at click time, so the toggle follows the
				// stored state, and ShowFavorite then repaints from that same state.
				if (contentService.IsFavorite(id)) {
					contentService.ClearFavoriteFlag(id);
				} else {
					contentService.SetFavoriteFlag(id);
				}
				ShowFavorite(favorite, id);
			}
		});

		findViewById(R.id.shareView).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Share2.ShareLink(RootActivity.this, id);
			}
		});
	}

	private void ShowFavorite(ImageView favorite, String id) {
		favorite.setImageResource(contentService.IsFavorite(id) ? R.drawable.favorite_on : R.drawable.favorite_off);
	}
}
