// Stand-in for the Kakao SDK's session: open() signs in at once to the account in StandInAccount,
// and fails before KakaoSDK.init or with no account.
package com.kakao.auth;

import android.app.Activity;

import com.kakao.network.ErrorResult;

import java.util.ArrayList;
import java.util.List;

public class Session {
    private static final Session current = new Session();
    private final List<ISessionCallback> callbacks = new ArrayList<>();
    private boolean opened;

    public static Session getCurrentSession() {
        return current;
    }

    public void addCallback(ISessionCallback callback) {
        callbacks.add(callback);
    }

    public void removeCallback(ISessionCallback callback) {
        callbacks.remove(callback);
    }

    public boolean isOpened() {
        return opened;
    }

    public void close() {
        opened = false;
    }

    public void open(Activity activity) {
        ErrorResult error = KakaoSDK.context == null ? new ErrorResult(-1, "KakaoSDK is not initialized")
                : StandInAccount.user == null ? new ErrorResult(-2, "no account to sign in to") : null;
        opened = error == null;
        for (ISessionCallback callback : new ArrayList<>(callbacks)) {
            if (opened) {
                callback.onSessionOpened();
            } else {
                callback.onSessionOpenFailed(error);
            }
        }
    }

    /** Answers onSessionClosed and returns false when no session is open. */
    public static boolean check(ApiResponseCallback<?> callback) {
        if (!current.opened) {
            callback.onSessionClosed(new ErrorResult(-401, "session is closed"));
        }
        return current.opened;
    }
}
