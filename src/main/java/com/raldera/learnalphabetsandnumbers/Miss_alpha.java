/*
 * Runs a "find the missing alphabet" quiz over ten levels, with banner and interstitial ads and
 * analytics events. onCreate wires the list of levels, loads ads and shows a blocking dialog when
 * there is no connection. Tapping a level opens a dialog where alphabets fills a seven-slot array
 * for the level and binding shows it as four sequence letters and three choices. matching checks a
 * choice against the level's answer, fills the blank slot and sets pos for that level to 1, and
 * check then rebuilds the list adapter from pos. One adcount is shared by list taps and right
 * arrow taps to decide when an interstitial is shown.
 */
package com.raldera.learnalphabetsandnumbers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.security.MessageDigest;

/**
 * Owns every view, ad and tracker reference as a field, so the dialog listeners created on each
 * list tap read and replace the same state.
 */
public class Miss_alpha extends Activity{
	TextView one,two,three,four,c_one,c_two,c_three;
	ListView listView;
	/**
	 * counter is the level shown in the dialog, always between 0 and 9 after a list tap; adcount
	 * only grows and is tested with modulo to space out interstitials.
	 */
	int counter,adcount;
	Dialog dialog;
	LinearLayout layout;
	String str,TAG="Find missing alphabet";
	ImageView right,left,condition;
	/**
	 * alpha holds one level at a time: slots 0 to 3 are the sequence with "_" in the blank, and
	 * slots 4 to 6 are the three choices; no gives the ten list row labels.
	 */
	String alpha[]=new String[7],no[]={"Level 1","Level 2","Level 3","Level 4","Level 5","Level 6","Level 7","Level 8","Level 9","Level 10"};
	/**
	 * One flag per level, set to 1 once that level is solved and passed to the list adapter so it
	 * can mark solved rows.
	 */
	int pos[]={0,0,0,0,0,0,0,0,0,0};
	Animation animation;
	private AdView mAdView;
	InterstitialAd iad;
	Tracker mTracker ;
	ConnectionDetector cd;
	Boolean isInternetPresent = false;
	/**
	 * Order matters: BindControls sets listView and mTracker, ad_configuration sets mAdView before
	 * banner_tracker adds its listener, and iad must exist before ControlMethods' click handler
	 * can test it.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.miss_alpha);
		isInternetPresent = new ConnectionDetector(getApplicationContext()).isConnectingToInternet();
		BindControls();
		ad_configuration(); 
		banner_tracker();
		InterstitialAd_config();	
		ControlMethods();
		
		// When there is no connection the dialog still appears over a fully set up screen, and its
		// only button closes the activity.
		if(isInternetPresent==false){
			showAlertDialog();
			}
	}
	
	/**
	 * Reports each banner ad load, failure and open as an "Action" event; mTracker is read when
	 * each event fires, not when the listener is set.
	 */
	private void banner_tracker() 
	{
		mAdView.setAdListener(new AdListener() {
			
			@Override
			public void onAdFailedToLoad(int errorCode) {
				mTracker.send(new HitBuilders.EventBuilder().setCategory("Action")
						.setAction("Banner Ad Fail to Load").build());
				super.onAdFailedToLoad(errorCode);
			}
			
			@Override
			public void onAdLoaded() {
				mTracker.send(new HitBuilders.EventBuilder().setCategory("Action")
						.setAction("Banner Ad Loaded").build());
				super.onAdLoaded();
			}
			
			@Override
			public void onAdOpened() {
				mTracker.send(new HitBuilders.EventBuilder().setCategory("Action")
						.setAction("Banner Ad Opened").build());
				super.onAdOpened();
			}
		});
	}
	
