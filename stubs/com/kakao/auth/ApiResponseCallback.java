// Stand-in for the Kakao SDK's API callback, through which the stand-in calls answer.
package com.kakao.auth;

import com.kakao.network.ErrorResult;

public abstract class ApiResponseCallback<T> {
    public abstract void onSuccess(T result);

    public abstract void onSessionClosed(ErrorResult errorResult);

    public abstract void onNotSignedUp();

    public void onFailure(ErrorResult errorResult) {
    }
}
