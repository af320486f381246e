// Stand-in for the Kakao SDK's KakaoTalk profile.
package com.kakao.kakaotalk.response;

public class KakaoTalkProfile {
    private final String nickName;
    private final String profileImageUrl;
    private final String thumbnailUrl;
    private final String countryISO;

    public KakaoTalkProfile(String nickName, String profileImageUrl, String thumbnailUrl, String countryISO) {
        this.nickName = nickName;
        this.profileImageUrl = profileImageUrl;
        this.thumbnailUrl = thumbnailUrl;
        this.countryISO = countryISO;
    }

    @Override
    public String toString() {
        return "KakaoTalkProfile{nickName='" + nickName + "', profileImageUrl='" + profileImageUrl
                + "', thumbnailUrl='" + thumbnailUrl + "', countryISO='" + countryISO + "'}";
    }
}
