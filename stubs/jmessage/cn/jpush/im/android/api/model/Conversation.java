// Stand-in for the JMessage SDK (not served by any registry): only the members this app calls.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.TextContent;

import java.util.ArrayList;
import java.util.List;

public class Conversation {
    private final String target;
    private final List<Message> messages = new ArrayList<Message>();

    public Conversation(String target) {
        this.target = target;
    }

    public Message createSendMessage(TextContent content) {
        return new Message(target, content);
    }

    public List<Message> getAllMessage() {
        return messages;
    }
}
