// Stand-in for the Kakao SDK's session callback.
package com.kakao.auth;

import com.kakao.network.ErrorResult;

public interface ISessionCallback {
    void onSessionOpened();

    void onSessionOpenFailed(ErrorResult errorResult);
}
