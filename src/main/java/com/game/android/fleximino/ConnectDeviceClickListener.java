/*
 * Main-menu handler for connecting to another device: it launches the sub-activity step, then asks
 * FlexiTetMain to switch Bluetooth on.
 */
package com.game.android.fleximino;

import android.view.View;

/**
 * Records selection 1 before Bluetooth is enabled.
 */
class ConnectDeviceClickListener implements View.OnClickListener {
    final FlexiTetMain main;
    ConnectDeviceClickListener(FlexiTetMain main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        main.launchSubActivity();
        main.menuSelection = 1;
        main.enableBluetooth();
    }
}
