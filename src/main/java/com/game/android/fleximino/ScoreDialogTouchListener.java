/*
 * Handles the button of the score entry dialog: pressing shows the green background, and releasing
 * restores the blue one, settles the player name, records the score under recordId, asks for the
 * next interstitial ad and closes the dialog. The name typed in is only read while the static
 * FlexiTetView.opponentName is empty, so a name already set wins over the input.
 */
package com.game.android.fleximino;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.google.android.gms.ads.AdRequest;

class ScoreDialogTouchListener implements View.OnTouchListener {
final FlexiTetView view;
private final Button button;
private final Dialog dialog;
private final EditText nameInput;
private final long recordId;
//-------------------------------------------------------------------------
ScoreDialogTouchListener(FlexiTetView view,Button button,EditText nameInput,long recordId,Dialog dialog){
		this.view=view;
 		this.button=button;
 		this.nameInput=nameInput;
 		this.recordId=recordId;
 		this.dialog=dialog;
 }
//-------------------------------------------------------------------------
public boolean onTouch(View v,MotionEvent event){			
 	if(event.getAction()==MotionEvent.ACTION_DOWN){
			button.setBackgroundResource(view.greenButtonRes);
 	}else if(MotionEvent.ACTION_UP==event.getAction()){
 			button.setBackgroundResource(view.blueButtonRes);
 		
 			// check for valid name	
 			// the name is only taken from the input if none is set yet
 			if("".equals(FlexiTetView.opponentName)){
 				FlexiTetView.opponentName=nameInput.getText().toString();
 				FlexiTetView.opponentName=FlexiTetView.opponentName.trim();
 				// A name longer than maxNameLength characters is cut; with 8, "Alexandria" becomes
 				// "Alexandr".
 				if(FlexiTetView.opponentName.length()>view.maxNameLength) 
 					FlexiTetView.opponentName=FlexiTetView.opponentName.substring(0,view.maxNameLength);
 				// A name that is empty after trimming becomes a single space, so opponentName is
 				// no longer empty and later releases reuse it instead of reading the input again.
 				if("".equals(FlexiTetView.opponentName))
 					FlexiTetView.opponentName=" ";
 			}			
 			
 			// Runs on every release, whether the name was just typed or was already set.
 			view.recordScore(recordId,FlexiTetView.opponentName);
 			//--------------------------- load next interstitial ad--------------------------------------
 			 AdRequest adRequest=new AdRequest.Builder().build();
	     	  // A new ad request is started here so that an interstitial can be loaded by the time
	     	  // showAd next checks isLoaded.
	     	  FlexiTet.interstitialAd.loadAd(adRequest); 
 		   //--------------------------------------------------------------------------------------------			
			dialog.dismiss();			
 	}
 	return true;
}
}
//-------------------------------------------------------------------------
