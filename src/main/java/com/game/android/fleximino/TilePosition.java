package com.game.android.fleximino;

/**
 * A plain column and row pair; the fields are public, so holders can move it in place.
 */
public class TilePosition {
    public int column;
    public int row;
    final FlexiTetView view;

    //-------------------------------------------------------------------------
    public TilePosition(FlexiTetView view,int c,int r) {
        this.view=view;
        column=c;
        row=r;
    }
    //-------------------------------------------------------------------------
    public String toString(){
        return "Coordinate: ["+column+","+row+"]";
    }
}
