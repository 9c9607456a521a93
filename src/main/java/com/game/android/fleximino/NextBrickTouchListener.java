/*
 * Drives the shape editor's next button: a press and a release restyle the shared static
 * FlexiTetBricks.nextButton using the editor's theme ids, and the release moves the editor on to
 * the next brick.
 */
package com.game.android.fleximino;

import android.view.MotionEvent;
import android.view.View;

class NextBrickTouchListener implements View.OnTouchListener {
    /**
     * No button is passed in, because the button that gets styled is the static one.
     */
    final FlexiTetBricks gameBricks;
    NextBrickTouchListener(FlexiTetBricks gameBricks) {
        this.gameBricks = gameBricks;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Actions other than down and up match neither branch and change nothing.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Uses the shared static nextButton, not the touched view. The alternate theme shows
            // while pressed.
            FlexiTetBricks.nextButton.setBackgroundResource(gameBricks.buttonThemeAlt);
        } else if (MotionEvent.ACTION_UP == event.getAction()) {
            FlexiTetBricks.nextButton.setBackgroundResource(gameBricks.buttonTheme);
            // The next brick is shown only on release.
            gameBricks.showNextBrick();
        }
        // Consumes the touch so no click fires.
        return true;
    }
}
