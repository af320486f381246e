// Stand-in for the Kakao SDK's friend: getId throws for a friend whose user id is unknown (null).
package com.kakao.friends.response.model;

public class FriendInfo {
    public static class NotAbailableOperationException extends Exception {
        public NotAbailableOperationException(String message) {
            super(message);
        }
    }

    private final String targetId;
    private final Long id;
    private final String uuid;
    private final boolean appRegistered;
    private final String profileNickname;
    private final String profileThumbnailImage;
    private final String talkOs;
    private final boolean allowedMsg;

    public FriendInfo(String targetId, Long id, String uuid, boolean appRegistered, String profileNickname,
            String profileThumbnailImage, String talkOs, boolean allowedMsg) {
        this.targetId = targetId;
        this.id = id;
        this.uuid = uuid;
        this.appRegistered = appRegistered;
        this.profileNickname = profileNickname;
        this.profileThumbnailImage = profileThumbnailImage;
        this.talkOs = talkOs;
        this.allowedMsg = allowedMsg;
    }

    public String getTargetId() {
        return targetId;
    }

    public long getId() throws NotAbailableOperationException {
        if (id == null) {
            throw new NotAbailableOperationException("no user id for " + targetId);
        }
        return id;
    }

    public String getUUID() {
        return uuid;
    }

    public boolean isAppRegistered() {
        return appRegistered;
    }

    public String getProfileNickname() {
        return profileNickname;
    }

    public String getProfileThumbnailImage() {
        return profileThumbnailImage;
    }

    public String getTalkOs() {
        return talkOs;
    }

    public boolean isAllowedMsg() {
        return allowedMsg;
    }
}
