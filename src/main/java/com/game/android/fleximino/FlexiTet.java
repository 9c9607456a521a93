/*
 * Runs the game screen. onCreate loads the font and dialog strings into static FlexiTetView fields
 * and starts the banner and interstitial ads. It then wires the labels and thirty cell images into
 * the game view, seeds the default level codes, and loads the saved ones from the "MyPrefsFile"
 * preferences. One of those two sets is copied into FlexiTetView.patterns before the game is
 * started or restored. The lifecycle callbacks pause a running game by moving it from mode 2 to
 * mode 0, and stop the music unless the exiting flag was set by a back press. onStop records a
 * multiplayer result and persists the scores.
 */
package com.game.android.fleximino;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class FlexiTet extends Activity
{
	/**
	 * Created in onCreate, so showAd relies on onCreate having run first.
	 */
	public static InterstitialAd interstitialAd;
	
	/**
	 * Bundle key under which onSaveInstanceState stores the game view state and onCreate reads it
	 * back.
	 */
	private static String stateKey = "flexitet-view";
	private FlexiTetView gameView;
	
	// default and saved level layouts
	public static String[] levelCodes = new String[30];
	/**
	 * Filled from preference keys "0" to "29", reading stops at the first missing key, so slots
	 * after it are not read.
	 */
	public static String[] savedLevelCodes = new String[30];
	/**
	 * Chooses which array onCreate copies into FlexiTetView.patterns: the saved codes when true,
	 * the built-in defaults when false.
	 */
	public static boolean useSavedLevels = false;

	// set when leaving, so the music is not stopped
	boolean exiting = false;
	   
	/**
	 * Registered for call-state changes in onCreate and unregistered with LISTEN_NONE in
	 * onDestroy.
	 */
	PhoneStateListener phoneStateListener = null;
	TelephonyManager telephonyManager = null;
	    
	/**
	 * Stops the music track, and only when sound is enabled. It fills
	 * appContext first if it is still null.
	 */
	private void stopMusic (){
		// only when sound is enabled
        if (FlexiTetView.musicEnabled) {
        	if (null == FlexiTetView.appContext) {
        		FlexiTetView.appContext = getApplicationContext();
        	}
     
	        // stop playing the music 
        	FlexiTetView.stopMusic(R.raw.fleximino_music);
        }
	}

	// method to call interstitial ads
	public void showAd() {
		// If the interstitial has not finished loading, nothing is shown and no new load is
		// started here.
		if(interstitialAd.isLoaded()){
			interstitialAd.show();
		}
	}
	
	/**
	 * Persists the two game totals and up to maxScores entries of each score list, under keys
	 * "s0", "s1"... for single player and "sm0", "sm1"... for multiplayer.
	 */
	public void saveScores() {
		SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
    		editor.putString("totalGames", FlexiTetScores.totalGamesSingle);
    		editor.putString("totalGamesMulti", FlexiTetScores.totalGamesMulti);
	    
    		for (int i = 0; i < FlexiTetScores.maxScores; i++){
    			// Putting null removes the key, so every slot is cleared first; with maxScores 10
    			// and three scores, "s0" to "s2" are rewritten and "s3" to "s9" are removed rather
    			// than left over from a longer list.
    			editor.putString("s" + i, null);
    		}
    		for (int i = 0; i < FlexiTetScores.singleScores.size() && i < FlexiTetScores.maxScores; i++){
    			// Null or empty entries are skipped, so their key stays removed and a gap appears,
    			// e.g. an empty second entry leaves "s1" absent.
    			if(FlexiTetScores.singleScores.get(i) != null && !((String) FlexiTetScores.singleScores.get(i)).isEmpty())
    				editor.putString("s" + i, (String) FlexiTetScores.singleScores.get(i));
    		}
    		for (int i = 0; i < FlexiTetScores.maxScores; i++){
    			editor.putString("sm" + i, null);
    		}
    		for (int i = 0; i < FlexiTetScores.multiScores.size() && i < FlexiTetScores.maxScores; i++){
    			if(FlexiTetScores.multiScores.get(i) != null && !((String) FlexiTetScores.multiScores.get(i)).isEmpty())
    				editor.putString("sm" + i, (String) FlexiTetScores.multiScores.get(i));
    		}
    	    // commit writes synchronously, so the scores are on disk before onStop continues.
    	    editor.commit();
	}
	
    /**
     * During a running game (mode 2) back only pauses it and the activity stays. Otherwise a
     * multiplayer game first sends "stop_game" to the opponent, resets to mode 1 and clears both
     * message strings, and then the activity finishes.
     */
    @SuppressLint("NewApi")
	@Override 
    public void onBackPressed() {
 
		// pause a running game instead of leaving
		if (FlexiTetView.gameMode == 2) {
			gameView.setMode(0);
		}
		else
		{
			if (FlexiTetView.singlePlayer == false) {
				// send stop message to opponent
				gameView.sendToOpponent("stop_game");
				gameView.setMode(1);		
				FlexiTetView.sentMessage = "";
				FlexiTetView.pendingMessage = "";
			}

			// Set before super.onBackPressed, because the onPause and onStop that follow check it
			// and then leave the music playing.
			exiting = true;
        
			super.onBackPressed();
		}
	}

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Makes the hardware volume keys adjust the music stream while this screen is shown.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
    	// Load font file
	    Typeface typeface = Typeface.createFromAsset(this.getAssets(),"fonts/Roboto-BoldCondensed.ttf");
	    // A second Typeface is built from the same asset for the view's static field; the local
	    // one styles the labels below.
	    FlexiTetView.typeface = Typeface.createFromAsset(this.getAssets(),"fonts/Roboto-BoldCondensed.ttf");

	    // The spaces pad the dialog title and prompts on both sides.
	    FlexiTetView.scoreDialogTitle = " " + getString(R.string.dialog_title);
	    FlexiTetView.recordPrompt = " " + getString(R.string.dialog_prompt) + " ";
	    FlexiTetView.namePrompt = " " + getString(R.string.dialog_prompt_name) + " ";
	    	    
        // Must come before every findViewById below, which look up views in this layout.
        setContentView(R.layout.flexitet_layout);

        // ADMOB CODE: Request for Ads
        AdView adView = (AdView)this.findViewById(R.id.ad);

        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad 
        adView.loadAd(adRequest);
        
        // Create the interstitial.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        
        // settings -- set background
        ImageView bkgimageView = (ImageView)findViewById(R.id.background);
        // pick background color from spare counter index
        if(FlexiTetView.spareCounter == 0) {
    	    // spareCounter values 0 to 9 each pick one background; any other value leaves the
    	    // image set by the layout.
    	    bkgimageView.setImageResource(R.drawable.bkg_orange);
        } else
        	if(FlexiTetView.spareCounter == 1) {
        		bkgimageView.setImageResource(R.drawable.bkg_blue);
        	} else
        		if(FlexiTetView.spareCounter == 2) {
        			bkgimageView.setImageResource(R.drawable.bkg_green);
        		} else
        			if(FlexiTetView.spareCounter == 3) {
        				bkgimageView.setImageResource(R.drawable.bkg_violet);
        			} else
        				if(FlexiTetView.spareCounter == 4) {
        					bkgimageView.setImageResource(R.drawable.bkg_drop);
        				} else
        					if(FlexiTetView.spareCounter == 5) {
        						bkgimageView.setImageResource(R.drawable.bkg_beach);
        					} else
        						if(FlexiTetView.spareCounter == 6) {
        							bkgimageView.setImageResource(R.drawable.bkg_sunset);
        						} else
        							if(FlexiTetView.spareCounter == 7) {
        								bkgimageView.setImageResource(R.drawable.bkg_road);
        							} else
        								if(FlexiTetView.spareCounter == 8) {
        									bkgimageView.setImageResource(R.drawable.bkg_baloon);
        								} else 
        									if(FlexiTetView.spareCounter == 9) {
        										bkgimageView.setImageResource(R.drawable.bkg_greenwp);
        									}
        
        // Both the header and the edit text are hidden at the end of onCreate.
        final TextView headerView = (TextView)findViewById(R.id.prompt);
        headerView.setTextColor(Color.YELLOW);
        
        final EditText editText = (EditText)findViewById(R.id.edittext);
     
        // initialize levels data
        levelCodes[0]="130021005";
        // Only slots 0 to 11 get defaults and slots 12 to 29 stay null, so the store loop below
        // removes those keys and a reload stops after twelve entries.
        levelCodes[1]="130031004"; 
        levelCodes[2]="130011006";
        levelCodes[3]="220012001";
        levelCodes[4]="120022007";
        levelCodes[5]="120012003";
        levelCodes[6]="14002";
        levelCodes[7]="11319";
        levelCodes[8]="1200000012009";
        levelCodes[9]="1131000011318";
        levelCodes[10]="11418";
        levelCodes[11]="1131210011312";

        // store control references for the game view
        gameView = (FlexiTetView) findViewById(R.id.flexitet);
        // The game view keeps these label references and later reads them back through its getters
        // for styling.
        gameView.setStatusView((TextView) findViewById(R.id.status));
        gameView.setLevelView((TextView) findViewById(R.id.level));       
        gameView.setLinesView((TextView) findViewById(R.id.lines));
        gameView.setScoreView((TextView) findViewById(R.id.score));
        gameView.setPlayersView((TextView) findViewById(R.id.players_mode));
        
    	// connectedDeviceName must be non-null. When it is empty the game is labelled single player.
    	// Otherwise it is shown as the opponent, cut to 12 characters, so a 15-character value
    	// keeps its first 12.
    	String str = FlexiTetMain.connectedDeviceName;
        if (str.isEmpty()) {
        	String singlePlayer = getResources().getString(R.string.single_player);
	        gameView.getPlayersView().setText(singlePlayer);
        } else {
        	if (str.length() > 12) {
        		str = str.substring(0, 12);
        	}
        	gameView.getPlayersView().setText("vs. "+str);        	
	    }
        
        gameView.getPlayersView().setTypeface(typeface);
        gameView.getPlayersView().setTextColor(Color.YELLOW);
	    gameView.getStatusView().setTypeface(typeface);
	    gameView.getScoreView().setTypeface(typeface);
	    gameView.getLinesView().setTypeface(typeface);
	    gameView.getLevelView().setTypeface(typeface);
	    gameView.getStatusView().setTextColor(Color.YELLOW);
	    gameView.getScoreView().setTextColor(Color.YELLOW);
	    gameView.getLinesView().setTextColor(Color.YELLOW);
	    gameView.getLevelView().setTextColor(Color.YELLOW);
    	    
	    // The button face shows pause while music is enabled and play otherwise; the listener gets
	    // this activity and the button.
	    final Button tppButton = (Button)findViewById(R.id.btnMusicPlay);
	    if (FlexiTetView.musicEnabled)
	    	tppButton.setBackgroundResource(R.drawable.pause_music);
	    else
	    	tppButton.setBackgroundResource(R.drawable.play_music);
 
	    tppButton.setOnClickListener(new MusicToggleClickListener(this,tppButton));
        
        // img1 to img30 map to indices 0 to 29, and the loop below hides every slot of cellViews.
        gameView.cellViews[0] = (ImageView)findViewById(R.id.img1);
        gameView.cellViews[1] = (ImageView)findViewById(R.id.img2);
        gameView.cellViews[2] = (ImageView)findViewById(R.id.img3);
        gameView.cellViews[3] = (ImageView)findViewById(R.id.img4);
        gameView.cellViews[4] = (ImageView)findViewById(R.id.img5);
        gameView.cellViews[5] = (ImageView)findViewById(R.id.img6);
        gameView.cellViews[6] = (ImageView)findViewById(R.id.img7);
        gameView.cellViews[7] = (ImageView)findViewById(R.id.img8);
        gameView.cellViews[8] = (ImageView)findViewById(R.id.img9);
        gameView.cellViews[9] = (ImageView)findViewById(R.id.img10);
        
        gameView.cellViews[10] = (ImageView)findViewById(R.id.img11);
        gameView.cellViews[11] = (ImageView)findViewById(R.id.img12);
        gameView.cellViews[12] = (ImageView)findViewById(R.id.img13);
        gameView.cellViews[13] = (ImageView)findViewById(R.id.img14);
        gameView.cellViews[14] = (ImageView)findViewById(R.id.img15);
        gameView.cellViews[15] = (ImageView)findViewById(R.id.img16);
        gameView.cellViews[16] = (ImageView)findViewById(R.id.img17);
        gameView.cellViews[17] = (ImageView)findViewById(R.id.img18);
        gameView.cellViews[18] = (ImageView)findViewById(R.id.img19);
        gameView.cellViews[19] = (ImageView)findViewById(R.id.img20);

        gameView.cellViews[20] = (ImageView)findViewById(R.id.img21);
        gameView.cellViews[21] = (ImageView)findViewById(R.id.img22);
        gameView.cellViews[22] = (ImageView)findViewById(R.id.img23);
        gameView.cellViews[23] = (ImageView)findViewById(R.id.img24);
        gameView.cellViews[24] = (ImageView)findViewById(R.id.img25);
        gameView.cellViews[25] = (ImageView)findViewById(R.id.img26);
        gameView.cellViews[26] = (ImageView)findViewById(R.id.img27);
        gameView.cellViews[27] = (ImageView)findViewById(R.id.img28);
        gameView.cellViews[28] = (ImageView)findViewById(R.id.img29);
        gameView.cellViews[29] = (ImageView)findViewById(R.id.img30);
        
        // initialize all cells to invisible
        for(int i=0; i<gameView.cellViews.length; i++)
        	gameView.cellViews[i].setVisibility(View.INVISIBLE);
        
        // Restore preferences
        SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        // Reads keys "0", "1"... until the first missing one.
        for (int i = 0; i < savedLevelCodes.length; i++){
        	savedLevelCodes[i] = settings.getString(""+i, null);
        	if (savedLevelCodes[i] == null)
        		break;
        }
        // store default levels once if no custom ones held
        if (savedLevelCodes[0] == null) {
        	// Runs only when key "0" is missing, e.g. on the first launch: the twelve defaults are
        	// stored under "0" to "11", and the reload then stops at "12".
        	SharedPreferences.Editor editor = settings.edit();
        	 for (int i = 0; i < levelCodes.length; i++){
        		 editor.putString(""+i, levelCodes[i]);
        	 }
        	 editor.commit();
             // reload saved ones
             for (int i = 0; i < savedLevelCodes.length; i++){
            	savedLevelCodes[i] = settings.getString(""+i, null);
            	if (savedLevelCodes[i] == null)
            		break;
        	 }
        }
      	// pick up saved levels array
        if (useSavedLevels) {
           	// All thirty slots are copied, null ones included, so patterns must hold at least
           	// thirty entries.
           	for (int i = 0; i < savedLevelCodes.length; i++) {
        		FlexiTetView.patterns[i] = savedLevelCodes[i];
        	}
        } else {
         	// This loop iterates over savedLevelCodes.length but copies the defaults, whether or
         	// not saved codes exist.
         	for (int i = 0; i < savedLevelCodes.length; i++) {
          		FlexiTetView.patterns[i] = levelCodes[i];
          	}
        }
         
        // init game mode and other states if necessary
        if (savedInstanceState == null) {
        	// A fresh start enters mode 1. On recreation the saved bundle is restored, and if the
        	// key is absent the game falls back to mode 0.
        	gameView.setMode(1);
        } else {
        	Bundle map = savedInstanceState.getBundle(stateKey);           
        	if (map != null) {
        		gameView.restoreState(map);
        	} else {
        		gameView.setMode(0);
        	}
        } 
        
        // listen for call state changes
        phoneStateListener = new CallStateListener(this);
        // getSystemService can return null on devices without telephony, and then no call listener
        // is registered.
        telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if(telephonyManager != null)
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        
        headerView.setVisibility(View.INVISIBLE);
        editText.setVisibility(View.INVISIBLE);
        
		// The ad listener is attached after the rest of the setup is done.
		interstitialAd.setAdListener(new AdEventListener(this));
    }

	@Override
	public void onDestroy() {
		// Unregisters the call listener so it no longer receives call-state events after this
		// activity is destroyed.
		super.onDestroy();
	
		if(telephonyManager != null)
			telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
    }
	
    /**
     * The power key pauses a running game and stops the music unless exiting is set. It returns
     * true to consume the event, and every other key goes to the default handling.
     */
    @SuppressLint("NewApi")
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
        // Power key
    	if (keyCode == KeyEvent.KEYCODE_POWER) {	
    		if (FlexiTetView.gameMode == 2) {
    			gameView.setMode(0);
    		}
			if (!exiting) {
    			stopMusic();
    		}
    		return true;
    	}    	
    	return super.onKeyDown(keyCode,msg);
	}
    
    /**
     * Leaving the screen pauses a running game (mode 2 to mode 0) and, unless a back press set
     * exiting, stops the music.
     */
    protected void onPause() {
    	super.onPause();
        
    	// pause a running game
		if (FlexiTetView.gameMode == 2) {
			gameView.setMode(0);
		}
		if (!exiting) {
			stopMusic();
		}
    }

    public void onSaveInstanceState(Bundle outState) {
        // gameView.saveInstanceState() supplies the bundle that onCreate later reads back under stateKey.
        outState.putBundle(stateKey, gameView.saveInstanceState());
    }  
    
    /**
     * The block runs unless the game is single player with no connected device name. In that case
     * a non-empty lastRecord is put first in multiScores. Without one the method returns early,
     * which skips saving the scores, clearing lastRecord and stopping the music.
     */
    protected void onStop() {
        super.onStop();

    	// record multiplayer score, if applicable
        if(!(FlexiTetView.singlePlayer && FlexiTetMain.connectedDeviceName.isEmpty())) {
        	if (FlexiTetView.lastRecord != null &&
        		!FlexiTetView.lastRecord.isEmpty()) {
        		FlexiTetScores.multiScores.add(0,FlexiTetView.lastRecord);
        	} else {
        		return;
        	}
        }
        
        // Both score lists are persisted on every stop that reaches here, including single-player
        // ones.
        saveScores();
        
        // Cleared so the same record is not prepended again on the next stop.
        FlexiTetView.lastRecord = "";
        
        if (!exiting) {
            stopMusic();
        }
	}
}
