/*
 * Plays a fixed list of remote MP3 tracks in a single activity, using one MediaPlayer that the
 * list, previous, next and play/pause controls all reset or reload. The shared index counter ties
 * songs_urls, songs_name and titles together: a list tap sets it, next and previous step it with
 * wraparound, and play/pause reuses it. A background thread polls the player position into
 * currentPosition and the seek bar, and a self-restarting CountDownTimer copies that value into
 * the current time label through milliSecondsToTimer. Banner and interstitial ads are loaded in
 * onCreate, and an interstitial is shown after each list tap or button press when one is ready.
 * onBackPressed and onDestroy stop the timer, the thread and the player.
 */
package com.welvofen.mohammednouga;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;

public class MainActivity extends Activity implements View.OnClickListener {

	// vars
	private MediaPlayer mediaPlayer;
	/**
	 * Written only by the seek bar updater thread when it starts, from the duration of whatever
	 * track is loaded at that moment.
	 */
	public long totalDuration;
	/**
	 * Shared between threads: the updater thread writes the polled playback position here, and the
	 * timer and the seek bar listener read it on the UI thread to label the current time.
	 */
	public int currentPosition;
	/**
	 * name shows the title of the current track; it is set from titles[counter] after every track
	 * change.
	 */
	private TextView txt_song_title, name;
	SeekBar sb;
	AudioManager audioManager;
	Thread updateSeekBar;

	/**
	 * Assigned once in onCreate and referenced from its own onFinish to restart itself, so it must
	 * exist before the first onFinish fires.
	 */
	CountDownTimer timer;

	/**
	 * Duration in milliseconds of the most recently prepared track, used only to fill the duration
	 * label.
	 */
	private int total;
	/**
	 * Has one slot per track. onCreate overwrites the first songs_urls.length slots with the
	 * matching names, and those are what the name label displays.
	 */
	public String[] titles = { "", "", "", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "", "" };

