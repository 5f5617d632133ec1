// Stand-in for the JMessage SDK (not served by any registry): only the members this app calls.
package cn.jpush.im.android.api.content;

public class TextContent {
    private final String text;

    public TextContent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
