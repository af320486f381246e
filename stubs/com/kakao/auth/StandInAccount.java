// Stand-in for the Kakao servers: the one account, held in memory, that the stand-in SDK answers
// from. A test or the example fills it; sent keeps each message that a send call delivered.
package com.kakao.auth;

import com.kakao.friends.response.model.FriendInfo;
import com.kakao.kakaotalk.response.KakaoTalkProfile;
import com.kakao.usermgmt.response.model.UserProfile;

import java.util.ArrayList;
import java.util.List;

public final class StandInAccount {
    public static UserProfile user;
    public static KakaoTalkProfile talkProfile;
    public static final List<FriendInfo> friends = new ArrayList<>();
    /** "kind targetId templateId {args}", and "widthxheight" after it for an image. */
    public static final List<String> sent = new ArrayList<>();

    /** Empties the account, closes the session and forgets KakaoSDK's adapter. */
    public static void reset() {
        user = null;
        talkProfile = null;
        friends.clear();
        sent.clear();
        Session.getCurrentSession().close();
        KakaoSDK.adapter = null;
        KakaoSDK.context = null;
    }
}
