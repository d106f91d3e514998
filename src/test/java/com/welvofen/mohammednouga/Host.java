/*
 * Builds MainActivity under Robolectric and registers every track URL with ShadowMediaPlayer, so
 * tracks prepare without any network, and records in player each MediaPlayer the activity creates.
 * Call launch before reading player. The create listener is static, so each launch replaces the
 * one an earlier launch set.
 */
package com.welvofen.mohammednouga;

import android.media.MediaPlayer;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;

/**
 * The host's part of a run: Robolectric's media player shadow stands for the remote tracks, so the
 * track server is never contacted. Track i lasts 60 + i seconds.
 */
final class Host {

	/** The player that MainActivity created last. */
	static MediaPlayer player;

	static ActivityController<MainActivity> launch() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
		// The activity object exists before setup, so its URL array can be read and registered
		// before onCreate runs.
		String[] urls = controller.get().songs_urls;
		for (int i = 0; i < urls.length; i++) {
			// Track 3, for example, gets 60000 + 3000 = 63000 ms, which the tests expect to see
			// shown as "1:03".
			ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(urls[i]), new MediaInfo(60000 + 1000 * i, 0));
		}
		// A fresh player answers a duration of 0, as a device does.
		DataSource nothing = DataSource.toDataSource("");
		ShadowMediaPlayer.addMediaInfo(nothing, new MediaInfo(0, 0));
		ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> {
			player = mediaPlayer;
			shadow.doSetDataSource(nothing);
		});
		return controller.setup();
	}
}
