/*
 * Fixes KakaoTalkResponseCallback to a page of friends, so a friends request only has to add
 * onSuccess.
 */
package com.milevo.kakao2plugin;

import com.kakao.friends.response.FriendsResponse;

public abstract class FriendsResponseCallback extends KakaoTalkResponseCallback<FriendsResponse> {
	public FriendsResponseCallback(int nCallIndex, ApiType apiType)
	{
		super(nCallIndex, apiType);
	}
}
