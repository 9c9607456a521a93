/*
 * Moves a view along a three-point curve by translating its matrix over the set duration.
 * initialize resolves the x and y deltas against the view and parent sizes into start, end and
 * control points. Android then calls applyTransformation with each interpolated fraction, and it
 * evaluates both coordinates through quadraticCoordinate. The points stay null until initialize
 * has run, so applyTransformation depends on that order.
 */
package com.game.android.fleximino;

import android.graphics.PointF;
import android.view.animation.Animation;
import android.view.animation.Transformation;

// the Animation class to have a bezier animation of time, xDelta and yDelta
public class BezierAnimation extends Animation {
	
    private PointF startPoint;
    private PointF endPoint;
    private PointF controlPoint;

    private final float startX;
    private final float endX;
    private final float startValue;
    private final float endValue;
    private final float controlX;

    /**
     * startType and endType resolve the two x deltas, startUnit and endUnit the two y deltas, and
     * controlType the control delta.
     */
    private final int startType;
    private final int endType;
    private final int startUnit;
    private final int endUnit;
    private final int controlType;
    
	private final boolean curved;
    private final int steps;

    /**
     * Every delta goes through resolveSize with the type passed for it: the x deltas against
     * widths, the y deltas and controlDelta against heights.
     */
    public BezierAnimation(final long time, final int xType, final float xFromDelta,
                           final int xToType,final float xToDelta, final int yFromType, 
                           final float yFromDelta,final int yToType, final float yToDelta, 
                           final int controlType, final float controlDelta, 
                           final int steps, boolean curved) {
        
    	super();
        setDuration(time);
        this.startX = xFromDelta;
        this.endX = xToDelta;
        this.startValue = yFromDelta;
        this.endValue = yToDelta;
        this.controlX = controlDelta;
        this.startType = xType;
        this.endType = xToType;
        this.startUnit = yFromType;
        this.endUnit = yToType;
        this.controlType = controlType;
        this.curved = curved;
        this.steps = steps;
    }
    
    /**
     * With curved set, this is the standard quadratic Bezier weighting; otherwise the middle term
     * is subtracted at half that weight. For fraction 0.5, p0 0, p1 10 and p2 20, curved gives 0 +
     * 5 + 5 = 10, while the other branch gives 0 - 2.5 + 5 = 2.5, which rounds to 3. Both branches
     * still give p0 at fraction 0 and p2 at fraction 1.
     */
    private long quadraticCoordinate(float fraction, float p0, float p1, float p2) {
    	if (curved) {
	        return Math.round(Math.pow(1 - fraction, 2) * p0
	                            + 2 * (1 - fraction) * fraction * p1
	                            + Math.pow(fraction, 2) * p2 );
    	} else {
	        return Math.round(Math.pow(1 - fraction, 2) * p0
	                            - (1 - fraction) * fraction * p1
	                            + Math.pow(fraction, 2) * p2 );
    	}
    }

    @Override
    protected void applyTransformation(float fraction, Transformation transformation) {
    	float x = quadraticCoordinate(fraction, startPoint.x, controlPoint.x, endPoint.x);
    	float y = quadraticCoordinate(fraction, startPoint.y, controlPoint.y, endPoint.y);
        // setTranslate replaces the whole matrix, so each frame sets an absolute offset rather
        // than adding to the one before.
        transformation.getMatrix().setTranslate(x, y);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight){
        super.initialize(width, height, parentWidth, parentHeight);
        float startY = resolveSize(startUnit, startValue, height, parentHeight);
        float endY = resolveSize(endUnit, endValue, height, parentHeight);
        float controlY = resolveSize(controlType, controlX, height, parentHeight);
        // The control point's x is taken from the y range: startY plus one steps-th of the way to
        // endY, so startY 0, endY 100 and steps 4 give 25. steps must not be zero.
        float stepY = startY + (endY - startY) / steps;
        startPoint = new PointF(resolveSize(startType, startX, width, parentWidth), startY);
        endPoint = new PointF(resolveSize(endType, endX, width, parentWidth), endY);
        controlPoint = new PointF(stepY, controlY);
    }
}
