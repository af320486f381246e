// Stand-in for the Kakao SDK's adapter base: the SDK asks the app for its context through it.
package com.kakao.auth;

import android.content.Context;

public abstract class KakaoAdapter {
    public abstract Context getApplicationContext();
}
