/*
 * Shows a grid of 26 letter images; tapping one opens a dialog that shows the letter pair, a word,
 * an animated GIF and a picture, and plays the letter's sound. Previous, next, auto, pause and
 * repeat buttons in the dialog move through the letters. alphabets(int) fills the shared fields
 * counter, alphabet, fullstring, uri, anim and audio, and binding and soundplay then read them, so
 * alphabets always has to run first. Grid taps and next presses share one counter that shows an
 * interstitial ad on every fourth step. Banner and interstitial loading depend on the adtype
 * string resource, and ad outcomes are sent as analytics events.
 */
package com.raldera.learnalphabetsandnumbers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.security.MessageDigest;

public class Speak extends Activity {

	String alphabet, fullstring, uri;
	int anim, audio;
	TextView capital;
	RainbowTextView related_word;
	String TAG = "Speaking Alphabets";
	ImageView pic;
	AnimatedGifImageView animatedGifImageView;
	private AdView mAdView;
	Dialog dialog;
	Boolean isInternetPresent = false;
	ConnectionDetector cd;
	RelativeLayout relativeLayout;
	LinearLayout linearLayout;
	/**
	 * Set to 1 only by the auto runnable once it has advanced a letter, so the dismiss listener
	 * removes pending callbacks only after auto mode has run.
	 */
	int stop=0;
	/**
	 * Index of the letter shown in the dialog, 0 for A to 25 for Z; previous, next and auto keep
	 * it inside that range.
	 */
	Integer counter;
	ImageView previous, auto, next, repeat, pause;
	Runnable runnable;
	Animation animation;
	Handler handler;
	InterstitialAd iad;
	GridView gridView;
	Tracker mTracker;
	/**
	 * Counts grid taps and next presses together, so an interstitial is tried on counts 4, 8, 12
	 * and so on, whichever action reaches them.
	 */
	int adcount;
	/**
	 * SoundPool playback rate derived from the stored rate setting.
	 */
	float playbackSpeed;
	
	SoundPool soundPool;
	int soundId;
	float volume;
	AudioManager audioManager;

	/**
	 * Order must match the case numbers in alphabets, because a grid position is used directly as
	 * the letter index.
	 */
	int image[] = { R.drawable.a, R.drawable.b, R.drawable.c, R.drawable.d,
			R.drawable.e, R.drawable.f, R.drawable.g, R.drawable.h,
			R.drawable.i, R.drawable.j, R.drawable.k, R.drawable.l,
			R.drawable.m, R.drawable.n, R.drawable.o, R.drawable.p,
			R.drawable.q, R.drawable.r, R.drawable.s, R.drawable.t,
			R.drawable.u, R.drawable.v, R.drawable.w, R.drawable.x,
			R.drawable.y, R.drawable.z };
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				
		setContentView(R.layout.speak);
		
		SharedPreferences pref = getSharedPreferences("My pref", MODE_PRIVATE);
		playbackSpeed = (pref.getFloat("speechrate", 1)/10)+0.8f;
		
		// Rate setting maps as value/10 + 0.8, so a stored 2 gives 1.0 (normal speed) and 0 gives
		// 0.8; the string must parse as a float.
		playbackSpeed = ((Float.parseFloat(sharedpreference.getvalue("rate",Speak.this)))/10)+0.8f;

		// Check for internet connection
		isInternetPresent = new ConnectionDetector(getApplicationContext()).isConnectingToInternet();
		

		// BindControls runs first because ControlMethods needs gridView and the ad listeners send
		// through mTracker; ad_configuration must come before banner_tracker, which attaches a
		// listener to mAdView.
		BindControls();
		ad_configuration();
		banner_tracker();
		InterstitialAd_config();
		ControlMethods();

