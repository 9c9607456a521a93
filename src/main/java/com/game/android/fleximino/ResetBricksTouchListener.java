/*
 * Handles the shape editor's reset button. Touch down shows the pressed theme. Release restores
 * the normal theme, calls resetBricks, and then selects saved-levels play by clearing
 * FlexiTetView.hardMode and setting FlexiTet.useSavedLevels.
 */
package com.game.android.fleximino;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

class ResetBricksTouchListener implements View.OnTouchListener {
    /**
     * Supplies both theme resource ids and the reset action.
     */
    final FlexiTetBricks gameBricks;
    private final Button button;
    ResetBricksTouchListener(FlexiTetBricks gameBricks, Button button) {
        this.gameBricks = gameBricks;
        this.button = button;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Actions other than down and up match neither branch and change nothing.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The alternate theme shows while pressed and the normal theme returns on release.
            button.setBackgroundResource(gameBricks.buttonThemeAlt);
        } else if (MotionEvent.ACTION_UP == event.getAction()) {
            button.setBackgroundResource(gameBricks.buttonTheme);
            // After the reset, hard mode is turned off and the game switches to the saved levels.
            gameBricks.resetBricks();
            // The flags are set only after resetBricks returns; if it throws, they keep their old
            // values.
            FlexiTetView.hardMode = false;
            FlexiTet.useSavedLevels = true;
        }
        // Consumes the touch so no click fires.
        return true;
    }
}
