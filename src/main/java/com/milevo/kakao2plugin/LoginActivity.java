/*
 * Runs the Kakao login in an Android activity of its own. onCreate registers the session callback
 * and then opens the session; the callback reports the result to Unity and finishes the activity;
 * onDestroy unregisters it. The callback is added before open, so a result delivered during open
 * still reaches it.
 */
package com.milevo.kakao2plugin;

import android.app.Activity;
import android.os.Bundle;

import com.kakao.auth.ISessionCallback;
import com.kakao.auth.Session;
import com.kakao.network.ErrorResult;
import com.unity3d.player.UnityPlayer;

/**
 * Opens the Kakao session as soon as it is created, tells KakaoPluginMgr how that went and
 * finishes, so that the game's activity is on top again. It has no layout.
 */
public class LoginActivity extends Activity {
	private final ISessionCallback m_sessionCallback = new ISessionCallback() {
		@Override
		public void onSessionOpened() {
			UnityPlayer.UnitySendMessage("KakaoPluginMgr", "OnLogin", "");
			finish();
		}
		
		@Override
		public void onSessionOpenFailed(ErrorResult errorResult) {
			// Login has no call index, so 0 is reported.
			ErrorMsg.SetErrorData(0, ApiType.LOGIN, ErrorType.FAILURE,
					errorResult.getErrorCode(), errorResult.getErrorMessage(), true);
			finish();
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		Session.getCurrentSession().addCallback(m_sessionCallback);
		Session.getCurrentSession().open(this);
	}
	
	@Override
	protected void onDestroy()
	{
		// The session outlives this activity, so the callback is removed here to keep it from
		// calling a destroyed activity later.
		Session.getCurrentSession().removeCallback(m_sessionCallback);
		super.onDestroy();
	}
}
