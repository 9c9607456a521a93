/*
 * Handles the single-player tab on the scores screen: release plays the tap sound, selects the
 * single-player list and redraws the scores with it.
 */
package com.game.android.fleximino;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

class SinglePlayerScoresListener implements View.OnTouchListener {

    final FlexiTetScores scores;
    private final Button button;
    
    SinglePlayerScoresListener(FlexiTetScores scores, Button button) {
		this.scores=scores;
		this.button=button;
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction()==MotionEvent.ACTION_DOWN) {
			button.setBackgroundResource(R.drawable.button_green);
		} else if (MotionEvent.ACTION_UP==event.getAction()) {
			button.setBackgroundResource(R.drawable.button_blue);
	    	scores.playTapSound();
	    	// showingSingleScores true marks the single-player list as selected;
	    	// ClearScoresDialogListener and the confirm step read it.
	    	scores.showingSingleScores = true;
	    	// showScores receives the flag just set, so the list drawn here is the same one a
	    	// later clear acts on.
	    	scores.showScores(scores.showingSingleScores);
		}
		return true;
	}

}
