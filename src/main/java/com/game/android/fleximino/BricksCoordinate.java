package com.game.android.fleximino;

public class BricksCoordinate {
    public int column;
    public int row;
    final BricksView view;

    //-------------------------------------------------------------------------
    public BricksCoordinate(BricksView view,int c,int r) {
        this.view=view;
        column=c;
        row=r;
    }
    //-------------------------------------------------------------------------
    public String toString(){
        // This prints only column and row; the view reference is left out.
        return "Coordinate: ["+column+","+row+"]";
    }
}
