// Stand-in for Unity's UnityPlayer, which the game brings. Each message that the plug-in sends is
// written to Android's log under the tag "Unity" as "object.method message".
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String message) {
        // Only logs, unlike Unity's player, which calls that method on the named object in the
        // scene.
        Log.i("Unity", gameObject + "." + method + " " + message);
    }
}
