/*
 * Shows and edits the game options, which are kept as static fields on FlexiTetView and FlexiTet.
 * onCreate sets the spinners, radio buttons and check boxes from those fields and attaches
 * listeners to each control. saveSettings packs the fields into one "@@"-joined preference string,
 * and it runs only when back is pressed. Like the scores screen, onPause and onStop restart the
 * music unless the screen is being left with back.
 */
package com.game.android.fleximino;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class FlexiTetSettings extends Activity {
	
	/**
	 * Set only by onBackPressed; while it is false, pausing or stopping this screen calls
	 * playMusic.
	 */
	boolean exiting = false;
	
	/**
	 * Does nothing when music is off. It fills FlexiTetView.appContext from this activity's
	 * application context if unset, then starts the game track.
	 */
	private void playMusic() {
		
		if(FlexiTetView.musicEnabled == true) {
			if (FlexiTetView.appContext == null) {
				FlexiTetView.appContext = getApplicationContext();
			};
			
			FlexiTetView.playMusic(R.raw.fleximino_music);
	};
 };
	
	 
	 /**
	  * Writes all options as one string under "settings" in the same "MyPrefsFile" store used for
	  * scores. The field order is: start level, columns, theme, background, animation, hard mode,
	  * sound set, music, speed bonus, auto level-up, ghost, bright shadow. Any reader has to split
	  * it in that same order.
	  */
	 private void saveSettings() {		 
		 
		 SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		 SharedPreferences.Editor editor = settings.edit();
		 
		 // Flags are stored as 1/0
		 int isHardModeTmp = 0;
		 int isSoundTmp = 0;
		 int isSpeedPointsTmp = 0;
		 int isAutoLevelUpTemp = 0;
		 int isGhostEnabledTmp = 0;
		 int isBrightShadowTmp = 0;
		 
		 if(FlexiTetView.hardMode == true) {
			 isHardModeTmp = 1;
		 };
		 
		 if(FlexiTetView.musicEnabled == true) {
			 isSoundTmp = 1;
		 };
		 
		 if(FlexiTetView.speedBonus == true) {
			 isSpeedPointsTmp = 1;
		 };

		 if(FlexiTetView.autoLevelUp == true) {
		 	isAutoLevelUpTemp = 1;
		 };

		 if(FlexiTetView.ghostEnabled == true) {
		 	isGhostEnabledTmp = 1;
		 };

		 if(FlexiTetView.brightShadow == true) {
			isBrightShadowTmp = 1;
		};
		 
		 // With defaults such as level 1, 10 columns and every flag off, this writes
		 // "1@@10@@0@@0@@0@@0@@0@@0@@0@@0@@0@@0". The flags become 1 or 0, and the other fields
		 // are written as their raw values.
		 editor.putString("settings", (FlexiTetView.startLevel + "@@" + FlexiTetView.columns + "@@" + FlexiTetView.themeIndex + "@@" + FlexiTetView.spareCounter + "@@" +
				 FlexiTetView.animationStyle + "@@" + isHardModeTmp + "@@" + FlexiTetView.soundSet + "@@" + isSoundTmp + "@@" + isSpeedPointsTmp + "@@" + isAutoLevelUpTemp +
				 "@@" + isGhostEnabledTmp + "@@" + isBrightShadowTmp));		 
		 		 
		 // Synchronous write, so the settings are stored before the activity finishes in
		 // onBackPressed.
		 editor.commit();
	  };
	  
		public void playTapSound() {
			GameState.playSound(GameState.selectSoundId);
		};
		
		@Override
		@SuppressLint("NewApi")
		public void onBackPressed() {	
			
			// Set first so that the pause and stop that follow leaving this screen do not restart
			// the music.
			exiting = true;
			// Back is the only path in this class that saves, so options changed before the
			// activity is closed some other way are not written.
			saveSettings();
			
			super.onBackPressed();
		}; 
	 
	 @Override
	 public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);	
		 
		 setVolumeControlStream(AudioManager.STREAM_MUSIC);
		 
		 setContentView(R.layout.flexitet_layout_settings);	
		 
		AdView adView = (AdView)findViewById(R.id.ad);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);		
		
		ImageView bkg2 = (ImageView)findViewById(R.id.background);		 
		 
		 // spareCounter 0 to 9 picks one of ten backgrounds, in the same order as the background
		 // spinner below. Any other value keeps the image from the layout.
		 if(FlexiTetView.spareCounter == 0) {
			 	bkg2.setImageResource(R.drawable.bkg_orange);
			 } else if(FlexiTetView.spareCounter == 1) {
				bkg2.setImageResource(R.drawable.bkg_blue);
			 } else if(FlexiTetView.spareCounter == 2) {
				bkg2.setImageResource(R.drawable.bkg_green);
			 } else if(FlexiTetView.spareCounter == 3) {
				bkg2.setImageResource(R.drawable.bkg_violet);
			 } else if(FlexiTetView.spareCounter == 4) {
				bkg2.setImageResource(R.drawable.bkg_drop);
			 } else if(FlexiTetView.spareCounter == 5) {
				bkg2.setImageResource(R.drawable.bkg_beach);
			 } else if(FlexiTetView.spareCounter == 6) {
				bkg2.setImageResource(R.drawable.bkg_sunset);			
			 } else if(FlexiTetView.spareCounter == 7) {
				bkg2.setImageResource(R.drawable.bkg_road);
			 } else if(FlexiTetView.spareCounter == 8) {
				bkg2.setImageResource(R.drawable.bkg_baloon);			
			 } else if(FlexiTetView.spareCounter == 9) {
				bkg2.setImageResource(R.drawable.bkg_greenwp);			
			 }; 
		 
		Typeface tf0 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-BoldCondensed.ttf");
		TextView levelShape = null;
		TextView levelSelect = null;
		TextView widthSelect = null; 
		TextView backTitle = null;
		TextView titleAnim = null;
		
    	levelSelect = (TextView)findViewById(R.id.level);
    	levelSelect.setTextColor(Color.YELLOW);
    	levelSelect.setTypeface(tf0);  	
		
	      final ArrayAdapter<String> adapter = new ArrayAdapter<String> (this, android.R.layout.simple_spinner_dropdown_item, new String[]{getString(R.string.level) +
	              " 1", getString(R.string.level) + " 2", getString(R.string.level) + " 3", getString(R.string.level) + " 4", getString(R.string.level) + " 5",
	              getString(R.string.level) + " 6", getString(R.string.level) + " 7", getString(R.string.level) + " 8", getString(R.string.level) + " 9", getString(R.string.level) + " 10"});
	      
		  final Spinner spinner1 = (Spinner)findViewById(R.id.spinner_level); 
		  spinner1.setAdapter(adapter);		   		
		  
		  // Levels 1 to 10 map to spinner positions 0 to 9, so startLevel must be in that range.
		  spinner1.setSelection(FlexiTetView.startLevel - 1);
		  
		  spinner1.setOnItemSelectedListener(new LevelSelectListener(this));	        	
		
					
		widthSelect = (TextView)findViewById(R.id.width);
		widthSelect.setTextColor(Color.YELLOW);	
		widthSelect.setTypeface(tf0); 
		
        // Seven widths from 8 to 14 columns; columns is expected to lie in that range so that
        // columns-8 is a valid position.
        final ArrayAdapter<String> adapter1 = new ArrayAdapter<String> (this, android.R.layout.simple_spinner_dropdown_item, new String[]{getString(R.string.width_txt) +
                " 8", getString(R.string.width_txt) + " 9", getString(R.string.width_txt) + " 10", getString(R.string.width_txt) + " 11", getString(R.string.width_txt) + " 12",
                getString(R.string.width_txt) + " 13", getString(R.string.width_txt) + " 14"});        	
	      
        Spinner spinner2 = (Spinner) findViewById(R.id.spinner_width);
        spinner2.setAdapter(adapter1);               

        // Board widths start at 8 columns
        spinner2.setSelection(FlexiTetView.columns-8);
        
        spinner2.setOnItemSelectedListener(new WidthSelectListener(this));	
        
        levelShape = (TextView)findViewById(R.id.shape);	
  		levelShape.setTextColor(Color.YELLOW);	
  		levelShape.setTypeface(tf0); 
  		
  		String themeS1 = getString(R.string.brick_txt1);
  		String themeS2 = getString(R.string.brick_txt2);
  		String themeS3 = getString(R.string.brick_txt3);
  		String themeS4 = getString(R.string.brick_txt4);
  		
          // Five themes; themeIndex is used directly as the position, so it must be 0 to 4.
          final ArrayAdapter<String> adapter7 = new ArrayAdapter<String> (this, android.R.layout.simple_spinner_dropdown_item, new String[]{themeS1, "Wood", themeS1 + " 3D", themeS2, themeS3});
  	      		
          final Spinner sellSpinner3 = (Spinner) findViewById(R.id.spinner_shape);
          
          sellSpinner3.setAdapter(adapter7);          
          
          sellSpinner3.setSelection(FlexiTetView.themeIndex);
          
          sellSpinner3.setOnItemSelectedListener(new ShapeSelectListener(this));
  		        		
		backTitle = (TextView)findViewById(R.id.backtext);
		backTitle.setTextColor(Color.YELLOW);
		backTitle.setTypeface(tf0);  	

  		String backS1 = getString(R.string.bkg_txt1);
  		String backS2 = getString(R.string.bkg_txt2);
  		String backS3 = getString(R.string.bkg_txt3);
  		String backS4 = getString(R.string.bkg_txt4);
  		
  		String backS5 = getString(R.string.bkg_txt5);
  		String backS6 = getString(R.string.bkg_txt6);
  		String backS7 = getString(R.string.bkg_txt7);
  		String backS8 = getString(R.string.bkg_txt8);
  		String backS9 = getString(R.string.bkg_txt9);
  		String backS10 = getString(R.string.bkg_txt10);
		
  		final ArrayAdapter<String> adapter8 = new ArrayAdapter<String> (this, android.R.layout.simple_spinner_dropdown_item, new String[]{backS1,
          backS2, backS3, backS4, backS5, backS6, backS7, backS8, backS9, backS10});
  		
        Spinner sellSpinner4 = (Spinner) findViewById(R.id.spinner_background);
        sellSpinner4.setAdapter(adapter8);               
        // spareCounter is used both as the spinner position here and as the background picker
        // above, so both lists must keep the same order.
        sellSpinner4.setSelection(FlexiTetView.spareCounter);        	  		
        sellSpinner4.setOnItemSelectedListener(new BackgroundSelectListener(this));	        	
  		        
		titleAnim = (TextView)findViewById(R.id.animationtext);
		titleAnim.setTextColor(Color.YELLOW);
		titleAnim.setTypeface(tf0);		
		
		String tt1 = getString(R.string.anim_txt1);
		String tt2 = getString(R.string.anim_txt3);
		String tt3 = getString(R.string.anim_txt4);
		
		final ArrayAdapter<String> adapter9 = new ArrayAdapter<String> (this, android.R.layout.simple_spinner_dropdown_item, new String[]{tt1,
                tt2, tt3});
		
      Spinner sellSpinnerAnim = (Spinner) findViewById(R.id.spinner_animation);
      sellSpinnerAnim.setAdapter(adapter9);               
      // Three animation styles, positions 0 to 2.
      sellSpinnerAnim.setSelection(FlexiTetView.animationStyle);        	  		
      sellSpinnerAnim.setOnItemSelectedListener(new AnimationSelectListener(this));	        	
      
      TextView modeSelect = null;
  	RadioButton gameButton1 = null;
  	RadioButton gameButton2 = null;
  	RadioButton gameButton3 = null;
  	
  	TextView optionsSelect = null;
  	CheckBox gameCheckBox1 = null;
  	CheckBox gameCheckBox2 = null;
  	CheckBox gameCheckBox3 = null;
  	CheckBox gameCheckBox4 = null;
  	CheckBox gameCheckBoxMusic = null;   	
  	
  	modeSelect = (TextView)findViewById(R.id.mode);
  	modeSelect.setTextColor(Color.YELLOW);
  	modeSelect.setTypeface(tf0);  		  	
  	
  	gameButton1 = (RadioButton)findViewById(R.id.gameButton1);
  	gameButton1.setTextColor(Color.YELLOW);
  	gameButton1.setTypeface(tf0);  		  	 
  	gameButton1.setOnClickListener(new NormalModeClickListener(this));
  	
  	gameButton2 = (RadioButton)findViewById(R.id.gameButton2); 
  	gameButton2.setTextColor(Color.YELLOW);
  	gameButton2.setTypeface(tf0);  	   	
  	gameButton2.setOnClickListener(new HardModeClickListener(this));
  	
  	gameButton3 = (RadioButton)findViewById(R.id.gameButton3); 
  	gameButton3.setTextColor(Color.YELLOW);
  	gameButton3.setTypeface(tf0);  	   	
  	gameButton3.setOnClickListener(new SavedLevelsModeClickListener(this));
  	
  	// Saved-levels mode takes priority over hard mode when choosing which radio button to check;
  	// normal mode is checked only when both flags are off.
  	if(FlexiTet.useSavedLevels == true) {
  		gameButton3.setChecked(true);
  	} else if(FlexiTetView.hardMode == true) {
  		gameButton2.setChecked(true);
  	} else {
  		gameButton1.setChecked(true);
  	};
  	
  	optionsSelect = (TextView)findViewById(R.id.options);
  	optionsSelect.setTextColor(Color.YELLOW);
  	optionsSelect.setTypeface(tf0);  		  	  	
  	  	
  	gameCheckBox1 = (CheckBox)findViewById(R.id.checkBox1); 
  	gameCheckBox1.setTextColor(Color.YELLOW);
  	gameCheckBox1.setTypeface(tf0);  	   	
  	gameCheckBox1.setOnClickListener(new OptionsCheckBoxListener(this));
  	
  	// Any soundSet other than 0 checks the box.
  	if(FlexiTetView.soundSet == 0) {
  		gameCheckBox1.setChecked(false);
  	} else {
  		gameCheckBox1.setChecked(true);
  	};
  	
  	gameCheckBoxMusic = (CheckBox)findViewById(R.id.checkBoxMusic); 
  	gameCheckBoxMusic.setTextColor(Color.YELLOW);
  	gameCheckBoxMusic.setTypeface(tf0);  	   	
  	gameCheckBoxMusic.setOnClickListener(new MusicCheckBoxListener(this));
  	gameCheckBoxMusic.setChecked(FlexiTetView.musicEnabled);
  	
  	gameCheckBox2 = (CheckBox)findViewById(R.id.checkBox2); 
  	gameCheckBox2.setTextColor(Color.YELLOW);
  	gameCheckBox2.setTypeface(tf0);  	   	
  	gameCheckBox2.setOnClickListener(new SpeedBonusClickListener(this));
  	gameCheckBox2.setChecked(FlexiTetView.speedBonus);

  	gameCheckBox3 = (CheckBox)findViewById(R.id.checkBox3); 
  	gameCheckBox3.setTextColor(Color.YELLOW);
  	gameCheckBox3.setTypeface(tf0);  	   	
  	gameCheckBox3.setOnClickListener(new AutoLevelUpClickListener(this));
  	gameCheckBox3.setChecked(FlexiTetView.autoLevelUp);

  	gameCheckBox4 = (CheckBox)findViewById(R.id.checkBox4); 
  	gameCheckBox4.setTextColor(Color.YELLOW);
  	gameCheckBox4.setTypeface(tf0);  	   	
  	gameCheckBox4.setOnClickListener(new GhostClickListener(this));
  	gameCheckBox4.setChecked(FlexiTetView.ghostEnabled);

  	// Reset every time the screen opens, so saveSettings stores 0 for it unless something sets the
  	// field again before back is pressed.
  	FlexiTetView.brightShadow = false;
	};

	@Override
	protected void onPause() {
	    super.onPause();
	    // Skipped after back, since onBackPressed sets exiting first.
	    if(exiting == false) {   	
	    	playMusic();
	    };
	};
	
	@Override
	protected void onStop() {
	    super.onStop();
	    // Repeats the onPause check; when the screen is left without back, both calls run and
	    // playMusic is called twice.
	    if(exiting == false) {   
	    	playMusic();
	    };
	};
};
