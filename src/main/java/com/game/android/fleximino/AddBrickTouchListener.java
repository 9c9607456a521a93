/*
 * Turns a press on the add button into exactly one addBrick call on the shared FlexiTetBricks
 * editor, swapping the button between the editor's pressed and normal theme backgrounds.
 */
package com.game.android.fleximino;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

class AddBrickTouchListener implements View.OnTouchListener {
    /**
     * Supplies both theme resource ids and the add action; the button it styles is passed in
     * separately.
     */
    final FlexiTetBricks gameBricks;
    private final Button button;
    AddBrickTouchListener(FlexiTetBricks gameBricks, Button button) {
        this.gameBricks = gameBricks;
        this.button = button;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Actions other than down and up, such as moves, match neither branch and change nothing.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // The alternate theme shows while pressed and the normal theme returns on release.
            button.setBackgroundResource(gameBricks.buttonThemeAlt);
        } else if (MotionEvent.ACTION_UP == event.getAction()) {
            button.setBackgroundResource(gameBricks.buttonTheme);
            // The brick is added only on release, once per press.
            gameBricks.addBrick();
        }
        // Consumes the touch so no click fires.
        return true;
    }
}
