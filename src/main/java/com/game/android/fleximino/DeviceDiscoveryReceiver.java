package com.game.android.fleximino;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * This is the broadcast receiver that receives the Intent information from the
 * Bluetooth device discovery process.
 */
class DeviceDiscoveryReceiver extends BroadcastReceiver {
    /**
     * Fills the device list as discovery reports devices, and marks the end of a scan.
     */
    final DeviceList deviceList;
    DeviceDiscoveryReceiver(DeviceList deviceList) {
      this.deviceList = deviceList;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // If we've discovered a device...
        if (BluetoothDevice.ACTION_FOUND.equals(action)) {
            // Get the info from the Intent.
            BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
            // If it's not bonded (paired) yet, add it to the list.
            if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                // Paired devices are skipped. The name and address are joined by a newline, which
                // puts the address in the last 17 characters the click listener reads.
                deviceList.deviceArrayAdapter.add(device.getName() + "\n" + device.getAddress());
            }
        } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
            deviceList.setProgressBarIndeterminateVisibility(false);
            deviceList.setTitle(R.string.select_device);
            // If there are no devices available show "none found".
            if (deviceList.deviceArrayAdapter.getCount() == 0) {
                String noDevices = deviceList.getResources().getText(R.string.none_found).toString();
                deviceList.deviceArrayAdapter.add(noDevices);
            }
        }
    }
}
