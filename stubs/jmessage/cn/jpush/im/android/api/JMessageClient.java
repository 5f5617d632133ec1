// Stand-in for the JMessage SDK (not served by any registry): users, logins and single
// conversations are kept in memory in this process; only the members this app calls.
package cn.jpush.im.android.api;

import android.content.Context;

import cn.jpush.im.android.api.model.Conversation;
import cn.jpush.im.android.api.model.Message;
import cn.jpush.im.android.api.model.UserInfo;
import cn.jpush.im.api.BasicCallback;

import java.util.HashMap;
import java.util.Map;

public class JMessageClient {
    /** The SDK's code for a login of a user that is not registered. */
    public static final int USER_NOT_EXIST = 801003;
    private static final Map<String, String> passwords = new HashMap<String, String>();
    private static final Map<String, UserInfo> users = new HashMap<String, UserInfo>();
    private static final Map<String, Conversation> conversations = new HashMap<String, Conversation>();
    private static UserInfo me;

    public static void init(Context context) {
    }

    public static void setNotificationMode(int mode) {
    }

    public static synchronized void register(String username, String password, BasicCallback callback) {
        if (passwords.containsKey(username)) {
            callback.gotResult(898001, "user exist");
            return;
        }
        passwords.put(username, password);
        users.put(username, new UserInfo(username));
        callback.gotResult(0, "Success");
    }

    public static synchronized void login(String username, String password, BasicCallback callback) {
        if (!passwords.containsKey(username)) {
            callback.gotResult(USER_NOT_EXIST, "user not exist");
        } else if (!passwords.get(username).equals(password)) {
            callback.gotResult(801004, "invalid password");
        } else {
            me = users.get(username);
            callback.gotResult(0, "Success");
        }
    }

    public static synchronized UserInfo getMyInfo() {
        return me;
    }

    /**
     * This stub never calls the callback, while the SDK answers getUserInfo through it.
     */
    public static synchronized void getUserInfo(String username, Object callback) {
    }

    /**
     * The field and info are ignored here, so nothing changes even when code 0 is given.
     */
    public static synchronized void updateMyInfo(UserInfo.Field field, UserInfo info, BasicCallback callback) {
        callback.gotResult(me == null ? 871300 : 0, me == null ? "not login" : "Success");
    }

    /**
     * A missing conversation is created here; the SDK's getSingleConversation gives null for one
     * that does not exist.
     */
    public static synchronized Conversation getSingleConversation(String username) {
        if (me == null) {
            return null;
        }
        String key = me.getUserName() + "/" + username;
        Conversation conversation = conversations.get(key);
        if (conversation == null) {
            conversation = new Conversation(username);
            conversations.put(key, conversation);
        }
        return conversation;
    }

    public static void sendMessage(Message message) {
        synchronized (JMessageClient.class) {
            getSingleConversation(message.getTo()).getAllMessage().add(message);
        }
        if (message.getOnSendCompleteCallback() != null) {
            message.getOnSendCompleteCallback().gotResult(0, "Success");
        }
    }
}