	/**
	 * Track URLs, indexed in step with songs_name and titles.
	 */
	final String[] songs_urls = new String[] {
			"http://s4.3lbh.com/s/HbuLrGoDk2Kv2Aq0TD-IOy6LC.mp3",
			"http://s4.3lbh.com/s/y0SeKUfrnDsTfdpgDT1K37esx.mp3",
			"http://s4.3lbh.com/s/9Msyb3gum7St5X5GpdQ9EOOew.mp3",
			"http://s4.3lbh.com/s/owBDXlssMzrp9NI69Vl5GdCdU.mp3",
			"http://s4.3lbh.com/s/4BjHHrDOQR3G5rv3O3yexLMSc.mp3",
			"http://s4.3lbh.com/s/KpY4tOJYEQBCBinarOr8ME1qr.mp3",
			"http://s4.3lbh.com/s/n5HlvLWFzY3kSZRkOL5k4Manw.mp3",
			"http://s4.3lbh.com/s/Svh-gPePLDeibU5E76MU362R1.mp3",
			"http://s4.3lbh.com/s/IHklbI9epSAWQskziAT4zoXJE.mp3",
			"http://s4.3lbh.com/s/qbP4k-GYZ-KiJbwcmwjK6pilg.mp3",
			"http://s4.3lbh.com/s/8zf0eEKKYnVfX3sr2Wr0PT0Uk.mp3",
			"http://s4.3lbh.com/s/v0CchU2p3Ai5Ft2CLzqIKVF66.mp3",
			"http://s4.3lbh.com/s/RA1xzp4IGLaiUXdgQTB0utg1f.mp3",
			"http://s4.3lbh.com/s/MWKOh01bjwljAVM3EWXq46NiK.mp3",
			"http://s4.3lbh.com/s/NyPeYESW2XuECS363FGKpztHb.mp3",
			"http://s4.3lbh.com/s/NsdHznaABZLpidrgEc8aJepYy.mp3",

			"http://6arbyatserver.3lbh.com/public/s/HwF/1trinL0ss90R7Uz7Lzv5EauSv.mp3",
			"http://6arbyatserver.3lbh.com/public/s/5gl/2UxpT0BHOUH5mdN9UDEUnq-g4.mp3",
			"http://6arbyatserver.3lbh.com/public/s/8Cy/FfIITs3MUEOEaEDCU2eb9NcBz.mp3",
			"http://6arbyatserver.3lbh.com/public/s/cpo/iYSuHnv5TvLCcQopApLdDlWcl.mp3",
			"http://6arbyatserver.3lbh.com/public/s/6Ga/5igKLl9SCSliIHi7D9lAjEjnb.mp3",
			"http://6arbyatserver.3lbh.com/public/s/vRt/VY7Q0FKKPzcqmGRQwEj1tBRd9.mp3",
			"http://6arbyatserver.3lbh.com/public/s/9W1/SPmPiwMbJ9tZpiujrhuK5mqux.mp3",
			"http://6arbyatserver.3lbh.com/public/s/6mH/voFAIstplMtxtWs-s9UvUTmqa.mp3",
			"http://6arbyatserver.3lbh.com/public/s/1AT/M8dIblzcrruGiVBIePXgSlkp6.mp3",
			"http://6arbyatserver.3lbh.com/public/s/L9F/3YIuPb08yTAiyM9zKAW4XaBij.mp3",
			"http://6arbyatserver.3lbh.com/public/s/n01/pDn1NcpXRGJBn0qsOQsmkWvZE.mp3",
			"http://6arbyatserver.3lbh.com/public/s/BYa/rDupM2Scv9bN6Onetx2aY-Bkg.mp3",
			"http://6arbyatserver.3lbh.com/public/s/7yK/yVEFTTunP4xzryFhRYSyYtGtx.mp3",
			"http://6arbyatserver.3lbh.com/public/s/iNi/A3KELWevnzS06CdrXX-x27Di4.mp3",
			"http://6arbyatserver.3lbh.com/public/s/1jj/50V-rBIAnLfCORZ-hgp1uz2Pf.mp3",
			"http://6arbyatserver.3lbh.com/public/s/Iu8/CG9-L8rdAAOxWSzUXghVKbH8Q.mp3",
			"http://6arbyatserver.3lbh.com/public/s/nmh/DjDIYtDIWqukKeDAp1DJy-AgU.mp3",
			"http://6arbyatserver.3lbh.com/public/s/SyQ/r-yBzY-w3yc8dyOTFOojc35Fb.mp3",
			"http://6arbyatserver.3lbh.com/public/s/ODO/cXyhjZNzsNwGX2hrRqgo9jok9.mp3",
			"http://6arbyatserver.3lbh.com/public/s/mkN/ou40g5jWxBYv-nHxiZDB15SWC.mp3",
			"http://6arbyatserver.3lbh.com/public/s/4LO/wttDLYo7MAaiwPWmRCExwUa5i.mp3",
			"http://6arbyatserver.3lbh.com/public/s/1QS/KYbSZAaQUeJ4cqWsH2pssusy-.mp3",
			"http://6arbyatserver.3lbh.com/public/s/KOY/VBuy0xa2-38Tc-tbxh9ul3iFL.mp3",
			"http://6arbyatserver.3lbh.com/public/s/Dtv/xYGtuhqyvj0NBgFSCez10MJL6.mp3",
			"http://6arbyatserver.3lbh.com/public/s/dwn/fsXVkfyVyyJNFPMPmzywJdifv.mp3",
			"http://6arbyatserver.3lbh.com/public/s/YQA/HIsw6auO04WhIzgqDOtZp4Ixc.mp3",
			"http://6arbyatserver.3lbh.com/public/s/w7d/e4y14Ipr2Wu3USsynCl8-zeKM.mp3",
			"http://6arbyatserver.3lbh.com/public/s/a0R/5qgHzI8SVLGXBMWmsDVXXJHJP.mp3",
			"http://6arbyatserver.3lbh.com/public/s/d6H/CbFBXChfV-7tQWvTsCjJqrSwC.mp3",
			"http://6arbyatserver.3lbh.com/public/s/UwX/ru7j39tbI-g6AtHrX1el8zMnS.mp3",
			"http://6arbyatserver.3lbh.com/public/s/V5A/zv6nYCPGkTCv8BJ-oBQpI9JyT.mp3",
			"http://6arbyatserver.3lbh.com/public/s/qeZ/oOGTT8kEXRRTe4XgYUxF2Qg7q.mp3",
			"http://6arbyatserver.3lbh.com/public/s/sjt/loasbg9kfT3WAK3ttMGMfIlZP.mp3",
			"http://6arbyatserver.3lbh.com/public/s/aMw/hZ7oKPgi22cGSdn-RARJ2P9ec.mp3",
			"http://6arbyatserver.3lbh.com/public/s/rqN/VSf6olGiTV4ojeI523J0g6wDZ.mp3",
			"http://6arbyatserver.3lbh.com/public/s/aSx/8u84nZUtNQlgsvrcdBtofNtFU.mp3",
			"http://6arbyatserver.3lbh.com/public/s/wq6/her5MPlAn8IIX1hlEzIJOnL9I.mp3",
			"http://6arbyatserver.3lbh.com/public/s/uXc/FtAoJyka7zAHIxQ7kC2NhaNhO.mp3",
			"http://6arbyatserver.3lbh.com/public/s/-38/UzkMOg35B93UxsWFz5PWm9Oc4.mp3",
			"http://6arbyatserver.3lbh.com/public/s/ste/QkaUVp3-luh18ocuT6YdjovkX.mp3",
			"http://6arbyatserver.3lbh.com/public/s/kXr/pI5kD1eWNsnqRzQJ7CBo4THPq.mp3",
			"http://6arbyatserver.3lbh.com/public/s/y1p/KmT9LXWvF9fJvJQ7ymyCLQHSD.mp3",
			"http://6arbyatserver.3lbh.com/public/s/kmB/zRzvx7aL9pKDrVSgFGE0GNLH1.mp3",
			"http://6arbyatserver.3lbh.com/public/s/X5h/16i2rgkqopEOQ3vRZKxEMMeK8.mp3",
			"http://6arbyatserver.3lbh.com/public/s/Eb2/pQ3nvKggLiBjjuhxU8dWEz-Hm.mp3",
			"http://6arbyatserver.3lbh.com/public/s/8Lu/cZ7oaRu-38AB8R8Ufi7hbJtwl.mp3",
			"http://6arbyatserver.3lbh.com/public/s/Qhi/5vIBsvNzxjiWacSnMfqJTkcSQ.mp3",
			"http://6arbyatserver.3lbh.com/public/s/EXO/8e-X-WtXEGbC3HyreX3C-vGVK.mp3",
			"http://6arbyatserver.3lbh.com/public/s/w5I/SCYdNPB7chewsoGwMeChztP7w.mp3",
			"http://6arbyatserver.3lbh.com/public/s/cY8/C3Pmmu4x6YuCyzE-3R80gVFf5.mp3",
			"http://6arbyatserver.3lbh.com/public/s/lmY/88e0UqWv7xVX-H5QwYQ5AI7WD.mp3",
			"http://6arbyatserver.3lbh.com/public/s/ojt/X3OQCzL7GGxtzFMnVHGiZ9Rdu.mp3",
			"http://6arbyatserver.3lbh.com/public/s/IHS/VB60AnnDPxfn4FzGCpHGhHorp.mp3",
			"http://6arbyatserver.3lbh.com/public/s/wPd/ZU93Z1p9zlZmdpLb0Cf2qI2IS.mp3" };
	/**
	 * Entries shown in the ListView; the list position of each name equals the index of its URL in
	 * songs_urls, so a tap position can be used directly as counter.
	 */
	final String[] songs_name = new String[] { "يا ريت",
			"سهرنا يالليل",
			"ملكة الاحساس",
			"ولا بعد سنين",
			"الحضن",
			"مثلك ما في",
			"عمري ابتدا",
			"فل الحكي",
			"مش عارفة ليه",
			"قلب و روح",
			"مكتوبة ليك",
			"عكس اللي شايفينها",
			"متمردة",
			"هخاف من ايه",
			"اغلى الحبايب",
			"هتسيبني",
			"اول مرة",
			"لو اتقابلنا",
			"انا نفسي",
			"برغم الظروف",
			"عمر جديد",
			"انا مجنونة",
			"وجعت قلبي",
			"انسانة بريئة",
			"قد الايام",
			"بطلي تحبيه",
			"حلوة يا بلدي",
			"يا مرايتي",
			"حب كل حياتي",
			"حالة حب",
			"لولا الملامة",
			"لو اقولك",
			"في عيونك",
			"متفائلة",
			"تعبت منك",
			"ساعات",
			"قلبي حاسس فيك",
			"قالوا لي العيد",
			"هيلف ويلف",
			"اغمرني",
			"رحتلو",
			"كرهتك انا",
			"اسعد واحدة",
			"ايامي بيك",
			"جوا الروح",
			"اواخر الشتي",
			"لو تعرف",
			"كل يوم في عمري",
			"على حبك",
			"عايشالك",
			"بستناك",
			"بتمون",
			"ع بالي حبيبي",
			"من غير مناسبة",
			"و بيستحي",
			"سلملي عليه",
			"مصدومة",
			"متعرفش ليه",
			"فيه شي انكسر",
			"ما عاش ولا كان",
			"عيشة و السلام",
			"بسمع اسمك بدمع - افتكرت",
			"تصدق بمين",
			"امري لربي",
			"شو ما صار",
			"مرني هالليل",
			"ده لولاك - ريمكس",
			"ده لولاك", "بدي دوب", "حلم الاحلام" };

