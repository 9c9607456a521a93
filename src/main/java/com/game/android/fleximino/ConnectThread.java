/*
 * Background thread that opens an outgoing RFCOMM connection to one chosen device on behalf of
 * BluetoothService. The constructor builds a secure or insecure socket on the service's shared
 * serviceUuid. run stops discovery and blocks in connect. On success it clears
 * service.connectThread under the service's lock and hands the socket to service.connected; any
 * failure closes the socket and calls service.connectionFailed instead. cancel may be called from
 * another thread to close the socket, which also ends a blocking connect.
 */
package com.game.android.fleximino;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;

//***** THREADS ***************************************************************************************
//*************************************************************************************************
class ConnectThread extends Thread{
	//-------------------------------------------------------------------------
	final BluetoothService service;
	private final BluetoothSocket socket;
	private final BluetoothDevice device;
	/**
	 * Either Secure or Insecure; it appears in the log text and the thread name, and is passed on
	 * to connected.
	 */
	private String socketType;
	//-------------------------------------------------------------------------
	public ConnectThread(BluetoothService service,BluetoothDevice device,boolean secure){
		this.service=service;
		this.device=device;
		// Stays null if creating the socket throws, so socket can be null after construction;
		// cancel and run both check for that.
		BluetoothSocket tmp=null;
		socketType=secure ? "Secure":"Insecure";
		// Get a socket for a connection with the given device
		try{
			if(secure){
				tmp=device.createRfcommSocketToServiceRecord(BluetoothService.serviceUuid);
			}else{
				tmp=device.createInsecureRfcommSocketToServiceRecord(BluetoothService.serviceUuid);
			}
		}catch(IOException e){
			Log.e("BluetoothService","Socket Type: "+socketType+"create() failed",e);
		}
		socket=tmp;
	}
	//-------------------------------------------------------------------------
	public void cancel(){
		try{
			if(socket!=null)socket.close();
		}catch(IOException e){
			Log.e("BluetoothService","close() of connect "+socketType+" socket failed",e);
		}
	}
	//-------------------------------------------------------------------------
	public void run(){
		Log.i("BluetoothService","BEGIN mConnectThread SocketType:"+socketType);
		// The name carries the socket type, for example ConnectThreadSecure.
		setName("ConnectThread"+socketType);
		// Always cancel discovery because it will slow down a connection
		service.bluetoothAdapter.cancelDiscovery();
		// Make a connection to the BluetoothSocket
		try{
			// This is a blocking call and will only return on a successful connection or an exception
			if(socket==null)throw new IOException("no socket");
			socket.connect();
		}catch(IOException e){
			// Close the socket
			try{
				if(socket!=null)socket.close();
			}catch(IOException e2){
				Log.e("BluetoothService","unable to close() "+socketType+" socket during connection failure",e2);
			}
			// Returns straight after reporting the failure, so connected is never reached and
			// connectThread is not cleared on this path.
			service.connectionFailed();
			return;
		}
		// Reset the ConnectThread because we're done
		synchronized(service){
			service.connectThread=null;
		}
		// Start the connected thread
		service.connected(socket,device,socketType);
	}
}
