// Stand-in for JMessage (cn.jpush.im), which no registry serves and whose servers can't be had:
// a text message's content.
package cn.jpush.im.android.api.content;

public class TextContent extends MessageContent {
    private final String text;

    public TextContent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
