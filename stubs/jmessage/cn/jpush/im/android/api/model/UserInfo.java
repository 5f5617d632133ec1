// Stand-in for the JMessage SDK (not served by any registry): only the members this app calls.
package cn.jpush.im.android.api.model;

public class UserInfo {
    public enum Field { nickname }

    private final String userName;
    private String nickname;

    public UserInfo(String userName) {
        this.userName = userName;
    }

    public String getUserName() {
        return userName;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
