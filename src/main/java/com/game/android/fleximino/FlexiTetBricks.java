/*
 * Edits the list of brick layout strings kept in the static bricks list. On creation the list is
 * loaded from preference keys "0" to "29" of "MyPrefsFile", the same keys the game screen reads as
 * saved levels; if none exist, the twelve defaults are stored there first. Touch listeners call
 * the prev, next, add, update, delete, save and reset methods. Each of these shows an ad, moves or
 * keeps BricksView.pieceIndex, feeds the selected string to parseLayout and then loadLevel,
 * refreshes the "label n/total" counter and redraws the view. Music is stopped on pause and stop
 * unless a back press set leaving.
 */
package com.game.android.fleximino;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class FlexiTetBricks extends Activity
{
	// add array list to hold pieces layouts
	public static Button prevButton;
	/**
	 * Static, so any code can reach the navigation buttons after onCreate has assigned them.
	 */
	public static Button nextButton;
	/**
	 * Only slots 0 to 11 are filled, with the same twelve strings the game screen uses as
	 * defaults; slots 12 to 29 stay null.
	 */
	public static String[] defaultBricks = new String[30];
	/**
	 * Only its length of 30 is used here, to clear every preference slot before writing.
	 */
	public static String[] savedBricks = new String[30];
	public static boolean ready = true;
	/**
	 * Static list of layout strings that outlives any single activity instance;
	 * BricksView.pieceIndex points into it.
	 */
	public static ArrayList bricks = new ArrayList();
	
    
    private BricksView bricksView;
    private TextView countView;
    
    /**
     * Read from R.string.brick and used as the first part of the counter text, e.g. "label 3/12".
     */
    private String bricksLabel;
 
    /**
     * Both theme ids are chosen in onCreate from spareCounter; buttonTheme stays 0 if no branch
     * matches.
     */
    int buttonTheme = 0;
    int buttonThemeAlt = 0;
    
    /**
     * Caps the list at thirty entries, which matches the thirty preference slots that save and
     * reset clear.
     */
    private int maxBricks = 30;
	
    /**
     * Set by a back press so that onPause and onStop leave the music playing.
     */
    boolean leaving = false;
    
    /**
     * Starts the music track when music is enabled; only the prev and next actions call it.
     */
    private void playMusic(){
		// only when sound is enabled
        if (FlexiTetView.musicEnabled) {
        	if (null == FlexiTetView.appContext) {
        		FlexiTetView.appContext = getApplicationContext();
        	}
     
	        // play the music 
        	FlexiTetView.playMusic(R.raw.fleximino_music);
        }
	}
    

    // method to display previous piece in sequence
    final void showPrevBrick(){
    	
    	showAd();
    	
    	// Moving back from the first entry wraps to the last: with twelve entries, index 0 becomes
    	// 11 and the counter shows 12/12.
    	bricksView.pieceIndex--;
    	if (bricksView.pieceIndex < 0)
    		bricksView.pieceIndex = bricks.size()-1;
    	// parse and load the selected layout
    	String level = (String)bricks.get(bricksView.pieceIndex);
    	// The same string goes to parseLayout and then to loadLevel, and every action here keeps
    	// that order.
    	bricksView.parseLayout(level);
      	bricksView.loadLevel(level);
    	// update level number/id
    	countView.setText(bricksLabel+" "+(bricksView.pieceIndex+1)+"/"+bricks.size());
    	
      	playMusic();
 		
    	bricksView.invalidate();
       	
    }
    
    // method to display next piece in sequence
    final void showNextBrick(){
    	
    	showAd();
    	
    	// Moving forward past the last entry wraps to index 0, which the counter shows as 1.
    	bricksView.pieceIndex++;
    	if (bricksView.pieceIndex >= bricks.size())
    		bricksView.pieceIndex = 0;
    	// parse and load the selected layout
    	String level = (String)bricks.get(bricksView.pieceIndex);
      	bricksView.parseLayout(level);
      	bricksView.loadLevel(level);
    	// update level number/id
    	countView.setText(bricksLabel+" "+(bricksView.pieceIndex+1)+"/"+bricks.size());

      	playMusic();
      				
    	bricksView.invalidate();
       	
    }

    // method to add piece to sequence
    final void addBrick() {
    	
    	// check against maximum value to avoid unlimited data
    	if(bricks.size() < maxBricks) {
        	
        	// Adding only happens below thirty entries; at the cap the call does nothing, not even
        	// show an ad.
        	showAd();
        	
        	// get general encoded layout info
    		String board = bricksView.encodeBoard();
    		// if not empty, attempt adding it to sequence
    		if (!board.equals("")) {
    			// An empty encoding means nothing is added. Otherwise the new entry is appended
    			// and selected, e.g. 12 entries become 13 with index 12 and the counter 13/13.
    			bricks.add(board);
    			bricksView.pieceIndex = bricks.size()-1;
    	    	// parse and load the selected layout
    	    	String level = (String)bricks.get(bricksView.pieceIndex);
    	    	bricksView.parseLayout(level);
    	      	bricksView.loadLevel(level);
        		
    	      	// update level number/id
    	    	countView.setText(bricksLabel+" "+(bricksView.pieceIndex+1)+"/"+bricks.size());

        				
    	    	bricksView.invalidate();
    	       	
    		}
    	}
    }

    // method to update current pieces in sequence
    final void updateBrick() {
    
    	// Replaces the current entry by removing it and inserting the new encoding at the same
    	// index, so the size and the counter stay the same. An empty encoding leaves the list
    	// untouched.
    	showAd();
    	
    	// get general encoded layout info
		String board = bricksView.encodeBoard();
		// if not empty, replace existing data with encoded informaton
		if (!board.equals("")) {
			bricks.remove(bricksView.pieceIndex);
			bricks.add(bricksView.pieceIndex, board);
	    	// parse and load the selected layout
	    	String level = (String)bricks.get(bricksView.pieceIndex);
	    	bricksView.parseLayout(level);
	      	bricksView.loadLevel(level);
	      		
	      	bricksView.invalidate();
	       			
		}
    }


    // method to delete current piece in sequence
    final void deleteBrick(){
    	
    	showAd();
    	
    	// keep at least one element
    	if(bricks.size() > 1) {
    		// The enclosing check keeps at least one entry, so delete never empties the list.
    		// Removing the last entry wraps the selection: with five entries at index 4, the size
    		// drops to 4 and the index becomes 0.
    		bricks.remove(bricksView.pieceIndex);
			// if the last one was deleted, switch to first
			if (bricksView.pieceIndex >= bricks.size())
				bricksView.pieceIndex = 0;
			
	    	// parse and load the selected layout
	    	String level = (String)bricks.get(bricksView.pieceIndex);
	    	bricksView.parseLayout(level);
	      	bricksView.loadLevel(level);
	      	
	      	// update level number/id
	    	countView.setText(bricksLabel+" "+(bricksView.pieceIndex+1)+"/"+bricks.size());

	    	bricksView.invalidate();
	    } 
    }

    // method to save complete sequence
    final void saveBricks(){
    	
    	// Clears all thirty keys, since a null put removes the key, and then writes the current
    	// list under "0" upward. With seven entries, keys "7" to "29" end up absent, so later
    	// loads stop after seven.
    	showAd();
    	
    	// Store the sequence in preferences
        SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        for (int i = 0; i < savedBricks.length; i++){
        	editor.putString(""+i, null);
        }
        for (int i = 0; i < bricks.size(); i++){
        	editor.putString(""+i, (String) bricks.get(i));
        }
        editor.commit();
         	    	
    	bricksView.invalidate();
    }

    // method to reset default sequence
    final void resetBricks(){
    	
    	// Writes the twelve defaults over cleared keys. The null slots 12 to 29 remove their keys,
    	// so the reload below yields exactly twelve entries.
    	showAd();
    	
    	// Write default sequence to preferences
        SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        for (int i = 0; i < savedBricks.length; i++){
        	editor.putString(""+i, null);
        }
        for (int i = 0; i < defaultBricks.length; i++){
        	editor.putString(""+i, defaultBricks[i]);
        }
        editor.commit();
        
    	// The list is rebuilt from the preferences just committed, not copied from defaultBricks.
    	bricks.clear();
        for (int i = 0; i < defaultBricks.length; i++){
        	String newValue = settings.getString(""+i, null);
        	if (newValue == null)
        		break;
        	bricks.add(newValue);
        }
        
    	// reset piece index
    	bricksView.pieceIndex = 0;
    	
    	// Relies on at least one default being present, since index 0 is read directly.
    	String level = (String)bricks.get(bricksView.pieceIndex);
      	bricksView.parseLayout(level);
      	bricksView.loadLevel(level);
    	// update level number/id
    	countView.setText(bricksLabel+" "+(bricksView.pieceIndex+1)+"/"+bricks.size());
    	
     	   	
    	bricksView.invalidate();
    }
    
	/**
	 * Stops the music track, and only when sound is enabled.
	 */
	private void stopMusic(){
        // Runs only while music is enabled, and sets appContext first if it is still null.
        if (FlexiTetView.musicEnabled) {
        	if (null == FlexiTetView.appContext) {
        		FlexiTetView.appContext = getApplicationContext();
        	}
     
	        // stop any music currently being played
        	FlexiTetView.stopMusic(R.raw.fleximino_music);
        }
	}
	
	// method to call interstitial ads
	public void showAd() {
		// Delegates to GameState.showAd with the shared GameState.adState.
		GameState.showAd(GameState.adState);
	}
    
    @SuppressLint("NewApi")
    @Override
    public void onBackPressed() {      	
    	// Set before super.onBackPressed so that the onPause and onStop that follow see it.
    	leaving = true;
    
        super.onBackPressed();
	}

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // Makes the volume keys adjust the music stream on this screen.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        // load bricks font file
        Typeface typeface = Typeface.createFromAsset(this.getAssets(),"fonts/Roboto-BoldCondensed.ttf");
	    
        // Must come before the findViewById calls below, which look up views in this layout.
        setContentView(R.layout.flexitet_layout_bricks);
        
        // ADMOB CODE: Request for Ads
        AdView adView = (AdView)this.findViewById(R.id.ad);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Start loading the ad 
        adView.loadAd(adRequest);

        // settings -- set background
        ImageView bkgimageView = (ImageView)findViewById(R.id.background);
        // pick background color from spare counter index
        if(FlexiTetView.spareCounter == 0) {
    	    // spareCounter 0 to 9 picks the background, the same mapping as on the game screen;
    	    // other values keep the layout's image.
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
        
        bricksView = (BricksView)findViewById(R.id.pieces);

        TextView prompt = (TextView)findViewById(R.id.bricksTitle);
        prompt.setTextColor(Color.YELLOW);
        prompt.setTypeface(typeface);
        
        countView = (TextView)findViewById(R.id.brickNo);
        countView.setTextColor(Color.YELLOW);
        countView.setTypeface(typeface);

   		defaultBricks[0]="130021005";
   		defaultBricks[1]="130031004"; 
   		defaultBricks[2]="130011006";
   		defaultBricks[3]="220012001";
   		defaultBricks[4]="120022007";
   		defaultBricks[5]="120012003";
   		defaultBricks[6]="14002";
   		defaultBricks[7]="11319";
   		defaultBricks[8]="1200000012009";
   		defaultBricks[9]="1131000011318";
   		defaultBricks[10]="11418";
   		defaultBricks[11]="1131210011312";
 
   		// Restore preferences
        SharedPreferences settings = getSharedPreferences("MyPrefsFile", MODE_PRIVATE);

        // The list is static and survives earlier instances of this screen, so it is cleared
        // before reloading; otherwise the stored entries would be appended again.
        bricks.clear();
        for (int i = 0; i < defaultBricks.length; i++){
        	String newValue = settings.getString(""+i, null);
        	if (newValue == null)
        		break;
        	bricks.add(newValue);
        }

        // No stored entries: the defaults are stored once and then read back, so the list always
        // comes from the preferences.
        if (bricks.isEmpty()){
            SharedPreferences.Editor editor = settings.edit();
            for (int i = 0; i < defaultBricks.length; i++){
            	editor.putString(""+i, defaultBricks[i]);
            }
            editor.commit();
             // reload saved ones
            for (int i = 0; i < defaultBricks.length; i++){
            	String newValue = settings.getString(""+i, null);
            	if (newValue == null)
            		break;
            	bricks.add(newValue);
            }
       }
        
    	bricksLabel = getString(R.string.brick);    	
    	// Shows entry number 1 with the total, e.g. "label 1/12" after seeding.
    	countView.setText(bricksLabel+" "+1+"/"+bricks.size());
    	
    	prevButton =(Button)findViewById(R.id.btnPrev);
    	nextButton =(Button)findViewById(R.id.btnNext);
	    final Button addButton =(Button)findViewById(R.id.btnAdd);
	    final Button updateButton =(Button)findViewById(R.id.btnUpdate);
	    final Button deleteButton =(Button)findViewById(R.id.btnDelete);
       	final Button saveButton =(Button)findViewById(R.id.btnSave);
       	final Button resetButton =(Button)findViewById(R.id.btnReset);
	    
	    
	    // The alternate theme defaults to green and switches to blue when the main theme is green.
	    buttonThemeAlt = R.drawable.button_green;
	    
        // spareCounter 0 and 7 give orange, 1, 4 and 5 give blue, 2, 8 and 9 give green, 3 gives
        // violet and 6 gives red. Any other value keeps the layout's button backgrounds and leaves
        // buttonTheme at 0.
        if(FlexiTetView.spareCounter == 0 || FlexiTetView.spareCounter == 7) {
        	buttonTheme = R.drawable.button_orange;   	
            prevButton.setBackgroundResource(R.drawable.button_orange);
            nextButton.setBackgroundResource(R.drawable.button_orange);
            addButton.setBackgroundResource(R.drawable.button_orange);
            updateButton.setBackgroundResource(R.drawable.button_orange);
            deleteButton.setBackgroundResource(R.drawable.button_orange);
            saveButton.setBackgroundResource(R.drawable.button_orange);
            resetButton.setBackgroundResource(R.drawable.button_orange);
        } else
        	if(FlexiTetView.spareCounter == 1) {
        		buttonTheme = R.drawable.button_blue;
        		prevButton.setBackgroundResource(R.drawable.button_blue);
        		nextButton.setBackgroundResource(R.drawable.button_blue);
        		addButton.setBackgroundResource(R.drawable.button_blue);
                updateButton.setBackgroundResource(R.drawable.button_blue);
                deleteButton.setBackgroundResource(R.drawable.button_blue);
                saveButton.setBackgroundResource(R.drawable.button_blue);
                resetButton.setBackgroundResource(R.drawable.button_blue);
        	} else
        		if(FlexiTetView.spareCounter == 2 || FlexiTetView.spareCounter == 8 || FlexiTetView.spareCounter == 9) {
        			buttonTheme = R.drawable.button_green;
        			buttonThemeAlt = R.drawable.button_blue;
        			prevButton.setBackgroundResource(R.drawable.button_green);
        			nextButton.setBackgroundResource(R.drawable.button_green);
        			addButton.setBackgroundResource(R.drawable.button_green);
        	        updateButton.setBackgroundResource(R.drawable.button_green);
        	        deleteButton.setBackgroundResource(R.drawable.button_green);
        	        saveButton.setBackgroundResource(R.drawable.button_green);
        	        resetButton.setBackgroundResource(R.drawable.button_green);
        		} else
        			if(FlexiTetView.spareCounter == 3) {
        				buttonTheme = R.drawable.button_violet;
        				prevButton.setBackgroundResource(R.drawable.button_violet);
        				nextButton.setBackgroundResource(R.drawable.button_violet);
        				addButton.setBackgroundResource(R.drawable.button_violet);
        				updateButton.setBackgroundResource(R.drawable.button_violet);
        				deleteButton.setBackgroundResource(R.drawable.button_violet);
        				saveButton.setBackgroundResource(R.drawable.button_violet);
        				resetButton.setBackgroundResource(R.drawable.button_violet);
        			} else
        				if(FlexiTetView.spareCounter == 4 || FlexiTetView.spareCounter == 5) {
        		 			buttonTheme = R.drawable.button_blue;
        		 			prevButton.setBackgroundResource(R.drawable.button_blue);
        		 			nextButton.setBackgroundResource(R.drawable.button_blue);
        		 			addButton.setBackgroundResource(R.drawable.button_blue);
        		 	        updateButton.setBackgroundResource(R.drawable.button_blue);
        		 	        deleteButton.setBackgroundResource(R.drawable.button_blue);
        		 	        saveButton.setBackgroundResource(R.drawable.button_blue);
        		 	        resetButton.setBackgroundResource(R.drawable.button_blue);
        				} else
        					if(FlexiTetView.spareCounter == 6) {
        						buttonTheme = R.drawable.button_red;
        						prevButton.setBackgroundResource(R.drawable.button_red);
        						nextButton.setBackgroundResource(R.drawable.button_red);
        						addButton.setBackgroundResource(R.drawable.button_red);
        						updateButton.setBackgroundResource(R.drawable.button_red);
        						deleteButton.setBackgroundResource(R.drawable.button_red);
        						saveButton.setBackgroundResource(R.drawable.button_red);
        						resetButton.setBackgroundResource(R.drawable.button_red);
        					}
	            
        // Each listener gets this activity so it can call the matching brick method; the edit
        // listeners also get their own button.
        prevButton.setOnTouchListener(new PrevBrickTouchListener(this));
          	 	        
     	nextButton.setOnTouchListener(new NextBrickTouchListener(this));
        
        addButton.setOnTouchListener(new AddBrickTouchListener(this,addButton));

        updateButton.setOnTouchListener(new UpdateBrickTouchListener(this,updateButton));

        deleteButton.setOnTouchListener(new DeleteBrickTouchListener(this,deleteButton));
          	 	        
       	saveButton.setOnTouchListener(new SaveBricksTouchListener(this,saveButton));
        
       	resetButton.setOnTouchListener(new ResetBricksTouchListener(this,resetButton));
       	
    }
    
    /**
     * Stops the music when the screen is paused for any reason other than a back press.
     */
    protected void onPause() {
        super.onPause();

    	if (!leaving)
    		stopMusic();
    }

	/**
	 * Same check as in onPause: the music keeps playing only after a back press.
	 */
	protected void onStop() {
        super.onStop();
        
        if (!leaving)
        	stopMusic();
 	}
}
