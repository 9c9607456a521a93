package com.game.android.fleximino;

import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;

//***** THREADS ***************************************************************************************
//*************************************************************************************************
class AcceptThread extends Thread{
	//-------------------------------------------------------------------------
	final BluetoothService service;
	private final BluetoothServerSocket serverSocket;
	private String socketType;
	//-------------------------------------------------------------------------
	public AcceptThread(BluetoothService service,boolean secure){
		this.service=service;
		BluetoothServerSocket tmp=null;
		// The type only labels logs and the connected thread; the socket opened below is always
		// the secure kind.
		socketType=secure ? "Secure":"Insecure";
		// Create a new listening server socket
		try{
			tmp=service.bluetoothAdapter.listenUsingRfcommWithServiceRecord("FleximinoBTSecure",BluetoothService.serviceUuid);
		}catch(IOException e){
			Log.e("BluetoothService","Socket Type: "+socketType+"listen() failed",e);
		}
		// This is null when listen failed, so cancel and run both check for it.
		serverSocket=tmp;
	}
	//-------------------------------------------------------------------------
	public void cancel(){
		Log.d("BluetoothService","Socket Type"+socketType+"cancel "+this);
		try{
			if(serverSocket!=null)serverSocket.close();
		}catch(IOException e){
			Log.e("BluetoothService","Socket Type"+socketType+"close() of server failed",e);
		}
	}
	//-------------------------------------------------------------------------	
	public void run(){
		Log.d("BluetoothService","Socket Type: "+socketType+"BEGIN mAcceptThread"+this);
		setName("AcceptThread"+socketType);
		BluetoothSocket socket=null;
		// Listen to the server socket if we're not connected
		while(service.state!=3){
			// Without a server socket there is nothing to accept, so the thread ends.
			if(serverSocket==null)break;
			try{
				// This is a blocking call and will only return on a successful connection or an exception
				socket=serverSocket.accept();
			}catch(IOException e){
				Log.e("BluetoothService","Socket Type: "+socketType+"accept() failed",e);
				break;
			}
			// If a connection was accepted
			if(socket!=null){
				// The service lock keeps the state from changing between the check and the
				// handover.
				synchronized(service){
					switch(service.state){
						// While listening or connecting, the socket is handed to the service,
						// which sets state 3 and so ends this loop.
						case 1:						case 2:
							// Listening or connecting: situation normal. Start the connected thread.
							service.connected(socket,socket.getRemoteDevice(),socketType);
							break;
						// When stopped or already connected, the new socket is closed so only one
						// peer is kept.
						case 0:
						case 3:
							// Either not ready or already connected. Terminate new socket.
							try{
								socket.close();
							}catch(IOException e){
								Log.e("BluetoothService","Could not close unwanted socket",e);
							}
							break;
						default:
							break;
					}
				}
			}
		}
		// Reached after connecting, after cancel, after an accept failure, or when listen failed.
		Log.i("BluetoothService","END mAcceptThread, socket Type: "+socketType);
	}
}
