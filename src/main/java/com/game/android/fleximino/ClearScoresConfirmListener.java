/*
 * Handles the confirm button of the clear-scores dialog: on release it clears whichever score list
 * is selected, redraws that list and closes the dialog.
 */
package com.game.android.fleximino;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

class ClearScoresConfirmListener implements View.OnTouchListener {

    final FlexiTetScores scores;
    private final Button button;
    
    ClearScoresConfirmListener(FlexiTetScores scores, Button button) {
		this.scores=scores;
		this.button=button;
    }

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction()==MotionEvent.ACTION_DOWN) {
			button.setBackgroundResource(R.drawable.button_green);
		} else if (MotionEvent.ACTION_UP==event.getAction()) {
			scores.playTapSound();
			button.setBackgroundResource(R.drawable.button_blue);
			// showingSingleScores true selects the single-player list, as set by SinglePlayerScoresListener;
			// the list is cleared, then shown again.
			scores.clearScores(scores.showingSingleScores);
			scores.showScores(scores.showingSingleScores);
			// The dialog closes only after the list has been cleared and redrawn.
			// ClearScoresDialogListener opens it only when that list had entries.
			FlexiTetScores.scoresDialog.dismiss();
		}
		return true;
	}

}
