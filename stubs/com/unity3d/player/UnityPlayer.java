// Stand-in for the Unity engine's player (a host program, not rebuilt): the activity it runs in,
// and the send-message method by which Java calls a game object's C# function, which logs what it
// is handed.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static final String TAG = "UnityPlayer";
    public static Activity currentActivity;

    public UnityPlayer(Activity activity) {
        currentActivity = activity;
    }

    public static void UnitySendMessage(String gameObject, String function, String message) {
        Log.i(TAG, gameObject + "." + function + " " + message);
    }
}
