/*
 * Moves a view along a curve from a start point through a control point to an end point, sampling
 * the curve at the animation's interpolated time. initialize resolves each stored anchor or offset
 * type and fraction into pixels through Animation.resolveSize and builds the three points.
 * applyTransformation then translates the matrix to the point for that time, so initialize must
 * have run first; the framework calls it before the animation is applied.
 */
package com.game.android.fleximino;

import android.graphics.PointF;
import android.view.animation.Animation;
import android.view.animation.Transformation;

//***** TileSpinAnimation *****************************************************************************
//*************************************************************************************************
public class TileSpinAnimation extends Animation {
	/**
	 * Fractions are the values and the int fields are the resolveSize types that say whether a
	 * value is absolute or relative to the view or its parent.
	 */
	private final float startFraction,endFraction,startOffsetFraction,endOffsetFraction;
	private final float controlFraction;
	private final int startAnchor,endAnchor,startOffset,endOffset,controlOffset;
	private PointF startPoint,endPoint,controlPoint;
	private final int steps;
	private final boolean quadratic;

	//-------------------------------------------------------------------------
	public TileSpinAnimation(long duration,int startAnchor,
								float startFraction,int endAnchor,float endFraction,
								 int startOffset,float startOffsetFraction,
								 int endOffset,float endOffsetFraction,
								 int controlOffset,float controlFraction,
								int steps,boolean quadratic) {

	    this.setDuration(duration);
	    this.startFraction=startFraction;
	    this.endFraction=endFraction;
	    this.startOffsetFraction=startOffsetFraction;
	    this.endOffsetFraction=endOffsetFraction;
	    this.controlFraction=controlFraction;
	    this.startAnchor=startAnchor;
	    this.endAnchor=endAnchor;
	    this.startOffset=startOffset;
	    this.endOffset=endOffset;
	    this.controlOffset=controlOffset;
	    this.quadratic=quadratic;
	    this.steps=steps;
	}
	//-------------------------------------------------------------------------
	private long quadraticValue(float interpolatedTime,float p0,float p1,float p2){
	  // Standard quadratic Bezier with weights (1-t)^2, 2(1-t)t and t^2; at t=0.5 that is 0.25*p0
	  // + 0.5*p1 + 0.25*p2. Results are rounded to whole pixels.
	  if(quadratic){
		  return Math.round(Math.pow((1-interpolatedTime),2)*
				  					p0+2*((1-interpolatedTime)*interpolatedTime)*
				  					p1+Math.pow(interpolatedTime,2)*p2);
	  }else{
	        // Without the factor 2 the middle weight is halved: at t=0.5 this gives 0.25*p0 +
	        // 0.25*p1 + 0.25*p2, so the control point pulls the path less.
	        return Math.round(Math.pow((1-interpolatedTime),2)*
		              				p0+((1-interpolatedTime)*interpolatedTime)*
		              				p1+Math.pow(interpolatedTime,2)*p2);
	  }		
	}
	//-------------------------------------------------------------------------
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		// Both coordinates use the same interpolated time, so x and y follow the one curve
		// together.
		float x=quadraticValue(interpolatedTime,startPoint.x,controlPoint.x,endPoint.x);
		float y=quadraticValue(interpolatedTime,startPoint.y,controlPoint.y,endPoint.y);
		t.getMatrix().setTranslate(x,y);
	}
   //-------------------------------------------------------------------------
	@Override
	public void initialize(int width, int height, int parentWidth, int parentHeight) {
		super.initialize(width,height,parentWidth,parentHeight);
		// The vertical offsets are resolved against heights, the horizontal values against widths.
		float startOffsetPercent=resolveSize(startOffset,startOffsetFraction,height,parentHeight);
		float endOffsetPercent=resolveSize(endOffset,endOffsetFraction,height,parentHeight);
		float controlOffsetPercent=resolveSize(controlOffset,controlFraction,width,parentWidth);
		// The control point's y sits one step of the way from start to end offset: with offsets 0
		// and 100 and steps 4 it is 25.
		float segmentOffset=startOffsetPercent+((endOffsetPercent-startOffsetPercent)/steps);
		// x takes the start and end fractions resolved by their anchors, y the resolved offsets.
		startPoint=new PointF(resolveSize(startAnchor,startFraction,width,parentWidth),startOffsetPercent);
		endPoint=new PointF(resolveSize(endAnchor,endFraction,width,parentWidth),endOffsetPercent);
		controlPoint=new PointF(controlOffsetPercent,segmentOffset);
	}
}
