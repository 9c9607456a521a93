/*
 * Shows the stored high-score tables for single-player and multiplayer games and lets the player
 * wipe either one. onCreate binds fifteen score rows and fifteen name rows, builds a shared yes/no
 * dialog, and calls showScores(true). showScores sorts and formats entries from the static lists
 * singleScores or multiScores, along with the games totals, into those rows. clearScores empties
 * one list and its saved preference keys. The lifecycle methods restart music unless the player
 * left with back, and release the static dialog when this screen is destroyed.
 */
package com.game.android.fleximino;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public class FlexiTetScores extends Activity {
	
	 /**
	  * Each entry is a string split on "@@": [0] is the score, [1] is a text of at least five
	  * characters, [2] is a time in seconds, and [3] is the player name. showScores sorts this
	  * list in place, so the new order is kept for every later reader.
	  */
	 public static ArrayList singleScores = new ArrayList();		 
	 /**
	  * Same layout as singleScores, except that [0] holds two numbers joined by ":". This list is
	  * never sorted here.
	  */
	 public static ArrayList multiScores = new ArrayList();	
	 /**
	  * Caps how many rows showScores fills and how many preference slots clearScores erases. It
	  * must not exceed the 15 views added in onCreate, or scoreViews.get(i) would go out of range.
	  */
	 public static int maxScores = 15;
	 public static String totalGamesSingle = "";
	 public static String totalGamesMulti = "";
	 /**
	  * Static, so it outlives this instance; onDestroy clears it along with the two dialog text
	  * views.
	  */
	 public static Dialog scoresDialog = null;
	 public static TextView dialogTitle = null;
	 public static TextView dialogPrompt = null;
	 
	 /**
	  * Filled in onCreate in row order, so index i is the row for rank i+1; nameViews follows the
	  * same order.
	  */
	 public ArrayList scoreViews = new ArrayList();
	 public ArrayList nameViews = new ArrayList();
	 public ArrayList placeholderListE = new ArrayList();
	 public ArrayList placeholderListF = new ArrayList();
	 
	 /**
	  * Starts true to match the initial showScores(true) call in onCreate.
	  */
	 boolean showingSingleScores = true;
	 boolean exiting = false;
	 
	 /**
	  * Turns a count of seconds into hours, minutes and seconds, leaving out leading zero parts.
	  * For 3725: minutes 62, hours 1, seconds 5, minutes reduced to 2, giving "1h, 2m, 5s". For 60
	  * it gives "1m, ", and for 0 it gives "".
	  */
	 private String formatDuration(long duration) {
		 
		 long duration_seconds = 0;
		 long duration_minutes = 0;
		 long duration_hours = 0;
		 
		 duration_minutes = duration / 60;
		 duration_hours = duration_minutes / 60;		 
		 duration_seconds = duration % 60;
		 duration_minutes = duration_minutes % 60;		
		 
		 String formattedDuration = "";
		 
		 if(duration_hours>0) {
			 formattedDuration = formattedDuration + duration_hours + "h, ";
		 };
		 
		 // Minutes are printed whenever hours are, even at zero, so 3605 gives "1h, 0m, 5s".
		 if(duration_minutes>0 || duration_hours>0) {
			 formattedDuration = formattedDuration + duration_minutes + "m, ";
		 };
		 
		 if(duration_seconds>0) {
			 formattedDuration = formattedDuration + duration_seconds + "s";
		 };
		 
		 return formattedDuration;
	 }
	 
	 /**
	  * Blanks all fifteen rows first, so rows beyond the current list show nothing. It then fills
	  * one row per entry and writes the time and game totals for the chosen mode.
	  */
	 void showScores(boolean isSinglePlayer) {		
		Typeface tf0 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-BoldCondensed.ttf");
		 TextView nameText = null;
		 TextView totalTime = null;
		 TextView totalGames = null;
		 TextView grandTotalTime = null; 
		 TextView scoreText = null; 		 		 		 		
		 
		 totalTime = (TextView)findViewById(R.id.totalTime); 
		 totalGames = (TextView)findViewById(R.id.totalGames);
		 grandTotalTime = (TextView)findViewById(R.id.grandTotalTime);
		 		 
		 Iterator<TextView> itT = scoreViews.iterator();	
		 while(itT.hasNext()) {
			 scoreText = itT.next(); 
			 scoreText.setTypeface(tf0);
			 scoreText.setTextColor(Color.YELLOW);
			 scoreText.setText("");
		 };
		 
		 Iterator<TextView> itT2 = nameViews.iterator();	
		 while(itT2.hasNext()) {
			 nameText = itT2.next(); 
			 nameText.setTypeface(tf0);
			 nameText.setTextColor(Color.YELLOW);
			 nameText.setText("");
		 };
		 
		 totalTime.setTypeface(tf0);  		
		 totalTime.setTextColor(Color.YELLOW);
		 totalGames.setTypeface(tf0);  		
		 totalGames.setTextColor(Color.YELLOW);
		 grandTotalTime.setTypeface(tf0);  		
		 grandTotalTime.setTextColor(Color.YELLOW);
		 
		 // This sorts by the score before the first "@@", as a number in descending order, so
		 // "1000000@@..." ranks above "999999@@...". Only singleScores is sorted; multiScores is
		 // shown in stored order.
		 Comparator<String> comparator = new Comparator<String>() {
			 public int compare(String first, String second) {
				 return Long.valueOf(second.split("@@")[0]).compareTo(Long.valueOf(first.split("@@")[0]));
			 }
		 };
		 // Reorders the shared static list itself; every singleScores entry must begin with a
		 // parseable number, or the sort throws NumberFormatException.
		 Collections.sort(singleScores, comparator);		 		 
		 
		Long bestTime;
		Long newShortestTime;
		Long totalTimeLong;
		bestTime = Long.valueOf(0);
		newShortestTime = Long.valueOf(0);
		totalTimeLong = Long.valueOf(0);
		long singlePlayerScores = 0;
		long multiPlayerScores = 0;
		long multiAndSingleScores = 0;
		 String padding = "      " + "      ";
		 String selectedScore = "";
		 String[] selectedScoreItems;
		 int scoreLen = 0;
		 int paddingStart = 0;
		 int rankInt;
		 String rankStr = "";
		 String formattedScore = "";
		 String scoreFromGame = "";
		 String[] multiScoreChunks;
		 String singleScoreChunk = "";
		 String multiScoreChunk = "";
		 long singleScoreVal = 0;
		 long multiScoreVal = 0;
		 String summaryStr = "";
		 
		 String playerName = "";
		 ArrayList localScores = new ArrayList();
		
		 if(isSinglePlayer == true) {
			localScores = singleScores; 
		} else {
			localScores = multiScores; 
		};	 
		 
			// Stops at maxScores or at the first null or empty entry, whichever comes first, so
			// entries after a blank one are never shown.
			for(int i=0; i<localScores.size(); i++) {
				
				if(i>=maxScores) {
					break;
				};
				
				selectedScore = (String)localScores.get(i);								
				
				if(selectedScore==null || "".equals(selectedScore)) {
					break;
				};
				selectedScoreItems = selectedScore.split("@@");
							
				if(isSinglePlayer==true) {
					// Parsing and printing again drops leading zeros, so "007" shows as "7", and a
					// bad value throws here.
					scoreFromGame = new Long(selectedScoreItems[0]).toString();
				} else {
					// Multiplayer scores are stored as "first:second"
					scoreFromGame = selectedScoreItems[0];
					// Both parts must be present and numeric; the running sums feed the
					// multiplayer totals shown below the table.
					multiScoreChunks = scoreFromGame.split(":");
					singleScoreChunk = multiScoreChunks[0];
					multiScoreChunk = multiScoreChunks[1];
					singleScoreVal = new Long(singleScoreChunk);
					multiScoreVal = new Long(multiScoreChunk);
					singlePlayerScores = singlePlayerScores + singleScoreVal;
					multiPlayerScores = multiPlayerScores + multiScoreVal;
					multiAndSingleScores = multiAndSingleScores + singleScoreVal + multiScoreVal;
				};
				
				// The entry's time in seconds is both shown on its row and added to the table's
				// total time.
				bestTime = Long.valueOf(selectedScoreItems[2]);
				playerName = selectedScoreItems[3];
				newShortestTime = new Long(bestTime);
				totalTimeLong = totalTimeLong + newShortestTime;	
						
				scoreLen = scoreFromGame.length();
				
				String formattedDuration = formatMinutesSeconds(bestTime);
				
				// Right-align the score within the padding
				paddingStart = padding.length() - (scoreLen*2);
					
				if(paddingStart > 0) {
					formattedScore = padding.substring(0, paddingStart) + scoreFromGame;
				} else {
					formattedScore = scoreFromGame;
				};
				
				// Field [1] is cut into a 5-character part and the rest; a field shorter than 5
				// characters throws StringIndexOutOfBoundsException.
				summaryStr = selectedScoreItems[1].substring(0,5);
				
				String timeStr = selectedScoreItems[1].substring(5);
				
				rankInt = i+1;
						
				rankStr = rankInt + "";
				
				// Ranks 1 to 9 get two extra spaces so their names line up with two-digit ranks.
				if(i<9) {
					rankStr = "  " + rankStr;
				};
				
				formattedScore = formattedScore + "   " + summaryStr + "  " + timeStr + "  " + formattedDuration;
											
				scoreText = (TextView)scoreViews.get(i);			
				scoreText.setText(formattedScore);
				
				nameText = (TextView)nameViews.get(i);
				
				formattedScore = rankStr + ". " + playerName + " ";
				
				nameText.setText(formattedScore);				
			};
					
		 // Total of the per-row times of the shown entries only, not of all games.
		 formattedScore = "\n " + getString(R.string.total_time) + " " + formatDuration(totalTimeLong);
		 
		 String formattedScoreMulti = "    "+ getResources().getString(R.string.score_multi) + ": ";
		 
		 if(isSinglePlayer==false) {
			 formattedScore = formattedScore + formattedScoreMulti + singlePlayerScores + ":" + multiPlayerScores;
		 };
		 
		 totalTime.setText(formattedScore);
		 
		 String[] totalGamesValue;
		 String totalGamesText = getString(R.string.total_games);
		 
		 
		 if(isSinglePlayer==true) {
			 totalGamesValue = totalGamesSingle.split("@@");
		 } else {
			 totalGamesValue = totalGamesMulti.split("@@");
		 };
		 
		 // Splitting "12@@3600" gives ["12", "3600"]: index 0 is the games count, index 1 is the
		 // seconds later shown as grand total time.
		 totalGamesText = " " + totalGamesText + " " + totalGamesValue[0];
		 
		 Long numGamesLong = new Long(0);
		 
		 // An empty seconds part leaves the grand total at 0 seconds, which formatDuration prints
		 // as "".
		 if(totalGamesValue[1]!=null && !"".equals(totalGamesValue[1])) {
			numGamesLong = new Long(totalGamesValue[1]);
		 };
		 
		 formattedScore = " " + getString(R.string.grand_total_time) + " " + formatDuration(numGamesLong);
		 totalGames.setText(totalGamesText);
		 grandTotalTime.setText(formattedScore);		 
	 }
	 
	 /**
	  * Always prints both minutes and seconds, padding values under 10 with two spaces: 125 gives
	  * "  2m,   5s" and 600 gives "10m,   0s".
	  */
	 private String formatMinutesSeconds(long bestTime) {
		 
		 String formattedScore = "";
		 long scoreCopy = bestTime;
		 long duration_seconds = 0;
		 long duration_minutes = 0;		 
		 
		 duration_minutes = scoreCopy / 60;	 
		 duration_seconds = scoreCopy % 60;
		 		 
		 formattedScore = "";		 
		 
		 if(duration_minutes < 10) {
			 formattedScore = formattedScore + "  " + duration_minutes + "m, ";
		 } else {
			 formattedScore = formattedScore + duration_minutes + "m, ";
		 };	
					 
		 if(duration_seconds < 10) {
			 formattedScore = formattedScore + "  " + duration_seconds + "s";
		 } else {
			 formattedScore = formattedScore + duration_seconds + "s";
		 };
		 
		 return formattedScore;
	 }
	 
	public void playTapSound() {
		GameState.playSound(GameState.selectSoundId);
	};
	
	@Override
	@SuppressLint("NewApi")
	public void onBackPressed() {				
		// Set before super so that the onPause and onStop that follow do not restart the music.
		exiting = true;
		super.onBackPressed();
	};
	
	 /**
	  * Runs only when sound is enabled. appContext is filled from this activity when unset, before
	  * FlexiTetView.playMusic is called.
	  */
	 private void playMusic() {
			
			if(FlexiTetView.musicEnabled == true) {
				if (FlexiTetView.appContext == null) {
					FlexiTetView.appContext = getApplicationContext();
				};
				
				FlexiTetView.playMusic(R.raw.fleximino_music);
		};
	 }
	 
	 void clearScores(boolean isSinglePlayer) {		 
		 
		 SharedPreferences settings = null;
			SharedPreferences.Editor editor = null;	
		 
		 settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
		 editor = settings.edit();
		 
		 if(isSinglePlayer == true) {
			 singleScores.clear();
			 totalGamesSingle = "0@@0";			 
			 editor.putString("totalGames", totalGamesSingle);			 
		 } else {
			 multiScores.clear();
			 totalGamesMulti = "0@@0";
			 editor.putString("totalGamesMulti", totalGamesMulti);
		 };
			
		 if(isSinglePlayer == true) {
			 
			for(int i=0; i<maxScores; i++) {
				editor.putString("s" + i, null);
			};
		 } else {
			for(int i=0; i<maxScores; i++) {
				editor.putString("sm" + i, null);
			};
		 };
		 
		 editor.commit();
	  };
	 
	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		 super.onCreate(savedInstanceState);
		 
		 // Makes the hardware volume keys control the music stream while this screen is in front.
		 setVolumeControlStream(AudioManager.STREAM_MUSIC);
		 
		 Typeface tf0 = Typeface.createFromAsset(getAssets(), "fonts/Roboto-BoldCondensed.ttf");
		 		 
		 setContentView(R.layout.flexitet_layout_scores);
		 
		AdView adView = (AdView)findViewById(R.id.ad);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);		
		 		 
		 ImageView bkg = (ImageView)findViewById(R.id.background);		 
		 TextView scoresTitle = null;
		 Button dialogYes2playerButton = null;
		 Button dialogNo2playerButton = null;
		 
		 scoresTitle = (TextView)findViewById(R.id.scoreTitle); 
		 scoresTitle.setTypeface(tf0);  		
		 scoresTitle.setTextColor(Color.YELLOW);  		
		 
		 scoreViews.clear();
		 scoreViews.add((TextView)findViewById(R.id.score1));
		 scoreViews.add((TextView)findViewById(R.id.score2));
		 scoreViews.add((TextView)findViewById(R.id.score3));
		 scoreViews.add((TextView)findViewById(R.id.score4));
		 scoreViews.add((TextView)findViewById(R.id.score5));
		 scoreViews.add((TextView)findViewById(R.id.score6));
		 scoreViews.add((TextView)findViewById(R.id.score7));
		 scoreViews.add((TextView)findViewById(R.id.score8));
		 scoreViews.add((TextView)findViewById(R.id.score9));
		 scoreViews.add((TextView)findViewById(R.id.score10));
		 scoreViews.add((TextView)findViewById(R.id.score11));
		 scoreViews.add((TextView)findViewById(R.id.score12));
		 scoreViews.add((TextView)findViewById(R.id.score13));
		 scoreViews.add((TextView)findViewById(R.id.score14));
		 scoreViews.add((TextView)findViewById(R.id.score15));
		 
		 nameViews.clear();
		 nameViews.add((TextView)findViewById(R.id.name1));
		 nameViews.add((TextView)findViewById(R.id.name2));
		 nameViews.add((TextView)findViewById(R.id.name3));
		 nameViews.add((TextView)findViewById(R.id.name4));
		 nameViews.add((TextView)findViewById(R.id.name5));
		 nameViews.add((TextView)findViewById(R.id.name6));
		 nameViews.add((TextView)findViewById(R.id.name7));
		 nameViews.add((TextView)findViewById(R.id.name8));
		 nameViews.add((TextView)findViewById(R.id.name9));
		 nameViews.add((TextView)findViewById(R.id.name10));
		 nameViews.add((TextView)findViewById(R.id.name11));
		 nameViews.add((TextView)findViewById(R.id.name12));
		 nameViews.add((TextView)findViewById(R.id.name13));
		 nameViews.add((TextView)findViewById(R.id.name14));
		 nameViews.add((TextView)findViewById(R.id.name15));				
		
		// A new dialog replaces the static one on every creation; onDestroy only clears it if it
		// still belongs to this instance.
		scoresDialog = new Dialog(this);
		scoresDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		scoresDialog.setContentView(R.layout.custom_dialog_yesno);
		
		dialogTitle = (TextView)scoresDialog.findViewById(R.id.dilog_title);
		dialogTitle.setTypeface(tf0); 
		dialogTitle.setTextColor(Color.YELLOW);		
		dialogPrompt = (TextView)scoresDialog.findViewById(R.id.dilog_prompt);
		dialogPrompt.setTypeface(tf0); 
		dialogPrompt.setTextColor(Color.YELLOW);
		
		dialogYes2playerButton = (Button)scoresDialog.findViewById(R.id.dialogButtonYes);
		dialogYes2playerButton.setOnTouchListener(new ClearScoresConfirmListener(this, dialogYes2playerButton));		
				
		dialogNo2playerButton = (Button)scoresDialog.findViewById(R.id.dialogButtonNo);
		dialogNo2playerButton.setOnTouchListener(new ClearScoresCancelListener(this, dialogNo2playerButton));
				
		// Needs scoreViews and nameViews already filled, so it must stay after the lists are
		// built.
		showScores(true);		
		
		 Button ScoreButton = (Button)findViewById(R.id.btnScoresSingle);
		 ScoreButton.setOnTouchListener(new SinglePlayerScoresListener(this, ScoreButton));		
				  
		 Button ScoreButton2 = (Button)findViewById(R.id.btnScoresMulti);
		 ScoreButton2.setOnTouchListener(new MultiPlayerScoresListener(this, ScoreButton2));
		 
		 Button ScoreButton3 = (Button)findViewById(R.id.btnScoresClear);
		 ScoreButton3.setOnTouchListener(new ClearScoresDialogListener(this, ScoreButton3));	
	};
	
	@Override
	protected void onPause() {
	    super.onPause();
	    // Music is restarted whenever the screen pauses without back being pressed. onStop repeats
	    // this, so playMusic can run twice for one exit.
	    if(exiting == false) {   	
	    	playMusic();
	    };
	};
	
	@Override
	protected void onStop() {
	    super.onStop();
	    if(exiting == false) {   
	    	playMusic();
	    };
	};
	
	@Override
	protected void onDestroy() {
	    super.onDestroy();
	    // The static dialog and its views hold this screen; let them go unless a newer one has
	    // already replaced them.
	    if (scoresDialog != null && ((ContextWrapper) scoresDialog.getContext()).getBaseContext() == this) {
	    	scoresDialog.dismiss();
	    	scoresDialog = null;
	    	dialogTitle = null;
	    	dialogPrompt = null;
	    }
	};
};
