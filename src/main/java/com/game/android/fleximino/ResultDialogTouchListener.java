/*
 * Gives a result dialog's button a pressed look by hand: a finger going down swaps in the green
 * background, and lifting it restores the blue one and closes the dialog. Other actions, such as a
 * move or a cancel, change nothing.
 */
package com.game.android.fleximino;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

class ResultDialogTouchListener implements View.OnTouchListener{	
	final FlexiTetView view;
	private final Button button;
	private final Dialog dialog;
	//-------------------------------------------------------------------------
 	ResultDialogTouchListener(FlexiTetView view,Button button,Dialog dialog){
 		this.view=view;
 		this.button=button;
 		this.dialog=dialog;
 	}
 	//-------------------------------------------------------------------------
	public boolean onTouch(View v,MotionEvent event){
	 	if(event.getAction()==MotionEvent.ACTION_DOWN){
 			button.setBackgroundResource(view.greenButtonRes);
	 	}else if(MotionEvent.ACTION_UP==event.getAction()){
	 			button.setBackgroundResource(view.blueButtonRes);
	 			dialog.dismiss();	
	 	}
	 	// Returning true marks every event as handled, which keeps the rest of the gesture,
	 	// including the release, coming to this listener.
	 	return true;	 	
	}		
 //-------------------------------------------------------------------------
}
