// Stand-in for the Kakao SDK's callback of requestUnlink, answered with the user id.
package com.kakao.usermgmt.callback;

import com.kakao.auth.ApiResponseCallback;

public abstract class UnLinkResponseCallback extends ApiResponseCallback<Long> {
}