		// The alert is not cancelable and its Ok button finishes the activity, so without a
		// connection the screen cannot be used.
		if (!isInternetPresent) {
			showAlertDialog();
		}
	}

	@Override
	public void onResume() {
		// Fetches the tracker again and sends a screen view on every resume, including the first
		// one after onCreate.
		sendActivityName();
		if (mAdView != null) {
			mAdView.resume();
		}
		super.onResume();
	}

	private void sendActivityName() {
		mTracker = ((AnalyticsApplication) getApplication())
				.getDefaultTracker();
		mTracker.setScreenName("Activity " + TAG);
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}

	@SuppressWarnings("deprecation")
	private void banner_tracker() {
		// Each banner callback sends one analytics event and then calls the default listener
		// behaviour.
		mAdView.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("Action")
						.setAction("Banner Ad Fail to Load").build());
				super.onAdFailedToLoad(errorCode);
			}

			@Override
			public void onAdLoaded() {
				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("Action").setAction("Banner Ad Loaded")
						.build());
				super.onAdLoaded();
			}

			@Override
			public void onAdOpened() {
				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("Action").setAction("Banner Ad Opened")
						.build());
				super.onAdOpened();
			}
		});
	}

	public void showAlertDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(Speak.this);
		builder.setTitle("Connection Error");

		LinearLayout layout = new LinearLayout(Speak.this);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParams.setMargins(20, 20, 20, 20);

		builder.setMessage("Internet not available.Please turn on your network connection");

		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {

				finish();

			}
		});

		builder.setIcon(android.R.drawable.ic_dialog_info);
		builder.setCancelable(false);

		builder.create().show();

	}

	/**
	 * Returns the digest as 32 lowercase hex characters; for example a byte 0x0A turns into "a"
	 * and is padded to "0a". If any exception occurs it prints the stack trace and returns an
	 * empty string.
	 */
	public static final String md5(final String toEncrypt) {
		try {
			final MessageDigest digest = MessageDigest.getInstance("MD5");
			digest.update(toEncrypt.getBytes());
			final byte[] bytes = digest.digest();
			final StringBuilder sb = new StringBuilder();
			for (int i = 0; i < bytes.length; i++) {
				// Masking with 0xFF turns a negative byte into 0–255, so -1 gives "ff" and not a
				// sign-extended int.
				String hex = Integer.toHexString(bytes[i] & 0xFF);
				// pad each byte to two hex digits
				while (hex.length() < 2) {
					hex = "0" + hex;
				}
				sb.append(hex);
			}
			return sb.toString();
		} catch (Exception exc) {
			exc.printStackTrace();
			return "";
		}
	}

	private void ad_configuration() {

		mAdView = findViewById(R.id.ad_view);

		// "TEST" registers this device, by its hashed Android ID, as a test device; "ON" sends a
		// plain request; any other value loads no banner.
		if (getString(R.string.adtype).equals("TEST")) {
			String android_id = Settings.Secure.getString(
					Speak.this.getContentResolver(), Settings.Secure.ANDROID_ID);
			String deviceId = md5(android_id).toUpperCase();

			AdRequest adRequest = new AdRequest.Builder()
					.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
					.addTestDevice(deviceId).build();

			mAdView.loadAd(adRequest);
		} else if (getString(R.string.adtype).equals("ON")) {
			AdRequest adRequest = new AdRequest.Builder().build();

			mAdView.loadAd(adRequest);
		}

	}

	private void ControlMethods() {

		gridView.setAdapter(new ImageAdapter(Speak.this, image));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// Counts this tap toward the every-fourth-step interstitial; if no ad has loaded
				// yet, only a failure event is sent and the letter still opens.
				adcount++;

				Log.d("adcount",""+adcount);
				
				if (adcount % 4 == 0) {
					Log.d("adcount here",""+adcount);
					if (iad.isLoaded()) {
						iad.show();
						mTracker.send(new HitBuilders.EventBuilder()
								.setCategory("Action")
								.setAction("Interstitial Ad Loaded").build());
					} else {
						mTracker.send(new HitBuilders.EventBuilder()
								.setCategory("Action")
								.setAction("Interstitial Ad Fail to Load")
								.build());
					}
				}

				// Each grid tap builds a new dialog and rebinds every view field, so the listeners
				// set below always act on the dialog currently open.
				dialog = new Dialog(Speak.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.alphabet_dialog);

				animation = AnimationUtils.loadAnimation(Speak.this,
						R.anim.scale);

				capital = dialog.findViewById(R.id.capital);
				related_word = dialog
						.findViewById(R.id.related_word);
				animatedGifImageView = dialog
						.findViewById(R.id.animatedGifImageView);
				previous = dialog.findViewById(R.id.previous);
				auto = dialog.findViewById(R.id.auto);
				next = dialog.findViewById(R.id.next);
				repeat = dialog.findViewById(R.id.repeat);
				pause = dialog.findViewById(R.id.pause);
				pic = dialog.findViewById(R.id.pic);
				relativeLayout = dialog
						.findViewById(R.id.relative);
				linearLayout = dialog.findViewById(R.id.linear);

				// Grid position maps straight to a letter index, 0 for A through 25 for Z,
				// matching the order of image. alphabets must run before binding, since binding
				// reads the anim, audio, alphabet, fullstring and uri fields it sets.
				alphabets(position);
				
				binding(uri);
				
				dialog.show();

				previous.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// At A (index 0) previous does nothing; there is no wraparound to Z.
						if (counter != 0) {
							counter--;

							alphabets(counter);
							binding(uri);
						}

					}
				});

				next.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// At Z (index 25) next does nothing and does not count toward an ad.
						if (counter != 25) {

							adcount++;

							Log.d("adcount",""+adcount);
							
							if (adcount % 4 == 0) {
								Log.d("adcount here",""+adcount);
								if (iad.isLoaded()) {
									iad.show();
									mTracker.send(new HitBuilders.EventBuilder()
											.setCategory("Action")
											.setAction("Interstitial Ad Loaded")
											.build());
								} else {
									mTracker.send(new HitBuilders.EventBuilder()
											.setCategory("Action")
											.setAction(
													"Interstitial Ad Fail to Load")
											.build());
								}
							}

							counter++;

							alphabet = fullstring = "";
							animatedGifImageView.clearAnimation();

							alphabets(counter);
							binding(uri);
						}
					}
				});

				auto.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// During auto play, relativeLayout is shown and the manual controls in
						// linearLayout are hidden until pause is pressed or Z is reached.
						relativeLayout.setVisibility(View.VISIBLE);
						linearLayout.setVisibility(View.GONE);

						// A new Handler and runnable are created on each auto press, and these
						// fields are what pause and dismiss remove callbacks from.
						handler = new Handler();

						runnable = new Runnable() {

							@Override
							public void run() {

								// Steps one letter every 3000 ms; at Z it restores the controls
								// and posts itself no more.
								if (counter != 25) {

									stop = 1;
									counter++;

									alphabet = fullstring = "";
									animatedGifImageView.clearAnimation();

									alphabets(counter);
									binding(uri);
									handler.postDelayed(this, 3000);
								}

								else if (counter == 25) {

									relativeLayout.setVisibility(View.GONE);
									linearLayout.setVisibility(View.VISIBLE);

								}
							}
						};

						// Calling run directly advances one letter right away; the later steps
						// come from postDelayed. For example, starting at X (23) shows Y at once,
						// Z after 3 s, and restores the controls 3 s after that.
						runnable.run();
					}
				});

				pause.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						relativeLayout.setVisibility(View.GONE);
						linearLayout.setVisibility(View.VISIBLE);
						// Removes only pending posts of the current runnable, so the letter
						// already shown stays and the counter keeps its value.
						handler.removeCallbacks(runnable);

					}
				});

				repeat.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// Reloads the fields for the current index, then replays the text and
						// sound without touching the GIF, picture or scale animation.
						alphabets(counter);
						capital.setText(alphabet);
						related_word.animateText(fullstring);
						soundplay();
					}
				});

				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

					@Override
					public void onDismiss(DialogInterface dialog) {
						// Stops the last sound started; soundplay has already released the
						// earlier SoundPool instances.
						soundPool.stop(soundId);
						
						// Clears any pending auto step, so the runnable does not keep updating
						// views of a closed dialog.
						if (stop == 1) {
							handler.removeCallbacks(runnable);
						}

					}
				});

			}

			// drawableName is a resource name such as "@drawable/apple", resolved by name at run
			// time; a name with no match gives 0, which getDrawable rejects.
			private void binding(String drawableName) {

				animatedGifImageView.setAnimatedGif(anim,AnimatedGifImageView.TYPE.STREACH_TO_FIT);
				capital.setText(alphabet);
				soundplay();
				// Fill-after keeps the capital letter at the scale animation's end state and not
				// back at its start.
				animation.setFillAfter(true);
				capital.startAnimation(animation);
				related_word.animateText(fullstring);

				int resID = getResources().getIdentifier(drawableName, null,
						getPackageName());

				Drawable res = getResources().getDrawable(resID);
				pic.setImageDrawable(res);

			}
			
			// Each call releases the previous SoundPool, creates a new one and plays only after
			// loading completes, so the sound starts with a short delay; playback rate is
			// playbackSpeed.
			public void soundplay(){
				if (soundPool != null) {
					soundPool.release();
				}
				// Up to 4 streams on the music stream; the sample is played from the load-complete
				// listener, since playing before loading finishes would not sound.
				soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
				soundId = soundPool.load(Speak.this, audio, 1);
				audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				// The stream's maximum volume index, stored as a float and used for both the left
				// and right channels.
				volume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
				
				soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {

					@Override
					public void onLoadComplete(SoundPool soundPool, int sampleId,
							int status) {
						// Priority 1 and loop 0, so the sample plays once at playbackSpeed.
						soundPool.play(sampleId, volume, volume, 1, 0, playbackSpeed);
					}
				});
				
			}

			// Sets counter to position even when it is outside 0–25; in that case the default
			// branch leaves the previous letter's fields unchanged.
			private void alphabets(int position) {
				counter = position;

				switch (counter) {
				case 0: {
					alphabet = "A a";
					fullstring = "APPLE";
					uri = "@drawable/apple";
					anim = R.raw.anim_a;
					audio = R.raw.a;
				
				}
					break;

				case 1: {
					alphabet = "B b";
					fullstring = "BALL";
					uri = "@drawable/ball";
					anim = R.raw.anim_b;
					audio = R.raw.b;
				}
					break;

				case 2: {
					alphabet = "C c";
					fullstring = "CAT";
					uri = "@drawable/cat";
					anim = R.raw.anim_c;
					audio = R.raw.c;
				}
					break;

				case 3: {
					alphabet = "D d";
					fullstring = "DOG";
					uri = "@drawable/dog";
					anim = R.raw.anim_d;
					audio = R.raw.d;
				}
					break;

				case 4: {
					alphabet = "E e";
					fullstring = "ELEPHANT";
					uri = "@drawable/elephant";
					anim = R.raw.anim_e;
					audio = R.raw.e;
				}
					break;

				case 5: {
					alphabet = "F f";
					fullstring = "FISH";
					uri = "@drawable/fish";
					anim = R.raw.anim_f;
					audio = R.raw.f;
				}
					break;

				case 6: {
					alphabet = "G g";
					fullstring = "GIRAFFE";
					uri = "@drawable/giraffe";
					anim = R.raw.anim_g;
					audio = R.raw.g;
				}
					break;

				case 7: {
					alphabet = "H h";
					fullstring = "HORSE";
					uri = "@drawable/horse";
					anim = R.raw.anim_h;
					audio = R.raw.h;
				}
					break;

				case 8: {
					alphabet = "I i";
					fullstring = "ICE-CREAM";
					uri = "@drawable/icecream";
					anim = R.raw.anim_i;
					audio = R.raw.i;
				}
					break;

				case 9: {
					alphabet = "J j";
					fullstring = "JOKER";
					uri = "@drawable/joker";
					anim = R.raw.anim_j;
					audio = R.raw.j;
				}
					break;

				case 10: {
					alphabet = "K k";
					fullstring = "KITE";
					uri = "@drawable/kite";
					anim = R.raw.anim_k;
					audio = R.raw.k;
				}
					break;

				case 11: {
					alphabet = "L l";
					fullstring = "LION";
					uri = "@drawable/lion";
					anim = R.raw.anim_l;
					audio = R.raw.l;
				}
					break;

				case 12: {
					alphabet = "M m";
					fullstring = "MONKEY";
					uri = "@drawable/monkey";
					anim = R.raw.anim_m;
					audio = R.raw.m;
				}
					break;

				case 13: {
					alphabet = "N n";
					fullstring = "NURSE";
					uri = "@drawable/nurse";
					anim = R.raw.anim_n;
					audio = R.raw.n;
				}
					break;

				case 14: {
					alphabet = "O o";
					fullstring = "OCTOPUS";
					uri = "@drawable/octopus";
					anim = R.raw.anim_o;
					audio = R.raw.o;
				}
					break;

				case 15: {
					alphabet = "P p";
					fullstring = "PIG";
					uri = "@drawable/pig";
					anim = R.raw.anim_p;
					audio = R.raw.p;
				}
					break;

				case 16: {
					alphabet = "Q q";
					fullstring = "QUEEN";
					uri = "@drawable/queen";
					anim = R.raw.anim_q;
					audio = R.raw.q;
				}
					break;

				case 17: {
					alphabet = "R r";
					fullstring = "RAINBOW";
					uri = "@drawable/rainbow";
					anim = R.raw.anim_r;
					audio = R.raw.r;
				}
					break;

				case 18: {
					alphabet = "S s";
					fullstring = "SUN";
					uri = "@drawable/sun";
					anim = R.raw.anim_s;
					audio = R.raw.s;
				}
					break;

				case 19: {
					alphabet = "T t";
					fullstring = "TELEPHONE";
					uri = "@drawable/telephone";
					anim = R.raw.anim_t;
					audio = R.raw.t;
				}
					break;

				case 20: {
					alphabet = "U u";
					fullstring = "UMBRELLA";
					uri = "@drawable/umbrella";
					anim = R.raw.anim_u;
					audio = R.raw.u;
				}
					break;

				case 21: {
					alphabet = "V v";
					fullstring = "VAN";
					uri = "@drawable/van";
					anim = R.raw.anim_v;
					audio = R.raw.v;
				}
					break;

				case 22: {
					alphabet = "W w";
					fullstring = "WATCH";
					uri = "@drawable/watch";
					anim = R.raw.anim_w;
					audio = R.raw.w;
				}
					break;

				case 23: {
					alphabet = "X x";
					fullstring = "X-MAS";
					uri = "@drawable/xmas";
					anim = R.raw.anim_x;
					audio = R.raw.x;
				}
					break;

				case 24: {
					alphabet = "Y y";
					fullstring = "YACHT";
					uri = "@drawable/yacht";
					anim = R.raw.anim_y;
					audio = R.raw.y;
				}
					break;

				case 25: {
					alphabet = "Z z";
					fullstring = "ZEBRA";
					uri = "@drawable/zebra";
					anim = R.raw.anim_z;
					audio = R.raw.z;
				}
					break;
					
				default:
					break;

				}

			}
		});

	}

	/**
	 * Binds the grid and caches the shared tracker that the ad listeners and item clicks use.
	 */
	private void BindControls() {

		gridView = findViewById(R.id.gridView);

		// Get the shared global tracker object (created in the Application
		// subclass)
		mTracker = ((AnalyticsApplication) getApplication())
				.getDefaultTracker();

	}

	/**
	 * Loads the first interstitial now and a new one after each is closed, so a later fourth step
	 * can find an ad ready.
	 */
	private void InterstitialAd_config() {

		iad = new InterstitialAd(this);
		iad.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
		requestNewInterstitial();

		iad.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				requestNewInterstitial();
			}
		});
	}

	private void requestNewInterstitial() {

		String android_id = Settings.Secure.getString(Speak.this.getContentResolver(),
				Settings.Secure.ANDROID_ID);
		String deviceId = md5(android_id).toUpperCase();

		// Same adtype rules as the banner: "TEST" adds test devices, "ON" sends a plain request,
		// and anything else leaves iad unloaded.
		if (getString(R.string.adtype).equals("TEST")) {
			AdRequest adRequest = new AdRequest.Builder().addTestDevice(deviceId)
					.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();

			iad.loadAd(adRequest);
		} else if (getString(R.string.adtype).equals("ON")) {
			AdRequest adRequest = new AdRequest.Builder().build();
			iad.loadAd(adRequest);
		}

	}
}
