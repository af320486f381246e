/*
 * Connects the Kakao SDK to the Unity game's Android process; the SDK asks for a context through
 * getApplicationContext.
 */
package com.milevo.kakao2plugin;

import android.content.Context;

import com.kakao.auth.KakaoAdapter;
import com.unity3d.player.UnityPlayer;

/**
 * Gives the Kakao SDK the application's context, taken from Unity's current activity.
 */
public class KakaoSDKAdapter extends KakaoAdapter {
	@Override
	public Context getApplicationContext()
	{
		// UnityPlayer.currentActivity must be set before the SDK asks, or this throws a
		// NullPointerException.
		return UnityPlayer.currentActivity.getApplicationContext();
	}
}
