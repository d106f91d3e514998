/*
 * Drives MainActivity through its list, buttons, seek bar, back key and lifecycle under
 * Robolectric, then checks the media player, the views and the ad objects. Each test starts from a
 * fresh activity built by Host.launch and reads the newest player from Host.player. Timers and
 * delayed callbacks run only when a test idles the main looper with idleFor. The updateSeekBar
 * thread runs on real time, so awaitThread polls for it. Track i lasts 60 + i seconds, as Host
 * registers it.
 */
package com.welvofen.mohammednouga;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ActivityController<MainActivity> controller;
	private MainActivity activity;
	private ListView list;
	private SeekBar seekBar;
	private TextView title, duration, currentTime;
	private ImageButton prev, play, next;

	@Before
	public void launch() {
		controller = Host.launch();
		activity = controller.get();
		list = activity.findViewById(R.id.lv);
		seekBar = activity.findViewById(R.id.seekBar);
		title = activity.findViewById(R.id.name);
		duration = activity.findViewById(R.id.textViewDuration);
		currentTime = activity.findViewById(R.id.textViewCurrentTime);
		prev = activity.findViewById(R.id.imageButton_prev);
		play = activity.findViewById(R.id.imageButton_play);
		next = activity.findViewById(R.id.imageButton_next);
	}

	private void tap(int row) {
		// Calls the list's item click listener with position and id both equal to row, and with no
		// row view.
		list.performItemClick(null, row, row);
	}

	private static void idleFor(long millis) {
		// Advances the main looper's clock by millis and runs every task due by then, including
		// delayed posts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Asserts that track i (60 + i seconds long) is playing under its title. */
	private void assertPlaying(int track, String length) {
		MediaPlayer player = Host.player;
		assertTrue(player.isPlaying());
		// For track 5 this is 65000 ms, which is the "1:05" the caller passes as length.
		assertEquals(60000 + 1000 * track, player.getDuration());
		assertEquals(activity.songs_name[track], title.getText().toString());
		assertEquals(length, duration.getText().toString());
		// The bar's range is the track length in milliseconds, so progress equals the player
		// position.
		assertEquals(player.getDuration(), seekBar.getMax());
	}

	private int playIcon() {
		// Gives the resource id the play button's background was built from, for comparison with
		// ic_media_play and ic_media_pause.
		return shadowOf(play.getBackground()).getCreatedFromResId();
	}

	@Test
	public void openShowsAllTitlesControlsAndAds() {
		ListAdapter adapter = list.getAdapter();
		// The 70 rows run from index 0 to 69, and the wrap tests rely on 69 being the last track.
		assertEquals(70, adapter.getCount());
		for (int i = 0; i < 70; i++) {
			assertEquals(activity.songs_name[i], adapter.getItem(i));
		}
		// A null convertView makes the adapter build a fresh row, and the title sits in that row's
		// tx view.
		TextView firstRow = adapter.getView(0, null, list).findViewById(R.id.tx);
		assertEquals("يا ريت", firstRow.getText().toString());
		assertEquals("حلم الاحلام", adapter.getItem(69));
		assertNotNull(seekBar);
		assertNotNull(prev);
		assertNotNull(next);
		assertNotNull(currentTime);
		// The stub AdView gets a background only in loadAd, so a non-null background shows the
		// banner's loadAd ran.
		assertNotNull("the banner was loaded", activity.findViewById(R.id.adView).getBackground());
		assertTrue(activity.mInterstitialAd.isLoaded());
	}

	@Test
	public void tappedTitlePlays() {
		tap(3);
		// A second tap must replace the first track, not leave track 3 playing.
		tap(5);
		assertPlaying(5, "1:05");
		assertEquals(android.R.drawable.ic_media_pause, playIcon());
		assertTrue(activity.updateSeekBar.isAlive());
	}

	@Test
	public void nextPlaysTheFollowingTrackAndWrapsToTheFirst() {
		// From track 68, next goes to 69, which lasts 60 + 69 = 129 s ("2:09"), and the next press
		// wraps to 0.
		tap(68);
		next.performClick();
		assertPlaying(69, "2:09");
		next.performClick();
		assertPlaying(0, "1:00");
	}

	@Test
	public void previousPlaysTheTrackBeforeAndWrapsToTheLast() {
		tap(1);
		prev.performClick();
		assertPlaying(0, "1:00");
		prev.performClick();
		assertPlaying(69, "2:09");
	}

	@Test
	public void playStartsPausesAndResumes() {
		// With nothing tapped, play starts track 0.
		play.performClick();
		assertPlaying(0, "1:00");
		idleFor(3000);
		play.performClick();
		assertFalse(Host.player.isPlaying());
		assertEquals(android.R.drawable.ic_media_play, playIcon());
		// Taken at the pause, this must still hold after 3 s idled while paused.
		int pausedAt = Host.player.getCurrentPosition();
		idleFor(3000);
		play.performClick();
		assertPlaying(0, "1:00");
		assertEquals(pausedAt, Host.player.getCurrentPosition());
	}

	@Test
	public void dragSeeksThePlayer() {
		tap(0);
		// Cleared so that the check at the end proves the drag wrote the label again.
		currentTime.setText("");
		SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
		listener.onStartTrackingTouch(seekBar);
		// Setting progress between start and stop of tracking stands in for a drag. 30000 ms is
		// 0:30 into the 60 s track.
		seekBar.setProgress(30000);
		listener.onStopTrackingTouch(seekBar);
		// Runs the tasks that are already due, which lets ShadowMediaPlayer complete the seek.
		idleFor(0); // the seek completes
		assertEquals(30000, Host.player.getCurrentPosition());
		assertFalse(currentTime.getText().toString().isEmpty());
	}

	private void awaitThread(int position) throws InterruptedException {
		// Polls every 50 ms of real time for up to 10 s. On timeout it returns without failing,
		// and the caller's asserts decide.
		long end = System.currentTimeMillis() + 10000;
		while (activity.currentPosition != position && System.currentTimeMillis() < end) {
			Thread.sleep(50);
		}
	}

	@Test
	public void barAndTimeFollowPlayback() throws InterruptedException {
		tap(0);
		// 61000 ms is more than track 0's 60000 ms, so playback reaches the end.
		idleFor(61000); // track 0 plays to its end, and the thread sees it there
		awaitThread(60000);
		tap(1);
		idleFor(5000);
		play.performClick(); // pauses at 0:05, so the position stays put while the thread polls
		int position = Host.player.getCurrentPosition();
		awaitThread(position);
		// Advances the main looper one more second, so main-thread work pending for the bar and
		// the label runs before the checks.
		idleFor(1000);
		assertEquals(position, seekBar.getProgress());
		// 5000 ms formats as "0:05".
		assertEquals("0:05", currentTime.getText().toString());
	}

	@Test
	public void backStopsAndFinishes() {
		tap(0);
		activity.onBackPressed();
		// Back leaves the player STOPPED, whereas destroy releases it to END.
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf(Host.player).getState());
		assertTrue(activity.isFinishing());
		// Cleared and then idled for 3 s, so the label staying empty shows nothing rewrote it.
		currentTime.setText("");
		idleFor(3000);
		assertEquals("the timer was cancelled", "", currentTime.getText().toString());
	}

	@Test
	public void destroyReleasesThePlayerAndStopsTimerAndThread() throws InterruptedException {
		tap(0);
		// The player is kept so that this same object can be checked after destroy.
		MediaPlayer player = Host.player;
		controller.pause().stop().destroy();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		// Waits up to 2 s of real time for the thread to end.
		activity.updateSeekBar.join(2000);
		assertFalse(activity.updateSeekBar.isAlive());
		currentTime.setText("");
		idleFor(3000);
		assertEquals("the timer was cancelled", "", currentTime.getText().toString());
	}

	@Test
	public void trackChangeShowsLoadedInterstitialAndRequestsAnother() {
		// This is the activity's own interstitial, which carries the app's listener, so app.show()
		// runs that listener's onAdClosed.
		final InterstitialAd app = activity.mInterstitialAd;
		final int[] shown = { 0 }, requested = { 0 };
		// The replacement counts calls to show and to loadAd.
		activity.mInterstitialAd = new InterstitialAd(activity) {
			{
				setAdUnitId("unit");
				// Calling super here keeps this load out of the requested count.
				super.loadAd(null); // loaded, as the app's own one is
			}

			@Override
			public void show() {
				shown[0]++;
				app.show(); // closes it at once, which runs the app's onAdClosed
			}

			@Override
			public void loadAd(AdRequest request) {
				requested[0]++;
				super.loadAd(request);
			}
		};
		next.performClick();
		assertEquals(1, shown[0]);
		// Expects exactly two loads: one from the app's onAdClosed and one after show.
		assertEquals("one after the close, one after the show", 2, requested[0]);
	}

	@Test
	public void milliSecondsToTimerShowsHoursOnlyWhenSet() {
		// 65000 ms is 1 min 5 s, giving "1:05" with padded seconds. 754000 ms is 12:34. 3725000 ms
		// is 1 h 2 min 5 s, giving "1:2:05" with unpadded minutes.
		assertEquals("1:05", activity.milliSecondsToTimer(65000));
		assertEquals("12:34", activity.milliSecondsToTimer(754000));
		assertEquals("1:2:05", activity.milliSecondsToTimer(3725000));
	}
}
