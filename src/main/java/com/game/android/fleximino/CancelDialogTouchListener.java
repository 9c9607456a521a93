/*
 * Touch listener for a dialog's cancel button. Pressing turns it green. Lifting restores blue,
 * calls main.launchSubActivity and dismisses the dialog without running any menu action.
 */
package com.game.android.fleximino;

import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

class CancelDialogTouchListener implements View.OnTouchListener {
    final FlexiTetMain main;
    private final Button button;
    private final Dialog dialog;
    CancelDialogTouchListener(FlexiTetMain main, Button button, Dialog dialog) {
        this.main = main;
        this.button = button;
        this.dialog = dialog;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            button.setBackgroundResource(R.drawable.button_green);
        } else if (MotionEvent.ACTION_UP == event.getAction()) {
            main.launchSubActivity();
            button.setBackgroundResource(R.drawable.button_blue);
            dialog.dismiss();
        }
        // Returning true consumes every event, so the view's own click handling never runs and
        // this listener alone reacts to the release.
        return true;
    }
}
