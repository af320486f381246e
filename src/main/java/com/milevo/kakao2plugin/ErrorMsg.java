/*
 * Formats a plugin error as one text message and hands it to the Unity object KakaoPluginMgr.
 * LoginActivity and KakaoTalkResponseCallback report their failures through SetErrorData.
 */
package com.milevo.kakao2plugin;

import com.unity3d.player.UnityPlayer;

public class ErrorMsg {
	/**
	 * With bSend, tells KakaoPluginMgr "OnErrorMsg" in the key='value' text of the other replies, for
	 * example ErrorMsg{callindex='3', apitype='REQUEST_ME', errortype='FAILURE', errorcode='-500', errormsg='...'}.
	 */
	public static void SetErrorData(int nCallIndex, ApiType apiType, ErrorType errorType, int nErrorCode, String strErrorMsg, boolean bSend)
	{
		// With bSend false the call does nothing at all.
		if(bSend)
		{
			String strData = "ErrorMsg{callindex='" + nCallIndex + "', apitype='" + apiType + "', errortype='" + errorType
					+ "', errorcode='" + nErrorCode + "', errormsg='" + strErrorMsg + "'}";
			UnityPlayer.UnitySendMessage("KakaoPluginMgr", "OnErrorMsg", strData);
		}
	}
}
