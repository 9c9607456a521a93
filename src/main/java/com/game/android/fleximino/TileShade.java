/*
 * Derives brighter versions of one base color by raising its HSV value, capped at maxValue, with
 * full opacity.
 */
package com.game.android.fleximino;

import android.graphics.Color;

public class TileShade {
	public int color;
	public double maxValue;
	final TileView view;
	//-------------------------------------------------------------------------
	public TileShade(TileView view,int color,double maxValue){
		this.view=view;
		this.color=color;
		this.maxValue=maxValue;
	}
	//-------------------------------------------------------------------------
	public int brighten(int value){
	  	float hsv[] =new float[3];
	  	float newValue=0;
   	    int red=Color.red(color);
   	    int green=Color.green(color);
   	    int blue=Color.blue(color);
   	    Color.RGBToHSV(red,green,blue,hsv);
   	    // Each step adds 0.02 to the HSV value: a value of 0.5 raised by 10 gives 0.7, and with
   	    // maxValue 0.6 the result is capped to 0.6. Only the upper limit is checked.
   	    newValue=hsv[2]+(float)(.02*value);
   	    if(newValue>maxValue)newValue=(float)maxValue;
   	    hsv[2]=newValue;	 
   	    return Color.HSVToColor(0xff,hsv);
	}

}
