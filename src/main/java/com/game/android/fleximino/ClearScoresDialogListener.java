/*
 * Handles the clear-scores button on the scores screen. On release it fills the shared dialog's
 * title and prompt from string resources that match the selected list, then shows the dialog. The
 * clearing itself is left to ClearScoresConfirmListener.
 */
package com.game.android.fleximino;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

class ClearScoresDialogListener implements View.OnTouchListener {

    final FlexiTetScores scores;
    private final Button button;
    
    ClearScoresDialogListener(FlexiTetScores scores, Button button) {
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
    		// All three strings are read from resources on every release, though each branch uses
    		// only two of them.
    		String clearSingle = scores.getResources().getString(R.string.clear_single_scores);
    		String clearMulti = scores.getResources().getString(R.string.clear_multi_scores);
    		String areYouSure = scores.getResources().getString(R.string.are_you_sure);
    		// showingSingleScores true targets the single-player list. The confirm dialog opens only
    		// when the selected list has entries, so an empty list gives no response.
    		if (scores.showingSingleScores) {
    			if (!FlexiTetScores.singleScores.isEmpty()) {
        			// dialogTitle, dialogPrompt and scoresDialog are static on FlexiTetScores, so
        			// the text set here stays in the dialog until the next release sets it again.
        			FlexiTetScores.dialogTitle.setText(clearSingle);
        			FlexiTetScores.dialogPrompt.setText(areYouSure);
        			FlexiTetScores.scoresDialog.show();
    			}
    		} else {
    			if (!FlexiTetScores.multiScores.isEmpty()) {
        			FlexiTetScores.dialogTitle.setText(clearMulti);
        			FlexiTetScores.dialogPrompt.setText(areYouSure);
        			FlexiTetScores.scoresDialog.show();
    			}
    		}
		}
		return true;
	}

}
