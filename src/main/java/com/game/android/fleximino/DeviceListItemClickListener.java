package com.game.android.fleximino;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * This is the listener callback to handle the user deciding they want to
 * connect to a particular Bluetooth device.
 */
class DeviceListItemClickListener implements AdapterView.OnItemClickListener {
    /**
     * Handles taps on rows of the device list; a usable row ends in a 17-character MAC address.
     */
    final DeviceList deviceList;
    DeviceListItemClickListener(DeviceList deviceList) {
      this.deviceList = deviceList;
    }
    
    @Override
    public void onItemClick(AdapterView clickedItem, View view, int position, long id) {
        // Cancel discovery because it's costly and we'done.
        deviceList.bluetoothAdapter.cancelDiscovery();
        String info = ((TextView) view).getText().toString();
        String noDevicesFound = deviceList.getResources().getText(R.string.none_found).toString();
        String noPairedDevices = deviceList.getResources().getText(R.string.none_paired).toString();
        // The placeholder rows share the list with real devices, so tapping one must do nothing.
        if (!info.equals(noDevicesFound) && !info.equals(noPairedDevices)) {
            // Get the device MAC address because it's the last 17 chars in the
            // View
            String deviceAddress = "";
            // A MAC address is 12 hex digits plus 5 colons, which makes 17 characters, so a row
            // holding only an address is taken too.
            if (info.length() >= 17) {
                deviceAddress = info.substring(info.length() - 17);
            }
            // A row shorter than an address leaves this empty, and the activity stays open.
            if (deviceAddress.length() >= 17) {
                // Create the result Intent and include the MAC address.
                Intent intent = new Intent();
                intent.putExtra(DeviceList.EXTRA_DEVICE_ADDRESS, deviceAddress);
                // Set result and finish.
                deviceList.setResult(Activity.RESULT_OK, intent);
                deviceList.finish();
            }
        }
    }
}
