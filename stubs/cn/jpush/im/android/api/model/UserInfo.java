// Stand-in for JMessage (cn.jpush.im), which no registry serves and whose servers can't be had:
// a user of the in-memory IM service that JMessageClient keeps.
package cn.jpush.im.android.api.model;

public class UserInfo {

    public enum Field {
        nickname
    }

    private final String userName;
    private final String appKey;
    private String nickname;

    // Made by JMessageClient and Conversation (the in-memory service) only.
    public UserInfo(String userName, String appKey) {
        this.userName = userName;
        this.appKey = appKey;
    }

    public String getUserName() {
        return userName;
    }

    public String getAppKey() {
        return appKey;
    }

    /**
     * The name the logged-in user gave this user; the service keeps no such names.
     */
    public String getNotename() {
        return null;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
