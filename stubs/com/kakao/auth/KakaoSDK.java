// Stand-in for the Kakao SDK's entry point: it keeps the adapter and the context it gives.
package com.kakao.auth;

import android.content.Context;

public final class KakaoSDK {
    static KakaoAdapter adapter;
    static Context context;

    public static KakaoAdapter getAdapter() {
        return adapter;
    }

    public static void init(KakaoAdapter kakaoAdapter) {
        adapter = kakaoAdapter;
        context = kakaoAdapter.getApplicationContext();
    }
}
