/*
 * Drives the shape editor's previous button: a press and a release restyle the shared static
 * FlexiTetBricks.prevButton using the editor's theme ids, and the release moves the editor back to
 * the previous brick.
 */
package com.game.android.fleximino;

import android.view.MotionEvent;
import android.view.View;

class PrevBrickTouchListener implements View.OnTouchListener {
    /**
     * No button is passed in, because the button that gets styled is the static one.
     */
    final FlexiTetBricks gameBricks;
    PrevBrickTouchListener(FlexiTetBricks gameBricks) {
        this.gameBricks = gameBricks;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Actions other than down and up match neither branch and change nothing.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Uses the shared static prevButton, not the touched view. The alternate theme shows
            // while pressed.
            FlexiTetBricks.prevButton.setBackgroundResource(gameBricks.buttonThemeAlt);
        } else if (MotionEvent.ACTION_UP == event.getAction()) {
            FlexiTetBricks.prevButton.setBackgroundResource(gameBricks.buttonTheme);
            // The previous brick is shown only on release.
            gameBricks.showPrevBrick();
        }
        // Consumes the touch so no click fires.
        return true;
    }
}