	/**
	 * Index of the current track into songs_urls and titles; kept in range 0 to songs_urls.length
	 * - 1 by the next and previous wraparound logic.
	 */
	private int counter = 0;
	/**
	 * Flag for the updater thread: 1 means it has not been started yet, 2 means it has. A Java
	 * Thread can be started only once, and a second start() throws IllegalThreadStateException, so
	 * every start goes through this check.
	 */
	private int up = 1;
	InterstitialAd mInterstitialAd;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		ImageButton btn_prev = findViewById(R.id.imageButton_prev);
		ImageButton btn_next = findViewById(R.id.imageButton_next);
		final ImageButton btn_play = findViewById(R.id.imageButton_play);
		name = findViewById(R.id.name);

		final TextView textViewDuration = findViewById(R.id.textViewDuration);
		final TextView textViewCurrentTime = findViewById(R.id.textViewCurrentTime);

		// Initialize ads

		AdView mAdView = findViewById(R.id.adView);
		// The banner request is built once and loaded immediately; the interstitial uses its own
		// requests built by requestNewInterstitial.
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);

		// Initialize Interstitials
		mInterstitialAd = new InterstitialAd(this);
		// The ad unit id comes from a string resource and must be set before the first loadAd in
		// requestNewInterstitial.
		mInterstitialAd.setAdUnitId(getResources().getString(
				R.string.admob_intersitials));
		requestNewInterstitial();

		// Reloading when an ad is closed means an interstitial is ready again for the next control
		// action.
		mInterstitialAd.setAdListener(new AdListener() {

			public void onAdClosed() {
				requestNewInterstitial();
			}
		});

		sb = findViewById(R.id.seekBar);
		// Polls the player every 500 ms and moves the seek bar, whatever track is loaded, until
		// onDestroy interrupts the thread.
		updateSeekBar = new Thread() {

			public void run() {
				// Read once at thread start, so it reflects the track loaded by the action that
				// first started the thread and is not updated on later track changes.
				totalDuration = mediaPlayer.getDuration();
				currentPosition = 0;
				while (!isInterrupted()) {
					try {
						sleep(500);
						currentPosition = mediaPlayer.getCurrentPosition();
						sb.setProgress(currentPosition);
					} catch (InterruptedException e) {
						// An interrupt during sleep ends the loop through this return; an
						// interrupt arriving outside sleep is caught by the isInterrupted check
						// instead.
						return;
					}
				}
			}
		};
		// Created after the updater thread object but before anything can start it, so run()
		// always sees a non-null player.
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		ListView lv = findViewById(R.id.lv);
		for (int i = 0; i < songs_urls.length; i++) {
			// Because each URL is replaced in full by the name at the same index, titles[i] ends up
			// equal to songs_name[i]. This loop requires titles and songs_name to hold at least
			// songs_urls.length entries; all three arrays stay aligned by index.
			titles[i] = songs_urls[i]
					.replace(songs_urls[i], songs_name[i]);
		}

		// Binds songs_name into the tx view of the text_style row layout; titles is not used for
		// the list itself.
		final ListAdapter ayoubList = new ArrayAdapter<String>(this,
				R.layout.text_style, R.id.tx, songs_name);

		lv.setAdapter(ayoubList);
		sb.setMax(mediaPlayer.getDuration());
		sb.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar sb) {
				// Seeking again on release applies the final drag position; the label below shows
				// currentPosition, which is the last value polled by the updater thread.
				mediaPlayer.seekTo(sb.getProgress());
				textViewCurrentTime.setText(milliSecondsToTimer(currentPosition));

			}

			@Override
			public void onStartTrackingTouch(SeekBar sb) {
				// Seeks as soon as a drag begins, to the progress the bar had at touch-down.
				mediaPlayer.seekTo(sb.getProgress());
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

			}
		});

		// listview item click listener

		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> a, View v, int index,
					long id) {

				// Storing the tapped position lets next, previous and play/pause continue from the
				// selected track.
				counter = index;
				try {
					// reset() returns the player to its idle state, which setDataSource requires
					// no matter what was loaded before. Each failure here or in prepare() is only
					// printed, and the handler goes on to start().
					mediaPlayer.reset();
					mediaPlayer.setDataSource(songs_urls[index]);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (SecurityException e) {
					e.printStackTrace();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				try {
					mediaPlayer.prepare();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

				// The icon switches to pause because playback is about to begin.
				btn_play.setBackgroundResource(android.R.drawable.ic_media_pause);
				mediaPlayer.start();
				// The seek bar range is set to the new track's duration in milliseconds, matching
				// the units the updater thread writes with setProgress.
				sb.setMax(mediaPlayer.getDuration());
				total = mediaPlayer.getDuration();
				textViewDuration.setText(milliSecondsToTimer(total));

				// the seek bar updater thread is started only once
				if (up == 1) {
					updateSeekBar.start();
					up = 2;
				}
				name.setText(titles[index]);
				// After showing, a fresh interstitial is requested at once so one can be ready for
				// the next action.
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
					requestNewInterstitial();
				}
				
			}
		});
		// listener for the next button click
		btn_next.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Steps forward while not on the last index; for example with counter at
				// songs_urls.length - 1 the else branch wraps it to 0.
				if (counter < songs_urls.length - 1) {
					counter++;
					try {
						// Exceptions from reset() are swallowed so loading the next track is still
						// attempted.
						mediaPlayer.reset();
					} catch (Exception e) {

					}
					try {
						mediaPlayer.setDataSource(songs_urls[counter]);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (SecurityException e) {
						e.printStackTrace();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						mediaPlayer.prepare();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					mediaPlayer.start();
					sb.setMax(mediaPlayer.getDuration());
					total = mediaPlayer.getDuration();
					textViewDuration.setText(milliSecondsToTimer(total));
					
				} else {
					counter = 0;
					try {
						mediaPlayer.reset();
					} catch (Exception e) {

					}
					try {
						mediaPlayer.setDataSource(songs_urls[counter]);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (SecurityException e) {
						e.printStackTrace();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						mediaPlayer.prepare();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					mediaPlayer.start();
					sb.setMax(mediaPlayer.getDuration());
					total = mediaPlayer.getDuration();
					textViewDuration.setText(milliSecondsToTimer(total));
				}
				name.setText(titles[counter]);
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
					requestNewInterstitial();
				}
			}
		});
		// listener for the previous button click
		btn_prev.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Steps back while above 0; at counter 0 the else branch wraps to the last index,
				// songs_urls.length - 1.
				if (counter > 0) {

					counter--;

					try {
						mediaPlayer.reset();
					} catch (Exception e) {

					}
					try {
						mediaPlayer.setDataSource(songs_urls[counter]);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (SecurityException e) {
						e.printStackTrace();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						mediaPlayer.prepare();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					mediaPlayer.start();
					sb.setMax(mediaPlayer.getDuration());
					total = mediaPlayer.getDuration();
					textViewDuration.setText(milliSecondsToTimer(total));
				} else {
					counter = songs_urls.length - 1;
					try {
						mediaPlayer.reset();
					} catch (Exception e) {

					}

					try {
						mediaPlayer.setDataSource(songs_urls[counter]);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (SecurityException e) {
						e.printStackTrace();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						mediaPlayer.prepare();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					mediaPlayer.start();
					sb.setMax(mediaPlayer.getDuration());
					total = mediaPlayer.getDuration();
					textViewDuration.setText(milliSecondsToTimer(total));
				}
				name.setText(titles[counter]);
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
					requestNewInterstitial();
				}
			}
		});
		// listener for the start button click
		btn_play.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Toggles on the player state: while playing it pauses and shows the play icon;
				// otherwise it loads songs_urls[counter] and starts it.
				if (mediaPlayer.isPlaying()) {
					btn_play.setBackgroundResource(android.R.drawable.ic_media_play);
					mediaPlayer.pause();
				} else {
					btn_play.setBackgroundResource(android.R.drawable.ic_media_pause);
					try {
						mediaPlayer.setDataSource(songs_urls[counter]);
					} catch (IllegalArgumentException e) {
						e.printStackTrace();
					} catch (SecurityException e) {
						e.printStackTrace();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					try {
						mediaPlayer.prepare();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					mediaPlayer.start();
					sb.setMax(mediaPlayer.getDuration());
					total = mediaPlayer.getDuration();
					textViewDuration.setText(milliSecondsToTimer(total));
					// Play can be the first action, so it too may need to start the updater
					// thread.
					if (up == 1) {
						updateSeekBar.start();
						up = 2;
					}

				}
				// The label and the interstitial check run for both branches, so pausing also
				// refreshes the title and may show an ad.
				name.setText(titles[counter]);
				if (mInterstitialAd.isLoaded()) {
					mInterstitialAd.show();
					requestNewInterstitial();
				}
			}
		});

		// restarts itself every second to refresh the current time label
		timer = new CountDownTimer(1000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {
				// Only formats currentPosition; the position itself is produced by the updater
				// thread.
				textViewCurrentTime.setText(milliSecondsToTimer(currentPosition));

			}

			@Override
			public void onFinish() {
				timer.start();
			}
		};
		timer.start();
	}

	/**
	 * Splits milliseconds into hours, minutes and seconds with integer division and remainders,
	 * then formats them as [h:]m:ss. Hours appear only when above 0 and minutes are never
	 * zero-padded, while seconds always have two digits. For example 65000 gives 0 hours, 1 minute
	 * and 5 seconds, returning "1:05"; 3725000 gives 1 hour, 2 minutes and 5 seconds, returning
	 * "1:2:05".
	 */
	public String milliSecondsToTimer(long milliseconds) {
		String finalTimerString = "";
		String secondsString = "";

		// The divisors are computed in int arithmetic (3,600,000 and 60,000), which fits easily;
		// the long operand keeps the division itself in long.
		int hours = (int) (milliseconds / (1000 * 60 * 60));
		int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
		int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);

		if (hours > 0) {
			finalTimerString = hours + ":";
		}

		// Seconds below 10 get a leading zero so the field is always two digits.
		if (seconds < 10) {
			secondsString = "0" + seconds;
		} else {
			secondsString = "" + seconds;
		}

		finalTimerString = finalTimerString + minutes + ":" + secondsString;

		return finalTimerString;
	}

	@Override
	public void onBackPressed() {
		// Stops playback and the timer before the default back handling.
		mediaPlayer.stop();
		timer.cancel();
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Otherwise the timer, the seek bar thread and the player outlive the activity, and a
		// recreated activity plays beside the old player.
		timer.cancel();
		// Ends the updater loop through its interrupt check; it must come before release() since
		// the loop calls the player.
		updateSeekBar.interrupt();
		mediaPlayer.release();
		super.onDestroy();
	}

	/**
	 * Required by the View.OnClickListener interface the class declares; every button registers
	 * its own listener, so this handler is not the one they use.
	 */
	@Override
	public void onClick(View v) {
	}

	/**
	 * Builds a fresh request and loads it into mInterstitialAd. Called from onCreate, from
	 * onAdClosed, and after each show, so the ad object is reloaded whenever it has been used.
	 */
	private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice("YOUR_DEVICE_HASH").build();

		mInterstitialAd.loadAd(adRequest);
	}

}
