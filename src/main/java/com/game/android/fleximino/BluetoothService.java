package com.game.android.fleximino;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.UUID;

// States: 0 none, 1 listening, 2 connecting, 3 connected.
// Handler messages: 1 state change, 2 read, 3 write, 4 device name, 5 toast.
public class BluetoothService{
	// Service UUID used for host/client connections
	static final UUID serviceUuid=
	UUID.fromString("cb43b0d3-e3ad-6cb3-6bd2-3702300bca77");
	private ConnectedThread connectedThread;
	private AcceptThread secureAcceptThread;
	ConnectThread connectThread;
	final BluetoothAdapter bluetoothAdapter=BluetoothAdapter.getDefaultAdapter();
	final Handler handler;
	/**
	 * Writes go through the object lock, but AcceptThread reads this field without it in its loop
	 * condition.
	 */
	int state=0;
	
    //--------------------------------------------------------------------------
    private synchronized void setState(int state){
        // Every change posts message 1 with the new state as arg1.
        Log.d("BluetoothService","setState() "+this.state+" -> "+state);
        this.state=state;
        // Give the new state to the Handler so the UI Activity can update
        handler.obtainMessage(1,state,-1).sendToTarget();
    }
    //--------------------------------------------------------------------------
    public BluetoothService(Context context,Handler handler){
        this.handler=handler;           
    }
	//-------------------------------------------------------------------------
	final void connectionFailed(){
		// Send a failure message back to the Activity
		Message message=handler.obtainMessage(5);
		// Message 5 carries its text under the key "toast".
		Bundle bundle=new Bundle();
		bundle.putString("toast","Unable to connect device");
		message.setData(bundle);
		handler.sendMessage(message);  
		
		// reset the connection state
		FlexiTetMain.connectedDeviceName="";
		// The global connection flags are cleared so the game falls back to single player with no
		// opponent name.
		FlexiTetMain.connectRequested=false;
		FlexiTetView.singlePlayer=true;
		FlexiTetView.opponentName="";
		// Start the service over to restart listening mode
		if(FlexiTetMain.bluetoothService!=null)FlexiTetMain.bluetoothService.start();   
	}
    //--------------------------------------------------------------------------	
    final void connectionLost(){
             // Send a failure message back toThe Activity
            Message message=handler.obtainMessage(5);
            Bundle bundle=new Bundle();
            // connectedDeviceName is used in the text before it is cleared below, so this order
            // matters.
            bundle.putString("toast","Disconnected from "+FlexiTetMain.connectedDeviceName);
            message.setData(bundle);
            handler.sendMessage(message);
            // reset the connection state
            FlexiTetMain.connectedDeviceName="";
            // The globals are reset as on a failed connection, and listening is restarted.
            FlexiTetMain.connectRequested=false;
            FlexiTetView.singlePlayer=true;
            FlexiTetView.opponentName="";
            // Start the service over to restart listening mode
            if(FlexiTetMain.bluetoothService!=null)FlexiTetMain.bluetoothService.start();

    }
    //--------------------------------------------------------------------------
     public synchronized int getState(){
         return state;
     }
    //--------------------------------------------------------------------------	
    public synchronized void connect(BluetoothDevice device,boolean secure){
         Log.d("BluetoothService","connect to: "+device);
         // Cancel any thread attempting to make a connection
         if(state==2){
             if(connectThread!=null){connectThread.cancel();
             connectThread=null;}
         }
         // Cancel any thread currently running a connection
         if(connectedThread!=null){connectedThread.cancel(); 
         // Any live connection is dropped, so at most one peer is served.
         connectedThread=null;}

         // Start the thread to connect with the given device
         connectThread=new ConnectThread
        		 (this,device,secure);
         // The connect thread runs before the state becomes 2. Its later call to connected then
         // finds the state already set.
         connectThread.start();
         setState(2);
     }
     //--------------------------------------------------------------------------	
     public synchronized void connected(BluetoothSocket socket,BluetoothDevice device,final String socketType){
         Log.d("BluetoothService","connected, Socket Type:"+socketType);
         // Cancel the thread that completed the connection
         if(connectThread!=null){connectThread.cancel();
         // The thread that just connected is cleared, so a later start or stop does not close this
         // socket.
         connectThread=null;}
         // Cancel any thread currently running a connection
         if(connectedThread!=null){connectedThread.cancel();
         connectedThread=null;}
         // Cancel the accept thread because we only want to connect to one device
         if(secureAcceptThread!=null){secureAcceptThread.cancel();
         // The accept thread is cancelled because only one device is connected.
         secureAcceptThread=null;}
         // Start the thread to manage the connection and perform transmissions
         connectedThread=new ConnectedThread(this, socket,socketType);
         // The reader starts before the state becomes 3, so write never sees a connected state
         // without a running thread.
         connectedThread.start();
         // Send the name of the connected device back to the UI Activity
         Message message=handler.obtainMessage(4);
         Bundle bundle=new Bundle();
         // Message 4 carries the peer name under "device_name".
         bundle.putString("device_name",device.getName());
         message.setData(bundle);
         handler.sendMessage(message);
         // The state is set last, after the thread is running and the name has been sent.
         setState(3);
     }
    //--------------------------------------------------------------------------	
    public void write(byte[] out){
        //Create temporary object
        ConnectedThread r;
        // Synchronize a copy of the connectedThread
        synchronized(this){
             // Writes are dropped silently unless connected. The thread is copied under the lock,
             // and the slow write runs outside it.
             if(state!=3)return;
                r=connectedThread;
        }
        // Perform the write unsynchronized
        r.write(out);
    }
    //--------------------------------------------------------------------------	
    public synchronized void start(){
        // Any connect or connected thread is closed first, so start can be called again after a
        // loss.
        Log.d("BluetoothService","start");
        //Cancel any thread attempting to make a connection
        if(connectThread!=null)	{	
           	connectThread.cancel();
        	connectThread=null;
        }
        //Cancel any thread currently running a connection
        if(connectedThread!=null){connectedThread.cancel();
        connectedThread=null;
        }
        // The state is set to listening before the accept thread starts, so accepted sockets are
        // handed over.
        setState(1);
        //Start the thread to listen on a BluetoothServerSocket
        if(secureAcceptThread==null){secureAcceptThread=new AcceptThread(this, true);
        // A listener is started only when none exists, so repeated starts keep the one that is
        // running.
        secureAcceptThread.start();
        }
    }
    //--------------------------------------------------------------------------	
    public synchronized void stop(){
         Log.d("BluetoothService","stop");
         if(connectThread!=null){connectThread.cancel();
         connectThread=null;}
         if(connectedThread!=null){connectedThread.cancel();
         connectedThread=null;}
         if(secureAcceptThread!=null){secureAcceptThread.cancel();
         secureAcceptThread=null;}
         // Every thread is closed and the state returns to 0, the state in which AcceptThread
         // would close new sockets.
         setState(0);
    }
}
