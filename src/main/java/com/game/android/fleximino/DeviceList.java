/*
 * Fills one list adapter with Bluetooth devices. listPairedDevices adds the bonded ones, and
 * doDiscovery starts a scan whose found and finished events arrive at a DeviceDiscoveryReceiver,
 * which is registered in onCreate and unregistered in onDestroy. The scan button's touch listener,
 * the list's click listener and the receiver are all handed this activity and work through its
 * fields. bluetoothAdapter is assigned last in onCreate, after the listeners are attached.
 */
package com.game.android.fleximino;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import java.util.Set;

/**
 * Lists the paired devices and those found by a scan. A tapped row returns its address to the
 * caller under EXTRA_DEVICE_ADDRESS; leaving without a pick answers RESULT_CANCELED.
 */
public class DeviceList extends Activity {

	/**
	 * Return Intent extra
	 */
	public static final String EXTRA_DEVICE_ADDRESS = "device_address";

	/**
	 * Null when the device has no Bluetooth; onDestroy checks for that, while listPairedDevices
	 * and doDiscovery assume it is set.
	 */
	BluetoothAdapter bluetoothAdapter;
	/**
	 * One adapter holds every row shown in the list, each row as the exact text displayed.
	 */
	ArrayAdapter<String> deviceArrayAdapter;
	/**
	 * Kept so that onDestroy unregisters the same instance that onCreate registered.
	 */
	private DeviceDiscoveryReceiver receiver;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Progress shows in the title while a scan runs
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(R.layout.device_list);

		// Set result CANCELED in case the user backs out
		setResult(Activity.RESULT_CANCELED);

		Button scanButton = (Button) findViewById(R.id.button_scan);
		scanButton.setOnTouchListener(new ScanButtonTouchListener(this, scanButton));

		// simple_list_item_1 shows each row's whole string in a single text view.
		deviceArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1);
		ListView deviceListView = (ListView) findViewById(R.id.devices);
		deviceListView.setAdapter(deviceArrayAdapter);
		deviceListView.setOnItemClickListener(new DeviceListItemClickListener(this));

		// Register for broadcasts when a device is discovered and when discovery has finished
		receiver = new DeviceDiscoveryReceiver(this);
		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		registerReceiver(receiver, filter);

		// getDefaultAdapter returns null on hardware without Bluetooth.
		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Make sure we're not doing discovery anymore
		if (bluetoothAdapter != null) {
			bluetoothAdapter.cancelDiscovery();
		}
		// Pairs with registerReceiver in onCreate; the activity must not stay registered once
		// destroyed.
		unregisterReceiver(receiver);
	}

	/**
	 * Adds a "name\naddress" row for each bonded device, or the none_paired row when there are
	 * none.
	 */
	void listPairedDevices() {
		Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
		// A null set and an empty set both fall through to the single placeholder row.
		if (pairedDevices != null && pairedDevices.size() > 0) {
			for (BluetoothDevice device : pairedDevices) {
				// Each row is the name, a newline, then the address; a null name is shown as the
				// text null by string concatenation.
				deviceArrayAdapter.add(device.getName() + "\n" + device.getAddress());
			}
		} else {
			deviceArrayAdapter.add(getResources().getText(R.string.none_paired).toString());
		}
	}

	/**
	 * Start device discover with the BluetoothAdapter
	 */
	void doDiscovery() {
		// Indicate scanning in the title
		setProgressBarIndeterminateVisibility(true);
		setTitle(R.string.scanning);

		// If we're already discovering, stop it
		if (bluetoothAdapter.isDiscovering()) {
			// Cancelling first means a new scan replaces any scan already running.
			bluetoothAdapter.cancelDiscovery();
		}

		// Request discover from BluetoothAdapter
		bluetoothAdapter.startDiscovery();
	}
}
