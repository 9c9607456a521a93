package com.game.android.fleximino;

import android.bluetooth.BluetoothSocket;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

//***** THREADS ***************************************************************************************
//*************************************************************************************************
class ConnectedThread extends Thread{
	//-------------------------------------------------------------------------
	final BluetoothService service;
	private final BluetoothSocket socket;
	private final InputStream inputStream;
	private final OutputStream outputStream;
	//-------------------------------------------------------------------------
	public ConnectedThread(BluetoothService service,BluetoothSocket socket,String socketType){
		this.service=service;
		Log.d("BluetoothService","create ConnectedThread: "+socketType);
		this.socket=socket;
		InputStream tmpIn=null;
		OutputStream tmpOut=null;
		// Get the BluetoothSocket input and output streams
		try{
			tmpIn=socket.getInputStream();
			tmpOut=socket.getOutputStream();
		}catch(IOException e){
			Log.e("BluetoothService","temp sockets not created",e);
		}
		// Both streams are null if opening them failed.
		inputStream=tmpIn;
		outputStream=tmpOut;	
	}
	//-------------------------------------------------------------------------
	public void cancel(){
		try{
			// Closing the socket makes the blocked read in run throw, which takes the
			// lost-connection path even on a deliberate cancel.
			socket.close();
		}catch(IOException e){
			Log.e("BluetoothService","close() of connect socket failed",e);
		}
	}	
	//-------------------------------------------------------------------------	
    public void write(byte[] buffer){
        try{
            // Message 3 hands the same sent array to the UI.
            outputStream.write(buffer);
            // Share the sent message back to the UI Activity
            service.handler.obtainMessage(3,-1,-1,buffer).sendToTarget();
        }catch(IOException e){
            Log.e("BluetoothService","Exception during write",e);
        }
    }	
	//-------------------------------------------------------------------------
	public void run(){
		Log.i("BluetoothService","BEGIN mConnectedThread");
		// One 1024-byte buffer is reused for every read. Message 2 passes a copy of it with the byte
		// count as arg1, so the next read cannot overwrite what the handler has not used yet.
		byte[] buffer=new byte[1024];
		int bytes;
		// Keep listening to the InputStream while connected
		while(true){
			try{
				// Read from the InputStream
				bytes=inputStream.read(buffer);
				// Send the obtained bytes to the UI activity
				service.handler.obtainMessage(2,bytes,-1,buffer.clone())
					.sendToTarget();
			}catch(IOException e){
				Log.e("BluetoothService","disconnected",e);
				// connectionLost posts the toast, resets the globals and restarts listening.
				service.connectionLost();
				// reset the connection state
				FlexiTetMain.connectedDeviceName="";
				FlexiTetView.singlePlayer=true;
				FlexiTetView.opponentName="";
				// Start the service over to restart listening mode
				if(FlexiTetMain.bluetoothService!=null)FlexiTetMain.bluetoothService.start();
				// Leaving the loop ends this thread; the next connection creates a new one.
				break;
			}			
		}
	}	
}
