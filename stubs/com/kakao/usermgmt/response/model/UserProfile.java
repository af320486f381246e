// Stand-in for the Kakao SDK's user profile, with its properties (such as msg_blocked).
package com.kakao.usermgmt.response.model;

import java.util.HashMap;
import java.util.Map;

public class UserProfile {
    private final long id;
    private final String nickname;
    private final String uuid;
    private final String profileImagePath;
    private final String thumbnailImagePath;
    private final int remainingInviteCount;
    private final int remainingGroupMsgCount;
    private final Map<String, String> properties = new HashMap<>();

    public UserProfile(long id, String nickname, String uuid, String profileImagePath, String thumbnailImagePath,
            int remainingInviteCount, int remainingGroupMsgCount) {
        this.id = id;
        this.nickname = nickname;
        this.uuid = uuid;
        this.profileImagePath = profileImagePath;
        this.thumbnailImagePath = thumbnailImagePath;
        this.remainingInviteCount = remainingInviteCount;
        this.remainingGroupMsgCount = remainingGroupMsgCount;
    }

    public long getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getUUID() {
        return uuid;
    }

    public String getProfileImagePath() {
        return profileImagePath;
    }

    public String getThumbnailImagePath() {
        return thumbnailImagePath;
    }

    public int getRemainingInviteCount() {
        return remainingInviteCount;
    }

    public int getRemainingGroupMsgCount() {
        return remainingGroupMsgCount;
    }

    public Map<String, String> getProperties() {
        return properties;
    }
}
