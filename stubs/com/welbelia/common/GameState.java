/*
 * Stand-in for the game engine's Lua bridge. The engine, which runs the game's Lua rules, is not
 * part of this project: an external event is only logged.
 */
package com.welbelia.common;

import android.util.Log;

import java.util.Arrays;

public class GameState {
    private static final String LOG_TAG = "GameState";

    public static void RaiseExternalEvent(long luaState, String eventName, String[] args, int argCount) {
        Log.i(LOG_TAG, "RaiseExternalEvent " + eventName + " " + Arrays.toString(Arrays.copyOf(args, argCount)));
    }
}
