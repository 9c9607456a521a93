/*
 * Help screen: shows the help layout with a banner ad and yellow text in a bold condensed font,
 * with volume keys set to the music stream. Music kept in FlexiTetView's static state is stopped
 * when the screen pauses or stops, unless the user left with the back key.
 */
package com.game.android.fleximino;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class FlexiTetHelp extends Activity {

	/**
	 * Set only in onBackPressed and never cleared, so once true it keeps onPause and onStop from
	 * stopping the music.
	 */
	boolean backPressed = false;
	
	/**
	 * Stop music
	 */
	private void stopMusic()
	{
		if(FlexiTetView.musicEnabled)
		{
			// The shared context is filled only when no earlier screen has set it.
			if(FlexiTetView.appContext == null) {
				FlexiTetView.appContext = getApplicationContext();
			}
			FlexiTetView.stopMusic(R.raw.fleximino_music);		
		}
	}
	
	@SuppressLint("NewApi")
	@Override
	public void onBackPressed() {
		// Set before the super call, which finishes the activity and leads to onPause and onStop,
		// so the flag is already true when they run.
		backPressed = true;
		super.onBackPressed();
	}
	
    @SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// Get custom font
		Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-BoldCondensed.ttf");
		
		// Set main layout
		setContentView(R.layout.flexitet_layout_help);
		 
		// Load ad
	    AdView adView = (AdView)this.findViewById(R.id.ad);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest); 
	    
		// Title		
		TextView title = (TextView) findViewById(R.id.helpTitle);
		title.setTextColor(Color.YELLOW);
		title.setTypeface(font);
	
		// Help text
		TextView help = (TextView) findViewById(R.id.help);
		help.setTypeface(font);		
		help.setTextColor(Color.YELLOW);		
	}
    
	@Override
    protected void onPause(){
        super.onPause();
        if(!backPressed) {
        	stopMusic();
        }
	}	

	@Override
    protected void onStop(){
        super.onStop();
        if(!backPressed) {
        	stopMusic();
        }
	}
}
