/*
 * Ties one Kakao API request to the call index the game gave it, so that an error arriving later
 * can be matched by the game to its own call.
 */
package com.milevo.kakao2plugin;

import com.kakao.auth.ApiResponseCallback;
import com.kakao.network.ErrorResult;

/**
 * Reports every answer but success to ErrorMsg with the call index and API type. Success is left
 * to Manager's subclasses.
 */
public abstract class KakaoTalkResponseCallback<T> extends ApiResponseCallback<T> {
	private final int m_nCallIndex;
	/**
	 * Protected, unlike the index, so that subclasses can read the API type.
	 */
	protected final ApiType m_apiType;
	
	public KakaoTalkResponseCallback(int nCallIndex, ApiType apiType)
	{
		m_nCallIndex = nCallIndex;
		m_apiType = apiType;
	}
	
	@Override
	public void onFailure(ErrorResult errorResult)
	{
		ErrorMsg.SetErrorData(m_nCallIndex, m_apiType, ErrorType.FAILURE,
				errorResult.getErrorCode(), errorResult.getErrorMessage(), true);
	}
	
	@Override
	public void onSessionClosed(ErrorResult errorResult)
	{
		ErrorMsg.SetErrorData(m_nCallIndex, m_apiType, ErrorType.SESSION_CLOSED,
				errorResult.getErrorCode(), errorResult.getErrorMessage(), true);
	}
	
	@Override
	public void onNotSignedUp()
	{
		// This answer brings no ErrorResult, so code 0 is sent with no message text.
		ErrorMsg.SetErrorData(m_nCallIndex, m_apiType, ErrorType.NOT_SIGNEDUP, 0, "", true);
	}
}
