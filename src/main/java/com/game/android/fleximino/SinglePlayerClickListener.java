/*
 * Main-menu handler for one-player play; unlike the two Bluetooth choices, it only launches the
 * sub-activity step and stores its selection number.
 */
package com.game.android.fleximino;

import android.view.View;

/**
 * Records selection 0 without enabling Bluetooth.
 */
class SinglePlayerClickListener implements View.OnClickListener {
    final FlexiTetMain main;
    SinglePlayerClickListener(FlexiTetMain main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        main.launchSubActivity();
        main.menuSelection = 0;
    }
}
