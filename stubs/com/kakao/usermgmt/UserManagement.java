// Stand-in for the Kakao SDK's user management: requestMe answers with StandInAccount's user.
package com.kakao.usermgmt;

import com.kakao.auth.Session;
import com.kakao.auth.StandInAccount;
import com.kakao.usermgmt.callback.MeResponseCallback;

public final class UserManagement {
    public static void requestMe(MeResponseCallback callback) {
        if (Session.check(callback)) {
            // Calls back at once and never fails, unlike the Kakao SDK, which first asks Kakao's
            // servers.
            callback.onSuccess(StandInAccount.user);
        }
    }
}
