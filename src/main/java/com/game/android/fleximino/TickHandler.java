/*
 * Drives the game loop on the handler's thread: each tick message makes the game view sync its
 * state, and the view is redrawn only when that left redrawNeeded set. The handler queues nothing
 * by itself, so the next tick depends on sleep being called again.
 */
package com.game.android.fleximino;

import android.os.Handler;
import android.os.Message;

//***** TickHandler ***********************************************************
//************************************************************************
class TickHandler extends Handler{
	final FlexiTetView view;
	//-------------------------------------------------------------------------
	TickHandler(FlexiTetView view){
		this.view=view;
	}
	//-------------------------------------------------------------------------
	public void sleep(long delayMillis){
		  // Dropping any pending tick first keeps at most one tick queued, so repeated calls reset
		  // the delay rather than stacking ticks.
		  removeMessages(0);
		  sendMessageDelayed(obtainMessage(0),delayMillis);
	}
	//-------------------------------------------------------------------------
	   @Override
	   public void handleMessage(Message msg){
		   view.syncGameState();
		   if(this.view.redrawNeeded){
			   this.view.redrawNeeded=false;
			   this.view.invalidate();
		   }
	   }	
}
