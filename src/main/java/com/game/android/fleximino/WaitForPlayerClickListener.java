/*
 * Main-menu handler for waiting on another player; it takes the same three steps as
 * ConnectDeviceClickListener and differs only in storing 2.
 */
package com.game.android.fleximino;

import android.view.View;

/**
 * Records selection 2 before Bluetooth is enabled.
 */
class WaitForPlayerClickListener implements View.OnClickListener {
    final FlexiTetMain main;
    WaitForPlayerClickListener(FlexiTetMain main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        main.launchSubActivity();
        main.menuSelection = 2;
        main.enableBluetooth();
    }
}
