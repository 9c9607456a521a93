package com.game.android.fleximino;

//*************************************************************************************************
public final class ConstantsHolder {
}
