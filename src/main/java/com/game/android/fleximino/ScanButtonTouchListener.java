/*
 * Touch listener for the scan button. Pressing turns it green. Lifting restores blue, starts
 * device discovery, lists paired devices, then hides the button.
 */
package com.game.android.fleximino;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

/**
 * Listener for the Scan button.
 */
class ScanButtonTouchListener implements View.OnTouchListener {
    final DeviceList deviceList;
    private final Button scanButton;
    ScanButtonTouchListener(DeviceList deviceList, Button scanButton) {
        this.deviceList = deviceList;
        this.scanButton = scanButton;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            scanButton.setBackgroundResource(R.drawable.button_green);
        } else if (MotionEvent.ACTION_UP == event.getAction()) {
            scanButton.setBackgroundResource(R.drawable.button_blue);
            // Trigger device discovery.
            deviceList.doDiscovery();
            // Paired devices are listed right after discovery starts.
            deviceList.listPairedDevices();
            // v is the touched view. Hiding it prevents a second scan from this button until
            // something makes it visible again.
            v.setVisibility(View.GONE);
         }
        return true;
    }
}
