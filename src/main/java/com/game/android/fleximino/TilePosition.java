package com.game.android.fleximino;

/**
 * A plain column (x) and row (y) pair; the fields are public, so holders can move it in place.
 */
public class TilePosition {
    public int x;
    public int y;
    final FlexiTetView view;

    //-------------------------------------------------------------------------
    public TilePosition(FlexiTetView view,int c,int r) {
        this.view=view;
        x=c;
        y=r;
    }
    //-------------------------------------------------------------------------
    public String toString(){
        return "Coordinate: ["+x+","+y+"]";
    }
}
