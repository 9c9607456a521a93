/*
 * Handles the cancel button of the clear-scores dialog. Press turns it green; release turns it
 * blue, plays the tap sound and closes the dialog without touching any score list.
 */
package com.game.android.fleximino;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

class ClearScoresCancelListener implements View.OnTouchListener {

    final FlexiTetScores scores;
    private final Button button;
    
    ClearScoresCancelListener(FlexiTetScores scores, Button button) {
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
			// scoresDialog is a static field shared with ClearScoresDialogListener, which opens
			// it, and ClearScoresConfirmListener.
			FlexiTetScores.scoresDialog.dismiss();
		}
		return true;
	}

}
