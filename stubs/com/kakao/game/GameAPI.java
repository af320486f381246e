// Stand-in for the Kakao game API: each call answers at once from StandInAccount, and with
// onSessionClosed when no session is open.
package com.kakao.game;

import android.app.Activity;
import android.graphics.Bitmap;

import com.kakao.auth.ApiResponseCallback;
import com.kakao.auth.Session;
import com.kakao.auth.StandInAccount;
import com.kakao.friends.response.FriendsResponse;
import com.kakao.friends.response.model.FriendInfo;
import com.kakao.kakaotalk.response.KakaoTalkProfile;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.callback.UnLinkResponseCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class GameAPI {
    public static void requestUnlink(UnLinkResponseCallback callback) {
        if (Session.check(callback)) {
            // Unlike the Kakao SDK, which unlinks the app from the account on Kakao's servers,
            // this stub only closes the session; StandInAccount.user stays set, so a later open()
            // signs in again.
            Session.getCurrentSession().close();
            callback.onSuccess(StandInAccount.user.getId());
        }
    }

    public static void requestTalkProfile(ApiResponseCallback<KakaoTalkProfile> callback) {
        if (Session.check(callback)) {
            callback.onSuccess(StandInAccount.talkProfile);
        }
    }

    public static void requestRegisteredFriends(ApiResponseCallback<FriendsResponse> callback, RegisteredFriendContext context) {
        page(callback, true, context.offset, context.limit);
    }

    public static void requestInvitableFriends(ApiResponseCallback<FriendsResponse> callback, InvitableFriendContext context) {
        page(callback, false, context.offset, context.limit);
    }

    /** Answers the friends of one kind in [offset, offset+limit), with urls of the pages beside it. */
    private static void page(ApiResponseCallback<FriendsResponse> callback, boolean registered, int offset, int limit) {
        if (!Session.check(callback)) {
            return;
        }
        List<FriendInfo> all = new ArrayList<>();
        for (FriendInfo friend : StandInAccount.friends) {
            if (friend.isAppRegistered() == registered) {
                all.add(friend);
            }
        }
        String path = registered ? "friends/registered" : "friends/invitable";
        int end = Math.min(offset + limit, all.size());
        String before = offset > 0 ? path + "?offset=" + Math.max(0, offset - limit) + "&limit=" + limit : "";
        String after = end < all.size() ? path + "?offset=" + end + "&limit=" + limit : "";
        callback.onSuccess(new FriendsResponse(all.size(), before, after,
                new ArrayList<>(all.subList(Math.min(offset, end), end))));
    }

    public static void requestSendInviteMessage(ApiResponseCallback<Boolean> callback, FriendInfo friend, String templateId, Map<String, String> args) {
        send(callback, "invite " + friend.getTargetId() + " " + templateId + " " + args, friend);
    }

    public static void requestSendGameMessage(ApiResponseCallback<Boolean> callback, FriendInfo friend, String templateId, Map<String, String> args) {
        send(callback, "game " + friend.getTargetId() + " " + templateId + " " + args, friend);
    }

    public static void requestSendImageMessage(ApiResponseCallback<Boolean> callback, FriendInfo friend, String templateId, Map<String, String> args, Bitmap image) {
        String size = image == null ? "no image" : image.getWidth() + "x" + image.getHeight();
        send(callback, "image " + friend.getTargetId() + " " + templateId + " " + args + " " + size, friend);
    }

    private static void send(ApiResponseCallback<Boolean> callback, String message, FriendInfo friend) {
        if (!Session.check(callback)) {
            return;
        }
        if (!friend.isAllowedMsg()) {
            callback.onFailure(new ErrorResult(-530, "the friend does not take messages"));
            return;
        }
        // Unlike the Kakao SDK, which sends the message to the friend through Kakao's servers,
        // this stub only appends the line to StandInAccount.sent and answers true.
        StandInAccount.sent.add(message);
        callback.onSuccess(true);
    }

    /** Stands in for the dialog: flips the account's msg_blocked property. */
    public static void showMessageBlockDialog(Activity activity, ApiResponseCallback<Boolean> callback) {
        if (Session.check(callback)) {
            Map<String, String> properties = StandInAccount.user.getProperties();
            properties.put("msg_blocked", "true".equals(properties.get("msg_blocked")) ? "false" : "true");
            callback.onSuccess(true);
        }
    }
}
