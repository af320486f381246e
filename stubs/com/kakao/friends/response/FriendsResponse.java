// Stand-in for the Kakao SDK's page of friends.
package com.kakao.friends.response;

import com.kakao.friends.response.model.FriendInfo;

import java.util.List;

public class FriendsResponse {
    private final int totalCount;
    private final String beforeUrl;
    private final String afterUrl;
    private final List<FriendInfo> friendInfoList;

    public FriendsResponse(int totalCount, String beforeUrl, String afterUrl, List<FriendInfo> friendInfoList) {
        this.totalCount = totalCount;
        this.beforeUrl = beforeUrl;
        this.afterUrl = afterUrl;
        this.friendInfoList = friendInfoList;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getBeforeUrl() {
        return beforeUrl;
    }

    public String getAfterUrl() {
        return afterUrl;
    }

    public List<FriendInfo> getFriendInfoList() {
        return friendInfoList;
    }

    @Override
    public String toString() {
        return "FriendsResponse{totalCount=" + totalCount + ", beforeUrl='" + beforeUrl + "', afterUrl='" + afterUrl
                + "', friends=" + friendInfoList.size() + "}";
    }
}
