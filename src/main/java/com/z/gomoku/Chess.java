/*
 * Holds an int field who, defaulting to 0, and drawable ids for the white and black pieces.
 */
package com.z.gomoku;

public class Chess {
    public int who=0;
    public final int CHESS_WHITE = R.drawable.white;
    public final int CHESS_BLACK = R.drawable.black;
}
