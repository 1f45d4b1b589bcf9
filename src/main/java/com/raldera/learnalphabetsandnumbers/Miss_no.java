/*
 * Runs a ten-level counting quiz: a list shows the levels, and tapping one opens a dialog with a
 * picture and three number choices. The dialog's arrows move counter between levels, numbers and
 * binding load that level's choices and picture, and tapping a choice calls matching. On a right
 * answer matching sets that level's pos flag and rebuilds the list, so MissnoAdapter marks the
 * level. Banner and interstitial ads load according to the adtype string resource, and an
 * interstitial is tried on every fourth level opening or forward step. Ad and screen events go to
 * the analytics tracker, which onCreate must bind before the listeners that use it.
 */
package com.raldera.learnalphabetsandnumbers;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.security.MessageDigest;

public class Miss_no extends Activity
{
	private AdView mAdView;
	InterstitialAd iad;
	ListView listView;
	/**
	 * Level labels for the list; MissnoAdapter matches each row against "Level n", so these must
	 * keep that form.
	 */
	String no[]={"Level 1","Level 2","Level 3","Level 4","Level 5","Level 6","Level 7","Level 8","Level 9","Level 10"};
	/**
	 * One flag per level, set to 1 once that level is answered right; the index lines up with no
	 * and with the cases in numbers and matching. The same array is handed to every MissnoAdapter,
	 * which reads it whenever rows are drawn.
	 */
	int pos[]={0,0,0,0,0,0,0,0,0,0};
	 Tracker mTracker;
	String str;
	/**
	 * sendActivityName reports the screen as "Activity " followed by this value.
	 */
	String TAG = "Count numbers";
	/**
	 * Index of the level shown in the open dialog, kept within 0..9 by the arrow handlers.
	 */
	int counter ;
	/**
	 * Holds the three choices for the level now shown; numbers fills it and binding copies it
	 * into the dialog.
	 */
	String choices[]=new String[3];
	Dialog dialog;
	TextView c_one,c_two,c_three;
	ImageView image;
	RelativeLayout layout,no_layout;
	ImageView condition,right,left;
	/**
	 * Counts list taps and forward steps; each time it reaches a multiple of 4 an interstitial is
	 * tried, for example on the 4th and 8th.
	 */
	int adcount;
	ConnectionDetector cd;
	Boolean isInternetPresent = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.miss_no);
		// Connectivity is checked once here; a later change in network state is not seen by this
		// screen.
		isInternetPresent = new ConnectionDetector(getApplicationContext()).isConnectingToInternet();
		// BindControls runs first because it sets listView and mTracker, which ControlMethods and
		// the ad listeners use.
		BindControls();
		ad_configuration();
		banner_tracker();
		// The interstitial is set up before ControlMethods because the click handlers call iad.
		InterstitialAd_config();
		ControlMethods();
		// When offline the screen is still built, and then a dialog appears whose only button
		// finishes the activity.
		if(!isInternetPresent)
		 {
			 showAlertDialog();
		 }
	}
	
	private void banner_tracker()
    {
    	// Each banner event is sent as an "Action" event through mTracker, so the tracker must
    	// already be set when any of these fire.
    	mAdView.setAdListener(new AdListener() {
    		
    		@Override
    		public void onAdFailedToLoad(int arg0) {
    			mTracker.send(new HitBuilders.EventBuilder()
    			        .setCategory("Action")
    			        .setAction("Banner Ad Fail to Load")
    			        .build());
    			super.onAdFailedToLoad(arg0);
    		}
    		@Override
    		public void onAdLoaded() {
    			mTracker.send(new HitBuilders.EventBuilder()
    			        .setCategory("Action")
    			        .setAction("Banner Ad Loaded")
    			        .build());
    			super.onAdLoaded();
    		}
    		@Override
    		public void onAdOpened() {
    			mTracker.send(new HitBuilders.EventBuilder()
    			        .setCategory("Action")
    			        .setAction("Banner Ad Opened")
    			        .build());
    			super.onAdOpened();
    		}
		});
    	
    }
	
	@Override
	public void onResume()
    {
            // The tracker is fetched again and a screen view is sent on every resume, not only on
            // creation.
            sendActivityName();
            if (mAdView != null) {
                    mAdView.resume();
            }
            super.onResume();
    }
	
	private void sendActivityName()
    {
    	mTracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();
    	mTracker.setScreenName("Activity "+TAG);
    	mTracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
    
	public void showAlertDialog() 
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Connection Error");
		LinearLayout lllParent = new LinearLayout(this);
		LinearLayout.LayoutParams llparam = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT,
			android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		llparam.setMargins(20, 20, 20, 20);
		builder.setMessage("Internet not available.Please turn on your network connection");
		builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() 
		{
			@Override
			public void onClick(DialogInterface arg0, int arg1) 
			{
				finish();
			}
		});
		builder.setIcon(android.R.drawable.ic_dialog_info);
		// Not cancelable, so back or outside taps leave it open; Ok is the only way out, and it
		// closes the activity.
		builder.setCancelable(false);
		builder.create().show();
		
	}
	/**
	 * Returns the MD5 of s as lowercase hex, or "" if hashing throws. A null s throws inside the
	 * try, so it also yields "". getBytes with no argument uses the platform default charset.
	 */
	public final static String md5(final String s) 
	{
		final String MD5 = "MD5";
		try 
		{
		    MessageDigest digest = MessageDigest
		            .getInstance(MD5);
		    digest.update(s.getBytes());
		    byte[] messageDigest = digest.digest();
		 
		    
		    StringBuilder hexString = new StringBuilder();
		    for (byte aMessageDigest : messageDigest) {
		        // Masking with 0xFF turns the signed byte into 0..255, and the loop pads to two
		        // digits: byte 10 gives "a", which becomes "0a", so 16 bytes give 32 characters.
		        String h = Integer.toHexString(0xFF & aMessageDigest);
		        while (h.length() < 2)
		            h = "0" + h;
		        hexString.append(h);
		    }
		    return hexString.toString();
		} 
		catch (Exception e) 
		{
		    e.printStackTrace();
		}
		return "";
	}
	
	 private void ad_configuration() 
	  {
			mAdView = findViewById(R.id.ad_view);
			
			// With adtype "TEST" the banner loads with test devices, with "ON" it loads a plain
			// request, and with any other value no banner is requested.
			if(getString(R.string.adtype).equals("TEST"))
			{
				String android_id = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID); 
				// The ANDROID_ID is hashed and upper-cased so it can be passed as this device's
				// test ID.
				String deviceId = md5(android_id).toUpperCase();
				AdRequest adRequestb=new AdRequest.Builder()
								.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
								.addTestDevice(deviceId)
								.build();
				mAdView.loadAd(adRequestb);
			}
			else if(getString(R.string.adtype).equals("ON"))
			{
				AdRequest adrequest=new AdRequest.Builder()
								.build();
				mAdView.loadAd(adrequest);
			}
	  }
	 
	 //-------------------------------------------------Interstitial Ad-----------------------------------------------
	 
	 
	private void InterstitialAd_config()
	 {
		 iad = new InterstitialAd(this);
		  iad.setAdUnitId(getString(R.string.interstitial_ad_unit_id));
		  // The first ad is requested right away so one may be ready by the fourth tap.
		  requestNewInterstitial();
		  // Each close requests a fresh ad, so a later fourth-tap check can find one loaded again.
		  iad.setAdListener(new AdListener() {
			  
			  @Override
			public void onAdClosed() 
			 {
				requestNewInterstitial();
			 }
		});
	 }
	 /**
	  * Builds the interstitial request with the same adtype rule as the banner; with values other
	  * than "TEST" or "ON" no request is made.
	  */
	 private void requestNewInterstitial() 
		{
		     String android_id = Settings.Secure.getString(getContentResolver(),Settings.Secure.ANDROID_ID); 
		     String deviceId = md5(android_id).toUpperCase();
			  if(getString(R.string.adtype).equals("TEST"))
			  {
				  AdRequest adreq = new AdRequest.Builder()
					.addTestDevice(deviceId)
					.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
					.build();	
				iad.loadAd(adreq);
			  }
			  else if(getString(R.string.adtype).equals("ON"))
			  {
				  AdRequest adreq=new AdRequest.Builder()
								.build();
				  iad.loadAd(adreq);
			  }
		   }
	//-----------------------------------------------End-------------------------------------------------------------
	 
	private void ControlMethods() 
	 {
		// The adapter gets pos itself, so flags set later show once the rows are redrawn.
		listView.setAdapter(new MissnoAdapter(this, no,pos));
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
			
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) 
			{
				
				// List taps and forward arrow steps share this count; for example, three taps and
				// one right step reach 4 and trigger the ad check.
				adcount=adcount+1;
				if(adcount%4==0)
		        {
					// When no ad is ready, only a failure event is logged and the dialog still
					// opens.
					if (iad.isLoaded())
					{
						iad.show();	
						mTracker.send(new HitBuilders.EventBuilder()
				        .setCategory("Action")
				        .setAction("Interstitial Ad Loaded")
				        .build());
					}
					else
					{
						mTracker.send(new HitBuilders.EventBuilder()
				        .setCategory("Action")
				        .setAction("Interstitial Ad Fail to Load")
				        .build());
					}
		        }
				// Each tap builds a new dialog and reassigns every view field, so the helpers
				// below always work on the newest dialog.
				dialog=new Dialog(Miss_no.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.miss_no_dialog);	
				c_one=dialog.findViewById(R.id.c_one);
				c_two=dialog.findViewById(R.id.c_two);
				c_three=dialog.findViewById(R.id.c_three);
				image=dialog.findViewById(R.id.imgs);
				layout=dialog.findViewById(R.id.rel7);
				no_layout=dialog.findViewById(R.id.rel8);
				 condition=dialog.findViewById(R.id.condition);
				  right=dialog.findViewById(R.id.right);
				  left=dialog.findViewById(R.id.left);
				// numbers must run before binding, since binding reads the choices that numbers
				// just set.
				numbers(position);
				binding();
				// counter starts at the tapped row so the arrows step from there.
				counter=position;
				 
				left.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) 
					{
						// Going back stops at level 0 and does not count toward ads.
						if(counter!=0)
						{
							counter--;
							// Stepping returns the dialog to the question view by showing
							// no_layout and hiding the result layout.
							no_layout.setVisibility(View.VISIBLE);
					        layout.setVisibility(View.GONE);
							numbers(counter);
							binding();
						}
					}
				});
				right.setOnClickListener(new View.OnClickListener() 
				{

					@Override
					public void onClick(View v)
					{
						// Forward stops at 9, the last of the ten levels: from 8 it moves to 9,
						// and from 9 nothing happens.
						if(counter<9)
						{
							counter++;
							adcount=adcount+1;
							if(adcount%4==0)
						    {
								if (iad.isLoaded())
								{
						   		 	iad.show();	
						   		 	mTracker.send(new HitBuilders.EventBuilder()
						        	 .setCategory("Action")
						        	 .setAction("Interstitial Ad Loaded")
						        	 .build());
								}
								else
								{
									mTracker.send(new HitBuilders.EventBuilder()
						        	.setCategory("Action")
						        	.setAction("Interstitial Ad Fail to Load")
						        	.build());
								}
						    }
							no_layout.setVisibility(View.VISIBLE);
					        layout.setVisibility(View.GONE);
							numbers(counter);
							binding();
						}
					}
				});
				c_one.setOnClickListener(new View.OnClickListener() 
				{
					
					@Override
					public void onClick(View arg0) 
					{
						// The tapped choice's own text is compared, so the answer strings in
						// matching must equal the choices exactly.
						str=(String) c_one.getText();
						matching(counter,str);
					}
				});
				c_two.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						str=(String) c_two.getText();
						matching(counter,str);
					}
				});
				c_three.setOnClickListener(new View.OnClickListener()
				{
					
					@Override
					public void onClick(View arg0) 
					{
						str=(String) c_three.getText();
						matching(counter,str);
					}
				});
				dialog.show();	
			}
			private void binding()
			{
		    	 c_one.setText(choices[0]);
		    	 c_two.setText(choices[1]);
		    	 c_three.setText(choices[2]);
		    }
			private void numbers(int posit) 
			 { 
				// Each case sets the three choices and the picture for one level. A posit outside
				// 0..9 matches no case and leaves the previous choices and picture in place.
				switch (posit)
				{
					case 0:
						   
						   choices[0]="9";
						   choices[1]="2";
						   choices[2]="3";
		    			   image.setBackground(getResources().getDrawable(R.drawable.nine_fruit));
		    			   break;
					
					case 1:
						   
		    			   choices[0]="3";
						   choices[1]="1";
						   choices[2]="2";
		    			   image.setBackground(getResources().getDrawable(R.drawable.two_lions));
		    			   
		    			   break;
					
					case 2:
						   
		    			   choices[0]="6";
						   choices[1]="3";
						   choices[2]="4";
		    			   image.setBackground(getResources().getDrawable(R.drawable.three_jars));
				    	   break;
				    	   
					case 3:
						   
		    			   choices[0]="5";
						   choices[1]="7";
						   choices[2]="1";
		    			   image.setBackground(getResources().getDrawable(R.drawable.one_elephant));
				    	   break;
				    	   
					case 4:
						   
		    			   choices[0]="4";
						   choices[1]="6";
						   choices[2]="5";
		    			   image.setBackground(getResources().getDrawable(R.drawable.six_candle));
		    			   
		    			   break;
					case 5:
						   
		    			   choices[0]="5";
						   choices[1]="7";
						   choices[2]="8";
		    			   image.setBackground(getResources().getDrawable(R.drawable.five_fish));
				    	   break;
				    	   
					case 6:
						   
		    			   choices[0]="4";
						   choices[1]="10";
						   choices[2]="7";
		    			   image.setBackground(getResources().getDrawable(R.drawable.seven_cartoon));
				    	   break;
				    	   
					case 7:
						   
		    			   choices[0]="8";
						   choices[1]="2";
						   choices[2]="3";
		    			   image.setBackground(getResources().getDrawable(R.drawable.eight_bottle));
		    			   
		    			   break;
					case 8:
						   
		    			   choices[0]="9";
						   choices[1]="2";
						   choices[2]="10";
		    			   image.setBackground(getResources().getDrawable(R.drawable.ten_pencil));
		    			   
		    			   break;
					case 9:
						   
		    			   choices[0]="1";
						   choices[1]="4";
						   choices[2]="6";
		    			   image.setBackground(getResources().getDrawable(R.drawable.four_butterfly));
		    			   
		    			   break;
					
				}
				 
			 }
			
			// Shows the check image, switches from the question layout to the result layout, and
			// sets a new adapter so the list reads pos again and marks the level.
			public  void check()
			{
				condition.setBackground(getResources().getDrawable(R.drawable.red_check));
				 layout.setVisibility(View.VISIBLE);
				 no_layout.setVisibility(View.GONE);
				 listView.setAdapter(new MissnoAdapter(Miss_no.this, no,pos));
			}
			// Shows the cancel image and the result layout; unlike check, it changes neither
			// no_layout's visibility nor the list.
			public  void cancel()
			{
				condition.setBackground(getResources().getDrawable(R.drawable.red_cancel));
				 layout.setVisibility(View.VISIBLE);
			}
			// The correct answer for each level must be one of the three choices numbers gives
			// that level. A wrong answer never clears an earlier pos flag.
			private void matching(int posit, String string) 
			 {
		    	 // For example, at level 4 the answer is "6": tapping "6" sets pos[4] and calls
		    	 // check, while "4" or "5" calls cancel. Answering a level right again just
		    	 // rewrites 1.
		    	 switch(posit)
		    	 {
		    	   case 0:
		    		   if(string.equals("9"))
		    		   {	  
		    			  pos[0]=1;
		    			  check();
		    		    }
		    		   else
		    		   {  	
		    		       cancel();
		    		   }
		    		        break;
		    		        
		    	   case 1:
		    		   if(string.equals("2"))
		    		    {
			    			  pos[1]=1;
			    			  check();
		    		     }
		    		   else
		    		   {
		    			   cancel();
		    		   }
		    		        break;
		    	   case 2:
		    		    if(string.equals("3"))
		    		     {
				    			  pos[2]=1;
				    			  check();
		    		      }
		    		   else
		    		    {
		    			   cancel();
		    		    }
		    		        break;
		    		        
		    	   case 3:
		    		   if(string.equals("1"))
		    		    {
			    			  pos[3]=1;
			    			  check();
		    		    }
		    		   else
		    		    {
		    			   cancel();
		    		    }
		    		        break;
		    	   case 4:
		    		   if(string.equals("6"))
		    		    {
			    			  pos[4]=1;
			    			  check();
		    		    }
		    		   else
		    		    {
		    			   cancel();
		    		    }
		    		        break;
		    		        
		    	   case 5:
		    		   if(string.equals("5"))
		    		    {
			    			  pos[5]=1;
			    			  check();
		    		    }
		    		   else
		    		    {
		    			   cancel();
		    		    }
		    		        break;
		    	   case 6:
		    		   if(string.equals("7"))
		    		    {
			    			  pos[6]=1;
			    			  check();
		    		    }
		    		   else
		    		    {
		    			   cancel();
		    		    }
		    		        break;
		    		        
		    	   case 7:
		    		   if(string.equals("8"))
		    		    {
			    			  pos[7]=1;
			    			  check();
		    		    }
		    		   else
		    		    {
		    			   cancel();
		    		    }
		    		        break;
		    	   case 8:
		    		   if(string.equals("10"))
		    		    {
			    			  pos[8]=1;
			    			  check();
		    		    }
		    		   else
		    		    {
		    			   cancel();
		    		    }
		    		        break;
		    		        
		    	   case 9:
		    		   if(string.equals("4"))
		    		    {	  
			    			  pos[9]=1;
			    			  check();
		    		    }
		    		   else
		    		    {	  
		    			       cancel();
		    		     }
		    		        break;
				   }
			 }
		});
	 }
	private void BindControls() 
	 {
		// This lookup only works after setContentView in onCreate has set the layout.
		listView=findViewById(R.id.listView);
		mTracker = ((AnalyticsApplication) getApplication()).getDefaultTracker();
	 } 
}
