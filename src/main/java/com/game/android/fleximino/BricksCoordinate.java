package com.game.android.fleximino;

public class BricksCoordinate {
    public int x;
    public int y;
    final BricksView view;

    //-------------------------------------------------------------------------
    public BricksCoordinate(BricksView view,int c,int r) {
        this.view=view;
        x=c;
        y=r;
    }
    //-------------------------------------------------------------------------
    public String toString(){
        // This prints only x (column) and y (row); the view reference is left out.
        return "Coordinate: ["+x+","+y+"]";
    }
}
