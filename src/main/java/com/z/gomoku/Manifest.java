/*
 * Holds the C2D_MESSAGE permission name as a string constant.
 */
package com.z.gomoku;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.z.gomoku.permission.C2D_MESSAGE";
    }
}