	@Override
	public void onResume() {
	// Fetches the tracker again and sends a screen view on each resume, so returning to the screen
	// is counted as well as the first start.
	sendActivityName();
	    if (mAdView != null) {
	      mAdView.resume();
	    }
	    super.onResume();
	   
	  
	}
	private void sendActivityName() {
		mTracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();
		// Activity Name
		mTracker.setScreenName("Activity "+TAG);
		mTracker.send(new HitBuilders.ScreenViewBuilder().build());
	}
	/**
	 * The dialog cannot be cancelled, so the user can only tap Ok, which finishes this activity.
	 */
	public void showAlertDialog()
    {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Connection Error");
        LinearLayout linearLayout=new LinearLayout(this);
		LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
		layoutParams.setMargins(20, 20, 20, 20);
        alertDialog.setMessage("Internet not available.Please turn on your network connection");
        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
            	finish();
                return;
            }
        });
        alertDialog.setIcon(android.R.drawable.ic_dialog_info);
        alertDialog.setCancelable(false);
        alertDialog.create().show();
    }

		/**
		 * Loads the first interstitial right away and loads a new one each time one is closed, so
		 * a later click may find one ready.
		 */
		private void InterstitialAd_config() {
		iad = new InterstitialAd(this);
		 iad.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
		requestNewInterstitial();
		iad.setAdListener(new AdListener() {
		    public void onAdClosed() {
		    	requestNewInterstitial();
		    }
		});
		}
		/**
		 * The adtype string resource picks the request: "TEST" adds this device's hashed id and
		 * one fixed id as test devices, "ON" sends a plain request, and any other value loads
		 * nothing.
		 */
		private void requestNewInterstitial() 
		{
			 // get Device ID
		    String android_id = Settings.Secure.getString(getContentResolver(),
		                                      Settings.Secure.ANDROID_ID); 
		     String deviceId = md5(android_id).toUpperCase();
			if(getString(R.string.adtype).equals("TEST"))
			 {
			  AdRequest adRequest = new AdRequest.Builder().addTestDevice(deviceId)
			 .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
			          .build();
			           	iad.loadAd(adRequest);
			 }
			 else if(getString(R.string.adtype).equals("ON"))
				 {
				  AdRequest adRequest = new AdRequest.Builder().build();
				  iad.loadAd(adRequest);
				 }
		    
		}
		
		/**
		 * Hashes the string's bytes with MD5 and returns the digest as lowercase hex; if anything
		 * throws, the stack trace is printed and "" is returned.
		 */
		final static public String md5(final String s) {
		    final String MD5 = "MD5";
		    try {
		        // Create MD5 Hash
		        MessageDigest digest = java.security.MessageDigest
		                .getInstance(MD5);
		        digest.update(s.getBytes());
		        byte messageDigest[] = digest.digest();

		        // Create Hex String
		        StringBuffer hexString = new StringBuffer();
		        for (int i = 0; i < messageDigest.length; i++) {
		            // Masking with 0xFF turns a negative byte into 0 to 255, and the padding keeps
		            // two digits, so byte 0x0A gives "0a" and a 16-byte digest always gives 32
		            // characters.
		            String h = Integer.toHexString(0xFF & messageDigest[i]);
		            while (h.length() < 2)
		                h = "0" + h;
		            hexString.append(h);
		        }
		        return hexString.toString();

		    } catch (Exception e) {
		        e.printStackTrace();
		    }
		    return "";
		}

		/**
		 * Same choice by adtype as requestNewInterstitial, but for the banner view; with any value
		 * other than "TEST" or "ON" the banner gets no request.
		 */
		private void ad_configuration() 
		{
			mAdView = findViewById(R.id.ad_view); 
			 if(getString(R.string.adtype).equals("TEST"))
				 {
				  // get Device ID
			    String android_id = Settings.Secure.getString(getContentResolver(),
			                                      Settings.Secure.ANDROID_ID); 
			     String deviceId = md5(android_id).toUpperCase();
					  AdRequest adRequest = new AdRequest.Builder()
				     .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				     .addTestDevice(deviceId)
				     .build();
				     mAdView.loadAd(adRequest);
				 }
				 else if(getString(R.string.adtype).equals("ON"))
					 {
					  AdRequest adRequest = new AdRequest.Builder().build();
					  mAdView.loadAd(adRequest);
					 }
				 
		}
		private void ControlMethods() {
			// The adapter is built from no and pos; check builds a new one with the same arrays
			// after each correct answer so the list shows the new state.
			listView.setAdapter(new MisscharAdapter(Miss_alpha.this,no, pos));
			listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

				@Override
				public void onItemClick(AdapterView<?> ar, View v, final int i, long arg3) {
					
				// Every fourth list tap tries to show an interstitial; for example taps one to
				// three give adcount 1, 2, 3 and the fourth gives 4. If none is loaded yet, only a
				// failure event is sent.
				adcount++;
				if(adcount % 4 == 0)
				{
				 if (iad.isLoaded())
				 {
					 iad.show();
					 mTracker.send(new HitBuilders.EventBuilder().setCategory("Action")
					.setAction("Interstitial Ad Loaded").build());
				 }
				else
				 mTracker.send(new HitBuilders.EventBuilder().setCategory("Action")
				.setAction("Interstitial Ad Fail to Load").build());
				
				}
					// A new dialog and new view references are made on each tap, so all listeners
					// below and the helper methods act on the latest dialog's views.
					dialog=new Dialog(Miss_alpha.this);
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					dialog.setContentView(R.layout.miss_char_dialog);
					 // The animation must be loaded before binding, which sets fill-after on it
					 // and starts it on the four sequence views.
					 animation = AnimationUtils.loadAnimation(Miss_alpha.this, R.anim.scale);
					one=dialog.findViewById(R.id.one);
					two=dialog.findViewById(R.id.two);
					three=dialog.findViewById(R.id.three);
					four=dialog.findViewById(R.id.four);
					c_one=dialog.findViewById(R.id.c_one);
					c_two=dialog.findViewById(R.id.c_two);
					c_three=dialog.findViewById(R.id.c_three);
					right=dialog.findViewById(R.id.right);
					left=dialog.findViewById(R.id.left);
					condition=dialog.findViewById(R.id.condition);
					layout=dialog.findViewById(R.id.lin2);
					 alphabets(i);
					 binding();
					 // counter starts at the tapped row, so the arrows move from that level and
					 // matching checks against it.
					 counter=i;
					 left.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							
							// Left stops at level 0; moving resets the result image to white and
							// shows the choices again, since check hides them after a correct
							// answer.
							if(counter!=0)
							{
								
								counter--;
								condition.setBackgroundColor(Color.WHITE);
								layout.setVisibility(View.VISIBLE);
								alphabets(counter);
								binding();
							}
							
						
						}
					});
					
					 right.setOnClickListener(new View.OnClickListener() {
							
						@Override
						public void onClick(View arg0) {
							
							// Right stops at level 9, the last of the ten levels that alphabets
							// and matching handle.
							if(counter<9)
							{
								
								counter++;
								adcount++;
								
								// Right arrow steps share adcount with list taps but test modulo
								// 3, so the two kinds of click together decide when the ad shows.
								if(adcount % 3 == 0)
								{
								 if (iad.isLoaded())
								 {
									 iad.show();
									 mTracker.send(new HitBuilders.EventBuilder().setCategory("Action")
									.setAction("Interstitial Ad Loaded").build());
								 }
								 else
								 {
									 mTracker.send(new HitBuilders.EventBuilder().setCategory("Action")
									.setAction("Interstitial Ad Fail to Load").build());	
								 }
								}
								
								condition.setBackgroundColor(Color.WHITE);
								layout.setVisibility(View.VISIBLE);
								alphabets(counter);
								binding();
							}	
						}
					});
					
					 c_one.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View arg0) {
							
							// Each choice button sends its own text to matching with the current
							// level; the three handlers differ only in which view they read.
							str=(String)c_one.getText();
							matching(str,counter);
							
						}

					
					});
					
					 c_two.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								
								str=(String)c_two.getText();
								matching(str,counter);
								
							}

						
						});
					 
					 c_three.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								
								str=(String)c_three.getText();
								matching(str,counter);
								
							}

						
						});
					
					
					dialog.show();
					 
				}
				// Shows the check image, hides the choice row and rebuilds the list so the newly
				// set pos entry appears.
				public void check()
				{
					condition.setBackground(getResources().getDrawable(R.drawable.check));
					layout.setVisibility(View.GONE);
					listView.setAdapter(new MisscharAdapter(Miss_alpha.this,no,pos));
				}

				// For each level the correct letter is written into the slot that alphabets left
				// as "_"; for level 0, choosing "B" fills slot two and sets pos[0] to 1. A wrong
				// choice only shows the cancel image, and a level outside 0 to 9 changes nothing.
				private void matching(String str,int counter) {
			
					switch(counter)
					{
					case 0:if(str.equals("B"))
					 		{
							two.setText("B");
							pos[0]=1;
							check();
					 		}
							else
							condition.setBackground(getResources().getDrawable(R.drawable.cancel));
						break;
					case 1:if(str.equals("G"))
					 		{
							three.setText("G");
							pos[1]=1;
							 check();
					 		}
							else
							condition.setBackground(getResources().getDrawable(R.drawable.cancel));
						break;
					case 2:if(str.equals("P"))
					 		{
							three.setText("P");
							pos[2]=1;
							 check();
					 		}
						else
						condition.setBackground(getResources().getDrawable(R.drawable.cancel));
						break;
					case 3:
						if(str.equals("V"))
					 		{
							four.setText("V");
							pos[3]=1;
							 check();
					 		}
						else
						condition.setBackground(getResources().getDrawable(R.drawable.cancel));
							break;
					case 4:
						if(str.equals("H"))
				 		{
						three.setText("H");
						pos[4]=1;
						check();
				 		}
						else
						condition.setBackground(getResources().getDrawable(R.drawable.cancel));
						break;
					case 5:
						if(str.equals("M"))
				 		{
						two.setText("M");
						pos[5]=1;
						check();
				 		}
						else
						condition.setBackground(getResources().getDrawable(R.drawable.cancel));
						break;
					case 6:
						if(str.equals("Z"))
				 		{
						four.setText("Z");
						pos[6]=1;
						check();
				 		}
						else
						condition.setBackground(getResources().getDrawable(R.drawable.cancel));
						break;
					case 7:
						if(str.equals("T"))
				 		{
						one.setText("T");
						pos[7]=1;
						 check();
				 		}
						else
						condition.setBackground(getResources().getDrawable(R.drawable.cancel));
						break;
					case 8:
						if(str.equals("J"))
				 		{
						two.setText("J");
						pos[8]=1;
						check();
				 		}
						else
						condition.setBackground(getResources().getDrawable(R.drawable.cancel));
						break;
					case 9:
						if(str.equals("F"))
				 		{
						three.setText("F");
						pos[9]=1;
						check();
				 		}
						else
						condition.setBackground(getResources().getDrawable(R.drawable.cancel));
						break;
					}
				}

				// Slots 0 to 3 go to the sequence views and slots 4 to 6 to the choice views, so
				// alphabets must run first for the current level.
				private void binding() {
					one.setText(alpha[0]);
					two.setText(alpha[1]);
					three.setText(alpha[2]);
					four.setText(alpha[3]);
					c_one.setText(alpha[4]);
					c_two.setText(alpha[5]);
					c_three.setText(alpha[6]);
					// Fill-after keeps the views in the scaled end state when the animation ends.
					animation.setFillAfter(true);
					one.startAnimation(animation);
					two.startAnimation(animation);
					three.startAnimation(animation);
					four.startAnimation(animation);
					
				}

				// Each level puts one "_" in slots 0 to 3 and the correct letter among slots 4 to
				// 6; level 0 is A _ C D with choices E, B, G, where B is the answer matching
				// expects.
				private void alphabets(int counter) {
					
					switch(counter)
						{
						case 0:
									alpha[0]="A";
									alpha[1]="_";
									alpha[2]="C";
									alpha[3]="D";
									alpha[4]="E";
									alpha[5]="B";
									alpha[6]="G";
								break;
						case 1:	
									alpha[0]="E";
									alpha[1]="F";
									alpha[2]="_";
									alpha[3]="H";
									alpha[4]="G";
									alpha[5]="C";
									alpha[6]="D";
								break;
						case 2:		
									alpha[0]="N";
									alpha[1]="O";
									alpha[2]="_";
									alpha[3]="Q";
									alpha[4]="P";
									alpha[5]="F";
									alpha[6]="H";
								break;
					   case 3:			
									alpha[0]="S";
									alpha[1]="T";
									alpha[2]="U";
									alpha[3]="_";
									alpha[4]="C";
									alpha[5]="V";
									alpha[6]="X";
							break;
						case 4:				
								alpha[0]="F";
								alpha[1]="G";
								alpha[2]="_";
								alpha[3]="I";
								alpha[4]="H";
								alpha[5]="U";
								alpha[6]="Z";
							break;
						case 5:		
								alpha[0]="L";
								alpha[1]="_";
								alpha[2]="N";
								alpha[3]="O";
								alpha[4]="O";
								alpha[5]="Q";
								alpha[6]="M";
							break;
						case 6:	
								alpha[0]="W";
								alpha[1]="X";
								alpha[2]="Y";
								alpha[3]="_";
								alpha[4]="W";
								alpha[5]="Z";
								alpha[6]="R";
							break;
						case 7:
								alpha[0]="_";
								alpha[1]="U";
								alpha[2]="V";
								alpha[3]="W";
								alpha[4]="P";
								alpha[5]="R";
								alpha[6]="T";
							break;
						case 8:
								alpha[0]="I";
								alpha[1]="_";
								alpha[2]="K";
								alpha[3]="L";
								alpha[4]="Y";
								alpha[5]="J";
								alpha[6]="W";
							break;
						case 9:		
								alpha[0]="D";
								alpha[1]="E";
								alpha[2]="_";
								alpha[3]="G";
								alpha[4]="F";
								alpha[5]="O";
								alpha[6]="C";
							break;
						}
					}

				
			});
			
		}
		
		
			
		
		/**Initialize control**/
		private void BindControls() 
		{
		// mTracker is set here too, before onResume, because the ad listeners can send events
		// before the first resume.
		listView=findViewById(R.id.listView);
		mTracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();
		}
}
