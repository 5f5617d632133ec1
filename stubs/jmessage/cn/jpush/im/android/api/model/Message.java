// Stand-in for the JMessage SDK (not served by any registry): only the members this app calls.
package cn.jpush.im.android.api.model;

import cn.jpush.im.android.api.content.TextContent;
import cn.jpush.im.api.BasicCallback;

public class Message {
    private final String to;
    private final TextContent content;
    private BasicCallback onSendComplete;

    Message(String to, TextContent content) {
        this.to = to;
        this.content = content;
    }

    public String getTo() {
        return to;
    }

    public TextContent getContent() {
        return content;
    }

    public void setOnSendCompleteCallback(BasicCallback callback) {
        this.onSendComplete = callback;
    }

    public BasicCallback getOnSendCompleteCallback() {
        return onSendComplete;
    }
}
